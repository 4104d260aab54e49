import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import nu.xom.Attribute;
import nu.xom.Builder;
import nu.xom.Document;
import nu.xom.Element;
import nu.xom.Elements;
import nu.xom.ParsingException;
import nu.xom.Serializer;
import nu.xom.Text;

/**
 * provides methods to work with configuration sets, reading, writing.
 *
 */
class JETERS_ConfigurationXML {

  /**
   * read a configuration set from a file with a given name in a given sub-component directory
   * elements with a missing name, type or data are skipped.
   *
   * @param groupName
   *          group name (related to heir)
   * @param componentName
   *          component name (related to the component directory)
   * @return the configuration set or null, if the config file doesn't exist
   */
  public static JETERS_ConfigurationSet read(String groupName,
      String componentName) {

    // get home directory
    // config filename in the data directory ".JETERS" in the user's home directory
    String path = System.getProperty("user.home") + File.separator + ".JETERS"
        + File.separator
        + groupName + (groupName.compareTo("") == 0 ? "" : "_") + componentName
        + ".xml";

    // try to read file from file system
    File configurationFile = new File(path);
    // Null is returned only for a missing file. On a parse or read error, the entries read so far
    // are returned, possibly none.
    if (!configurationFile.exists()) {
      // no config file found
      return null;
    }

    JETERS_ConfigurationSet result = new JETERS_ConfigurationSet();

    try {

      // read root element

      Builder parser = new Builder();
      Document doc = parser.build(configurationFile);
      Element rootElement = doc.getRootElement();

      if (rootElement == null) {

        // no root element found
        System.out
            .println("error: file \""
                + path
                + "\" is not a valid configuration file: <configuration>-tags missing");
      } else {

        // read in configuration elements

        Elements elements = rootElement.getChildElements("conf");

        // Only "conf" children of the root count. The root's own name is not checked.
        for (int elementIndex = 0; elementIndex < elements.size(); elementIndex++) {

          Element currentXMLElement = elements.get(elementIndex);

          String name = null;
          String type = null;
          String value = null;

          Attribute currentAttribute = currentXMLElement.getAttribute("name");
          if (currentAttribute != null) {

            name = currentAttribute.getValue();

          } else {
            System.out
                .println("warning: configuration data partially invalid: no name attribute at \"conf\" child element "
                    + String.valueOf(elementIndex));
          }
          currentAttribute = currentXMLElement.getAttribute("type");
          if (currentAttribute != null) {

            type = currentAttribute.getValue();

          } else {
            System.out
                .println("warning: configuration data partially invalid: no type attribute at \"conf\" child element "
                    + String.valueOf(elementIndex));
          }
          // an element without text, such as an empty string setting, has no child at all
          Text currentText = currentXMLElement.getChildCount() > 0 ? (Text) currentXMLElement.getChild(0) : null;
          if (currentText != null) {

            value = currentText.getValue();

          } else {
            System.out
                .println("warning: configuration data partially invalid: no data at \"conf\" child element "
                    + String.valueOf(elementIndex));
          }

          // An element missing a name, type or text is skipped after its warnings have been
          // printed.
          if ((name != null) && (type != null) && (value != null)) {
            JETERS_ConfigurationElement newConfigurationElement;

            // Type names are compared without regard to case. A number that doesn't parse throws
            // NumberFormatException out of read, because only ParsingException and IOException are
            // caught.
            if (type.toLowerCase().compareTo("integer") == 0) {
              newConfigurationElement = new JETERS_ConfigurationElement<Integer>(
                  name, Integer.parseInt(value));
            } else if (type.toLowerCase().compareTo("long") == 0) {
              newConfigurationElement = new JETERS_ConfigurationElement<Long>(
                  name, Long.parseLong(value));
            } else if (type.toLowerCase().compareTo("float") == 0) {
              newConfigurationElement = new JETERS_ConfigurationElement<Float>(
                  name, Float.parseFloat(value));
            } else if (type.toLowerCase().compareTo("double") == 0) {
              newConfigurationElement = new JETERS_ConfigurationElement<Double>(
                  name, Double.parseDouble(value));
            } else if (type.toLowerCase().compareTo("string") == 0) {
              newConfigurationElement = new JETERS_ConfigurationElement<String>(
                  name, value);
            } else if (type.toLowerCase().compareTo("boolean") == 0) {
              // Only "0" or "false" in any case gives false. Anything else, including "no", gives
              // true.
              if ((value.compareTo("0") == 0)
                  || (value.toLowerCase().compareTo("false") == 0)) {
                newConfigurationElement = new JETERS_ConfigurationElement<Boolean>(
                    name, false);
              } else // handle anything except "0" or "false" as true
              {
                newConfigurationElement = new JETERS_ConfigurationElement<Boolean>(
                    name, true);
              }

            }
            else {
              // An unknown type name adds no entry to the set.
              newConfigurationElement = null;
            }

            if (newConfigurationElement != null) {
              result.add(newConfigurationElement);
            }

          }

        }
      }

    } catch (ParsingException e) {
      System.out
          .println("warning: a ParsingException occurred reading from file \""
              + path + "\":" + e.toString() + "\"");
    } catch (IOException e) {
      System.out
          .println("warning: a IOException occurred reading from file \"" + path
              + "\":" + e.toString() + "\"");
    }

    return result;
  }

  /**
   * write the given configuration set to the configuration file specified by the
   * given textual ID
   *
   * @param configuration
   *          JETERSConfigurationSet to write (do nothing, if null)
   * @param mainIdentifier
   *          main part of the file name identifier
   * @param secondaryIdentifier
   *          secondary part of the file name identifier, delimited by an "_"
   *          from the main identifier
   */
  public static void write(JETERS_ConfigurationSet configuration,
      String mainIdentifier, String secondaryIdentifier) {

    // A null or empty set writes nothing and leaves an existing file untouched.
    if ((configuration != null) && (configuration.size() > 0)) {

      // create directory if not existing yet
      // data directory ".JETERS" in the user's home directory
      File directory = new File(System.getProperty("user.home")
          + File.separator + ".JETERS");
      if (!directory.exists()) {
        // mkdir creates only the .JETERS level, so the home directory must already exist.
        directory.mkdir();
      }

      // Also true when .JETERS exists as a plain file, in which case nothing is written.
      if (!(directory.isDirectory())) {

        System.out.println("error saving configuration: can't create directory \""
          + directory
          + "\": file with that name exists");
      }
      else {

        // construct path to config file
        String path = directory.getPath() + File.separator
            + mainIdentifier
            + (mainIdentifier.compareTo("") == 0 ? "" : "_")
            + secondaryIdentifier + ".xml";

        // construct new, empty File
        File configurationFile = new File(path);

        // buffer new configuration XML
        Element root = new Element("configuration");

        // add configuration elements
        for (int index = 0; index < configuration.size(); index++) {

          JETERS_ConfigurationElement currentSetting = configuration
              .get(index);

          // Entries with a null name or value are left out of the file.
          if (currentSetting != null && currentSetting.name != null
              && currentSetting.value != null) {

            // put current setting into XML structure

            Element settingElement = new Element("conf"); // child of root

            String settingType = "";
            String settingText = "";

            // Exact class checks map each value to a type name that read understands. Any other
            // class gets an empty type and empty text.
            if (currentSetting.value.getClass() == Integer.class) {
              settingType = "integer";
              settingText = String.valueOf(currentSetting.value);
            } else if (currentSetting.value.getClass() == Long.class) {
              settingType = "long";
              settingText = String.valueOf(currentSetting.value);
            } else if (currentSetting.value.getClass() == Float.class) {
              settingType = "float";
              settingText = String.valueOf(currentSetting.value);
            } else if (currentSetting.value.getClass() == Double.class) {
              settingType = "double";
              settingText = String.valueOf(currentSetting.value);
            } else if (currentSetting.value.getClass() == String.class) {
              settingType = "string";
              settingText = (String) currentSetting.value;
            }
            else if (currentSetting.value.getClass() == Boolean.class) {
            	
            	settingType = "boolean";
            	
				// Booleans are written as "1" and "0", which read maps back to true and false.
				if ((Boolean) currentSetting.value) {
					settingText = "1";					
				}
				else {
				 	settingText = "0";					
				}

            }

            settingElement.addAttribute(new Attribute("name",
                currentSetting.name));
            settingElement.addAttribute(new Attribute("type",
                settingType));
            settingElement.appendChild(settingText);

            // add current setting to the root node
            root.appendChild(settingElement);
          }
        }

        Document doc = new Document(root);
        // write XML structure; the stream from path is closed on failure too
        try (FileOutputStream fileOutput = new FileOutputStream(configurationFile)) {

          // Serializer to write XML file
          Serializer serializer = new Serializer(fileOutput, "UTF-8"); // throws IOException
          serializer.setIndent(4);

          // write current XML data to file
          serializer.write(doc); // throws IOException

        } catch (IOException e) {
        	
          System.out.println("error saving configuration: problem writing to file \"" + path
            + "\": " + e.getMessage());

        }

      }

    }

  }

}
