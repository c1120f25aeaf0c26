/*
 * Lists the saved queries stored as VRTS_Query objects in the container of the current data
 * object, and shows the selected one's description in a read-only, word-wrapped text area. buildUI
 * creates the widgets, fills the combo through populateQueries and lays them out. update repeats
 * the fill, while updateDataObject only swaps the source object, so update must follow it for the
 * list to change. The panel disables itself when no queries are found, and getQuery returns the
 * selected query's text.
 */
package vrts.search;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collections;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import vrts.common.ui.VComboBox;
import vrts.common.ui.VLabel;
import vrts.common.ui.VPanel;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.utils.XError;
import vrts.onegui.util.MnemonicUtil;

public class SearchSavedQueriesPanel extends VPanel implements ActionListener {

    private IData object;
    private VComboBox cmbQuery;
    private JTextArea txaDescription;
    private VLabel lblQuery, lblDescription;

    /**
     * Last sorted list put into the combo; populateQueries compares against it to skip a rebuild
     * when nothing changed, and sets it to null or empty when no queries were found.
     */
    Vector old_objects = new Vector();

    public SearchSavedQueriesPanel(IData obj) {

        this.object = obj;
        buildUI();
    }

    /**
     * Update the object of interest
     */
    public void updateDataObject(IData obj) {
        this.object = obj;
    }

    private void buildUI() {

        lblQuery = new VLabel(SearchCommon.resource.getText("SearchSavedQueriesPanel_QUERY"));
        cmbQuery = new VComboBox();
        lblQuery.setLabelFor(cmbQuery);
        MnemonicUtil.setMnemonicToControl(SearchCommon.resource.getMnemonic("SearchSavedQueriesPanel_QUERY"), lblQuery);
        lblQuery.getAccessibleContext().setAccessibleDescription(SearchCommon.resource.getText("SearchSavedQueriesPanel_QUERY_DESCR"));
        // The listener is attached before populateQueries runs, so adding and selecting items
        // during the first fill already reaches actionPerformed.
        cmbQuery.addActionListener(this);

        lblDescription = new VLabel(SearchCommon.resource.getText("SearchSavedQueriesPanel_DESCRIPTION"));
        txaDescription = new JTextArea();
        JScrollPane scroller = new JScrollPane(txaDescription);
        scroller.setPreferredSize(new Dimension(150, 90));
        scroller.setBorder(BorderFactory.createEtchedBorder());
        txaDescription.setEditable(false);
        txaDescription.setLineWrap(true);
        txaDescription.setWrapStyleWord(true);
        lblDescription.setLabelFor(txaDescription);
        MnemonicUtil.setMnemonicToControl(SearchCommon.resource.getMnemonic("SearchSavedQueriesPanel_DESCRIPTION"), lblDescription);
        lblDescription.getAccessibleContext().setAccessibleDescription(SearchCommon.resource.getText("SearchSavedQueriesPanel_DESCRIPTION_DESCR"));
        
        populateQueries();

        GridBagConstraints gbc = new GridBagConstraints();
        setLayout(new GridBagLayout());

        add(lblQuery, new GridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 10, 20), 0, 0));
        add(cmbQuery, new GridBagConstraints(1, 0, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 10, 0), 5, 2));
        add(lblDescription, new GridBagConstraints(0, 1, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 20), 0, 0));
        add(scroller, new GridBagConstraints(1, 1, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 50), 0, 0));


    }

    /**
     * Wraps each VRTS_Query object from the parent container in a SearchQuery. Returns null when
     * the lookup throws XError or yields null, and an empty Vector when there are none;
     * populateQueries treats both the same.
     */
    private Vector getQueries() {
        Vector objs = null;
        Vector queries = null;
        try {
            objs = object.getParentContainer().getObjects("VRTS_Query");
        } catch (XError ex) {
        }
        if (objs != null) {
            queries = new Vector();
            for (int i = 0; i < objs.size(); i++) {
                queries.add(new SearchQuery((IData) objs.elementAt(i)));

            }
        }
        return queries;
    }

    public void update() {
        populateQueries();
    }

    private void populateQueries() {
        Vector queries = getQueries();
        // No queries: clear the combo and the description and disable the whole panel.
        if (queries == null || queries.size() == 0) {
            cmbQuery.removeAllItems();
            setSelectedQuery(null);
            setEnabled(false);
            old_objects = queries;
            return;
        }
        setEnabled(true);
        // Sorting gives a fixed order, so the equals check below sees real changes rather than
        // reordering; Collections.sort needs the SearchQuery elements to be Comparable.
        Collections.sort(queries);

        // Vector.equals compares element by element with each element's equals. When the list is
        // unchanged the user's current pick stays; otherwise the combo is refilled and the first,
        // lowest-sorted query is selected.
        if (!queries.equals(old_objects)) {
            cmbQuery.removeAllItems();
            for (int i = 0; i < queries.size(); i++) {
                cmbQuery.addItem(queries.elementAt(i));
            }
            setSelectedQuery((SearchQuery) queries.elementAt(0));
            old_objects = queries;
        }
    }

    /**
     * Passes the state on to both labels, the combo and the text area, since disabling a Swing
     * container does not grey out its children.
     */
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        cmbQuery.setEnabled(enabled);
        lblQuery.setEnabled(enabled);
        txaDescription.setEnabled(enabled);
        lblDescription.setEnabled(enabled);
    }

    public void actionPerformed(ActionEvent evt) {
        if (evt.getSource().equals(cmbQuery)) {
            setSelectedQuery((SearchQuery) cmbQuery.getSelectedItem());
        }
    }

    /**
     * Selects the query and shows its description; null selects an empty string and clears the
     * description.
     */
    private void setSelectedQuery(SearchQuery q) {
        if (q != null) {
            cmbQuery.setSelectedItem(q);
            txaDescription.setText(q.getDescription());
        } else {
            cmbQuery.setSelectedItem("");
            txaDescription.setText("");
        }
    }

    /**
     * Expects a SearchQuery to be selected, which holds once populateQueries has found at least
     * one; the panel is disabled otherwise.
     */
    public String getQuery() {
        SearchQuery qu = (SearchQuery) cmbQuery.getSelectedItem();
        return qu.getQuerystring();
    }
}
