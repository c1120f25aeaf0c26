/*
 * Swing JList whose constructors each pass their argument straight to JList; only its finalization
 * behaves differently.
 */
package vrts.onegui.vm.widgets;

import java.util.Vector;

import javax.swing.JList;
import javax.swing.ListModel;

import vrts.onegui.util.VoBug;

public class VList extends JList {

    private static final long serialVersionUID = 1L;

    public VList() {
	super();
    }

    public VList(ListModel dataModel) {

	super(dataModel);
    }


    public VList(Object[] listData) {
	super(listData);
    }

    public VList(Vector listData) {
	super(listData);
    }

    protected void finalize() throws Throwable {

	// Logs the runtime class name, so subclasses report their own name, and does so only when
	// VoBug.DEBUGFINALIZE is set.
	if(VoBug.DEBUGFINALIZE){
	    VoBug.finalize("Finalize: "+ getClass().getName());
	}
    }
}
