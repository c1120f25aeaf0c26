// Stand-in for a missing part of the horst.webwindow HTML view library: makes the Tag for a tag
// name and its attributes.
package horst.webwindow.parser;

import java.util.Hashtable;

public interface TagGenerator {

    /** The tag, or null for a name it doesn't know. */
    Tag createTag(String name, Hashtable attributes);
}
