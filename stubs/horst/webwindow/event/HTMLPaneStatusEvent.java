// Stand-in for a missing part of the horst.webwindow HTML view library: a change of a pane's loading
// status (its id: 0 contacting, 1 loading, 4 and 6 loaded, 7 content type known, 8 applet message,
// 10 failed) with the URL, content type or message it is about.
package horst.webwindow.event;

import java.net.URL;
import java.util.EventObject;

public class HTMLPaneStatusEvent extends EventObject {

    protected int id;
    protected URL url;
    protected String errorMessage;
    protected String appletStatusMessage;
    protected String contentType;
    protected Object form;
    protected String formParameters;

    public HTMLPaneStatusEvent(Object source, int id) {
        super(source);
        this.id = id;
    }

    public int getID() {
        return id;
    }

    public URL getURL() {
        return url;
    }

    public void setURL(URL url) {
        this.url = url;
    }

    public void setErrorMessage(String s) {
        errorMessage = s;
    }

    public void setAppletStatusMessage(String s) {
        appletStatusMessage = s;
    }

    public void setForm(Object form) {
        this.form = form;
    }

    public void setFormParameters(String s) {
        formParameters = s;
    }

    public void setContentType(String s) {
        contentType = s;
    }
}
