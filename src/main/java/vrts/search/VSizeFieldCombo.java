package vrts.search;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import vrts.common.ui.VComboBox;
import vrts.common.ui.VPanel;
import vrts.onegui.vm.widgets.VDecimalTextField;

/**
 * Panel with a decimal text field and a unit combo. The combo index is 0 for unitName (unitSize
 * bytes each), then KB, MB, GB and TB in powers of 1024.
 */
public class VSizeFieldCombo extends VPanel
{
	private VDecimalTextField txtDecimal;
	private VComboBox combo;
	/**
	 * The constructor sets unit directly, so this field keeps its value of 2 and never changes the
	 * selection.
	 */
	private int defaultUnit = 2; 
	private int unit;
	private String unitName;

	// Size in bytes of one unitName unit (Sectors or Blocks or other)
	private double unitSize = 512; 
	
	public static final int UNIT= 0, KB = 1, MB = 2, GB = 3, TB = 4;

    public static long KILO = 1024;
    public static long MEGA = 1024 * KILO;
    public static long GIGA = 1024 * MEGA;
    public static long TERA = 1024 * GIGA;

	public VSizeFieldCombo(int defaultUnit, double unitSize, String unitName)
	{
		this.unit = defaultUnit;
		this.unitSize = unitSize;
		this.unitName = unitName;
		buildUI();
	}
	
	public void buildUI()
	{
		GridBagLayout gridbag = new GridBagLayout();
		GridBagConstraints gbc = new GridBagConstraints();
		this.setLayout(gridbag);
		combo = new VComboBox();
		combo.addItem(unitName);
		combo.addItem(SearchCommon.resource.getText("KB"));
		combo.addItem(SearchCommon.resource.getText("MB"));
		combo.addItem(SearchCommon.resource.getText("GB"));
		combo.addItem(SearchCommon.resource.getText("TB"));

		// defaultUnit must be 0 to 4, since the combo always has exactly five items.
		combo.setSelectedIndex(this.unit);
		
		txtDecimal = new VDecimalTextField(8);


		gbc.gridx = 0; gbc.gridy = 0;
		gbc.weightx = 0; gbc.weighty = 0;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.NONE;
		this.add(txtDecimal, gbc);
		
		gbc.gridx = 1; 
		gbc.anchor = GridBagConstraints.EAST; gbc.ipadx=5;
		gbc.ipady=2;
		this.add(combo, gbc);
	}
	
	/**
	 * This method sets the unitSize ... i.e, the size in bytes of one unitName unit
	 * @param dblUnitSize Number of bytes that form one unitName unit.
	 * @return <code> void </code>
	 */
	public void setUnitSize(double dblUnitSize) {
		unitSize = dblUnitSize;
	}

	/**
	 * This method returns the unitsize currently set.
	 * @return <code> double </code>
	 */	
	public double getUnitSize() {
		return unitSize;
	}


	/**
	 * This function converts the supplied text value
	 * in the supplied unit to bytes value
	 * @param textValue String value
	 * @param toUnit unit index of the value (0 = unitName, 1 = KB, 2 = MB, 3 = GB, 4 = TB)
	 * @return double bytesValue, or -1 if textValue is empty
	 */
	public double getByteValue(String textValue, int toUnit) {
	
		double dblval;
		
		if(textValue == null || textValue.length() == 0)
			return (double) -1;
		
		// Text that is not a number throws NumberFormatException.
		dblval = Double.valueOf(textValue);

		// Index 0 multiplies by unitSize. Every other index multiplies by 1024 once per step. For
		// example, "2" at index 2 gives 2*1024*1024 = 2097152 bytes.
		if (toUnit == UNIT)
			dblval *= unitSize;
		else
			for (int i=0; i<toUnit; i++)
				dblval *= 1024;

		return dblval;		
	}
	
	public double getKBValue() {
		double val =  getByteValue(txtDecimal.getText(), combo.getSelectedIndex());
		// The -1 "empty" marker from getByteValue becomes 0 here. A typed value of -1 at index 1
		// or above is not -1 bytes, so it still converts.
		if (val != -1)
			return val/KILO;
		else
			return (double) 0;
	}
	
	public double getMBValue() {
		double val =  getByteValue(txtDecimal.getText(), combo.getSelectedIndex());
		if (val != -1)
			return val/MEGA;
		else
			return (double) 0;		
	}
	
	public double getGBValue() {
		double val =  getByteValue(txtDecimal.getText(), combo.getSelectedIndex());
		if (val != -1)
			return val/GIGA;
		else
			return (double) 0;		
	}

	public double getTBValue() {
		double val =  getByteValue(txtDecimal.getText(), combo.getSelectedIndex());
		if (val != -1)
			return val/TERA;
		else
			return (double) 0;		
	}
	
	public void reset()
	{
		// The combo goes back to the unit given to the constructor, not to defaultUnit.
		txtDecimal.setText("");
		combo.setSelectedIndex(this.unit);	
	}
	// 0 = unitName, 1 = KB, 2 = MB, 3 = GB, 4 = TB
	public long getUnitValue()
	{
		long retValue = 0;		
		String sValue = txtDecimal.getText().trim();
		// trim() never returns null, so only the empty-text check can take effect here.
		if(sValue == null || sValue.length() == 0)
			return retValue;

		if (sValue != null && sValue.length() != 0)
		{
			double dblVal = Double.valueOf(sValue).doubleValue();
			int toUnit = combo.getSelectedIndex();			
			
			// Convert the value to unitName units
			if (combo.getSelectedIndex() != UNIT)
			{
				// The result is expressed in unitName units. For example, 1 MB with unitSize 512
				// gives 1*1024/512*1024 = 2048.
				dblVal = (dblVal * 1024/unitSize);
				for (int i=1; i<toUnit; i++)
					dblVal *= 1024;
			}
			
			// The fraction is dropped, so 1.5 units becomes 1.
			retValue = new Double(dblVal).longValue();
		}
		return retValue;
	
	}
	
	public String toString()
	{
		String str = txtDecimal.getText().trim();
		if (str == null || str.length() == 0) str = "0";
		return new StringBuffer(str).append(" ").append(combo.getSelectedItem().toString()).toString();
	}
	
	public void cleanup()
	{
		// After cleanup, any other method call throws NullPointerException.
		combo = null;
		txtDecimal = null;
	}	
	
	public void setEnabled(boolean enable)
	{
		txtDecimal.setEnabled(enable);
		combo.setEnabled(enable);
	}


}
