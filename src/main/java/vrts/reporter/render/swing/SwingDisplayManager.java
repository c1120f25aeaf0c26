/*
 * Hosts a report in a Swing panel. setReport detaches the report from any other manager showing
 * it, then builds header and footer components on this panel's north and south edges, a title at
 * the top of an inner main panel, and a grid of body managers in its centre, one per non-null body
 * model. Renderers come from a shared factory table keyed by strings such as "TITLE" or
 * "BODY.CHART", created through a renderer assistant; clearDisplay frees them again and returns
 * pooled body renderers. One shared mouse listener opens a lazily built popup menu and records the
 * triggering event, so data picks can later be resolved at that spot. Hyperlink events from body
 * renderers are re-sent to this panel's own listeners with the panel as source.
 */
package vrts.reporter.render.swing;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.LayoutManager;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.border.BevelBorder;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.SoftBevelBorder;
import javax.swing.event.EventListenerList;

import vrts.reporter.ClipboardFormatter;
import vrts.reporter.CoreReportProperties;
import vrts.reporter.HeaderFooterProperties;
import vrts.reporter.Report;
import vrts.reporter.Reporter;
import vrts.reporter.body.BodyModel;
import vrts.reporter.body.DataPick;
import vrts.reporter.event.ReportHyperlinkEvent;
import vrts.reporter.event.ReportHyperlinkListener;
import vrts.reporter.print.PrintManager;
import vrts.reporter.print.PrintingException;
import vrts.reporter.print.ReportPrinter;
import vrts.reporter.render.core.BaseRenderingManager;
import vrts.reporter.render.core.BodyRenderer;
import vrts.reporter.render.core.RendererAssistant;
import vrts.reporter.render.core.RendererFactory;
import vrts.reporter.render.core.ReportRenderer;
import vrts.reporter.render.swing.chart.SwingChartBodyRendererFactory;
import vrts.reporter.render.swing.grid.SwingGridBodyRendererFactory;
import vrts.reporter.render.swing.table.SwingTableBodyRendererFactory;
import vrts.reporter.title.DefaultTitleModel;
import vrts.reporter.title.TitleModel;
import vrts.reporter.type.GridGeometry;
import vrts.reporter.util.PoolManager;
import vrts.reporter.util.Reusable;
import vrts.reporter.util.Util;

public class SwingDisplayManager extends JPanel implements
        ReportHyperlinkListener, BaseRenderingManager {

    private Report report = null;

    private CoreReportProperties properties = null;

    /**
     * Items added from the report's custom actions, kept so clearCustomActions removes exactly
     * these and nothing added by other callers.
     */
    private JMenuItem customMenuItems[] = null;

    private JComponent bodyContainer;

    JPanel reportMainPanel;

    /**
     * Body renderers of the shown report in body-model order; filled by setBody and emptied by
     * clearDisplay.
     */
    private Vector bodyRenderers = new Vector();

    private Component titleComponent = null;

    private Component headerComponent = null;

    private Component footerComponent = null;

    /**
     * Created lazily by the first caller that needs it and set back to null by clearCustomActions
     * once it holds no components; getLastPopupHiddenTime and isPopupVisible read it directly, so
     * they rely on the menu having been created.
     */
    Menu popupMenu;

    private EventListenerList hyperlinkListeners = new EventListenerList();

    /**
     * Kept after the menu closes so popup actions can still ask for the data picks at the point
     * where the menu was opened.
     */
    private MouseEvent lastPopupTrigger = null;

    private ReportPrinter reportPrinter = null;

    private static final String RRE_ID = "SWING";

    /**
     * Shared by all instances and filled once at class load; HEADER and FOOTER each get their own
     * instance of the same factory class.
     */
    private static Hashtable m_Factories = null;
    static {
        m_Factories = new Hashtable (7);
        m_Factories.put ("HEADER", new SwingHeaderFooterFactory ());
        m_Factories.put ("FOOTER", new SwingHeaderFooterFactory ());
        m_Factories.put ("TITLE", new SwingTitleFactory ());
        m_Factories.put ("SIDEBAR", new SwingSidebarFactory ());
        m_Factories.put ("BODY.CHART", new SwingChartBodyRendererFactory ());
        m_Factories.put ("BODY.GRID", new SwingGridBodyRendererFactory ());
        m_Factories.put ("BODY.TABLE", new SwingTableBodyRendererFactory ());
    }

    /**
     * Creates renderers for this manager through createRenderer and releases all of them in
     * clearDisplay.
     */
    private RendererAssistant m_Assistant = null;

    public SwingDisplayManager() {
        m_Assistant = new RendererAssistant (this);
        initializeDisplayPanel();
    }

    /**
     * Etched border around a lowered bevel; the transparent main panel fills the centre and the
     * transparent body container fills the main panel's centre, leaving the main panel's north for
     * the title and this panel's north and south for header and footer.
     */
    protected void initializeDisplayPanel() {
        setBorder(new CompoundBorder(new EtchedBorder(), new SoftBevelBorder(
                BevelBorder.LOWERED, Color.gray, Color.gray)));
        setLayout(new BorderLayout());
        reportMainPanel = new JPanel(new BorderLayout());
        reportMainPanel.setOpaque(false);
        bodyContainer = new JPanel(new BorderLayout());
        bodyContainer.setOpaque(false);
        reportMainPanel.add(bodyContainer, BorderLayout.CENTER);
        add(reportMainPanel, BorderLayout.CENTER);
        // The panel itself also reacts to popup triggers, so the menu opens outside the bodies
        // too.
        addMouseListener(getMouseListener());
    }

    public void setLastPopupTrigger(MouseEvent event) {
        lastPopupTrigger = event;
    }

    public MouseEvent getLastPopupTrigger() {
        return lastPopupTrigger;
    }

    /**
     * Finds the body renderer behind the event source: the source itself if it is a renderer,
     * otherwise a renderer whose component is the source (the scan stops there) or contains it, in
     * which case a later containing renderer overrides an earlier one. Returns null when nothing
     * matches.
     */
    public DataPick[] getDataPicks(MouseEvent event) {
        SwingBodyRenderer bodyRenderer = null;

        if (event.getSource() instanceof SwingBodyRenderer) {
            bodyRenderer = (SwingBodyRenderer) event.getSource();
        } else {
            Enumeration enum1 = bodyRenderers.elements();
            while (enum1.hasMoreElements()) {
                SwingBodyRenderer tempRenderer = (SwingBodyRenderer) enum1
                        .nextElement();
                Component tempComponent = tempRenderer
                        .getBodyRendererComponent();
                if (event.getSource() == tempComponent) {
                    bodyRenderer = tempRenderer;
                    break;
                }
                if (event.getSource() instanceof Component
                        && SwingUtilities.isDescendingFrom(
                                (Component) event.getSource(), tempComponent)) {
                    bodyRenderer = tempRenderer;
                }
            }
        }

        if (bodyRenderer == null)
            return null;
        return bodyRenderer.getDataPicks(event);
    }

    /**
     * Returns null until a popup has been shown at least once.
     */
    public DataPick[] getDataPicksAtLastPopup() {
        if (getLastPopupTrigger() != null) {
            return getDataPicks(getLastPopupTrigger());
        }
        return null;
    }

    /**
     * Linear scan keeping the first pick with the strictly smallest distance, so ties go to the
     * earlier entry; for distances 5, 2, 2 the pick at index 1 is returned.
     */
    public static DataPick getNearestDataPick(DataPick[] dataPicks) {
        if (dataPicks == null || dataPicks.length == 0)
            return null;
        DataPick nearestDataPick = dataPicks[0];
        for (int i = 1; i < dataPicks.length; i++) {
            if (dataPicks[i].getDistance() < nearestDataPick.getDistance()) {
                nearestDataPick = dataPicks[i];
            }
        }
        return nearestDataPick;
    }

    /**
     * Reads report directly, so it only works after setReport has assigned it; each custom action
     * becomes one remembered popup item.
     */
    protected void setCustomActions() {
        Action[] actions = report.getCustomActions();
        if (actions == null)
            return;
        if (popupMenu == null) {
            createPopupMenu();
        }
        customMenuItems = new JMenuItem[actions.length];
        for (int i = 0; i < actions.length; i++) {
            customMenuItems[i] = popupMenu.add(actions[i]);
        }
    }

    /**
     * When the custom items were the only content, the menu is discarded so the next add call
     * builds a fresh one.
     */
    protected void clearCustomActions() {
        if (customMenuItems == null)
            return;

        for (int i = 0; i < customMenuItems.length; i++) {
            popupMenu.remove(customMenuItems[i]);
        }
        customMenuItems = null;

        if (popupMenu.getComponentCount() == 0) {
            popupMenu = null;
        }

    }

    public void addMenuToPopup(JMenu menu) {
        if (popupMenu == null) {
            createPopupMenu();
        }
        popupMenu.add(menu);
    }

    /**
     * The menu is created even for a null action, which then adds nothing and returns null.
     */
    public JMenuItem addActionToPopup(Action action) {
        if (popupMenu == null) {
            createPopupMenu();
        }
        if (action == null)
            return null;
        return popupMenu.add(action);
    }

    public void addActionsToPopup(Action[] actions) {
        if (actions == null)
            return;
        if (popupMenu == null) {
            createPopupMenu();
        }
        for (int i = 0; i < actions.length; i++) {
            popupMenu.add(actions[i]);
        }
    }

    /**
     * Groups the actions under a submenu titled actionsName; the submenu's items get their press
     * listeners when Menu.add prepares the submenu recursively.
     */
    public void addActionsToPopup(String actionsName, Action[] actions) {
        if (actions == null)
            return;

        if (popupMenu == null) {
            createPopupMenu();
        }

        JMenu menu = new JMenu(actionsName);
        for (int i = 0; i < actions.length; i++) {
            menu.add(actions[i]);
        }

        popupMenu.add(menu);

    }

    /**
     * show() in the mouse listener resets the invoker to the event source each time it opens the
     * menu.
     */
    protected void createPopupMenu() {
        popupMenu = new Menu(this);
        popupMenu.setInvoker(this);
    }

    /**
     * Clears the current display first; if another manager shows aReport, that manager is emptied
     * via setReport(null) before this one takes it. Properties are resolved before header, footer,
     * title and body are built because each of those reads them, and custom actions are added
     * last. A null report leaves the panel empty.
     */
    public void setReport(Report aReport) {
        clearDisplay();
        if (aReport != null) {
            if (aReport.isDisplayed()) {
                aReport.getDisplayManager().setReport(null);
            }
            aReport.setDisplayManager(this);

            report = aReport;

            properties = report.getProperties()
                    .getActivePropertiesFor(this);

            setHeaderAndFooter();
            setTitle();
            setBody();

            setCustomActions();
        }
        // Components were added and removed, so the layout is recomputed before repainting.
        invalidate();
        validate();
        repaint();
    }

    public Report getReport() {
        return report;
    }

    /**
     * Each step checks for what exists, so this also runs when no report is shown.
     */
    public void clearDisplay() {
        if (getReport() != null) {
            getReport().setDisplayManager(null);
        }

        if (titleComponent != null) {
            reportMainPanel.remove(titleComponent);
        }

        for (int i = 0; i < bodyRenderers.size(); i++) {
            SwingBodyRenderer bodyRenderer = (SwingBodyRenderer) bodyRenderers
                    .elementAt(i);
            bodyRenderer.getBodyRendererComponent().removeMouseListener(
                    getMouseListener());
            bodyRenderer.removeReportHyperlinkListener(this);
            if (bodyRenderer instanceof Reusable) {
                // Listeners are removed before check-in, so a renderer taken from the pool later
                // holds no link to this panel.
                PoolManager.getSharedInstance().checkIn((Reusable) bodyRenderer);
            }
        }

        bodyRenderers.removeAllElements();

        bodyContainer.removeAll();

        m_Assistant.freeAll ();

        clearCustomActions();
        clearHeaderAndFooter();
        report = null;
        properties = null;
        repaint();
    }

    /**
     * Uses the report's own title model, or a default built from the active title properties; an
     * existing DefaultTitleModel has the current title properties pushed into it so it follows
     * this manager's settings.
     */
    private void setTitle() {
        Util.debug(0, "start of setTitle()");
        if (titleComponent != null) {
            reportMainPanel.remove(titleComponent);
        }

        TitleModel titleModel = report.getTitleModel();
        if (titleModel == null) {
            titleModel = new DefaultTitleModel(properties
                    .getTitleProperties(), properties);
        } else if (titleModel instanceof DefaultTitleModel) {
            ((DefaultTitleModel) titleModel).setProperties(properties
                    .getTitleProperties());
        }

        SwingTitleRenderer renderer = (SwingTitleRenderer) createRenderer ("TITLE");
        renderer.setModel(titleModel);

        titleComponent = renderer.getTitleRendererComponent();
        reportMainPanel.add(titleComponent, BorderLayout.NORTH);
        Util.debug(0, "end of setTitle()");
    }

    private void setHeaderAndFooter() {
        headerComponent = setHFComponent("HEADER");
        footerComponent = setHFComponent("FOOTER");
    }

    private void clearHeaderAndFooter() {
        if (headerComponent != null) {
            remove(headerComponent);
            headerComponent = null;
        }
        if (footerComponent != null) {
            remove(footerComponent);
            footerComponent = null;
        }

    }

    /**
     * Adds a component only when the active properties test true for the id; "HEADER" goes north
     * with the header properties, and any other id goes south with the footer properties. Returns
     * null when nothing is added, which clearHeaderAndFooter relies on.
     */
    private Component setHFComponent(String propertyUID) {
        Component c = null;
        if (properties.test(propertyUID)) {

            HeaderFooterProperties[] properties2 = null;
            String borderPlacement = null;

            if (propertyUID.equals("HEADER")) {
                properties2 = properties.getHeaders();
                borderPlacement = BorderLayout.NORTH;
            } else {
                properties2 = properties.getFooters();
                borderPlacement = BorderLayout.SOUTH;
            }
            SwingHeaderFooterRenderer renderer = (SwingHeaderFooterRenderer) createRenderer (propertyUID);
            renderer.setProperties(properties2);
            c = renderer.getRendererComponent();
            add(c, borderPlacement);
        }
        return c;
    }

    /**
     * Sizes the body grid from the "bodyLayout" geometry; for 2 rows and 3 columns, six cells are
     * filled left to right, then top to bottom, by body managers in model order. Null body models
     * are skipped and take no cell.
     */
    private void setBody() {
        Util.debug(0, "start of setBody()");
        GridGeometry ldt = (GridGeometry) properties
                .getProperty("bodyLayout");
        LayoutManager lm = bodyContainer.getLayout();

        // The BorderLayout from initialization is replaced by a GridLayout on the first report;
        // later reports reuse that GridLayout.
        if (!(lm instanceof GridLayout))
            lm = null;
        if (lm == null)
            lm = new GridLayout();
        GridLayout ggl = (GridLayout) lm;
        ggl.setColumns(ldt.getColumns());
        ggl.setRows(ldt.getRows());
        bodyContainer.setLayout(ggl);

        for (int i = 0; i < report.getBodyModelCount(); i++) {
            BodyModel bodyModel = report.getBodyModel(i);
            if (bodyModel == null)
                continue;
            // Each manager gets the shared mouse listener so popup triggers over a body open the
            // same menu.
            BodyManager manager = new BodyManager(this, bodyModel,
                    getMouseListener());
            bodyContainer.add(manager);
            SwingBodyRenderer bodyRenderer = manager.getBodyRenderer();
            bodyRenderers.addElement(bodyRenderer);
            bodyRenderer.addReportHyperlinkListener(this);
        }

    }

    public BodyRenderer[] getDisplayRenderers() {
        return (BodyRenderer[]) Util.vectorToArray(bodyRenderers, BodyRenderer.class);
    }

    ReportRenderer createRenderer (String id) {
        return m_Assistant.createRenderer (id);
    }

    /**
     * Print the report.
     */
    public void printReport(boolean usePrintDialog, boolean suppressNoDataPrinting)
            throws PrintingException {
        // The default print manager reads the last flag as its preview switch, so a plain
        // print passes false. suppressNoDataPrinting lands in the overload's second slot.
        printReport(usePrintDialog, suppressNoDataPrinting, false);
    }

    /**
     * Does nothing when no report is shown and throws PrintingException when Reporter has no print
     * manager.
     */
    public void printReport(boolean usePrintDialog,
            boolean suppressNoDataPrinting, boolean cancelable)
            throws PrintingException {
        if (getReport() == null)
            return;

        PrintManager di = Reporter.getPrintManager();
        if (di != null) {
            di.print(getReport(), usePrintDialog, suppressNoDataPrinting,
                    cancelable);
        } else {
            throw new PrintingException("no print manager avilable", null);
        }
    }

    public void addReportHyperlinkListener(ReportHyperlinkListener l) {
        hyperlinkListeners.add(ReportHyperlinkListener.class, l);
    }

    public void removeReportHyperlinkListener(ReportHyperlinkListener l) {
        hyperlinkListeners.remove(ReportHyperlinkListener.class, l);
    }

    /**
     * The listener list stores class and listener in pairs, so odd indices hold the listeners.
     */
    public void reportHyperlinkActivated(ReportHyperlinkEvent event) {
        ReportHyperlinkEvent parentEvent = new ReportHyperlinkEvent(this, event
                .getURL(), event.getDescription(), event.getParameters());

        // Guaranteed to return a non-null array
        Object[] listeners = hyperlinkListeners.getListenerList();
        // Process the listeners first to last, notifying
        // those that are interested in this event
        for (int i = 1; i < listeners.length; i += 2) {
            ((ReportHyperlinkListener) listeners[i])
                    .reportHyperlinkActivated(parentEvent);
        }
    }

    /**
     * Milliseconds of the last hide, or zero if the menu was never hidden.
     */
    public long getLastPopupHiddenTime() {
        return popupMenu.getMenuhHiddenTime();
    }

    protected MouseListener mouseListener = null;

    /**
     * One instance is built lazily and reused, so clearDisplay can remove the same listener from
     * body components.
     */
    protected MouseListener getMouseListener() {
        if (mouseListener == null) {

            mouseListener = new MouseAdapter() {
                // Press, click and release are all checked because the event that counts as a
                // popup trigger differs between platforms.
                public void mousePressed(MouseEvent e) {
                    processMouseEvent(e);
                }

                public void mouseClicked(MouseEvent e) {
                    processMouseEvent(e);
                }

                public void mouseReleased(MouseEvent e) {
                    processMouseEvent(e);
                }

                private void processMouseEvent(MouseEvent e) {
                    checkPopup(e);
                }

                private void checkPopup(MouseEvent e) {

                    // With no menu the trigger is ignored and lastPopupTrigger keeps its earlier
                    // value.
                    if (e.isPopupTrigger()) {
                        if (popupMenu != null) {
                            popupMenu.show((Component) e.getSource(),
                                    e.getX(), e.getY());
                            setLastPopupTrigger(e);
                        }
                    }

                }

            };
        }
        return mouseListener;
    }

    public boolean isPopupVisible() {
        return popupMenu.isVisible();
    }

    public Component getTitleComponent() {
        return titleComponent;
    }

    public void copyToSystemClipboard(int[] modelIndex,
            ClipboardFormatter formatter) {
        Report report = getReport();
        if (report == null)
            return;
        report.copyToSystemClipboard(modelIndex, formatter);
    }

    public void copyToSystemClipboard() {
        Report report = getReport();
        if (report == null)
            return;
        report.copyToSystemClipboard();
    }

    /**
     * Every child of the body container is cast to BodyManager, which holds because setBody adds
     * only BodyManager components there.
     */
    public BodyManager[] getBodyManagers() {
        int count = bodyContainer.getComponentCount();
        BodyManager[] retValues = new BodyManager[count];
        for (int i = 0; i < retValues.length; i++) {
            retValues[i] = (BodyManager) bodyContainer.getComponent(i);
        }
        return retValues;
    }

    /**
     * Popup menu that stamps the time it is hidden and gives every item added through its add
     * methods, including items nested in submenus, a press listener that passes the event to the
     * MSIEHelper of the owning manager's main panel.
     */
    static class Menu extends JPopupMenu {
        private long menuHiddenTime;

        final SwingDisplayManager manager;

        private Menu(SwingDisplayManager manager) {
            super();
            this.manager = manager;
            menuHiddenTime = 0;
        }

        /**
         * Only hiding updates the stamp; showing leaves the last hide time unchanged.
         */
        public void setVisible(boolean visible) {
            super.setVisible(visible);
            if (!visible) {
                menuHiddenTime = System.currentTimeMillis();
            }
        }

        public long getMenuhHiddenTime() {
            return menuHiddenTime;
        }

        public JMenuItem add(JMenuItem menuItem) {
            super.add(menuItem);
            prepMenuItem(menuItem);
            return menuItem;
        }

        public JMenuItem add(String menuItem) {
            JMenuItem menuItem1 = super.add(menuItem);
            prepMenuItem(menuItem1);
            return menuItem1;
        }

        public JMenuItem add(Action action) {
            JMenuItem menuItem2 = super.add(action);
            prepMenuItem(menuItem2);
            return menuItem2;
        }

        /**
         * Recurses into submenus before the item's own listener is added, so every nested item is
         * prepared as well.
         */
        private void prepMenuItem(JMenuItem menuItem) {

            if (menuItem instanceof JMenu) {
                JMenu menu = (JMenu) menuItem;
                for (int i = 0; i < menu.getMenuComponentCount(); i++) {
                    Component comp = menu.getMenuComponent(i);
                    if (comp instanceof JMenuItem) {
                        prepMenuItem((JMenuItem) comp);
                    }
                }
            }

            // attach mouse listener to every menu item
            menuItem.addMouseListener(new MouseAdapter() {
                public void mousePressed(MouseEvent e) {
                    MSIEHelper.getSharedInstance(manager.reportMainPanel)
                            .setLastPopupMouseEvent(e);
                }
            });
        }

    }

    /**
     * No list of default ids; renderer factories are looked up one id at a time through
     * getDefaultRendererFactory.
     */
    public String[] getDefaultRendererIDs() {

        return null;
    }

    public RendererFactory getDefaultRendererFactory(String rendererID) {

        return (RendererFactory) m_Factories.get (rendererID);
    }

    public Class[] getDefaultCellRendererIDs() {

        return null;
    }

    public Class getDefaultCellRenderer(Class propertySetCls) {

        return (Class) m_Factories.get (propertySetCls);
    }

    public Class getDefaultCellRenderer() {

        return null;
    }

}
