package vrts.onegui.vm.widgets;

import java.util.Vector;

import javax.swing.JTextField;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;

import vrts.common.ui.VComboBox;

/**
 * A combo box whose closed display is drawn by its own text renderer, apart
 * from the renderer of the drop-down list, and is as wide as the given number
 * of columns. The look and feel delegates installed by VoLookAndFeel under
 * "VoComboBoxUI" (VMotifComboBoxUI, VWindowsComboBoxUI, VMetalComboBoxUI)
 * install both renderers; without them the combo box has the look and feel's
 * standard delegate.
 */
public class VoComboBox extends VComboBox {

    private static final long serialVersionUID = 1L;

    private static final String uiClassID = "VoComboBoxUI";

    private ListCellRenderer textRenderer = null;
    /**
     * 0 means no width was asked for; setTextRenderer then leaves the field's own column count.
     */
    private int columns = 0;

    public VoComboBox() {
	super();
    }

    /**
     * @param columns
     *            the width of the display, in columns
     */
    public VoComboBox(int columns) {
	super();
	setColumns(columns);
    }

    /**
     * @param items
     *            the items to choose from
     * @param columns
     *            the width of the display, in columns
     */
    public VoComboBox(Vector items, int columns) {
	super(items);
	setColumns(columns);
    }

    public String getUIClassID() {
	// The delegate is ours only where VoLookAndFeel registered one for the current look and feel.
	if (UIManager.get(uiClassID) != null)
	    return uiClassID;
	return super.getUIClassID();
    }

    public int getColumns() {
	return columns;
    }

    public void setColumns(int columns) {
	this.columns = columns;
	// Also reached from the constructors, before any renderer exists. The count is kept and
	// applied later in setTextRenderer.
	if (textRenderer instanceof JTextField)
	    ((JTextField) textRenderer).setColumns(columns);
	// Revalidate so the combo box's preferred width is worked out again from the new count.
	revalidate();
    }

    /**
     * The renderer of the closed display.
     */
    public ListCellRenderer getTextRenderer() {
	return textRenderer;
    }

    /**
     * A text field renderer takes the width of this combo box's columns.
     */
    public void setTextRenderer(ListCellRenderer renderer) {
	this.textRenderer = renderer;
	// Only a JTextField renderer takes a column count; other renderers keep their own size.
	if (renderer instanceof JTextField && columns > 0)
	    ((JTextField) renderer).setColumns(columns);
	revalidate();
	// Repaint because the display can change even when its size does not.
	repaint();
    }
}
