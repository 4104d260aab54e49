/**
 * Abstract component whose input method returns a String, given the ui for prompting.
 */
public abstract class JETERS_Input extends JETERS_Component {
	public abstract String input(JETERS_UI ui);}
