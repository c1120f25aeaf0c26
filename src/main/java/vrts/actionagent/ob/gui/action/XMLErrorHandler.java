package vrts.actionagent.ob.gui.action;

import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * Collects the warnings, errors and fatal errors that the parser reports while an exported rules
 * file is imported, one line each with its position, so that the import can tell the user what
 * is wrong with the file. Nothing is thrown for warnings and errors, so the whole file is checked;
 * after a fatal error the parser stops by itself.
 */
public class XMLErrorHandler implements ErrorHandler {

    /**
     * There is one buffer per severity, so the caller can tell a file with only warnings from one
     * that failed. A buffer stays empty while nothing of its kind is reported.
     */
    private StringBuffer strBufferWarning = new StringBuffer();
    private StringBuffer strBufferError = new StringBuffer();
    private StringBuffer strBufferFatalError = new StringBuffer();

    public void warning(SAXParseException e) throws SAXException {
        append(strBufferWarning, e);
    }

    public void error(SAXParseException e) throws SAXException {
        append(strBufferError, e);
    }

    public void fatalError(SAXParseException e) throws SAXException {
        append(strBufferFatalError, e);
    }

    /**
     * These getters return the live buffers, so anything the parser reports later also shows up in
     * a buffer already handed out.
     */
    public StringBuffer getstrBufferWarning() {
        return strBufferWarning;
    }

    public StringBuffer getstrBufferError() {
        return strBufferError;
    }

    public StringBuffer getstrBufferFatalError() {
        return strBufferFatalError;
    }

    private static void append(StringBuffer buffer, SAXParseException e) {
        buffer.append("Line ").append(e.getLineNumber())
              .append(", column ").append(e.getColumnNumber())
              .append(": ").append(e.getMessage()).append('\n');
    }
}
