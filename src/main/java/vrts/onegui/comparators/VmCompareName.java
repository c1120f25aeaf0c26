/*
 * Comparator for tree nodes that orders them case-insensitively by the "Name" property of each
 * node's data object. Inputs that are not both tree nodes compare as equal.
 */
package vrts.onegui.comparators;

import java.util.Comparator;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.gui.views.tree.ObTreeNode;

public class VmCompareName implements Comparator {
    /**
     * Stays 0 unless both arguments are ObTreeNode instances.
     */
    public int compare(Object o1, Object o2) {
        int result = 0;
        ObTreeNode node1 = null;
        ObTreeNode node2 = null;

        String name1 = null;
        String name2 = null;

        if (o1 instanceof ObTreeNode) {
            node1 = (ObTreeNode) o1;
        }

        if (o2 instanceof ObTreeNode) {
            node2 = (ObTreeNode) o2;
        }

        if (node1 != null && node2 != null) {
            Object inst1 = node1.getUserObject();
            Object inst2 = node2.getUserObject();

            Property prop1 = null;
            Property prop2 = null;
            if (inst1 instanceof IData) {
                prop1 = ((IData) inst1).getProperty("Name");
                if (prop1 != null) {
                    name1 = prop1.getValue().toString();
                }
            }
            // The name comparison only runs when the second node holds IData; otherwise the result
            // is -1 whatever the first node holds.
            if (inst2 instanceof IData) {
                prop2 = ((IData) inst2).getProperty("Name");
                if (prop2 != null) {
                    name2 = prop2.getValue().toString();
                }

                // Needs both names; a node without a "Name" property, or a first node that is not
                // IData, leaves name1 or name2 null and sorts after a named node.
                if (name1 != null && name2 != null) {
                    result = name1.compareToIgnoreCase(name2);
                } else if (name1 != null) {
                    result = -1;
                } else if (name2 != null) {
                    result = 1;
                }
            } else {
                result = -1;
            }
        }

        return result;
    }
}
