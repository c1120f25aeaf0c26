package vrts.printController.extension;

import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.Action;

import vrts.advancedPrint.PrinterFactory;
import vrts.ob.ci.dom.IData;
import vrts.ob.gui.core.IView;
import vrts.ob.gui.core.event.EventInfrastructure;
import vrts.ob.gui.core.event.VIPViewAdapter;
import vrts.ob.gui.core.event.VIPViewEvent;
import vrts.ob.gui.core.frame.FrameManager;
import vrts.ob.gui.core.frame.IFrame;
import vrts.ob.gui.core.integration.Integrator;
import vrts.ob.gui.themes.ThemeManager;
import vrts.ob.gui.utils.ObjectUtility;
import vrts.ob.gui.views.table.ObTableView;
import vrts.obguiPrint.extension.IPrintable;
import vrts.obguiPrint.extension.table.ITablePrinter;

/**
 * Class ActionManager
 */
public class ActionManager
{
	//----------------------------------------------------------------	
	PrintViewListener mViewListener = null;
	PrintAction mPrintAction = null;
	PageSetupAction mPageSetupAction = null;
	PrintPreviewAction mPrintPreviewAction = null;
	ITablePrinter mTablePrinter = null;
	IFrame mFrame;
	IView mView = null;
	//-- static so that the check made in isMultiFrameSupported
	//-- is done only once.	
	static Boolean mMultiFrameSupported = null;

	//----------------------------------------------------------------		
	public ActionManager(IFrame frame)
	{
	    // mFrame must be set before init() runs, because getCurrentView() and the multi-frame
	    // checks read it.
	    super();
	    
	    mFrame = frame;
	    init();
	}
	//----------------------------------------------------------------		        
	public ActionManager()
	{
		// With no frame in multi-frame mode, no view or selection is ever found, so the actions
		// start disabled and viewShown only reaches the view when its frame is also null.
		super();
		init();
	}
	//----------------------------------------------------------------	
	protected void init()
	{
		//-- create a view listener so we get notified when a new
		//-- view has been selected
		mViewListener = new PrintViewListener(this);
		// The listener goes on the global event infrastructure, so this manager gets view events
		// from every frame and filters them in viewShown.
		EventInfrastructure eventInf = EventInfrastructure.getEventInfrastructure();
		eventInf.addViewEventListener(mViewListener);		

		//-- create the actions used in the Print Controller		
		mPrintAction = new PrintAction(this);
		// The actions must exist before disablePrintActions() or processNewView() below, which
		// call setEnabled on them.
		mPageSetupAction = new PageSetupAction(this);
		mPrintPreviewAction = new PrintPreviewAction(this);
		
		//-- if printing a table	
		mTablePrinter = PrinterFactory.getTablePrinter();
	
		//-- get the current view
		mView = getCurrentView();
		
		//-- if no view, disable the print actions
		if (mView == null)
		{
			disablePrintActions();
		}
		else
		{
			processNewView(mView);
		}
	}
	//----------------------------------------------------------------	
	public IView getPrintableView()
	{
		return mView;
	}
	//----------------------------------------------------------------	
	public Action getPrintAction()
	{
		return mPrintAction;
	}
	//----------------------------------------------------------------	
	public Action getPageSetupAction()
	{
		return mPageSetupAction;
	}
	//----------------------------------------------------------------	
	public Action getPrintPreviewAction()
	{
		return mPrintPreviewAction;
	}
	//----------------------------------------------------------------	
	public IPrintable getPrintable()
	{
		IPrintable printable = null;
		
		// Returns null when the current view is neither IPrintable nor ObTableView, including when
		// no view is set.
		if (mView instanceof IPrintable)
		{
			printable = (IPrintable)mView;
		}	
		else if (mView instanceof ObTableView)
		{
			ObTableView tableView = (ObTableView)mView;
			
			//-- get the selected object
			IData selectedObj = getSelectedObject();
			
			//-- set the title from this view and selection on every print
			String title = getObtablePrintTitle(selectedObj);
			mTablePrinter.setTitle(title);
			mTablePrinter.setTable(tableView.getTable());
			printable = mTablePrinter;	
		}
		return printable;
	}
	//----------------------------------------------------------------	
	protected String getObtablePrintTitle(IData selectedObj)
	{
		String tableTitle = null;	
		
		// With no selection the title is just the view title. Otherwise the message format gets
		// the view title as {0} and the object's display name as {1}.
		if (selectedObj==null)
		{
			tableTitle = mView.getTitle();
		}
		else
		{
			Integrator integrator = Integrator.getInstance();
			String displayName = integrator.getDisplayName(selectedObj);
			String msgFormat = PrintControllerResource.getString("printTableTitle.msgFormat");
			String[] args = new String[] { mView.getTitle(), displayName };
			tableTitle = MessageFormat.format(msgFormat, args);
		}
		return tableTitle;
	}
	//----------------------------------------------------------------	
	private void processNewView(IView view)
	{
		if (view == null)
			return;
		
		//-- only views with location preference 1 are handled
		if (view.getLocationPreference() != 1)
			return;

		if (view instanceof IPrintable)
		{
			mView = view;
			enablePrintAction(view);
	 	}
	 	else if (view instanceof ObTableView)
	 	{
	 		mView = view;
			enablePrintAction(view);
	 	}
	 	else
	 	{
	 		mView = null;
	 		
	 		//-- if view is NOT printable or NOT an ObtableView, 
	 		//-- then disable the print action
	 		disablePrintActions();
	 	}
	 }	
	//----------------------------------------------------------------	
	private void enablePrintAction(IView view)
	{
		IPrintable printable = null;		
		
		if (view instanceof IPrintable)
		{
			printable = (IPrintable)view;
		}
		else if (view instanceof ObTableView)
		{
			printable = mTablePrinter;
		}
		
		// Preview follows enablePrint(), not a flag of its own. A table view is judged by the
		// shared table printer's answers.
		mPrintAction.setEnabled(printable.enablePrint());
		mPageSetupAction.setEnabled(printable.enablePageSetup());
		mPrintPreviewAction.setEnabled(printable.enablePrint());
	}

	//---------------------------------------------------------------	
	public static boolean isMultiFrameSupported( )
	{
		// The result is computed once and cached for the whole class. Any Error while reaching
		// FrameManager, such as a missing class at link time, counts as no multi-frame support.
		if (mMultiFrameSupported == null)
		{
		    try
		    {
		        // We will only be able to load the FrameManager class if 
		    	// multi-frames are supported
		    	FrameManager.getInstance();
		    	mMultiFrameSupported = new Boolean(true);
		    }
		    catch (Error e)
		    {
		    	mMultiFrameSupported = new Boolean(false);
		    }
		}
		return mMultiFrameSupported.booleanValue();
	}
	//---------------------------------------------------------------	
	private IView getCurrentView()
	{
		//-- Get the active view
		IView view = null;

		//-- Support multi-frame
		if (isMultiFrameSupported())
		{
			if (mFrame != null)
			{
				// Only the view at location 1 is looked up, matching the filter in processNewView.
				view = mFrame.getTheme().getActiveView(1);
			}
		}
		else
		{
			view = ThemeManager.getInstance().getActiveView(1);
		}
		return view;	
	}
	//----------------------------------------------------------------	
	private void disablePrintActions()
	{
		//-- disable the print actions
		mPrintAction.setEnabled(false);
		mPageSetupAction.setEnabled(false);
		mPrintPreviewAction.setEnabled(false);
	}
	//----------------------------------------------------------------
	// This method will attempt to retrieve the selected object.
	// It also supports multiple selections, but
	// will return null if multiple objects are selected.
	//
	public IData getSelectedObject() 
	{
		//-- The context object is represented by IData
		IData selectedData = null;

		//-- Support multi-frame
		if (isMultiFrameSupported())
		{
			// Without a frame there is no selection context to read.
			if (mFrame == null)
				return null;
				
			//-- Get the selected object from the SelectionContext
			Object selectedObj = mFrame.getSelectionContext().getContext();
			if (selectedObj instanceof IData)
			{
				selectedData = (IData)selectedObj;
			}
			else if (selectedObj instanceof Vector)
			{
				// A Vector counts as a selection only when it holds exactly one IData. Zero or
				// several elements give null, so the title falls back to the view title.
				Object[] selectedObjects = ((Vector)selectedObj).toArray();
				if (selectedObjects.length == 1)
				{
					if (selectedObjects[0] instanceof IData)
						selectedData = (IData)selectedObjects[0];
				}
			}
		}
		else
		{
			selectedData = ObjectUtility.getSelectedObject();
		}
		return selectedData;
	}
	//----------------------------------------------------------------	
	protected static class PrintViewListener extends VIPViewAdapter
	{
		private final ActionManager actionManager;
		protected PrintViewListener(ActionManager actionManager)
		{
			this.actionManager = actionManager;
		}
		
		// When the view is shown
		public void viewShown(VIPViewEvent event)
		{
			IView currViewInstance = event.getView();
			
			//-- Support multi-frame
			if (isMultiFrameSupported())
			{
				//-- do nothing if the view is not a new view for the frame
				IFrame currFrame = FrameManager.getInstance().getFrameForComponent(currViewInstance.getViewComponent());
				// Events from another frame are ignored. Because this check already requires
				// equality, the null check below fires only when both frames are null.
				if (currFrame != actionManager.mFrame)
				{
					return;
				}
		        
				//-- check if mFrame is defined
				if (currFrame==null || actionManager.mFrame==null)
				{
					actionManager.disablePrintActions();
					return;
				}
			}
			
			//-- process the current selected view
			actionManager.processNewView(currViewInstance);
		}
	}
}
