package vrts.ob.ci.dom;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.TimeZone;
import java.util.Vector;

import vrts.ob.ci.compat30.dom.DBNode;
import vrts.ob.ci.compat30.dom.ISISOperation;
import vrts.ob.ci.lang.dom.Binary;
import vrts.ob.ci.lang.dom.Bool;
import vrts.ob.ci.lang.dom.GUID;
import vrts.ob.ci.lang.dom.I18N;
import vrts.ob.ci.lang.dom.I18NFormattedString;
import vrts.ob.ci.lang.dom.Int32;
import vrts.ob.ci.lang.dom.Int64;
import vrts.ob.ci.lang.dom.PropertyTypeConstants;
import vrts.ob.ci.lang.dom.SimpleString;
import vrts.ob.ci.lang.dom.TimeTicks;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.lang.dom.Uint64;
import vrts.ob.ci.lang.dom.UnicodeString;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.ci.utils.XError;

/**
 * Stand-in for the server client's database: the container of one host's objects, as the storage
 * server would hand them out. It is a plain stand-in: it reads the objects from a data file, answers
 * them by id, by type, by parent and by child, and answers every operation with success (but see
 * result), after printing it on one line to standard output. The output set holds what ANSWERS
 * computes for the operation from the data (a search, the matching objects: see ObjectQuery), else
 * nothing. Nothing goes over the network and no storage is touched.
 *
 * <p>Start: {@code Database db = Database.open("stubs/data/samplehost.txt");} reads the file and adds
 * the host to {@link DatabaseManager#getInstance()}; {@code db.getObjects("VRTS_SystemGroup")} then
 * gives the system object, from which the plug-ins find the rest.
 *
 * <p>An asynchronous operation ("OperationFlag" 1) also gets a finished task object ("VRTS_Task",
 * "State" 2, "PercentComplete" 100), whose id the answer carries. The data changes only by the
 * objects that creates add (ANSWERS' "new": a disk group, a volume, found by id from then on).
 *
 * <p>The data file (UTF-8) is made of blocks. A block starts with a line "host NAME",
 * "provider ID" or "object ID" and runs to the next such line. Blank lines and lines starting with
 * "#" are skipped. An object's first line is its "type" line. Inside a block:
 * <pre>
 * host NAME                     the host; its lines:
 *   server NAME                 server name (IContainer.getServerName), e.g. StorageAgent
 *   version N                   server version (IContainer.getVersion)
 *   agent GUID                  id of the host's agent in its domain
 *   property KEY = TEXT         a host property (IContainer.getProperty), e.g. OS_NAME
 *   file PATH = TIME [ID ...]   a file on the host, its creation time ("yyyy-MM-dd HH:mm:ss") and
 *                               the objects it holds, e.g. a snapshot set file C:\Snapshots\Set1.xml
 *                               and the volumes it has snapshots of; the folder of the first file is
 *                               where snapshot set files go unless a folder is named
 * provider ID                   a provider; its lines:
 *   name NAME                   provider name
 *   catalog ID                  message catalog id
 *   TYPE KEY = VALUE            a provider property, as for objects
 * object ID                     an object; its lines:
 *   type TYPE [ALSO ...]        its type, then the types it also is (IData.isA)
 *   parent ID [ID ...]          ids of its parents (its parents' children follow from these)
 *   creator ID                  the provider that made it (default: the file's first provider)
 *   flags N                     IData.getFlags
 *   interface GUID [GUID ...]   interfaces it has (IData.queryInterfaces)
 *   contains TYPE [TYPE ...]    types that a generic group holds (IData.getContainedTypes)
 *   TYPE KEY = VALUE            a property; KEY may hold blanks, VALUE runs to the end of the line
 *   TYPE[] KEY = V1 | V2 | ...  a property whose value is a Vector of values
 *   sample TIME R W RB WB RT WT Q  a statistics sample of the object, at TIME ("yyyy-MM-dd HH:mm:ss" UTC):
 *                               its read and write operations, read and write blocks, read and write
 *                               times and queue depth; an object's samples come in time order
 * </pre>
 * Property TYPEs and the value class they give: bool (Bool, true/false), int32 (Int32),
 * uint32 (Uint32), int64 (Int64), uint64 (Uint64), string (SimpleString), ustring (UnicodeString),
 * binary (Binary, hex digits), guid (GUID), objid (VxObjID, the id of an object), i18n (I18N, its
 * text), i18nf (I18NFormattedString, its text), time (TimeTicks, "yyyy-MM-dd HH:mm:ss" UTC).
 */
public class Database implements IContainer {
    /** Type codes of the data file's property types (see PropertyTypeConstants). */
    private static final HashMap TYPE_CODES = new HashMap();

    static {
        TYPE_CODES.put("bool", Integer.valueOf(PropertyTypeConstants.TYPE_BOOL));
        TYPE_CODES.put("int32", Integer.valueOf(PropertyTypeConstants.TYPE_INT32));
        TYPE_CODES.put("uint32", Integer.valueOf(PropertyTypeConstants.TYPE_UINT32));
        TYPE_CODES.put("int64", Integer.valueOf(PropertyTypeConstants.TYPE_INT64));
        TYPE_CODES.put("uint64", Integer.valueOf(PropertyTypeConstants.TYPE_UINT64));
        TYPE_CODES.put("string", Integer.valueOf(PropertyTypeConstants.TYPE_SIMPLE_STRING));
        TYPE_CODES.put("ustring", Integer.valueOf(PropertyTypeConstants.TYPE_UNICODE_STRING));
        TYPE_CODES.put("binary", Integer.valueOf(PropertyTypeConstants.TYPE_BINARY));
        TYPE_CODES.put("guid", Integer.valueOf(PropertyTypeConstants.TYPE_GUID));
        TYPE_CODES.put("objid", Integer.valueOf(PropertyTypeConstants.TYPE_OBJECT_ID));
        TYPE_CODES.put("i18n", Integer.valueOf(PropertyTypeConstants.TYPE_I18N));
        TYPE_CODES.put("i18nf", Integer.valueOf(PropertyTypeConstants.TYPE_I18N_FORMATTED_STRING));
        TYPE_CODES.put("time", Integer.valueOf(PropertyTypeConstants.TYPE_TIME_TICKS));
    }

    /** Error number of a look-up of an id that the host doesn't hold. */
    public static final long ERROR_NO_OBJECT = 0x80000002L;
    /** Error number of a query that isn't "SELECT FROM type [WHERE property EQ value]". */
    public static final long ERROR_BAD_QUERY = 0x80000003L;

    /** The search interface: its "querystring" is answered with the matching objects (ObjectQuery). */
    private static final String SEARCH_INTERFACE = "{d092496a-1dd1-11b2-be85-080020a6b427}";
    /** The search interface's operation that runs a query (its others save and remove queries). */
    private static final int SEARCH_OPERATION = 1;

    /** The disk check (of the misc object): its "daids" are answered as "QUERY_ENCAP_RESULTS" and "results". */
    private static final int DISK_CHECK = 6007;

    private static final String NULL_GUID = "{00000000-0000-0000-0000-000000000000}";

    /** The types of an Enterprise Vault snapshot set's components (its rows in a restore). */
    private static final String EV_COMPONENTS = "vrts_vxvm_ev_db,vrts_vxvm_ev_partition,vrts_vxvm_ev_indexlocation";

    /**
     * What the server answers to each operation whose output set the plug-ins read, one line an
     * operation: "CODE [INTERFACE ...]: KEY = HOW; KEY = HOW ..." (with no interface, the code on
     * any interface). HOW computes the value of KEY from the operation's input and the data:
     * <pre>
     * input KEY              the input parameter KEY as it came (left out when it didn't)
     * zeros KEY              a Uint32 0, no error, for each element of the input list KEY
     * zero                   a Uint32 0: no error, the check passes
     * none                   an empty list: the data holds no such things
     * list TYPE PROP [END]   the PROP of every object of TYPE that has it (with END after each), a list
     * sets TYPE K=PROP ...   for every object of TYPE a property set of its PROPs under the names K, a list
     * children KEY TYPE      the ids of the children of TYPE of the object whose id is the input KEY, a list
     * property [PROP]        the target object's PROP, else the one named KEY (left out when it has none);
     *                        with KEY "NAME*", every property of the target whose name starts with NAME
     * flag [PROP]            the same, Bool false when the target has none
     * parent TYPE PROP       the PROP of the target's first parent of TYPE (left out when there is none)
     * folder KEY             the input folder KEY, else the folder of the host's first file
     * files KEY              the names of the host's files in that folder, a list
     * dates KEY              their creation times as text (MM/dd/yyyy hh:mm:ssaa, UTC), a list in the same order
     * held KEY TYPE [PROP]   the ids (or PROPs) of the objects of TYPE that the host file named by the
     *                        input KEY holds, a list
     * heldone KEY TYPE PROP  the first of those PROPs (left out when there is none)
     * exists KEY             Bool: each path of the input KEY (a list or one) is a host file or a folder of one
     * serial                 a number one higher at each answer
     * if KEY HOW, unless KEY HOW   HOW only when the input flag KEY is true / is not true (else left out)
     * new KEY TYPE ...       a new object of the TYPEs, named by the input KEY, kept on the host: its id
     * sum KEY TYPE PROP      the PROPs of the objects of the input list KEY (else of the target's children
     *                        of TYPE) added, as text in a list
     * sectors PROP           the target's PROP (bytes) in sectors (the misc object's blocksize), a Uint64
     * moving KEY             the disks of the input list KEY and, over and over, every disk that holds a
     *                        part of a volume on one of them, a list
     * of KEY PROP            the PROP of the first object of the input list KEY
     * count KEY              a Uint32, the number of elements of the input list KEY
     * volumes KEY            the volumes on the disks of the input list KEY, with their layout flags,
     *                        sizes in bytes and low-level states ("VM LAYOUT FLAGS", "size", "vxvmstate"),
     *                        in a container of their own
     * flags KEY TYPE PROP    a Bool for each object of TYPE that the host file named by the input KEY
     *                        holds: its PROP, false when it has none, a list
     * rows KEY TYPES [OF] PROP  for each object of one of TYPES (T1,T2,...) that file holds, its PROP, or
     *                        the PROP of its nearest ancestor of type OF ("" when none); PROP "-": which
     *                        of TYPES it is, a list
     * stat KEY TYPE WHAT [FROM COUNT]  the samples of the object whose id is the input KEY, as the statistic
     *                        that the input TYPE numbers (1 read, 2 write operations, 3 read, 4 write blocks,
     *                        5 read, 6 write time a block, 7 queue depth, 8 read and write operations,
     *                        9 read and write blocks): WHAT count, min, max, first or last (the time of the
     *                        first or last sample, in seconds), or values or times of the input COUNT
     *                        samples from the input FROM-th, a list (left out when it has no samples)
     * latest KEY             for each object of the input list KEY that has samples, the value that the
     *                        answer's key names in its last sample (ids: its id), a list
     * </pre>
     */
    private static final String[] ANSWERS = {
        // storage migration: the configuration checks pass for every volume / disk pair
        "2051: volumeids = input volumeids; HResultz = zeros volumeids",
        "1504 {61678c9a-1dd2-11b2-9623-0800209ead9c} {f1ba8dd6-1dd1-11b2-800b-e1de5b40555f}: "
                + "s_diskids = input s_diskids; t_diskids = input t_diskids; HResultz = zeros s_diskids",
        "6057: VmNames = none; vhdPaths = none; volumeids = none",
        // creates: the new object's id; a volume create's maximum size (maxsize): the free sectors of
        // the chosen disks, else of the group's disks
        "2006: outputs = if maxsize sum disks vrts_vxvm_disk unallocated; "
                + "objectid = unless maxsize new volname vrts_vxvm_volume vrts_vxvm_base_volume vrts_vxvm VRTS_Object",
        "6003: objectid = if createdg new dgname vrts_vxvm_diskgroup vrts_vxvm VRTS_Object",
        "13303: objectid = if createdg new dgname vrts_vxvm_diskgroup vrts_vxvm VRTS_Object",
        // the volume's largest shrink: its free space; a split: the disks that move with the chosen
        // ones; a merge of foreign disks: the configuration they carry and their volumes
        "3038: maxshrink = sectors free space in bytes",
        "2013: objects = moving objects",
        "6009: DISKMERGE CONFIG TID = of daids dgid; DISKMERGE N DM RID = count daids; "
                + "DISKMERGE DM RIDS PB = input daids; DISKMERGE DATA DB = volumes daids",
        // snapshot set files and snapshot schedules (VSS provider service, scheduler)
        "12002: XMLDirectory = folder XMLDirectory; XMLFilez = files XMLDirectory; FileDate = dates XMLDirectory",
        "12003: WriterName = heldone XMLFileName vrts_vxvm_vss_writer Name; "
                + "ComponentName = heldone XMLFileName vrts_vxvm_vss_writer_component Name; "
                + "SubComponentNamez = held XMLFileName vrts_vxvm_vss_writer_subcomponent Name; "
                + "HideComponent = flags XMLFileName vrts_vxvm_vss_writer_subcomponent HideComponent",
        "12004: Volumeids = held XMLFileName vrts_vxvm_volume",
        "14010: JOB_CLI_COMMAND = none; JOB_CLI_RETCODE = none; JOB_CLI_OUTPUT = none; JOB_START_TIME = none; "
                + "JOB_END_TIME = none",
        "14013: XML_DIR = folder -",
        "12007: LockedVolumes = none; IsE12RSGConfigured = flag; "
                + "Enterprise Vault Site Names = rows XMLFileName " + EV_COMPONENTS + " vrts_vxvm_ev_site Name; "
                + "Enterprise Vault VSG Names = rows XMLFileName " + EV_COMPONENTS + " vrts_vxvm_ev_vaultstore_group Name; "
                + "Enterprise Vault VS Names = rows XMLFileName " + EV_COMPONENTS + " vrts_vxvm_ev_vaultstore Name; "
                + "Enterprise Vault Component Names = rows XMLFileName " + EV_COMPONENTS + " Name; "
                + "Enterprise Vault Component Types = rows XMLFileName " + EV_COMPONENTS + " -",
        "14012: SERIAL_NUM = serial",
        "14011: FileExists = exists PATH_NAMES",
        // shadow storage: the volumes that can hold it, by their names as the provider shows them
        "12015: DispNames = list vrts_vxvm_volume volumename \\",
        "12016: MinDiffAreaSize = property MinDiffAreaSize",
        // the iSCSI initiator's iSNS servers, target portals and the portals of an adapter
        "3 {605F96F8-62ED-4856-F871-EC7BFEA4EE10} {af474e2b-7a7f-4723-bcae-7dc0d546c2a6}: "
                + "Isnsserveraddress = list vrts_iscsi_isns Name",
        "3 {7E759F60-29D9-4993-7CA6-889CBB7861D3} {7003baad-97c0-4daa-8781-410acaa6e4fa}: "
                + "Targetportal = sets vrts_iscsi_targetportal Targetaddress=Address Targetport=Socket",
        "6 {B77CF1EA-7031-4C97-8A2B-933E7F15307F} {1161095c-87cf-431b-97d7-e30ba3a15e41}: "
                + "Sourceportalobject = children Initiatoradapterobjid vrts_iscsi_portal",
        // states and settings of the target object, as the data gives them
        "3021: open = flag",
        "2026: monitored = flag",
        "6013: hot_relocation_policy = property",
        "6029: guid recycling policy = property",
        "6041: SupportSCSI3 = property",
        "6043: EnableSmartMove = property",
        "6052: DMDisabled = property",
        "6010: task_io_delay_* = property",
        "6031: task_threads_* = property; iosize_storage_migration = property",
        "16002: tp_* = property",
        "1014: comment = property; nohotuse = property; reserve = property reserved; spare = property",
        "1500 {58171d30-c9cc-41f4-93b4-a29de374c987} {8b89900c-19e4-4f11-a04a-24465513b0d7}: "
                + "enable smart monitor = property; smart monitor rate = property",
        "1503 {58171d30-c9cc-41f4-93b4-a29de374c987} {8b89900c-19e4-4f11-a04a-24465513b0d7}: smart check = property",
        "2012: activation_mode = property; comment = property",
        "3028: comment = property; fmr = property; layered = property; plex = property; prefer = property; "
                + "raid = property; round = property; select = property; shared = property; usetype = property; "
                + "qlog_device_num = property; regionsz = property",
        "5005: plexname = parent vrts_vxvm_plex Name",
        "6027: flagauto = property; maxbackups = property; autopath = property; AutoInterval = property; "
                + "manualpath = property",
        "526: enable = property; poll interval in secs = property; trigger interval in secs = property; "
                + "error threshold percent = property; warning threshold percent = property; "
                + "email address = property; email enable = property; ClusterState = property",
        "15 {6a1c46f0-1dd2-11b2-894c-0003ba919e6d}: task_logs = property",
        // the automatic growth's check of the disks it may grow onto passes
        "1 {8563097A-0530-4E22-43C9-96469D2B63BB} {2ebd58d8-ac2b-46ed-987d-9956314151bc}: Results = zero",
        // statistics (of the statistics object), from the samples: a graph's header and points, online values
        "10014: total_data_points = stat objectID data_type count; data_max_value = stat objectID data_type max; "
                + "data_min_value = stat objectID data_type min; data_begin_time = stat objectID data_type first; "
                + "data_end_time = stat objectID data_type last",
        "10015: data_values = stat objectID data_type values start_index count; "
                + "data_time_stamps = stat objectID data_type times start_index count",
        "10013: ids = latest ids; read_ops = latest ids; write_ops = latest ids; read_blocks = latest ids; "
                + "write_blocks = latest ids; read_times = latest ids; write_times = latest ids; queue_depth = latest ids",
    };

    private String hostName = "localhost";
    private String serverName = "";
    private int version;
    private GUID agentId = new GUID(NULL_GUID);
    private final HashMap hostProperties = new HashMap();
    /** The host's files ("file" lines): path to creation time (a Date). */
    private final LinkedHashMap files = new LinkedHashMap();
    /** The ids of the objects each host file holds. */
    private final HashMap fileObjects = new HashMap();
    private int serial;
    private final LinkedHashMap providers = new LinkedHashMap();
    private final LinkedHashMap objects = new LinkedHashMap();
    private final List listeners = new ArrayList();
    private int taskCount;
    /** The number of objects that creates have added. */
    private int madeCount;

    /**
     * Reads a data file (format above) and adds its host to the DatabaseManager.
     *
     * @throws IOException if the file can't be read or a line is not of the format
     */
    public static Database open(String path) throws IOException {
        Database db = new Database();
        BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(path),
                StandardCharsets.UTF_8));
        try {
            db.read(in, path);
        } finally {
            in.close();
        }
        DatabaseManager.getInstance().add(db);
        return db;
    }

    public String getHostName() {
        return hostName;
    }

    // ---- IContainer

    public Vector getObjects(String type) throws XError {
        Vector v = new Vector();
        for (Iterator i = objects.values().iterator(); i.hasNext();) {
            DBNode node = (DBNode) i.next();
            if (node.isA(type)) {
                v.addElement(node);
            }
        }
        return v;
    }

    public Vector getObjects(Vector ids) throws XError {
        Vector v = new Vector();
        for (int i = 0; i < ids.size(); i++) {
            v.addElement(getObject((VxObjID) ids.elementAt(i)));
        }
        return v;
    }

    public IData getObject(VxObjID id) throws XError {
        DBNode node = id == null ? null : (DBNode) objects.get(id);
        if (node == null) {
            throw new XError(ERROR_NO_OBJECT, "No object " + id + " on " + hostName);
        }
        return node;
    }

    public Vector getObjectsByQuery(UnicodeString query) throws XError {
        String[] w = String.valueOf(query).trim().split("\\s+", 7);
        if (w.length < 3 || !w[0].equalsIgnoreCase("SELECT") || !w[1].equalsIgnoreCase("FROM")
                || (w.length != 3 && (w.length != 7 || !w[3].equalsIgnoreCase("WHERE")
                        || !w[5].equalsIgnoreCase("EQ")))) {
            throw new XError(ERROR_BAD_QUERY, "Bad query: " + query);
        }
        Vector v = getObjects(w[2]);
        if (w.length == 7) {
            for (Iterator i = v.iterator(); i.hasNext();) {
                Property p = ((IData) i.next()).getProperty(w[4]);
                if (p == null || !String.valueOf(p.getValue()).equals(w[6])) {
                    i.remove();
                }
            }
        }
        return v;
    }

    public int getVersion() {
        return version;
    }

    public String getServerName() {
        return serverName;
    }

    public Object getProperty(String name, Object defaultValue) throws XError {
        Object value = hostProperties.get(name);
        return value != null ? value : defaultValue;
    }

    /** A host of the stand-in server is alone in its domain. */
    public IContainer getDomainContainer() {
        return this;
    }

    public Object[] getAgentIdsInDomain() throws XError {
        return new Object[] { agentId };
    }

    public IContainer getAgentContainerFromDomain(GUID id) throws XError {
        if (!agentId.equals(id)) {
            throw new XError(ERROR_NO_OBJECT, "No agent " + id + " in the domain of " + hostName);
        }
        return this;
    }

    public void registerForEvent(IDatabaseListener listener, String notificationId) throws XError {
        listeners.add(new Object[] { listener, notificationId });
    }

    public void unRegisterForEvent(IDatabaseListener listener, String notificationId) throws XError {
        for (Iterator i = listeners.iterator(); i.hasNext();) {
            Object[] l = (Object[]) i.next();
            if (l[0] == listener && l[1].equals(notificationId)) {
                i.remove();
            }
        }
    }

    // ---- the server's side

    public Provider getProviderById(VxObjID id) {
        return (Provider) providers.get(id);
    }

    /** The ids among the given ones whose objects are of the given type (all of them for null). */
    public Vector ofType(Vector ids, String type) {
        Vector v = new Vector();
        for (int i = 0; i < ids.size(); i++) {
            DBNode node = (DBNode) objects.get(ids.elementAt(i));
            if (node != null && (type == null || node.isA(type))) {
                v.addElement(node.getId());
            }
        }
        return v;
    }

    /**
     * Answers an operation sent to an object: prints it on one line (the target object's id and
     * name, the interface, the operation code and every input parameter with its value) and answers
     * success with the output set that ANSWERS computes for it (else an empty one). An asynchronous
     * operation ("OperationFlag" 1) gets a finished task object ("VRTS_Task") whose id the answer
     * carries. A search (the search interface's "querystring") is answered with the ids of the
     * matching objects as "results", none when nothing matches. A disk check is answered with the
     * checked disks (checkedDisks) and each disk's flag (checkFlags). A writer query on a snapshot set file that holds no writer is
     * answered "no component found" (result).
     */
    public OperationResponse dispatch(IData target, IOperation op) throws XError {
        Object objectId = op.getOperationValue("ObjectId");
        IData object = objectId instanceof VxObjID && objects.containsKey(objectId)
                ? (IData) objects.get(objectId) : target;
        Property name = object.getProperty("Name");
        StringBuilder line = new StringBuilder("callDispatch object=").append(object.getId())
                .append(" name=").append(name == null ? "" : name.getValue())
                .append(" interface=").append(op.getOperationValue("InterfaceId"));
        if (op instanceof ISISOperation) {
            line.append(" operation=").append(((ISISOperation) op).getOperationCode());
        }
        Object input = op.getOperationValue("InputPropertySet");
        if (input instanceof PropertySet) {
            Vector params = ((PropertySet) input).getProperties();
            for (int i = 0; i < params.size(); i++) {
                Property p = (Property) params.elementAt(i);
                line.append(' ').append(p.getKey()).append('=').append(p.getValue());
            }
        }
        System.out.println(line);
        VxObjID taskId = null;
        Object flag = op.getOperationValue("OperationFlag");
        if (flag instanceof Uint32 && ((Uint32) flag).intValue() == 1) {
            taskId = addTask(object, name == null ? "" : String.valueOf(name.getValue()));
        }
        PropertySet output = new PropertySet();
        Property query = input instanceof PropertySet ? ((PropertySet) input).getProperty("querystring") : null;
        if (query != null && op instanceof ISISOperation && ((ISISOperation) op).getOperationCode() == SEARCH_OPERATION
                && String.valueOf(op.getOperationValue("InterfaceId")).equalsIgnoreCase(SEARCH_INTERFACE)) {
            Vector results = new ObjectQuery(this, String.valueOf(query.getValue())).match(new Vector(objects.values()));
            if (!results.isEmpty()) {
                output.insert(new Property(PropertyTypeConstants.TYPE_OBJECT_ID, 0, "results", results));
            }
        }
        Property disks = input instanceof PropertySet ? ((PropertySet) input).getProperty("daids") : null;
        if (disks != null && op instanceof ISISOperation && ((ISISOperation) op).getOperationCode() == DISK_CHECK) {
            output.insert(new Property(0, 0, "QUERY_ENCAP_RESULTS", checkedDisks((Vector) disks.getValue())));
            output.insert(new Property(PropertyTypeConstants.TYPE_INT32, 0, "results", checkFlags((Vector) disks.getValue())));
        }
        if (op instanceof ISISOperation) {
            answer(((ISISOperation) op).getOperationCode(), String.valueOf(op.getOperationValue("InterfaceId")),
                    object, input instanceof PropertySet ? (PropertySet) input : new PropertySet(), output);
        }
        return new OperationResponse(result(op, input), output, taskId);
    }

    /** Adds to the output what ANSWERS computes for the operation (nothing when it has no line). */
    private void answer(int code, String iface, IData target, PropertySet input, PropertySet output) throws XError {
        for (int i = 0; i < ANSWERS.length; i++) {
            int colon = ANSWERS[i].indexOf(':');
            String[] head = ANSWERS[i].substring(0, colon).split("\\s+");
            if (Integer.parseInt(head[0]) != code
                    || (head.length > 1 && !Arrays.asList(head).subList(1, head.length).stream().anyMatch(iface::equalsIgnoreCase))) {
                continue;
            }
            String[] parts = ANSWERS[i].substring(colon + 1).split(";");
            for (int j = 0; j < parts.length; j++) {
                String[] kv = parts[j].split("=", 2);
                String key = kv[0].trim();
                if (key.endsWith("*")) {
                    Vector props = target.getProperties().getProperties();
                    for (int k = 0; k < props.size(); k++) {
                        Property p = (Property) props.elementAt(k);
                        if (p.getKey().startsWith(key.substring(0, key.length() - 1))) {
                            output.update(p);
                        }
                    }
                    continue;
                }
                Object value = compute(key, kv[1].trim().split("\\s+"), target, input);
                if (value != null) {
                    output.update(new Property(Property.typeOf(value), 0, key, value));
                }
            }
        }
    }

    /** One value of an answer (see ANSWERS), or null to leave its key out. */
    private Object compute(String key, String[] how, IData target, PropertySet input) throws XError {
        Property in = how.length > 1 ? input.getProperty(how[1]) : null;
        Vector v = new Vector();
        if (how[0].equals("if") || how[0].equals("unless")) {
            boolean on = in != null && String.valueOf(in.getValue()).equals("true");
            return on == how[0].equals("if") ? compute(key, Arrays.copyOfRange(how, 2, how.length), target, input) : null;
        } else if (how[0].equals("new")) {
            return in == null ? null : addObject(target, Arrays.copyOfRange(how, 2, how.length), in.getValue());
        } else if (how[0].equals("sum")) {
            Vector of = in != null ? (Vector) in.getValue() : target.getChildren(how[2]);
            long sum = 0;
            for (int i = 0; i < of.size(); i++) {
                IData o = (IData) objects.get(of.elementAt(i));
                sum += o == null ? 0 : number(o, how[3]);
            }
            v.addElement(new UnicodeString(Long.toString(sum)));
        } else if (how[0].equals("sectors")) {
            String prop = String.join(" ", Arrays.copyOfRange(how, 1, how.length));
            Vector misc = getObjects("vrts_vxvm_misc");
            long block = misc.isEmpty() ? 0 : number((IData) misc.firstElement(), "blocksize");
            return target.getProperty(prop) == null || block == 0 ? null : new Uint64(number(target, prop) / block);
        } else if (how[0].equals("moving")) {
            Vector disks = in == null ? v : new Vector((Vector) in.getValue());
            for (int n = -1; n != disks.size();) {
                n = disks.size();
                Vector more = walk(walk(disks, VOLUMES_ON_DISKS), ">vrts_vxvm_plex", ">vrts_vxvm_subdisk", "<vrts_vxvm_disk");
                for (int i = 0; i < more.size(); i++) {
                    if (!disks.contains(more.elementAt(i))) {
                        disks.addElement(more.elementAt(i));
                    }
                }
            }
            return disks;
        } else if (how[0].equals("of")) {
            IData o = in == null || ((Vector) in.getValue()).isEmpty() ? null
                    : (IData) objects.get(((Vector) in.getValue()).firstElement());
            Property p = o == null ? null : o.getProperty(String.join(" ", Arrays.copyOfRange(how, 2, how.length)));
            return p == null ? null : p.getValue();
        } else if (how[0].equals("count")) {
            return in == null ? null : new Uint32(((Vector) in.getValue()).size());
        } else if (how[0].equals("volumes")) {
            return in == null ? null : mergeVolumes(walk((Vector) in.getValue(), VOLUMES_ON_DISKS));
        } else if (how[0].equals("input")) {
            return in == null ? null : in.getValue();
        } else if (how[0].equals("zeros")) {
            for (int i = 0; in != null && i < ((Vector) in.getValue()).size(); i++) {
                v.addElement(new Uint32(0));
            }
        } else if (how[0].equals("list")) {
            Vector of = getObjects(how[1]);
            for (int i = 0; i < of.size(); i++) {
                Property p = ((IData) of.elementAt(i)).getProperty(how[2]);
                if (p != null) {
                    v.addElement(how.length > 3 ? new UnicodeString(p.getValue() + how[3]) : p.getValue());
                }
            }
        } else if (how[0].equals("sets")) {
            Vector of = getObjects(how[1]);
            for (int i = 0; i < of.size(); i++) {
                PropertySet set = new PropertySet();
                for (int j = 2; j < how.length; j++) {
                    Property p = ((IData) of.elementAt(i)).getProperty(how[j].substring(how[j].indexOf('=') + 1));
                    if (p != null) {
                        set.update(new Property(p.getPropertyType(), 0, how[j].substring(0, how[j].indexOf('=')), p.getValue()));
                    }
                }
                v.addElement(set);
            }
        } else if (how[0].equals("children")) {
            IData parent = in == null ? null : (IData) objects.get(in.getValue());
            return parent == null ? v : parent.getChildren(how[2]);
        } else if (how[0].equals("property") || how[0].equals("flag")) {
            Property p = target.getProperty(how.length > 1 ? how[1] : key);
            return p != null ? p.getValue() : how[0].equals("flag") ? new Bool(false) : null;
        } else if (how[0].equals("folder") || how[0].equals("files") || how[0].equals("dates")) {
            String folder = in != null ? String.valueOf(in.getValue())
                    : files.isEmpty() ? null : folderOf((String) files.keySet().iterator().next());
            if (how[0].equals("folder")) {
                return folder == null ? null : new UnicodeString(folder);
            }
            SimpleDateFormat f = new SimpleDateFormat("MM/dd/yyyy hh:mm:ssaa", java.util.Locale.US);
            f.setTimeZone(TimeZone.getTimeZone("UTC"));
            for (Iterator i = files.entrySet().iterator(); folder != null && i.hasNext();) {
                java.util.Map.Entry e = (java.util.Map.Entry) i.next();
                String path = (String) e.getKey();
                if (folderOf(path).equalsIgnoreCase(folder.endsWith("\\") ? folder : folder + "\\")) {
                    v.addElement(new UnicodeString(how[0].equals("files") ? path.substring(folderOf(path).length())
                            : f.format(e.getValue())));
                }
            }
        } else if (how[0].startsWith("held")) {
            Vector held = heldObjects(in, how[2]);
            for (int i = 0; i < held.size(); i++) {
                DBNode o = (DBNode) held.elementAt(i);
                if (how.length < 4) {
                    v.addElement(o.getId());
                } else if (o.getProperty(how[3]) != null) {
                    v.addElement(o.getProperty(how[3]).getValue());
                }
            }
            return how[0].equals("heldone") ? (v.isEmpty() ? null : v.firstElement()) : v;
        } else if (how[0].equals("exists")) {
            Vector paths = in == null ? new Vector() : in.getValue() instanceof Vector ? (Vector) in.getValue()
                    : new Vector(Arrays.asList(new Object[] { in.getValue() }));
            boolean all = !paths.isEmpty();
            for (int i = 0; i < paths.size(); i++) {
                String path = String.valueOf(paths.elementAt(i));
                boolean found = false;
                for (Iterator f = files.keySet().iterator(); f.hasNext();) {
                    String file = (String) f.next();
                    found |= file.equalsIgnoreCase(path) || folderOf(file).toLowerCase().startsWith(
                            (path.endsWith("\\") ? path : path + "\\").toLowerCase());
                }
                all &= found;
            }
            return new Bool(all);
        } else if (how[0].equals("parent")) {
            Vector parents = target.getParents(how[1]);
            Property p = parents.isEmpty() ? null : ((IData) objects.get(parents.firstElement())).getProperty(how[2]);
            return p == null ? null : p.getValue();
        } else if (how[0].equals("zero")) {
            return new Uint32(0);
        } else if (how[0].equals("flags") || how[0].equals("rows")) {
            return heldRows(how, in);
        } else if (how[0].equals("stat")) {
            return stat(how, input);
        } else if (how[0].equals("latest")) {
            return latest(key, in);
        } else if (how[0].equals("serial")) {
            synchronized (this) {
                return new UnicodeString(String.valueOf(++serial));
            }
        }
        return v;
    }

    /** The steps from disks to the volumes they hold a part of (see walk). */
    private static final String[] VOLUMES_ON_DISKS = { ">vrts_vxvm_subdisk", "<vrts_vxvm_plex", "<vrts_vxvm_volume" };

    /**
     * The ids reached from the given ones by each step in turn, each once: "&lt;TYPE" their parents of
     * TYPE, "&gt;TYPE" their children of TYPE.
     */
    private Vector walk(Vector ids, String... steps) throws XError {
        for (int s = 0; s < steps.length; s++) {
            Vector next = new Vector();
            for (int i = 0; i < ids.size(); i++) {
                DBNode o = (DBNode) objects.get(ids.elementAt(i));
                String type = steps[s].substring(1);
                Vector reached = o == null ? new Vector()
                        : steps[s].charAt(0) == '<' ? o.getParents(type) : o.getChildren(type);
                for (int j = 0; j < reached.size(); j++) {
                    if (!next.contains(reached.elementAt(j))) {
                        next.addElement(reached.elementAt(j));
                    }
                }
            }
            ids = next;
        }
        return ids;
    }

    /**
     * The volumes as a merge query gives them: their names, layout flags (mirrored 1, striped 2,
     * concatenated 4, RAID-5 8), sizes in bytes (Int64) and low-level states (Int64: failed 2,
     * degraded 32, missing 1048576, else 0) from their data.
     */
    private Database mergeVolumes(Vector ids) throws XError {
        Database found = new Database();
        for (int i = 0; i < ids.size(); i++) {
            DBNode vol = (DBNode) objects.get(ids.elementAt(i));
            DBNode copy = new DBNode(found, vol.getId(), new Vector(Arrays.asList(new String[] { "vrts_vxvm_volume" })));
            long type = number(vol, "type");
            long state = number(vol, "vxvmstate");
            copy.setProperty(new Property(PropertyTypeConstants.TYPE_UNICODE_STRING, 0, "Name",
                    new UnicodeString(String.valueOf(vol.getProperty("Name").getValue()))));
            copy.setProperty(new Property(PropertyTypeConstants.TYPE_UINT32, 0, "VM LAYOUT FLAGS", new Uint32(
                    number(vol, "nummirrors") > 1 ? 1 : type == 1 ? 8 : type == 2 || type == 4 ? 2 : 4)));
            copy.setProperty(new Property(PropertyTypeConstants.TYPE_INT64, 0, "size",
                    new Int64(number(vol, "size in bytes"))));
            copy.setProperty(new Property(PropertyTypeConstants.TYPE_INT64, 0, "vxvmstate", new Int64(
                    (state & 0x20) != 0 ? 1048576 : (state & 0x410) != 0 ? 2 : (state & 0x8) != 0 ? 32 : 0)));
            found.objects.put(vol.getId(), copy);
        }
        return found;
    }

    /** The object's number property, 0 when it has none. */
    private static long number(IData o, String name) {
        Property p = o.getProperty(name);
        return p == null ? 0 : Long.parseLong(String.valueOf(p.getValue()));
    }

    /** The folder of a host path, with its last backslash. */
    private static String folderOf(String path) {
        return path.substring(0, path.lastIndexOf('\\') + 1);
    }

    /** The disk check's results: one disk a checked disk, its "MEMBERID" the disk's id, none needing encapsulation. */
    private Database checkedDisks(Vector ids) throws XError {
        Database results = new Database();
        for (int i = 0; i < ids.size(); i++) {
            VxObjID id = new VxObjID("checked-" + ids.elementAt(i));
            DBNode disk = new DBNode(results, id, new Vector(Arrays.asList(new String[] { "vrts_vxvm_disk" })));
            disk.setProperty(new Property(PropertyTypeConstants.TYPE_OBJECT_ID, 0, "MEMBERID", ids.elementAt(i)));
            results.objects.put(id, disk);
        }
        return results;
    }

    /** A new object of the given types with the given name, kept on the host from now on. */
    private synchronized VxObjID addObject(IData target, String[] types, Object name) throws XError {
        VxObjID id = new VxObjID("new-" + (++madeCount));
        DBNode made = new DBNode(this, id, new Vector(Arrays.asList(types)));
        made.setCreatorProvider(target.getCreatorProvider());
        made.setProperty(new Property(PropertyTypeConstants.TYPE_UNICODE_STRING, 0, "Name",
                new UnicodeString(String.valueOf(name))));
        objects.put(id, made);
        return id;
    }

    /**
     * The disk check's flag of each disk, an Int32 from its state (vxvmstate, see DiskState): -1
     * (unknown) disconnected or not on the host, 0x20 offline, 1 (to initialize, or encapsulate
     * unless free) not set up, not initialized or free, 0x80 deported, 0x100 locked, 0x40 foreign
     * owned, else 0.
     */
    private Vector checkFlags(Vector ids) {
        int[] byState = { -1, 0x20, 1, 1, 0, 0, 1, 0x80, 0x100, 0, 0, 0x40 };
        Vector flags = new Vector();
        for (int i = 0; i < ids.size(); i++) {
            IData disk = (IData) objects.get(ids.elementAt(i));
            Property state = disk == null ? null : disk.getProperty("vxvmstate");
            int s = state == null ? 0 : ((Int32) state.getValue()).intValue();
            flags.addElement(new Int32(s < byState.length ? byState[s] : 0));
        }
        return flags;
    }

    private synchronized VxObjID addTask(IData object, String target) throws XError {
        VxObjID id = new VxObjID("task-" + (++taskCount));
        DBNode task = new DBNode(this, id, new Vector(Arrays.asList(new String[] { "VRTS_Task" })));
        task.setCreatorProvider(object.getCreatorProvider());
        task.setProperty(new Property(PropertyTypeConstants.TYPE_UINT32, 0, "State", new Uint32(2)));
        task.setProperty(new Property(PropertyTypeConstants.TYPE_UINT32, 0, "PercentComplete",
                new Uint32(100)));
        task.setProperty(new Property(PropertyTypeConstants.TYPE_UNICODE_STRING, 0, "target",
                new UnicodeString(target)));
        objects.put(id, task);
        return id;
    }

    // ---- the data file

    private void read(BufferedReader in, String path) throws IOException {
        Provider provider = null;
        DBNode node = null;
        VxObjID objectId = null;
        HashMap parentsOf = new LinkedHashMap();
        Provider firstProvider = null;
        String block = null;
        String line;
        int n = 0;
        while ((line = in.readLine()) != null) {
            n++;
            line = line.trim();
            if (line.length() == 0 || line.startsWith("#")) {
                continue;
            }
            String[] w = line.split("\\s+", 2);
            String rest = w.length > 1 ? w[1].trim() : "";
            try {
                if (w[0].equals("host") || w[0].equals("provider") || w[0].equals("object")) {
                    block = w[0];
                    if (block.equals("host")) {
                        hostName = rest;
                    } else if (block.equals("provider")) {
                        provider = new Provider(new VxObjID(rest), this);
                        providers.put(provider.getId(), provider);
                        if (firstProvider == null) {
                            firstProvider = provider;
                        }
                    } else {
                        node = null;
                        objectId = new VxObjID(rest);
                        parentsOf.put(objectId, new Vector());
                        objects.put(objectId, null);
                    }
                } else if (block == null) {
                    throw new IOException("no host, provider or object line before it");
                } else if (block.equals("host")) {
                    readHostLine(w[0], rest);
                } else if (block.equals("provider") && w[0].equals("name")) {
                    provider.setName(rest);
                } else if (block.equals("provider") && w[0].equals("catalog")) {
                    provider.setMessageCatalogId(rest);
                } else if (block.equals("provider")) {
                    provider.getProperties().update(readProperty(w[0], rest));
                } else if (w[0].equals("type")) {
                    node = new DBNode(this, objectId, new Vector(Arrays.asList(rest.split("\\s+"))));
                    objects.put(objectId, node);
                } else if (node == null) {
                    throw new IOException("an object's first line is its \"type\" line");
                } else if (w[0].equals("parent")) {
                    ((Vector) parentsOf.get(node.getId())).addAll(ids(rest));
                } else if (w[0].equals("creator")) {
                    Provider p = getProviderById(new VxObjID(rest));
                    if (p == null) {
                        throw new IOException("no provider " + rest + " before it");
                    }
                    node.setCreatorProvider(p);
                } else if (w[0].equals("flags")) {
                    node.setFlags(Long.parseLong(rest));
                } else if (w[0].equals("interface")) {
                    String[] g = rest.split("\\s+");
                    for (int i = 0; i < g.length; i++) {
                        node.registerInterface(new GUID(g[i]), node.getId());
                    }
                } else if (w[0].equals("contains")) {
                    String[] t = rest.split("\\s+");
                    for (int i = 0; i < t.length; i++) {
                        node.addContainedType(t[i]);
                    }
                } else if (w[0].equals("sample")) {
                    addSample(node.getId(), rest);
                } else {
                    node.setProperty(readProperty(w[0], rest));
                }
            } catch (IOException | XError | RuntimeException e) {
                throw new IOException(path + ":" + n + ": " + e.getMessage() + ": " + line, e);
            }
        }
        for (Iterator i = parentsOf.entrySet().iterator(); i.hasNext();) {
            java.util.Map.Entry e = (java.util.Map.Entry) i.next();
            DBNode child = (DBNode) objects.get(e.getKey());
            if (child == null) {
                throw new IOException(path + ": object " + e.getKey() + " has no \"type\" line");
            }
            if (child.getCreatorProvider() == null) {
                child.setCreatorProvider(firstProvider);
            }
            Vector parents = (Vector) e.getValue();
            for (int j = 0; j < parents.size(); j++) {
                DBNode parent = (DBNode) objects.get(parents.elementAt(j));
                if (parent == null) {
                    throw new IOException(path + ": parent " + parents.elementAt(j) + " of "
                            + e.getKey() + " is no object of the file");
                }
                try {
                    child.addParent(parent.getId());
                    parent.addChild(child.getId());
                } catch (XError x) {
                    throw new IOException(x.getMessage(), x);
                }
            }
        }
    }

    private void readHostLine(String word, String rest) throws IOException {
        if (word.equals("server")) {
            serverName = rest;
        } else if (word.equals("version")) {
            version = Integer.parseInt(rest);
        } else if (word.equals("agent")) {
            agentId = new GUID(rest);
        } else if (word.equals("property")) {
            int eq = rest.indexOf(" = ");
            if (eq < 0) {
                throw new IOException("a host property is \"property KEY = TEXT\"");
            }
            hostProperties.put(rest.substring(0, eq).trim(), rest.substring(eq + 3).trim());
        } else if (word.equals("file")) {
            int eq = rest.lastIndexOf(" = ");
            if (eq < 0) {
                throw new IOException("a file is \"file PATH = yyyy-MM-dd HH:mm:ss\"");
            }
            String[] t = rest.substring(eq + 3).trim().split("\\s+", 3);
            files.put(rest.substring(0, eq).trim(), ((TimeTicks) value("time", t[0] + " " + t[1])).getTime());
            fileObjects.put(rest.substring(0, eq).trim(), t.length > 2 ? ids(t[2]) : new Vector());
        } else {
            throw new IOException("unknown host line");
        }
    }

    private static Vector ids(String text) {
        Vector v = new Vector();
        String[] w = text.split("\\s+");
        for (int i = 0; i < w.length; i++) {
            v.addElement(new VxObjID(w[i]));
        }
        return v;
    }

    /** A property line "TYPE KEY = VALUE" or "TYPE[] KEY = V1 | V2". */
    private static Property readProperty(String type, String rest) throws IOException {
        boolean list = type.endsWith("[]");
        String t = list ? type.substring(0, type.length() - 2) : type;
        Integer code = (Integer) TYPE_CODES.get(t);
        int eq = rest.indexOf(" =");
        if (code == null || eq < 0) {
            throw new IOException("a property line is \"TYPE KEY = VALUE\" with TYPE one of "
                    + TYPE_CODES.keySet());
        }
        String key = rest.substring(0, eq).trim();
        String text = rest.substring(eq + 2).trim();
        Object value;
        if (list) {
            Vector v = new Vector();
            if (text.length() > 0) {
                String[] items = text.split("\\|");
                for (int i = 0; i < items.length; i++) {
                    v.addElement(value(t, items[i].trim()));
                }
            }
            value = v;
        } else {
            value = value(t, text);
        }
        return new Property(code.intValue(), 0, key, value);
    }

    private static Object value(String type, String text) throws IOException {
        if (type.equals("bool")) {
            return new Bool(Boolean.parseBoolean(text));
        } else if (type.equals("int32")) {
            return new Int32(Integer.parseInt(text));
        } else if (type.equals("uint32")) {
            return new Uint32(Long.parseLong(text));
        } else if (type.equals("int64")) {
            return new Int64(Long.parseLong(text));
        } else if (type.equals("uint64")) {
            return new Uint64(Long.parseUnsignedLong(text));
        } else if (type.equals("string")) {
            return new SimpleString(text);
        } else if (type.equals("ustring")) {
            return new UnicodeString(text);
        } else if (type.equals("binary")) {
            byte[] b = new byte[text.length() / 2];
            for (int i = 0; i < b.length; i++) {
                b[i] = (byte) Integer.parseInt(text.substring(2 * i, 2 * i + 2), 16);
            }
            return new Binary(b);
        } else if (type.equals("guid")) {
            return new GUID(text);
        } else if (type.equals("objid")) {
            return new VxObjID(text);
        } else if (type.equals("i18n")) {
            return new I18N(new GUID(NULL_GUID), new Uint32(0), new SimpleString(text));
        } else if (type.equals("i18nf")) {
            return new I18NFormattedString(new GUID(NULL_GUID), new Uint32(0), new SimpleString(text));
        } else {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            f.setTimeZone(TimeZone.getTimeZone("UTC"));
            try {
                return new TimeTicks((f.parse(text).getTime() / 1000) << 32);
            } catch (ParseException e) {
                throw new IOException("a time is \"yyyy-MM-dd HH:mm:ss\"");
            }
        }
    }

    // ---- answers to snapshot set files' writers and components, and to statistics (from the samples)

    /** The VSS provider's writer query (on a snapshot set file), and its result for a file that holds no writer. */
    private static final int QUERY_WRITER = 12003;
    private static final long NO_COMPONENT_FOUND = 1696661606L;

    /** The statistics samples of each object ("sample" lines): id to a list of {time (seconds), R, W, RB, WB, RT, WT, Q}. */
    private final HashMap samples = new HashMap();

    /** The operation's result: the writer query on a file that holds no writer finds no component, else 0. */
    private long result(IOperation op, Object input) {
        Property file = input instanceof PropertySet ? ((PropertySet) input).getProperty("XMLFileName") : null;
        return op instanceof ISISOperation && ((ISISOperation) op).getOperationCode() == QUERY_WRITER && file != null
                && heldObjects(file, "vrts_vxvm_vss_writer").isEmpty() ? NO_COMPONENT_FOUND : 0;
    }

    /** The objects of the given types (T1,T2,...) that the host file named by the input holds, in its order. */
    private Vector heldObjects(Property in, String types) {
        Vector v = new Vector();
        Vector held = in == null ? null : (Vector) fileObjects.get(String.valueOf(in.getValue()));
        for (int i = 0; held != null && i < held.size(); i++) {
            DBNode o = (DBNode) objects.get(held.elementAt(i));
            if (o != null && Arrays.stream(types.split(",")).anyMatch(o::isA)) {
                v.addElement(o);
            }
        }
        return v;
    }

    /** "flags KEY TYPE PROP" and "rows KEY TYPES [OF] PROP" (see ANSWERS). */
    private Vector heldRows(String[] how, Property in) {
        Vector v = new Vector();
        Vector held = heldObjects(in, how[2]);
        String prop = how[how.length - 1];
        for (int i = 0; i < held.size(); i++) {
            DBNode o = (DBNode) held.elementAt(i);
            DBNode of = how.length > 4 ? ancestor(o, how[3]) : o;
            Property p = of == null ? null : of.getProperty(prop);
            if (how[0].equals("flags")) {
                v.addElement(p != null ? p.getValue() : new Bool(false));
            } else if (prop.equals("-")) {
                v.addElement(new UnicodeString(Arrays.stream(how[2].split(",")).filter(o::isA).findFirst().get()));
            } else {
                v.addElement(new UnicodeString(p == null ? "" : String.valueOf(p.getValue())));
            }
        }
        return v;
    }

    /** The object's nearest ancestor of the type (parents first, then theirs), or null. */
    private DBNode ancestor(DBNode o, String type) {
        Vector up = o.getParents();
        for (int i = 0; i < up.size(); i++) {
            DBNode p = (DBNode) objects.get(up.elementAt(i));
            if (p.isA(type)) {
                return p;
            }
            up.addAll(p.getParents());
        }
        return null;
    }

    /** A "sample" line's text: TIME R W RB WB RT WT Q. */
    private void addSample(VxObjID id, String text) throws IOException {
        String[] t = text.split("\\s+");
        if (t.length != 9) {
            throw new IOException("a sample is \"sample yyyy-MM-dd HH:mm:ss R W RB WB RT WT Q\"");
        }
        long[] sample = new long[8];
        sample[0] = ((TimeTicks) value("time", t[0] + " " + t[1])).getTime().getTime() / 1000;
        for (int i = 1; i < sample.length; i++) {
            sample[i] = Long.parseLong(t[i + 1]);
        }
        if (!samples.containsKey(id)) {
            samples.put(id, new Vector());
        }
        ((Vector) samples.get(id)).addElement(sample);
    }

    /** A sample as the statistic that a graph's data type numbers (see "stat" in ANSWERS). */
    private static long statistic(long[] sample, int type) {
        if (type == 5) {
            return sample[3] == 0 ? 0 : sample[5] / sample[3];
        } else if (type == 6) {
            return sample[4] == 0 ? 0 : sample[6] / sample[4];
        } else if (type == 8) {
            return sample[1] + sample[2];
        } else if (type == 9) {
            return sample[3] + sample[4];
        }
        return type >= 1 && type <= 7 ? sample[type] : 0;
    }

    /** "stat KEY TYPE WHAT [FROM COUNT]" (see ANSWERS). */
    private Object stat(String[] how, PropertySet input) {
        Property id = input.getProperty(how[1]);
        Property type = input.getProperty(how[2]);
        Vector of = id == null ? null : (Vector) samples.get(id.getValue());
        if (of == null || type == null) {
            return how[3].equals("count") ? new Uint32(0) : null;
        }
        int t = (int) ((Uint32) type.getValue()).longValue();
        if (how[3].equals("count")) {
            return new Uint32(of.size());
        } else if (how[3].equals("min") || how[3].equals("max")) {
            long min = Long.MAX_VALUE;
            long max = 0;
            for (int i = 0; i < of.size(); i++) {
                min = Math.min(min, statistic((long[]) of.elementAt(i), t));
                max = Math.max(max, statistic((long[]) of.elementAt(i), t));
            }
            return new Uint64(how[3].equals("min") ? min : max);
        } else if (how[3].equals("first") || how[3].equals("last")) {
            return new Uint64(((long[]) of.elementAt(how[3].equals("first") ? 0 : of.size() - 1))[0]);
        }
        Property from = input.getProperty(how[4]);
        Property count = input.getProperty(how[5]);
        int start = from == null ? 0 : (int) ((Uint32) from.getValue()).longValue();
        int end = count == null ? of.size() : (int) Math.min(of.size(), start + ((Uint32) count.getValue()).longValue());
        Vector v = new Vector();
        for (int i = start; i < end; i++) {
            long[] sample = (long[]) of.elementAt(i);
            v.addElement(new Uint64(how[3].equals("times") ? sample[0] : statistic(sample, t)));
        }
        return v;
    }

    /** "latest KEY" (see ANSWERS): the last samples' values under the answer's key, or the ids. */
    private Vector latest(String key, Property in) {
        List fields = Arrays.asList(new String[] { "ids", "read_ops", "write_ops", "read_blocks", "write_blocks",
                "read_times", "write_times", "queue_depth" });
        Vector v = new Vector();
        Vector ids = in == null ? new Vector() : (Vector) in.getValue();
        for (int i = 0; i < ids.size(); i++) {
            Vector of = (Vector) samples.get(ids.elementAt(i));
            if (of != null) {
                long[] last = (long[]) of.lastElement();
                v.addElement(key.equals("ids") ? ids.elementAt(i) : new Uint32(last[fields.indexOf(key)]));
            }
        }
        return v;
    }
}
