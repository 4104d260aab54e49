import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/**
 * gets user input from a file
 *
 */
public class JETERS_FileInput extends JETERS_Input {

  @Override
  public String input(JETERS_UI ui) {

    String result = new String();

    // ask for a file path
    JETERS_UIReply filePathReply =
        ui.request(new JETERS_UIRequest[]{
            new JETERS_UIRequest_String("file path: ", "The full path of the file containing the text for the replacements")
         })[0];
    // no reply (the input failed or ended): no text
    if (filePathReply == null) {
      return result;
    }
    String filePath = ((JETERS_UIReply_String)filePathReply).replyValue;

    // try to create a file instance
    try {
      File inputFile = new File(filePath);

      // try to create a reader to read the file
      FileReader fileReader = new FileReader(inputFile);
      // FileReader decodes with the platform's default charset.
      BufferedReader bufferedReader = new BufferedReader(fileReader);

      // read the file line by line
      boolean allRead = false;
      boolean firstLine = true;
      // Lines are joined with "\n", so the original line endings and any final newline are lost.
      while (!allRead) {
        String currentLine = bufferedReader.readLine();
        if (currentLine == null) {
          // no more lines to read
          allRead = true;
        }
        else {
          // add a "\n"-newline character as separator before every line but the first,
          // so leading empty lines are kept: a file "\n\nabc" yields "\n\nabc"
          if (firstLine) {
            firstLine = false;
            result = result + currentLine;
          }
          else {
            result = result + "\n" + currentLine;
          }
        }
      }

      bufferedReader.close();
    }
    // catch any IOExceptions that can arise while reading from the file
    catch (IOException e) {
      // On failure, no text is returned, not even the part read so far.
      System.out.println("Error reading file \"" + filePath + "\": " + e.toString());
      result = new String();
    }

    // return the result
    return result;
  }

}
