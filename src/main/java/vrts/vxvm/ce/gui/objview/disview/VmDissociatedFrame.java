/*
 * Builds a window that shows the dissociated plexes of one disk group. The constructor sets the
 * title from the group name and host, then builds the content on the calling thread (or on a new
 * thread if useThread is true): a DisForm that wraps the VmDissociatedView and its toolbar, plus
 * File and Help menus. Expand and print requests are passed on to the view. The window size is
 * read from and written to the shared preference store under "dissociatedViewSize". cleanup
 * detaches the view from the disk group and the menu and form from the selection.
 */
package vrts.vxvm.ce.gui.objview.disview;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.WindowEvent;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.text.MessageFormat;

import vrts.common.ui.frame.VBaseFrame;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.menus.VMenuBar;
import vrts.onegui.vm.widgets.VForm;
import vrts.onegui.vm.widgets.VGuiFrame;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.objview.VxBoxRepository;
import vrts.vxvm.ce.gui.util.VmObjectSelection;
import vrts.vxvm.util.objects2.VmDiskGroup;

public class VmDissociatedFrame extends VGuiFrame
                                implements ComponentListener, Runnable,
			Printable
{
        private static final long serialVersionUID = 1L;
	private VmDiskGroup	 dgprops;
        private VmDissociatedConsoleMenu	console_menu;
        private VmDissociatedHelpMenu	  help_menu;
	private VmDissociatedView panel;
	
	/**
	 * Always false here, so the constructor builds the frame right away and run is only reached if
	 * code calls it directly.
	 */
	private boolean useThread = false; // Builds the frame on a separate thread when true
        private Thread thread;
	private VxBoxRepository repository;
        private VmObjectSelection selection;
        
        
        /**
         * Static, so one page format is shared by every dissociated frame; it stays null until
         * setDefaultPageFormat is called.
         */
        private static PageFormat defaultPageFormat = null;
  
  	private VMenuBar menubar;

        /**
         * Used only as the first title given to the superclass; the constructor replaces it at
         * once with a title that names the disk group.
         */
        private static final String framename = VxVmCommon.resource.getText(
            "VmDissociatedFrame_DEFAULT_TITLE");

	/**
	 * the form holding the view and its toolbar
	 */
	VForm innerpanel=null;

	/**
	 * Starts with a new, empty selection and box repository, so nothing is shared with other
	 * views.
	 */
	public VmDissociatedFrame(VBaseFrame mainframe, VmDiskGroup dgprops) {
	    this(mainframe, new VmObjectSelection(), new VxBoxRepository(),
                                                 dgprops);
	}

	public VmDissociatedFrame(VBaseFrame mainframe, 
				VmObjectSelection in_selection,
				VxBoxRepository in_repository,
				VmDiskGroup dgprops) {
	    super(framename, mainframe, true);
            // Fills the disk-group title pattern with the group name first and its host second.
            setTitle(MessageFormat.format(VxVmCommon.resource.getText(
		"VmDissociatedFrame_DG_TITLE"), new Object[] { 
			    dgprops.getName(),
			    VxVmCommon.getHostName(dgprops.getIData())}));
	    this.dgprops = dgprops;

	    // A null repository is replaced by a new one; a null selection is not replaced and would
	    // fail when the toolbar registers on it.
	    if (in_repository == null) { 
		in_repository = new VxBoxRepository();
            }
            this.repository = in_repository;
            this.selection = in_selection;
	    if (useThread) { 
                thread = new Thread(this);
                thread.start();
            } else {
                buildFrame();
            }
	}

	public void run() {
	    if (useThread) {
		;
	    }
	    buildFrame();
	}

	/**
	 * The view has to exist before the DisForm is made, and the menus come after the form. The
	 * size comes from preferences, so a missing "dissociatedViewSize" entry passes null to
	 * setSize.
	 */
	private void buildFrame() {
  		menubar = new VMenuBar();
	    setBackground((Color)VxVmCommon.vup.get("background"));
            getContentPane().setLayout(new BorderLayout());
	    panel = new
		         VmDissociatedView(this, selection, repository, dgprops);

	    innerpanel=new DisForm(this,panel,selection);
	    getContentPane().add(innerpanel, BorderLayout.CENTER);
				
	    initMenus();
            setSize(getCurrentSize());
	}
	private void initMenus()
	{
            console_menu = new VmDissociatedConsoleMenu(this, selection,	    VxVmCommon.resource.getText("VmDissociatedFrame_FILE"));
            MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VmDissociatedFrame_FILE"), console_menu);
            menubar.add(console_menu);
            help_menu = new VmDissociatedHelpMenu(this, VxVmCommon.resource.getText("VmDissociatedFrame_HELP"));
                        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VmDissociatedFrame_HELP"), help_menu);
	    menubar.setHelpMenu(help_menu);
	    
	    setJMenuBar(menubar);
	}

        /**
         * Needs the view, so it works only after buildFrame and before cleanup sets panel to null.
         */
        public void setPlexExpanded(boolean expanded) {
	    panel.setPlexExpanded(expanded);
        }

    
    /**
     * Passes the page index on, so the view decides how many pages there are and when printing
     * stops.
     */
    public int print(Graphics g, PageFormat pg, int pagenum) {
	return panel.print(g, pg, pagenum);
    }

   public static void setDefaultPageFormat(PageFormat pf) {
        defaultPageFormat = pf;
    }
    public static PageFormat getDefaultPageFormat() {
        return defaultPageFormat;
    }
    /**
     * Hides the window first, then dispose, which runs cleanup.
     */
    public void windowClosing(WindowEvent ev) {
        setVisible(false);
        dispose();
    }    
    /**
     * Run by dispose: takes the view off the disk group's listeners and the menu and toolbar off
     * the selection.
     */
    public void cleanup() {
        // Each part is released only if still set, and the fields are then nulled, so a second
        // cleanup call skips them. The superclass cleanup runs last.
        if (panel != null) {
            dgprops.removeDiskGroupListener(panel);
            panel = null;
        }
        if (console_menu != null) {
            console_menu.cleanup();
            console_menu = null;
        }
        if (innerpanel != null) {
            innerpanel.cleanup();
            innerpanel = null;
        }
        super.cleanup();
    }

    public String dumpRepository() {
	return panel.dumpRepository();
    }
    public void componentHidden(ComponentEvent ce) {}
    public void componentMoved(ComponentEvent ce) {}
    /**
     * Stores the new size as a preference so later frames and preferenceUpdate use it.
     */
    public void componentResized(ComponentEvent ce) {
	VxVmCommon.vup.put("dissociatedViewSize",getSize());
    }
    public void componentShown(ComponentEvent ce) {}

    /** Process a preference update message.
        */
    public void preferenceUpdate() {
	setSize(getCurrentSize());
	invalidate();
	validate();
	pack();
    }

    /**
     * The cast needs the stored value to be a Dimension.
     */
    private Dimension getCurrentSize() {
	return (Dimension) VxVmCommon.vup.get("dissociatedViewSize");
    }
}
