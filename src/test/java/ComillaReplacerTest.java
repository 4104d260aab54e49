/*
 * Checks ComillaReplacer's handling of quote pairs around markup and line breaks, its per-call
 * description, and its summary counter, which adds up over calls and is reset when read.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * the rules of ComillaReplacer
 *
 */
class ComillaReplacerTest {

  /**
   * JUnit makes a new test instance for each test method by default, so each test starts with a
   * fresh replacer whose pair count is 0.
   */
  private final ComillaReplacer replacer = new ComillaReplacer();

  @Test
  void replacesPairsOutsideMarkupAndDescribesThem() {
    assertEquals("Er sagte „ja“ und „nein“.", replacer.performReplacements("Er sagte \"ja\" und \"nein\"."));
    assertEquals("\"ja\" → „ja“; \"nein\" → „nein“", replacer.getDescription());

    // tags, nested templates and apostrophes stay as they are
    String markup = "<ref name=\"a\">\"x\"</ref> {{A|b=\"c\"|{{B|\"d\"}}|e=\"f\"\n}} ''kursiv'' '''fett''' \"g\"";
    // The tag attribute and every quote inside the templates stay, even past the line break inside
    // the outer template, while "x" between the tags and "g" after the closing braces become
    // pairs.
    assertEquals("<ref name=\"a\">„x“</ref> {{A|b=\"c\"|{{B|\"d\"}}|e=\"f\"\n}} ''kursiv'' '''fett''' „g“",
        replacer.performReplacements(markup));
  }

  @Test
  void leavesQuotesWithoutPartnerOnTheirLine() {
    // Each line holds a single quote, and the line break forgets the open one, so nothing is
    // paired.
    String text = "Ein \"Zitat\nohne \"Ende";
    assertEquals(text, replacer.performReplacements(text));
    assertEquals("", replacer.getDescription());
  }

  @Test
  void summaryCoversTheReplacementsSinceTheLastCall() {
    replacer.performReplacements("\"a\" \"b\"");
    replacer.performReplacements("\"c\"");
    // Two pairs from the first call plus one from the second give 3; reading the summary resets
    // the count, so the next summary is empty.
    assertEquals("Anführungszeichen: 3 × \"…\" → „…“", replacer.getSummary());
    assertEquals("", replacer.getSummary());
  }

}
