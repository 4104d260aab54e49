import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * runs JETERS.main with the console UI and a file as input, answering on standard input
 *
 */
class JETERSTest {

  @TempDir
  Path dir;

  @BeforeEach
  void useHome() {
    TestSupport.useHome(dir);
  }

  /** writes the text to a file and chooses the console, file input and the given output */
  private Path prepare(String output, String text) throws Exception {
    Path input = dir.resolve("artikel.txt");
    Files.writeString(input, text);
    TestSupport.chooseComponents("JETERS_CUI", "JETERS_FileInput", output);
    return input;
  }

  /** corrects text from a file with the given output; after the answers, a missing file ends the loop */
  private String run(String output, String text, String... answers) throws Throwable {
    Path input = prepare(output, text);
    String[] lines = new String[answers.length + 2];
    lines[0] = input.toString();
    System.arraycopy(answers, 0, lines, 1, answers.length);
    lines[lines.length - 1] = dir.resolve("fehlt.txt").toString();
    TestSupport.typeLines(lines);
    return TestSupport.capture(() -> JETERS.main(new String[0]));
  }

  @Test
  void correctsAFileParagraphByParagraph() throws Throwable {
    String text = "== Kopf ==\nEr sagte \"Hallo\".<ref name=\"a\">Quelle \"eins\"\nzweite Zeile</ref> {{Vorlage\n| a = \"b\"\n}}\n\n"
        + "Zweiter \"Absatz\".";
    Path saved = dir.resolve("ergebnis.txt");
    String shown = run("JETERS_FileOutput", text, "y", "n", saved.toString());

    assertEquals(text.replace("\"Hallo\"", "„Hallo“").replace("\"eins\"", "„eins“"), Files.readString(saved));
    // each changed paragraph is asked once, with its tag and its template whole
    assertEquals(2, shown.split("Änderungen übernehmen\\?").length - 1);
    assertTrue(shown.contains("zweite Zeile</ref>"));
    assertTrue(shown.contains("\n| a = \"b\"\n}}"));
    // the first start writes the default settings of each component
    assertEquals(false, JETERS_ConfigurationXML.read("UI", "JETERS_CUI").get("showHelpTexts").value);
    assertEquals(true, JETERS_ConfigurationXML.read("UI", "JETERS_GUI").get("showToolTips").value);
    assertEquals("https://de.wikipedia.org/wiki/", JETERS_ConfigurationXML.read("Input", "JETERS_WikiInput").get("wikiURL").value);
  }

  @Test
  void markupHoldingMarkupAndALineBreakStaysOneParagraph() throws Throwable {
    String shown = run("JETERS_UIOutput", "<div>Er sagte <b>\"ja\"</b>\nund \"nein\".</div>\n{{Infobox|Bild={{Datei}}\n| Name = \"x\"}}", "y");

    // the template's quotes are not asked for, as a template is left alone
    assertEquals(1, shown.split("Änderungen übernehmen\\?").length - 1);
    assertTrue(shown.contains("\n<div>Er sagte <b>„ja“</b>\nund „nein“.</div>\n{{Infobox|Bild={{Datei}}\n| Name = \"x\"}}\n"));
  }

  @Test
  void endOfInputKeepsTheUnansweredParagraphAndEnds() throws Throwable {
    Path input = prepare("JETERS_UIOutput", "Ein \"Test\".");
    TestSupport.typeLines(input.toString());
    String shown = assertTimeoutPreemptively(Duration.ofSeconds(30), () -> TestSupport.capture(() -> JETERS.main(new String[0])));

    assertTrue(shown.contains("\nEin \"Test\".\n"));
    assertTrue(shown.contains("Could not receive text. Closing..."));
  }

  @Test
  void startsFromAFolderWithoutComponentClasses() throws Exception {
    Path input = prepare("JETERS_UIOutput", "Kein Zitat.");
    Process start = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
        "-Duser.home=" + dir, "-cp", System.getProperty("java.class.path"), "JETERS")
        .directory(Files.createDirectory(dir.resolve("leer")).toFile()).redirectErrorStream(true).start();
    start.getOutputStream().write((input + "\n").getBytes());
    start.getOutputStream().close();

    assertTrue(start.waitFor(60, TimeUnit.SECONDS));
    String shown = new String(start.getInputStream().readAllBytes());
    assertEquals(0, start.exitValue(), shown);
    assertTrue(shown.contains("\nKein Zitat.\n"));
  }

  @Test
  void uiOutputPrintsTheSummaryAndTheText() throws Throwable {
    String shown = run("JETERS_UIOutput", "Ein \"Test\".", "y");

    assertTrue(shown.contains("Anführungszeichen: 1 × \"…\" → „…“"));
    assertTrue(shown.contains("\nEin „Test“.\n"));
  }

  /** a console UI whose home view asks JETERS to stop */
  static class QuittingCUI extends JETERS_CUI {
    @Override
    public void presentHomeView(JETERS jeters) {
      jeters.quit();
    }
  }

  @Test
  void quitFromTheHomeViewEndsBeforeAnyTextIsAsked() throws Throwable {
    TestSupport.chooseComponents(QuittingCUI.class.getName(), "JETERS_FileInput", "JETERS_UIOutput");
    TestSupport.typeLines("nicht gelesen");
    String shown = TestSupport.capture(() -> JETERS.main(new String[0]));

    // no text was asked for, and the typed line is still unread
    assertFalse(shown.contains("file path"));
    assertEquals('n', System.in.read());
  }

}
