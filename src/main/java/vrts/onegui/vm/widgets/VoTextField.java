package vrts.onegui.vm.widgets;

import com.sun.java.swing.plaf.motif.MotifLookAndFeel;
import com.sun.java.swing.plaf.windows.WindowsLookAndFeel;

import java.awt.AWTEvent;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JTextField;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.text.Document;

import vrts.common.preferences.event.FontEvent;
import vrts.common.preferences.event.PreferenceEvent;
import vrts.ob.gui.plaf.motif.VMotifLookAndFeel;
import vrts.onegui.util.VoBug;
import vrts.onegui.util.VoSystemUtil;
import vrts.onegui.vm.util.VCleanup;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.util.VUpdatePreferences;
import vrts.onegui.vm.util.VoTextAdapter;

/**
 * 
 * An implementation of VoTextField. It adjusts margins to the current look
 * and feel while keeping event processing and other functionality common to
 * both UIs.
 * 
 * 
 */
public class VoTextField extends JTextField implements FocusListener,
		VUpdatePreferences, VCleanup {
	private static final long serialVersionUID = 1L;
	private VoTextAdapter adapter = null;
	protected Document doc;
	private static VoSystemUtil systemObj = null;
	private Document document;

	/**
	 * 
	 * Default Constructor creates a TextField.
	 * 
	 */
	public VoTextField() {
		super();
		buildVoTextField();
	}

	/**
	 * 
	 * Constructor creates a TextField.
	 * 
	 * @param va
	 *            VoTextAdapter to be used
	 * 
	 */
	public VoTextField(VoTextAdapter va) {
		super();
		this.adapter = va;
		buildVoTextField();
	}

	/**
	 * 
	 * Constructor creates a TextField.
	 * 
	 * @param num
	 *            Number of columns
	 * 
	 */
	public VoTextField(int num) {
		super(num);
		buildVoTextField();
	}

	/**
	 * 
	 * Constructor creates a VoTextField.
	 * 
	 * @param va
	 *            VoTextAdapter to be used
	 * @param num
	 *            number of columns
	 * 
	 */
	public VoTextField(VoTextAdapter va, int num) {
		super(num);
		this.adapter = va;
		buildVoTextField();
	}

	/**
	 * 
	 * Constructor creates a VoTextField with the specified string s.
	 * 
	 * @param s
	 *            string to be displayed
	 * 
	 */
	public VoTextField(String s) {
		super(s);
		buildVoTextField();
	}

	/**
	 * 
	 * Constructor creates a VoTextField with the specified va and string s.
	 * 
	 * @param va
	 *            VoTextAdapter to be used
	 * 
	 * @param s
	 *            string to be displayed
	 * 
	 */
	public VoTextField(VoTextAdapter va, String s) {
		super(s);
		this.adapter = va;
		buildVoTextField();
	}

	/**
	 * 
	 * Constructor creates a VoTextField with the string s and c columns.
	 * 
	 * @param s
	 *            string to be displayed
	 * 
	 * @param c
	 *            number of columns
	 * 
	 */
	public VoTextField(String s, int c) {
		super(s, c);
		buildVoTextField();
	}

	/**
	 * 
	 * Constructor creates a VoTextField with the string s and c columns.
	 * 
	 * @param va
	 *            VoTextAdapter to be used
	 * 
	 * @param s
	 *            string to be displayed
	 * 
	 * @param c
	 *            number of columns
	 * 
	 */
	public VoTextField(VoTextAdapter va, String s, int c) {
		super(s, c);
		this.adapter = va;
		buildVoTextField();
	}

	/**
	 * 
	 * This is a method that builds the VoTextField by performing the following
	 * tasks :
	 * 
	 * 1) Set the margins for the current look and feel
	 * 
	 * 2) Add a FocusListener to the textField
	 * 
	 * 3) It uses the VoTextAdapter as the keylistener on the textField
	 * 
	 */
	private void buildVoTextField() {
		// Motif-based and Windows looks get their own margins; any other look and feel keeps its
		// default margin.
		LookAndFeel old = UIManager.getLookAndFeel();
		if (old != null
				&& (old instanceof VMotifLookAndFeel || old instanceof MotifLookAndFeel)) {
			this.setMargin(VGuiGlobals.motifTextFieldInsets);
		} else if (old != null && old instanceof WindowsLookAndFeel) {
			this.setMargin(VGuiGlobals.windowsTextFieldInsets);
		}
		this.setName("default build");
		this.addFocusListener(this);

		// An adapter given to the constructor is kept and pointed at this field; otherwise a new
		// one is made for it.
		if (adapter == null) {
			adapter = new VoTextAdapter(this);
		} else {
			adapter.setTextComponent(this);
		}
		this.addKeyListener(adapter);
		// This call runs after the adapter exists, so the field's document comes from the adapter
		// rather than from JTextField; the text passed to super() is carried over into it.
		String initialText = getText();
		createDefaultModel();
		super.setText(initialText);
		validate();
	}

	/**
	 * 
	 * This overrides Swing's JTextField's createDefaultModel method. It
	 * initialises the document by getting it from the adapter
	 * 
	 * @return Document document
	 */
	public Document createDefaultModel() {
		// While super's constructor runs, adapter is still null, so that early call gets the plain
		// JTextField document.
		if (adapter == null) {
			return super.createDefaultModel();
		} else {
			document = adapter.createDefaultModel();
			// Calling this method also installs the adapter's document on the field, not only
			// returns it.
			setDocument(document);
			return document;
		}
	}

	/**
	 * 
	 * This overrides setText in order to call the setText method in JTextField.
	 * 
	 * @param s
	 *            String to be displayed
	 * 
	 */
	public void setText(String s) {
		super.setText(s);
	}

	/**
	 * 
	 * 
	 * This method gets the minimum dimensions of the component.
	 * 
	 * @return Dimension dim
	 */
	public Dimension getMinimumSize() {
		// The minimum size equals the preferred size, so layouts never shrink the field below its
		// column width.
		return getPreferredSize();
	}

	/**
	 * 
	 * 
	 * This method returns the preferred size
	 * 
	 * @return Dimension dim
	 */
	public Dimension getPreferredSize() {

		// JTF.getPreferredSize returns the width needed for the number
		// of characters in the model. The getColumns/getColumnWidth logic
		// is to override that with the number of columns as set by the
		// constructor or setColumns. If this causes the field to be
		// truncated, the visual feedback will be from the text that is
		// displayed.
		Dimension dim;
		synchronized (getTreeLock()) {
			dim = super.getPreferredSize();
			if (getColumns() != 0) {
				// With columns set, the width depends only on the column count, for example 20
				// columns of 7 pixels gives 140 pixels, whatever the text length.
				dim.width = getColumns() * getColumnWidth();
			}
		}

		return dim;

	}

	public void enableEdit(boolean b) {
		setEditable(b);
	}

	public boolean isEditable(boolean b) {
		return super.isEditable();
	}

	/**
	 * This method overrides JTextField's setEnabled, and makes the color of the
	 * VoTextField suitable.
	 * 
	 * @param b
	 *            Boolean value to make it Enabled/Disabled.
	 **/
	public void setEnabled(boolean b) {
		super.setEnabled(b);
		if (!b) {
			// A disabled field takes the colour stored under TextArea.Background; an enabled one
			// takes TextField.background.
			setBackground(UIManager.getColor("TextArea.Background"));
		} else {
			setBackground(UIManager.getColor("TextField.background"));
		}
	}

	/**
	 * This method overrides JTextField's setEditable, and also enables or
	 * disables the field accordingly.
	 * 
	 * @param b
	 *            Boolean value to make it Editable/Non-editable.
	 **/

	public void setEditable(boolean b) {
		// Making the field non-editable also disables it, which in turn changes the background
		// colour.
		super.setEditable(b);
		setEnabled(b);
	}

	/**
	 * Gets the TextAdapter for the VoTextField
	 * 
	 * @return VoTextAdapter adapter
	 */

	public VoTextAdapter getTextAdapter() {
		return adapter;
	}

	/**
	 * Sets the TextAdapter for the VoTextField, and removes the current
	 * adapter from the components DocumentListener/KeyListener
	 * 
	 * @param va
	 */
	public void setTextAdapter(VoTextAdapter va) {

		// The document is read before the swap because the old adapter must be removed from the
		// old document.
		Document doc = getDocument();

		this.removeKeyListener(adapter);
		doc.removeDocumentListener(adapter);
		adapter = va;
		this.addKeyListener(adapter);

		// The new adapter supplies a fresh document, and it is registered as a listener only on
		// that new document.
		createDefaultModel();
		getDocument().addDocumentListener(adapter);

	}

	/**
	 * 
	 * 
	 * This method processes any event coming from AWT's Event Dispatching
	 * Thread, including focus events on the VoTextField.
	 * 
	 * @param e
	 *            the AWTEvent
	 */
	public void processEvent(AWTEvent e) {

		if (e instanceof FocusEvent) {
			super.processEvent(e);
		} else {
			super.processEvent(e);
		}
	}

	/**
	 * 
	 * This will take care of the focus gained event for the VoTextField
	 * 
	 * @param e
	 *            the FocusEvent
	 */
	public void focusGained(FocusEvent e) {
		// The system utility is fetched once and kept in a static field shared by every field.
		if (systemObj == null) {
			systemObj = VoSystemUtil.getSystemUtil();
		}
		int uiStyle = systemObj.getUIStyle();
		// Windows UI style: show a text cursor on editable fields
		if (uiStyle == VoSystemUtil.WINDOWS && isEditable()) {
			this.setCursor(new Cursor(Cursor.TEXT_CURSOR));
		}

		// VGuiGlobals.vup must hold a Boolean under gainFocusSelectAll, or this cast fails.
		boolean selectAll = ((Boolean) VGuiGlobals.vup
				.get("gainFocusSelectAll")).booleanValue();
		if (selectAll && isEditable())
			selectAll();
	}

	/**
	 * 
	 * This will take care of the focus Lost event on the VoTextField
	 * 
	 * @param e
	 *            the FocusEvent
	 */

	public void focusLost(FocusEvent e) {
		setCursor(null);

		boolean selectAll = ((Boolean) VGuiGlobals.vup
				.get("gainFocusSelectAll")).booleanValue();
		// Clearing the selection on focus loss undoes the select-all done on focus gain.
		if (selectAll && isEditable())
			select(0, 0);
	}

	/**
	 * Update Preferences listens to those preferences that may impact the
	 * VoTextField. The ones being listened to are 1. User font -
	 * Applicable to editable VoTextFields. 2. System font - Applicable to
	 * non-editable VoTextFields.
	 * 
	 * @param evt
	 *            the PreferenceEvent
	 */
	public void updatePreferences(PreferenceEvent evt) {

		if (evt instanceof FontEvent) {
			updateFont(evt.getPreferenceName(), ((FontEvent) evt)
					.getFontValue());
		}
	}

	/**
	 * This method will update the fonts, based on the preference name.
	 * 
	 * @param prefName
	 *            the preference name
	 * @param font
	 *            the new font
	 */
	private void updateFont(String prefName, Font font) {

		boolean updated = false;

		// The system font applies only to read-only fields and the user font only to editable
		// ones; any other preference is ignored.
		if ("systemFont".equals(prefName)) {
			if (!isEditable()) {
				this.setFont(font);
				updated = true;
			}
		} else if ("userFont".equals(prefName)) {
			if (isEditable()) {
				this.setFont(font);
				updated = true;
			}
		}

		if (updated)
			this.validate();
	}

	/**
	 * 
	 * 
	 * This method cleans up the component. It removes the focus, key and
	 * document listeners.
	 */
	public void cleanup() {
		if (VoBug.DEBUGFINALIZE)
			VoBug.finalize("Cleanup: " + this.getClass().getName() + "["
					+ this.getName() + "]");
		this.removeFocusListener(this);
		this.removeKeyListener(adapter);
		Document d;
		// The listener is removed from doc when it is set, otherwise from the current document.
		if (doc == null)
			d = getDocument();
		else
			d = doc;
		d.removeDocumentListener(adapter);
	}

}
