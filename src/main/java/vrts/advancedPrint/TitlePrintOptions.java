/*
 * A Swing property page for choosing a standard or custom print title and for turning page border
 * and selection-only table printing on or off. Values live in the shared PrintOptionsStore:
 * getValues reads them into the fields, updateValues copies the fields into the widgets, and
 * onConfirm reads the widgets back and saves them. The getters return the cached fields, not live
 * widget state. A registered preference listener reapplies the view font and colour to the custom
 * title field on every preference change.
 */
package vrts.advancedPrint;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.JTextField;

import vrts.ob.gui.core.preferences.PreferenceManager;
import vrts.ob.gui.core.preferences.PreferencesEventListener;
import vrts.ob.gui.widgets.property.IPropertyPage;
import vrts.obguiGraphics.layoutManagers.SingleColumnLayout;

public class TitlePrintOptions extends JPanel implements IPropertyPage
{
			
	/**
	 * Set only through setStandardTitle, and getValues does not touch it, so it survives every
	 * reload from the store.
	 */
	String mStandardTitle;
	String mCustomTitle;
	boolean mPrintBorder;
	boolean mPrintSelection;
	boolean mUseCustomTitle;
	/**
	 * Decides whether the selection checkbox is added to the panel. The checkbox is still created
	 * and updated in both cases.
	 */
	boolean mShowSelectionOption;
	
	JCheckBox mPrintBorderCB;
	JCheckBox mPrintSelectionCB;
	JRadioButton mStandardTitleRB;
	JRadioButton mCustomTitleRB;
	
	JTextField mCustomTitleTF;
	
	PreferenceUpdater mPrefUpdater = null;
	
	/**
	 * createTitlePanel calls getValues, so the fields hold stored values before any widget exists.
	 * The widgets show those values only after updateValues runs.
	 */
	public TitlePrintOptions(boolean showSelectionOption)
	{
		mPrintBorder=true;
		mPrintSelection=false;
		mUseCustomTitle=false;
		mCustomTitle = new String();
		mStandardTitle = new String();
		// Must be assigned before createOptionPanel, which reads it to decide whether the
		// selection checkbox is added.
		mShowSelectionOption=showSelectionOption;
		
		JPanel titlePanel = createTitlePanel();
		JPanel optionPanel = createOptionPanel();
		
		this.setLayout(new SingleColumnLayout(5));
		this.setBorder(BorderFactory.createEmptyBorder(12,0,8,0));
		this.add(titlePanel);
		this.add(optionPanel);
		
		// update ourselves when preferences change
		mPrefUpdater = new PreferenceUpdater();
		// The font and colour are not applied here, so the custom title field keeps its default
		// look until the first preference change.
		PreferenceManager.getPreferenceManager().addPreferencesListener(mPrefUpdater);
	}
	
	protected JPanel createTitlePanel()
	{
		getValues();
		
		mStandardTitleRB = new JRadioButton(AdvancedPrintResources.getString("printStandardTitle"));
		mStandardTitleRB.setMnemonic(AdvancedPrintResources.getMnemonicKeyCode("printStandardTitle.mnemonic").intValue());
		mCustomTitleRB = new JRadioButton(AdvancedPrintResources.getString("printCustomTitle"));
		mCustomTitleRB.setMnemonic(AdvancedPrintResources.getMnemonicKeyCode("printCustomTitle.mnemonic").intValue());
		
		mCustomTitleTF = new JTextField();
	
		// the custom title field is editable only while the custom title option is selected
		mStandardTitleRB.addActionListener(new ActionListener() { 
   	 	public void actionPerformed(ActionEvent e) { 
        	mCustomTitleTF.setEditable(false);
        } });
    	
    	mCustomTitleRB.addActionListener(new ActionListener() { 
    	public void actionPerformed(ActionEvent e) { 
        	mCustomTitleTF.setEditable(true);
        } });
    	
    	// The group makes the two options mutually exclusive. Neither button is selected until
    	// updateValues picks one.
    	ButtonGroup	group = new ButtonGroup();
    	group.add(mStandardTitleRB);
    	group.add(mCustomTitleRB);
    	
    	JPanel field = new JPanel();
		field.setLayout(new BorderLayout());
		field.add(mCustomTitleTF,BorderLayout.CENTER);
		// The left inset of 20 indents the text field under the radio buttons.
		field.setBorder(BorderFactory.createEmptyBorder(0,20,5,5));
				
		JPanel left = new JPanel();
		left.setLayout(new SingleColumnLayout(0));
		
		left.add(mStandardTitleRB);
		left.add(mCustomTitleRB);
		left.add(field);
				
		left.setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createEmptyBorder(0,8,0,8),
				BorderFactory.createTitledBorder(AdvancedPrintResources.getString("printTitle"))));
		
		return left;
	}
	
	/**
	 * A missing title becomes an empty string without being saved. Missing booleans, by contrast,
	 * are written back with their defaults through initBooleanStoreValue.
	 */
	protected void getValues()
	{
		PrintOptionsStore store = PrintOptionsStore.getInstance();
		String temp = (String)store.getOption("title");			
		if (temp == null)  
		{
			 mCustomTitle = new String("");
		}
		else
		{
			 mCustomTitle = temp;
		}
		
		mPrintSelection = initBooleanStoreValue("printSelection",false);
		mPrintBorder = initBooleanStoreValue("printBorder",true);
		mUseCustomTitle = initBooleanStoreValue("useCustomTitle",false);
	}
	
	/**
	 * For example, on the first call for "printBorder" with an empty store, this returns true and
	 * saves TRUE. Later calls return the stored value instead of the default.
	 */
	private boolean initBooleanStoreValue(String key, boolean	defaultValue)
	{
		boolean value;
		PrintOptionsStore store = PrintOptionsStore.getInstance();
		Boolean option = (Boolean)store.getOption(key);			
		
		if (option == null) 
		{
			value = defaultValue;
			store.saveOption(key, new Boolean(value));
		}
		else
		{
			value = option.booleanValue();
		}
		
		return value;
	}
	
	protected JPanel createOptionPanel()
	{
		JPanel right = new JPanel();
		right.setLayout(new SingleColumnLayout(0));
		
		mPrintBorderCB = new JCheckBox(AdvancedPrintResources.getString("printBorderOption"));
		mPrintBorderCB.setMnemonic(AdvancedPrintResources.getMnemonicKeyCode("printBorderOption.mnemonic").intValue());
		mPrintSelectionCB = new JCheckBox(AdvancedPrintResources.getString("printSelectionOption"));
		mPrintSelectionCB.setMnemonic(AdvancedPrintResources.getMnemonicKeyCode("printSelectionOption.mnemonic").intValue());
		
		right.add(mPrintBorderCB);
		
		// When the option is hidden, the checkbox is never shown, but onConfirm still reads it and
		// saves its value.
		if (mShowSelectionOption)
		{
			right.add(mPrintSelectionCB);
		}		
		
		right.setBorder(BorderFactory.createEmptyBorder(0,8,0,0));
		
		JPanel panel = new JPanel();
		panel.setLayout(new SingleColumnLayout());
		
		panel.add(right);
		panel.setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createEmptyBorder(0,8,0,8),
				BorderFactory.createTitledBorder(AdvancedPrintResources.getString("printTableOptions"))));
		
		return panel;
	}
	
	/**
	 * If there is no table or no selected row, the checkbox is disabled and cleared. With, say,
	 * three selected rows it is enabled and checked according to the stored printSelection.
	 */
	public void updateValues(JTable table)
	{
		this.updateValues();
		if ( (table==null) || (table.getSelectedRowCount()<=0) )
		{
			enablePrintSelection(false);
			mPrintSelectionCB.setSelected(false);
		}
		else
		{
			enablePrintSelection(true);
			// This is needed because enablePrintSelection always clears the check mark, so the
			// stored choice has to be restored afterwards.
			mPrintSelectionCB.setSelected(mPrintSelection);
		}
	}
	
	/**
	 * Reloads from the store, so any unconfirmed edits in the widgets are discarded.
	 */
	public void updateValues()
	{
		getValues();
		mPrintBorderCB.setSelected(mPrintBorder);
		mCustomTitleTF.setText(mCustomTitle);
		
		String[] args = {mStandardTitle};
		// The resource format string receives mStandardTitle as argument {0}.
		String standardTitle = MessageFormat.format(AdvancedPrintResources.getString("printStandardFormat"),(Object[])args);
      	mStandardTitleRB.setText(standardTitle);
      	
      	// Editability is set here explicitly because setSelected does not fire the radio buttons'
      	// action listeners.
      	if (mUseCustomTitle)
      	{
      		mCustomTitleRB.setSelected(true);
      		mCustomTitleTF.setEditable(true);
      	}
      	else
      	{
      		mStandardTitleRB.setSelected(true);
      		mCustomTitleTF.setEditable(false);
      	}
	}
	
	public void applyUserPreferences()
	{
		Font viewFont = PreferenceManager.getPreferenceManager().getViewFont();
		mCustomTitleTF.setFont(viewFont);
		
		Color viewColor =PreferenceManager.getPreferenceManager().getViewColor();
		mCustomTitleTF.setBackground(viewColor);
	}
	
   public void setStandardTitle(String standardTitle)
	{
		mStandardTitle=standardTitle;	
	}
	
   /**
    * Reflects the last getValues or onConfirm, not what is currently typed in the dialog.
    */
   public String getTitleText()
   {   	
   		if (mUseCustomTitle) 
   		{
   			return mCustomTitle;
   		}
   		else
   		{
   			return mStandardTitle;
   		}
   }
   
	/* Interface Methods */
	
	public JComponent getComponent()
	{
		return this;
	}
	
	public String getTitle()
	{
		return AdvancedPrintResources.getString("printOptions");
	}
	
	public void setPrintBorder(boolean pageBorder)
	{
		mPrintBorder=pageBorder;
	}
	
	public boolean printPageBorder()
	{
		return mPrintBorder;
	}
	
	public void setPrintSelection(boolean printSelection)
	{
		mPrintSelection = printSelection;
	}
	
	public boolean printSelection()
	{
		return mPrintSelection;
	}
	
	/**
	 * Always unchecks the box, whether it is being enabled or disabled.
	 */
	public void enablePrintSelection(boolean enable)
	{
		mPrintSelectionCB.setEnabled(enable);
		mPrintSelectionCB.setSelected(false);
	}
	
	/**
	 * Copies the widget state into the fields and persists each option, so later getters and the
	 * next getValues see the confirmed choices.
	 */
	public void onConfirm()
	{
		PrintOptionsStore store = PrintOptionsStore.getInstance();
		
		mPrintBorder=mPrintBorderCB.isSelected();
		store.saveOption("printBorder", new Boolean(mPrintBorder));	
		
		// While the box is disabled (no table selection), the previous value is kept and saved
		// again.
		if(mPrintSelectionCB.isEnabled())
		{
			mPrintSelection=mPrintSelectionCB.isSelected();
		}
		store.saveOption("printSelection", new Boolean(mPrintSelection));
	
		mUseCustomTitle = mCustomTitleRB.isSelected();
		// The custom text is saved only when the custom option is chosen. Otherwise the stored
		// title is kept and shows up again the next time.
		if (mUseCustomTitle) 
		{
			mCustomTitle = mCustomTitleTF.getText();
			store.saveOption("title", mCustomTitle);	
		}
		store.saveOption("useCustomTitle", new Boolean(mUseCustomTitle));	
	}
	
	/* Inner Classes */
	
	public class PreferenceUpdater implements PreferencesEventListener
	{
		public void preferencesChanged()
		{
			applyUserPreferences();
		}
	}
}
