/**
 * Java class representing one element for configuration
 * This One Element has a name and a value
 *
 */
public class JETERS_ConfigurationElement<dataType> {

  public String name;

  public dataType value;

  JETERS_ConfigurationElement(String name, dataType value) {
    // The name is copied. A null name throws NullPointerException.
    this.name = new String(name);
    this.value = value;
  }

}
