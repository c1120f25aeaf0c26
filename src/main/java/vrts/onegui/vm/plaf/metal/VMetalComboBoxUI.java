package vrts.onegui.vm.plaf.metal;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.FocusListener;

import javax.swing.ComboBoxModel;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.ListCellRenderer;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.metal.MetalComboBoxButton;
import javax.swing.plaf.metal.MetalComboBoxUI;

import vrts.onegui.vm.widgets.VComboBoxCellRenderer;
import vrts.onegui.vm.widgets.VComboBoxTextRenderer;
import vrts.onegui.vm.widgets.VoComboBox;

/**   
 *  WARNING - class contents and functionality are very
 * closely tied to VoComboBox.  Do not use as a general
 * purpose ComboBox.<br>
 *
 * The VMetalComboBoxUI installs the text renderer and the
 * cell renderer used by VoComboBox.
 * This class:
 *
 * <UL>
 * <LI> 
 * Overrides the default MetalComboBoxUI to enable the displayed item
 * in the closed combo box to be in another display that can not be in the 
 * drop down list
 * </UL> 
 */
public
class VMetalComboBoxUI 
	extends MetalComboBoxUI
{

    FocusListener        focusDelegator;
    private VoComboBox 		combo;
    private Dimension cachedDisplaySize = new Dimension(0,0);

	// Constructor creation method.
	public static ComponentUI createUI(JComponent c){
		return new VMetalComboBoxUI();
	}

	/**  
	 *	Installs defaults via the super class.
     *	<br>
	 *	Casts the component to VoComboBox and installs the text and
	 *  cell renderers unless custom ones are already set.
     *
     *  Also see: MetalComboBoxUI
     */
	public void installUI(JComponent c) {
		super.installUI(c);
		combo = (VoComboBox)c;

		// creates a text renderer if appropriate
		if (combo.getTextRenderer() == null ||
            combo.getTextRenderer() instanceof UIResource) {
			ListCellRenderer textRenderer = createTextRenderer();
			combo.setTextRenderer(textRenderer);
		}

		// creates cell renderer if necessary.
		if (combo.getRenderer() == null || combo.getRenderer() instanceof UIResource)
			combo.setRenderer(createRenderer());
	}

	/**  
	 * Does nothing beyond calling super method
     *
     *  Also see: MetalComboBoxUI  
	 */ 
    public void uninstallUI(JComponent c) {
        super.uninstallUI(c);
    }


	/**
		Returns the size of the current combo display text pane.
        The method handles custom renderers by creating an instance
        of Component from a custom renderer and querying that Component 
        instance's size. 
		<p>
        This method assumes that all renderer components have	
		the same font as the combo box. <br>
		Note: This method also accounts for 
		whether the combo box is editable. If editable, the 
		size of the text editor is also taken into account.

		@return Dimension of current combo renderer display pane.
		
		*/
	protected Dimension getDisplaySize() {
		// if editable and no items in the model, return default size.
		if (comboBox.isEditable() && 
              comboBox.getModel().getSize() == 0){
			// An empty editable combo has no items to measure, so the width is fixed at 100 and
			// only the editor's height is used.
			Dimension buttonSize = new Dimension(100, 
								 editor.getPreferredSize().height);
			return buttonSize;
		}

		Dimension dim = new Dimension(0,0);
		ListCellRenderer renderer = combo.getRenderer();
		ListCellRenderer textRenderer = combo.getTextRenderer();
		ComboBoxModel model =  comboBox.getModel();

		// Check for renderer
		if (renderer != null && model.getSize() > 0) {	

			// if textRenderer is a text field and supposed to have width
			// then use it
			if (textRenderer instanceof JTextField){
				// A text field with zero columns reports a width from its text, so it contributes
				// nothing here and the editor size, if any, decides.
				if (!(((JTextField)textRenderer).getColumns() > 0))
					dim = new Dimension(0,0);
				else
					dim = (((JTextField)textRenderer).getPreferredSize());
			}
			else{
				int size = model.getSize();
	
				// Calculate size on every element, then use maximum.
				for ( int i = 0; i < size; i++) {
					Object value = model.getElementAt(i);

					// Index -1 with isSelected false asks for the closed-display rendering rather
					// than a list row.
					Component renderComp = 
						  renderer.getListCellRendererComponent(
										listBox, value, -1, false, false);

					// add to dummy pane to permit custom components
					// to size themselves properly
					// (like JLabels that accompany an Icon)
					currentValuePane.add(renderComp);
					// The font is set after the component is parented, because adding it to the
					// pane can change its inherited font before it is measured.
					renderComp.setFont(comboBox.getFont());
		            Dimension d = renderComp.getPreferredSize();
					// The component is removed straight away so the shared value pane does not
					// keep every renderer component it measured.
					currentValuePane.remove(renderComp);

		            dim.width =  Math.max(dim.width, d.width);
            		dim.height = Math.max(dim.height, d.height);
				}
			}

			// If editable, get the current editor's preferred size and
			// take the max
			if ( comboBox.isEditable() ) {
				Dimension d1 = editor.getPreferredSize();
				dim.width = Math.max(dim.width, d1.width);
				dim.height = Math.max(dim.height, d1.height);
			}
			// Only this branch updates cachedDisplaySize; the empty-editable and default-size
			// returns leave it unchanged.
			cachedDisplaySize.setSize(dim.width,dim.height);

			return dim;
		}
		else{
			return getDefaultSize();
		}
	}
	
	/** Returns minimum size calculated to account for
	*	  1. display sizes of non-editable text fields (invoked from
	*         superclass method via getDisplaySize() )
	*	  2. text field editor size in editable combos
	*	  3. border size
	*
	*	  Note: Calculations are relatively expensive so it caches
	*             a minimum size until it is marked dirty.
	*/
    public Dimension getMinimumSize(JComponent c) {

		// reuse the cached size while it is still valid
        if ( !isMinimumSizeDirty ) {

            // A copy is returned so callers cannot change the cached value.
            return new Dimension( cachedMinimumSize );
        }

		Dimension d = null;

		// calculate size of non-editable combo display
		if ( !comboBox.isEditable() && arrowButton != null && 
			 arrowButton instanceof MetalComboBoxButton) {

			// Only a MetalComboBoxButton exposes getComboIcon, which supplies the arrow width
			// added below.
			MetalComboBoxButton numenButton = (MetalComboBoxButton)arrowButton;
            Insets buttonInsets = numenButton.getInsets();
            Insets insets = comboBox.getInsets();

			// use display size which deals with rendering correctly
            d = getDisplaySize();
			// For example, a 60x16 display with combo insets of 2 on each side and button insets
			// of 3 on each side and an icon 10 wide gives a width of 60+4+6+3+10 = 83 and a height
			// of 16+4+6 = 26.
			d.width += insets.left + insets.right;
			d.width += buttonInsets.left + buttonInsets.right;

			// button width deals with differences between default and 
			// non-default combo displays
			d.width += buttonInsets.right + numenButton.getComboIcon().getIconWidth();

			d.height += insets.top + insets.bottom;
			d.height += buttonInsets.top + buttonInsets.bottom;

		}
		// calculate size of editable display
		else if ( comboBox.isEditable() && arrowButton != null
				  && editor != null ) {

			// calculate size based on text field size
			d = super.getMinimumSize(c);
 
			// deals with differences between default and 
			// non-default combo displays
			Insets buttonInsets = arrowButton.getMargin();
            // These heights are added on top of the superclass result, so the editable minimum is
            // taller than Metal's own value.
            Insets insets = comboBox.getInsets();

			if (editor instanceof JComponent){
				Insets editorInsets = ((JComponent)editor).getInsets();
				d.height += editorInsets.top + editorInsets.bottom;
			}

			d.height += buttonInsets.top + buttonInsets.bottom;
			d.height += insets.top + insets.bottom;
		}
		// otherwise fall back to the superclass calculation
		else{
			d = super.getMinimumSize(c);
		}

		// cache size for repaints
        cachedMinimumSize.setSize( d.width, d.height );
		// The flag is cleared only here, so the superclass must set it again when the model, font
		// or renderer changes.
		isMinimumSizeDirty = false;

        return new Dimension( cachedMinimumSize );
    }

	/**
	 * Creates a default list cell renderer to render objects
	 * within the combo box list pane.
	 * @return an instance of ListCellRenderer
	 */
	protected ListCellRenderer createRenderer() 
	{
		return new VComboBoxCellRenderer();
	}
    

	/**
	 * Creates a default list cell renderer to render objects
	 * within the combo box text pane.
	 * @return an instance of ListCellRenderer
	 */
	protected ListCellRenderer createTextRenderer() {
		return new VComboBoxTextRenderer();
	}
	
}
