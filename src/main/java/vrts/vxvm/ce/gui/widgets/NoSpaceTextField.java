package vrts.vxvm.ce.gui.widgets;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

import vrts.onegui.vm.widgets.VoTextField;

/**
 * This text field trims leading and trailing whitespace from inserted text.
 */
public class NoSpaceTextField extends VoTextField {

    /**
     * Extend PlainDocument to trim whitespace from inserted text.
     */
    private static class NoSpaceDocument extends PlainDocument {

        /**
         * Implementation required for serializable classes
         */
        private static final long serialVersionUID = 1L;

        /**
         * A value of zero or less disables the length limit.
         */
        private int maxLen = 0;

        public NoSpaceDocument(int maxLen) {
            this.maxLen = maxLen;
        }

        public void setMaxLen(int maxLen) {
            this.maxLen = maxLen;
        }

        /**
         * Passing -1 here also means no length limit.
         */
        public NoSpaceDocument() {
            maxLen = -1;
        }

        public void insertString(int offs, String str, AttributeSet a)
                throws BadLocationException {
            if (str == null) {
                return;
            }
            // Only the ends of each inserted chunk are trimmed, so spaces inside a pasted string
            // stay.
            str = str.trim();
            // Text inserted once the document holds maxLen characters is dropped. A longer insert
            // is cut so the length never exceeds maxLen.
            if ((maxLen > 0) && (getLength() >= maxLen))
                super.insertString(offs, "", a);
            else if ((maxLen > 0) && (getLength() + str.length() > maxLen))
                super.insertString(offs, str.substring(0, maxLen - getLength()), a);
            else
                super.insertString(offs, str, a);
        }
    }

    /**
     * Implementation required for serializable classes
     */
    private static final long serialVersionUID = 1L;

    private int maxLen = 0;

    public NoSpaceTextField(int columns) {
        super(columns);
    }

    /**
     * The cast holds only while createDefaultModel supplies the document. Calling setDocument with
     * another type makes this throw ClassCastException.
     */
    public void setMaxLen(int maxLen) {
        ((NoSpaceDocument) this.getDocument()).setMaxLen(maxLen);
    }

    /**
     * The superclass constructor calls this method before field initializers run, so maxLen is
     * always 0 here and the limit starts off.
     */
    public javax.swing.text.Document createDefaultModel() {
        return new NoSpaceDocument(maxLen);
    }
}
