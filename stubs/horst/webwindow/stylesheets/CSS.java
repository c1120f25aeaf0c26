// Stand-in for a missing part of the horst.webwindow HTML view library: the CSS style sheet of a page.
package horst.webwindow.stylesheets;

import horst.webwindow.parser.TagGenerator;

public class CSS extends StyleSheet {

    public CSS(TagGenerator g) {
        super(g);
    }
}
