/*
 * Opens one search window shared by all SearchAction instances through a static field. Each
 * construction creates the window on first use and points it at the new data object.
 * actionPerformed makes it visible.
 */
package vrts.search;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.gui.core.Environment;

/**
 *
 * Search Action that opens a window to start a Search Report
 */
public class SearchAction extends AbstractAction 
{
	IData object;

	/**
	 * Created with the parent frame of whichever action first needs it. Later actions reuse it.
	 */
	private static SearchFrame		frmSearch;

	public SearchAction(IData dataObject, Icon icon)
	{
		super(SearchCommon.resource.getText("SEARCH_REPORT_ID"), icon);
		object = dataObject;
		if (frmSearch == null)
		{
			VBaseFrame frame = (VBaseFrame)Environment.getParentFrame();
			frmSearch = new SearchFrame(frame,object);
    	}
		frmSearch.updateDataObject(object);
	}

	public void actionPerformed(ActionEvent e)
	{
		// This recreates the window if it is still null.
		if(frmSearch == null)
		{
			VBaseFrame frame = (VBaseFrame)Environment.getParentFrame();
			frmSearch = new SearchFrame(frame,object);
			
		}
		frmSearch.setVisible(true);
	}

	public static void disposeSearchWindow()
	{
		if(frmSearch != null)
		{
			frmSearch.dispose();
		}
	}
}
