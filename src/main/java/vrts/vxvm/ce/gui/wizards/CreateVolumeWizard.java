package vrts.vxvm.ce.gui.wizards;

import java.util.Vector;

import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.widgets.wizard.IPageShowing;
import vrts.ob.gui.widgets.wizard.Wizard;
import vrts.onegui.util.VDialogRegistry;
import vrts.onegui.util.VoSystemUtil;
import vrts.onegui.vm.event.VShutdownEvent;
import vrts.onegui.vm.event.VShutdownListener;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.VmIAction;
import vrts.vxvm.util.Codes;
import vrts.vxvm.util.VxVmLibCommon;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmDiskGroupVolcreate;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmObjectFactory;

/**
 * Wizard that gathers the settings for a new volume in a disk group across a chain of pages, keeps
 * them in fields, and builds the summary shown on the final page. It registers itself as a
 * shutdown listener, so dispose must run to unregister it.
 */
public class CreateVolumeWizard extends Wizard implements IPageShowing, VShutdownListener
{
    private static final long serialVersionUID = 1L;

    private VDialogRegistry registry = null;

    private VmDiskGroup diskGroup;

    private CreateVolumePage3 thirdPage;

    private String volumeName;

    private String volumeLabel;

    private String volumeSize;

    private String volumeSizeForSpecifications;

    private String mountPoint;

    private String fsType;

    private String cmds;

    private String allocationUnitSize;

    private long volumeByteSize;

    private int m_nAssignOption; // 1: drive letter

    // 2: mount point

    private String m_DriveLetter;

    private boolean bCreateFS = false;

    private boolean bQuickFormat = false;

    private boolean bCompression = false;

    private boolean bFormatEnable = true;

    private boolean bLog = false;

    private boolean bInitZero = false;

    private boolean bNoLayeredVolume = false;

    private boolean bMirrored = false;

    private boolean bMirroredAcross = false;

    private boolean bOverride = false;

    private String volumeComment;

    private int volumeLayout;

    private int mirrorNumber = 1;

    private int columnNumber = 1;

    private int stripeUnitSize = 1;

    private boolean bCapacityMonEnabl = false;

    private String sPollingInterval;

    private String sTriggerInterval;

    private String sErrThreshold;

    private String sWarnThreshold;

    private long volumeSizeSectors; // Volume size in sectors

    private Vector selDisks = new Vector(); // Disks selected for

    // mirror or concat

    private Vector selSites = new Vector(); // Sites selected for

    // Volume

    private boolean fromDG = true; // Disks selected from Diskgroups

    // or below Disk Storage ?

    // true:disks selected from DG;
    // false:disks selected above
    // DiskStorage

    private Vector includedStorage = new Vector();

    private Vector excludedStorage = new Vector();

    boolean ordered = false;

    int mirrorAcross = Codes.MIRROR_ACROSS_NOTHING;

    int stripeAcross = Codes.STRIPE_ACROSS_NOTHING;

    private int volumeSiteState;

    private boolean bIgnoreTrackAlignment = false;

    private boolean bTP = false;

    private VxObjID fsId;

    private VmIAction action;

    private VmDiskGroupVolcreate createVolumeOp;

    public CreateVolumePage1 fp;

    public CreateFSysPage fs;

    public CreateVolumePage2 sp;

    public ChangeDriveLetterPathPage dlPathPage;

    public CreateCapacityMonitoringPage cm;

    public AssignDiskPage assignPage;

    public AssignStoragePage assignStoragePage;

    public CreateFileSystemPage createFSPage;

    /**
     * Store VM_OS_Type
     */
    private int OSType;

    /**
     * Constructor
     */
    public CreateVolumeWizard(VmDiskGroup diskGroup, Vector selDisks,
            VmIAction action)
    {
        super(VxVmCommon.getLocalizedDialogTitle("CreateVolumeWizard_TITLE",
            diskGroup.getIData()), true);
        // The wizard registers for shutdown events so it closes with the application. dispose
        // removes the registration again.
        registry = VDialogRegistry.getDialogRegistry();
        registry.addShutdownListener(this);

        this.diskGroup = diskGroup;
        this.selDisks = selDisks;
        // A non-empty disk list passed in means the disks were picked outside the disk group view,
        // so fromDG turns false. An empty list keeps the default of true. A null list throws here.
        if (this.selDisks.size() > 0)
        {
            fromDG = false;
        }

        OSType = VxVmCommon.getOSType(this.diskGroup.getIData());

        this.action = action;
        // Both platform branches set the same sizes. Only OSType picks the size: 650x550 for type
        // 0, 710x680 for any other type.
        if (VxVmCommon.clientSystem.getPlatform() == VoSystemUtil.WINDOWS_NT)
        {
            if (OSType == 0)
            {
                setSize(650,550);
            }
            else
            {
                setSize(710,680);
            }
        }
        else
        {
            if (OSType == 0)
            {
                setSize(650,550);
            }
            else
            {
                setSize(710,680);
            }
        }
        setResizable(false);

        // addPages must run after OSType is set, since it builds a different page chain for each
        // OS type.
        addPages();
    }

    /**
     * @return The help context for the wizard
     */
    protected String getWizardContext()
    {
        return (""); //$NON-NLS-1$
    }

    /**
     * Set the disk group, and set it on the Specify Volume Attribs page
     * 
     * @param diskGroup the disk group in which create operations are performed
     */
    public void setDiskGroup(VmDiskGroup diskGroup)
    {
        // The page is only told of a new disk group when it differs from the current one. This
        // call needs sp, so it is only valid after addPages has run.
        if (!this.diskGroup.equals(diskGroup))
        {
            this.diskGroup = diskGroup;
            sp.setDiskGroup(diskGroup);
        }
    }

    /**
     * @return The disk group
     */
    public VmDiskGroup getDiskGroup()
    {
        return (diskGroup);
    }

    /**
     * Set the volume size in sectors
     * 
     * @param volumeSizeSectors the volume size
     */
    public void setVolumeSize(long volumeSizeSectors)
    {
        this.volumeSizeSectors = volumeSizeSectors;
    }

    /**
     * @return The volume size
     */
    public long getVolumeSize()
    {
        return (volumeSizeSectors);
    }

    /**
     * Set the volume size in string format (100.00GB)
     * 
     * @param volumeSize the volume size return in String format
     */
    public void setVolumeSizeString(String volumeSize)
    {
        this.volumeSize = volumeSize;
    }

    /**
     * @return The volume size in String format (100.00GB)
     */
    public String getVolumeSizeString()
    {
        return (volumeSize);
    }

    /**
     * Set the volume size for use in specifications in string format (100.00GB)
     * 
     * @param volumeSizeForSpecifications specified volume size in String format
     */
    public void setVolumeSizeForSpecifications(String volumeSizeForSpecifications)
    {
        this.volumeSizeForSpecifications = volumeSizeForSpecifications;
    }

    /**
     * @return volume size for use in specifications in String format (100.00GB)
     */
    public String getVolumeSizeForSpecifications()
    {
        return (volumeSizeForSpecifications);
    }

    /**
     * Set the volume size in bytes
     * 
     * @param volumeByteSize volume size in bytes
     */
    public void setVolumeSizeInByte(long volumeByteSize)
    {
        this.volumeByteSize = volumeByteSize;
    }

    /**
     * @return The volume size in Bytes
     */
    public long getVolumeSizeInByte()
    {
        return (volumeByteSize);
    }

    /**
     * Asks the disk group, through a volcreate operation with the maxsize flag set, for the
     * largest volume the current wizard settings allow. It returns -1 when the operation raises
     * XError or returns no response. The layout, mirror and column settings must be set
     * beforehand, since they shape the answer.
     */
    public long getMaxSize()
    {
        OperationResponse op = null;
        try
        {
            // Initialize information.
            VmDiskGroup dg = getDiskGroup();
            VmDiskGroupVolcreate vvol = new VmDiskGroupVolcreate(dg);

            vvol.setEnable_logging(getLog());
            vvol.setInitzero(getInitializeZero());
            vvol.setNotlayered(getNoLayeredVolume());
            vvol.setMirrored(getMirrored());
            vvol.setNcolumns(getNumberColumns());
            vvol.setNmirrors(getNumberMirrors());
            vvol.setSize(getVolumeSizeString());
            // Override and verify are forced off for this size query, whatever the user picked
            // with setOverride.
            vvol.setOverride(false);
            vvol.setVerify(false);
            vvol.setLayout(getVolumeLayout());
            vvol.setVolname(getVolumeName());

            // With no disks chosen, the disk list is left unset on the operation, so disk choice
            // is left to that operation.
            if ((selDisks != null) && (selDisks.size() > 0))
            {
                vvol.setDisks(selDisks);
            }
            vvol.setMaxsize(true);
            // The action configures the operation before it runs. Skipping this step would send an
            // operation without whatever the action adds.
            action.configureOperation(vvol);
            op = vvol.doOperation();
        }
        catch (XError xe)
        {
            return -1;
        }
        if (op != null)
        {
            PropertySet ppset = new PropertySet();
            Vector propName = ((Vector)op.getPropertySet().getProperty(
                "outputs").getValue());
            // Only the first element of the "outputs" property is read. It must hold a decimal
            // number, surrounding whitespace allowed, or the parse throws NumberFormatException,
            // which getMaxSize does not catch.
            String s = propName.elementAt(0).toString();
            return new Long(s.trim()).longValue();
        }
        else
        {
            return -1;
        }
    }

    /**
     * Set the volume name
     * 
     * @param volumeName the volume name as specified
     */
    public void setVolumeName(String volumeName)
    {
        this.volumeName = volumeName;
    }

    /**
     * @return The volume name
     */
    public String getVolumeName()
    {
        return (volumeName);
    }

    /**
     * Set the volume label
     * 
     * @param volumeLabel the new volume label
     */
    public void setVolumeLabel(String volumeLabel)
    {
        this.volumeLabel = volumeLabel;
    }

    /**
     * @return The volume label
     */
    public String getVolumeLabel()
    {
        return (volumeLabel);
    }

    /**
     * Set the mount point
     * 
     * @param mountPoint the new mount point specified
     */
    public void setMountPoint(String mountPoint)
    {
        this.mountPoint = mountPoint;
    }

    /**
     * @return The mount point
     */
    public String getMountPoint()
    {
        return (mountPoint);
    }

    /**
     * @return The Assign Option
     */
    public int getAssignOption()
    {
        return (m_nAssignOption);
    }

    public void setAssignOption(int _option)
    {
        m_nAssignOption = _option;
    }

    /**
     * Sets driver letter.
     * 
     * @param new_drive assign the new driver letter
     */
    public void setDriveLetter(String new_drive)
    {
        m_DriveLetter = new_drive;
    }

    /**
     * @return The drive letter
     */
    public String getDriveLetter()
    {
        return (m_DriveLetter);
    }

    public void setFormatEnable(boolean bEnable)
    {
        bFormatEnable = bEnable;
    }

    public boolean getFormatEnable()
    {
        return (bFormatEnable); // Whether to format with file system

    }

    /**
     * Set the file system type
     * 
     * @param fsType the new fstype specified
     */
    public void setFileSystemType(String fsType)
    {
        this.fsType = fsType;
    }

    /**
     * @return The file system type
     */
    public String getFileSystemType()
    {
        return (this.fsType);
    }

    /**
     * Set the allocation unit size
     * 
     * @param allocationUnitSize the new allocation unit size specified
     */
    public void setAllocationUnitSize(String allocationUnitSize)
    {
        this.allocationUnitSize = allocationUnitSize;
    }

    /**
     * @return The allocation unit size
     */
    public String getAllocationUnitSize()
    {
        return (allocationUnitSize);
    }

    /**
     * Set quickformat
     * 
     * @param bQuickFormat whether the volume should be quick formatted
     */
    public void setQuickFormat(boolean bQuickFormat)
    {
        this.bQuickFormat = bQuickFormat;
    }

    /**
     * @return Whether the volume should be quick formatted
     */
    public boolean getQuickFormat()
    {
        return (bQuickFormat);
    }

    /**
     * Set compression
     * 
     * @param bCompression whether file compression should be turned on
     */
    public void setCompression(boolean bCompression)
    {
        this.bCompression = bCompression;
    }

    /**
     * @return Whether file compression should be turned on
     */
    public boolean getCompression()
    {
        return (bCompression);
    }

    /**
     * Set file system ID
     * 
     * @param fsId the file system ID
     */
    public void setFileSystemId(VxObjID fsId)
    {
        this.fsId = fsId;
    }

    /**
     * @return The file system ID
     */
    public VxObjID getFileSystemId()
    {
        return (fsId);
    }

    /**
     * Set the volume comment
     * 
     * @param volumeComment the volume comment specified
     */
    public void setVolumeComment(String volumeComment)
    {
        this.volumeComment = volumeComment;
    }

    /**
     * @return The volume comment
     */
    public String getVolumeComment()
    {
        return (volumeComment);
    }

    /**
     * Set the layout for the volume
     * 
     * @param volumeLayout the volume layout
     */
    public void setVolumeLayout(int volumeLayout)
    {
        this.volumeLayout = volumeLayout;
    }

    /**
     * @return The layout for the volume
     */
    public int getVolumeLayout()
    {
        return (this.volumeLayout);
    }

    /**
     * Set FMR
     * 
     * @param bLog Whether to enable FastResync Logging
     */
    public void setLog(boolean bLog)
    {
        this.bLog = bLog;
    }

    /**
     * @return bLog
     */
    public boolean getLog()
    {
        return (this.bLog);
    }

    /**
     * Set Initialize Zero
     * 
     * @param bInitZero Whether to Initialize Zero
     */
    public void setInitializeZero(boolean bInitZero)
    {
        this.bInitZero = bInitZero;
    }

    /**
     * @return bInitZero
     */
    public boolean getInitializeZero()
    {
        return (this.bInitZero);
    }

    /**
     * Set Give up layered Volumes
     * 
     * @param bNoLayeredVolume Whether Layered Volumes selected
     */
    public void setNoLayeredVolumes(boolean bNoLayeredVolume)
    {
        this.bNoLayeredVolume = bNoLayeredVolume;
    }

    /**
     * @return bNoLayeredVolume
     */
    public boolean getNoLayeredVolume()
    {
        return (this.bNoLayeredVolume);
    }

    /**
     * Set Mirrored ?
     * 
     * @param bMirrored Whether mirrored volume
     */
    public void setMirrored(boolean bMirrored)
    {
        this.bMirrored = bMirrored;
    }

    /**
     * @return bMirrored
     */
    public boolean getMirrored()
    {
        return (this.bMirrored);
    }

    /**
     * Set Mirrored across?
     * 
     * @param bMirroredAcross Whether Mirrored Across
     */
    public void setIsMirrorAcross(boolean bMirroredAcross)
    {
        this.bMirroredAcross = bMirroredAcross;
    }

    /**
     * @return bMirroredAcross
     */
    public boolean getIsMirrorAcross()
    {
        return (this.bMirroredAcross);
    }

    /**
     * Set Override
     * 
     * @param bOverride Whether Force
     */
    public void setOverride(boolean bOverride)
    {
        this.bOverride = bOverride;
    }

    /**
     * @return bOverride
     */
    public boolean getOverride()
    {
        return (bOverride);
    }

    /**
     * Set CreateFS
     * 
     * @param bCreateFS Create with FS
     */
    public void setCreateFS(boolean bCreateFS)
    {
        this.bCreateFS = bCreateFS;
    }

    /**
     * @return bCreateFS
     */
    public boolean getCreateFS()
    {
        return (bCreateFS);
    }

    /**
     * Set the number of columns
     * 
     * @param columnNumber Number of Columns
     */
    public void setNumberColumns(int columnNumber)
    {
        this.columnNumber = columnNumber;
    }

    /**
     * @return Number of Columns
     */
    public int getNumberColumns()
    {
        return (this.columnNumber);
    }

    /**
     * Set the stripe unit size
     * 
     * @param stripeUnitSize
     */
    public void setStripeUnitSize(int stripeUnitSize)
    {
        this.stripeUnitSize = stripeUnitSize;
    }

    /**
     * @return Stripe Unit Size
     */
    public int getStripeUnitSize()
    {
        return (this.stripeUnitSize);
    }

    /**
     * Set the mirror number
     * 
     * @param mirrorNumber the new mirror number
     */
    public void setNumberMirrors(int mirrorNumber)
    {
        this.mirrorNumber = mirrorNumber;
    }

    /**
     * @return The mirror number
     */
    public int getNumberMirrors()
    {
        return (this.mirrorNumber);
    }

    /**
     * Set the disks for mirror or concat
     * 
     * @param selDisks the selected disks
     */
    public void setDisks(Vector selDisks)
    {
        // The list is kept by reference and handed to page two too, so both the wizard and the
        // page see later changes to it.
        this.selDisks = selDisks;

        sp.setDisks(this.selDisks);
    }

    /**
     * @return the Vector of selDisks
     */
    public Vector getDisks()
    {
        return (this.selDisks);
    }

    /**
     * Passes the disk count on to the layout panel of page two. Like the other sp.cvp1 calls, it
     * needs the pages built first.
     */
    public void resetLayoutParams(int _diskCount)
    {
        sp.cvp1.setNumdisks(_diskCount);
    }

    public void resetDiskgroupInfo()
    {
        sp.cvp1.reset(diskGroup.getIData());
    }

    /**
     * Set the Capacity Monitoring Enable
     * 
     * @param bCapacityMonEnabl Capacity Monitoring Enable
     */
    public void setCapacityMonEnable(boolean bCapacityMonEnabl)
    {
        this.bCapacityMonEnabl = bCapacityMonEnabl;
    }

    /**
     * @return bCapacityMonEnabl
     */
    public boolean getCapacityMonEnable()
    {
        return (this.bCapacityMonEnabl);
    }

    /**
     * Set the Polling Interval
     * 
     * @param sPollingInterval the polling interval
     */
    public void setPollingInterval(String sPollingInterval)
    {
        this.sPollingInterval = sPollingInterval;
    }

    /**
     * Set the Trigger Interval
     * 
     * @param sTriggerInterval the trigger interval
     */
    public void setTriggerInterval(String sTriggerInterval)
    {
        this.sTriggerInterval = sTriggerInterval;
    }

    /**
     * Set the Error Threshold
     * 
     * @param sErrThreshold the error threshold
     */
    public void setErrThreshold(String sErrThreshold)
    {
        this.sErrThreshold = sErrThreshold;
    }

    /**
     * Set the Warning Threshold
     * 
     * @param sWarnThreshold the warning threshold
     */
    public void setWarnThreshold(String sWarnThreshold)
    {
        this.sWarnThreshold = sWarnThreshold;
    }

    /**
     * Set IgnoreTrackAlignment
     * 
     * @param _ignore Whether IgnoreTrackAlignment
     */
    public void setIgnoreTrackAlignment(boolean _ignore)
    {
        // The panel is updated before the field, so the flag the summary reads always matches the
        // panel.
        sp.cvp1.setIgnoreTrackAlignment(_ignore);
        bIgnoreTrackAlignment = _ignore;
    }

    /**
     * @return bIgnoreTrackAlignment
     */
    public boolean getIgnoreTrackAlignment()
    {
        return (this.bIgnoreTrackAlignment);
    }

    /**
     * Set bTP
     * 
     * @param bTP Whether TP volume
     */
    public void setTP(boolean bTP)
    {
        this.bTP = bTP;
    }

    /**
     * @return bTP
     */
    public boolean getTP()
    {
        return (this.bTP);
    }

    /**
     * @return True if selected disks include TP disks, else return False
     */
    public boolean isTPDisksSelected()
    {
        // Every element of selDisks must be a VmDisk, or the cast throws. An empty list returns
        // false.
        for (int i = 0; i < selDisks.size(); i++)
        {
            VmDisk disk = (VmDisk)selDisks.elementAt(i);
            // A TP type of 2 counts as a TP disk. Any other value does not.
            if (disk.getTPType() == 2)
            {
                return true;
            }
        }

        return false;
    }

    /**
     * set commands which would be run
     * 
     * @param cmds The command list
     */
    public void setCommands(String cmds)
    {
        this.cmds = cmds;
    }

    /**
     * @return The commands list
     */
    public String getCommands()
    {
        return (cmds);
    }

    /**
     * set the create volume operation on Showing CreateVolumePage3
     * 
     * @param cvo the create volume operation
     */
    public void setCreateVolumeOp(VmDiskGroupVolcreate cvo)
    {
        this.createVolumeOp = cvo;
    }

    /**
     * @return Create Volume operation
     */
    public VmDiskGroupVolcreate getCreateVolumeOp()
    {
        return (createVolumeOp);
    }

    /**
     * @return The action
     */
    public VmIAction getAction()
    {
        return (action);
    }

    /**
     * @return the final page for the wizard
     */
    public CreateVolumePage3 getFinalPage()
    {
        return (thirdPage);
    }

    /**
     * Builds the summary lines from the wizard settings and shows them on the
     * final page. The given string is not used.
     * 
     * @param specification The specification string
     */
    public void setSpecification(String specification)
    {
        int size, i;
        String disk_sites;
        Vector spec = new Vector();
        String typeInfo = getTypeInfo();

        spec.addElement(VxVmCommon.resource.getText("TYPE_ID") + " "
            + typeInfo);

        disk_sites = ""; //$NON-NLS-1$
        // OS type 0 lists the selected disks, or the generic "select" text when none are chosen.
        // Other OS types list the included and excluded storage plus the ordered and across
        // settings.
        if (OSType == 0)
        {
            if ((size = selDisks.size()) == 0)
            {
                if (bTP)
                {
                    disk_sites = VxVmCommon.resource.getText("TP_VM_DISK_SELECT");
                }
                else
                {
                    disk_sites = VxVmCommon.resource.getText("VM_DISK_SELECT");
                }
            }
            else
            {
                for (i = 0; i < size; i++)
                {
                    // Each disk is added through its toString, with a trailing space after each
                    // name.
                    disk_sites = disk_sites + selDisks.elementAt(i) + " ";
                }
                disk_sites = VxVmCommon.resource.getText("DISKS_ID") + " "
                    + disk_sites;
            }
            spec.addElement(disk_sites);
        }
        else
        {
            int incSize = includedStorage.size();
            int excSize = excludedStorage.size();
            String incDisk = disk_sites;
            String excDisk = disk_sites;
            String incStorage = disk_sites;
            String excStorage = disk_sites;

            if (incSize > 0)
            {
                for (i = 0; i < incSize; i++)
                {
                    VmObject vmo = (VmObject) includedStorage.elementAt(i);
                    String storageName = "";
                    // Disks are shown by their dm name. Any other storage object is shown by
                    // getName. If the disk cannot be created from the data, the name stays empty
                    // and only a space is added.
                    if (vmo.getIData().isA("vrts_vxvm_disk"))
                    {
                        try
                        {
                            VmDisk disk = VmObjectFactory.createDisk(vmo.getIData());
                            storageName = disk.getDmname();
                        }
                        catch (InvalidTypeException e)
                        {

                        }
                    }
                    else
                    {
                        storageName = vmo.getName();
                    }
                    incStorage = incStorage + storageName + " ";
                }
                incStorage = VxVmCommon.resource.getText("CreateVolumeWizard_INCLUDED_STORAGE_ID")
                    + " " + incStorage;
                spec.addElement(incStorage);
            }

            if (excSize > 0)
            {
                for (i = 0; i < excSize; i++)
                {
                    VmObject vmo = (VmObject) excludedStorage.elementAt(i);
                    String storageName = "";
                    if (vmo.getIData().isA("vrts_vxvm_disk"))
                    {
                        try
                        {
                            VmDisk disk = VmObjectFactory.createDisk(vmo.getIData());
                            storageName = disk.getDmname();
                        }
                        catch (InvalidTypeException e)
                        {

                        }
                    }
                    else
                    {
                        storageName = vmo.getName();
                    }
                    excStorage = excStorage + storageName + " ";
                }
                excStorage = VxVmCommon.resource.getText("CreateVolumeWizard_EXCLUDED_STORAGE_ID")
                    + " " + excStorage;
                spec.addElement(excStorage);
            }
            // When no storage is included or excluded, the generic disk select line stands in.
            if (incSize + excSize == 0)
            {
                disk_sites = VxVmCommon.resource.getText("VM_DISK_SELECT");
                spec.addElement(disk_sites);
            }

            String orderedString = VxVmCommon.resource.getText("CreateVolumeWizard_ORDERED_ID")
                + " " + booleanToYesNo(ordered);
            spec.addElement(orderedString);

            boolean bOK = true;
            // A value of 100 means no stripe-across choice and 200 means no mirror-across choice.
            // In both cases the line is left out. The other OS type repeats this same check
            // further down.
            if (stripeAcross != Codes.STRIPE_ACROSS_NOTHING)
            {
                String stripeString = VxVmCommon.resource.getText("CreateVolumeWizard_STRIPE_ACROSS_ID")
                    + " " + getStripeAcrossText();
                spec.addElement(stripeString);
                bOK = false;
            }
            if (mirrorAcross != Codes.MIRROR_ACROSS_NOTHING)
            {
                String mirrorString = VxVmCommon.resource.getText("CreateVolumeWizard_MIRROR_ACROSS_ID")
                    + " " + getMirrorAcrossText();
                spec.addElement(mirrorString);
                bOK = false;
            }

        }

        if (bIgnoreTrackAlignment == true)
        {
            String taskalignOnString = VxVmCommon.resource.getText("TASKALIGNMENT_PARAM");
            spec.addElement(taskalignOnString);
        }

        String diskGroupString = VxVmCommon.resource.getText("DISK_GROUP_ID")
            + " " + diskGroup.getName();
        spec.addElement(diskGroupString);
        String volumeSizeString = VxVmCommon.resource.getText("SIZE_ID") + " "
            + volumeSizeForSpecifications;
        spec.addElement(volumeSizeString);
        if (volumeName != null)
        {
            String volumeNameString = VxVmCommon.resource.getText("VOLUME_NAME_ID")
                + " " + volumeName;
            spec.addElement(volumeNameString);
        }

        if (getMirrored())
        {
            String mirrorNumberString = VxVmCommon.resource.getText("MIRROR_NUM_ID")
                + " " + mirrorNumber;
            spec.addElement(mirrorNumberString);

            String logString = booleanToYesNo(bLog);
            String logStringFull = VxVmCommon.resource.getText("CreateVolumeWizard_ENABLE_LOGGING")
                + " " + logString;
            spec.addElement(logStringFull);
        }

        // Layouts: 1 RAID-5, 2 striped, 4 striped pro, 5 concatenated pro
        if ((volumeLayout == 2))
        {
            String columnNumberString = VxVmCommon.resource.getText("COL_NUM_ID")
                + " " + columnNumber;
            spec.addElement(columnNumberString);

            String stripeUnitSizeString;
            if (OSType == 0)
            {
                stripeUnitSizeString = VxVmCommon.resource.getText("STRIPE_UNIT_WIN_ID")
                    + " " + stripeUnitSize;
            }
            else
            {
                stripeUnitSizeString = VxVmCommon.resource.getText("STRIPE_UNIT_ID")
                    + " " + stripeUnitSize;
            }
            spec.addElement(stripeUnitSizeString);
        }
        else if (volumeLayout == 4
            || volumeLayout == 1)
        {
            String columnNumberString = VxVmCommon.resource.getText("COL_NUM_ID")
                + " " + columnNumber;
            spec.addElement(columnNumberString);
            String stripeUnitSizeString;
            if (OSType == 0)
            {
                stripeUnitSizeString = VxVmCommon.resource.getText("STRIPE_UNIT_WIN_ID")
                    + " " + stripeUnitSize;
            }
            else
            {
                stripeUnitSizeString = VxVmCommon.resource.getText("STRIPE_UNIT_ID")
                    + " " + stripeUnitSize;
            }
            spec.addElement(stripeUnitSizeString);

            String logString = booleanToYesNo(bLog);
            String logStringFull = VxVmCommon.resource.getText("CreateVolumeWizard_ENABLE_LOGGING")
                + " " + logString;
            spec.addElement(logStringFull);
        }
        else if (volumeLayout == 5)
        {
            String logString = booleanToYesNo(bLog);
            String logStringFull = VxVmCommon.resource.getText("CreateVolumeWizard_ENABLE_LOGGING")
                + " " + logString;
            spec.addElement(logStringFull);
        }
        // Drive letter, format and capacity monitoring lines apply only to OS type 0. An assign
        // option other than 1 or 2 adds no assign line.
        if (OSType == 0)
        {

            // Add assign option
            if (m_nAssignOption == 1)
            {
                String driveLetterString = VxVmCommon.resource.getText("DRIVE_LETTER_ID")
                    + " " + m_DriveLetter;
                spec.addElement(driveLetterString);

            }
            else if (m_nAssignOption == 2)
            {
                String mountPointString = VxVmCommon.resource.getText("MOUNT_POINT_ID")
                    + " " + mountPoint;
                spec.addElement(mountPointString);
            }

            // Stripe Across
            // Mirror across

            if (stripeAcross != Codes.STRIPE_ACROSS_NOTHING)
            {
                String stripeString = VxVmCommon.resource.getText("CreateVolumeWizard_STRIPE_ACROSS_ID")
                    + " " + getStripeAcrossText();
                spec.addElement(stripeString);
            }
            if (mirrorAcross != Codes.MIRROR_ACROSS_NOTHING)
            {
                String mirrorString = VxVmCommon.resource.getText("CreateVolumeWizard_MIRROR_ACROSS_ID")
                    + " " + getMirrorAcrossText();
                spec.addElement(mirrorString);
            }

            // Format info
            if (bFormatEnable == true)
            {
                String fileSystemString = VxVmCommon.resource.getText("FILE_SISTEM_ID")
                    + " " + fsType;
                spec.addElement(fileSystemString);

                String allocUnitSizeString = VxVmCommon.resource.getText("ALLOC_UNIT_SIZE_ID")
                    + " " + allocationUnitSize;
                spec.addElement(allocUnitSizeString);

                String volumeLabelString;
                // A null label and an empty label both show as "none".
                if (volumeLabel == null)
                {
                    volumeLabelString = VxVmCommon.resource.getText("VOLUME_LABEL_ID")
                        + " " + VxVmCommon.resource.getText("NONE_ID");
                }
                else
                {
                    if (volumeLabel.length() == 0)
                    {
                        // No Label
                        volumeLabelString = VxVmCommon.resource.getText("VOLUME_LABEL_ID")
                            + " " + VxVmCommon.resource.getText("NONE_ID");
                    }
                    else
                    {
                        volumeLabelString = VxVmCommon.resource.getText("VOLUME_LABEL_ID")
                            + " " + volumeLabel;
                    }
                }
                spec.addElement(volumeLabelString);

                String quickFormatString = booleanToYesNo(bQuickFormat);
                String quickFormatStringFull = VxVmCommon.resource.getText("QUICK_FORMAT_ID")
                    + " " + quickFormatString;
                spec.addElement(quickFormatStringFull);

                String compressionString = booleanToYesNo(bCompression);
                String compressionStringFull = VxVmCommon.resource.getText("ENABLE_COMPRESS_ID")
                    + " " + compressionString;
                spec.addElement(compressionStringFull);
            }
            // Capacity Monitoring info
            if (bCapacityMonEnabl == true)
            {
                String pollingIntervalString = VxVmCommon.resource.getText("Capacity_POLLING_INTERVAL_ID")
                    + " " + sPollingInterval;
                spec.addElement(pollingIntervalString);

                String triggerIntervalString = VxVmCommon.resource.getText("Capacity_TRIGGER_INTERVAL_ID")
                    + " " + sTriggerInterval;
                spec.addElement(triggerIntervalString);

                String errThresholdString = VxVmCommon.resource.getText("Capacity_TRESHOLD_ERROR_ID")
                    + " " + sErrThreshold;
                spec.addElement(errThresholdString);

                String warnThresholdString = VxVmCommon.resource.getText("Capacity_TRESHOLD_WARN_ID")
                    + " " + sWarnThreshold;
                spec.addElement(warnThresholdString);
            }

        }

        // Site states: 0 site-less, 1 site-separated, 2 site-confined
        if ((volumeSiteState == 1)
            || (volumeSiteState == 2))
        {
            String siteNames = "";
            if ((size = selSites.size()) == 0)
            {
                siteNames = VxVmCommon.resource.getText("CreateVolumeWizard_Site_Name")
                    + " : ";
            }
            else
            {
                for (i = 0; i < size; i++)
                {
                    siteNames = siteNames + selSites.elementAt(i).toString()
                        + " ";
                }
                siteNames = VxVmCommon.resource.getText("CreateVolumeWizard_Site_Name")
                    + " : " + " " + siteNames;
            }
            spec.addElement(siteNames);
        }
        // The volume type line is always added. A site state other than 0, 1 or 2 leaves it with
        // just the label and a colon.
        String siteInfo = VxVmCommon.resource.getText("CreateVolumeWizard_Volume_Type")
            + " : ";
        if (volumeSiteState == 0)
        {
            siteInfo += VxVmCommon.resource.getText("ChangeSiteVolumeType_SiteLess");
        }
        else if (volumeSiteState == 1)
        {
            siteInfo += VxVmCommon.resource.getText("ChangeSiteVolumeType_SiteSeparated");
        }
        else if (volumeSiteState == 2)
        {
            siteInfo += VxVmCommon.resource.getText("ChangeSiteVolumeType_SiteConfined");
        }

        spec.addElement(siteInfo);
        thirdPage.setSpecifications(spec);
    }

    /**
     * Maps mirror-across values 201 to 205 to port, tray, target, enclosure and channel text. Any
     * other value, including the default of 200, gives an empty string.
     */
    public String getMirrorAcrossText()
    {
        String mirString = "";
        switch (mirrorAcross)
        {
        case Codes.MIRROR_ACROSS_PORT:
            mirString = VxVmCommon.resource.getText("CreateVolumeWizard_PORT");
            break;
        case Codes.MIRROR_ACROSS_TRAY:
            mirString = VxVmCommon.resource.getText("CreateVolumeWizard_TRAY");
            break;
        case Codes.MIRROR_ACROSS_TARGET:
            mirString = VxVmCommon.resource.getText("CreateVolumeWizard_TARGET");
            break;
        case Codes.MIRROR_ACROSS_ENCLOSURE:
            mirString = VxVmCommon.resource.getText("CreateVolumeWizard_ENCLOSURE");
            break;
        case Codes.MIRROR_ACROSS_CHANEL:
            mirString = VxVmCommon.resource.getText("CreateVolumeWizard_CHANEL");
            break;
        }
        return mirString;
    }

    /**
     * Maps stripe-across values 101 to 105 the same way as mirror-across, one hundred lower. Any
     * other value, including the default of 100, gives an empty string.
     */
    public String getStripeAcrossText()
    {
        String stString = "";
        switch (stripeAcross)
        {
        case Codes.STRIPE_ACROSS_PORT:
            stString = VxVmCommon.resource.getText("CreateVolumeWizard_PORT");
            break;
        case Codes.STRIPE_ACROSS_TRAY:
            stString = VxVmCommon.resource.getText("CreateVolumeWizard_TRAY");
            break;
        case Codes.STRIPE_ACROSS_TARGET:
            stString = VxVmCommon.resource.getText("CreateVolumeWizard_TARGET");
            break;
        case Codes.STRIPE_ACROSS_ENCLOSURE:
            stString = VxVmCommon.resource.getText("CreateVolumeWizard_ENCLOSURE");
            break;
        case Codes.STRIPE_ACROSS_CHANEL:
            stString = VxVmCommon.resource.getText("CreateVolumeWizard_CHANEL");
            break;
        }
        return (stString);
    }

    /**
     * Translate boolean variable to yes or no
     * 
     * @param b the value to translate
     * @return string
     */
    private String booleanToYesNo(boolean b)
    {
        if (b)
        {
            return (VxVmCommon.resource.getText("YES_ID"));
        }
        else
        {
            return (VxVmCommon.resource.getText("NO_ID"));
        }
    }

    /**
     * Get Volume's type.
     */
    private String getTypeInfo()
    {
        String type = ""; //$NON-NLS-1$
        String spaceStr = " "; //$NON-NLS-1$
        String volStr = VxVmCommon.resource.getText("LCVOLUME_ID"); //$NON-NLS-1$

        // Layouts 2 and 3 show a mirrored or plain type depending on bMirrored. An unknown layout
        // returns just a single space, with no volume word added.
        switch (getVolumeLayout())
        {

        case 1:
            type = VxVmCommon.resource.getText("VOLUME_RAID5_ID") + spaceStr; //$NON-NLS-1$

            break;

        case 2:
            if (bMirrored)
            {

                type = VxVmLibCommon.resource.getText("VOLTYPE_MIRRORSTRIPED") + spaceStr; //$NON-NLS-1$
            }
            else
            {
                type = VxVmLibCommon.resource.getText("VOLTYPE_STRIPED") + spaceStr; //$NON-NLS-1$
            }
            break;

        case 3:

            if (bMirrored)
            {

                type = VxVmLibCommon.resource.getText("VOLTYPE_MIRRORCONCAT") + spaceStr; //$NON-NLS-1$
            }
            else
            {
                type = VxVmLibCommon.resource.getText("VOLTYPE_CONCAT") + spaceStr; //$NON-NLS-1$
            }
            break;

        case 4:
            type = VxVmCommon.resource.getText("VOLUME_STRIPE_PRO_ID") + spaceStr; //$NON-NLS-1$
            break;
        case 5:
            type = VxVmCommon.resource.getText("VOLUME_CONCAT_PRO_ID") + spaceStr; //$NON-NLS-1$
            break;

        default:

            return (spaceStr);
        }
        type = type + volStr;
        return (type);
    }

    /**
     * Add the pages to the wizard.
     */
    public void addPages()
    {
        String AssignDiskPageString = "AssignDiskPage"; //$NON-NLS-1$
        String AssignStoragePageString = "AssignStoragePage"; //$NON-NLS-1$
        String CreateVolumePage1String = "CreateVolumePage1"; //$NON-NLS-1$
        String CreateVolumePage2String = "CreateVolumePage2"; //$NON-NLS-1$
        String ChangeDriveLetterPathPageString = "ChangeDriveLetterPathPage"; //$NON-NLS-1$
        String CreateFSYSPageString = "CreateFSYSPage"; //$NON-NLS-1$
        String CreateFilssystemPageString = "CreateFilssystemPage"; //$NON-NLS-1$
        String CreateVolumePage3String = "CreateVolumePage3"; //$NON-NLS-1$

        // OS type 0 chain: page 1, assign disk, page 2, drive letter or path, format, final page.
        if (OSType == 0)
        {
            fp = new CreateVolumePage1(this, AssignDiskPageString);
            addWizardPage(fp, CreateVolumePage1String);

            assignPage = new AssignDiskPage(this, CreateVolumePage1String,
                CreateVolumePage2String, diskGroup);
            addWizardPage(assignPage, AssignDiskPageString);

            sp = new CreateVolumePage2(this, AssignDiskPageString,
                ChangeDriveLetterPathPageString, diskGroup);
            addWizardPage(sp, CreateVolumePage2String);

            dlPathPage = new ChangeDriveLetterPathPage(this,
                CreateVolumePage2String, CreateFSYSPageString,
                diskGroup.getIData());
            addWizardPage(dlPathPage, ChangeDriveLetterPathPageString);

            // Add Format File System Page
            fs = new CreateFSysPage(this, ChangeDriveLetterPathPageString,
                CreateVolumePage3String, diskGroup.getIData());
            addWizardPage(fs, CreateFSYSPageString);

            thirdPage = new CreateVolumePage3(this, CreateFSYSPageString);
            addWizardPage(thirdPage, CreateVolumePage3String);
        }
        else
        {
            // The file system page is only added when file system types are available
            boolean bHasFsTypes = true;
            // For other OS types, the file system page is added only when the disk group reports
            // at least one fs type. A null result counts as none.
            Vector fsTypes = VxVmCommon.getObjects(diskGroup.getIData(),
                "vrts_fs_type");
            if (fsTypes == null || fsTypes.size() == 0)
            {
                bHasFsTypes = false;
            }
            fp = new CreateVolumePage1(this, AssignStoragePageString);
            addWizardPage(fp, CreateVolumePage1String);

            if (bHasFsTypes == true)
            {
                assignStoragePage = new AssignStoragePage(this,
                    CreateVolumePage1String, CreateVolumePage2String,
                    diskGroup);
                addWizardPage(assignStoragePage, AssignStoragePageString);

                sp = new CreateVolumePage2(this, AssignStoragePageString,
                    CreateFilssystemPageString, diskGroup);
                addWizardPage(sp, CreateVolumePage2String);

                createFSPage = new CreateFileSystemPage(this,
                    CreateVolumePage2String, CreateVolumePage3String,
                    diskGroup.getIData());
                addWizardPage(createFSPage, CreateFilssystemPageString);

                thirdPage = new CreateVolumePage3(this,
                    CreateFilssystemPageString);
                addWizardPage(thirdPage, CreateVolumePage3String);
            }
            else
            {
                assignStoragePage = new AssignStoragePage(this,
                    CreateVolumePage1String, CreateVolumePage2String,
                    diskGroup);
                addWizardPage(assignStoragePage, AssignStoragePageString);

                // Page 2 names the final page as its next page, since the file system page is
                // not added in this branch. The final page points back to page 2.
                sp = new CreateVolumePage2(this, AssignStoragePageString,
                    CreateVolumePage3String, diskGroup);
                addWizardPage(sp, CreateVolumePage2String);

                thirdPage = new CreateVolumePage3(this, CreateVolumePage2String);
                addWizardPage(thirdPage, CreateVolumePage3String);
            }

        }

        // The wizard listens to its own page changes, though showingPage does nothing at present.
        this.addPageShowingListener(this);
    }

    /**
     * A page in the wizard is now showing.
     * 
     * @param pageName - the page that is showing
     */
    public void showingPage(String pageName)
    {

    }

    /**
     * Set included Storage
     */
    public void setIncludedStorage(Vector vIn)
    {
        // Kept by reference and shared with the layout panel of page two. The summary lists this
        // vector in the OS types other than 0.
        includedStorage = vIn;
        sp.cvp1.setIncludedStorage(includedStorage);
    }

    /**
     * Get included Storage
     */
    public Vector getIncludedStorage()
    {
        return (includedStorage);
    }

    /**
     * Set excluded Storage
     */
    public void setExcludedStorage(Vector vIn)
    {
        excludedStorage = vIn;
        sp.cvp1.setExcludedStorage(excludedStorage);
    }

    /**
     * Get excluded Storage
     */
    public Vector getExcludedStorage()
    {
        return (excludedStorage);
    }

    /**
     * Set Mirror across
     */
    public void setMirrorAcross(int in)
    {
        mirrorAcross = in;
    }

    /**
     * Get Mirror across
     */
    public int getMirrorAcross()
    {
        return (mirrorAcross);
    }

    /**
     * Set Stripe across
     */
    public void setStripeAcross(int in)
    {
        stripeAcross = in;
    }

    /**
     * Get Stripe across
     */
    public int getStripeAcross()
    {
        return stripeAcross;
    }

    /**
     * Get ordered
     */
    public boolean getOrdered()
    {
        return (ordered);
    }

    /**
     * Set Ordered
     */
    public void setOrdered(boolean on)
    {
        // The ordered flag is mirrored into the layout panel at once, so the panel and the summary
        // agree.
        ordered = on;
        sp.cvp1.setOrdered(ordered);
    }

    /**
     * Only one assign page exists for a given OS type: assignPage for type 0, assignStoragePage
     * otherwise. The call goes to whichever was built. If neither exists it does nothing.
     */
    public void setAutoSelect(boolean on)
    {
        if (assignPage != null)
        {
            assignPage.setAutoSelect(on);
        }
        else if (assignStoragePage != null)
        {
            assignStoragePage.setAutoSelect(on);
        }
    }

    public boolean getFromDG()
    {
        return fromDG;
    }

    public void setFromDG(boolean fromDG)
    {
        this.fromDG = fromDG;
    }

    /**
     * Set the sites for mirror or concat
     * 
     * @param selSites the selected sites
     */
    public void setSites(Vector selSites)
    {
        this.selSites = selSites;
    }

    /**
     * @return the Vector of selSites
     */
    public Vector getSites()
    {
        return (this.selSites);
    }

    /**
     * Set the Volume's Type : site-less, site-separated, site-confined
     */
    public void setVolumeType(int volumeSiteState)
    {
        this.volumeSiteState = volumeSiteState;
    }

    public int getVolumeType()
    {
        return (this.volumeSiteState);
    }

    /**
     * Cleans up the window objects.
     */
    @Override
    public void dispose()
    {
        // The registry is cleared after removal, so a second dispose, for example dispose run
        // again from shutdown, does not touch it twice.
        if (registry != null)
        {
            registry.removeShutdownListener(this);
            registry = null;
        }

        super.dispose();
    }

    /**
     * Invoked when shutdown event occurs. This is where the page dispose or
     * clean up will implement.
     * 
     * @param event The shutdown event
     */
    @Override
    public void shutdown(VShutdownEvent event)
    {
        // Shutting down the application closes the wizard through the same path as a normal
        // dispose.
        dispose();
    }
}
