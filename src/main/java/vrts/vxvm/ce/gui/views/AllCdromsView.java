/*
 * Table view listing the CD-ROM objects of the container that holds the selected CD-ROM group
 * node, dropping those whose flags have the 2 bit set. The first makeRowVector call records its
 * argument as the selection and returns an empty vector; fillData later rebuilds rows from that
 * selection. The first kept row is cached in object for applyClientExtensionCustomization. A key
 * listener is attached to the table, but its handlers do nothing.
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

public class AllCdromsView extends BaseTableView implements KeyListener    {


	protected IData object;
	protected IData selectedObject = null;
	private ObTable mTable = null;


	public AllCdromsView() {
		super();
		mTable = this.getTable();
		if (mTable != null)
			mTable.addKeyListener(this);

	}


	public AllCdromsView(IData o) {
		super();
		m_currentSelectedObject = o;
		mTable = this.getTable();
		if (mTable != null)
			mTable.addKeyListener(this);

	}


	public final long getId() {
		return 0L;
	}		

	public String getTitle() {
    	return VxVmCommon.resource.getText("Tab_CDROMS");
    }


    public Image getIcon() {
    	return VxVmImages.CDROM.getImage();
    }


	public void fillData() {		
		makeRowVector(selectedObject);						
	}



	/**
	 * The first-call check runs before the clone swap, so the raw argument is recorded and the
	 * original object is used only on later calls.
	 */
	protected Vector makeRowVector(IData object) {				
		IData node = object;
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

 		if (VxVmCommon.getTypeOfGenericGroup(node) != VxVmCommon.CDROM_GROUP_NODE) {
 			return null; 
 		}

		// Rows come from every vrts_vxvm_cdrom object in the node's parent container, not from the
		// node's own children; a lookup error yields no rows.
		IContainer c = node.getParentContainer();
		Vector vchildren;
		IData ch = null;
		try {
			vchildren = c.getObjects("vrts_vxvm_cdrom");
		} catch (XError x) {
			vchildren = new Vector();
		}

		if (vchildren.size()==0) {
			return vchildren;
		}

		Vector v = new Vector();
		for (int i = 0; i < vchildren.size(); i++) {
			ch = (IData)vchildren.elementAt(i);
			if ( (ch.getFlags() & 2L) == 0L )
				v.add(ch);
		}

		if (v.size() > 0) {  
			this.object = (IData) v.elementAt(0);
		}

		vchildren = v;
		return vchildren;        
	}






	protected void applyClientExtensionCustomization(IData data) {
    	if (object != null) {
    		super.applyClientExtensionCustomization(object);
    	}
	}

    public String getID() {
    	return "AllCdromsView";
    }







	public final void keyPressed(KeyEvent e) {
	}								

    public void	keyReleased(KeyEvent e) {
		return;
    }

    public void	keyTyped(KeyEvent e) {
    	return;
    }





}
