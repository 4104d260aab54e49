import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * outputs the text into a file
 *
 */
public class JETERS_FileOutput extends JETERS_Output {

  @Override
  public void output(String text, String summary, JETERS_UI ui) {

    // The loop ends after a successful write, or when the user declines to retry.
    boolean writeCheckOK = false;

    // ask user as long as he indicates, that it shall be tried again and
    // another try has not been successful, yet
    while (!writeCheckOK) {

      // get a file instance from the user interface
      JETERS_UIReply_String filePathAnswer =
          (JETERS_UIReply_String)(ui.request(new JETERS_UIRequest[]{
             new JETERS_UIRequest_String(
                 "Pfad zum Speichern des geänderten Textes eingeben: ",
                 "Geben Sie hier den Ort ein, an dem eine Textdatei mit dem kompletten geänderten Text gespeichert werden soll." +
                 " Bestehende Dateien werden überschrieben."
             )
           })[0]);
      // no reply (the input failed or ended): the text is not saved
      if (filePathAnswer == null) {
        return;
      }
      File outputFile = new File(filePathAnswer.replyValue);

      try {

        // create and new and empty file (if it was existing, the old one
        // is overwritten)
        outputFile.createNewFile();

        // initialize a FileWriter to write the file
        FileWriter fileWriter = new FileWriter(outputFile);

        fileWriter.write(text);

        fileWriter.close();

        writeCheckOK = true;

      }
      catch (IOException e) {

        // warn the user and print some information
        System.out.println("Error writing to file \"" + outputFile.getPath()
            + "\": " + e.toString());

        // ask the user if he wants to try again; no reply asks no more
        JETERS_UIReply retryAnswer =
            ui.request(new JETERS_UIRequest[]{
               new JETERS_UIRequest_Boolean(
                   "Speichern nochmals versuchen?",
                   "Das Speichern ist fehlgeschlagen. Wollen Sie es erneut versuchen?"
               )
            })[0];
        writeCheckOK = retryAnswer == null || ((JETERS_UIReply_Boolean)retryAnswer).replyValue == false;

      }
    }

  }

}
