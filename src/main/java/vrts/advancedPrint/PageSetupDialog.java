package vrts.advancedPrint;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.PrinterJob;
import java.util.Vector;

import javax.print.PrintService;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;

import vrts.ob.gui.widgets.property.IPropertyPage;
import vrts.obguiPrint.extension.PrinterManager;

/**
 * The page setup dialog of the advanced printing: paper size and source (PaperPanel) and the
 * orientation on the first tab, and the property pages that the printer adds (print options) on
 * further tabs. showDialog returns the page format chosen, which is also kept in the
 * PrintOptionsStore for the next print; the margins of the current page format are kept.
 */
public class PageSetupDialog extends JDialog
{
	protected PaperPanel mPaperPanel = new PaperPanel();
	protected JRadioButton mPortraitRB;
	protected JRadioButton mLandscapeRB;
	protected JTabbedPane mTabs = new JTabbedPane();
	protected Vector mPages = new Vector();
	protected Window mVisualOwner = null;
	/**
	 * Only OK sets this flag, and showDialog clears it before each show.
	 */
	protected boolean mConfirmed = false;

	public PageSetupDialog(Frame owner)
	{
		// The dialog is modal, so setVisible(true) in showDialog blocks until OK or Cancel hides
		// it.
		super(owner, AdvancedPrintResources.getString("pageSetup.title"), true);

		mPortraitRB = new JRadioButton(AdvancedPrintResources.getString("pageSetup.label.portrait"));
		mPortraitRB.setMnemonic(AdvancedPrintResources.getMnemonicKeyCode("pageSetup.mnemonic.portrait").intValue());
		mLandscapeRB = new JRadioButton(AdvancedPrintResources.getString("pageSetup.label.landscape"));
		mLandscapeRB.setMnemonic(AdvancedPrintResources.getMnemonicKeyCode("pageSetup.mnemonic.landscape").intValue());
		ButtonGroup orientation = new ButtonGroup();
		orientation.add(mPortraitRB);
		orientation.add(mLandscapeRB);
		JPanel orientationPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		orientationPanel.setBorder(BorderFactory.createTitledBorder(
			AdvancedPrintResources.getString("pageSetup.title.orientation")));
		orientationPanel.add(mPortraitRB);
		orientationPanel.add(mLandscapeRB);

		JPanel pagePanel = new JPanel(new BorderLayout());
		pagePanel.setBorder(BorderFactory.createEmptyBorder(6, 6, 6, 6));
		pagePanel.add(mPaperPanel, BorderLayout.NORTH);
		pagePanel.add(orientationPanel, BorderLayout.CENTER);
		mTabs.addTab(AdvancedPrintResources.getString("pageSetup.title.page"), pagePanel);

		JButton ok = new JButton(AdvancedPrintResources.getString("pageSetup.button.ok"));
		ok.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				mConfirmed = true;
				setVisible(false);
			}
		});
		JButton cancel = new JButton(AdvancedPrintResources.getString("pageSetup.button.cancel"));
		cancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				setVisible(false);
			}
		});
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(ok);
		buttons.add(cancel);
		// Enter triggers OK.
		getRootPane().setDefaultButton(ok);

		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(mTabs, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
	}

	/** Adds a page of options on its own tab; it is confirmed with the dialog. */
	public void addPropertyPage(IPropertyPage page)
	{
		// The pages are confirmed in the order they were added, after the paper panel.
		mPages.add(page);
		mTabs.addTab(page.getTitle(), page.getComponent());
	}

	/** The window the dialog is shown over. */
	public void setVisualOwner(Window owner)
	{
		mVisualOwner = owner;
	}

	/**
	 * Shows the dialog with the stored page format and returns the format chosen; on cancel the
	 * stored one is returned unchanged.
	 */
	public PageFormat showDialog()
	{
		PrintOptionsStore store = PrintOptionsStore.getInstance();
		PageFormat current = store.getPageFormat();
		PrinterJob job = PrinterManager.getInstance().getPrinterJob();
		PrintService service = job.getPrintService();
		// The paper choices are refreshed from the printer only when the job has a print service;
		// otherwise the panel keeps its previous values.
		if (service != null)
			mPaperPanel.updateValues(service);
		mPaperPanel.applyUserPreferences();
		if (current.getOrientation() == PageFormat.PORTRAIT)
			mPortraitRB.setSelected(true);
		else
			mLandscapeRB.setSelected(true);

		mConfirmed = false;
		// The dialog is placed over the visual owner when one is set, otherwise over the frame it
		// was built with.
		setLocationRelativeTo(mVisualOwner != null ? mVisualOwner : getOwner());
		setVisible(true);
		// Cancel, or closing the window (which hides a JDialog by default), leaves mConfirmed
		// false. No page is confirmed and nothing is stored.
		if (!mConfirmed)
			return current;

		mPaperPanel.onConfirm();
		for (int i = 0; i < mPages.size(); i++)
			((IPropertyPage) mPages.elementAt(i)).onConfirm();

		int orientation = mPortraitRB.isSelected() ? PageFormat.PORTRAIT : PageFormat.LANDSCAPE;
		Paper old = current.getPaper();
		// The old margins are kept. For example, Letter paper of 612×792 pt with an imageable area
		// at (72, 72) of 468×648 gives left 72, top 72, right 612-72-468 = 72 and bottom
		// 792-72-648 = 72.
		double left = old.getImageableX();
		double top = old.getImageableY();
		double right = old.getWidth() - left - old.getImageableWidth();
		double bottom = old.getHeight() - top - old.getImageableHeight();
		PageFormat chosen = new PageFormat();
		chosen.setOrientation(orientation);
		chosen.setPaper(mPaperPanel.getPaper(left, top, right, bottom, orientation));
		// The printer may adjust the paper and imageable area, so the stored format can differ
		// from the requested margins.
		chosen = job.validatePage(chosen);

		store.saveOption(PrintOptionsStore.PAGE_FORMAT, chosen);
		saveOrRemove(store, PrintOptionsStore.MEDIA_TRAY, mPaperPanel.getPaperTray());
		saveOrRemove(store, PrintOptionsStore.MEDIA_SIZE_NAME, mPaperPanel.getMediaSizeName());
		return chosen;
	}

	/**
	 * A null value removes the key, so a tray or size from an earlier choice is not kept.
	 */
	private static void saveOrRemove(PrintOptionsStore store, String key, Object value)
	{
		if (value == null)
			store.removeOption(key);
		else
			store.saveOption(key, value);
	}
}
