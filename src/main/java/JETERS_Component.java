/**
 * abstract superclass for all components of the JETERS project, which can possibly
 * need permanent configuration. This includes UIs, inputs, outputs and the JETERS_Engine.
 *
 */
public abstract class JETERS_Component {

  /**
   * By default the component ignores configuration.
   */
  public void setPermanentConfiguration(JETERS_ConfigurationSet configuration) {

    // the default implementation does just nothing

  }

  /**
   * Null means the component has no configuration to save.
   */
  public JETERS_ConfigurationSet getPermanentConfiguration() {

    // the default implementation returns null
    return null;

  }

  /**
   * Null means there is nothing to change.
   */
  public JETERS_ConfigurationSet changePermanentConfiguration(JETERS_UI ui) {

    // the default implementation returns null
    return null;

  }

}
