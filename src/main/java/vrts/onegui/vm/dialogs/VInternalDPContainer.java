/*
 * Shows a dialog's detail panel behind a toggle button. When collapsed, only the button sits
 * right-aligned in a flow layout. When expanded, a grid-bag layout stacks the button, a separator,
 * a title label and a bevelled box holding the detail panel. The starting state comes from the
 * expandDialogDetailArea preference. Each button press calls the detail panel's collapse or expand
 * hook, swaps the layout, builds the panel on its first expansion and repacks the owning dialog so
 * it resizes to fit.
 */
package vrts.onegui.vm.dialogs;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.Border;

import vrts.common.ui.VLabel;
import vrts.common.ui.VPanel;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VButton;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoSeparator;
import vrts.util.resource.VLocalizedResource;

class VInternalDPContainer extends VContentPanel implements ActionListener {
    VButton expander;
    VDetailPanel detailPanel = null;
    VDialog parent = null;
    VPanel box = null;
    Border border = null;
    VoSeparator separator = null;
    VLabel label = null;
    private VPanel rowFiller = null;
    boolean expanded;
    GridBagConstraints gbc = new GridBagConstraints();
    GridBagLayout gbLayout = null;
    FlowLayout fLayout = null;
    String titlestring;
    VLocalizedResource guiResource;

    private static final long serialVersionUID = 1L;

    /**
     * The preference value is cast straight to Boolean, so it must be present in VGuiGlobals.vup.
     * Expanding at start builds the detail panel before the layout is set, so the box has its
     * content.
     */
    VInternalDPContainer(VDialog parent, VDetailPanel detailPanel, VLocalizedResource guiResource) {
	this.parent = parent;
	this.guiResource = guiResource;
	titlestring = this.guiResource.getText("OPTIONS");
	this.detailPanel = detailPanel;
	expanded = ((Boolean) (VGuiGlobals.vup.get("expandDialogDetailArea"))).booleanValue();
	if (expanded) {
	    expander = new VButton(this.guiResource.getText("HIDE_OPTIONS"));
	    this.detailPanel.preExpand();
	    this.detailPanel.build();
	    this.detailPanel.setBuilt(true);
	    setExpandedDetail();
	} else {
	    expander = new VButton(this.guiResource.getText("SHOW_OPTIONS"));
	    setClosedDetail();
	}
	expander.addActionListener(this);
    }

    /**
     * Removes whichever expanded-state components exist, each of which is null until the first
     * expansion, and re-adds the expander alone with the show label.
     */
    private void setClosedDetail() {
	if (fLayout == null)
	    fLayout = new FlowLayout(FlowLayout.RIGHT, 0, 0);
	this.setLayout(fLayout);
	if (separator != null)
	    remove(separator);
	if (label != null)
	    remove(label);
	if (box != null)
	    remove(box);
	if (rowFiller != null)
	    remove(rowFiller);
	remove(expander);
	expander.setText(guiResource.getText("SHOW_OPTIONS"));
	add(expander);
	expanded = false;
    }

    /**
     * The box is built once and reused on later expansions, so it keeps holding the detail panel
     * it was built with even if setDetailPanel later changes the field.
     */
    private void setExpandedDetail() {
	if (gbLayout == null)
	    gbLayout = new GridBagLayout();
	this.setLayout(gbLayout);
	GridBagConstraints gbc = new GridBagConstraints();
	int yc = 0;
	remove(expander);
	if (box == null) {
	    border = BorderFactory.createLoweredBevelBorder();
	    GridBagConstraints innergbc = new GridBagConstraints();
	    innergbc.anchor = GridBagConstraints.WEST;
	    innergbc.insets = VGuiGlobals.insets_10_10_10_10;
	    innergbc.gridx = 0;
	    innergbc.gridy = 0;
	    innergbc.gridwidth = 1;
	    innergbc.weightx = 0.0D;
	    innergbc.fill = GridBagConstraints.NONE;
	    box = new VPanel();
	    box.add(detailPanel, innergbc);
	    box.setBorder(border);
	    // A filler in column 1 takes all spare width and height, which keeps the detail panel
	    // pinned to the west edge of the box.
	    innergbc.gridx = 1;
	    innergbc.weightx = 1.0D;
	    innergbc.weighty = 1.0D;
	    innergbc.gridwidth = GridBagConstraints.REMAINDER;
	    innergbc.fill = GridBagConstraints.BOTH;
	    innergbc.anchor = GridBagConstraints.EAST;
	    JPanel filler = new JPanel();
	    filler.setSize(1, 1);
	    box.add(filler, innergbc);
	}
	// The label is created once from titlestring, so setTitle affects it only when called before
	// the first expansion.
	if (label == null) {
	    label = new VLabel(titlestring);
	}
	if (separator == null) {
	    separator = new VoSeparator();
	}

	expander.setText(guiResource.getText("HIDE_OPTIONS"));
	gbc.gridx = 0;
	gbc.gridy = yc++;
	gbc.insets = new Insets(5, 0, 0, 10);
	gbc.fill = GridBagConstraints.NONE;
	gbc.gridwidth = GridBagConstraints.REMAINDER;
	gbc.weightx = 0.0D;
	gbc.weighty = 0.0D;
	gbc.anchor = GridBagConstraints.EAST;
	add(expander, gbc);
	gbc.gridx = 0;
	gbc.gridy = yc++;
	gbc.insets = new Insets(8, 10, 4, 10);
	gbc.anchor = GridBagConstraints.NORTHEAST;
	gbc.weightx = 1.0D;
	gbc.fill = GridBagConstraints.HORIZONTAL;
	add(separator, gbc);
	gbc.gridx = 0;
	// Rows run expander (0), separator (1), label and filler (2), box (3). Here gridy reuses yc
	// without incrementing, so the filler at column 2 shares the label's row.
	gbc.gridy = yc;
	gbc.anchor = GridBagConstraints.EAST;
	gbc.weightx = 0.0D;
	gbc.insets = VGuiGlobals.insets_0_10_10_10;
	add(label, gbc);
	gbc.gridx = 2;
	gbc.gridy = yc++;
	gbc.weightx = 1.0D;
	gbc.anchor = GridBagConstraints.EAST;
	VPanel filler = new VPanel();
	filler.setSize(1, 1);
	add(filler, gbc);
	// Kept so setClosedDetail can remove it, since a new filler is made on each expansion.
	rowFiller = filler;
	gbc.gridx = 0;
	gbc.gridy = yc++;
	gbc.fill = GridBagConstraints.BOTH;
	gbc.anchor = GridBagConstraints.WEST;
	gbc.gridwidth = GridBagConstraints.REMAINDER;
	gbc.weightx = 1.0D;
	gbc.weighty = 1.0D;
	add(box, gbc);
    }

    void setTitle(String title) {
	titlestring = title;
    }

    void setDetailPanel(VDetailPanel panel) {
	detailPanel = panel;
    }

    public void actionPerformed(ActionEvent ae) {
	if (ae.getSource() == expander) {
	    if (expanded) {
		detailPanel.preCollapse();
		setClosedDetail();
		expanded = false;
	    } else {
		detailPanel.preExpand();
		// The built flag makes build run only once per detail panel across repeated expansions.
		if (!detailPanel.getBuilt()) {
		    detailPanel.build();
		    detailPanel.setBuilt(true);
		}
		setExpandedDetail();
		expanded = true;
	    }
	    // Repacking resizes the dialog to its new preferred size after components were added or
	    // removed.
	    parent.pack();
	}
    }
}
