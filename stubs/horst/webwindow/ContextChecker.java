// Stand-in for a missing part of the horst.webwindow HTML view library: checks whether a tag may
// open where it stands while a page is built; a second BODY, HTML or HEAD is out of place and ignored.
package horst.webwindow;

import horst.webwindow.parser.Tag;

import java.util.HashSet;
import java.util.Set;

public class ContextChecker {

    public static final int OK = 0;
    public static final int IGNORE = 2;

    protected DocBuilder builder;
    protected Set seen = new HashSet();

    public ContextChecker(Document doc, DocBuilder builder) {
        this.builder = builder;
    }

    /** IGNORE (2) for a tag that may not open here, else OK (0). */
    public int checkContext(Tag tag) {
        String n = tag.getName();
        if (n.equals("html") || n.equals("head") || n.equals("body")) {
            if (builder != null && builder.m_stack.isEmpty()) {
                seen.clear();
            }
            if (!seen.add(n)) {
                return IGNORE;
            }
        }
        return OK;
    }

    public void dereference() {
        builder = null;
        seen.clear();
    }
}
