/**
 * shows the finished text and its edit summary on the console, ready to be pasted
 * into the wiki's edit form
 *
 */
public class JETERS_UIOutput extends JETERS_Output {

  @Override
  public void output(String text, String summary, JETERS_UI ui) {

    System.out.println("\nZusammenfassung (edit summary):\n" + summary);
    System.out.println("\ngeänderter Text:\n");
    System.out.println(text);

  }

}
