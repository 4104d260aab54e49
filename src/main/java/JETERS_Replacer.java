/**
 * abstract superclass for the components that propose corrections to a text
 *
 */
public abstract class JETERS_Replacer extends JETERS_Component {

  /**
   * @return the text with the corrections applied
   */
  public abstract String performReplacements(String text);

  /**
   * @return what the last performReplacements call changed, or "" if it changed nothing
   */
  public abstract String getDescription();

  /**
   * @return one line for the edit summary, covering the replacements since the previous
   *         call, or "" if there were none
   */
  public abstract String getSummary();

}
