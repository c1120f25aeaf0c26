/*
 * Turns IData objects from the data model into typed wrappers for volumes, disks, plexes,
 * subdisks, iSCSI, SharePoint, Enterprise Vault and other storage objects, and answers queries
 * that find such objects by type, property value, parent or child. Most single-object create
 * methods share one scheme. Null input returns null. Where VISISCommon.getWeb() is consulted and
 * is true, a new uncached wrapper is returned. Otherwise the type's static VmObjectDatabase is
 * built on first use; a wrapper already stored under the object's VxObjID is returned, or the
 * object is checked with isA, wrapped, stored and returned, with InvalidTypeException thrown on a
 * mismatch. Most plural create methods filter a Vector by type, call the single counterpart and
 * drop failures, and the query helpers pass them IData fetched from the object's container or, in
 * SAN mode, through a VmOperation. cleanup empties and nulls the caches it lists so that later
 * calls rebuild them.
 */
package vrts.vxvm.util.objects2;

import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import vrts.ob.ci.compat30.dom.DBNode;
import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.SimpleString;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.ci.utils.XError;
import vrts.util.Bug;
import vrts.util.VISISCommon;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.util.VolState;
import vrts.vxvm.util.VxVmLibCommon;
import vrts.vxvm.util.db.VmObjectDatabase;

/**
 * Every method except finalize is static, so the caches below are shared by all code that uses
 * this class and last until cleanup nulls them.
 */
public class VmObjectFactory
{
    /**
     * Each VmObjectDatabase field caches wrappers by VxObjID for one object type. A field stays
     * null until the first non-web create call for that type builds it from the IData in hand,
     * usually together with that type's delete-event name, and cleanup may null it again so a
     * later call rebuilds it.
     */
    private static VmObjectDatabase voldb;
    private static VmObjectDatabase diskdb;
    private static VmObjectDatabase dgdb;
    private static VmObjectDatabase aldb;
    private static VmObjectDatabase plexdb;
    private static VmObjectDatabase sddb;
    private static VmObjectDatabase ctrldb;
    private static VmObjectDatabase encldb;
    private static VmObjectDatabase cddb;
    private static VmObjectDatabase pathdb;
    private static VmObjectDatabase gapdb;
    private static VmObjectDatabase partdb;
    private static VmObjectDatabase miscdb;
    private static VmObjectDatabase nodedb;
    private static VmObjectDatabase mpiodb;
    private static VmObjectDatabase dsmdb;
    private static VmObjectDatabase arraydb;
    private static VmObjectDatabase writerdb;
    private static VmObjectDatabase componentdb;
    private static VmObjectDatabase subcomponentdb;
    private static VmObjectDatabase dbdb;
    private static VmObjectDatabase logdb;
    private static VmObjectDatabase fileVolumesdb;
    private static VmObjectDatabase scheduledtasksdb;
    private static VmObjectDatabase scheduledb;
    private static VmObjectDatabase vssprovdb;
    private static VmObjectDatabase instancedb;
    private static VmObjectDatabase diffareadb;
    
    /**
     * SharePoint caches. spsspdb is shared by createSharePointServicesProvider and
     * createSharePointServicesProviderDB, so whichever of the two runs first supplies the
     * delete-event name that the cache is built with.
     */
    private static VmObjectDatabase spfarmdb;
    private static VmObjectDatabase spconfigdb;
    private static VmObjectDatabase spadminwebappdb;
    private static VmObjectDatabase spadminwebappdbdb;
    private static VmObjectDatabase spwebappdb;
    private static VmObjectDatabase spwebappdbdb;
    private static VmObjectDatabase spsspdb;
    private static VmObjectDatabase spsspdbdb;
    private static VmObjectDatabase spserachdb;
    private static VmObjectDatabase spserachdbdb;
    private static VmObjectDatabase sposerachdb;
    private static VmObjectDatabase sposerachdbdb;
    private static VmObjectDatabase sposerachindexdb;
    private static VmObjectDatabase spserachindexdb;
    
    /**
     * Caches for the iSCSI wrappers and for createTrackAlignment. iscsinodedb and iscsipathdb are
     * kept apart from nodedb and pathdb, which hold VmClusterNode wrappers and Path wrappers for
     * vrts_dmp_path objects.
     */
    private static VmObjectDatabase dddb;
    private static VmObjectDatabase ddsdb;
    private static VmObjectDatabase initiatordb;
    private static VmObjectDatabase initiatoradapterdb;
    private static VmObjectDatabase iscsidb;
    private static VmObjectDatabase isnsdb;
    private static VmObjectDatabase lundb;
    private static VmObjectDatabase iscsinodedb;
    private static VmObjectDatabase portaldb;
    private static VmObjectDatabase portalgroupdb;
    private static VmObjectDatabase iscsisubsystemdb;
    private static VmObjectDatabase targetdb;
    private static VmObjectDatabase targetportaldb;
    private static VmObjectDatabase connectiondb;
    private static VmObjectDatabase sessiondb;
    private static VmObjectDatabase drivedb;
    private static VmObjectDatabase iscsipathdb;
    private static VmObjectDatabase trackalignmentdb;
    
    // Enterprise Vault
    private static VmObjectDatabase evfarm;
    private static VmObjectDatabase evSite;
    private static VmObjectDatabase evVSG;
    private static VmObjectDatabase evVS;
    private static VmObjectDatabase evdb;
    private static VmObjectDatabase evPartition;
    private static VmObjectDatabase evAllPartition;
    private static VmObjectDatabase evIndexLocation;
    
    /**
     * Wraps each element in a plain VmObject with no type test and no cache, so repeated calls
     * give new wrappers for the same data. A null Vector yields an empty list, and each element
     * must be an IData or the cast throws ClassCastException.
     */
    public static Vector createVmObjects(Vector dataObjs) {
        Vector list = new Vector();
        if (dataObjs != null){
            for (int i = 0; i < dataObjs.size(); i++) {
                IData data = (IData)dataObjs.elementAt(i); 
                list.add(new VmObject(data));
            }
        }
        return list;
    }
    
    /**
     * Uncached counterpart of the typed factories: every call builds a new VmObject, so comparing
     * two results for the same object by identity gives false.
     */
    public static VmObject createVmObject(IData data) {
            return new VmObject(data);
    }
    
    /**
     * Skips aldb entirely and builds a new VmAlert on each call; createAlert is the cached path
     * for the same type, and alerts built here never reach that cache.
     */
    public static VmAlert createVmAlert(IData data) throws InvalidTypeException {
          return new VmAlert(data);
    }
    
    
    /* Returns the cached volume, plex or subdisk for the given data object,
       or null if none is cached. */
    public static VmObject findObject(IData data){
        // Lookup only: unlike the create methods this never builds a cache or a wrapper, so it
        // finds only objects that an earlier create call has already stored.
        if (data == null){
            return null;
        }
        // Caches are tried in the order volume, plex, subdisk, and a cache not yet built is
        // skipped rather than created. In web mode the create methods return before building any
        // cache, so this returns null unless a cache was filled earlier outside web mode.
        VxObjID id = data.getId();
        if (voldb != null && voldb.containsKey(id)) {
            return (VmVolume)voldb.get(id);
        }
        else if (plexdb != null && plexdb.containsKey(id)) {

                return (VmPlex)plexdb.get(id);
            
        }
        else if (sddb != null && sddb.containsKey(id)) {

                return (VmSubdisk)sddb.get(id);
            
        }
        
      return null;
    }
    
    /* Factory method to create Volume. If the type does not match
       then an exception is thrown. */
    public static VmVolume createVolume(IData data) throws InvalidTypeException {
        // A null data returns null before web mode is checked, so callers must handle a null
        // result as well as InvalidTypeException.
        if (data == null){
            return null;
        }
        VxObjID id;        
        // Web mode bypasses both the cache and the isA test, so any data object is wrapped as a
        // volume and each call yields a new instance.
        if (VISISCommon.getWeb()){
            return new VmVolume(data);
        }
        else if (voldb == null){
            // Built on the first non-web call and reused by every later one until cleanup nulls
            // it.
            voldb = new VmObjectDatabase(data,"event.vrts.dom.object.vrts_vxvm_base_volume.object.delete");
        }
        id = data.getId();
        // A hit returns the stored wrapper without re-testing the type, so all callers share one
        // VmVolume per id.
        if (voldb.containsKey(id)) {
            return (VmVolume)voldb.get(id);
        }
        else if (data.isA("vrts_vxvm_base_volume")){
            VmVolume vol = new VmVolume(data);
            voldb.put(vol);
            return vol;
        }
        // Reached only for an uncached id whose data is not a vrts_vxvm_base_volume.
        throw new InvalidTypeException();
    }
    
    /**
     * Keeps input order and drops objects that are not vrts_vxvm_base_volume; an
     * InvalidTypeException from createVolume just omits that element. A null element throws
     * NullPointerException at isA, and a null Vector gives an empty list.
     */
    public static Vector createVolumes(Vector dataObjs) {
        Vector list = new Vector();
        if (dataObjs != null){
            for (int i = 0; i < dataObjs.size(); i++) {
                IData data = (IData)dataObjs.elementAt(i); 
                if (data.isA("vrts_vxvm_base_volume")){
                    try {
                        list.add(createVolume(data));
                    }
                    catch (InvalidTypeException e){
                    }
                }
            }
        }
        return list;
    }
    
     /* Factory method to create disk. If the type does not match
       then an exception is thrown. */
    public static VmDisk createDisk(IData data) throws InvalidTypeException {
        if (data == null){
            return null;
        }
        VxObjID id;
        // Web mode returns a new VmDisk without touching diskdb, so the reset step below never
        // runs there.
        if (VISISCommon.getWeb()){
            return new VmDisk(data);
        }
        else if (diskdb == null){
            diskdb = new VmObjectDatabase(data,"event.vrts.dom.object.vrts_vxvm_disk.object.delete");
        }
        
        id = data.getId();
        // Only the disk factory resets a cached wrapper before returning it; cached volumes,
        // groups and other types come back in whatever state earlier callers left them.
        if (diskdb.containsKey(id)) {
            VmDisk disk = (VmDisk)diskdb.get(id);
            disk.reset();
            return disk;
        }
        else if (data.isA("vrts_vxvm_disk")){
            // A newly built disk is stored without a reset; reset runs only on later cache hits
            // for the same id.
            VmDisk disk = new VmDisk(data);
            diskdb.put(disk);
            return disk;
        }
        throw new InvalidTypeException();
    }

        /**
         * Filter-and-wrap loop keyed on vrts_vxvm_disk. Because createDisk resets cached disks,
         * every call here resets each disk already in diskdb that appears in dataObjs.
         */
        public static Vector createDisks(Vector dataObjs) {
            Vector list = new Vector();
        if (dataObjs != null){
            for (int i = 0; i < dataObjs.size(); i++) {
                IData data = (IData)dataObjs.elementAt(i);              
                if (data.isA("vrts_vxvm_disk")){
                    try {
                        list.add(createDisk(data));
                    }
                    catch (InvalidTypeException e){
                    }
                }
            }
        }
        return list;
        }    
        
        /* Factory method to create cdrom. If the type does not match then an exception 
       is thrown. */
    public static VmCdrom createCdrom(IData data) throws InvalidTypeException {
        if (data == null){
            return null;
        }
        VxObjID id;
        // The cd-rom factory follows the volume scheme: web mode builds uncached wrappers,
        // otherwise cddb is created on first use with the cd-rom delete event.
        if (VISISCommon.getWeb()){
            return new VmCdrom(data);
        }
        else if (cddb == null){
            cddb = new VmObjectDatabase(data,"event.vrts.dom.object.vrts_vxvm_cdrom.object.delete");
        }        
        id = data.getId();
        if (cddb.containsKey(id)) {
            return (VmCdrom)cddb.get(id);
        }
        else if (data.isA("vrts_vxvm_cdrom")){
            VmCdrom cd = new VmCdrom(data);
            cddb.put(cd);
            return cd;
        }
        throw new InvalidTypeException();
    }       
               
    /* Factory method for disk group. A type exception will be thrown if the type
       does not match */ 
    public static VmDiskGroup createDiskGroup(IData data) throws InvalidTypeException{
        if (data == null){
            return null;
        }
        VxObjID id;
        // Web mode returns a new VmDiskGroup with no type check; otherwise dgdb supplies one
        // shared wrapper per disk group id.
        if (VISISCommon.getWeb()){
            return new VmDiskGroup(data);
        }
        else if (dgdb == null){
            dgdb = new VmObjectDatabase(data,"event.vrts.dom.object.vrts_vxvm_diskgroup.object.delete");
        }
        id = data.getId();
        if (dgdb.containsKey(id)) {
            return (VmDiskGroup)dgdb.get(id);
        }
        else if (data.isA("vrts_vxvm_diskgroup")){
            VmDiskGroup dg = new VmDiskGroup(data);
            dgdb.put(dg);
            return dg;
        }
        throw new InvalidTypeException();
    }
    
    /* Factory method for alert. An exception will be thrown is the type 
       does not match. */
    public static VmAlert createAlert(IData data) throws InvalidTypeException{
        if (data == null){
            return null;
        }
        else if (VISISCommon.getWeb()){
            return new VmAlert(data);
        }
        else if (aldb == null){
            aldb = new VmObjectDatabase(data,"event.vrts.dom.object.vrts_vxvm_alert.object.delete");
        }
        VxObjID id = data.getId();
        // aldb is filled only here; createVmAlert never reads or writes it.
        if (aldb.containsKey(id)) {
            return (VmAlert)aldb.get(id);
        }
        else if (data.isA("vrts_vxvm_alert")){
            VmAlert alert = new VmAlert(data);
            aldb.put(alert);
            return alert;
        }
        throw new InvalidTypeException();
    }   
    
    /* Factory method to create disk groups from disk group data. */
    public static Vector createDiskGroups(Vector dataObjs) {
        Vector list = new Vector();
        if (dataObjs != null){
            for (int i = 0; i < dataObjs.size(); i++) {
                IData data = (IData)dataObjs.elementAt(i);              
                // Groups for which VxVmLibCommon.isWinNTObject returns true are dropped here even
                // though createDiskGroup would accept them; this filter therefore also shapes
                // getDiskGroups, getImportedDiskGroups, getDeportedDiskGroups and the name-based
                // createDiskGroups.
                if (data.isA("vrts_vxvm_diskgroup") && !VxVmLibCommon.isWinNTObject(data)){
                    try {
                        list.add(createDiskGroup(data));
                    }
                    catch (InvalidTypeException e){
                    }
                }
            }
        }
        return list;
    }
    
    /* Factory method for controller. An exception will be thrown if the type does
       not match. */
    public static Controller createController(IData data) throws InvalidTypeException{
        if (data == null){
            return null;
        }        
        // Controllers use ctrldb, built with the vrts_dmp_controller delete event; web mode skips
        // the cache.
        if (VISISCommon.getWeb()){
            return new Controller(data);
        }
        else if (ctrldb== null){
            ctrldb= new VmObjectDatabase(data,"event.vrts.dom.object.vrts_dmp_controller.object.delete"); 
        }
        VxObjID id = data.getId();
        if (ctrldb.containsKey(id)) {
            return (Controller)ctrldb.get(id);
        }
        else if (data.isA("vrts_dmp_controller")){
            Controller ctrl = new Controller(data);
            ctrldb.put(ctrl);
            return ctrl;
        }
        throw new InvalidTypeException();
    }
    
    /* Factory method to create controller. */
    public static Vector createControllers(Vector dataObjs) {
        // Keeps only vrts_dmp_controller objects, in input order; a failure for one element drops
        // only that element.
        Vector list = new Vector();
            if (dataObjs != null){
            for (int i = 0; i < dataObjs.size(); i++) {
                IData data = (IData)dataObjs.elementAt(i); 
                if (data.isA("vrts_dmp_controller")){
                    try {
                        list.add(createController(data));
                    }
                    catch (InvalidTypeException e){
                    }
                }
            }
        }
        return list;
    } 
    
    /* Factory method for cluster node. An exception will be thrown if the type does
       not match. */
    public static VmClusterNode createClusterNode(IData data) throws InvalidTypeException{
        if (data == null){
            return null;
        }        
        // Cluster nodes live in nodedb, which is separate from iscsinodedb used by createNode.
        if (VISISCommon.getWeb()){
            return new VmClusterNode(data);
        }
        else if (nodedb == null){
            nodedb= new VmObjectDatabase(data,"event.vrts.dom.object.vrts_vxvm_cluster_node.object.delete"); 
        }
        VxObjID id = data.getId();
        if (nodedb.containsKey(id)) {
            return (VmClusterNode)nodedb.get(id);
        }
        else if (data.isA("vrts_vxvm_cluster_node")){
            VmClusterNode node = new VmClusterNode(data);
            nodedb.put(node);
            return node;
        }
        throw new InvalidTypeException();
    }
    
    /* Factory method to create cluster node. */
    public static Vector createClusterNodes(Vector dataObjs) {
        // Keeps only vrts_vxvm_cluster_node objects, in input order.
        Vector list = new Vector();
            if (dataObjs != null){
            for (int i = 0; i < dataObjs.size(); i++) {
                IData data = (IData)dataObjs.elementAt(i); 
                if (data.isA("vrts_vxvm_cluster_node")){
                    try {
                        list.add(createClusterNode(data));
                    }
                    catch (InvalidTypeException e){
                    }
                }
            }
        }
        return list;
    }
    
    /* Factory method for enclosure. An exception will be thrown if the type does
       not match. */
    public static Enclosure createEnclosure(IData data) throws InvalidTypeException{
        if (data == null){
            return null;
        }
        
        // Enclosures are cached in encldb under the vrts_ddl_enclosure delete event; web mode
        // returns a fresh wrapper instead.
        if (VISISCommon.getWeb()){
            return new Enclosure(data);
        }
        else if (encldb == null){
            encldb= new VmObjectDatabase(data,"event.vrts.dom.object.vrts_ddl_enclosure.object.delete"); 
        }
        VxObjID id = data.getId();
        if (encldb.containsKey(id)) {
            return (Enclosure)encldb.get(id);
        }
        else if (data.isA("vrts_ddl_enclosure")){
            Enclosure enccl = new Enclosure(data);
            encldb.put(enccl);
            return enccl;
        }
        throw new InvalidTypeException();
    }
    
    /* Factory method to create enclosure. */
    public static Vector createEnclosures(Vector dataObjs) {
        // Used by getEnclosures; objects that are not enclosures are dropped silently.
        Vector list = new Vector();
            if (dataObjs != null){
            for (int i = 0; i < dataObjs.size(); i++) {
                IData data = (IData)dataObjs.elementAt(i); 
                if (data.isA("vrts_ddl_enclosure")){
                    try {
                        list.add(createEnclosure(data));
                    }
                    catch (InvalidTypeException e){
                    }
                }
            }
        }
        return list;
    }
    
    /* Factory method to create MPIO DSMs. */
     public static MpioDSM createMpioDSM(IData data) throws InvalidTypeException {
        if (data == null){
            return null;
        }
        VxObjID id;
        if (VISISCommon.getWeb()){
            return new MpioDSM(data);
        }
        else if (dsmdb == null){
            // dsmdb, like arraydb, mpiodb, pathdb and partdb, is built with the single-argument
            // VmObjectDatabase constructor, so no delete-event name is supplied for it.
            dsmdb = new VmObjectDatabase(data);
        }
        
        id = data.getId();
        if (dsmdb.containsKey(id)){
            return (MpioDSM)dsmdb.get(id);
        }
        else if (data.isA("vrts_mpio_prov_dsm")){
            MpioDSM dsm = new MpioDSM(data);
            dsmdb.put(dsm);
            return dsm;
        }
        throw new InvalidTypeException();
    }

        /**
         * Keeps vrts_mpio_prov_dsm objects in input order; an exception from createMpioDSM drops
         * that element.
         */
        public static Vector createMpioDSMs(Vector dataObjs) {
            Vector list = new Vector();
        if (dataObjs != null){
            for (int i = 0; i < dataObjs.size(); i++) {
                IData data = (IData)dataObjs.elementAt(i);              
                if (data.isA("vrts_mpio_prov_dsm")){
                    try {
                        list.add(createMpioDSM(data));
                    }
                    catch (InvalidTypeException e){
                    }
                }
            }
        }
        return list;
        }
        
        /* Factory method to create MPIO Array. */
     public static MpioArray createMpioArray(IData data) throws InvalidTypeException {
        if (data == null){
            return null;
        }
        VxObjID id;
        if (VISISCommon.getWeb()){
            return new MpioArray(data);
        }
        else if (arraydb == null){
            // Built without a delete-event name, as with dsmdb.
            arraydb = new VmObjectDatabase(data);
        }
        
        id = data.getId();
        if (arraydb.containsKey(id)){
            return (MpioArray)arraydb.get(id);
        }
        else if (data.isA("vrts_mpio_prov_array")){
            MpioArray array = new MpioArray(data);
            arraydb.put(array);
            return array;
        }
        throw new InvalidTypeException();
    }

        /**
         * Keeps vrts_mpio_prov_array objects in input order.
         */
        public static Vector createMpioArrays(Vector dataObjs) {
            Vector list = new Vector();
        if (dataObjs != null){
            for (int i = 0; i < dataObjs.size(); i++) {
                IData data = (IData)dataObjs.elementAt(i);              
                if (data.isA("vrts_mpio_prov_array")){
                    try {
                        list.add(createMpioArray(data));
                    }
                    catch (InvalidTypeException e){
                    }
                }
            }
        }
        return list;
        }
        
        /* Factory method to create mpio path. */
     public static MpioPath createMpioPath(IData data) throws InvalidTypeException {
        if (data == null){
            return null;
        }
        VxObjID id;
        if (VISISCommon.getWeb()){
            return new MpioPath(data);
        }
        else if (mpiodb == null){
            // MPIO paths share neither cache nor wrapper type with the vrts_dmp_path objects
            // handled by createPath.
            mpiodb = new VmObjectDatabase(data);
        }
        
        id = data.getId();
        if (mpiodb.containsKey(id)){
            return (MpioPath)mpiodb.get(id);
        }
        else if (data.isA("vrts_mpio_prov_path")){
            MpioPath path = new MpioPath(data);
            mpiodb.put(path);
            return path;
        }
        throw new InvalidTypeException();
    }

        /**
         * Keeps vrts_mpio_prov_path objects in input order.
         */
        public static Vector createMpioPaths(Vector dataObjs) {
            Vector list = new Vector();
        if (dataObjs != null){
            for (int i = 0; i < dataObjs.size(); i++) {
                IData data = (IData)dataObjs.elementAt(i);              
                if (data.isA("vrts_mpio_prov_path")){
                    try {
                        list.add(createMpioPath(data));
                    }
                    catch (InvalidTypeException e){
                    }
                }
            }
        }
        return list;
        }

    /* Factory method for path. An exception will be thrown if the type does
       not match. */
    public static Path createPath(IData data) throws InvalidTypeException{
        if (data == null){
            return null;
        }        
        if (VISISCommon.getWeb()){
            return new Path(data);
        }
        else if (pathdb == null){
            // pathdb also uses the single-argument constructor, so no delete-event name is given.
            pathdb= new VmObjectDatabase(data); 
        }
        VxObjID id = data.getId();
        if (pathdb.containsKey(id)) {
            return (Path)pathdb.get(id);
        }
        else if (data.isA("vrts_dmp_path")){
            Path path = new Path(data);
            pathdb.put(path);
            return path;
        }
        throw new InvalidTypeException();
    }
    
    /* Factory method to create path. */
    public static Vector createPaths(Vector dataObjs) {
        // Keeps vrts_dmp_path objects only; MPIO paths go through createMpioPaths instead.
        Vector list = new Vector();
        if (dataObjs != null){
            for (int i = 0; i < dataObjs.size(); i++) {
                IData data = (IData)dataObjs.elementAt(i); 
                if (data.isA("vrts_dmp_path")){
                    try {
                        list.add(createPath(data));
                    }
                    catch (InvalidTypeException e){
                    }
                }
            }
        }
        return list;
    }
    
    /* Method to create either subdisks or gaps depending upon the
       type of the data object. */
    public static VmRegion createRegion(IData data) throws InvalidTypeException {
        // No null guard: a null data throws NullPointerException at isA. The subdisk test runs
        // first, so an object that is both subdisk and gap becomes a VmSubdisk. Partitions are
        // rejected here with InvalidTypeException, although createRegions accepts them.
        if (data.isA("vrts_vxvm_subdisk")){
            return createSubdisk(data);
        }
        else if (data.isA("vrts_vxvm_gap")){
            return createGap(data);
        }
        else{
            throw new InvalidTypeException();
        }
    }
    
    /* Factory method to create regions (subdisks, gaps and partitions). */
    public static Vector createRegions(Vector dataObjs) {

        // Each element goes to the first factory whose type matches, in the order subdisk, gap,
        // partition; other objects, including vrts_vxvm_containervolume ones, are skipped, so the
        // result may be shorter than the input.
        Vector list = new Vector();
        if (dataObjs != null){
            for (int i = 0; i < dataObjs.size(); i++) {
                IData data = (IData)dataObjs.elementAt(i);              
                if (data.isA("vrts_vxvm_subdisk")){
                    try {
                        list.add(createSubdisk(data));
                        
                    }
                    catch (InvalidTypeException e){
                    }
                }
                else if (data.isA("vrts_vxvm_gap")){
                    try {
                        list.add(createGap(data));
                    }
                    catch (InvalidTypeException e){
                    }
                }
                else if (data.isA("vrts_vxvm_partition")){
                    try {
                        list.add(createPartition(data));
                    }
                    catch (InvalidTypeException e){
                    }
                }
                
            }
        }
        return list;
    }  
    
    /* Factory method for plex. An exception will be thrown if the type does
       not match. */
    public static VmPlex createPlex(IData data) throws InvalidTypeException{
        if (data == null){
            return null;
        }        
        // Plexes are cached in plexdb, which findObject also searches.
        if (VISISCommon.getWeb()){
            return new VmPlex(data);
        }
        else if (plexdb == null){
            plexdb= new VmObjectDatabase(data,"event.vrts.dom.object.vrts_vxvm_plex.object.delete"); 
        }
        VxObjID id = data.getId();
        if (plexdb.containsKey(id)) {
            return (VmPlex)plexdb.get(id);
        }
        else if (data.isA("vrts_vxvm_plex")){
            VmPlex pl = new VmPlex(data);
            plexdb.put(pl);
            return pl;
        }
        throw new InvalidTypeException();
    }
    
    /* Factory method to create plex. */
    public static Vector createPlexes(Vector dataObjs) {
        // Keeps vrts_vxvm_plex objects; every plex query below ends here.
        Vector list = new Vector();
           if (dataObjs != null){
            for (int i = 0; i < dataObjs.size(); i++) {
                IData data = (IData)dataObjs.elementAt(i); 
                if (data.isA("vrts_vxvm_plex")){
                    try {
                        list.add(createPlex(data));
                    }
                    catch (InvalidTypeException e){
                    }
                }
            }
        }
        return list;
    }
    
    public static VmProgress createTask(IData data) throws InvalidTypeException{
        // task stays null, so a null data returns null. Tasks are never cached, and each call
        // builds a new VmProgress.
        VmProgress task = null;
        if (data != null){
            // A non-null object that is not a VRTS_Task throws InvalidTypeException.
            if (data.isA("VRTS_Task")){
                return new VmProgress(data);
            }
            else{
                throw new InvalidTypeException();
            }
        }
        return task;
    }
    

    public static Vector createTasks(Vector dataObjs) {
        Vector list = new Vector();
        // Unlike the other list builders, a null Vector is handled by an early return; the result
        // is still an empty list.
        if (dataObjs == null){
            return list;
        }
        for (int i = 0; i < dataObjs.size(); i++){
            IData data = (IData)dataObjs.elementAt(i);          
            if (data.isA("VRTS_Task")){
                try {
                    list.add(createTask(data));
                }
                catch (InvalidTypeException e){
                }
            }
        }
        return list;
    }
    
           
    /* Factory method for subdisk. An exception will be thrown if the type does
       not match. */
    public static VmSubdisk createSubdisk(IData data) throws InvalidTypeException{
        if (data == null){
            return null;
        }        
        // Subdisks are cached in sddb, which findObject also reads.
        if (VISISCommon.getWeb()){
            return new VmSubdisk(data);
        }
        else if (sddb == null){
            sddb= new VmObjectDatabase(data,"event.vrts.dom.object.vrts_vxvm_subdisk.object.delete"); 
        }
        VxObjID id = data.getId();
        if (sddb.containsKey(id)) {
            return (VmSubdisk)sddb.get(id);
        }
        else if (data.isA("vrts_vxvm_subdisk")){
            VmSubdisk sd = new VmSubdisk(data);
            sddb.put(sd);
            return sd;
        }
        throw new InvalidTypeException();
    }
    
    /* Factory method to create subdisks. */
    public static Vector createSubdisks(Vector dataObjs) {
        // Keeps vrts_vxvm_subdisk objects; backs getSubdisks, getSubdisksOnPlex and
        // getSubdisksOnDisk.
        Vector list = new Vector();
            if (dataObjs != null){
            for (int i = 0; i < dataObjs.size(); i++) {
                IData data = (IData)dataObjs.elementAt(i);              
                if (data.isA("vrts_vxvm_subdisk")){
                    try {
                        list.add(createSubdisk(data));
                    }
                    catch (InvalidTypeException e){
                    }
                }
            }
        }
        return list;
    }    
    
    /* Factory method for gap. An exception will be thrown if the type does
       not match. */
    public static VmGap createGap(IData data) throws InvalidTypeException{
        if (data == null){
            return null;
        }        
        // Gaps are cached in gapdb under the vrts_vxvm_gap delete event.
        if (VISISCommon.getWeb()){
            return new VmGap(data);
        }
       else if (gapdb == null){
            gapdb= new VmObjectDatabase(data,"event.vrts.dom.object.vrts_vxvm_gap.object.delete"); 
        }
        VxObjID id = data.getId();
        if (gapdb.containsKey(id)) {
            return (VmGap)gapdb.get(id);
        }
        else if (data.isA("vrts_vxvm_gap")){
            VmGap gp = new VmGap(data);
            gapdb.put(gp);
            return gp;
        }
        throw new InvalidTypeException();
    }
    
    /* Factory method to create gaps. */
    public static Vector createGaps(Vector dataObjs) {
        // Keeps vrts_vxvm_gap objects in input order.
        Vector list = new Vector();
           if (dataObjs != null){
            for (int i = 0; i < dataObjs.size(); i++) {
                IData data = (IData)dataObjs.elementAt(i);              
                if (data.isA("vrts_vxvm_gap")){
                    try {
                        list.add(createGap(data));
                    }
                    catch (InvalidTypeException e){
                    }
                }
            }
        }
        return list;
    }    
    
    /* Factory method for partition or extended partition. An exception will be
       thrown if the type does not match. */
    public static VmWinPartition createPartition(IData data) throws InvalidTypeException{
        if (data == null){
            return null;
        }
        else if (VISISCommon.getWeb()){
            return new VmWinPartition(data);
        }
       else if (partdb == null){
            // partdb is built without a delete-event name.
            partdb= new VmObjectDatabase(data); 
        }
        VxObjID id = data.getId();
        if (partdb.containsKey(id)) {
            return (VmWinPartition)partdb.get(id);
        }
        else if (data.isA("vrts_vxvm_partition") || data.isA("vrts_vxvm_containervolume")){
            VmWinPartition part = new VmWinPartition(data);
            partdb.put(part);
            return part;
        }
        throw new InvalidTypeException();        
    }
    
    /* Factory method to create partitions. */
    public static Vector createPartitions(Vector dataObjs) {
        // Keeps only vrts_vxvm_partition objects; container volumes are left to
        // createExtPartitions even though createPartition accepts both kinds.
        Vector list = new Vector();
           if (dataObjs != null){
            for (int i = 0; i < dataObjs.size(); i++) {
                IData data = (IData)dataObjs.elementAt(i);              
                if (data.isA("vrts_vxvm_partition")){
                    try {
                        list.add(createPartition(data));
                    }
                    catch (InvalidTypeException e){
                    }
                }
            }
        }
        return list;
    }
    
    /**
     * Counterpart of createPartitions for vrts_vxvm_containervolume objects, still built through
     * createPartition and stored in partdb.
     */
    public static Vector createExtPartitions(Vector dataObjs) {
        Vector list = new Vector();
           if (dataObjs != null){
            for (int i = 0; i < dataObjs.size(); i++) {
                IData data = (IData)dataObjs.elementAt(i);              
                if (data.isA("vrts_vxvm_containervolume")){
                    try {
                        list.add(createPartition(data));
                    }
                    catch (InvalidTypeException e){
                    }
                }
            }
        }
        return list;
    }
    
    /* Retrieve subdisks from a list of names. */
    public static Vector createSubdisks(IData parent,String names){
        // Splits names on spaces only, so tabs or commas stay inside a token; a null names throws
        // NullPointerException from StringTokenizer.
        StringTokenizer st = new StringTokenizer(names, " ");
        Vector nameList = new Vector();
        while(st.hasMoreTokens()) {
            String name = st.nextToken();
            nameList.addElement(name);
        } 
        // Candidates are every subdisk in parent's container, not only its children, and the
        // result follows their order rather than the order of names. Example: names "sd1 SD2"
        // against subdisks [sd2, sd3, sd1] gives [sd2, sd1], since matching ignores case.
        Vector subdisks = getSubdisks(parent);
        Vector list = new Vector();
        boolean addedFlag;
        for (int i = 0; i < subdisks.size(); i++){
            VmSubdisk subdisk = (VmSubdisk)subdisks.elementAt(i);
            addedFlag = false;
            // addedFlag ends the inner scan at the first matching name, so a name listed twice
            // still adds its subdisk once.
            for (int j = 0; j < nameList.size() && addedFlag != true; j++){       
                if (((String)nameList.elementAt(j)).equalsIgnoreCase(subdisk.getName())){
                    list.add(subdisk);   
                    addedFlag = true;
                }
            }
        }
        return list;
    }
    
    /* Retrieve disks from a list of names. */
    public static Vector createDisks(IData parent,String names){
        // Same tokenising as createSubdisks(IData,String): space-separated names, each matched
        // ignoring case.
        StringTokenizer st = new StringTokenizer(names, " ");
        Vector nameList = new Vector();
        while(st.hasMoreTokens()) {
            String name = st.nextToken();
            nameList.addElement(name);
        } 
        // Candidates are all disks in parent's container; getDisks passes them through createDisk,
        // so each cached disk is reset on every call.
        Vector disks = getDisks(parent);
        Vector list = new Vector();
        boolean addedFlag;
        for (int i = 0; i < disks.size(); i++){
            VmDisk disk = (VmDisk)disks.elementAt(i);
            addedFlag = false;
            // The first matching name adds the disk and stops the scan; names that match no disk
            // are ignored without error.
            for (int j = 0; j < nameList.size() && addedFlag != true; j++){       
                if (((String)nameList.elementAt(j)).equalsIgnoreCase(disk.getName())){
                    list.add(disk);   
                    addedFlag = true;
                }
            }
        }
        return list;
    }
    
    /* Retrieve disk groups from a list of names. */
    public static Vector createDiskGroups(IData parent,String names){
        // Names that match no disk group are ignored, and an empty or blank names string yields an
        // empty list.
        StringTokenizer st = new StringTokenizer(names, " ");
        Vector nameList = new Vector();
        while(st.hasMoreTokens()) {
            String name = st.nextToken();
            nameList.addElement(name);
        } 
        // getDiskGroups drops groups for which isWinNTObject is true, so those never match a name
        // here.
        Vector dgs = getDiskGroups(parent);
        Vector list = new Vector();
        boolean addedFlag;
        for (int i = 0; i < dgs.size(); i++){
            VmDiskGroup dg = (VmDiskGroup)dgs.elementAt(i);
            addedFlag = false;
            for (int j = 0; j < nameList.size() && addedFlag != true; j++){       
                if (((String)nameList.elementAt(j)).equalsIgnoreCase(dg.getName())){
                    list.add(dg);   
                    addedFlag = true;
                }
            }
        }
        return list;
        
    }
    
    /* Retrieve plexes from a list of names. */
    public static Vector createPlexes(IData parent,String names){
        // Plex names are matched with equalsIgnoreCase against getName of each plex in the
        // container.
        StringTokenizer st = new StringTokenizer(names, " ");
        Vector nameList = new Vector();
        while(st.hasMoreTokens()) {
            String name = st.nextToken();
            nameList.addElement(name);
        } 
        // Result order follows the container's plex order, and each plex appears at most once.
        Vector plexes = getPlexes(parent);
        Vector list = new Vector();
        boolean addedFlag;
        for (int i = 0; i < plexes.size(); i++){
            VmPlex plex = (VmPlex)plexes.elementAt(i);
            addedFlag = false;
            for (int j = 0; j < nameList.size() && addedFlag != true; j++){       
                if (((String)nameList.elementAt(j)).equalsIgnoreCase(plex.getName())){
                    list.add(plex);   
                    addedFlag = true;
                }
            }
        }
        return list;
    }

    /* Retrieve volumes from a list of names. */
    public static Vector createVolumes(IData parent,String names){
        // Case-insensitive name lookup over the volumes in parent's container.
        StringTokenizer st = new StringTokenizer(names, " ");
        Vector nameList = new Vector();
        while(st.hasMoreTokens()) {
            String name = st.nextToken();
            nameList.addElement(name);
        } 
        // getVolumes yields only objects that are both vrts_vxvm_volume and vrts_vxvm_base_volume,
        // so no other object can match a name.
        Vector vols = getVolumes(parent);
        Vector list = new Vector();
        boolean addedFlag;
        for (int i = 0; i < vols.size(); i++){
            VmVolume vol = (VmVolume)vols.elementAt(i);
            addedFlag = false;
            for (int j = 0; j < nameList.size() && addedFlag != true; j++){       
                if (((String)nameList.elementAt(j)).equalsIgnoreCase(vol.getName())){
                    list.add(vol);   
                    addedFlag = true;
                }
            }
        }
        return list;        
    }

    /* Retrieve all free disks. All free disks are those that have state 6. */
    public static Vector getFreeDisks(IData parent){
        // The state goes in as the string "6" because getObjects compares each vxvmstate
        // property's toString with equals.
        return createDisks(getObjects(parent,"vrts_vxvm_disk","vxvmstate",Integer.toString(6)));
    }
    
    /* Retrieve all disks that are uninitialized. */
    public static Vector getUninitializedDisks(IData parent){
        // Disks whose vxvmstate prints as 3 come first, then those printing as 2; the two lists
        // are concatenated, not sorted or de-duplicated.
        Vector list = getObjects(parent,"vrts_vxvm_disk","vxvmstate",Integer.toString(3));
        list.addAll(getObjects(parent,"vrts_vxvm_disk","vxvmstate",Integer.toString(2)));
        return createDisks(list);
    }
    
    /* Retrieve all disks that are inactive. */
    public static Vector getInactiveDisks(IData parent){
        // Selects disks whose vxvmstate property prints as "9".
        return createDisks(getObjects(parent,"vrts_vxvm_disk","vxvmstate",Integer.toString(9)));
    }
    
    /* Retrieve all disks in a disk group that are imported into a specific host. */
    public static Vector getImportedDisks(VmDiskGroupAbs dg){
        Vector list = new Vector();
        // Scans only the group's direct disk children and tests each wrapper's numeric
        // getVxvmstate, not a property string.
        Vector disks = getChildren(dg.getIData(),"vrts_vxvm_disk");
        if (disks != null && disks.size() > 0){
            IData data;
            VmDisk disk;
            for (int i = 0; i < disks.size(); i++){
                data = (IData)disks.elementAt(i);
                    try {
                        disk = createDisk(data);
                        // Only disks reporting state 4 are kept; a disk whose wrapper fails to
                        // build is skipped.
                        if (disk.getVxvmstate() == 4){
                                list.add(disk);
                        }
                    }
                    catch (InvalidTypeException e){
                    }
            }
        }
        return list;
    }
    
    /**
     * Every disk in parent's container; parent only selects the container.
     */
    public static Vector getDisks(IData parent){
        return createDisks(getObjects(parent,"vrts_vxvm_disk"));
    }  
    
    /**
     * All enclosures in parent's container.
     */
    public static Vector getEnclosures(IData parent){
        return createEnclosures(getObjects(parent,"vrts_ddl_enclosure"));
    }
    
    /**
     * Queries vrts_vxvm_volume, then createVolumes keeps only objects that are also
     * vrts_vxvm_base_volume.
     */
    public static Vector getVolumes(IData parent){
        return createVolumes(getObjects(parent,"vrts_vxvm_volume"));
    }
    
    /**
     * All disk groups in the container, less those that isWinNTObject flags.
     */
    public static Vector getDiskGroups(IData parent){
        return createDiskGroups(getObjects(parent,"vrts_vxvm_diskgroup"));
    }
    /**
     * The imported property must print exactly as "true"; "True" or a missing property does not
     * match.
     */
    public static Vector getImportedDiskGroups(IData parent){
        return createDiskGroups(getObjects(parent,"vrts_vxvm_diskgroup","imported","true"));
    }
    
    /**
     * Matches imported printed as "false"; a group lacking the property appears in neither this
     * list nor getImportedDiskGroups.
     */
    public static Vector getDeportedDiskGroups(IData parent){
        return createDiskGroups(getObjects(parent,"vrts_vxvm_diskgroup","imported","false"));
    }    
    
    public static Vector getVolumes(IData parent,String dgName){
        // Picks the first disk group whose Name equals dgName exactly; with no match, elementAt(0)
        // throws ArrayIndexOutOfBoundsException. The volumes are that group's direct children.
        return createVolumes(getChildren((IData)getObjects(parent,"vrts_vxvm_diskgroup","Name",dgName).elementAt(0),"vrts_vxvm_volume"));
    }  
    
    public static Vector getVolumes(VmDiskGroup dg){
        // Volumes directly under the given group, with no name lookup.
        return createVolumes(getChildren(dg.getIData(),"vrts_vxvm_volume"));
    }
    
    public static Vector getStartedVolumes(IData parent){
        // VolState.started is turned into its decimal string for the property comparison.
        return createVolumes(getObjects(parent,"vrts_vxvm_volume","vxvmstate",Integer.toString(VolState.started)));
    } 
    
    public static VmVolume getVolumeWithVolumeName(IData parent, String volName){
        // Matches the volumename property, not Name; with several matches the first in container
        // order wins, and none gives null.
        Vector vlist = createVolumes(getObjects(parent,"vrts_vxvm_volume","volumename",volName));  
        if (vlist != null && vlist.size() > 0){
            return (VmVolume)vlist.elementAt(0);
        }
        else{
            return null;
        }
    }   
    
    public static Vector getStartedVolumes(IData parent,String dgName){
        // Same group lookup as getVolumes(IData,String), so an unknown dgName throws
        // ArrayIndexOutOfBoundsException; the group's volume children are then filtered on
        // vxvmstate.
        return createVolumes(getChildren((IData)getObjects(parent,"vrts_vxvm_diskgroup","Name",dgName).elementAt(0),"vrts_vxvm_volume","vxvmstate",Integer.toString(VolState.started)));
    }  
    
    public static Vector getStoppedVolumes(IData parent){
        // Container-wide volumes whose vxvmstate prints as VolState.stopped.
        return createVolumes(getObjects(parent,"vrts_vxvm_volume","vxvmstate",Integer.toString(VolState.stopped))); 
    }
    
    public static Vector getStoppedVolumes(IData parent,String dgName){
        // Group-scoped form of getStoppedVolumes with the same first-match group lookup and the
        // same exception for an unknown name.
        return createVolumes(getChildren((IData)getObjects(parent,"vrts_vxvm_diskgroup","Name",dgName).elementAt(0),"vrts_vxvm_volume","vxvmstate",Integer.toString(VolState.stopped)));
    }  
    
    public static Vector getDynamicVolumes(IData parent){
        // Keeps volumes whose "LDM VOLUME TYPE" property prints exactly as "10".
        return createVolumes(getObjects(parent,"vrts_vxvm_volume","LDM VOLUME TYPE","10"));
    }    
    
    public static Vector getSubdisks(IData parent){
        // Every subdisk in the container, regardless of its plex or disk.
        return createSubdisks(getObjects(parent,"vrts_vxvm_subdisk"));
    }
    
    public static Vector getGaps(IData parent){
        // Every gap in the container.
        return createGaps(getObjects(parent,"vrts_vxvm_gap"));
    }
    
    public static Vector getSubdisksOnPlex(IData parent){
        // Direct subdisk children of parent; the query matches getSubdisksOnDisk, so the result
        // depends only on the object passed.
        return createSubdisks(getChildren(parent,"vrts_vxvm_subdisk")); 
    }
    
    public static Vector getSubdisksOnDisk(IData parent){
        // Identical query to getSubdisksOnPlex.
        return createSubdisks(getChildren(parent,"vrts_vxvm_subdisk"));        
    }
    
    public static Vector getGapsOnDisk(IData parent){
        // Direct gap children of the disk.
        return createGaps(getChildren(parent,"vrts_vxvm_gap"));
    }
    
    public static Vector getPartitionsOnDisk(IData parent){        
        // Direct partition children; container volumes are not included.
        return createPartitions(getChildren(parent,"vrts_vxvm_partition"));
    }
    
    public static Vector getExtPartitionsOnDisk(IData parent){
        // Direct vrts_vxvm_containervolume children, wrapped as VmWinPartition.
        return createExtPartitions(getChildren(parent,"vrts_vxvm_containervolume"));
    }
    
    public static Vector getRegionsOnDisk(IData parent){
        Vector regions = new Vector();
        // Children are requested under the general vrts_vxvm_region type and sorted by concrete
        // type below; an object of none of the listed types is ignored.
        Vector data = getChildren(parent,"vrts_vxvm_region");
        
        // No children, or a failed query, returns the empty list.
        if (data == null || data.size() == 0){
            return regions;
        }
        else{
            // The try wraps the whole loop, so the first InvalidTypeException is logged and stops
            // the scan; regions collected before it are still returned.
            try{
                VmWinPartition part;
                IData idata;
                Vector xdata;
                for (int i = 0; i  < data.size(); i++){
                    idata = (IData)data.elementAt(i);
                    
                    if (idata.isA("vrts_vxvm_subdisk")){
                        regions.add(createSubdisk(idata));
                    }
                    else if (idata.isA("vrts_vxvm_gap")){
                        regions.add(createGap(idata));
                    }
                    else if (idata.isA("vrts_vxvm_partition")){
                        regions.add(createPartition(idata));
                    }
                    else if (idata.isA("vrts_vxvm_containervolume")){
                        // A container volume contributes its own partition children first.
                        xdata = getChildren(idata,"vrts_vxvm_partition");
                        if (xdata != null && xdata.size() > 0){
                            for (int j = 0; j < xdata.size(); j++){
                                regions.add(createPartition((IData)xdata.elementAt(j)));
                            }
                        }
                        // The container itself is added after its partitions and only when its
                        // size is above zero. Example: a container of size 0 holding p1 and p2
                        // adds [p1, p2]; one of size 100 adds [p1, p2, container].
                        part = createPartition(idata);
                        if (part.getSize() > 0){
                            regions.add(part);
                        }
                    }
                }
            }
            catch (InvalidTypeException e){
                Bug.log(e);
            }
            return regions;
        }
    }
    
    // Method to determine if the specified region belongs to the specified disk
    public static boolean isRegionOnDisk(VmDisk disk,VmRegion region){
        // Checks only the region's direct vrts_vxvm_disk parents, comparing ids with equals; an
        // empty parent list, including the one getParents returns on XError, gives false.
        Vector parentVector = getParents(region.getIData(),"vrts_vxvm_disk");
        IData parent;
        for (int i = 0; i < parentVector.size(); i++){
            parent = (IData)parentVector.elementAt(i);
            if (parent.getId().equals(disk.getId())){
                return true;
            }
        }        
        return false;
    }
    
    public static Vector getPlexes(IData parent){
        // All plexes in parent's container.
        return createPlexes(getObjects(parent,"vrts_vxvm_plex"));
    }
    
    /* Retrieve all plexes associated with the given parent. */
    public static Vector getPlexes(IData parent,IData data){     
        // Plexes are data's direct vrts_vxvm_plex children, so data must be the owning object.
        return createPlexes(getChildren(data,"vrts_vxvm_plex"));
    }
    
    public static Vector getDataPlexes(IData parent,IData data){
        Vector list = new Vector();
        // Plexes whose type prints as 2, 3, 4 or 5 are gathered in that order, each group keeping
        // child order; the four queries are separate scans of data's children.
        Vector dissociatedPlexes = getChildren(data,"vrts_vxvm_plex","type",Integer.toString(2));
		Vector enabledPlexes = getChildren(data,"vrts_vxvm_plex","type",Integer.toString(3));
		Vector disabledPlexes = getChildren(data,"vrts_vxvm_plex","type",Integer.toString(4));
		Vector stalePlexes = getChildren(data,"vrts_vxvm_plex","type",Integer.toString(5));
		if (dissociatedPlexes != null)
			list.addAll(dissociatedPlexes);
		if (enabledPlexes != null)
			list.addAll(enabledPlexes);
		if (disabledPlexes != null)
			list.addAll(disabledPlexes);
		if (stalePlexes != null)
			list.addAll(stalePlexes);
		return createPlexes(list);                
    }
    
    //get all non-snapshot plexes
    public static Vector getNonSnapPlexes(IData parent,IData data){
        Vector list = new Vector();
        // Like getDataPlexes without type 5: types 2, 3 and 4, in that order.
        Vector dissociatedPlexes = getChildren(data,"vrts_vxvm_plex","type",Integer.toString(2));
		Vector enabledPlexes = getChildren(data,"vrts_vxvm_plex","type",Integer.toString(3));
		Vector disabledPlexes = getChildren(data,"vrts_vxvm_plex","type",Integer.toString(4));
		if (dissociatedPlexes != null)
			list.addAll(dissociatedPlexes);
		if (enabledPlexes != null)
			list.addAll(enabledPlexes);
		if (disabledPlexes != null)
			list.addAll(disabledPlexes);
		return createPlexes(list);                
    }
    
    // get log plexes
    public static Vector getLogPlexes(IData parent,IData data){
        Vector list = new Vector();
        // Gathers types 1, then 0, then 6, keeping child order within each type.
        Vector aplexes = getChildren(data,"vrts_vxvm_plex","type",Integer.toString(1));
		Vector cplexes = getChildren(data,"vrts_vxvm_plex","type",Integer.toString(0));
		Vector snaplexes = getChildren(data,"vrts_vxvm_plex","type",Integer.toString(6));
		if (aplexes != null)
			list.addAll(aplexes);
		if (cplexes != null)
			list.addAll(cplexes);
		if (snaplexes != null)
			list.addAll(snaplexes);
		return createPlexes(list);
    }
    
    /* Retrieve all associated plexes. */
    public static Vector getAssociatedPlexes(IData parent){
        // Container-wide plexes whose vxvmstate prints as "0".
        return createPlexes(getObjects(parent,"vrts_vxvm_plex","vxvmstate",Integer.toString(0)));
    }
    
        
    public static Vector getAssociatedPlexes(IData parent,String volName){        
        // Finds the first volume whose Name equals volName exactly (ArrayIndexOutOfBoundsException
        // if none), then keeps its plex children with vxvmstate 0.
        return createPlexes(getChildren((IData)getObjects(parent,"vrts_vxvm_volume","Name",volName).elementAt(0),"vrts_vxvm_plex","vxvmstate",Integer.toString(0)));
    } 
    
    public static Vector getDissociatedPlexes(IData parent){
        // Container-wide plexes whose vxvmstate prints as "13".
        return createPlexes(getObjects(parent,"vrts_vxvm_plex","vxvmstate",Integer.toString(13)));
    }  
    
    /* Retrieve all dissociated plexes associated with the given disk group. */
    public static Vector getDissociatedPlexes(VmDiskGroup dg){
        // Group-scoped form: plex children of the group with vxvmstate 13.
        return createPlexes(getChildren(dg.getIData(),"vrts_vxvm_plex","vxvmstate",Integer.toString(13)));
    }
    
    /* Retrieve the VmMisc object. */
    public static VmMisc getMiscObject(IData parent){
        
        // SAN mode is tested before the null check, so a null parent there reaches
        // getSVmMiscObject, whose ancestor search returns null for it.
        if (VxVmLibCommon.isSANVmRunning()){
           return getSVmMiscObject(parent);
        }
        if (parent == null){
            return null;
        }        
        // Only the first vrts_vxvm_misc object is used; any others are ignored.
        Vector objs = getObjects(parent,"vrts_vxvm_misc");
        if (objs != null && objs.size() > 0){
            IData data = (IData)objs.elementAt(0);
            

            // Web mode builds a new wrapper on each call and turns a type failure into null.
            if (VISISCommon.getWeb()){
                try{
                    return new VmMisc(data);
                }
                catch (InvalidTypeException e){
                    return null;
                }
            }
            // miscdb keeps one VmMisc per id, so repeated calls return the same instance until
            // cleanup.
            if (miscdb == null)
                miscdb = new VmObjectDatabase(data, "event.vrts.dom.object.vrts_vxvm_misc.object.delete");
            VxObjID id = data.getId();
			if (miscdb.containsKey(id))
				return ((VmMisc) (miscdb.get(id)));
			// A type failure returns null without caching anything, so the next call tries again.
			try {
				VmMisc misc = new VmMisc(data);
				miscdb.put(misc);
				return misc;
			}
			catch(InvalidTypeException e) {
    			return null;
			}            
        }
        return null;        
    }
    
    /* Retrieve the VmStat object. */
    public static VmStat getStatObject(IData parent){
        // Never cached: each call wraps the first vrts_vxvm_statistics object anew, or gives null
        // when there is none or the wrapper rejects it. A null parent throws NullPointerException,
        // since getObjects reads its container.
        Vector objs = getObjects(parent,"vrts_vxvm_statistics");
        if (objs != null && objs.size() > 0){
            IData data = (IData)objs.elementAt(0);
            
            try{
                return new VmStat(data);
            }
            catch (InvalidTypeException e){
            return null;
            }
         }
        return null;        
    }
    
    public static VmVSSProvService getVSSProvServiceObject(IData parent){
    	// Returns null for a null parent; there is no web-mode branch, so vssprovdb caches the
    	// service in every mode.
    	if (parent == null){
            return null;
        }
        Vector objs = getObjects(parent,"veritas_vssprov_service");
        // Logs the raw query result, and below it the chosen object, through Bug.log on every
        // call.
        Bug.log("=== objects = " + objs);
        if (objs != null && objs.size() > 0){
              IData data = (IData)objs.elementAt(0);
              Bug.log("=== m = " + data);
              // The cache is built from the first service object together with its delete event.
              if (vssprovdb == null)
                vssprovdb = new VmObjectDatabase(data, "event.vrts.dom.object.veritas_vssprov_service.object.delete");
              VxObjID id = data.getId();
			  if (vssprovdb.containsKey(id))
				return ((VmVSSProvService) (vssprovdb.get(id)));
			  try {
				VmVSSProvService vssprovService = new VmVSSProvService(data);
				vssprovdb.put(vssprovService);
				return vssprovService;
			  }
			  catch(InvalidTypeException e) {
    			return null;
			  }
    	}
    	return null;
    }
    
    /* Retrieve all task objects in the given VM instance. */
    public static Vector getAllTasks(IData parent){
       // Rebuilt on every call, since createTask does not cache.
       return createTasks(getObjects(parent,"VRTS_Task")); 
    }
    
    /* Retrieve all running tasks. */
    public static Vector getRunningTasks(IData parent){
        // Delegates with state 1; getTasksByState does the comparison.
        return getTasksByState(parent,1);
    }
    
    /* Retrieve all suspended tasks. */
    public static Vector getSuspendedTasks(IData parent){
        // Delegates with state 2.
        return getTasksByState(parent,2);
    }
    
    /* Retrieve all tasks by task state. */
    public static Vector getTasksByState(IData parent,int state){
        // Compares each task's getVxvmstate to state numerically; each call re-reads and rewraps
        // every task in the container.
        Vector list = new Vector();
        Vector tasks = getAllTasks(parent);
        VmProgress task;
        for (int i = 0; i < tasks.size(); i++){
            task = (VmProgress)tasks.elementAt(i);
            if (task.getVxvmstate() == state){
                list.add(task);
            }
        }
        return list;
    }
    
    /* Retrieve all tasks associated with the given VM object */
    public static Vector findAllTasksOnObject(IData data){
        // data is used twice: its container supplies the tasks, and its id is what their ObjectId
        // must equal.
        return findTasks(data,getAllTasks(data));
    }
    
    /* Retrieve running tasks on the VM object. */
    public static Vector findRunningTasksOnObject(IData data){
        // Tasks in state 1 whose ObjectId equals data's id.
        return findTasks(data,getRunningTasks(data));
    }
    
    /* Retrieve suspended tasks on the VM object. */
    public static Vector findSuspendedTasksOnObject(IData data){
        // Tasks in state 2 whose ObjectId equals data's id.
        return findTasks(data,getSuspendedTasks(data));
    }
    
    /* Retrieve tasks associated with the current VM on the given object. */
    public static Vector findTasks(IData data,Vector tasks){
        // A task is kept when its ObjectId property holds a VxObjID equal to data's id; tasks
        // lacking the property are skipped, and a value of another type throws ClassCastException.
        // Example: tasks with ObjectId X, none and Y, queried for X, give only the first.
        Vector list = new Vector();
        VmProgress task;
        for (int i = 0; i < tasks.size(); i++){
            task = (VmProgress)tasks.elementAt(i);
            Property p = task.getIData().getProperty("ObjectId");
            if (p!=null){
                VxObjID tid = (VxObjID)p.getValue();
                if (data.getId().equals(tid)){
                    list.add(task);
                }
            }
        }
        return list;
        
    }
    
    
    public static Vector getObjects(IData data,String type){
        // In SAN mode the query goes through getSVmObjects; otherwise every object of the type in
        // data's container is returned, whether or not it relates to data.
        if (VxVmLibCommon.isSANVmRunning()){
           return getSVmObjects(data,type);
        }
        // An XError gives an empty Vector; a null data throws NullPointerException, which is not
        // caught.
        try{
            IContainer container = data.getParentContainer();
            return container.getObjects(type);
        }
        catch (XError e){
            return new Vector();
        }
    }
    
    public static Vector getObjects(IData parent,String type, String key, String value){
        // An object matches when the key's value prints exactly as value, case-sensitive; objects
        // without the key are dropped. Example: key vxvmstate with value "6" keeps a disk printing
        // "6" and drops one printing "06" or lacking the property.
        Vector list = new Vector();
        Vector objs = getObjects(parent,type);
        // A null from the lower query becomes an empty list.
        if (objs == null){
            return list;
        }
        IData data;
        for (int i = 0; i < objs.size(); i++){
            data = (IData)objs.elementAt(i);
            Property p = data.getProperty(key);
            if (p!=null){
                if (p.getValue().toString().equals(value)) {
                    list.add(data);
                }
            }
        }
            
        return list;
    }
    
    /**
     * Unlike the untyped overload, this one does not guard a null child-id vector, which raises a
     * NullPointerException rather than an XError. A child that lacks the key is skipped.
     */
    public static Vector getChildren(IData parent,String type, String key, String value){
        Vector list = new Vector();
        IData child;
        try {
            if (parent != null){
                // Child ids are fetched by type and resolved to data objects in parent's container
                // before the key test.
                Vector dataObjs = parent.getChildren(type);
                IContainer container = parent.getParentContainer();
                Vector children = container.getObjects(dataObjs);
                for (int i = 0; i < children.size(); i++){
                    child = (IData)children.elementAt(i);
                    
                    Property p = child.getProperty(key);
                    // Same rule as the four-argument getObjects: the property's string form must
                    // equal value exactly.
                    if (p != null && p.getValue().toString().equals(value)) {
                        list.add(child);
                    }
                }
            }
        }
        catch (XError e){
            
        }
        return list;
    }
    
    /* Retrieve all child data objects for a given type under the specified
       parent. */
    public static Vector getChildren(IData parent,String type){
        // On success the Vector from the container is returned as it is; the fresh empty list is
        // used for a null parent, a null id vector or an XError.
        Vector list = new Vector();
        try{
            if (parent != null){
                Vector dataObjs = parent.getChildren(type);
                if (dataObjs != null){
                    IContainer container = parent.getParentContainer();
                    return container.getObjects(dataObjs);
                }
                
            }
        }
        catch(XError e){
        
        }
        return list;
    }
    
    /* Retrieve corresponding data for object id. */
    public static IData getIDataFromId(IData containerObject,VxObjID id){
        // Returns null when the container raises XError; containerObject only supplies the
        // container and must not be null.
        IData child = null;
        IContainer container = containerObject.getParentContainer();
        try{
            child = container.getObject(id);
        }
        catch (XError e){
        }
        
        return child;
    }
    
    public static Vector getIDataFromId(IData containerObject,Vector ids){
        // Resolves all ids in one container call; an XError gives an empty Vector rather than a
        // partial one.
        IContainer container = containerObject.getParentContainer();
        try{
            return container.getObjects(ids);
        }
        catch (XError e){
        }
        return new Vector();
    }
    
    /* Retrieve all parent data objects for a given type. */
    public static Vector getParents(IData data,String type){
        // Resolves data's parents of the type to IData; an XError gives an empty Vector. data is
        // not null-checked here.
        try{
            Vector dataObjs = data.getParents(type);
            IContainer container = data.getParentContainer();
            return container.getObjects(dataObjs);
        }
        catch (XError e){
            return new Vector();
        }
    }
    
    /* Retrieve all parents for the given objects. */
    public static Vector getParents(Vector dataObjs){
        // Returns parent VxObjIDs, not IData, in first-seen order, with duplicates dropped by a
        // linear contains test. Each element must be a VmObject whose IData is a DBNode, or the
        // casts throw ClassCastException.
        Vector parents = new Vector();
        if (dataObjs.size() == 0){
            return parents;
        }
        DBNode node;
        Vector nodeParents;
        VxObjID id;
        VmObject vmobj;
        for (int i = 0; i < dataObjs.size(); i++){
            vmobj = (VmObject)dataObjs.elementAt(i);
            node = (DBNode)vmobj.getIData();
            nodeParents = node.getParents();
            // A node whose parent list is null ends the whole scan, returning only ids gathered
            // from earlier elements.
            if (nodeParents == null){
                return parents;
            }
            for (int j = 0; j < nodeParents.size(); j++){
                id = (VxObjID)nodeParents.elementAt(j);
                // Example: A with parents [p1, p2] and B with [p2, p3] give [p1, p2, p3]; null ids
                // are skipped.
                if (id != null && !parents.contains(id)){
                    parents.add(id);
                }
            }
        }
        return parents;
    }
    
    /* Retrieve all parents for the given objects of a specified type. */
    public static Vector getParents(Vector dataObjs,String type){
        // Typed form of getParents(Vector). An XError for one element skips only that element,
        // while a null parent list still ends the scan.
        Vector parents = new Vector();
        if (dataObjs.size() == 0){
            return parents;
        }
        DBNode node;
        Vector nodeParents;
        VxObjID id;
        VmObject vmobj;
        for (int i = 0; i < dataObjs.size(); i++){
            vmobj = (VmObject)dataObjs.elementAt(i);
            try{
                node = (DBNode)vmobj.getIData();
                nodeParents = node.getParents(type);
                if (nodeParents == null){
                    return parents;
                }
                for (int j = 0; j < nodeParents.size(); j++){
                    id = (VxObjID)nodeParents.elementAt(j);
                    if (id != null && !parents.contains(id)){
                        parents.add(id);
                    }
                }
            }
            catch (XError e){
            }
        }
        return parents;
    }
    
    /* Retrieve all children for the given data objects. */
    public static Vector getChildren(Vector dataObjs){
        // Returns child VxObjIDs in first-seen order without duplicates; a null or empty input
        // gives an empty list.
        Vector children = new Vector();
        if (dataObjs == null || dataObjs.size() == 0){
            return children;
        }
        DBNode node;
        Vector nodeChildren;
        VxObjID id;
        IData vmobj;
        for (int i = 0; i < dataObjs.size(); i++){
            vmobj = ((VmObject)dataObjs.elementAt(i)).getIData();
            // Elements whose wrapper holds no IData are skipped.
            if (vmobj != null){
                node = (DBNode)vmobj;
                nodeChildren = node.getChildren();
                // A null child list ends the scan, returning the ids gathered so far.
                if (nodeChildren == null){
                    return children;
                }
                for (int j = 0; j < nodeChildren.size(); j++){
                    id = (VxObjID)nodeChildren.elementAt(j);
                    if (id != null && !children.contains(id)){
                        children.add(id);
                    }
                }
            }
        }
        return children;
    }
    
    /* Retrieve all children of a specified type for the given data objects. */
    public static Vector getChildren(Vector dataObjs,String type){
        // Typed form of getChildren(Vector): an XError for one element skips it, a null child list
        // ends the scan, and duplicates across elements are dropped. Example: A with children [c1,
        // c2] and B with [c2] give [c1, c2].
        Vector children = new Vector();
        if (dataObjs == null || dataObjs.size() == 0){
            return children;
        }
        DBNode node;
        Vector nodeChildren;
        VxObjID id;
        VmObject vmobj;
        for (int i = 0; i < dataObjs.size(); i++){
            vmobj = (VmObject)dataObjs.elementAt(i);
            try{
                node = (DBNode)vmobj.getIData();
                if (node != null){
                    nodeChildren = node.getChildren(type);
                    if (nodeChildren == null){
                        return children;
                    }
                    for (int j = 0; j < nodeChildren.size(); j++){
                        id = (VxObjID)nodeChildren.elementAt(j);
                        if (id != null && !children.contains(id)){
                            children.add(id);
                        }
                    }
                }
                
            }
            catch (XError e){
            }
        }
        return children;
    }
    
    /**
     * Because the caches are static, finalizing any instance releases them for every caller, not
     * just state belonging to that instance.
     */
    protected void finalize()            throws Throwable
    {
        cleanup();
    }
    
    /**
     * Each listed cache is cleaned through its own cleanup and then nulled, so the next create
     * call for that type starts a new cache. A second call does nothing, because every step tests
     * for null first.
     */
    public static void cleanup(){
        if (voldb != null){
            voldb.cleanup();
            voldb = null;
        }
        if (diskdb != null){
            diskdb.cleanup();
            diskdb = null;
        }
        if (dgdb != null){
            dgdb.cleanup();
            dgdb = null;
        }
        if (aldb != null){
            aldb.cleanup();
            aldb = null;
        }
        if (plexdb != null){
            plexdb.cleanup();
            plexdb = null;
        }
        if (sddb != null){
            sddb.cleanup();
            sddb = null;
        }
        if (ctrldb != null){
            ctrldb.cleanup();
            ctrldb = null;
        }
        if (encldb != null){
            encldb.cleanup();
            encldb = null;
        }
        if (cddb != null){
            cddb.cleanup();
            cddb = null;
        }
        if (pathdb != null){
            pathdb.cleanup();
            pathdb = null;
        }
        if (gapdb != null){
            gapdb.cleanup();
            gapdb = null;
        }
        if (partdb != null){
            partdb.cleanup();
            partdb = null;
        }
        if (miscdb != null){
            miscdb.cleanup();
            miscdb = null;
        }
        if (nodedb != null){
            nodedb.cleanup();
            nodedb = null;
        }
        if (mpiodb != null){
            mpiodb.cleanup();
            mpiodb = null;
        }
        if (writerdb != null){
            writerdb.cleanup();
            writerdb = null;
        }
        
        if (instancedb != null){
            instancedb.cleanup();
            instancedb = null;
        }
         if (componentdb != null){
            componentdb.cleanup();
            componentdb = null;
        }
         if (subcomponentdb != null){
            subcomponentdb.cleanup();
            subcomponentdb = null;
        }
         if (dbdb != null){
            dbdb.cleanup();
            dbdb = null;
        }
        
         if (logdb != null){
            logdb.cleanup();
            logdb = null;
        }
        if (fileVolumesdb != null){
           fileVolumesdb.cleanup();
           fileVolumesdb = null;
       }
       if (vssprovdb != null){
           vssprovdb.cleanup();
           vssprovdb = null;
       }
         if (targetportaldb != null){
             targetportaldb.cleanup();
             targetportaldb = null;
       }
         if (connectiondb != null){
             connectiondb.cleanup();
             connectiondb = null;
       }
         if (sessiondb != null){
             sessiondb.cleanup();
             sessiondb = null;
       }
         if (diffareadb != null){
             diffareadb.cleanup();
             diffareadb = null;
       }
    }
    
    public static Vector getSVmObjects(IData parent,String type){
        // SAN-mode replacement for the container query: a VmOperation is sent to the first
        // vrts_gcspr_gcssys object, naming parent and the wanted type, and the object ids it
        // returns are resolved through parent's container.
        Vector objects = new Vector();
        // Find the gcssys object.
        String interfaceId = "{214ef9ee-3a82-44fe-6e0c-06c2099f8493}";
        try{
            IContainer container = parent.getParentContainer();
            Vector ret = container.getObjects("vrts_gcspr_gcssys");
            // No gcssys object means no result.
            if (ret == null || ret.size() < 1){
                return objects;
            }
            IData ad = (IData)ret.elementAt(0);
            VmObject gcssys = new VmObject(ad);
            // We have the object, so perform the operation.
            VmOperation vmop = new VmOperation(0,12);
            vmop.setDispatchObject(null);
            vmop.setInterface(interfaceId);
            vmop.setObject(gcssys);
            // Objid carries a wrapper of parent; the Type property carries the wanted type as a
            // SimpleString.
            vmop.setParameter("Objid", new VmObject(parent));
            Property p = new Property();
            p.setKey("Type");
            p.setPropertyType(6);
            p.setValue(new SimpleString(type));
            vmop.setParameter(p);
            // Results are read only when the operation reports success; a failure or an absent
            // Objids parameter leaves the empty Vector.
            if (vmop.doOperation().isOperationSuccess()){
                // ...and retrieve the results
                Vector objIds = vmop.getParameterVector("Objids");
                if (objIds != null){
                    objects = container.getObjects(objIds);
                }
            }
        }
        catch (XError e){
            // An XError is logged, and the empty Vector comes back because objects is assigned
            // only by the final resolution step.
            Bug.log(e);
        }
        return objects;
    }
    
    public static VmMisc getSVmMiscObject(IData parent){
        // Builds the VmMisc over the nearest vrts_gcspr_vs ancestor rather than over a
        // vrts_vxvm_misc object and does not cache it; returns null when there is no such ancestor
        // or the wrapper rejects it.
        VmMisc misc = null;
        IData vs = getAncestor(parent,"vrts_gcspr_vs");
        try {
            if (vs != null){
                misc = new VmMisc(vs);
            }
        }
        catch (InvalidTypeException e){
            Bug.log(e);
        }        
        return misc;
        
    }
    
    public static IData getAncestor(IData parent,String type){
        // Starts the search with an empty visited table.
        return getAncestor(parent,type,new Hashtable());
    }
    
    public static IData getAncestor(IData parent,String type,Hashtable id){
          // Depth-first upward search: returns parent when it already has the type, otherwise
          // follows its VRTS_Object parents in order and returns the first hit. Example: X with
          // parents [B, C], where B has a parent D of the type, returns D by way of B without
          // visiting C.
          if (parent == null){
              return null;
          }
          if (parent.isA(type)){
              return parent;
          }
          IData r;
          Vector v = getParents(parent,"VRTS_Object");
          if (v != null){
              for (int i = 0; i < v.size(); i++){
                  r = (IData)v.elementAt(i);
                  // Visited entries are keyed by the id's string form and only the key's presence
                  // is read; the starting object itself is never entered.
                  if (id.get(r.getId().toString()) == null){
                      // Mark as visited so cycles are not followed again
                      id.put(r.getId().toString(),"Jordan");
                      r = getAncestor(r,type,id);
                      if (r != null){
                          return r;
                      }
                  }
              }
          }
          return null;
    }
    
     public static VmWriter createWriter(IData ndata)throws InvalidTypeException{
        // No web-mode branch: writers go through writerdb in every mode, and a null ndata returns
        // null.
        if (ndata == null){
            return null;
        }
       else if (writerdb == null){
            writerdb= new VmObjectDatabase(ndata,"event.vrts.dom.object.vrts_vxvm_vss_writer.object.delete"); 
        }
        VxObjID id = ndata.getId();
        if (writerdb.containsKey(id)) {
            return (VmWriter)writerdb.get(id);
        }
        else if (ndata.isA("vrts_vxvm_vss_writer")){
            VmWriter writer = new VmWriter(ndata);
            writerdb.put(writer);
            return writer;
        }
        throw new InvalidTypeException();
    }
    
    /* Factory method to create writers. */
    public static Vector createWriters(Vector dataObjs) {
        // Keeps vrts_vxvm_vss_writer objects in input order.
        Vector list = new Vector();
            if (dataObjs != null){
            for (int i = 0; i < dataObjs.size(); i++) {
                IData data = (IData)dataObjs.elementAt(i);              
                if (data.isA("vrts_vxvm_vss_writer")){
                    try {
                        list.add(createWriter(data));
                    }
                    catch (InvalidTypeException e){
                    }
                }
            }
        }
        return list;
    } 
    
      public static VmComponent createComponent(IData ndata)throws InvalidTypeException{
        // Components are cached in componentdb in every mode, since there is no web-mode branch.
        if (ndata == null){
            return null;
        }
       else if (componentdb == null){
            componentdb= new VmObjectDatabase(ndata,"event.vrts.dom.object.vrts_vxvm_vss_writer_component.object.delete"); 
        }
        VxObjID id = ndata.getId();
        if (componentdb.containsKey(id)) {
            return (VmComponent)componentdb.get(id);
        }
        else if (ndata.isA("vrts_vxvm_vss_writer_component")){
            VmComponent component = new VmComponent(ndata);
            componentdb.put(component);
            return component;
        }
        throw new InvalidTypeException();
    }
      
      public static VmInstance createInstance(IData ndata)throws InvalidTypeException{
        // Instances are cached in instancedb; as with the other VSS-side factories there is no
        // web-mode branch.
        if (ndata == null){
            return null;
        }
       else if (instancedb == null){
            instancedb= new VmObjectDatabase(ndata,"event.vrts.dom.object.vrts_vxvm_instance.object.delete"); 
        }
        VxObjID id = ndata.getId();
        if (instancedb.containsKey(id)) {
            return (VmInstance)instancedb.get(id);
        }
        else if (ndata.isA("vrts_vxvm_instance")){
            VmInstance instance = new VmInstance(ndata);
            instancedb.put(instance);
            return instance;
        }
        throw new InvalidTypeException();
    }
    
    /* Factory method to create components. */
    public static Vector createComponents(Vector dataObjs) {
        // Keeps vrts_vxvm_vss_writer_component objects.
        Vector list = new Vector();
            if (dataObjs != null){
            for (int i = 0; i < dataObjs.size(); i++) {
                IData data = (IData)dataObjs.elementAt(i);              
                if (data.isA("vrts_vxvm_vss_writer_component")){
                    try {
                        list.add(createComponent(data));
                    }
                    catch (InvalidTypeException e){
                    }
                }
            }
        }
        return list;
    } 
    
    
     public static VmSubComponent createSubComponent(IData ndata)throws InvalidTypeException{
        // Subcomponents are cached in subcomponentdb under their own delete event.
        if (ndata == null){
            return null;
        }
       else if (subcomponentdb == null){
            subcomponentdb= new VmObjectDatabase(ndata,"event.vrts.dom.object.vrts_vxvm_vss_writer_subcomponent.object.delete"); 
        }
        VxObjID id = ndata.getId();
        if (subcomponentdb.containsKey(id)) {
            return (VmSubComponent)subcomponentdb.get(id);
        }
        else if (ndata.isA("vrts_vxvm_vss_writer_subcomponent")){
            VmSubComponent subcomponent = new VmSubComponent(ndata);
            subcomponentdb.put(subcomponent);
            return subcomponent;
        }
        throw new InvalidTypeException();
    }
     
     public static VmDB createDB(IData ndata)throws InvalidTypeException{
        // VmDB wrappers are cached in dbdb; the list form further down shares the name createDB.
        if (ndata == null){
            return null;
        }
       else if (dbdb == null){
            dbdb= new VmObjectDatabase(ndata,"event.vrts.dom.object.vrts_vxvm_db.object.delete"); 
        }
        VxObjID id = ndata.getId();
        if (dbdb.containsKey(id)) {
            return (VmDB)dbdb.get(id);
        }
        else if (ndata.isA("vrts_vxvm_db")){
            VmDB db = new VmDB(ndata);
            dbdb.put(db);
            return db;
        }
        throw new InvalidTypeException();
    }
     
     public static VmLog createLog(IData ndata)throws InvalidTypeException{
        // VmLog wrappers are cached in logdb; the list form shares the name createLog.
        if (ndata == null){
            return null;
        }
       else if (logdb == null){
            logdb= new VmObjectDatabase(ndata,"event.vrts.dom.object.vrts_vxvm_log.object.delete"); 
        }
        VxObjID id = ndata.getId();
        if (logdb.containsKey(id)) {
            return (VmLog)logdb.get(id);
        }
        else if (ndata.isA("vrts_vxvm_log")){
            VmLog log = new VmLog(ndata);
            logdb.put(log);
            return log;
        }
        throw new InvalidTypeException();
    }
     
     public static VmDbFileVolumes createDbFileVolumes(IData ndata)throws InvalidTypeException{
         // File-volume wrappers are cached in fileVolumesdb, with no web-mode branch.
         if (ndata == null){
             return null;
         } else if (fileVolumesdb == null){
        	 fileVolumesdb= new VmObjectDatabase(ndata,"event.vrts.dom.object.vrts_vxvm_db_filevolumes.object.delete"); 
        }
        VxObjID id = ndata.getId();
        if (fileVolumesdb.containsKey(id)) {
           return (VmDbFileVolumes)fileVolumesdb.get(id);
        }
        else if (ndata.isA("vrts_vxvm_db_filevolumes")){
           VmDbFileVolumes file = new VmDbFileVolumes(ndata);
           fileVolumesdb.put(file);
           return file;
        }
        throw new InvalidTypeException();
    }
     
    /* Factory method to create subcomponents. */
    public static Vector createSubComponents(Vector dataObjs) {
        // Keeps vrts_vxvm_vss_writer_subcomponent objects.
        Vector list = new Vector();
            if (dataObjs != null){
            for (int i = 0; i < dataObjs.size(); i++) {
                IData data = (IData)dataObjs.elementAt(i);              
                if (data.isA("vrts_vxvm_vss_writer_subcomponent")){
                    try {
                        list.add(createSubComponent(data));
                    }
                    catch (InvalidTypeException e){
                    }
                }
            }
        }
        return list;
    } 
    
     /**
      * List overload of createDB: keeps vrts_vxvm_db objects, and an exception drops that element.
      */
     public static Vector createDB(Vector dataObjs) {
        Vector list = new Vector();
            if (dataObjs != null){
            for (int i = 0; i < dataObjs.size(); i++) {
                IData data = (IData)dataObjs.elementAt(i);              
                if (data.isA("vrts_vxvm_db")){
                    try {
                        list.add(createDB(data));
                    }
                    catch (InvalidTypeException e){
                    }
                }
            }
        }
        return list;
    } 
     /**
      * List overload of createLog for vrts_vxvm_log objects.
      */
     public static Vector createLog(Vector dataObjs) {
        Vector list = new Vector();
            if (dataObjs != null){
            for (int i = 0; i < dataObjs.size(); i++) {
                IData data = (IData)dataObjs.elementAt(i);              
                if (data.isA("vrts_vxvm_log")){
                    try {
                        list.add(createLog(data));
                    }
                    catch (InvalidTypeException e){
                    }
                }
            }
        }
        return list;
    } 
    
    /**
     * List overload for vrts_vxvm_db_filevolumes objects.
     */
    public static Vector createDbFileVolumes(Vector dataObjs) {
    	Vector list = new Vector();
    	if (dataObjs != null){
    		for (int i = 0; i < dataObjs.size(); i++) {
    			IData data = (IData)dataObjs.elementAt(i);              
    			if (data.isA("vrts_vxvm_db_filevolumes")){
    				try {
    					list.add(createDbFileVolumes(data));
    				}
    				catch (InvalidTypeException e){
    				}
    			}
    		}
    	}
    	return list;
    } 
     
     public static VmScheduledTasks createScheduledTasks(IData ndata)throws InvalidTypeException{
        // Scheduled-task wrappers are cached in scheduledtasksdb; the list form shares the method
        // name.
        if (ndata == null){
            return null;
        }
       else if (scheduledtasksdb == null){
            scheduledtasksdb= new VmObjectDatabase(ndata,"event.vrts.dom.object.vrts_vxvm_scheduledtasks.object.delete"); 
        }
        VxObjID id = ndata.getId();
        if (scheduledtasksdb.containsKey(id)) {
            return (VmScheduledTasks)scheduledtasksdb.get(id);
        }
        else if (ndata.isA("vrts_vxvm_scheduledtasks")){
            VmScheduledTasks task  = new VmScheduledTasks(ndata);
            scheduledtasksdb.put(task);
            return task;
        }
        throw new InvalidTypeException();
    }

        /**
         * Keeps vrts_vxvm_scheduledtasks objects in input order.
         */
        public static Vector createScheduledTasks(Vector dataObjs) {
            Vector list = new Vector();
        if (dataObjs != null){
            for (int i = 0; i < dataObjs.size(); i++) {
                IData data = (IData)dataObjs.elementAt(i);              
                if (data.isA("vrts_vxvm_scheduledtasks")){
                    try {
                        list.add(createScheduledTasks(data));
                    }
                    catch (InvalidTypeException e){
                    }
                }
            }
        }
        return list;
        } 
        
         public static VmSchedule createSchedule(IData ndata)throws InvalidTypeException{
        // Schedules are cached in scheduledb; there is no web-mode branch.
        if (ndata == null){
            return null;
        }
       else if (scheduledb == null){
            scheduledb= new VmObjectDatabase(ndata,"event.vrts.dom.object.vrts_vxvm_schedule.object.delete"); 
        }
        VxObjID id = ndata.getId();
        if (scheduledb.containsKey(id)) {
            return (VmSchedule)scheduledb.get(id);
        }
        else if (ndata.isA("vrts_vxvm_schedule")){
            VmSchedule schedule  = new VmSchedule(ndata);
            scheduledb.put(schedule);
            return schedule;
        }
        throw new InvalidTypeException();
    }

        /**
         * Keeps vrts_vxvm_schedule objects.
         */
        public static Vector createSchedule(Vector dataObjs) {
            Vector list = new Vector();
        if (dataObjs != null){
            for (int i = 0; i < dataObjs.size(); i++) {
                IData data = (IData)dataObjs.elementAt(i);              
                if (data.isA("vrts_vxvm_schedule")){
                    try {
                        list.add(createSchedule(data));
                    }
                    catch (InvalidTypeException e){
                    }
                }
            }
        }
        return list;
        }
        
        /**
         * Direct disk children of the first disk group whose Name equals dgName exactly; an
         * unknown name throws ArrayIndexOutOfBoundsException, and each cached disk is reset by
         * createDisk.
         */
        public static Vector getDisks(IData parent,String dgName){
            return createDisks(getChildren((IData)getObjects(parent,"vrts_vxvm_diskgroup","Name",dgName).elementAt(0),"vrts_vxvm_disk"));
        }
        
        /* ISCSI Objects */
        
        public static VmDomain createDD(IData data) throws InvalidTypeException{
            // The iSCSI factories below follow the volume scheme, web branch included, each with
            // its own cache and delete event.
            if (data == null){
                return null;
            }        
            if (VISISCommon.getWeb()){
                return new VmDomain(data);
            }
            else if (dddb== null){
                dddb= new VmObjectDatabase(data,"event.vrts.dom.object.vrts_iscsi_dd.object.delete"); 
            }
            VxObjID id = data.getId();
            if (dddb.containsKey(id)) {
                return (VmDomain)dddb.get(id);
            }
            else if (data.isA("vrts_iscsi_dd")){
                VmDomain dds = new VmDomain(data);
                dddb.put(dds);
                return dds;
            }
            throw new InvalidTypeException();
        }
        
        /* Factory method to create domain. */
        public static Vector createDDs(Vector dataObjs) {
            // Keeps vrts_iscsi_dd objects in input order.
            Vector list = new Vector();
            if (dataObjs != null){
                for (int i = 0; i < dataObjs.size(); i++) {
                    IData data = (IData)dataObjs.elementAt(i); 
                    if (data.isA("vrts_iscsi_dd")){
                        try {
                            list.add(createDD(data));
                        }
                            catch (InvalidTypeException e){
                        }
                    }
                }
            }
            return list;
        }
           
/**
 * Domain sets use ddsdb, separate from dddb, which holds single domains.
 */
public static VmDomainSet createDDS(IData data) throws InvalidTypeException{
            if (data == null){
                return null;
            }        
            if (VISISCommon.getWeb()){
                return new VmDomainSet(data);
            }
            else if (ddsdb== null){
                ddsdb= new VmObjectDatabase(data,"event.vrts.dom.object.vrts_iscsi_dds.object.delete"); 
            }
            VxObjID id = data.getId();
            if (ddsdb.containsKey(id)) {
                return (VmDomainSet)ddsdb.get(id);
            }
            else if (data.isA("vrts_iscsi_dds")){
                VmDomainSet dds = new VmDomainSet(data);
                ddsdb.put(dds);
                return dds;
            }
            throw new InvalidTypeException();
        }
        
        /* Factory method to create domain set. */
        public static Vector createDDSs(Vector dataObjs) {
            // Keeps vrts_iscsi_dds objects.
            Vector list = new Vector();
            if (dataObjs != null){
                for (int i = 0; i < dataObjs.size(); i++) {
                    IData data = (IData)dataObjs.elementAt(i); 
                    if (data.isA("vrts_iscsi_dds")){
                        try {
                            list.add(createDDS(data));
                        }
                            catch (InvalidTypeException e){
                        }
                    }
                }
            }
            return list;
        }
        
        /**
         * Initiators are cached in initiatordb under the vrts_iscsi_initiator delete event.
         */
        public static VmInitiator createInitiator(IData data) throws InvalidTypeException{
            if (data == null){
                return null;
            }        
            if (VISISCommon.getWeb()){
                return new VmInitiator(data);
            }
            else if (initiatordb== null){
                initiatordb= new VmObjectDatabase(data,"event.vrts.dom.object.vrts_iscsi_initiator.object.delete"); 
            }
            VxObjID id = data.getId();
            if (initiatordb.containsKey(id)) {
                return (VmInitiator)initiatordb.get(id);
            }
            else if (data.isA("vrts_iscsi_initiator")){
                VmInitiator initiator = new VmInitiator(data);
                initiatordb.put(initiator);
                return initiator;
            }
            throw new InvalidTypeException();
        }
        
        /* Factory method to create initiator. */
        public static Vector createInitiators(Vector dataObjs) {
            // Keeps vrts_iscsi_initiator objects.
            Vector list = new Vector();
            if (dataObjs != null){
                for (int i = 0; i < dataObjs.size(); i++) {
                    IData data = (IData)dataObjs.elementAt(i); 
                    if (data.isA("vrts_iscsi_initiator")){
                        try {
                            list.add(createInitiator(data));
                        }
                            catch (InvalidTypeException e){
                        }
                    }
                }
            }
            return list;
        }
        
/**
 * Initiator adapters have their own cache, initiatoradapterdb, separate from initiatordb.
 */
public static VmInitiatorAdapter createInitiatoradapter(IData data) throws InvalidTypeException{
            if (data == null){
                return null;
            }        
            if (VISISCommon.getWeb()){
                return new VmInitiatorAdapter(data);
            }
            else if (initiatoradapterdb== null){
                initiatoradapterdb= new VmObjectDatabase(data,"event.vrts.dom.object.vrts_iscsi_initiatoradapter.object.delete"); 
            }
            VxObjID id = data.getId();
            if (initiatoradapterdb.containsKey(id)) {
                return (VmInitiatorAdapter)initiatoradapterdb.get(id);
            }
            else if (data.isA("vrts_iscsi_initiatoradapter")){
                VmInitiatorAdapter initiatoradapter = new VmInitiatorAdapter(data);
                initiatoradapterdb.put(initiatoradapter);
                return initiatoradapter;
            }
            throw new InvalidTypeException();
        }
        
        /* Factory method to create initiator adapter. */
        public static Vector createInitiatoradapters(Vector dataObjs) {
            // Keeps vrts_iscsi_initiatoradapter objects.
            Vector list = new Vector();
            if (dataObjs != null){
                for (int i = 0; i < dataObjs.size(); i++) {
                    IData data = (IData)dataObjs.elementAt(i); 
                    if (data.isA("vrts_iscsi_initiatoradapter")){
                        try {
                            list.add(createInitiatoradapter(data));
                        }
                            catch (InvalidTypeException e){
                        }
                    }
                }
            }
            return list;
        }
        
/**
 * vrts_iscsi_iscsi objects are cached in iscsidb.
 */
public static VmiSCSI createiSCSI(IData data) throws InvalidTypeException{
            if (data == null){
                return null;
            }        
            if (VISISCommon.getWeb()){
                return new VmiSCSI(data);
            }
            else if (iscsidb== null){
                iscsidb= new VmObjectDatabase(data,"event.vrts.dom.object.vrts_iscsi_iscsi.object.delete"); 
            }
            VxObjID id = data.getId();
            if (iscsidb.containsKey(id)) {
                return (VmiSCSI)iscsidb.get(id);
            }
            else if (data.isA("vrts_iscsi_iscsi")){
                VmiSCSI iscsi = new VmiSCSI(data);
                iscsidb.put(iscsi);
                return iscsi;
            }
            throw new InvalidTypeException();
        }
        
        /* Factory method to create iscsi. */
        public static Vector createiSCSIs(Vector dataObjs) {
            // Keeps vrts_iscsi_iscsi objects in input order.
            Vector list = new Vector();
            if (dataObjs != null){
                for (int i = 0; i < dataObjs.size(); i++) {
                    IData data = (IData)dataObjs.elementAt(i); 
                    if (data.isA("vrts_iscsi_iscsi")){
                        try {
                            list.add(createiSCSI(data));
                        }
                            catch (InvalidTypeException e){
                        }
                    }
                }
            }
            return list;
        }
        
/**
 * vrts_iscsi_isns objects are cached in isnsdb.
 */
public static VmiSNS createiSNS(IData data) throws InvalidTypeException{
            if (data == null){
                return null;
            }        
            if (VISISCommon.getWeb()){
                return new VmiSNS(data);
            }
            else if (isnsdb== null){
                isnsdb= new VmObjectDatabase(data,"event.vrts.dom.object.vrts_iscsi_isns.object.delete"); 
            }
            VxObjID id = data.getId();
            if (isnsdb.containsKey(id)) {
                return (VmiSNS)isnsdb.get(id);
            }
            else if (data.isA("vrts_iscsi_isns")){
                VmiSNS isns = new VmiSNS(data);
                isnsdb.put(isns);
                return isns;
            }
            throw new InvalidTypeException();
        }
        
        /* Factory method to create isns. */
        public static Vector createiSNSs(Vector dataObjs) {
            // Keeps vrts_iscsi_isns objects.
            Vector list = new Vector();
            if (dataObjs != null){
                for (int i = 0; i < dataObjs.size(); i++) {
                    IData data = (IData)dataObjs.elementAt(i); 
                    if (data.isA("vrts_iscsi_isns")){
                        try {
                            list.add(createiSNS(data));
                        }
                            catch (InvalidTypeException e){
                        }
                    }
                }
            }
            return list;
        }

/**
 * LUNs are cached in lundb under the vrts_iscsi_lun delete event.
 */
public static VmLun createLun(IData data) throws InvalidTypeException{
            if (data == null){
                return null;
            }        
            if (VISISCommon.getWeb()){
                return new VmLun(data);
            }
            else if (lundb== null){
                lundb= new VmObjectDatabase(data,"event.vrts.dom.object.vrts_iscsi_lun.object.delete"); 
            }
            VxObjID id = data.getId();
            if (lundb.containsKey(id)) {
                return (VmLun)lundb.get(id);
            }
            else if (data.isA("vrts_iscsi_lun")){
                VmLun lun = new VmLun(data);
                lundb.put(lun);
                return lun;
            }
            throw new InvalidTypeException();
        }
        
        /* Factory method to create lun. */
        public static Vector createLuns(Vector dataObjs) {
            // Keeps vrts_iscsi_lun objects.
            Vector list = new Vector();
            if (dataObjs != null){
                for (int i = 0; i < dataObjs.size(); i++) {
                    IData data = (IData)dataObjs.elementAt(i); 
                    if (data.isA("vrts_iscsi_lun")){
                        try {
                            list.add(createLun(data));
                        }
                            catch (InvalidTypeException e){
                        }
                    }
                }
            }
            return list;
        }
        
/**
 * iSCSI nodes use iscsinodedb, not nodedb, which createClusterNode fills with VmClusterNode
 * wrappers.
 */
public static VmNode createNode(IData data) throws InvalidTypeException{
            if (data == null){
                return null;
            }        
            if (VISISCommon.getWeb()){
                return new VmNode(data);
            }
            else if (iscsinodedb== null){
                iscsinodedb= new VmObjectDatabase(data,"event.vrts.dom.object.vrts_iscsi_node.object.delete"); 
            }
            VxObjID id = data.getId();
            if (iscsinodedb.containsKey(id)) {
                return (VmNode)iscsinodedb.get(id);
            }
            else if (data.isA("vrts_iscsi_node")){
                VmNode node = new VmNode(data);
                iscsinodedb.put(node);
                return node;
            }
            throw new InvalidTypeException();
        }
        
        /* Factory method to create node. */
        public static Vector createNodes(Vector dataObjs) {
            // Keeps vrts_iscsi_node objects; vrts_vxvm_cluster_node objects go through
            // createClusterNodes.
            Vector list = new Vector();
            if (dataObjs != null){
                for (int i = 0; i < dataObjs.size(); i++) {
                    IData data = (IData)dataObjs.elementAt(i); 
                    if (data.isA("vrts_iscsi_node")){
                        try {
                            list.add(createNode(data));
                        }
                            catch (InvalidTypeException e){
                        }
                    }
                }
            }
            return list;
        }
        
/**
 * Portals are cached in portaldb; target portals use targetportaldb instead.
 */
public static VmPortal createPortal(IData data) throws InvalidTypeException{
            if (data == null){
                return null;
            }        
            if (VISISCommon.getWeb()){
                return new VmPortal(data);
            }
            else if (portaldb== null){
                portaldb= new VmObjectDatabase(data,"event.vrts.dom.object.vrts_iscsi_portal.object.delete"); 
            }
            VxObjID id = data.getId();
            if (portaldb.containsKey(id)) {
                return (VmPortal)portaldb.get(id);
            }
            else if (data.isA("vrts_iscsi_portal")){
                VmPortal portal = new VmPortal(data);
                portaldb.put(portal);
                return portal;
            }
            throw new InvalidTypeException();
        }
        
        /* Factory method to create portal. */
        public static Vector createPortals(Vector dataObjs) {
            // Keeps vrts_iscsi_portal objects.
            Vector list = new Vector();
            if (dataObjs != null){
                for (int i = 0; i < dataObjs.size(); i++) {
                    IData data = (IData)dataObjs.elementAt(i); 
                    if (data.isA("vrts_iscsi_portal")){
                        try {
                            list.add(createPortal(data));
                        }
                            catch (InvalidTypeException e){
                        }
                    }
                }
            }
            return list;
        }
        
/**
 * Portal groups are cached in portalgroupdb.
 */
public static VmPortalGroup createPortalGroup(IData data) throws InvalidTypeException{
            if (data == null){
                return null;
            }        
            if (VISISCommon.getWeb()){
                return new VmPortalGroup(data);
            }
            else if (portalgroupdb== null){
                portalgroupdb= new VmObjectDatabase(data,"event.vrts.dom.object.vrts_iscsi_portalgroup.object.delete"); 
            }
            VxObjID id = data.getId();
            if (portalgroupdb.containsKey(id)) {
                return (VmPortalGroup)portalgroupdb.get(id);
            }
            else if (data.isA("vrts_iscsi_portalgroup")){
                VmPortalGroup portalgrp = new VmPortalGroup(data);
                portalgroupdb.put(portalgrp);
                return portalgrp;
            }
            throw new InvalidTypeException();
        }
        
        /* Factory method to create portalgrp. */
        public static Vector createPortalGroups(Vector dataObjs) {
            // Keeps vrts_iscsi_portalgroup objects.
            Vector list = new Vector();
            if (dataObjs != null){
                for (int i = 0; i < dataObjs.size(); i++) {
                    IData data = (IData)dataObjs.elementAt(i); 
                    if (data.isA("vrts_iscsi_portalgroup")){
                        try {
                            list.add(createPortalGroup(data));
                        }
                            catch (InvalidTypeException e){
                        }
                    }
                }
            }
            return list;
        }
        
/**
 * Subsystems are cached in iscsisubsystemdb.
 */
public static VmSubsystem createSubsystem(IData data) throws InvalidTypeException{
            if (data == null){
                return null;
            }        
            if (VISISCommon.getWeb()){
                return new VmSubsystem(data);
            }
            else if (iscsisubsystemdb== null){
                iscsisubsystemdb= new VmObjectDatabase(data,"event.vrts.dom.object.vrts_iscsi_subsystem.object.delete"); 
            }
            VxObjID id = data.getId();
            if (iscsisubsystemdb.containsKey(id)) {
                return (VmSubsystem)iscsisubsystemdb.get(id);
            }
            else if (data.isA("vrts_iscsi_subsystem")){
                VmSubsystem subsystem = new VmSubsystem(data);
                iscsisubsystemdb.put(subsystem);
                return subsystem;
            }
            throw new InvalidTypeException();
        }
        
        /* Factory method to create subsystem. */
        public static Vector createSubsystems(Vector dataObjs) {
            // Keeps vrts_iscsi_subsystem objects.
            Vector list = new Vector();
            if (dataObjs != null){
                for (int i = 0; i < dataObjs.size(); i++) {
                    IData data = (IData)dataObjs.elementAt(i); 
                    if (data.isA("vrts_iscsi_subsystem")){
                        try {
                            list.add(createSubsystem(data));
                        }
                            catch (InvalidTypeException e){
                        }
                    }
                }
            }
            return list;
        }

/**
 * Targets are cached in targetdb.
 */
public static VmTarget createTarget(IData data) throws InvalidTypeException{
            if (data == null){
                return null;
            }        
            if (VISISCommon.getWeb()){
                return new VmTarget(data);
            }
            else if (targetdb== null){
                targetdb= new VmObjectDatabase(data,"event.vrts.dom.object.vrts_iscsi_target.object.delete"); 
            }
            VxObjID id = data.getId();
            if (targetdb.containsKey(id)) {
                return (VmTarget)targetdb.get(id);
            }
            else if (data.isA("vrts_iscsi_target")){
                VmTarget target = new VmTarget(data);
                targetdb.put(target);
                return target;
            }
            throw new InvalidTypeException();
        }
        
        /* Factory method to create target. */
        public static Vector createTargets(Vector dataObjs) {
            // Keeps vrts_iscsi_target objects.
            Vector list = new Vector();
            if (dataObjs != null){
                for (int i = 0; i < dataObjs.size(); i++) {
                    IData data = (IData)dataObjs.elementAt(i); 
                    if (data.isA("vrts_iscsi_target")){
                        try {
                            list.add(createTarget(data));
                        }
                            catch (InvalidTypeException e){
                        }
                    }
                }
            }
            return list;
        }
        
/**
 * Target portals are cached in targetportaldb, which cleanup releases.
 */
public static VmTargetPortal createTargetPortal(IData data) throws InvalidTypeException{
            if (data == null){
                return null;
            }        
            if (VISISCommon.getWeb()){
                return new VmTargetPortal(data);
            }
            else if (targetportaldb== null){
                targetportaldb= new VmObjectDatabase(data,"event.vrts.dom.object.vrts_iscsi_targetportal.object.delete"); 
            }
            VxObjID id = data.getId();
            if (targetportaldb.containsKey(id)) {
                return (VmTargetPortal)targetportaldb.get(id);
            }
            else if (data.isA("vrts_iscsi_targetportal")){
                VmTargetPortal portal = new VmTargetPortal(data);
                targetportaldb.put(portal);
                return portal;
            }
            throw new InvalidTypeException();
        }
        
        /* Factory method to create target portal. */
        public static Vector createTargetPortals(Vector dataObjs) {
            // Keeps vrts_iscsi_targetportal objects.
            Vector list = new Vector();
            if (dataObjs != null){
                for (int i = 0; i < dataObjs.size(); i++) {
                    IData data = (IData)dataObjs.elementAt(i); 
                    if (data.isA("vrts_iscsi_targetportal")){
                        try {
                            list.add(createTargetPortal(data));
                        }
                            catch (InvalidTypeException e){
                        }
                    }
                }
            }
            return list;
        }
        
/**
 * Connections are cached in connectiondb, which cleanup releases.
 */
public static VmConnection createConnection(IData data) throws InvalidTypeException{
            if (data == null){
                return null;
            }        
            if (VISISCommon.getWeb()){
                return new VmConnection(data);
            }
            else if (connectiondb== null){
                connectiondb= new VmObjectDatabase(data,"event.vrts.dom.object.vrts_iscsi_connection.object.delete"); 
            }
            VxObjID id = data.getId();
            if (connectiondb.containsKey(id)) {
                return (VmConnection)connectiondb.get(id);
            }
            else if (data.isA("vrts_iscsi_connection")){
                VmConnection connection = new VmConnection(data);
                connectiondb.put(connection);
                return connection;
            }
            throw new InvalidTypeException();
        }
        
        /* Factory method to create connection. */
        public static Vector createConnections(Vector dataObjs) {
            // Keeps vrts_iscsi_connection objects.
            Vector list = new Vector();
            if (dataObjs != null){
                for (int i = 0; i < dataObjs.size(); i++) {
                    IData data = (IData)dataObjs.elementAt(i); 
                    if (data.isA("vrts_iscsi_connection")){
                        try {
                            list.add(createConnection(data));
                        }
                            catch (InvalidTypeException e){
                        }
                    }
                }
            }
            return list;
        }
        
/**
 * Sessions are cached in sessiondb, which cleanup releases.
 */
public static VmSession createSession(IData data) throws InvalidTypeException{
            if (data == null){
                return null;
            }        
            if (VISISCommon.getWeb()){
                return new VmSession(data);
            }
            else if (sessiondb== null){
                sessiondb= new VmObjectDatabase(data,"event.vrts.dom.object.vrts_iscsi_session.object.delete"); 
            }
            VxObjID id = data.getId();
            if (sessiondb.containsKey(id)) {
                return (VmSession)sessiondb.get(id);
            }
            else if (data.isA("vrts_iscsi_session")){
                VmSession session = new VmSession(data);
                sessiondb.put(session);
                return session;
            }
            throw new InvalidTypeException();
        }
        
        /* Factory method to create session. */
        public static Vector createSessions(Vector dataObjs) {
            // Keeps vrts_iscsi_session objects.
            Vector list = new Vector();
            if (dataObjs != null){
                for (int i = 0; i < dataObjs.size(); i++) {
                    IData data = (IData)dataObjs.elementAt(i); 
                    if (data.isA("vrts_iscsi_session")){
                        try {
                            list.add(createSession(data));
                        }
                            catch (InvalidTypeException e){
                        }
                    }
                }
            }
            return list;
        }
        
/**
 * Drives are cached in drivedb.
 */
public static VmDrive createDrive(IData data) throws InvalidTypeException{
            if (data == null){
                return null;
            }        
            if (VISISCommon.getWeb()){
                return new VmDrive(data);
            }
            else if (drivedb== null){
                drivedb= new VmObjectDatabase(data,"event.vrts.dom.object.vrts_iscsi_drive.object.delete"); 
            }
            VxObjID id = data.getId();
            if (drivedb.containsKey(id)) {
                return (VmDrive)drivedb.get(id);
            }
            else if (data.isA("vrts_iscsi_drive")){
                VmDrive drive = new VmDrive(data);
                drivedb.put(drive);
                return drive;
            }
            throw new InvalidTypeException();
        }
        
        /* Factory method to create drive. */
        public static Vector createDrives(Vector dataObjs) {
            // Keeps vrts_iscsi_drive objects.
            Vector list = new Vector();
            if (dataObjs != null){
                for (int i = 0; i < dataObjs.size(); i++) {
                    IData data = (IData)dataObjs.elementAt(i); 
                    if (data.isA("vrts_iscsi_drive")){
                        try {
                            list.add(createDrive(data));
                        }
                            catch (InvalidTypeException e){
                        }
                    }
                }
            }
            return list;
        }
        
/**
 * Wraps vrts_iscsi_path objects as VmPath in iscsipathdb, apart from pathdb and mpiodb.
 */
public static VmPath createiSNSIPath(IData data) throws InvalidTypeException{
            if (data == null){
                return null;
            }        
            if (VISISCommon.getWeb()){
                return new VmPath(data);
            }
            else if (iscsipathdb== null){
                iscsipathdb= new VmObjectDatabase(data,"event.vrts.dom.object.vrts_iscsi_path.object.delete"); 
            }
            VxObjID id = data.getId();
            if (iscsipathdb.containsKey(id)) {
                return (VmPath)iscsipathdb.get(id);
            }
            else if (data.isA("vrts_iscsi_path")){
                VmPath path = new VmPath(data);
                iscsipathdb.put(path);
                return path;
            }
            throw new InvalidTypeException();
        }
        
        /* Factory method to create path. */
        public static Vector createiSNSIPaths(Vector dataObjs) {
            // Keeps vrts_iscsi_path objects in input order.
            Vector list = new Vector();
            if (dataObjs != null){
                for (int i = 0; i < dataObjs.size(); i++) {
                    IData data = (IData)dataObjs.elementAt(i); 
                    if (data.isA("vrts_iscsi_path")){
                        try {
                            list.add(createiSNSIPath(data));
                        }
                            catch (InvalidTypeException e){
                        }
                    }
                }
            }
            return list;
        }
        
        /**
         * Track alignments follow the volume scheme with trackalignmentdb; null is tested before
         * web mode.
         */
        public static VmTrackAlignment createTrackAlignment(IData data) throws InvalidTypeException{
            if (data == null){
                return null;
            }
            else if (VISISCommon.getWeb()){
                return new VmTrackAlignment(data);
            }
            else if (trackalignmentdb == null){
                trackalignmentdb= new VmObjectDatabase(data,"event.vrts.dom.object.vrts_vxvm_track_alignment.object.delete"); 
            }
            VxObjID id = data.getId();
            if (trackalignmentdb.containsKey(id)) {
                return (VmTrackAlignment)trackalignmentdb.get(id);
            }
            else if (data.isA("vrts_vxvm_track_alignment")){  
                VmTrackAlignment trackalignment  = new VmTrackAlignment(data);
                trackalignmentdb.put(trackalignment);
                return trackalignment;
            }
            throw new InvalidTypeException();
        }
        
        /* Factory method to create track alignments. */
        public static Vector createTrackAlignments(Vector dataObjs) {
            // Keeps vrts_vxvm_track_alignment objects.
            Vector list = new Vector();
            if (dataObjs != null){
                for (int i = 0; i < dataObjs.size(); i++) {
                    IData data = (IData)dataObjs.elementAt(i);              
                    if (data.isA("vrts_vxvm_track_alignment")){
                        try {
                            list.add(createTrackAlignment(data));
                        }
                        catch (InvalidTypeException e){
                        }
                    }
                }
            }
            return list;
        }
        
        /**
         * Returns the raw IData of each vrts_fs_type object in parent's container; no wrapper is
         * built.
         */
        public static Vector getFSTypes(IData parent){
        	return getObjects(parent,"vrts_fs_type");
        }
        
        public static String getFileSystemLableIllegalChars(IData parent, String fsType){
        	// Returns "" when no file system type both matches fsType and carries the property.
        	String labelIllegalChars = "";
        	String type = "";
        	Vector fsTypes = new Vector();
        	fsTypes = getFSTypes(parent);
        	for(int i = 0; i < fsTypes.size(); i++){
        		// type is reset on each pass so that a type without a Name property cannot reuse
        		// the previous type's name.
        		type = "";
        		IData fsTypeData = (IData)fsTypes.elementAt(i);
        		Property prop = fsTypeData.getProperty("Name");
        		if (prop != null){
        			type = prop.getValue().toString();
        		}
        		prop = fsTypeData.getProperty("label illegal chars");
        		// The first type whose Name equals fsType ignoring case and that has "label
        		// illegal chars" wins; a matching type lacking the property lets the scan go on.
        		if (prop != null && fsType.equalsIgnoreCase(type)){
        			labelIllegalChars = prop.getValue().toString();
        			break;
        		}
        	}
        	return labelIllegalChars;
        }
        
        public static int getFileSystemLableMaxLength(IData parent, String fsType){
        	// Same search as getFileSystemLableIllegalChars, reading "label max length" instead; 0
        	// is returned when nothing matches.
        	Vector fsTypes = new Vector();
        	String type = "";
        	int labelMaxLength = 0;
        	fsTypes = getObjects(parent,"vrts_fs_type");
        	for(int i = 0; i < fsTypes.size(); i++){
        		type = "";
        		IData fsTypeData = (IData)fsTypes.elementAt(i);
        		Property prop = fsTypeData.getProperty("Name");
        		if (prop != null){
        			type = prop.getValue().toString();
        		}
        		prop = fsTypeData.getProperty("label max length");
        		if (prop != null && fsType.equalsIgnoreCase(type)){
        			// The property value must be a Uint32, or the cast throws ClassCastException.
        			labelMaxLength = ((Uint32)prop.getValue()).intValue();
        			break;
        		}
        	}
        	return labelMaxLength;
        }
        
        public static VmRelocated createRelocatedObject(IData data) throws InvalidTypeException{
        	// Relocated objects are never cached and get no type test here; each call builds a new
        	// VmRelocated.
        	if (data == null){
        		return null;
        	}
        	return new VmRelocated(data);
        }
        
        /**
         * Keeps vrts_vxvm_subdisk_relocated objects; this is the only place their type is tested.
         */
        public static Vector createRelocatedObjects(Vector dataObjs) {
        	Vector list = new Vector();
        	if (dataObjs != null){
        		for (int i = 0; i < dataObjs.size(); i++) {
        			IData data = (IData)dataObjs.elementAt(i);              
        			if (data.isA("vrts_vxvm_subdisk_relocated")){
        				try {
        					list.add(createRelocatedObject(data));
        				}
        				catch (InvalidTypeException e){
        				}
        			}
        		}
        	}
        	return list;
        }
        
        
        //SharePoint
        
        public static VmSharePointFarm createSharePointFarm(IData data) throws InvalidTypeException{
        	// SharePoint factories have no web-mode branch; each caches in its own field, except
        	// the services-provider pair noted with the SharePoint fields.
        	if (data == null){
        		return null;
        	}else if (spfarmdb == null){
        		spfarmdb= new VmObjectDatabase(data,"event.vrts.dom.object.vrts_vxvm_sp_farm.object.delete"); 
        	}
        	VxObjID id = data.getId();
        	if (spfarmdb.containsKey(id)) {
        		return (VmSharePointFarm)spfarmdb.get(id);
        	}else if (data.isA("vrts_vxvm_sp_farm")){
        		VmSharePointFarm spfarm  = new VmSharePointFarm(data);
        		spfarmdb.put(spfarm);
        		return spfarm;
        	}
        	throw new InvalidTypeException();
        }
        
        /**
         * Keeps vrts_vxvm_sp_farm objects.
         */
        public static Vector createSharePointFarms(Vector dataObjs) {
        	Vector list = new Vector();
        	if (dataObjs != null){
        		for (int i = 0; i < dataObjs.size(); i++) {
        			IData data = (IData)dataObjs.elementAt(i);              
        			if (data.isA("vrts_vxvm_sp_farm")){
        				try {
        					list.add(createSharePointFarm(data));
        				}
        				catch (InvalidTypeException e){
        				}
        			}
        		}
        	}
        	return list;
        }
        
        public static VmSharePointConfigurationDB createSharePointConfigDB(IData data) throws InvalidTypeException{
        	// Configuration databases are cached in spconfigdb.
        	if (data == null){
        		return null;
        	}else if (spconfigdb == null){
        		spconfigdb= new VmObjectDatabase(data,"event.vrts.dom.object.vrts_vxvm_sp_configuration_db.object.delete"); 
        	}
        	VxObjID id = data.getId();
        	if (spconfigdb.containsKey(id)) {
        		return (VmSharePointConfigurationDB)spconfigdb.get(id);
        	}else if (data.isA("vrts_vxvm_sp_configuration_db")){
        		VmSharePointConfigurationDB spconfig  = new VmSharePointConfigurationDB(data);
        		spconfigdb.put(spconfig);
        		return spconfig;
        	}
        	throw new InvalidTypeException();
        }
        
        /**
         * Keeps vrts_vxvm_sp_configuration_db objects.
         */
        public static Vector createSharePointConfigDBs(Vector dataObjs) {
        	Vector list = new Vector();
        	if (dataObjs != null){
        		for (int i = 0; i < dataObjs.size(); i++) {
        			IData data = (IData)dataObjs.elementAt(i);              
        			if (data.isA("vrts_vxvm_sp_configuration_db")){
        				try {
        					list.add(createSharePointConfigDB(data));
        				}
        				catch (InvalidTypeException e){
        				}
        			}
        		}
        	}
        	return list;
        }
        
        public static VmSharePointWebApp createSharePointWebApp(IData data) throws InvalidTypeException{
        	// Web applications are cached in spwebappdb.
        	if (data == null){
        		return null;
        	}else if (spwebappdb == null){
        		spwebappdb= new VmObjectDatabase(data,"event.vrts.dom.object.vrts_vxvm_sp_webapp.object.delete"); 
        	}
        	VxObjID id = data.getId();
        	if (spwebappdb.containsKey(id)) {
        		return (VmSharePointWebApp)spwebappdb.get(id);
        	}else if (data.isA("vrts_vxvm_sp_webapp")){
        		VmSharePointWebApp spwebapp  = new VmSharePointWebApp(data);
        		spwebappdb.put(spwebapp);
        		return spwebapp;
        	}
        	throw new InvalidTypeException();
        }
        
        /**
         * Keeps vrts_vxvm_sp_webapp objects.
         */
        public static Vector createSharePointWebApps(Vector dataObjs) {
        	Vector list = new Vector();
        	if (dataObjs != null){
        		for (int i = 0; i < dataObjs.size(); i++) {
        			IData data = (IData)dataObjs.elementAt(i);              
        			if (data.isA("vrts_vxvm_sp_webapp")){
        				try {
        					list.add(createSharePointWebApp(data));
        				}
        				catch (InvalidTypeException e){
        				}
        			}
        		}
        	}
        	return list;
        }
        
        public static VmSharePointAdminWebApp createSharePointAdminWebApp(IData data) throws InvalidTypeException{
        	// Admin web applications have their own cache, spadminwebappdb.
        	if (data == null){
        		return null;
        	}else if (spadminwebappdb == null){
        		spadminwebappdb= new VmObjectDatabase(data,"event.vrts.dom.object.vrts_vxvm_sp_admin_webapp.object.delete"); 
        	}
        	VxObjID id = data.getId();
        	if (spadminwebappdb.containsKey(id)) {
        		return (VmSharePointAdminWebApp)spadminwebappdb.get(id);
        	}else if (data.isA("vrts_vxvm_sp_admin_webapp")){
        		VmSharePointAdminWebApp spadminwebapp  = new VmSharePointAdminWebApp(data);
        		spadminwebappdb.put(spadminwebapp);
        		return spadminwebapp;
        	}
        	throw new InvalidTypeException();
        }
        
        /**
         * Keeps vrts_vxvm_sp_admin_webapp objects.
         */
        public static Vector createSharePointAdminWebApps(Vector dataObjs) {
        	Vector list = new Vector();
        	if (dataObjs != null){
        		for (int i = 0; i < dataObjs.size(); i++) {
        			IData data = (IData)dataObjs.elementAt(i);              
        			if (data.isA("vrts_vxvm_sp_admin_webapp")){
        				try {
        					list.add(createSharePointAdminWebApp(data));
        				}
        				catch (InvalidTypeException e){
        				}
        			}
        		}
        	}
        	return list;
        }
        
        public static VmSharePointAdminWebAppDB createSharePointAdminWebAppDB(IData data) throws InvalidTypeException{
        	// Admin web-app databases are cached in spadminwebappdbdb; the local spadminwebappdb
        	// below is a variable that shadows the field of that name.
        	if (data == null){
        		return null;
        	}else if (spadminwebappdbdb == null){
        		spadminwebappdbdb= new VmObjectDatabase(data,"event.vrts.dom.object.vrts_vxvm_sp_admin_webapp_db.object.delete"); 
        	}
        	VxObjID id = data.getId();
        	if (spadminwebappdbdb.containsKey(id)) {
        		return (VmSharePointAdminWebAppDB)spadminwebappdbdb.get(id);
        	}else if (data.isA("vrts_vxvm_sp_admin_webapp_db")){
        		VmSharePointAdminWebAppDB spadminwebappdb  = new VmSharePointAdminWebAppDB(data);
        		spadminwebappdbdb.put(spadminwebappdb);
        		return spadminwebappdb;
        	}
        	throw new InvalidTypeException();
        }
        
        /**
         * Keeps vrts_vxvm_sp_admin_webapp_db objects.
         */
        public static Vector createSharePointAdminWebAppDBs(Vector dataObjs) {
        	Vector list = new Vector();
        	if (dataObjs != null){
        		for (int i = 0; i < dataObjs.size(); i++) {
        			IData data = (IData)dataObjs.elementAt(i);              
        			if (data.isA("vrts_vxvm_sp_admin_webapp_db")){
        				try {
        					list.add(createSharePointAdminWebAppDB(data));
        				}
        				catch (InvalidTypeException e){
        				}
        			}
        		}
        	}
        	return list;
        }
        
        public static VmSharePointWebAppDB createSharePointWebAppDB(IData data) throws InvalidTypeException{
        	// Web-app databases are cached in spwebappdbdb; the local spwebappdb below shadows the
        	// field of that name.
        	if (data == null){
        		return null;
        	}else if (spwebappdbdb == null){
        		spwebappdbdb= new VmObjectDatabase(data,"event.vrts.dom.object.vrts_vxvm_sp_webapp_db.object.delete"); 
        	}
        	VxObjID id = data.getId();
        	if (spwebappdbdb.containsKey(id)) {
        		return (VmSharePointWebAppDB)spwebappdbdb.get(id);
        	}else if (data.isA("vrts_vxvm_sp_webapp_db")){
        		VmSharePointWebAppDB spwebappdb  = new VmSharePointWebAppDB(data);
        		spwebappdbdb.put(spwebappdb);
        		return spwebappdb;
        	}
        	throw new InvalidTypeException();
        }
        
        /**
         * Keeps vrts_vxvm_sp_webapp_db objects.
         */
        public static Vector createSharePointWebAppDBs(Vector dataObjs) {
        	Vector list = new Vector();
        	if (dataObjs != null){
        		for (int i = 0; i < dataObjs.size(); i++) {
        			IData data = (IData)dataObjs.elementAt(i);              
        			if (data.isA("vrts_vxvm_sp_webapp_db")){
        				try {
        					list.add(createSharePointWebAppDB(data));
        				}
        				catch (InvalidTypeException e){
        				}
        			}
        		}
        	}
        	return list;
        }
        
        public static VmSharePointServicesProvider createSharePointServicesProvider(IData data) throws InvalidTypeException{
        	// Services providers are cached in spsspdb, a cache that
        	// createSharePointServicesProviderDB also uses.
        	if (data == null){
        		return null;
        	}else if (spsspdb == null){
        		spsspdb= new VmObjectDatabase(data,"event.vrts.dom.object.vrts_vxvm_sp_ssp.object.delete"); 
        	}
        	VxObjID id = data.getId();
        	if (spsspdb.containsKey(id)) {
        		return (VmSharePointServicesProvider)spsspdb.get(id);
        	}else if (data.isA("vrts_vxvm_sp_ssp")){
        		VmSharePointServicesProvider spssp  = new VmSharePointServicesProvider(data);
        		spsspdb.put(spssp);
        		return spssp;
        	}
        	throw new InvalidTypeException();
        }
        
        /**
         * Keeps vrts_vxvm_sp_ssp objects.
         */
        public static Vector createSharePointServicesProviders(Vector dataObjs) {
        	Vector list = new Vector();
        	if (dataObjs != null){
        		for (int i = 0; i < dataObjs.size(); i++) {
        			IData data = (IData)dataObjs.elementAt(i);              
        			if (data.isA("vrts_vxvm_sp_ssp")){
        				try {
        					list.add(createSharePointServicesProvider(data));
        				}
        				catch (InvalidTypeException e){
        				}
        			}
        		}
        	}
        	return list;
        }
        
        public static VmSharePointServicesProviderDB createSharePointServicesProviderDB(IData data) throws InvalidTypeException{
        	if (data == null){
        		// Looks up and stores in spsspdb, the cache of createSharePointServicesProvider,
        		// so both wrapper kinds are kept by id in one cache.
        		return null;
        	}else if (spsspdb == null){
        		spsspdb= new VmObjectDatabase(data,"event.vrts.dom.object.vrts_vxvm_sp_ssp_db.object.delete"); 
        	}
        	VxObjID id = data.getId();
        	if (spsspdb.containsKey(id)) {
        		return (VmSharePointServicesProviderDB)spsspdb.get(id);
        	}else if (data.isA("vrts_vxvm_sp_ssp_db")){
        		VmSharePointServicesProviderDB spsspDb  = new VmSharePointServicesProviderDB(data);
        		spsspdb.put(spsspDb);
        		return spsspDb;
        	}
        	throw new InvalidTypeException();
        }
        
        /**
         * Keeps vrts_vxvm_sp_ssp_db objects.
         */
        public static Vector createSharePointServicesProviderDBs(Vector dataObjs) {
        	Vector list = new Vector();
        	if (dataObjs != null){
        		for (int i = 0; i < dataObjs.size(); i++) {
        			IData data = (IData)dataObjs.elementAt(i);              
        			if (data.isA("vrts_vxvm_sp_ssp_db")){
        				try {
        					list.add(createSharePointServicesProviderDB(data));
        				}
        				catch (InvalidTypeException e){
        				}
        			}
        		}
        	}
        	return list;
        }
        
        public static VmSharePointSPSearchDB createSharePointSPSearchDB(IData data) throws InvalidTypeException{
        	// SPSearch databases are cached in spserachdbdb.
        	if (data == null){
        		return null;
        	}else if (spserachdbdb == null){
        		spserachdbdb= new VmObjectDatabase(data,"event.vrts.dom.object.vrts_vxvm_sp_spsearch_db.object.delete"); 
        	}
        	VxObjID id = data.getId();
        	if (spserachdbdb.containsKey(id)) {
        		return (VmSharePointSPSearchDB)spserachdbdb.get(id);
        	}else if (data.isA("vrts_vxvm_sp_spsearch_db")){
        		VmSharePointSPSearchDB spsearchdb  = new VmSharePointSPSearchDB(data);
        		spserachdbdb.put(spsearchdb);
        		return spsearchdb;
        	}
        	throw new InvalidTypeException();
        }
        
        /**
         * Keeps vrts_vxvm_sp_spsearch_db objects.
         */
        public static Vector createSharePointSPSearchDBs(Vector dataObjs) {
        	Vector list = new Vector();
        	if (dataObjs != null){
        		for (int i = 0; i < dataObjs.size(); i++) {
        			IData data = (IData)dataObjs.elementAt(i);              
        			if (data.isA("vrts_vxvm_sp_spsearch_db")){
        				try {
        					list.add(createSharePointSPSearchDB(data));
        				}
        				catch (InvalidTypeException e){
        				}
        			}
        		}
        	}
        	return list;
        }
        
        public static VmSharePointSPSearch createSharePointSPSearch(IData data) throws InvalidTypeException{
        	// SPSearch objects are cached in spserachdb.
        	if (data == null){
        		return null;
        	}else if (spserachdb == null){
        		spserachdb= new VmObjectDatabase(data,"event.vrts.dom.object.vrts_vxvm_sp_spsearch.object.delete"); 
        	}
        	VxObjID id = data.getId();
        	if (spserachdb.containsKey(id)) {
        		return (VmSharePointSPSearch)spserachdb.get(id);
        	}else if (data.isA("vrts_vxvm_sp_spsearch")){
        		VmSharePointSPSearch spsearch  = new VmSharePointSPSearch(data);
        		spserachdb.put(spsearch);
        		return spsearch;
        	}
        	throw new InvalidTypeException();
        }
        
        /**
         * Keeps vrts_vxvm_sp_spsearch objects.
         */
        public static Vector createSharePointSPSearchs(Vector dataObjs) {
        	Vector list = new Vector();
        	if (dataObjs != null){
        		for (int i = 0; i < dataObjs.size(); i++) {
        			IData data = (IData)dataObjs.elementAt(i);              
        			if (data.isA("vrts_vxvm_sp_spsearch")){
        				try {
        					list.add(createSharePointSPSearch(data));
        				}
        				catch (InvalidTypeException e){
        				}
        			}
        		}
        	}
        	return list;
        }
        
        public static VmSharePointOSearchDB createSharePointOSearchDB(IData data) throws InvalidTypeException{
        	// OSearch databases are cached in sposerachdbdb.
        	if (data == null){
        		return null;
        	}else if (sposerachdbdb == null){
        		sposerachdbdb= new VmObjectDatabase(data,"event.vrts.dom.object.vrts_vxvm_sp_osearch_db.object.delete"); 
        	}
        	VxObjID id = data.getId();
        	if (sposerachdbdb.containsKey(id)) {
        		return (VmSharePointOSearchDB)sposerachdbdb.get(id);
        	}else if (data.isA("vrts_vxvm_sp_osearch_db")){
        		VmSharePointOSearchDB osearchdb  = new VmSharePointOSearchDB(data);
        		sposerachdbdb.put(osearchdb);
        		return osearchdb;
        	}
        	throw new InvalidTypeException();
        }
        
        /**
         * Keeps vrts_vxvm_sp_osearch_db objects.
         */
        public static Vector createSharePointOSearchDBs(Vector dataObjs) {
        	Vector list = new Vector();
        	if (dataObjs != null){
        		for (int i = 0; i < dataObjs.size(); i++) {
        			IData data = (IData)dataObjs.elementAt(i);              
        			if (data.isA("vrts_vxvm_sp_osearch_db")){
        				try {
        					list.add(createSharePointOSearchDB(data));
        				}
        				catch (InvalidTypeException e){
        				}
        			}
        		}
        	}
        	return list;
        }
        
        public static VmSharePointOSearch createSharePointOSearch(IData data) throws InvalidTypeException{
        	// OSearch objects are cached in sposerachdb.
        	if (data == null){
        		return null;
        	}else if (sposerachdb == null){
        		sposerachdb= new VmObjectDatabase(data,"event.vrts.dom.object.vrts_vxvm_sp_osearch.object.delete"); 
        	}
        	VxObjID id = data.getId();
        	if (sposerachdb.containsKey(id)) {
        		return (VmSharePointOSearch)sposerachdb.get(id);
        	}else if (data.isA("vrts_vxvm_sp_osearch")){
        		VmSharePointOSearch osearch  = new VmSharePointOSearch(data);
        		sposerachdb.put(osearch);
        		return osearch;
        	}
        	throw new InvalidTypeException();
        }
        
        /**
         * Keeps vrts_vxvm_sp_osearch objects.
         */
        public static Vector createSharePointOSearchs(Vector dataObjs) {
        	Vector list = new Vector();
        	if (dataObjs != null){
        		for (int i = 0; i < dataObjs.size(); i++) {
        			IData data = (IData)dataObjs.elementAt(i);              
        			if (data.isA("vrts_vxvm_sp_osearch")){
        				try {
        					list.add(createSharePointOSearch(data));
        				}
        				catch (InvalidTypeException e){
        				}
        			}
        		}
        	}
        	return list;
        }
        
        public static VmSharePointOSearchIndex createSharePointOSearchIndex(IData data) throws InvalidTypeException{
        	// OSearch indexes are cached in sposerachindexdb.
        	if (data == null){
        		return null;
        	}else if (sposerachindexdb == null){
        		sposerachindexdb= new VmObjectDatabase(data,"event.vrts.dom.object.vrts_vxvm_sp_osearch_index.object.delete"); 
        	}
        	VxObjID id = data.getId();
        	if (sposerachindexdb.containsKey(id)) {
        		return (VmSharePointOSearchIndex)sposerachindexdb.get(id);
        	}else if (data.isA("vrts_vxvm_sp_osearch_index")){
        		VmSharePointOSearchIndex osindex  = new VmSharePointOSearchIndex(data);
        		sposerachindexdb.put(osindex);
        		return osindex;
        	}
        	throw new InvalidTypeException();
        }
        
        /**
         * Keeps vrts_vxvm_sp_osearch_index objects.
         */
        public static Vector createSharePointOSearchIndexs(Vector dataObjs) {
        	Vector list = new Vector();
        	if (dataObjs != null){
        		for (int i = 0; i < dataObjs.size(); i++) {
        			IData data = (IData)dataObjs.elementAt(i);              
        			if (data.isA("vrts_vxvm_sp_osearch_index")){
        				try {
        					list.add(createSharePointOSearchIndex(data));
        				}
        				catch (InvalidTypeException e){
        				}
        			}
        		}
        	}
        	return list;
        }
        
        public static VmSharePointSPSearchIndex createSharePointSPSearchIndex(IData data) throws InvalidTypeException{
        	// SPSearch indexes are cached in spserachindexdb.
        	if (data == null){
        		return null;
        	}else if (spserachindexdb == null){
        		spserachindexdb= new VmObjectDatabase(data,"event.vrts.dom.object.vrts_vxvm_sp_spsearch_index.object.delete"); 
        	}
        	VxObjID id = data.getId();
        	if (spserachindexdb.containsKey(id)) {
        		return (VmSharePointSPSearchIndex)spserachindexdb.get(id);
        	}else if (data.isA("vrts_vxvm_sp_spsearch_index")){
        		VmSharePointSPSearchIndex spsindex  = new VmSharePointSPSearchIndex(data);
        		spserachindexdb.put(spsindex);
        		return spsindex;
        	}
        	throw new InvalidTypeException();
        }
        
        /**
         * Keeps vrts_vxvm_sp_spsearch_index objects.
         */
        public static Vector createSharePointSPSearchIndexs(Vector dataObjs) {
        	Vector list = new Vector();
        	if (dataObjs != null){
        		for (int i = 0; i < dataObjs.size(); i++) {
        			IData data = (IData)dataObjs.elementAt(i);              
        			if (data.isA("vrts_vxvm_sp_spsearch_index")){
        				try {
        					list.add(createSharePointSPSearchIndex(data));
        				}
        				catch (InvalidTypeException e){
        				}
        			}
        		}
        	}
        	return list;
        }
        
     public static VolDiffArea createDiffArea(IData data) throws InvalidTypeException{
        	// Difference areas follow the volume scheme, web branch included, with diffareadb,
        	// which cleanup releases.
        	if (data == null){
        		return null;        }
        	if (VISISCommon.getWeb()){
        		return new VolDiffArea(data);
        	}
        	else if (diffareadb == null){
        		diffareadb= new VmObjectDatabase(data,"event.vrts.dom.object.vrts_vxvm_cow_diff_area.object.delete"); 
        	}
        	VxObjID id = data.getId();
        	if (diffareadb.containsKey(id)) {
        		return (VolDiffArea)diffareadb.get(id);
        	}
        	else if (data.isA("vrts_vxvm_cow_diff_area")){  
        		VolDiffArea diff  = new VolDiffArea(data);
        		diffareadb.put(diff);
        		return diff;
        	}
        	throw new InvalidTypeException();
        }

        /**
         * List overload of createDiffArea; keeps vrts_vxvm_cow_diff_area objects.
         */
        public static Vector createDiffArea(Vector dataObjs) {
        	Vector list = new Vector();
        	if (dataObjs != null){
        		for (int i = 0; i < dataObjs.size(); i++) {
        			IData data = (IData)dataObjs.elementAt(i);              
        			if (data.isA("vrts_vxvm_cow_diff_area")){
        				try {
        					list.add(createDiffArea(data));
        				}
        				catch (InvalidTypeException e){
        				}
        			}
        		}
        	}
        	return list;
        }
        
        /**
         * Every difference area in parent's container.
         */
        public static Vector getDiffArea(IData parent){
        	return createDiffArea(getObjects(parent,"vrts_vxvm_cow_diff_area"));
        }
      
       // Enterprise Vault
        
        public static VmEnterpriseVaultFarm createEnterpriseVaultFarm(IData data) throws InvalidTypeException{
        	// Enterprise Vault factories have no web-mode branch and no list forms; each caches in
        	// its own field.
        	if (data == null){
        		return null;
        	}else if (evfarm == null){
        		evfarm= new VmObjectDatabase(data,"event.vrts.dom.object.vrts_vxvm_application_ev.object.delete"); 
        	}
        	VxObjID id = data.getId();
        	if (evfarm.containsKey(id)) {
        		return (VmEnterpriseVaultFarm)evfarm.get(id);
        	}else if (data.isA("vrts_vxvm_application_ev")){
        		VmEnterpriseVaultFarm evFarm  = new VmEnterpriseVaultFarm(data);
        		evfarm.put(evFarm);
        		return evFarm;
        	}
        	throw new InvalidTypeException();
        }
        
        public static VmEnterpriseVaultSite createEnterpriseVaultSite(IData data) throws InvalidTypeException{
        	// vrts_vxvm_ev_site objects are cached in evSite.
        	if (data == null){
        		return null;
        	}else if (evSite == null){
        		evSite= new VmObjectDatabase(data,"event.vrts.dom.object.vrts_vxvm_ev_site.object.delete"); 
        	}
        	VxObjID id = data.getId();
        	if (evSite.containsKey(id)) {
        		return (VmEnterpriseVaultSite)evSite.get(id);
        	}else if (data.isA("vrts_vxvm_ev_site")){
        		VmEnterpriseVaultSite site  = new VmEnterpriseVaultSite(data);
        		evSite.put(site);
        		return site;
        	}
        	throw new InvalidTypeException();
        }
        
        public static VmEnterpriseVaultVSG createEnterpriseVaultVSG(IData data) throws InvalidTypeException{
        	// vrts_vxvm_ev_vaultstore_group objects are cached in evVSG.
        	if (data == null){
        		return null;
        	}else if (evVSG == null){
        		evVSG= new VmObjectDatabase(data,"event.vrts.dom.object.vrts_vxvm_ev_vaultstore_group.object.delete"); 
        	}
        	VxObjID id = data.getId();
        	if (evVSG.containsKey(id)) {
        		return (VmEnterpriseVaultVSG)evVSG.get(id);
        	}else if (data.isA("vrts_vxvm_ev_vaultstore_group")){
        		VmEnterpriseVaultVSG site  = new VmEnterpriseVaultVSG(data);
        		evVSG.put(site);
        		return site;
        	}
        	throw new InvalidTypeException();
        }
        
        public static VmEnterpriseVaultVS createEnterpriseVaultVS(IData data) throws InvalidTypeException{
        	// vrts_vxvm_ev_vaultstore objects are cached in evVS.
        	if (data == null){
        		return null;
        	}else if (evVS == null){
        		evVS= new VmObjectDatabase(data,"event.vrts.dom.object.vrts_vxvm_ev_vaultstore.object.delete"); 
        	}
        	VxObjID id = data.getId();
        	if (evVS.containsKey(id)) {
        		return (VmEnterpriseVaultVS)evVS.get(id);
        	}else if (data.isA("vrts_vxvm_ev_vaultstore")){
        		VmEnterpriseVaultVS site  = new VmEnterpriseVaultVS(data);
        		evVS.put(site);
        		return site;
        	}
        	throw new InvalidTypeException();
        }
        
        public static VmEnterpriseVaultPartition createEnterpriseVaultPartition(IData data) throws InvalidTypeException{
        	// vrts_vxvm_ev_partition objects are cached in evPartition.
        	if (data == null){
        		return null;
        	}else if (evPartition == null){
        		evPartition= new VmObjectDatabase(data,"event.vrts.dom.object.vrts_vxvm_ev_partition.object.delete"); 
        	}
        	VxObjID id = data.getId();
        	if (evPartition.containsKey(id)) {
        		return (VmEnterpriseVaultPartition)evPartition.get(id);
        	}else if (data.isA("vrts_vxvm_ev_partition")){
        		VmEnterpriseVaultPartition site  = new VmEnterpriseVaultPartition(data);
        		evPartition.put(site);
        		return site;
        	}
        	throw new InvalidTypeException();
        }
        
        public static VmEnterpriseVaultAllPartition createEnterpriseVaultAllPartition(IData data) throws InvalidTypeException{
        	// vrts_vxvm_ev_all_partition objects are cached in evAllPartition, separate from
        	// evPartition.
        	if (data == null){
        		return null;
        	}else if (evAllPartition == null){
        		evAllPartition= new VmObjectDatabase(data,"event.vrts.dom.object.vrts_vxvm_ev_all_partition.object.delete"); 
        	}
        	VxObjID id = data.getId();
        	if (evAllPartition.containsKey(id)) {
        		return (VmEnterpriseVaultAllPartition)evAllPartition.get(id);
        	}else if (data.isA("vrts_vxvm_ev_all_partition")){
        		VmEnterpriseVaultAllPartition site  = new VmEnterpriseVaultAllPartition(data);
        		evAllPartition.put(site);
        		return site;
        	}
        	throw new InvalidTypeException();
        }
        
        public static VmEnterpriseVaultIndexLoc createEnterpriseVaultIndexLoc(IData data) throws InvalidTypeException{
        	// vrts_vxvm_ev_indexlocation objects are cached in evIndexLocation.
        	if (data == null){
        		return null;
        	}else if (evIndexLocation == null){
        		evIndexLocation= new VmObjectDatabase(data,"event.vrts.dom.object.vrts_vxvm_ev_indexlocation.object.delete"); 
        	}
        	VxObjID id = data.getId();
        	if (evIndexLocation.containsKey(id)) {
        		return (VmEnterpriseVaultIndexLoc)evIndexLocation.get(id);
        	}else if (data.isA("vrts_vxvm_ev_indexlocation")){
        		VmEnterpriseVaultIndexLoc site  = new VmEnterpriseVaultIndexLoc(data);
        		evIndexLocation.put(site);
        		return site;
        	}
        	throw new InvalidTypeException();
        }
        
        public static VmEnterpriseVaultDB createEnterpriseVaultDB(IData data) throws InvalidTypeException{
        	// vrts_vxvm_ev_db objects are cached in evdb.
        	if (data == null){
        		return null;
        	}else if (evdb == null){
        		evdb= new VmObjectDatabase(data,"event.vrts.dom.object.vrts_vxvm_ev_db.object.delete"); 
        	}
        	VxObjID id = data.getId();
        	if (evdb.containsKey(id)) {
        		return (VmEnterpriseVaultDB)evdb.get(id);
        	}else if (data.isA("vrts_vxvm_ev_db")){
        		VmEnterpriseVaultDB site  = new VmEnterpriseVaultDB(data);
        		evdb.put(site);
        		return site;
        	}
        	throw new InvalidTypeException();
        }
      
        /**
         * Collects the distinct non-empty site names of all disks in the container, in first-seen
         * order, then appends the host's site. Example: disk sites "A", "", "B", "A" and host site
         * "C" give [A, B, C].
         */
        public static Vector getAllVisibleSiteToHost(IData parent){
        	Vector list = null;
        	Vector v = new Vector();
        	Vector disks = VmObjectFactory.createDisks(getObjects(parent,"vrts_vxvm_disk"));
        	if(disks != null && disks.size() > 0){
        		for(int i = 0;i < disks.size();i++){
        			VmDisk vmDisk = (VmDisk)disks.elementAt(i);
        			if(!vmDisk.getSiteName().equals("")){
	        			try{
	        				if(!v.contains(vmDisk.getSiteName())){
	        					v.add(vmDisk.getSiteName());
	        				}
	        			}catch(Exception e){}
        			}
        		}
        	}
        	
        	// The host's site comes from getMiscObject, which in SAN mode is built over the
        	// vrts_gcspr_vs ancestor; it is added only when it is non-empty and not already
        	// listed.
        	VmMisc hostvmMisc = getMiscObject(parent);
        	if(!hostvmMisc.HostSiteName().equals("") && !v.contains(hostvmMisc.HostSiteName())){
        			v.add(hostvmMisc.HostSiteName());
        	}
        	return v;
        }
        
        /**
         * Keeps disks with an empty site name whose disk type differs from the resource text under
         * DISK_BASIC_ID; every cached disk is reset on the way through createDisks.
         */
        public static Vector getAllUntaggedDisks(IData parent){
          	Vector disks_list = new Vector();
        	Vector disks = VmObjectFactory.createDisks(getObjects(parent,"vrts_vxvm_disk"));
        	if(disks != null && disks.size() > 0){
        		for(int i = 0;i < disks.size();i++){
        			VmDisk vmDisk = (VmDisk)disks.elementAt(i);
        			vmDisk.getDiskGroup();
        			if(vmDisk.getSiteName().equals("") && !(vmDisk.getDiskType().equals(VxVmLibCommon.resource.getText("DISK_BASIC_ID")))){
	        			try{
	        					disks_list.add(vmDisk);
	        			}catch(Exception e){}
        			}
        		}
        	}
        	return disks_list;
        }
        
        /**
         * Exact, case-sensitive match on site name; passing "" returns every disk that has no
         * site.
         */
        public static Vector getAllDisksFromSelectedSite(IData parent,String selectedSiteName){
          	Vector disks_list = new Vector();
        	Vector disks = VmObjectFactory.createDisks(getObjects(parent,"vrts_vxvm_disk"));
        	if(disks != null && disks.size() > 0){
        		for(int i = 0;i < disks.size();i++){
        			VmDisk vmDisk = (VmDisk)disks.elementAt(i);
        			if(vmDisk.getSiteName().equals(selectedSiteName)){
	        			try{
	        					disks_list.add(vmDisk);
	        			}catch(Exception e){}
        			}
        		}
        	}
        	return disks_list;
        }
  }
