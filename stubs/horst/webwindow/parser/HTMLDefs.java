// Stand-in for a missing part of the horst.webwindow HTML view library: the HTML tag names and
// their numbers. The numbers the pane's own code names (9 text, 7 BR, 10 A, 11 IMG, 13 TITLE, 14-19 H1-H6,
// 44 PARAM, 49 SCRIPT, 50 AREA, 62 STYLE, 82 the page's root, 83 a no-break space) are kept; the
// other tags are numbered in the free places.
package horst.webwindow.parser;

import java.util.HashMap;
import java.util.Map;

public class HTMLDefs {

    private static final String[] NAMES = new String[90];
    private static final Map IDS = new HashMap();

    private static void def(int id, String name) {
        NAMES[id] = name;
        IDS.put(name, Integer.valueOf(id));
    }

    static {
        def(1, "body");
        def(7, "br");
        def(9, "#text");
        def(10, "a");
        def(11, "img");
        def(13, "title");
        def(14, "h1");
        def(15, "h2");
        def(16, "h3");
        def(17, "h4");
        def(18, "h5");
        def(19, "h6");
        def(43, "meta");
        def(44, "param");
        def(49, "script");
        def(50, "area");
        def(62, "style");
        def(82, "#root");
        def(83, "#nbsp");
        String[] others = {
            "address", "applet", "b", "base", "basefont", "big", "blockquote", "caption", "center",
            "cite", "code", "dd", "dir", "div", "dl", "dt", "em", "font", "form", "frame", "frameset",
            "head", "hr", "html", "i", "input", "kbd", "li", "link", "map", "menu", "noframes", "ol",
            "option", "p", "pre", "samp", "select", "small", "span", "strike", "strong", "sub", "sup",
            "table", "td", "textarea", "th", "tr", "tt", "u", "ul", "var", "object", "embed", "iframe",
            "nobr", "s", "noscript", "label", "thead", "tbody", "tfoot"
        };
        int id = 0;
        for (int i = 0; i < others.length; i++) {
            while (NAMES[id] != null) {
                id++;
            }
            def(id, others[i]);
        }
    }

    private static final String[] CHARACTER = {
        "a", "b", "big", "cite", "code", "em", "font", "i", "kbd", "s", "samp", "small", "span", "strike",
        "strong", "sub", "sup", "tt", "u", "var", "pre", "address", "h1", "h2", "h3", "h4", "h5", "h6"
    };
    private static final String[] EMPTY = {
        "br", "img", "hr", "input", "meta", "link", "base", "basefont", "param", "area", "frame", "embed"
    };

    /** The tag name of the number, or "" when none. */
    public static String getName(int id) {
        return id >= 0 && id < NAMES.length && NAMES[id] != null ? NAMES[id] : "";
    }

    /** The number of the tag name (case ignored), or -1. */
    public static int getID(String name) {
        Integer i = name == null ? null : (Integer) IDS.get(name.toLowerCase());
        return i == null ? -1 : i.intValue();
    }

    private static boolean in(String[] list, int id) {
        String n = getName(id);
        for (int i = 0; i < list.length; i++) {
            if (list[i].equals(n)) {
                return true;
            }
        }
        return false;
    }

    /** Whether the tag has an end tag (it encloses part of the page). */
    public static boolean isBlock(int id) {
        return !in(EMPTY, id);
    }

    /** Whether the tag changes how the text in it looks. */
    public static boolean isCharacter(int id) {
        return in(CHARACTER, id);
    }
}
