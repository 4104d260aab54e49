/*
 * Drives JETERS_GUI through its Swing windows. Each call that waits for the user runs in the
 * background through TestSupport.inBackground, while the test waits for the window or button to
 * appear, changes fields and presses buttons on the Swing event thread, then takes the result from
 * the FutureTask. The tests cover the confirmation window with its marked changes, the request
 * form and its validation, the dialog for a lone yes/no question, the home view's choice of
 * components, and the tool tip setting. The class-wide 60-second timeout ends a test whose window
 * never closes.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Container;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.FutureTask;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * the window UI, driven through its windows as a user would
 *
 */
@Timeout(60)
class JETERS_GUITest {

  /**
   * JUnit creates a new instance for each test, so no window state is carried from one test to the
   * next.
   */
  private final JETERS_GUI gui = new JETERS_GUI();

  /** waits for the button with the given text in the window */
  private static JButton button(Container window, String buttonText) throws Exception {
    return TestSupport.waitFor(() -> {
      for (JButton button : TestSupport.componentsIn(window, JButton.class)) {
        // Only an exact, case-sensitive match counts; null is returned while no button matches
        // yet.
        if (button.getText().equals(buttonText)) {
          return button;
        }
      }
      return null;
    });
  }

  /** presses the button once the window shows it, on the Swing event thread */
  private static void press(Container window, String buttonText) throws Exception {
    // invokeAndWait returns only after doClick, which fires the button's action listeners, has run
    // on the event thread.
    SwingUtilities.invokeAndWait(button(window, buttonText)::doClick);
  }

  /** the text that the pane shows */
  private static String text(JEditorPane pane) throws Exception {
    // The document text is what the user reads, while pane.getText() returns the HTML source; the
    // checks below use both.
    return pane.getDocument().getText(0, pane.getDocument().getLength());
  }

  @Test
  void confirmChangesMarksTheChangesAndTakesTheButton() throws Exception {
    // as in the program, a request comes first: confirmChanges listens through its listener
    FutureTask<JETERS_UIReply[]> form = TestSupport.inBackground(() -> gui.request(new JETERS_UIRequest[]{
        new JETERS_UIRequest_String("Wort", "")}));
    // OK is pressed with the field left empty, and form.get() waits until request has returned.
    press(TestSupport.waitFor(TestSupport::requestForm), "OK");
    form.get();

    // The ampersand, the entity-like text and the angle bracket check that the window shows the
    // text literally instead of treating it as HTML.
    String before = "A&nbsp;B sagte \"ja\" <b>.";
    String after = "A&nbsp;B sagte „ja“ <b>.";
    FutureTask<String> yes = TestSupport.inBackground(() -> gui.confirmChanges(before, after, "d"));
    // The private field is read by reflection because the test has no other way to reach the
    // confirmation window.
    Field mainFrame = JETERS_GUI.class.getDeclaredField("mainFrame");
    mainFrame.setAccessible(true);
    JFrame window = (JFrame)mainFrame.get(gui);
    // the No button is added last
    button(window, "No");
    List<JEditorPane> panes = TestSupport.componentsIn(window, JEditorPane.class);
    // & < > are shown as they are, and the changes are marked red in the old and blue in the new text
    assertTrue(text(panes.get(0)).contains("A&nbsp;B sagte \"ja\" <b>."));
    // In the HTML source the changed part, starting with the space before it, is marked red, and
    // its quotes are escaped as &quot;.
    assertTrue(panes.get(0).getText().contains("bgcolor=\"red\"> &quot;ja&quot;</font>"));
    assertTrue(text(panes.get(1)).contains("A&nbsp;B sagte „ja“ <b>."));
    // The new quotes appear as numeric character references inside the blue mark.
    assertTrue(panes.get(1).getText().contains("bgcolor=\"blue\"> &#8222;ja&#8220;</font>"));
    press(window, "Yes");
    assertEquals(after, yes.get());

    // The second confirmation is shown in the same window, so the same frame is used to press No.
    FutureTask<String> no = TestSupport.inBackground(() -> gui.confirmChanges(before, after, "d"));
    press(window, "No");
    assertEquals(before, no.get());
  }

  @Test
  void requestFormGivesItsValuesOnceTheyAreValid() throws Exception {
    FutureTask<JETERS_UIReply[]> form = TestSupport.inBackground(() -> gui.request(new JETERS_UIRequest[]{
        new JETERS_UIRequest_String("Wort", ""),
        new JETERS_UIRequest_Boolean("Ja?", ""),
        new JETERS_UIRequest_Integer(1, 5, "Zahl", ""),
        new JETERS_UIRequest_Selection(new String[]{"a", "b"}, "Wahl", "")}));
    JFrame window = TestSupport.waitFor(TestSupport::requestForm);
    List<JTextField> fields = TestSupport.componentsIn(window, JTextField.class);
    // The fields are changed on the event thread; the two text fields belong to the word and the
    // integer, in request order.
    SwingUtilities.invokeAndWait(() -> {
      fields.get(0).setText("Haus");
      // "drei" is not a valid integer, so OK must not finish the form.
      fields.get(1).setText("drei");
      TestSupport.componentsIn(window, JCheckBox.class).get(0).setSelected(true);
      TestSupport.componentsIn(window, JComboBox.class).get(0).setSelectedIndex(1);
    });
    press(window, "OK");
    // an invalid integer keeps the form open
    Thread.sleep(500);
    assertFalse(form.isDone());
    assertTrue(window.isShowing());

    SwingUtilities.invokeAndWait(() -> fields.get(1).setText("3"));
    press(window, "OK");
    JETERS_UIReply[] replies = form.get();
    assertEquals("Haus", ((JETERS_UIReply_String)replies[0]).replyValue);
    assertTrue(((JETERS_UIReply_Boolean)replies[1]).replyValue);
    assertEquals(3, ((JETERS_UIReply_Integer)replies[2]).replyValue);
    // Index 1 is "b", the second of the selection names.
    assertEquals(1, ((JETERS_UIReply_Integer)replies[3]).replyValue);
  }

  @Test
  void loneYesNoRequestIsAnsweredInADialog() throws Exception {
    FutureTask<JETERS_UIReply[]> question = TestSupport.inBackground(() -> gui.request(new JETERS_UIRequest[]{
        new JETERS_UIRequest_Boolean("Ja?", "")}));
    // A single yes/no request is shown as a JOptionPane dialog instead of a form.
    JOptionPane pane = TestSupport.waitFor(TestSupport::dialogPane);
    // Setting the pane's value answers the dialog as if the user had pressed Yes.
    SwingUtilities.invokeAndWait(() -> pane.setValue(JOptionPane.YES_OPTION));
    assertTrue(((JETERS_UIReply_Boolean)question.get()[0]).replyValue);
  }

  @Test
  void homeViewSetsTheSelectedComponents() throws Exception {
    JETERS jeters = new JETERS();
    FutureTask<Object> homeView = TestSupport.inBackground(() -> {
      gui.presentHomeView(jeters);
      return null;
    });
    JFrame window = TestSupport.waitFor(TestSupport::requestForm);
    List<JComboBox> lists = TestSupport.componentsIn(window, JComboBox.class);
    SwingUtilities.invokeAndWait(() -> {
      // The lists show component names without the JETERS_ prefix, in the order input, output,
      // replacer.
      lists.get(0).setSelectedItem("FileInput");
      lists.get(1).setSelectedItem("FileOutput");
      lists.get(2).setSelectedItem("ComillaReplacer");
    });
    press(window, "OK");
    // The components are checked only after presentHomeView has returned.
    homeView.get();
    assertInstanceOf(JETERS_FileInput.class, jeters.getComponent_Input());
    assertInstanceOf(JETERS_FileOutput.class, jeters.getComponent_Output());
    assertInstanceOf(ComillaReplacer.class, jeters.getComponent_Replacer());
  }

  @Test
  void toolTipSettingIsAskedAndApplied() throws Exception {
    // The GUI asks for its setting through the console UI passed in, so the typed "n" turns tool
    // tips off.
    TestSupport.typeLines("n");
    JETERS_ConfigurationSet chosen = gui.changePermanentConfiguration(new JETERS_CUI());
    assertEquals(false, chosen.get("showToolTips").value);

    JETERS_GUI other = new JETERS_GUI();
    // A second GUI must report the same value after being set, showing that the setting is stored
    // by setPermanentConfiguration.
    other.setPermanentConfiguration(chosen);
    assertEquals(false, other.getPermanentConfiguration().get("showToolTips").value);
  }

}
