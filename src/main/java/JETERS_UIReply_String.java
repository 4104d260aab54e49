/**
 * the answer to a JETERS_UIRequest_String
 *
 */
public class JETERS_UIReply_String extends JETERS_UIReply {

  public String replyValue;

  public JETERS_UIReply_String(String replyValue) {
    this.replyValue = replyValue;
  }

}
