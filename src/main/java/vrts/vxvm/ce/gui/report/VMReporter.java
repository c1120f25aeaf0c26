/*
 * Frame in which the user picks a data file and views it as a report. The constructor loads the
 * icons and builds a File/Help menu bar and a two-button toolbar. It shows a placeholder label
 * until a report exists, creates one file chooser starting in the current directory and routes
 * every menu item and button through a single ActListener. As its last step it sets up the
 * reporting display manager. Open, from the menu or the toolbar, runs loadNewFile: it names
 * VMBasicReport and the chosen file in ReportProperties, has Reporter build the report and swaps
 * the placeholder for the display manager. About opens a help document; Close and the window's
 * close box hide and dispose the frame.
 */
package vrts.vxvm.ce.gui.report;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.gui.utils.WaitCursorUtility;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.menus.VMenuBar;
import vrts.onegui.vm.menus.VMenuItem;
import vrts.onegui.vm.menus.VoMenu;
import vrts.onegui.vm.widgets.VGuiFrame;
import vrts.reporter.Report;
import vrts.reporter.ReportProperties;
import vrts.reporter.Reporter;
import vrts.reporter.render.swing.SwingDisplayManager;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.util.objects2.VmObject;

public class VMReporter extends VGuiFrame {

    private static final long serialVersionUID = 1L;

    /**
     * This is the center area. It holds panelEmpty until the first report is opened, then the
     * display manager.
     */
    JPanel panel1;

    // GUI Components
    JPanel panel2;

    VMenuBar menuMain;
    VMenuItem menuitemOpen;
    VMenuItem menuitemExit;
    VMenuItem menuitemAbout;

    JToolBar tbMain;
    JButton buttonOpen;
    JButton buttonAbout;

    /**
     * The same chooser is reused for every open, so it starts in the directory the user last
     * browsed to.
     */
    JFileChooser fileChooser;

    // Images
    ImageIcon iconOpen;

    ImageIcon iconAbout;

    // other GUI variables
    JLabel panelEmpty = new JLabel(VxVmCommon.resource.getText("VmReport_NO_REPORT"));

    JDialog aboutBox;

    /**
     * This stays null until SetupReportingComponent runs at the end of the constructor. The same
     * instance then shows every report, and viewReport only changes which report it displays.
     */
    SwingDisplayManager myManager = null;

    //--------------------------------------------------------------------------
    protected abstract class UpdateableAction extends AbstractAction {
        public abstract void update();
    }
    
    //--------------------------------------------------------------------------
    //Construct the frame
    public VMReporter(VmObject object, VBaseFrame aRootFrame) {

        super(VxVmCommon.getLocalizedDialogTitle("VmReport_Title", object.getIData()), aRootFrame, true);

        // This must run before SetMenuItems and SetToolBarButtons, which read iconOpen and
        // iconAbout; otherwise the items and buttons get no icons.
        LoadCommonImages();

        //Layout for this!
        getContentPane().setLayout(new BorderLayout(0, 0));
        // This 600 by 500 size is the content size that addNotify later grows by the window insets
        // and the menu bar height.
        setSize(600, 500);
        setVisible(false);

        //Create the Menu Components.
        menuMain = new VMenuBar();
        setJMenuBar(menuMain);
        // This creates the menu item fields. It must come before the listener wiring below, which
        // calls methods on those fields.
        SetMenuItems(menuMain);

        //Create the panel to hold components.
        panel1 = new JPanel(new BorderLayout());
        getContentPane().add("Center", panel1);
        panel1.setBorder(new EtchedBorder());
        panelEmpty.setHorizontalAlignment(SwingConstants.CENTER);
        panelEmpty.setForeground(Color.darkGray);
        panel1.add(panelEmpty, "Center");

        //Create the toolbar.
        panel2 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        getContentPane().add("North", panel2);
        panel2.setBounds(0, 0, 475, 30);

        tbMain = new JToolBar();
        panel2.add(tbMain);
        tbMain.setBounds(0, 0, 375, 30);

        // The toolbar buttons are created here, also before the listener wiring that needs them.
        SetToolBarButtons(tbMain);

        //Load file chooser for the OPEN menu
        fileChooser = new JFileChooser(".");

        //ListenerPart: Assign Listeners for the actions with controls
        EvtListener evtListener = new EvtListener();
        this.addWindowListener(evtListener);

        ActListener actListener = new ActListener();
        menuitemOpen.addActionListener(actListener);
        menuitemExit.addActionListener(actListener);
        menuitemAbout.addActionListener(actListener);
        buttonOpen.addActionListener(actListener);
        buttonAbout.addActionListener(actListener);

        // Reporter must be initialized and the display manager created before any Open action can
        // call viewReport.
        SetupReportingComponent();
    }

    private void SetupReportingComponent() {
        // Reporter is initialized before it is asked for a display manager.
        Reporter.initialize();
        myManager = Reporter.createDisplayManager();
    } //end func SetupReport
    
    /** 
     * Load all common Images used. 
     */

    protected void LoadCommonImages() {
        iconOpen = VxVmImages.OPEN;
        iconAbout = VxVmImages.ABOUT;
    }

    protected void SetToolBarButtons(JToolBar tb) {

        //Buttons postion on toolbar
        Rectangle r = new Rectangle();
        r.x = 2;
        r.y = 2;
        r.width = 25;
        r.height = 25;
        Dimension gapSize = new Dimension(5, 5);
        // Setting the minimum, maximum and preferred sizes all to 25 by 25 keeps both buttons
        // square at that size in the toolbar.
        Dimension buttonSize = new Dimension(r.width, r.height);

        // x ...............Open.........................separator..........................About

        //OPEN Button
        buttonOpen = new JButton(iconOpen);
        buttonOpen.setDefaultCapable(false);
        buttonOpen.setToolTipText(VxVmCommon.resource.getText("VmReport_OPEN_TXT"));
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VmReport_OPEN_TXT"), buttonOpen);
        tb.add(buttonOpen);
        // The x position advances by one button width, so Open gets x = 27 and About gets x = 52.
        r.x += r.width;
        buttonOpen.setBounds(r);
        buttonOpen.setMinimumSize(buttonSize);
        buttonOpen.setMaximumSize(buttonSize);
        buttonOpen.setPreferredSize(buttonSize);

        // x ...............Open.........................separator..........................About
        tb.addSeparator(gapSize);

        //ABOUT
        buttonAbout = new JButton(iconAbout);
        buttonAbout.setDefaultCapable(false);
        // Both the About button and the About menu item lead to HelpAction.
        buttonAbout.setToolTipText(VxVmCommon.resource.getText("VmReport_DISPLAY_TXT"));
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VmReport_DISPLAY_TXT"), buttonAbout);
        tb.add(buttonAbout);
        r.x += r.width;
        buttonAbout.setBounds(r);
        buttonAbout.setMinimumSize(buttonSize);
        buttonAbout.setMaximumSize(buttonSize);
        buttonAbout.setPreferredSize(buttonSize);
    } // end func SetToolBarButtons

    protected void SetMenuItems(VMenuBar menu) {

        //MENUBAR
        //Menu titles
        VoMenu menuTitle = new VoMenu(VxVmCommon.resource.getText("VmReport_File"));
        // Action commands are localized text, but ActListener dispatches on the event source, so
        // changing the text does not change the routing.
        menuTitle.setActionCommand(VxVmCommon.resource.getText("VmReport_File"));
        menuTitle.setBorderPainted(false);
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VmReport_File"), menuTitle);
        menu.add(menuTitle);

        // open
        menuitemOpen = new VMenuItem(VxVmCommon.resource.getText("VmReport_OPEN"));
        menuitemOpen.setHorizontalTextPosition(AbstractButton.RIGHT);
        menuitemOpen.setActionCommand(VxVmCommon.resource.getText("VmReport_OPEN"));
        menuitemOpen.setBorderPainted(false);
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VmReport_OPEN"), menuitemOpen);
        menuitemOpen.setIcon(iconOpen);
        menuTitle.add(menuitemOpen);

        // open and close Separator
        menuTitle.add(new JSeparator());

        // close
        menuitemExit = new VMenuItem(VxVmCommon.resource.getText("VmReport_CLOSE"));
        menuitemExit.setActionCommand(VxVmCommon.resource.getText("VmReport_CLOSE"));
        menuitemExit.setBorderPainted(false);
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VmReport_CLOSE"), menuitemExit);
        menuTitle.add(menuitemExit);

        //Menu for HELP
        menuTitle = new VoMenu(VxVmCommon.resource.getText("VmReport_HELP"));
        menuTitle.setActionCommand(VxVmCommon.resource.getText("VmReport_HELP"));
        menuTitle.setBorderPainted(false);
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VmReport_HELP"), menuTitle);
        menu.add(menuTitle);

        //about
        menuitemAbout = new VMenuItem(VxVmCommon.resource.getText("VmReport_ABOUT"));
        menuitemAbout.setHorizontalTextPosition(AbstractButton.RIGHT);
        menuitemAbout.setActionCommand(VxVmCommon.resource.getText("VmReport_ABOUT"));
        menuitemAbout.setBorderPainted(false);
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VmReport_ABOUT"), menuitemAbout);
        menuitemAbout.setIcon(iconAbout);
        menuTitle.add(menuitemAbout);

    } //end func SetMenuItems()

    private boolean addNotify_done = false;

    //Overridden to grow the window by its insets and the menu bar height once
    public void addNotify() {
        // Record the size of the window prior to calling parents addNotify.
        Dimension size = getSize();

        super.addNotify();

        // The flag makes the window grow only once, even if addNotify runs again, for example when
        // the frame is shown after dispose.
        if (addNotify_done) {
            return;
        }

        int menubarHeight = 0;
        JMenuBar jmb = getRootPane().getJMenuBar();
        if (jmb != null) {
            menubarHeight = jmb.getPreferredSize().height;
        }
        Insets userInsets = getInsets();

        // Example: with a 600 by 500 size, insets of 30 at the top and 4 on the other sides, and a
        // menu bar 20 high, the window becomes 608 by 554.
        setSize(
                userInsets.left + userInsets.right + size.width,
                userInsets.top + userInsets.bottom + size.height + menubarHeight);

        addNotify_done = true;
    }

    // END of GUI functionality
    // ----------------------------------------------------------------------------
    // Start of callback methods
    protected void ExitApplication() {
        setVisible(false);
        dispose();
    }

    void VMReporter_windowClosing(WindowEvent e) {
        setVisible(false);
        dispose();
    }

    void OpenAction(ActionEvent e) {
        loadNewFile();
    }

    void ExitAction(ActionEvent e) {
        setVisible(false);
        dispose();
    }

    void HelpAction(ActionEvent e) {
    	// Both About entries, the menu item and the toolbar button, open this help document.
    	VxVmCommon.showDocument("needHelpID");
    }

    //--------------------------------------------------------------------------
    private void viewReport(Report report) {
        // This removes the placeholder or the manager added by an earlier open, then adds the
        // shared manager again. validate re-lays out the panel so the change appears.
        panel1.removeAll();
        panel1.add(myManager, "Center");
        myManager.setReport(report);
        panel1.validate();
    }

    //--------------------------------------------------------------------------
    private void loadNewFile() {
        try {
        	// The wait cursor is shown before the chooser opens and is cleared in the finally
        	// block, whether the user cancels, a report is shown or an exception is thrown.
        	WaitCursorUtility.showWaitCursor(this);
        	if (fileChooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
                String dataFileName = fileChooser.getSelectedFile().getAbsolutePath();
                ReportProperties props = new ReportProperties();
                // className tells Reporter which Report class to build. VMBasicReport.initialize
                // then reads the file named by PROP_DATAFILE.
                props.setProperty("className", "vrts.vxvm.ce.gui.report.VMBasicReport");
                props.setProperty(VMBasicReport.PROP_DATAFILE, dataFileName);
                viewReport(Reporter.createReport(props));
            }
        } catch (Exception e) {
        	// Any failure, including one while reading or loading the report, is only logged; no
        	// message is shown to the user.
        	Bug.log(">>>!!! Exception: " + e);
        } finally {
            WaitCursorUtility.hideWaitCursor(this);
        }
    }

    //--------------------------------------------------------------------------

    class EvtListener extends WindowAdapter {
        // when window is to be closed by clicking cross
        public void windowClosing(WindowEvent e) {

            // Only close requests for this frame are handled.
            if (e.getSource() == VMReporter.this) {
                VMReporter_windowClosing(e);
            }

        }

    }

    class ActListener implements ActionListener {

        public void actionPerformed(ActionEvent e) {
            Object source = e.getSource();

            // The menu items and toolbar buttons share handlers in pairs: both Open controls load
            // a file, and both About controls open help. An event from any other source is
            // ignored.
            if (source == menuitemOpen) {
            	OpenAction(e);
            } else if (source == menuitemExit) {
                ExitAction(e);
            } else if (source == menuitemAbout) {
                HelpAction(e);
            } else if (source == buttonOpen) {
                OpenAction(e);
            } else if (source == buttonAbout) {
                HelpAction(e);
            }

        }

    }

}
