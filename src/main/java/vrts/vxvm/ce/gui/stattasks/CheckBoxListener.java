/*
 * Keeps static boolean flags in VmSetOnlineStatParamDialog in step with that dialog's nine static
 * check boxes. Each item event first sets the flag of the source box to true, matched by reference
 * identity. Then, for a deselection, it clears the flag of the event's item. For a Swing check box
 * the source and the item are the same box, so a deselection ends with its flag false and a
 * selection ends with it true. Boxes outside the nine change no flag.
 */
package vrts.vxvm.ce.gui.stattasks;

import java.awt.ItemSelectable;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * ItemListener for JCheckBoxes of Online Statistics dialog
 */
class CheckBoxListener implements ItemListener {

    public CheckBoxListener() {
    }

    /**
     * Because the method is final, subclasses cannot change how the flags are kept in step.
     */
    public final void itemStateChanged(ItemEvent e) {

	ItemSelectable cb = e.getItemSelectable();

	if (cb == VmSetOnlineStatParamDialog.chkReadRequest)
	    VmSetOnlineStatParamDialog.ReadRequest_Selected = true;
	else if (cb == VmSetOnlineStatParamDialog.chkWriteRequest)
	    VmSetOnlineStatParamDialog.WriteRequest_Selected = true;
	else if (cb == VmSetOnlineStatParamDialog.chkReadBlocks)
	    VmSetOnlineStatParamDialog.ReadBlock_Selected = true;
	else if (cb == VmSetOnlineStatParamDialog.chkWriteBlocks)
	    VmSetOnlineStatParamDialog.WriteBlock_Selected = true;
	else if (cb == VmSetOnlineStatParamDialog.chkReadTimes)
	    VmSetOnlineStatParamDialog.ReadTime_Selected = true;
	else if (cb == VmSetOnlineStatParamDialog.chkWriteTimes)
	    VmSetOnlineStatParamDialog.WriteTime_Selected = true;
	else if (cb == VmSetOnlineStatParamDialog.chkReadWriteRequest)
	    VmSetOnlineStatParamDialog.ReadWriteRequest_Selected = true;
	else if (cb == VmSetOnlineStatParamDialog.chkReadWriteBlocks)
	    VmSetOnlineStatParamDialog.ReadWriteBlock_Selected = true;
	else if (cb == VmSetOnlineStatParamDialog.chkQueueDepth)
	    VmSetOnlineStatParamDialog.QueueDepth_Selected = true;

	// No work is needed on selection, since the first chain has already set the flag to true.
	if (e.getStateChange() == ItemEvent.SELECTED) {
	    // do nothing;
	}
	if (e.getStateChange() == ItemEvent.DESELECTED) {
	    Object ob = e.getItem();
	    if (ob == VmSetOnlineStatParamDialog.chkReadRequest) {
		VmSetOnlineStatParamDialog.ReadRequest_Selected = false;
	    } else if (ob == VmSetOnlineStatParamDialog.chkWriteRequest) {
		VmSetOnlineStatParamDialog.WriteRequest_Selected = false;
	    } else if (ob == VmSetOnlineStatParamDialog.chkReadBlocks) {
		VmSetOnlineStatParamDialog.ReadBlock_Selected = false;
	    } else if (ob == VmSetOnlineStatParamDialog.chkWriteBlocks) {
		VmSetOnlineStatParamDialog.WriteBlock_Selected = false;
	    } else if (ob == VmSetOnlineStatParamDialog.chkReadTimes) {
		VmSetOnlineStatParamDialog.ReadTime_Selected = false;
	    } else if (ob == VmSetOnlineStatParamDialog.chkWriteTimes) {
		VmSetOnlineStatParamDialog.WriteTime_Selected = false;
	    } else if (ob == VmSetOnlineStatParamDialog.chkReadWriteRequest) {
		VmSetOnlineStatParamDialog.ReadWriteRequest_Selected = false;
	    } else if (ob == VmSetOnlineStatParamDialog.chkReadWriteBlocks) {
		VmSetOnlineStatParamDialog.ReadWriteBlock_Selected = false;
	    } else if (ob == VmSetOnlineStatParamDialog.chkQueueDepth) {
		VmSetOnlineStatParamDialog.QueueDepth_Selected = false;
	    }
	}

    }
}
