/*
 * Provides a Swing panel for building a search query as a list of SearchStatement rows and saving
 * it as a stored query object. setType loads the SearchProperty entries of a SearchType into a
 * name combo and their comparators into a second combo. Choosing a name swaps in a value editor
 * suited to that property's type code. actionPerformed handles every control: Add reads the
 * current editor, rejects or merges duplicates, and appends a row; Remove deletes selected rows;
 * Save turns the rows into a string with getQuery and sends it to the IData set by setIData, which
 * must be set before Save is used.
 */
package vrts.search;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JOptionPane;

import vrts.common.ui.VComboBox;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.common.ui.VPanel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.compat30.dom.ISISOperation;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.Bool;
import vrts.ob.ci.lang.dom.GUID;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.lang.dom.UnicodeString;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.onegui.util.I18NUtil;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.widgets.VIntegerTextField;
import vrts.onegui.vm.widgets.VoTextField;
import vrts.util.resource.VLocalizedResource;

public class CriteriaPanel extends VPanel implements ActionListener
{
 /**
  * Target of the save and source of the existing-query lookup; it is dereferenced without a null
  * check, so setIData must run first.
  */
 private IData object;
 private VComboBox cmbName;
 private VComboBox cmbComparator;
 private VComboBox cmbValue;

 
 /**
  * A new instance is created each time a size-type property is chosen, so clear() resets only the
  * most recent one.
  */
 private VSizeFieldCombo cmbSize;
 private GridBagConstraints gbc = new GridBagConstraints();
 private VIntegerTextField txtInteger = new VIntegerTextField(15);
 private VoTextField txtNormal = new VoTextField(15);
 /**
  * Placeholder in the value slot; later it holds whichever editor is current, and Add decides how
  * to read the value from this field's runtime class.
  */
 private Container cmpValue = new Container();
 private VPanel pnlOptions;
 private VBaseFrame frame = (VBaseFrame)Environment.getParentFrame();
 private JList lstCriteria;
 private DefaultListModel lstModel;
 private JButton cmdAdd;
 private JButton cmdRemove;
 private JButton cmdSave;
 /**
  * Null until setType is called; refresh() returns early while it is null.
  */
 private SearchType type;


 private static javax.swing.JOptionPane optionPane;

	public CriteriaPanel()
	{
		// buildUI ends with refresh(), which does nothing while type is null, so the combos stay
		// empty until setType is called.
		buildUI();
	}
	
	private void buildUI()
	{
		cmdAdd = new JButton(SearchCommon.resource.getText("CriteriaPanel_ADD"));
    MnemonicUtil.setMnemonicToControl(SearchCommon.resource.getMnemonic("CriteriaPanel_ADD"), cmdAdd);
		cmdAdd.getAccessibleContext( ).setAccessibleDescription
			(SearchCommon.resource.getText("CriteriaPanel_ADD_DESCR"));
		cmdAdd.addActionListener(this);
		cmdRemove = new JButton(SearchCommon.resource.getText("CriteriaPanel_REMOVE"));
    MnemonicUtil.setMnemonicToControl(SearchCommon.resource.getMnemonic("CriteriaPanel_REMOVE"), cmdRemove);
		cmdRemove.getAccessibleContext( ).setAccessibleDescription
			(SearchCommon.resource.getText("CriteriaPanel_REMOVE_DESCR"));
		cmdRemove.addActionListener(this);
		cmdSave = new JButton(SearchCommon.resource.getText("CriteriaPanel_SAVE"));
    MnemonicUtil.setMnemonicToControl(SearchCommon.resource.getMnemonic("CriteriaPanel_SAVE"), cmdSave);
		cmdSave.getAccessibleContext( ).setAccessibleDescription
			(SearchCommon.resource.getText("CriteriaPanel_SAVE_DESCR"));
		cmdSave.addActionListener(this);
		cmbName = new VComboBox();
		cmbName.addActionListener(this);
		cmbComparator = new VComboBox();
		cmbComparator.addActionListener(this);
		cmbValue = new VComboBox();
		lstModel = new DefaultListModel();
		lstCriteria = new JList(lstModel);
		lstCriteria.getAccessibleContext( ).setAccessibleName
			(SearchCommon.resource.getText("CriteriaPanel_LIST"));		
		lstCriteria.getAccessibleContext( ).setAccessibleDescription
			(SearchCommon.resource.getText("CriteriaPanel_LIST_DESCR"));
		javax.swing.JScrollPane jScrollPane = new javax.swing.JScrollPane(lstCriteria);
		lstCriteria.setVisibleRowCount(4);
		jScrollPane.setBorder(javax.swing.BorderFactory.createBevelBorder(1));
		setLayout(new GridBagLayout());
		
		//Options
		pnlOptions = new VPanel(new GridBagLayout());
		//Name Combo	
		pnlOptions.add(cmbName, new GridBagConstraints(0, 0, 1, 1, 0, 0, 
								GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 
								new Insets(0, 0, 10, 0), 35, 2));
		//Comparison Combo
		pnlOptions.add(cmbComparator, new GridBagConstraints(0, 1, 1, 1, 0, 0, 
								GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 
								new Insets(0, 0, 10, 0), 35, 2));
		//Value TextBox
		pnlOptions.add(cmpValue, new GridBagConstraints(0, 2, 1, 1, 0, 0, 
								GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 
								new Insets(0, 0, 0, 0), 0, 0));
		// The options column spans three grid rows at column 0. The list takes columns 1 to 4 with
		// weight 1.0, so it receives all extra space. The buttons sit at column 5.
		add(pnlOptions, new GridBagConstraints(0, 0, 1, 3, 0, 0, 
								GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, 
								new Insets(2, 5, 5, 5), 0, 0));
		//Criteria list
		add(jScrollPane,  new GridBagConstraints(1, 0, 4, 3, 1.0, 1.0, 
								GridBagConstraints.NORTH, GridBagConstraints.BOTH, 
								new Insets(0, 5, 5, 5), 0, 0));
		
		//Buttons
 		VPanel panel = new VPanel(new GridBagLayout());
		panel.add(cmdAdd, new GridBagConstraints(0, 0, 1, 1, 0, 0, 
								GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, 
								new Insets(0, 0, 10, 10), 0, 0));
		panel.add(cmdRemove, new GridBagConstraints(0, 1, 1, 1, 0, 0, 
								GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, 
								new Insets(0, 0, 10, 10), 0, 0));
		panel.add(cmdSave, new GridBagConstraints(0, 2, 1, 1, 0, 0, 
								GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, 
								new Insets(0, 0, 10, 10), 0, 0));
		add(panel,	new GridBagConstraints(5, 0, 1, 3, 0, 0, 
								GridBagConstraints.NORTHEAST, GridBagConstraints.NONE, 
								new Insets(2, 10, 0, 0), 0, 0));

		refresh();
	}

	public void actionPerformed(ActionEvent e)
	{
		// A new name selection rebuilds the comparator choices from that property and replaces the
		// value editor, because each property type needs a different input control.
		if(e.getSource().equals(cmbName))
		{
			SearchProperty prop = (SearchProperty) (cmbName.getSelectedItem());
			if(prop == null)
			{
				return;
			}
			Vector vComps = prop.getComparators();
			
			cmbComparator.removeAllItems();
			for(int i = 0; i < vComps.size(); i++)
			{
				cmbComparator.addItem((Comparator) vComps.elementAt(i));
			}

			//Pick the value editor that matches the property type
			pnlOptions.remove(cmpValue);
			// These become the ipadx and ipady of the new editor. Only the combo case sets 35 and
			// 2, which matches the padding of the name and comparator combos above it.
			int width = 0;
			int height = 0;
			// Type codes 0 and 6 reuse the single plain text field, cleared so that no earlier
			// value carries over.
			if(prop.getType() == 0 || 
				prop.getType() == 6)
			{
				txtNormal.setText("");
				cmpValue = txtNormal;
				cmpValue.setVisible(true);
			}
			else if(prop.getType() == 1 || 
					prop.getType() == 8)
			{
				// Type codes 1 and 8 get a fresh size editor built with the MB unit and the
				// property's own unit size and name.
				cmbSize = new VSizeFieldCombo(VSizeFieldCombo.MB,				
												prop.getUnitSize(),
												prop.getUnitName());
				cmpValue = cmbSize;				
				cmpValue.setVisible(true);
			}
			else if(prop.getType() == 2)
			{
				txtInteger.setText("");	
				cmpValue = txtInteger;
				cmpValue.setVisible(true);
			}
			else if(prop.getType() == 4 || 
					prop.getType() == 5 || 
					prop.getType() == 9 || 
					prop.getType() == 7)
			{
				width = 35;
				height = 2;
				cmbValue.removeAllItems();
				for(int i = 0 ; i < prop.getArrayValues().size(); i++)
				{
					cmbValue.addItem(prop.getArrayValues().elementAt(i));
				}
				cmpValue = cmbValue;
				cmpValue.setVisible(true);
			}
			else
			{
				// For any other code the previous editor is kept but hidden, and it is re-added
				// below in that hidden state.
				cmpValue.setVisible(false);
			}

			pnlOptions.add(cmpValue, new GridBagConstraints(0, 2, 1, 1, 0, 0, 
								GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 
								new Insets(0, 0, 0, 0), width, height));
			// updateUI makes the panel lay out again with the swapped component.
			pnlOptions.updateUI();
		}
		if(e.getSource().equals(cmdAdd))
		{
			SearchProperty prop = 
				(SearchProperty)(cmbName.getSelectedItem());
			Comparator comp = 
				(Comparator)(cmbComparator.getSelectedItem());
			String strValue = "";
			String strValueDisplay = ""; // this value is used for display only
			// A combo stores the VectorItem's value but displays its label. A size editor stores
			// getUnitValue() as a long string and displays its own toString().
			if(cmpValue instanceof VoTextField)
			{
				strValue = ((VoTextField)cmpValue).getText();
				strValueDisplay = strValue;
			}
			else if(cmpValue instanceof VIntegerTextField)
			{
				strValue = Long.toString(((VIntegerTextField)cmpValue).getValue());
				strValueDisplay = strValue;
			}
			else if(cmpValue instanceof VComboBox)
			{
				strValue = ((VectorItem)((VComboBox)cmpValue).getSelectedItem()).getValue();
				strValueDisplay = ((VectorItem)((VComboBox)cmpValue).getSelectedItem()).toString();
			}
			else if(cmpValue instanceof VSizeFieldCombo)
			{
				strValue = Long.toString(((VSizeFieldCombo)cmpValue).getUnitValue());
				strValueDisplay = ((VSizeFieldCombo)cmpValue).toString();
			}
			SearchStatement statement = new SearchStatement(type, prop, comp, strValue, strValueDisplay);
			//Now check for existence
			int count = lstModel.size();
			// The first check rejects an exact duplicate, as judged by SearchStatement.equals,
			// with the ADD_EXISTS warning.
			for(int i = 0; i < count; i++)
			{
				if(((SearchStatement)(lstCriteria.getModel().getElementAt(i))).equals(statement))
				{	
					VOptionPane.showMessageDialog(
												 this, 
												 SearchCommon.resource.getUMIMessage("CriteriaPanel_ADD_EXISTS", VLocalizedResource.WARNING),   
												 SearchCommon.resource.getText("PRODUCT_NAME"),
												 JOptionPane.WARNING_MESSAGE);
					return;
				}
			}
			
			// For type codes 3, 1 and 8, any existing row that matches by equalsAny or by
			// equalsPrefix blocks the add.
			if(prop.getType() == 3 || 
			   prop.getType() == 1 ||
			   prop.getType() == 8)
			{
				//We only look for equality
				for(int i = 0; i < count; i++)
				{
					SearchStatement stmt = ((SearchStatement)(lstCriteria.getModel().getElementAt(i)));
					if(stmt.equalsAny(statement) || stmt.equalsPrefix(statement))
					{
						VOptionPane.showMessageDialog(this, 
													  SearchCommon.resource.getUMIMessage("CriteriaPanel_CRITERIA_EXISTS", VLocalizedResource.WARNING),						  
													  SearchCommon.resource.getText("PRODUCT_NAME"), 
													  JOptionPane.WARNING_MESSAGE);
						return;	
					}
				}
			}
			else
			{
				//We look for prefix
				for(int i = 0; i < count; i++)
				{
					SearchStatement stmt = ((SearchStatement)(lstCriteria.getModel().getElementAt(i)));
					if(stmt.equalsPrefix(statement))
					{
						if(stmt.equalsAny(statement))
						{
							VOptionPane.showMessageDialog(this, 
														  SearchCommon.resource.getUMIMessage("CriteriaPanel_CRITERIA_EXISTS", VLocalizedResource.WARNING),						  
														   SearchCommon.resource.getText("PRODUCT_NAME"),
														   JOptionPane.WARNING_MESSAGE);
												  
							return;	
						}
						if(stmt.equalsPostfix(statement))
						{
							VOptionPane.showMessageDialog(this, 
														  SearchCommon.resource.getUMIMessage("CriteriaPanel_ADD_EXISTS", VLocalizedResource.WARNING),						  
														  SearchCommon.resource.getText("PRODUCT_NAME"),
														  JOptionPane.WARNING_MESSAGE);
							return;	
						}
						
						try
						{							
							stmt.append(statement);
							// The row changed in place and the list model raised no event, so the
							// list is refreshed by hand.
							lstCriteria.updateUI();
						}
						catch(ArrayIndexOutOfBoundsException ex)
						{
					  		VOptionPane.showMessageDialog(this, 
														  SearchCommon.resource.getUMIMessage("CriteriaPanel_MAX_ADDITIONAL", VLocalizedResource.WARNING),						  
														  SearchCommon.resource.getText("PRODUCT_NAME"),
														  JOptionPane.WARNING_MESSAGE);
						}
						return;
					}
				}
			}
			// A new row is added only when no earlier check returned.
			lstModel.addElement(statement);			
		}
		if(e.getSource().equals(cmdRemove))
		{
			// The selected rows are collected first and then removed by value, because removing by
			// index would shift the indices of the later selections.
			int[] indices = lstCriteria.getSelectedIndices();
			Vector vTmp = new Vector();
			for(int i = 0; i < indices.length; i++)
			{
				vTmp.add(lstModel.getElementAt(indices[i]));
			}
			for(int i = 0; i < vTmp.size(); i++)
			{
				lstModel.removeElement(vTmp.elementAt(i));
			}
		}
		if(e.getSource().equals(cmdSave))
		{
			// Saving needs at least one row, since getQuery returns an empty string for an empty
			// list.
			if(lstModel.size() < 1)
			{
				VOptionPane.showMessageDialog(this,  
										 SearchCommon.resource.getUMIMessage("CriteriaPanel_NO_CRITERIA", VLocalizedResource.WARNING),
									 SearchCommon.resource.getText("PRODUCT_NAME"),
									 JOptionPane.WARNING_MESSAGE);
			    return;
			}
		    String query = getQuery();
		    
			// The same save panel stays in use for the whole loop. Each OK either warns and shows
			// the dialog again, or ends the handler with return. Cancel leaves the loop.
			final SearchSavePanel save = new SearchSavePanel(SearchCommon.getQueries(object), query);
			int retVal = javax.swing.JOptionPane.showConfirmDialog(this, 
										 save, 
										 SearchCommon.resource.getText("SearchSavePanel_TITLE_SAVE"),
										 javax.swing.JOptionPane.OK_CANCEL_OPTION, 
										 javax.swing.JOptionPane.PLAIN_MESSAGE,
										 null);

			while(retVal == javax.swing.JOptionPane.OK_OPTION)
			{
				String strName = save.getName();
			    // A null or whitespace-only name is refused, and the dialog is shown again.
			    if((strName == null) || (strName.trim().equals("")))
				{
					VOptionPane.showMessageDialog(this, 
										SearchCommon.resource.getUMIMessage("CriteriaPanel_NO_NAME", VLocalizedResource.WARNING),
								 						SearchCommon.resource.getText("PRODUCT_NAME"),
								 						JOptionPane.WARNING_MESSAGE);
				}
			    else
			    {
					String strDescr = save.getDescription();
				    boolean bActive = save.getActive();
			        //Check if there is an existing query by this name
					boolean bFound = false;
					boolean bOverwrite = false;
					SearchQuery sqVerify = null;
					try
					{
						// Scans the VRTS_Query objects in the parent container of object and asks
						// about overwriting when a name matches exactly. An XError during the scan
						// leaves bFound false, so the save goes ahead as a create.
						Vector vTmp = object.getParentContainer()
									.getObjects("VRTS_Query");
						if((vTmp != null) && (vTmp.size() > 0))
						{
							for(int i = 0; i < vTmp.size(); i++)
							{
								SearchQuery sqTmp = new SearchQuery((IData)vTmp.elementAt(i));
								if(sqTmp.getName().equals(strName))
								{
									bFound = true;
									sqVerify = sqTmp;
									//ok this query already exists so ...
									int retCreate = VOptionPane.showConfirmDialog(this, 
										SearchCommon.resource.getText("CriteriaPanel_QUERY_EXISTS"),
										SearchCommon.resource.getText("PRODUCT_NAME"),
										JOptionPane.YES_NO_OPTION);
									if(retCreate == JOptionPane.YES_OPTION)
									{
										bOverwrite = true;
									}
								}
							}
						} 
					}
					catch(XError ex)
					{						
					}
					// Goes on only when no query has the name or the user agreed to overwrite. A
					// declined overwrite falls through and shows the dialog again.
					if((bFound && bOverwrite) || !bFound)
					{
		    		try
				    {
					    //Now write the stuff in
					    //Here we add the parameter names and values to a task
					    SearchQuery sq = save.getQuery();
					    int ISISnum = 1000; //create
					    // An overwrite targets the stored query that was found, not the one built
					    // by the save panel.
					    if(bOverwrite && bFound)
					    {
					    	ISISnum = 2000; //update
					    	sq = sqVerify;
					    }
					    ISISOperation isis = new ISISOperation(0, ISISnum);
					    // ObjectId is the query's own object when one exists; otherwise it is the
					    // panel's object.
					    if(sq != null)
					    {
					    	isis.setOperationValue("ObjectId", sq.getIData().getId());
					    }
					    else
					    {
					    	isis.setOperationValue("ObjectId", object.getId());
						}
					    // Each property is inserted, and an XError from insert falls back to
					    // update for that key.
					    PropertySet pset = new PropertySet();
					    try
						{
							Property prop = new Property();
						    // The name is written only on create; an overwrite leaves the stored
						    // name as it is.
						    if(!bOverwrite)
						    {
						        prop.setKey("Name");
						        prop.setPropertyType(7);
						        prop.setValue(new UnicodeString(strName));
						        try
							    {
							        pset.insert(prop);
							    }
							    catch(XError ex)
							    {
							    	pset.update(prop);
							    }
						    }
							Property prop1 = new Property();
							prop1.setKey("querystring");
							prop1.setPropertyType(7);
							prop1.setValue(new UnicodeString(query));
							try
							{
								pset.insert(prop1);
							}
							catch(XError ex)
							{
								pset.update(prop1);
							}
						    Property prop2 = new Property();
						    prop2.setKey("description");
						    prop2.setPropertyType(7);
						    prop2.setValue(new UnicodeString(strDescr));
						    try
							{
							    pset.insert(prop2);
							}
							catch(XError ex)
							{
								pset.update(prop2);
							}
					    	Property prop3 = new Property();
						    prop3.setKey("active");
						    prop3.setPropertyType(1);
						    prop3.setValue(new Bool(bActive));
						    try
						 	{
						    	pset.insert(prop3);
							}
						    catch(XError ex)
						    {
						    	pset.update(prop3);
							}
						    //write the locale
						    int nLocale = I18NUtil.getLocaleCode();
						    Property prop4 = new Property();
				            prop4.setKey("locale");
				            prop4.setPropertyType(3);
				            prop4.setValue(new Uint32(nLocale));
							try
							{
								pset.insert(prop4);
							}
							catch(XError ex)
							{
								pset.update(prop4);
							}							
				        }
				     	catch(XError ex)
				     	{						     		
				     	}
					    isis.setOperationValue("InterfaceId", 
					    		new GUID("{d092496a-1dd1-11b2-be85-080020a6b427}"));
					    isis.setOperationValue("InputPropertySet", pset);
					    // The operation is dispatched through object, and the returned property
					    // set goes to handleTaskError. The return leaves the dialog loop whether
					    // or not the task reported an error.
					    PropertySet ps = object.callDispatch(isis).getPropertySet();
					    SearchCommon.handleTaskError(object, ps);
				    	return;
					}
					catch(XError ex)
					{
						SearchCommon.handleTaskError(object, ex);
						return;
					}
					catch(Exception ex)
					{
						return;
					}
				}
			   }
			   // Reached after a blank-name warning or a declined overwrite; it shows the same
			   // save panel instance again.
			   retVal = javax.swing.JOptionPane.showConfirmDialog(this, 
										 save, 
										 SearchCommon.resource.getText("SearchSavePanel_TITLE_SAVE"),
										 javax.swing.JOptionPane.OK_CANCEL_OPTION, 
										 javax.swing.JOptionPane.PLAIN_MESSAGE,
										 null); 
		    }
		}
	}
	
	/**
	 * Empties the list and clears the text and size editors; the value combo's items are not
	 * touched here.
	 */
	public void clear()
	{
		lstModel.clear();
		if(cmbSize != null)
		{
			cmbSize.reset();	
		}
		if(txtInteger != null)
		{
			txtInteger.setText("");
		}
		if(txtNormal != null)
		{
			txtNormal.setText("");
		}
	}
	
	/**
	 * Starts with the type clause and then appends each row's getStatement() in list order, adding
	 * no separator. For example, a type "File" with two rows gives type "File" followed directly
	 * by the two statement strings.
	 */
	public String getQuery()
	{
		StringBuffer buff = new StringBuffer();
		int count = lstCriteria.getModel().getSize();
		if(count < 1)
		{
			return buff.toString();
		}
		Vector vTmp = new Vector();
		buff = buff.append("type \"" + type.getType() + "\"");	
		for(int i = 0; i < count; i++)
		{
			buff = buff.append(((SearchStatement)lstCriteria.getModel().getElementAt(i)).getStatement());
		}
		return buff.toString();
	}
	
	/**
	 * refresh must run before clear so that the combos show the new type's properties when the old
	 * rows are dropped.
	 */
	public void setType(SearchType t)
	{
		type = t;
		refresh();
		clear();
	}
	
	public void setIData(IData obj)
	{
		object = obj;
	}
	
	public void setParentFrame(VBaseFrame frame)
	{
		this.frame = frame;
	}
	
	/**
	 * Fills the name combo from the type and the comparator combo from the first property.
	 * elementAt(0) requires the type to have at least one property.
	 */
	public void refresh()
	{
		//Load combos
		//First Column 
		if(type == null)
		{
			return;
		}
		Vector vectors = type.getProperties();
		cmbName.removeAllItems();
		
		for(int i = 0; i < vectors.size() ; i++)
		{
			cmbName.addItem((SearchProperty)vectors.elementAt(i));
		}
		
		Vector vComps = ((SearchProperty)vectors.elementAt(0)).getComparators();
		
		cmbComparator.removeAllItems();
		for(int i = 0; i < vComps.size() ; i++)
		{
			cmbComparator.addItem((Comparator)vComps.elementAt(i));
		}
	}
}
