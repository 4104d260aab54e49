/*
 * Runs an interactive text-replacement loop: it loads four pluggable components (UI, input,
 * output, replacer) by class name, splits each input text into snippets, runs the replacer on each
 * snippet, lets the UI confirm the result and passes the joined text to the output component.
 * Component class names come from a stored configuration read in main, and each component's own
 * configuration is looked up under its category and class name when it is instantiated. Before the
 * loop starts, initializeConfigurations writes a default configuration file for every component
 * class it finds that has none. The loop saves this class's configuration at the start of every
 * round and ends when quit is called or the input is null or empty.
 */
import java.io.File;
import java.lang.reflect.Modifier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class JETERS extends JETERS_Component {
	/**
	 * Checked only at the top of each round in run, so calling quit lets the current round finish
	 * before the loop ends.
	 */
	private boolean quit = false;
	public void quit() {
		this.quit = true;
	}

	/**
	 * Fallback class names used by run; setPermanentConfiguration replaces them with String values
	 * found in the stored configuration, and getPermanentConfiguration writes them back under the
	 * same keys.
	 */
	private String defaultComponentClassName_UI = "JETERS_GUI";
	private String defaultComponentClassName_Input = "JETERS_WikiInput";
	private String defaultComponentClassName_Output = "JETERS_UIOutput";
	private String defaultComponentClassName_Replacer = "ComillaReplacer";
	/**
	 * Set only by the setComponentClass_* methods; each one stays null until one of them succeeds.
	 */
	private JETERS_UI component_UI;
	private JETERS_Input component_Input;
	private JETERS_Output component_Output;
	private JETERS_Replacer component_Replacer;

	public JETERS_UI getComponent_UI() {
		return this.component_UI;
	}
	public JETERS_Input getComponent_Input() {
		return this.component_Input;
	}
	public JETERS_Output getComponent_Output() {
		return this.component_Output;
	}
	public JETERS_Replacer getComponent_Replacer() {
		return this.component_Replacer;
	}
	/**
	 * Creates the component through its no-argument constructor and then applies any stored
	 * configuration found under category "UI" and the class's full name.
	 */
	public void setComponentClass_UI(Class<JETERS_UI> componentClass) {
		try {
			// The field is assigned only if construction succeeds, so when newInstance throws, the
			// previously set UI component stays in place.
			this.component_UI = componentClass.newInstance();
			JETERS_ConfigurationSet comp_config = JETERS_ConfigurationXML.read("UI", componentClass.getName());
			// An absent or empty stored configuration is skipped, so the new component keeps
			// whatever settings its constructor gave it.
			if (comp_config != null && comp_config.size() > 0)
				this.component_UI.setPermanentConfiguration(comp_config);
		} catch (InstantiationException e) {
			System.out.println("InstantiationException when setting UI component class: \"" + e.toString() + "\"");
		} catch (IllegalAccessException e) {
			System.out.println("IllegalAccessException when setting UI component class: \"" + e.toString() + "\"");
		}
	}
	/**
	 * Resolves the name with Class.forName and passes the class on only if it implements
	 * JETERS_UI; any other class is ignored without a message.
	 */
	public void setComponentClass_UI(String className) {
		try {
			@SuppressWarnings("unchecked")
			Class<JETERS_UI> componentClass = (Class<JETERS_UI>) Class.forName(className);
			if (componentClass != null && JETERS_UI.class.isAssignableFrom(componentClass))
				this.setComponentClass_UI(componentClass);
		} catch (ClassNotFoundException e) {
			System.out.println("UI component class \"" + className + "\" could not be found: \"" + e.toString() + "\"");
		} catch (ClassCastException e) {
			System.out.println("ClassCastException when getting UI component class \"" + className + "\": \"" + e.toString() + "\"");
		}
	}
	/**
	 * Same steps as the UI version, with the stored configuration read under category "Input".
	 */
	public void setComponentClass_Input(Class<JETERS_Input> componentClass) {
		try {
			this.component_Input = componentClass.newInstance();
			JETERS_ConfigurationSet comp_config = JETERS_ConfigurationXML.read("Input", componentClass.getName());
			if (comp_config != null && comp_config.size() > 0)
				this.component_Input.setPermanentConfiguration(comp_config);
		} catch (InstantiationException e) {
			System.out.println("InstantiationException when setting input component class: \"" + e.toString() + "\"");
		} catch (IllegalAccessException e) {
			System.out.println("IllegalAccessException when setting input component class: \"" + e.toString() + "\"");
		}
	}
	/**
	 * Same lookup as the UI version; a class that does not implement JETERS_Input is ignored.
	 */
	public void setComponentClass_Input(String className) {
		try {
			@SuppressWarnings("unchecked")
			Class<JETERS_Input> componentClass = (Class<JETERS_Input>) Class.forName(className);
			if (componentClass != null && JETERS_Input.class.isAssignableFrom(componentClass))
				this.setComponentClass_Input(componentClass);
		} catch (ClassNotFoundException e) {
			System.out.println("Input component class \"" + className + "\" could not be found: \"" + e.toString() + "\"");
		} catch (ClassCastException e) {
			System.out.println("ClassCastException when getting input component class \"" + className + "\": \"" + e.toString() + "\"");
		}
	}
	/**
	 * Same steps as the UI version, with the stored configuration read under category "Output".
	 */
	public void setComponentClass_Output(Class<JETERS_Output> componentClass) {
		try {
			this.component_Output = componentClass.newInstance();
			JETERS_ConfigurationSet comp_config = JETERS_ConfigurationXML.read("Output", componentClass.getName());
			if (comp_config != null && comp_config.size() > 0)
				this.component_Output.setPermanentConfiguration(comp_config);
		} catch (InstantiationException e) {
			System.out.println("InstantiationException when setting output component class: \"" + e.toString() + "\"");
		} catch (IllegalAccessException e) {
			System.out.println("IllegalAccessException when setting output component class: \"" + e.toString() + "\"");
		}
	}
	public void setComponentClass_Output(String className) {
		try {
			@SuppressWarnings("unchecked")
			Class<JETERS_Output> componentClass = (Class<JETERS_Output>) Class.forName(className);
			if (componentClass != null && JETERS_Output.class.isAssignableFrom(componentClass))
				this.setComponentClass_Output(componentClass);
		} catch (ClassNotFoundException e) {
			System.out.println("Output component class \"" + className + "\" could not be found: \"" + e.toString() + "\"");
		} catch (ClassCastException e) {
			System.out.println("ClassCastException when getting output component class \"" + className + "\": \"" + e.toString() + "\"");
		}
	}
	/**
	 * Same steps as the UI version, with the stored configuration read under category "Replacer".
	 */
	public void setComponentClass_Replacer(Class<JETERS_Replacer> componentClass) {
		try {
			this.component_Replacer = componentClass.newInstance();
			JETERS_ConfigurationSet comp_config = JETERS_ConfigurationXML.read("Replacer", componentClass.getName());
			if (comp_config != null && comp_config.size() > 0)
				this.component_Replacer.setPermanentConfiguration(comp_config);
		} catch (InstantiationException e) {
			System.out.println("InstantiationException when setting replacer component class: \"" + e.toString() + "\"");
		} catch (IllegalAccessException e) {
			System.out.println("IllegalAccessException when setting replacer component class: \"" + e.toString() + "\"");
		}
	}
	public void setComponentClass_Replacer(String className) {
		try {
			@SuppressWarnings("unchecked")
			Class<JETERS_Replacer> componentClass = (Class<JETERS_Replacer>) Class.forName(className);
			if (componentClass != null && JETERS_Replacer.class.isAssignableFrom(componentClass))
				this.setComponentClass_Replacer(componentClass);
		} catch (ClassNotFoundException e) {
			System.out.println("Replacer component class \"" + className + "\" could not be found: \"" + e.toString() + "\"");
		} catch (ClassCastException e) {
			System.out.println("ClassCastException when getting Replacer component class \"" + className + "\": \"" + e.toString() + "\"");
		}
	}
	/**
	 * Returns null rather than an empty array when no matching class is found, so callers must
	 * check for null.
	 */
	public Class<JETERS_UI>[] getAvailableComponentClasses_UI() {
		@SuppressWarnings({ "unchecked", "rawtypes" })
		Class<JETERS_UI>[] ret = (Class<JETERS_UI>[]) getAvailableComponentClasses("UI", JETERS_UI.class);
		return ret;
	}
	public Class<JETERS_Input>[] getAvailableComponentClasses_Input() {
		@SuppressWarnings({ "unchecked", "rawtypes" })
		Class<JETERS_Input>[] ret = (Class<JETERS_Input>[]) getAvailableComponentClasses("Input", JETERS_Input.class);
		return ret;
	}
	public Class<JETERS_Output>[] getAvailableComponentClasses_Output() {
		@SuppressWarnings({ "unchecked", "rawtypes" })
		Class<JETERS_Output>[] ret = (Class<JETERS_Output>[]) getAvailableComponentClasses("Output", JETERS_Output.class);
		return ret;
	}
	public Class<JETERS_Replacer>[] getAvailableComponentClasses_Replacer() {
		@SuppressWarnings("unchecked")
		Class<JETERS_Replacer>[] ret = (Class<JETERS_Replacer>[]) getAvailableComponentClasses("Replacer", JETERS_Replacer.class);
		return ret;
	}
	// scans the working directory for non-abstract classes assignable to programComponentClass
	private Class[] getAvailableComponentClasses(String componentName, Class programComponentClass) {
		// The path is relative, so the listing depends on the process's working directory, and
		// only that directory's own entries are examined.
		File directory = new File("./");
		if (directory.exists() && directory.isDirectory()) {
			String[] fileNames = directory.list();
			// The array starts with one slot per directory entry and shrinks by one on every
			// rejection; index_removed counts rejections, so i - index_removed is always the next
			// free slot.
			Class[] fileClass = new Class[fileNames.length];
			int index_removed = 0;
			for (int i = 0; i < fileNames.length; i++) {
				boolean correctClass = true;
				// The ".class" suffix is stripped so the bare name can be passed to Class.forName;
				// entries with any other name are tried exactly as they are.
				if (fileNames[i].endsWith(".class"))
					fileNames[i] = fileNames[i].substring(0, fileNames[i].length() - 6);
				try {
					fileClass[i - index_removed] = Class.forName(fileNames[i]);
					if (!programComponentClass.isAssignableFrom(fileClass[i - index_removed]))
						correctClass = false;
					else if (Modifier.isAbstract(fileClass[i - index_removed].getModifiers()))
						correctClass = false;
				} catch (ClassNotFoundException e) {
					correctClass = false;
				}
				// Worked example: for entries "A.class", "B.txt", "C.class" where A and C qualify,
				// A goes to slot 0; B fails, the array shrinks to length 2 and slot 0 is copied; C
				// then lands in slot 2 - 1 = 1, giving [A, C].
				if (!correctClass) {
					index_removed += 1;
					Class[] temp_fileClass = fileClass;
					fileClass = new Class[fileNames.length - index_removed];
					// The copy stops at i - index_removed, so a class that loaded but was
					// rejected, and was already stored in the next slot, is dropped here.
					for (int a = 0; a <= i - index_removed; a++)
						fileClass[a] = temp_fileClass[a];
				}
			}
			if (fileClass.length == 0)
				return null;
			else
				return fileClass;
		} else
			return null;
	}

	/**
	 * Splits text into snippets at line breaks while keeping each HTML-style tag pair and each
	 * {{…}} template in one snippet: their inner line breaks are masked as ≑ before splitting and
	 * restored afterwards. Every stage loops until the text stops changing, because a single
	 * replaceAll or replaceFirst cannot handle nested or overlapping matches.
	 */
	private static String[] splitText(String inputText) {

		boolean tags_marked = false;
		while (!tags_marked) {
			String inputText_before = inputText;
			// First of three passes for markup tags: each <name attributes>…</name> pair is
			// rewritten to TAG/GAT markers, repeating until nothing changes, because replaceAll
			// leaves tags inside a matched span untouched. Example: "<a><b>x</b></a>" becomes
			// "TAGaTAG⇨<b>x</b>⇦GATaGAT" on the first pass, and the inner pair is converted on the
			// second.
			Pattern nestedTag = Pattern.compile("<(([^/>\\s]+)(?:\\s[^/>]*)?)>(.*?)<(/\\2)>",Pattern.MULTILINE | Pattern.DOTALL);
			Matcher nestedTagMatcher = nestedTag.matcher(inputText);
			inputText = nestedTagMatcher.replaceAll("TAG$1TAG⇨$3⇦GAT$1GAT");
			if (inputText.compareTo(inputText_before) == 0)
				tags_marked = true;
		}

		boolean tagLineBreaks_masked = false;
		while (!tagLineBreaks_masked) {
			String inputText_before = inputText;
			// Replaces one line break at a time inside a marked tag with ≑, so the paragraph pass
			// later does not split a tag's content into separate snippets. The content may hold
			// nested markers but not the tag's own closing marker, so a break after that tag's end
			// is not affected.
			Pattern tagLineBreak = Pattern.compile("TAG([^>⇨⇦]+)TAG⇨((?:(?!⇦GAT\\1GAT).)*?)\n((?:(?!⇦GAT\\1GAT).)*?)⇦GAT\\1GAT",Pattern.MULTILINE | Pattern.DOTALL);
			Matcher tagLineBreakMatcher = tagLineBreak.matcher(inputText);
			inputText = tagLineBreakMatcher.replaceFirst("TAG$1TAG⇨$2≑$3⇦GAT$1GAT");
			if (inputText.compareTo(inputText_before) == 0)
				tagLineBreaks_masked = true;
		}

		boolean tags_restored = false;
		while (!tags_restored) {
			String inputText_before = inputText;
			// Turns the markers back into <name attributes>…</name>. No DOTALL is needed because
			// line breaks inside tags are already ≑, and the group excludes line breaks so a marker
			// cannot pair across lines.
			Pattern tag = Pattern.compile("TAG(([^\n>⇨⇦\\s]+)[^\n>⇨⇦]*)TAG⇨(.*?)⇦GAT\\1GAT",Pattern.MULTILINE);
			Matcher tagMatcher = tag.matcher(inputText);
			// The closing tag uses only the name group, so "TAGa href=xTAG⇨y⇦GATa href=xGAT"
			// becomes "<a href=x>y</a>".
			inputText = tagMatcher.replaceFirst("<$1>$3</$2>");
			if (inputText.compareTo(inputText_before) == 0)
				tags_restored = true;
		}

		boolean templates_marked = false;
		while (!templates_marked) {
			String inputText_before = inputText;
			// The content may not contain '}', so only the innermost {{…}} matches. Outer
			// templates match on later passes once their inner ones are markers. Example:
			// "{{a|{{b}}}}" becomes "{{a|TEMPLATE⇨b⇦ETALPMET}}" and then both levels are markers.
			// Line breaks in the content become ≑ here, where inner templates are already
			// markers, because a pattern cannot pair nested markers to find them later.
			Pattern nestedTemplate = Pattern.compile("\\{\\{([^\\}]*?)\\}\\}",Pattern.MULTILINE | Pattern.DOTALL);
			Matcher nestedTemplateMatcher = nestedTemplate.matcher(inputText);
			inputText = nestedTemplateMatcher.replaceAll(match -> Matcher.quoteReplacement("TEMPLATE⇨" + match.group(1).replace("\n", "≑") + "⇦ETALPMET"));
			if (inputText.compareTo(inputText_before) == 0)
				templates_marked = true;
		}

		boolean templateLineBreaks_masked = false;
		while (!templateLineBreaks_masked) {
			String inputText_before = inputText;
			// Same newline masking as for tags, applied to template content. The pass above has
			// masked them already, so this finds none left.
			Pattern templateLineBreak = Pattern.compile("TEMPLATE⇨([^⇦]*)\n([^⇦]*)⇦ETALPMET",Pattern.MULTILINE | Pattern.DOTALL);
			Matcher templateLineBreakMatcher = templateLineBreak.matcher(inputText);
			inputText = templateLineBreakMatcher.replaceFirst("TEMPLATE⇨$1≑$2⇦ETALPMET");
			if (inputText.compareTo(inputText_before) == 0)
				templateLineBreaks_masked = true;
		}

		boolean templates_restored = false;
		while (!templates_restored) {
			String inputText_before = inputText;
			// The lazy match pairs the first opening marker with the first closing marker; for
			// "TEMPLATE⇨a|TEMPLATE⇨b⇦ETALPMET⇦ETALPMET" the first pass gives
			// "{{a|TEMPLATE⇨b}}⇦ETALPMET" and the second gives "{{a|{{b}}}}", so nesting comes out
			// right.
			Pattern template = Pattern.compile("TEMPLATE⇨(.*?)⇦ETALPMET",Pattern.MULTILINE | Pattern.DOTALL);
			Matcher templateMatcher = template.matcher(inputText);
			inputText = templateMatcher.replaceFirst("{{$1}}");
			if (inputText.compareTo(inputText_before) == 0)
				templates_restored = true;
		}

		boolean paragraphs_separated = false;
		while (!paragraphs_separated) {
			String inputText_before = inputText;
			// A line break becomes a snippet separator unless the character before it is '=' or
			// the character after it is '*'. Both neighbours are consumed, so "x\ny\nz" becomes
			// "x⇦※⇨y\nz" on the first pass and needs a second pass for the break after y.
			Pattern paragraph = Pattern.compile("([^=])(?:\n|\r\n|\r|\u0085|\u2028|\u2029)([^*])",Pattern.MULTILINE);
			Matcher paragraphMatcher = paragraph.matcher(inputText);
			String inputText_interm = paragraphMatcher.replaceAll("$1⇦\u203B⇨$2");
			// Catches a line break at the start of a line that has no preceding character for the
			// pattern above to consume, such as one at the very start of the text.
			Pattern firstParagraph = Pattern.compile("^(?:\n|\r\n|\r|\u0085|\u2028|\u2029)([^*])",Pattern.MULTILINE);
			Matcher firstParagraphMatcher = firstParagraph.matcher(inputText_interm);
			inputText = firstParagraphMatcher.replaceAll("⇦\u203B⇨$1");
			if (inputText.compareTo(inputText_before) == 0)
				paragraphs_separated = true;
		}
		
		// Masked breaks are restored only after separation, so tag and template content keeps its
		// line breaks inside a single snippet.
		Pattern maskedLineBreak = Pattern.compile("≑");
		Matcher maskedLineBreakMatcher = maskedLineBreak.matcher(inputText);
		inputText = maskedLineBreakMatcher.replaceAll("\n");

		Pattern textSnippet = Pattern.compile("⇦\u203B⇨");
		// Pattern.split drops trailing empty strings but keeps empty snippets between adjacent
		// separators, such as those produced by blank lines.
		String [] textSnippets = textSnippet.split(inputText);
		return textSnippets;
	}
	/**
	 * Creates a default configuration file for this class and for every component class found on
	 * disk that has none, without overwriting any configuration that already has entries.
	 */
	private void initializeConfigurations() {

		JETERS_ConfigurationSet permanentConfiguration_JETERS = JETERS_ConfigurationXML.read("", "JETERS");
		// When nothing is stored yet, the values currently held, either those read in main or the
		// built-in defaults, are written as the initial file.
		if (permanentConfiguration_JETERS == null || permanentConfiguration_JETERS.size() <= 0)
			JETERS_ConfigurationXML.write(this.getPermanentConfiguration(), "", "JETERS");

		// Each class found is instantiated here only to obtain its default configuration; that
		// instance is not kept as the active component.
		Class[] availableUIClasses = getAvailableComponentClasses_UI();
		for (int i = 0; availableUIClasses != null && i < availableUIClasses.length; i++) {
			@SuppressWarnings({ "unchecked", "rawtypes" })
			Class<JETERS_UI> component = availableUIClasses[i];
			String componentName = component.getName();
			JETERS_ConfigurationSet component_config = JETERS_ConfigurationXML.read("UI", componentName);
			if (component_config == null || component_config.size() <= 0) {
				try {
					JETERS_ConfigurationXML.write((component.newInstance()).getPermanentConfiguration(), "UI", componentName);
				} catch (InstantiationException e) {
					System.out.println("warning: creating default configuration file failed due to InstantiationException: \"" + e.toString() + "\"");
				} catch (IllegalAccessException e) {
					System.out.println("warning: creating default configuration file failed due to IllegalAccessException: \"" + e.toString() + "\"");
				}
			}
		}

		// Same as the UI loop, for input components stored under category "Input".
		Class[] availableInputClasses = getAvailableComponentClasses_Input();
		for (int i = 0; availableInputClasses != null && i < availableInputClasses.length; i++) {
			@SuppressWarnings({ "unchecked", "rawtypes" })
			Class<JETERS_Input> component = availableInputClasses[i];
			String componentName = component.getName();
			JETERS_ConfigurationSet component_config = JETERS_ConfigurationXML.read("Input", componentName);
			if (component_config == null || component_config.size() <= 0) {
				try {
					JETERS_ConfigurationXML.write((component.newInstance()).getPermanentConfiguration(), "Input", componentName);
				} catch (InstantiationException e) {
					System.out.println("warning: creating default configuration file failed due to InstantiationException: \"" + e.toString() + "\"");
				} catch (IllegalAccessException e) {
					System.out.println("warning: creating default configuration file failed due to IllegalAccessException: \"" + e.toString() + "\"");
				}
			}
		}

		// Same as the UI loop, for output components stored under category "Output".
		Class[] availableOutputClasses = getAvailableComponentClasses_Output();
		for (int i = 0; availableOutputClasses != null && i < availableOutputClasses.length; i++) {
			@SuppressWarnings({ "unchecked", "rawtypes" })
			Class<JETERS_Output> component = availableOutputClasses[i];
			String componentName = component.getName();
			JETERS_ConfigurationSet component_config = JETERS_ConfigurationXML.read("Output", componentName);
			if (component_config == null || component_config.size() <= 0) {
				try {
					JETERS_ConfigurationXML.write((component.newInstance()).getPermanentConfiguration(), "Output", componentName);
				} catch (InstantiationException e) {
					System.out.println("warning: creating default configuration file failed due to InstantiationException: \"" + e.toString() + "\"");
				} catch (IllegalAccessException e) {
					System.out.println("warning: creating default configuration file failed due to IllegalAccessException: \"" + e.toString() + "\"");
				}
			}
		}

		// Same as the UI loop, for replacer components stored under category "Replacer".
		Class[] availableReplacerClasses = getAvailableComponentClasses_Replacer();
		for (int i = 0; availableReplacerClasses != null && i < availableReplacerClasses.length; i++) {
			@SuppressWarnings({ "unchecked", "rawtypes" })
			Class<JETERS_Replacer> component = availableReplacerClasses[i];
			String componentName = component.getName();
			JETERS_ConfigurationSet component_config = JETERS_ConfigurationXML.read("Replacer", componentName);
			if (component_config == null || component_config.size() <= 0) {
				try {
					JETERS_ConfigurationXML.write((component.newInstance()).getPermanentConfiguration(), "Replacer", componentName);
				} catch (InstantiationException e) {
					System.out.println("warning: creating default configuration file failed due to InstantiationException: \"" + e.toString() + "\"");
				} catch (IllegalAccessException e) {
					System.out.println("warning: creating default configuration file failed due to IllegalAccessException: \"" + e.toString() + "\"");
				}
			}
		}
	}
	/**
	 * The configuration files are prepared first, so the components created next can find their
	 * stored settings when they are constructed.
	 */
	private void run(String[] args) {
		this.initializeConfigurations();

		String inputText;
		this.setComponentClass_UI(this.defaultComponentClassName_UI);
		this.setComponentClass_Input(this.defaultComponentClassName_Input);
		this.setComponentClass_Output(this.defaultComponentClassName_Output);
		this.setComponentClass_Replacer(this.defaultComponentClassName_Replacer);
		// Called only after all four components are set, since the UI receives this object and can
		// reach them through the getters.
		this.component_UI.presentHomeView(this);

		while (!this.quit) {
			// Saved at the start of every round, so default class names changed during the
			// previous round are kept.
			JETERS_ConfigurationXML.write(this.getPermanentConfiguration(), "", "JETERS");

			inputText = this.component_Input.input(this.component_UI);
			// Either null or an empty string ends the loop, and the output component is not called
			// for that round.
			if (inputText == null || inputText.compareTo("") == 0) {
				System.out.println("Could not receive text. Closing...");
				this.quit = true;
			} else {
				// The processing loops accept any number of replacers; currently the array holds
				// only the active one.
				JETERS_Replacer[] replacers = {this.component_Replacer};
				String[] textSnippets = splitText(inputText);
				String outputText = new String();
				for (int i = 0; i < textSnippets.length; i++) {
					String replacedText = textSnippets[i];
					String filterDescription = new String();
					// Replacers run as a chain, each receiving the previous one's result, and
					// their descriptions are concatenated in the same order.
					for (int z = 0; z < replacers.length; z++) {
						replacedText = replacers[z].performReplacements(replacedText);
						filterDescription += replacers[z].getDescription();
					}
					// The UI sees the original snippet and the replaced one, and whatever string
					// it returns is what goes into the output.
					outputText += this.component_UI.confirmChanges(textSnippets[i],replacedText,filterDescription);
					// Snippets are joined with a single "\n" and no break is added after the last
					// one; for example, three snippets produce two added breaks.
					if (i < textSnippets.length - 1)
						outputText += "\n";
				}
				
				// Summaries are collected once, after every snippet has been processed, and passed
				// to the output along with the text.
				String replacerSummary = new String();
				for (int z = 0; z < replacers.length; z++) {
					replacerSummary += replacers[z].getSummary();
				}
				
				this.component_Output.output(outputText,replacerSummary,this.component_UI);
			}
		}
	}
	public static void main(String[] args) {
		JETERS jeters = new JETERS();
		// The stored configuration is applied before run, so its class names replace the built-in
		// defaults both for the file written during initialization and for the components created
		// afterwards.
		jeters.setPermanentConfiguration(JETERS_ConfigurationXML.read("", "JETERS"));
		jeters.run(args);
	}
	/**
	 * provides a method to let the component know which configuration it should initially use
	 * @param permanentConfiguration the configuration that the component shall be initialized with
	 */
	@Override
	public void setPermanentConfiguration(JETERS_ConfigurationSet permanentConfiguration) {
		// A null set changes nothing; each missing key prints a warning and leaves that default in
		// place.
		if (permanentConfiguration != null) {
			try {
				JETERS_ConfigurationElement componentConfig = permanentConfiguration.get("defaultComponentUI");
				// Only a String value is accepted; a value of any other type leaves the current
				// class name unchanged without a warning.
				if (componentConfig.value.getClass() == String.class)
					this.defaultComponentClassName_UI = (String) componentConfig.value;
			} catch (JETERS_ConfigurationSet.NotAvailableException e) {
				System.out.println("warning: no defaultComponentUI specified");
			}
			try {
				JETERS_ConfigurationElement componentConfig = permanentConfiguration.get("defaultComponentInput");
				if (componentConfig.value.getClass() == String.class)
					this.defaultComponentClassName_Input = (String) componentConfig.value;
			} catch (JETERS_ConfigurationSet.NotAvailableException e) {
				System.out.println("warning: no defaultComponentInput specified");
			}
			try {
				JETERS_ConfigurationElement componentConfig = permanentConfiguration.get("defaultComponentOutput");
				if (componentConfig.value.getClass() == String.class)
					this.defaultComponentClassName_Output = (String) componentConfig.value;
			} catch (JETERS_ConfigurationSet.NotAvailableException e) {
				System.out.println("warning: no defaultComponentOutput specified");
			}
			try {
				JETERS_ConfigurationElement componentConfig = permanentConfiguration.get("defaultComponentReplacer");
				if (componentConfig.value.getClass() == String.class)
					this.defaultComponentClassName_Replacer = (String) componentConfig.value;
			} catch (JETERS_ConfigurationSet.NotAvailableException e) {
				System.out.println("warning: no defaultComponentReplacer specified");
			}
		}
	}
	/**
	 * gets the current permanent configuration of this JETERS_Component
	 * @return the configSet that contains all constant configuration parameters of this JETERS_Component
	 */
	@Override
	public JETERS_ConfigurationSet getPermanentConfiguration() {
		// The keys match the ones read by setPermanentConfiguration, so a set written from here
		// and read back restores the same four class names.
		JETERS_ConfigurationElement[] elementSet = {new JETERS_ConfigurationElement<String>("defaultComponentUI", this.defaultComponentClassName_UI), new JETERS_ConfigurationElement<String>("defaultComponentInput", this.defaultComponentClassName_Input), new JETERS_ConfigurationElement<String>("defaultComponentOutput", this.defaultComponentClassName_Output), new JETERS_ConfigurationElement<String>("defaultComponentReplacer", this.defaultComponentClassName_Replacer)};
		return new JETERS_ConfigurationSet(elementSet);
	}
	@Override
	public JETERS_ConfigurationSet changePermanentConfiguration(JETERS_UI ui) {
		return this.getPermanentConfiguration();
	}
}
