/*
 * A size input made of a decimal text field and a unit combo box, converting the typed amount to
 * bytes, KB, MB, GB, TB or a count of custom-sized units. The combo's item index equals the
 * UNIT..TB constants, and every conversion relies on that. The first item, UNIT, is a custom unit
 * whose byte size is unitSize and whose label is unitName. The other units step by factors of
 * 1024. Byte-based getters go through getByteValue and return 0 for empty text; getUnitValue
 * instead expresses the amount in custom units.
 */
package vrts.onegui.vm.widgets;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import vrts.common.ui.VComboBox;
import vrts.common.ui.VPanel;
import vrts.onegui.vm.util.VoConstants;
import vrts.util.resource.VLocalizedResource;

public class VSizeFieldCombo extends VPanel {
    
    private static final long serialVersionUID = 1L;
    
    private VDecimalTextField txtDecimal;
    private VComboBox         combo;
    private int               unit;
    private String            unitName;
    /**
     * Bytes per custom unit; used by UNIT conversions, and as the divisor when getUnitValue
     * converts a KB-or-larger amount into custom units.
     */
    private double            unitSize = 512d;
    
    public static final int UNIT = 0;
    public static final int KB   = 1;
    public static final int MB   = 2;
    public static final int GB   = 3;
    public static final int TB   = 4;
    
    /**
     * Binary multiples of a byte, used by the getters as divisors.
     */
    public static       long KILO = 1024L;
    public static       long MEGA = KILO * 1024L;
    public static       long GIGA = MEGA * 1024L;
    public static       long TERA = GIGA * 1024L;
    
    private static VLocalizedResource resource = VoConstants.guiLocalizedResource;
    
    /**
     * Constructor for VSizeFieldCombo.
     * 
     */
    public VSizeFieldCombo(int unit, double unitSize, String unitName) {
        super();
        
        // unit is the combo index selected at start and again by reset().
        this.unit     = unit;
        this.unitSize = unitSize;
        this.unitName = unitName;
        buildUI();
    }
    
    public void buildUI() {
        GridBagLayout layout = new GridBagLayout();
        GridBagConstraints gc = new GridBagConstraints();
        setLayout(layout);
        
        combo = new VComboBox();
        
        // order is important. do not change
        combo.addItem(unitName);
        // Items are added in the order of the UNIT, KB, MB, GB and TB constants, so an item's
        // index is its unit code.
        combo.addItem(resource.getText("KB"));
        combo.addItem(resource.getText("MB"));
        combo.addItem(resource.getText("GB"));
        combo.addItem(resource.getText("TB"));
        
        combo.setSelectedIndex(unit);
        // Eight-column field for the numeric amount.
        txtDecimal = new VDecimalTextField(8);
        gc.gridx = 0;
        gc.gridy = 0;
        gc.weightx = 0;
        gc.weighty = 0;
        gc.anchor  = GridBagConstraints.WEST;
        gc.fill    = GridBagConstraints.NONE;
        add(txtDecimal, gc);
        
        gc.gridx = 1;
        gc.anchor  = GridBagConstraints.EAST;
        gc.ipadx   = 5;
        gc.ipady   = 2;
        add(combo, gc);
    }
    
    public void setUnitSize(double unitSize) {
        this.unitSize = unitSize;
    }
    
    public double getUnitSize() {
        return unitSize;
    }
    
    /**
     * convert kb, mb, gb, etc to byte
     */
    public double getByteValue(String value, int unit) {
        // Empty or null text gives -1, which the KB..TB getters turn into 0; non-numeric text
        // makes Double.valueOf throw NumberFormatException.
        double ret = -1;
        if (value == null || value.length() == 0)
            return -1;
        
        ret = (Double.valueOf(value)).doubleValue();
        // UNIT scales by unitSize; unit n multiplies by 1024 n times, so "2" in MB (2) gives 2 *
        // 1024 * 1024 = 2097152 bytes.
        if (unit == UNIT)
            ret *= unitSize;
        else
            for (int i=0;i<unit;i++)
                ret *= 1024;
        
        return ret;
    }
    
    public double getKBValue() {
        double value = getByteValue(txtDecimal.getText(),
            combo.getSelectedIndex());
        
        // With "1" in GB, 1073741824 bytes / KILO gives 1048576 KB.
        if (value != -1)
            return value/KILO;
        else
            return 0d;
    }
    
    public double getMBValue() {
        double value = getByteValue(txtDecimal.getText(),
            combo.getSelectedIndex());
        
        if (value != -1)
            return value/MEGA;
        else
            return 0d;
    }
    
    public double getGBValue() {
        double value = getByteValue(txtDecimal.getText(),
            combo.getSelectedIndex());
        
        if (value != -1)
            return value/GIGA;
        else
            return 0d;
    }
    
    public double getTBValue() {
        double value = getByteValue(txtDecimal.getText(),
            combo.getSelectedIndex());
        
        if (value != -1)
            return value/TERA;
        else
            return 0d;
    }
    
    /**
     * set text field to empty and select the initial unit from
     *  combo box
     */
    public void reset() {
        txtDecimal.setText("");
        combo.setSelectedIndex(unit);
    }
    
    public long getUnitValue() {
        String test = txtDecimal.getText().trim();
        if (test == null || test.length() == 0)
            return 0;
        
        String textValue = test;
        double value = -1;
        
        if (textValue == null || textValue.length() == 0)
            return 0;
        
        value = (Double.valueOf(textValue)).doubleValue();
        
        int i = combo.getSelectedIndex();
        if (combo.getSelectedIndex() != UNIT){
            // Converts to custom units: value * 1024 / unitSize is KB in units, and each step past
            // KB multiplies by 1024; with unitSize 512 and "1" MB, 1 * 1024 / 512 = 2, then 2 *
            // 1024 = 2048.
            value = value * 1024 / unitSize;
            for (int j=1; j<i; j++)
                value *=1024;
        }
        // longValue truncates, so a fractional result like 1.5 units yields 1.
        Double db = new Double(value);
        return db.longValue();
    }
    
    public String toString() {
        String strText = txtDecimal.getText().trim();
        // Empty text is shown as "0", e.g. "0 MB".
        if (strText == null || strText.length() == 0)
            strText = "0";
        
        return (strText + " "+combo.getSelectedItem().toString());
    }

    public void cleanup() {
        combo = null;
        txtDecimal = null;            
    }
    
    @Override
	public void setEnabled(boolean b) {
    	txtDecimal.setEnabled(b);
    	combo.setEnabled(b);
    }
    
}
