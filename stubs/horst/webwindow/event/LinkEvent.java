// Stand-in for a missing part of the horst.webwindow HTML view library: a link (its address) that
// the mouse entered, left or clicked.
package horst.webwindow.event;

import java.util.EventObject;

public class LinkEvent extends EventObject {

    protected String link;

    public LinkEvent(Object source, String link) {
        super(source);
        this.link = link;
    }

    public String getLink() {
        return link;
    }
}
