import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * gets the wiki text of an article from a MediaWiki server
 *
 */
public class JETERS_WikiInput extends JETERS_Input {

  /** the address that the article title is appended to */
  private String wikiURL = "https://de.wikipedia.org/wiki/";

  @Override
  public String input(JETERS_UI ui) {

    String result = new String();

    // ask for the article title
    JETERS_UIReply titleReply =
        ui.request(new JETERS_UIRequest[]{
            new JETERS_UIRequest_String("Artikel: ", "The title of the wiki article containing the text for the replacements")
         })[0];
    // no reply (the input failed or ended): no text
    if (titleReply == null) {
      return result;
    }
    String title = ((JETERS_UIReply_String)titleReply).replyValue;

    String address = wikiURL + URLEncoder.encode(title.replace(' ', '_'), StandardCharsets.UTF_8) + "?action=raw";

    // try to read the raw wiki text of the article
    try {
      BufferedReader bufferedReader = new BufferedReader(
          new InputStreamReader(new URL(address).openStream(), StandardCharsets.UTF_8));

      // read the text line by line, joined with "\n" as JETERS_FileInput does
      String currentLine = bufferedReader.readLine();
      boolean firstLine = true;
      while (currentLine != null) {
        if (firstLine) {
          firstLine = false;
          result = result + currentLine;
        }
        else {
          result = result + "\n" + currentLine;
        }
        currentLine = bufferedReader.readLine();
      }

      bufferedReader.close();
    }
    // an unknown article or an unreachable server
    catch (IOException e) {
      // On failure, no text is returned, not even the part read so far.
      System.out.println("Error reading article \"" + title + "\" from \"" + address + "\": " + e.toString());
      result = new String();
    }

    return result;
  }

  @Override
  public JETERS_ConfigurationSet getPermanentConfiguration() {

    return new JETERS_ConfigurationSet(new JETERS_ConfigurationElement("wikiURL", wikiURL));

  }

  @Override
  public void setPermanentConfiguration(JETERS_ConfigurationSet configuration) {

    try {
      wikiURL = (String)configuration.get("wikiURL").value;
    }
    catch (JETERS_ConfigurationSet.NotAvailableException e) {
      // keep the current value
      System.out.println("warning: no setting \"wikiURL\" specified");
    }

  }

}
