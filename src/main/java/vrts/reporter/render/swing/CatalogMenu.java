/*
 * Builds a Swing menu that mirrors a catalog tree model: each top-level child becomes an entry,
 * branch nodes become submenus and leaves become menu items. Each leaf item carries, as its action
 * command, the dot-joined labels from its top-level ancestor down to itself. Choosing a leaf looks
 * that path up in the tree model and, when the node found holds a CatalogEntry, makes it the
 * model's selection.
 */
package vrts.reporter.render.swing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.tree.DefaultMutableTreeNode;

import vrts.reporter.catalog.CatalogEntry;
import vrts.reporter.catalog.CatalogEvent;
import vrts.reporter.catalog.CatalogListener;
import vrts.reporter.catalog.CatalogModel;
import vrts.reporter.catalog.CatalogTreeModel;
import vrts.reporter.catalog.OrderedTreeNode;

public class CatalogMenu
    extends JMenu
    implements CatalogListener
{

	CatalogTreeModel ctModel;
	
    public CatalogMenu(String rootLabel, CatalogModel catalog) {
    	this(new CatalogTreeModel(rootLabel, catalog));
    }

    public CatalogMenu( CatalogTreeModel model){
    	super(model.toString());
    	ctModel = model;
        Enumeration e = ctModel.children();
        while(e.hasMoreElements()){
            OrderedTreeNode catnode = (OrderedTreeNode)e.nextElement();
            add(wrap(catnode,  catnode.toString()));
        }
    }

    /**
     * Recurses through the subtree, extending path with each child's label, so a leaf "Weekly"
     * under "Sales" gets "Sales.Weekly" and a leaf at top level gets just its own label.
     */
    JMenuItem wrap(OrderedTreeNode node, String path){
        if(node.isLeaf())
            return wrapLeaf(node, path);
        else{
            JMenu menu = new JMenu(node.toString());
            Enumeration e = node.children();
            while(e.hasMoreElements()){
                OrderedTreeNode catnode = (OrderedTreeNode)e.nextElement();
                menu.add(wrap(catnode, 
                              new StringBuffer().
                              append(path).
                              append(".").
                              append(catnode.toString()).toString()));
            }
            return menu;
        }
    }

    JMenuItem wrapLeaf(OrderedTreeNode node, String path){
        JMenuItem mi = new JMenuItem(node.toString());
        // The path stored here is the key forwardMenuAction later passes to find.
        mi.setActionCommand(path);
        mi.addActionListener(new ActionListener()
            {public void actionPerformed(ActionEvent ev)
                {forwardMenuAction(ev);}
            });
        return mi;
    }

    private void
    forwardMenuAction(ActionEvent ev){
        String path = ev.getActionCommand();
        DefaultMutableTreeNode found = ctModel.find(path);
        // Nodes that do not hold a CatalogEntry leave the selection unchanged.
        if(found.getUserObject() instanceof CatalogEntry)
            {ctModel.setSelection((CatalogEntry)found.getUserObject());}
    }

    /*
     * Implementation of CatalogListener
     */
    public void
    catalogModified(CatalogEvent ev){
    }


}
