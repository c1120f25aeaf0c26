/*
 * Offers the values of a given map as choices in a combo box, below an info label with the large
 * search icon and a separator. getHelpID reports the text of the chosen value.
 */
package vrts.search;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.HashMap;

import javax.swing.SwingConstants;

import vrts.common.ui.VComboBox;
import vrts.common.ui.VLabel;
import vrts.common.ui.VPanel;
import vrts.onegui.vm.widgets.VoSeparator;

public class SearchHelpPanel extends VPanel{
    /**
     * Only the map's values are shown; its keys are not used in this class.
     */
    private HashMap helpids;
    private VComboBox cmbIDs;
    
    public SearchHelpPanel(HashMap helpids){
        this.helpids = helpids;
        buildUI();
    }
    
    private void buildUI(){
        VLabel lblInfo = new VLabel(SearchCommon.resource.getText("SearchHelpPanel_INFO"), 
                                    SearchCommon.images.SEARCH_LARGE, SwingConstants.LEFT);
        GridBagConstraints gbc =  new GridBagConstraints();        
        setLayout(new GridBagLayout());
        add(lblInfo, new GridBagConstraints(0,0, 2,1, 0,0, GridBagConstraints.NORTHWEST,
                                    GridBagConstraints.HORIZONTAL, new Insets(10,5,0,10),0,0));
        add(new VoSeparator(), new GridBagConstraints(0,1, 2,1, 0,0, GridBagConstraints.NORTHWEST,
                                    GridBagConstraints.HORIZONTAL, new Insets(5,0,5,10),0,0));
        // Items appear in the map's iteration order, which for a HashMap is not insertion order.
        // The array is taken once here, so later changes to the map do not reach the combo box.
        cmbIDs = new VComboBox(helpids.values().toArray());
        add(cmbIDs, new GridBagConstraints(0,2, 1,1, 0,0, GridBagConstraints.NORTHWEST,
                                    GridBagConstraints.HORIZONTAL, new Insets(0,0,10,10),0,0));
        // Grid rows 3 and 4 are empty and collapse in GridBagLayout, so this separator sits
        // directly below the combo box in row 2.
        add(new VoSeparator(), new GridBagConstraints(0,5, 2,1, 0,0, GridBagConstraints.NORTHWEST,
                                    GridBagConstraints.HORIZONTAL, new Insets(0,0,5,10),0,0));
    }
    
    /**
     * Returns the text of the selected map value, not its key.
     */
    public String getHelpID(){
        return cmbIDs.getSelectedItem().toString();
    }    
}
