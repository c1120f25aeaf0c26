package vrts.ob.ci.lang.dom;

/**
 * Stand-in for the server client's localizable formatted string (property type 17): the id of the
 * message catalog, the message number in it and the text to show.
 */
public class I18NFormattedString {
    private final SimpleString text;

    public I18NFormattedString(GUID catalogId, Uint32 messageId, SimpleString text) {
        this.text = text;
    }

    public String toString() {
        return text == null ? "" : String.valueOf(text);
    }
}
