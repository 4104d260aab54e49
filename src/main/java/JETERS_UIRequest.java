/**
 * a question to the user: a label, a help text, and the type of the expected reply
 *
 */
public abstract class JETERS_UIRequest {

  /**
   * the kinds of values a user interface can ask for
   */
  public enum RequestType {
    Request_Boolean, Request_String, Request_Integer, Request_Float, Request_Selection
  }

  public String labelText;

  public String helpText;

  JETERS_UIRequest(String labelText, String helpText) {
    this.labelText = labelText;
    this.helpText = helpText;
  }

  public abstract RequestType getRequestType();

}
