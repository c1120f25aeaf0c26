// Stand-in for a missing part of the horst.webwindow HTML view library: a page of a content
// type the pane does not show.
package horst.webwindow;

public class ContentTypeException extends java.io.IOException {

    protected String contentType;

    public ContentTypeException(String contentType) {
        super("Unsupported content type: " + contentType);
        this.contentType = contentType;
    }

    public String getContentType() {
        return contentType;
    }
}
