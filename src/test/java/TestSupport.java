import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.function.Supplier;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import org.junit.jupiter.api.function.Executable;

/**
 * helpers for the tests: console answers and output, the settings folder, and the windows
 * of JETERS_GUI
 *
 */
class TestSupport {

  /** answers the console's questions; each read call hands out one line, as a console does */
  static void typeLines(String... lines) {
    byte[] data = (String.join("\n", lines) + "\n").getBytes(StandardCharsets.UTF_8);
    System.setIn(new InputStream() {
      private int position = 0;

      @Override
      public int read() {
        return position < data.length ? data[position++] & 0xff : -1;
      }

      @Override
      public int read(byte[] buffer, int offset, int length) {
        if (position >= data.length) {
          return -1;
        }
        int count = 0;
        while (count < length && position < data.length) {
          buffer[offset + count++] = data[position];
          if (data[position++] == '\n') {
            break;
          }
        }
        return count;
      }
    });
  }

  /** runs the action and returns what it printed on standard output */
  static String capture(Executable action) throws Throwable {
    PrintStream original = System.out;
    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
    try {
      action.execute();
    }
    finally {
      System.setOut(original);
    }
    return printed.toString(StandardCharsets.UTF_8);
  }

  /** lets ~/.JETERS lie in the given folder */
  static void useHome(Path home) {
    System.setProperty("user.home", home.toString());
  }

  /** writes ~/.JETERS/JETERS.xml choosing the components, with ComillaReplacer */
  static void chooseComponents(String ui, String input, String output) {
    JETERS_ConfigurationXML.write(new JETERS_ConfigurationSet(new JETERS_ConfigurationElement[]{
        new JETERS_ConfigurationElement<String>("defaultComponentUI", ui),
        new JETERS_ConfigurationElement<String>("defaultComponentInput", input),
        new JETERS_ConfigurationElement<String>("defaultComponentOutput", output),
        new JETERS_ConfigurationElement<String>("defaultComponentReplacer", "ComillaReplacer")}), "", "JETERS");
  }

  /** runs the call on a thread of its own, as the polling calls of JETERS_GUI need */
  static <T> FutureTask<T> inBackground(Callable<T> call) {
    FutureTask<T> task = new FutureTask<T>(call);
    new Thread(task).start();
    return task;
  }

  /** waits until the probe finds something, for at most ten seconds */
  static <T> T waitFor(Supplier<T> probe) throws InterruptedException {
    for (int tries = 0; tries < 100; tries++) {
      T found = probe.get();
      if (found != null) {
        return found;
      }
      Thread.sleep(100);
    }
    throw new AssertionError("nothing appeared");
  }

  /** the showing window that JETERS_GUI.request opens for a form, or null */
  static JFrame requestForm() {
    for (Window window : Window.getWindows()) {
      if (window.isShowing() && window instanceof JFrame && ((JFrame)window).getTitle().equals("Request")) {
        return (JFrame)window;
      }
    }
    return null;
  }

  /** the option pane of a showing dialog, or null */
  static JOptionPane dialogPane() {
    for (Window window : Window.getWindows()) {
      List<JOptionPane> panes = componentsIn(window, JOptionPane.class);
      if (window.isShowing() && !panes.isEmpty()) {
        return panes.get(0);
      }
    }
    return null;
  }

  /** the components of the given type inside root, in the order they were added */
  static <T extends Component> List<T> componentsIn(Container root, Class<T> type) {
    List<T> found = new ArrayList<T>();
    for (Component child : root.getComponents()) {
      if (type.isInstance(child)) {
        found.add(type.cast(child));
      }
      if (child instanceof Container) {
        found.addAll(componentsIn((Container)child, type));
      }
    }
    return found;
  }

}
