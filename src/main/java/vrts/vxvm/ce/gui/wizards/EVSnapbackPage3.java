/*
 * Shows the components listed in the chosen Enterprise Vault snapshot set, lets the user pick
 * which ones to snap back, and offers a force option. Each entry's names come from parallel
 * vectors held by the parent wizard, one index per component. buildSnapbackComponentListFromXML
 * walks each entry down the object tree from the wizard's object, builds a slash-separated logical
 * path and looks up the matching object id. It publishes both lists back to the parent, and
 * updateComponentList then shows the paths. actOnNext keeps only the selected entries that have an
 * id, replaces the parent's lists with them, and asks the parent to fill the finish page.
 */
package vrts.vxvm.ce.gui.wizards;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

import vrts.common.ui.VLabel;
import vrts.common.ui.VPanel;
import vrts.ob.ci.dom.IData;
import vrts.ob.gui.widgets.wizard.DefaultWizardPage;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VInfoArea;
import vrts.onegui.vm.widgets.VScrollPane;
import vrts.onegui.vm.widgets.VoCheckBox;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.util.objects2.VmObjectFactory;
import javax.swing.JOptionPane;
import vrts.util.resource.VLocalizedResource;

public class EVSnapbackPage3 extends DefaultWizardPage implements ActionListener 
{
    private static final long serialVersionUID = 1L;
    public static final String PAGE_ID = "EVSnapbackPage3";

    /**
     * Shared wizard state: this page reads the per-entry name and type vectors, the XML file and
     * directory, and the force flag from it, and writes the component list, ids and types back to
     * it.
     */
    private EVSnapbackWizard mParentHandle;
    private VPanel uiPane;
    private VLabel txtBackupSet;
    private VLabel lblBackupSet = new VLabel(VxVmCommon.resource.getText("EVSnapbackWizard_BACKUP_SET"));
    private VLabel lblListTitle = new VLabel(VxVmCommon.resource.getText("EVSnapbackWizard_SELECT_COMPONENTS"), SwingConstants.LEFT);
    private VoCheckBox forceFlag = new VoCheckBox(VxVmCommon.resource.getText("EVSnapbackWizard_FORCE"));
    private VInfoArea infoArea = new VInfoArea("");
    private JList componentList = new JList();

    private IData mObject;
    /**
     * Three index-aligned vectors: logical path, object id (null when the path could not be
     * resolved) and component type. Index i is also row i of componentList, which is how actOnNext
     * maps selected rows back to ids.
     */
    private Vector vecXMLComponentz = new Vector();
    private Vector vecXMLComponentIdz = new Vector();
    private Vector vecXMLComponentTypez = new Vector();

    /**
     * This field is static, so every instance shares it. Together with sSnapshotSetPath it records
     * which snapshot set the list was last built for, so buildUI can tell when the selection on
     * page 2 has changed.
     */
    private static int indexSnapshotSet = -1;
    private String sSnapshotSetPath = null;

    // Constructor
    public EVSnapbackPage3(EVSnapbackWizard parent, String previousPageId, String nextPageId, 
	IData obj)
    {
	super(parent, previousPageId, nextPageId);
	mParentHandle = parent;
	mObject = obj;
	setSkipButtonFlags(1);
	setFinishButtonFlags(1);
	setWaterMark(VxVmImages.VSS_RESTORE_BANNER);
	setTitle(VxVmCommon.resource.getText("EVSnapbackWizard_TITLE3"));
	setDescription(VxVmCommon.resource.getText("EVSnapbackWizard_DESCRIPTION3"));

	// Clears any index left behind by an earlier wizard instance, because the static field
	// outlives it.
	indexSnapshotSet = -1;
    }

    protected final VPanel buildUI()
    {
	// Later visits reuse the panel that was already built. They refresh the file label, and
	// rebuild the list only when the snapshot set has changed.
	if (uiPane != null) 
	{
	    txtBackupSet.setText(mParentHandle.getXMLfilename());
	    String sPath = mParentHandle.getXMLDirectory() + mParentHandle.getXMLfilename();
	    // For example, if page 2 still has index 2 selected but the directory plus file name now
	    // gives a different path, the list is rebuilt. If both the index and the path match, the
	    // current list and any selection are kept.
	    if (indexSnapshotSet != EVSnapbackPage2.indexSelectedSS || !sPath.equals(sSnapshotSetPath))
	    {
		indexSnapshotSet = EVSnapbackPage2.indexSelectedSS;
		sSnapshotSetPath = sPath;
		buildSnapbackComponentListFromXML();

		// Order matters: updateComponentList reads what the build just published to the parent,
		// and updateInfoMessage reads the checkbox that updateView has just set.
		updateComponentList();
		updateView();
		updateInfoMessage();
	    }
	    return uiPane;
	}

	uiPane = new VPanel();
	uiPane.setLayout(new BorderLayout());

	VContentPanel contentPanel = new VContentPanel();
	GridBagConstraints c = new GridBagConstraints();
	int gx = 0;
	int gy = 0;

	// Add the backup set information
	txtBackupSet = new VLabel(mParentHandle.getXMLfilename());
	txtBackupSet.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("EVSnapbackWizard_BACKUP_SET"));
	VPanel panelRSet1 = new VPanel(new FlowLayout(FlowLayout.LEFT));
	panelRSet1.add(lblBackupSet);
	panelRSet1.add(txtBackupSet);
	contentPanel.add(panelRSet1, new GridBagConstraints(gx, gy, 1, 1, 0.0, 0.0,
		GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 
		new Insets(0, 0, 0, 0), 0, 0));

	gy++;
	gy++;

	// Add the component label
	VPanel panelRSetLabel = new VPanel(new FlowLayout(FlowLayout.LEFT));
	panelRSetLabel.add(lblListTitle);
	contentPanel.add(panelRSetLabel, new GridBagConstraints(gx, gy, 1, 1, 0.0, 0.0,
		GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 
		new Insets(0, 0, 0, 0), 0, 0));

	gy++;
	gy++;

	// Add the list of components
	c.gridy = gy;
	c.anchor = c.WEST;
	c.weighty = 0.0;
	c.gridwidth = 2;
	c.fill = c.NONE;
	c.insets = VGuiGlobals.insets_10_0_0_0;

	// Several rows may be chosen; actOnNext reads all selected indices.
	componentList.setSelectionMode(
	ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

	componentList.setBorder(new EmptyBorder(0,4,0,0));
	MyListCellRenderer listCellRenderer = new MyListCellRenderer();
	componentList.setCellRenderer(listCellRenderer);
	JScrollPane newScrollPane = new JScrollPane();
	newScrollPane.getViewport().setView(componentList);
	VScrollPane componentListPane = new VScrollPane(componentList);
	lblListTitle.setLabelFor(componentList);
	lblListTitle.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("EVSnapbackWizard_SELECT_COMPONENTS"));

	gy++;
	c.gridx = gx;
	c.gridy = gy;
	c.fill = c.BOTH;
	c.weightx = 1.0;
	c.weighty = 1.0;
	c.gridwidth = 2;
	c.insets = VGuiGlobals.emptyInsets;
	contentPanel.add(componentListPane, c);

	gy++;
	gy++;

	// Add the force flag
	MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("EVSnapbackWizard_FORCE"), forceFlag);
	// The checkbox change goes through actionPerformed, which copies it to the parent.
	forceFlag.addActionListener(this);
	VPanel panelRSet2 = new VPanel(new FlowLayout(FlowLayout.LEFT));
	panelRSet2.add(forceFlag);
	contentPanel.add(panelRSet2, new GridBagConstraints(gx, gy, 1, 1, 0.0, 0.0,
		GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 
		new Insets(0, 0, 0, 0), 0, 0));

	uiPane.add(contentPanel, BorderLayout.CENTER);
	uiPane.add(infoArea, BorderLayout.SOUTH);

	MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("EVSnapbackWizard_SELECT_COMPONENTS"), 
		lblListTitle);

	// Same first-build sequence as the refresh path above: record the set that was shown, resolve
	// the entries, display them, then sync the checkbox and its message.
	indexSnapshotSet = EVSnapbackPage2.indexSelectedSS;
	sSnapshotSetPath = mParentHandle.getXMLDirectory() + mParentHandle.getXMLfilename();
	buildSnapbackComponentListFromXML();

	updateComponentList();
	updateView();
	updateInfoMessage();
	return uiPane;
    }

    /**
     * Shows the parent's component list when it has entries, and otherwise empties the list.
     */
    private void updateComponentList()
    {
	try
	{
	    // Add the components to the component list. If there is already a component list
	    // stored in the parent handle, then re-use it.
	    if (mParentHandle.getComponentList() != null &&
		mParentHandle.getComponentList().size() > 0)
	    {
		// setListData builds the list model from this vector, so row i shows element i of the
		// published paths.
		componentList.setListData(mParentHandle.getComponentList());
	    }
	    else
	    {
		// The model's items are copied out first and then removed one by one, so the model is not
		// changed while it is being read.
		Vector v = new Vector();
		Object item[] = ((DefaultListModel)componentList.getModel()).toArray();
		for(int i = 0; i < item.length; i++)
		{
		    v.addElement(item[i]);
		}
		for (int i = 0; i < v.size(); i++)
		{
		    ((DefaultListModel)componentList.getModel()).removeElement(v.elementAt(i));
		}
	    }
	}
	catch (Exception e)
	{
	    // Any failure is only logged, and the list keeps whatever it showed before.
	    e.printStackTrace();
	    Bug.log("+++ Exception = " + e);
	}
    }

    /**
     * Resolves each entry of the snapshot set to a logical path and, if every lookup succeeds, an
     * object id. An empty name at a level means the entry sits directly under the level above it.
     */
    private void buildSnapbackComponentListFromXML()
    {
	try
	{
	    // The type vector is not cleared here; it is replaced by the parent's vector at the end.
	    vecXMLComponentz.clear();
	    vecXMLComponentIdz.clear();
	    // The loop runs over the sites vector, so the VSG, VS, component and type vectors must
	    // have at least as many elements; otherwise the catch below publishes the entries finished
	    // so far.
	    for (int i = 0; i < mParentHandle.getSites().size(); i++)
	    {
		String tempComponentLogicalPath = "";
		boolean isValidComponent = true;
		IData tempObj = mObject;
		String tempSiteName = "";
		String tempVSGName = "";
		String tempVSName = "";
		String tempComponentName = "";
		String tempComponentType = "";
		Vector childObj = new Vector();
		Vector childComponentObj = new Vector();

		// If no SiteName is specified, then check for component directly
		// under datacenter
		if (!mParentHandle.getSites().elementAt(i).toString().equals(""))
		{
		    tempSiteName = mParentHandle.getSites().elementAt(i).toString();
		    tempComponentLogicalPath = tempSiteName;
		    // Each lookup must return exactly one non-null child; zero or several matches mark the
		    // entry invalid.
		    childObj = VmObjectFactory.getChildren(mObject, "vrts_vxvm_ev_site", "Name", tempSiteName);
		    if (childObj.size() == 1 && childObj.elementAt(0) != null)
		    {
			tempObj = (IData)childObj.elementAt(0);
			Bug.log("+++ childSiteObj.size() = " + childObj.size());
			Bug.log("+++ childSiteObj = " + ((IData)childObj.elementAt(0)).getId().toString() + "+++ tempObj = " + tempObj.getId().toString());
		    }
		    else
		    {
			// An invalid entry still gets its full path, so it stays visible in the list; its id
			// becomes null below.
			isValidComponent = false;
		    }

		    // If no VSGName is specified, then check for components directly
		    // under site level
		    if (!mParentHandle.getVSGs().elementAt(i).toString().equals(""))
		    {
			tempVSGName = mParentHandle.getVSGs().elementAt(i).toString();
			tempComponentLogicalPath = tempComponentLogicalPath + "/" + tempVSGName;
			// Once an entry is invalid, deeper lookups are skipped but the path keeps growing.
			if (isValidComponent)
			{
			    childObj = VmObjectFactory.getChildren(tempObj, "vrts_vxvm_ev_vaultstore_group", "Name", tempVSGName);
			    if (childObj.size() == 1 && childObj.elementAt(0) != null)
			    {
				tempObj = (IData)childObj.elementAt(0);
				Bug.log("+++ childVSGObj.size() = " + childObj.size());
				Bug.log("+++ childVSGObj = " + ((IData)childObj.elementAt(0)).getId().toString() + "+++ tempObj = " + tempObj.getId().toString());
			    }
			    else
			    {
				isValidComponent = false;
			    }
			}
			// If no VSName is specified, then check for components directly
			// under VSG level
			if (!mParentHandle.getVSs().elementAt(i).toString().equals(""))
			{
			    tempVSName = mParentHandle.getVSs().elementAt(i).toString();
			    tempComponentLogicalPath = tempComponentLogicalPath + "/" + tempVSName;
			    if (isValidComponent)
			    {
				childObj = VmObjectFactory.getChildren(tempObj, "vrts_vxvm_ev_vaultstore", "Name", tempVSName);
				if (childObj.size() == 1 && childObj.elementAt(0) != null)
				{
				    tempObj = (IData)childObj.elementAt(0);
				    Bug.log("+++ childVSObj.size() = " + childObj.size());
				    Bug.log("+++ childVSObj = " + ((IData)childObj.elementAt(0)).getId().toString() + "+++ tempObj = " + tempObj.getId().toString());
				}
				else
				{
				    isValidComponent = false;
				}
			    }
			    if (!mParentHandle.getComponentz().elementAt(i).toString().equals(""))
			    {
				tempComponentName = mParentHandle.getComponentz().elementAt(i).toString();
				tempComponentLogicalPath = tempComponentLogicalPath + "/" + tempComponentName;
				if (isValidComponent)
				{
				    tempComponentType = mParentHandle.getComponentTypez().elementAt(i).toString();
				    // Only the database and partition types are looked up. Any other type leaves
				    // childComponentObj as the empty vector it started as, so the check below
				    // marks the entry invalid.
				    if (tempComponentType.equals("vrts_vxvm_ev_db"))
				    {
					childComponentObj = VmObjectFactory.getChildren(tempObj, "vrts_vxvm_ev_db", "Name", tempComponentName);
					Bug.log("+++ tempComponentType = " + tempComponentType + "+++ childComponentObj.size() = " + childComponentObj.size());
				    }
				    else if (tempComponentType.equals("vrts_vxvm_ev_partition"))
				    {
					// Partitions are not direct children: the single all-partition container is
					// found first, then the partition by name inside it.
					childComponentObj = VmObjectFactory.getChildren(tempObj, "vrts_vxvm_ev_all_partition");
					if (childComponentObj.size() == 1 && childComponentObj.elementAt(0) != null)
					{
					    tempObj = (IData)childComponentObj.elementAt(0);
					    childComponentObj = VmObjectFactory.getChildren(tempObj, "vrts_vxvm_ev_partition", "Name", tempComponentName);
					    Bug.log("+++ tempComponentType = " + tempComponentType + "+++ childComponentObj.size() = " + childComponentObj.size());
					}
					else
					{
					    isValidComponent = false;
					}
				    }
				    if (childComponentObj.size() == 1 && 
					childComponentObj.elementAt(0) != null)
				    {
					tempObj = (IData)childComponentObj.elementAt(0);
					Bug.log("+++ childComponentObj = " + ((IData)childComponentObj.elementAt(0)).getId().toString() + "+++ tempObj = " + tempObj.getId().toString());
				    }
				    else
				    {
					isValidComponent = false;
				    }
				}
			    }
			}
			else
			{
			    // No VS name: the component sits directly under the VSG, and only the database
			    // type is looked up.
			    tempComponentName = mParentHandle.getComponentz().elementAt(i).toString();
			    tempComponentLogicalPath = tempComponentLogicalPath + "/" + tempComponentName;
			    tempComponentType = mParentHandle.getComponentTypez().elementAt(i).toString();
			    if (tempComponentType.equals("vrts_vxvm_ev_db"))
			    {
				childComponentObj = VmObjectFactory.getChildren(tempObj, "vrts_vxvm_ev_db", "Name", tempComponentName);
				if (childComponentObj.size() == 1 && 
				    childComponentObj.elementAt(0) != null)
				{
				    tempObj = (IData)childComponentObj.elementAt(0);
				}
				else
				{
				    isValidComponent = false;
				}
			    }
			}
		    }
		    else
		    {
			// No VSG name: the component sits directly under the site, and only the index-location
			// type is looked up.
			tempComponentName = mParentHandle.getComponentz().elementAt(i).toString();
			tempComponentLogicalPath = tempComponentLogicalPath + "/" + tempComponentName;
			tempComponentType = mParentHandle.getComponentTypez().elementAt(i).toString();
			if (tempComponentType.equals("vrts_vxvm_ev_indexlocation"))
			{
			    childComponentObj = VmObjectFactory.getChildren(tempObj, "vrts_vxvm_ev_indexlocation", "Name", tempComponentName);
			    if (childComponentObj.size() == 1 && 
				childComponentObj.elementAt(0) != null)
			    {
				tempObj = (IData)childComponentObj.elementAt(0);
			    }
			    else
			    {
				isValidComponent = false;
			    }
			}
		    }
		}
		else
		{
		    // No site name: the path is just the component name, and a database is looked up
		    // directly under the wizard's object.
		    tempComponentName = mParentHandle.getComponentz().elementAt(i).toString();
		    tempComponentLogicalPath = tempComponentName;
		    tempComponentType = mParentHandle.getComponentTypez().elementAt(i).toString();
		    if (tempComponentType.equals("vrts_vxvm_ev_db"))
		    {
			childObj = VmObjectFactory.getChildren(tempObj, "vrts_vxvm_ev_db", "Name", tempComponentName);
			if (childObj.size() == 1 && childObj.elementAt(0) != null)
			{
			    tempObj = (IData)childObj.elementAt(0);
			}
			else
			{
			    isValidComponent = false;
			}
		    }
		}

		Bug.log("+++ tempComponentLogicalPath = " + tempComponentLogicalPath);
		Bug.log("+++ isValidComponent = " + isValidComponent);

		// For example, site "S1", VSG "G1", VS "V1" and component "DB1" give the path
		// "S1/G1/V1/DB1". Its id is that database's id, or null if any lookup failed.
		vecXMLComponentz.add(tempComponentLogicalPath.trim());
		if (!isValidComponent)
		{
		    vecXMLComponentIdz.add(null);
		}
		else
		{
		    vecXMLComponentIdz.add(tempObj.getId());
		}
	    }
	    Bug.log("+++ vecXMLComponentz.size() = " + vecXMLComponentz.size());
	    for (int j = 0; j < vecXMLComponentz.size(); j++)
	    {
		Bug.log("+++ vecXMLComponentz.elementAt(i) = " + vecXMLComponentz.elementAt(j) +
		    "+++ vecXMLComponentIdz.elementAt(i) = " + vecXMLComponentIdz.elementAt(j));
	    }
	    vecXMLComponentTypez = mParentHandle.getComponentTypez();
	    // The parent now holds these same vector objects, so updateComponentList displays exactly
	    // these paths in this order.
	    mParentHandle.setComponentList(vecXMLComponentz);
	    mParentHandle.setComponentIDz(vecXMLComponentIdz);
	}
	catch (Exception e)
	{
	    e.printStackTrace();
	    Bug.log("+++ EVSnapbackPage3: Exception in buildSnapbackComponentListFromXML = " + e);
	    // Publish the entries built so far, so the displayed list and the ids stay aligned.
	    vecXMLComponentTypez = mParentHandle.getComponentTypez();
	    mParentHandle.setComponentList(vecXMLComponentz);
	    mParentHandle.setComponentIDz(vecXMLComponentIdz);
	}
    }

    // process action on next button
    public final String actOnNext()
    {
	// Catch the user click on the Next button.
	// Check if the user has selected something in the componentList. If not
	// display an error message else return the nextPagerId

	if (componentList.getSelectionModel().isSelectionEmpty())
	{
	    // With nothing selected, a warning is shown and the wizard stays on this page.
	    String msgKey = "EVSnapbackWizard_COMPONENT_ERROR";
	    String infoMessage = VxVmCommon.resource.getText(msgKey);
	    VOptionPane.showMessageDialog( this,
		VxVmCommon.resource.getUMIMessage(msgKey, infoMessage, 
		VLocalizedResource.WARNING), 
		VxVmCommon.resource.getText("PRODUCT_NAME"),
		JOptionPane.WARNING_MESSAGE);	
	    return EVSnapbackPage3.PAGE_ID;
	}

	// Selected rows whose id is null are skipped. If none are left the wizard stays here; if only
	// some were skipped a warning is shown, but the remaining entries are still used.
	try
	{
	    // If the user selected one or more component, store the set 
	    // in the parent data structure
	    int[] selectedIx = componentList.getSelectedIndices();
	    Vector vtempComponentz = new Vector();
	    Vector vtempComponentIdz = new Vector();
	    Vector vtempComponentTypez = new Vector();
	    boolean isValidSelection = true;

	    for (int i = 0; i < selectedIx.length; i++)
	    {
		Bug.log("+++ selectedIndices[" + i + "]=" + selectedIx[i]);
		// selectedIx holds row numbers, which are also indices into the three aligned vectors.
		if (vecXMLComponentIdz.elementAt(selectedIx[i]) == null)
		{
		    isValidSelection = false;
		}
		else
		{
		    vtempComponentz.add(vecXMLComponentz.elementAt(
			selectedIx[i]));
		    vtempComponentIdz.add(
			vecXMLComponentIdz.elementAt(selectedIx[i]));
		    vtempComponentTypez.add(vecXMLComponentTypez.
			elementAt(selectedIx[i]).toString());
		}
	    }
	    if (vtempComponentz.size() == 0)
	    {
		String msgKey = "EVSnapbackWizard_INVALID_COMPONENT_SELECTION_ERROR";
		String infoMessage = VxVmCommon.resource.getText(msgKey);
		VOptionPane.showMessageDialog( this,
		    VxVmCommon.resource.getUMIMessage(msgKey, infoMessage, 
		    VLocalizedResource.WARNING), 
		    VxVmCommon.resource.getText("PRODUCT_NAME"),
		    JOptionPane.WARNING_MESSAGE);	
		return EVSnapbackPage3.PAGE_ID;
	    }
	    if (isValidSelection == false)
	    {
		String msgKey = "EVSnapbackWizard_INVALID_COMPONENT_ERROR";
		VOptionPane.showMessageDialog( this,
		    VxVmCommon.resource.getUMIMessage(msgKey, 
		    VLocalizedResource.WARNING), 
		    VxVmCommon.resource.getText("PRODUCT_NAME"),
		    JOptionPane.WARNING_MESSAGE);	
	    }

	    // Replaces the parent's full lists with just the selection, so the finish page lists only
	    // the chosen components.
	    mParentHandle.setComponentList(vtempComponentz);
	    mParentHandle.setComponentIDz(vtempComponentIdz);
	    mParentHandle.setComponentTypez(vtempComponentTypez);
	}
	catch (Exception e)
	{
	    e.printStackTrace();
	    Bug.log("+++ EVSnapbackPage3: Exception in actOnNext = " + e);
	    // Any failure while collecting the selection keeps the wizard on this page.
	    return EVSnapbackPage3.PAGE_ID;
	}
	// Set the specification objects in the finish page
	mParentHandle.setSpecification();
	// Reached only after the parent's lists were replaced and the finish page's specification
	// lines were set.
	return "EVSnapbackFinishPage";
    }

    /**
     * Copies the parent's force flag into the checkbox, so revisiting the page shows the stored
     * choice.
     */
    private void updateView()
    {
	if (mParentHandle.getForceFlag() == true)
	    forceFlag.setSelected(true);
	else
	    forceFlag.setSelected(false);
    }
    
    // user pressed the button
    public final void actionPerformed(ActionEvent e)
    {
        // The checkbox is the only source registered here; its state is stored in the parent, and
        // the info line is refreshed to match.
        if(e.getSource().equals(forceFlag))
	{
	    mParentHandle.setForceFlag(forceFlag.isSelected());
	    updateInfoMessage();
	}
    }

    /**
     * Shows the force warning text while the checkbox is ticked, and an empty message otherwise.
     */
    private void updateInfoMessage()
    {
	// determine the description
	String infoMessage = "";
	if (forceFlag.isSelected())
	    infoMessage = VxVmCommon.resource.getText("EVSnapbackWizard_FORCE_INFO");
	infoArea.setInfoMessage(infoMessage);
    }

    public final void actOnHelp()
    {
	VxVmCommon.showDocument("EVSnapbackWizard", 
	    mParentHandle);
    }
    /**
     * Draws each row as plain text, with the list's selection colours, font, enabled state and
     * focus border.
     */
    public class MyListCellRenderer extends DefaultListCellRenderer 
    {
	private static final long serialVersionUID = 1L;
	public final Component getListCellRendererComponent(JList list, 
	Object value, int index, boolean isSelected, boolean cellHasFocus) 
	{
	    setComponentOrientation(list.getComponentOrientation());

	    if (isSelected) {
		setBackground(list.getSelectionBackground());
		setForeground(list.getSelectionForeground());
	    }
	    else {
		setBackground(list.getBackground());
		setForeground(list.getForeground());
	    }

	    // A null row value is drawn as empty text.
	    setText((value == null) ? "" : value.toString());
	    setEnabled(list.isEnabled());
	    setFont(list.getFont());
	    setBorder((cellHasFocus) ? 
		UIManager.getBorder("List.focusCellHighlightBorder") : 
		noFocusBorder);
	    return this;
	}
    }
}
