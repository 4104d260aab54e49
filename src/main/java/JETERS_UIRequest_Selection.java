/**
 * asks the user to pick one of selectionNames, answered by a JETERS_UIReply_Integer
 * holding the index of the picked name
 *
 */
public class JETERS_UIRequest_Selection extends JETERS_UIRequest {

  public String[] selectionNames;

  public JETERS_UIRequest_Selection(String[] selectionNames, String labelText, String helpText) {
    super(labelText, helpText);
    this.selectionNames = selectionNames;
  }

  @Override
  public RequestType getRequestType() {
    return RequestType.Request_Selection;
  }

}
