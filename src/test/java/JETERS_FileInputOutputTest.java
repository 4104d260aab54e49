/*
 * Checks the file components while the console UI answers their path questions from typed lines.
 * Input joins a file's lines with "\n" and gives "" for a missing file; output writes the text
 * and, when writing fails, asks whether to try again.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * JETERS_FileInput and JETERS_FileOutput, asking for their paths on the console
 *
 */
class JETERS_FileInputOutputTest {

  @TempDir
  Path dir;

  private final JETERS_CUI cui = new JETERS_CUI();

  @Test
  void fileInputReadsTheLinesOfAFile() throws Exception {
    Path file = Files.writeString(dir.resolve("ein.txt"), "erste Zeile\n„zweite“ Zeile\n");
    TestSupport.typeLines(file.toString());
    // The final line break of the file is not kept, and the UTF-8 quotes come through unchanged.
    assertEquals("erste Zeile\n„zweite“ Zeile", new JETERS_FileInput().input(cui));

    TestSupport.typeLines(dir.resolve("fehlt.txt").toString());
    // A missing file gives an empty text instead of an exception.
    assertEquals("", new JETERS_FileInput().input(cui));
  }

  @Test
  void fileOutputWritesTheTextAndAsksToRetryAFailedWrite() throws Throwable {
    String unwritable = dir.resolve("kein/Ordner.txt").toString();
    Path file = dir.resolve("aus.txt");
    // The folder "kein" does not exist, so the first write fails; "y" asks for a path again and
    // the third line gives a writable one.
    TestSupport.typeLines(unwritable, "y", file.toString());
    new JETERS_FileOutput().output("Der „Text“.", "", cui);
    assertEquals("Der „Text“.", Files.readString(file));

    // "n" gives up after the failed write, so only the retry question is checked.
    TestSupport.typeLines(unwritable, "n");
    String shown = TestSupport.capture(() -> new JETERS_FileOutput().output("Text", "", cui));
    assertTrue(shown.contains("Speichern nochmals versuchen?"));
  }

}
