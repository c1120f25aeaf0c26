/*
 * Adds a print action for the objects view. It takes a Pageable document from an IPrintable and
 * picks one of two printing paths by the running console version. Newer consoles block input to
 * the main frame and print on a PrintThread. That thread uses the media tray and size stored in
 * PrintOptionsStore, then hands the unblock step and any error message back to the event thread
 * through SwingUtilities.invokeLater. Older consoles print on the calling thread with no
 * attributes, and show any failure at once.
 */
package vrts.vxvm.ce.gui.objview.actions;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.Pageable;
import java.awt.print.PrinterAbortException;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.standard.MediaSizeName;
import javax.print.attribute.standard.MediaTray;
import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import vrts.advancedPrint.PrintOptionsStore;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.gui.core.Controller;
import vrts.ob.gui.core.Environment;
import vrts.ob.gui.utils.WaitCursorUtility;
import vrts.obguiPrint.extension.IPrintable;
import vrts.obguiPrint.extension.PrinterManager;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;

/**
    An action for printing the display of the objects view.
    This doesn't actually directly handle printing - it determines which
    printing method to use depending on the version of Web Console.
*/
public class VmVVPrintDisplayAction extends AbstractAction
                                    implements ActionListener {
	private static final long serialVersionUID = 1L;
	
    /**
     * Source of the document to print; when null the action does nothing.
     */
    private IPrintable printable;

    /** Constructs a Display Print Action.
        <br>
        @param comp Component
        @param ip IPrintable
    */
    public VmVVPrintDisplayAction(Component comp, IPrintable ip) {
        super(VxVmCommon.resource.getText("PRINT_MENU_ITEM"));
        printable = ip;
        putValue(Action.NAME, 
                 VxVmCommon.resource.getText("PRINT_TOOLBAR_BUTTON"));
        putValue(Action.SHORT_DESCRIPTION, 
                 VxVmCommon.resource.getText("ViewPRINT_TOOLTIP"));
        ImageIcon icon = VxVmImages.PRINT;
        icon.setDescription("Print all disks");
        putValue(Action.SMALL_ICON, icon);
    }

    public void actionPerformed(ActionEvent ev) {
	// Parent for the message dialogs and target of the wait cursor; the cast needs the parent
	// frame to be a VBaseFrame.
	VBaseFrame frame = (VBaseFrame) Environment.getParentFrame();
        String title = VxVmCommon.resource.getText(
                               "VmVolumeFrame_DEFAULT_TITLE");
        if (printable != null) {
            Pageable doc = printable.getPrintDocument();
            // An empty document ends the action before any printer job is made or any cursor is
            // changed.
            if (doc.getNumberOfPages() < 1) {
                return;
            }
            PrinterJob printjob = PrinterManager.getInstance().getPrinterJob();
            printjob.setPageable(doc);
	    
            // With no print service there is nothing to print to, so the user is warned and the
            // action stops before the wait cursor is shown.
            if (printjob.getPrintService() == null) {
                JOptionPane.showMessageDialog(frame, 
                    VxVmCommon.resource.getText("VmVVPrintDisplayAction_NOPRINTER"),
                    title, 
                    JOptionPane.WARNING_MESSAGE);
                return;
            }
	    
            WaitCursorUtility.showWaitCursor(frame);
	    
	    // The threaded path blocks input first, so the frame stays blocked until PrintThread
	    // queues UnblockInputThread on the event thread.
	    if (blockingCodeExists()) {
		blockInput();
		PrintThread pt = new PrintThread(printjob);
		pt.start();
	    } else {	    
		// On this path the print dialog and the print run on the calling thread, so the caller
		// waits until printing ends.
		if (printjob.printDialog()) {
		    try {
			printjob.print();
		    } catch (PrinterAbortException pae) {
			JOptionPane.showMessageDialog(frame, 
			    VxVmCommon.resource.getText("VmVVPrintDisplayAction_PRINTABORT"),
			    title, 
			    JOptionPane.ERROR_MESSAGE);
		    } catch (PrinterException pe)  {
			JOptionPane.showMessageDialog(frame, 
					VxVmCommon.resource.getText(
					"VmVVPrintDisplayAction_PRINTERROR"),
					title, 
					JOptionPane.ERROR_MESSAGE);
		    } catch (Exception e) {
			// Catches any other exception from print and reports it with the not-implemented
			// message.
			JOptionPane.showMessageDialog(frame, 
					VxVmCommon.resource.getText(
					"VmVVPrintDisplayAction_NOTIMPLEMENT"),
					title, 
					JOptionPane.ERROR_MESSAGE);
		    }
		}
	    }
            // In the threaded path this runs as soon as the thread starts, not when printing ends.
            WaitCursorUtility.hideWaitCursor(frame);
        } 
    }


    /** Returns true if we're at WebConsole 3.2.504 or later. */
    protected boolean blockingCodeExists() {
	String version = Environment.getCurrentVersion();

        int firstDotPos = version.indexOf('.');
        if (firstDotPos == -1) {
            return false;
        }

        int secondDotPos = version.indexOf('.', firstDotPos + 1);
        if (secondDotPos == -1) {
            return false;
        }
        
        int thirdDotPos = version.indexOf('.', secondDotPos + 1);
        if (thirdDotPos == -1) {
            return false;
        }

        int majorNo = Integer.parseInt(version.substring(0, firstDotPos));
        int minorNo = Integer.parseInt(version.substring(firstDotPos + 1, 
                                       secondDotPos));
        int patchNo = Integer.parseInt(version.substring(secondDotPos + 1, 
                                       thirdDotPos));

	// Compares major, then minor, then patch, so a higher major or minor number wins no matter
	// what follows it.
	if (majorNo > 3) return true;
	if (majorNo < 3) return false;
	if (minorNo < 2) return false;
	if (minorNo > 2) return true;
	if (patchNo < 504) return false;
	return true;
    }



    /** Blocks input to the main frame while printing. */
    public void blockInput() {
	// Goes through the controller's wait queue; it must be matched by unblockInput, which
	// PrintThread queues after the dialog and print finish.
	Controller.getController().waitQueue.blockFrame();
    }


    /**
     * Undoes blockInput; PrintThread reaches it through UnblockInputThread so it runs on the event
     * thread.
     */
    public void unblockInput() {
	Controller.getController().waitQueue.unBlockFrame();
    }
    




    /**
     * Runnable passed to SwingUtilities.invokeLater so the unblock step runs on the event thread
     * rather than the print thread.
     */
    public 
    class UnblockInputThread 
	implements Runnable 
    {
    
	public void run()
	{
	    unblockInput();
	}
	
    
    }
    
    
    

    /**
     * Runnable that shows a print failure on the event thread; an abort gets its own message and
     * every other exception gets the general print-error message.
     */
    public 
    class PrintErrorThread 
	implements Runnable 
    {
    
	Exception mException = null;

	public PrintErrorThread(Exception exc)
	{
	    mException = exc;
	}
	
	
	
	public void run()
	{
	    String title = VxVmCommon.resource.getText(
			       "VmVolumeFrame_DEFAULT_TITLE");
	    String msg = null;
	    
	    if (mException instanceof PrinterAbortException) {
		msg = VxVmCommon.resource.getText(
			"VmVVPrintDisplayAction_PRINTABORT");
	    } else {
		msg = VxVmCommon.resource.getText(
			"VmVVPrintDisplayAction_PRINTERROR");
	    }
			    
            JOptionPane.showMessageDialog(Environment.getParentFrame(),
                                  msg,
                                  title,
                                  JOptionPane.ERROR_MESSAGE);
	}
	
	
    } // class PrintErrorThread
    


    
    /**
     * Shows the print dialog and prints off the event thread, then always queues the unblock step,
     * whether the user cancels, printing succeeds or printing fails.
     */
    public 
    class PrintThread
	extends Thread
    {
    
	PrinterJob mJob = null;
	Exception mPrintResults = null;

	   
	public
	PrintThread(PrinterJob job)
	{
	    mJob = job;
	}
	
	    
	public 
	void run()
	{
	    // Cleared on each run, so a failure stored by an earlier run is not reported again.
	    mPrintResults = null;

	    // Cancelling the dialog skips printing but still reaches the unblock step below.
	    if (mJob.printDialog()) {
		try {
		    HashPrintRequestAttributeSet att = getPrintAttributes();
		    mJob.print(att);
		} catch (Exception z) {
		    mPrintResults = z;
		}
	    }
		
		
            // Queued before the error dialog, so input is unblocked before any error message
            // appears.
            SwingUtilities.invokeLater(new UnblockInputThread());
	    
	    if (mPrintResults == null) {
		return;
	    }
	    
	    // Any exception from the attribute lookup or from print, not just PrinterException, ends
	    // up here and is shown as an abort or print error.
	    SwingUtilities.invokeLater(new PrintErrorThread(mPrintResults));
	}
	
	
	
	
	/**
	 * Builds the request attributes from stored print options; an option that is absent is simply
	 * left out, so an empty set lets the printer use its defaults.
	 */
	private
	HashPrintRequestAttributeSet
	getPrintAttributes()
	{
	    HashPrintRequestAttributeSet att = 
		new HashPrintRequestAttributeSet();
		
		
	    /*
	     * Call PrintOptionsStore here, to set attributes
	     */		
	    PrintOptionsStore pos = PrintOptionsStore.getInstance();

	    {
		// The stored value is cast to MediaTray, so anything else stored under this key throws
		// ClassCastException, which run catches as a print failure.
		Object obj = pos.getOption("mediaTray");
		
		if (obj != null) {
		    att.add((MediaTray)obj);
		}
	    }
	    
	    
	    {
		// Same pattern as the tray: a stored value must be a MediaSizeName.
		Object obj = pos.getOption("mediaSizeName");
		
		if (obj != null) {
		    att.add((MediaSizeName)obj);
		}
	    }
	    
	    
	    return att;
	}
	
	
    } // class PrintThread
    
    
    

    
    
    
}
