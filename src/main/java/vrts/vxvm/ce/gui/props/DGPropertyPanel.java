/*
 * Builds the property page for a disk group and lets the user change the group's comment. The
 * constructor reads the OS type and data object from the group. buildUI then creates labels and
 * two size combos, and loads the comment and activation mode either through a getfields operation
 * or from the group itself. Which rows appear depends on OS type, CVM support, import state and
 * version. On confirm, the comment field is compared with the value loaded at build time. Only
 * when the two differ does a setcomment operation run, and any failure is reported in a dialog.
 */
package vrts.vxvm.ce.gui.props;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import vrts.common.ui.VLabel;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.widgets.property.IPropertyPage;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VDecIntTextCombo;
import vrts.onegui.vm.widgets.VoSeparator;
import vrts.onegui.vm.widgets.VoTextField;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmDiskGroupGetfields;
import vrts.vxvm.util.objects2.VmDiskGroupSetcomment;

/**
	* Disk Group property panel class
	*
	* This class provides Property Panel to display Property information of Disk Group Object
	*
	*
	*/
public class DGPropertyPanel extends JPanel
															implements IPropertyPage
{
  /**
   * Value widgets created in buildUI. Of these, only txtCommentValue is read again later, by
   * onConfirm.
   */
  private VLabel lblNameValue;
    private VLabel lblTypeValue;
    private VLabel lblStateValue; //disk group state
    private VLabel lblDisksValue;
    private VLabel lblVolumesValue;
    private VLabel lblVersionNumberValue;
    private VLabel lblRecoveryValue;
    private VLabel lblIdValue;
    private VLabel lblSharedValue;
    private VLabel lblEnabledValue;
    private VLabel lblActivationModeValue;
    private VoTextField txtCommentValue;
    /**
     * The comment as loaded in buildUI, and the baseline onConfirm compares against. It stays ""
     * when no comment was fetched, so an untouched empty field triggers no write.
     */
    private String comment="";
    /**
     * Filled by the getfields operation. It stays "" when that operation is not run or throws.
     */
    private String activationmode="";
    private VDecIntTextCombo cmbSize;
    private VDecIntTextCombo cmbFreeSpace;

private VmDiskGroup dg;

	/**
	 * OS type code. The initial 1 is replaced in the constructor before buildUI reads it. Row
	 * layout and the comment source both branch on whether it is 0.
	 */
	private int OSType = 1;
  /**
   * Set at the start of buildUI. It is consulted only when OSType is not 0, to decide whether the
   * shared row is placed.
   */
  private boolean bSupportCVM = false;
  private IData dataObj;

  //Defined for serialization
  private final static long serialVersionUID = 1;
/**
	* Creates DGPropertyPanel object
	*
	* @param dg- Specifies Disk Group Object whose Property information need to be displayed
	*/

  public DGPropertyPanel( VmDiskGroup dg )
	{
	
		// The group must be non-null. OSType and dataObj must be set before buildUI runs, because
		// buildUI reads both.
		this.dg = dg;
		OSType = VxVmCommon.getOSType(this.dg.getIData());
		dataObj = this.dg.getIData();
    buildUI();

  }
/**
	* Assembles the Property Panel for Disk Group
	*
	*/
  private void buildUI()
	{
		// CVM support is checked against the same data object the OS type was read from.
		bSupportCVM = VxVmCommon.checkCVMSupport(dataObj);
    VLabel  lblIcon = new VLabel((String)null, vrts.vxvm.ce.VxVmCommon.vxvmIcon.getIcon(dg), SwingConstants.LEFT );
    lblNameValue = new VLabel( dg.getName() );
    lblTypeValue = new VLabel( dg.getDiskGroupType() );
    lblStateValue = new VLabel( dg.getDiskGroupStatus() );
		lblIdValue = new VLabel(dg.getDgid());
    String shared = "";
    if(dg.getShared() == true)
    {
			shared = VxVmCommon.resource.getText("YES_ID");
    }   
    else
    {
			shared = VxVmCommon.resource.getText("NO_ID");
    }
		lblSharedValue = new VLabel(shared);
    String enabled;
    // Enabled is the inverse of getDisabled: a disabled group shows the "no" text.
    if (dg.getDisabled())
		{
			enabled = VxVmCommon.resource.getText("NO_ID");
		}
		else
    {
			enabled = VxVmCommon.resource.getText("YES_ID");
		}
		
		lblEnabledValue = new VLabel( enabled );
		// Size and free space use combos seeded with the decimal text of the group's values. Both
		// take the block size from the group's data object, with editing turned off and conversion
		// turned on.
		cmbSize =  new VDecIntTextCombo(
                           new Long(dg.getSize()).toString(),
                           12,
                           0
                           ,5);

		int blocksize = VxVmCommon.getBlockSize(dg.getIData());
		cmbSize.setBlockSize(blocksize);
		cmbSize.enableEdit(false); 		
		cmbSize.enableConversion(true);
    cmbFreeSpace =  new VDecIntTextCombo(new Long(dg.getFreespace()).toString(),
                           12,
                           0
                           ,5);
		cmbFreeSpace.setBlockSize(blocksize);
		cmbFreeSpace.enableEdit(false);
		cmbFreeSpace.enableConversion(true);
    lblDisksValue = new VLabel( dg.getDiskNumString() );
    lblVolumesValue = new VLabel( dg.getVolumeNumString() );
    lblVersionNumberValue = new VLabel( dg.getVersionNumber() );
    lblRecoveryValue = new VLabel( dg.getRecoveryString() );
		lblActivationModeValue = new VLabel();
    txtCommentValue = new VoTextField(20);
		// Constructed in every case, but run only in the first branch below.
		VmDiskGroupGetfields dggetfields = new VmDiskGroupGetfields(dg);
		// When OSType is not 0 and the group is imported, getfields supplies both the comment and
		// the activation mode. An XError leaves both at "" and the field empty. Otherwise, a VRTS
		// object at version 40 or above takes its comment straight from the group, and the
		// activation mode stays empty. In every other case the field stays empty.
		if(OSType != 0 && dg.getImported())
		{
				try
				{
					dggetfields.doOperation();
					comment = dggetfields.getComment();
					txtCommentValue.setText(comment);
					activationmode = dggetfields.getActivation_mode();
					lblActivationModeValue.setText(activationmode);
				}
				catch(XError exp)
				{
				
				
				}
		}
		else if((VxVmCommon.isVRTSObject(dg.getIData())) && (dg.getVersion() >= 40 ) )
		{
		  comment = dg.getComment();
			txtCommentValue.setText(comment);
		}
			
   

    VoSeparator vSeparator;

    setLayout( new GridBagLayout() );
    // i is the next free grid row, and each placement using i++ claims one, so skipped conditional
    // rows leave no gaps. The icon uses i without incrementing, which keeps it on row 0 beside the
    // name.
    int i = 0;
    VContentPanel contentPane= new VContentPanel();
    contentPane.add( lblIcon, new GridBagConstraints( 0, i, 1, 1, 1.0, 1.0,
                                               GridBagConstraints.NORTHWEST,
                                            			 GridBagConstraints.HORIZONTAL,
                                            			 new Insets( 6, 0, 3, 0 ),
                                            			 0, 0 ) );

    contentPane.add( lblNameValue, new GridBagConstraints( 1, i++, 1, 1, 1.0, 1.0,
                                                   		GridBagConstraints.NORTHWEST,
                                                   		GridBagConstraints.HORIZONTAL,
                                                   		new Insets( 6, 0, 3, 0 ),
                                                   		0, 0 ) );

	  vSeparator = new VoSeparator();
	  contentPane.placeComponent( vSeparator, 0, i++, 2, 1 );
		
    contentPane.placeComponentCaption
					( VxVmCommon.resource.getText( "DGPropertyPanel_STATE" ),
                    			lblStateValue, 0, i++, 1, 1,
                    			new Insets( 6, 0, 6, 0 )
					);
		// Worked rows: name on row 0, separator on 1, state on 2. With a non-zero OSType the ID
		// takes row 3 and type row 4; with OSType 0 the ID is skipped and type moves to row 3.
		if(OSType != 0)
		{
    	contentPane.placeComponentCaption
					( VxVmCommon.resource.getText( "DGPropertyPanel_ID" ),
                    			lblIdValue, 0, i++, 1, 1,
                    			new Insets( 0, 0, 6, 0 )
					);
		}
    contentPane.placeComponentCaption
					( VxVmCommon.resource.getText( "DGPropertyPanel_TYPE" ),
                    			lblTypeValue, 0, i++, 1, 1,
                    			new Insets( 0, 0, 6, 0 )
					);

    contentPane.placeComponentCaption
					( VxVmCommon.resource.getText( "DGPropertyPanel_DISKS" ),
                    			lblDisksValue, 0, i++, 1, 1,
                    			new Insets( 0, 0, 6, 0 )
					);

    contentPane.placeComponentCaption
					( VxVmCommon.resource.getText( "DGPropertyPanel_VOLUMES" ),
                    			lblVolumesValue, 0, i++, 1, 1,
                    			new Insets( 0, 0, 6, 0 )
					);

    contentPane.placeComponentCaption
					( VxVmCommon .resource.getText( "DGPropertyPanel_VERSION_NUMBER" ),
                    			lblVersionNumberValue, 0, i++, 1, 1,
                    			new Insets( 0, 0, 6, 0 )
					);

		// The recovery row appears only for a non-null recovery string, although its label was
		// built from that string regardless.
		if(dg.getRecoveryString() != null)
		{
   		contentPane.placeComponentCaption
						( VxVmCommon.resource.getText( "DGPropertyPanel_RECOVERY" ),
                     			lblRecoveryValue, 0, i++, 1, 1,
                     			new Insets( 0, 0, 6, 0 )
						);
		}
    // For a non-zero OSType, the shared row also needs CVM support. For OSType 0 the row is always
    // placed.
    if (OSType != 0)
    {
        if (bSupportCVM) 
		{
            contentPane.placeComponentCaption
						( VxVmCommon.resource.getText( "DGPropertyPanel_SHARED" ),
                      			lblSharedValue, 0, i++, 1, 1,
                      			new Insets( 0, 0, 6, 0 )
						);
        }
    }
    else{
        contentPane.placeComponentCaption
                    ( VxVmCommon.resource.getText( "DGPropertyPanel_SHARED" ),
                    lblSharedValue, 0, i++, 1, 1,
                    new Insets( 0, 0, 6, 0 )
                    );
    }

    contentPane.placeComponentCaption
					( VxVmCommon.resource.getText( "DGPropertyPanel_ENABLED" ),
                    			lblEnabledValue, 0, i++, 1, 1,
                    			new Insets( 0, 0, 6, 0 )
					);
		// The activation mode row appears under the same condition that lets getfields fill it:
		// non-zero OSType and an imported group.
		if(OSType != 0) 
		{
   		if(dg.getImported())
			{	
    		contentPane.placeComponentCaption
						( VxVmCommon.resource.getText( "DGPropertyPanel_ACTIVATION_MODE" ),
                  		lblActivationModeValue, 0, i++, 1, 1,
                  		new Insets( 0, 0, 6, 0 )
						);
			}
		}
    vSeparator = new VoSeparator();
    contentPane.placeComponent( vSeparator, 0, i++, 2, 1 );

    contentPane.placeComponentCaption
					( VxVmCommon.resource.getText( "DGPropertyPanel_SIZE" ),
                    			cmbSize, 0, i++, 1, 1,
                    			new Insets( 4, 0, 2, 0 )
					);

    contentPane.placeComponentCaption
					( VxVmCommon.resource.getText( "DGPropertyPanel_FREE_SPACE" ),
                    			cmbFreeSpace, 0, i++, 1, 1,
                    			new Insets( 0, 0, 6, 0 )
					);
		// For a non-zero OSType, the comment row is placed whether or not the group is imported,
		// then enabled only for imported groups. For OSType 0 it appears only for VRTS objects at
		// version 40 or above, matching the branch that loaded the comment.
		if(OSType != 0)
		{
    	vSeparator = new VoSeparator();
    	contentPane.placeComponent( vSeparator, 0, i++, 2, 1 );
   
    	contentPane.placeComponentCaption
					( VxVmCommon.resource.getText( "DGPropertyPanel_COMMENT" ),
        	 	           	txtCommentValue, 0, i++, 1, 1,
            	      		new Insets( 6, 0, 6, 0 )
						);
			txtCommentValue.setEnabled(dg.getImported());
		}
		else if( (VxVmCommon.isVRTSObject(dg.getIData())) && (dg.getVersion() >= 40 ) )
		{
    	// Here the caption is a separate label, so it can be bound to the text field and given a
    	// mnemonic.
    	VLabel lblTempCommentLabel = new VLabel(
                      			VxVmCommon.resource.getText( "DGPropertyPanel_COMMENT" )
                      			);
			vSeparator = new VoSeparator();
    	contentPane.placeComponent( vSeparator, 0, i++, 2, 1 );
   
    	contentPane.placeComponentCaption
                  ( lblTempCommentLabel, txtCommentValue, 0, i++, 1, 1,
                    new Insets( 6, 0, 6, 0 ));
    	/** Sets the label target and mnemonic for the comment field **/
    	lblTempCommentLabel.setLabelFor( txtCommentValue );
    	MnemonicUtil.setMnemonicToControl( VxVmCommon.resource.
                                            getMnemonic( "DGPropertyPanel_COMMENT"), lblTempCommentLabel );
	
		}
		
   
    this.add( contentPane, new GridBagConstraints( 0, 0, 1, 1, 1.0, 1.0,
                                            			 GridBagConstraints.NORTHWEST,
                                            			 GridBagConstraints.HORIZONTAL,
                                            			 new Insets( 10, 10, 10, 10 ),
                                            			 0, 0 ) );

  }
/**
	* Called to apply changes done to Property Panel for Disk Group
	*
	*/
  public void onConfirm() {
		
		// The field is compared with the comment loaded at build time. An unchanged field, or an
		// unplaced one that was never filled (both ""), sends nothing. Changing "db" to "db1" runs
		// one setcomment with "db1".
		if(!txtCommentValue.getText().equals(comment))
		{
			try
			{
				VmDiskGroupSetcomment dgsetcomment = new VmDiskGroupSetcomment(dg);
				dgsetcomment.setValue(txtCommentValue.getText());
				dgsetcomment.doOperation();
			}
			catch(XError exp)
			{
				// An XError from the update is shown in an error dialog titled with this page's
				// title. The edited text stays in the field.
				JOptionPane.showMessageDialog(this, exp.getMessage(), getTitle(),
				                              JOptionPane.ERROR_MESSAGE);
			}
		}
	}	

	public String getTitle() {

			// The title is resolved from the resource bundle on each call.
			return VxVmCommon.resource.getText( "DGPropertyPanel_TITLE" );

	}

    public JComponent getComponent() {
						// Returns the panel itself, already built by the constructor.
						return ( this );

    }

   

}
