/*
 * Builds a read-only modal table showing, for each qualifying dynamic volume under the given
 * object, whether automatic growth is on, its growth step, its maximum growth and whether email
 * notice is on. The constructor gathers the volume objects and the capacity policy objects from
 * the parent container, then hands both to the inner table model. The model filters the volumes
 * and matches each one to its policy by volume name. It then fills a fixed five-column grid of
 * display strings. The dialog's threshold and size fields are per-row scratch state:
 * updateDataForVolume writes them and the model constructor reads them straight after, so that
 * order must hold.
 */
package vrts.vxvm.ce.gui.voltasks;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.utils.XError;
import vrts.onegui.vm.dialogs.VDialog;
import vrts.onegui.vm.util.VNumUtil;
import vrts.onegui.vm.widgets.VActionPanel;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VDifTableCellRenderer;
import vrts.onegui.vm.widgets.VScrollPane;
import vrts.onegui.vm.widgets.VTable;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.vxvm.util.objects2.VxCapacityPolicy;

public class AutoGrowInfoDialog extends VDialog

{
	private static final long serialVersionUID = 1L;
	private VTable pathTable;
	private AutoGrowTableModel pathModel;
	private IData object;
	Vector vPolicyManagerObjs;
	private JLabel label = new JLabel("A");
	private TableColumn column;
	/**
	 * Scratch values for the volume currently being turned into a row; updateDataForVolume resets
	 * and refills them for every volume, so after construction they hold only the last volume's
	 * policy.
	 */
	int growThreshold = 0;
	int warnThreshold = 0;
	boolean isAutogrowEnabled = false;
	boolean isEmailAutogrowEnabled = false;
	long lGrowSize = 0;
	boolean isRestrictedGrow = false;
	long maxGrow = 0;
	String sRecipients = "";
	/**
	 * Replaced in the constructor with the object's own block size; the model passes it to the
	 * size formatter to turn block counts into display units.
	 */
	int blockSize = 512;
	
	public AutoGrowInfoDialog(VBaseFrame frame, IData objData)
	{
		super(frame, VxVmCommon.getLocalizedDialogTitle("AutoGrowInfoDialog_TITLE", objData),true,false);
		object = objData;
		// Must run before the model is built on the line creating pathModel, because the model
		// formats every grow size with blockSize during its own constructor.
		blockSize = VxVmCommon.getBlockSize(object);
		VContentPanel jpContent = new VContentPanel();
		jpContent.setLayout(new GridBagLayout());
		JPanel p = new JPanel();
		Vector volumes = VmObjectFactory.createVolumes(VxVmCommon.getObjects(object, "vrts_vxvm_volume"));
		// Policies are read from the parent container, not from the object itself; a null result
		// (no container or a lookup error) makes every row show automatic growth as disabled.
		vPolicyManagerObjs = getPolicyManagerObjs(object.getParentContainer());
		pathModel = new AutoGrowTableModel(volumes, vPolicyManagerObjs);
		pathTable = new VTable(pathModel);
		column = pathTable.getColumnModel().getColumn(0);
		column = pathTable.getColumnModel().getColumn(1);
		label.getPreferredSize();
		pathTable.setRowSelectionAllowed(false);
		pathTable.setBorder(new EmptyBorder(0, 4, 0, 0));
		ImageIcon icons[] =
			{
				VxVmImages.VOLUME,
		};
		//set icons for Volume column headers
		String sVolumes = VxVmCommon.resource.getText("AutoGrowInfoDialog_Volumes");
		String sEnable = VxVmCommon.resource.getText("AutoGrowInfoDialog_Enable");
		String sGrowth = VxVmCommon.resource.getText("AutoGrowInfoDialog_Growth");
		String sMaxGrowth = VxVmCommon.resource.getText("AutoGrowInfoDialog_MaxGrowth");
		String sEmail = VxVmCommon.resource.getText("AutoGrowInfoDialog_Email");

		VDifTableCellRenderer renderer = new VDifTableCellRenderer();
		renderer.setIcon(icons[0]);
		renderer.setBorder(UIManager.getDefaults().getBorder("TableHeader.cellBorder"));
		// getColumn finds columns by header value, which matches because the model's columnNames
		// read the same resource keys; changing a key in only one place makes getColumn throw
		// IllegalArgumentException.
		pathTable.getColumn(sVolumes).setHeaderRenderer(renderer);
		renderer = new VDifTableCellRenderer();
		renderer.setBorder(UIManager.getDefaults().getBorder("TableHeader.cellBorder"));
		pathTable.getColumn(sEnable).setHeaderRenderer(renderer);
		new VDifTableCellRenderer().setBorder(UIManager.getDefaults().getBorder("TableHeader.cellBorder"));
		pathTable.getColumn(sGrowth).setHeaderRenderer(renderer);
		new VDifTableCellRenderer().setBorder(UIManager.getDefaults().getBorder("TableHeader.cellBorder"));
		pathTable.getColumn(sMaxGrowth).setHeaderRenderer(renderer);
		new VDifTableCellRenderer().setBorder(UIManager.getDefaults().getBorder("TableHeader.cellBorder"));
		pathTable.getColumn(sEmail).setHeaderRenderer(renderer);
		VScrollPane jsp = new VScrollPane(pathTable);
		jsp.getViewport().setBackground(UIManager.getColor("Table.background"));
		jsp.setBorder(UIManager.getDefaults().getBorder("List.border"));
		p.add(jsp);
		// A gridwidth of 0 is GridBagConstraints.REMAINDER, so the panel ends its row; the ipady
		// of 15 adds height and the left inset indents it by 10 pixels.
		jpContent.add(p, new GridBagConstraints(
			0,
			0,
			0,
			1,
			1.0,
			1.0,
			GridBagConstraints.WEST,
			GridBagConstraints.HORIZONTAL,
			new Insets(
				0,
				10,
				0,
				0),
			0,
			15));
		setVContentPanel(jpContent);
		VActionPanel jpAction = new VActionPanel(false,false,false,true,false,true);
		// The dialog only displays data, so the dismiss button is relabelled Close.
		jpAction.setCancelLabel(VxVmCommon.resource.getText("CLOSE_BTN_ID"));
		setVActionPanel(jpAction);
		pack();
	}
	
	/**
	 * Returns null when the container is null or the lookup throws XError; the error is dropped,
	 * and callers must accept null as meaning there are no policies.
	 */
	public Vector getPolicyManagerObjs(IContainer ic)
	{
		Vector policyObjs = null;
		if(ic != null)
	    {
	        try {
	        	policyObjs = ic.getObjects("vrts_vx_policy_manager_volume_capacity_policy");
	    	} catch (XError e) {
			}        
	    }	
		return policyObjs;
	}
	
	/**
	 * Static snapshot model: every cell is computed once in the constructor, and nothing refreshes
	 * it afterwards.
	 */
	class AutoGrowTableModel extends AbstractTableModel
	{
		private static final long serialVersionUID = 1L;
		final String columnNames[] =
			{
				VxVmCommon.resource.getText("AutoGrowInfoDialog_Volumes"),
				VxVmCommon.resource.getText("AutoGrowInfoDialog_Enable"),
				VxVmCommon.resource.getText("AutoGrowInfoDialog_Growth"),
				VxVmCommon.resource.getText("AutoGrowInfoDialog_MaxGrowth"),
				VxVmCommon.resource.getText("AutoGrowInfoDialog_Email"),
		};
		/**
		 * One row per accepted volume, with five columns in columnNames order; this stays null
		 * when no volume passes checkVolume, which getRowCount reports as zero rows.
		 */
		Object data[][];
		VmVolume vols[];
	    Vector volumes;
	    Vector vPolicyManagerObjs;
		boolean bEmpty = false;
		int nSize = 0;
		public AutoGrowTableModel(Vector objVols, Vector vPolicyManagerObjs)
		{
			this.vPolicyManagerObjs = vPolicyManagerObjs;
	    	String sTemp = "";
	    	volumes = new Vector();
	    	boolean bValid = false;

	    	if(objVols != null && objVols.size() > 0)
	    	{
	        	for(int i = 0; i < objVols.size(); i++)
	        	{
	            	VmVolume obj_vol = (VmVolume)objVols.elementAt(i);
	            	bValid = checkVolume(obj_vol);            	
	            	if(bValid)
	            	{
	                	volumes.add(obj_vol);
	            	}
	        	}
	    	}			
			// The message box opens from inside the model constructor, before the dialog is shown,
			// and data is left null.
			if (volumes.size() == 0)
			{
				JOptionPane.showMessageDialog(null,VxVmCommon.resource.getText("No_Dynamic_Volumes_To_Display"));
			}
			else
			{
				nSize = volumes.size();
				vols = new VmVolume[nSize];
				data = new Object[nSize][5];
		        int k = 0;
		    	for (int i = 0; i < nSize; i++)
				{
		    		VmVolume obj_vol = (VmVolume)volumes.elementAt(i);
		            // Must come before the isAutogrowEnabled and size reads below, which take this
		            // volume's values from the shared dialog fields.
		            updateDataForVolume(obj_vol);		            	
					data[i][0] = obj_vol.getName();
					String sNA = "-";
					String sNo = VxVmCommon.resource.getText("NO_ID");
					// A volume with no matching policy, or with growth turned off, gets "No" and
					// three "-" cells.
					if(isAutogrowEnabled)
					{
						sTemp = VxVmCommon.resource.getText("YES_ID");
						data[i][1] = sTemp;
						// size is in blocks (unit 5), shown with 3 digits
						sTemp = VNumUtil.sizeToGridDisplayUnits(lGrowSize, (byte) 5, VNumUtil.SHORT_DISPLAY, 3, blockSize);
						data[i][2] = sTemp;
						sTemp = VxVmCommon.resource.getText("AutoGrowInfoDialog_UNRESTRICTED");
						// Maximum growth reads as unrestricted unless the policy sets a limit, in
						// which case the limit is formatted like the growth step.
						if(isRestrictedGrow)
						{
							sTemp = VNumUtil.sizeToGridDisplayUnits(maxGrow, (byte) 5, VNumUtil.SHORT_DISPLAY, 3, blockSize);
						}
						data[i][3] = sTemp;
						sTemp = VxVmCommon.resource.getText("NO_ID");
						if(isEmailAutogrowEnabled)
							sTemp = VxVmCommon.resource.getText("YES_ID");
						data[i][4] = sTemp;
					}
					else
					{
						data[i][1] = sNo;
						data[i][2] = sNA;
						data[i][3] = sNA;
						data[i][4] = sNA;
					}
		            vols[i] = obj_vol;
				}
			}
		}

		/**
		 * Rejects null, basic, LDM-group, system, boot, page-file, SRL, read-only and formatting
		 * volumes; only volumes that pass every test get a row.
		 */
		private boolean checkVolume(VmVolume vol)
		{
			if(vol == null)
				return false;
		    if(vol.isBasicVolume())
		    {
		        return false;
		    }
			if(vol.isBelongToLDMDG())
			{			   
				return false;
			}
			if(vol.isSystem())
			{
				return false;
			}
			else if(vol.isBoot())
			{
				return false;
			}
			else if(vol.isPageFile())
			{				    
				return false;
			}
			else if(vol.isSRLVolume())
			{			    
				return false;
			}
			else if(vol.isReadOnly())
			{			    
				return false;
			}
			else if(vol.isFormatting())
			{			    
				return false;
			}
			return true;
		}

		/**
		 * The reset first keeps a volume without a policy from inheriting the previous row's
		 * values. For example, if volume A has growth on and volume B has no policy, B still shows
		 * "No".
		 */
		private void updateDataForVolume(VmVolume objVolume)
		{
			growThreshold = 0;
			warnThreshold = 0;
			isAutogrowEnabled = false;
			isEmailAutogrowEnabled = false;
			lGrowSize = 0;
			isRestrictedGrow = false;
			maxGrow = 0;
			String newLengthStr = "";
			VxCapacityPolicy mobj = createCapMonObj(objVolume);
			if (mobj != null)
			{
				growThreshold = mobj.getGrowthThreshold();
				isAutogrowEnabled = mobj.Isgrowththresholdenabled();
				isEmailAutogrowEnabled = mobj.Isgrowthnotificatonenabled();
				lGrowSize = mobj.getGrowthSize();
				isRestrictedGrow = mobj.isRestrictedGrow();
				maxGrow = mobj.getAutogrowUpperLimit();
			}
		}
		/**
		 * 
		 * create Capacity Monitor Object for Volume
		 */
		public VxCapacityPolicy createCapMonObj(VmVolume vol)
		{
			VxCapacityPolicy cap_mon = null;
			IData obj_data = null;
			String sVolName = vol.getVolumeName();
		    // A volume with an empty name skips the search and gets no policy.
		    if(sVolName.length() < 1)
		        return null;
		    if(vPolicyManagerObjs == null)
		        return null;
		    // Linear scan in which the first policy whose VolumeId property string equals the
		    // volume name wins, so later duplicates are ignored.
		    for(int i = 0; i<vPolicyManagerObjs.size(); i++)
		    {
		    	IData objDataTemp = (IData)vPolicyManagerObjs.elementAt(i);
		    	String sTempName = objDataTemp.getProperty("VolumeId").getValue().toString();
		    	if(sVolName.equals(sTempName))
		    	{
		    		obj_data = objDataTemp;
		    		break;
		    	}
		    }
		    if(obj_data != null)
		    {
			    try {
			    	// If building the policy wrapper fails, the stack trace is printed and null is
			    	// returned, so the row appears disabled.
			    	cap_mon = new VxCapacityPolicy(obj_data);
			    } catch(Exception e)
			    {
			    	e.printStackTrace();
			    }
		    }
	    	return cap_mon;
	    }
		/**
		 * Method getColumnCount
		 *
		 * @return    an int
		 *
		 */
		public int getColumnCount()
		{
			return columnNames.length;
		}

		/**
		 * Method getRowCount
		 *
		 * @return    an int
		 *
		 */
		public int getRowCount()
		{
			// A null grid, left when no volumes qualified, gives an empty table.
			return data == null ? 0 : data.length;
		}

		/**
		 * Method getColumnName
		 *
		 * @param     col
		 *
		 * @return    a String
		 *
		 */
		public String getColumnName(int col)
		{
			return columnNames[col];
		}

		/**
		 * Method getValueAt
		 *
		 * @param     row
		 * @param     col
		 *
		 * @return    an Object
		 *
		 */
		public Object getValueAt(int row, int col)
		{
			return data[row][col];
		}

		/**
		 * Method getColumnClass
		 *
		 * @param     c
		 *
		 * @return    a Class
		 *
		 */
		public Class getColumnClass(int c)
		{
			// The class is taken from row 0; every cell the constructor fills is a String.
			return getValueAt(0, c).getClass();
		}

		public VmVolume getObject(int nRow)
		{
			// vols is filled in step with data, so row nRow here is the same volume shown in row
			// nRow of the table.
			return vols[nRow];
		}
		
		/**
		 * Method isCellEditable
		 *
		 * @param     row
		 * @param     col
		 *
		 * @return    a boolean
		 *
		 */
		public boolean isCellEditable(int row, int col)
		{
			return false;
		}

		public boolean isEmpty()
		{
			return bEmpty;
		}
	}
	
	/**
	 * @see vrts.onegui.vm.dialogs.VDialog#helpAction(ActionEvent)
	 */
	protected void helpAction(ActionEvent ae)
	{
		// Opens the help document registered under this dialog's name.
		VxVmCommon.showDocument("AutoGrowInfoDialog", this);
	}

}
