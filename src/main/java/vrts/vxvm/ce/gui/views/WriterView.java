/*
 * Lists the writer objects under a selected group as table rows. makeRowVector first swaps in the
 * original object for a clone and returns null for a null object. On its first call it only stores
 * the object in selectedObject and returns no rows. Later calls build rows only for a generic
 * group of the writer type. The first row is kept in object, which
 * applyClientExtensionCustomization uses in place of its argument.
 */
package vrts.vxvm.ce.gui.views;

import java.awt.Image;
import java.util.Vector;

import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.views.table.ObTableColumn;
import vrts.onegui.vm.widgets.BaseTableView;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;

public class WriterView extends BaseTableView {
    private IData object;
    private IData selectedObject = null;

    public WriterView() {
        super();
    }

    public WriterView( IData currentSelectedObject ) {
        m_currentSelectedObject = currentSelectedObject;
    }

    public final String getTitle() {
        return VxVmCommon.resource.getText( "Tab_WRITER" );
    }

    public final Image getIcon() {
        return VxVmImages.WRITER.getImage();
    }

    public final void fillData() {
        makeRowVector( selectedObject );
    }

    protected final Vector makeRowVector( IData obj ) {
        if ( getClone() ) {
            obj = getOriginalObject();
        }
        if ( obj == null ) {
            return null;
        }

        // Unlike VolumeView, the clone and null checks come before this first-call capture, so a
        // null object is never captured.
        if ( selectedObject == null ) {
            selectedObject = obj;
            return new Vector();
        }

        IContainer parent = obj.getParentContainer();
        Vector objects = new Vector();
        Vector writerIds = new Vector();

        // Any other object yields an empty vector, and an XError is logged and likewise yields an
        // empty vector.
        if ( VxVmCommon.isGenericGroup( obj ) && VxVmCommon.getTypeOfGenericGroup( obj ) == VxVmCommon.WRITER_GROUP_NODE ) {
            try {
                writerIds = obj.getChildren( "vrts_vxvm_vss_writer" );
                if ( writerIds == null ) {
                    return objects;
                }
                objects = parent.getObjects( writerIds );

            } catch ( XError e ) {
                Bug.log( getID(), e );
            }
        }

        if ( objects.size() == 0 ) {
            return objects;
        }

        if ( objects.size() > 0 ) {
            object = ( IData )objects.elementAt( 0 );
        }
        return objects;
    }


    /**
     * Parse the given object's extension for customizing the view.
     */
    protected final void applyClientExtensionCustomization( IData obj ) {

        if ( object != null ) {
            super.applyClientExtensionCustomization( object );
        }
    }


    /**
     * Resizing a column runs no code in this view.
     */
    protected void onColumnResized( ObTableColumn column ) {
    }


    public final String getID() {
        return "WriterView";
    }
}
