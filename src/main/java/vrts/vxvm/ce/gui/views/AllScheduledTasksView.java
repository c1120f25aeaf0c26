/*
 * Table view listing the schedule objects attached to the selected node, dropping those whose
 * flags have the 2 bit set. Schedule references are taken from the node's vrts_vxvm_schedule
 * children and resolved to full objects through the node's parent container. The first
 * makeRowVector call only records the selection and returns an empty vector; fillData rebuilds
 * rows later, caching the first kept schedule in object for applyClientExtensionCustomization. The
 * constructors write a debug trace through Bug and attach a key listener whose handlers do
 * nothing.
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
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;

public class AllScheduledTasksView extends BaseTableView implements KeyListener    {


	private IData object;
	private IData selectedObject = null;
	private ObTable mTable = null;



	public AllScheduledTasksView() {
		super();
		// Only the no-argument constructor enables the trace before writing to it.
		Bug.enableRmitchell(true);		
		Bug.rmitchell(this,"Entered");
		mTable = this.getTable();
		if (mTable != null)
			mTable.addKeyListener(this);
	}


	public AllScheduledTasksView(IData o) {
		super();
		Bug.rmitchell(this,"Entered with obj");
		m_currentSelectedObject = o;
		mTable = this.getTable();
		if (mTable != null)
			mTable.addKeyListener(this);
	}

	public final long getId() {
		return 0L;
	}


	public final String getTitle() {
         	return VxVmCommon.resource.getText("Tab_SCHEDULEDTASKS");
    }


    public final Image getIcon() {
    	return VxVmImages.SCHEDULEDTASKS.getImage();
    }


	public final void fillData() {
        makeRowVector(selectedObject);
    }

    // utilize getChildren from original object and then
    //   getObjects from parent container

	protected final  Vector makeRowVector(IData object) {
        IData node = object; 

		// The first-call check runs before the clone swap, so the raw argument is recorded.
		if (selectedObject == null) { 
        	selectedObject = object; 
            return new Vector();
        }

        if (getClone()) {
            node = getOriginalObject();
        }

		if (node == null) {
			return null;
		}
		
		IContainer c = node.getParentContainer();
		Vector vchildren;
		IData ch;

		vchildren = new Vector();
		try {
			Vector vScheduleChildren = node.getChildren("vrts_vxvm_schedule");

			// No schedule children gives an empty vector rather than null.
			if (vScheduleChildren == null)
				return vchildren;
			vchildren = c.getObjects(vScheduleChildren);  //Get real Objects
		} catch (XError x) {
			vchildren = new Vector();
		}

		if (vchildren.size()==0) {
			return  vchildren;
    	} else {
			Vector v = new Vector();
			for (int i = 0; i < vchildren.size(); i++) {
				ch = (IData) vchildren.elementAt(i);
				if ((ch.getFlags() & 2L) == 0L)
					v.add(ch);
			}

			if (v.size() > 0) {
				this.object = (IData) v.elementAt(0);
			}

			vchildren = v;
			return vchildren;
		}
	}

	protected final void applyClientExtensionCustomization(IData data) {
    	if (this.object != null) {
    		super.applyClientExtensionCustomization(this.object);
    	}
	}

    public final String getID() { return "AllScheduledTasksView"; }



	public final void keyPressed(KeyEvent e) {
	}

    public void	keyReleased(KeyEvent e) {  return; }

    public void	keyTyped(KeyEvent e) {    	return; }

}
