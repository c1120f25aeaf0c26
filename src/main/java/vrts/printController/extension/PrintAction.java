package vrts.printController.extension;

import java.awt.event.ActionEvent;
import java.awt.print.Pageable;
import java.awt.print.PrinterAbortException;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.standard.MediaSizeName;
import javax.print.attribute.standard.MediaTray;
import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import vrts.advancedPrint.PrintOptionsStore;
import vrts.ob.gui.core.Controller;
import vrts.ob.gui.core.Environment;
import vrts.ob.gui.utils.WaitCursorUtility;
import vrts.obguiPrint.extension.IPrintable;
import vrts.obguiPrint.extension.PrinterManager;

/**
 * Class PrintAction 
 */
public class PrintAction extends AbstractAction 
{
	ActionManager mActionMgr = null;
	//----------------------------------------------------------------	
	public PrintAction(ActionManager actionMgr)
	{
		super();						
		mActionMgr = actionMgr;	
		init();
	}
	//----------------------------------------------------------------	
	public PrintAction()
	{
		super();						
		init();
	}

	//----------------------------------------------------------------	
	public void actionPerformed(ActionEvent event)
	{			
		IPrintable printable = getPrintable();
		if (printable == null)
			return;
			
		//-- get the Pageable object
		Pageable pageable = printable.getPrintDocument();
		// An empty document ends the action before any dialog or cursor change.
		if (pageable.getNumberOfPages() < 1)
			return;

		//-- get the PrinterJob
		PrinterJob job = PrinterManager.getInstance().getPrinterJob();
		job.setPageable(pageable);
		// Without an installed print service the user gets a warning, and the wait cursor is never
		// shown.
		if (job.getPrintService() == null) 
		{
		    String msg = PrintControllerResource.getString("errorMsg.noPrinterInstalled");
		    String title = PrintControllerResource.getString("title.noPrinterInstalled");
		    JOptionPane.showMessageDialog( Environment.getParentFrame(), 
		                                   msg,
		                                   title,
		                                   JOptionPane.WARNING_MESSAGE);
			return;
		}
		
		//-- show the "wait cursor" during printing
		WaitCursorUtility.showWaitCursor( Environment.getParentFrame());
			
		// 'true' indicates that the print dialog and the printing run in
		// a separate thread while input is blocked.
		// 'false' indicates no necessity to have a separate thread.

		if (blockingCodeExists())
		{
			// block keyboard/mouse input ...
			blockInput( );		
			
			// create a thread containing blocking code that prints
			PrintThread printThread = new PrintThread(this, job);
			printThread.start();
		}
		else
		{
			//-- bring up the Print dialog and print if OK
			boolean printReady = job.printDialog();
			if (printReady)
            {
                // We add a special handling here for print exceptions
                try
                {
                    job.print();
                }
                catch (PrinterAbortException e)
                {
					String title = PrintControllerResource.getString("title.PrintAborted");
			        String msg = PrintControllerResource.getString("msg.PrintAborted");
					JOptionPane.showMessageDialog( Environment.getParentFrame(), 
												   msg,
												   title,
												   JOptionPane.ERROR_MESSAGE);
                }
                catch (PrinterException e)
                {
					String title = PrintControllerResource.getString("title.PrintError");
			        String msg = PrintControllerResource.getString("errorMsg.PrintError");
					JOptionPane.showMessageDialog( Environment.getParentFrame(), 
												   msg,
												   title,
												   JOptionPane.ERROR_MESSAGE);
                }
                // catching all other generic exceptions here
                catch (Exception e)
                {
					String title = PrintControllerResource.getString("title.PrintError");
					JOptionPane.showMessageDialog( Environment.getParentFrame(),
							"Printing support is not fully implemented in this release.",
							title,
							JOptionPane.ERROR_MESSAGE);
			    }
            }
		}
		
		// disable the "wait cursor"
		WaitCursorUtility.hideWaitCursor( Environment.getParentFrame());

	}
	//----------------------------------------------------------------	
	protected boolean blockingCodeExists()
	{
		int period1, period2, period3;
		String version = Environment.getCurrentVersion();

		//-- parse the version for the major and minor versions
		if ((period1 = version.indexOf('.')) == -1 ||
				(period2 = version.indexOf('.',period1+1)) == -1 ||
				(period3 = version.indexOf('.',period2+1)) == -1)
		{
			return false;
		}

		int majorVersion, minorVersion, relVersion;				
		try
		{
			majorVersion = Integer.parseInt(version.substring(0,period1));
			minorVersion = Integer.parseInt(version.substring(period1+1,period2));
			relVersion = Integer.parseInt(version.substring(period2+1,period3));
		}
		catch(Exception e)
		{
			return false;
		}
			
		if (majorVersion > 3)
		{
			return true;
		}
		else if (majorVersion < 3)
		{
			return false;
		}
		else if (minorVersion <2)
		{	
			return false;
		}
		else if (minorVersion > 2)
		{
			return true;
		}
		else if (relVersion >= 504)
		{
			return true;
		}
		else
		{
			return false;	
		}	
	}
	//----------------------------------------------------------------	
	protected void init()
	{
		//-- set action properties	
		putValue(Action.NAME, PrintControllerResource.getString("menuItem.print"));
		putValue(Action.MNEMONIC_KEY, PrintControllerResource.getMnemonicKeyCode("mnemonic.print"));
		putValue(Action.SMALL_ICON, PrintControllerResource.getImage("print_16.gif"));
	}
	//----------------------------------------------------------------	
	protected IPrintable getPrintable()
	{
		return mActionMgr.getPrintable();
	}
	//----------------------------------------------------------------	
	public void blockInput( )
	{
		// let the controller know the wait cursor is being displayed ...
		// (we want only 1 wait cursor during print)
		Controller.getController( ).waitQueue.blockFrame( );
	}
	//----------------------------------------------------------------	
	public void unblockInput( )
	{
		// let the controller know the wait cursor should be removed ...
		Controller.getController( ).waitQueue.unBlockFrame( );
	}
	//----------------------------------------------------------------
	// A thread which brings up the Print dialog and prints the data
	// to the printer while input is blocked (the Controller's wait
	// queue blocks all other activity in a frame).
	//
	static public class PrintThread extends Thread
	{
		PrinterJob mJob = null;
		Exception mPrintResults = null;
		
		private final PrintAction printAction;
		//----------------------------------------------------------------	
		public PrintThread(PrintAction printAction, PrinterJob job)
		{
			super();
			this.printAction = printAction;
			mJob = job;
		}
		//----------------------------------------------------------------	
		public void run()
		{
			// Every exception from the dialog or print is caught, so the unblock below is always
			// queued.
			mPrintResults = null;

		    //-- bring up the Print dialog and print if OK
		    boolean printReady = mJob.printDialog();
		    if (printReady)
		    {
		        //-- print with the current attributes
		    	try
		    	{
		    		//-- get print attributes
		    		HashPrintRequestAttributeSet attributeSet = getPrintAttributes();
		    		
		    		//-- print with them
		    		mJob.print(attributeSet);
		    	}
					catch (Exception e)
					{
						mPrintResults = e;
					}
		    }

			// Since the thread has finished printing, invoke the runnable to
			// enable the keyboard/mouse input ...
			SwingUtilities.invokeLater(printAction.new UnblockInputThread());
					
			if (mPrintResults == null)
				return;
		
			// Since the thread is still running, fire an invokeLater thread 
			//  to bring up a message box ...
		    SwingUtilities.invokeLater( printAction.new PrintErrorThread( mPrintResults));
		}
		
	    /**
	     * Only options found in the store are added. With none stored, an empty set is passed and
	     * the job uses its defaults.
	     */
	    private HashPrintRequestAttributeSet getPrintAttributes()
	    {
			PrintOptionsStore store = PrintOptionsStore.getInstance();
			HashPrintRequestAttributeSet printStrings = new HashPrintRequestAttributeSet();
			
			//-- restore "media tray" settings
			MediaTray mediaTray = (MediaTray)store.getOption("mediaTray");
	    	if (mediaTray != null)
	    	{
	    		printStrings.add(mediaTray);
	    	}
	    	
	    	//-- restore "media size" settings
			MediaSizeName mediaSizeName = (MediaSizeName)store.getOption("mediaSizeName");
	    	if (mediaSizeName != null)
	    	{	
	    		printStrings.add(mediaSizeName);
	    	}
	    	return printStrings;
	    }
	}
	//----------------------------------------------------------------
	// A thread which runs to enable keyboard/mouse input after print
	// has finished
	//
	public class UnblockInputThread implements Runnable
	{
	    public void run( )
	    {
			unblockInput( );
	    }
	}
	//----------------------------------------------------------------		
	// A thread which runs to bring up a message to a user whenever
	// an exception is thrown during the Print action.
	//
	public class PrintErrorThread implements Runnable
	{
	    Exception mException = null;
	    
	    //----------------------------------------------------------------
	    public PrintErrorThread( Exception e)
	    {
	        mException = e;
	    }
	    
	    //----------------------------------------------------------------
	    public void run( )
	    {
	        String title, msg;

	        // check if this was a cancellation of print (abort) ...
	        if (mException instanceof PrinterAbortException)
	        {
	    		title = PrintControllerResource.getString("title.PrintAborted");
	            msg = PrintControllerResource.getString("msg.PrintAborted");
                
				JOptionPane.showMessageDialog( Environment.getParentFrame(), 
											   msg,
											   title,
											   JOptionPane.ERROR_MESSAGE);
	        }
	            
	        // check for a printer exception ...
	        else if (mException instanceof PrinterException)
	        {
	            title = PrintControllerResource.getString("title.PrintError");
	            msg = PrintControllerResource.getString("errorMsg.PrintError");
	            
				JOptionPane.showMessageDialog( Environment.getParentFrame(), 
											   msg,
											   title,
											   JOptionPane.ERROR_MESSAGE);
	        }
	        
	        // treat all other exceptions as error message
	        else 
	        {
	            title = PrintControllerResource.getString("title.PrintError");
	            msg = PrintControllerResource.getString("errorMsg.PrintError");
				JOptionPane.showMessageDialog( Environment.getParentFrame(), 
											   msg,
											   title,
											   JOptionPane.ERROR_MESSAGE);
            }
	        
	    }
	    
	}
	//----------------------------------------------------------------	
}
