/**
 * asks for an integer between range_min and range_max, answered by a JETERS_UIReply_Integer
 *
 */
public class JETERS_UIRequest_Integer extends JETERS_UIRequest {

  public int range_min;

  public int range_max;

  public JETERS_UIRequest_Integer(int range_min, int range_max, String labelText, String helpText) {
    super(labelText, helpText);
    this.range_min = range_min;
    this.range_max = range_max;
  }

  @Override
  public RequestType getRequestType() {
    return RequestType.Request_Integer;
  }

}
