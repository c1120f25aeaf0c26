// Stand-in for a missing part of the horst.webwindow HTML view library: the tag generator for
// HTML (the tags of HTMLDefs).
package horst.webwindow.parser;

import java.util.Hashtable;

public class HTMLTags implements TagGenerator {

    public Tag createTag(String name, Hashtable attributes) {
        int id = HTMLDefs.getID(name);
        return id < 0 ? null : new Tag(id, attributes);
    }
}
