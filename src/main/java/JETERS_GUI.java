/*
 * Swing implementation of JETERS_UI for choosing the input, output and replacer classes, approving
 * or rejecting a text change, and answering typed requests. Each interaction builds its widgets,
 * then blocks the calling thread in a 100 ms sleep loop that polls the shared GUIListener for a
 * button command. Because the loop waits for clicks that the Swing event thread delivers, these
 * methods must not run on that thread. confirmChanges narrows both texts with
 * removeUnchangedParts, marks differing words with markChanges and renders the marks as coloured
 * HTML. The showToolTips setting, loaded and saved through the configuration methods, decides
 * whether widgets built afterwards get tooltips.
 */
import java.awt.Adjustable;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

class JETERS_GUI extends JETERS_UI {

	/**
	 * Records button clicks for the polling loops in confirmChanges and request. Only the most
	 * recent command is kept, so a second click before the next poll replaces the first. The
	 * event thread sets it and the polling thread reads and clears it, so both do so synchronized.
	 */
	private class GUIListener implements ActionListener,AdjustmentListener {
		/**
		 * Holds the command string of the latest unconsumed click, or null when none is pending.
		 */
		private String	lastActionCommand= null;

		public void adjustmentValueChanged(AdjustmentEvent aev) {
			Adjustable adjustable= aev.getAdjustable();
			if(adjustable.getClass().getName().compareTo("JFrame")==0) {
				((JFrame)adjustable).repaint();}}

		public synchronized void actionPerformed(ActionEvent aev) {
			lastActionCommand= aev.getActionCommand();}

		public synchronized boolean hasNewActionCommand() {
			return(lastActionCommand!=null);}

		/**
		 * Reading and clearing happen under one lock, so a click that arrives meanwhile is kept
		 * for the next poll rather than dropped.
		 */
		public synchronized String getNextActionCommand() {
			String data= lastActionCommand;
			lastActionCommand= null;
			return(data);}}

	/**
	 * Created anew by each multi-field request call; confirmChanges attaches its Yes and No
	 * buttons to whichever instance the last such call left here.
	 */
	private GUIListener	listener;
	/**
	 * Opened by the constructor; confirmChanges puts its panel into it and request parents its
	 * yes/no dialog on it.
	 */
	private JFrame		mainFrame;
	/**
	 * Built by the first confirmChanges, then emptied and refilled on later calls.
	 */
	private JPanel		mainPanel;

	/**
	 * Strips whole sentences (cut at a '.' plus the whitespace after it) that both texts share,
	 * first at the start and then at the end, and returns {old, new}. Example: "A. B. C." and "A.
	 * X. C." lose the common "A. " in front, leaving "B. C." and "X. C."; then they lose the
	 * common " C." after the second-to-last dot, leaving "B." and "X.".
	 */
	private static String[] removeUnchangedParts(String oldT,String newT) {
		boolean terminated= false;
		while(!terminated) {
			int indexOld= oldT.indexOf('.');
			int indexNew= newT.indexOf('.');
			// A dot at index 0 or no dot at all ends the leading pass, since indexOf then gives 0
			// or -1.
			if(indexOld>0 && indexNew>0) {
				int indexOld2= indexOld+1;
				// Skips whitespace after the dot but stops at the last character, so the prefix
				// compared never swallows the whole text.
				while(indexOld2+1<oldT.length() && Character.isWhitespace(oldT.charAt(indexOld2))) {indexOld2++;}
				int indexNew2= indexNew+1;
				while(indexNew2+1<newT.length() && Character.isWhitespace(newT.charAt(indexNew2))) {indexNew2++;}
				// Prefixes must match exactly, including the amount of whitespace after the dot.
				if(oldT.substring(0,indexOld2).compareTo(newT.substring(0,indexNew2))==0) {
					oldT= oldT.substring(indexOld2);
					newT= newT.substring(indexNew2);}
				else {
					terminated= true;}}
			else {
				terminated= true;}}
		terminated= false;
		while(!terminated) {
			int indexOldEnd= oldT.lastIndexOf('.');
			int indexNewEnd= newT.lastIndexOf('.');
			// The tail compared is everything after the second-to-last dot; with fewer than two
			// dots lastIndexOf yields -1 and the pass ends.
			int indexOldStart= oldT.lastIndexOf('.',indexOldEnd-1);
			int indexNewStart= newT.lastIndexOf('.',indexNewEnd-1);
			if(indexOldStart>0 && indexNewStart>0) {
				if(oldT.substring(indexOldStart+1).compareTo(newT.substring(indexNewStart+1))==0) {
					// Cutting just after the earlier dot keeps that dot, so the remainder still
					// ends in a dot for the next round.
					oldT= oldT.substring(0,indexOldStart+1);
					newT= newT.substring(0,indexNewStart+1);}
				else {
					terminated= true;}}
			else {
				terminated= true;}}
		String[] output= new String[2];
		output[0]= oldT;
		output[1]= newT;
		return output;}

	/**
	 * Splits each text into alternating runs of word characters and of separators (whitespace or
	 * '|'), then matches old words against new tokens in order. Each run of unmatched tokens is
	 * wrapped in markOpen/markClose, and the result is returned as {old, new}. Example with marks
	 * [ and ]: "a b c" and "a x c" tokenize to [a, " ", b, " ", c] and [a, " ", x, " ", c]. a and
	 * c match, and so does the equal space before c, giving "a[ b] c" and "a[ x] c".
	 */
	private static String[] markChanges(String oldT,String newT,String markOpen,String markClose) {
		String[] output= new String[2];
		int oldLength= ((oldT!=null)?oldT.length():0);
		int newLength= ((newT!=null)?newT.length():0);
		if(oldLength!=0 && newLength!=0) {
			Vector<String> oldTokens= new Vector<String>();
			boolean isWord= !(Character.isWhitespace(oldT.charAt(0)) || oldT.charAt(0)=='|');
			// remembers whether the old text starts with a word token
			boolean oldStartsWithWord= isWord;
			// Seeding this with the first character's kind keeps an empty token from being emitted
			// before the first run.
			boolean previousIsWord= isWord;
			String newToken= new String();
			for(int i=0;i<oldLength;i++) {
				Character currentChar= oldT.charAt(i);
				// '|' counts as a separator like whitespace, so it never becomes part of a word
				// token.
				if(Character.isWhitespace(currentChar) || currentChar=='|') {
					isWord= false;}
				else {
					isWord= true;}
				if(isWord) {
					if(!previousIsWord) {
						oldTokens.add(newToken);
						newToken= new String();
						previousIsWord= true;}}
				else {
					if(previousIsWord) {
						oldTokens.add(newToken);
						newToken= new String();
						previousIsWord= false;}}
				// Every character lands in some token, so joining the tokens rebuilds the text
				// exactly.
				newToken+= currentChar;}
			// Flushes the final run, which the loop only emits on a change of kind.
			oldTokens.add(newToken);
			Vector<String> newTokens= new Vector<String>();
			isWord= !(Character.isWhitespace(newT.charAt(0)) || newT.charAt(0)=='|');
			previousIsWord= isWord;
			newToken= new String();
			for(int i=0;i<newLength;i++) {
				Character currentChar= newT.charAt(i);
				if(Character.isWhitespace(currentChar) || currentChar=='|') {
					isWord= false;}
				else {
					isWord= true;}
				if(isWord) {
					if(!previousIsWord) {
						newTokens.add(newToken);
						newToken= new String();
						previousIsWord= true;}}
				else {
					if(previousIsWord) {
						newTokens.add(newToken);
						newToken= new String();
						previousIsWord= false;}}
				newToken+= currentChar;}
			newTokens.add(newToken);
			int oldTokenCount= oldTokens.size();
			int newTokenCount= newTokens.size();
			boolean[] oldTokenHandled= new boolean[oldTokenCount];
			for(int i=0;i<oldTokenCount;i++) {oldTokenHandled[i]= false;}
			boolean[] newTokenHandled= new boolean[newTokenCount];
			for(int i=0;i<newTokenCount;i++) {newTokenHandled[i]= false;}
			int searchStart= 0;
			// Tokens alternate, so starting at 0 or 1 and stepping by 2 visits only the old word
			// tokens.
			int oldTokenIndex= ((oldStartsWithWord)?0:1);
			// Each old word takes the first equal new token at or after searchStart, so matches
			// keep their order. Once searchStart reaches the end, every remaining old word stays
			// unmatched.
			while(oldTokenIndex<oldTokenCount && searchStart<newTokenCount) {
				boolean found= false;
				int newTokenIndex= searchStart;
				while(!found && newTokenIndex<newTokenCount) {
					if(oldTokens.get(oldTokenIndex).compareTo(newTokens.get(newTokenIndex))==0) {
						found= true;
						oldTokenHandled[oldTokenIndex]= true;
						newTokenHandled[newTokenIndex]= true;
						// The separator just before a matched word is left unmarked only when both
						// texts have the same separator there.
						if(oldTokenIndex>0 && newTokenIndex>0) {
							if(oldTokens.get(oldTokenIndex-1).compareTo(newTokens.get(newTokenIndex-1))==0) {
								oldTokenHandled[oldTokenIndex-1]= true;
								newTokenHandled[newTokenIndex-1]= true;}}}
					newTokenIndex++;}
				if(found) {
					// Only a hit advances searchStart; an old word with no partner leaves the
					// search window unchanged.
					searchStart= newTokenIndex;}
				oldTokenIndex+= 2;}
			output[0]= new String();
			// Consecutive unmatched tokens share one pair of marks because a mark is opened only
			// when none is open.
			boolean isOutsideMarks= true;
			for(int i=0;i<oldTokenCount;i++) {
				if(!oldTokenHandled[i] && isOutsideMarks) {
					output[0]+= markOpen;
					isOutsideMarks= false;}
				else if(oldTokenHandled[i] && !isOutsideMarks) {
					output[0]+= markClose;
					isOutsideMarks= true;}
				output[0]+= oldTokens.get(i);}
			if(!isOutsideMarks) {
				output[0]+= markClose;}
			output[1]= new String();
			isOutsideMarks= true;
			for(int i=0;i<newTokenCount;i++) {
				if(!newTokenHandled[i] && isOutsideMarks) {
					output[1]+= markOpen;
					isOutsideMarks= false;}
				else if(newTokenHandled[i] && !isOutsideMarks) {
					output[1]+= markClose;
					isOutsideMarks= true;}
				output[1]+= newTokens.get(i);}
			if(!isOutsideMarks) {
				output[1]+= markClose;}}
		else if(oldLength==0) {
			if(newLength==0) {
				output[0]= markOpen+markClose;
				output[1]= markOpen+markClose;}
			else {
				output[0]= markOpen+markClose;
				output[1]= markOpen+newT+markClose;}}
		else {
			output[0]= markOpen+oldT+markClose;
			output[1]= markOpen+markClose;}
		return output;}

	@Override
	public void presentHomeView(JETERS jeters) {
		Class[] inputClasses= jeters.getAvailableComponentClasses_Input();
		Class[] outputClasses= jeters.getAvailableComponentClasses_Output();
		Class[] replacerClasses= jeters.getAvailableComponentClasses_Replacer();
		if(inputClasses!=null && outputClasses!=null && replacerClasses!=null) {
			JETERS_UIRequest[] requests= new JETERS_UIRequest[3];
			String[] inputClassNames= new String[inputClasses.length];
			for(int i=0;i<inputClasses.length;i++) {
				inputClassNames[i]= inputClasses[i].getName();
				// Drops the 7-character "JETERS_" prefix for display only; the class array still
				// holds the class itself.
				if(inputClassNames[i].startsWith("JETERS_")) {inputClassNames[i]= inputClassNames[i].substring(7);}}
			requests[0]= new JETERS_UIRequest_Selection(inputClassNames,"input class:","select the class you want to use for receiving the editable text");
			String[] outputClassNames= new String[outputClasses.length];
			for(int i=0;i<outputClasses.length;i++) {
				outputClassNames[i]= outputClasses[i].getName();
				if(outputClassNames[i].startsWith("JETERS_")) {outputClassNames[i]= outputClassNames[i].substring(7);}}
			requests[1]= new JETERS_UIRequest_Selection(outputClassNames,"output class:","select the class you want to use for receiving the editable text");
			String[] replacerClassNames= new String[replacerClasses.length];
			for(int i=0;i<replacerClasses.length;i++) {
				replacerClassNames[i]= replacerClasses[i].getName();
				if(replacerClassNames[i].startsWith("JETERS_")) {replacerClassNames[i]= replacerClassNames[i].substring(7);}}
			requests[2]= new JETERS_UIRequest_Selection(replacerClassNames,"replacer class:","select the class you want to use for receiving the editable text");
			JETERS_UIReply[] replies= this.request(requests);
			// The selected index of each list picks the class at the same index.
			jeters.setComponentClass_Input(inputClasses[((JETERS_UIReply_Integer)replies[0]).replyValue]);
			jeters.setComponentClass_Output(outputClasses[((JETERS_UIReply_Integer)replies[1]).replyValue]);
			jeters.setComponentClass_Replacer(replacerClasses[((JETERS_UIReply_Integer)replies[2]).replyValue]);}
		else {
			System.out.println("Error loading available components"+((inputClasses==null)?" - input":"")+((outputClasses==null)?" - output":"")+((replacerClasses==null)?" - replacer":""));}}

	@Override
	public String confirmChanges(String oldText,String newText,String changesDescription) {
		if(newText.compareTo(oldText)==0 || changesDescription.compareTo("")==0) {
			return newText;}
		else {
			String[] cutDown= removeUnchangedParts(oldText,newText);
			String[] markedTexts= markChanges(cutDown[0],cutDown[1],"\u22D9","\u22D8");
			for(int i=0;i<markedTexts.length;i++) {
				// '&' is escaped first so the ampersands of the entities added next are not
				// escaped again.
				markedTexts[i]= Pattern.compile("&").matcher(markedTexts[i]).replaceAll("&amp;");
				markedTexts[i]= Pattern.compile("\"").matcher(markedTexts[i]).replaceAll("&quot;");
				markedTexts[i]= Pattern.compile("<").matcher(markedTexts[i]).replaceAll("&lt;");
				markedTexts[i]= Pattern.compile(">").matcher(markedTexts[i]).replaceAll("&gt;");
				String colorText= "white";
				String colorMark= ((i==0)?"red":"blue");
				// The greedy first group makes each match use the last mark pair in the text;
				// DOTALL lets the groups span line breaks.
				Pattern p= Pattern.compile("(.*)\u22D9([^\u22D8]*)\u22D8(.*)",Pattern.DOTALL+Pattern.MULTILINE);
				// Each replaceFirst turns one mark pair into a font tag, working backwards; when
				// no pair is left the text stays equal and the loop ends.
				while(true) {
					Matcher m= p.matcher(markedTexts[i]);
					String previous= markedTexts[i];
					markedTexts[i]= m.replaceFirst("$1<font color="+colorText+" bgcolor="+colorMark+">$2</font>$3");
					if(markedTexts[i].compareTo(previous)==0) {
						break;}}}
			if(mainPanel!=null) {
				mainPanel.removeAll();}
			else {
				mainPanel= new JPanel();}
			GridBagLayout mainGBL= new GridBagLayout();
			mainPanel.setLayout(mainGBL);
			mainFrame.add(mainPanel);
			mainFrame.setSize(600,400);
			JLabel labelChangesHeader= new JLabel("changes:");
			if(showToolTips) {labelChangesHeader.setToolTipText("Enumeration of all relevant differences between the old and the new version.");}
			GridBagConstraints gbc= new GridBagConstraints();
			gbc.gridx= 0;
			gbc.gridy= 0;
			// Every row spans the same five columns, so labels, field and text panes line up in
			// one column.
			gbc.gridwidth= 5;
			gbc.anchor= GridBagConstraints.WEST;
			mainGBL.setConstraints(labelChangesHeader,gbc);
			mainPanel.add(labelChangesHeader);
			JTextField editChanges= new JTextField(changesDescription,50);
			if(showToolTips) {editChanges.setToolTipText("Enumeration of all relevant differences between the old and the new version.");}
			gbc= new GridBagConstraints();
			gbc.gridx= 0;
			gbc.gridy= 1;
			gbc.gridwidth= 5;
			gbc.anchor= GridBagConstraints.WEST;
			gbc.fill= GridBagConstraints.BOTH;
			mainGBL.setConstraints(editChanges,gbc);
			mainPanel.add(editChanges);
			JLabel labelOldVersionHeader= new JLabel("old version:");
			if(showToolTips) {labelOldVersionHeader.setToolTipText("The old (unchanged) version of the text. Differences to the new version are marked red.");}
			gbc= new GridBagConstraints();
			gbc.gridx= 0;
			gbc.gridy= 2;
			gbc.gridwidth= 5;
			gbc.anchor= GridBagConstraints.WEST;
			mainGBL.setConstraints(labelOldVersionHeader,gbc);
			mainPanel.add(labelOldVersionHeader);
			JEditorPane editOld= new JEditorPane("text/html",markedTexts[0]);
			if(showToolTips) {editOld.setToolTipText("The old (unchanged) version of the text. Differences to the new version are marked red.");}
			JScrollPane scrollOld= new JScrollPane(editOld);
			gbc= new GridBagConstraints();
			gbc.gridx= 0;
			gbc.gridy= 3;
			gbc.gridwidth= 5;
			gbc.anchor= GridBagConstraints.WEST;
			gbc.fill= GridBagConstraints.BOTH;
			// Only the two scroll panes carry weight, so resizing the frame grows the text views,
			// not the labels or buttons.
			gbc.weightx= 1;
			gbc.weighty= 1;
			mainGBL.setConstraints(scrollOld,gbc);
			mainPanel.add(scrollOld);
			JLabel labelNewVersionHeader= new JLabel("new version:");
			if(showToolTips) {labelNewVersionHeader.setToolTipText("The new version of the text. Differences to the old version are marked blue.");}
			gbc= new GridBagConstraints();
			gbc.gridx= 0;
			gbc.gridy= 4;
			gbc.gridwidth= 5;
			gbc.anchor= GridBagConstraints.WEST;
			mainGBL.setConstraints(labelNewVersionHeader,gbc);
			mainPanel.add(labelNewVersionHeader);
			JEditorPane editNew= new JEditorPane("text/html",markedTexts[1]);
			if(showToolTips) {editNew.setToolTipText("The new version of the text. Differences to the old version are marked blue.");}
			JScrollPane scrollNew= new JScrollPane(editNew,JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
			gbc= new GridBagConstraints();
			gbc.gridx= 0;
			gbc.gridy= 5;
			gbc.gridwidth= 5;
			gbc.anchor= GridBagConstraints.WEST;
			gbc.fill= GridBagConstraints.BOTH;
			gbc.weightx= 1;
			gbc.weighty= 1;
			mainGBL.setConstraints(scrollNew,gbc);
			mainPanel.add(scrollNew);
			JLabel labelAsk= new JLabel("accept changes?");
			gbc= new GridBagConstraints();
			gbc.gridx= 0;
			gbc.gridy= 6;
			gbc.gridwidth= 5;
			gbc.anchor= GridBagConstraints.WEST;
			mainGBL.setConstraints(labelAsk,gbc);
			mainPanel.add(labelAsk);
			JButton buttonYes= new JButton("Yes");
			buttonYes.setActionCommand("Action_Yes");
			buttonYes.addActionListener(listener);
			gbc= new GridBagConstraints();
			gbc.gridx= 0;
			gbc.gridy= 7;
			gbc.gridwidth= 1;
			gbc.anchor= GridBagConstraints.CENTER;
			mainGBL.setConstraints(buttonYes,gbc);
			mainPanel.add(buttonYes);
			JButton buttonNo= new JButton("No");
			buttonNo.setActionCommand("Action_No");
			buttonNo.addActionListener(listener);
			gbc= new GridBagConstraints();
			// Column 3 of the five-column grid sets No apart from Yes in column 0.
			gbc.gridx= 3;
			gbc.gridy= 7;
			gbc.gridwidth= 1;
			gbc.anchor= GridBagConstraints.CENTER;
			mainGBL.setConstraints(buttonNo,gbc);
			mainPanel.add(buttonNo);
			mainFrame.repaint();
			mainFrame.setVisible(true);
			mainFrame.repaint();
			boolean returned= false;
			boolean acceptChanges= false;
			// Commands other than Action_Yes and Action_No are consumed and ignored.
			while(!returned) {
				try {
					// An interrupt only cuts one sleep short; polling continues.
					Thread.sleep(100);}
				catch(InterruptedException e) {}
				if(listener.hasNewActionCommand()) {
					String lastAction= listener.getNextActionCommand();
					if(lastAction.compareTo("Action_Yes")==0) {
						returned= true;
						acceptChanges= true;}
					else if(lastAction.compareTo("Action_No")==0) {
						returned= true;
						acceptChanges= false;}}}
			if(acceptChanges==true) {
				return newText;}
			else {
				return oldText;}}}

	/**
	 * Opens a small visible frame at once; closing it ends the whole program through
	 * EXIT_ON_CLOSE.
	 */
	public JETERS_GUI() {
		mainFrame= new JFrame("JETERS");
		mainFrame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		mainFrame.setSize(200,100);
		mainFrame.setVisible(true);}

	/**
	 * Read whenever widgets are built, so a change affects only views created afterwards.
	 */
	private boolean	showToolTips= true;

	@Override
	public JETERS_UIReply[] request(JETERS_UIRequest[] requests) {
		JETERS_UIReply[] replies= new JETERS_UIReply[requests.length];
		if(requests.length==1 && requests[0].getRequestType()==JETERS_UIRequest.RequestType.Request_Boolean) {
			int inputValue= JOptionPane.showConfirmDialog(mainFrame,requests[0].labelText,"JETERS",JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE);
			// Any answer but Yes, including closing the dialog, gives false.
			if(inputValue==JOptionPane.YES_OPTION) {
				replies[0]= new JETERS_UIReply_Boolean(true);}
			else {
				replies[0]= new JETERS_UIReply_Boolean(false);}}
		else {
			JFrame inputFrame= new JFrame("Request");
			// Closing this form exits the program instead of returning replies.
			inputFrame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
			JPanel inputPanel= new JPanel();
			inputPanel.setLayout(new BoxLayout(inputPanel,BoxLayout.Y_AXIS));
			inputFrame.add(inputPanel);
			// A fresh listener keeps clicks from earlier windows from being taken as this form's
			// OK.
			listener= new GUIListener();
			JLabel[] requestLabels= new JLabel[requests.length];
			JComponent[] requestInputComponents= new JComponent[requests.length];
			for(int i=0;i<requests.length;i++) {
				switch(requests[i].getRequestType()) {
					case Request_Boolean: {
						// A check box shows its own label, so no separate JLabel is made and
						// requestLabels stays null at this index.
						JCheckBox newCheckBox= new JCheckBox(requests[i].labelText);
						if(showToolTips) {newCheckBox.setToolTipText(requests[i].helpText);}
						requestInputComponents[i]= newCheckBox;
						break;}
					case Request_String: {
						JLabel newLabel= new JLabel(requests[i].labelText);
						if(showToolTips) {newLabel.setToolTipText(requests[i].helpText);}
						JTextField newTextField= new JTextField(20);
						if(showToolTips) {newTextField.setToolTipText(requests[i].helpText);}
						requestLabels[i]= newLabel;
						requestInputComponents[i]= newTextField;
						break;}
					case Request_Integer: {
						JLabel newLabel= new JLabel(requests[i].labelText);
						if(showToolTips) {newLabel.setToolTipText(requests[i].helpText);}
						JTextField newTextField= new JTextField(20);
						if(showToolTips) {newTextField.setToolTipText(requests[i].helpText);}
						requestLabels[i]= newLabel;
						requestInputComponents[i]= newTextField;
						break;}
					case Request_Float: {
						JLabel newLabel= new JLabel(requests[i].labelText);
						if(showToolTips) {newLabel.setToolTipText(requests[i].helpText);}
						JTextField newTextField= new JTextField(20);
						if(showToolTips) {newTextField.setToolTipText(requests[i].helpText);}
						requestLabels[i]= newLabel;
						requestInputComponents[i]= newTextField;
						break;}
					case Request_Selection: {
						JLabel newLabel= new JLabel(requests[i].labelText);
						if(showToolTips) {newLabel.setToolTipText(requests[i].helpText);}
						JComboBox newComboBox= new JComboBox();
						if(showToolTips) {newComboBox.setToolTipText(requests[i].helpText);}
						// Items are added in selectionNames order, so the selected index in the
						// reply indexes that array directly.
						for(int j=0;j<((JETERS_UIRequest_Selection)requests[i]).selectionNames.length;j++) {
							newComboBox.addItem(((JETERS_UIRequest_Selection)requests[i]).selectionNames[j]);}
						requestLabels[i]= newLabel;
						requestInputComponents[i]= newComboBox;
						break;}}
				if(requestLabels[i]!=null) {
					inputPanel.add(requestLabels[i]);}
				inputPanel.add(requestInputComponents[i]);}
			JButton okButton= new JButton("OK");
			okButton.setActionCommand("Action_OK");
			okButton.addActionListener(listener);
			inputPanel.add(okButton);
			inputFrame.pack();
			inputFrame.setVisible(true);
			boolean requestReceived= false;
			// The form stays open until every numeric field parses. A failed parse prints a
			// message and waits for the next OK, after which all fields are read again.
			while(!requestReceived) {
				boolean okClicked= false;
				while(!okClicked) {
					try {
						Thread.sleep(100);}
					catch(InterruptedException e) {}
					if(listener.hasNewActionCommand()) {
						String actionCommand= listener.getNextActionCommand();
						if(actionCommand.compareTo("Action_OK")==0) {
							okClicked= true;}}}
				requestReceived= true;
				// Reading stops at the first unparsable field, leaving later replies unset until a
				// clean pass.
				for(int i=0;i<requests.length && requestReceived;i++) {
					switch(requests[i].getRequestType()) {
						case Request_Boolean: {
							replies[i]= new JETERS_UIReply_Boolean(((JCheckBox)requestInputComponents[i]).isSelected());
							break;}
						case Request_String: {
							replies[i]= new JETERS_UIReply_String(((JTextField)requestInputComponents[i]).getText());
							break;}
						case Request_Integer: {
							String valueText= ((JTextField)requestInputComponents[i]).getText();
							try {
								replies[i]= new JETERS_UIReply_Integer(Integer.parseInt(valueText));}
							catch(NumberFormatException e) {
								System.out.println(valueText+" is not a valid integer!");
								requestReceived= false;}
							break;}
						case Request_Float: {
							String valueText= ((JTextField)requestInputComponents[i]).getText();
							try {
								replies[i]= new JETERS_UIReply_Float(Float.parseFloat(valueText));}
							catch(NumberFormatException e) {
								System.out.println(valueText+" is not a valid float!");
								requestReceived= false;}
							break;}
						case Request_Selection: {
							// getSelectedIndex gives -1 when nothing is selected.
							replies[i]= new JETERS_UIReply_Integer(((JComboBox)requestInputComponents[i]).getSelectedIndex());
							break;}}}}
			inputFrame.dispose();}
		return replies;}

	@Override
	public JETERS_ConfigurationSet getPermanentConfiguration() {
		// Uses the same single key that setPermanentConfiguration reads back.
		return new JETERS_ConfigurationSet(new JETERS_ConfigurationElement("showToolTips", Boolean.valueOf(showToolTips)));}

	@Override
	public JETERS_ConfigurationSet changePermanentConfiguration(JETERS_UI ui) {
		JETERS_UIRequest_Boolean requestShowToolTips= new JETERS_UIRequest_Boolean("show tooltips", "this option will present mouseover-explanations to the user");
		JETERS_UIReply_Boolean replyShowToolTips= (JETERS_UIReply_Boolean)ui.request(new JETERS_UIRequest_Boolean[]{requestShowToolTips})[0];
		showToolTips= replyShowToolTips.replyValue;
		return new JETERS_ConfigurationSet(new JETERS_ConfigurationElement("showToolTips", Boolean.valueOf(showToolTips)));}

	@Override
	public void setPermanentConfiguration(JETERS_ConfigurationSet config) {
		try {
			showToolTips= (Boolean)config.get("showToolTips").value;}
		catch(JETERS_ConfigurationSet.NotAvailableException e) {
			// A missing entry leaves showToolTips at its current value.
			System.out.println("warning: no setting \"showToolTips\" specified");}}}
