/*
 * Drives JETERS_CUI with lines typed through TestSupport and checks what it prints. The tests
 * cover how confirmChanges shows only the changed part and keeps the old or new text by the
 * answer, how request re-asks each type until a line is valid, and how the help-text setting
 * changes the prompts.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * the console UI, answered on standard input
 *
 */
class JETERS_CUITest {

  private final JETERS_CUI cui = new JETERS_CUI();

  @Test
  void confirmChangesShowsTheChangedMiddleAndTakesTheAnswer() throws Throwable {
    String before = "Erster Satz. Er sagte \"ja\" laut. Letzter Satz. Ende.";
    String after = "Erster Satz. Er sagte „ja“ laut. Letzter Satz. Ende.";
    String[] kept = new String[2];
    // One answer per call: "y" should keep the new text and "n" the old one.
    TestSupport.typeLines("y", "n");
    String shown = TestSupport.capture(() -> {
      kept[0] = cui.confirmChanges(before, after, "\"ja\" → „ja“");
      kept[1] = cui.confirmChanges(before, after, "\"ja\" → „ja“");
    });

    assertEquals(after, kept[0]);
    assertEquals(before, kept[1]);
    // The marks ⋙ and ⋘ enclose the changed part, and only the sentence holding it is shown.
    assertTrue(shown.contains("\nEr sagte⋙ \"ja\"⋘ laut.\n"));
    assertTrue(shown.contains("\nEr sagte⋙ „ja“⋘ laut.\n"));
    // Every unchanged sentence contains "Satz", so none of them may be printed.
    assertFalse(shown.contains("Satz"));
  }

  @Test
  void confirmChangesDoesNotAskWithoutChangeOrDescription() throws Throwable {
    // Neither call may read this line: equal texts come back unchanged, and an empty description
    // returns the new text without a question, which the empty output confirms.
    TestSupport.typeLines("n");
    String shown = TestSupport.capture(() -> {
      assertEquals("a \"b\"", cui.confirmChanges("a \"b\"", "a \"b\"", "d"));
      assertEquals("a „b“", cui.confirmChanges("a \"b\"", "a „b“", ""));
    });
    assertEquals("", shown);
  }

  @Test
  void requestRepeatsUntilEachAnswerIsValid() throws Throwable {
    JETERS_UIReply[][] replies = new JETERS_UIReply[1][];
    // Lines are taken in order: "Bär" for the word, "Y" and "yes" for the boolean (one is
    // rejected), "7" (out of range) and "x" (not an integer) before "3", "9.5" (outside [0;3])
    // before "2.5", and "5" (rejected for the two names) before "1".
    TestSupport.typeLines("Bär", "Y", "yes", "7", "x", "3", "9.5", "2.5", "5", "1");
    String shown = TestSupport.capture(() -> replies[0] = cui.request(new JETERS_UIRequest[]{
        new JETERS_UIRequest_String("Wort", ""),
        new JETERS_UIRequest_Boolean("Ja?", ""),
        new JETERS_UIRequest_Integer(1, 5, "Zahl", ""),
        new JETERS_UIRequest_Float(0f, 3f, "Wert", ""),
        new JETERS_UIRequest_Selection(new String[]{"a", "b"}, "Wahl", "")}));

    assertEquals("Bär", ((JETERS_UIReply_String)replies[0][0]).replyValue);
    assertTrue(((JETERS_UIReply_Boolean)replies[0][1]).replyValue);
    assertEquals(3, ((JETERS_UIReply_Integer)replies[0][2]).replyValue);
    assertEquals(2.5f, ((JETERS_UIReply_Float)replies[0][3]).replyValue);
    assertEquals(1, ((JETERS_UIReply_Integer)replies[0][4]).replyValue);
    assertTrue(shown.contains("answer must be y or n"));
    assertTrue(shown.contains("Value not in range [1;5]!"));
    assertTrue(shown.contains("Not a valid integer!"));
    assertTrue(shown.contains("Value not in range [0.0;3.0]!"));
    assertTrue(shown.contains("Wrong value!"));
  }

  @Test
  void requestLeavesOutTheCarriageReturnOfWindowsLineEnds() throws Throwable {
    JETERS_UIReply[][] replies = new JETERS_UIReply[1][];
    // Each line ends in a carriage return, which must not reach the parsed integer or the string
    // reply.
    TestSupport.typeLines("3\r", "Wort\r");
    TestSupport.capture(() -> replies[0] = cui.request(new JETERS_UIRequest[]{
        new JETERS_UIRequest_Integer(1, 5, "Zahl", ""),
        new JETERS_UIRequest_String("Wort", "")}));

    assertEquals(3, ((JETERS_UIReply_Integer)replies[0][0]).replyValue);
    assertEquals("Wort", ((JETERS_UIReply_String)replies[0][1]).replyValue);
  }

  @Test
  void helpTextSettingIsAskedAndApplied() throws Throwable {
    TestSupport.typeLines("y", "egal");
    // A second CUI asks for its settings through cui; "y" turns help texts on, and "egal" is left
    // to answer the request made after the setting is applied.
    JETERS_ConfigurationSet chosen = new JETERS_CUI().changePermanentConfiguration(cui);
    assertEquals(true, chosen.get("showHelpTexts").value);

    cui.setPermanentConfiguration(chosen);
    String shown = TestSupport.capture(() -> cui.request(new JETERS_UIRequest[]{new JETERS_UIRequest_String("Wort", "Hilfe")}));
    assertTrue(shown.contains("explanation: Hilfe"));
  }

}
