import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.util.Vector;

/**
 * for user interface interactions using the console
 *
 */
class JETERS_CUI extends JETERS_UI {

  /** controls whether explanations of the steps in the process of finding and making corrections will be show to the user */
  private boolean showHelpTexts;

  /**
   * Help texts are off until setPermanentConfiguration supplies a "showHelpTexts" value.
   */
  JETERS_CUI() {

    super();

    showHelpTexts = false;

  }

  /**
   * compare two texts and delete parts that are identical both in the beginning of
   * the first and the second text, and parts that are identical both at the end of
   * the first and second text).
   * Check this only on whole sentences, so that only if the same sentence starts
   * or ends two or more text parts, they are deleted.
   *
   * @param text1            first text to compare
   * @param text2            second text to compare
   * @return                an array with the text parameters, where unchanged
   *                        parts were deleted. The first element of the array is
   *                        corresponding to the first parameter.
   */
  private static String[] removeUnchangedParts(String text1, String text2) {

    // check start
    boolean allChecked = false;
    // Strips whole sentences that both texts share at the start. For example, "A. B." and "A. C."
    // lose "A. " and become "B." and "C.", which then differ, so the loop stops.
    while (!allChecked) {

      // check if a sentence starts one (or more than one) of the text parameters
      int endOfFirstSentenceInText1 = text1.indexOf('.');
      // A period at index 0 does not count, because both indices must be greater than 0.
      int endOfFirstSentenceInText2 = text2.indexOf('.');
      if ( (endOfFirstSentenceInText1 > 0) && (endOfFirstSentenceInText2 > 0) ) {

        // extract first sentence from text 1
        int textPosition1 = endOfFirstSentenceInText1 + 1;
        // The whitespace after the period belongs to the sentence, but the scan stops one
        // character before the end. In "A. " (length 3) the sentence is "A." and the final " " is
        // left over.
        while ((textPosition1 + 1 < text1.length()) && (Character.isWhitespace(text1.charAt(textPosition1)))) {
          textPosition1++;
        }
        String firstSentenceText1 = text1.substring(0,textPosition1);

        // extract first sentence from text 2
        int textPosition2 = endOfFirstSentenceInText2 + 1;
        while ((textPosition2 + 1 < text2.length()) && (Character.isWhitespace(text2.charAt(textPosition2)))) {
          textPosition2++;
        }
        String firstSentenceText2 = text2.substring(0,textPosition2);

        // compare first sentences of the text parameters
        if ((firstSentenceText1.compareTo(firstSentenceText2)) == 0) {
          // if they are the same, delete them from the parameters
          text1 = text1.substring(textPosition1);
          text2 = text2.substring(textPosition2);
        }
        else {
          allChecked = true;
        }

      }
      else {
        // exit the loop, if there is no sentence-separating character (".") in one of the text parameters
        allChecked = true;
      }
    }

    // check end
    allChecked = false;
    // Strips shared sentences from the end. The "last sentence" is everything after the
    // second-to-last period. For "X. A. B." that is " B.", so the loop needs at least two periods
    // in each text.
    while (!allChecked) {

      // check if a sentence ends one (or more than one) of the text parameters
      int endOfLastSentenceInText1 = text1.lastIndexOf('.');
      int endOfLastSentenceInText2 = text2.lastIndexOf('.');
      // The guard keeps lastIndexOf from searching before index 0. If the only period is at index
      // 0, the index stays 0 and the check below ends the loop.
      if (endOfLastSentenceInText1 > 0) {
        endOfLastSentenceInText1 = text1.lastIndexOf('.',endOfLastSentenceInText1 - 1);
      }
      if (endOfLastSentenceInText2 > 0) {
        endOfLastSentenceInText2 = text2.lastIndexOf('.',endOfLastSentenceInText2 - 1);
      }
      if ((endOfLastSentenceInText1 > 0) && (endOfLastSentenceInText2 > 0)) {

        // extract last sentence from text 1
        String lastSentenceText1 = text1.substring(endOfLastSentenceInText1 + 1);

        // extract last sentence from text 2
        String lastSentenceText2 = text2.substring(endOfLastSentenceInText2 + 1);

        // compare last sentences of the text parameters
        if ((lastSentenceText1.compareTo(lastSentenceText2)) == 0) {
          // if they are the same, delete them from the parameters
          text1 = text1.substring(0,endOfLastSentenceInText1 + 1);
          text2 = text2.substring(0,endOfLastSentenceInText2 + 1);
        }
        else {
          allChecked = true;
        }

      }
      else {
        // exit the loop, if there is no sentence-separating character (".") in one of the text parameters
        allChecked = true;
      }
    }

    // return the text parameters where unchanged parts were deleted.
    // the first element of the array is corresponding to the first parameter.
    String[] result = new String[2];
    result[0] = text1;
    result[1] = text2;

    return result;

  }

  /**
   * compares two texts and returns both texts with changed parts
   * marked-up using the specified start and end markers
   *
   * @param text1       the original, uncorrected text
   * @param text2       the corrected text
   * @param startMarker string to begin a text passage
   * @param endMarker   string to end a text passage
   * @return array with two Strings, one for the original text with
   *                    markers and one for the corrected text
   */
  private static String[] markChanges(String text1, String text2, String startMarker, String endMarker) {

    // result array to return
    // first position will later contain the original text with
    //   markers for changed parts
    // second position will later contain the corrected text, also
    //  with markers for changed parts
    String[] result = new String[2];

    // A null text is treated like an empty one.
    int length1 = 0;
    if (text1 != null) {
      length1 = text1.length();
    }
    int length2 = 0;
    if (text2 != null) {
      length2 = text2.length();
    }
    // An empty text gets a bare pair of markers, and a non-empty one is wrapped whole. This early
    // return also keeps the charAt(0) calls below from running on an empty string.
    if ((length1 == 0) || (length2 == 0)) {
      // one text has a length of 0
      if (length1 == 0) {
        if (length2 == 0) {
          // if both texts have a length of 0, simply return the markers
          result[0] = startMarker + endMarker;
          result[1] = startMarker + endMarker;
        }
        else {
          // if the corrected text has a length greather than 0, return
          // it with markers around it, and return a pair of markers
          // as the original text
          result[0] = startMarker + endMarker;
          result[1] = startMarker + text2 + endMarker;
        }
      }
      else {
        // the original text has a length greather than 0, but the
        // corrected text is empty: return it in markers as the original
        // text, and return a pair of markers
        // as the corrected text
        result[0] = startMarker + text1 + endMarker;
        result[1] = startMarker + endMarker;
      }
      return result;
    }

    // separate the texts into tokens, for both texts provide a vector of
    // strings, alternately containing a word and a sequence of whitespace
    // (or '|') characters
    // e.g. "my friend and I" becomes the Strings
    // [0]"my", [1]" ", [2]"friend", [3]" ", [4]"and", [5]" ", [6]"I"

    // if the text begins with one or more whitespace characters,
    // these whitespace characters form the first token
    // e.g. "   my friend and I" becomes the Strings
    // [0]"   ", [1]"my", [2]" ", [3]"friend", [4]" ", [5]"and", [6]" ", [7]"I"

    // load first text into word vector
    // ********************************

    Vector<String> words1 = new Vector<String>();

    // get the first token
    int textPosition = 0;
    boolean inWord = false;
    // The type of the first character sets the first token. The vector therefore never starts with
    // an empty token, and word and separator tokens strictly alternate.
    if (!Character.isWhitespace(text1.charAt(textPosition)) && (text1.charAt(0) != '|')) {
      inWord = true;
    }
    String currentWord = new String();
    while (textPosition < length1) {
      Character currentCharacter = text1.charAt(textPosition);
      // '|' separates tokens just like whitespace, and it is kept inside the separator token.
      if (Character.isWhitespace(currentCharacter) || (currentCharacter == '|')) {
        if (inWord) {
          words1.add(currentWord);
          currentWord = new String();
          inWord = false;
        }
      }
      else {
        if (!inWord) {
          words1.add(currentWord);
          currentWord = new String();
          inWord = true;
        }
      }
      // The character is appended after any flush, so it starts the new token.
      currentWord = currentWord + currentCharacter;
      textPosition++;
    }
    // The last token is always added, even though no separator follows it.
    words1.add(currentWord);

    // also load second text into a word vector
    // ****************************************

    Vector<String> words2 = new Vector<String>();

    // get the first token
    textPosition = 0;
    inWord = false;
    if (!Character.isWhitespace(text2.charAt(textPosition)) && (text2.charAt(0) != '|')) {
      inWord = true;
    }
    currentWord = new String();
    while (textPosition < length2) {
      Character currentCharacter = text2.charAt(textPosition);
      if (Character.isWhitespace(currentCharacter) || (currentCharacter == '|')) {
        if (inWord) {
          words2.add(currentWord);
          currentWord = new String();
          inWord = false;
        }
      }
      else {
        if (!inWord) {
          words2.add(currentWord);
          currentWord = new String();
          inWord = true;
        }
      }
      currentWord = currentWord + currentCharacter;
      textPosition++;
    }
    words2.add(currentWord);

    // keep a boolean[] for each text, indicating for each token whether it
    // was found unchanged (true) or shall have markers put around it (false)

    int totalWords1 = words1.size();
    int totalWords2 = words2.size();

    // in texts starting with a word, the words are at the even indices;
    // in texts starting with whitespace, the words are at the odd indices

    boolean[] markupFlags1 = new boolean[totalWords1];
    for (int i = 0; i < totalWords1; i++) {
      markupFlags1[i] = false;
    }
    boolean[] markupFlags2 = new boolean[totalWords2];
    for (int i = 0; i < totalWords2; i++) {
      markupFlags2[i] = false;
    }

    // now compare the texts
    // *********************

    // for each word of the first text, search the second text for an equal
    // token, beginning after the position of the previous match

    int searchedPreviously2 = 0;

    // Starts at the first word token: index 0, or 1 if text1 begins with a separator. Separators
    // are never searched for on their own.
    int text1WordIndex = 0;
    if (!(!Character.isWhitespace(text1.charAt(0)) && (text1.charAt(0) != '|'))) {
      text1WordIndex = 1;
    }
    // Once text2 is used up, the remaining words of text1 stay flagged as changed.
    while ( (text1WordIndex < totalWords1) && (searchedPreviously2 < totalWords2) ) {

      boolean match = false;
      String searchObjectWord = words1.get(text1WordIndex);
      int text2TokenIndex;
      // Each search starts after the previous match, so matches stay in order. A word that only
      // occurs earlier in text2 counts as changed.
      for (text2TokenIndex = searchedPreviously2; (match == false) && (text2TokenIndex < totalWords2); text2TokenIndex++) {
        if (searchObjectWord.compareTo(words2.get(text2TokenIndex)) == 0) {
          // matching words were found in both texts, they will not have markers arround them
          match = true;
          markupFlags1[text1WordIndex] = true;
          markupFlags2[text2TokenIndex] = true;
          // if a word before this one also has the same value, it also won't have markers arround
          if ((text1WordIndex > 0) && (text2TokenIndex > 0) && words1.get(text1WordIndex - 1).compareTo(words2.get(text2TokenIndex - 1)) == 0) {
            markupFlags1[text1WordIndex - 1] = true;
            markupFlags2[text2TokenIndex - 1] = true;
          }
        }
      }
      if (match) {
        // The for loop has already stepped past the matching index, so the next search begins
        // right after the match.
        searchedPreviously2 = text2TokenIndex;
      }

      // inc the word index by 2 to get to the next word of the first text
      text1WordIndex += 2;

    } // end while (comparing text 1 with text 2)

    // at last create return-string text1 including proofread markers
    // and return-string text2 including proofread markers

    boolean outsideMarkers = true;
    result[0] = new String();
    for (int i = 0; i < totalWords1; i++) {
      if (!markupFlags1[i] && (outsideMarkers)) {
        result[0] = result[0] + startMarker;
        outsideMarkers = false;
      }
      else if (markupFlags1[i] && (!outsideMarkers)) {
        result[0] = result[0] + endMarker;
        outsideMarkers = true;
      }
      result[0] = result[0] + words1.get(i);
    }
    if (outsideMarkers == false) {
      // markers begun, but not closed:
      // add closing marker
      result[0] = result[0] + endMarker;
    }

    outsideMarkers = true;
    result[1] = new String();
    for (int i = 0; i < totalWords2; i++) {
      if (!markupFlags2[i] && (outsideMarkers)) {
        result[1] = result[1] + startMarker;
        outsideMarkers = false;
      }
      else if (markupFlags2[i] && (!outsideMarkers)) {
        result[1] = result[1] + endMarker;
        outsideMarkers = true;
      }
      result[1] = result[1] + words2.get(i);
    }
    if (outsideMarkers == false) {
      // markers begun, but not closed:
      // add closing marker
      result[1] = result[1] + endMarker;
    }

    return result;

  }

  /**
   * Returns changedNow when the texts are identical or the description is empty, without asking.
   * Otherwise only the differing middle part is shown, but the answer accepts or rejects the whole
   * paragraph.
   */
  @Override
  public String confirmChanges(String changedBefore, String changedNow, String changeDescription) {

    // Identical texts need no decision.
    if (changedNow.compareTo(changedBefore) == 0) {
      // no changes: don't ask user
      return changedNow;
    }
    // some changes were made: check if there are real changes in at least
    // one of the text parameters
    else if (changeDescription.compareTo("") == 0) {
      // if no real changes are noted: don't ask
      return changedNow;
    }
    else {
      // isolate the text part that was changed
      String[] changedText = removeUnchangedParts(changedBefore,changedNow);
      // create strings with markers at the changed parts
      String[] markedTexts = markChanges(changedText[0],changedText[1],"\u22D9","\u22D8");
      // show to user
      System.out.println("\nvor der Korrektur:\n");
      System.out.println(markedTexts[0]);
      // show second
      System.out.println("\nnach der Korrektur:\n");
      System.out.println(markedTexts[1]);
      // show third
      System.out.println("\nvorgenommene Änderungen:\n");
      System.out.println(changeDescription);
      // ask if changes shall be accepted or not
      JETERS_UIReply reply = request(new JETERS_UIRequest[]{
        new JETERS_UIRequest_Boolean("\nÄnderungen übernehmen?","Bei „ja“ werden alle(!) Änderungen in diesem Textabschnitt übernommen.")
      })[0];
      // no reply (the input failed or ended) discards the changes as well
      if (reply != null && ((JETERS_UIReply_Boolean)reply).replyValue == true) {
        // "y" keeps every change in this paragraph, and "n" reverts them all to changedBefore.
        return changedNow;
      }
      else {
        // return the text, where the changes were canceled
        return changedBefore;
      }
    }
  }

  /**
   * Asks each request in order and returns one reply per request at the same index.
   */
  @Override
  public JETERS_UIReply[] request(JETERS_UIRequest[] requestSet) {

    // initialize the return value
    JETERS_UIReply[] replySet = new JETERS_UIReply[requestSet.length];

    for (int currentRequestIndex = 0; currentRequestIndex < requestSet.length; currentRequestIndex++) {

      // display a label
      System.out.println(requestSet[currentRequestIndex].labelText);

      if (requestSet[currentRequestIndex].getRequestType() == JETERS_UIRequest.RequestType.Request_Boolean) {
        System.out.println("[y]es or [n]o");
      }
      else if (requestSet[currentRequestIndex].getRequestType() == JETERS_UIRequest.RequestType.Request_Selection) {
        // Options are listed from 0, and the same numbers are accepted below.
        for (int selectionIndex = 0; selectionIndex < ((JETERS_UIRequest_Selection)requestSet[currentRequestIndex]).selectionNames.length; selectionIndex++) {
          System.out.println(String.valueOf(selectionIndex) + ": " + ((JETERS_UIRequest_Selection)requestSet[currentRequestIndex]).selectionNames[selectionIndex]);
        }
      }

      // if helpTexts shall be displayed, present the help text for this
      // operation
      if (showHelpTexts == true) {
        System.out.println("explanation: " + requestSet[currentRequestIndex].helpText);
      }

      // Repeats until the answer is valid. An empty line asks again without any message.
      boolean validAnswer = false;
      while (!validAnswer) {

        try {
          // read user input

          // Reads System.in directly, one byte at a time up to '\n', so the lines after this
          // answer stay there for the next request. The newline is not part of the answer.
          ByteArrayOutputStream answerBytes = new ByteArrayOutputStream();
          int character = System.in.read();

          // read until newline character
          while (!(character == '\n')) {
            // the end of input is handled as a failed read
            if (character == -1) {
              throw new EOFException("end of input");
            }
            answerBytes.write(character);
            character = System.in.read();
          }

          // the bytes of the line are decoded with the platform's default charset
          String answer = answerBytes.toString();
          // a '\r' before the '\n' (Windows line ends) is not part of the answer either
          if (answer.endsWith("\r")) {
            answer = answer.substring(0, answer.length() - 1);
          }

          // inspect user input if it is an acceptable value

          // accept only if an answer was given at all
          if (answer.length() > 0) {

            switch (requestSet[currentRequestIndex].getRequestType()) {
              case Request_Boolean:
                // Only the first character is checked, in lower case. "yes" is accepted, "Y" is
                // rejected.
                if (answer.charAt(0) == 'y') {
                  replySet[currentRequestIndex] = new JETERS_UIReply_Boolean(true);
                  validAnswer = true;
                }
                else if (answer.charAt(0) == 'n') {
                  replySet[currentRequestIndex] = new JETERS_UIReply_Boolean(false);
                  validAnswer = true;
                }
                else {
                  System.out.println("answer must be y or n");
                }
                break;
              // Any non-empty line is accepted as it was typed.
              case Request_String:
                replySet[currentRequestIndex] = new JETERS_UIReply_String(answer);
                validAnswer = true;
                break;
              // Both bounds are inclusive. A range of 1 to 5 accepts 1 and 5.
              case Request_Integer:
                // try for a valid Integer
                try {
                  // try to parse the String to an Integer value
                  int intValue = Integer.parseInt(answer);
                  // and check if it is in the specified range
                  if ( (intValue >= ((JETERS_UIRequest_Integer)requestSet[currentRequestIndex]).range_min) &&
                       (intValue <= ((JETERS_UIRequest_Integer)requestSet[currentRequestIndex]).range_max) ) {
                    // if so, set the repsonse value
                    replySet[currentRequestIndex] = new JETERS_UIReply_Integer(intValue);

                    validAnswer = true;
                  }
                  else {
                    System.out.println("Value not in range [" + String.valueOf(((JETERS_UIRequest_Integer)requestSet[currentRequestIndex]).range_min) + ";" + String.valueOf(((JETERS_UIRequest_Integer)requestSet[currentRequestIndex]).range_max) + "]!");
                  }
                }
                catch (NumberFormatException e) {
                  System.out.println("Not a valid integer!");
                }
                break;
              // Float bounds are inclusive as well.
              case Request_Float:
                // try for a valid decimal floating point value
                try {
                  // try to parse the String to a float value
                  float floatValue = Float.parseFloat(answer);
                  // and check if it is in the specified range
                  if ( (floatValue >= ((JETERS_UIRequest_Float)requestSet[currentRequestIndex]).range_min) &&
                       (floatValue <= ((JETERS_UIRequest_Float)requestSet[currentRequestIndex]).range_max) ) {
                    // if so, set the repsonse value
                    replySet[currentRequestIndex] = new JETERS_UIReply_Float(floatValue);

                    validAnswer = true;
                  }
                  else {
                    System.out.println("Value not in range [" + String.valueOf(((JETERS_UIRequest_Float)requestSet[currentRequestIndex]).range_min) + ";" + String.valueOf(((JETERS_UIRequest_Float)requestSet[currentRequestIndex]).range_max) + "]!");
                  }
                }
                catch (NumberFormatException e) {
                  System.out.println("Not a valid floating point value!");
                }
                break;
              // The reply is an Integer reply holding the 0-based index. With three names, 0 to 2
              // are valid.
              case Request_Selection:
                // try for a valid integer (as an index for the selections)
                try {
                  // try to parse the String to an int value
                  int intValue = Integer.parseInt(answer);
                  // and check if it is in the specified range of possible selection indices
                  if ((intValue >= 0) && (intValue < ((JETERS_UIRequest_Selection)requestSet[currentRequestIndex]).selectionNames.length))  {
                    // if so, set the repsonse value
                    replySet[currentRequestIndex] = new JETERS_UIReply_Integer(intValue);

                    validAnswer = true;

                  }
                  else {
                    System.out.println("Wrong value!");
                  }
                }
                catch (NumberFormatException e) {
                  System.out.println("Not a valid integer! Enter one of the numbers listed before the options!");
                }
                break;
              default:
                // if it's none of the know types: validAnswer will never become true => endless loop
                break;
            }

          }
        }
        catch (IOException e) {
          // The reply for this request stays null, and the remaining requests are still asked.
          System.out.println("Error getting keyboard input: " + e.toString() + "\nVerwerfe Änderungen an diesem Absatz.");
          // there is no way to recover from this problem: stop asking for this request
          break;
        }
      }
    }

    // An entry is null only where reading input failed.
    return replySet;

  }

  @Override
  public JETERS_ConfigurationSet getPermanentConfiguration() {

    // The key and the Boolean type match what setPermanentConfiguration reads.
    return new JETERS_ConfigurationSet(new JETERS_ConfigurationElement("showHelpTexts", showHelpTexts));

  }

  @Override
  public JETERS_ConfigurationSet changePermanentConfiguration(JETERS_UI ui) {

    // Asks through the given ui and leaves this object's setting unchanged. The caller applies the
    // result with setPermanentConfiguration.
    boolean newShowHelpTexts = ((JETERS_UIReply_Boolean)(ui.request(new JETERS_UIRequest[]{
      new JETERS_UIRequest_Boolean("show help texts", "this option will present more detailled explanations to the user when he has to make decisions")
    })[0])).replyValue;

    // return the value chosen by the user
    return new JETERS_ConfigurationSet(new JETERS_ConfigurationElement("showHelpTexts", newShowHelpTexts));

  }

  @Override
  public void setPermanentConfiguration(JETERS_ConfigurationSet configuration) {

    // The stored value must be a Boolean. The XML reader creates a Boolean for the type "boolean".
    try {
      // read the help text setting from the configuration set

      showHelpTexts = (Boolean)configuration.get("showHelpTexts").value;
    }
    catch (JETERS_ConfigurationSet.NotAvailableException e) {
      // if the setting is not available in the configuration set passed
      // to this method, keep the current value and print a warning
      System.out.println("warning: no setting \"showHelpTexts\" specified");
    }

  }

}
