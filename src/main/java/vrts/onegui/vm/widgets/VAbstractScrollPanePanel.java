package vrts.onegui.vm.widgets;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.border.EtchedBorder;
import javax.swing.event.EventListenerList;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

import vrts.common.ui.VLabel;
import vrts.common.ui.VPanel;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.event.Tree2ListEvent;
import vrts.onegui.vm.event.Tree2ListListener;
import vrts.onegui.vm.util.VoConstants;
import vrts.util.resource.VLocalizedResource;

/**
 * Two-list chooser: objects move from the left component to the right one. Subclasses supply
 * leftPane and rightPane and must set them before create() runs, because create() and
 * addDoubleClickSupport() dereference both.
 */
public abstract class VAbstractScrollPanePanel extends JPanel
		 implements ActionListener, MouseListener,
			    ListDataListener {
  
  protected EventListenerList listenerList = new EventListenerList();

  /**
     Buttons
  */
  
  protected JButton addButton;
  protected JButton addAllButton;
  
  protected JButton removeButton;
  protected JButton removeAllButton;
  
  /**
     Scrollpanes
  */  
  protected VScrollPane sp1 = new VScrollPane(20,30);
  protected VScrollPane sp2 = new VScrollPane(20,30);
  
  /**
   * In single selection mode the "all" buttons stay disabled and add/remove alternate through
   * resetButtonsForSingleSelectionMode().
   */
  protected boolean singleSel = false;
  /**
   * Tracks whether the watched list model is empty, so LIST_EMPTY and LIST_NOT_EMPTY fire only on
   * a change of state, not on every model event.
   */
  protected boolean listEmpty = true;
  
  //scroll pane size
  protected Dimension SIZE = new Dimension (200,400);

  protected JComponent leftPane;
  protected JComponent rightPane;

  protected String leftPaneTitle;
  protected String rightPaneTitle;

  protected VLabel lblRightPaneTitle; 
  protected VLabel lblLeftPaneTitle; 

   private VLocalizedResource guiResource= VoConstants.guiLocalizedResource;
  /**
      Set a single selection mode on the employed JComponent.
  */
  
  public void setSingleSelectionMode()
  {
    // Must run after create(), since the buttons are built there; called earlier, this throws
    // NullPointerException.
    singleSel = true;
    addAllButton.setEnabled(false);
    removeAllButton.setEnabled(false);
    removeButton.setEnabled(false);
    leftPaneSetSingleSelectionMode();
  }

  /**
     Create panel.
  */
  protected void create(String addText,
			String addAllText,
			String removeText,
			String removeAllText) {

    lblRightPaneTitle = new VLabel();
    lblLeftPaneTitle = new VLabel();

    //Put the JComponents in respective scroll panes
    sp1.setViewportView(leftPane);
    sp1.getViewport().setBackground(UIManager.getColor("Table.background"));
    sp1.setBorder(UIManager.getDefaults().getBorder("List.border"));
    // Replaces the List.border set just above, so the left pane ends up etched like the right one.
    sp1.setBorder(new EtchedBorder());

    sp2.setViewportView(rightPane);
    sp2.setBorder(new EtchedBorder());

    addDoubleClickSupport();

    this.setLayout(new GridBagLayout());
    
    JPanel pnlCommands = new JPanel(new GridBagLayout());

    //Create buttons
    addButton = new JButton(addText);
    addAllButton = new JButton(addAllText);
    removeButton = new JButton(removeText);
    removeAllButton = new JButton(removeAllText);

    addButton.getAccessibleContext().setAccessibleDescription(
	     guiResource.getText("ADD_BUTTON_DESCR"));
    MnemonicUtil.setMnemonicToControl(
        guiResource.getMnemonic("ADD_BUTTON_ID"),addButton);

    removeButton.getAccessibleContext().setAccessibleDescription(
          guiResource.getText("REMOVE_BUTTON_DESCR"));
    MnemonicUtil.setMnemonicToControl( 
        guiResource.getMnemonic("REMOVE_BUTTON_ID"),removeButton);

    addAllButton.getAccessibleContext().setAccessibleDescription(
          guiResource.getText("ADDALL_BUTTON_DESCR"));
    MnemonicUtil.setMnemonicToControl(
        guiResource.getMnemonic("ADDALL_BUTTON_ID"),addAllButton);

    removeAllButton.getAccessibleContext().setAccessibleDescription(
          guiResource.getText("REMOVEALL_BUTTON_DESCR"));
      MnemonicUtil.setMnemonicToControl( 
	  guiResource.getMnemonic("REMOVEALL_BUTTON_ID"),removeAllButton);


    // Every button takes removeAll's preferred size so the column lines up evenly.
    addButton.setPreferredSize(removeAllButton.getPreferredSize());
    removeButton.setPreferredSize(removeAllButton.getPreferredSize());
    addAllButton.setPreferredSize(removeAllButton.getPreferredSize());
      
    pnlCommands.add(addButton,
      new GridBagConstraints(1,1,1,1,1.0,1.0,
          GridBagConstraints.CENTER,GridBagConstraints.NONE,
          new Insets(1,1,5,5),0,0));
    pnlCommands.add(addAllButton,
      new GridBagConstraints(1,2,1,1,1.0,1.0,
          GridBagConstraints.CENTER,GridBagConstraints.NONE,
          new Insets(1,1,5,5),0,0));
    pnlCommands.add(removeButton,
      new GridBagConstraints(1,3,1,1,1.0,1.0,
          GridBagConstraints.CENTER,GridBagConstraints.NONE,
          new Insets(1,1,5,5),0,0));
    pnlCommands.add(removeAllButton,
      new GridBagConstraints(1,4,1,1,1.0,1.0,
          GridBagConstraints.CENTER,GridBagConstraints.NONE,
          new Insets(1,1,5,5),0,0));

      //Register listeners
      addButton.addActionListener(this);
      removeButton.addActionListener(this);
      addAllButton.addActionListener(this);
      removeAllButton.addActionListener(this);

      //set scroll pane size
      setScrollPanesPreferredSize(SIZE);
      
      //Add all components to panel
      VPanel pnlLPane = new VPanel(new GridBagLayout());
      pnlLPane.add(lblLeftPaneTitle,new GridBagConstraints(0,0,1,1,1.0,1.0,
              GridBagConstraints.SOUTHWEST,GridBagConstraints.NONE,
              new Insets(2,2,0,2),0,0));
      pnlLPane.add(sp1,new GridBagConstraints(0,1,1,1,1.0,10.0,
              GridBagConstraints.CENTER,GridBagConstraints.BOTH,
              new Insets(0,2,2,2),0,0));

      VPanel pnlRPane = new VPanel(new GridBagLayout());
      pnlRPane.add(lblRightPaneTitle,new GridBagConstraints(0,0,1,1,1.0,1.0,
              GridBagConstraints.SOUTHWEST,GridBagConstraints.NONE,
              new Insets(2,2,0,2),0,0));
      pnlRPane.add(sp2,new GridBagConstraints(0,1,1,1,1.0,10.0,
              GridBagConstraints.CENTER,GridBagConstraints.BOTH,
              new Insets(0,2,2,2),0,0));
          
      this.add(pnlLPane,new GridBagConstraints(0,0,1,1,1.0,1.0,
        GridBagConstraints.CENTER,GridBagConstraints.BOTH,
        new Insets(2,2,2,2),0,0));
      
      // Zero weights keep the button column at its preferred width while the two list panels share
      // the extra space.
      this.add(pnlCommands,new GridBagConstraints(1,0,1,1,0.0,0.0,
        GridBagConstraints.CENTER,GridBagConstraints.NONE,
        new Insets(0,4,0,0),0,0));
        
      this.add(pnlRPane,new GridBagConstraints(2,0,1,1,1.0,1.0,
        GridBagConstraints.CENTER,GridBagConstraints.BOTH,
        new Insets(2,2,2,2),0,0));
  }

  /**
     Set scroll panes preferred size
  */
  public void setScrollPanesPreferredSize(Dimension dim)
  {
    sp1.setPreferredSize(dim);
    sp2.setPreferredSize(dim);
  }

  /**
     Add double click support to Right and Left components.
  */
  protected void addDoubleClickSupport()
  {
    rightPane.addMouseListener(this);
    leftPane.addMouseListener(this);
  }

  //MouseListener implementation
  public void mousePressed(MouseEvent me) {}
  public void mouseReleased(MouseEvent me) {}
  public void mouseEntered(MouseEvent me) {}
  public void mouseExited(MouseEvent me) {}
  
  /**
      Enable/disable all elements.
  */
  
  public void enableAll(boolean enable)
  {
    //Get all objects from right pane
    Vector objects = rightPaneGetAllObjects();
    
    //Put them in left pane to preserve them
    leftPaneEnableObjects(objects);
    
    //Remove contents from right panel
    rightPaneRemoveObjects(rightPaneGetAllObjects());
    
    sp1.setEnabled(enable);
    rightPane.setEnabled(enable);
    leftPane.setEnabled(enable);
    addButton.setEnabled(enable);
    removeButton.setEnabled(enable);
    if (!singleSel)
      {
	addAllButton.setEnabled(enable);
	removeAllButton.setEnabled(enable);
      }
    
    if (!enable)
      {
	rightPane.setBackground(this.getBackground());
	leftPane.setBackground(this.getBackground());
	sp1.getViewport().setBackground(this.getBackground());
      }
    else
      {
	rightPane.setBackground(UIManager.getColor("Table.background"));
	leftPane.setBackground(UIManager.getColor("Table.background"));
	sp1.getViewport().setBackground(UIManager.getColor("Table.background"));
      }
    

    //Enabled/disable button
    fireTree2ListEvent(new Tree2ListEvent(this,Tree2ListEvent.LIST_EMPTY));
  }
  
  /**
      Add a listener 
  */  
  synchronized public void addTree2ListListener(Tree2ListListener l)
  {
    listenerList.add(Tree2ListListener.class,l);
  }
  
  /**
      Remove listener.
  */  
  synchronized public void removeTree2ListListener(Tree2ListListener l)
  {
    listenerList.remove(Tree2ListListener.class,l);
  }
  
  /**
     Fire a tree 2 list event to all listeners.
  */
  
  public void fireTree2ListEvent(Tree2ListEvent te)
  {
    //Loop through all listeners
    // EventListenerList stores alternating class and listener entries, so the loop visits both and
    // dispatches only the entries assignable to Tree2ListListener.
    Object[] listeners = listenerList.getListenerList();
    for(int i=0;i<listeners.length;i++) 
    {
	if (Tree2ListListener.class.isAssignableFrom(listeners[i].getClass()))
	((Tree2ListListener)listeners[i]).listChanged(te);
    }
  }
  
  //ListDataListener implementation
  public void contentsChanged(ListDataEvent lde)
  {
    // The cast assumes this panel is registered only on DefaultListModel instances; any other
    // source throws ClassCastException.
    DefaultListModel dlm = (DefaultListModel)lde.getSource();
    if ((dlm.size() == 0) && (!listEmpty))
      {
	listEmpty = true;
	fireTree2ListEvent(new Tree2ListEvent(this,Tree2ListEvent.LIST_EMPTY));
      }
    else if ((dlm.size() != 0) && (listEmpty))
      {
	listEmpty = false;
	fireTree2ListEvent(new Tree2ListEvent(this,Tree2ListEvent.LIST_NOT_EMPTY));
      }
  }
  
  //ListDataListener implementation
  public void intervalRemoved(ListDataEvent lde)
  {
    DefaultListModel dlm = (DefaultListModel)lde.getSource();
    if ((dlm.size() == 0) && (!listEmpty))
      {
	listEmpty = true;
	fireTree2ListEvent(new Tree2ListEvent(this,Tree2ListEvent.LIST_EMPTY));       
      }
  }
  
  //ListDataListener implementation
  public void intervalAdded(ListDataEvent lde)
  {
    // Adding an interval always makes the list non-empty, so the model's size does not need to be
    // checked here.
    if (listEmpty)
      {
	listEmpty = false;
	fireTree2ListEvent(new Tree2ListEvent(this,Tree2ListEvent.LIST_NOT_EMPTY));
      }
  }
  
  //ActionListener implementation  
  public void actionPerformed(ActionEvent ae)
  {
    if (ae.getSource().equals(addButton)) {
      // A subclass can veto the add; nothing moves and the buttons stay as they are.
      if (addImpossible()) {
	return;
      }//end if add impossible
      
      rightPaneAddObjects(leftPaneGetSelectedObjects());
      leftPaneDisableObjects();
      resetButtonsForSingleSelectionMode();

    } else if (ae.getSource().equals(removeButton)) {
      // The right selection is read twice, once to re-enable the objects on the left and once to
      // remove them, so both calls must come before anything clears that selection.
      leftPaneEnableObjects(rightPaneGetSelectedObjects());
      rightPaneRemoveObjects(rightPaneGetSelectedObjects());
      resetButtonsForSingleSelectionMode();


    } else if (ae.getSource().equals(addAllButton)) {
      rightPaneAddObjects(leftPaneGetAllObjects());
      leftPaneDisableObjects(leftPaneGetAllObjects());
    } else if (ae.getSource().equals(removeAllButton)) {
      leftPaneEnableObjects(rightPaneGetAllObjects());
      rightPaneRemoveObjects(rightPaneGetAllObjects());
    }
  }
  
  /**
     MouseListener over left/right component implementation.
     Simulate double click on buttons.
  */
  public void mouseClicked(MouseEvent me)
  {
    // A double click moves the selection in the same way as the add and remove buttons. On a
    // disabled pane the click only clears the selection it caused.
    if (me.getClickCount() == 2)
      {
	if (me.getSource().equals(leftPane))
	  {
	    if (addImpossible()) {
	      return;
	    }		
	    if (! leftPane.isEnabled())
              {
		//force the 'selection' back off again
		leftPaneClearSelection();
		return;
              }
	    rightPaneAddObjects(leftPaneGetSelectedObjects());
	    leftPaneDisableObjects();
	  }
	else
	  {
	    if (me.getSource().equals(rightPane))
              {
		leftPaneEnableObjects(rightPaneGetSelectedObjects());
		rightPaneRemoveObjects(rightPaneGetSelectedObjects());
              }
	    // This test runs after the remove above, so a double click on the disabled right pane can
	    // still move objects before the selection is cleared.
	    if (! rightPane.isEnabled())
              {
		//force the 'selection' back off again
		rightPaneClearSelection();
		return;
              }
	  }
      }
    else
      {
	if (me.getSource().equals(leftPane))
	  {
	    if (! leftPane.isEnabled())
              {
		leftPaneClearSelection();
		return;
              }
          }
	else
	  {
	    if (me.getSource().equals(rightPane))
	      {
		if (! rightPane.isEnabled())
		  {
		    rightPaneClearSelection();
		    return;
		  }
	      }
	  }
      }
  }
  
  
  /**
      Set left pane title.
  */
  
  public void setLeftPaneTitle(String leftPaneTitle)
  {
    this.leftPaneTitle = leftPaneTitle;
    lblLeftPaneTitle.setText(this.leftPaneTitle);
    //associate the label with its component
    lblLeftPaneTitle.setLabelFor(leftPane);
  }
  
  /**
      Set right pane title.
  */
  
  public void setRightPaneTitle(String rightPaneTitle)
  {
    this.rightPaneTitle = rightPaneTitle;
    lblRightPaneTitle.setText(this.rightPaneTitle);
    //associate the label with its component
    lblRightPaneTitle.setLabelFor(rightPane);
  }
  
  /**
      Get left pane title.
  */
  
  public String getLeftPaneTitle()
  {
    return leftPaneTitle;
  }
  
  /**
      Get right pane title.
  */
  
  public String getRightPaneTitle()
  {
    return rightPaneTitle;
  }
  
  //METHODS PRESENTING INTERFACE TO JCOMPONENTS
  
  protected boolean addImpossible()
  {return false;}
  
  /**
      Set a single selection mode on the employed JComponent.
  */
  
  protected void leftPaneSetSingleSelectionMode()
  {}
  
  /**
      Clear selection on the left employed JComponent.
  */
  
  protected void leftPaneClearSelection()
  {}
  
  /**
     Enable objects contained in the given vector on the employed JComponent.
  */
  
  protected void leftPaneEnableObjects(Vector objects)
  {}
  
  /**
     Disable the selected objects contained in the left employed JComponent.
  */
  
  protected void leftPaneDisableObjects()
  {}
  
  /**
     Disable objects contained in the given vector in the left employed JComponent.
  */
  
  protected void leftPaneDisableObjects(Vector objects)
  {}
  
  /**
     Return a vector of selected objects from the left employed JComponent.
  */
  
  protected abstract Vector leftPaneGetSelectedObjects();
  
  /**
     Return a vector of all objects from the left employed JComponent.
  */
  
  protected abstract Vector leftPaneGetAllObjects();
  
  /**
     Return a vector of selected objects from the right employed JComponent.
  */
  
  protected abstract Vector rightPaneGetSelectedObjects();
  
  /**
     Return a vector of all objects from the right employed JComponent.
  */
  
  protected abstract Vector rightPaneGetAllObjects();
  
  /**
     Add objects referenced by given vector into the right employed JComponent.
  */
  
  protected abstract void rightPaneAddObjects(Vector objects);
  
  /**
     Remove objects contained in the given vector from the right JComponent.
  */
  
  protected void rightPaneRemoveObjects(Vector objects)
  {}
  
  /**
      Clear selection on the right employed JComponent.
  */
  
  protected void rightPaneClearSelection()
  {}
  
  
    /**
       Enable/disable all elements.
    */
    
    public void setEnabled(boolean ___enable)
    {
	// Like enableAll(), this keeps the "all" buttons disabled in single selection mode, but it
	// leaves both lists' contents where they are.
	super.setEnabled(___enable);
	addButton.setEnabled(___enable);
	if (!singleSel)
	  {
	    addAllButton.setEnabled(___enable);
	    removeAllButton.setEnabled(___enable);
	  }
	removeButton.setEnabled(___enable);
	if (sp1 != null) sp1.setEnabled(___enable);
	if (sp2 != null) sp2.setEnabled(___enable);
	if ((leftPane) != null) leftPane.setEnabled(___enable);
	if ((rightPane) != null) rightPane.setEnabled(___enable);
	lblRightPaneTitle.setEnabled(___enable);
	lblLeftPaneTitle.setEnabled(___enable);
    }
    
    /*
     * return the buttons to the proper state for single selection mode
     */
    public void resetButtonsForSingleSelectionMode() {
      // Add and remove alternate: once addImpossible() reports the right side is taken, only
      // remove is offered.
      if (singleSel) {
	if (addImpossible()) {
	  addButton.setEnabled(false);
	  removeButton.setEnabled(true);
	  
	} else {
	  addButton.setEnabled(true);
	  removeButton.setEnabled(false);
	  
	}
	
      }//end if singleSel
      
    }

}
