/*
 * Wizard page that maps each disk chosen for migration to a disk in a target enclosure other than
 * the source enclosure, then checks that mapping with the provider before moving on. The upper
 * table lists the source disks with their chosen destination, site name and validation status. The
 * lower table lists the candidate disks of the enclosure picked in the combo box. In automatic
 * mode every source and every candidate row is selected and both tables are locked. In manual mode
 * each source row is paired with one target row, and the pairs are stored in the wizard's shared
 * `sourceAndTargetDisks` map. `actOnNext` collects the pairs, runs `MigrateArrayConfigChecker`,
 * writes each disk's result into the status column, and advances only when no row shows a failure.
 */
package vrts.vxvm.ce.gui.wizards;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableRowSorter;

import vrts.common.ui.VPanel;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.widgets.wizard.DefaultWizardPage;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.util.VNumUtil;
import vrts.onegui.vm.widgets.VButtonGroup;
import vrts.onegui.vm.widgets.VoComboBox;
import vrts.onegui.vm.widgets.VoRadioButton;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.util.VxVmLibCommon;
import vrts.vxvm.util.objects2.Enclosure;
import vrts.vxvm.util.objects2.MigrateArrayConfigChecker;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmObjectFactory;
import javax.swing.JOptionPane;
import vrts.util.resource.VLocalizedResource;

public class StorageMigrationNewPage6 extends DefaultWizardPage implements ListSelectionListener, ActionListener, MouseMotionListener, MouseListener {
	/**
	 * Keeps the wizard handle for the shared source-to-target map and the enclosure settings. The
	 * disk group's `IData` becomes the starting object for enclosure lookups and checker calls.
	 */
	public StorageMigrationNewPage6(StorageMigrationWizard parent,String name,String title1, VmDiskGroup dg){
		super(parent,name, title1);
		setSkipButtonFlags(1);
		setFinishButtonFlags(1);
		setWaterMark(VxVmImages.ADD_DISK_BANNER);
		
		setTitle(VxVmCommon.resource.getText("StorageMigrationPage6_TITLE"));
		setDescription(VxVmCommon.resource.getText("StorageMigrationPage6_TOP_DESCRIPTION"));
		m_parentHandle = parent;
		mObject = dg.getIData();
	}	
	/**
	 * Builds the panel on the first call and returns the cached panel on later calls, after
	 * refreshing it to match the wizard's current source enclosure and mappings.
	 */
	public final VPanel buildUI() {
		
		// Unused local: the selection is read straight from the tables below.
		Vector selectedList = new Vector();
		if (cp != null) {
			sourceLable.setText(VxVmCommon.resource.getText("StorageMigrationPage6_LABLE_Source") + m_parentHandle.getSouceEnclosure());
			sourceLable.setToolTipText(m_parentHandle.getSouceEnclosure().toString());
			Vector vec = VmObjectFactory.getEnclosures(mObject);
			// On a revisit the combo is rebuilt only when its selection differs from the wizard's
			// target enclosure or the list offers the source enclosure, which can happen if the source was
			// changed on an earlier page; otherwise the user's choice is kept.
			if ((Enclosure)this.cmbListTargetEnclosure.getSelectedItem() != null && (!((Enclosure)this.cmbListTargetEnclosure.getSelectedItem()).equals(m_parentHandle.getTargetEnclosure()) || targetListHasSource())) {
				this.cmbListTargetEnclosure.removeAllItems();
				Iterator it = vec.iterator();
				while(it.hasNext()){
					Enclosure vmEnc= (Enclosure)it.next();
					if(!vmEnc.equals(m_parentHandle.getSouceEnclosure())){
						this.cmbListTargetEnclosure.addItem(vmEnc);
					}
				}
				if(this.cmbListTargetEnclosure.getItemCount()>0)
					this.cmbListTargetEnclosure.setSelectedIndex(0);
			} 
			// Rebuilding the source rows puts each row back to the pending status and rereads each
			// destination from the shared map.
			this.updateSourceDiskList();
			
			// Manual mode needs one selected source row before the candidate list can exclude the
			// targets already taken by other rows. `flag` stops the table rebuild from being read
			// as the user clearing that row's target.
			VolListTable.setRowSelectionInterval(0,0);
			flag = true;
			updateDiskListTable();
			flag = false;
			// Automatic mode selects everything again, because the rebuilt tables start with no
			// selection.
			if(radioAuto.isSelected()){
				callSelectAllAction();
			}
			set_previous_target_selected();
			return cp;
		}
		// First visit only: everything below creates the widgets once and leaves them in fields
		// for later visits.
		cp = new VPanel();
		
		//Main Content Panel Layout
		sourceLable = new JLabel(VxVmCommon.resource.getText("StorageMigrationPage6_LABLE_Source")+ m_parentHandle.getSouceEnclosure());
		sourceLable.setToolTipText(m_parentHandle.getSouceEnclosure().toString());
		JLabel targetLabel = new JLabel(VxVmCommon.resource.getText("StorageMigrationPage6_LABLE_Target"));
		
		cmbListTargetEnclosure = new VoComboBox();
		cmbListTargetEnclosure.addActionListener(this);
		
		JLabel jdiscriptionlbl = new JLabel(VxVmCommon.resource.getText("StorageMigrationPage6_Description"));
		
		VButtonGroup radioButtonGroup = new VButtonGroup();
		radioAuto = new VoRadioButton(VxVmCommon.resource.getText("StorageMigrationPage6_Radio_Auto"),false);
		MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("StorageMigrationPage6_Radio_Auto"), this.radioAuto);
		radioButtonGroup.add(radioAuto);
		radioAuto.addActionListener(this);

		radioManual = new VoRadioButton(VxVmCommon.resource.getText("StorageMigrationPage6_Radio_Manual"),true);
		MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("StorageMigrationPage6_Radio_Manual"), this.radioManual);
		radioButtonGroup.add(radioManual);
		radioManual.addActionListener(this);
		
		//1st Panel
		VPanel vpanel1 = new VPanel();
		vpanel1.setLayout(new GridBagLayout());

		GridBagConstraints gbcpanel1 = new GridBagConstraints();
		gbcpanel1.gridx = 0;
		gbcpanel1.gridy = 0;
		gbcpanel1.weightx = 1;
		gbcpanel1.weighty = 0;
		gbcpanel1.fill = GridBagConstraints.HORIZONTAL;
		gbcpanel1.anchor = GridBagConstraints.WEST;
		gbcpanel1.insets = new Insets(0, 5, 0, 0);
		// Fixed label width keeps a long enclosure name from resizing the layout; the tooltip set
		// above still shows the full text.
		this.sourceLable.setPreferredSize(new Dimension(560, 15));
		
		vpanel1.add(sourceLable, gbcpanel1);
		
		//2nd Panel
		VPanel vpanel2 = new VPanel();
		vpanel2.setLayout(new GridBagLayout());

		GridBagConstraints gbcpanel2 = new GridBagConstraints();
		gbcpanel2.gridx = 0;
		gbcpanel2.gridy = 1;
		gbcpanel2.weightx = 1;
		gbcpanel2.weighty = 0;
		gbcpanel2.fill = GridBagConstraints.HORIZONTAL;
		gbcpanel2.anchor = GridBagConstraints.WEST;
		gbcpanel2.insets = new Insets(0, 9, 0, 2);
		vpanel2.add(jdiscriptionlbl, gbcpanel2);
		
		gbcpanel2.gridx = 1;
		gbcpanel2.insets = new Insets(0, 5, 0, 25);
		vpanel2.add(radioAuto, gbcpanel2);
		
		gbcpanel2.gridx = 2;
		gbcpanel2.insets = new Insets(0, 5, 0, 265);
		vpanel2.add(radioManual, gbcpanel2);
	
		//3rd Panel	
		
		GridBagConstraints gbcpanel3 = new GridBagConstraints();
		gbcpanel3.gridx = 0;
		gbcpanel3.gridy = 0;
		gbcpanel3.weightx = 1;
		gbcpanel3.weighty = 1;
		gbcpanel3.fill = GridBagConstraints.NONE;
		gbcpanel3.anchor = GridBagConstraints.CENTER;
		gbcpanel3.gridwidth = GridBagConstraints.RELATIVE;
     
				
		voltabmodel = new DefaultTableModel();
        // Source table model columns: 0 holds the `VmDisk` object itself, 1 the destination disk
        // name (empty until mapped), 2 the site name, 3 the validation status text.
        VolListTable = new JTable(voltabmodel){
         	public boolean isCellEditable(int rowIndex, int colIndex) {
				return false;
            }
			
			// Selected rows in white, failed validation rows in red
			public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
              Component comp = super.prepareRenderer(renderer, row, column);
              ArrayList selectedRows = new ArrayList();
              for (int i : VolListTable.getSelectedRows())
                selectedRows.add(i);
              if (selectedRows.contains(row))
                comp.setForeground(Color.WHITE);
              else {
                  // A row counts as good when its status is literally "Success", as written by
                  // `validate_configuration`, or is still the pending text. Any other text is a
                  // provider error message.
                  if(VolListTable.getValueAt(row, 3).toString().equalsIgnoreCase("Success") || VolListTable.getValueAt(row, 3).toString().equalsIgnoreCase(VxVmCommon.resource.getText("StorageMigrationPage4_ValidationPending")))
                	  comp.setForeground(Color.BLACK);
                  else
                	  comp.setForeground(Color.RED);
              }
              return comp;
            }

        };
		VolListTable.setEnabled(true);
		VolListTable.setRowSelectionAllowed(true);
		// Starts in single selection so manual mode edits one source at a time;
		// `callSelectAllAction` switches to multiple selection for automatic mode.
		VolListTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		VolListTable.addMouseMotionListener(this);
		VolListTable.addMouseListener(this);
		// With the auto row sorter, view row numbers can differ from model row numbers, so
		// `updateDiskListTable` converts them before reading the model.
		VolListTable.setAutoCreateRowSorter(true);
		VolListTable.setAutoResizeMode(JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS);
		VolListTable.setPreferredScrollableViewportSize(new Dimension(550,105));
		fill_source_table_column_info();
		updateSourceDiskList();
		scrollPane = new JScrollPane(VolListTable,
                   JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                   JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		
		VPanel panel3 = new VPanel();
		panel3.setLayout(new GridBagLayout());
		gbcpanel3.insets=new Insets(2,10,3,15);
		panel3.add(scrollPane, gbcpanel3);
		
		diskTableModel = new DefaultTableModel();
		// Disk table model columns: 0 holds the `VmDisk`, 1 the VDID, 2 the formatted unallocated
		// space, 3 the provisioning type.
		DiskListTable = new JTable(diskTableModel){
	         	public boolean isCellEditable(int rowIndex, int colIndex) {
					return false;
	            }
		};
		DiskListTable.setRowSorter(new TableRowSorter(diskTableModel));
		diskSelectionModel = DiskListTable.getSelectionModel();
		// Selection changes on the candidate table are the main way a manual mapping is recorded;
		// see `valueChanged`.
		diskSelectionModel.addListSelectionListener(this);
		
		Vector venclosure = VmObjectFactory.getEnclosures(mObject);
		Iterator it = venclosure.iterator();
		while(it.hasNext()){
			Enclosure vmEnc= (Enclosure)it.next();
			// The source enclosure is left out of the choices, so a disk can never be mapped back
			// into its own enclosure.
			if(!vmEnc.equals(m_parentHandle.getSouceEnclosure())){
				this.cmbListTargetEnclosure.addItem(vmEnc);
			}
		}
		if(this.cmbListTargetEnclosure.getItemCount()>0)
		{
			this.cmbListTargetEnclosure.setSelectedIndex(0);
			cmbListTargetEnclosure.setToolTipText(((Enclosure)this.cmbListTargetEnclosure.getSelectedItem()).getName());
		}
		
		// Columns must exist before `updateDiskListTable` adds rows sized to four entries.
		fill_column_info();
		updateDiskListTable();
		targetDiskscrollPane = new JScrollPane(DiskListTable,
                   JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                   JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		DiskListTable.setAutoResizeMode(JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS);
		DiskListTable.setPreferredScrollableViewportSize(new Dimension(550,105));
		DiskListTable.addMouseListener(this);
		DiskListTable.addMouseMotionListener(this);
		
		//Constraing Top Panel
		GridBagConstraints gbctoppanel = new GridBagConstraints();
		gbctoppanel.gridx = 0;
		gbctoppanel.gridy = 0;
		gbctoppanel.anchor = GridBagConstraints.CENTER;
		gbctoppanel.gridwidth = GridBagConstraints.RELATIVE;
		gbctoppanel.gridheight = GridBagConstraints.RELATIVE;
		gbctoppanel.weightx = 1.0;
		gbctoppanel.weighty = .3;
		gbctoppanel.insets = new Insets(0, 0, 20, 0);
		gbctoppanel.ipadx=-30;
		cp.add(vpanel1,gbctoppanel);
		
		gbctoppanel.gridx = 0;
		gbctoppanel.gridy = 1;
		gbctoppanel.anchor = GridBagConstraints.CENTER;;
		gbctoppanel.gridwidth = GridBagConstraints.RELATIVE;
		gbctoppanel.gridheight = GridBagConstraints.RELATIVE;
		gbctoppanel.weightx = 1.0;
		gbctoppanel.weighty = .3;
		gbctoppanel.insets = new Insets(0, 0, 10, 0);
		gbctoppanel.ipady=0;
		gbctoppanel.ipadx=0;
		cp.add(panel3,gbctoppanel);
		
		gbctoppanel.gridx = 0;
		gbctoppanel.gridy = 2;
		gbctoppanel.anchor = GridBagConstraints.CENTER;
		gbctoppanel.gridwidth = GridBagConstraints.REMAINDER;
		gbctoppanel.gridheight = GridBagConstraints.RELATIVE;
		gbctoppanel.weightx = 1.0;
		gbctoppanel.weighty = 1;
		gbctoppanel.insets = new Insets(0, 0, 10, 0);
		gbctoppanel.ipadx=-30;
		cp.add(vpanel2,gbctoppanel);
		
		//4th Panel LabLE Target Encl:
		VPanel panel4 = new VPanel();
		panel4.setLayout(new GridBagLayout());
		
		GridBagConstraints gbcpanel4 = new GridBagConstraints();
		gbcpanel4.gridx = 0;
		gbcpanel4.gridy = 0;
		gbcpanel4.weightx = 1;
		gbcpanel4.weighty = 1;
		gbcpanel4.gridwidth = GridBagConstraints.REMAINDER;
		gbcpanel4.anchor = GridBagConstraints.WEST;
		gbcpanel4.insets = new Insets(0, 10, 0, 0);
		panel4.add(targetLabel, gbcpanel4);
		
		gbcpanel4.gridx = 1;
		gbcpanel4.insets = new Insets(0, 150, 0, 0);
		this.cmbListTargetEnclosure.setPreferredSize(new Dimension(250, 20));
		panel4.add(this.cmbListTargetEnclosure, gbcpanel4);
		
		gbcpanel4.gridx = 0;
		gbcpanel4.gridy = 1;
		gbcpanel4.insets = new Insets(5, 10, 0, 0);
		gbcpanel4.anchor = GridBagConstraints.WEST;
		
		JLabel targetDisklbl = new JLabel(VxVmCommon.resource.getText("StorageMigrationPage6_TargetDisks"));
		targetDisklbl.setHorizontalAlignment(JLabel.LEFT);
		panel4.add(targetDisklbl, gbcpanel4);
		gbcpanel4.gridy = 2;
		gbcpanel4.anchor = GridBagConstraints.WEST;
		gbcpanel4.insets=new Insets(5,10,3,15);
		panel4.add(targetDiskscrollPane, gbcpanel4);
		
		gbcpanel4.anchor = GridBagConstraints.WEST;
		gbcpanel4.insets = new Insets(0, 10, 0, 0);
		gbcpanel4.gridy = 3;
		cp.add(panel4, gbcpanel4);
		// The page opens in automatic mode even though the manual radio was built as selected.
		// Selecting the radio here does not call `actionPerformed`, so the select-all step is run
		// directly.
		radioAuto.setSelected(true);
		callSelectAllAction();
		return cp;
	}

	/**
	 * Reports whether the combo still offers the wizard's current source enclosure, which shows
	 * that the list was built for an older source choice.
	 */
	private boolean targetListHasSource() {
		for (int i = 0; i < cmbListTargetEnclosure.getItemCount(); i++) {
			if (m_parentHandle.getSouceEnclosure().equals(cmbListTargetEnclosure.getItemAt(i))) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Switches both tables into automatic mode: every source row is selected, the candidate list
	 * is refilled, and every candidate row is selected when there is at least one. Both tables are
	 * then disabled so the user cannot change the selection. In automatic mode
	 * `DiskListTableValueChanged` only resets the status column, which is why it is skipped when
	 * `flag` shows a rebuild in progress.
	 */
	private void callSelectAllAction() {
		int fti = 0;
		int li = VolListTable.getRowCount() - 1;
		VolListTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		VolListTable.setRowSelectionInterval(fti,li);
		VolListTable.setEnabled(false);
		updateDiskListTable();
		int rdst = DiskListTable.getRowCount() -1;
		DiskListTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		if (rdst >= 0) {
			DiskListTable.setRowSelectionInterval(fti, rdst);
		}
		DiskListTable.setEnabled(false);
		if(!flag){
			DiskListTableValueChanged();
		}
	}		

	/**
	 * Runs the checks in order: mapping completeness, collection of the source and target vectors,
	 * provider validation, and status display. Any failure or exception keeps the wizard on this
	 * page by returning `PAGE_ID`.
	 */
	public final String actOnNext() {
		try{
			int selRow = VolListTable.getSelectedRow();
			
			// Stops before any provider call when a manual source has no destination or automatic
			// mode has no candidate disks.
			boolean isValidResponse = check_all_source_with_destination_disks();
			if(isValidResponse){
				setVolumesAndItsDestinationDisks();
				VmObject vmObject= VmObjectFactory.createVmObject(mObject);
				m_parentHandle.setObject(vmObject);
				boolean isValidConf = validate_configuration();
				if(isValidConf){
					fill_response_code_in_table();
					// `validate_response_code` returns true when some row failed, so false here
					// means every row passed.
					boolean modelResponse = validate_response_code();
					if(!modelResponse){
						
						// Hands the provider's resolved disk lists to the wizard for the pages
						// that follow.
						m_parentHandle.setSpecification(vSourceDisks, vTargetDisks, isAuto);
						if(isAuto){							
							// Puts back the selection the user had, so automatic mode still shows
							// every row selected and manual mode keeps its current row after the
							// status updates.
							VolListTable.setRowSelectionInterval(0, VolListTable.getRowCount() - 1);
						}
						else if (selRow >= 0) {
							VolListTable.setRowSelectionInterval(selRow, selRow);
						}
						return m_nextPage;
					}
					else{
						// Redraws every row so failed rows turn red. This also drops the
						// selection, which is then restored below.
						voltabmodel.fireTableDataChanged();
						if(isAuto){
							
							VolListTable.setRowSelectionInterval(0, VolListTable.getRowCount() - 1);
						}
						else if (selRow >= 0) {
							VolListTable.setRowSelectionInterval(selRow, selRow);
						}
						return PAGE_ID;
					}
				}
				else{
					return PAGE_ID;
				}
			}
			else{
				return PAGE_ID;
			}
		}
		catch(Exception e){
			e.printStackTrace();
			return PAGE_ID;
		}
	}

	public final void actOnHelp() {
		VxVmCommon.showDocument("StorageMigrationDynDiskEncl", m_parentHandle);
	}

	/**
	 * Any action while a source row is selected makes every status pending, because earlier
	 * results no longer match the mapping. The event source then decides whether the mode or the
	 * target enclosure changed.
	 */
	public void actionPerformed(ActionEvent ae){
		if(VolListTable.getSelectedRow() >= 0){
		for(int i=0;i<VolListTable.getRowCount();i++){
			VolListTable.setValueAt(VxVmCommon.resource.getText("StorageMigrationPage4_ValidationPending"), i, 3);
		}
		voltabmodel.fireTableRowsUpdated(0, voltabmodel.getRowCount()-1);
		}
		if (ae.getSource().equals(radioAuto)) 
		{
			// Switching mode throws away all pairs made so far, because automatic and manual
			// mappings are built in different ways.
			clear_target_disks_mapping();
			if(radioAuto.isSelected()){
				callSelectAllAction();	
			}
		}else if(ae.getSource().equals(radioManual))
		{
			clear_target_disks_mapping();
			VolListTable.clearSelection();
			VolListTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			VolListTable.setEnabled(true);
			DiskListTable.clearSelection();
			DiskListTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			DiskListTable.setEnabled(true);
			if(!flag){
				DiskListTableValueChanged();
			}
			// Manual mode starts on the first source row. The candidate list is rebuilt for that
			// row and its earlier target, if any, is reselected. `flag` keeps the rebuild from
			// erasing the mapping.
			int fti = 0, li = 0;
			VolListTable.setRowSelectionInterval(fti,li);
			flag = true;
			updateDiskListTable();
			set_previous_target_selected();
			flag = false;
		}
		else if (ae.getSource() == cmbListTargetEnclosure) {
		    // Only a real change away from the wizard's recorded target enclosure clears the
		    // mappings, so a programmatic selection of the same enclosure keeps them.
		    if ((Enclosure)this.cmbListTargetEnclosure.getSelectedItem() == null || !((Enclosure)this.cmbListTargetEnclosure.getSelectedItem()).equals(m_parentHandle.getTargetEnclosure())) {
		      clear_target_disks_mapping();
		      if ((Enclosure)this.cmbListTargetEnclosure.getSelectedItem() != null) {
		        this.m_parentHandle.setTargetEnclosure((Enclosure)this.cmbListTargetEnclosure.getSelectedItem());
		        cmbListTargetEnclosure.setToolTipText(((Enclosure)this.cmbListTargetEnclosure.getSelectedItem()).getName());
		      } 
		      flag = true;
		      updateDiskListTable();
		      flag = false;
		    } 
		}
	}
	
	/**
	 * Applies the current candidate-table selection to the selected source disk in manual mode. A
	 * selected target is stored in the shared map and its name is shown in column 1. No selection
	 * removes the pair and leaves column 1 empty. Either way every status goes back to pending. In
	 * automatic mode it only resets the statuses, and in manual mode with no source row selected
	 * it does nothing.
	 */
	public void DiskListTableValueChanged() {
		if(DiskListTable != null){
			boolean isdiskFound = false; 
			int matchedRow = -1;
			String targetDiskName = "";
			Vector newRelocateInfoVector = null;
			if(!radioAuto.isSelected()){
				int selRow = VolListTable.getSelectedRow();
				if(selRow >=0){
					VmDisk sourceDisk = (VmDisk)VolListTable.getValueAt(selRow, 0);		
					selRow = DiskListTable.getSelectedRow();
					if (selRow >= 0) {
						// The candidate table has its own sorter, so the view row is converted
						// before the `VmDisk` is read from the model.
						selRow = DiskListTable.convertRowIndexToModel(selRow);
						VmDisk selectedTargetDisk = (VmDisk)diskTableModel.getValueAt(selRow, 0);
						targetDiskName = selectedTargetDisk.getName();
						m_parentHandle.sourceAndTargetDisks.put(sourceDisk,selectedTargetDisk);
					}
					else
					{	
						m_parentHandle.sourceAndTargetDisks.remove(sourceDisk);
					}
					int rmIndex;
                	for(rmIndex=0; rmIndex< voltabmodel.getRowCount(); rmIndex++){
                		// Matches the source row by object identity, because column 0 holds the
                		// same `VmDisk` instance that was read from the table above.
                		if((VmDisk)voltabmodel.getValueAt(rmIndex, 0) == sourceDisk){
                			isdiskFound = true;
                			break;
                		}
                	}
					if(isdiskFound == true)
					{
						voltabmodel.setValueAt(targetDiskName, rmIndex, 1);
						for(int i=0;i<VolListTable.getRowCount();i++){
							VolListTable.setValueAt(VxVmCommon.resource.getText("StorageMigrationPage4_ValidationPending"), i, 3);
						}
					}
					return;
				}
			}else{
				for(int i=0;i<VolListTable.getRowCount();i++){
					VolListTable.setValueAt(VxVmCommon.resource.getText("StorageMigrationPage4_ValidationPending"), i, 3);
				}
			}
		}
	}
		
	/**
	 * Programmatic rebuilds set `flag`. Without this guard, emptying the candidate table would
	 * clear its selection and remove the selected source's mapping.
	 */
	public void valueChanged(ListSelectionEvent lse) {
		if((lse.getSource() == diskSelectionModel) && (flag == false)){
			DiskListTableValueChanged();
		}
	}

	/**
	 * Rebuilds the source table from the wizard's selected objects, each treated as a `VmDisk`.
	 * The destination is read from the shared map, or left empty when the disk has no pair, and
	 * every status becomes pending.
	 */
	private void updateSourceDiskList(){
		
		rowData = new Vector();
		columndata = new Vector();
		VmDiskGroup currentDG = null;
		Vector selectedVolume = m_parentHandle.getSelectedObjectsForMigration();
		for (int j = 0; j < selectedVolume.size(); j++) {
			String sourceDG = "";
			String conf_StatusDisplay = VxVmCommon.resource.getText("StorageMigrationPage4_ValidationPending");
			String targetDisk = "";
			
			columndata = new Vector();
			columndata.addElement((VmDisk)selectedVolume.elementAt(j));
			sourceDG = "";
			if(((VmDisk)selectedVolume.elementAt(j)).getDiskGroup()!= null){
				sourceDG=((VmDisk)selectedVolume.elementAt(j)).getDiskGroup().getName();
			}else{
				sourceDG = new String("-");
			}
			
			//Set Destination disk column
			if(m_parentHandle.sourceAndTargetDisks.containsKey((VmDisk)selectedVolume.elementAt(j))){
				targetDisk = ((VmDisk)m_parentHandle.sourceAndTargetDisks.get(((VmDisk)selectedVolume.elementAt(j)))).getName();
			}
			columndata.addElement(targetDisk);
			
			//Display SiteName for Source Disk in New Column.
			sourceDG = "";
			String sitename = ((VmDisk)selectedVolume.elementAt(j)).getSiteName();
			columndata.addElement(sitename);
			
			columndata.addElement(conf_StatusDisplay);
			rowData.addElement(columndata);
		}
		
		try {
			if (voltabmodel != null) {
				// Rows are removed from the last one down so the remaining indices stay valid
				// while the model shrinks.
				for (int i = voltabmodel.getRowCount() - 1; i >= 0; i--) {
					voltabmodel.removeRow(i);
				}
				for (int i = 0; i < rowData.size(); i++) {
					Vector dataVector = (Vector) rowData.elementAt(i);
					voltabmodel.addRow(dataVector);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Replaces the candidate table rows with the given disks. For each disk it shows the VDID, the
	 * unallocated space converted with the disk's own block size, and a provisioning label. Type 1
	 * shows as thin, type 2 as thin reclaim, and any other value as "-".
	 */
	public void FetchDestinationDisksAttributes(Vector vSelVdslist) {
		rowData = new Vector();
		columndata = new Vector();
		String columnString = "";
		String sSpace = "";
		String sEnclosure = "";
		for (int j = 0; j < vSelVdslist.size(); j++) {
			columndata = new Vector();
			if(DiskListTable != null){
				columndata.addElement((VmDisk)vSelVdslist.elementAt(j));
				
				//Display VDID in column 2
				sEnclosure = ((VmDisk)vSelVdslist.elementAt(j)).getVDID();
				columndata.addElement(sEnclosure);
				
				long available= ((VmDisk)vSelVdslist.elementAt(j)).getUnallocated();
				int blkSz = VxVmCommon.getBlockSize(((VmDisk)vSelVdslist.elementAt(j)).getIData());
				sSpace = VNumUtil.sizeToGridDisplayUnits(available,
		                (byte) 5, VNumUtil.SHORT_DISPLAY,    		
		                3, blkSz);
				columndata.addElement(sSpace);
				
				int provisonType = ((VmDisk)vSelVdslist.elementAt(j)).getTPType();
				String provString="";
				if (provisonType == 1) {
	            	provString = VxVmCommon.resource.getText("THIN_DISK");
	            }else if (provisonType == 2) {
	            	provString = VxVmCommon.resource.getText("THIN_RECLAIM_DISK");
	            }else {
	            	provString = "-";
	            }
				columndata.addElement(provString);
				rowData.addElement(columndata);
			}
		}
		
		try {
			if (diskTableModel != null) {
				for (int i = diskTableModel.getRowCount() - 1; i >= 0; i--) {
					diskTableModel.removeRow(i);
				}
				for (int i = 0; i < rowData.size(); i++) {
					Vector dataVector = (Vector) rowData.elementAt(i);
					diskTableModel.addRow(dataVector);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Sends the collected source and target vectors and the mode to the provider checker. An
	 * `XError` leaves the response null, and the method then returns false, so the page stays.
	 * Otherwise it rebuilds `vSourceDisks` and `vTargetDisks` from the returned disk IDs and
	 * builds one status string for each `HResultz` entry. IDs that cannot be resolved, and disks
	 * that are not valid `VmDisk` objects, are left out.
	 */
	public boolean validate_configuration() throws Exception{
		
		VmObject vmObject= VmObjectFactory.createVmObject(mObject);
		m_parentHandle.setObject(vmObject);
		MigrateArrayConfigChecker configChk = new MigrateArrayConfigChecker(vmObject);
		OperationResponse response=null;
		try{
		// `sourcedisks` and `targetdisks` must have been filled by
		// `setVolumesAndItsDestinationDisks` first.
		configChk.setSourceVolumes(sourcedisks);	
		configChk.setTargetDisks(targetdisks);
		configChk.setIsAuto(isAuto);
		response = configChk.doOperation();
		} catch (XError xe){
		}
		if(response == null){
			//If there was any Error
			return false;
		}else{
			PropertySet ps = new PropertySet();
			ps = response.getPropertySet();
			
			Property s_diskids = ps.getProperty("s_diskids");
			if (s_diskids != null) {
				vSourceDisks = new Vector();
				Vector s_disklist = (Vector)s_diskids.getValue();
				for (int idx=0; idx < s_disklist.size(); idx++) {
					
					IData srcdsk = VmObjectFactory.getIDataFromId(mObject, ((
							VxObjID)s_disklist.elementAt(idx)));
					if (srcdsk != null) {
						try {
							vSourceDisks.add(new VmDisk(srcdsk));
						}catch (InvalidTypeException ex) {
						}
					}
				}
			}
			
			Property t_diskids = ps.getProperty("t_diskids");
			if (t_diskids != null) {
				vTargetDisks = new Vector();
				Vector t_disklist = (Vector)t_diskids.getValue();
				for (int idx=0; idx < t_disklist.size(); idx++) {
					
					IData srcdsk = VmObjectFactory.getIDataFromId(mObject, ((
							VxObjID)t_disklist.elementAt(idx)));
					if (srcdsk != null) {
						try {
							vTargetDisks.add(new VmDisk(srcdsk));
						}catch (InvalidTypeException ex) {
						}
					}
				}
			}
			
			int hResultz = 0;
			String sNewName="";
			String sError="";
			Property HResultzProp = ps.getProperty( "HResultz" );
			if (HResultzProp != null) {
				vpHResultz = new Vector();
				errorStringsFromProvider = new Vector();
				Vector v_hResultz = (Vector)HResultzProp.getValue();
				for (int idx=0; idx < v_hResultz.size(); idx++) {
					// Result codes are paired with `vSourceDisks` by position. A nonzero code is
					// turned into a hex key for the message lookup, for example 5 becomes "0x5".
					// Zero becomes the literal "Success" that the renderer and
					// `validate_response_code` test for.
					hResultz = ((Uint32)v_hResultz.elementAt(idx)).intValue();
					String sSnap;
					if (hResultz != 0)
					{
						String ErrorCodes = "0x"+ Integer.toHexString(hResultz);
						sSnap = (VxVmLibCommon.getMessageForResult(((VmDisk)vSourceDisks.elementAt(idx)).getIData(), ErrorCodes));
					}else{
						sSnap = "Success";
					}
					errorStringsFromProvider.add(sSnap);
					vpHResultz.add(Integer.toHexString(hResultz));
				}
			}
		}
		return true;
	}
	

		
	/**
	 * Refills the candidate table for the enclosure in the combo box. A disk is listed only if it
	 * is empty, basic, has a `vxvmstate` other than 1, has a signature, is not a cluster (MSCS)
	 * resource, and is not already the target of another source disk.
	 */
	public void updateDiskListTable() {
		Vector vAllTgtEnclDisks = new Vector();
		Enclosure currentSRCEnclosure = (Enclosure)cmbListTargetEnclosure.getSelectedItem();
		if(currentSRCEnclosure != null)
			vAllTgtEnclDisks = currentSRCEnclosure.getDisks();
		Vector vTgtEnclDisks = new Vector();
		Set siterecoverydisks = new HashSet();
		int selectedrow = VolListTable.getSelectedRow();
		if(selectedrow >= 0)
			selectedrow = VolListTable.convertRowIndexToModel(selectedrow);
		// Targets held by other source rows are collected so that no two sources get the same
		// disk. The selected row's own target is skipped, so it stays listed and can be selected
		// again.
		for(VmDisk vd : (Set<VmDisk>)m_parentHandle.sourceAndTargetDisks.keySet()){
			if(selectedrow >= 0)
			{
				VmDisk selectedvd = (VmDisk)voltabmodel.getValueAt(selectedrow, 0);
				if(vd.equals(selectedvd))
					continue;
			}				
			if(m_parentHandle.sourceAndTargetDisks.get(vd) != null ){
				siterecoverydisks.add((VmDisk)m_parentHandle.sourceAndTargetDisks.get(vd));
			}
		}
		for (int disk=0; disk< vAllTgtEnclDisks.size(); disk++) {
			VmDisk vd = (VmDisk)vAllTgtEnclDisks.get(disk);
			if(vd.isDiskEmpty() && VxVmLibCommon.resource.getText("DISK_BASIC_ID").equalsIgnoreCase(vd.getDiskType())&& 
					vd.getVxvmstate()!=1 && !vd.isDiskNoSignature() && !siterecoverydisks.contains(vd) && !vd.isMSCSResource()){
				vTgtEnclDisks.add(vd);
			}
		}
		FetchDestinationDisksAttributes(vTgtEnclDisks);
		// When the caller has not set `flag`, the refreshed selection is applied to the mapping
		// right away.
		if ( !flag )
		{
			DiskListTableValueChanged();
		}
	}

	/**
	 * Column order here must match the row vectors built in `FetchDestinationDisksAttributes`.
	 */
	public void fill_column_info() {
		columnNames = new Vector();
		columnNames.addElement(VxVmCommon.resource.getText("DISK_NAME_ID"));
		columnNames.addElement(VxVmCommon.resource.getText("VDID"));
		columnNames.addElement(VxVmCommon.resource.getText("DISK_AVAILABLE_SPACE"));
		columnNames.addElement(VxVmCommon.resource.getText("DISK_PROVISION_TYPE"));
		for (int idx = 0; idx < columnNames.size(); idx++) {
			diskTableModel.addColumn(columnNames.elementAt(idx));
		}
	}
	
	/**
	 * Column order here must match `updateSourceDiskList`, because other methods read columns 0, 1
	 * and 3 by index.
	 */
	public void fill_source_table_column_info() {
		columnNames = new Vector();
		columnNames.addElement(VxVmCommon.resource.getText("StorageMigrationPage6_Source_Disk"));
		columnNames.addElement(VxVmCommon.resource.getText("StorageMigrationPage6_Destination_disk"));
		columnNames.addElement(VxVmCommon.resource.getText("DiskPropertyPanel_SiteName"));
		columnNames.addElement(VxVmCommon.resource.getText("VOL_VALIDATION_STATUS"));
		for (int idx = 0; idx < columnNames.size(); idx++) {
			voltabmodel.addColumn(columnNames.elementAt(idx));
		}
	}
	
	/**
	 * Selects the candidate row whose disk name matches the stored target of the selected source
	 * row. Matching is by name, because the rebuilt list may hold different `VmDisk` instances.
	 */
	public void set_previous_target_selected(){
		if(VolListTable.getSelectedRow() >= 0){
			VmDisk selectedSourceDisk = (VmDisk)VolListTable.getValueAt(VolListTable.getSelectedRow(), 0);
			if(selectedSourceDisk != null && m_parentHandle.sourceAndTargetDisks.get(selectedSourceDisk) != null){
				VmDisk targetDisk = (VmDisk)m_parentHandle.sourceAndTargetDisks.get(selectedSourceDisk);
				if(targetDisk != null && DiskListTable != null){
					for(int sr=0;sr<DiskListTable.getRowCount();sr++){
						VmDisk currentdisk = (VmDisk)DiskListTable.getValueAt(sr, 0);
						if(currentdisk.getName().equals(targetDisk.getName())){
							DiskListTable.addRowSelectionInterval(sr, sr);
						}
					}
				}
			}
		}
	}

	/**
	 * In automatic mode at least one candidate disk must exist. In manual mode every source row
	 * needs a destination name in column 1. A single error dialog is shown on the first failure.
	 */
	public boolean check_all_source_with_destination_disks() {
		boolean allvalid = true;
		if(radioAuto.isSelected()){
			if(diskTableModel.getRowCount()>0){
				allvalid =  true;
			}else{
				allvalid =  false;
				VOptionPane.showMessageDialog(this, VxVmCommon.resource.getUMIMessage("StorageMigrationPage6_diskSelection",VLocalizedResource.ERROR), 
						VxVmCommon.resource.getText("PRODUCT_NAME"), JOptionPane.ERROR_MESSAGE);
			}
		}else{
			for(int r=0;r< voltabmodel.getRowCount();r++){
				if(voltabmodel.getValueAt(r, 1).toString().equalsIgnoreCase("")){
					allvalid = false;
					VOptionPane.showMessageDialog(this, VxVmCommon.resource.getUMIMessage("StorageMigrationPage6_diskSelection",VLocalizedResource.ERROR), 
							VxVmCommon.resource.getText("PRODUCT_NAME"), JOptionPane.ERROR_MESSAGE);
					break;
				}
		
			}
		}
		return allvalid;
	}
	
	/**
	 * Fills the vectors that `validate_configuration` sends. Automatic mode sends every source row
	 * and every candidate row, and the two counts may differ. Manual mode sends index-aligned
	 * pairs in the map's key order. `mObject` is switched to the first source disk's data for the
	 * provider calls that follow.
	 */
	public void setVolumesAndItsDestinationDisks(){
		sourcedisks = new Vector(); 
		targetdisks = new Vector();
		isAuto = false;
		mObject = ((VmDisk)VolListTable.getValueAt(0, 0)).getIData();
		if(radioAuto.isSelected()){
			for(int i=0;i< VolListTable.getRowCount();i++){
				VmDisk sourcedisk = (VmDisk)VolListTable.getValueAt(i, 0);
				sourcedisks.addElement(sourcedisk);
			}
			for(int i=0;i< diskTableModel.getRowCount();i++){
				VmDisk targetdisk = (VmDisk)diskTableModel.getValueAt(i, 0);
				targetdisks.addElement(targetdisk);
			}
			isAuto = true;
		}else{
			for(VmDisk sdisk : (Set<VmDisk>)m_parentHandle.sourceAndTargetDisks.keySet()){
				if(m_parentHandle.sourceAndTargetDisks.get(sdisk) != null ){
					VmDisk tdisk = (VmDisk)m_parentHandle.sourceAndTargetDisks.get(sdisk);
					sourcedisks.addElement(sdisk);
					targetdisks.addElement(tdisk);
				}
			}
		}
	}
	
	@Override
	public void mouseDragged(MouseEvent arg0) {
		
	}
	
	/**
	 * Sets hover tooltips from the cell under the pointer. For the source disk column it also
	 * shows used space, computed as public length minus unallocated. For example, a public length
	 * of 1000 blocks with 400 unallocated shows 600 blocks, formatted with the disk's block size.
	 */
	@Override
	public void mouseMoved(MouseEvent ev) {
		Point p = ev.getPoint();
		String tooltip = null;
		int row = -1;
		int col = -1;
		if(ev.getSource() ==  VolListTable){
			row = VolListTable.rowAtPoint(p);
			col = VolListTable.columnAtPoint(p);
			String notes = String.valueOf(VolListTable.getValueAt(row,col));
			tooltip = notes;
			if(col == 0){ 
				VmDisk selvd = (VmDisk)VolListTable.getValueAt(row,col);
				Long size = selvd.getPublen() - selvd.getUnallocated();
				int blkSize = VxVmCommon.getBlockSize(selvd.getIData());
				String sSpaceForTemplates= VNumUtil.sizeToGridDisplayUnits(size,
						(byte) 5, VNumUtil.SHORT_DISPLAY,    		
						3, blkSize);
				notes = "<html>"+ String.valueOf(VolListTable.getValueAt(row,col)) + "<br>Used Space: "+ sSpaceForTemplates+"</html>";
				tooltip = notes;
			}
			if ( (row >= 0) && (row < VolListTable.getRowCount()) && (col >= 0) && (col < VolListTable.getColumnCount()) )
			{
				VolListTable.setToolTipText(tooltip);
			}
		}else if(ev.getSource() == DiskListTable){ 
		row = DiskListTable.rowAtPoint(p);
		col = DiskListTable.columnAtPoint(p);
		if ( (row >= 0) && (row < DiskListTable.getRowCount()) && (col >= 0) && (col < DiskListTable.getColumnCount()) )
		{
			tooltip = String.valueOf(DiskListTable.getValueAt(row,col));
			DiskListTable.setToolTipText(tooltip);
		}
		}
	}
	
	/**
	 * A release on the candidate table reapplies its selection, which also covers a click on a row
	 * that was already selected and so fires no selection event. A release on the source table
	 * rebuilds the candidate list for the newly chosen source and reselects its stored target.
	 * `flag` is set during that rebuild so the empty intermediate selection does not erase the
	 * pair.
	 */
	public void mouseReleased(MouseEvent me) 
	{
		if(me.getSource() == DiskListTable){ 
			if(!flag){
				DiskListTableValueChanged();
			}
		}else if(me.getSource() == VolListTable){
			flag = true;
			updateDiskListTable();
			set_previous_target_selected();
			flag = false;
		}
	}
	
	public void mouseClicked(MouseEvent me) 
	{
	}

	public void mousePressed(MouseEvent me) 
	{
	}

	public void mouseEntered( MouseEvent me ) {
	}

	public void mouseExited( MouseEvent me ) {
	}
	
	/**
	 * Removes every pair that has a target from the shared map, using the iterator so entries can
	 * be removed during the loop. It then blanks the destination column and makes every status
	 * pending.
	 */
	public void clear_target_disks_mapping(){
		Iterator it = m_parentHandle.sourceAndTargetDisks.keySet().iterator();
		while (it.hasNext()) {
			VmDisk element = (VmDisk)it.next();
			if(m_parentHandle.sourceAndTargetDisks.get(element) != null ){
				it.remove();
			}
		}
		// Clearing the selection fires `valueChanged`. When `flag` is unset, that call is harmless
		// here because the pairs are already gone.
		DiskListTable.clearSelection();
		for(int r=0;r< voltabmodel.getRowCount();r++){
			// clear the earlier mapping.
			voltabmodel.setValueAt("", r, 1);
			voltabmodel.setValueAt(VxVmCommon.resource.getText("StorageMigrationPage4_ValidationPending"), r, 3);
		}
	}
	
	/**
	 * Copies each provider status string into column 3 of the row whose source disk equals the
	 * disk at the same position in `vSourceDisks`.
	 */
	public void fill_response_code_in_table() {
        String sSnapName = "";
			for (int idx = 0; idx < errorStringsFromProvider.size(); idx++) {
				sSnapName  = ((String)errorStringsFromProvider.elementAt(idx));
				VmDisk dsk = (VmDisk)vSourceDisks.elementAt(idx);
					for(int i=0;i< voltabmodel.getRowCount();i++){
						if(voltabmodel.getValueAt(i, 0).equals(dsk)){
							voltabmodel.setValueAt(sSnapName, i, 3);
						}
					}	
				}
	}
	
	/**
	 * Returns true when any row has a status other than "Success" or pending, meaning the
	 * validation found an error.
	 */
	public boolean validate_response_code() {
        String sStatus = "";
        String err = "";
        boolean isSuccess = false;		
			for(int i=0;i<voltabmodel.getRowCount();i++){
				if(!voltabmodel.getValueAt(i, 3).toString().equalsIgnoreCase("Success") && !voltabmodel.getValueAt(i, 3).toString().equalsIgnoreCase(VxVmCommon.resource.getText("StorageMigrationPage4_ValidationPending"))){
					isSuccess = true;
					break;
				}
			}
		return isSuccess;
	}
	
	/**
	 * Wizard that owns `sourceAndTargetDisks`, the map from source `VmDisk` to target `VmDisk`
	 * that this page reads and writes and later pages use.
	 */
	StorageMigrationWizard m_parentHandle;
	private VoRadioButton radioAuto;
	private VoRadioButton radioManual;
	private VPanel cp;
	private JPanel topPanel;
	private JTable VolListTable;
	private JScrollPane scrollPane;
	private JScrollPane targetDiskscrollPane;
	private JTable DiskListTable;
	private VmDiskGroup diskgroup;
	private DefaultTableModel diskTableModel;
	private DefaultTableModel voltabmodel;
	private Vector rowData;
	private Vector columnNames;
	private Vector columndata;
	private JButton MapDestinationDisks;
	private ListSelectionModel diskSelectionModel;
	/**
	 * Set while a method rebuilds or reselects tables, so the selection events fired during the
	 * rebuild are not read as user changes to the mapping.
	 */
	boolean flag;
	/**
	 * Parallel lists sent to the checker. In manual mode, index i of `targetdisks` is the target
	 * of index i of `sourcedisks`.
	 */
	private Vector sourcedisks;
	private Vector targetdisks;
	private boolean isAuto;
	/**
	 * Disk lists resolved from the provider's response. `vSourceDisks` gives the row order for the
	 * status strings.
	 */
	private Vector vSourceDisks = new Vector();
	private Vector vTargetDisks = new Vector();
	/**
	 * Hex result codes, kept index-aligned with `errorStringsFromProvider` and with
	 * `vSourceDisks`.
	 */
	public Vector vpHResultz;
	public Vector errorStringsFromProvider;
	/**
	 * Object used for enclosure lookups and checker calls. It starts as the disk group's data and
	 * is replaced by the first source disk's data when the pairs are collected.
	 */
	private IData mObject;
	private VoComboBox cmbListTargetEnclosure;
	private JLabel sourceLable;
	public static final String PAGE_ID = "StorageMigrationPage6";
	private String strStripeSize = "128";
}
