/*
 * Adds Page Setup, Print Preview and Print actions, taken from an ActionManager, to the File menu
 * whenever a menu bar update is requested. In multi-frame mode each frame gets its own
 * ActionManager, kept in a static table keyed by frame, created on first use and dropped by a
 * window listener when that frame closes. Otherwise one manager is held in an instance field.
 * Popup menu, toolbar and plain data updates do nothing.
 */
package vrts.printController.extension;

import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPopupMenu;

import vrts.ob.ci.dom.IData;
import vrts.ob.gui.core.frame.FrameManager;
import vrts.ob.gui.core.frame.IFrame;
import vrts.ob.gui.extension.IMultiSelectCustomizer;
import vrts.ob.gui.extension.IToolBarArea;
import vrts.ob.gui.extension.MenuCustomizerAdapter;
import vrts.ob.gui.utils.ExtensionUtility;
import vrts.ob.gui.utils.MenuUtility;

/**
 * 
 * Adds Page Setup, Print Preview and Print menu items to File menu.
 * Global to the application.
 */
public class PrintMenuCustomizer extends MenuCustomizerAdapter 
  implements IMultiSelectCustomizer {

   /**
    * Shared by all instances and created by the first constructor call; maps each frame to its
    * ActionManager in multi-frame mode.
    */
   static Hashtable mManagerStore = null;
    
   /**
    * Used only when multi-frame support is off; holds the single manager for this instance.
    */
   ActionManager mMainFrameManager = null; 

    public PrintMenuCustomizer() {
	super();
	if (mManagerStore == null) {
	    mManagerStore = new Hashtable();
	}
    } 

    public void update(IData selection, JMenuBar menu) {
	updateFileMenu(menu);
    }

    public void updateMenubar(Vector selection, JMenuBar menu) {
	updateFileMenu(menu);	
    }

    public void updateMenubar(Vector selection, JMenuBar menu, Vector dataInBuilder) {
	updateFileMenu(menu);	
    }

    public void updatePopupMenu(Vector selection, JPopupMenu popupMenu) {

    }

    public void updatePopupMenu(Vector selection, JPopupMenu popupMenu, Vector dataInBuilder) {

    }

    protected void updateFileMenu(JMenuBar menubar) {
	
	JMenu fileMenu = null;

	ActionManager manager = null;

	IFrame frame = null;

	if (ActionManager.isMultiFrameSupported()) {
	    frame = FrameManager.getInstance().getFrameForComponent(menubar);
	    // A menu bar not attached to a known frame gets no print items and no manager.
	    if (frame == null) {
		return;
	    }
	    manager = (ActionManager) mManagerStore.get(frame);

	} else {	    
	    manager = mMainFrameManager;
	}

	// Lazily creates the manager on the first update for a frame, or for this instance in
	// single-frame mode.
	if (manager == null) {
	    if (ActionManager.isMultiFrameSupported()) {
		manager = new ActionManager(frame);
	    } else {
		manager = new ActionManager();
	    }
	    if (ActionManager.isMultiFrameSupported()) {
		// register for window events
		if (frame != null) {
		    mManagerStore.put(frame, manager);
		    // The listener removes this frame's entry on close, so a later update for the same
		    // frame builds a new manager.
		    frame.addWindowListener(new FrameListener(this));
		}
	    } else {
		// hold a reference to the manager
		mMainFrameManager = manager;
	    }
	} 

	// The manager is created and stored even if no File menu is found below.
	fileMenu = getFileMenu(menubar);

	if (fileMenu != null) {
	    // Each call appends the three actions in this order to the end of the File menu.
	    fileMenu.add(manager.getPageSetupAction());
	    fileMenu.add(manager.getPrintPreviewAction());
	    fileMenu.add(manager.getPrintAction());
	}
    }

    protected JMenu getFileMenu(JMenuBar menubar) {
	JMenu fileMenu = null;

	if (ActionManager.isMultiFrameSupported()) {
	    // Multi-frame mode scans only this menu bar for a menu whose identity is "FILE_MENU";
	    // single-frame mode looks the id up globally; null means none was found.
	    int count = menubar.getMenuCount();
	    for (int i = 0; i < count; i++) {
		JMenu menu = menubar.getMenu(i);
		Object id = ExtensionUtility.getIdentity(menu);
		if ("FILE_MENU".equals(id)) {
		    fileMenu = menu;
		    break;
		}
	    }
	} else {
	    fileMenu = (JMenu)MenuUtility.getMenuItem("FILE_MENU");
	}

	return fileMenu;
    }

    public boolean isInterfaceEnabled() {
	return false;
    }

    public void update(IData data, Object o) {

    }
    
    public void updateToolbar(Vector selectedNode, IToolBarArea toolbar) {
	
    }

    public void updateToolbar(Vector selectedNode, IToolBarArea toolbar, Vector dataInBuilder) {
	
    }

    
    public static class FrameListener extends WindowAdapter {
	private final PrintMenuCustomizer owner;

	public FrameListener(PrintMenuCustomizer owner) {
	    this.owner = owner; 
	}

	public void windowClosed(WindowEvent ev) {
	    cleanUpStore(ev);
	}
    
	public void windowClosing(WindowEvent ev) {
	    cleanUpStore(ev);
	}
	
	private void cleanUpStore(WindowEvent ev) {
	    Window aFrame = ev.getWindow();
	    if (aFrame != null) {
		// The window from the event serves as the key for removal.
		mManagerStore.remove(aFrame);
	    }
	}
    }
}
