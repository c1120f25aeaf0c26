/*
 * Builds a panel with a left-aligned heading label above a scrollable list whose cells are drawn
 * by the supplied renderer. Both components share one GridBagConstraints object, and only gridy
 * changes between the two adds. The label therefore sits in row 0 and the scroll pane in row 1,
 * each filling its cell and anchored to the top left.
 */
package vrts.vxvm.ce.gui.assistant;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;
import javax.swing.SwingConstants;

/**
 * JPanel containing a JList with an accompanying Title
 */

public class TitledListPanel extends JPanel {

    private static final long serialVersionUID = 1L;
    private JLabel title = null;
    private JList list = null;
    JScrollPane scroll = null;

    public TitledListPanel(String heading, Object[] data,
            ListCellRenderer renderer) {

        GridBagLayout gbagLayout = new GridBagLayout();
        GridBagConstraints constraints = new GridBagConstraints();

        setLayout(gbagLayout);

        list = new JList(data);
        list.setCellRenderer(renderer);
        title = new JLabel(heading, SwingConstants.LEFT);
        scroll = new JScrollPane(list);

        constraints.fill = GridBagConstraints.BOTH;
        constraints.anchor = GridBagConstraints.NORTHWEST;

        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;

        add(title, constraints);
        // GridBagLayout copies the constraints when a component is added, so changing the same
        // object afterwards moves only the scroll pane one row down.
        constraints.gridy++;
        add(scroll, constraints);
    }
}
