/**
 * Implementations receive the text before and after editing, plus the ui for interaction.
 */
public abstract class JETERS_Output extends JETERS_Component {
	public abstract void output(String oldText,String newText,JETERS_UI ui);}
