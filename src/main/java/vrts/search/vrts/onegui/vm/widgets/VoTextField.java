/*
 * Single-line text field whose input handling is delegated to a VoTextAdapter: the adapter
 * receives key events and supplies the document that createDefaultModel installs, and subclasses
 * swap in their own adapter through setTextAdapter. Every constructor finishes in
 * buildVoTextField, which sets look-and-feel margins, registers the field as its own focus
 * listener and rebuilds the document from the adapter. Font preference events arrive through
 * updatePreferences.
 */
package vrts.search.vrts.onegui.vm.widgets;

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
import vrts.search.vrts.onegui.util.VoSystemUtil;
import vrts.search.vrts.onegui.vm.util.VCleanup;
import vrts.search.vrts.onegui.vm.util.VGuiGlobals;
import vrts.search.vrts.onegui.vm.util.VUpdatePreferences;
import vrts.search.vrts.onegui.vm.util.VoTextAdapter;

/** 
 * This Text Field class contains an adapter object that handles all the
 * specialized processing for the text.  Default adapter just does
 * a simple string.
 * 
 */
public class VoTextField extends JTextField implements FocusListener, VUpdatePreferences, VCleanup {
    /**
     * Null while JTextField's constructor runs, so the createDefaultModel call made from there
     * falls back to the plain Swing document; buildVoTextField supplies a default adapter when a
     * constructor passed none.
     */
    VoTextAdapter adapter = null;

    /**
     * Never assigned here; while it is null, cleanup detaches the adapter from whatever document
     * the field currently holds.
     */
    protected Document doc;
    
    public Document document;

    /**
     * Creates a new TextField
     */
    public VoTextField() {
        super();
        buildVoTextField( );
    }
    
    public VoTextField(VoTextAdapter adapter) {
        super();
        this.adapter = adapter;
        buildVoTextField( );
    }
    
    public VoTextField(int columns) {
        super(columns);
        buildVoTextField( );
    }
    
    public VoTextField(VoTextAdapter adapter, int columns) {
        super(columns);
        this.adapter = adapter;
        buildVoTextField( );
    }

    public VoTextField(String lasttext) {
        super(lasttext);
        // Set after super() because JTextField's constructor calls setText before this class's
        // field initializers run, and the initializer for lasttext then resets it to null.
        this.lasttext = lasttext;
        buildVoTextField( );
    }
    
    public VoTextField(VoTextAdapter adapter, String lasttext) {
        super(lasttext);
        this.lasttext = lasttext;
        this.adapter = adapter;
        buildVoTextField( );
    }

    public VoTextField(String lasttext, int columns) {
        super(lasttext, columns); 
        this.lasttext = lasttext;
        buildVoTextField( );
    }
   
    public VoTextField(VoTextAdapter adapter, String lasttext, int columns) {
        super(lasttext, columns);
        this.lasttext = lasttext;
        this.adapter = adapter;
        buildVoTextField( );
    }
 
    private void buildVoTextField() {
	// Use look and feel specific margins for Motif and Windows
	LookAndFeel lookAndFeel = UIManager.getLookAndFeel();
	if ((lookAndFeel != null) 
	    && (lookAndFeel instanceof VMotifLookAndFeel || 
		lookAndFeel instanceof MotifLookAndFeel)) {
	    setMargin(VGuiGlobals.motifTextFieldInsets);
	} else if (lookAndFeel != null && lookAndFeel instanceof WindowsLookAndFeel) {
	    setMargin(VGuiGlobals.windowsTextFieldInsets);
	}

	setName("default build");
        addFocusListener(this);
        if (adapter == null) {
            adapter = new VoTextAdapter(this);
        } else {
            adapter.setTextComponent(this);
        }
        addKeyListener(adapter);
        // Replaces the document JTextField created, carrying the text passed to super() over
        // into the new document.
        String initialText = getText();
        createDefaultModel();
        // Goes through super.setText so lasttext keeps the value the constructor set; a field
        // built with "42" keeps "42" in the new document.
        super.setText(initialText);
        validate();
    }

    /**
     * Without an adapter the plain Swing document is returned but not installed; otherwise the
     * adapter's document is installed with setDocument and kept in document.
     */
    public Document createDefaultModel() {
        if (adapter == null) {
            return super.createDefaultModel();
        }
        
        document = adapter.createDefaultModel();
        setDocument(document);
        
        return document;
    }
    
    public void setText(String text) {
        super.setText(text);
        lasttext = text;
    }

    public Dimension getMinimumSize() {
        return getPreferredSize(); 
    }

    /**
     * With a nonzero column count the width becomes columns times getColumnWidth, dropping the
     * insets super added: 10 columns of width 7 give 70. getMinimumSize returns the same size.
     */
    public Dimension getPreferredSize() {
        synchronized(getTreeLock()) {
            Dimension z = super.getPreferredSize();
            int columns = getColumns();
            if (columns != 0)
            	z.width = columns * getColumnWidth();
            return z;
        }
    }

    public void enableEdit (boolean ones) {
        setEditable(ones);
    }
    
    public boolean isEditable (boolean ones) {
        return super.isEditable();
    }

    public VoTextAdapter getTextAdapter() {
        return adapter;
    }

    /**
     * Set this component's TextAdapter.
     */
    public void setTextAdapter(VoTextAdapter adapter) {
        // Remove the current adapter.
        Document doc = getDocument();
        
        // The old adapter's listeners come off the current document first, and the document
        // listener is added only after createDefaultModel installs the new adapter's document, so
        // the adapter listens to the model in use.
        removeKeyListener(this.adapter);
        doc.removeDocumentListener(this.adapter);
        this.adapter = adapter;
        addKeyListener(adapter);
        // This *calls setDocument( )*.
        createDefaultModel();
        getDocument().addDocumentListener(adapter);
    }
    
    public void processEvent(AWTEvent e) {
        if (e instanceof FocusEvent) {
            super.processEvent(e);        
        } else {
            super.processEvent(e);
        }
    }

    boolean firsttime = true;
    String lasttext = null;



    /**
     * The focus has returned to the VoTextField; in the Motif UI style
     * an editable field shows the text cursor.
     */
     public void focusGained(FocusEvent e) {
	// The shared VoSystemUtil is fetched on the first focus gain and reused by every field.
	if (systemObj == null) {
	    systemObj = VoSystemUtil.getSystemUtil( );
	}

	// UI style 1 is Motif
	if (systemObj.getUIStyle( ) == 1
	    && isEditable( )) {
	    setCursor(new Cursor(Cursor.TEXT_CURSOR));
	}
    }
    /**
     * The focus has left VoTextField, so reset the cursor.
     */
    public void focusLost(FocusEvent e) {
	setCursor(null);
    }

    public void updatePreferences(PreferenceEvent event) {
	// Only font events are handled; other preference events are ignored.
	if (event instanceof FontEvent) {
	    updateFont(event.getPreferenceName(), 
		       ((FontEvent)event).getFontValue());
	}
    }

    private void updateFont(String fontType, Font fontVal) {
	boolean changed = false;
	// The system font goes only to read-only fields and the user font only to editable ones, so a
	// field takes at most one of the two; validate runs only when a font was set.
	if ("systemFont".equals(fontType)) {
	    if (!isEditable()) {
		setFont(fontVal);
		changed = true;
	    }
	} else if ("userFont".equals(fontType)) {
	    if (isEditable()) {
		setFont(fontVal);
		changed = true;
	    }
	}
	if (changed) {
	    validate();
	}
    }


    public void cleanup() {
	removeFocusListener(this);
	removeKeyListener(adapter);
	Document d;
	if (doc == null) {
	    d = getDocument();
	} else {
	    d = doc;
	}
	d.removeDocumentListener(adapter);
    }

    private static VoSystemUtil systemObj = null;
}
