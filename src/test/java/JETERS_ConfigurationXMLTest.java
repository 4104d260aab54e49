/*
 * Checks the settings files kept under .JETERS in a temporary home folder. A write followed by a
 * read must return each value with its Java type, a missing file reads as null, booleans are
 * parsed from their stored text, and settings with empty text or an unknown type are dropped while
 * the rest are still read.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * reading and writing the settings files in ~/.JETERS
 *
 */
class JETERS_ConfigurationXMLTest {

  @TempDir
  Path dir;

  @BeforeEach
  void useHome() {
    // Each test gets its own @TempDir, so a file written in one test is not seen by another.
    TestSupport.useHome(dir);
  }

  @Test
  void roundTripKeepsEachType() throws Exception {
    // Integer, Long, Float, Double, String and Boolean values; equals on boxed numbers also
    // compares their types, so reading 7 back as a Long would fail.
    Object[] values = {7, 8L, 1.5f, 2.5d, "Text", true, false};
    JETERS_ConfigurationSet written = new JETERS_ConfigurationSet();
    for (int i = 0; i < values.length; i++) {
      written.add(new JETERS_ConfigurationElement<Object>("e" + i, values[i]));
    }
    JETERS_ConfigurationXML.write(written, "UI", "Probe");

    JETERS_ConfigurationSet read = JETERS_ConfigurationXML.read("UI", "Probe");
    assertEquals(values.length, read.size());
    for (int i = 0; i < values.length; i++) {
      assertEquals(values[i], read.get("e" + i).value);
    }
  }

  @Test
  void missingFileIsNullAndOnlyZeroOrFalseAreFalse() throws Exception {
    // Without a file the result is null, not an empty set.
    assertNull(JETERS_ConfigurationXML.read("UI", "Fehlt"));

    Files.createDirectories(dir.resolve(".JETERS"));
    // An empty first argument to read maps to this file, .JETERS/Probe.xml.
    Files.writeString(dir.resolve(".JETERS/Probe.xml"), "<configuration>"
        + "<conf name=\"a\" type=\"boolean\">0</conf><conf name=\"b\" type=\"Boolean\">FALSE</conf>"
        + "<conf name=\"c\" type=\"boolean\">no</conf></configuration>");
    JETERS_ConfigurationSet read = JETERS_ConfigurationXML.read("", "Probe");
    assertEquals(false, read.get("a").value);
    assertEquals(false, read.get("b").value);
    // Only "0" and "false" in any case count as false, so "no" reads as true; the type name may be
    // written as boolean or Boolean.
    assertEquals(true, read.get("c").value);
  }

  @Test
  void settingsWithoutTextOrWithAnUnknownTypeAreLeftOut() throws Exception {
    JETERS_ConfigurationXML.write(new JETERS_ConfigurationSet(new JETERS_ConfigurationElement[]{
        new JETERS_ConfigurationElement<String>("leer", ""), new JETERS_ConfigurationElement<String>("voll", "Text")}), "", "Probe");
    JETERS_ConfigurationSet read = JETERS_ConfigurationXML.read("", "Probe");
    assertEquals("Text", read.get("voll").value);
    // The setting with empty text is not read back, so asking for it throws NotAvailableException.
    assertThrows(JETERS_ConfigurationSet.NotAvailableException.class, () -> read.get("leer"));

    // An unknown type such as "list" is skipped without stopping the read of the settings after
    // it.
    Files.writeString(dir.resolve(".JETERS/Probe.xml"), "<configuration>"
        + "<conf name=\"liste\" type=\"list\">a</conf><conf name=\"voll\" type=\"string\">Text</conf></configuration>");
    assertEquals("Text", JETERS_ConfigurationXML.read("", "Probe").get("voll").value);
  }

}
