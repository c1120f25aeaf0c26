package vrts.onegui.vm.widgets;

import javax.swing.text.Document;

import vrts.common.ui.VTextArea;

/**
 * 
 * An implementation of VoTextArea. TextAreas are used for multiline
 * editable/non-editable text entry. All instances are non-opaque.
 * 
 */
public class VoTextArea extends VTextArea {
	/**
	 * Every constructor calls setOpaque(false) after super, so the container's background shows
	 * through the text area.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 
	 * Constructor creates a new TextArea.
	 * 
	 */
	public VoTextArea() {
		super();

		// This must come after super so that it takes effect over any opacity the parent class
		// sets up.
		setOpaque(false);
	}

	/**
	 * 
	 * Constructor creates a TextArea with the text s.
	 * 
	 * @param s
	 *            Text to be added to TextArea
	 */
	public VoTextArea(String s) {
		super(s);
		setOpaque(false);
	}

	/**
	 * 
	 * Constructor creates a TextArea with the specified number of
	 * rows and columns.
	 * 
	 * @param i
	 *            number of rows
	 * 
	 * @param j
	 *            number of columns
	 */
	public VoTextArea(int i, int j) {
		super(i, j);
		setOpaque(false);
	}

	/**
	 * 
	 * Constructor creates a TextArea with the specified string text and the
	 * specified number of rows and columns.
	 * 
	 * @param s
	 *            text to be added
	 * 
	 * @param i
	 *            number of rows
	 * 
	 * @param ii
	 *            number of columns
	 * 
	 */
	public VoTextArea(String s, int i, int ii) {
		super(s, i, ii);
		setOpaque(false);
	}

	/**
	 * 
	 * Constructor creates a TextArea with the specified document.
	 * 
	 * @param doc
	 *            Document to be used.
	 * 
	 */
	public VoTextArea(Document doc) {
		super(doc);
		setOpaque(false);
	}

	/**
	 * 
	 * Constructor creates a TextArea with the specified document.
	 * 
	 * @param doc
	 *            Document to be used.
	 * @param s
	 *            text to be added.
	 * @param i
	 *            number of rows.
	 * @param ii
	 *            number of columns.
	 * 
	 */
	public VoTextArea(Document doc, String s, int i, int ii) {
		// Even with a caller-supplied document the area is still made non-opaque.
		super(doc, s, i, ii);
		setOpaque(false);
	}

}
