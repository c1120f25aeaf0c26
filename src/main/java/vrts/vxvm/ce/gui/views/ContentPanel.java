package vrts.vxvm.ce.gui.views;

import java.awt.BorderLayout;
import java.awt.Image;
import java.awt.Window;
import java.awt.event.ActionListener;
import java.awt.print.Pageable;

import javax.swing.JComponent;

import vrts.advancedPrint.table.TableSelectionPrinter;
import vrts.ob.ci.dom.IData;
import vrts.ob.gui.core.IView;
import vrts.ob.gui.views.table.ObTable;
import vrts.ob.gui.views.table.ObTableView;
import vrts.obguiPrint.extension.IAdvancedPrintable;
import vrts.onegui.vm.widgets.BaseTableView;
import vrts.util.Bug;

/**
 * The ContentPanel class.
 */
public class ContentPanel extends PaintedPanel
	implements IView, IAdvancedPrintable, Cloneable {

    private static final long serialVersionUID = 1L;

    String sTitle;
    Image iIcon;
    IView mView;
    InfoPanel topView;
    LegendPanelRow1 legend;
    IData object;
    TableSelectionPrinter mtable;

    /**
     * Constructor for the ContentPanel object
     */
    public ContentPanel() {
	// The no-argument constructor leaves mView and legend null, so buildViews must not run until
	// changeView has supplied a view.
	sTitle = null;
	iIcon = null;
	topView = new InfoPanel();
	mtable = null;
    }

    /**
     * Constructor for the ContentPanel object
     *
     * @param mView  the view shown in the center of the panel
     */
    public ContentPanel(IView mView) {
	super();
	topView = new InfoPanel();
	legend = new LegendPanelRow1();
	sTitle = null;
	iIcon = null;
	this.mView = mView;
	mtable = null;
	// Printing is delegated only for table views; for any other view mtable stays null and every
	// print method reports disabled or returns null.
	if (mView instanceof ObTableView) {
	    ObTable table = ((ObTableView) mView).getTable();
	    mtable = new TableSelectionPrinter();
	    mtable.setTable(table);
	    // The print title is taken from the view, not from sTitle, so a custom panel title does
	    // not reach the printout.
	    mtable.setTitle(mView.getTitle());
	}
    }

    /**
     * Constructor for the ContentPanel object
     */
    public ContentPanel(IView mView, InfoPanel infoPanel) {
	sTitle = null;
	iIcon = null;
	// A fresh InfoPanel is created first and replaced only when infoPanel is non-null, so topView
	// is never null.
	topView = new InfoPanel();
	if (infoPanel != null) {
	    topView = infoPanel;
	}
	mtable = null;
	legend = new LegendPanelRow1();
	this.mView = mView;
	if (mView instanceof ObTableView) {
	    ObTable table = ((ObTableView) mView).getTable();
	    mtable = new TableSelectionPrinter();
	    mtable.setTable(table);
	    mtable.setTitle(mView.getTitle());
	}
    }

    /**
     * Constructor for the ContentPanel object
     *
     * @param mView   the view shown in the center of the panel
     * @param sTitle  the title, or null to use the view's title
     * @param iIcon   the icon, or null to use the view's icon
     */
    public ContentPanel(IView mView, String sTitle, Image iIcon,
			String normalLabel, String highLabel, String criticalLabel) {
	super();
	mtable = null;
	topView = new InfoPanel();
	// A legend built from the three texts replaces the default legend used by the other
	// constructors.
	legend = new LegendPanelRow1(normalLabel, highLabel, criticalLabel);
	this.mView = mView;
	this.sTitle = sTitle;
	this.iIcon = iIcon;
	if (mView instanceof ObTableView) {
	    ObTable table = ((ObTableView) mView).getTable();
	    mtable = new TableSelectionPrinter();
	    mtable.setTable(table);
	    mtable.setTitle(mView.getTitle());
	}
    }


    /**
     * Replaces the shown view and rebuilds the panel.
     */
    public void changeView(IData object, IView mView, String sTitle,
			   Image iIcon, String normalLabel, String highLabel, String criticalLabel,
			   boolean isAddLegend) {
	legend = new LegendPanelRow1(normalLabel, highLabel, criticalLabel);
	this.mView = mView;
	this.sTitle = sTitle;
	this.iIcon = iIcon;
	// When the new view is not a table view, mtable is cleared and printing is disabled.
	mtable = null;
	if (mView instanceof ObTableView) {
	    ObTable table = ((ObTableView) mView).getTable();
	    mtable = new TableSelectionPrinter();
	    mtable.setTable(table);
	    mtable.setTitle(mView.getTitle());
	}
	// The layout is rebuilt only here; assigning the fields alone does not change what is shown.
	buildViews(object, isAddLegend);
    }

    /**
     * Replaces the shown view and rebuilds the panel.
     */
    public void changeView(IData object, IView mView, boolean isAddLegend) {
	// sTitle and iIcon are left unchanged, so an earlier custom title or icon still overrides the
	// new view's own.
	legend = new LegendPanelRow1();
	mtable = null;
	this.mView = mView;
	if (mView instanceof ObTableView) {
	    ObTable table = ((ObTableView) mView).getTable();
	    mtable = new TableSelectionPrinter();
	    mtable.setTable(table);
	    mtable.setTitle(mView.getTitle());
	}
	buildViews(object, isAddLegend);
    }

    /**
     * Gets the iD attribute of the ContentPanel object
     *
     * @return the iD value
     */
    public String getID() {
	return "VxVmContentPanel";
    }

    /**
     * Gets the title attribute of the ContentPanel object
     *
     * @return the title value
     */
    public String getTitle() {
	// With no view set, the fixed title "Details" is returned.
	if (mView == null) {
	    return "Details";
	}
	if (sTitle == null) {
	    return mView.getTitle();
	}
	return sTitle;
    }

    /**
     * Gets the icon attribute of the ContentPanel object
     *
     * @return the icon value
     */
    public Image getIcon() {
	if (mView == null) {
	    return null;
	}
	if (iIcon == null) {
	    return mView.getIcon();
	}
	return iIcon;
    }

    /**
     * Gets the viewComponent attribute of the ContentPanel object
     *
     * @return the viewComponent value
     */
    public JComponent getViewComponent() {
	return this;
    }

    /**
     * Gets the tableView attribute of the ContentPanel object
     *
     * @return the tableView value
     */
    public IView getTableView() {
	return this.mView;
    }

    /**
     * Gets the infoPanel attribute of the ContentPanel object
     *
     * @return the infoPanel value
     */
    public InfoPanel getInfoPanel() {
	return this.topView;
    }

    /**
     * Gets the persistent attribute of the ContentPanel object
     *
     * @return the persistent value
     */
    public boolean isPersistent() {
	return true;
    }

    /**
     * Gets the locationPreference attribute of the ContentPanel object
     *
     * @return the locationPreference value
     */
    public int getLocationPreference() {
	return 1;
    }

    /**
     * Lays out the info panel, the view and optionally the legend.
     */
    public void buildViews(IData object, boolean isAddLegend) {
	// All children are removed first, so repeated calls do not stack old components; mView must be
	// non-null here.
	removeAll();
	this.object = object;
	topView.buildUI(object);
	setLayout(new BorderLayout());
	add(topView.getViewComponent(), BorderLayout.NORTH);
	add(mView.getViewComponent(), BorderLayout.CENTER);
	// The legend is added only on request, leaving the south region empty otherwise.
	if (isAddLegend == true) {
	    add(legend, BorderLayout.SOUTH);
	}
    }

    /**
     * @see vrts.obguiPrint.extension.IAdvancedPrintable#enablePageSetup
     */
    public boolean enablePageSetup() {
	if (mtable != null) {
	    return mtable.enablePageSetup();
	}
	return false;
    }

    /**
     * @see vrts.obguiPrint.extension.IAdvancedPrintable#enablePrint
     */
    public boolean enablePrint() {
	if (mtable != null) {
	    return mtable.enablePrint();
	}
	return false;
    }

    /**
     * returns ActionListener for pageSetup
     */
    public ActionListener getPageSetupActionListener() {
	if (mtable != null) {
	    return mtable.getPageSetupActionListener();
	}
	return null;
    }

    /**
     * returns ActionListener for pageSetup with the given parent window
     */
    public ActionListener getPageSetupActionListener(
	Window parent) {
	if (mtable != null) {
	    return mtable.getPageSetupActionListener(parent);
	}
	return null;
    }


    /**
     * Returns the Pageable which should be printed.
     */
    public Pageable getPrintDocument() {
	if (mtable != null) {
	    return mtable.getPrintDocument();
	}
	return null;
    }

    /**
     * Gets the property attribute of the ContentPanel object
     *
     * @return always null
     */
    public Object getProperty(Object obj) {
	return null;
    }

    public IData getIDataObject() {
	return object;
    }

    public Object clone()
	throws java.lang.CloneNotSupportedException {
	try {
	    // The clone is a new instance of the view's class, not a copy of this panel, so mView
	    // needs a public no-argument constructor and must be a BaseTableView. Any failure is
	    // logged and null is returned instead of throwing.
	    BaseTableView clone = (BaseTableView)mView.getClass().newInstance();
	    clone.setClone(true);
	    // The clone shows the same data object that the last buildViews call received.
	    clone.setCurrentSelectedObject(object);
	    clone.refresh();
	    return clone;
	}
	catch(Exception e) {
	    Bug.log(e);
	}
	return null;
    }
}
