/*
 * Lists the non-system VSS writer objects of a writer group node in a table tab. makeRowVector
 * caches its first argument as selectedObject and returns no rows. On later calls it reads all
 * writer objects straight from the parent container of the group, filters out those with the flag
 * bit of value 2 set, and keeps the first remaining writer for client extension customization. The
 * key listener methods do nothing.
 */
package vrts.vxvm.ce.gui.views;

import java.awt.Image;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Vector;

import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.views.table.ObTable;
import vrts.onegui.vm.widgets.BaseTableView;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;

public class AllWritersView extends BaseTableView implements KeyListener {
    private IData       object;
    private IData       selectedObject = null;
    private ObTable     mTable= null;

    public AllWritersView() {
        mTable = getTable();
        if (mTable != null)
            mTable.addKeyListener(this);
    }

    public AllWritersView(IData iObject) {
        m_currentSelectedObject = iObject;
        mTable = getTable();
        if (mTable != null)
            mTable.addKeyListener(this);
    }

    public final long getId() {
        return 0;
    }

    public final String getTitle() {
        return VxVmCommon.resource.getText("Tab_WRITER");
    }

    public final Image getIcon() {
        return VxVmImages.WRITER.getImage();
    }

    public final void fillData() {
        makeRowVector(selectedObject);
    }

    /**
     * Caching happens before the clone check, so the first call stores the argument even for a
     * clone. A failed container query yields an empty vector, while a non-writer group or a null
     * object yields null.
     */
    protected final Vector makeRowVector(IData iData) {
        if (selectedObject == null) {
            selectedObject = iData;
            return new Vector();
        }
        if (getClone() )
            iData = getOriginalObject();
        if (iData == null)
            return null;

        int typeOfGroup = VxVmCommon.getTypeOfGenericGroup(iData);
        if (typeOfGroup != VxVmCommon.WRITER_GROUP_NODE)
            return null;

        IContainer iContainer = iData.getParentContainer();
        Vector oData = null;

        try {
            oData = iContainer.getObjects( "vrts_vxvm_vss_writer" );
        }
        catch (XError iErr){
            oData = new Vector();
        }

        if(oData != null && oData.size() != 0) {
            /* Skip objects flagged as system objects */
            final Vector oVector = new Vector();
            for (int iIndex = 0; iIndex < oData.size(); iIndex++) {
               IData iWriter = (IData) oData.elementAt(iIndex);
               if ((iWriter.getFlags() & 2L) == 0L)
                   oVector.add(iWriter);
            }
            oData = oVector;
            if (oData.size() > 0) {
              object = (IData) oData.elementAt(0);
            }
        }
        return oData;
    }

    /**
     * Customizes from the first writer row instead of the argument, and skips customization while
     * no row has been loaded.
     */
    protected final void applyClientExtensionCustomization(IData iData) {
        if (object != null) {
            super.applyClientExtensionCustomization(object);
        }
    }

    public final String getID() {
        return "AllWritersView";
    }

    public final void keyPressed(KeyEvent iKeyEvent) {
    }

    public void keyReleased(KeyEvent iKeyEvent) {
    }

    public void keyTyped(KeyEvent iKeyEvent) {
    }

}
