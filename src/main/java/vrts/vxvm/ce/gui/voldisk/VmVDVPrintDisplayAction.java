/*
 * Prints the disk view through the platform print dialog. It takes the page layout last stored by
 * VoldiskView.setDefaultPageFormat, normally by the page setup action, and attaches it along with
 * the printable passed in at construction. It prints only if the user confirms the dialog, and it
 * reports a printer failure as a warning instead of throwing it.
 */
package vrts.vxvm.ce.gui.voldisk;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;

import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;

public class VmVDVPrintDisplayAction extends AbstractAction implements ActionListener {
    private static final long serialVersionUID = 1L;
    private Printable printable;
    private PageFormat pageformat = null;

    public VmVDVPrintDisplayAction(Component component, Printable printable) {
        super(VxVmCommon.resource.getText("PRINT_MENU_ITEM"));
        this.printable = printable;

        // Set the print button text and icon on the toolbar
        putValue(Action.NAME, VxVmCommon.resource.getText("PRINT_TOOLBAR_BUTTON"));
        putValue(Action.SHORT_DESCRIPTION, VxVmCommon.resource.getText("ViewPRINT_TOOLTIP"));
        ImageIcon icon = VxVmImages.PRINT;
        icon.setDescription("Print all disks");
        putValue(Action.SMALL_ICON, icon);
    }

    public void actionPerformed(ActionEvent e) {
        // Read on every activation, so a layout chosen after this action was built still applies.
        pageformat = VoldiskView.getDefaultPageFormat();
        PrinterJob printJob = PrinterJob.getPrinterJob();
        // With no stored layout, the job falls back to its own default page.
        if (pageformat == null) {
            printJob.setPrintable(printable);
        } else {
            printJob.setPrintable(printable, pageformat);
        }
        printJob.setJobName("job name");

        boolean printOK = printJob.printDialog();

        if (printOK) {
            try {

                printJob.print();

            } catch (PrinterException pe) {
                Bug.warn("PRINT FAILED");
            }
        }
    }
}
