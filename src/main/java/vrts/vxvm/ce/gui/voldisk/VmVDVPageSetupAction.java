/*
 * Lets the user choose the page layout used when printing the disk view. On activation it shows a
 * wait cursor, opens the platform page dialog, and passes the result to
 * VoldiskView.setDefaultPageFormat, where the print action reads it back. The dialog starts from
 * VmDiskFrame's stored format, or from the printer job's default page when none is stored.
 */
package vrts.vxvm.ce.gui.voldisk;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterJob;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;

import vrts.common.ui.frame.VBaseFrame;
import vrts.onegui.vm.util.VGuiUtil;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.ce.gui.objview.VmDiskFrame;

public class VmVDVPageSetupAction extends AbstractAction implements ActionListener {
    private static final long serialVersionUID = 1L;
    private Component component;
    private Printable printable;

    public VmVDVPageSetupAction(Component component) {
        super(VxVmCommon.resource.getText("PAGE_SETUP_MENU_ITEM"));
        this.component = component;

        // Set the page setup button text and icon on the toolbar
        putValue(Action.NAME, VxVmCommon.resource.getText("PAGE_SETUP_TOOLBAR_BUTTON"));
        putValue(Action.SHORT_DESCRIPTION, VxVmCommon.resource.getText("ViewPAGE_SETUP_TOOLTIP"));
        ImageIcon icon = VxVmImages.PRINT;
        // This changes the icon object held in VxVmImages.PRINT itself, which the print action
        // also uses.
        icon.setDescription("Print all disks");
        putValue(Action.SMALL_ICON, icon);
    }

    public void actionPerformed(ActionEvent e) {
        VBaseFrame baseFrame = VGuiUtil.getVFrameParent(component);

        // A frame component gets the cursor itself; any other component uses its enclosing frame,
        // found above.
        if (component instanceof VBaseFrame)
            ((VBaseFrame) component).setWaitCursor(true);
        else
            baseFrame.setWaitCursor(true);

        PrinterJob printJob = PrinterJob.getPrinterJob();
        printJob.setPrintable(printable);
        printJob.setJobName("job name");

        PageFormat thePage = VmDiskFrame.getDefaultPageFormat();
        if (thePage == null) {
            thePage = printJob.defaultPage();
        }
        // On cancel, pageDialog returns the format it was given, so the stored layout stays the
        // same.
        thePage = printJob.pageDialog(thePage);
        VoldiskView.setDefaultPageFormat(thePage);

        if (component instanceof VBaseFrame)
            ((VBaseFrame) component).setWaitCursor(false);
        else
            baseFrame.setWaitCursor(false);

    }
}
