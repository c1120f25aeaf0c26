package vrts.onegui.vm.util;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.rmi.UnmarshalException;
import java.util.Enumeration;
import java.util.MissingResourceException;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

import vrts.common.preferences.VHashMap;
import vrts.common.ui.frame.VBaseFrame;
import vrts.common.util.VException;
import vrts.onegui.util.VoBug;
import vrts.onegui.vm.dialogs.VDialog;
import vrts.onegui.vm.dialogs.VScrollableErrorDialog;
import vrts.onegui.vm.menus.VoMenu;
import vrts.onegui.vm.menus.VoPopupMenu;
import vrts.util.resource.VLocalizedResource;

/**
 * Static helpers for Swing and AWT components: walking up the parent chain, placing dialogs and
 * menus, collecting components, and showing errors.
 */
public final class VGuiUtil
{
    /**
     * Pixel offsets used to cascade a new window below and to the right of its originator.
     */
    static private int verticalIncrement   = 25;
    static private int horizontalIncrement = 20;
    
    /**
     * Search up the application component hierarchy and return the first VBaseFrame 
     * encountered. The VBaseFrame which includes the component will be returned. 
     * If the VBaseFrame is not found, and createIfMissing is true, a VBaseFrame will 
     * be created and returned. If the VBaseFrame is not found, and createIfMissing 
     * is false, null will be returned. 
     */
    public static VBaseFrame getVFrameParent(Component comp, boolean createIfMissing)
    {
        Component c = comp;
        Component parent = comp;

        // If comp is a VBaseFrame, return it. c will be searched for the parent of c.
        if(c instanceof VBaseFrame) return (VBaseFrame)c;

        // Walks up the parent chain until a VBaseFrame is found or the top is reached. A null comp
        // throws before the loop starts.
        while ((parent = c.getParent()) != null) {
            if(parent instanceof VBaseFrame) return (VBaseFrame)parent;

			c = parent;
		}

        // It's not clear that we really want to do this as default behavior. 
        if(createIfMissing) return new VBaseFrame();
        return null;
    }

    public static VBaseFrame getVFrameParent(Component comp)
    {
	    return getVFrameParent(comp, false);
    }

    public static JFrame getJFrameParent(Component comp, boolean createIfMissing)
    {
        Component c = comp;
        Component parent = comp;

        // If comp is a JFrame, return it. c will be searched for the parent of c.
        if(c instanceof JFrame) return (JFrame)c;

        while ((parent = c.getParent()) != null) {
            if(parent instanceof JFrame) return (JFrame)parent;

			c = parent;
		}

        // It's not clear that we really want to do this as default behavior. 
        if(createIfMissing) return new VBaseFrame();
        return null;
    }

    public static JFrame getJFrameParent(Component comp)
    {
	    return getJFrameParent(comp, false);
    }

	/**
	 * Unlike the other parent searches, this one reuses its argument as the walk cursor.
	 */
	public static VInfoAreaPopulater getInfoAreaPopulator(Component c) {
		Component parent;
		if(c instanceof VInfoAreaPopulater) return (VInfoAreaPopulater)c;

		while ((parent = c.getParent()) != null) {
			if(parent instanceof VInfoAreaPopulater) return (VInfoAreaPopulater)parent;

			c = parent;
		}

		return null;
	}

    public static JRootPane getRootPaneParent(Component comp)
    {
        Component c = comp;
        Component parent = comp;

        // If comp is a JRootPane, return it. c will be searched for the parent of c.
        if(c instanceof JRootPane) return (JRootPane)c;

        while ((parent = c.getParent()) != null) {
            if(parent instanceof JRootPane) return (JRootPane)parent;

			c = parent;
		}
        return null;
    }


    public static JTabbedPane getTabbedPaneParent(Component comp)
    {
        Component c = comp;
        Component parent = comp;

        // If comp is a JTabbedPane, return it. c will be searched for the parent of c.
        if(c instanceof JTabbedPane) return (JTabbedPane)c;

        while ((parent = c.getParent()) != null) {
            if(parent instanceof JTabbedPane) return (JTabbedPane)parent;

			c = parent;
		}
        return null;
    }

	/**
	 * Descends to the deepest component under (x, y), converting the point into each child's
	 * coordinates. For example, (50,40) on a child at (10,10) becomes (40,30) inside that child.
	 */
	public static Component findTopComponentAt(final Container parent, int x, int y) {
		Container currentParent = parent;
		if (currentParent.getComponentCount() == 0) {
			return currentParent;
		}
		int currentX = x;
		int currentY = y;
		
		while (currentParent.getComponentCount() > 0) {
			Component foundComponent = currentParent.getComponentAt(currentX, currentY);
			// Stops when nothing is under the point or a container reports itself, so the loop
			// cannot stall on the same container.
			if (foundComponent == null || currentParent == foundComponent) {
				return currentParent;
			}
			if (!(foundComponent instanceof Container)) {
				return foundComponent;
			} else {
				currentParent = (Container)foundComponent;
				Point foundLocation = currentParent.getLocation();
				currentX = currentX - foundLocation.x;
				currentY = currentY - foundLocation.y;
			}
		}
		return currentParent;
	}

    /*
        Hides and disposes all frames related to the given frame.
    */
    public static void disposeAllFrames(VBaseFrame f)
    {
		// Hides each related frame before disposing of it. The list is whatever getRelatedFrames
		// returns, and it may include f itself.
		Vector v = f.getRelatedFrames();
		int size = v.size();
		for(int i=0; i<size; i++) {
			VBaseFrame vb = (VBaseFrame) v.elementAt(i);
			vb.setVisible(false);
			vb.dispose();
		}

    }


    /**
     * Return a reasonable location for this dialog.
    */
    public static final Point getDialogLocation(VBaseFrame originator, VDialog dialog, Point prefered_point)
     {
        if(originator == null || dialog == null) { 
	    return new Point(0,0);
        }
    
	// getLocationOnScreen throws for a component that is not showing, so this check must stay
	// ahead of it.
	if(!originator.isShowing()) {
	    return new Point(0,0);
	}

	// Start at the originators location. Then, adjust down and to the right. Y
	// allows room for a title bar with window manager information. 
	Point point = originator.getLocationOnScreen();
	
	if(prefered_point == null) { 
	    point = point;
	    // This edits the Point returned for the originator. When a preferred point is passed,
	    // moveLocation then changes the caller's own Point object.
	    point.y += verticalIncrement;
	} else {
	    point = prefered_point;
	}
    
	// Check that the dialog will be in frame. If not, move in from edge.
	return (moveLocation(originator, dialog.getBounds(), point));
    }

    static public Point getDesiredPopupMenuLocation(MouseEvent e, VoPopupMenu menu) {
	return getDesiredAnyMenuLocation(e, menu);
    }

    static public Point getDesiredMenuLocation(MouseEvent e, VoMenu menu) {
	return getDesiredAnyMenuLocation(e, menu);
    }
    
    static private Point getDesiredAnyMenuLocation(MouseEvent e, Component menu) {
	Point mousePoint = new Point(e.getPoint());
	
	Component source = (Component) e.getSource();
	JFrame parentFrame = getJFrameParent(source);
	Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
	Point cumulativeLocation = new Point();
	cumulativeLocation.x = 0;
	cumulativeLocation.y = 0;
	
	Point itemPoint;
	Component cc = source;
	// Sums the offsets of each ancestor up to the frame. This assumes the source sits inside a
	// JFrame; otherwise cc becomes null and getLocation throws.
	while (cc != parentFrame) {
	    itemPoint = cc.getLocation();
	    cumulativeLocation.x += itemPoint.x;
	    cumulativeLocation.y += itemPoint.y;
	    cc = cc.getParent();
	}
	itemPoint = parentFrame.getLocation();

	Dimension menuSize = menu.getPreferredSize();
	
	if ((itemPoint.y + menuSize.height + cumulativeLocation.y) > screenSize.height) {
	    // When the menu would run past the bottom of the screen, y is replaced by the negated overflow
	    // amount rather than by the mouse position.
	    mousePoint.y = (screenSize.height - (itemPoint.y + menuSize.height + cumulativeLocation.y));
	}

	if ((itemPoint.x + menuSize.width + cumulativeLocation.x) > screenSize.width) {
	    mousePoint.x = (screenSize.width - (itemPoint.x + menuSize.width + cumulativeLocation.x));
	}

	return mousePoint;
    }
    
    /**
     * Return a reasonable location for a frame being displayed. The displayFrame is the frame
     * being placed on top of the originator. So, you can check that the entire displayFrame will 
     * fit in the originator. 
     */
    public static final Point getFrameLocation(VBaseFrame originator, VBaseFrame displayFrame, Point prefered_point)
    {
	// Start at the originators location. Then, adjust down and to the right. Y
	// allows room for a title bar with window manager information. 
	Point point = originator.getLocationOnScreen();

	if(prefered_point == null) { 
	    point = point;
	    point.y += verticalIncrement;
	} else {
	    point = prefered_point;
	}
	
	// Check that the dialog will be in frame. If not, move in from edge.
	return (moveLocation(originator, displayFrame.getBounds(), point));
    } 

    // Shifts the point by the fixed increments, resetting an axis to 0 if
    // the rectangle would run off the screen.
    private static Point moveLocation(VBaseFrame originator, 
				      Rectangle       rect, 
				      Point           point)
    {
	Dimension scr_dim = originator.getToolkit().getScreenSize();
    
	// The increments are always added, even to a preferred point. With the default, y moves down
	// 25 twice in total, once in the caller and once here.
	point.x += horizontalIncrement;
	point.y += verticalIncrement;
    
	// If the window would cross the right or bottom edge, that axis snaps to 0 and the other axis
	// is left alone. For example, x of 1900 plus a width of 300 on a 1920-wide screen gives x = 0.
	if(point.x + rect.width  > scr_dim.width)  { 
	    point.x = 0; 
	}
    
	if(point.y + rect.height > scr_dim.height) { 
	    point.y = 0; 
	}
    
	return(point);
    }
    

    public static VDialog getVDialogParent(Component comp)
    {
        Component c = comp;
        Component parent = comp;

        // If comp is a VDialog, return it. c will be searched for the parent of c.
        if(c instanceof VDialog) return (VDialog)c;

        while ((parent = c.getParent()) != null) {
            if(parent instanceof VDialog) return (VDialog)parent;

	    c = parent;
	}

	return null;
    }
    
    /*
    * This gets the VDialog parent that is used
    * to show the DefaultButton border.
    */
    public static Component getDefaultButtonParent(Component comp)
    {
        Component c = comp;
        Component parent;

        // If comp is a VDialog, return it. c will be searched for the parent of c.
        if (c instanceof VDialog) return (VDialog)c;

        while ((parent = c.getParent()) != null) {
            if (parent instanceof VDialog) return parent;

	    c = parent;
	}

	return null;
    }

    /*
    * This gets the parent for a VDialog or VFrame
    * to show the Wait Cursor on.
    */
    public static Component getCursorParent(Component comp)
        {
        Component parent;
        Component c = comp;

        while ((parent = c.getParent()) != null) {
            if ((parent instanceof VDialog) || (parent instanceof VBaseFrame))
                return parent;

            c = parent;
        }

        return null;
        }

    public static JScrollPane getScrollPaneParent(Component comp)
    {
    	Component c = comp;
        Component parent;

        if (c instanceof JScrollPane) return (JScrollPane)c;

        while ((parent = c.getParent()) != null) {
            if (parent instanceof JScrollPane) return (JScrollPane)parent;

	    c = parent;
	}

	return null;
    }

    public static JSplitPane getSplitPaneParent(Component comp)
    {
    	Component c = comp;
        Component parent;

        if (c instanceof JSplitPane) return (JSplitPane)c;

        while ((parent = c.getParent()) != null) {
            if (parent instanceof JSplitPane) return (JSplitPane)parent;

	    c = parent;
	}

	return null;
    }

    //
    //
    //      getComponentList (Container c)
    //
    //  Collect and return a vector that contains all the
    //  components within the specified container, including all components
    //  of the child components of the specified container.
    //
    //
    public static Vector getComponentList (Container c)
    {
        int i;
        int count = c.getComponentCount();
        Vector current, result;

        result = new Vector();

        // Children come before their container in the result. This is a depth-first walk in
        // post-order.
        for (i=0; i<count; i++)
            {
            Component component = c.getComponent(i);
            // This test only skips a component that is both a JDialog and a JFrame, so in practice
            // every container is recursed into.
            if ((component instanceof Container) &&
                !((component instanceof JDialog)
                &&(component instanceof JFrame)))
                {
                current = getComponentList ((Container)component);
                int size = current.size();
                for(int j=0; j<size; j++)
                    result.addElement(current.elementAt(j));
                }

            result.addElement (component);
            }

        return result;
    }

    //
    //
    //      addTabbedComponent (Vector v, Component c)
    //
    //  Add Component to vector only if it is one of the specified tabbed type.
    //
    //
    private static void addTabbedComponent (Vector v, Component c)
    {
	  // Keeps only buttons, text fields and check boxes, each once. The contains check makes
	  // adding cost linear in the list size.
	  if(   ((c instanceof JButton)
		 || (c instanceof JTextField)
		 || (c instanceof JCheckBox)
		 ) && !v.contains(c))
		v.addElement(c);
      }


    //
    //
    //      getTabbedComponentList (Container c)
    //
    // Collect and return a vector containing all components of special interest
    // for the tab-order request.  This is a modified version of getComponent().
    //
    //
    public static Vector getTabbedComponentList (Container c)
    {
        int i;
        int count = c.getComponentCount();
        Vector current, result;

        result = new Vector();

        for (i=0; i<count; i++)
            {
            Component component = c.getComponent(i);
            if ((component instanceof Container) &&
                !((component instanceof JDialog)
                &&(component instanceof JFrame)))
                {
                current = getTabbedComponentList ((Container)component);
                int size = current.size();
                for(int j=0; j<size; j++)
		   addTabbedComponent(result,(Component)current.elementAt(j));
                }

            addTabbedComponent(result,component);
            }

        return result;
  }
    
	
	static public void displayException(final Component comp, final String title, final MissingResourceException mre,
		final String stringName) {
		StringBuffer stackbuf = new StringBuffer();
		stackbuf.append("Missing Resource: ");
		stackbuf.append(stringName);
		stackbuf.append(VGuiGlobals.eol);

		stackbuf.append(VoBug.getStackTrace(mre));
		stackbuf.append(VGuiGlobals.eol);
		
		// Passing true creates a new VBaseFrame when comp has none, so the dialog always gets an
		// owner.
		VBaseFrame frame = VGuiUtil.getVFrameParent(comp, true);
		VScrollableErrorDialog errordialog = new VScrollableErrorDialog(frame, title, stackbuf.toString(),
			false);
		errordialog.setVisible(true);
	}

	/**
	 * Given an exception, display the information in an error dialog.
	 */
	static public void displayException(final Component comp, final VLocalizedResource vlr, final String title, final Exception exc) {
	    // Create the stack trace, and display it to the user.
		 VBaseFrame frame = VGuiUtil.getVFrameParent(comp, true);
	
		 if (exc instanceof VException) {
			String msg = ((VException)exc).getMessage(vlr);
			
			// Falls back to a generic localized text when the VException has no message for this
			// resource.
			if (msg == null) {
				msg = vlr.getText("UNDEFINED_PROBLEM");
			}
			VScrollableErrorDialog errordialog = new VScrollableErrorDialog(frame, title, msg, false);
			errordialog.setVisible(true);
			return;
		}
		
		// Remote unmarshalling failures get their own heading and a stack trace. All other
		// exceptions fall through to the generic case below.
		if (exc instanceof UnmarshalException) {
			StringBuffer buffer = new StringBuffer();
			buffer.append(vlr.getText("UNMARSHALL_EXCEPTION")); 
			buffer.append(VoBug.getStackTrace(exc));
			buffer.append(VGuiGlobals.eol);

			VScrollableErrorDialog errordialog = new VScrollableErrorDialog(frame, title, buffer.toString(), false);
			errordialog.setVisible(true);
			return;

		}
		
		StringBuffer stackbuf = new StringBuffer();
		stackbuf.append(vlr.getText("UNEXPECTED_ERROR"));
		stackbuf.append(VGuiGlobals.eol);
		stackbuf.append(VoBug.getStackTrace(exc));
		stackbuf.append(VGuiGlobals.eol);
		VScrollableErrorDialog errordialog = new VScrollableErrorDialog(frame, title, stackbuf.toString(),
			false);
		errordialog.setVisible(true);

		return;
	}
    
    /**
     * Clear the GridBagConstraints object back to its default state.
     *
     * @param gbc GridBagConstraints object to clear
     */
    public static void clearGridBagConstraints(GridBagConstraints gbc) {
	gbc.gridx = GridBagConstraints.RELATIVE;
	gbc.gridy = GridBagConstraints.RELATIVE;
	gbc.gridheight = 1;
	gbc.gridwidth = 1;
	gbc.weightx = 0.0;
	gbc.weighty = 0.0;
	gbc.anchor = GridBagConstraints.CENTER;
	gbc.fill = GridBagConstraints.NONE;
	// Shares the emptyInsets instance rather than copying it. The copy methods below also share
	// insets by reference, so changing a field on one constraints object affects the others.
	gbc.insets = VGuiGlobals.emptyInsets;
	gbc.ipadx = 0;
	gbc.ipady = 0;
    }
    
    /**
     * Create an exact copy of a gridbag constraints object.
     *
     * @param gbc GridBagConstraints object to copy
     *
     * @return GridBagConstraints Cloned grid bag constraints
     */
    public static GridBagConstraints cloneGridBagConstraints(GridBagConstraints gbc) {
	    return copyGridBagConstraints(gbc, new GridBagConstraints());
    }
    
    /**
     * Copy the source GridBagConstraints object to the target GridBagConstraints object.
     *
     * @param source GridBagConstraints object to copy
     * @param target GridBagConstraints object to copy to.
     *
     * @return GridBagConstraints Cloned grid bag constraints
     */
    public static GridBagConstraints copyGridBagConstraints(GridBagConstraints source,
	GridBagConstraints target) {
	target.gridx = source.gridx;
	target.gridy = source.gridy;
	target.gridheight = source.gridheight;
	target.gridwidth = source.gridwidth;
	target.weightx = source.weightx;
	target.weighty = source.weighty;
	target.anchor = source.anchor;
	target.fill = source.fill;
	target.insets = source.insets;
	target.ipadx = source.ipadx;
	target.ipady = source.ipady;
	return target;
    }

	static int _toolkitType = -1;

	/**
	 * Determines the AWT toolkit type from the toolkit class name:
	 * 0 for a name containing "win", 1 for "otif", 2 otherwise.
	 * The result is cached.
	 */
	public static int getToolkitType() {
		// Computed once and cached. The check and the set are not synchronized, but concurrent
		// callers compute the same value.
		if (_toolkitType == -1) {
			String toolkitType = Toolkit.getDefaultToolkit().getClass().toString();
			
			// Matches on the toolkit class's toString text. Both checks are case-sensitive
			// substrings, and the "win" check takes priority.
			if (toolkitType.indexOf("win") != -1 ) {
				_toolkitType = 0;
			} else if(toolkitType.indexOf("otif") != -1) {
				_toolkitType = 1;
			} else {
				_toolkitType = 2;
			}
		}
		return _toolkitType;
	}
	
	static public void dumpPreferenceKeys(VHashMap hashtable) {
		Enumeration e = hashtable.keys();
		System.out.println("Keys::");
		while (e.hasMoreElements()) {
			// Assumes every key is a String; any other key type throws ClassCastException.
			System.out.println("\n\t" + (String) e.nextElement());
		}
		System.out.println("\n");
	}
	
	static public Dimension getMaximumDimension(Dimension d1, Dimension d2) {
		int widthMax;
		// On a tie, d2's value is used, which is equal anyway. A new Dimension is returned and
		// neither argument is changed.
		if (d1.width > d2.width) {
			widthMax = d1.width;
		} else {
			widthMax = d2.width;
		}
		
		int heightMax;
		if (d1.height > d2.height) {
			heightMax = d1.height;
		} else {
			heightMax = d2.height;
		}

		return (new Dimension(widthMax, heightMax));
	}
	
}  // End of VGuiUtil class
