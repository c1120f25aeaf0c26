package vrts.onegui.vm.widgets;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Hashtable;

import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.event.DocumentListener;

import vrts.common.ui.VLabel;
import vrts.common.ui.VPanel;
import vrts.onegui.util.VoBug;
import vrts.onegui.util.VoSystemUtil;
import vrts.onegui.vm.dialogs.VDialog;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.util.VCleanup;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.util.VGuiUtil;
import vrts.util.resource.VLocalizedResource;

/**
 * This class provides high-level GridBagConstraints manipulation for all
 * containers.
 */
public class VContentPanel extends VPanel implements KeyListener, VCleanup {

    private static final long serialVersionUID = 1L;

    private GridBagLayout bagLayout = null;
    protected GridBagConstraints gbc = null;

    private static int minLeftCaptionInset = 2;
    private static Insets emptyLeftCaptionInsets = 
        new Insets (0, minLeftCaptionInset, 0, 0);
	
    private static VoSystemUtil systemObj = null;
    private static int uistyle;

    public VContentPanel() {
        super();
        bagLayout = new GridBagLayout();
        gbc = new GridBagConstraints();
        super.setLayout(bagLayout);
        // The system util is fetched once and shared by all instances, but uistyle is reread on
        // every construction and so holds the latest value for all panels.
        if (systemObj == null)
            systemObj = VoSystemUtil.getSystemUtil();
        uistyle = systemObj.getUIStyle();

        // The panel listens to its own keys so that Enter can trigger the dialog's default button.
        addKeyListener(this);
    }

    /**
     * A VContentPanel uses the default GridBagLayout instance.  Using the
     * default constraints for GridBagConstraints should be avoided.  Instead,
     * the clearConstraints() method should be called to reset the constraints
     * before calling placeComponent().<br> <br>
     * A GridBagLayout passed in replaces the internal one; any other layout
     * manager is installed with a warning, and the placement helpers no
     * longer apply to it.
     *
     * @param manager for gridbag constraint placement
     */
    public void setLayout(LayoutManager manager) {
        // Replacing the GridBagLayout also replaces the object the placement helpers write to; the
        // constraints already registered with the old layout are lost.
        if (manager instanceof GridBagLayout) {
            this.bagLayout = (GridBagLayout)manager;
            super.setLayout(this.bagLayout);
            VoBug.warn ("No need to override layout with a GridBagLayout");
        } else {
            VoBug.warn ("VContentPanel layout is no longer a GridBagLayout");
            // After this the bagLayout field still points at the old GridBagLayout, so the helpers
            // register constraints with a layout that no longer arranges this panel.
            super.setLayout(manager);
        }
    }
	
    /**
     * Sets the border of this container to VGuiGlobals.dialogInsets
     */
    public void useDialogBorder() {
        setBorder(new EmptyBorder(VGuiGlobals.dialogInsets));
    } 
	
    /**
     * Sets the border of this container to VGuiGlobals.emptyInsets
     */
    public void useEmptyBorder() {
        setBorder(new EmptyBorder(VGuiGlobals.emptyInsets));
    } 
	
    /**
     * Reset the constraint state to default values. This method should be
     * called after VContentPanel has been constructed.
     */
    public void clearConstraints() {
        VGuiUtil.clearGridBagConstraints (this.gbc);
    }
	
    /**
     * Set the vertical pad for gbc
     */
    public void setVerticalPad(int ipady) {
        this.gbc.ipady = ipady;
    }
	
    /**
     * Set the horizontal pad for gbc
     */
    public void setHorizontalPad(int ipadx) {
        this.gbc.ipadx = ipadx;
    }
	
    /**
     * Set the containers column widths
     * @param columnWidths which specify the total widths of each column
     */
    protected void setColumnWidths(int[] columnWidths) {
        // The array is kept by reference, so changing it afterwards changes the layout on the next
        // validation.
        this.bagLayout.columnWidths = columnWidths;
    }
	
    /**
     * Set the containers row heights
     * @param rowHeights which specify the total heights of each row
     */
    protected void setRowHeights(int[] rowHeights) {
        this.bagLayout.rowHeights = rowHeights;
    }
	
    /**
     * Set the containers column weights
     * @param columnWeights which specify the relative weight of each column
     */
    protected void setColumnWeights(double[] columnWeights) {
        this.bagLayout.columnWeights = columnWeights;
    }
	
    /**
     * Set the containers row weights
     * @param rowWeights which specify the relative weight of each row
     */
    protected void setRowWeights(double[] rowWeights) {
        this.bagLayout.rowWeights = rowWeights;
    }
	
    /**
     * Allows user access to the private GridBagConstraints object
     *
     * @return GridBagConstraints
     */
    public GridBagConstraints getGridBagConstraints() {
        return this.gbc;
    }
	

    /**
     *	Allows user to set the private GridBagConstraints object
     */
    public void setGridBagConstraints(GridBagConstraints constraint) {
        // Replaces the shared constraints object itself, so the caller's instance is mutated by
        // every later placement helper; a null argument makes the null-checked helpers return
        // null.
        this.gbc = constraint;
    }
	
    /**
     * Place a GridBagConstraints object user has created up his own
     * constraints object.
     *
     * @param component is the Component to be constrained
     * @param constraint is the user defined GridBagConstraints object
     */
    public void setConstraints
        (Component component, GridBagConstraints constraint) {
        this.bagLayout.setConstraints(component, constraint);
    }
	
    /**
     * Set the clients GridBagConstraints.  This method allows the creation of
     * a GridBagConstraints which can be initialized, and then set to be used.
     *
     * @param constraint is the user defined GridBagConstraints object
     */
    public void setConstraints(GridBagConstraints constraint) {
        // Copies values into the existing gbc, so the caller's object stays independent of later
        // placements.
        VGuiUtil.copyGridBagConstraints (constraint, this.gbc);
    }
	
    /**
     * Set all the clients GridBagConstraints
     *
     * @param gridx specifies the gridx row number
     * @param gridy specifies the gridy column number
     * @param gridwidth specifies the number of columns to span
     * @param gridheight specifies the number of rows to span
     * @param weightx specifies the relative widths between components
     * @param weighty specifies the relative heights between components
     * @param anchor specifies the alignment of placed objects
     * @param fill specifies vertical and horizontal resize policy
     * @param insets specifies the left, right, top, bottom padding
     * @param ipadx specifies the horizontal pad
     * @param ipady specifies the vertical pad
     */
    public void setConstraints
        (int gridx, int gridy, int gridwidth, int gridheight, double weightx, 
         double weighty, int anchor, int fill, Insets insets, int ipadx, 
         int ipady) {
        this.gbc.gridx = gridx;
        this.gbc.gridy = gridy;
        this.gbc.gridwidth = gridwidth;
        this.gbc.gridheight = gridheight;
        this.gbc.weightx = weightx;
        this.gbc.weighty = weighty;
        this.gbc.anchor = anchor;
        this.gbc.fill = fill;
        // The Insets object is stored by reference, not copied.
        this.gbc.insets = insets;
        this.gbc.ipadx = ipadx;
        this.gbc.ipady = ipady;
    }
	

    /**
     * Set the clients GridBagConstraints fill policy.
     *
     * @param fill specifies vertical and horizontal resize policy
     */
    public void setFillConstraints (int fill) {
        this.gbc.fill = fill;
    }
	

    /**
     * Set the clients GridBagConstraints insets.
     *
     * @param insets specifies the left, right, top, bottom padding
     */
    public void setInsetConstraints (Insets insets) {
        this.gbc.insets = insets;
    }
	
    /**
     * Set the clients GridBagConstraints positional grid.
     *
     * @param gridx specifies the gridx row number
     * @param gridy specifies the gridy column number
     */
    public void setGridConstraints(int gridx, int gridy) {
        this.gbc.gridx = gridx;
        this.gbc.gridy = gridy;
    }

    /**
     * Set the clients GridBagConstraints gridx position
     *
     * @param gridx specifies the gridx row number
     */
    public void setGridx(int gridx) {
        this.gbc.gridx = gridx;
    }
    
    /**
     * Set the clients GridBagConstraints gridy position
     *
     * @param gridy specifies the gridy column number
     */
    public void setGridy(int gridy) {
        this.gbc.gridy = gridy;
    }

    /**
     * Set the clients GridBagConstraints weight settings.
     *
     * @param weightx specifies the relative widths between components
     * @param weighty specifies the relative heights between components
     */
    public void setWeightConstraints(double weightx, double weighty) {
        this.gbc.weightx = weightx;
        this.gbc.weighty = weighty;
    }
	
    /**
     * Set the clients GridBagConstraints size settings
     *
     * @param gridwidth specifies the number of columns to span
     * @param gridheight specifies the number of rows to span
     */
    public void setSizeConstraints(int gridwidth, int gridheight) {
        this.gbc.gridwidth = gridwidth;
        this.gbc.gridheight = gridheight;
    }	

    /**
     * Set the clients GridBagConstraints horizontal grid size.
     *
     * @param gridwidth specifies the number of columns to span
     */
    public void setGridwidth(int gridwidth) {
        this.gbc.gridwidth = gridwidth;
    }

    /**
     * Set the clients GridBagConstraints vertical grid size.
     *
     * @param gridheight specifies the number of rows to span
     */
    public void setGridHeight(int gridheight) {
        this.gbc.gridheight = gridheight;
    }
	
    /**
     * Set the clients GridBagConstraints anchor alignment.
     *
     * @param anchor specifies the alignment of placed objects
     */
    public void setAnchorConstraints(int anchor) {
        this.gbc.anchor = anchor;
    }

    /**
     * Set the clients padding constraints.
     *
     * @param ipadx specifies the horizontal pad
     * @param ipady specifies the vertical pad
     */
    public void setPadConstraints(int ipadx, int ipady) {
        this.gbc.ipadx = ipadx;
        this.gbc.ipady = ipady;
    }

    /**
     * Swing: Adds the specified component to this container using the layout
     * constraint object.
     *
     * @see addImpl protected method
     * @return	The component param passed in
     */
    public Component add(Component component) {
        this.processComponent (component);
        // GridBagLayout.setConstraints stores a clone, so the shared gbc can be mutated for the
        // next component without disturbing this one.
        this.bagLayout.setConstraints(component, this.gbc);
        return super.add(component);
    }

    /**
     * Swing: Adds the specified component to this container using the layout
     * constraint object.
     *
     * @see addImpl protected method
     */
    public void add(Component component, Object object) {
        // This path does not use gbc; the given object, if any, becomes the component's
        // constraints.
        this.processComponent (component);
        super.add(component, object);
    }
	
    public void enableCaption
        (VLabel label, VoTextField textField, boolean enabled) {
        label.setEnabled (enabled);
        textField.setEnabled (enabled);
        textField.setEditable (enabled);
    }
	
    public void enableButton (VButton button, boolean enabled) {
        button.setEnabled (enabled);
    }
	
    public void enableCaptionAndButton
        (VLabel label, JTextField textField, VButton button, boolean enabled) {
        label.setEnabled (enabled);
        textField.setEnabled (enabled);
        textField.setEditable (enabled);
        button.setEnabled (enabled);
    }
	
    public void enableLabelAndChoice
        (VLabel label, VoComboBox box, boolean enabled) {
        label.setEnabled (enabled);
        box.setEnabled (enabled);
    }
	
    /**
     * Place a VLabel at the client's GridBagConstraints position, with
     * centered label text and a CENTER anchor.
     *
     * @param text is the label text
     * @param gridx is the label's grid position
     * @param gridy is the label's grid row position
     * @param gridwidth is the column width
     */
    public VLabel placeLabel
        (String text, int gridx, int gridy, int gridwidth) {
        // Returns null only if gbc was set to null through setGridBagConstraints; bagLayout is
        // never null after construction.
        if (this.bagLayout == null || this.gbc == null)
            return null;
		
        // Centered text, centered anchor
        return addLabel (text, gridx, gridy, gridwidth, VLabel.CENTER, 
                         GridBagConstraints.CENTER, null);
    }

    /**
     * Place a VLabel at the client's GridBagConstraints position.
     *
     * @param text is the label text
     * @param gridx is the label's grid position
     * @param gridy is the label's grid row position
     * @param gridwidth is the column width
     * @param labelAlignment specifies the label horizontal alignment
     */
    public VLabel placeLabel (String text, int gridx, int gridy, 
                              int gridwidth, int labelAlignment) {
        if (this.bagLayout == null || this.gbc == null)
            return null;

        // Any alignment other than CENTER or RIGHT, including LEFT, anchors the label WEST.
        int anchor = GridBagConstraints.WEST;

        if (labelAlignment == VLabel.CENTER) {
            anchor = GridBagConstraints.CENTER;
        } else if (labelAlignment == VLabel.RIGHT) {
            anchor = GridBagConstraints.EAST;
        }

        return addLabel (text, gridx, gridy, gridwidth, 
                         labelAlignment, anchor, null);
    }
	
    /**
     * Place a VLabel at the client's GridBagConstraints position
     *
     * @param text is the label text
     * @param gridx is the label's grid row position
     * @param gridy is the label's grid column position
     * @param gridwidth is the column width
     * @param labelAlignment specifies the label horizontal alignment
     * @param anchor specifies the anchor placement of VLabel
     */
    public VLabel placeLabel (String text, int gridx, int gridy, int gridwidth,
                              int labelAlignment, int anchor) {
        if (this.bagLayout == null || this.gbc == null)
            return null;
		
        return addLabel (text, gridx, gridy, gridwidth, labelAlignment, anchor,
			 null);
    }
	
    /**
     * Place a VButton and specify the buttons horizontal and vertical
     * alignment
     *
     * @param text is the label text
     * @param gridx
     * @param gridy
     * @param anchor
     * @param gridwidth the buttons grid span
     */
    public VButton placeButton (String text, int gridx, int gridy, int anchor,
								int gridwidth) {
        if (this.bagLayout == null || this.gbc == null)
            return null;
		
        return addButton (text, gridx, gridy, anchor, gridwidth);
    }
	
    /**
     * Place a component using a VLabel as the caption. Same as
     * placeComponentCaption.
     *
     * @param text is the VLabel text
     * @param component is the component to place in the container
     * @param gridx
     * @param gridy
     * @param labelGridwidth is the VLabel grid span
     * @param componentGridwidth is the components grid span
     * @param insets is the padding for the label and component
     */
    public Component placeLabelAndComponent (String text, Component component,
			   int gridx, int gridy, int labelGridwidth, int componentGridwidth,
					     Insets insets) {
        return this.placeComponentCaption (text, component, gridx, gridy, 
				      labelGridwidth, componentGridwidth, insets);
    }
	
    /**
     * Place a component using a VLabel as the caption.  Positioning variables
     * grid[xy] are specified as relative to the contentPanel's GridBag layout.
     *
     * @param text is the VLabel text
     * @param component is the component to place in the container
     * @param gridx grid column position
     * @param gridy grid row position
     * @param labelGridwidth is the VLabel grid span
     * @param componentGridwidth is the components grid span
     * @param insets is the padding for the label and component
     */
    public Component placeComponentCaption(String text, Component component, 
		int gridx, int gridy, int labelGridwidth, int componentGridwidth, 
		Insets insets ) {
        if (this.bagLayout == null || this.gbc == null)
            return null;

        if (insets == null)
            insets = VGuiGlobals.emptyInsets;

        // The label keeps the caller's left, top and bottom insets but gets no right inset; the
        // gap to the component comes from the component's left inset.
        VLabel label = addLabel (text, gridx, gridy, labelGridwidth, VLabel.LEFT,
                     GridBagConstraints.WEST, 
                     new Insets (insets.top, insets.left, insets.bottom, 0));

        // Now set the component's Insets
        Insets ins = new Insets(insets.top, 
                    minLeftCaptionInset, insets.bottom, insets.right);

        // The constraints are cleared before the component so that settings left by addLabel and
        // earlier calls are not inherited.
        VGuiUtil.clearGridBagConstraints (this.gbc);
        this.gbc.anchor = GridBagConstraints.WEST;
        this.gbc.gridwidth = componentGridwidth;
        this.gbc.gridy = gridy;
        // The component sits in the first column after the label's span.
        this.gbc.gridx = gridx + labelGridwidth;
        this.gbc.insets = ins;

        this.placeComponent (component, this.gbc);

        // Links the label to the component for accessibility and mnemonics; it runs after
        // placement because the component must already be added.
        label.setLabelFor (component);

        return component;
    }

    /**
     * Place a component using a VLabel as the caption. Same as
     * placeComponentCaption.
     *
     * @param text is the VLabel text
     * @param component is the component to place in the container
     * @param gridx
     * @param gridy
     * @param labelGridwidth is the VLabel grid span
     * @param componentGridwidth is the components grid span
     */
    public Component placeLabelAndComponent (String text, Component component,
					     int gridx, int gridy,
					     int labelGridwidth, 
					     int componentGridwidth) {
        return this.placeComponentCaption (text, component, gridx, gridy, 
					   labelGridwidth, componentGridwidth);
    }
	
    /**
     * Place a component using a VLabel as the caption
     *
     * @param text is the VLabel text
     * @param component is the component to place in the container
     * @param gridx
     * @param gridy
     * @param labelGridwidth is the VLabel grid span
     * @param componentGridwidth is the components grid span
     */
    public Component placeComponentCaption(String text, Component component,
		int gridx, int gridy, int labelGridwidth, int componentGridwidth) {
        return this.placeComponentCaption (text, component, gridx, gridy,
				    labelGridwidth, componentGridwidth, 
				    VGuiGlobals.emptyInsets);
    }
	
    /**
     * Place a component using a VLabel as the caption. Same as
     * placeComponentCaption.
     *
     * @param label is a VLabel
     * @param component is the component to place in the container
     * @param gridx
     * @param gridy
     * @param labelGridwidth is the VLabel grid span
     * @param componentGridwidth is the components grid span
     * @param insets is the padding for the label and component
     */
    public Component placeLabelAndComponent (VLabel label, Component component,
		    int gridx, int gridy, int labelGridwidth, int componentGridwidth,
					     Insets insets) {
        return this.placeComponentCaption (label, component, gridx, gridy, 
				labelGridwidth, componentGridwidth, insets);
    }
	
    /**
     * @param label is a VLabel
     * @param component is the component to place in the container
     * @param gridx grid column position
     * @param gridy grid row position
     * @param labelGridwidth is the VLabel grid span
     * @param componentGridwidth is the components grid span
     * @param insets is the padding for the label and component
     */
    public Component placeComponentCaption
        (VLabel label, Component component, int gridx, int gridy, 
         int labelGridwidth, int componentGridwidth, Insets insets) {
        if (this.bagLayout == null || this.gbc == null) {
            return null;
        }

        if (insets == null)
            insets = VGuiGlobals.emptyInsets;

        // The label keeps the caller's left, top and bottom insets but gets no right inset; the
        // gap to the component comes from the component's left inset.
        label = addLabel (label, gridx, gridy, labelGridwidth, 
                          GridBagConstraints.WEST, new Insets (insets.top, 
                          insets.left, insets.bottom, 0));

        // Now set the component's Insets
        Insets ins = new Insets 
            (insets.top, minLeftCaptionInset, insets.bottom, insets.right);

        // The constraints are cleared before the component so that settings left by addLabel are
        // not inherited.
        VGuiUtil.clearGridBagConstraints (this.gbc);
        this.gbc.anchor = GridBagConstraints.WEST;
        this.gbc.gridwidth = componentGridwidth;
        this.gbc.gridy = gridy;
        // The component sits in the first column after the label's span.
        this.gbc.gridx = gridx + labelGridwidth;
        this.gbc.insets = ins;

        this.placeComponent (component, this.gbc);

        label.setLabelFor (component);

        return component;
    }

    /**
     * Place a component using a VLabel as the caption. Same as
     * placeComponentCaption.
     *
     * @param label is a VLabel
     * @param component is the component to place in the container
     * @param gridx
     * @param gridy
     * @param labelGridwidth is the VLabel grid span
     * @param componentGridwidth is the component grid span
     */
    public Component placeLabelAndComponent (VLabel label, Component component,
                                             int gridx, int gridy, 
                                             int labelGridwidth, 
                                             int componentGridwidth) {
        return this.placeComponentCaption (label, component, gridx, gridy, 
					   labelGridwidth, componentGridwidth);
    }
	
    /**
     * Place a component using a VLabel as the caption
     *
     * @param label is a VLabel
     * @param component is the component to place in the container
     * @param gridx
     * @param gridy
     * @param labelGridwidth is the VLabel grid span
     * @param componentGridwidth is the component grid span
     */
    public Component placeComponentCaption
        (VLabel label, Component component, int gridx, int gridy,
         int labelGridwidth, int componentGridwidth) {
        // Delegates through placeLabelAndComponent, which in turn calls the seven-argument
        // placeComponentCaption with empty insets.
        return this.placeLabelAndComponent (label, component, gridx, gridy, 
				    labelGridwidth, componentGridwidth, 
				    VGuiGlobals.emptyInsets);
    }
	
	
    /**
     * Place a VTextField using caption text
     *
     * @param labelText is the VLabel text
     * @param tf is the component to place in the container
     * @param gridx
     * @param gridy
     * @param labelGridwidth is the VLabel grid span
     * @param fieldGridwidth is the VTextField grid span
     */
    public VoTextField placeCaption
        (String labelText, VoTextField tf, int gridx, int gridy,
         int labelGridwidth, int fieldGridwidth) {

        addLabel (labelText, gridx, gridy, labelGridwidth, VLabel.LEFT,
                  GridBagConstraints.WEST, null);

        // The field column is taken by RELATIVE placement after the label, not from gridx.
        addTextFieldCaption (tf, gridy, fieldGridwidth,
                             GridBagConstraints.WEST, emptyLeftCaptionInsets);

        return tf;
    }	

    public VoTextField placeCaption (String labelText, VoTextField tf,
                                     int gridx, int gridy) {
        addLabel (labelText, gridx, gridy, 1, VLabel.LEFT,
                  GridBagConstraints.WEST, null);

        addTextFieldCaption (tf, gridy, 1, GridBagConstraints.WEST,
                             emptyLeftCaptionInsets);

        return tf;

    }

    /**
     * Place a VTextField using a VLabel
     *
     * @param label is the VLabel component to place in the container
     * @param tf is the textField component to place in the container
     * @param gridx
     * @param gridy
     * @param labelGridwidth is the VLabel grid span
     * @param fieldGridwidth is the VTextField grid span
     */
    public VoTextField placeCaption (VLabel label, VoTextField tf, 
                                     int gridx, int gridy, 
                                     int labelGridwidth, int fieldGridwidth) {
        addLabel (label, gridx, gridy, labelGridwidth, 
                  GridBagConstraints.WEST, null);

        addTextFieldCaption (tf, gridy, fieldGridwidth, 
                             GridBagConstraints.WEST, emptyLeftCaptionInsets);

        return tf;
    }

    public VoTextField placeCaption (VLabel label, VoTextField tf,
                                     int gridx, int gridy) {
        addLabel (label, gridx, gridy, 1, GridBagConstraints.WEST, null);
        addTextFieldCaption (tf, gridy, 1, GridBagConstraints.WEST, 
                             emptyLeftCaptionInsets);

        return tf;
    }
    
    /**
     * Place a VTextField using caption text
     *
     * @param labelText is the VLabel text
     * @param gridx
     * @param gridy
     * @param labelGridwidth is the VLabel grid span
     * @param fieldGridwidth is the VTextField grid span
     * @param columns is the VTextField number of columns
     * @param fieldText is the VTextField text
     * @param insets is a padding of the VTextField relative to the VLabel
     */
    public VoTextField placeCaption(String labelText, int gridx, int gridy,
			    int labelGridwidth, int fieldGridwidth, int columns,
				    String fieldText, Insets insets) {
        if (this.bagLayout == null || this.gbc == null)
            return null;
		
        // A null field text becomes empty so the text field constructor always receives a string.
        if (fieldText == null)
            fieldText = "";
		
        // With null insets both the label and the field use empty insets; the 2 pixel caption gap
        // applies only when insets are given.
        Insets ins = VGuiGlobals.emptyInsets;
		
        // Add the label with no right inset
        if (insets != null) {
            // Example: insets (4,10,4,7) give the label (4,10,4,0) and the field (4,2,4,7).
            ins = new Insets (insets.top, insets.left, insets.bottom, 0);
        }
        this.addLabel
            (labelText, gridx, gridy, labelGridwidth, 
             VLabel.LEFT, GridBagConstraints.WEST, ins);
		
        if (insets != null)
            ins = new Insets (insets.top, minLeftCaptionInset, 
                              insets.bottom, insets.right);
		
        // Add the text field itself
        VoTextField field = 
            this.addTextFieldCaption
            (gridy, fieldGridwidth, GridBagConstraints.WEST, 
             columns, fieldText, ins);
		
        return field;
    }
	
    /**
     * Place a VoTextField using a VLabel
     *
     * @param label is the VLabel component to place in the container
     * @param gridx
     * @param gridy
     * @param labelGridwidth is the VLabel grid span
     * @param fieldGridwidth is the VTextField grid span
     * @param columns is the VTextField number of columns
     * @param text is the VTextField text
     * @param insets is a padding of the VTextField relative to the VLabel
     */	
    public VoTextField placeCaption(VLabel label, int gridx, int gridy,
                                    int labelGridwidth, int fieldGridwidth, 
                                    int columns, String text, Insets insets) {
        if (this.bagLayout == null || this.gbc == null)
            return null;

        // A null text becomes empty so the text field constructor always receives a string.
        if (text == null)
            text = "";
	
        Insets ins = VGuiGlobals.emptyInsets;
	
        if (insets != null)
            ins = new Insets (insets.top, insets.left, insets.bottom, 0);
	
        label = this.addLabel
            (label, gridx, gridy, labelGridwidth, 
             GridBagConstraints.WEST, ins);
	
        if (insets != null)
            ins = new Insets (insets.top, minLeftCaptionInset, 
                              insets.bottom, insets.right);
	
        // Add the TextField that correlates with the label
        VoTextField field = this.addTextFieldCaption (gridy, fieldGridwidth, 
                             GridBagConstraints.WEST, columns, text, ins);
	
        return field;
    }

    /**
     * Place a VIntegerTextField using a VLabel
     *
     * @param label is the VLabel text
     * @param gridx
     * @param gridy
     * @param labelGridwidth is the VLabel grid span
     * @param fieldGridwidth is the VTextField grid span
     * @param columns is the VIntegerTextField number of columns
     * @param text is the VIntegerTextField text
     * @param insets is a padding of the VIntegerTextField relative to the
     * VLabel
     */
    public VIntegerTextField placeIntegerCaption
        (String label, int gridx, int gridy, int labelGridwidth, 
         int fieldGridwidth, int columns, String text, Insets insets) {
        if (this.bagLayout == null || this.gbc == null)
            return null;
		
        Insets ins = VGuiGlobals.emptyInsets;
		
        // Add the label with no right inset
        if (insets != null)
            ins = new Insets (insets.top, insets.left, insets.bottom, 0);
        VLabel vlabel 
            = this.addLabel 
            (label, gridx, gridy, labelGridwidth, VLabel.LEFT, 
             GridBagConstraints.WEST, ins);
	
        if (insets != null)
            ins = new Insets (insets.top, minLeftCaptionInset, 
                              insets.bottom, insets.right);
	
        // Add the text field itself
        VIntegerTextField vtf = this.addVIntegerTextFieldCaption
            (gridy, fieldGridwidth, GridBagConstraints.WEST, columns, 
             text, ins);
        vlabel.setLabelFor (vtf);
	
        return vtf;
    }

    /**
     * Place a VIntegerTextField using a VLabel
     *
     * @param label is the VLabel component to place in the container
     * @param gridx
     * @param gridy
     * @param labelGridwidth is the VLabel grid span
     * @param fieldGridwidth is the VoTextField grid span
     * @param columns is the VIntegerTextField number of columns
     * @param text is the VIntegerTextField text
     * @param insets is a padding of the VIntegerTextField relative to the
     * VLabel
     */
    public VIntegerTextField placeIntegerCaption
        (VLabel label, int gridx, int gridy, int labelGridwidth, 
         int fieldGridwidth, int columns, String text, Insets insets) {
        if (this.bagLayout == null || this.gbc == null)
            return null;
	
        Insets ins = VGuiGlobals.emptyInsets;
	
        // Add the label with no right inset
        if (insets != null)
            ins = new Insets (insets.top, insets.left, insets.bottom, 0);
        label = this.addLabel
            (label, gridx, gridy, labelGridwidth, 
             GridBagConstraints.WEST, ins);
	
        if (insets != null)
            ins = new Insets (insets.top, minLeftCaptionInset, 
                              insets.bottom, insets.right);
	
        // Add the text field itself
        VIntegerTextField field = this.addVIntegerTextFieldCaption
            (gridy, fieldGridwidth, GridBagConstraints.WEST, 
             columns, text, ins);
        label.setLabelFor(field);
	
        return field;
    }

    /**
     * Place a VFloatTextField using a VLabel
     *
     * @param label is the VLabel text
     * @param gridx
     * @param gridy
     * @param labelGridwidth is the VLabel grid span
     * @param fieldGridwidth is the VFloatTextField grid span
     * @param columns is the VFloatTextField number of columns
     * @param text is the VFloatTextField text
     * @param insets is a padding of the VFloatTextField relative to the
     * VLabel
     */
    public VFloatTextField placeFloatCaption
        (String label, int gridx, int gridy, int labelGridwidth, 
         int fieldGridwidth, int columns, String text, Insets insets) {
        if (this.bagLayout == null || this.gbc == null)
            return null;
		
        Insets ins = VGuiGlobals.emptyInsets;
		
        // Add the label with no right inset
        if (insets != null)
            ins = new Insets (insets.top, insets.left, insets.bottom, 0);
        VLabel vl = this.addLabel
            (label, gridx, gridy, labelGridwidth, VLabel.LEFT, 
             GridBagConstraints.WEST, ins);
	
        if (insets != null)
            ins = new Insets (insets.top, minLeftCaptionInset, 
                              insets.bottom, insets.right);
	
        // Add the text field itself
        VFloatTextField vftf = this.addVFloatTextFieldCaption
            (gridy, fieldGridwidth, GridBagConstraints.WEST, columns, 
             text, ins);
        vl.setLabelFor (vftf);
	
        return vftf;
    }

    /**
     * Place a VFloatTextField using a VLabel
     *
     * @param vl is the VLabel component to place in the container
     * @param gridx
     * @param gridy
     * @param labelGridwidth is the VLabel grid span
     * @param fieldGridwidth is the VFloatTextField grid span
     * @param columns is the VFloatTextField number of columns
     * @param text is the VFloatTextField text
     * @param insets is a padding of the VFloatTextField relative to the
     * VLabel
     */
    public VFloatTextField placeFloatCaption
        (VLabel vl, int gridx, int gridy, int labelGridwidth, 
         int fieldGridwidth, int columns, String text, Insets insets) {
        if (this.bagLayout == null || this.gbc == null)
            return null;
	
        Insets ins = VGuiGlobals.emptyInsets;
	
        // Add the label with no right inset
        if (insets != null)
            ins = new Insets(insets.top, insets.left, insets.bottom, 0);
        vl = this.addLabel(vl, gridx, gridy, labelGridwidth, 
                           GridBagConstraints.WEST, ins);
	
        if (insets != null)
            ins = new Insets(insets.top, minLeftCaptionInset, 
                             insets.bottom, insets.right);
	
        // Add the text field itself
        VFloatTextField vftf = this.addVFloatTextFieldCaption
            (gridy, fieldGridwidth, GridBagConstraints.WEST, columns, text,
             ins);
        vl.setLabelFor(vftf);
	
        return vftf;
    }

    /**
     * Place a VCombo Box with a VLabel 
     *
     * @param label is the VLabel  to place in the Panel
     * @param box is the VComboBox to place in the panel
     * @param gridx is the x position in the panel grid
     * @param gridy is the y position in the panel grid
     * @param insets is a padding of the VComboBox relative to the VLabel.
     */
    public VoComboBox placeComboBoxCaption(VLabel label, VoComboBox box,
					   int gridx, int gridy, Insets insets) {
        if (this.bagLayout == null || this.gbc == null)
	    return null;
	
        VoComboBox retval = this.addLabelAndComboBox
            (label, box, gridx, gridy, insets, GridBagConstraints.NONE);
	
        return retval;

    }

    /**
     * Places a VCombo Box with a VLabel 
     *
     * @param label is the VLabel  to place in the Panel
     * @param box is the VComboBox to place in the panel
     * @param gridx is the x position in the panel grid
     * @param gridy is the y position in the panel grid
     * @param insets is a padding of the VComboBox relative to the VLabel.
     * @param fill The value to assign to GridBagConstraints since that in turn
     * decides between a Horizontal, Vertical or Both fill and so on.
     */
    public VoComboBox placeComboBoxCaption (VLabel label, VoComboBox box, 
					    int gridx, int gridy, 
					    Insets insets, int fill) {
        if (this.bagLayout == null || this.gbc == null)
            return null;
	
        VoComboBox vcb = this.addLabelAndComboBox
            (label, box, gridx, gridy, insets, fill);
	
        return vcb;
    }
	
	
    public VSizeTextField placeSizeCaption
        (String text, int gridx, int gridy, int labelGridwidth, 
         int fieldGridwidth, int columns, String constraints, 
         int sizeConstraints) {
        if (this.bagLayout == null || this.gbc == null)
            return null;
		
        VLabel vl = this.addLabel
            (text, gridx, gridy, labelGridwidth, VLabel.LEFT, 
             GridBagConstraints.WEST, null);
		
        VSizeTextField vstf = this.addVSizeTextFieldCaption
            (gridy, fieldGridwidth, GridBagConstraints.WEST, columns,
             constraints, sizeConstraints);
        vl.setLabelFor (vstf);
	
        return vstf;
    }

    public Hashtable addSizeCaption(String text, int gridx, int gridy,
				    int labelGridwidth, int fieldGridwidth,
				    int columns, String constraints,
				    int sizeConstraints) {
        // The table is created before the null check, so on the early return it is discarded and
        // null is returned.
        Hashtable tbl = new Hashtable();
		
        if (this.bagLayout == null || this.gbc == null)
            return null;
		
        // Add a label to identify the TextField
        VLabel vl = this.addLabel
            (text, gridx, gridy, labelGridwidth, VLabel.LEFT, 
             GridBagConstraints.WEST, null);
		
        // Add the TextField that correlates with the label
        VSizeTextField vstf = this.addVSizeTextFieldCaption
            (gridy, fieldGridwidth, GridBagConstraints.WEST, columns,
             constraints, sizeConstraints);
		
        // The keys "Label" and "TextField" are how callers retrieve the pieces; renaming them
        // breaks lookups.
        tbl.put ("Label", vl);
        tbl.put ("TextField", vstf);
		
        return tbl;
    }	
	
    public VSizeTextField placeSizeCaption
        (VLabel label, int gridx, int gridy, int labelGridwidth, 
         int fieldGridwidth, int columns, String constraints, 
         Insets insets, int sizeConstraints) {
        if (this.bagLayout == null || this.gbc == null)
            return null;
		
        Insets ins = VGuiGlobals.emptyInsets;
		
        // Add the label with no right inset
        if (insets != null)
            ins = new Insets(insets.top, insets.left, insets.bottom, 0);
        label = this.addLabel
            (label, gridx, gridy, labelGridwidth, 
             GridBagConstraints.WEST, ins);
		
        if (insets != null)
            ins = new Insets(insets.top, minLeftCaptionInset, 
                             insets.bottom, insets.right);
		
        VSizeTextField vstf = this.addVSizeTextFieldCaption
            (gridy, fieldGridwidth, GridBagConstraints.WEST, columns,
             constraints, sizeConstraints, ins);
        label.setLabelFor(vstf);
	
        return vstf;
    }
	
    /**
     * Place a new VoSeparator using a GridBagLayout, with top and bottom
     * insets of 4
     *
     * @return VoSeparator
     */
    public VoSeparator placeSeparator () {
        // The default leaves 4 pixels of space above and below the separator.
        return this.placeSeparator(4, 4);
    }
	

    /**
     * Place a VoSeparator using a GridBagLayout
     *
     * @param sep is the VoSeparator to add
     * @param insetTop
     * @param insetBottom
     * @return VoSeparator
     */
    public VoSeparator placeSeparator
        (VoSeparator sep, int insetTop, int insetBottom) {
        // The constraints are cleared so the separator gets its full-row constraints without
        // weights or pads left over from earlier calls.
        VGuiUtil.clearGridBagConstraints (this.gbc);
        this.gbc.gridx = 0;
        // RELATIVE places the separator on the row after the last component added.
        this.gbc.gridy = GridBagConstraints.RELATIVE;
        this.gbc.insets = new Insets (insetTop, 0, insetBottom, 0);
        this.gbc.anchor = GridBagConstraints.NORTHEAST;
        // REMAINDER spans to the end of the row, and weightx 1.0 with HORIZONTAL fill stretches
        // the separator across the panel width.
        this.gbc.gridwidth = GridBagConstraints.REMAINDER;
        this.gbc.weightx = 1.0;
        this.gbc.fill = GridBagConstraints.HORIZONTAL;
        this.placeComponent (sep, this.gbc);
        return sep;
    }

    /**
     * Place a VoSeparator using a GridBagLayout
     *
     * @param sep is the VoSeparator to add
     * @param gridy is the y position in the panel grid
     * @param insetTop
     * @param insetBottom
     * @return VoSeparator
     */
    public VoSeparator placeSeparator
        (VoSeparator sep, int gridy, int insetTop, int insetBottom) {
        VGuiUtil.clearGridBagConstraints (this.gbc);
        this.gbc.gridx = 0;
        this.gbc.gridy = gridy;
        this.gbc.insets = new Insets (insetTop, 0, insetBottom, 0);
        this.gbc.anchor = GridBagConstraints.NORTHEAST;
        this.gbc.gridwidth = GridBagConstraints.REMAINDER;
        this.gbc.weightx = 1.0;
        this.gbc.fill = GridBagConstraints.HORIZONTAL;
        this.placeComponent (sep, this.gbc);
        return sep;
    }

    public VoSeparator placeSeparator (int insetTop, int insetBottom) {
		
        // A fresh local object is used here instead of the shared gbc, so fields such as ipadx,
        // ipady and weighty stay at GridBagConstraints defaults regardless of earlier calls.
        GridBagConstraints gbc = new GridBagConstraints();

        gbc.gridx = 0;
        gbc.gridy = GridBagConstraints.RELATIVE;
        gbc.insets = new Insets(insetTop, 0, insetBottom, 0);
        gbc.anchor = GridBagConstraints.NORTHEAST;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.weightx = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        VoSeparator vos = new VoSeparator();
        this.placeComponent (vos, gbc);
	
        return vos;
    }
	
	
    public Component placeComponent
        (Component component, GridBagConstraints gbc) {
        if (this.bagLayout == null)
            return null;
		
        // Copies the caller's constraints into the shared gbc rather than adopting the object, so
        // later edits to the caller's object do not affect this placement, and add(Component) then
        // registers a snapshot of gbc via GridBagLayout.setConstraints.
        VGuiUtil.copyGridBagConstraints (gbc, this.gbc);
        // Routes through the one-argument add, which applies this.gbc; calling the two-argument
        // add here would skip setConstraints on the layout.
        this.add (component);
	
        return component;
    }
	
    public Hashtable placeCaptionAndButton
        (String captionText, String buttonText, int gridx, int gridy, 
         int columns, String constraints, Insets insets) {
        return this.placeCaptionAndButton(captionText, buttonText, gridx, 
					  gridy, columns, constraints, insets, false);
    }

    /**
     * Place a VButton with a VoTextField caption
     *
     * @param captionText is the label text
     * @param buttonText is the button name
     * @param gridx
     * @param gridy
     * @param columns is VoTextField column widths
     * @param constraints specifies the constraints placed in the VoTextField
     * @param insets is the padding between the VoTextField and the buttons
     * horizontal and vertical space
     * @param fillTextField whether the VoTextField fills horizontally
     */
    public Hashtable placeCaptionAndButton(String captionText, 
                                           String buttonText, int gridx, 
                                           int gridy, int columns, 
                                           String constraints, 
                                           Insets insets, 
                                           boolean fillTextField) {
        if (this.bagLayout == null || this.gbc == null)
            return null;
		
        // A null constraints string becomes empty before it is passed to the VoTextField
        // constructor.
        if (constraints == null)
            constraints = "";
        VoTextField vtf = new VoTextField(constraints, columns);
        Hashtable tbl = null;
		
        // Passing fillTextField HORIZONTAL to the helper makes the text field stretch with weight
        // 1.0 while the button keeps its width.
        if (fillTextField)
            tbl = this.addCaptionAndButton
                (vtf, captionText, buttonText, gridx, gridy, insets, 0,
                 GridBagConstraints.HORIZONTAL);
        else
            tbl = this.addCaptionAndButton
                (vtf, captionText, buttonText, gridx, gridy, insets, 0);
	
        return tbl;
    }

    /**
     * Place a VButton with a VoTextField caption
     *
     * @param captionText is the label text
     * @param buttonText is the button name
     * @param gridx
     * @param gridy
     * @param columns is VoTextField column widths
     * @param constraints specifies the constraints placed in the VoTextField
     * @param space is extra top padding for the label and the
     * VoTextField/button panel
     * @param insets is the padding between the VoTextField and the buttons
     * horizontal and vertical space
     */
    public Hashtable placeCaptionAndButton(String captionText, String buttonText, 
					   int gridx, int gridy, int columns, 
					   String constraints, int space, 
					   Insets insets) {
        if (this.bagLayout == null || this.gbc == null)
            return null;
	
        if (constraints == null)
            constraints = "";
        VoTextField vtf = new VoTextField(constraints, columns);
        Hashtable tbl = this.addCaptionAndButton
            (vtf, captionText, buttonText, gridx, gridy, insets, space);
	
        return tbl;
    }

    private VoComboBox addLabelAndComboBox (VLabel vlabel, VoComboBox vcb,
                                            int gridx, int gridy, 
                                            Insets insets, int fill) {
        // With null insets both the label and the combo box use empty insets; otherwise the label
        // gets no right inset and the box a 2 pixel left inset.
        Insets insetsNew = VGuiGlobals.emptyInsets;

        // Alignment 1f right-aligns the label within its own bounds along the X axis.
        vlabel.setAlignmentX (1f);
        VGuiUtil.clearGridBagConstraints (this.gbc);
        this.gbc.gridx = gridx;
        this.gbc.gridy = gridy;
        this.gbc.gridwidth = 1;
        this.gbc.anchor = GridBagConstraints.WEST;

        // Add a label to identify the combo box
        if (insets != null)
            insetsNew = new Insets (insets.top, insets.left, insets.bottom, 0);
        this.gbc.insets = insetsNew;

        this.add (vlabel, this.gbc);

        this.gbc.gridx = gridx + 1;
        this.gbc.anchor = GridBagConstraints.WEST;
		
        if (insets != null)
            insetsNew = new Insets (insets.top, minLeftCaptionInset, 
                                    insets.bottom, insets.right);
        this.gbc.insets = insetsNew;
        // Fill is set only after the label is added, so the label always uses the cleared default
        // fill.
        this.gbc.fill = fill;
		
        this.add (vcb, this.gbc);
	
        vlabel.setLabelFor (vcb);

        return vcb;
    }

    /**
     * Place a VButton with a VSizeTextField caption
     *
     * @param captionText is the label text
     * @param buttonText is the button name
     * @param gridx
     * @param gridy
     * @param columns is VSizeTextField column widths
     * @param constraints specifies the constraints placed in the VSizeTextField
     * @param insets is the padding between the VSizeTextField and the buttons
     * horizontal and vertical space
     */
    public Hashtable placeSizeCaptionAndButton
        (String captionText, String buttonText, int gridx, int gridy, 
         int columns, String constraints, Insets insets, int sizeConstraints) {
        if (this.bagLayout == null || this.gbc == null)
            return null;
		
        if (constraints == null)
            constraints = "";
        VSizeTextField vstf = new VSizeTextField
            (constraints, columns, sizeConstraints);
        Hashtable tbl = this.addCaptionAndButton
            (vstf, captionText, buttonText, gridx, gridy, insets, 0);
		
        return tbl;
    }
	
    /**
     * Place a Check Box with no label
     * @param constraints is not used
     * @param gridx
     * @param gridy
     * @param gridwidth is the grid span
     */
    public VoCheckBox placeCheckBox
        (String constraints, boolean initialSetting, int gridx, int gridy,
         int gridwidth, int anchor, int fill) {
		
        VoCheckBox vcb = new VoCheckBox();
		
        // The constraints are not cleared first, so insets, weights and pads from the previous
        // placement also apply to this check box.
        this.gbc.gridx = gridx;
        this.gbc.gridy = gridy;
        this.gbc.gridwidth = gridwidth;
        this.gbc.anchor = anchor;
        this.gbc.fill = fill;
		
        vcb.setSelected(initialSetting);
		
        this.add(vcb, this.gbc);
	
        return vcb;
    }
	
    /**
     * Place a Check Box with a label
     * @param disabledText is not used
     * @param constraints is the CheckBox text
     * @param gridx
     * @param gridy
     * @param gridwidth is the grid span
     */
    public VoCheckBox placeCheckBox(String disabledText, String constraints, 
				    boolean initialSetting,
				    int gridx, int gridy, int gridwidth,
				    int anchor, int fill) {
        // The first string is passed on as the unused constraints argument; only the second
        // becomes the visible text.
        VoCheckBox vcb = placeCheckBox(disabledText, initialSetting, gridx, 
				       gridy, gridwidth, anchor, fill);
        vcb.setText(constraints);
		
        return vcb;
    }

    /**
     * Places a Radio Button with no label
     * @param constraints is not used
     * @param vbg is the radio button group to join
     * @param gridx
     * @param gridy
     * @param gridwidth is the grid span
     */
    public VoRadioButton placeRadioButton(String constraints, VButtonGroup vbg, 
					  boolean initialSetting, 
					  int gridx, int gridy, 
                                          int gridwidth, int anchor, int fill) {
        VoRadioButton vrb = new VoRadioButton();
	
        // The constraints are not cleared first, so insets, weights and pads from the previous
        // placement also apply to this radio button.
        this.gbc.gridx = gridx;
        this.gbc.gridy = gridy;
        this.gbc.gridwidth = gridwidth;
        this.gbc.anchor = anchor;
        this.gbc.fill = fill;
	
        // With a null group the initialSetting argument is ignored and the button starts
        // unselected.
        if (vbg != null) {
            vbg.add (vrb);
            // Selection goes through the group model so that selecting this button deselects the
            // others in the group.
            vbg.setSelected (vrb.getModel(), initialSetting);
        }
	
        this.add (vrb, this.gbc);
	
        return vrb;
    }

    /**
     * Places a Radio Button
     * @param disabledText is not used
     * @param constraints is the Radio Button text
     * @param vbg is the radio button group to join
     * @param gridx
     * @param gridy
     * @param gridwidth is the grid span
     */
    public VoRadioButton placeRadioButton
        (String disabledText, String constraints, VButtonGroup vbg, 
         boolean initialSetting, int gridx, int gridy, int gridwidth,
         int anchor, int fill) {
        // The first string is passed on as the unused constraints argument; only the second
        // becomes the visible text.
        VoRadioButton vrb = placeRadioButton(disabledText, vbg, initialSetting, gridx, gridy, gridwidth, anchor, fill);
        vrb.setText(constraints);
	
        return vrb;
    }

///// Private Helper Methods /////

    private VButton addButton (String buttonText, int gridx, int gridy,
                               int anchor, int gridwidth) {
        VButton button = new VButton (buttonText);
        gbc.gridx = gridx;
        gbc.gridy = gridy;
        gbc.gridwidth = gridwidth;
        gbc.anchor = anchor;
        bagLayout.setConstraints (button, gbc);
        add (button);
        return button;
    }

    private VLabel addLabel (String text, int gridx, int gridy,
                             int gridwidth, int labelAlignment, 
                             int anchor, Insets insets) {
        VLabel label = new VLabel (text, labelAlignment);
        return addLabel (label, gridx, gridy, gridwidth, anchor, insets);
    }

    private VLabel addLabel (VLabel label, int gridx, int gridy, 
                             int gridwidth, int anchor, Insets insets) {
        // A null insets leaves whatever insets gbc already holds from earlier placements, so
        // callers passing null inherit the previous component's padding.
        if (insets != null)
            this.gbc.insets = insets;
        this.gbc.gridx = gridx;
        this.gbc.gridy = gridy;
        this.gbc.anchor = anchor;
        this.gbc.gridwidth = gridwidth;
        this.bagLayout.setConstraints (label, this.gbc);
        this.add (label);
        return label;
    }
	
    private VoTextField addTextFieldCaption
        (int gridy, int gridwidth, int anchor, int columns, 
         String fieldText, Insets insets) {

        VoTextField field = new VoTextField(fieldText, columns);

        // RELATIVE puts the field in the column just after the last component added in this row,
        // so it must be called right after the matching label is added.
        this.gbc.gridx = GridBagConstraints.RELATIVE;
        this.gbc.gridy = gridy;
        this.gbc.anchor = anchor;
        this.gbc.gridwidth = gridwidth;
        this.gbc.insets = insets;

        this.bagLayout.setConstraints(field, this.gbc);
        this.add(field);

        return field;
    }

    private VoTextField addTextFieldCaption
        (VoTextField component, int gridy, int gridwidth, int anchor, 
         Insets insets) {
        // RELATIVE places the field directly after the label just added on this row, which is why
        // the gridx argument is not needed.
        this.gbc.gridx = GridBagConstraints.RELATIVE;
        this.gbc.gridy = gridy;
        this.gbc.anchor = anchor;
        this.gbc.gridwidth = gridwidth;
        this.gbc.insets = insets;

        this.bagLayout.setConstraints (component, this.gbc);
        this.add (component);

        return component;
    }

    private VSizeTextField addVSizeTextFieldCaption
        (int gridy, int gridwidth, int anchor, int columns, 
         String constraints, int sizeConstraints) {
        return this.addVSizeTextFieldCaption
			(gridy, gridwidth, anchor, columns, constraints,
			 sizeConstraints, emptyLeftCaptionInsets);
    }

    private VSizeTextField addVSizeTextFieldCaption
        (int gridy, int gridwidth, int anchor, int columns, 
         String constraints, int sizeConstraints, Insets insets) {
        VSizeTextField field;

        try {
            // Add the TextField that correlates with the label
            field = new VSizeTextField
                (constraints, columns, sizeConstraints);
        } catch (NumberFormatException e) {
            if (VoBug.DEBUGWARN)
                VoBug.warn(e + ": VContentPanel(addVSizeTextField)"
                              + ":: add empty SizeTextField.");
            // On a NumberFormatException from the initial text, falls back to an empty field with
            // the same columns and size constraints instead of failing the placement.
            field = new VSizeTextField (columns, sizeConstraints);
        }

        // Constraints are cleared here, unlike the other field helpers, so fill, weights and pads
        // set earlier do not reach the size field.
        VGuiUtil.clearGridBagConstraints (this.gbc);
        // RELATIVE places the field directly after the label just added on this row.
        this.gbc.gridx = GridBagConstraints.RELATIVE;
        this.gbc.gridy = gridy;
        this.gbc.anchor = anchor;
        this.gbc.gridwidth = gridwidth;
        this.gbc.insets = insets;

        this.bagLayout.setConstraints (field, this.gbc);

        this.add (field);

        return field;
    }
	
    private VIntegerTextField addVIntegerTextFieldCaption
        (int gridy, int gridwidth, int anchor, int columns, 
         String constraints, Insets insets) {
        VIntegerTextField vitf = new VIntegerTextField(constraints, columns);
	
        // RELATIVE places the field directly after the label just added on this row.
        this.gbc.gridx = GridBagConstraints.RELATIVE;
        this.gbc.gridy = gridy;
        this.gbc.anchor = anchor;
        this.gbc.gridwidth = gridwidth;
        this.gbc.insets = insets;

        this.bagLayout.setConstraints(vitf, gbc);
        this.add(vitf);

        return vitf;
    }

    private VFloatTextField addVFloatTextFieldCaption
        (int gridy, int gridwidth, int anchor, int columns, 
         String constraints, Insets insets) {
        VFloatTextField vftf;

        try {
            vftf = new VFloatTextField(constraints, columns);
        } catch (NumberFormatException e) {
            if (VoBug.DEBUGWARN)
                VoBug.warn(e + ": VContentPanel(addVFloatTextField)"
                              + ":: empty field created.");
            // On a NumberFormatException from the initial text, falls back to an empty field with
            // the same columns.
            vftf = new VFloatTextField(columns);
        }
	
        // RELATIVE places the field directly after the label just added on this row.
        gbc.gridx = GridBagConstraints.RELATIVE;
        gbc.gridy = gridy;
        gbc.anchor = anchor;
        gbc.gridwidth = gridwidth;
        gbc.insets = insets;
        bagLayout.setConstraints(vftf, this.gbc);
        add(vftf);
	
        return vftf;
    }

    private Hashtable addCaptionAndButton(VoTextField vtf, String captionText, 
					  String buttonText, int gridx,
					  int gridy, Insets insets, 
					  int space) {
        VButton button = null;
        Hashtable tbl = new Hashtable();
		
        VGuiUtil.clearGridBagConstraints(this.gbc);
		
        VLabel vl = new VLabel(captionText, VLabel.LEFT);
        gbc.gridx = gridx;
        gbc.gridy = gridy;
        gbc.gridwidth = 1;
        gbc.anchor = GridBagConstraints.WEST;
		
        // Add a label to identify the TextField
        Insets labelInsets;
        if (insets != null)
            labelInsets = new Insets(insets.top + space, insets.left, 
                                     insets.bottom, insets.right);
        else
            labelInsets = new Insets(space, 0, 0, 0);
        gbc.insets = labelInsets;
		
        this.add(vl, gbc);
		
        // Callers look up the pieces by the keys "Label", "TextField" and "VButton".
        tbl.put ("Label", vl);
	
        // Create a sub panel for the TextField and a VButton panel;
        // the constraints carry over from the label
        VContentPanel panel = new VContentPanel();
        // Only gridx and gridy are reset; gridwidth 1, WEST anchor and the label insets, including
        // the added space, carry into the sub panel for the text field.
        gbc.gridx = 0;
        gbc.gridy = 0;
		
	panel.add(vtf, gbc);
	
        tbl.put("TextField", vtf);
		
        button = new VButton(buttonText);

	gbc.gridx = 1;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.anchor = GridBagConstraints.WEST;
        panel.add(button, gbc);
		
        tbl.put("VButton", button);
		
        // Place the VButton and VTextField in the previous defined place
        gbc.gridx = gridx + 1;
        gbc.gridy = gridy;
        gbc.gridwidth = 1;
        gbc.anchor = GridBagConstraints.WEST;
        // The sub panel gets only the top space as inset; the caller's insets were applied to the
        // label alone.
        gbc.insets = new Insets(space, 0, 0, 0);
        this.placeComponent(panel, gbc);
		
        return tbl;
    }

    private Hashtable addCaptionAndButton
        (VoTextField vtf, String captionText, String buttonText, int gridx,
         int gridy, Insets insets, int space, int fillTextField) {
        VButton button = null;
        Hashtable tbl = new Hashtable();
		
        VGuiUtil.clearGridBagConstraints(this.gbc);
		
        VLabel vl = new VLabel(captionText, VLabel.LEFT);
        gbc.gridx = gridx;
        gbc.gridy = gridy;
        gbc.gridwidth = 1;
        gbc.anchor = GridBagConstraints.WEST;
		
        // Add a label to identify the TextField
        Insets labelInsets;
        if (insets != null)
            labelInsets = new Insets(insets.top + space, insets.left, 
                                     insets.bottom, insets.right);
        else
            labelInsets = new Insets(space, 0, 0, 0);
        gbc.insets = labelInsets;
		
        this.add(vl, gbc);
		
        tbl.put("Label", vl);
	
        // Create a sub panel for the TextField and a VButton panel;
        // the constraints carry over from the label
        VContentPanel panel = new VContentPanel();
        // Only gridx and gridy are reset; gridwidth 1, WEST anchor and the label insets carry into
        // the sub panel for the text field.
        gbc.gridx = 0;
        gbc.gridy = 0;
		
        // Add the TextField to the panel
		
        if (fillTextField == GridBagConstraints.HORIZONTAL) {
            this.gbc.fill = GridBagConstraints.HORIZONTAL;
            this.gbc.weightx = 1.0;
        }
        panel.add(vtf, gbc);

        tbl.put("TextField", vtf);

        button = new VButton(buttonText);

        gbc.gridx = 1;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.anchor = GridBagConstraints.WEST;
        if (fillTextField == GridBagConstraints.HORIZONTAL) {
            // Weight is cleared for the button so that only the text field column takes extra
            // width; the fill stays HORIZONTAL for the button.
            this.gbc.weightx = 0.0;
        }
        panel.add(button, gbc);
		
        tbl.put("VButton", button);
		
        // Place the VButton and VTextField in the previous defined place
        gbc.gridx = gridx + 1;
        gbc.gridy = gridy;
        gbc.gridwidth = 1;
        gbc.anchor = GridBagConstraints.WEST;
        // The sub panel gets only the top space as inset; the caller's insets were applied to the
        // label alone.
        gbc.insets = new Insets(space, 0, 0, 0);
        this.placeComponent(panel, gbc);
		
        return tbl;
    }


    /**
     * 
     * Places a component in a contentpanel by taking in the parameters starting
     * that start off the most frequent constraint change.
     * 
     * @param component 
     *   the component to be added.
     * @param gridx
     *   not used; the component is placed at a relative column.
     * @param gridy
     *   row index value.
     * @param gridwidth
     *   The value to assign to GridBagConstraints.
     * @param fill
     *   The value to assign to GridBagConstraints since that in turn decides
     * between a Horizontal, Vertical or Both fill and so on.
     */
    public Component placeComponent (Component component, int gridx, int gridy,
                                     int gridwidth, int fill) {
        if (this.bagLayout == null || this.gbc == null)
            return null;


        // The gridx parameter is ignored; the component goes to the next column after the previous
        // addition in this row.
        this.gbc.gridx = GridBagConstraints.RELATIVE;
        this.gbc.gridy = gridy;
        this.gbc.anchor = GridBagConstraints.WEST;
        this.gbc.gridwidth = gridwidth;
        this.gbc.fill = fill;

        bagLayout.setConstraints (component, this.gbc);

        this.add (component);

        return component;
    }

    public Component placeComponent 
        (Component component, int gridx, int gridy, int gridwidth, 
         double weightx, double weighty, int fill) {

        if (this.bagLayout == null || this.gbc == null)
            return null;


        this.gbc.gridx = gridx;
        this.gbc.gridy = gridy;
        this.gbc.weightx = weightx;
        this.gbc.weighty = weighty;
        this.gbc.anchor = GridBagConstraints.WEST;
        this.gbc.gridwidth = gridwidth;
        this.gbc.fill = fill;

        bagLayout.setConstraints (component, this.gbc);

        this.add (component);

        return component;
    }

    /**
     * If the "disableActionOnApply" property is set, a component that is
     * also its own listener is registered with itself, so that it can report
     * changes.
     */
    private void processComponent (Component component) {

	// The property is unboxed directly, so it must be present in vup as a Boolean; a missing key
	// throws NullPointerException and another type throws ClassCastException.
	if (!((Boolean) VGuiGlobals.vup.get("disableActionOnApply")).booleanValue()) {
	    return;
	}

        // A component is wired to itself only if it is one of these widget types and also
        // implements the matching listener; only the first matching branch applies.
        if ((component instanceof VoTextField) &&
            (component instanceof DocumentListener)) {
            VoTextField field = (VoTextField) component;
            field.getDocument().addDocumentListener
                ((DocumentListener)component);
        } else if ((component instanceof VoComboBox) &&
                   (component instanceof ItemListener)) {
            VoComboBox box = (VoComboBox) component;
            box.addItemListener((ItemListener) component);
        } else if ((component instanceof VoCheckBox) &&
                   (component instanceof ItemListener)) {
            VoCheckBox cbox = ((VoCheckBox) component);
            cbox.addItemListener((ItemListener) component);
        } else if ((component instanceof VoRadioButton) &&
                   (component instanceof ItemListener)) {
            VoRadioButton rb = (VoRadioButton) component;
            rb.addItemListener((ItemListener) component);
        } else if ((component instanceof VButton) &&
                   (component instanceof ActionListener)) {
            VButton b = (VButton) component;
            b.addActionListener((ActionListener) component);
        }
    }

    /**
     * Show an exception with valid parent, and localize the message.
     *
     * @param resource a VLocalizedResource object that has a resource method
     * @param key the string bundle key to use, use null to format anyway
     * @param exception the exception object to show
     */
    public void showException (VLocalizedResource resource, 
                               String key, Exception exception) {
        VGuiUtil.displayException (this, resource, key, exception);
    }
	
    /**
     * Error display
     *
     * @param title is this VoDialog's title
     * @param message is the error display message
     */
    public void showError (String title, String message) {
        VoBug.warn (message);
        // Passing true to getVFrameParent here, unlike in the prompts, selects a different way of
        // finding the parent frame.
        VOptionPane.showErrorDialog (VGuiUtil.getVFrameParent (this, true), 
                                     title, message, false);
    }

    /**
     * Warning display
     *
     * @param title is this VoDialog's title
     * @param message is the warning message
     */
    public void showWarning (String title, String message) {
        VOptionPane.showWarningDialog 
            (VGuiUtil.getVFrameParent (this, true), title, message);
    }
	
    /**
     * Warning Prompt.  Use VOptionPane to determine response
     *
     * @param title the dialog title
     * @param message the dialog message
     */
    public boolean warningPrompt (String title, String message) {
        return this.warningPrompt (title, message, false);
    }
	
    /**
     * Warning Prompt.  Use VOptionPane to determine response,
     *
     * @param title the dialog title
     * @param message the dialog message
     * @param titleInMessage use a confirmation dialog instead of a question
     */
    public boolean warningPrompt (String title, String message, 
				  boolean titleInMessage) {
        int yesno;
	
        if (titleInMessage) {
            yesno = VOptionPane.showConfirmationDialog
                (VGuiUtil.getVFrameParent (this), title, message, false);
        } else {
            yesno = VOptionPane.showQuestionDialog
                (VGuiUtil.getVFrameParent (this), title, message);
        }
	
        // 30000 is the affirmative answer of VOptionPane
        if (yesno == VOptionPane.YES_ANSWER) {
            return true;
        } else {
            return false;
        }
    }
	
    /**
     * Notifies parent VDialog that a field has changed
     */
    public void setChangedNotify () {
		
	// The property is unboxed directly, so it must be present in vup as a Boolean.
	if (!((Boolean) VGuiGlobals.vup.get("disableActionOnApply")).booleanValue()) {
	    return;
	}
		
        // Without an enclosing VDialog there is nothing to notify and the call does nothing.
        VDialog vOwner = VGuiUtil.getVDialogParent (this);
        if (vOwner == null) {
            return;
        }
        vOwner.enableDoAction (true);
    }

/////---- Keyboard event handling -------/////

    /**
     *  KeyListener
     */
    public void keyPressed (KeyEvent evt) {
        int code = evt.getKeyCode();

        // Only Enter is handled; every other key passes through without effect.
        if (code == KeyEvent.VK_ENTER) {
            VDialog vd = VGuiUtil.getVDialogParent (this);
            if (VoBug.DEBUGTEST) {
                VoBug.test ("CONTENTPANEL ENTER:: "+vd);
            }
            if (vd !=null) {
                // UI style 1 does not activate the default button on Enter
                if (uistyle == VoSystemUtil.WINDOWS) {
                    return;
                }
                vd.activateDefault();
            }
        }
    }

    /**
     *  KeyListener
     */
    public void keyReleased (KeyEvent evt) {
    }

    /**
     *  KeyListener
     */
    public void keyTyped (KeyEvent evt) {
    }

///////////////
    public void finalize() {
        // Only logs when finalize debugging is on; no resources are released here.
        if (VoBug.DEBUGFINALIZE) {
            VoBug.finalize("Finalize: " + getClass().getName() + 
			      "[" + getName() + "]");
        }
    }

    /**
     * Recurse to cleanup all children.
     */
    public void cleanup() {
	
        // The count is read once before the loop; children cleaned up here must not add or remove
        // components of this panel.
        int length = getComponentCount();
        for (int i=0; i < length; i++) {
	    Component c = getComponent(i);
            if (c instanceof VCleanup) {
                ((VCleanup) c).cleanup();
            }
        }
        // All children are removed only after each has cleaned up, so nested panels clear their
        // own children first.
        removeAll();
    }
}
