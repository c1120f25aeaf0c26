/*
 * Shows a dialog listing the disks from which subdisks of one disk group were hot-relocated, and
 * lets the user pick one disk whose relocation record is to be cleared. The constructor scans the
 * group's relocated subdisks twice: first to count the qualifying rows and size the table, then to
 * fill it, with isRepeated keeping one row per original disk name. If no row qualifies, it warns,
 * disposes itself and sets bNoOp. On OK, getSelDisk reads the chosen row, and performOperation
 * builds a VmDiskGroupClearHotRelocationInfo for it, stores it where getClearUnrelocateInfoOp
 * returns it, and then runs the action.
 */
package vrts.vxvm.ce.gui.dgtasks;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;
import javax.swing.table.DefaultTableModel;

import vrts.common.ui.VLabel;
import vrts.common.ui.VPanel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.renderers.VoRadioButtonRenderer;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VDifTableCellRenderer;
import vrts.onegui.vm.widgets.VoCheckBox;
import vrts.onegui.vm.widgets.VoRadioButton;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.ce.gui.actions.VmIAction;
import vrts.vxvm.ce.gui.widgets.RadioButtonEditor;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmDiskGroupClearHotRelocationInfo;
import vrts.util.resource.VLocalizedResource;

public class VmClearUnrelocateInfoDialog extends VmTaskDialog
{
	private static final long serialVersionUID = 1L;
	private VLabel dgnLabel = new VLabel(VxVmCommon.resource.getText("ClearInfo_MSG_ID"));
    private JTable table;
    private VmDiskGroup	object ;
    /**
     * Holds the same group as object; every scan and the operation below read this field.
     */
    private VmDiskGroup currentDg ;
    private VmIAction action;
    private String selDisk;
    /**
     * Set to true when the constructor found no row to list and disposed the dialog, so a caller
     * can read it to tell that nothing is to be shown.
     */
    public boolean bNoOp = false;
    /**
     * Stays null until performOperation or setClearUnrelocateInfoOp assigns it.
     */
    private VmDiskGroupClearHotRelocationInfo clearUnrelocateInfoOp;
    
    
    public VmClearUnrelocateInfoDialog(VBaseFrame vf, VmDiskGroup object, VmIAction action)
    {
        super(vf, false, "ClearInfo_Disk", object);
        this.object = object ;
        this.currentDg = this.object;
        this.action = action;
        
        VContentPanel vc = new VContentPanel();
        VPanel viewpanel = new VPanel();
        // UIManager.put changes a global default, so this focus colour applies to every radio
        // button created after this point, not only to those in this table.
        UIManager.put("RadioButton.focus", UIManager.getLookAndFeel().getDefaults().getColor("control"));
        
        Vector data = new Vector();
        Vector dgDisks = currentDg.getDisks();
      
        Object cellData[][] = null;
        
        // Get SubDisks
        int relocatedSdCount = 0;
        // First pass only counts rows, so that the cell array below can be sized exactly.
        Vector relocatedSds = currentDg.getRelocatedSubdisks();
        String orig_dmname = "";
        for(int i=0; i<relocatedSds.size(); i++) {
        	IData relocatedSd = (IData)relocatedSds.elementAt(i);
        	orig_dmname = "";        	
           	Property orig_dmname_prop = relocatedSd.getProperty("orig_dmname");
          	if(orig_dmname_prop != null )
        	    orig_dmname = orig_dmname_prop.getValue().toString();
        	if(orig_dmname.length() > 0) {
        		// Only the last occurrence of a name counts. For names [d1, d2, d1], index 0 sees
        		// d1 twice and is skipped, while index 2 sees it once and is kept, giving two
        		// rows.
        		if(!isRepeated(relocatedSds, orig_dmname, i)) {
        			String dname ="";      	
        		    // Get the Disk Name for this sub disk
        			for(int j=0; j<dgDisks.size(); j++) {
        				VmDisk disk = (VmDisk)dgDisks.elementAt(j);
        				if(orig_dmname.equals(disk.getDmname())) {
        				    dname = disk.getDaname();
        				    break;	
        				}        					
        			}
        			// A row needs a disk in the group whose dm name matches and whose daname is
        			// non-empty. The fill loop below applies the same tests, so rindex ends equal
        			// to relocatedSdCount; changing one loop without the other leaves null rows or
        			// overruns the array.
        			if(dname.length() > 0)
        				relocatedSdCount++;        			
        		}
        	}        	
        }
        
        
       
        if(currentDg != null)
        {   
        	data = currentDg.getRelocatedSubdisks();
            cellData = new Object [relocatedSdCount][3];
        }
        // if no Disks are present display message 
        int rindex = 0;
        // With no qualifying subdisk, the dialog warns and disposes itself before any table or
        // content panel is built.
        if(relocatedSdCount == 0) {
            VOptionPane.showMessageDialog(this,
            VxVmCommon.resource.getUMIMessage("ClearInfo_Disk", VLocalizedResource.WARNING),
            VxVmCommon.resource.getText("PRODUCT_NAME"),
            JOptionPane.WARNING_MESSAGE);
            
            // dispose dialog here
            this.setVisible(false);
            this.dispose();
            // Callers read this flag after construction, since the constructor cannot report the
            // empty case any other way.
            bNoOp = true;
           	return;
        }
        
        
        // for each relocated subdisk
        for (int i=0; i < data.size(); i++)
        {
            String dname="";
            IData node = (IData)data.elementAt(i);
            // Get the original DMName for this subdisk
            String origDm = "";
            Property dmNameProp = node.getProperty("orig_dmname"); 
            if(dmNameProp != null) {
       	    	origDm = dmNameProp.getValue().toString();
       	    	if(origDm.length() > 0) {
       	    	    if(!isRepeated(data, origDm, i)) {
       	    	    	
       	    	        // Get the Disk Name for this sub disk
       	    	        for(int j=0; j<dgDisks.size(); j++) {
       	    	    	    VmDisk disk = (VmDisk)dgDisks.elementAt(j);
       	    	    	    if(origDm.equals(disk.getDmname())) {
       	    	    		dname = disk.getDaname();
       	    	    		break;
       	    	    	    }
       	    	        }
       	    	        if(dname.length() > 0) {
       	    	            // The button itself is the cell value; the ButtonGroup and getSelDisk
       	    	            // both read it back from the model.
       	    	            cellData[rindex][0] = new VoRadioButton("");
       	    	            cellData[rindex][1] = dname;
       	    	            cellData[rindex][2] = origDm;
       	    	            
       	    	            rindex++;
       	    	        }
       	    	    }
       	    	}
            }   
        } 
        
        DefaultTableModel tableModel = new DefaultTableModel() {
			private static final long serialVersionUID = 1L;

			// Only the radio-button column is editable, so clicks reach the editor while the names
			// stay read-only.
			public boolean isCellEditable(int rowIndex, int columnIndex) {
                if(columnIndex == 0) {
                	return true;                	                	
                }
                else
                	return false;
            }        	
        };
                
        String [] columnNames = new String[3];
        columnNames[0] = "";
        columnNames[1] = VxVmCommon.resource.getText("DISK_DEVICE_ID");
        columnNames[2] = VxVmCommon.resource.getText("DISK_NAME_ID");
        
        tableModel.addColumn(columnNames[0]);
        tableModel.addColumn(columnNames[1]);
        tableModel.addColumn(columnNames[2]);
        // setDataVector replaces the columns added just above with these three headers and
        // installs the rows.
        tableModel.setDataVector(cellData, columnNames);
			
        table = new JTable(tableModel);

        // Add the radio buttons to a button group
        ButtonGroup buttonGroup = new ButtonGroup();
        // Grouping the buttons makes the selection exclusive, so at most one row is selected at a
        // time.
        for(int i=0; i<rindex; i++) {
        	buttonGroup.add((VoRadioButton)tableModel.getValueAt(i, 0));
        }
                
        table.getColumn(columnNames[0]).setCellRenderer(new VoRadioButtonRenderer());
       	// The renderer draws the stored button and the editor handles clicks on it.
       	table.getColumn(columnNames[0]).setCellEditor(new RadioButtonEditor(new VoCheckBox()));
       	
        ImageIcon[] imgArr = { VxVmImages.CHECK_SMALL, VxVmImages.DISK, VxVmImages.DISK };
        
        
        VDifTableCellRenderer r = new VDifTableCellRenderer();
        
        r.setIcon(imgArr[0]);
        r.setBorder(new BevelBorder(BevelBorder.RAISED) );
        table.getColumn(columnNames[0]).setHeaderRenderer(r);

        // set the column header renderers...
        VDifTableCellRenderer r1 = new VDifTableCellRenderer();
        r1.setIcon(imgArr[1]);
        r1.setBorder(new BevelBorder(BevelBorder.RAISED) );
        table.getColumn(columnNames[1]).setHeaderRenderer(r1);

        VDifTableCellRenderer r2 = new VDifTableCellRenderer();
        r2.setIcon(imgArr[2]);
        r2.setBorder(new BevelBorder(BevelBorder.RAISED) );
        table.getColumn(columnNames[2]).setHeaderRenderer(r2);
       	
        table.setPreferredScrollableViewportSize(new Dimension(300, 100));
        
        table.getColumn(columnNames[0]).setPreferredWidth(16);
        table.getColumn(columnNames[1]).setPreferredWidth(210);
        table.getColumn(columnNames[2]).setPreferredWidth(210);
        
        // Set Accessible information
        table.getAccessibleContext().setAccessibleName(VxVmCommon.resource.getText("ClearInfo_TABLE"));
    	table.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("ClearInfo_TABLE_DESCR"));
        
        JScrollPane scrollPane = new JScrollPane(table);
        viewpanel.add(scrollPane);
    
        // The label takes grid row 0 without resizing; the table panel takes row 1 and fills both
        // directions.
        vc.setConstraints(0, 0, 0, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, 
                          VGuiGlobals.emptyInsets, 0, 0);
        vc.add(dgnLabel);
                        
        vc.setConstraints(0, 1, 0, 1, 1, 1, GridBagConstraints.WEST, GridBagConstraints.BOTH, 
                          VGuiGlobals.emptyInsets, 0, 0);
        vc.add(viewpanel);
        
        setVContentPanel(vc);
    }
    
    	    
    protected void okAction(ActionEvent actionevent)
    {
    	setWaitCursor(true);
        
        try {
            // The selection is read before the operation is built, because performOperation uses
            // selDisk.
            selDisk = getSelDisk();
            performOperation();
        } catch(Exception ex)
        {
            ex.printStackTrace();
        }
    	
        // This call and the cursor reset still run when the operation throws, because the
        // exception is only printed.
        super.okAction( actionevent );
        setWaitCursor(false); 
    }
    
    
    protected void cancelAction(ActionEvent actionevent)
    {
        super.cancelAction( actionevent );
    }
    
    
    public void helpAction(ActionEvent actionevent)
    {
        showHelpDocument("ClearUnrelocateInfoDialog");
    }
    
    public void setClearUnrelocateInfoOp(VmDiskGroupClearHotRelocationInfo clearUnrelocateInfoOp) {
    	this.clearUnrelocateInfoOp = clearUnrelocateInfoOp;
    }
    
    public VmDiskGroupClearHotRelocationInfo getClearUnrelocateInfoOp() {
    	return clearUnrelocateInfoOp;
    }
    
    public VmIAction getAction() {
    	return action;
    }
    
    // True if the original disk name occurs more than once from sindex on
    private boolean isRepeated(Vector dsds, String odmn, int sindex) {    	

        int count = 0;
        for(int i=sindex; i<dsds.size(); i++) {
        	IData sd = (IData)dsds.elementAt(i);
        	String orig_dmname = "";        	
           	Property orig_dmname_prop = sd.getProperty("orig_dmname");
          	if(orig_dmname_prop != null )
        	    orig_dmname = orig_dmname_prop.getValue().toString();
          	if(orig_dmname.length() > 0) {
          	    if(odmn.equals(orig_dmname)) {
          		    ++count;
          	    }
          	}
        }
        if(count <= 1)
            return false;
        else
        	return true;	
  
    }
    
    private String getSelDisk() {
    	     
        String dm_name = "";
        
        // Returns the dm name from column 2 of the first selected row, or "" when no button is
        // selected; that value is passed on to setDmname unchanged.
        DefaultTableModel model = (DefaultTableModel)table.getModel();    
        for(int i=0; i<model.getRowCount(); i++) {
        	VoRadioButton rb = (VoRadioButton)model.getValueAt(i,0);
        	if(rb.isSelected()) {
        		dm_name = model.getValueAt(i, 2).toString();
        		break;
        	}
        }        
    	return dm_name;
    }

    private void performOperation() throws Exception {
    	
    	// A new operation object is built on every call and replaces any previously set one.
    	clearUnrelocateInfoOp = new VmDiskGroupClearHotRelocationInfo(currentDg);
    	clearUnrelocateInfoOp.setDmname(selDisk);   

    	// The action runs only after clearUnrelocateInfoOp holds the new operation, so
    	// getClearUnrelocateInfoOp returns it during the call.
    	action.doOperation();
    }
}
