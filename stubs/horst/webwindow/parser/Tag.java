// Stand-in for a missing part of the horst.webwindow HTML view library: an HTML tag, its number
// (HTMLDefs) and its attributes (keys: lower-case attribute names, see HTMLAttributes).
package horst.webwindow.parser;

import java.util.Hashtable;

public class Tag {

    protected int id;
    protected Hashtable attributes;

    public Tag(int id, Hashtable attributes) {
        this.id = id;
        this.attributes = attributes;
    }

    public int getID() {
        return id;
    }

    public String getName() {
        return HTMLDefs.getName(id);
    }

    public Hashtable getAttributes() {
        return attributes;
    }

    public Hashtable getAttributesCopy() {
        return attributes == null ? null : (Hashtable) attributes.clone();
    }

    public Object getAttribute(Object key) {
        return attributes == null ? null : attributes.get(key);
    }

    public boolean isAttributeDefined(Object key) {
        return attributes != null && attributes.containsKey(key);
    }

    /** Whether the tag opens and closes a part of the page (not an empty tag). */
    public boolean isBlockTag() {
        return HTMLDefs.isBlock(id);
    }

    /** Whether the tag changes how text looks (bold, font, heading, ...). */
    public boolean isCharacterTag() {
        return HTMLDefs.isCharacter(id);
    }
}
