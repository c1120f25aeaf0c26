package vrts.advancedPrint;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;

import vrts.ob.gui.core.Environment;
import vrts.ob.gui.utils.WaitCursorUtility;
import vrts.obguiPrint.extension.PrinterManager;
import vrts.obguiPrint.extension.ViewPrinter;

/**
 * The view printer of the advanced printing: as ViewPrinter, but its Page Setup command opens
 * the PageSetupDialog with the print options (title, page border), and the page format comes
 * from the PrintOptionsStore that the dialog fills, so all views print alike.
 */
public class AdvancedViewPrinter extends ViewPrinter
{
	protected TitlePrintOptions mPrintOptions = null;
	protected AdvancedPageSetupListener mAdvancedSetupListener = null;

	public AdvancedViewPrinter()
	{
		// false: a view has no selection to print.
		mPrintOptions = new TitlePrintOptions(false);
		mAdvancedSetupListener = new AdvancedPageSetupListener();
		// The same listener is also installed as the inherited page setup listener, so either
		// route opens this dialog with its options.
		mPageSetupListener = mAdvancedSetupListener;
	}

	public void setTitle(String title)
	{
		super.setTitle(title);
		// The options page receives the view title as well; the printed title is whatever
		// getTitleText returns.
		mPrintOptions.setStandardTitle(title);
	}

	public ActionListener getPageSetupActionListener(Window owner)
	{
		mAdvancedSetupListener.setVisualOwner(owner);
		return mAdvancedSetupListener;
	}

	/**
	 * Takes the confirmed title and border options and the stored page format on each call.
	 */
	public Pageable getPrintDocument()
	{
		// The page format is read from the store on every print, so a page setup made from another
		// view also applies here.
		mPageFormat = PrintOptionsStore.getInstance().getPageFormat();
		mRenderer.setTitle(mPrintOptions.getTitleText());
		mRenderer.setPrintBorder(mPrintOptions.printPageBorder());
		return super.getPrintDocument();
	}

	public PageFormat getPageFormat()
	{
		// The format is taken from the store only while none is set yet.
		if (mPageFormat == null)
			mPageFormat = PrintOptionsStore.getInstance().getPageFormat();
		return mPageFormat;
	}

	public class AdvancedPageSetupListener implements ActionListener
	{
		PageSetupDialog mPageSetupDialog = null;

		public AdvancedPageSetupListener()
		{
			mPageSetupDialog = new PageSetupDialog(Environment.getParentFrame());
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
			mPrintOptions.updateValues();
			mPageSetupDialog.pack();
			mPageFormat = mPageSetupDialog.showDialog();
			// These run after cancel too; they apply the options' current values in either case.
			mRenderer.setTitle(mPrintOptions.getTitleText());
			mRenderer.setPrintBorder(mPrintOptions.printPageBorder());
			WaitCursorUtility.hideWaitCursor(Environment.getParentFrame());
		}
	}
}
