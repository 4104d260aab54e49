/**
 * the user's answer to a JETERS_UIRequest; the subclasses hold the value in replyValue
 *
 */
public abstract class JETERS_UIReply {
}
