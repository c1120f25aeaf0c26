/*
 * Shows live I/O activity for the disks and subdisks of one disk group as images in a grid. The
 * constructor registers the group's disks, volumes and subdisks with a VoldiskData model and its
 * listeners, then starts a Swing Timer. On each tick, when monitoring is on, the timer reads the
 * chosen indicator, polls the statistics provider for disks and then subdisks, and turns the
 * change since the previous sample into one of four images. Listener callbacks keep
 * filtered_Disks, filtered_Volumes, vSubDisks and the model in step, pausing the timer while they
 * edit these shared vectors. cleanup detaches every listener and stops the timer.
 */
package vrts.vxvm.ce.gui.voldisk;

import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.Timer;

import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.util.exceptions.InvalidTypeException;
import vrts.util.objects.VISISObject;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.ce.gui.stattasks.VmSetOnlineStatParamDialog;
import vrts.vxvm.ce.gui.widgets.DmItem;
import vrts.vxvm.util.event.VmDiskGroupListener;
import vrts.vxvm.util.event.VmDiskListener;
import vrts.vxvm.util.event.VmMiscListener;
import vrts.vxvm.util.event.VmSubdiskListener;
import vrts.vxvm.util.event.VmVolumeListener;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmMisc;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmPlex;
import vrts.vxvm.util.objects2.VmProgress;
import vrts.vxvm.util.objects2.VmRegion;
import vrts.vxvm.util.objects2.VmStat;
import vrts.vxvm.util.objects2.VmStatReqData;
import vrts.vxvm.util.objects2.VmSubdisk;
import vrts.vxvm.util.objects2.VmVolume;

/**
 * This class implements the controller for disks iostat data.
 */
public class VoldiskTables implements VmDiskGroupListener, VmMiscListener, VmVolumeListener, VmDiskListener, VmSubdiskListener
{

    /**
     * Create a <code>VoldiskTables<code> object
     *
     * @param    obj                the disk group object
     */
    public VoldiskTables(VmObject obj, VoldiskGrid grid, Vector filtered_Disks, boolean bStatMonitoring)
    {
        // The grid is kept for later row and column image refreshes and is also handed to the
        // VoldiskData model that owns the tables.
        this.grid = grid;
        vold_data = new VoldiskData(grid);

        // obj must be a VmDiskGroup or the cast throws ClassCastException; the misc object is
        // built from the same IData so misc events for this group reach this controller.
        dg = (VmDiskGroup)obj;
        misc = VmObjectFactory.getMiscObject(dg.getIData());
        this.bStatMonitoring = bStatMonitoring;

        final VoldiskTables thisObj = this;

        // With no filter, every disk and every volume-or-DCO entry of the group is tracked. With a
        // filter, only the given disks are tracked, plus the volumes reported on each of them,
        // appended in disk order without removing repeats.
        if(filtered_Disks == null) {

            filtered_Volumes = dg.getVolumesAndDcos();
            this.filtered_Disks = dg.getDisks();

        } else {
            this.filtered_Disks = filtered_Disks;

            for(int i=0; i<filtered_Disks.size(); i++){
                VmDisk disk = (VmDisk)filtered_Disks.elementAt(i);

                Vector volumesOnDisk = disk.getVolumesOnDisk();

                for(int j=0; j<volumesOnDisk.size(); j++) {

                    filtered_Volumes.addElement(volumesOnDisk.elementAt(j));
                }
            }
        }

        // Disks go in first, then volumes; addVolume appends each volume's new subdisks to
        // vSubDisks, and that same vector is then passed to processSubdisksAdded. initState stays
        // true throughout, so addVolume skips its grid refresh; it turns false afterwards so later
        // events do refresh the grid. The timer is still null here, so the pause and restart in
        // addVolume do nothing.
        processDisksAdded(this.filtered_Disks);
        processVolumesAdded(filtered_Volumes);
        processSubdisksAdded(vSubDisks);
        initState = false;

        // The group and misc listeners are attached only after the initial tables are built;
        // cleanup removes both.
        dg.addDiskGroupListener(thisObj);
        misc.addMiscListener(thisObj);


        for(int i=0; i<this.filtered_Disks.size();i++) {
        }

        for(int i=0; i<filtered_Volumes.size();i++) {
        }

        // set the IO Rate
        IORefreshRate = VmSetOnlineStatParamDialog.IORate * 1000;
        // IORate is multiplied by 1000 to give milliseconds, so a rate of 5 gives 5000 ms; a rate
        // of 0 falls back to 10000 ms. IORefreshRate is static, and this timer keeps the delay it
        // was created with.
        if(IORefreshRate == 0)
            IORefreshRate = 10000;

        // Each tick runs on the Swing event thread. The order matters: getStatParamData must set
        // IOindicator before getValuesFromProvider reads it, and changeIO consumes the DmItems
        // that the poll just produced. The timer keeps firing while monitoring is off, but those
        // ticks do nothing.
        timer = new Timer(IORefreshRate, new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {

                // Reads the field rather than the constructor argument, so turning monitoring on
                // or off after construction takes effect on the next tick.
                if(VoldiskTables.this.bStatMonitoring) {

                    getStatParamData();
                    getValuesFromProvider();
                    changeIO();
                }
            }
        });
        timer.start();

        // An immediate poll makes images appear before the first tick. getStatParamData is not
        // called here, so the poll uses the current IOindicator, which is 0 by default.
        if(bStatMonitoring)
            getValuesFromProvider();


    }

    /**
     * Picks the IO indicator selected in the online statistics parameters
     *
     */
    private void getStatParamData()
    {
        // Compares the label chosen in the dialog against the localized resource texts and sets an
        // index from 0 to 7. A null or unmatched label leaves IOindicator unchanged.
        String ioStr = VmSetOnlineStatParamDialog.indicator;

        if(ioStr == null)
            return;

        if (ioStr.equals(VxVmCommon.resource.getText("Read_Request"))) {
            IOindicator = 0;
        } else if (ioStr.equals(VxVmCommon.resource.getText("Write_Request"))) {
            IOindicator = 1;
        } else if (ioStr.equals(VxVmCommon.resource.getText("Read_Blocks"))) {
            IOindicator = 2;
        } else if (ioStr.equals(VxVmCommon.resource.getText("Write_Blocks"))) {
            IOindicator = 3;
        } else if (ioStr.equals(VxVmCommon.resource.getText("Read_Times"))) {
            IOindicator = 4;
        } else if (ioStr.equals(VxVmCommon.resource.getText("Write_Times"))) {
            IOindicator = 5;
        } else if (ioStr.equals(VxVmCommon.resource.getText("ReadWrite_Request"))) {
            IOindicator = 6;
        } else if (ioStr.equals(VxVmCommon.resource.getText("ReadWrite_Blocks"))) {
            IOindicator = 7;
        }
    }

    /**
     *
     */
    public void processVolumesAdded(Vector v)
    {

        // Only VmVolume entries are added; any other VmObject in the vector is skipped.
        int size = v.size();
        VmVolume vol;
        VmObject obj;

        for (int i = 0; i<size; i++) {

            obj = (VmObject)v.elementAt(i);

            if ((obj instanceof VmVolume)) {

                vol = (VmVolume)obj;
                this.addVolume(dg, vol);
            }
        }
    }

    /**
     *
     */
    public void processDisksAdded(Vector v)
    {

        // Every entry is cast to VmDisk without a type check, so the vector must hold only disks.
        // addDisk also registers this object as the disk's listener.
        int size = v.size();
        VmDisk dsk;
        VmObject obj;

        for (int i = 0; i<size; i++) {

            obj = (VmObject)v.elementAt(i);

            dsk = (VmDisk)obj;
            this.addDisk(dg, dsk);
        }
    }
    /**
     *
     */
    public void processSubdisksAdded(Vector v)
    {

        // The given vector replaces vSubDisks, so isNewSD, removeRegion and the subdisk polls all
        // work on this same vector afterwards.
        int size = v.size();
        VmSubdisk dsk;
        VmObject obj;

        vSubDisks = v;      // Save this for future calculations

        if((v == null) && (size == 0)) {

            return;
        }
        // Each VmSubdisk entry gets this object as its listener and a row in the model; entries of
        // other types are skipped.
        for (int i = 0; i<size; i++) {

            obj = (VmObject)v.elementAt(i);

            if ((obj instanceof VmSubdisk)) {

                dsk = (VmSubdisk)obj;
                dsk.addSubdiskListener(this);
                vold_data.addSubdisk(dsk);
            }
        }
    }

    /**
     * Checks new subdisk is a new one or not
     */

    private boolean isNewSD(VmSubdisk sd) {

        // Subdisks are matched by getId equality, not by reference, so a freshly created VmSubdisk
        // for a known region, as addRegion creates, counts as already known. An empty vector makes
        // every subdisk new.
        if(vSubDisks.size() == 0)
            return true;

        for(int i=0; i<vSubDisks.size(); i++) {

            if(((VmSubdisk)vSubDisks.elementAt(i)).getId().equals(sd.getId()))
                return false;
        }
        return true;
    }



    /**
     * Figures out real_time IO indicators (like high, low, etc.) by calculating the sum (for all disks)
     * of difference between old and new values, averaged over the disks.
     *
     */
    private void calculateAverageForDisk(PropertySet propset)
    {

        // Reset first, so the average stays 0 when the chosen counter is missing or empty.
        nDisksAverage = 0;

        Property prop;
        Vector vRead_times = new Vector();
        String str = "read_times";
        boolean bReadWrite_ops = false;
        boolean bReadWrite_blocks = false;

        // Maps IOindicator to a provider property name: 0 to read_times, 1 to write_times, 2 to
        // read_blocks, 3 to write_blocks, 4 to read_ops, 5 to write_ops. Index 6 sums read and
        // write ops and index 7 sums read and write blocks. Any other value keeps the read_times
        // default.
        switch (IOindicator) {

            case 0:
                str = "read_times";
                break;
            case 1:
                str = "write_times";
                break;
            case 2:
                str = "read_blocks";
                break;
            case 3:
                str = "write_blocks";
                break;
            case 4:
                str = "read_ops";
                break;
            case 5:
                str = "write_ops";
                break;
            case 6:
                bReadWrite_ops = true;
                break;
            case 7:
                bReadWrite_blocks = true;
                break;
        }

        // For a single-counter indicator, a missing property leaves the empty vector, which yields
        // an average of 0.
        if(!(bReadWrite_ops) && !(bReadWrite_blocks)) {

            prop = propset.getProperty(str);

            if(prop != null) {
                vRead_times = (Vector)prop.getValue();
            }
        } else {

            vRead_times = calculateReadWriteVector(propset, bReadWrite_ops, bReadWrite_blocks);
        }

        // calculate average disks value

        calculateAverage(vRead_times);
    }

    /**
     *
     */
    private void calculateAverage(Vector vRead_times)
    {
        // Computes the mean per-disk increase since the previous sample. For each index it takes
        // current minus previous, clamps negatives to 0, sums the results and divides by the
        // count. Example: current [120, 40, 10] and previous [100, 50, 0] give deltas 20, 0
        // (clamped from -10) and 10, so the sum is 30 and nDisksAverage is 10.
        Uint32 u1, u2;
        long sum = 0;

        if(vRead_times == null)
                return;

        for (int i = 0; i<vRead_times.size(); i++) {

            u1 = (Uint32)vRead_times.elementAt(i);
            long l1 = u1.longValue();

            long l2 = 0;

            // Samples are paired by position, which assumes the provider lists disks in the same
            // order on every poll. With no previous value at an index the baseline is 0, so the
            // first delta equals the raw counter.
            if((old_disk_params != null) && (old_disk_params.size() > i)){

                u2 = (Uint32)old_disk_params.elementAt(i);
                l2 = u2.longValue();
            }

            long nDiff = l1 - l2;

            if(nDiff < 0)
                nDiff = 0;

            sum += nDiff;
        }

        // The sample is kept as the next baseline only in real-time mode; otherwise
        // old_disk_params keeps its earlier value, null at first, and deltas are measured against
        // that.
        if(VoldiskView.bRealTime)
            old_disk_params = vRead_times;

        // An empty vector leaves nDisksAverage at 0 and avoids a division by zero; the integer
        // division truncates, so a sum of 29 over 3 disks gives 9.
        if(vRead_times.size() != 0)
            nDisksAverage = sum/vRead_times.size();
    }


    /**
     * retrieve all the disk data off the provider
     *
     */
    public void getDisksIOActivity(VmStat vstat)
    {
        // Polls the statistics provider for every disk in filtered_Disks and builds one DmItem per
        // returned id. It sets an image on each item from the counter that IOindicator selects,
        // then stores all counters as the baseline for the next poll.
        int i;

        Property prop;
        Property qprop;
        Vector vRead_times = null;
        Vector vWrite_blocks= null;
        Vector vRead_blocks= null;
        Vector vRead_ops= null;
        Vector vIDs= null;
        Vector vWrite_times= null;
        Vector vWrite_ops= null;
        Vector vQueue_Depth= null;
        Vector vReadWrite_ops = null;
        Vector vReadWrite_blocks = null;

        try {
            // Errors are not shown to the user. A null response or a non-zero result returns at
            // once, which also skips the baseline update at the end of the method.
            VmStatReqData statReqData = new VmStatReqData(vstat);
            statReqData.setObjects(filtered_Disks);
            statReqData.setShowErrors(false);

            OperationResponse response = statReqData.doOperation();

            if (response == null) {

                return;
            }

            if (response.getResult() != 0) {

                return;
            }

            PropertySet propset = response.getPropertySet();

            // The average must be computed before any setIOLevelForDisk call, because
            // getIOLeveForDisk measures each disk against nDisksAverage.
            calculateAverageForDisk(propset);

            prop = propset.getProperty("ids");
            Vector vDmItems = new Vector();
            DmItem item;
            String strID;

            // Items are created in the provider's id order; setIOLevelForDisk pairs them with the
            // counter vectors by index.
            if(prop != null) {

                Vector vIdValues = (Vector)prop.getValue();

                for (i = 0; i<vIdValues.size(); i++) {

                    strID = vIdValues.elementAt(i).toString();
                    item = new DmItem(strID);
                    vDmItems.addElement(item);
                }
            }


            // system_avg_qdepth is parsed into avg_value. Non-numeric text throws
            // NumberFormatException, which the catch below swallows, ending this poll's processing
            // early.
            qprop = propset.getProperty("system_avg_qdepth");
            String qdp;

            if(qprop != null) {

                qdp = qprop.getValue().toString();
                avg_value = new Integer(qdp).intValue();
            }

            // Get the Read Times
            prop = propset.getProperty("read_times");

            // Every counter that is present is kept for the baseline snapshot, but only the one
            // matching IOindicator drives the disk images.
            if(prop != null) {

                vRead_times = (Vector)prop.getValue();

                // See if it's the one we are looking now and if yes - calculate imsge
                if(IOindicator == 0)
                    setIOLevelForDisk(vRead_times, old_disk_read_time, vDmItems);
            }

            // Get the Write Times
            prop = propset.getProperty("write_times");

            if(prop != null) {

                vWrite_times = (Vector)prop.getValue();

                // See if it's the one we are looking now and if yes - calculate imsge
                if(IOindicator == 1)
                    setIOLevelForDisk(vWrite_times, old_disk_write_times, vDmItems);

            }

            // Get the Read Blocks
            prop = propset.getProperty("read_blocks");

            if(prop != null) {

                vRead_blocks = (Vector)prop.getValue();

                // See if it's the one we are looking now and if yes - calculate imsge
                if(IOindicator == 2)
                    setIOLevelForDisk(vRead_blocks, old_disk_read_blocks, vDmItems);

            }

            // Get the Write Blocks
            prop = propset.getProperty("write_blocks");

            if(prop != null) {

                vWrite_blocks = (Vector)prop.getValue();

                // See if it's the one we are looking now and if yes - calculate imsge
                if(IOindicator == 3)
                    setIOLevelForDisk(vWrite_blocks, old_disk_write_blocks, vDmItems);

            }

            // Get the Read Ops
            prop = propset.getProperty("read_ops");

            if(prop != null) {

                vRead_ops = (Vector)prop.getValue();

                // See if it's the one we are looking now and if yes - calculate imsge
                if(IOindicator == 4)
                    setIOLevelForDisk(vRead_ops, old_disk_read_ops, vDmItems);

            }

            // Get the Write Ops
            prop = propset.getProperty("write_ops");

            if(prop != null) {

                vWrite_ops = (Vector)prop.getValue();

                // See if it's the one we are looking now and if yes - calculate imsge
                if(IOindicator == 5)
                    setIOLevelForDisk(vWrite_ops, old_disk_write_ops, vDmItems);

            }

            // Get the ReadWrite Ops
            vReadWrite_ops = calculateReadWriteVector(propset, true, false);

            // See if it's the one we are looking now and if yes - calculate imsge
            if(IOindicator == 6)
                setIOLevelForDisk(vReadWrite_ops, old_disk_readwrite_ops, vDmItems);

            // Get the ReadWrite Blocks
            vReadWrite_blocks = calculateReadWriteVector(propset, false, true);

            // See if it's the one we are looking now and if yes - calculate imsge
            if(IOindicator == 7)
                setIOLevelForDisk(vReadWrite_blocks, old_disk_readwrite_blocks, vDmItems);

            prop = propset.getProperty("queue_depth");
            if(prop != null) {
            }

            // Assign Vector
            dmDiskItems = vDmItems;
            // dmDiskItems is replaced only after the images are set, so isDiskImageChanged inside
            // setIOLevelForDisk compares each new image against the previous poll's items.
            vold_data.setDiskItems(dmDiskItems);

        } catch (Exception e) {

        }

        // All counters are stored, not only the one shown, so switching the indicator still has a
        // baseline. Any property that was missing, or unread because of an exception, is stored as
        // null.
        if(VoldiskView.bRealTime) {
            old_disk_read_time = vRead_times;
            old_disk_write_blocks = vWrite_blocks;
            old_disk_read_blocks = vRead_blocks;
            old_disk_read_ops = vRead_ops;
            old_disk_ids = vIDs;
            old_disk_write_times = vWrite_times;
            old_disk_write_ops = vWrite_ops;
            old_disk_readwrite_ops = vReadWrite_ops;
            old_disk_readwrite_blocks = vReadWrite_blocks;
            old_disk_queue_depth = vQueue_Depth;
        }

    }

    /**
     * Calculates Image based on the indicator for each disk
     *
     */
    private void setIOLevelForDisk(Vector vData, Vector vOldData, Vector vDmItems) {

        // vDmItems must have at least as many entries as vData, or elementAt throws; the delta is
        // computed and clamped the same way as in calculateAverage.
        for (int i = 0; i<vData.size(); i++) {

            Uint32 u1 = (Uint32)vData.elementAt(i);
            long l1 = u1.longValue();

            long l2 = 0;

            if((vOldData != null) && (vOldData.size() > i)){

                u1 = (Uint32)vOldData.elementAt(i);
                l2 = u1.longValue();
            }

            long nDiff = l1 - l2;

            if(nDiff < 0)
                nDiff = 0;

            DmItem dmitem = ((DmItem)vDmItems.elementAt(i));
            // The raw delta is stored on the item so that getDiskIOLevel can later scale this
            // disk's subdisks against it.
            dmitem.setIOLevel(nDiff);
            imgActivity = getImageByStatData(getIOLeveForDisk(nDiff, dmitem.getDataObject()));
            dmitem.setImage(imgActivity);

            // The flag is set when the previous poll had no item for this disk or had a different
            // image for it.
            if(isDiskImageChanged(dmitem.getDataObject(), imgActivity)) // If Disk has changed
                dmitem.setChanged(true);
        }
    }

    /**
     * retrieve all the data off the provider
     *
     */
    public void getValuesFromProvider()
    {
        // Does nothing unless at least one subdisk is tracked; in that case disk statistics are
        // not fetched either. Otherwise it polls disks and then subdisks the same way, leaving
        // subdisk items in dmSDItems.
        int i;

        Property prop;
        Vector vRead_times = null;
        Vector vWrite_blocks = null;
        Vector vRead_blocks = null;
        Vector vRead_ops = null;
        Vector vIDs = null;
        Vector vWrite_times = null;
        Vector vWrite_ops = null;
        Vector vQueue_Depth = null;
        Vector vReadWrite_ops = null;
        Vector vReadWrite_blocks = null;

        // Starts each poll from the low-activity image.
        imgActivity = VxVmImages.LOW_IO.getImage();

        if((vSubDisks != null) && (vSubDisks.size() >= 1)){

            VmObject obj = (VmObject)vSubDisks.elementAt(0);

            Vector vresult = null;
            IContainer icont;

            // The statistics object is looked up in the first subdisk's parent container, and the
            // first vrts_vxvm_statistics object found is used. An exception from getObjects is
            // swallowed and leaves vresult null.
            icont = obj.getIData().getParentContainer();

            try {

                vresult = icont.getObjects("vrts_vxvm_statistics");

            } catch (Exception e) {

            }

            IData stat_idata = (IData)(vresult.elementAt(0));
            VmStat vstat = VmObjectFactory.getStatObject(stat_idata);

            // Disks are polled first because subdisk levels are scaled against the disk deltas
            // stored in dmDiskItems.
            getDisksIOActivity(vstat);

            try {
                VmStatReqData statReqData = new VmStatReqData(vstat);
                statReqData.setObjects(vSubDisks);
                statReqData.setShowErrors(false);

                OperationResponse response = statReqData.doOperation();

                // As with disks, an early return skips the subdisk baseline update below.
                if (response == null) {

                    return;
                }

                if (response.getResult() != 0) {

                    return;
                }

                PropertySet propset = response.getPropertySet();

                prop = propset.getProperty("ids");
                Vector vDmItems = new Vector();
                DmItem item;
                String strID;

                if(prop != null) {

                    // The id vector is also kept as old_ids in real-time mode.
                    vIDs = (Vector)prop.getValue();

                    for (i = 0; i<vIDs.size(); i++) {

                        strID = vIDs.elementAt(i).toString();
                        item = new DmItem(strID);
                        vDmItems.addElement(item);

                    }
                }

                // Get the Read Times
                prop = propset.getProperty("read_times");

                if(prop != null) {

                    vRead_times = (Vector)prop.getValue();

                    // See if it's the one we are looking now and if yes - calculate imsge
                    if(IOindicator == 0)
                        setIOLevelForSubDisk(vRead_times, old_read_time, vDmItems);
                }

                // Get the Write Times
                prop = propset.getProperty("write_times");

                if(prop != null) {

                    vWrite_times = (Vector)prop.getValue();

                    // See if it's the one we are looking now and if yes - calculate imsge
                    if(IOindicator == 1)
                        setIOLevelForSubDisk(vWrite_times, old_write_times, vDmItems);

                }

                // Get the Read Blocks
                prop = propset.getProperty("read_blocks");

                if(prop != null) {

                    vRead_blocks = (Vector)prop.getValue();

                    // See if it's the one we are looking now and if yes - calculate imsge
                    if(IOindicator == 2)
                        setIOLevelForSubDisk(vRead_blocks, old_read_blocks, vDmItems);

                }

                // Get the Write Blocks
                prop = propset.getProperty("write_blocks");

                if(prop != null) {

                    vWrite_blocks = (Vector)prop.getValue();

                    // See if it's the one we are looking now and if yes - calculate imsge
                    if(IOindicator == 3)
                        setIOLevelForSubDisk(vWrite_blocks, old_write_blocks, vDmItems);

                }

                // Get the Read Ops
                prop = propset.getProperty("read_ops");

                if(prop != null) {

                    vRead_ops = (Vector)prop.getValue();

                    // See if it's the one we are looking now and if yes - calculate imsge
                    if(IOindicator == 4)
                        setIOLevelForSubDisk(vRead_ops, old_read_ops, vDmItems);

                }

                // Get the Write Ops
                prop = propset.getProperty("write_ops");

                if(prop != null) {

                    vWrite_ops = (Vector)prop.getValue();

                    // See if it's the one we are looking now and if yes - calculate imsge
                    if(IOindicator == 5)
                        setIOLevelForSubDisk(vWrite_ops, old_write_ops, vDmItems);

                }

                // Get the ReadWrite Ops
                vReadWrite_ops = calculateReadWriteVector(propset, true, false);

                // See if it's the one we are looking now and if yes - calculate imsge
                if(IOindicator == 6)
                    setIOLevelForSubDisk(vReadWrite_ops, old_readwrite_ops, vDmItems);

                // Get the ReadWrite Blocks
                vReadWrite_blocks = calculateReadWriteVector(propset, false, true);

                // See if it's the one we are looking now and if yes - calculate imsge
                if(IOindicator == 7)
                    setIOLevelForSubDisk(vReadWrite_blocks, old_readwrite_blocks, vDmItems);

                prop = propset.getProperty("queue_depth");
                if(prop != null) {

                    // Queue depth is only stored in the baseline snapshot; it does not affect
                    // images.
                    vQueue_Depth = (Vector)prop.getValue();
                }

                prop = propset.getProperty("system_avg_qdepth");

                if(prop != null) {
                }

                // Replaced after the images are set, so isSDImageChanged compares against the
                // previous poll's subdisk items.
                dmSDItems = vDmItems;
                vold_data.setSDItems(dmSDItems);
            } catch (Exception e) {

            }

            if(VoldiskView.bRealTime) {
                // Subdisk baselines are kept in their own fields, separate from the disk ones,
                // because both polls use the same property names.
                old_read_time = vRead_times;
                old_write_blocks = vWrite_blocks;
                old_read_blocks = vRead_blocks;
                old_read_ops = vRead_ops;
                old_ids = vIDs;
                old_write_times = vWrite_times;
                old_write_ops = vWrite_ops;
                old_readwrite_ops = vReadWrite_ops;
                old_readwrite_blocks = vReadWrite_blocks;
                old_queue_depth = vQueue_Depth;
            }
        }
    }

    /**
     * Calculates Image based on the indicator for each subdisk
     *
     */
    private void setIOLevelForSubDisk(Vector vData, Vector vOldData, Vector vDmItems)
    {

        // Uses the same clamped delta as for disks, but the level is judged against the owning
        // disk's delta, not an average, and the delta itself is not stored on the item.
        for (int i = 0; i<vData.size(); i++) {

            Uint32 u1 = (Uint32)vData.elementAt(i);
            long l1 = u1.longValue();

            long l2 = 0;

            if((vOldData != null) && (vOldData.size() > i)){

                u1 = (Uint32)vOldData.elementAt(i);
                l2 = u1.longValue();
            }

            long nDiff = l1 - l2;

            if(nDiff < 0)
                nDiff = 0;

            // The level is relative to the disk this subdisk belongs to
            DmItem dmitem = ((DmItem)vDmItems.elementAt(i));
            imgActivity = getImageByStatData(getIOLeveForSD(nDiff, dmitem.getDataObject()));
            dmitem.setImage(imgActivity);

            if(isSDImageChanged(dmitem.getDataObject(), imgActivity)) // If SD has changed
                dmitem.setChanged(true);
        }
    }

    /**
     * Given a subdisk id, find the value of I/O for the disk it belongs to
     * from disks DmItem Vector
     *
     */

    private long  getDiskIOLevel(String strID)
    {

        // Finds the filtered disk whose subdisk list contains the given id by string comparison,
        // then returns the delta stored on that disk's item in dmDiskItems. It returns 0 when no
        // disk or item matches.
        VmDisk vDisk;

        for(int i=0; i<filtered_Disks.size(); i++) {

            vDisk = (VmDisk)filtered_Disks.elementAt(i);

            // Get Subdisks from the disk
            Vector vTmp = vDisk.getSubdisks();

            for(int j=0; j<vTmp.size(); j++) {

                if(((VmSubdisk)vTmp.elementAt(j)).getId().toString().equals(strID)) { // It belongs to this disk

                    for(int k=0; k<dmDiskItems.size(); k++) {

                        DmItem item = (DmItem)dmDiskItems.elementAt(k);

                        if(item.getDataObject().equals(vDisk.getId().toString())) {

                            return item.getIOLevel();
                        }
                    }
                }
            }
        }
        return 0;
    }

    /**
     * Returns a level from 0 (Low) to 3 (Critical), relative to the disk's I/O
     *
     */
    private int getIOLeveForSD(long nIOLevel, String strID)
    {
        // Thresholds are 80% and 90% of the disk's delta. Example: a disk delta of 1000 gives 800
        // and 900, so subdisk deltas of 0, 500, 850 and 950 give levels 0, 1, 2 and 3. A delta of
        // exactly 900 matches no branch and returns 0. With a disk delta of 0, any positive
        // subdisk delta gives 3.
        long nDiskLevel = getDiskIOLevel(strID);

        double noLow = nDiskLevel * 0.8;
        double noCritical = nDiskLevel * 0.9;

        if(nIOLevel == 0)
            return 0;
        else if (nIOLevel <= noLow)
            return 1;
        else if (((nIOLevel > noLow) && (nIOLevel < noCritical)))
            return 2;
        else if (nIOLevel > noCritical)
            return 3;

        return 0;
    }

    /**
     * Returns a level from 0 (Low) to 3 (Critical), relative to the disks average
     *
     */

    private int getIOLeveForDisk(long nIOLevel, String strID)
    {
        // Bands are 70%, 130% and 150% of the disks average. Example: an average of 100 gives 70,
        // 130 and 150, so deltas of 0, 50, 100, 140 and 200 give levels 0, 0, 1, 2 and 3; anything
        // at or below the lower band returns 0.
        double noLow = nDisksAverage - (nDisksAverage * 0.3);
        double noMid = nDisksAverage + (nDisksAverage * 0.3);
        double noHigh = nDisksAverage + (nDisksAverage * 0.5);

        if(nIOLevel == 0)
            return 0;

        else if ((nIOLevel > noLow) && (nIOLevel <=noMid))
            return 1;
        else if ((nIOLevel > noMid) && (nIOLevel <= noHigh))
            return 2;
        else if (nIOLevel > noHigh)
            return 3;

        return 0;

    }


    /**
     * Maps a level (0 - Low, 1 - Normal, 2 - Above normal, 3 - Critical) to its image
     */
    private Image getImageByStatData(int indicator)
    {
        ImageIcon img;

        // Any level outside 0 to 3 keeps the low-activity image.
        img = VxVmImages.LOW_IO;

        if(indicator == 0)
            img = VxVmImages.LOW_IO;
        else if(indicator == 1)
            img = VxVmImages.NORMAL_IO;
        else if(indicator == 2)
            img =  VxVmImages.ABOVE_NORMAL_IO;
        else if(indicator == 3)
            img = VxVmImages.CRITICAL_IO;

        return img.getImage();

    }

    /**
     * Goes through the vector of subdisks (or disks) and returns the image of the object id,
     * or the low IO image if it is not found
     *
     */
    private Image getImageForObject(VxObjID objid, int nIndex) {

        // nIndex 0 searches the disk items and any other value searches the subdisk items; ids are
        // compared as strings.
        if(nIndex == 0) { // Disks

            for(int i=0;i<dmDiskItems.size(); i++) {

                DmItem dmitem = ((DmItem)dmDiskItems.elementAt(i));

                if(dmitem.getDataObject().equals(objid.toString())) {

                    return dmitem.getImage();
                }
            }


        } else { // SubDisks

            for(int i=0;i<dmSDItems.size(); i++) {

                DmItem dmitem = ((DmItem)dmSDItems.elementAt(i));

                if(dmitem.getDataObject().equals(objid.toString())) {

                            return dmitem.getImage();
                }
            }

        }

        return VxVmImages.LOW_IO.getImage();
    }

    /**
     * Returns false only when an item with the same id already holds an equal image; an unknown id
     * counts as changed. java.awt.Image does not override equals, so the images are compared by
     * reference.
     */
    private boolean isDiskImageChanged(String objid, Image img) {

        for(int i=0;i<dmDiskItems.size(); i++) {

            DmItem dmitem = ((DmItem)dmDiskItems.elementAt(i));

            if(dmitem.getDataObject().equals(objid) && dmitem.getImage().equals(img)) {

                return false;
            }
        }
        return true;
    }

    /**
     * The same test as for disks, run against the previous poll's subdisk items.
     */
    private boolean isSDImageChanged(String objid, Image img) {

        for(int i=0;i<dmSDItems.size(); i++) {

            DmItem dmitem = ((DmItem)dmSDItems.elementAt(i));

            if(dmitem.getDataObject().equals(objid) && dmitem.getImage().equals(img)) {

                return false;
            }
        }
        return true;
    }

    /**
     * Check the state of changed image stored in Dmitem
     *
     */
    private boolean isSDImageChanged(VxObjID objid) {

        // Returns the changed flag set during the last subdisk poll; an unknown id returns false,
        // so changeIO leaves that subdisk alone.
        for(int i=0;i<dmSDItems.size(); i++) {

            DmItem dmitem = ((DmItem)dmSDItems.elementAt(i));

            if(dmitem.getDataObject().equals(objid.toString())) {

                return dmitem.getChanged();
            }
        }
        return false;
    }



    /**
     * Index from 0 to 7 set by getStatParamData; it chooses which counter calculateAverageForDisk
     * and both polling methods turn into images.
     */
    public int IOindicator = 0;

    /**
     * addVolume
     *
     */
    @Override
    public void addVolume(VmVolume vol)
    {

    }

    /**
     * removeVolume
     *
     */
    @Override
    public void removeVolume(VxObjID volid)
    {

    }

    /**
     * addDisk
     *
     */
    public void addDisk(VmDisk disk)
    {

    }

    /**
     * removeDisk
     *
     */
    public void removeDisk(VxObjID objid)
    {
    }

    /**
     * addDiskGroup
     *
     */
    @Override
    public void addDiskGroup(VmDiskGroup dg)
    {


    }

    /**
     * removeDiskGroup
     *
     */
    @Override
    public void removeDiskGroup(VxObjID objid)
    {
        // Closes the view only when the removed group is this one. parent is a public field that
        // this class never assigns, so the creator must set it before this event can arrive.
        if(dg.getId().equals(objid)) {

            parent.closeView();
        }
    }

    /**
     * listen
     *
     */
    @Override
    public void listen()
    {
    }

    /**
     * dissociatePlex
     *
     */
    @Override
    public void dissociatePlex(VmPlex plex)
    {

    }

    /**
     * addPlex
     *
     */
    @Override
    public void addPlex(VmVolume vol, VmPlex p)
    {

    }

    /**
     * removePlex
     *
     */
    @Override
    public void removePlex(VmVolume vol, VxObjID objid)
    {

    }

    /**
     * addVolume
     *
     */
    @Override
    public void addVolume(VmDiskGroup p1, VmVolume p2)
    {


        // The timer is paused while the volume and its subdisks are registered and restarted
        // afterwards, so no poll starts mid-update.
        if (timer != null) {
            timer.stop();
        }

        vold_data.addVolume(p2);
        p2.addVolumeListener(this);

        // contains compares with equals, so repeated add events do not append the same volume
        // twice.
        if(filtered_Volumes.contains(p2) == false) {

            filtered_Volumes.addElement(p2);
        }

        // added subdisks and listeners
        Vector vd = p2.getSubdisksForVolume();

        for(int i=0; i<vd.size(); i++) {

            VmSubdisk sd = (VmSubdisk)vd.elementAt(i);

            // Only subdisks unseen by id join vSubDisks and get a listener, while
            // vold_data.addSubdisk is called for every subdisk of the volume.
            if(isNewSD(sd)) {

                vSubDisks.addElement(sd);
                sd.addSubdiskListener(this);
            }
            vold_data.addSubdisk(sd);
        }

        // Suppressed while the constructor is loading, when initState is still true.
        if(!initState)
            grid.updateRowColumnImage(vold_data.getVolumesTab(), vold_data.getDisksTab());

        if (timer != null) {
            timer.start();
        }

    }

    /**
     * removeVolume
     *
     */
    @Override
    public void removeVolume(VmDiskGroup vdg, VxObjID objid)
    {
        if (timer != null) {
            timer.stop();
        }

        vold_data.deleteVolume(objid);

        // Removes and detaches the first volume with the matching id; the break stops the loop
        // right after the vector has shifted.
        for(int i=0; i<filtered_Volumes.size(); i++) {

            VmVolume volume = (VmVolume)filtered_Volumes.elementAt(i);

            if(volume.getId().equals(objid)) {    // Found

                filtered_Volumes.removeElement(volume);
                volume.removeVolumeListener(this);
                break;
            }

        }

        if(!initState)
            grid.updateRowColumnImage(vold_data.getVolumesTab(), vold_data.getDisksTab());

        if (timer != null) {
            timer.start();
        }


    }

    /**
     * addDisk
     *
     */
    @Override
    public void addDisk(VmDiskGroup p1, VmDisk p2)
    {

        // Unlike the other handlers, this one neither pauses the timer nor refreshes the grid.
        vold_data.addDisk(p2);
        p2.addDiskListener(this);

        if(filtered_Disks.contains(p2) == false) {

            filtered_Disks.addElement(p2);
        }

    }

    /**
     * removeDisk
     *
     */
    @Override
    public void removeDisk(VmDiskGroup vdg, VxObjID objid)
    {

        if (timer != null) {
            timer.stop();
        }

        vold_data.deleteDisk(objid);

        // Removes and detaches the first disk with the matching id, then stops searching.
        for(int i=0; i<filtered_Disks.size(); i++) {

            VmDisk disk = (VmDisk)filtered_Disks.elementAt(i);

            if(disk.getId().equals(objid)) {    // Found

                filtered_Disks.removeElement(disk);
                disk.removeDiskListener(this);
                break;
            }

        }

        if (timer != null) {
            timer.start();
        }
    }

    /**
     * removeSubDisk
     *
     */
    @Override
    public void removeRegion(VmDisk disk, VxObjID objid)
    {

        // If the removed region is a tracked subdisk it is dropped directly; otherwise
        // updateVolSDVector re-syncs the tracked subdisks against the disk.
        if (timer != null) {
            timer.stop();
        }

        // 1. First look in subdisks Vector for it
        boolean bContained = false;

        for(int i=0; i<vSubDisks.size(); i++) {

            VmSubdisk sd = (VmSubdisk)vSubDisks.elementAt(i);

            if(sd.getId().equals(objid)) {      // It is here?

                vSubDisks.removeElement(sd);
                sd.removeSubdiskListener(this);
                vold_data.deleteSubdisk(objid);
                // The subdisk-to-volume table is rebuilt after the row is deleted, before the grid
                // redraws.
                vold_data.updateSdVolTab();
                bContained = true;
                if(!initState)
                    grid.updateRowColumnImage(vold_data.getVolumesTab(), vold_data.getDisksTab());
                break;

            }
        }

        // The region was not in vSubDisks, so the tracked set may be stale and is rebuilt from the
        // disk's current subdisks.
        if(!bContained) {   // We need to check integrity of our vector

            updateVolSDVector(disk, objid);
            if(!initState)
                grid.updateRowColumnImage(vold_data.getVolumesTab(), vold_data.getDisksTab());

        }

        if (timer != null) {
            timer.start();
        }
    }

    /**
     * Runs two passes. It first drops tracked subdisks that no longer have a plex, then adds
     * subdisks of the disk whose ids are missing from the model's disks_tab. It returns whether
     * either pass changed anything.
     */
    private boolean updateVolSDVector(VmDisk disk, VxObjID objid) {

        if(vSubDisks.size() == 0)
            return false;

        boolean bContinue = false;

        for(int i=0; i<vSubDisks.size(); i++) {

            VmSubdisk sd = (VmSubdisk)vSubDisks.elementAt(i);

            if(sd.getPlex() == null) {      // It is here?

                vSubDisks.removeElement(sd);
                sd.removeSubdiskListener(this);
                vold_data.deleteSubdisk(sd.getId());
                bContinue = true;
                // removeElement shifts later elements down one place; stepping i back keeps the
                // loop from skipping the element that moved into this slot.
                i--;
            }
        }

        // added subdisks and listeners
        Vector vd = disk.getSubdisks();

        for(int i=0; i<vd.size(); i++) {

            VmSubdisk sd = (VmSubdisk)vd.elementAt(i);

            // Membership is checked against the model's disks table, not vSubDisks, so subdisks
            // already shown are not added twice.
            if(!vold_data.disks_tab.containsId(sd.getId())) {

                vSubDisks.addElement(sd);
                vold_data.addSubdisk(sd);
                sd.addSubdiskListener(this);
                bContinue = true;
            }
        }

        return bContinue;

    }


    /**
     * addRegion
     *
     */
    @Override
    public void addRegion(VmDisk p1, VmRegion p2)
    {
        if (timer != null) {
            timer.start();
        }

        try{

            // The region's IData is wrapped as a subdisk; if it is not one, InvalidTypeException
            // is swallowed and the region is ignored.
            VmSubdisk sd = VmObjectFactory.createSubdisk(p2.getIData());

            // Only a subdisk id not yet tracked is added, then drawn, then given a listener.
            if(isNewSD(sd)) {

                vSubDisks.addElement(sd);
                vold_data.addSubdisk(sd);
                if(!initState)
                    grid.updateRowColumnImage(vold_data.getVolumesTab(), vold_data.getDisksTab());
                sd.addSubdiskListener(this);
            }

        } catch (InvalidTypeException e) {

        }


        if (timer != null) {
            timer.start();
        }
    }

    /**
     * change
     *
     */
    @Override
    public void change(VISISObject obj)
    {

        // Forwards property changes to the model. The tests are independent, and a changed subdisk
        // keeps the I/O image from the latest poll so the update does not clear its indicator.
        if(obj instanceof VmVolume) {

            vold_data.changeVolume((VmVolume)obj);
        }

        if(obj instanceof VmDisk) {

            vold_data.changeDisk((VmDisk)obj);
        }

        if(obj instanceof VmSubdisk) {

            Image img = getImageForObject(obj.getId(), 1);
            vold_data.changeSubdisk((VmSubdisk)obj, img);
        }
    }

    /**
     * Chanhe disks image for IO, and subdisks image only if they are different. We preserve all that
     * data in vectors
     *
     */
    public void changeIO()
    {
        // Returns early once cleanup has nulled the vectors. Every disk image is pushed on each
        // call, but a subdisk is pushed only when the last poll flagged it as changed.
        if((filtered_Disks == null) || (vSubDisks == null))     // No drawing needed!
            return;

        for(int i=0; i<filtered_Disks.size(); i++) {

            VmObject disk = (VmObject)filtered_Disks.elementAt(i);

            Image img = getImageForObject(disk.getId(), 0);
            vold_data.changeDiskIO((VmDisk)disk, img);
        }

        for(int i=0; i<vSubDisks.size(); i++) {

            VmObject sd = (VmObject)vSubDisks.elementAt(i);

            if(isSDImageChanged(sd.getId())){

                Image img = getImageForObject(sd.getId(), 1);
                vold_data.changeSubdiskIO((VmSubdisk)sd, img);

            }
        }
    }


    /**
     * Sets disks and subdisks image for IO from the data we preserve in vectors
     *
     */
    public void setIO()
    {

        // Unlike changeIO, this pushes every disk and subdisk image through setDiskIO and
        // setSubdiskIO, whether or not it changed.
        if((filtered_Disks == null) || (vSubDisks == null))     // No drawing needed!
            return;

        for(int i=0; i<filtered_Disks.size(); i++) {

            VmObject disk = (VmObject)filtered_Disks.elementAt(i);

            Image img = getImageForObject(disk.getId(), 0);
            vold_data.setDiskIO((VmDisk)disk, img);
        }

        for(int i=0; i<vSubDisks.size(); i++) {

            VmObject sd = (VmObject)vSubDisks.elementAt(i);
              Image img = getImageForObject(sd.getId(), 1);
              vold_data.setSubdiskIO((VmSubdisk)sd, img);
        }
    }

    /**
     *
     */
    @Override
    public void removeTask(VmObject obj, VxObjID objid)
    {

    }

    /**
     *
     */
    @Override
    public void addTask(VmObject obj, VmProgress p)
    {

    }

    /**
     *
     */
    @Override
    public void remove(VISISObject obj)
    {

    }

    /**
     *
     */
    public VoldiskData getData()
    {
        return vold_data;
    }

    /**
     *
     */
    public void cleanup()
    {
        // Detaches this object from every tracked disk, volume and subdisk and from the group and
        // misc objects, then nulls the shared state. After this, changeIO and setIO return without
        // drawing.
        if(filtered_Disks != null) {

            for(int i=0; i<filtered_Disks.size(); i++) {

                VmDisk disk = (VmDisk)filtered_Disks.elementAt(i);
                disk.removeDiskListener(this);
            }
            filtered_Disks = null;
        }

        // Remove listeners

        if(filtered_Volumes != null) {

            for(int i=0; i<filtered_Volumes.size(); i++) {

                VmVolume vol = (VmVolume)filtered_Volumes.elementAt(i);
                vol.removeVolumeListener(this);
            }
            filtered_Volumes = null;
        }

        if(dg != null)
            dg.removeDiskGroupListener(this);

        if(misc != null)
            misc.removeMiscListener(this);

        grid = null;

        dgid = null;

        if(vSubDisks != null) {

            for(int i=0; i<vSubDisks.size(); i++) {

                VmSubdisk sd = (VmSubdisk)vSubDisks.elementAt(i);
                sd.removeSubdiskListener(this);
            }
            vSubDisks = null;
        }

        if(dmSDItems != null)
            dmSDItems = null;

        if(dmDiskItems != null)
            dmDiskItems = null;

        // Stopping the timer prevents further ticks from polling through the state that was nulled
        // above.
        if(timer != null) {
            timer.stop();
            timer = null;
        }

    }

    /**
     * Resets the images to default one.
     *
     */
    public void resetImages()
    {
        // Restores the low-activity image when monitoring is on and the grid's default image
        // otherwise. It needs vSubDisks, filtered_Disks and grid, so it must run before cleanup.
        for(int i=0; i<vSubDisks.size(); i++) {

            VmSubdisk sd = (VmSubdisk)vSubDisks.elementAt(i);

            if(bStatMonitoring)
                vold_data.changeSubdiskIO(sd, VxVmImages.LOW_IO.getImage());
            else
                vold_data.changeSubdiskIO(sd, grid.getDefaultImage());
        }

        for(int i=0; i<filtered_Disks.size(); i++) {

            VmDisk disk = (VmDisk)filtered_Disks.elementAt(i);

            if(bStatMonitoring)
                vold_data.changeDiskIO(disk, VxVmImages.LOW_IO.getImage());
            else
                vold_data.changeDiskIO(disk, grid.getDefaultImage());
        }
    }

    /**
     * Sums read and write ops (or read and write blocks) per object
     *
     */
    private Vector calculateReadWriteVector(PropertySet propset, boolean bOps, boolean bBlocks)
    {
        // bOps selects the ops counters and bBlocks the block counters; if both are true the
        // blocks assignment comes later and wins. Example: read [3, 5] and write [1, 2] give [4,
        // 7].
        Vector vRead = new Vector();
        Vector vWrite = new Vector();
        Vector results = new Vector();
        String strRead = "";
        String strWrite = "";

        if(bOps) {
            strRead = "read_ops";
            strWrite = "write_ops";
        }

        if(bBlocks) {
            strRead = "read_blocks";
            strWrite = "write_blocks";
        }

        Property prop = propset.getProperty(strRead);

        if(prop != null) {
            vRead = (Vector)prop.getValue();
        }

        prop = propset.getProperty(strWrite);

        if(prop != null) {
            vWrite = (Vector)prop.getValue();
        }

        // The result length follows the read vector, so the write vector must be at least as long;
        // a missing or empty read counter gives an empty result.
        if((vRead != null) && (vRead.size() != 0)) {

            for(int i=0; i<vRead.size(); i++) {

                long sum = ((Uint32)vRead.elementAt(i)).longValue() + ((Uint32)vWrite.elementAt(i)).longValue();
                results.addElement(new Uint32(sum));
            }
        }

        return results;
    }


    /**
     *
     */
    public VoldiskView  parent;

    /**
     * Grid that displays the tables; it is refreshed with the model's volume and disk tabs after
     * structural changes.
     */
    VoldiskGrid grid;

    private VmDiskGroup dg;
    /**
     * Model holding the volume, disk and subdisk tables and their images.
     */
    private VoldiskData vold_data;
    /**
     * Image most recently computed in the polling loops.
     */
    private Image imgActivity;

    /**
     * DmItems from the latest subdisk poll, in provider order; they carry the image and the
     * changed flag for each subdisk id.
     */
    private Vector dmSDItems = new Vector();
    /**
     * DmItems from the latest disk poll; each item also keeps the disk's raw delta for scaling its
     * subdisks.
     */
    private Vector dmDiskItems = new Vector();

    /**
     * Tracked subdisks, matched by id and each listened to by this object; the first entry also
     * locates the statistics object.
     */
    Vector vSubDisks = new Vector();

    /**
     * Last parsed system_avg_qdepth value.
     */
    int avg_value = 0;
    /**
     * Disks being shown and polled; either all disks of the group or the filter passed to the
     * constructor.
     */
    Vector filtered_Disks;
    /**
     * Volumes being listened to; only VmVolume entries are expected when cleanup and removeVolume
     * cast them.
     */
    Vector filtered_Volumes = new Vector();

    VxObjID dgid;

    /**
     * Refresh delay in milliseconds; it is static, so each new instance overwrites it.
     */
    public static int IORefreshRate;
    VmMisc     misc;
    Timer timer;
    /**
     * When false, ticks do nothing and resetImages uses the grid's default image.
     */
    boolean bStatMonitoring = false;

    /**
     * Mean clamped disk delta for the selected counter, computed before the disk images are set.
     */
    long nDisksAverage = 0;

    /**
     * Previous subdisk samples for each counter, updated only in real-time mode.
     */
    Vector old_read_time, old_write_blocks, old_read_blocks, old_read_ops, old_ids,
            old_write_times, old_write_ops, old_queue_depth, old_readwrite_ops, old_readwrite_blocks;

    /**
     * Previous disk samples for each counter, kept separately from the subdisk ones.
     */
    Vector old_disk_read_time, old_disk_write_blocks, old_disk_read_blocks, old_disk_read_ops, old_disk_ids,
            old_disk_write_times, old_disk_write_ops, old_disk_queue_depth, old_disk_readwrite_ops,
            old_disk_readwrite_blocks;
    /**
     * Previous sample of the counter last averaged by calculateAverage.
     */
    Vector old_disk_params;

    /**
     * True until the constructor finishes loading; while true, the handlers skip grid refreshes.
     */
    public boolean    initState = true;
}
