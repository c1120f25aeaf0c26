package vrts.vxvm.ce.gui.disktasks;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JOptionPane;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.ci.utils.XError;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.VmIAction;
import vrts.vxvm.ce.gui.widgets.ActivateDGImplementer;
import vrts.vxvm.ce.gui.widgets.NewDGAddDiskImplementer;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.util.VxVmLibCommon;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmDiskGroupSetactivation;
import vrts.vxvm.util.objects2.VmMiscDiskadd;
import vrts.vxvm.util.objects2.VmMiscDiskencap;
import vrts.vxvm.util.objects2.VmObjectFactory;

/**
 * Task dialog for adding disks, either starting from a selected set of disks or from a disk group.
 * Most getters and setters forward to the AddDiskCP content panel, which holds the form state.
 */
public class VmAddDiskDialog extends VmTaskDialog implements ActivateDGImplementer,NewDGAddDiskImplementer
{
    private VmIAction                       action;
    private IData                         dataObj;
    private VmDiskGroup                   dg;

    private AddDiskCP                     cp;

    private VmMiscDiskadd                 diskAddOP;
    private VmMiscDiskencap               diskEncapOP;

    private static final long serialVersionUID = 1L;
    private boolean showErrors = true;

    // object ID of the newly created DG.
    private Object newDGObjectID = null;

    public VmAddDiskDialog( VBaseFrame parent, Vector disks, VmIAction action )
    {
        // Only the first disk of the vector sets the dialog's object and data context, so the
        // vector must hold at least one VmDisk.
        super( parent, false, "VmAddDiskDialog_TITLE", (VmDisk)disks.elementAt( 0 ));

        this.parent = parent;
        this.action = action;

        VmDisk d   = (VmDisk)disks.elementAt( 0 );
        this.dataObj = d.getIData();

        // In this constructor dg stays null, so anything that reads dg later, such as the error
        // handler in doTask, depends on the other constructor having been used.
        cp              = new AddDiskCP( parent, this, disks );
        setVContentPanel( cp );

        this.center();
    }

    public VmAddDiskDialog(  VBaseFrame parent, VmDiskGroup dg, VmIAction action )
    {
        super( parent, false, "VmAddDiskDialog_TITLE", dg );

        this.parent = parent;
        this.dg = dg;
        this.action = action;

        this.dataObj = dg.getIData();

        cp = new AddDiskCP( parent, this, dg );
        setVContentPanel( cp );

        this.center();
    }

    protected void okAction( ActionEvent event )
    {
        setWaitCursor( true );

        // When validation fails, nothing runs and the dialog stays open. Only a validated task
        // goes on to super.okAction.
        if ( cp.validateData() )
        {
            doTask();
            super.okAction( event );
        }

        setWaitCursor( false );
    } // okAction //

    /**
     * Perform an action indication application of the configuration identified
     * by the dialog.
     * @param event - the <code> ActionEvent </code> indicating application
     */
    protected void applyAction( ActionEvent event )
    {
        setWaitCursor( true );

        if ( cp.validateData() )
        {
            // On success the whole form is cleared for the next add. On failure only the
            // list-to-list panel is reset and the other inputs are kept.
            if ( doTask() == true )
                cp.resetFields();
            else
                cp.resetList2ListPanel();

            super.applyAction( event );
        }

        setWaitCursor( false );
    }  // applyAction //

    /**
     * Shows the help document for adding disks.
     */
    protected void helpAction( ActionEvent event )
    {
        showHelpDocument( "AddDiskHeader" );
    }

    /**
     * Enable the OK and the Apply buttons.
     * @param enable     Enable the buttons iff true.
     */
    protected void enableOkApply( boolean enable )
    {
        if ( actionPanel != null )
        {
            actionPanel.okEnabled( enable );
            actionPanel.applyEnabled( enable );
        }
    }

    /**
     * Runs the action's operation and, if a new disk group was created,
     * sets its activation mode.
     * @return true if the operation succeeded
     */

    protected boolean doTask()
    {
        // Stays null if doOperation throws, and in that case only the error message is shown to
        // the user.
        OperationResponse ret = null;  // response from doOperation

        boolean retVal = true;

        try
        {
            ret = action.doOperation();

            // The DG creation has succeeded. Now set the newly created
            // DG's activation mode
            if ( newDGObjectID != null )    // ObjectID of the newly created DG
                doNewDGActivationMode();

            // reset the new DG params so that adding disk to an existing
            // DG won't re-create it.
            newDGObjectID = null;
            cp.resetNewDGParams();
        }

        catch ( XError e )
        {

            if ( ret != null )
            {
                PropertySet errors = ret.getPropertySet();
                if ( errors != null && showErrors )
                {
                    // Uses dg, which is only set by the disk-group constructor.
                    VxVmLibCommon.handleTaskError( dg.getIData(), e, errors );
                }
            }
            else if ( showErrors )
            {
                JOptionPane.showMessageDialog( null, e.getMessage(),
                                               VxVmCommon.resource.getText( "ERROR_ID" ),
                                               JOptionPane.ERROR_MESSAGE );
            }

            // The DG creation has failed.
            newDGObjectID = null;
            cp.setActivationMode( null );

            retVal = false;
        }

        return retVal;

    }  // doTask()

    // Set up the newly created DG's activation mode
    protected boolean doNewDGActivationMode()
    {
        IData newDG = VmObjectFactory.getIDataFromId( dataObj,
                                                              (VxObjID)newDGObjectID );
        if ( newDG == null )
            return false;

        if ( getActivationMode() == null )
            return false;

        // Stays null if the operation throws, and in that case no error is shown.
        Object ret = null;

        VmDiskGroup newVMDG = null;

        try
        {
            newVMDG = VmObjectFactory.createDiskGroup( newDG );
        }
        catch ( InvalidTypeException exc )
        {
            Bug.log( getID() + exc );
            return false;
        }

        try
        {
            VmDiskGroupSetactivation setactopr = new
            VmDiskGroupSetactivation( newVMDG );

            setactopr.setMode( getActivationMode() );

            ret = setactopr.doOperation();
        }
        catch ( XError e )
        {

            if ( ret != null )
            {
                PropertySet errors = ((OperationResponse)ret).getPropertySet();
                if ( errors != null && showErrors )
                {
                    VxVmLibCommon.handleTaskError( newVMDG.getIData(),
                                                   e, errors );
                }
            }

            return false;
        }

        return true;
    } // doNewDGActivationMode

    public VmMiscDiskadd getDiskAddOp()
    {
        return diskAddOP;
    }

    public VmMiscDiskencap getDiskEncapOp()
    {
        return this.diskEncapOP;
    }

    public void setDiskAddOp( VmMiscDiskadd op )
    {
        diskAddOP = op;
    }

    public void setNewDGObjectID( Object objID )
    {
        newDGObjectID = objID;
    }

    public void setDiskEncapOp( VmMiscDiskencap op )
    {
        diskEncapOP = op;
    }

    public String getID()
    {
        return "VmAddDiskDialog";
    }

    public VmIAction getAction()
    {
        return action;
    }

    public IData getDataObject()
    {
        return dataObj;
    }

    public int getTableSize()
    {
        // The size is the count of uninitialised disks plus the count of free disks, plus one
        // extra row. For example, 3 uninitialised disks and 2 free disks give 6.
        return cp.getUninitDisksList().size() + cp.getFreeDisksList().size() + 1;
    }

    public Vector getSelectedDisks()
    {
        return cp.getSelectedDisks();
    }

    public void setSelectedDisks( Vector disks )
    {

        cp.setSelectedDisks( disks );
    }

    public String getDGName()
    {
        return cp.getDGName();
    }

    public VmDiskGroup getDiskGroup()
    {
        return cp.getDiskGroup();
    }

    // Name of the new DG
    public String getNewDGName()
    {
        return cp.getNewDGName();
    }

    // diskgroup list
    public Vector getDGList()
    {
        return cp.getDGList();
    }

    // returns whether the DG create in the cluster is of LDM type
    public boolean getLDMType()
    {
        return cp.getLDMType();
    }

    // returns whether the DG create in the cluster is of private type
    public boolean getPrivate()
    {
        return cp.getPrivate();
    }

    // returns whether the DG create in the cluster is of shared  type
    public boolean getShared()
    {
        return cp.getShared();
    }

    // returns the new DG flag
    public boolean getNewDGFlag()
    {
        return cp.getNewDGFlag();
    }

    public void setEncapInfoFlag( int flag )
    {
        cp.setEncapInfoFlag( flag );
    }

    // returns the encapsulation info flag
    public int getEncapInfoFlag()
    {
        return cp.getEncapInfoFlag();
    }

    // Sets the empty disk flag
    public void setEmptyDiskFlag( boolean flag )
    {
        cp.setEmptyDiskFlag( flag );
    }

    // Sets the disk check flag
    public void setDiskCheck( boolean flag )
    {
        cp.setDiskCheck( flag );
    }

    public void setParams( boolean encapOnly, boolean encapReboot, boolean init )
    {
        cp.setParams( encapOnly, encapReboot, init );
    }

    public void setAction( boolean flag )
    {
        cp.setAction( flag );
    }

    // Sets the activation mode of the newly created DG
    public void setActivationMode( String mode )
    {
        cp.setActivationMode( mode );
    }

    // Returns shared Disk group activation mode
    public String getActivationMode()
    {
        return cp.getActivationMode();
    }

    /**
     * Drops references so the dialog does not keep the panel, disk group or operations alive.
     * dispose() calls cp.cleanup() before this line nulls cp.
     */
    public void cleanup()
    {
        this.cp = null;
        this.dg = null;
        this.dataObj = null;
        this.action = null;
        this.diskAddOP = null;
        this.diskEncapOP = null;
    }

    public void dispose()
    {
        if ( cp != null )
            cp.cleanup();
        cleanup();

        super.dispose();
    }
}
