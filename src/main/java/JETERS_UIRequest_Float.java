/**
 * asks for a decimal number between range_min and range_max, answered by a JETERS_UIReply_Float
 *
 */
public class JETERS_UIRequest_Float extends JETERS_UIRequest {

  public float range_min;

  public float range_max;

  public JETERS_UIRequest_Float(float range_min, float range_max, String labelText, String helpText) {
    super(labelText, helpText);
    this.range_min = range_min;
    this.range_max = range_max;
  }

  @Override
  public RequestType getRequestType() {
    return RequestType.Request_Float;
  }

}
