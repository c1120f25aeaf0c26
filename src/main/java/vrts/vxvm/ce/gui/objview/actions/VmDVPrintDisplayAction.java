/*
 * Prints a disk view through the standard Java print dialog. The page format saved by the page
 * setup action is read fresh on every action, so a layout chosen there applies to the next print.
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
import javax.swing.ImageIcon;

import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.ce.gui.objview.VmDiskFrame;

public class VmDVPrintDisplayAction extends AbstractAction implements ActionListener
{
	 private static final long serialVersionUID = 1L;
    private Printable printable;
    private PageFormat pageformat = null;

    public VmDVPrintDisplayAction(Component component, Printable printable)
    {
	    super(VxVmCommon.resource.getText("PRINT_MENU_ITEM"));
		this.printable = printable;
		putValue("Name", VxVmCommon.resource.getText("PRINT_TOOLBAR_BUTTON"));
		putValue("ShortDescription", VxVmCommon.resource.getText("ViewPRINT_TOOLTIP"));
		ImageIcon collapseDiskImage = VxVmImages.PRINT;
		collapseDiskImage.setDescription("Print all disks");
		putValue("SmallIcon", collapseDiskImage);
	}

  public void actionPerformed(ActionEvent ae)
  {
	pageformat = VmDiskFrame.getDefaultPageFormat();
			PrinterJob printjob = PrinterJob.getPrinterJob();
			// With no saved layout, the printable is registered alone and the job supplies its own
			// default page.
			if (pageformat == null) {
			    printjob.setPrintable(printable);
			}
			else {
			    printjob.setPrintable(printable, pageformat);
			}
			printjob.setJobName("job name");
			// printDialog returns false on cancel, so nothing is printed then; a PrinterException
			// is only logged as a warning.
			if (printjob.printDialog()) {
			    try {
			        printjob.print();
			    } catch (PrinterException e) {
	    			Bug.warn("PRINT FAILED");
			    }
			}
  }

}
