/*
 * Connects a JTable to printing through one TableSelectionDocument, one TitlePrintOptions page and
 * a page setup listener whose dialog hosts that page. getPrintDocument copies the confirmed title,
 * border and selection choices into the document, loads the page format from the store and
 * paginates before returning the document. The page setup action refreshes the options from the
 * table's current selection, shows the dialog and keeps the format it returns.
 */
package vrts.advancedPrint.table;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;

import javax.swing.JTable;

import vrts.advancedPrint.PageSetupDialog;
import vrts.advancedPrint.PrintOptionsStore;
import vrts.advancedPrint.TitlePrintOptions;
import vrts.ob.gui.core.Environment;
import vrts.ob.gui.utils.WaitCursorUtility;
import vrts.obguiPrint.extension.PrintableAdapter;
import vrts.obguiPrint.extension.PrinterManager;
import vrts.obguiPrint.extension.table.ITablePrinter;

public class TableSelectionPrinter extends PrintableAdapter implements ITablePrinter 
{		
	protected TableSelectionDocument mRenderer = null;
	protected TablePageSetupListener mPageSetupListener = null;
	protected PageFormat mPageFormat = null;
	protected String mTitle = null;
	protected JTable mTable = null;
	protected TitlePrintOptions mPrintOptions = null;
	
	/**
	 * The listener is created last because its constructor adds mPrintOptions to the dialog, so
	 * the options page must already exist.
	 */
	public TableSelectionPrinter()
	{
		mRenderer = new TableSelectionDocument(this);	
		mPrintOptions = new TitlePrintOptions(true);
		mPageSetupListener = new TablePageSetupListener();
	}
	
	
	public void setTable(JTable table)
	{
		mTable=table;
		mRenderer.setTable(table);
	}
	
	/**
	 * Also becomes the options page's standard title, which getTitleText returns unless a custom
	 * title is chosen.
	 */
	public void setTitle(String title)
	{
		mTitle=title;
		mRenderer.setTitle(title);
		mPrintOptions.setStandardTitle(title);
	}
	
	public String getTitle()
	{
		return mTitle;	
	}
	
	public ActionListener getPageSetupActionListener()
	{
		return mPageSetupListener;	
	}
	
	public ActionListener getPageSetupActionListener(Window owner)
	{
		mPageSetupListener.setVisualOwner(owner);
		return mPageSetupListener;	
	}
	
	/**
	 * The page format is taken from the store here, replacing any format kept from the page setup
	 * dialog.
	 */
	public Pageable getPrintDocument() 	{	
		mRenderer.setTitle(mPrintOptions.getTitleText());
		mRenderer.setPrintBorder(mPrintOptions.printPageBorder());
		mPageFormat=PrintOptionsStore.getInstance().getPageFormat();
		mRenderer.paginate(mPageFormat,mPrintOptions.printSelection());
		return mRenderer;
	}  
	
	public java.awt.print.PageFormat getPageFormat()
	{
		return mPageFormat;
	}
	
	public boolean enablePageSetup()
	{
		return true;
	}
	
	public boolean enablePrint()
	{
		return true;
	}

	
	public class TablePageSetupListener implements ActionListener
	{
			
   		/**
   		 * Created once per listener and reused on every action.
   		 */
   		PageSetupDialog mPageSetupDialog=null;   
   		
   		public TablePageSetupListener()
   		{
   			mPageSetupDialog=new PageSetupDialog(Environment.getParentFrame());
   			mPageSetupDialog.addPropertyPage(mPrintOptions);
   		}
		
		public void setVisualOwner(Window w)
		{
			mPageSetupDialog.setVisualOwner(w);
		}
		
		public void actionPerformed(ActionEvent e)
		{
			WaitCursorUtility.showWaitCursor(Environment.getParentFrame());
			PrinterManager.getInstance().getPrinterJob();
			// Passing the table enables the selection checkbox only when rows are selected.
			mPrintOptions.updateValues(mTable);
			mPageSetupDialog.pack();
			mPageFormat = mPageSetupDialog.showDialog();
			// Pushes the confirmed title and border into the document right away, before
			// getPrintDocument runs.
			mRenderer.setTitle(mPrintOptions.getTitleText());
			mRenderer.setPrintBorder(mPrintOptions.printPageBorder());
			WaitCursorUtility.hideWaitCursor(Environment.getParentFrame());
		}
	}
}
