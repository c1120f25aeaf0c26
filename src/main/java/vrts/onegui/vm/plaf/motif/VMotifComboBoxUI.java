/*
 * Gives a VoComboBox a Motif-style look: a framed value area, a shaded arrow box and renderers
 * from the VComboBox widget classes. installUI keeps the component, creates the arrow icon and
 * installs list and text renderers unless the application set its own. The preferred size comes
 * from getDisplaySize, which measures items with the list renderer or takes a text-field
 * renderer's size. getMinimumSize caches that result until the basic UI marks it dirty. When not
 * editable, paint draws the selected item with the text renderer and then draws the arrow box.
 */
package vrts.onegui.vm.plaf.motif;

import com.sun.java.swing.plaf.motif.MotifBorders;
import com.sun.java.swing.plaf.motif.MotifComboBoxUI;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.io.Serializable;

import javax.swing.ComboBoxModel;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.ListCellRenderer;
import javax.swing.LookAndFeel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.plaf.BorderUIResource;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.UIResource;

import vrts.common.ui.border.VBorderFactory;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VComboBoxCellRenderer;
import vrts.onegui.vm.widgets.VComboBoxTextRenderer;
import vrts.onegui.vm.widgets.VoComboBox;
import vrts.onegui.vm.widgets.VoTextField;

public class VMotifComboBoxUI extends MotifComboBoxUI implements Serializable {
	private static final long serialVersionUID = 1L;
	Icon arrowIcon;
	static final int HORIZ_MARGIN = 3;
	/**
	 * The same component as comboBox, typed as VoComboBox to reach getTextRenderer and
	 * setTextRenderer.
	 */
	VoComboBox combo;
	/**
	 * Written by getDisplaySize on each measured call but not read here.
	 */
	private Dimension cachedDisplaySize = new Dimension(0, 0);

	public static ComponentUI createUI(JComponent component) {
		return new VMotifComboBoxUI();
	}

	public void installUI(JComponent component) {
		super.installUI(component);
		this.combo = (VoComboBox) component;
		this.arrowIcon = new VMotifArrowIcon(UIManager.getColor("controlHighlight"), UIManager.getColor("controlShadow"), UIManager.getColor("control"));
		// Only a missing renderer or one marked UIResource is replaced, so renderers set by the
		// application survive installUI.
		if (this.combo.getTextRenderer() == null || this.combo.getTextRenderer() instanceof UIResource) {
			ListCellRenderer renderer = this.createTextRenderer();
			if (renderer instanceof VoTextField) {
				((VoTextField)renderer).setBorder(VBorderFactory.createEmptyBorder(VGuiGlobals.insets_2_2_2_2));
			}

			this.combo.setTextRenderer(renderer);
		}

		if (this.combo.getRenderer() == null || this.combo.getRenderer() instanceof UIResource) {
			this.combo.setRenderer(this.createRenderer());
		}

		// The editor is created later, so its background is set once the UI is installed
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				// editor may still be null, so the check prevents a failure in the deferred task.
				if (VMotifComboBoxUI.this.vmotifGetEditor() != null) {
					VMotifComboBoxUI.this.vmotifGetEditor().setBackground(UIManager.getColor("text"));
				}

			}
		});
	}

	/**
	 * Replaces the basic defaults rather than extending them: a focus border wraps an inner bevel
	 * border, and colours and font come from the ComboBox keys.
	 */
	protected void installDefaults() {
		Border border = new MotifBorders.FocusBorder(UIManager.getColor("control"), UIManager.getColor("activeCaptionBorder"));
		Border border2 = new MotifBorders.BevelBorder(false, UIManager.getColor("controlShadow"), UIManager.getColor("controlLtHighlight"));
		Border border3 = new BorderUIResource.CompoundBorderUIResource(border, border2);
		LookAndFeel.installColorsAndFont(this.comboBox, "ComboBox.background", "ComboBox.foreground", "ComboBox.font");
		this.comboBox.setBorder(border3);
	}

	public Dimension getMinimumSize(JComponent component) {
		// The cache is used until the basic UI sets isMinimumSizeDirty; a copy is returned so
		// callers cannot change the cache.
		if (!this.isMinimumSizeDirty) {
			return new Dimension(this.cachedMinimumSize);
		} else {
			Insets insets = this.getInsets();
			Dimension displaySize = this.getDisplaySize();
			displaySize.height += insets.top + insets.bottom;
			int iconAreaWidth = this.iconAreaWidth();
			// e.g. display 120x18, insets 2 all round, icon area 20 gives a minimum of 144x22.
			displaySize.width += insets.left + insets.right + iconAreaWidth;
			this.cachedMinimumSize.setSize(displaySize.width, displaySize.height);
			this.isMinimumSizeDirty = false;
			return displaySize;
		}
	}

	protected Dimension getDisplaySize() {
		if (this.comboBox.isEditable() && this.comboBox.getModel().getSize() == 0) {
			// An editable combo with no items has nothing to measure, so it takes a fixed width of
			// 100 and the editor's height.
			return new Dimension(100, this.editor.getPreferredSize().height);
		} else {
			Dimension dimension = new Dimension(0, 0);
			ListCellRenderer renderer = this.combo.getRenderer();
			ListCellRenderer renderer2 = this.combo.getTextRenderer();
			ComboBoxModel model = this.comboBox.getModel();
			if (renderer != null && model.getSize() > 0) {
				if (renderer2 instanceof JTextField) {
					// Only a text field with columns set gives a size; with zero columns the size
					// stays 0x0 unless the editor below enlarges it.
					if (((JTextField)renderer2).getColumns() > 0) {
						dimension = ((JTextField)renderer2).getPreferredSize();
					}
				} else {
					int size = model.getSize();
					for (int i = 0; i < size; ++i) {
						Component listCellRendererComponent = renderer.getListCellRendererComponent(
							this.listBox, model.getElementAt(i), -1, false, false
						);
						// Each item component is briefly added to currentValuePane so
						// getPreferredSize works against a parent, then removed; the widest width
						// and tallest height over all items win.
						this.currentValuePane.add(listCellRendererComponent);
						listCellRendererComponent.setFont(this.comboBox.getFont());
						Dimension preferredSize = listCellRendererComponent.getPreferredSize();
						this.currentValuePane.remove(listCellRendererComponent);
						dimension.width = Math.max(dimension.width, preferredSize.width);
						dimension.height = Math.max(dimension.height, preferredSize.height);
					}
				}

				if (this.comboBox.isEditable()) {
					Dimension preferredSize = this.editor.getPreferredSize();
					dimension.width = Math.max(dimension.width, preferredSize.width);
					dimension.height = Math.max(dimension.height, preferredSize.height);
				}

				this.cachedDisplaySize.setSize(dimension.width, dimension.height);
				return dimension;
			} else {
				// Reached when there is no list renderer or the model is empty, including the
				// non-editable empty case.
				return this.getDefaultSize();
			}
		}
	}

	public void paint(Graphics graphics, JComponent component) {
		boolean hasFocus = this.comboBox.hasFocus();
		graphics.setColor(this.comboBox.getBackground());
		graphics.fillRect(0, 0, component.getWidth(), component.getHeight());
		if (!this.comboBox.isEditable()) {
			this.paintCurrentValue(graphics, this.rectangleForCurrentValue(), hasFocus);
		}

		Rectangle rectangle = this.rectangleForArrowIcon();
		// The clone keeps the icon's original position, because the rectangle itself is then
		// widened to the box that holds it.
		Rectangle iconRect = (Rectangle)rectangle.clone();
		Border border = this.comboBox.getBorder();
		Insets borderInsets;
		if (border != null) {
			borderInsets = border.getBorderInsets(this.comboBox);
		} else {
			borderInsets = new Insets(0, 0, 0, 0);
		}

		// The box starts 8 pixels left of the icon and runs to the right edge less one pixel,
		// between the border's top and bottom insets.
		rectangle.x -= 8;
		rectangle.y = borderInsets.top;
		rectangle.width = this.comboBox.getBounds().width - rectangle.x - 1;
		rectangle.height = this.comboBox.getBounds().height - borderInsets.bottom - borderInsets.top;
		graphics.setColor(UIManager.getColor("control"));
		graphics.fillRect(rectangle.x + 1, rectangle.y + 1, rectangle.width, rectangle.height);
		// Light lines along the top and left and shadow lines along the bottom and right give the
		// box its raised look.
		graphics.setColor(UIManager.getColor("controlLtHighlight"));
		graphics.drawLine(rectangle.x + 1, rectangle.y + 1, rectangle.x + rectangle.width, rectangle.y + 1);
		graphics.drawLine(rectangle.x + 1, rectangle.y + 1, rectangle.x + 1, rectangle.height);
		graphics.setColor(UIManager.getColor("controlShadow"));
		graphics.drawLine(rectangle.x + 1, rectangle.height, rectangle.x + rectangle.width - 1, rectangle.height);
		graphics.drawLine(rectangle.x + rectangle.width - 2, rectangle.y + 1, rectangle.x + rectangle.width - 2, rectangle.height);
		this.arrowIcon.paintIcon(component, graphics, iconRect.x, iconRect.y);
	}

	public void paintCurrentValue(Graphics graphics, Rectangle rectangle, boolean hasFocus) {
		// The text renderer, not the list renderer, paints the selected value; index -1 marks it
		// as the value shown in the combo itself.
		Component listCellRendererComponent = this.combo.getTextRenderer().getListCellRendererComponent(this.listBox, this.comboBox.getSelectedItem(), -1, false, false);
		listCellRendererComponent.setFont(this.comboBox.getFont());
		if (this.comboBox.isEnabled()) {
			listCellRendererComponent.setForeground(this.comboBox.getForeground());
			listCellRendererComponent.setBackground(this.comboBox.getBackground());
		} else {
			listCellRendererComponent.setForeground(UIManager.getColor("ComboBox.disabledForeground"));
			listCellRendererComponent.setBackground(UIManager.getColor("ComboBox.disabledBackground"));
		}

		Dimension preferredSize = listCellRendererComponent.getPreferredSize();
		// The height is the renderer's preferred height, not the full rectangle height, so the
		// value is painted at the top of its area.
		this.currentValuePane.paintComponent(graphics, listCellRendererComponent, this.comboBox, rectangle.x, rectangle.y, rectangle.width, preferredSize.height);
	}

	protected Component vmotifGetEditor() {
		return this.editor;
	}

	protected ListCellRenderer createRenderer() {
		return new VComboBoxCellRenderer();
	}

	protected ListCellRenderer createTextRenderer() {
		return new VComboBoxTextRenderer();
	}
}
