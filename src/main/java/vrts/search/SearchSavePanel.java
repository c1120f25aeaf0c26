/*
 * Builds the form used to save a search query: an editable combo listing existing saved queries, a
 * description field and an active check box. Either constructor stores its arguments and then
 * calls buildUI, which reads them, so the fields must be set first. When an existing SearchQuery
 * is passed in or picked from the combo, its description and active flag are copied into the form.
 * The entered values are read back through getName, getQuery, getDescription and getActive.
 */
package vrts.search;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.SwingConstants;

import vrts.common.ui.VCheckBox;
import vrts.common.ui.VComboBox;
import vrts.common.ui.VLabel;
import vrts.common.ui.VPanel;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.widgets.VoSeparator;
import vrts.onegui.vm.widgets.VoTextField;

public class SearchSavePanel extends VPanel implements ActionListener {

    /**
     * Query text; when the SearchQuery constructor is used, buildUI overwrites it with that
     * object's query string.
     */
    private String query;
    private SearchQuery query_object;
    private VComboBox cmbName;
    private VoTextField txtDescription;
    private VCheckBox chkActive;
    Vector queries;

    /**
     * Creates a blank form for a new query: no name selected and the active box checked.
     */
    public SearchSavePanel(Vector queries, String query) {

        this.query = query;
        this.queries = queries;
        buildUI();

    }

    /**
     * Creates a form prefilled from an existing saved query.
     */
    public SearchSavePanel(Vector queries, SearchQuery query_object) {

        this.query_object = query_object;
        this.queries = queries;
        buildUI();
    }

    private void buildUI() {

        VLabel label = new VLabel(SearchCommon.resource.getText("SearchSavePanel_INFO"), SearchCommon.images.SEARCH_LARGE, SwingConstants.LEFT);
        GridBagConstraints gbc = new GridBagConstraints();

        setLayout(new GridBagLayout());

        // Grid rows: 0 is the info label and 1 a separator, both spanning two columns; 2 is the
        // name, 3 the description, 4 the check box in column 1 only, and 5 a closing separator.
        add(label, new GridBagConstraints(0, 0, 2, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(10, 5, 0, 10), 0, 0));
        add(new VoSeparator(), new GridBagConstraints(0, 1, 2, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 0, 5, 10), 0, 0));

        cmbName = new VComboBox(queries);
        // Index -1 clears the selection, so the combo starts blank instead of on the first saved
        // query.
        cmbName.setSelectedIndex(-1);
        cmbName.setEditable(true);

        cmbName.addActionListener(this);

        VLabel label1 = new VLabel(SearchCommon.resource.getText("SearchSavePanel_NAME"));

        add(label1, new GridBagConstraints(0, 2, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 10, 5), 0, 0));
        add(cmbName, new GridBagConstraints(1, 2, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 10, 10), 0, 0));
        label1.setLabelFor(cmbName);
        MnemonicUtil.setMnemonicToControl(SearchCommon.resource.getMnemonic("SearchSavePanel_NAME"), label1);
        label1.getAccessibleContext().setAccessibleDescription(SearchCommon.resource.getText("SearchSavePanel_NAME_DESCR"));

        txtDescription = new VoTextField(20);
        VLabel label2 = new VLabel(SearchCommon.resource.getText("SearchSavePanel_DESCRIPTION"));
        label2.setLabelFor(txtDescription);
        MnemonicUtil.setMnemonicToControl(SearchCommon.resource.getMnemonic("SearchSavePanel_DESCRIPTION"), label2);
        label2.getAccessibleContext().setAccessibleDescription(SearchCommon.resource.getText("SearchSavePanel_DESCRIPTION_DESCR"));

        add(label2, new GridBagConstraints(0, 3, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 10, 5), 0, 0));
        add(txtDescription, new GridBagConstraints(1, 3, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 10, 10), 0, 0));

        chkActive = new VCheckBox(SearchCommon.resource.getText("SearchSavePanel_ACTIVE"));
        // New queries default to active; an existing query's own flag replaces this below.
        chkActive.setSelected(true);
        MnemonicUtil.setMnemonicToControl(SearchCommon.resource.getMnemonic("SearchSavePanel_ACTIVE"), chkActive);
        chkActive.getAccessibleContext().setAccessibleDescription(SearchCommon.resource.getText("SearchSavePanel_ACTIVE_DESCR"));
        
        // Prefill runs after the combo listener is attached, so setSelectedItem can also fire
        // actionPerformed, which copies the same description and flag from the same object.
        if (query_object != null) {
            txtDescription.setText(query_object.getDescription());
            query = query_object.getQuerystring();
            cmbName.setSelectedItem(query_object);
            chkActive.setSelected(query_object.getActive());
        }
        add(chkActive, new GridBagConstraints(1, 4, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 10, 5), 0, 0));


        add(new VoSeparator(), new GridBagConstraints(0, 5, 2, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 5, 10), 0, 0));
    }

    /**
     * Picking an existing SearchQuery copies its description and active flag into the form; typed
     * text arrives as a String and leaves them untouched.
     */
    public void actionPerformed(ActionEvent evt) {
        if (evt.getSource().equals(cmbName)) {
            Object item = cmbName.getSelectedItem();
            if (item instanceof SearchQuery) {
                txtDescription.setText(((SearchQuery) item).getDescription());
                chkActive.setSelected(((SearchQuery) item).getActive());
            }

        }
    }

    /**
     * Overrides Component.getName to return the chosen query name: the SearchQuery's name when a
     * saved query is selected, otherwise the text typed into the editable combo.
     */
    public String getName() {
        Object item = cmbName.getSelectedItem();
        if (item instanceof SearchQuery) {
        	return ((SearchQuery) item).getName();
        }
        else
        	return ((String) item);
    }

    /**
     * Returns the selected saved query, or null when the selection is typed text or empty, which
     * tells a new name apart from an existing query.
     */
    public SearchQuery getQuery() {
        Object item = cmbName.getSelectedItem();
        if (item instanceof SearchQuery) {
            return ((SearchQuery) item);
        } else {
            return null;
        }
    }

    /**
     * Surrounding whitespace is trimmed, so an all-blank entry yields an empty string.
     */
    public String getDescription() {

        return txtDescription.getText().trim();
    }
    
    public boolean getActive() {
    	return chkActive.isSelected();
    }
}
