// Stand-in for a missing part of the horst.webwindow HTML view library: CSS style rules by tag name
// (selectors that are plain tag names; others are kept under their text).
package horst.webwindow.stylesheets;

import horst.webwindow.parser.TagGenerator;

import java.io.IOException;
import java.io.Reader;
import java.util.Hashtable;

public class StyleSheet {

    private static final String[] TEXT_PROPERTIES = {
        "color", "font", "font-family", "font-size", "font-style", "font-weight", "text-decoration"
    };

    protected Hashtable rules = new Hashtable();
    protected TagGenerator tagGenerator;

    public StyleSheet(TagGenerator g) {
        tagGenerator = g;
    }

    public void setTagGenerator(TagGenerator g) {
        tagGenerator = g;
    }

    /** Reads "selector, selector { property: value; ... }" rules (comments skipped). */
    public void load(Reader in) throws IOException {
        StringBuilder sb = new StringBuilder();
        char[] buf = new char[1024];
        int n;
        while ((n = in.read(buf)) > 0) {
            sb.append(buf, 0, n);
        }
        String css = sb.toString().replaceAll("(?s)/\\*.*?\\*/", "").replace("<!--", "").replace("-->", "");
        int pos = 0;
        while (true) {
            int open = css.indexOf('{', pos);
            int close = open < 0 ? -1 : css.indexOf('}', open);
            if (open < 0 || close < 0) {
                break;
            }
            String[] selectors = css.substring(pos, open).split(",");
            String[] decls = css.substring(open + 1, close).split(";");
            for (int s = 0; s < selectors.length; s++) {
                String sel = selectors[s].trim().toLowerCase();
                if (sel.length() == 0) {
                    continue;
                }
                Hashtable props = (Hashtable) rules.get(sel);
                if (props == null) {
                    props = new Hashtable();
                    rules.put(sel, props);
                }
                for (int d = 0; d < decls.length; d++) {
                    int colon = decls[d].indexOf(':');
                    if (colon > 0) {
                        props.put(decls[d].substring(0, colon).trim().toLowerCase(), decls[d].substring(colon + 1).trim());
                    }
                }
            }
            pos = close + 1;
        }
    }

    public void clearStyles() {
        rules.clear();
    }

    /** The properties set for the tag name, or null. */
    public Hashtable getStyles(String tagName) {
        return tagName == null ? null : (Hashtable) rules.get(tagName.toLowerCase());
    }

    /** The text properties (colour, font, decoration) set for the tag name, or null. */
    public Hashtable getTextStyles(String tagName) {
        Hashtable all = getStyles(tagName);
        if (all == null) {
            return null;
        }
        Hashtable t = new Hashtable();
        for (java.util.Enumeration e = all.keys(); e.hasMoreElements();) {
            String p = (String) e.nextElement();
            if (isTextStyle(p)) {
                t.put(p, all.get(p));
            }
        }
        return t.isEmpty() ? null : t;
    }

    public boolean isTextStyle(String property) {
        for (int i = 0; i < TEXT_PROPERTIES.length; i++) {
            if (TEXT_PROPERTIES[i].equalsIgnoreCase(property)) {
                return true;
            }
        }
        return false;
    }
}
