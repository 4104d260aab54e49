/**
 * asks for a line of text, answered by a JETERS_UIReply_String
 *
 */
public class JETERS_UIRequest_String extends JETERS_UIRequest {

  public JETERS_UIRequest_String(String labelText, String helpText) {
    super(labelText, helpText);
  }

  @Override
  public RequestType getRequestType() {
    return RequestType.Request_String;
  }

}
