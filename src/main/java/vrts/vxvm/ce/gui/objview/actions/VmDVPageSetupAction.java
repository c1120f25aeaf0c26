/*
 * Lets the user pick the page layout used when printing a disk view. The layout is kept as a
 * shared default on VmDiskFrame. This action seeds the page dialog with that default, or with the
 * printer job's default page when none is stored yet. It then stores the dialog result back, where
 * the print action reads it.
 */
package vrts.vxvm.ce.gui.objview.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterJob;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;

import vrts.common.ui.frame.VBaseFrame;
import vrts.onegui.vm.util.VGuiUtil;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.ce.gui.objview.VmDiskFrame;

public class VmDVPageSetupAction extends AbstractAction implements ActionListener
{
	 private static final long serialVersionUID = 1L;
    private VmDiskFrame component;
    private Printable printable;
    public VmDVPageSetupAction(VmDiskFrame component, Printable printable)
    {
	    super(VxVmCommon.resource.getText("PAGE_SETUP_MENU_ITEM"));
		this.component = component;
		this.printable = printable;
		putValue("Name", VxVmCommon.resource.getText("PAGE_SETUP_TOOLBAR_BUTTON"));
		putValue("ShortDescription", VxVmCommon.resource.getText("ViewPAGE_SETUP_TOOLTIP"));
		ImageIcon collapseDiskImage = VxVmImages.PRINT;
		// Sets the description on the VxVmImages.PRINT icon object itself, which the print action
		// also sets.
		collapseDiskImage.setDescription("Print all disks");
		putValue("SmallIcon", collapseDiskImage);
	}

  public void actionPerformed(ActionEvent ae)
  {
	VBaseFrame frame = VGuiUtil.getVFrameParent(this.component);

	if (this.component instanceof VBaseFrame)
		((VBaseFrame)this.component).setWaitCursor(true);
    else frame.setWaitCursor(true);
		PrinterJob printjob = PrinterJob.getPrinterJob();
		printjob.setPrintable(printable);
		printjob.setJobName("job name");
		PageFormat pageformat = VmDiskFrame.getDefaultPageFormat();
		if (pageformat == null) {
		    pageformat = printjob.defaultPage();
		}
		// If the user cancels, pageDialog returns the format passed in, so the stored default
		// keeps its value.
		pageformat = printjob.pageDialog(pageformat);
		VmDiskFrame.setDefaultPageFormat(pageformat);

		if (this.component instanceof VBaseFrame)
		((VBaseFrame)this.component).setWaitCursor(false);
	    else frame.setWaitCursor(false);
  }

}
