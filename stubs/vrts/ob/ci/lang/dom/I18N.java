package vrts.ob.ci.lang.dom;

/**
 * Stand-in for the server client's localizable message (property type 16): the id of the message
 * catalog, the message number in it and the text to show. The stand-in server has no catalogs, so
 * the message string is the text given.
 */
public class I18N {
    private final SimpleString text;

    public I18N(GUID catalogId, Uint32 messageId, SimpleString text) {
        this.text = text;
    }

    public String getMessageString() {
        return text == null ? "" : String.valueOf(text);
    }

    public String toString() {
        return getMessageString();
    }
}
