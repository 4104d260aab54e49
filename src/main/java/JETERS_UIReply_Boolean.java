/**
 * the answer to a JETERS_UIRequest_Boolean
 *
 */
public class JETERS_UIReply_Boolean extends JETERS_UIReply {

  public boolean replyValue;

  public JETERS_UIReply_Boolean(boolean replyValue) {
    this.replyValue = replyValue;
  }

}
