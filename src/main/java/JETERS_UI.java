/**
 * abstract superclass for the user interfaces of JETERS: asks the user for values
 * and lets him confirm the proposed changes
 *
 */
public abstract class JETERS_UI extends JETERS_Component {

  /**
   * asks the user for each request and returns one reply per request at the same index
   */
  public abstract JETERS_UIReply[] request(JETERS_UIRequest[] requests);

  /**
   * shows the text before and after the replacements with their description
   * @return the text the user decided to keep
   */
  public abstract String confirmChanges(String before, String after, String description);

  /**
   * lets the user choose the components before the main loop starts
   */
  public void presentHomeView(JETERS jeters) {

    // the default implementation has no home view

  }

}
