/*
 * A modal Swing dialog that previews the pageable document of an IPrintable one page at a time,
 * with a toolbar for printing, page setup, page navigation and zoom. The constructor fetches the
 * document, builds the toolbar and then the scrolling PrintPreviewCanvas, and syncs the controls.
 * Each toolbar action is a small class that holds the dialog, drives the shared canvas, and then
 * calls updateButtonStates with a qualifier so only the affected controls refresh. Double
 * buffering is switched off while the dialog is open and switched back on by a window listener
 * when it closes. While a print runs, mBlockInput makes the print and page-setup actions only
 * beep.
 */
package vrts.printController.extension;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.print.Pageable;
import java.text.MessageFormat;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.RepaintManager;
import javax.swing.SwingUtilities;

import vrts.ob.gui.utils.Debug;
import vrts.ob.gui.utils.WaitCursorUtility;
import vrts.obguiPrint.extension.IAdvancedPrintable;
import vrts.obguiPrint.extension.IPrintable;

public
class PrintPreviewDialog extends JDialog {
	
	/**
	 * Qualifiers for updateButtonStates: ALL refreshes both groups, ZOOM only the zoom buttons,
	 * PAGE only the navigation buttons and page-number controls.
	 */
	private static final int ALL     = 0;
	private static final int ZOOM = 1;
	private static final int PAGE = 2;

	/**
	 * Zoom factors run from 5.0 down to 0.1, and ZoomRenderer shows each one as a percentage (0.75
	 * appears as 75%).
	 */
	private static final 
	Float[] DEFAULT_ZOOM_FACTORS = {
		new Float(5.0f),
		new Float(3.5f),
		new Float(2.0f),
		new Float(1.5f),
		new Float(1.0f),
		new Float(0.75f),
		new Float(0.5f),
		new Float(0.25f),
		new Float(0.1f)
	};

	/**
	 * Index 4 is the 1.0 entry of DEFAULT_ZOOM_FACTORS. createToolBar selects the literal index 4
	 * in the combo box, so that value and this constant must change together.
	 */
	private static final int DEFAULT_ZOOM_INDEX = 4;

	JButton mFirstPageButton;
	JButton mPreviousPageButton;
	JButton mNextPageButton;
	JButton mLastPageButton;
	JButton mZoomInButton;
	JButton mZoomOutButton;
	JComboBox mZoomCB;
	JTextField mPageTF;
	JLabel mPageOfLabel;
	/**
	 * Set and cleared by DialogPrintAction.blockInput and unblockInput. Only the print and
	 * page-setup actions check it; navigation and zoom stay live.
	 */
	boolean mBlockInput = false;
	JToolBar mToolbar = null;
	IPrintable mPrintable = null;
	/**
	 * Replaced by PageSetupAction after page setup and handed to the canvas through setDoc, so
	 * page counts are always read from the current document.
	 */
	Pageable mDoc = null;
	/**
	 * The same array backs both the combo box and the canvas, so a combo index and a canvas zoom
	 * index refer to the same factor.
	 */
	Float[] mZoomFactors = null;
	PrintPreviewCanvas mCanvas = null;


	public
	PrintPreviewDialog(
		Frame frame,
		IPrintable printable
	) {
		// The final true makes the dialog modal.
		super(
			frame,
			PrintControllerResource.getString("title.printPreview"),
			true
		);

		// Double buffering stays off while the preview is shown and is re-enabled by
		// PrintPreviewWindowListener when the window is closing or closed.
		RepaintManager.currentManager(this).setDoubleBufferingEnabled(false);

		addWindowListener(new PrintPreviewWindowListener(this));

		mPrintable = printable;
		// printable must not be null, because its document is read here and is used for every page
		// count.
		mDoc = mPrintable.getPrintDocument();

		Container contentPane = getContentPane();
		contentPane.setLayout(new BorderLayout());

		// The toolbar must be built first because it sets mZoomFactors, which the canvas
		// constructor receives. updateButtonStates runs last because it needs both the buttons and
		// mCanvas.
		mToolbar = createToolBar();
		contentPane.add(mToolbar, BorderLayout.NORTH);
		contentPane.add(createPreviewPanel(), BorderLayout.CENTER);
		updateButtonStates(ALL);
	}

	/**
	 * Create the toolbar and add the navigation buttons.
	 */

	JToolBar
	createToolBar() {

		JToolBar toolbar = new JToolBar();

		toolbar.add(
			new BorderlessButton(new DialogPrintAction(this))
		);
		toolbar.addSeparator();
		toolbar.add(
			new BorderlessButton(new PageSetupAction(this))
		);
		toolbar.addSeparator();

		// CONSTRUCT THE PAGE DISPLAY/SELECT COMPONENTS.
		// ===========================================

		mFirstPageButton = new BorderlessButton(new FirstPageAction(this));
		mLastPageButton = new BorderlessButton(new LastPageAction(this));
		mNextPageButton = new BorderlessButton(new NextPageAction(this));
		mPreviousPageButton = new BorderlessButton(
			new PreviousPageAction(this)
		);
		// The maximum size is pinned to the preferred size so the toolbar layout does not stretch
		// the three-column field across the spare width.
		mPageTF = new IntegerTextField(3);
		Dimension pageTFSize = mPageTF.getPreferredSize();
		mPageTF.setMaximumSize(pageTFSize);
		// Pressing Enter in the field jumps to the typed page through PageTFListener.
		mPageTF.addActionListener(new PageTFListener());
		JLabel pageTFLabel = new JLabel(
			PrintControllerResource.getString("label.preview.page")
		);
		pageTFLabel.setDisplayedMnemonic(
			PrintControllerResource.getMnemonicKeyCode("mnemonic.preview.page").intValue()
		);
		pageTFLabel.setBorder(BorderFactory.createEmptyBorder(0, 3, 0, 3));
		// With setLabelFor, the label's mnemonic moves keyboard focus into the page field.
		pageTFLabel.setLabelFor(mPageTF);
		mPageOfLabel = new JLabel();
		mPageOfLabel.setBorder(BorderFactory.createEmptyBorder(0, 3, 0, 3));
		
		// ADD THE PAGE DISPLAY/SELECT COMPONENTS TO THE TOOLBAR.
		// ====================================================

		toolbar.add(mFirstPageButton);
		toolbar.add(mPreviousPageButton);
		toolbar.add(pageTFLabel);
		toolbar.add(mPageTF);
		toolbar.add(mPageOfLabel);
		toolbar.add(mNextPageButton);
		toolbar.add(mLastPageButton);

		// CONSTRUCT THE ZOOM COMPONENTS.
		// ============================

		toolbar.addSeparator();
		mZoomFactors = DEFAULT_ZOOM_FACTORS;
		mZoomCB = new JComboBox(mZoomFactors);
		mZoomCB.setRenderer(new ZoomRenderer(this));
		// The listener is attached only after this selection. Changing the selection fires an
		// action event, and ZoomCBListener would call mCanvas while it is still null because the
		// canvas is built later in createPreviewPanel.
		mZoomCB.setSelectedIndex(4);
		mZoomCB.addActionListener(new ZoomCBListener());
		// The maximum width is the minimum width plus 15 pixels, so a 60-pixel minimum caps the
		// combo box at 75 pixels and the toolbar cannot widen it further.
		Dimension zoomCBSize = mZoomCB.getMinimumSize();
		zoomCBSize.width += 15;
		mZoomCB.setMaximumSize(zoomCBSize);
		mZoomOutButton = new BorderlessButton(new ZoomOutAction(this));
		mZoomInButton = new BorderlessButton(new ZoomInAction(this));
		
		// ADD THE ZOOM COMPONENTS TO THE TOOLBAR.
		// =====================================

		toolbar.add(mZoomOutButton);
		toolbar.add(mZoomCB);
		toolbar.add(mZoomInButton);

		toolbar.addSeparator();
		toolbar.add(
			new BorderlessButton(new CloseAction(this))
		);

		return(toolbar);
	}

	JPanel
	createPreviewPanel() {

		JPanel panel = new JPanel();

		// The canvas starts at DEFAULT_ZOOM_INDEX on the shared factor array, which matches the
		// combo box's initial selection.
		mCanvas = new PrintPreviewCanvas(
			this, mZoomFactors, DEFAULT_ZOOM_INDEX, false, mDoc
		);
		JScrollPane scrollPane = new JScrollPane(mCanvas);

		panel.setLayout(new BorderLayout());
		panel.add(scrollPane, BorderLayout.CENTER);

		return(panel);
	}

	/**
	 * Builds a standalone page panel with a plain text field and assigns it to mPageTF, so later
	 * page-number updates write to this field. The "page of" text is formatted once from the page
	 * count at call time.
	 */
	JPanel
	createPageEditPanel() {
		
		JPanel panel = new JPanel();
		panel.setLayout(new FlowLayout(FlowLayout.CENTER, 0, 0));
		mPageTF = new JTextField(3);
		JLabel pageLabel = new JLabel(
			PrintControllerResource.getString("label.preview.page")
		);
		// The page count is passed as the single argument of the resource message format.
		Integer[] countArg = { new Integer(mDoc.getNumberOfPages()) };
		String gnosticate = MessageFormat.format(
			PrintControllerResource.getString("msgfmt.preview.pageOf"),
			(Object[])countArg
		);
		JLabel pageOfLabel = new JLabel(gnosticate);

		panel.add(pageLabel);
		panel.add(mPageTF);
		panel.add(pageOfLabel);

		return(panel);
	}

	/**
	 * The canvas counts pages from zero. Example: with 3 pages and page index 2, notFirst is true,
	 * but notLast tests 3 < 3, so Next and Last are disabled. With a single page, all four
	 * navigation buttons are disabled.
	 */
	public
	void
	updateButtonStates(int qualifier) {
		if ((qualifier==ALL) || (qualifier==ZOOM)) {
			mZoomInButton.setEnabled(mCanvas.canZoomIn());
			mZoomOutButton.setEnabled(mCanvas.canZoomOut());
		}
		
		if ((qualifier==ALL) || (qualifier==PAGE)) {
			int pageCount = mDoc.getNumberOfPages();
			boolean notFirst = mCanvas.getPage() != 0;
			mFirstPageButton.setEnabled(notFirst);
			mPreviousPageButton.setEnabled(notFirst);
			boolean notLast = mCanvas.getPage()+1 < pageCount;
			mNextPageButton.setEnabled(notLast);
			mLastPageButton.setEnabled(notLast);
			updatePageNumberControls();
		}
	}

	private
	void
	updatePageNumberControls() {
		// Shown one-based, so canvas page 0 appears as 1. The label text is reformatted each time
		// because page setup can change the page count.
		mPageTF.setText(String.valueOf(mCanvas.getPage()+1));
		Integer[] countArg = {new Integer(mDoc.getNumberOfPages())};
		String gnosticate = MessageFormat.format(
			PrintControllerResource.getString("msgfmt.preview.pageOf"),
			(Object[])countArg
		);
		mPageOfLabel.setText(gnosticate);
	}

	/**
	 * Runs the focus request through invokeLater so it happens after the current event finishes,
	 * including the button enabling just done. Any exception is logged instead of propagating into
	 * the action.
	 */
	private
	void
	changeFocus(JComponent jc) {
		try {
			SwingUtilities.invokeLater(new FocusShifter(jc));
		} catch (Exception e) {
			Debug.write(e);
		}
	}

// CLASS PageSetupAction ==================================================

	public static
	class PageSetupAction extends AbstractAction {

		private final PrintPreviewDialog dialog;

		public
		PageSetupAction(PrintPreviewDialog dialog) {
			super(PrintControllerResource.getString("menuItem.pageSetup"));
			this.dialog = dialog;
			putValue(AbstractAction.MNEMONIC_KEY,
				PrintControllerResource.getMnemonicKeyCode("mnemonic.pageSetup"));
			putValue(AbstractAction.SHORT_DESCRIPTION,
				PrintControllerResource.getString("tooltip.pageSetup"));
		}

		/**
		 * While a print is in progress this only beeps. Otherwise it shows a wait cursor, runs the
		 * printable's page-setup listener, then reloads the document.
		 */
		public
		void actionPerformed(ActionEvent ae) {
			if (dialog.mBlockInput) {
				Toolkit.getDefaultToolkit().beep();
				return;
			}
			WaitCursorUtility.showWaitCursor(dialog);
			ActionListener al = null;
			// An IAdvancedPrintable receives the dialog as the parent for its page-setup UI. A
			// plain IPrintable supplies its listener without one.
			if (dialog.mPrintable instanceof IAdvancedPrintable) {
				al = ((IAdvancedPrintable)(dialog.mPrintable)).
					getPageSetupActionListener(dialog);
			} else {
				al = dialog.mPrintable.getPageSetupActionListener();
			}
			// If no page-setup listener is supplied, the setup step is skipped, but the document
			// is still re-fetched below.
			if (al != null) {
				al.actionPerformed(ae);
			}
			// Page setup can change the pagination, so the document is re-fetched, given to the
			// canvas, and both control groups are refreshed against the new page count.
			dialog.mDoc = dialog.mPrintable.getPrintDocument();
			dialog.mCanvas.setDoc(dialog.mDoc);
			dialog.updateButtonStates(ALL);

			WaitCursorUtility.hideWaitCursor(dialog);
		}
	}

	public
	class PageTFListener implements ActionListener {

		/**
		 * Clamps the typed number into 1 to page count before converting it to the canvas's
		 * zero-based index. Example: with 3 pages, "7" becomes page 3 (index 2), and "0" or "-2"
		 * becomes page 1. updateButtonStates then rewrites the field with the clamped value.
		 */
		public
		void actionPerformed(ActionEvent ae) {

			// Unparsable input falls back to the first page.
			int pageNumber = 1;
			try {
				pageNumber = Integer.valueOf(mPageTF.getText()).intValue();
			} catch (NumberFormatException nfe) {
			}
			if (pageNumber < 1) {
				pageNumber = 1;
			} else
			if (pageNumber > mDoc.getNumberOfPages()) {
				pageNumber = mDoc.getNumberOfPages();
			}

			mCanvas.setPage(pageNumber-1);
			updateButtonStates(PAGE);
		}
	}

	public
	class FocusShifter implements Runnable {

		/**
		 * A null component makes run a no-op.
		 */
		JComponent mComponent = null;

		public
		FocusShifter(JComponent jc) {
			mComponent = jc;
		}

		public
		void run() {
			if (mComponent != null) {
				mComponent.requestFocus();
			}
		}
	}

// CLASSES FOR INTERNAL USE ===============================================

	// CLASS DialogPrintAction ================================================

	public static
	class DialogPrintAction extends PrintAction {

		private final PrintPreviewDialog dialog;

		// CONSTRUCTORS ========================================================

		public
		DialogPrintAction(PrintPreviewDialog dialog) {
			super();
			this.dialog = dialog;
		}

		// ABSTRACT INTERFACE OVERIDES =========================================

		protected
		void init() {
			putValue(AbstractAction.NAME, PrintControllerResource.getString("menuItem.print"));
			putValue(AbstractAction.MNEMONIC_KEY,
				PrintControllerResource.getMnemonicKeyCode("mnemonic.print"));
			putValue(AbstractAction.SHORT_DESCRIPTION,
				PrintControllerResource.getString("tooltip.print"));
		}

		// ABSTRACT INTERFACE OVERIDES =========================================

		protected
		IPrintable getPrintable() {
			return(dialog.mPrintable);
		}

		// ABSTRACT INTERFACE OVERIDES =========================================

		public
		void blockInput() {
			// The flag is raised before the superclass blocks input, so the dialog's own guards
			// take effect first. unblockInput clears it the same way.
			dialog.mBlockInput = true;
			super.blockInput();
		}

		// ABSTRACT INTERFACE OVERIDES =========================================

		public
		void unblockInput() {
			dialog.mBlockInput = false;
			super.unblockInput();
		}

		// ACTION LISTENER IMPLEMENTATION ======================================

		public
		void actionPerformed(ActionEvent ae) {
			// Refuses a second print while one is still running, since the flag stays set until
			// unblockInput.
			if (dialog.mBlockInput) {
				Toolkit.getDefaultToolkit().beep();
				return;
			}
			super.actionPerformed(ae);
		}
	}

	// CLASS CloseAction ======================================================

	public static
	class CloseAction extends AbstractAction {

		private final PrintPreviewDialog dialog;

		// CONSTRUCTORS --------------------------------------------------------

		public
		CloseAction(PrintPreviewDialog dialog) {
			super(PrintControllerResource.getString("button.close"));
			this.dialog = dialog;
			putValue(AbstractAction.MNEMONIC_KEY,
				PrintControllerResource.getMnemonicKeyCode("mnemonic.close"));
			putValue(AbstractAction.SHORT_DESCRIPTION,
				PrintControllerResource.getString("tooltip.close"));
		}

		// ACTION LISTENER IMPLEMENTATION --------------------------------------

		public
		void actionPerformed(ActionEvent ae) {
			// Disposing fires windowClosed, which lets PrintPreviewWindowListener restore double
			// buffering.
			dialog.dispose();
		}
	}

	// CLASS NextPageAction ===================================================

	public static
	class NextPageAction extends AbstractAction {

		private final PrintPreviewDialog dialog;

		// CONSTRUCTORS --------------------------------------------------------

		public
		NextPageAction(PrintPreviewDialog dialog) {
			super(null, PrintControllerResource.getImage("nextPage_16.gif"));
			this.dialog = dialog;
			putValue(AbstractAction.SHORT_DESCRIPTION,
				PrintControllerResource.getString("tooltip.nextPage"));
		}

		// ACTION LISTENER IMPLEMENTATION --------------------------------------

		public
		void actionPerformed(ActionEvent ae) {
			// Once the last page is reached, Next and Last become disabled. Focus then moves to
			// the zoom-out button, or to the zoom combo box when zoom-out is disabled too, so it
			// does not stay on a disabled button.
			dialog.mCanvas.nextPage();
			int pageNumber = dialog.mCanvas.getPage()+1;
			dialog.mPageTF.setText(String.valueOf(pageNumber));
			dialog.updateButtonStates(PAGE);
			if (dialog.mCanvas.getPage() == dialog.mDoc.getNumberOfPages()-1) {
				if (dialog.mZoomOutButton.isEnabled()) {
					dialog.changeFocus(dialog.mZoomOutButton);
				} else {
					dialog.changeFocus(dialog.mZoomCB);
				}
			}
		}
	}

	// CLASS LastPageAction ===================================================

	public static
	class LastPageAction extends AbstractAction {

		private final PrintPreviewDialog dialog;

		// CONSTRUCTORS --------------------------------------------------------

		public
		LastPageAction(PrintPreviewDialog dialog) {
			super(null, PrintControllerResource.getImage("lastPage_16.gif"));
			this.dialog = dialog;
			putValue(AbstractAction.SHORT_DESCRIPTION,
				PrintControllerResource.getString("tooltip.lastPage"));
		}

		// ACTION LISTENER IMPLEMENTATION --------------------------------------

		public
		void actionPerformed(ActionEvent ae) {
			// After the jump the page field and the navigation buttons are resynced. Next and Last
			// become disabled because the canvas is on the final index.
			dialog.mCanvas.lastPage();
			int pageNumber = dialog.mCanvas.getPage()+1;
			dialog.mPageTF.setText(String.valueOf(pageNumber));
			dialog.updateButtonStates(PAGE);
		}
	}

	// CLASS PreviousPageAction ===============================================

	public static
	class PreviousPageAction extends AbstractAction {

		private final PrintPreviewDialog dialog;

		// CONSTRUCTORS --------------------------------------------------------

		public
		PreviousPageAction(PrintPreviewDialog dialog) {
			super(null, PrintControllerResource.getImage("previousPage_16.gif"));
			this.dialog = dialog;
			putValue(AbstractAction.SHORT_DESCRIPTION,
				PrintControllerResource.getString("tooltip.previousPage"));
		}

		// ACTION LISTENER IMPLEMENTATION --------------------------------------

		public
		void actionPerformed(ActionEvent ae) {
			// The canvas moves back one page, and the field and buttons are refreshed from the
			// page it reports.
			dialog.mCanvas.previousPage();
			int pageNumber = dialog.mCanvas.getPage()+1;
			dialog.mPageTF.setText(String.valueOf(pageNumber));
			dialog.updateButtonStates(PAGE);
		}
	}

	// CLASS FirstPageAction ==================================================

	public static
	class FirstPageAction extends AbstractAction {

		private final PrintPreviewDialog dialog;

		// CONSTRUCTORS --------------------------------------------------------

		public
		FirstPageAction(PrintPreviewDialog dialog) {
			super(null, PrintControllerResource.getImage("firstPage_16.gif"));
			this.dialog = dialog;
			putValue(AbstractAction.SHORT_DESCRIPTION,
				PrintControllerResource.getString("tooltip.firstPage"));
		}

		// ACTION LISTENER IMPLEMENTATION --------------------------------------

		public
		void actionPerformed(ActionEvent ae) {
			// On page 1, First and Previous become disabled, so focus is moved to the page field
			// instead of staying on a disabled button.
			dialog.mCanvas.firstPage();
			int pageNumber = dialog.mCanvas.getPage() + 1;
			dialog.mPageTF.setText(String.valueOf(pageNumber));
			dialog.updateButtonStates(PAGE);
			if (pageNumber == 1) {
				dialog.changeFocus(dialog.mPageTF);
			}
		}
	}

	// CLASS ZoomInAction =====================================================

	public static
	class ZoomInAction extends AbstractAction {

		private final PrintPreviewDialog dialog;

		// CONSTRUCTORS --------------------------------------------------------

		public
		ZoomInAction(PrintPreviewDialog dialog) {
			super(null, PrintControllerResource.getImage("zoomIn_16.gif"));
			this.dialog = dialog;
			putValue(AbstractAction.SHORT_DESCRIPTION, 
				PrintControllerResource.getString("tooltip.zoomIn"));
		}

		// ACTION LISTENER IMPLEMENTATION --------------------------------------

		public
		void actionPerformed(ActionEvent ae) {
			// The combo box is resynced from the canvas index. If that changes its selection,
			// ZoomCBListener fires and applies the same index to the canvas again.
			dialog.mCanvas.zoomIn();
			dialog.mZoomCB.setSelectedIndex(dialog.mCanvas.getZoomIndex());
			dialog.updateButtonStates(ZOOM);
		}
	}

	// CLASS ZoomOutAction ====================================================

	public static
	class ZoomOutAction extends AbstractAction {

		private final PrintPreviewDialog dialog;

		// CONSTRUCTORS --------------------------------------------------------

		public
		ZoomOutAction(PrintPreviewDialog dialog) {
			super(null, PrintControllerResource.getImage("zoomOut_16.gif"));
			this.dialog = dialog;
			putValue(AbstractAction.SHORT_DESCRIPTION,
				PrintControllerResource.getString("tooltip.zoomOut"));
		}

		// ACTION LISTENER IMPLEMENTATION --------------------------------------

		public
		void actionPerformed(ActionEvent ae) {
			// Mirrors ZoomInAction: the canvas changes zoom first, and the combo box then follows
			// the canvas's index.
			dialog.mCanvas.zoomOut();
			dialog.mZoomCB.setSelectedIndex(dialog.mCanvas.getZoomIndex());
			dialog.updateButtonStates(ZOOM);
		}
	}

	// INNER CLASSES ==========================================================

	// CELL RENDERER ==========================================================

	public static
	class ZoomRenderer extends DefaultListCellRenderer {

		private final PrintPreviewDialog dialog;

		// CONSTRUCTORS --------------------------------------------------------

		public
		ZoomRenderer(PrintPreviewDialog dialog) {
			this.dialog = dialog;
			setHorizontalAlignment(RIGHT);
		}

		// RENDERER INTERFACE IMPLEMENTATION -----------------------------------

		public
		Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
			// The superclass call supplies the selection colours and the border. The text is then
			// replaced with a percentage.
			super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
			Float f = (Float)value;
			// The int cast truncates the product: 0.75 becomes 75 and 3.5 becomes 350, so the list
			// shows 500% down to 10%.
			int percent = (int)(f.floatValue() * 100.0f);
			setText(new StringBuffer().append(percent).append('%').toString());
			return this;
		}
	}

	// LISTENER ===============================================================

	public
	class ZoomCBListener implements ActionListener {

		public
		void actionPerformed(ActionEvent ae) {
			// The combo index maps straight to a canvas zoom index because both use mZoomFactors.
			int zoomIndex = mZoomCB.getSelectedIndex();
			mCanvas.setZoomIndex(zoomIndex);
			updateButtonStates(ZOOM);
		}
	}

	// CLASS PrintPreviewWindowListener ===========================================

	public static
	class PrintPreviewWindowListener extends WindowAdapter {

		private final PrintPreviewDialog dialog;

		public PrintPreviewWindowListener(PrintPreviewDialog dialog) {
			this.dialog = dialog;
		}

		/**
		 * windowClosed covers disposal through CloseAction, and windowClosing covers the title-bar
		 * close, so either path restores buffering. Running both only sets true twice.
		 */
		public void windowClosed(WindowEvent we) {
			enableDoubleBuffering();
		}

		public void windowClosing(WindowEvent we) {
			enableDoubleBuffering();
		}

		private void enableDoubleBuffering() {
			// Turns back on the double buffering that the dialog constructor switched off.
			RepaintManager.currentManager(dialog).setDoubleBufferingEnabled(true);
		}
	}
}
