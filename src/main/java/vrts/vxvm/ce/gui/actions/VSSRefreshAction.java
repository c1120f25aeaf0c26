/*
 * Refreshes the VSS writers on the provider service, then re-sorts the shared writer group tree
 * node while keeping its expanded state. actionPerformed runs the refresh synchronously and reads
 * the node's expansion from the navigation tree. It then re-sorts the node through the shared tree
 * view customizer and queues an Expander on the Swing event thread to reopen it. The node and the
 * customizer are static fields of VxVmCommon shared with other code.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.ob.gui.core.INavigationView;
import vrts.ob.gui.isis.ISISNavigationalView;
import vrts.ob.gui.views.tree.ObTree;
import vrts.ob.gui.views.tree.ObTreeNode;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.util.objects2.VmApplicationObject;
import vrts.vxvm.util.objects2.VmMiscVSSRefresh;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmVSSProvService;

public class VSSRefreshAction extends AbstractAction {

   private static final long serialVersionUID = 1L;
   VmApplicationObject writer;
   IContainer m_container = null;
   ISISNavigationalView m_view = null;
   ObTree tree = null;

   /**
    * Constructor
    */
   public VSSRefreshAction(VmApplicationObject writer) {

      super(VxVmCommon.resource.getText("VSS_REFRESH_ID"));
      this.writer = writer;

   }

   /**
    * Refreshes the VSS writers and re-sorts the writer group node,
    * keeping its expanded state
    */
   public void actionPerformed(ActionEvent ev) {

      // The provider service object is derived from the writer's IData and is the target of the
      // refresh operation.
      VmVSSProvService vssObj = VmObjectFactory.getVSSProvServiceObject(writer.getIData());
      try {
         VmMiscVSSRefresh vmvssref = new VmMiscVSSRefresh(vssObj);
         vmvssref.setInterface("{22FBDCDB-FCDE-40d6-84C0-D9B2D0462570}");
         OperationResponse or = vmvssref.doOperation();
         Bug.log("+++ or = " + or);
      } catch(XError e){
         Bug.log("exp " + e);
      }

      // Both shared statics must be present; otherwise there is no node to re-sort, and the method
      // ends after the refresh.
      if (VxVmCommon.treeViewCustomizer != null
          && VxVmCommon.writerGroupNode != null) {
         boolean expand = true;
         m_container = VxVmCommon.env.getContainer();
         INavigationView navView = Environment.getCurrentSkinObject().getNavigationalView();
         if (navView instanceof ISISNavigationalView)
          {
           m_view = (ISISNavigationalView) navView;
           tree = m_view.getTreeComponent();
          }
         TreePath tr1 = new TreePath(((ObTreeNode)VxVmCommon.writerGroupNode).getPath());
         // Expansion is captured before the resort so it can be restored afterward. If the current
         // view is not an ISISNavigationalView, the tree stays unset and the node counts as
         // collapsed.
         if (tree == null || !(tree.isExpanded(tr1)) ) {
             expand = false;
         }
         VxVmCommon.treeViewCustomizer.resortChildren((ObTreeNode)VxVmCommon.writerGroupNode, null);
         // invokeLater defers re-expansion to the event thread after the current event. For
         // example, an expanded node gives expand true and is reopened, while a collapsed one is
         // left alone.
         SwingUtilities.invokeLater(new Expander((ObTreeNode)VxVmCommon.writerGroupNode, expand));
      }

   }

   /**
    * Re-expands the given node through the enclosing action's m_view, and only when it was open
    * before the resort.
    */
   private class Expander
    implements Runnable {

       ObTreeNode m_theNode;
       String     m_theOrder;
       boolean    expand;
       public Expander(ObTreeNode inode, boolean expand)
        {
         m_theNode = inode;
         this.expand = expand;
        }

       public void run() {
            if ( this.expand ) 
            m_view.expandNode(m_theNode, false);
       }
    }
}
