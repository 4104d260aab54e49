/**
 * the answer to a JETERS_UIRequest_Integer or, as an index, to a JETERS_UIRequest_Selection
 *
 */
public class JETERS_UIReply_Integer extends JETERS_UIReply {

  public int replyValue;

  public JETERS_UIReply_Integer(int replyValue) {
    this.replyValue = replyValue;
  }

}
