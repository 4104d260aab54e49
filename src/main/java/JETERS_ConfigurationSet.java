import java.util.Vector;

/**
 * A Configuration Set is a collection of JETERS configuration elements
 *
 */
public class JETERS_ConfigurationSet {
  // This class does nearly nothing, but collecting configuration elements

  /**
   * exception class thrown when an element with the specified name cannot be found
   *
   */
  class NotAvailableException extends Exception {
  }

  /**
   * Duplicate names are allowed, and the order in which elements were added is kept.
   */
  private Vector<JETERS_ConfigurationElement> settings = new Vector<JETERS_ConfigurationElement>();

  /**
   * get the index of the element with the given name in settings
   *
   * @param name
   * @return the index of the element in settings
   * @throws NotAvailableException
   */
  public int getIndexOf(String name) throws NotAvailableException {

    // A linear search where the first element with an equal name wins, so get and remove by name
    // only reach the earliest duplicate.
    int index = 0;
    boolean found = false;
    while (index < settings.size() && !found) {
      if (settings.get(index).name.compareTo(name) == 0) {
        found = true;
      } else {
        index++;
      }
    }
    // detect if there was a find
    if (!found) {
      // Thrown for a missing name and for an empty set.
      throw new NotAvailableException();
    }
    return index;
  }

  /**
   * Adds an JETERS_ConfigurationElement to the JETERS_ConfigurationSet just in
   * the end of the list
   *
   * @param element
   *          JETERS_ConfigurationElement to add
   */
  public void add(JETERS_ConfigurationElement element) {
    // Appends without checking for null or duplicates.
    settings.add(element);
  }

  /**
   * Add an Array of JETERS_ConfigurationElement
   *
   * @param elements
   *          to add
   */
  public void add(JETERS_ConfigurationElement[] elements) {
    // A null array throws NullPointerException.
    for (int currentIndex = 0; currentIndex < elements.length; currentIndex++) {
      this.add(elements[currentIndex]);
    }
  }

  public JETERS_ConfigurationElement get(String name)
      throws NotAvailableException {
    return settings.get(getIndexOf(name));
  }

  public JETERS_ConfigurationElement get(int index) {
    // An index out of range throws the Vector's ArrayIndexOutOfBoundsException.
    return settings.get(index);
  }

  public void remove(String name) throws NotAvailableException {
    settings.remove(getIndexOf(name));
  }

  public void remove(int index) {
    settings.remove(index);
  }

  public void clear() {
    settings.clear();
  }

  public int size() {
    return settings.size();
  }

  /**
   * constructor
   */
  JETERS_ConfigurationSet() {
  }

  /**
   * constructor with an single element
   * The element will be added to the list
   * @param element
   */
  JETERS_ConfigurationSet(JETERS_ConfigurationElement element) {
    this.add(element);
  }

  /**
   * constructor with an array of elements
   * The array will be iterated and each element will be added
   * @param elements
   */
  JETERS_ConfigurationSet(JETERS_ConfigurationElement[] elements) {
    this.add(elements);
  }
}
