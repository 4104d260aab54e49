/**
 * the answer to a JETERS_UIRequest_Float
 *
 */
public class JETERS_UIReply_Float extends JETERS_UIReply {

  public float replyValue;

  public JETERS_UIReply_Float(float replyValue) {
    this.replyValue = replyValue;
  }

}
