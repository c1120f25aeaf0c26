package vrts.reporter.render.html;

import vrts.reporter.render.html.core.HTMLDocument;
import vrts.reporter.render.html.core.HTMLHeaderLink;
import vrts.reporter.render.html.core.HTMLObject;
import vrts.reporter.render.html.core.HTMLStyle;

/**
 * An HTMLDocumentRender renders a document in HTML.  It provides many of the
 * functions provided by HTMLDocument
 *
 * @vrts.tag Class
 */
public abstract class HTMLDocumentRenderer extends AbstractHTMLRenderer {
    /**
     * myTemplate keeps the title, body flag and CSS links that survive resetDocument; myDocument
     * holds the content of the current render.
     */
    private HTMLDocument myDocument = null;
    private HTMLDocument myTemplate = new HTMLDocument();


    /**
     * Constructs an HTMLDocumentRenderer.
     *
     * @vrts.tag Constructor
     */
    public HTMLDocumentRenderer() {
        this(null);
    }

    /**
     * Constructs an HTMLDocumentRenderer using the provided title.
     *
     * @vrts.tag Constructor
     */
    public HTMLDocumentRenderer(String title) {
        super();
        myTemplate.setTitle(title);
        // Must run after the title is set so the first document copies it.
        resetDocument();
    }

    /**
     * Adds an object to the body of the document.
     *
     * @vrts.tag Method
     */
    public void addObject(HTMLObject object) {
        myDocument.addObject(object);
    }

    /**
     * Sets the background color for this object.
     *
     * @vrts.tag Method
     */
    public void setBackgroundColor(String color) {
        myDocument.setBackgroundColor(color);
    }

    /**
     * Gets the background color for this object.
     *
     * @vrts.tag Method
     */
    public String getBackgroundColor() {
        return myDocument.getBackgroundColor();
    }

    /**
     * Sets the background image for this object.
     *
     * @vrts.tag Method
     */
    public void setBackgroundImage(String imageFile) {
        myDocument.setBackgroundImage(imageFile);
    }

    /**
     * Gets the background image for this object.
     *
     * @vrts.tag Method
     */
    public String getBackgroundImage() {
        return myDocument.getBackgroundImage();
    }

    public void setBody(boolean isBody) {
        myDocument.setBody(isBody);
        // Also stored on the template so the setting survives the next reset.
        myTemplate.setBody(isBody);
    }

    public void resetDocument() {
        myDocument = new HTMLDocument();
        myDocument.setTitle(myTemplate.getTitle());
        myDocument.setBody(myTemplate.getBody());
        // Links added to the template are copied into each new document.
        transferCSSLinks(myTemplate, myDocument);
    }

    public void addLinkedStyleSheetURL(String URL) {
        if ((URL != null) && (URL.length() > 0)) {
            myDocument.addHeaderLink(HTMLHeaderLink.createCSSLink(URL));
            // Added to both so the link is present now and after every reset.
            myTemplate.addHeaderLink(HTMLHeaderLink.createCSSLink(URL));
        }
    }

    public String getLinkedStyleSheetURL(int index) {
        // Index refers to header links of the current document, in order of addition.
        return myDocument.getHeaderLink(index).getHREF();
    }

    public int getLinkedStyleSheetCount() {
        return myDocument.getHeaderLinkCount();
    }

    public void clearLinkedStyleSheets() {
        myDocument.clearHeaderLinks();
        myTemplate.clearHeaderLinks();
    }

    private void transferCSSLinks(HTMLDocument source, HTMLDocument target) {
        int numLinks = source.getHeaderLinkCount();
        for (int i = 0; i < numLinks; ++i) {
            target.addHeaderLink(source.getHeaderLink(i));
        }
    }

    public void addEmbeddedStyle(HTMLStyle style) {
        if (style != null) {
            myDocument.addStyleElement(style);
        }
    }

    public String toHTML() {
        return myDocument.toHTML();
    }
}
