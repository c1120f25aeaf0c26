/*
 * Abstract base for the application's Swing dialogs: it lays out a content panel, an optional
 * detail panel, an info message area, an optional general-information banner and a button bar.
 * Layout is deferred until buildDialog runs, which happens on init, on the first setVisible(true),
 * or on center/centerOnParent. Buttons on the action panel call back into buttonAction, which
 * dispatches to overridable handlers. OK, Cancel and Exit hide the dialog and then dispose it
 * unless it is marked singleton. buildDialog registers the dialog as key and preference listener,
 * and dispose unregisters it.
 */
package vrts.onegui.vm.dialogs;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.border.EmptyBorder;

import vrts.common.preferences.VPreferences;
import vrts.common.preferences.event.ColorEvent;
import vrts.common.preferences.event.PreferenceEvent;
import vrts.common.preferences.event.PreferenceListener;
import vrts.common.ui.frame.VBaseFrame;
import vrts.onegui.util.VoBug;
import vrts.onegui.util.VoSystemUtil;
import vrts.onegui.vm.util.VAction;
import vrts.onegui.vm.util.VButtonAction;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.util.VGuiUtil;
import vrts.onegui.vm.util.VInfoAreaPopulater;
import vrts.onegui.vm.util.VUpdatePreferences;
import vrts.onegui.vm.widgets.VActionPanel;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VGeneralInfoPanel;
import vrts.onegui.vm.widgets.VGuiFrame;
import vrts.onegui.vm.widgets.VInfoArea;
import vrts.util.resource.VLocalizedResource;

public abstract class VDialog extends VBaseDialog implements VButtonAction, PreferenceListener, KeyListener, VInfoAreaPopulater
{
	protected VActionPanel actionPanel = null;
	protected VContentPanel contentPanel = null;

	protected VDetailPanel detailPanel = null;

	/**
	 * Starts with an empty message; it is placed below the content only when showInfoArea is true
	 * at build time, and the message setters below write to it.
	 */
	private VInfoArea infoArea = new VInfoArea("");
	private VGeneralInfoPanel generalInfoPanel = new VGeneralInfoPanel();

	private boolean showInfoArea = true;
	
	// show information panel at top of dialog
	private boolean showGeneralInfo = false;

	/**
	 * When true, okAction, cancelAction and exitAction only hide the dialog, so the same instance
	 * can be shown again.
	 */
	private boolean singleton = false;

	// does this dialog use the detail panel
	private boolean hasDetailPanel = false;

	/**
	 * Created by buildDialog only when hasDetailPanel is set; until then, setDetailPanel and
	 * setOptionsTitle just record their values.
	 */
	protected VInternalDPContainer internaldp = null;

	/**
	 * Guards setVisible, center and centerOnParent so they do not rebuild an already laid-out
	 * dialog.
	 */
	private boolean built = false;
	/**
	 * Set by any positioning call so setVisible stops re-centering and keeps whatever location was
	 * chosen.
	 */
	private boolean skipCenter = false;
	private String titlestring = guiResource.getText("OPTIONS");

	// the dialog is owned either by a frame or by another dialog
	private VBaseFrame parent__;
	private JDialog parentDialog__;
	/**
	 * Tags recording which constructor ran; centerOnParent centers over the frame only for
	 * PARENT_FRAME and otherwise centers on the screen.
	 */
	private static int PARENT_DIALOG = 0;
	private static int PARENT_FRAME = 1;
	private static int PARENT_UNKNOWN = 2;
	private int parentType = PARENT_UNKNOWN;

	/**
	 * Border applied to content panels by setVContentPanel; showGeneralInformation switches it
	 * between the two global inset sets.
	 */
	private Insets panelInsets = VGuiGlobals.dialogInsets;
	private int uistyle;
	/**
	 * Shared by every instance and fetched once by the first constructor that runs; its UI style
	 * decides resizability and Enter-key handling.
	 */
	private static VoSystemUtil systemObj = null;
//************************************* Constructors *****************************************************
	
	public VDialog(VBaseFrame frame, boolean modality)
	{
		super(frame, modality);
		// Kept because okAction only disables the action button on modal dialogs.
		this.modal = modality;


        if( systemObj == null) {
                systemObj = VoSystemUtil.getSystemUtil();
        }
        uistyle = systemObj.getUIStyle();
		parent__ = frame;
		parentType = PARENT_FRAME;
        // Under the WINDOWS UI style dialogs are fixed size; keyPressed also leaves Enter alone
        // for that style.
        if(uistyle ==  VoSystemUtil.WINDOWS) {
                this.setResizable(false);
        }

	}
	

	public VDialog(VBaseFrame frame, String title, boolean modality)
	{
		super(frame, title, modality);
		this.modal = modality;
		parent__ = frame;
		parentType = PARENT_FRAME;

        if( systemObj == null) {
                systemObj = VoSystemUtil.getSystemUtil();
        }
        uistyle = systemObj.getUIStyle();
        if(uistyle ==  VoSystemUtil.WINDOWS) {
                this.setResizable(false);
        }

	}
	
	public VDialog(VBaseFrame frame, String title, boolean modality, boolean showInfoArea)
	{
		super(frame, title, modality);
		this.modal = modality;
		parent__ = frame;
		this.showInfoArea = showInfoArea;
		parentType = PARENT_FRAME;

        if( systemObj == null) {
                systemObj = VoSystemUtil.getSystemUtil();
        }
        uistyle = systemObj.getUIStyle();
        if(uistyle ==  VoSystemUtil.WINDOWS) {
                this.setResizable(false);
        }
	}	
	
	public VDialog(VBaseFrame frame, String title, boolean modality, VContentPanel contentPanel, VActionPanel actionPanel, boolean showInfoArea)
	{
		super(frame, title, modality);
		this.modal = modality;
		parentType = PARENT_FRAME;
		parent__ = frame;
		this.showInfoArea = showInfoArea;
		// Either panel may be null; buildDialog then creates a default one in its place.
		if (actionPanel != null)
			this.actionPanel = actionPanel;
		if (contentPanel != null)
		{
			this.contentPanel = contentPanel;

			// add padding insets inside dialog
			this.contentPanel.setBorder(new EmptyBorder(VGuiGlobals.dialogInsets));

		}

        if( systemObj == null) {
                systemObj = VoSystemUtil.getSystemUtil();
        }
        uistyle = systemObj.getUIStyle();
        if(uistyle ==  VoSystemUtil.WINDOWS) {
                this.setResizable(false);
        }

	}
	

	public VDialog(JDialog dialog, String title, boolean modality)
	{
		super(dialog, title, modality);
		this.modal = modality;
		// parent__ stays null here, so setVisible positions this dialog relative to parentDialog__
		// instead of calling centerOnParent.
		parentDialog__ = dialog;

		parentType = PARENT_DIALOG;
		showInfoArea = false;	// info area is handled by VDialog parent
        if( systemObj == null) {
                systemObj = VoSystemUtil.getSystemUtil();
        }
        uistyle = systemObj.getUIStyle();

        if(uistyle ==  VoSystemUtil.WINDOWS) {
                this.setResizable(false);
        }

	}

//************************************* GeneralInfoPanel methods *****************************************************
	
	public void setGeneralInfornation()
	{
		// Only sets the flag; the banner is added to the north edge when buildDialog runs, and
		// this call does not consult the preference the way showGeneralInformation does.
		showGeneralInfo = true;	
	}

	// show the generalInfoPanel at top of dialog
	public void showGeneralInformation(boolean show)
	{
		// don't want to show info panel if it's turned off in preferences
		Boolean b = (Boolean)VGuiGlobals.vup.get("showDialogInfoPanel");

		// The banner is shown only when both the caller and the showDialogInfoPanel preference ask
		// for it; otherwise it is removed and the flag is cleared.
		if (show && b.booleanValue())
		{
			getContentPane().add("North", generalInfoPanel);
			showGeneralInfo = true;
			panelInsets = VGuiGlobals.dialogInsets;

		}
		else
		{
			getContentPane().remove(generalInfoPanel);
			showGeneralInfo = false;
			panelInsets = VGuiGlobals.generalInfoDialogInsets;
		}
	
		// add/remove padding insets inside dialog depending on generalInfoPanel visiblity
		if (contentPanel != null)
			contentPanel.setBorder(new EmptyBorder(panelInsets));

	}

//************************************* VDialog methods *****************************************************
	public void init()
	{
		buildDialog();
	}
	
	/**
	 * The new panel is not added to the window here; buildDialog places it, so this must be called
	 * before the dialog is built. It must be non-null because setBorder is called on it.
	 */
	public void setVContentPanel(VContentPanel contentPanel)
	{
		if (this.contentPanel != null)
			remove(this.contentPanel);
		this.contentPanel = contentPanel;

		// add padding insets inside dialog
		this.contentPanel.setBorder(new EmptyBorder(panelInsets));
	
	}
		
	public void setVActionPanel(VActionPanel actionPanel)
	{
		if (this.actionPanel != null)
			remove(this.actionPanel);
		this.actionPanel = actionPanel;
	}

	public VActionPanel getVActionPanel()
	{
		return actionPanel;
	}


	/**
	 * If a detail panel was set before, it is removed and replaced. Only when none was set and the
	 * container already exists is the new panel forwarded to the container. Either way the flag
	 * makes the next build add a detail area.
	 */
	public void setDetailPanel(VDetailPanel detailPanel) {
		hasDetailPanel = true;
		if (this.detailPanel != null) {
			remove(this.detailPanel);
		} else if (internaldp != null) {
			internaldp.setDetailPanel(detailPanel);
		}
		this.detailPanel = detailPanel;
	}

	public void setOptionsTitle( String titlestring) {
		this.titlestring = titlestring;
		// Before build there is no container yet; buildDialog applies the stored title once it
		// creates one.
		if ( internaldp != null) {
			internaldp.setTitle( this.titlestring);
		}
	}

	public void setHasDetailPanel( boolean b) {
		hasDetailPanel = b;
	}
	
	/**
	 * The action panel is set first, then the content panel; each setter removes its predecessor.
	 */
	public void setVContentAndVActionPanel(VContentPanel content, VActionPanel action)
	{
		setVActionPanel(action);
		setVContentPanel(content);
	}
	
	public void setVisible(boolean v)
	{

		// make sure dialog is created before setting visible!
		if (v & !built)
			buildDialog();
			
		// if dialog has a Frame Parent it needs to be centered
		// before it is set visible.  If it has a JDialog parent
		// it is positioned relative to that dialog
		if (! skipCenter )		
		{
			// Frame-owned dialogs are centered once, because centerOnParent sets skipCenter;
			// dialog-owned ones are repositioned next to their owner on every call. After dispose
			// both references are null, so nothing is moved.
			if (parent__ != null)
				centerOnParent();

			else if (parentDialog__ != null)
			{
				setLocationRelativeTo(parentDialog__);
			}
		}

		super.setVisible(v);

	}

	//
	// a singleton is always hidden on CANCEL, EXIT, etc.
	// but never disposed unitl the program exits
	//	
	public void setSingleton(boolean singleton)
	{
		this.singleton = singleton;
	}
	
	public void showError(String txt)
	{
		showError(getTitle(), txt);
	}
	
	public void showError(String title, String txt)
	{
		// Uses the inherited parent as owner, not parent__.
		VOptionPane.showErrorDialog(parent, title, txt, false);
	}
	
	public void showException(VLocalizedResource res, Exception ex)
	{
		showException(res, getTitle(), ex);
	}

	public void showException(VLocalizedResource res, String title, Exception ex)
	{
		VGuiUtil.displayException(this, res, title, ex);
	}
	

	public void showWarning(String txt)
	{
		showWarning(getTitle(), txt);
	}
	
	public void showWarning(String title, String txt)
	{
		VOptionPane.showWarningDialog(parent, title, txt);
	}
	
	public boolean warningPrompt(String txt)
	{
		return warningPrompt(getTitle(), txt, false);
	}
	
	public boolean warningPrompt(String txt, boolean okCancel)
	{
		return warningPrompt(getTitle(), txt, okCancel);
	}
	
	public boolean warningPrompt(String title, String txt)
	{
		return warningPrompt(title,txt,false);
	}
	
	/**
	 * okCancel selects an OK/Cancel confirmation instead of a yes/no question; the result is true
	 * only when the pane reports YES_ANSWER. The owner is the frame found through
	 * VGuiUtil.getVFrameParent.
	 */
	public boolean warningPrompt(String title, String txt, boolean okCancel)
	{
		int yes;
		
		if (okCancel)
		{
			yes = VOptionPane.showConfirmationDialog(VGuiUtil.getVFrameParent(this),  title, txt, false);
		}
		else
		{
			yes = VOptionPane.showQuestionDialog(VGuiUtil.getVFrameParent(this),  title, txt);
		}
		
		return yes == VOptionPane.YES_ANSWER;
	}
	
	public void dispose()
	{

		if (VoBug.DEBUGFINALIZE)
			VoBug.finalize("Dispose(VDialog): " + getClass().getName() + "[" + getName() + "]");

		// Undoes the registrations that buildDialog made.
		removeKeyListener(this);
		VPreferences.removePreferenceListener(this);

		actionPanel = null;
		contentPanel = null;

		Frame f = null;
		
		// A frame is resolved from the inherited parent, either directly or through
		// VGuiUtil.getVFrameParent for non-frame owners.
		if (parent != null)
		{
			if (!(parent instanceof Frame))
			{
				f = VGuiUtil.getVFrameParent(parent);
			}
			else
				f = (Frame) parent;
		}
		
		// cleanup frame if necessary
		if (f != null && f.getComponentCount() == 0)
		{
			if (VoBug.DEBUGTEST) VoBug.test("new Frame used, dispose it");
			if (parent instanceof VGuiFrame)
			{
				((VGuiFrame)parent).cleanup();
			}
			else
				VoBug.warn("Dialog dispose, not a VGuiFrame: " + this);
			f = null;
		}

		parent__ = null;
		parentDialog__ = null;

		super.dispose();
	}

	/**
	 * Only writes debug traces; all release work happens in dispose.
	 */
	public void finalize()
	{

		if (VoBug.DEBUGFINALIZE)
		{
			VoBug.finalize("Finalize: " + getClass().getName() + "[" + getName() + "]");
			VoBug.finalize("\tdoes nothing, see dispose");
		}

	}

	/**
	 * The "do" action maps to the Apply button.
	 */
	public void enableDoAction(boolean enabled)
	{
		applyEnabled(enabled);
	}
	
	public void okEnabled(boolean f)
	{
		if (actionPanel != null)
			actionPanel.okEnabled(f);
	}
	
	public void applyEnabled(boolean f)
	{
		if (actionPanel != null)
			actionPanel.applyEnabled(f);
	}
	
	public void resetEnabled(boolean f)
	{
		if (actionPanel != null)
			actionPanel.resetEnabled(f);
	}
	
	public void cancelEnabled(boolean f)
	{
		if (actionPanel != null)
			actionPanel.cancelEnabled(f);
	}
	
	public void exitEnabled(boolean f)
	{
		if (actionPanel != null)
			actionPanel.exitEnabled(f);
	}
		
	//
	//	buttonAction handlers (user overriden methods)
	//	 remember these event-handlers are on the UI thread and block
	protected void okAction(ActionEvent e)
	{
		setVisible(false);

		// Hides first, then disables the action button on modal dialogs when disableActionOnApply
		// is set, then disposes unless singleton; overrides that do their work before calling this
		// keep that order.
		if (modal && ((Boolean)VGuiGlobals.vup.get("disableActionOnApply")).booleanValue())
			enableDoAction(false);

		// if not a singleton, dispose the dialog
		if (!singleton)
			dispose();

	}

	protected void exitAction(ActionEvent e)
	{
		setVisible(false);

		// if not a singleton, dispose the dialog
		if (!singleton)
			dispose();

	}
	
	protected void cancelAction(ActionEvent e)
	{
		setVisible(false);

		// if not a singleton, dispose the dialog
		if (!singleton)
			dispose();

	}
	
	protected void applyAction(ActionEvent e)
	{

		// Apply leaves the dialog open and only disables the button when the disableActionOnApply
		// preference is set.
		if (((Boolean)VGuiGlobals.vup.get("disableActionOnApply")).booleanValue())
			enableDoAction(false);

	}
	
	protected void printAction(ActionEvent e)
	{
	}

	protected void resetAction(ActionEvent e)
	{
	}

	protected void yesAction(ActionEvent e)
	{
	}

	protected void yesToAllAction(ActionEvent e)
	{
	}

	protected void noAction(ActionEvent e)
	{
	}
	
	protected void helpAction(ActionEvent e)
	{
		if (VoBug.DEBUGWARN) VoBug.warn("No help available yet");
		// Default help shows an error pane with the localized no-help text; subclasses override
		// this to provide help.
		VOptionPane.showErrorDialog(this, guiResource.getText("HELP_BUTTON"), guiResource.getText("NO_HELP_AVAILABLE"));
	}
	
	//
	//	VButtonAction / VActionPanel callback method
	//
	public void buttonAction(ActionEvent e, VAction a)
	{
		// set WaitCursor
		setWaitCursor(true);

		if (a == VAction.CANCEL)
			cancelAction(e);
			
		else if (a == VAction.OK)
			okAction(e);
			
		else if (a == VAction.APPLY)
			applyAction(e);
			
		else if (a == VAction.RESET)
			resetAction(e);

		else if (a == VAction.YES)
			yesAction(e);

		else if (a == VAction.YESTOALL)
			yesToAllAction(e);

		else if (a == VAction.NO)
			noAction(e);
			
		else if (a == VAction.PRINT)
			printAction(e);
			
		else if (a == VAction.EXIT)
			exitAction(e);
			
		else if (a == VAction.HELP)
			helpAction(e);

		// turn off WaitCursor
		setWaitCursor(false);
	}

	public void activateDefault()
	{
		if ( actionPanel != null)
			actionPanel.activateDefault();
	}
	
	public void returnFocusToDefault()
	{
		if ( actionPanel != null)
			actionPanel.returnFocusToDefault();
	}
	
	public void activateCancel()
	{
		if (actionPanel != null)
			actionPanel.activateCancel();
	}

	//
	//  layout dialog
	//
    private void buildDialog()
	{

		// Registration happens only here, so a dialog that was never built gets no key or
		// preference events.
		addKeyListener( this);
		VPreferences.addPreferenceListener( this);	

		GridBagConstraints gbc = new GridBagConstraints();

		BorderLayout layout = new BorderLayout( 10, 10);	// predfined gaps are squashed out if top or bottom aren't drawn
		getContentPane().setLayout( layout);

		// A dialog with no content panel set still gets an empty one, padded with the standard
		// dialog insets.
		if (contentPanel == null)
		{
			contentPanel = new VContentPanel();
				
			// add padding insets inside dialog
			contentPanel.setBorder(new EmptyBorder(VGuiGlobals.dialogInsets));
		}

		//if no action panel has been set then create a default one
		if (actionPanel == null)
			actionPanel = new VActionPanel(true, false, false, true, false, false);

		// attach this VDialog as callback for all actions
		if (actionPanel.isShowing(VAction.CANCEL))
			actionPanel.setCancelAction(this);

		// OK and then YES each claim the default button here, but the block after the layout
		// reassigns it. Example: a panel with YES and NO ends with YES as default, while one with
		// YES and CANCEL ends with CANCEL.
		if (actionPanel.isShowing(VAction.OK))
		{
			actionPanel.setOkAction(this);
			actionPanel.setDefaultButton(VAction.OK);
		}
		if (actionPanel.isShowing(VAction.APPLY))
			actionPanel.setApplyAction(this);
		if (actionPanel.isShowing(VAction.RESET))
			actionPanel.setResetAction(this);
			
		if (actionPanel.isShowing(VAction.YES))
		{
			actionPanel.setYesAction(this);
			actionPanel.setDefaultButton(VAction.YES);
		}
		if (actionPanel.isShowing(VAction.YESTOALL))
			actionPanel.setYesToAllAction(this);
		if (actionPanel.isShowing(VAction.NO))
			actionPanel.setNoAction(this);

		if (actionPanel.isShowing(VAction.PRINT))
			actionPanel.setPrintAction(this);
		if (actionPanel.isShowing(VAction.EXIT))
			actionPanel.setExitAction(this);
		if (actionPanel.isShowing(VAction.HELP))
			actionPanel.setHelpAction(this);
		

		// The banner appears only if setGeneralInfornation or showGeneralInformation set the flag
		// before build.
		if (showGeneralInfo)
			getContentPane().add("North", generalInfoPanel);

		getContentPane().add("South", actionPanel);

		// just create a panel
		VContentPanel centerP = new VContentPanel();

		// constraints associated with panel
		getContentPane().add("Center", centerP);

		// constraints for everything added to centerP
		int y = 0;
		int x = 0;

		gbc.gridx = x;
		gbc.gridy = y;
		// Full weight on both axes gives the content row all extra space; the rows below only fill
		// horizontally.
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.fill = GridBagConstraints.BOTH;

		// add the contentPanel
		centerP.add(contentPanel, gbc);

		// set the weight back to default
		gbc.weighty = 0;
		gbc.fill = GridBagConstraints.HORIZONTAL;

		// add the detailPanel
		if ( hasDetailPanel) {
			// The row index grows per added area. Example: with both areas present the detail row
			// is 1 and the info row 2; without a detail panel the info row is 1.
			y++;
			gbc.gridy = y;
			gbc.anchor = GridBagConstraints.EAST;
			gbc.fill = GridBagConstraints.BOTH;
			gbc.insets = VGuiGlobals.emptyInsets;

			// Built with whatever detailPanel holds now, possibly null; setOptionsTitle then
			// pushes the stored title into the new container.
			internaldp = new VInternalDPContainer( this, detailPanel, guiResource);
			setOptionsTitle( titlestring);
			centerP.add( internaldp, gbc);

		}

		// add the infoArea
		if (showInfoArea)
		{
			y++;

			gbc.weighty = 0;
			gbc.fill = GridBagConstraints.HORIZONTAL;
			gbc.gridy = y;
			
			// indent the info area
			if ( hasDetailPanel)
			{
				// When there is no detail row, the info area keeps the zero insets of the fresh
				// constraints.
				gbc.insets = VGuiGlobals.insets_5_0_0_0;
			}
	
			centerP.add(infoArea, gbc);
	
			// if no message clear it, to simulate the effect of a label 
			if (infoArea.getMessage().equals(""))
				infoArea.clearMessage();

		}

		if ( showInfoArea || hasDetailPanel) {	

			// this is key, the detailPanel doesn't become active 
			// otherwise until (you guessed it) selected
			centerP.validate();
		}

		// set default button, precedence OK, CANCEL
        if(actionPanel.isShowing(VAction.OK))
        	actionPanel.setDefaultButton(VAction.OK);
        else if(actionPanel.isShowing(VAction.CANCEL))
        	actionPanel.setDefaultButton(VAction.CANCEL);

		// Set before pack so later calls see a built dialog.
		built = true;

		// the panels are placed only now: a dialog packed before, or never sized, grows to hold them
		Dimension size = getSize();
		pack();
		// Example: an unsized dialog (0x0) that packs to 400x300 becomes 400x300; one sized
		// earlier to 600x200 ends at 600x300.
		setSize(Math.max(size.width, getWidth()), Math.max(size.height, getHeight()));
	}

	public void setDefaultButton(VAction b) {
		// Needs an action panel, which exists after build or after setVActionPanel.
		actionPanel.setDefaultButton(b);
	}	

//*************************************  Information methods *****************************************************
	public void setInformation(String txt, ImageIcon icon)
	{
		// The information methods act on the banner panel, which is visible only when the banner
		// is shown.
		setGeneralInformation(txt, icon);
	}

	public void setGeneralInformation(String txt, ImageIcon icon)
	{
		generalInfoPanel.setInformation(txt, icon);
	}

	public void setGeneralInformationText(String txt)
	{
		generalInfoPanel.setInformationText(txt);
	}

	public void setGeneralInformationIcon(ImageIcon icon)
	{
		generalInfoPanel.setInformationIcon(icon);
	}

	public void clearInformation()
	{
		clearGeneralInformation();
	}

	public void clearGeneralInformation()
	{
		generalInfoPanel.clearInformation();
	}

	public String getInformation()
	{
		return getGeneralInformationText();
	}

	public String getGeneralInformationText()
	{
		return generalInfoPanel.getInformation();
	}

	public VGeneralInfoPanel getGeneralInfoPanel()
	{
		return generalInfoPanel;
	}

//*************************************  VInfoArea methods *****************************************************
	public void setInfoMessage(String m)
	{
		// These act on the info area below the content, and do nothing visible when showInfoArea
		// is false.
		infoArea.setInfoMessage(m);
	}

	public void setErrorMessage(String m)
	{
		infoArea.setErrorMessage(m);
	}

	public void setWarningMessage(String m)
	{
		infoArea.setWarningMessage(m);
	}

	public void clearMessage()
	{
		infoArea.clearMessage();
	}

	public String getMessage()
	{
		return infoArea.getMessage();
	}
	
	public VInfoArea getInfoArea()
	{
		return infoArea;
	}

//************************************* Layout methods *****************************************************

	public void center()
	{
		// make sure the dialog has been totally constructed,
		//  otherwise it's preferred height/width are too small
		if (!built)
			buildDialog();

		// Screen center minus half the preferred size. Example: a 1920x1080 screen and a 400x300
		// dialog give location (760, 390).
		Dimension screenDim = getToolkit().getScreenSize();
		int y = screenDim.height;
		int x = screenDim.width;
		int centerX = x/2;
		int centerY = y/2;

		int offset = 0;
	
		Dimension dialogDim = getPreferredSize();
		setLocation(centerX - dialogDim.width/2, centerY - dialogDim.height/2 - offset);

		skipCenter = true;
	}

	public void centerOnParent()
	{
		// make sure the dialog has been totally constructed,
		//  otherwise it's preferred height/width are too small
		if (!built)
			buildDialog();

	
		// Example: a frame at (100, 50) sized 800x600 has its center at (500, 350), so a 400x300
		// dialog goes to (300, 200).
		if (parentType == PARENT_FRAME)
		{
			if(parent__ == null)
			{
				center();
			}
			else
			{
				Point framePt = parent__.getLocation();
	
				Dimension frameSize = parent__.getSize();
				int y = frameSize.height;
				int x = frameSize.width;
				int centerX = x/2 + framePt.x;
				int centerY = y/2 + framePt.y;
				Dimension dialogDim = getPreferredSize();
				// Preferred rather than actual size is used, which is why the build is forced
				// first.
				setLocation(centerX - dialogDim.width/2, centerY - (dialogDim.height/2));
			}

		}
		// we don't know how to handle other types of parents
		else
			center();

		skipCenter = true;
	}

	public void upperLeft()
	{
		Dimension screenDim = getToolkit().getScreenSize();
		int y = screenDim.height;
		int x = screenDim.width;
		// Places the corner one sixth in from each screen edge using integer division; a 1920x1080
		// screen gives (320, 180).
		setLocation(x/6 * 1, y/6 * 1);

		skipCenter = true;
	}
//*************************************  KeyListener methods *****************************************************

	public void keyPressed(KeyEvent e)
	{
		int keyCode = e.getKeyCode();

		// fire default button on return
		if (keyCode == KeyEvent.VK_ENTER)
		{

			if ( VoBug.DEBUGTEST)
			{
				VoBug.test("VDIALOG ENTER:: " + parent);
			}
			// don't fire the default button for this UI style
			if( uistyle == VoSystemUtil.WINDOWS){
				return;
			}
			activateDefault();
		}

		// fire cancel button on escape
		else if (keyCode == KeyEvent.VK_ESCAPE)
		{
			activateCancel();
		}
	}
	
	public void keyReleased(KeyEvent e)
	{
	}
	
	public void keyTyped(KeyEvent e)
	{
	}

//*************************************  PreferenceListener methods *****************************************************

	public void preferenceChanged(PreferenceEvent evt)
	{
		// The casts require the action and detail panels to implement VUpdatePreferences. The info
		// area is created with the field, so it always receives the change.
		if (actionPanel != null)
			((VUpdatePreferences)actionPanel).updatePreferences(evt);
		if (detailPanel != null)
			((VUpdatePreferences)detailPanel).updatePreferences(evt);
		if (infoArea != null)
			infoArea.updatePreferences(evt);
	
		String propName = evt.getPreferenceName();
	
		// see if preference is a color preference
		if (evt instanceof ColorEvent)
		{
			if ("background".equals(propName))
			{
			}

			if ("foreground".equals(propName))
			{
			}
		}

	} // preferenceChanged

	public void preferenceAdded(PreferenceEvent evt) {}
		
	public void preferenceRemoved(PreferenceEvent evt) {}

}
