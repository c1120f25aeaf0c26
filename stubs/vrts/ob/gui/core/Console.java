/*
 * Stand-in for the host console: the start. It opens the stand-in server on the data file named
 * by the first argument (an argument -debug sets the host's debug switch), makes the host's connect
 * action, creates each plug-in and calls init, and shows one main window: the tree
 * of the server's objects, the views the plug-ins put in the view store for the selected object,
 * and the menu bar, popup menu and toolbar that their customizers fill. It adds no job of its own:
 * its only items are the host's Properties (the plug-ins' property pages), Preferences (the pages
 * they add), Task Assistant (the tasks they supply) and Help > Contents (the help viewer on the help
 * sets the plug-ins added); closing the window ends it (a window that Connect opened closes alone).
 */
package vrts.ob.gui.core;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;
import javax.swing.tree.TreePath;

import vrts.common.ui.frame.VBaseFrame;
import vrts.help.viewer.VxHelpSet;
import vrts.help.viewer.VxHelpViewer;
import vrts.ob.ci.dom.Database;
import vrts.ob.ci.dom.IData;
import vrts.ob.common.assistant.TaskAssistant;
import vrts.ob.gui.core.event.EventInfrastructure;
import vrts.ob.gui.core.frame.IFrame;
import vrts.ob.gui.core.integration.Integrator;
import vrts.ob.gui.core.preferences.PreferenceManager;
import vrts.ob.gui.extension.IActionMenuCustomizer;
import vrts.ob.gui.extension.IClientExtension;
import vrts.ob.gui.extension.IMenuCustomizer;
import vrts.ob.gui.extension.IToolBarArea;
import vrts.ob.gui.extension.IToolBarCustomizer;
import vrts.ob.gui.extension.IViewStore;
import vrts.ob.gui.extension.SeparatorAction;
import vrts.ob.gui.help.VRTSHelp;
import vrts.ob.gui.isis.ISISConnectAction;
import vrts.ob.gui.isis.ISISNavigationalView;
import vrts.ob.gui.isis.ISISTableView;
import vrts.ob.gui.themes.ThemeManager;
import vrts.ob.gui.utils.ActionMenuUtility;
import vrts.ob.gui.utils.Actions;
import vrts.ob.gui.utils.ExtensionUtility;
import vrts.ob.gui.utils.I18NUtility;
import vrts.ob.gui.utils.ObjectUtility;
import vrts.ob.gui.views.tree.ObTreeNode;

public class Console extends VBaseFrame implements IFrame {
    private static final long serialVersionUID = 1L;

    /** The plug-ins the console loads; the file-system plug-in is started by VxVmEntryPoint. */
    static final String[] PLUGINS = {
        "vrts.vxvm.ce.VxVmEntryPoint",
        "vrts.vxvm.VxVmHelpEntryPoint",
        "vrts.search.SearchEntryPoint",
        "vrts.actionagent.ob.gui.ActionAgentExtension",
        "vrts.actionagent.help.VxAAHelpEntryPoint",
        "vrts.printController.extension.PrintControllerExtension",
        "vrts.obguiGraphics.ObguiGraphicsExtension",
    };

    private final SelectionContext selection = new SelectionContext();
    private final JTabbedPane views = new JTabbedPane();
    private final JToolBar toolBar = new JToolBar();
    private final IdentityHashMap shownViews = new IdentityHashMap();
    private final Vector loaded = new Vector();
    private final boolean first;
    private ISISNavigationalView navigation;
    private IData current;

    public static void main(String[] args) throws Exception {
        final Database database = Database.open(args[0]);
        Environment.setCommandLine(args);
        Environment.debug = Arrays.asList(args).contains("-debug");
        Environment.getCurrentSkinObject().setConnectAction(
                new ConnectAction(new File(args[0]).getAbsoluteFile().getParentFile()));
        final Environment env = new Environment(database);
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                new Console(env).setVisible(true);
            }
        });
    }

    Console(Environment env) {
        this(env, true);
    }

    /** The main window, or a window on a server connected to later, which the main window's plug-ins serve. */
    private Console(Environment env, boolean first) {
        super("Storage console", null, true);
        this.first = first;
        if (first) {
            Environment.setParentFrame(this);
            Integrator integrator = Integrator.getInstance();
            for (int i = 0; i < PLUGINS.length; i++) {
                load(integrator, null, PLUGINS[i], env);
            }
            // the control panel serves the group that holds the configlets only
            load(integrator, "VRTS_ControlPanel", "vrts.controlPanel.extension.ControlPanelExtension", env);
            // the help viewer shows the help sets the plug-ins added
            VxHelpViewer viewer = VxHelpViewer.getInstance();
            VRTSHelp.setViewer(viewer);
            Vector helpSets = VRTSHelp.getHelpSets();
            for (int i = 0; i < helpSets.size(); i++) {
                viewer.addHelpSet(helpSets.elementAt(i).toString());
            }
        }

        IData system;
        try {
            system = (IData) env.getContainer().getObjects("VRTS_SystemGroup").elementAt(0);
        } catch (Exception e) {
            throw new IllegalStateException("no system object in the data file", e);
        }
        navigation = new ISISNavigationalView(system);
        if (first) {
            Environment.getCurrentSkinObject().setNavigationalView(navigation);
        }
        navigation.getTreeComponent().addTreeSelectionListener(e -> select(navigation.getSelectedObject()));
        navigation.getTreeComponent().addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) { popup(e); }
            public void mouseReleased(MouseEvent e) { popup(e); }
        });
        views.addChangeListener(e -> viewShown());

        getContentPane().add(toolBar, BorderLayout.NORTH);
        getContentPane().add(new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, navigation, views), BorderLayout.CENTER);
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) { exit(); }
        });
        setSize(1100, 750);
        select(system);
    }

    private void load(Integrator integrator, String type, String name, Environment env) {
        try {
            IClientExtension extension = (IClientExtension) Class.forName(name).getDeclaredConstructor().newInstance();
            if (type == null) {
                integrator.addClientExtension(extension);
            } else {
                integrator.addClientExtension(type, extension);
            }
            loaded.addElement(extension);
            extension.init(env);
        } catch (ClassNotFoundException e) {
            System.err.println("plug-in " + name + " is not in this build");
        } catch (Throwable t) {
            System.err.println("plug-in " + name + " not started: " + t);
            t.printStackTrace();
        }
    }

    /** Shows the views, menus and toolbar of the plug-ins that serve the selected object. */
    private void select(IData data) {
        if (data == null || data == current) {
            return;
        }
        current = data;
        selection.setContext(data);
        ObjectUtility.setSelectedObject(data);
        IClientExtension extension = Integrator.getInstance().getClientExtension(data);

        final Vector store = new Vector();
        store.addElement(new ISISTableView(data));
        extension.updateViews(data, new IViewStore() {
            public Enumeration getViews() { return ((Vector) store.clone()).elements(); }
            public void add(IView view) { store.addElement(view); }
            public void remove(IView view) { store.removeElement(view); }
        });
        shownViews.clear();
        views.removeAll();
        for (int i = 0; i < store.size(); i++) {
            IView view = (IView) store.elementAt(i);
            Component c = view.getViewComponent();
            if (c != null) {
                follow(c, data);
                shownViews.put(c, view);
                views.addTab(view.getTitle(), c);
            }
        }

        JMenuBar menuBar = new JMenuBar();
        menuBar.add(menu("File", "FILE_MENU"));
        menuBar.add(menu("Tools", "TOOLS_MENU"));
        menuBar.add(menu("Actions", "ACTION_MENU"));
        JMenu help = menu("Help", "HELP_MENU");
        help.add("Contents").addActionListener(e -> showHelp());
        menuBar.add(help);
        setJMenuBar(menuBar); // the customizers find the window from the menu bar
        IMenuCustomizer menus = extension.getMenuHandler(data);
        if (menus != null) {
            menus.update(data, menuBar);
        }
        // the host's own items of the Tools menu, after the plug-ins' ones
        JMenu hostTools = menuBar.getMenu(1);
        hostTools.addSeparator();
        hostTools.add("Task Assistant").addActionListener(
                e -> new TaskAssistant(this, loaded, data.getParentContainer()).setVisible(true));
        hostTools.add("Preferences...").addActionListener(
                e -> PreferenceManager.getPreferenceManager().getPreferenceDialog().setVisible(true));

        toolBar.removeAll();
        IToolBarCustomizer tools = extension.getToolBarHandler(data);
        if (tools != null) {
            final Vector bars = new Vector();
            bars.addElement(toolBar);
            tools.update(data, new IToolBarArea() {
                public Vector getToolBars() { return bars; }
            });
        }
        getContentPane().validate();
        repaint();
    }

    /** The help viewer on the first topic of the first help set the plug-ins added. */
    private static void showHelp() {
        Vector helpSets = VRTSHelp.getHelpSets();
        try {
            VRTSHelp.showDocument(new VxHelpSet(helpSets.elementAt(0).toString()).getMapData().getMainId());
        } catch (Exception e) {
            System.err.println("no help set: " + e);
        }
    }

    /** The tables in a view show the selected object: a plug-in keeps its views from one selection to the next. */
    private static void follow(Component c, IData data) {
        if (c instanceof ISISTableView) {
            ((ISISTableView) c).setSelectedObject(data);
        } else if (c instanceof Container) {
            Component[] children = ((Container) c).getComponents();
            for (int i = 0; i < children.length; i++) {
                follow(children[i], data);
            }
        }
    }

    private static JMenu menu(String title, String identity) {
        JMenu menu = new JMenu(title);
        ExtensionUtility.setIdentity(menu, identity);
        return menu;
    }

    /** The plug-ins fill a view's content when it is shown. */
    private void viewShown() {
        IView view = (IView) shownViews.get(views.getSelectedComponent());
        if (view != null) {
            ThemeManager.getInstance().setActiveView(1, view);
            EventInfrastructure.getEventInfrastructure().fireViewShown(view);
        }
    }

    /** The popup menu of a tree object: the plug-ins' items and actions, then Properties. */
    private void popup(MouseEvent e) {
        if (!e.isPopupTrigger()) {
            return;
        }
        TreePath path = navigation.getTreeComponent().getPathForLocation(e.getX(), e.getY());
        if (path == null) {
            return;
        }
        navigation.getTreeComponent().setSelectionPath(path);
        IData data = ((ObTreeNode) path.getLastPathComponent()).getDataObject();
        createPopupMenu(data).show(e.getComponent(), e.getX(), e.getY());
    }

    /** The popup menu of an object, for its tree node or its row in a table view. */
    public static JPopupMenu createPopupMenu(IData data) {
        IClientExtension extension = Integrator.getInstance().getClientExtension(data);
        JPopupMenu popup = new JPopupMenu();
        IMenuCustomizer menus = extension.getMenuHandler(data);
        if (menus != null) {
            menus.updatePopupMenu(data, popup);
        }
        IActionMenuCustomizer actionMenus = extension.getActionMenuHandler(data);
        if (actionMenus != null) {
            List actions = new ArrayList();
            actionMenus.updateActions(data, actions, new ArrayList());
            for (int i = 0; i < actions.size(); i++) {
                // each action names the places it goes in; the popup takes those meant for it
                if (!ActionMenuUtility.getContainers((Action) actions.get(i)).contains("ActionMenuConstants.POPUP_MENU")) {
                    continue;
                }
                if (actions.get(i) instanceof SeparatorAction) {
                    popup.addSeparator();
                } else if (!listed(popup, (Action) actions.get(i))) {
                    popup.add((Action) actions.get(i));
                }
            }
        }
        if (popup.getComponentCount() > 0) {
            popup.addSeparator();
        }
        popup.add(Actions.getPropertyAction(data));
        return popup;
    }

    /** Whether the popup holds an item of the action's name already: a plug-in may give one item both as a popup item and as an action. */
    private static boolean listed(JPopupMenu popup, Action action) {
        for (int i = 0; i < popup.getComponentCount(); i++) {
            if (popup.getComponent(i) instanceof JMenuItem && ((JMenuItem) popup.getComponent(i)).getText().equals(action.getValue(Action.NAME))) {
                return true;
            }
        }
        return false;
    }

    private void exit() {
        for (int i = 0; i < loaded.size(); i++) {
            try {
                ((IClientExtension) loaded.elementAt(i)).shutdown();
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
        dispose();
        if (first) {
            System.exit(0);
        }
    }

    /**
     * The host's connect action: opens the stand-in server on the data file named after the selected
     * server (NAME.txt in the folder given) in a second window, or tells that it cannot connect.
     */
    static class ConnectAction extends ISISConnectAction {
        private static final long serialVersionUID = 1L;

        private final File folder;

        ConnectAction(File folder) {
            this.folder = folder;
        }

        public void actionPerformed(ActionEvent e) {
            Environment env;
            try {
                env = new Environment(Database.open(new File(folder, getSelectedServer() + ".txt").getPath()));
            } catch (IOException ex) {
                JOptionPane.showMessageDialog(Environment.getParentFrame(),
                        MessageFormat.format(I18NUtility.getLocalString("MSG.CANNOT_CONNECT"), getSelectedServer()),
                        I18NUtility.getLocalString("TITLE.ERROR"), JOptionPane.ERROR_MESSAGE);
                return;
            }
            new Console(env, false).setVisible(true);
        }
    }

    public ThemeManager getTheme() {
        return ThemeManager.getInstance();
    }

    public SelectionContext getSelectionContext() {
        return selection;
    }
}
