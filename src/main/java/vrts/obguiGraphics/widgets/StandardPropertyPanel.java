/*
 * Builds a form-style panel of label and value rows laid out by PropertyLayout. Each label is
 * added right before its value component, so the layout receives them as consecutive children.
 * Titles, full-width rows and separators are added with layout constraints instead. Separator
 * wrapper panels are kept in a list so that setBackground can recolor them along with the panel.
 * The gap and indent accessors cast the layout back to PropertyLayout.
 */
package vrts.obguiGraphics.widgets;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextArea;

import vrts.obguiGraphics.layoutManagers.PropertyLayout;

public class StandardPropertyPanel extends JPanel {
    boolean mIndentProperties = false;
    /**
     * Holds every wrapper panel made by addSeparator; it is still null while the superclass
     * constructor runs.
     */
    Vector separatorPanels;

    public StandardPropertyPanel() {
        this(false);
    }

    public StandardPropertyPanel(boolean indentProperties) {
        mIndentProperties = indentProperties;
        separatorPanels = new Vector();
        PropertyLayout layout = new PropertyLayout();
        // The 10-pixel indent is applied only when requested; otherwise the layout's own default
        // stays.
        if (mIndentProperties) layout.setIndent(10);
        setLayout(layout);
        setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
    }

    public void addLabelValue(String label, String value) {
        addLabelValuePair(label, value);
    }

    public void addLabelValue(String label, int mnemonic, String value) {
        JLabel lab = addLabelValuePair(label, value);
        // setLabelFor points at the value JLabel, so the mnemonic targets that label.
        lab.setDisplayedMnemonic(mnemonic);
    }

    public JLabel addLabelValuePair(String label, String value) {
        JLabel lab = new JLabel(label);
        JLabel val = new JLabel(value);
        lab.setLabelFor(val);
        add(lab);
        add(val);
        return lab;
    }

    public void addProperty(String label, JComponent valueComponent) {
        JLabel lab = new JLabel(label);
        lab.setLabelFor(valueComponent);
        add(lab);
        add(valueComponent);
    }

    public void addProperty(String label, int mnemonic, JComponent valueComponent) {
        addProperty(label, mnemonic, valueComponent, valueComponent);
    }

    /**
     * The mnemonic moves focus to mnemonicFocusComponent, which may differ from the displayed
     * valueComponent, such as a field inside a wrapping panel. The label is returned so callers
     * can adjust it further.
     */
    public JLabel addProperty(String label, int mnemonic,
                              JComponent valueComponent,
                              JComponent mnemonicFocusComponent) {
        JLabel lab = new JLabel(label);
        lab.setDisplayedMnemonic(mnemonic);
        lab.setLabelFor(mnemonicFocusComponent);
        add(lab);
        add(valueComponent);
        return lab;
    }

    public void addSeparator(Color c) {
        addSeparator(5, c);
    }

    public void addSeparator() {
        addSeparator(5, null);
    }

    public void addTitle(String label) {
        JLabel l = new JLabel(label);
        Font cf = l.getFont();
        l.setFont(cf.deriveFont(Font.BOLD));
        add(l, PropertyLayout.FILL_ROW);
    }

    public void addSeparator(int gap, Color c) {
        JSeparator separator = new JSeparator();
        separator.setForeground(c);
        // The wrapper's empty border puts gap pixels above and below the line, so the default gap
        // of 5 adds 10 pixels of height. Its background is copied so it blends with the panel.
        JPanel panel = new JPanel();
        panel.setBackground(getBackground());
        panel.setLayout(new BorderLayout());
        panel.add(separator);
        panel.setBorder(BorderFactory.createEmptyBorder(gap, 0, gap, 0));
        add(panel, PropertyLayout.SEPARATOR);
        // Recording the panel lets later setBackground calls recolor it.
        separatorPanels.add(panel);
    }

    public void setBackground(Color bg) {
        // Called by the JPanel constructor before separatorPanels exists
        if (separatorPanels != null) {
            Enumeration e = separatorPanels.elements();
            while (e.hasMoreElements()) {
                ((JPanel) e.nextElement()).setBackground(bg);
            }
        }
        super.setBackground(bg);
    }

    /**
     * These casts throw ClassCastException if setLayout has since installed a layout that is not a
     * PropertyLayout.
     */
    public void setVerticalGap(int gap) {
        ((PropertyLayout) getLayout()).setVerticalGap(gap);
    }

    public int getVerticalGap() {
        return ((PropertyLayout) getLayout()).getVerticalGap();
    }

    /**
     * The label-value gap is stored as the layout's horizontal gap.
     */
    public void setLabelValueGap(int gap) {
        ((PropertyLayout) getLayout()).setHorizontalGap(gap);
    }

    public int getLabelValueGap() {
        return ((PropertyLayout) getLayout()).getHorizontalGap();
    }

    public void setIndent(int indent) {
        ((PropertyLayout) getLayout()).setIndent(indent);
    }

    public int getIndent() {
        return ((PropertyLayout) getLayout()).getIndent();
    }

    public void addRowComponent(JComponent c) {
        add(c, PropertyLayout.FILL_ROW);
    }

    public void addIndentedRowComponent(JComponent c) {
        add(c, PropertyLayout.FILL_ROW_INDENT);
    }

    /**
     * The text area is returned without being added to the panel. Its background is copied once
     * and is not tracked by setBackground. It borrows a JLabel's font and is read-only, so wrapped
     * text looks like a label.
     */
    public JComponent createMultiLineLabel(String label, int rows, int cols) {
        JTextArea area = new JTextArea(label, rows, cols);
        area.setLineWrap(true);
        area.setWrapStyleWord(true);

        area.setBackground(getBackground());
        area.setEditable(false);
        area.setFont(new JLabel().getFont());
        return area;
    }
}
