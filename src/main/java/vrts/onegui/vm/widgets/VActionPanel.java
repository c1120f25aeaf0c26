/*
 * Builds a row of dialog command buttons (OK, Apply, Reset, Cancel, Print, Exit, Help, Yes, Yes to
 * All and No) under an optional separator, creating only those whose show flags the chosen
 * constructor leaves on. Each created button reports clicks to this panel, which matches the
 * source against its button fields and hands the event to the VButtonAction registered for that
 * button, if any. The show flags, the button fields and the shared preferredSize are state used by
 * the later show, label, enable and default-button methods. A button exists only if its flag was
 * on during construction (Cancel also needs the Windows or Motif style), so most of those methods
 * check for null. In the Windows UI style adjust gives every built button the widest button's
 * size.
 */
package vrts.onegui.vm.widgets;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JRootPane;

import vrts.common.preferences.event.PreferenceEvent;
import vrts.common.ui.VPanel;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.util.VoBug;
import vrts.onegui.util.VoSystemUtil;
import vrts.onegui.vm.dialogs.VDialog;
import vrts.onegui.vm.util.VAction;
import vrts.onegui.vm.util.VButtonAction;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.util.VGuiUtil;
import vrts.onegui.vm.util.VUpdatePreferences;
import vrts.onegui.vm.util.VoConstants;
import vrts.util.resource.VLocalizedResource;

/**
 * Acts as the ActionListener for every button it creates and relays preference changes to its
 * child components.
 */
public final class VActionPanel extends VPanel
                                implements ActionListener, VUpdatePreferences {

private static final long serialVersionUID = 1L;
/**
 * Declared before the label strings because field initializers run in order; each label below is
 * looked up from it when an instance is created.
 */
private VLocalizedResource guiResource = VoConstants.guiLocalizedResource;
/**
 * Button fields stay null unless the matching show flag was on while buildVActionPanel ran.
 */
private VButton ok_button        = null;
private VButton apply_button     = null;
private VButton cancel_button = null;
private VButton exit_button      = null;
private VButton help_button      = null;
private VButton reset_button    = null;
private VButton print_button = null;
private VButton yes_button = null;
private VButton no_button = null;
private VButton yesall_button = null;

private String ok_str     = guiResource.getText("OK_BUTTON");
private String windows_ok_str     = guiResource.getText("OK_BUTTON_WINDOWS");
private String apply_str  = guiResource.getText("APPLY_BUTTON");
private String cancel_str = guiResource.getText("CANCEL_BUTTON");
private String windows_cancel_str = guiResource.getText("CANCEL_BUTTON_WINDOWS");
private String exit_str   = guiResource.getText("EXIT_BUTTON");
private String help_str   = guiResource.getText("HELP_BUTTON");
private String reset_str  = guiResource.getText("RESET_BUTTON");
private String print_str  = guiResource.getText("PRINT_BUTTON");
private String yes_str = guiResource.getText("YES_BUTTON");
private String yesall_str = guiResource.getText("YESTOALL_BUTTON");
private String no_str = guiResource.getText("NO_BUTTON");

/**
 * Defaults used by the no-argument constructor: OK, Cancel, Apply, Help and Reset on; Print, Exit,
 * Yes, Yes to All and No off. Read by buildVActionPanel, isShowing and setDefaultButton.
 */
private boolean show_ok     = true;
private boolean show_cancel= true;
private boolean show_print  = false;
private boolean show_apply  = true;
private boolean show_exit   = false;
private boolean show_help   = true;
private boolean show_reset  = true;
private boolean show_no = false;
private boolean show_yes = false;
private boolean show_yesall = false;

/**
 * Callbacks per button, all null until the matching set...Action call; actionPerformed skips a
 * click whose action is null.
 */
private VButtonAction ok_action      = null;
private VButtonAction cancel_action = null;
private VButtonAction apply_action   = null;
private VButtonAction exit_action    = null;
private VButtonAction help_action    = null;
private VButtonAction reset_action   = null;
private VButtonAction print_action   = null;
private VButtonAction yes_action     = null;
private VButtonAction no_action   = null;
private VButtonAction yesall_action  = null;

private BorderLayout action_layout;
private int   uistyle;
/**
 * Horizontal and vertical gaps for the FlowLayout that holds the buttons.
 */
private int hgap = 2;
private int vgap = 15;
/**
 * Starts null because ok_button is still null when this initializer runs; only setDefaultButton
 * assigns it, so activateDefault and returnFocusToDefault do nothing until then.
 */
private VButton defaultB = ok_button;

private ButtonPanel buttonPanel = new ButtonPanel();
private FlowLayout layout;

private VoSeparator separator = new VoSeparator();
/**
 * Shared by all instances and fetched once, on the first build, to read the UI style.
 */
private static VoSystemUtil systemObj = null;
private boolean show_separator = true;
/**
 * Holds the preferred size of the widest button seen so far; it starts as a zero Dimension and is
 * only ever replaced by a wider one.
 */
private Dimension preferredSize = new Dimension();
/**
 * Ensures only the first of Yes, OK or Cancel to be created gets the setDefaultCapable(true) call.
 */
private boolean defaultButtonSet = false;

/**
 * Uses the field defaults, so the buttons are OK, Apply, Reset, Cancel and Help, with Cancel
 * placed by the UI style.
 */
public VActionPanel(){
	buildVActionPanel();
}

/**
 * Builds a panel with the given choice of OK, Apply, Reset, Cancel,
 * Print and Help buttons.
 */
public VActionPanel(boolean show_ok, boolean show_apply, boolean show_reset,
	boolean show_cancel, boolean show_print, boolean show_help) {
	this.show_ok     = show_ok;
	this.show_apply  = show_apply;
	this.show_reset  = show_reset;
	this.show_cancel = show_cancel;
	this.show_print  = show_print;
	this.show_help   = show_help;
	// don't allow exit or answer to question buttons to be on by default
	show_exit   = false;
	show_yes = false;
	show_no = false;
	show_yesall = false;
	buildVActionPanel();
}

/**
 * Builds a panel with the given choice of OK, Cancel, Exit and Help buttons.
 */
public VActionPanel(boolean show_ok, boolean show_cancel, boolean show_exit, boolean show_help) {
	this.show_ok     = show_ok;
	// Apply, Reset and Print are forced off so only OK, Cancel, Exit and Help can appear.
	show_apply  = false;
	show_reset  = false;
	this.show_cancel  = show_cancel;
	show_print  = false;
	this.show_exit      = show_exit;
	this.show_help   = show_help;
	// don't allow answer to question buttons to be on by default
	show_yes = false;
	show_no = false;
	show_yesall = false;
	buildVActionPanel();
}

/**
 * This constructor lets an answer to a question is put up.
 */
public VActionPanel(boolean show_yes,boolean show_yesall,
					boolean show_no,boolean show_cancel,
					boolean show_help) {
	// OK, Apply, Reset and Exit are forced off; Print keeps its field default of false.
	this.show_yes = show_yes;
	this.show_yesall = show_yesall;
	this.show_no = show_no;
	this.show_cancel = show_cancel;
	this.show_exit = false;
	this.show_help = show_help;
	this.show_ok = false;
	this.show_apply = false;
	this.show_reset = false;
	buildVActionPanel();
}

/**
 * Runs once from each constructor: puts the separator on top and the button row in the centre,
 * then creates each flagged button in a fixed order, giving it this panel as listener, a mnemonic,
 * an accessible description and a name, and widening preferredSize as it goes.
 */
private void buildVActionPanel() {
	if (systemObj == null)
		systemObj = VoSystemUtil.getSystemUtil();

	int print_state = 0;
	uistyle = systemObj.getUIStyle();

	action_layout = new BorderLayout(0, 0);
	setLayout (action_layout);

	// show_separator is read only here, during construction.
	if(show_separator)
		add(BorderLayout.NORTH, separator);

	layout = new FlowLayout(FlowLayout.CENTER, hgap, vgap);

	buttonPanel.setLayout(layout);

	add (BorderLayout.CENTER, buttonPanel);
	
	// Yes is built before OK and Cancel, so when it is shown it is the one given
	// setDefaultCapable(true).
	if (show_yes) {
		yes_button = new VButton(yes_str);
		yes_button.addActionListener(this);
		if(!defaultButtonSet) {
			yes_button.setDefaultCapable(true);
			defaultButtonSet = true;
		}
		MnemonicUtil.setMnemonicToControl(KeyEvent.VK_Y,yes_button);
		yes_button.getAccessibleContext().setAccessibleDescription(guiResource.getText("YES_BUTTON_DESCR"));
		// The order of these add calls fixes the left-to-right order of the buttons in the row.
		buttonPanel.add(yes_button);
		yes_button.setName("yes_button");
		// Replaces the whole Dimension, height included, with the wider button's size; e.g. Yes at
		// 70 wide followed by No at 60 keeps Yes's size.
		if(preferredSize.getWidth() < yes_button.getPreferredSize().getWidth())
			preferredSize = yes_button.getPreferredSize();
	}
	if (show_yesall) {
		yesall_button = new VButton(yesall_str);
		yesall_button.addActionListener(this);
		MnemonicUtil.setMnemonicToControl(KeyEvent.VK_L,yesall_button);
		yesall_button.getAccessibleContext().setAccessibleDescription(guiResource.getText("YESTOALL_BUTTON_DESCR"));
		buttonPanel.add(yesall_button);
		yesall_button.setName("yesall_button");
		if(preferredSize.getWidth() < yesall_button.getPreferredSize().getWidth())
			preferredSize = yesall_button.getPreferredSize();
	}
	if (show_no) {
		no_button = new VButton(no_str);
		no_button.addActionListener(this);
		MnemonicUtil.setMnemonicToControl(KeyEvent.VK_N,no_button);
		no_button.getAccessibleContext().setAccessibleDescription(guiResource.getText("NO_BUTTON_DESCR"));
		buttonPanel.add(no_button);
		no_button.setName("no_button");
		if(preferredSize.getWidth() < no_button.getPreferredSize().getWidth())
			preferredSize = no_button.getPreferredSize();
	}
	if (show_ok) {
		// UI style 1 is the Windows look
		if (uistyle == VoSystemUtil.WINDOWS)
			ok_button = new VButton(windows_ok_str);
		else ok_button = new VButton(ok_str);
		ok_button.addActionListener(this);
		// OK gets the default-capable call only when Yes was not built first.
		if(!defaultButtonSet) {
			ok_button.setDefaultCapable(true);
			defaultButtonSet = true;
		}
		MnemonicUtil.setMnemonicToControl(KeyEvent.VK_O,ok_button);
		ok_button.getAccessibleContext().setAccessibleDescription(guiResource.getText("OK_BUTTON_DESCR"));
		buttonPanel.add(ok_button);
		ok_button.setName("ok_button");
		if(preferredSize.getWidth() < ok_button.getPreferredSize().getWidth())
			preferredSize = ok_button.getPreferredSize();
	}
	// Cancel is placed by UI style: in the Windows style it follows OK, in the Motif style it
	// follows Reset, and under any other style no Cancel button is built. For example OK, Apply,
	// Reset, Cancel, Help shows as OK, Cancel, Apply, Reset, Help on Windows and as OK, Apply,
	// Reset, Cancel, Help on Motif.
	if (uistyle == VoSystemUtil.WINDOWS && show_cancel) {
		cancel_button = new VButton(windows_cancel_str);
		cancel_button.addActionListener(this);
		// Cancel gets the default-capable call only when neither Yes nor OK was built.
		if(!defaultButtonSet) {
			cancel_button.setDefaultCapable(true);
			defaultButtonSet = true;
		}
		MnemonicUtil.setMnemonicToControl(KeyEvent.VK_C,cancel_button);
		cancel_button.getAccessibleContext().setAccessibleDescription(guiResource.getText("CANCEL_BUTTON_DESCR"));
		buttonPanel.add(cancel_button);
		cancel_button.setName("cancel_button");
		if(preferredSize.getWidth() < cancel_button.getPreferredSize().getWidth())
			preferredSize = cancel_button.getPreferredSize();
	}
	if (show_apply) {
		apply_button = new VButton(apply_str);
		apply_button.addActionListener(this);
		MnemonicUtil.setMnemonicToControl(KeyEvent.VK_A,apply_button);
		apply_button.getAccessibleContext().setAccessibleDescription(guiResource.getText("APPLY_BUTTON_DESCR"));
		buttonPanel.add(apply_button);
		apply_button.setName("apply_button");
		if(preferredSize.getWidth() < apply_button.getPreferredSize().getWidth())
			preferredSize = apply_button.getPreferredSize();
	}
	if (show_reset) {
		reset_button = new VButton(reset_str);
		reset_button.addActionListener(this);
		MnemonicUtil.setMnemonicToControl(KeyEvent.VK_R,reset_button);
		reset_button.getAccessibleContext().setAccessibleDescription(guiResource.getText("RESET_BUTTON_DESCR"));
		buttonPanel.add(reset_button);
		reset_button.setName("reset_button");
		if(preferredSize.getWidth() < reset_button.getPreferredSize().getWidth())
			preferredSize = reset_button.getPreferredSize();
	}
	// Motif placement of Cancel, after Apply and Reset.
	if (uistyle == VoSystemUtil.MOTIF && show_cancel) {
		cancel_button = new VButton(cancel_str);
		cancel_button.addActionListener(this);
		if(!defaultButtonSet) {
			cancel_button.setDefaultCapable(true);
			defaultButtonSet = true;
		}
		MnemonicUtil.setMnemonicToControl(KeyEvent.VK_C,cancel_button);
		cancel_button.getAccessibleContext().setAccessibleDescription(guiResource.getText("CANCEL_BUTTON_DESCR"));
		buttonPanel.add(cancel_button);
		cancel_button.setName("cancel_button");
		if(preferredSize.getWidth() < cancel_button.getPreferredSize().getWidth())
			preferredSize = cancel_button.getPreferredSize();
	}
	if (show_print) {
		// Print button 
		print_button = new VButton(print_str);
		print_button.addActionListener(this);
		MnemonicUtil.setMnemonicToControl(KeyEvent.VK_P,print_button);
		print_button.getAccessibleContext().setAccessibleDescription(guiResource.getText("PRINT_BUTTON_DESCR"));
		buttonPanel.add(print_button);
		print_button.setName("print_button");
		if(preferredSize.getWidth() < print_button.getPreferredSize().getWidth())
			preferredSize = print_button.getPreferredSize();
		if(print_state != 0)
			print_button.setEnabled(false);
	}
	if (show_exit) {
		// Exit button 
		exit_button = new VButton(exit_str);
		exit_button.addActionListener(this);
		MnemonicUtil.setMnemonicToControl(KeyEvent.VK_E,exit_button);
		exit_button.getAccessibleContext().setAccessibleDescription(guiResource.getText("EXIT_BUTTON_DESCR"));
		buttonPanel.add(exit_button);
		exit_button.setName("exit_button");
		if(preferredSize.getWidth() < exit_button.getPreferredSize().getWidth())
			preferredSize = exit_button.getPreferredSize();
	}
	if (show_help) {
		help_button = new VButton(help_str);
		help_button.addActionListener(this);
		MnemonicUtil.setMnemonicToControl(KeyEvent.VK_H,help_button);
		help_button.getAccessibleContext().setAccessibleDescription(guiResource.getText("HELP_BUTTON_DESCR"));
		buttonPanel.add(help_button);
		help_button.setName("help_button");
		if(preferredSize.getWidth() < help_button.getPreferredSize().getWidth())
			preferredSize = help_button.getPreferredSize();
	}
	// Sizes all buttons to preferredSize in the Windows style, then right-aligns the row, which
	// overrides the CENTER alignment the FlowLayout was created with.
	adjust();

	setAlignment(FlowLayout.RIGHT);
}

/**
 * Stores the flag only; the separator was already added or skipped during construction, so this
 * call changes no layout.
 */
public void showSeparator(boolean val) {
	show_separator = val;
}

/**
 * Sets the alignment (e.g. FlowLayout.RIGHT) on the FlowLayout and passes it to the button panel,
 * then validates so the row is laid out again.
 */
public void setAlignment(int alignment) {
	layout.setAlignment(alignment);
	buttonPanel.setAlignment(alignment);
	validate();
}

/**
 * Hiding removes the button from the row; passing true only sets the flag read by isShowing and
 * setDefaultButton and adds no button back.
 */
public void showYes(boolean val) {
	if(show_yes == true && val == false){
		buttonPanel.remove(yes_button);
		validate();
	}
	show_yes = val;
}
public void showYesToAll(boolean val) {
	if(show_yesall == true && val == false){
		buttonPanel.remove(yesall_button);
		validate();
	}
	show_yesall = val;
}

public void showNo(boolean val) {
	if(show_no == true && val == false){
		buttonPanel.remove(no_button);
		validate();
	}
	show_no = val;  
}
  
/**
 * Same pattern as showYes: only a change from shown to hidden touches the layout.
 */
public void showOk(boolean val) {
	if(show_ok == true && val == false){
		buttonPanel.remove(ok_button);
		validate();
	}
	show_ok = val;
}

public void showApply(boolean val) {
	if(show_apply == true && val == false){
		buttonPanel.remove(apply_button);
		validate();
	}
	show_apply = val;
}

public void showReset(boolean val) {
	if(show_reset == true && val == false){
		buttonPanel.remove(reset_button);
		validate();
	}
	show_reset = val;
}

/**
 * Same pattern as showYes, removing whichever Cancel button the UI style produced.
 */
public void showCancel(boolean val) {
	if(show_cancel == true && val == false){
		buttonPanel.remove(cancel_button);
		validate();
	}
	show_cancel = val;
}

public void showPrint(boolean val) {
	if(show_print == true && val == false){
		buttonPanel.remove(print_button);
		validate();
	}
	show_print = val;
}

public void showExit(boolean val) {
	if(show_exit == true && val == false){
		buttonPanel.remove(exit_button);
		validate();
	}
	show_exit = val;
}

public void showHelp(boolean val) {
	if(show_help == true && val == false){
		buttonPanel.remove(help_button);
		validate();
	}
	show_help = val;
}

/**
 * Returns true if the corresponding button is showing 
 */
public boolean isShowing(VAction action) {
	if (action == VAction.OK) 		return show_ok;
	if (action == VAction.YES)		return show_yes;
	if (action == VAction.YESTOALL)		return show_yesall;
	if (action == VAction.NO)		return show_no;
	if (action == VAction.APPLY) 	return show_apply;
	if (action == VAction.RESET) 	return show_reset;
	if (action == VAction.CANCEL) 	return show_cancel;
	if (action == VAction.PRINT) 	return show_print;
	if (action == VAction.EXIT) 	return show_exit;
	if (action == VAction.HELP) 	return show_help; 
	return false;
}


/**
 * Clearing the fixed preferred size makes the button recompute it from the new text; if that is
 * wider than the widest so far, preferredSize grows and adjust resizes every button. Does nothing
 * when the Yes button was never built.
 */
public void setYesLabel(String label) {
	if (yes_button != null) {
		yes_str = label;
		yes_button.setText(label);
		yes_button.setPreferredSize(null);
		if(preferredSize.getWidth() < yes_button.getPreferredSize().getWidth()) {
			preferredSize = yes_button.getPreferredSize();
			adjust();
		}
	}
}

public void setYesToAllLabel(String label) {
	if (yesall_button != null) {
		yesall_str = label;
		yesall_button.setText(label);
		yesall_button.setPreferredSize(null);
		if(preferredSize.getWidth() < yesall_button.getPreferredSize().getWidth()){
			preferredSize = yesall_button.getPreferredSize();
			adjust();
		}
	}
}

public void setNoLabel(String label) {
	if (no_button != null) {
		no_str = label;
		no_button.setText(label);
		no_button.setPreferredSize(null);
		if(preferredSize.getWidth() < no_button.getPreferredSize().getWidth()){
			preferredSize = no_button.getPreferredSize();
			adjust();
		}
	}  
}

/**
 * Same as setYesLabel; e.g. with the widest button at 80 and OK relabelled to text needing 90,
 * preferredSize becomes OK's size and adjust makes all Windows-style buttons 90 wide.
 */
public void setOkLabel(String label) {
	if (ok_button != null) {
		ok_str = label;
		ok_button.setText(label);
		ok_button.setPreferredSize(null);
		if(preferredSize.getWidth() < ok_button.getPreferredSize().getWidth()){
			preferredSize = ok_button.getPreferredSize();
			adjust();
		}
	}
}

public void setApplyLabel(String label) {
	if (apply_button != null) {
		apply_str = label;
		apply_button.setText(label);
		apply_button.setPreferredSize(null);
		if(preferredSize.getWidth() < apply_button.getPreferredSize().getWidth()){
			preferredSize = apply_button.getPreferredSize();
			adjust();
		}
	}
}

public void setResetLabel(String label) {
	if (reset_button != null) {
		reset_str = label;
		reset_button.setText(label);
		reset_button.setPreferredSize(null);
		if(preferredSize.getWidth() < reset_button.getPreferredSize().getWidth()){
			preferredSize = reset_button.getPreferredSize();
			adjust();
		}
	}
}

public void setCancelLabel(String label) {
	if (cancel_button != null) {
		cancel_str = label;
		cancel_button.setText(label);
		cancel_button.setPreferredSize(null);
		if(preferredSize.getWidth() < cancel_button.getPreferredSize().getWidth()){
			preferredSize = cancel_button.getPreferredSize();
			adjust();
		}
	}
}
public void setPrintLabel(String label) {
	if (print_button != null) {
		print_str = label;
		print_button.setText(label);
		print_button.setPreferredSize(null);
		if(preferredSize.getWidth() < print_button.getPreferredSize().getWidth()){
			preferredSize = print_button.getPreferredSize();
			adjust();
		}
	}
}

public void setExitLabel(String label) {
	if (exit_button != null) {
		exit_str = label;
		exit_button.setText(label);
		exit_button.setPreferredSize(null);
		if(preferredSize.getWidth() < exit_button.getPreferredSize().getWidth()){
			preferredSize = exit_button.getPreferredSize();
			adjust();
		}
	}
}

public void setHelpLabel(String label) {
	if (help_button != null) {
		help_str = label;
		help_button.setText(label);
		help_button.setPreferredSize(null);
		if(preferredSize.getWidth() < help_button.getPreferredSize().getWidth()){
			preferredSize = help_button.getPreferredSize();
			adjust();
		}
	}
}

/**
 * Outside the Windows style it leaves every button at its own preferred size. Called at the end of
 * the build and whenever a new label widens preferredSize.
 */
public void adjust() {
	// in the Windows look all buttons share the widest button's size
	if(uistyle == VoSystemUtil.WINDOWS) {
		if(ok_button != null) {
			ok_button.setPreferredSize(preferredSize);
		}
		if(apply_button != null) {
			apply_button.setPreferredSize(preferredSize);
		}
		if(cancel_button != null) {
			cancel_button.setPreferredSize(preferredSize);
		}
		if(exit_button != null) {
			exit_button.setPreferredSize(preferredSize);
		}
		if(help_button != null) {
			help_button.setPreferredSize(preferredSize);
		}
		if(reset_button != null) {
			reset_button.setPreferredSize(preferredSize);
		}
		if(print_button != null) {
			print_button.setPreferredSize(preferredSize);
		}
		if(yes_button != null) {
			yes_button.setPreferredSize(preferredSize);
		}
		if(no_button != null) {
			no_button.setPreferredSize(preferredSize);
		}
		if(yesall_button != null) {
			yesall_button.setPreferredSize(preferredSize);
		}
	}
}

/**
 * Registers the callback that actionPerformed calls for Yes clicks; null removes it.
 */
public void setYesAction(VButtonAction action) {
	yes_action = action;
}

public void setYesToAllAction(VButtonAction action) {
	yesall_action = action;
}

public void setNoAction(VButtonAction action) {
	no_action = action;
}

public void setOkAction(VButtonAction action) {
	ok_action = action;
}

public void setApplyAction(VButtonAction action) {
	apply_action = action;
}

public void setResetAction(VButtonAction action) {
	reset_action = action;
}

public void setCancelAction(VButtonAction action) {
	cancel_action = action;
}

public void setPrintAction(VButtonAction action) {
	print_action = action;
}

public void setExitAction(VButtonAction action) {
	exit_action = action;
}

public void setHelpAction(VButtonAction action) {
	help_action = action;
}

/**
 * The single-button enable methods ignore buttons that were never built.
 */
public void yesEnabled(boolean value) {
	if(yes_button != null)
		yes_button.setEnabled(value);
}

public void yesToAllEnabled(boolean value) {
	if(yesall_button != null)
		yesall_button.setEnabled(value);
}

public void noEnabled(boolean val) {
	if(no_button != null)
		no_button.setEnabled(val);
}

public void okEnabled(boolean val) {
	if(ok_button != null)
		ok_button.setEnabled(val);
}

public void applyEnabled(boolean val) {
	if(apply_button != null)
		apply_button.setEnabled(val);
}

public void resetEnabled(boolean val) {
	if(reset_button != null)
		reset_button.setEnabled(val);
}

public void cancelEnabled(boolean val) {
	if(cancel_button != null)
		cancel_button.setEnabled(val);
}

public void printEnabled(boolean val) {
	if(print_button != null)
		print_button.setEnabled(val);
}

public void exitEnabled(boolean val) {
	if(exit_button != null)
		exit_button.setEnabled(val);
}

public void helpEnabled(boolean val) {
	if(help_button != null)
		help_button.setEnabled(val);
}

/**
 * Needs Yes, Yes to All, No, Cancel and Help all built; any of them left null makes the call throw
 * NullPointerException.
 */
public void actionButtonsEnable(boolean yes, boolean yesall,
								boolean no,boolean cancel,boolean help){
	yes_button.setEnabled(yes);
	yesall_button.setEnabled(yesall);
	no_button.setEnabled(no);
	cancel_button.setEnabled(cancel);
	help_button.setEnabled(help);
}

/**
 * Needs OK, Apply, Reset, Cancel, Print and Help all built, with no null checks.
 */
public void actionButtonsEnable(boolean ok, boolean apply, boolean reset, 
		boolean cancel, boolean print, boolean help) {

	ok_button.setEnabled(ok);
	apply_button.setEnabled(apply);
	reset_button.setEnabled(reset);
	cancel_button.setEnabled(cancel);
	print_button.setEnabled(print);
	help_button.setEnabled(help);
}

/**
 * Needs OK, Cancel, Exit and Help all built, with no null checks.
 */
public void actionButtonsEnable(boolean ok, boolean cancel, boolean exit, boolean help) {
	ok_button.setEnabled(ok);		
	cancel_button.setEnabled(cancel);
	exit_button.setEnabled(exit);
	help_button.setEnabled(help);
}

/**
 * Records the chosen button as defaultB only when its show flag is on and it exists; otherwise
 * defaultB keeps its previous value. Either way, if the panel sits in a root pane, that pane's
 * default button becomes the current defaultB, which can be null. Returns whether the request was
 * applied; e.g. HELP on a panel built without Help returns false.
 */
public boolean setDefaultButton(VAction action) {
  	
	// The root pane is looked up now, so a panel not yet placed in a window records defaultB but
	// sets no root pane default.
	JRootPane rootPaneParent = VGuiUtil.getRootPaneParent(this);
	boolean isSet = false;
	if (action == VAction.OK) {
		if (show_ok && ok_button != null) {
			defaultB = ok_button;
			isSet = true;
		}
	} else if (action == VAction.YES) {
		if (show_yes && yes_button != null) {
			defaultB = yes_button;
			isSet = true;
		}
	} else if (action == VAction.YESTOALL) {
		if (show_yesall && yesall_button != null) {
			defaultB = yesall_button;
			isSet = true;
		}
	} else if (action == VAction.NO) {
		if (show_no && no_button != null) {
			defaultB = no_button;
			isSet = true;
		}
	} else if (action == VAction.APPLY) {
		if (show_apply && apply_button != null) {
			defaultB = apply_button;
			isSet = true;
		}
	} else if (action == VAction.RESET) {
		if (show_reset && reset_button != null) {
			defaultB = reset_button;
			isSet = true;
		}
	} else if (action == VAction.CANCEL) {
		if (show_cancel && cancel_button != null) {
			defaultB = cancel_button;
			isSet = true;
		}
	} else if (action == VAction.PRINT) {
		if (show_print && print_button != null) {
			defaultB = print_button;
			isSet = true;
		}
	} else if (action == VAction.EXIT) {
		if (show_exit && exit_button != null) {
			defaultB = exit_button;
			isSet = true;
		}
	} else if (action == VAction.HELP) {
		if (show_help && help_button != null) {
			defaultB = help_button;
			isSet = true;
		}
	}
	if(rootPaneParent != null)
		rootPaneParent.setDefaultButton(defaultB);	
	return isSet;
}

public void activateDefault() {
	// Clicks the default button only when it is on screen; this is Component.isShowing, not the
	// isShowing(VAction) overload above.
	if (defaultB != null && defaultB.isShowing())
		defaultB.doClick();
}

public void returnFocusToDefault() {
	if (defaultB != null && defaultB.isShowing())
		defaultB.requestFocus();
}

/**
 * Clicking Cancel runs the registered cancel action through actionPerformed.
 */
public void activateCancel() {
	if (cancel_button != null && cancel_button.isShowing())
		cancel_button.doClick();
}

public void setVisible(boolean flag) {
	if (defaultB != null) {
	}
	super.setVisible(flag);
}

public void actionPerformed(ActionEvent e) {
  
	// Matches the event source by identity against each button field; buttons that were never
	// built are null and so never match. The first match hands the event and its VAction to the
	// registered callback, if any.
	if (e.getSource() instanceof VButton) {
	Object obj = e.getSource();

	if (obj == ok_button) {
			if (ok_action != null) {
				ok_action.buttonAction(e, VAction.OK);
			}
		}
		else if (obj == yes_button) {
			if (yes_action != null)
				yes_action.buttonAction(e, VAction.YES);
		}
		else if (obj == yesall_button) {
			if (yesall_action != null)
				yesall_action.buttonAction(e, VAction.YESTOALL);
		}
		else if (obj == no_button) {
			if (no_action != null)
				no_action.buttonAction(e, VAction.NO);
		}

		else if (obj == apply_button) {
			if (apply_action != null)
				apply_action.buttonAction(e, VAction.APPLY);
		}
		else if (obj == cancel_button) {
			if (cancel_action != null)
				cancel_action.buttonAction(e, VAction.CANCEL);
		}
		else if (obj == reset_button) {
			if (reset_action != null)
				reset_action.buttonAction(e, VAction.RESET);
		}
		else if (obj == print_button) {
			if (print_action != null)
				print_action.buttonAction(e, VAction.PRINT);
		}
		else if (obj == exit_button) {
			if (exit_action != null)
				exit_action.buttonAction(e, VAction.EXIT);
		}
		else if (obj == help_button) {
			if (help_action != null)
				help_action.buttonAction(e, VAction.HELP);
		}
	}
}


/**
 * Re-enables the actions of the parent dialog when the
 * "disableActionOnApply" preference is set.
 */
public void setChangedNotify()  {
	// The preference value is unboxed to boolean, so it must be stored as a Boolean; when it is
	// false nothing happens.
	if (!(Boolean)VGuiGlobals.vup.get("disableActionOnApply"))
		return;
	// Without a VDialog ancestor there is nothing to re-enable.
	VDialog parent = VGuiUtil.getVDialogParent(this);
	if (parent == null)
		return;
	parent.enableDoAction(true);
}

/**
 * Forwards the event only to this panel's direct children, the separator and the button panel,
 * that implement VUpdatePreferences; deeper components get it only if those children pass it on.
 */
public void updatePreferences(PreferenceEvent pe) {
	int cc = getComponentCount();
	Component comp;
	for(int i = 0; i < cc; i++) {
		comp = getComponent(i);
		if(comp instanceof VUpdatePreferences)
			((VUpdatePreferences)comp).updatePreferences(pe);
	}
}


/**
 * Writes a debug line naming the class and the component name when VoBug.DEBUGFINALIZE is on;
 * otherwise does nothing.
 */
public void finalize(){
	if(VoBug.DEBUGFINALIZE){
		VoBug.finalize("Finalize: "+getClass().getName()+"["+getName()+"]");
	}
}
}
