/**
 * asks a yes/no question, answered by a JETERS_UIReply_Boolean
 *
 */
public class JETERS_UIRequest_Boolean extends JETERS_UIRequest {

  public JETERS_UIRequest_Boolean(String labelText, String helpText) {
    super(labelText, helpText);
  }

  @Override
  public RequestType getRequestType() {
    return RequestType.Request_Boolean;
  }

}
