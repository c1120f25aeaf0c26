package vrts.help.viewer;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JToolBar;
import javax.swing.WindowConstants;

import vrts.help.api.IVxHelp;

/**
 * The help viewer: one window, for all the help sets added to it, with the navigator (contents,
 * index and search tabs) beside the page. It shows in a frame of its own, or, while a modal
 * dialog is its parent window (setParentWindow), in a dialog owned by that dialog so that it can
 * be used while the modal dialog is up. There is one viewer (getInstance).
 */
public class VxHelpViewer implements IVxHelp
{
    /** The viewer runs inside the console: closing its frame only closes the frame. */
    static boolean m_inProc = true;

    /**
     * Set once by getInstance and never cleared.
     */
    private static VxHelpViewer m_instance = null;

    VxConfiguration m_config;
    /**
     * Set by showViewer. While it is set, a new parent window moves the viewer at once.
     */
    boolean m_visible = false;
    Window m_parentWindow = null;
    /**
     * True only while the parent is a modal dialog. It makes showViewer pick the dialog over the
     * frame.
     */
    boolean m_modallyActivated = false;
    /** Listens to the parent window, to show the viewer on its own when the parent closes. */
    WindowAdapter wa = new VxHelpViewerParentClosure(this);

    private JFrame m_frame = null;
    private JDialog m_dialog = null;
    private JPanel m_viewerPanel = null;
    private VxHTMLWindow m_htmlWindow = null;
    private NavigatorView m_navigator = null;
    private JLabel m_status = null;
    private ImageIcon m_icon = null;

    private VxHelpViewer()
    {
	// the resources first: the configuration reads them
	VxHelpUISettings.InitializeUISettings(false);
	m_config = new VxConfiguration();
	// Without the image the viewer has no icon.
	URL iconURL = VxHelpViewer.class.getResource("images/vxhelp.gif");
	if (iconURL != null)
	    m_icon = new ImageIcon(iconURL);
    }

    /**
     * Synchronized so that threads asking at the same time get the same viewer.
     */
    public static synchronized VxHelpViewer getInstance()
    {
	if (m_instance == null)
	    m_instance = new VxHelpViewer();
	return m_instance;
    }

    // The help sets ------------------------------------------------------

    /**
     * Adds a help set (a URL or a file name); the first one added is the main help set, whose
     * title is the viewer's.
     *
     * @return false when the help set cannot be read
     */
    public synchronized boolean addHelpSet(String helpSetFile)
    {
	boolean added;
	// No root node yet means no help set is loaded, so this one becomes the master help file.
	if (m_config.getRootNodes().isEmpty()) {
	    m_config.setMasterHelpFile(helpSetFile);
	    added = m_config.load();
	} else {
	    added = m_config.addHelpSet(helpSetFile);
	}
	// The views exist only once the viewer has been shown. Before that, showViewer brings them up
	// to date.
	if (added && m_navigator != null)
	    updateViews();
	return added;
    }

    public synchronized boolean removeHelpSet(String helpSetFile)
    {
	boolean removed = m_config.removeHelpSet(helpSetFile);
	if (removed && m_navigator != null)
	    updateViews();
	return removed;
    }

    // IVxHelp ---------------------------------------------------------------

    /**
     * A modal dialog as parent makes the viewer a dialog owned by it; null or another window
     * lets the viewer show in its own frame again.
     */
    public synchronized void setParentWindow(Dialog parent)
    {
	// Setting the same parent again does nothing, so the listener is never added twice.
	if (parent == m_parentWindow)
	    return;
	// The listener moves from the old parent to the new one, so only the current parent's closing
	// is heard.
	if (m_parentWindow != null)
	    m_parentWindow.removeWindowListener(wa);
	m_parentWindow = parent;
	// Modality is read at this point. A dialog made modal later does not move the viewer.
	m_modallyActivated = parent != null && parent.isModal();
	if (parent != null)
	    parent.addWindowListener(wa);
	// A viewer already shown moves at once to the window that fits the new parent.
	if (m_visible)
	    showViewer();
    }

    /**
     * Shows the page of the help id, selects it in the contents, and brings the viewer up.
     */
    public synchronized void displayHelpTopic(String helpID)
    {
	// Shown first, because the page window and the navigator exist only once the viewer panel is
	// made.
	showViewer();
	URL url = m_config.getURLForId(helpID);
	// An unmapped id leaves the viewer up with an error in the status line, and the current page
	// stays.
	if (url == null) {
	    m_config.setStatus(VxHelpUISettings.RESOURCE.getString("status_load_page_error"));
	    return;
	}
	m_htmlWindow.loadPage(url, this);
	m_config.setCurrentHelpId(helpID);
	m_navigator.getContentTab().displayHelpTopic(helpID);
    }

    // The window --------------------------------------------------------------

    /**
     * Shows the viewer in the window that fits its parent: a dialog owned by a modal parent
     * dialog, else its frame.
     */
    synchronized void showViewer()
    {
	if (m_viewerPanel == null)
	    createViewerPanel();
	// Search data is opened when the viewer is shown, not when help sets are added.
	m_config.loadSearchData();
	updateViews();

	Window window;
	if (m_modallyActivated && m_parentWindow instanceof Dialog) {
	    // Both windows share one panel, so the frame is disposed before the panel goes into the
	    // dialog.
	    if (m_frame != null) {
		m_frame.dispose();
		m_frame = null;
	    }
	    // A window's owner cannot change, so a dialog owned by an earlier parent is replaced.
	    if (m_dialog == null || m_dialog.getOwner() != m_parentWindow) {
		if (m_dialog != null)
		    m_dialog.dispose();
		// Non-modal, so the viewer can be used while the modal parent is up.
		m_dialog = new JDialog((Dialog)m_parentWindow, getTitle(), false);
		m_dialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		m_dialog.addWindowListener(new VxHelpViewerDialogClosure(this));
		m_dialog.setContentPane(m_viewerPanel);
		// Each window gets a new menu bar, since a menu bar can sit in only one window.
		m_dialog.setJMenuBar(createMenuBar());
		m_dialog.setSize(new Dimension(800, 600));
		m_dialog.setLocationRelativeTo(m_parentWindow);
	    }
	    window = m_dialog;
	} else {
	    if (m_dialog != null) {
		m_dialog.dispose();
		m_dialog = null;
	    }
	    if (m_frame == null) {
		m_frame = new JFrame(getTitle());
		if (m_icon != null)
		    m_frame.setIconImage(m_icon.getImage());
		// The frame does nothing on its own when closed; the listener added next handles closing.
		m_frame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		m_frame.addWindowListener(new VxHelpViewerFrameClosure(this));
		m_frame.setContentPane(m_viewerPanel);
		m_frame.setJMenuBar(createMenuBar());
		m_frame.setSize(new Dimension(800, 600));
	    }
	    window = m_frame;
	}
	// toFront also raises a window that was already visible behind others.
	window.setVisible(true);
	window.toFront();
	m_visible = true;
    }

    /** The window the viewer shows in now, or null. */
    public Window getViewerWindow()
    {
	// showViewer keeps at most one of the two windows, so checking the dialog first is enough.
	return m_dialog != null ? (Window)m_dialog : m_frame;
    }

    public ImageIcon getIcon()
    {
	return m_icon;
    }

    public String getTitle()
    {
	return m_config.getHelpTitle();
    }

    private void updateViews()
    {
	// The title follows the main help set, which addHelpSet may just have set.
	m_navigator.updateAllViews();
	Window window = getViewerWindow();
	if (window instanceof JFrame)
	    ((JFrame)window).setTitle(getTitle());
	else if (window instanceof JDialog)
	    ((JDialog)window).setTitle(getTitle());
    }

    private void createViewerPanel()
    {
	m_htmlWindow = new VxHTMLWindow(false);
	m_navigator = new NavigatorView(m_htmlWindow, m_config);
	m_navigator.addChangeListener(new NavigatorViewClosure(m_navigator));

	m_status = new JLabel(VxHelpUISettings.RESOURCE.getString("status_ready"));
	m_status.setBorder(BorderFactory.createEmptyBorder(2, 4, 2, 4));
	// Status messages from the configuration and from page loads go to the same label.
	m_config.registerStatusView(m_status);
	m_htmlWindow.setStatusView(m_status);

	JToolBar toolBar = new JToolBar();
	toolBar.setFloatable(false);
	JButton back = new JButton(VxHelpUISettings.RESOURCE.getString("toolbar_back"));
	back.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent e) { m_htmlWindow.back(); }
	});
	JButton forward = new JButton(VxHelpUISettings.RESOURCE.getString("toolbar_forward"));
	forward.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent e) { m_htmlWindow.forward(); }
	});
	JButton print = new JButton(VxHelpUISettings.RESOURCE.getString("toolbar_print"));
	print.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent e) { m_htmlWindow.printPage(); }
	});
	m_htmlWindow.registerBackButton(back);
	m_htmlWindow.registerForwardButton(forward);
	toolBar.add(back);
	toolBar.add(forward);
	toolBar.add(print);

	JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, m_navigator, m_htmlWindow);
	split.setDividerLocation(250);

	m_viewerPanel = new JPanel(new BorderLayout());
	m_viewerPanel.add(toolBar, BorderLayout.NORTH);
	m_viewerPanel.add(split, BorderLayout.CENTER);
	m_viewerPanel.add(m_status, BorderLayout.SOUTH);
    }

    private JMenuBar createMenuBar()
    {
	JMenuBar bar = new JMenuBar();

	JMenu file = menu(VxHelpUISettings.MENU_FILE, VxHelpUISettings.MENU_FILE_MNEMONIC);
	file.add(item(VxHelpUISettings.MENU_FILE_PRINT, VxHelpUISettings.MENU_FILE_PRINT_MNEMONIC,
		      new ActionListener() {
			  public void actionPerformed(ActionEvent e) { m_htmlWindow.printPage(); }
		      }));
	file.add(item(VxHelpUISettings.MENU_FILE_CLOSE, VxHelpUISettings.MENU_FILE_CLOSE_MNEMONIC,
		      new ActionListener() {
			  public void actionPerformed(ActionEvent e) {
			      // Close sends a closing event instead of disposing, so the window's own close
			      // handling runs, just as for the title bar button.
			      Window window = getViewerWindow();
			      if (window != null)
				  window.dispatchEvent(new java.awt.event.WindowEvent(window,
				      java.awt.event.WindowEvent.WINDOW_CLOSING));
			  }
		      }));
	bar.add(file);

	JMenu edit = menu(VxHelpUISettings.MENU_EDIT, VxHelpUISettings.MENU_EDIT_MNEMONIC);
	edit.add(item(VxHelpUISettings.MENU_EDIT_COPY, VxHelpUISettings.MENU_EDIT_COPY_MNEMONIC,
		      new ActionListener() {
			  public void actionPerformed(ActionEvent e) { m_htmlWindow.copySelectedTextToClipBoard(); }
		      }));
	edit.add(item(VxHelpUISettings.MENU_EDIT_SELECTALL, VxHelpUISettings.MENU_EDIT_SELECTALL_MNEMONIC,
		      new ActionListener() {
			  public void actionPerformed(ActionEvent e) { m_htmlWindow.selectAll(); }
		      }));
	edit.add(item(VxHelpUISettings.MENU_EDIT_FIND, VxHelpUISettings.MENU_EDIT_FIND_MNEMONIC,
		      new ActionListener() {
			  public void actionPerformed(ActionEvent e) {
			      Window window = getViewerWindow();
			      // The find dialog is owned by whichever window the viewer is in.
			      if (window instanceof JDialog)
				  new FindTextDialog((JDialog)window, m_htmlWindow);
			      else
				  new FindTextDialog((JFrame)window, m_htmlWindow);
			  }
		      }));
	edit.add(item(VxHelpUISettings.MENU_EDIT_FINDNEXT, VxHelpUISettings.MENU_EDIT_FINDNEXT_MNEMONIC,
		      new ActionListener() {
			  public void actionPerformed(ActionEvent e) { m_htmlWindow.findNext(); }
		      }));
	bar.add(edit);

	JMenu view = menu(VxHelpUISettings.MENU_VIEW, VxHelpUISettings.MENU_VIEW_MNEMONIC);
	JMenuItem back = item(VxHelpUISettings.MENU_VIEW_BACK, VxHelpUISettings.MENU_VIEW_BACK_MNEMONIC,
			      new ActionListener() {
				  public void actionPerformed(ActionEvent e) { m_htmlWindow.back(); }
			      });
	JMenuItem forward = item(VxHelpUISettings.MENU_VIEW_FORWARD, VxHelpUISettings.MENU_VIEW_FORWARD_MNEMONIC,
				 new ActionListener() {
				     public void actionPerformed(ActionEvent e) { m_htmlWindow.forward(); }
				 });
	m_htmlWindow.registerBackMenu(back);
	m_htmlWindow.registerForwardMenu(forward);
	view.add(back);
	view.add(forward);
	view.add(item(VxHelpUISettings.MENU_VIEW_REFRESH, VxHelpUISettings.MENU_VIEW_REFRESH_MNEMONIC,
		      new ActionListener() {
			  public void actionPerformed(ActionEvent e) { m_htmlWindow.reload(); }
		      }));
	bar.add(view);
	return bar;
    }

    private static JMenu menu(String key, String mnemonicKey)
    {
	JMenu menu = new JMenu(VxHelpUISettings.RESOURCE.getString(key));
	// The mnemonic is the first character of its resource. An empty resource throws.
	menu.setMnemonic(VxHelpUISettings.RESOURCE.getString(mnemonicKey).charAt(0));
	return menu;
    }

    private static JMenuItem item(String key, String mnemonicKey, ActionListener action)
    {
	JMenuItem item = new JMenuItem(VxHelpUISettings.RESOURCE.getString(key));
	item.setMnemonic(VxHelpUISettings.RESOURCE.getString(mnemonicKey).charAt(0));
	item.addActionListener(action);
	return item;
    }

    /**
     * Disposes the viewer's frame on the event thread; the next showViewer makes a new one.
     */
    class DisposeWindowOnEventThread implements Runnable
    {
	private Window m_window;

	DisposeWindowOnEventThread(Window window)
	{
	    m_window = window;
	}

	public void run()
	{
	    // Locks the viewer, as showViewer does, so m_frame cannot change during the check.
	    synchronized (VxHelpViewer.this) {
		m_window.dispose();
		// Cleared only if it is still the viewer's frame. A frame that has already been replaced
		// is disposed without touching the new one.
		if (m_window == m_frame)
		    m_frame = null;
	    }
	}
    }
}
