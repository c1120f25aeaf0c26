/*
 * Asks the user to confirm converting one disk to the MBR partition style, then runs a conversion
 * chosen by the disk's type. The constructor keeps only the first disk of the given vector. On a
 * yes answer, actionPerformed compares the disk's type text with the localized basic-disk label
 * and calls convertBasicDisk or convertDynamicDisk. Both helpers build an operation on the disk,
 * set style 0 and call doOperation, and catch any XError; only the dynamic helper logs it.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.text.MessageFormat;
import java.util.Vector;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.util.VxVmLibCommon;
import vrts.vxvm.util.objects2.VmBasicDiskConvert;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDynamicDiskConvert;

public class DiskConvertToMBRAction
    extends VmDefaultTaskAction {
    private static final long serialVersionUID = 1L;

    private VmDisk disk;

    /**
     * Only element 0 is kept, so an empty vector throws from elementAt. A null first element
     * leaves disk null, and actionPerformed then does nothing.
     */
    public DiskConvertToMBRAction(Vector disks) {
        super(VxVmCommon.resource.getText("CONVERT_TO_MBR_ID"));
        this.disk = (VmDisk) disks.elementAt(0);
    }

    public void actionPerformed( ActionEvent e)    {
        if ( disk != null) {
             int response =
                   VOptionPane.showConfirmationDialog((VBaseFrame)Environment.getParentFrame(),
                                                      VxVmCommon.getLocalizedDialogTitle("CONVERT_TO_MBR_ID",disk.getIData()),
                                                      MessageFormat.format(VxVmCommon.resource.getText("ConvertDisk_MBR_CONFIRM"), disk.getName()),
                                                      false, false);
              // 30000 is the confirmation result for "OK"
              if (response == VOptionPane.YES_ANSWER) {
                  // The type is matched against a resource string, so any type text other than
                  // that exact label takes the dynamic path.
                  if ( disk.getDiskType().equals(VxVmLibCommon.resource.getText("DISK_BASIC_ID")) ) {
                    this.convertBasicDisk();
                  } else {
                    this.convertDynamicDisk();
                  }
              }
        }
    }

    public void convertBasicDisk() {
        VmBasicDiskConvert op = null;
        try {
            op = new VmBasicDiskConvert(disk);
            // The interface identifier is set before doOperation, and only on the basic path; the
            // dynamic path sets none.
            op.setInterface("{b2a432b9-a074-4bf7-8ee0-a13ab13328dc}");
            // style 0 is MBR
            op.setStyle(0);
            op.doOperation();
        } catch (XError e) {

        }
    }

    public void convertDynamicDisk () {
        VmDynamicDiskConvert op = null;

        try {
            op = new VmDynamicDiskConvert(disk);
            // This is the same style value as the basic path, so both branches request the same
            // target style.
            op.setStyle(0);
            op.doOperation();
        } catch (XError e) {
            Bug.log(e);

        }
    }

}
