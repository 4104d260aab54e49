/**
 * replaces each pair of straight double quotation marks on a line by the German pair
 * („…“), leaving tags ({@code <…>}) and templates ({@code {{…}}}) untouched
 *
 */
public class ComillaReplacer extends JETERS_Replacer {

  /** the pairs replaced by the last performReplacements call */
  private String description = "";

  /** the number of pairs replaced since the last getSummary call */
  private int replacedPairs = 0;

  public ComillaReplacer() {
    super();
  }

  @Override
  public String performReplacements(String text) {

    StringBuilder result = new StringBuilder(text);
    StringBuilder newDescription = new StringBuilder();

    // the markup state is kept across lines, since tags and templates may span lines
    boolean inTag = false;
    int templateDepth = 0;
    // position of a quotation mark still waiting for its partner, or -1
    int openQuote = -1;

    for (int i = 0; i < text.length(); i++) {
      char character = text.charAt(i);
      if (character == '\n') {
        // a quotation mark without a partner on its line stays as it is
        openQuote = -1;
      }
      else if (inTag) {
        inTag = (character != '>');
      }
      else if (text.startsWith("{{", i)) {
        templateDepth++;
        i++;
      }
      else if (templateDepth > 0) {
        // nothing inside a template is replaced, nested ones included
        if (text.startsWith("}}", i)) {
          templateDepth--;
          i++;
        }
      }
      else if (character == '<' && i + 1 < text.length()
          && (Character.isLetter(text.charAt(i + 1)) || "/!".indexOf(text.charAt(i + 1)) >= 0)) {
        inTag = true;
      }
      else if (character == '"') {
        if (openQuote < 0) {
          openQuote = i;
        }
        else {
          result.setCharAt(openQuote, '\u201E');
          result.setCharAt(i, '\u201C');
          // one entry per replaced pair, e.g. "Haus" → „Haus“
          if (newDescription.length() > 0) {
            newDescription.append("; ");
          }
          newDescription.append(text, openQuote, i + 1).append(" \u2192 ").append(result, openQuote, i + 1);
          replacedPairs++;
          openQuote = -1;
        }
      }
    }

    description = newDescription.toString();
    return result.toString();
  }

  @Override
  public String getDescription() {
    return description;
  }

  @Override
  public String getSummary() {

    String summary = "";
    if (replacedPairs > 0) {
      summary = "Anführungszeichen: " + replacedPairs + " × \"…\" → „…“";
    }
    // the next summary covers only the replacements made after this call
    replacedPairs = 0;
    return summary;
  }

}
