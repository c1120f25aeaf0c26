/*
 * Swing UI delegate for a VoComboBox: it installs a list renderer and a separate text renderer for
 * the shown value, sizes the box from those renderers, and paints the current value with the text
 * renderer. installUI must run first, because it sets the typed combo field that sizing and
 * painting read. getDisplaySize measures the items, and getMinimumSize adds insets and a square
 * arrow button to that and caches the result. Up and Down keystrokes are registered on the combo
 * box and removed again on uninstall. The popup gets its own key handler that opens and closes it
 * from F4, Alt+Up/Down or arrow keys.
 */
package vrts.onegui.vm.plaf.windows;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.basic.BasicComboBoxUI;
import javax.swing.plaf.basic.BasicComboPopup;
import javax.swing.plaf.basic.ComboPopup;

import vrts.common.ui.border.VBorderFactory;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VComboBoxCellRenderer;
import vrts.onegui.vm.widgets.VComboBoxTextRenderer;
import vrts.onegui.vm.widgets.VoComboBox;
import vrts.onegui.vm.widgets.VoTextField;

public class VWindowsComboBoxUI extends BasicComboBoxUI {
	/**
	 * One text field shared by every instance of this UI; getMinimumSize sets its columns and font
	 * before each use, so no state carries over between combo boxes.
	 */
	private static final VoTextField sizer = new VoTextField();

	/**
	 * Same component as the inherited comboBox, typed as VoComboBox; set in installUI, where the
	 * cast throws ClassCastException for any other JComboBox.
	 */
	VoComboBox combo;
	private Dimension cachedDisplaySize = new Dimension(0,0);

    public static ComponentUI createUI(JComponent c) {
        return new VWindowsComboBoxUI();
    }

    public void installUI( JComponent c )
    {
        // super.installUI runs first so comboBox, listBox, editor and currentValuePane exist
        // before the renderers are set below.
        super.installUI(c);

		combo = (VoComboBox)c;

	    // Renderers from the look and feel are UIResource instances, so only those (or none) are
	    // replaced; a renderer the application set itself is kept.
	    if (combo.getTextRenderer()==null || combo.getTextRenderer() instanceof UIResource){
	   
			ListCellRenderer origRenderer = createTextRenderer();

			// The empty border with the Windows text field insets is applied only when the created
			// renderer is a VoTextField.
			if (origRenderer instanceof VoTextField) 
				((VoTextField)origRenderer).setBorder(VBorderFactory.createEmptyBorder(VGuiGlobals.windowsTextFieldInsets));
			
			combo.setTextRenderer(origRenderer);
		}

	    if (combo.getRenderer()==null || combo.getRenderer() instanceof UIResource)
			combo.setRenderer(createRenderer());

       comboBox.setRequestFocusEnabled(true);

    }



    protected Dimension getDisplaySize()
   {
        // An editable box with an empty model has no items to measure, so it gets a fixed width of
        // 100 and the editor's preferred height.
        if (comboBox.isEditable() && comboBox.getModel().getSize() == 0)
        {
        return new Dimension(100, editor.getPreferredSize().height);
        }
        else
        {

			Dimension result = new Dimension(0,0);

			ListCellRenderer comboRenderer = combo.getRenderer();
			ListCellRenderer textRenderer = combo.getTextRenderer();
			ComboBoxModel model = comboBox.getModel();
			// A null renderer or an empty, non-editable model falls through to getDefaultSize.
			if (comboRenderer != null && model.getSize() > 0 ) {

				// If the text field renderer has 0 columns, result stays 0x0 here, and only an
				// editable box's editor can enlarge it below.
				if (textRenderer instanceof JTextField) {
				    // A text field renderer with a column count defines the size itself.
					if (((JTextField)textRenderer).getColumns()>0)
						result = ((JTextField)textRenderer).getPreferredSize();

			    } else {
				    // The size is the largest width and the largest height over all items, taken
				    // separately: items of 40x16 and 65x18 give 65x18.
				    int nbOfElements = model.getSize();
				    for (int i=0; i<nbOfElements; i++) {
						 Component p = comboRenderer.getListCellRendererComponent(listBox, model.getElementAt(i), -1, false, false);
						 // The renderer component sits in currentValuePane only while it is
						 // measured and is removed right after, so the pane keeps no child.
						 currentValuePane.add(p);
						 p.setFont(comboBox.getFont());
						 Dimension dmax = p.getPreferredSize();
						 currentValuePane.remove(p);

						 result.width = Math.max(result.width, dmax.width);
						 result.height = Math.max(result.height, dmax.height);

		      		}  //for

   			    }  //else

				// The editor can be larger than any item, so its preferred size also takes part in
				// the maximum.
				if (comboBox.isEditable()) {
					Dimension dim = editor.getPreferredSize();
					result.width = Math.max(result.width, dim.width);
					result.height = Math.max(result.height, dim.height);
				}

    			cachedDisplaySize.setSize(result.width, result.height);
				return result;
			}// if (comboRenderer != null)

	        return getDefaultSize();

        }
    }

	public Dimension getMinimumSize( JComponent c ) {

		// A copy of the cache is returned so callers cannot change the cached value.
		if ( !isMinimumSizeDirty ) {
			return new Dimension( cachedMinimumSize );
		}

		Dimension size = this.getDisplaySize();
		Insets insets = getInsets();

		// calculate size for text renderer
		if (combo.getTextRenderer() instanceof UIResource) {
			sizer.setColumns(combo.getColumns());
			sizer.setFont(comboBox.getFont());
			size.height = sizer.getPreferredSize().height; 
		} else {
			size.height += insets.top + insets.bottom;
			}

		// calculate size for arrow
		int buttonSize = size.height - (insets.top + insets.bottom);
		size.width += insets.left + insets.right + buttonSize;
		 
		cachedMinimumSize.setSize(size.width, size.height);
		isMinimumSizeDirty = false;

		return size;
	}


	protected void selectNextPossibleValue()
	{
		super.selectNextPossibleValue();
	}


	protected void selectPreviousPossibleValue()
	{
		super.selectPreviousPossibleValue();
	}


        // Returns the combo box of this UI delegate as VoComboBox.
	VoComboBox windowsGetComboBox()
	{
	return ((VoComboBox) this.comboBox);
        }

	protected void installKeyboardActions()
	{
		super.installKeyboardActions();
		ActionListener downArrowAction = new ActionListener()
				{
					public void actionPerformed( ActionEvent a )
					{
			                        // Arrows act only on an enabled box that is non-editable, or
			                        // editable with its popup open; in an editable box with a
			                        // closed popup they do nothing here.
			                        if (windowsGetComboBox().isEnabled() && (!windowsGetComboBox().isEditable() || windowsGetComboBox().isEditable() && isPopupVisible(windowsGetComboBox()))) {
							selectNextPossibleValue();
						}
					}
				};

		// WHEN_ANCESTOR_OF_FOCUSED_COMPONENT lets the keystroke fire while a child such as the
		// editor has focus.
		comboBox.registerKeyboardAction(downArrowAction,KeyStroke.getKeyStroke(KeyEvent.VK_DOWN,0),
									JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT );
		ActionListener upArrowAction = new ActionListener()
				{
					public void actionPerformed( ActionEvent a )
					{
		                                        if (windowsGetComboBox().isEnabled() && (!windowsGetComboBox().isEditable() || windowsGetComboBox().isEditable() && isPopupVisible(windowsGetComboBox()))) {
							selectPreviousPossibleValue();
						}
					}
				};

		comboBox.registerKeyboardAction(upArrowAction,KeyStroke.getKeyStroke(KeyEvent.VK_UP,0),
                                        JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT );

	}


	/**
	 * Package-level access to setPopupVisible for this combo box.
	 */
	void windowsSetPopupVisible(boolean bValue)
	{
		super.setPopupVisible(comboBox, bValue);
	}


	protected void uninstallKeyboardActions()
	{
		super.uninstallKeyboardActions();
		// These keystrokes must match the ones registered in installKeyboardActions, or the old
		// actions stay bound.
		comboBox.unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_DOWN,0));
		comboBox.unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_UP,0));
	}


	protected ComboPopup createPopup()
	{
		return new VWindowsComboPopup(comboBox);
	}


    public class VWindowsComboPopup extends BasicComboPopup {
        private static final long serialVersionUID = 1L;
        /**
         * Holds the same combo box that is passed to super.
         */
        JComboBox comboBox;

        public VWindowsComboPopup(JComboBox combo) {
            super(combo);
            comboBox = combo;
        }

		protected KeyListener createKeyListener() {
			return new InvocationKeyHandler();
		}

    	public class InvocationKeyHandler extends BasicComboPopup.InvocationKeyHandler {

    		/**
    		 * Runs on key release: F4 and Alt+Up/Down toggle the popup; releasing Alt itself is
    		 * excluded; in an editable box, Up or Down opens a hidden popup; in a non-editable box
    		 * with the popup open, the base handler gets the key; any other case is ignored.
    		 */
    		public void keyReleased( KeyEvent e ) {

    			if ( e.getKeyCode() == KeyEvent.VK_F4 ) {
    				if (isVisible())
    					hide();
    				else
    					show();
    			} else if ( (e.isAltDown()) &&
    					(e.getKeyCode() != KeyEvent.VK_ALT) ) {
    				if ( (e.getKeyCode() == KeyEvent.VK_UP) || (e.getKeyCode() == KeyEvent.VK_DOWN) ) {
    					if (isVisible())
    						hide();
    					else
    						show();
    					}
    			} else if (comboBox.isEditable() && !isVisible() && ((e.getKeyCode() == KeyEvent.VK_UP) || (e.getKeyCode() == KeyEvent.VK_DOWN)) ) {
    				show();
    			} else if (!comboBox.isEditable() && isVisible()) {
    				super.keyReleased(e);
    			}
    		}
    	}
    }


	/**
	*	Paint the background of the value part of the combo box button.
	 */
    public void paintCurrentValueBackground(Graphics g, Rectangle bounds, boolean hasFocus) {

		// The caller's colour is restored after the fill, so later painting with g is not
		// affected.
		Color save = g.getColor();

		if (comboBox.isEnabled()) {
			g.setColor(UIManager.getColor("ComboBox.background"));
		} else {
			// Disabled combos get the look-and-feel disabled background.
			g.setColor(UIManager.getColor("ComboBox.disabledBackground"));
		}
		g.fillRect(bounds.x, bounds.y, bounds.width, bounds.height);
		g.setColor(save);
    }

	/**
	*	Paint the value part of the combo box button.
	 */
    public void paintCurrentValue(Graphics g, Rectangle bounds, boolean hasFocus) {

		Component comp;

		ListCellRenderer renderer = combo.getTextRenderer();

		// With no selection, the background painted separately is all that shows.
		if (comboBox.getSelectedIndex() == -1) {
			return;
		}

		// A focused box with a closed popup renders the value as selected and uses the list's
		// selection colours; otherwise it uses the combo's own colours, or the disabled colours
		// from UIManager.
		if ( hasFocus && !isPopupVisible(comboBox) ) {
			comp = renderer.getListCellRendererComponent(listBox, comboBox.getSelectedItem(), -1, true, false  );
		} else {
			comp = renderer.getListCellRendererComponent(listBox, comboBox.getSelectedItem(), -1, false, false  );
			comp.setBackground(UIManager.getColor("ComboBox.background"));
		}

		comp.setFont(comboBox.getFont());

		if ( hasFocus && !isPopupVisible(comboBox) ) {
			comp.setForeground(listBox.getSelectionForeground());
			comp.setBackground(listBox.getSelectionBackground());
		} else {
			if ( comboBox.isEnabled() ) {
				comp.setForeground(comboBox.getForeground());
				comp.setBackground(comboBox.getBackground());
			} else {
				comp.setForeground(UIManager.getColor("ComboBox.disabledForeground"));
				comp.setBackground(UIManager.getColor("ComboBox.disabledBackground"));
			}
        }

		// currentValuePane paints the component into the bounds without keeping it in the
		// component tree.
		currentValuePane.paintComponent(g, comp, comboBox, bounds.x, bounds.y, bounds.width, bounds.height );
    }

    /**
     * Factory used by installUI when no application renderer is set; overriding it changes the
     * item renderer.
     */
    protected ListCellRenderer createRenderer() {
		return new VComboBoxCellRenderer();
    }

	/**
	 * Factory for the renderer of the shown value, used the same way by installUI.
	 */
	protected ListCellRenderer createTextRenderer() {
		return new VComboBoxTextRenderer();
    }


} //VWindowsComboBoxUI
