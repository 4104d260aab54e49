/**
 * Implementations receive the edited text and its edit summary, plus the ui for interaction.
 */
public abstract class JETERS_Output extends JETERS_Component {
	public abstract void output(String text,String summary,JETERS_UI ui);}
