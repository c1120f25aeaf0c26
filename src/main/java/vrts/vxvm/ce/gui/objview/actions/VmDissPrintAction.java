/*
 * Adds an action that prints the dissociated plex view through the standard java.awt.print
 * PrinterJob. Each time it fires, it reads the page format shared by all dissociated frames,
 * attaches the Printable given to it, and shows the platform print dialog. It prints only if the
 * user confirms, and reports a print failure only as a warning.
 */
package vrts.vxvm.ce.gui.objview.actions;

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
import vrts.vxvm.ce.gui.objview.disview.VmDissociatedFrame;

/**
 * An action for printing the dissociated view.
 */

public class VmDissPrintAction extends AbstractAction implements ActionListener {

    /**
     * Supplies the pages; the menus and toolbar pass the dissociated frame itself, and the frame
     * hands each page to its view.
     */
    private Printable printable;
	private static final long serialVersionUID = 1L;

	/**
	 * Read again on each action, so a format set through VmDissociatedFrame.setDefaultPageFormat
	 * after the action was built is still used.
	 */
	private PageFormat pageformat=null;

    public VmDissPrintAction(Component comp, 
                             Printable printable) {
        super(VxVmCommon.resource.getText("PRINT_MENU_ITEM"));
        this.printable = printable;
        putValue(Action.NAME, 
                 VxVmCommon.resource.getText("PRINT_TOOLBAR_BUTTON"));
        putValue(Action.SHORT_DESCRIPTION, 
                 VxVmCommon.resource.getText("ViewPRINT_TOOLTIP"));
        ImageIcon icon = VxVmImages.PRINT;
        icon.setDescription("Print all dissociated plexes");
        putValue(Action.SMALL_ICON, icon);
    }

    public void actionPerformed(ActionEvent ev) {
        pageformat = VmDissociatedFrame.getDefaultPageFormat();
        PrinterJob printjob = PrinterJob.getPrinterJob();
        // With no default format set, the printer job picks its own page format.
        if ( pageformat == null) {
            printjob.setPrintable(printable);
        } else {
            printjob.setPrintable(printable,pageformat);
        }    
        printjob.setJobName("job name");
        // printDialog returns false when the user cancels, and then nothing is printed.
        if (printjob.printDialog()) {
            try {
                printjob.print();
            } catch (PrinterException pe) {
                // A failed print is only logged; the user gets no dialog.
                Bug.warn("PRINT FAILED");
            }
        }
    }
}
