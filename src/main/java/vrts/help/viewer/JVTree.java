package vrts.help.viewer;

import java.util.Vector;

import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * The viewer's tree: a JTree whose Metal and Motif look and feel use the viewer's own tree UIs
 * (VTreeMetalUI, VTreeMotifUI), so that keys typed with Ctrl, Meta or Alt are left to the
 * viewer's shortcuts. Other looks keep their own tree UI.
 */
public class JVTree extends JTree {

    public JVTree(DefaultMutableTreeNode rootNode) {
        super(rootNode);
    }

    /**
     * The nodes become the children of a hidden root.
     */
    public JVTree(Vector nodes) {
        super(nodes);
    }

    /**
     * JTree calls this from its constructor and on every look and feel change, so the UI always
     * follows the current look.
     */
    public void updateUI() {
        String lookAndFeel = UIManager.getLookAndFeel().getID();
        // For these two looks the viewer's UI replaces the one super.updateUI would install.
        if ("Metal".equals(lookAndFeel)) {
            setUI(VTreeMetalUI.createUI(this));
        } else if ("Motif".equals(lookAndFeel)) {
            setUI(VTreeMotifUI.createUI(this));
        } else {
            super.updateUI();
            return;
        }
        invalidate();
    }
}
