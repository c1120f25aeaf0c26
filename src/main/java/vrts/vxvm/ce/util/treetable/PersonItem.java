/*
 * Tree node that carries a display name, an icon, an optional VmObject, and its own father link
 * and child Vector. linkFamily is the only code here that fills that Vector and sets father. The
 * child accessors read it, and ComponentTreeModel delegates its child, count, index and leaf
 * queries to them.
 */
package vrts.vxvm.ce.util.treetable;

import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.tree.DefaultMutableTreeNode;

import vrts.vxvm.util.objects2.VmObject;

/* PersonItem is used by the Tree */
public class PersonItem extends DefaultMutableTreeNode {
    VmObject object;
    PersonItem father;
    /**
     * Hides the children Vector inherited from DefaultMutableTreeNode, and the overridden
     * getChildCount and isLeaf read this one, so a child added through the inherited add or insert
     * would not be counted.
     */
    Vector children;
    ImageIcon icon;
    private String name;
	private static final long serialVersionUID = 1L;

    /**
     * object stays null here, so getObject returns null for nodes built this way.
     */
    public PersonItem(String name, ImageIcon icon) {
        this.name = name;
        this.father = null;
        this.children = new Vector();
        this.icon = icon;
    }
    
    public PersonItem(VmObject object, ImageIcon icon) {
	this.object = object;
        // object must be non-null; the name is read once here and not refreshed later.
        this.name = this.object.getName();
        this.father = null;
        this.children = new Vector();
        this.icon = icon;
        this.setAllowsChildren(true);
    }

    public static void linkFamily(PersonItem father, 
				  PersonItem[] childPersons) {

        /* Add all the Children into the Father's Children Vector */
        Object[] p;
        p = childPersons;
        int i = 0;
        
        // Appends without checking for duplicates or an existing father, so linking a child twice
        // lists it twice, and a child linked to a new father stays in the old father's list.
        for (i=0; i < p.length; i++) {
            father.children.addElement(p[i]); 
            
            /* Add the Father too */
            ((PersonItem)p[i]).father = father;
        }
    }
    
    public static void linkFamily(PersonItem father, 
				  Vector childPersons) {

        /* Add all the Children into the Father's Children Vector */
        Object p;
        int n = childPersons.size();
        int i = 0;
        
        for (i=0; i < n; i++) {
	    // Each element must be a PersonItem, or the cast throws ClassCastException.
	    p = (PersonItem) childPersons.elementAt(i);
            father.children.addElement(p); 
            
            /* Add the Father too */
            ((PersonItem)p).father = father;
        }
    }

    public String toString() {
        return name;
    }
    
    public String getName() {
        return name;
    }
    
    public PersonItem getFather() {
        return father;
    }
    
    public int getChildCount() {
        return children.size();
    }
    
    public boolean isLeaf() {
        return getChildCount() == 0;
    }
    
    public PersonItem getChild(int index) {
        return (PersonItem)children.elementAt(index);
    }
    
    public int getIndexOfChild(PersonItem child) {
        return children.indexOf(child);
    }
    
    public ImageIcon getIcon() {
        return icon;
    }
    
    public vrts.vxvm.util.objects2.VmObject getObject(){
	return object;
    }
}
