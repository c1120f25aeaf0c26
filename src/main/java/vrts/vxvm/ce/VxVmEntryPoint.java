/*
 * Connects the volume-manager client to the console framework and supplies its views, property
 * pages, search types, help and task-assistant tasks. init fills the shared static state in
 * VxVmCommon (environment, locale, resource bundles, preferences, icons) and reads the assistant
 * configuration. It registers search types, the help set and the general preference page once per
 * process, using system properties as flags. On each selection the host calls updateViews, which
 * swaps the default table view for ContentPanel views chosen by object type. It also calls
 * updatePropertyPages to attach pages for the object's type, and the get*Handler methods for menu,
 * toolbar and view customizers. shutdown saves preferences and queues run on the Swing thread,
 * which undoes the registrations and calls VxVmCommon.cleanup.
 */
package vrts.vxvm.ce;

import java.awt.Window;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import vrts.HelpFinder;
import vrts.common.preferences.VHashMap;
import vrts.common.preferences.VPreferences;
import vrts.common.ui.frame.VBaseFrame;
import vrts.fs.ce.FSEntryPoint;
import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.utils.XError;
import vrts.ob.common.assistant.ITaskHandler;
import vrts.ob.common.assistant.ITaskSupplier;
import vrts.ob.gui.core.Environment;
import vrts.ob.gui.core.IView;
import vrts.ob.gui.core.MultiSelectView;
import vrts.ob.gui.core.event.EventInfrastructure;
import vrts.ob.gui.core.event.VIPViewListener;
import vrts.ob.gui.core.integration.Integrator;
import vrts.ob.gui.extension.ClientExtensionAdapter;
import vrts.ob.gui.extension.ICommon;
import vrts.ob.gui.extension.ICustomize;
import vrts.ob.gui.extension.IMenuCustomizer;
import vrts.ob.gui.extension.IPropertyPages;
import vrts.ob.gui.extension.IStatusBarCustomizer;
import vrts.ob.gui.extension.IToolBarCustomizer;
import vrts.ob.gui.extension.IViewStore;
import vrts.ob.gui.help.VRTSHelp;
import vrts.ob.gui.isis.ISISNavigationalView;
import vrts.ob.gui.isis.ISISTableView;
import vrts.ob.gui.isis.alert.ActiveAlertView;
import vrts.ob.gui.isis.task.TaskView;
import vrts.ob.gui.utils.I18NUtility;
import vrts.ob.gui.utils.UserPreferenceUtility;
import vrts.ob.gui.widgets.wizard33.WizardAction;
import vrts.onegui.util.I18NUtil;
import vrts.onegui.util.VDialogRegistry;
import vrts.onegui.util.VoSystemUtil;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.event.VShutdownEvent;
import vrts.search.SearchCommon;
import vrts.search.SearchProperty;
import vrts.search.SearchTableView;
import vrts.search.SearchType;
import vrts.search.VectorItem;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.util.resource.VLocalizedResource;
import vrts.vxvm.ce.gui.assistant.ConfigReader;
import vrts.vxvm.ce.gui.assistant.TaskInvocation;
import vrts.vxvm.ce.gui.prefs.VmGeneralPreferencePage;
import vrts.vxvm.ce.gui.props.ApplicationPropertyPage;
import vrts.vxvm.ce.gui.props.CdromPropertyPage;
import vrts.vxvm.ce.gui.props.ClusterNodePropertyPage;
import vrts.vxvm.ce.gui.props.ComponentPropertyPage;
import vrts.vxvm.ce.gui.props.ConnectionPropertyPage;
import vrts.vxvm.ce.gui.props.ControllerPropertyPage;
import vrts.vxvm.ce.gui.props.DDPropertyPage;
import vrts.vxvm.ce.gui.props.DDSPropertyPage;
import vrts.vxvm.ce.gui.props.DGPropertyPage;
import vrts.vxvm.ce.gui.props.DiskPropertyPage;
import vrts.vxvm.ce.gui.props.DrivePropertyPage;
import vrts.vxvm.ce.gui.props.EVPropertyPage;
import vrts.vxvm.ce.gui.props.EnclosurePropertyPage;
import vrts.vxvm.ce.gui.props.GapPropertyPage;
import vrts.vxvm.ce.gui.props.InitiatorPropertyPage;
import vrts.vxvm.ce.gui.props.LunPropertyPage;
import vrts.vxvm.ce.gui.props.MPIOPropertyPage;
import vrts.vxvm.ce.gui.props.NodePropertyPage;
import vrts.vxvm.ce.gui.props.PGPropertyPage;
import vrts.vxvm.ce.gui.props.PathPropertyPage;
import vrts.vxvm.ce.gui.props.PlexPropertyPage;
import vrts.vxvm.ce.gui.props.PortalPropertyPage;
import vrts.vxvm.ce.gui.props.SDPropertyPage;
import vrts.vxvm.ce.gui.props.SPPropertyPage;
import vrts.vxvm.ce.gui.props.SchedulePropertyPage;
import vrts.vxvm.ce.gui.props.SessionPropertyPage;
import vrts.vxvm.ce.gui.props.SubComponentPropertyPage;
import vrts.vxvm.ce.gui.props.SubsystemPropertyPage;
import vrts.vxvm.ce.gui.props.TargetPortalPropertyPage;
import vrts.vxvm.ce.gui.props.TargetPropertyPage;
import vrts.vxvm.ce.gui.props.TaskPropertyPage;
import vrts.vxvm.ce.gui.props.VmAlertPropertyPage;
import vrts.vxvm.ce.gui.props.VmGroupPropertyPage;
import vrts.vxvm.ce.gui.props.VolPropertyPage;
import vrts.vxvm.ce.gui.props.WriterPropertyPage;
import vrts.vxvm.ce.gui.props.iSNSPropertyPage;
import vrts.vxvm.ce.gui.views.AdapterView;
import vrts.vxvm.ce.gui.views.AllCdromsView;
import vrts.vxvm.ce.gui.views.AllClusterNodesView;
import vrts.vxvm.ce.gui.views.AllControllersView;
import vrts.vxvm.ce.gui.views.AllDGsView;
import vrts.vxvm.ce.gui.views.AllDisksView;
import vrts.vxvm.ce.gui.views.AllEnclosuresView;
import vrts.vxvm.ce.gui.views.AllGroupsView;
import vrts.vxvm.ce.gui.views.AllInitiatorsView;
import vrts.vxvm.ce.gui.views.AllScheduledTasksView;
import vrts.vxvm.ce.gui.views.AllSubsystemsView;
import vrts.vxvm.ce.gui.views.AllVolumesView;
import vrts.vxvm.ce.gui.views.AllWritersView;
import vrts.vxvm.ce.gui.views.AlliSNSView;
import vrts.vxvm.ce.gui.views.ApplicationView;
import vrts.vxvm.ce.gui.views.CdromView;
import vrts.vxvm.ce.gui.views.ConnectionView;
import vrts.vxvm.ce.gui.views.ContentPanel;
import vrts.vxvm.ce.gui.views.ControllerView;
import vrts.vxvm.ce.gui.views.DCLVolumeView;
import vrts.vxvm.ce.gui.views.DDSView;
import vrts.vxvm.ce.gui.views.DDView;
import vrts.vxvm.ce.gui.views.DMPView;
import vrts.vxvm.ce.gui.views.DiskRegionView;
import vrts.vxvm.ce.gui.views.DiskView;
import vrts.vxvm.ce.gui.views.DriveView;
import vrts.vxvm.ce.gui.views.EnclosureView;
import vrts.vxvm.ce.gui.views.EnterpriseIndexView;
import vrts.vxvm.ce.gui.views.EnterprisePartitionView;
import vrts.vxvm.ce.gui.views.EnterpriseSiteView;
import vrts.vxvm.ce.gui.views.EnterpriseVSGView;
import vrts.vxvm.ce.gui.views.EnterpriseVSView;
import vrts.vxvm.ce.gui.views.EnterpriseView;
import vrts.vxvm.ce.gui.views.GraphView;
import vrts.vxvm.ce.gui.views.LogView;
import vrts.vxvm.ce.gui.views.LunView;
import vrts.vxvm.ce.gui.views.MPIOView;
import vrts.vxvm.ce.gui.views.MirrorView;
import vrts.vxvm.ce.gui.views.NodeView;
import vrts.vxvm.ce.gui.views.PGView;
import vrts.vxvm.ce.gui.views.PathView;
import vrts.vxvm.ce.gui.views.PortalView;
import vrts.vxvm.ce.gui.views.ScheduledTaskView;
import vrts.vxvm.ce.gui.views.SessionView;
import vrts.vxvm.ce.gui.views.ShadowStorageView;
import vrts.vxvm.ce.gui.views.SharePointView;
import vrts.vxvm.ce.gui.views.SnapView;
import vrts.vxvm.ce.gui.views.SnapVolumeView;
import vrts.vxvm.ce.gui.views.SubDiskView;
import vrts.vxvm.ce.gui.views.TargetPortalView;
import vrts.vxvm.ce.gui.views.TargetView;
import vrts.vxvm.ce.gui.views.VTaskViewCustomizer;
import vrts.vxvm.ce.gui.views.VailDGView;
import vrts.vxvm.ce.gui.views.VailDiskView;
import vrts.vxvm.ce.gui.views.VmAlertView;
import vrts.vxvm.ce.gui.views.VolumeView;
import vrts.vxvm.ce.gui.views.WriterView;
import vrts.vxvm.ce.gui.views.iSCSIPathView;
import vrts.vxvm.util.DiskState;
import vrts.vxvm.util.VxVmLibCommon;
import vrts.vxvm.util.objects2.Controller;
import vrts.vxvm.util.objects2.Enclosure;
import vrts.vxvm.util.objects2.MpioPath;
import vrts.vxvm.util.objects2.Path;
import vrts.vxvm.util.objects2.VmAlert;
import vrts.vxvm.util.objects2.VmApplicationObject;
import vrts.vxvm.util.objects2.VmCdrom;
import vrts.vxvm.util.objects2.VmClusterNode;
import vrts.vxvm.util.objects2.VmComponent;
import vrts.vxvm.util.objects2.VmConnection;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmDomain;
import vrts.vxvm.util.objects2.VmDomainSet;
import vrts.vxvm.util.objects2.VmDrive;
import vrts.vxvm.util.objects2.VmGap;
import vrts.vxvm.util.objects2.VmInitiator;
import vrts.vxvm.util.objects2.VmLun;
import vrts.vxvm.util.objects2.VmMisc;
import vrts.vxvm.util.objects2.VmNode;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmPlex;
import vrts.vxvm.util.objects2.VmPortal;
import vrts.vxvm.util.objects2.VmPortalGroup;
import vrts.vxvm.util.objects2.VmProgress;
import vrts.vxvm.util.objects2.VmSchedule;
import vrts.vxvm.util.objects2.VmSession;
import vrts.vxvm.util.objects2.VmSharePointObject;
import vrts.vxvm.util.objects2.VmSubComponent;
import vrts.vxvm.util.objects2.VmSubdisk;
import vrts.vxvm.util.objects2.VmSubsystem;
import vrts.vxvm.util.objects2.VmTarget;
import vrts.vxvm.util.objects2.VmTargetPortal;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.vxvm.util.objects2.VmWriter;
import vrts.vxvm.util.objects2.VmiSNS;

/**
 * Runnable is used only for the deferred teardown queued by shutdown. ITaskSupplier and
 * ITaskHandler feed the task assistant from the keyword, task and invocation data loaded in init.
 */
public class VxVmEntryPoint extends ClientExtensionAdapter
        implements Runnable, ITaskSupplier, ITaskHandler {
    /**
     * Help set URL that loadHelp added to VRTSHelp. run removes the same URL, so it must not
     * change between those two calls.
     */
    private URL hs_url;
    /**
     * Set only when this instance registered the general preference page, which is the same object
     * run later removes.
     */
    private VmGeneralPreferencePage generalPrefs = null;
    private VxVmMenuCustomizer menuCustomizer = new VxVmMenuCustomizer();
    /**
     * The menu and toolbar customizers are created once with the instance, and every call to the
     * matching getter returns the same object.
     */
    private VxVmToolbarCustomizer toolbarCustomizer =
            new VxVmToolbarCustomizer();
    private VxVmCommon commonHandler = new VxVmCommon();
    /**
     * Last view store passed to updateViews. It stays null until the first call.
     */
    public IViewStore ivstore;
    /**
     * Each view field below is paired with a ContentPanel field. updateViews creates each one on
     * first use and keeps it, so later selections reuse the same instances and only call
     * buildViews again with the new object.
     */
    private DiskView diskView;
    private ContentPanel diskViewCP;
    private CdromView cdromView;
    private ContentPanel cdromViewCP;
    private WriterView writerView;
    private ContentPanel writerViewCP;
    private ControllerView controllerView;
    private ContentPanel controllerViewCP;
    private PathView pathView;
    private ContentPanel pathViewCP;
    private EnclosureView enclosureView;
    private ContentPanel enclosureViewCP;
    private VolumeView volumeView;
    private ContentPanel volumeViewCP;
    private SnapVolumeView snapVolumeView;
    private ContentPanel snapVolumeViewCP;
    private DCLVolumeView dclVolumeView;
    private ContentPanel dclVolumeViewCP;
    private MirrorView mirrorView;
    private ContentPanel mirrorViewCP;
    private SnapView snapView;
    private ContentPanel snapViewCP;
    private LogView logView;
    private ContentPanel logViewCP;
    private SubDiskView sdView;
    private ContentPanel sdViewCP;
    private DiskRegionView diskRegionView;
    private ContentPanel diskRegionViewCP;
    /**
     * Graph view added by addDiskView without a ContentPanel. shutdown cleans it up and clears the
     * field.
     */
    private GraphView graphView;
    /**
     * Shared by every selection that calls addAlertView. Its selected object is reset there on
     * each call.
     */
    private VmAlertView alertView;
    private ContentPanel alertViewCP;
    private AllGroupsView allGroupsView;
    private AllVolumesView allVolumesView;
    private ContentPanel allVolumesViewCP;
    private AllDisksView allDisksView;
    private ContentPanel allDisksViewCP;
    private AllCdromsView allCdromsView;
    private ContentPanel allCdromsViewCP;
    private AllWritersView allWritersView;
    private ContentPanel allWritersViewCP;
    private AllScheduledTasksView allScheduledTasksView;
    private ContentPanel allScheduledTasksViewCP;
    private ScheduledTaskView scheduledTaskView;
    private ContentPanel scheduledTaskViewCP;
    private AllDGsView allDGsView;
    private ContentPanel allDGsViewCP;
    private AllControllersView allControllersView;
    private ContentPanel allControllersViewCP;
    private AllClusterNodesView allClusterNodesView;
    private ContentPanel allClusterNodesViewCP;
    private AllEnclosuresView allEnclosuresView;
    private ContentPanel allEnclosuresViewCP;
    private DMPView dmpView;
    private ContentPanel dmpViewCP;
    private MPIOView mpioView;
    private ContentPanel mpioViewCP;
    private VailDGView vailDGView;
    private ContentPanel vailDGViewCP;
    private VailDiskView vailDiskView;
    private ContentPanel vailDiskViewCP;
    private AllInitiatorsView allInitiatorsView;
    private ContentPanel allInitiatorsViewCP;
    private TargetView targetView;
    private ContentPanel targetViewCP;
    private TargetPortalView targetPortalView;
    private ContentPanel targetPortalViewCP;
    private ConnectionView connectionView;
    private ContentPanel connectionViewCP;
    private SessionView sessionView;
    private ContentPanel sessionViewCP;
    private AdapterView adapterView;
    private ContentPanel adapterViewCP;
    private LunView lunView;
    private ContentPanel lunViewCP;
    private PGView pgView;
    private ContentPanel pgViewCP;
    private PortalView portalView;
    private ContentPanel portalViewCP;
    private AlliSNSView isnsView;
    private ContentPanel isnsViewCP;
    private DDSView ddsView;
    private ContentPanel ddsViewCP;
    private DDView ddView;
    private ContentPanel ddViewCP;
    private NodeView nodeView;
    private ContentPanel nodeViewCP;
    private AllSubsystemsView allSubsystemsView;
    private ContentPanel allSubsystemsViewCP;
    private DriveView driveView;
    private ContentPanel driveViewCP;
    private iSCSIPathView iscsipathView;
    private ContentPanel iscsipathViewCP;
    private SharePointView spView;
    private ContentPanel spViewCP;
    private EnterpriseView evView;
    private ContentPanel evViewCP;
    private EnterpriseSiteView evSiteView;
    private ContentPanel evSiteViewCP;
    private EnterpriseVSGView evVSGView;
    private ContentPanel evVSGViewCP;
    private EnterpriseVSView evVSView;
    private ContentPanel evVSViewCP;
    private EnterpriseIndexView evIndexView;
    private ContentPanel evIndexViewCP;
    private EnterprisePartitionView evPartitionView;
    private ContentPanel evPartitionViewCP;
    /**
     * The open, closed and ready partition views share one class and differ only in the filter
     * string given to their constructor. All three are rebuilt each time an all-partitions node is
     * selected.
     */
    private EnterprisePartitionView evOpenPartitionView;
    private ContentPanel evOpenPartitionViewCP;
    private EnterprisePartitionView evClosedPartitionView;
    private ContentPanel evClosedPartitionViewCP;
    private EnterprisePartitionView evReadyPartitionView;
    private ContentPanel evReadyPartitionViewCP;
    private ApplicationView apView;
    private ContentPanel apViewCP;
    private ShadowStorageView ssView;
    private ContentPanel ssViewCP;
    /**
     * The tree, view and task customizers are created in init and returned by
     * getViewCustomizerHandler. run sets all three to null at teardown.
     */
    private VxVmTreeCustomizer treeCustomizer;
    private VxVmViewCustomizer viewCustomizer;
    private VTaskViewCustomizer taskCustomizer;
    /**
     * Created at most once, on the first full init. shutdown cleans it up and clears it.
     */
    private VxVmEventHandler eventHandler;
    /**
     * True only for the instance that actually registered the preference page, so that only this
     * instance removes it in run.
     */
    private boolean loadedVxVmGeneralPrefPage;
    /**
     * System property names used as process-wide flags. Their values are the strings "true" and
     * "false", and a property that was never set counts as not loaded.
     */
    public static String showWizardModeOptionKey = "showVxVmWizardModeOption";
    public static String showDiskReadOptionKey = "showDiskReadOption";
    public static String generalPageKey = "VxVmGeneralPreferences";
    /**
     * Stays null until loadHelpId builds it from the help id plus "Online_Help". loadHelp does
     * nothing while it is null.
     */
    public static String onlineHelpKey;
    public static String onlineHelpsetLocation="";
    /**
     * True only for the instance that added the help set, so only that instance removes it in run.
     */
    private boolean loadedVxVmOnlineHelp;
    /**
     * Once secondary_init sets this flag it stays true. Every later init then skips the locale,
     * preference, search, help, filesystem and event-handler setup.
     */
    private boolean secondary_init = false;

    /**
     * Static, so it is shared by every instance. Each init overwrites it, and removeViewListener
     * unregisters only the listener stored last.
     */
    private static VIPViewListener vListener;
    /**
     * Static table of wizard actions keyed by type string. It is created lazily by the first put.
     */
    private static Hashtable commonWizActions;
    public static WizardAction createVolumeWizardAction;


    /**
     * Keywords and tasks copied from the assistant configuration in init. updateKeywords and
     * updateTasks append these same lists to the caller's lists.
     */
    private List keywords = new ArrayList();
    private List tasks = new ArrayList();
    /**
     * Maps task names to TaskInvocation objects. init replaces it with the reader's map rather
     * than merging into it.
     */
    private Map invocationMap = new HashMap();

    public VxVmEntryPoint()
    {
        // Writes the constructor trace to the debug log, then lets Bug process its debugging
        // settings before any other work.
        Bug.log("VxVmEntryPoint");
        Bug.processDebugging();
    }

    /* Builds the views for the volume passed under the "Volume" key */
    public Object getObject(Object obj) {
	    // The argument must be a HashMap, or the cast throws ClassCastException. The returned map
	    // holds ContentPanels or views under keys such as "Disks", "Mirrors" and "AlertView".
	    HashMap inhash = (HashMap) obj;
	    HashMap outhash = new HashMap();
	    String id="Volume";
	    IData iData = null;

	    if (inhash.containsKey(id)) {
	        iData = (IData) inhash.get(id);
	        // These are fresh local views, not the cached fields that updateViews uses. The panels
	        // returned here therefore never share state with the console's own tabs.
	        DiskView temp1 = new DiskView(iData);
            temp1.setSelectedObject(iData); 
	        temp1.refresh();
                ContentPanel diskViewCP = new ContentPanel(temp1);
                diskViewCP.buildViews(iData, true);
                outhash.put("Disks", diskViewCP);

                // WinNT objects get only the "Disks" entry. Every other panel is built only for
                // objects that are not WinNT.
                if (!VxVmCommon.isWinNTObject(iData)) {
                    // mirrors and logs are not shown for layered volumes
                    try {
                        // createVolume throws InvalidTypeException when the object is not a
                        // volume. Only the mirror and log panels are then skipped; the subdisk,
                        // snapshot and later panels are still built.
                        VmVolume vmVol = VmObjectFactory.createVolume(iData);
                        if (!vmVol.isLayered()) {
                            MirrorView mirView = new MirrorView(iData);
                            mirView.setSelectedObject(iData);
                            mirView.refresh();
                            ContentPanel mirViewCP = new ContentPanel(mirView);
                            mirViewCP.buildViews(iData, true);
                            outhash.put("Mirrors", mirViewCP);

                            LogView logView = new LogView(iData);
                            logView.setSelectedObject(iData);
                            logView.refresh();
                            ContentPanel logViewCP = new ContentPanel(logView);
                            logViewCP.buildViews(iData, true);
                            outhash.put("Logs", logViewCP);
                        }
                    } catch (InvalidTypeException ite) {
                        // Do nothing ..
                    }

                    SubDiskView sddiskView = new SubDiskView(iData);
                    sddiskView.setSelectedObject(iData);
                    sddiskView.refresh();
                    ContentPanel sdViewCP = new ContentPanel(sddiskView);
                    sdViewCP.buildViews(iData, true);
                    outhash.put("Subdisks", sdViewCP);

                    SnapVolumeView snapVolumeView = new SnapVolumeView(iData);
                    snapVolumeView.setSelectedObject(iData);
                    snapVolumeView.refresh();
                    ContentPanel snapVolumeViewCP = new ContentPanel(snapVolumeView);
                    snapVolumeViewCP.buildViews(iData, true);
                    outhash.put("Snapshots", snapVolumeViewCP);

                    DCLVolumeView dclVolumeView = new DCLVolumeView(iData);
                    dclVolumeView.setSelectedObject(iData);
                    dclVolumeView.refresh();
                    ContentPanel dclVolumeViewCP = new ContentPanel(dclVolumeView);
                    dclVolumeViewCP.buildViews(iData, true);
                    outhash.put("DCLVolumeView", dclVolumeViewCP);
                 
                    ShadowStorageView ssView = new ShadowStorageView(iData);
                    ssView.setSelectedObject(iData);
                    ssView.refresh();
                    ContentPanel ssViewCP = new ContentPanel(ssView);
                    ssViewCP.buildViews(iData, true);
                    outhash.put("ShadowStorageView", ssViewCP);

                    // removeAll clears anything drawn before, and drawViews renders right away
                    // because this view goes straight into the map with no ContentPanel.
                    GraphView graphView = new GraphView();
                    graphView.removeAll();
                    graphView.setSelectedObject(iData);
                    graphView.drawViews();
                    outhash.put("GraphView", graphView);

                    VmAlertView alertView = new VmAlertView(iData);
                    // The add-data bit is reset before the selection is set. fillData then loads
                    // the alerts before refresh updates the display.
                    alertView.resetAddDataBit();
                    alertView.setSelectedObject(iData);
                    alertView.fillData();
                    alertView.refresh();
                    outhash.put("AlertView", alertView);
                }
	    } 
	    // Returns an empty map when the input has no "Volume" key.
	    return outhash;
    }



    /**
     * Must run before the other methods. updateViews, loadSearchTypes and shutdown all read the
     * VxVmCommon statics that are filled here.
     */
    public void init(Environment env) {
        VxVmCommon.clientSystem = VoSystemUtil.getSystemUtil();
	VxVmCommon.env = env;
	VxVmCommon.locale = I18NUtility.getLoadedLocale();
        // Both resource bundles are loaded before the BOLD_ID lookup below, because that lookup
        // reads VxVmCommon.resource.
        VxVmCommon.resource = new VLocalizedResource(VxVmCommon.locale, "VmResourceBundle", this.getClass().getClassLoader());
        VxVmLibCommon.resource = new VLocalizedResource(VxVmCommon.locale, "VmLibResourceBundle", new VxVmLibCommon().getClass().getClassLoader());
	// compareTo returns 0 only for identical strings, so bold is on exactly when the BOLD_ID text
	// matches the TRUE text of the same bundle.
	if (VxVmCommon.resource.getText("BOLD_ID").compareTo(VxVmCommon.resource.getText("TRUE")) == 0) {
	    VxVmCommon.bBold = true;
	} else {
            VxVmCommon.bBold = false;
        }
	// The global locale is set only on the first full init. secondary_init leaves it as it is.
	if(!secondary_init)
	    I18NUtil.setLocale(VxVmCommon.getCurrentResourceLocale());

	// Preferences are initialized through VxVmPreferences and then published as VxVmCommon.vup.
	// updateViews later unboxes the "showDiskViewInTab" entry from that map, so it depends on the
	// entry being a Boolean.
	VHashMap userPrefs = VPreferences.getUserPreferences(VxVmCommon.appname);
	VxVmPreferences vmPrefs = new VxVmPreferences();
	vmPrefs.initPreferences(userPrefs);
	VxVmCommon.vup = userPrefs;
	// Publishes this instance so other code can reach it through VxVmCommon. A later init
	// overwrites it.
	VxVmCommon.entryPoint = this;
	treeCustomizer = new VxVmTreeCustomizer();
	viewCustomizer = new VxVmViewCustomizer();
	taskCustomizer = new VTaskViewCustomizer();
	VxVmCommon.vxvmIcon = new VxVmIcon();
	VxVmCommon.images = new VxVmImages();
	IData iData = null;
	try {
  	// The first VRTS_SystemGroup object in the container is taken as the client system. An XError
  	// thrown anywhere in this block skips the rest of it, including listener registration and the
  	// event handler.
  	Vector sysObject = 
        env.getContainer().getObjects("VRTS_SystemGroup");
		iData = (IData)sysObject.elementAt(0);
        // Must come before loadHelp, because it sets onlineHelpKey, and loadHelp returns at once
        // while that key is null.
        loadHelpId(iData);

	    if (!secondary_init) {
	    	// A null argument registers only the preference page. The wizard-mode and disk-read
	    	// flags are set later, when updateViews calls loadPreferences with a real object.
	    	loadPreferences(null);
	    	loadSearchTypes(iData);
	    	loadHelp();
	    }

        // Add VIP view event listener
        vListener = new VxVmViewEvent();
        EventInfrastructure.getEventInfrastructure().addViewEventListener(vListener);        
        // For OS type 0, the first full init creates, initializes and registers a filesystem
        // extension alongside this one. updateViews treats the same OS type as NT through
        // DiskState.setNT(true).
        if (VxVmCommon.getOSType(iData) == 0) {
            if (!secondary_init) {
                FSEntryPoint fsEntry = new FSEntryPoint();
                fsEntry.init(env);
                Integrator.getInstance().addClientExtension(fsEntry);
            }
        }
	    if (!secondary_init) {
	    	// The event handler is created at most once per instance. shutdown cleans it up and
	    	// clears it.
	    	if (eventHandler == null) {
				eventHandler = new VxVmEventHandler(env);
	        }
	    }
	} 
    catch (XError xe) {
	//	do nothing
	}

    // Initialize the Task assistant
    try {
        // Any failure while reading the assistant configuration is swallowed. keywords and tasks
        // then stay empty, and invocationMap keeps its empty initial HashMap.
        ConfigReader configReader = null;
        ClassLoader vxvmClassLoader =
                this.getClass().getClassLoader();

        // Read the configuration information for the Assistant dialog
        Object myPref = null;
        configReader = new ConfigReader();
        // The configuration is loaded as a classpath resource through this class's loader, so it
        // must be packaged under this path.
        String vxvmAssistantPath = "vrts/vxvm/ce/gui/assistant/assistantconfig.xml";

        // Call the parser
        configReader.parseConfigFile(
            vxvmClassLoader.getResourceAsStream(vxvmAssistantPath));

        if (configReader != null) {
            keywords.addAll(configReader.getKeywordList());
            tasks.addAll(configReader.getTaskList());
            // Replaces the map instead of merging into it, so a second init drops invocations that
            // only the earlier configuration had.
            invocationMap = configReader.getInvocationMap();
        }
    } catch (Exception e) {
    }

    }

    /**
     * Sets the flag before calling init. init then refreshes the shared statics and the assistant
     * data but skips the one-time registrations.
     */
    public void secondary_init(Environment env) {
	    secondary_init = true;
	    init(env);
    }

    /**
     * Returns null until a matching putWizardActionClass has been called for the type.
     */
    public static WizardAction getWizardActionClass(String type) {
        WizardAction wizAction = null;
        if (commonWizActions != null) {
            wizAction = (WizardAction)commonWizActions.get(type);
        }
        return wizAction;
    }
    
    /**
     * Creates the shared table on first use. Because it is a Hashtable, a null type or a null
     * action throws NullPointerException.
     */
    public static void putWizardActionClass(String type, 
        WizardAction wizAction) {
        if (commonWizActions == null) {
            commonWizActions = new Hashtable();
        }
        commonWizActions.put(type, wizAction);
    }

    public IMenuCustomizer getMenuHandler(IData clientSystem) {
	return (IMenuCustomizer)menuCustomizer;
    }

    /**
     * The system property makes the help set register only once per process. Worked case: the
     * property is unset, so the help set is added, the property becomes "true" and this instance's
     * flag is set. A second instance then sees "true" and skips, so its flag stays false and its
     * run leaves the help set alone.
     */
    public void loadHelp() {
	if (onlineHelpKey != null) {
	    String temp = System.getProperty(onlineHelpKey);
	    if (temp == null || temp.equals("false")) {
			if (onlineHelpsetLocation != null) {
		    	hs_url = HelpFinder.getHelpURL(onlineHelpsetLocation);
                // If no URL is found, the method logs and returns without setting the property, so
                // a later call tries again.
                if (hs_url == null) {
                    Bug.log(this, "Failed to load help...");
                    return;
                }
		    	VRTSHelp.addHelpSet(hs_url);
		    	System.setProperty(onlineHelpKey, "true");
		    	loadedVxVmOnlineHelp = true;
			}
	    }
	}
    }

    /**
     * help_id is static, so only the first call in the process fills it. The argument is not used.
     */
    public void loadHelpId(IData clientSystem) {
		if (VxVmCommon.help_id == null) {
			VxVmCommon.help_id = HelpFinder.getHelpID();
			onlineHelpsetLocation = HelpFinder.getHelpLoc();
			// onlineHelpKey is built from the help id and later serves as the name of a system
			// property.
			onlineHelpKey = VxVmCommon.help_id + "Online_Help";
		}
    }


    /**
     * Uses the same once-per-process system-property flag scheme as loadHelp, here for the general
     * preference page.
     */
    public void loadPreferences(IData clientSystem) {
	if (generalPageKey != null) {
	    String temp = System.getProperty(generalPageKey);
	    if (temp == null || temp.equals("false")) {
	    	generalPrefs = new VmGeneralPreferencePage();
	    	UserPreferenceUtility.addPreferencePage(generalPrefs);
	    	System.setProperty(generalPageKey, "true");
	    	loadedVxVmGeneralPrefPage = true;
	    }
	}
	// Only a real client-system object sets the option flags. OS type 0 turns on the disk-read
	// option, and any other type turns on the wizard-mode option. Neither flag is ever reset to
	// "false" here.
	if (clientSystem != null)
	{
	    if (VxVmCommon.getOSType(clientSystem) != 0) {
		System.setProperty(showWizardModeOptionKey, "true");
	    } else {
		System.setProperty(showDiskReadOptionKey, "true");
	    }
	}
    }

    /**
     * Returns immediately once VxVmCommon.loadedSearchTypes is true, so the types are registered
     * at most once per process after that flag is set.
     */
    public void loadSearchTypes(IData clientSystem) {
	if (VxVmCommon.loadedSearchTypes) {
	    return;
	}
	// The two OS branches register different search types and properties. Both read
	// VxVmCommon.resource and VxVmLibCommon.resource, so init must have run first.
	if (VxVmCommon.getOSType(clientSystem) == 0) {
	    SearchCommon.addHelpID(VxVmCommon.help_id + "SearchDialog", VxVmCommon.resource.getText("PRODUCT_NAME"));
	    SearchProperty sp1 = new SearchProperty(VxVmCommon.resource.getText("SEARCH_Volume_Name"), "Name", 0);
	    SearchProperty sp1a = new SearchProperty(VxVmCommon.resource.getText("SEARCH_Volume_Internal_Name"), "vmvolumename", 0);
	    // Properties with a query fragment search a related object, here the parent disk group,
	    // rather than the volume itself.
	    SearchProperty sp2 = new SearchProperty(VxVmCommon.resource.getText("SEARCH_Volume_Disk_group"), "Name", " parent in (type vrts_vxvm_diskgroup REPLACE_STATEMENT)", 6);
	    // Each VectorItem pairs a localized label from VmLibResourceBundle with the value string
	    // offered for the vxvmstate property.
	    Vector sp3o = new Vector();
	    sp3o.add(new VectorItem(VxVmLibCommon.resource.getText("VOLSTATE_STARTED"), "2"));
	    sp3o.add(new VectorItem(VxVmLibCommon.resource.getText("VOLSTATE_STOPPED"), "4"));
	    sp3o.add(new VectorItem(VxVmLibCommon.resource.getText("VOLSTATE_DEGRADED"), "8"));
	    sp3o.add(new VectorItem(VxVmLibCommon.resource.getText("VOLSTATE_UNUSABLE"), "16"));
	    sp3o.add(new VectorItem(VxVmLibCommon.resource.getText("VOLSTATE_MISSING"), "32"));
	    sp3o.add(new VectorItem(VxVmLibCommon.resource.getText("VOLSTATE_RESYNC"), "64"));
	    sp3o.add(new VectorItem(VxVmLibCommon.resource.getText("VOLSTATE_REGEN"), "128"));
	    sp3o.add(new VectorItem(VxVmLibCommon.resource.getText("VOLSTATE_FORMATING"), "512"));
	    sp3o.add(new VectorItem(VxVmLibCommon.resource.getText("VOLSTATE_FAILING"), "1024"));
	    SearchProperty sp3 = new SearchProperty(VxVmCommon.resource.getText("SEARCH_Volume_Status"), "vxvmstate", sp3o, 4);
	    SearchProperty sp4 = new SearchProperty(VxVmCommon.resource.getText("SEARCH_Volume_Device_name"), "daname", " child in (type vrts_vxvm_plex and child in (type vrts_vxvm_subdisk and parent in (type vrts_vxvm_disk REPLACE_STATEMENT) ) )", 6);

	    // File-system type objects are collected from the client system to build a type-picker
	    // property below.
	    Vector ptypes = VxVmCommon.getObjects(clientSystem, "vrts_fs_type");
	    Vector sp9o = new Vector();
	    // Byte-based sizes pass 1.0 as the scale, with the byte unit label. The sector-based sizes
	    // later pass the client system's block size instead.
	    SearchProperty sp9 = new SearchProperty(VxVmCommon.resource.getText("SEARCH_Volume_Fs_capacity"), "size in bytes", 1.0, VxVmCommon.resource.getText("UNIT_BYTE_ID"), " child in (type vrts_fs_nt REPLACE_STATEMENT)", 8);

	    SearchProperty sp10 = new SearchProperty(VxVmCommon.resource.getText("SEARCH_Volume_Fs_label"), "label", " child in (type vrts_fs_nt REPLACE_STATEMENT)", 6);
	    SearchProperty sp11 = new SearchProperty(VxVmCommon.resource.getText("SEARCH_Volume_Fs_free_space"), "free space in bytes", 1.0, VxVmCommon.resource.getText("UNIT_BYTE_ID"), " child in (type vrts_fs_nt REPLACE_STATEMENT)", 8);

	    Vector sp1os = new Vector();
	    sp1os.add(sp1);
	    sp1os.add(sp1a);
	    sp1os.add(sp2);
	    sp1os.add(sp3);
	    sp1os.add(sp4);
	    sp1os.add(sp9);
	    sp1os.add(sp10);
	    sp1os.add(sp11);
	    // The earlier sp9 object, the capacity property, is already in sp1os. Reassigning the
	    // variable does not remove it, so the file-system type property is appended as an extra
	    // entry. This happens only when at least one file-system type exists.
	    if (ptypes != null && ptypes.size() > 0) {
		for (int i = 0; i < ptypes.size(); i++)
		{
		    IData sysObj = (IData) ptypes.elementAt(i);
		    String name = VxVmCommon.getObjectName(sysObj);
	    	    sp9o.add(new VectorItem(name, name));
		}
		sp9 = new SearchProperty(VxVmCommon.resource.getText("SEARCH_Volume_Fs_type"), "type of file system", sp9o, " child in (type vrts_fs_nt REPLACE_STATEMENT)", 7);
		sp1os.add(sp9);
	    }

	    // A SearchType groups a display name, the object type to search, and its searchable
	    // properties.
	    SearchType st1 = new SearchType(VxVmCommon.resource.getText("SEARCH_Volumes"), "vrts_vxvm_volume", sp1os);
	    SearchProperty sp5 = new SearchProperty(VxVmCommon.resource.getText("SEARCH_Disk_Name"), "Name", 0);
	    SearchProperty sp6 = new SearchProperty(VxVmCommon.resource.getText("SEARCH_Disk_Disk_group"), "Name", " parent in (type vrts_vxvm_diskgroup REPLACE_STATEMENT)", 6);
	    Vector sp7o = new Vector();
	    sp7o.add(new VectorItem(VxVmLibCommon.resource.getText("DISKSTATE_DISCONNECTED"), "0"));
	    sp7o.add(new VectorItem(VxVmLibCommon.resource.getText("DISKSTATE_OFFLINE"), "1"));
	    sp7o.add(new VectorItem(VxVmLibCommon.resource.getText("DISKSTATE_NOTINITIALIZED"), "3"));
	    sp7o.add(new VectorItem(VxVmLibCommon.resource.getText("DISKSTATE_IMPORTED"), "4"));
	    sp7o.add(new VectorItem(VxVmLibCommon.resource.getText("DISKSTATE_FREE"), "6"));
	    sp7o.add(new VectorItem(VxVmLibCommon.resource.getText("DISKSTATE_LOCKED"), "8"));
	    sp7o.add(new VectorItem(VxVmLibCommon.resource.getText("DISKSTATE_IMPORTFAILED"), "10"));
	    sp7o.add(new VectorItem(VxVmLibCommon.resource.getText("DISKSTATE_FAILING"), "12"));
	    SearchProperty sp7 = new SearchProperty(VxVmCommon.resource.getText("SEARCH_Disk_Status"), "vxvmstate", sp7o, 5);
	    // Disk size and free space are scaled by VxVmCommon.getBlockSize, with the sector unit
	    // label.
	    SearchProperty sp8 = new SearchProperty(VxVmCommon.resource.getText("SEARCH_Disk_Size"), "publen", VxVmCommon.getBlockSize(clientSystem), VxVmCommon.resource.getText("UNIT_SECTOR_ID"), 1);
	    SearchProperty sp8a = new SearchProperty(VxVmCommon.resource.getText("SEARCH_Disk_Free_space"), "unallocated", VxVmCommon.getBlockSize(clientSystem), VxVmCommon.resource.getText("UNIT_SECTOR_ID"), 1);
	    Vector sp2os = new Vector();
	    sp2os.add(sp5);
	    sp2os.add(sp6);
	    sp2os.add(sp7);
	    sp2os.add(sp8);
	    sp2os.add(sp8a);
	    SearchType st4 = new SearchType(VxVmCommon.resource.getText("SEARCH_Disks"), "vrts_vxvm_disk", sp2os);
	    SearchProperty sp12 = new SearchProperty(VxVmCommon.resource.getText("SEARCH_Disk_Group_Name"), "Name", 0);
	    SearchProperty sp13 = new SearchProperty(VxVmCommon.resource.getText("SEARCH_Disk_Group_Imported"), "imported", 3);
	    SearchProperty sp14 = new SearchProperty(VxVmCommon.resource.getText("SEARCH_Disk_Group_Size"), "size", VxVmCommon.getBlockSize(clientSystem), VxVmCommon.resource.getText("UNIT_SECTOR_ID"), 1);
	    SearchProperty sp15 = new SearchProperty(VxVmCommon.resource.getText("SEARCH_Disk_Group_Free_space"), "freespace", VxVmCommon.getBlockSize(clientSystem), VxVmCommon.resource.getText("UNIT_SECTOR_ID"), 1);
	    Vector sp3os = new Vector();
	    sp3os.add(sp12);
	    sp3os.add(sp13);
	    sp3os.add(sp14);
	    sp3os.add(sp15);
	    SearchType st3 = new SearchType(VxVmCommon.resource.getText("SEARCH_Disk_Groups"), "vrts_vxvm_diskgroup", sp3os);

	    // Registers the volume, disk and disk-group types, in that order, with the shared search
	    // registry.
	    SearchCommon.addType(st1);
	    SearchCommon.addType(st4);
	    SearchCommon.addType(st3);
	} else {
	    // This branch searches volumes by size, mirror count and layout, which the other branch
	    // does not offer.
	    SearchProperty sp1 = new SearchProperty(VxVmCommon.resource.getText("SEARCH_Volume_Name"), "Name", 0);
	    SearchProperty sp2 = new SearchProperty(VxVmCommon.resource.getText("SEARCH_Volume_Disk_group"), "Name", " parent in (type vrts_vxvm_diskgroup REPLACE_STATEMENT)", 6);
	    SearchProperty sp3 = new SearchProperty(VxVmCommon.resource.getText("SEARCH_Volume_Size"), "size", VxVmCommon.getBlockSize(clientSystem), VxVmCommon.resource.getText("UNIT_SECTOR_ID"), 1);
	    Vector sp4o = new Vector();
	    sp4o.add(new VectorItem(VxVmLibCommon.resource.getText("VOLSTATE_STARTED"), "2"));
	    sp4o.add(new VectorItem(VxVmLibCommon.resource.getText("VOLSTATE_STOPPED"), "4"));
	    sp4o.add(new VectorItem(VxVmLibCommon.resource.getText("VOLSTATE_DEGRADED"), "8"));
	    sp4o.add(new VectorItem(VxVmLibCommon.resource.getText("VOLSTATE_UNUSABLE"), "16"));
	    SearchProperty sp4 = new SearchProperty(VxVmCommon.resource.getText("SEARCH_Volume_Status"), "vxvmstate", sp4o, 4);
	    SearchProperty sp5 = new SearchProperty(VxVmCommon.resource.getText("SEARCH_Volume_Disk_name"), "dmname", " child in (type vrts_vxvm_plex and child in (type vrts_vxvm_subdisk and parent in (type vrts_vxvm_disk REPLACE_STATEMENT) ) )", 6);
	    SearchProperty sp5a = new SearchProperty(VxVmCommon.resource.getText("SEARCH_Volume_Device_name"), "daname", " child in (type vrts_vxvm_plex and child in (type vrts_vxvm_subdisk and parent in (type vrts_vxvm_disk REPLACE_STATEMENT) ) )", 6);
	    SearchProperty sp6 = new SearchProperty(VxVmCommon.resource.getText("SEARCH_Volume_Number_mirrors"), "nummirrors", 2);
	    Vector sp7o = new Vector();
	    sp7o.add(new VectorItem(VxVmLibCommon.resource.getText("VOLTYPE_RAID5"), "1"));
	    sp7o.add(new VectorItem(VxVmLibCommon.resource.getText("VOLTYPE_STRIPED"), "2"));
	    sp7o.add(new VectorItem(VxVmLibCommon.resource.getText("VOLTYPE_CONCAT"), "3"));
	    sp7o.add(new VectorItem(VxVmLibCommon.resource.getText("VOLTYPE_STRIPEDPRO"), "4"));
	    sp7o.add(new VectorItem(VxVmLibCommon.resource.getText("VOLTYPE_CONCATPRO"), "5"));
	    sp7o.add(new VectorItem(VxVmLibCommon.resource.getText("VOLTYPE_ROOT"), "7"));
	    sp7o.add(new VectorItem(VxVmLibCommon.resource.getText("VOLTYPE_MIXED"), "8"));
	    SearchProperty sp6a = new SearchProperty(VxVmCommon.resource.getText("SEARCH_Volume_layout"), "type", sp7o, 5);
	    Vector sp1os = new Vector();
	    sp1os.add(sp1);
	    sp1os.add(sp2);
	    sp1os.add(sp3);
	    sp1os.add(sp4);
	    sp1os.add(sp5);
	    sp1os.add(sp5a);
	    sp1os.add(sp6);
	    sp1os.add(sp6a);
	    SearchType st1 = new SearchType(VxVmCommon.resource.getText("SEARCH_Volumes"), "vrts_vxvm_volume", sp1os);
	    // Disk names are matched on dmname here, while the other branch uses Name.
	    SearchProperty sp7 = new SearchProperty(VxVmCommon.resource.getText("SEARCH_Disk_Name"), "dmname", 0);
	    SearchProperty sp8 = new SearchProperty(VxVmCommon.resource.getText("SEARCH_Disk_Disk_group"), "Name", " parent in (type vrts_vxvm_diskgroup REPLACE_STATEMENT)", 6);
	    SearchProperty sp8a = new SearchProperty(VxVmCommon.resource.getText("SEARCH_Disk_Controller_Name"), "Name", "child in (type vrts_dmp_path and parent in (type vrts_dmp_controller REPLACE_STATEMENT) )", 6);
	    Vector sp9o = new Vector();
	    sp9o.add(new VectorItem(VxVmLibCommon.resource.getText("DISKSTATE_DISCONNECTED"), "0"));
	    sp9o.add(new VectorItem(VxVmLibCommon.resource.getText("DISKSTATE_OFFLINE"), "1"));
	    sp9o.add(new VectorItem(VxVmLibCommon.resource.getText("DISKSTATE_NOTINITIALIZED"), "3"));
	    sp9o.add(new VectorItem(VxVmLibCommon.resource.getText("DISKSTATE_IMPORTED"), "4"));
	    sp9o.add(new VectorItem(VxVmLibCommon.resource.getText("DISKSTATE_FREE"), "6"));
	    sp9o.add(new VectorItem(VxVmLibCommon.resource.getText("DISKSTATE_LOCKED"), "8"));
	    sp9o.add(new VectorItem(VxVmLibCommon.resource.getText("DISKSTATE_IMPORTFAILED"), "10"));
	    sp9o.add(new VectorItem(VxVmLibCommon.resource.getText("DISKSTATE_FAILING"), "12"));
	    SearchProperty sp9 = new SearchProperty(VxVmCommon.resource.getText("SEARCH_Disk_Status"), "vxvmstate", sp9o, 5);
	    SearchProperty sp10 = new SearchProperty(VxVmCommon.resource.getText("SEARCH_Disk_Size"), "publen", VxVmCommon.getBlockSize(clientSystem), VxVmCommon.resource.getText("UNIT_SECTOR_ID"), 1);
	    SearchProperty sp10a = new SearchProperty(VxVmCommon.resource.getText("SEARCH_Disk_Free_space"), "unallocated", VxVmCommon.getBlockSize(clientSystem), VxVmCommon.resource.getText("UNIT_SECTOR_ID"), 1);
	    Vector sp2os = new Vector();
	    sp2os.add(sp7);
	    sp2os.add(sp8);
	    // The controller-name property is offered only when the client system has at least one
	    // vrts_dmp_controller object.
	    Vector ctlrs = VxVmCommon.getObjects(clientSystem, "vrts_dmp_controller");
	    if (ctlrs != null && ctlrs.size() > 0) {
		sp2os.add(sp8a);
	    }
	    sp2os.add(sp9);
	    sp2os.add(sp10);
	    sp2os.add(sp10a);
	    SearchType st2 = new SearchType(VxVmCommon.resource.getText("SEARCH_Disks"), "vrts_vxvm_disk", sp2os);
	    SearchProperty sp11 = new SearchProperty(VxVmCommon.resource.getText("SEARCH_Disk_Group_Name"), "Name", 0);
	    SearchProperty sp12 = new SearchProperty(VxVmCommon.resource.getText("SEARCH_Disk_Group_Imported"), "imported", 3);
	    SearchProperty sp13 = new SearchProperty(VxVmCommon.resource.getText("SEARCH_Disk_Group_Size"), "size", VxVmCommon.getBlockSize(clientSystem), VxVmCommon.resource.getText("UNIT_SECTOR_ID"), 1);
	    SearchProperty sp14 = new SearchProperty(VxVmCommon.resource.getText("SEARCH_Disk_Group_Free_space"), "freespace", VxVmCommon.getBlockSize(clientSystem), VxVmCommon.resource.getText("UNIT_SECTOR_ID"), 1);
	    SearchProperty sp15 = new SearchProperty(VxVmCommon.resource.getText("SEARCH_Disk_Group_Num_Volumes"), "numvolumes", 2);
	    SearchProperty sp16 = new SearchProperty(VxVmCommon.resource.getText("SEARCH_Disk_Group_Num_Disks"), "numdisks", 2);
	    Vector sp3os = new Vector();
	    sp3os.add(sp11);
	    sp3os.add(sp12);
	    sp3os.add(sp13);
	    sp3os.add(sp14);
	    sp3os.add(sp15);
	    sp3os.add(sp16);
	    SearchType st3 = new SearchType(VxVmCommon.resource.getText("SEARCH_Disk_Groups"), "vrts_vxvm_diskgroup", sp3os);
	    SearchProperty sp17 = new SearchProperty(VxVmCommon.resource.getText("SEARCH_Controller_Name"), "Name", 0);
	    SearchProperty sp18 = new SearchProperty(VxVmCommon.resource.getText("SEARCH_Controller_Physical_name"), "physname", 0);
	    Vector sp4os = new Vector();
	    sp4os.add(sp17);
	    sp4os.add(sp18);
	    // Only this branch adds controller and enclosure search types.
	    SearchType st4 = new SearchType(VxVmCommon.resource.getText("SEARCH_Controllers"), "vrts_dmp_controller", sp4os);
	    SearchProperty sp19 = new SearchProperty(VxVmCommon.resource.getText("SEARCH_Enclosure_Name"), "Name", 0);
	    SearchProperty sp20 = new SearchProperty(VxVmCommon.resource.getText("SEARCH_Enclosure_Type"), "type", 0);
	    SearchProperty sp21 = new SearchProperty(VxVmCommon.resource.getText("SEARCH_Enclosure_Connected"), "connected", 3);
	    Vector sp5os = new Vector();
	    sp5os.add(sp19);
	    sp5os.add(sp20);
	    sp5os.add(sp21);
	    SearchType st5 = new SearchType(VxVmCommon.resource.getText("SEARCH_Enclosures"), "vrts_ddl_enclosure", sp5os);

	    SearchCommon.addType(st1);
	    SearchCommon.addType(st2);
	    SearchCommon.addType(st3);
	    SearchCommon.addType(st4);
	    SearchCommon.addType(st5);
            // Marks the search types as registered so later calls return early.
            VxVmCommon.loadedSearchTypes = true;
	}
    }

    public IToolBarCustomizer getToolBarHandler(IData clientSystem) {
	return (IToolBarCustomizer)toolbarCustomizer;
    }

    /**
     * Returns null, so this extension supplies no status bar customization.
     */
    public IStatusBarCustomizer getStatusBarHandler() {
	return null;
    }

    /**
     * Replaces the host's default table view with panels chosen by the selected object's type.
     * Many branches also append a graph tab and an alert panel through addDiskView and
     * addAlertView.
     */
    public void updateViews(IData guiObj, IViewStore ivstore) {
    	boolean containerVal = false;
    	
	    // Repeats the once-only help and preference setup using the real selected object. This
	    // call to loadPreferences is the one that sets the wizard-mode and disk-read flags.
	    loadHelpId(guiObj);
	    loadPreferences(guiObj);
    	loadHelp();
    	// DiskState keeps a static NT flag that every selection resets from the object's OS type,
    	// with 0 meaning NT.
    	if (VxVmCommon.getOSType(guiObj) == 0) {
		DiskState.setNT(true);
    	} else {
		DiskState.setNT(false);
    	}
    	Enumeration views = ivstore.getViews();
		this.ivstore = ivstore;
    	// The cast and unboxing require VxVmCommon.vup to hold a Boolean under this key. A missing
    	// key throws NullPointerException.
    	boolean showDiskViewInTab = ((Boolean)VxVmCommon.vup.get("showDiskViewInTab")).booleanValue();
		
		
		boolean dmpsa_status = false; // DMP-SA objects
		// DMP-SA status changes the disk branch: it hides the volume, disk-region and graph panels
		// and turns on the path panel.
		VmMisc vmmisc = VmObjectFactory.getMiscObject(guiObj);
		if (vmmisc.isDMPSA()) {
		    dmpsa_status = true;
		}
			
	// The loop skips active alert views and any view that is not an ISISTableView. The first table
	// view found is handled, and then the loop ends through break outer.
	outer:
		while (views.hasMoreElements()) {
			IView view = (IView) views.nextElement();
			if (view instanceof ActiveAlertView) {
				// active alert views are left in place
			} else if (view instanceof ISISTableView) {
				// The all-groups view is added directly, without a ContentPanel. It is created and
				// refreshed with the first system group only and reused as is afterwards.
				if (guiObj.isA("VRTS_SystemGroup")) {
					ivstore.remove(view);
					if (allGroupsView == null) {
						allGroupsView = new AllGroupsView(guiObj);
						allGroupsView.refresh();
					}
					ivstore.add(allGroupsView);
					addAlertView(guiObj, ivstore);
				} else if (VxVmCommon.isGenericGroup(guiObj)) {
					// Each generic-group kind gets its own cached "All…" view and panel. A generic
					// group whose kind matches none of these keeps the default table view.
					if (VxVmCommon.getTypeOfGenericGroup(guiObj) == VxVmCommon.VOLUME_GROUP_NODE) {
						ivstore.remove(view);
						if (allVolumesView == null) {
							allVolumesView = new AllVolumesView(guiObj);
							allVolumesView.refresh();
						}
						if (allVolumesViewCP == null) {
							allVolumesViewCP = new ContentPanel(allVolumesView);
							allVolumesViewCP.buildViews(guiObj, true);
						}
						ivstore.add(allVolumesViewCP);
						addDiskView(showDiskViewInTab, guiObj,ivstore);
						addAlertView(guiObj, ivstore);
					} else if (VxVmCommon.getTypeOfGenericGroup(guiObj) == VxVmCommon.CDROM_GROUP_NODE) {
						ivstore.remove(view);
						if (allCdromsView == null) {
							allCdromsView = new AllCdromsView(guiObj);
							allCdromsView.refresh();
						}
						if (allCdromsViewCP == null) {
							allCdromsViewCP = new ContentPanel(allCdromsView);
							allCdromsViewCP.buildViews(guiObj, true);
						}
						ivstore.add(allCdromsViewCP);
					} else if (VxVmCommon.getTypeOfGenericGroup(guiObj) == VxVmCommon.WRITER_GROUP_NODE) {
						ivstore.remove(view);
						if (allWritersView == null) {
							allWritersView = new AllWritersView(guiObj);
							allWritersView.refresh();
						}
						if (allWritersViewCP == null) {
							allWritersViewCP = new ContentPanel(allWritersView);
							allWritersViewCP.buildViews(guiObj, false);
						}
						ivstore.add(allWritersViewCP);
					} else if (VxVmCommon.getTypeOfGenericGroup(guiObj) == VxVmCommon.DISK_GROUP_NODE) {
						ivstore.remove(view);
						if (allDisksView == null) {
							allDisksView = new AllDisksView(guiObj);
							allDisksView.refresh();
						}
						if (allDisksViewCP == null) {
							allDisksViewCP = new ContentPanel(allDisksView);
							allDisksViewCP.buildViews(guiObj, true);
						}
						ivstore.add(allDisksViewCP);
						addDiskView(showDiskViewInTab, guiObj,ivstore);
						addAlertView(guiObj, ivstore);
					} else if (VxVmCommon.getTypeOfGenericGroup(guiObj) == VxVmCommon.DG_GROUP_NODE) {
						ivstore.remove(view);
						if (allDGsView == null) {
							allDGsView = new AllDGsView(guiObj);
							allDGsView.refresh();
						}
						if (allDGsViewCP == null) {
							allDGsViewCP = new ContentPanel(allDGsView);
							allDGsViewCP.buildViews(guiObj, false);
						}
						ivstore.add(allDGsViewCP);
						addDiskView(showDiskViewInTab, guiObj,ivstore);
						addAlertView(guiObj, ivstore);
					} else if (VxVmCommon.getTypeOfGenericGroup(guiObj) == VxVmCommon.CONTROLLER_GROUP_NODE) {
						ivstore.remove(view);
						if (allControllersView == null) {
							allControllersView = new AllControllersView(guiObj);
							allControllersView.refresh();
						}
						if (allControllersViewCP == null) {
							allControllersViewCP = new ContentPanel(allControllersView);
							allControllersViewCP.buildViews(guiObj, false);
						}
						ivstore.add(allControllersViewCP);
						addDiskView(showDiskViewInTab, guiObj,ivstore);
						addAlertView(guiObj, ivstore);
					} else if (VxVmCommon.getTypeOfGenericGroup(guiObj) == VxVmCommon.DDL_ENCLOSURE_GROUP_NODE) {
						ivstore.remove(view);
						if (allEnclosuresView == null) {
							allEnclosuresView = new AllEnclosuresView(guiObj);
							allEnclosuresView.refresh();
						}
						if (allEnclosuresViewCP == null) {
							allEnclosuresViewCP = new ContentPanel(allEnclosuresView);
							allEnclosuresViewCP.buildViews(guiObj, false);
						}
						ivstore.add(allEnclosuresViewCP);
						addAlertView(guiObj, ivstore);
					} else if (VxVmCommon.getTypeOfGenericGroup(guiObj) == VxVmCommon.CLUSTER_NODE_GROUP_NODE) {
						ivstore.remove(view);
						if (allClusterNodesView == null) {
							allClusterNodesView = new AllClusterNodesView(guiObj);
							allClusterNodesView.refresh();
						}
						if (allClusterNodesViewCP == null) {
							allClusterNodesViewCP = new ContentPanel(allClusterNodesView);
							allClusterNodesViewCP.buildViews(guiObj, false);
						}
						ivstore.add(allClusterNodesViewCP);
					} else if (VxVmCommon.getTypeOfGenericGroup(guiObj) == VxVmCommon.iSCSI_GROUP_NODE) {
						ivstore.remove(view);
			    		if (allInitiatorsView == null) {
							allInitiatorsView = new AllInitiatorsView(guiObj);
							allInitiatorsView.refresh();
			    		}
			    		if (allInitiatorsViewCP == null) {
							allInitiatorsViewCP = new ContentPanel(allInitiatorsView);
							allInitiatorsViewCP.buildViews(guiObj, false);
			    		}
			    		ivstore.add(allInitiatorsViewCP);
			    	} else if (VxVmCommon.getTypeOfGenericGroup(guiObj) == VxVmCommon.iSNS_GROUP_NODE) {
						ivstore.remove(view);
			    		if (isnsView == null) {
							isnsView = new AlliSNSView(guiObj);
							isnsView.refresh();
			    		}
			    		if (isnsViewCP == null) {
							isnsViewCP = new ContentPanel(isnsView);
							isnsViewCP.buildViews(guiObj, false);
			    		}
			    		ivstore.add(isnsViewCP);
			    	} else if (VxVmCommon.getTypeOfGenericGroup(guiObj) == VxVmCommon.APPLICATION_GROUP_NODE) {
						ivstore.remove(view);
						if (apView == null) {
							apView = new ApplicationView(guiObj);
							apView.refresh();
						}
						if (apViewCP == null) {
							apViewCP = new ContentPanel(apView);
							apViewCP.buildViews(guiObj, false);
						}
						ivstore.add(apViewCP);
			    	} else if (VxVmCommon.getTypeOfGenericGroup(guiObj) == VxVmCommon.ARRAY_GROUP_NODE) {
						ivstore.remove(view);
						if (allSubsystemsView == null) {
							allSubsystemsView = new AllSubsystemsView(guiObj);
							allSubsystemsView.refresh();
						}
						if (allSubsystemsViewCP == null) {
							allSubsystemsViewCP = new ContentPanel(allSubsystemsView);
							allSubsystemsViewCP.buildViews(guiObj, false);
						}
						ivstore.add(allSubsystemsViewCP);
			    	}
		    	// application node that is not a generic group
		    	} else if (VxVmCommon.getTypeOfGenericGroup(guiObj) == VxVmCommon.APPLICATION_GROUP_NODE) {
		    		ivstore.remove(view);
		    		if (apView == null) {
		    			apView = new ApplicationView(guiObj);
		    			apView.refresh();
		    		}
		    		if (apViewCP == null) {
		    			apViewCP = new ContentPanel(apView);
		    			apViewCP.buildViews(guiObj, false);
		    		}
		    		ivstore.add(apViewCP);
				} else if (guiObj.isA("vrts_vxvm_scheduledtasks")) {
					ivstore.remove(view);
					allScheduledTasksView = new AllScheduledTasksView(guiObj);
					allScheduledTasksView.refresh();
					allScheduledTasksViewCP = new ContentPanel(allScheduledTasksView);
					allScheduledTasksViewCP.buildViews(guiObj, false);
					ivstore.add(allScheduledTasksViewCP);
				} else if (guiObj.isA("vrts_iscsi_initiator")) {
					ivstore.remove(view);
		    		if (adapterView == null) {
						adapterView = new AdapterView(guiObj);
						adapterView.refresh();
		    		}
		    		if (adapterViewCP == null) {
						adapterViewCP = new ContentPanel(adapterView);
		    		}
		    		adapterViewCP.buildViews(guiObj, true);
		    		ivstore.add(adapterViewCP);
		    		if (targetView == null) {
						targetView = new TargetView(guiObj);
						targetView.refresh();
		    		}
		    		if (targetViewCP == null) {
						targetViewCP = new ContentPanel(targetView);
		    		}
		    		targetViewCP.buildViews(guiObj, true);
		    		ivstore.add(targetViewCP);
		    		if (targetPortalView == null) {
						targetPortalView = new TargetPortalView(guiObj);
						targetPortalView.refresh();
		    		}
		    		if (targetPortalViewCP == null) {
						targetPortalViewCP = new ContentPanel(targetPortalView);
		    		}
		    		targetPortalViewCP.buildViews(guiObj, true);
		    		ivstore.add(targetPortalViewCP);
			    } else if (guiObj.isA("vrts_iscsi_initiatoradapter")) {
					ivstore.remove(view);
					if (portalView == null) {
						portalView = new PortalView(guiObj);
						portalView.refresh();
					}
					if (portalViewCP == null) {
						portalViewCP = new ContentPanel(portalView);
					}
					portalViewCP.buildViews(guiObj, true);
					ivstore.add(portalViewCP);
			    } else if (guiObj.isA("vrts_iscsi_target")) {
					ivstore.remove(view);
					if (pgView == null) {
						pgView = new PGView(guiObj);
						pgView.refresh();
					}
					if (pgViewCP == null) {
						pgViewCP = new ContentPanel(pgView);
					}
					pgViewCP.buildViews(guiObj, true);
					ivstore.add(pgViewCP);
		    		if (sessionView == null) {
						sessionView = new SessionView(guiObj);
						sessionView.refresh();
		    		}
		    		if (sessionViewCP == null) {
						sessionViewCP = new ContentPanel(sessionView);
		    		}
		    		sessionViewCP.buildViews(guiObj, true);
		    		ivstore.add(sessionViewCP);
			    } else if (guiObj.isA("vrts_iscsi_portalgroup")) {
					ivstore.remove(view);
					if (portalView == null) {
						portalView = new PortalView(guiObj);
						portalView.refresh();
					}
					if (portalViewCP == null) {
						portalViewCP = new ContentPanel(portalView);
					}
					portalViewCP.buildViews(guiObj, true);
					ivstore.add(portalViewCP);
			    } else if (guiObj.isA("vrts_iscsi_targetportal")) {
					ivstore.remove(view);
					if (targetPortalView == null) {
						targetPortalView = new TargetPortalView(guiObj);
						targetPortalView.refresh();
					}
					if (targetPortalViewCP == null) {
						targetPortalViewCP = new ContentPanel(targetPortalView);
					}
					targetPortalViewCP.buildViews(guiObj, true);
					ivstore.add(targetPortalViewCP);
			    } else if (guiObj.isA("vrts_iscsi_connection")) {
					ivstore.remove(view);
					if (connectionView == null) {
						connectionView = new ConnectionView(guiObj);
						connectionView.refresh();
					}
					if (connectionViewCP == null) {
						connectionViewCP = new ContentPanel(connectionView);
					}
					connectionViewCP.buildViews(guiObj, true);
					ivstore.add(connectionViewCP);
			    } else if (guiObj.isA("vrts_iscsi_session")) {
					ivstore.remove(view);
					if (sessionView == null) {
						sessionView = new SessionView(guiObj);
						sessionView.refresh();
					}
					if (sessionViewCP == null) {
						sessionViewCP = new ContentPanel(sessionView);
					}
					sessionViewCP.buildViews(guiObj, true);
					ivstore.add(sessionViewCP);
			    } else if (guiObj.isA("vrts_iscsi_isns")) {
					// An iSNS server shows domain sets, domains and nodes. A domain set shows
					// domains, a domain shows sets and nodes, and a node shows domains, all
					// through the same three shared views.
					ivstore.remove(view);
					if (ddsView == null) {
						ddsView = new DDSView(guiObj);
						ddsView.refresh();
					}
					if (ddsViewCP == null) {
						ddsViewCP = new ContentPanel(ddsView);
					}
					ddsViewCP.buildViews(guiObj, true);
					ivstore.add(ddsViewCP);
					if (ddView == null) {
						ddView = new DDView(guiObj);
						ddView.refresh();
					}
					if (ddViewCP == null) {
						ddViewCP = new ContentPanel(ddView);
					}
					ddViewCP.buildViews(guiObj, true);
					ivstore.add(ddViewCP);
					if (nodeView == null) {
						nodeView = new NodeView(guiObj);
						nodeView.refresh();
					}
					if (nodeViewCP == null) {
						nodeViewCP = new ContentPanel(nodeView);
					}
					nodeViewCP.buildViews(guiObj, true);
					ivstore.add(nodeViewCP);
			    } else if (guiObj.isA("vrts_iscsi_dds")) {
					ivstore.remove(view);
					if (ddView == null) {
						ddView = new DDView(guiObj);
						ddView.refresh();
					}
					if (ddViewCP == null) {
						ddViewCP = new ContentPanel(ddView);
					}
					ddViewCP.buildViews(guiObj, true);
					ivstore.add(ddViewCP);
			    } else if (guiObj.isA("vrts_iscsi_dd")) {
					ivstore.remove(view);
					if (ddsView == null) {
						ddsView = new DDSView(guiObj);
						ddsView.refresh();
					}
					if (ddsViewCP == null) {
						ddsViewCP = new ContentPanel(ddsView);
					}
					ddsViewCP.buildViews(guiObj, true);
					ivstore.add(ddsViewCP);
					if (nodeView == null) {
						nodeView = new NodeView(guiObj);
						nodeView.refresh();
					}
					if (nodeViewCP == null) {
						nodeViewCP = new ContentPanel(nodeView);
					}
					nodeViewCP.buildViews(guiObj, true);
					ivstore.add(nodeViewCP);
			    } else if (guiObj.isA("vrts_iscsi_node")) {
					ivstore.remove(view);
					if (ddView == null) {
						ddView = new DDView(guiObj);
						ddView.refresh();
					}
					if (ddViewCP == null) {
						ddViewCP = new ContentPanel(ddView);
					}
					ddViewCP.buildViews(guiObj, true);
					ivstore.add(ddViewCP);
			    } else if (guiObj.isA("vrts_iscsi_subsystem")) {
					ivstore.remove(view);
					if (targetView == null) {
						targetView = new TargetView(guiObj);
						targetView.refresh();
					}
					if (targetViewCP == null) {
						targetViewCP = new ContentPanel(targetView);
					}
					targetViewCP.buildViews(guiObj, true);
					ivstore.add(targetViewCP);
					if (lunView == null) {
						lunView = new LunView(guiObj);
						lunView.refresh();
					}
					if (lunViewCP == null) {
						lunViewCP = new ContentPanel(lunView);
					}
					lunViewCP.buildViews(guiObj, true);
					ivstore.add(lunViewCP);
					if (driveView == null) {
						driveView = new DriveView(guiObj);
						driveView.refresh();
					}
					if (driveViewCP == null) {
						driveViewCP = new ContentPanel(driveView);
					}
					driveViewCP.buildViews(guiObj, true);
					ivstore.add(driveViewCP);
			    } else if (guiObj.isA("vrts_iscsi_lun")) {
					ivstore.remove(view);
					if (iscsipathView == null) {
						iscsipathView = new iSCSIPathView(guiObj);
						iscsipathView.refresh();
					}
					if (iscsipathViewCP == null) {
						iscsipathViewCP = new ContentPanel(iscsipathView);
					}
					iscsipathViewCP.buildViews(guiObj, true);
					ivstore.add(iscsipathViewCP);
					if (driveView == null) {
						driveView = new DriveView(guiObj);
						driveView.refresh();
					}
					if (driveViewCP == null) {
						driveViewCP = new ContentPanel(driveView);
					}
					driveViewCP.buildViews(guiObj, true);
					ivstore.add(driveViewCP);
					// Unlike most cached views, an existing target view is pointed at the new LUN
					// with setCurrentSelectedObject and refreshed on every selection.
					if (targetView == null) {
						targetView = new TargetView(guiObj);
					} else {
					    targetView.setCurrentSelectedObject(guiObj);
					}
					targetView.refresh();
					if (targetViewCP == null) {
						targetViewCP = new ContentPanel(targetView);
					}
					targetViewCP.buildViews(guiObj, true);
					ivstore.add(targetViewCP);
			    } else if(guiObj.isA("vrts_vxvm_vss_writer_subcomponent")) {
					ivstore.remove(view);
					// A writer subcomponent reuses the shared volume view and panel.
					if (volumeView == null) {
						volumeView = new VolumeView(guiObj);
						volumeView.refresh();
					}
					if (volumeViewCP == null) {
						volumeViewCP = new ContentPanel(volumeView);
					}
					volumeViewCP.buildViews(guiObj, true);
					ivstore.add(volumeViewCP);
		    	} else if(guiObj.isA("vrts_vxvm_diskgroup")) {
					ivstore.remove(view);
					if (diskView == null) {
						diskView = new DiskView(guiObj);
						diskView.refresh();
					}
					if (diskViewCP == null) {
						diskViewCP = new ContentPanel(diskView);
					}
					diskViewCP.buildViews(guiObj, true);
					ivstore.add(diskViewCP);
					if (volumeView == null) {
						volumeView = new VolumeView(guiObj);
						volumeView.refresh();
					}
					if (volumeViewCP == null) {
						volumeViewCP = new ContentPanel(volumeView);
					}
					volumeViewCP.buildViews(guiObj, true);
					ivstore.add(volumeViewCP);
			    	// The virtual disk group panel appears only when the disk group has
			    	// vrts_vail_virtual_disk_group children. An XError from getChildren leaves it
			    	// out without stopping the rest of the branch.
			    	try {
			    		Vector vrcs = guiObj.getChildren("vrts_vail_virtual_disk_group");
			    		if (vrcs != null && vrcs.size() > 0) {
							if (vailDGView == null) {
								vailDGView = new VailDGView(guiObj);
								vailDGView.refresh();
							}
							if (vailDGViewCP == null) {
								vailDGViewCP = new ContentPanel(vailDGView);
							}
							vailDGViewCP.buildViews(guiObj, false);
							ivstore.add(vailDGViewCP);
			    		}
		    		} catch (XError x) {
		    			// do nothing
		    		}
					addDiskView(showDiskViewInTab, guiObj,ivstore);
					addAlertView(guiObj, ivstore);
		    	} else if(guiObj.isA("vrts_dmp_controller")) {
					ivstore.remove(view);
					if (diskView == null) {
						diskView = new DiskView(guiObj);
						diskView.refresh();
					}
					if (diskViewCP == null) {
						diskViewCP = new ContentPanel(diskView);
					}
					diskViewCP.buildViews(guiObj, true);
					ivstore.add(diskViewCP);
					// The path and enclosure panels for a controller appear only when the misc
					// object reports DMP as enabled.
					if (vmmisc.getDmp_enabled())
					{
						if (pathView == null) {
							pathView = new PathView(guiObj);
							pathView.refresh();
						}
						if (pathViewCP == null) {
							pathViewCP = new ContentPanel(pathView);
						}
						pathViewCP.buildViews(guiObj, false);
						ivstore.add(pathViewCP);
						if (enclosureView == null) {
							enclosureView = new EnclosureView(guiObj);
							enclosureView.refresh();
						}
						if (enclosureViewCP == null) {
							enclosureViewCP = new ContentPanel(enclosureView);
						}
						enclosureViewCP.buildViews(guiObj, false);
						ivstore.add(enclosureViewCP);
					}
					addDiskView(showDiskViewInTab, guiObj,ivstore);
					addAlertView(guiObj, ivstore);
				} else if(guiObj.isA("vrts_dmp_enclosure")) {
					ivstore.remove(view);
					if (diskView == null) {
						diskView = new DiskView(guiObj);
						diskView.refresh();
					}
					if (diskViewCP == null) {
						diskViewCP = new ContentPanel(diskView);
					}
					diskViewCP.buildViews(guiObj, true);
					ivstore.add(diskViewCP);
					if (controllerView == null) {
						controllerView = new ControllerView(guiObj);
						controllerView.refresh();
					}
					if (controllerViewCP == null) {
						controllerViewCP = new ContentPanel(controllerView);
					}
					controllerViewCP.buildViews(guiObj, false);
					ivstore.add(controllerViewCP);
					addDiskView(showDiskViewInTab, guiObj,ivstore);
					addAlertView(guiObj, ivstore);
				} else if(guiObj.isA("vrts_ddl_enclosure")) {
					ivstore.remove(view);
					if (diskView == null) {
						diskView = new DiskView(guiObj);
						diskView.refresh();
					}
					if (diskViewCP == null) {
						diskViewCP = new ContentPanel(diskView);
					}
					diskViewCP.buildViews(guiObj, true);
					ivstore.add(diskViewCP);
					addDiskView(showDiskViewInTab, guiObj,ivstore);
					addAlertView(guiObj, ivstore);
				} else if (guiObj.isA("vrts_vxvm_schedule")) {
					ivstore.remove(view);
					if (scheduledTaskView == null) {
						scheduledTaskView= new ScheduledTaskView(guiObj);
						scheduledTaskView.refresh();
					}
					if (scheduledTaskViewCP == null) {
						scheduledTaskViewCP = new ContentPanel(scheduledTaskView);
					}
					scheduledTaskViewCP.buildViews(guiObj, false);
					ivstore.add(scheduledTaskViewCP);
				} else if (guiObj.isA("vrts_vxvm_vss_writer")) {
					ivstore.remove(view);
					if (writerView == null) {
						writerView= new WriterView(guiObj);
						writerView.refresh();
					}
					if (writerViewCP == null) {
						writerViewCP = new ContentPanel(writerView);
					}
					writerViewCP.buildViews(guiObj, false);
					ivstore.add(writerViewCP);
				}
				else if (VxVmCommon.isSharePointObject(guiObj) || VxVmCommon.isSharePointNode(guiObj)) {				
					boolean isShrPntChld = false;
                                        Vector vmChld = VxVmCommon.getChildren(guiObj,"VRTS_Object");
                                        if(vmChld!=null && vmChld.size()>0)
                                        {
                                        	for(int j=0; j<vmChld.size(); j++)
                                        	{
                                        		IData id = (IData)vmChld.elementAt(j);
                                        		if (VxVmCommon.isSharePointObject(id))
                                        		{
		                                        	isShrPntChld =  true;	
                                        		}	
                                        	}
                                        }
                                        if (isShrPntChld) 
                                        {
                                        	ivstore.remove(view);
						// An existing SharePoint view is re-pointed at the new object. On first
						// creation the view is refreshed once more after its panel is made.
						if (spView == null) {
							spView= new SharePointView(guiObj);
							spView.refresh();
						} else {
							spView.setSelectedObject(guiObj);
						}
						if (spViewCP == null) {
							spViewCP = new ContentPanel(spView);
							spView.refresh();
						}
						spViewCP.buildViews(guiObj, true);
						ivstore.add(spViewCP);
					}
			    }
			else if (guiObj.isA("vrts_vxvm_application_ev")) {
					ivstore.remove(view);
					evView= new EnterpriseView(guiObj);
					evView.setSelectedObject(guiObj);
					evView.refresh();
					evViewCP = new ContentPanel(evView);
					evViewCP.buildViews(guiObj, false);
					ivstore.add(evViewCP);
					evSiteView= new EnterpriseSiteView(guiObj);
					evSiteView.setSelectedObject(guiObj);
					evSiteView.refresh();
					evSiteViewCP = new ContentPanel(evSiteView);
					evSiteViewCP.buildViews(guiObj, false);
					ivstore.add(evSiteViewCP);
			} else if (guiObj.isA("vrts_vxvm_ev_site")) {
					ivstore.remove(view);
					evIndexView = new EnterpriseIndexView(guiObj);
					evIndexView.setSelectedObject(guiObj);
					evIndexView.refresh();
					evIndexViewCP = new ContentPanel(evIndexView);
					evIndexViewCP.buildViews(guiObj, false);
					ivstore.add(evIndexViewCP);
					evVSGView = new EnterpriseVSGView(guiObj);
					evVSGView.setSelectedObject(guiObj);
					evVSGView.refresh();
					evVSGViewCP = new ContentPanel(evVSGView);
					evVSGViewCP.buildViews(guiObj, false);
					ivstore.add(evVSGViewCP);
			} else if (guiObj.isA("vrts_vxvm_ev_vaultstore_group")) {
					ivstore.remove(view);
					evView= new EnterpriseView(guiObj);
					evView.setSelectedObject(guiObj);
					evView.refresh();
					evViewCP = new ContentPanel(evView);
					evViewCP.buildViews(guiObj, false);
					ivstore.add(evViewCP);
					evVSView = new EnterpriseVSView(guiObj);
					evVSView.setSelectedObject(guiObj);
					evVSView.refresh();
					evVSViewCP = new ContentPanel(evVSView);
					evVSViewCP.buildViews(guiObj, false);
					ivstore.add(evVSViewCP);
			} else if (guiObj.isA("vrts_vxvm_ev_vaultstore")) {
					ivstore.remove(view);
					evView= new EnterpriseView(guiObj);
					evView.setSelectedObject(guiObj);
					evView.refresh();
					evViewCP = new ContentPanel(evView);
					evViewCP.buildViews(guiObj, false);
					ivstore.add(evViewCP);
					evPartitionView = new EnterprisePartitionView(guiObj);
					evPartitionView.setSelectedObject(guiObj);
					evPartitionView.refresh();
					evPartitionViewCP = new ContentPanel(evPartitionView);
					evPartitionViewCP.buildViews(guiObj, false);
					ivstore.add(evPartitionViewCP);
			} else if (guiObj.isA("vrts_vxvm_ev_all_partition")) {
					ivstore.remove(view);
					// The three partition panels differ only in the filter string passed to the
					// constructor, in the order open, closed, ready.
					evOpenPartitionView = new EnterprisePartitionView(guiObj,"OPEN");
					evOpenPartitionView.setSelectedObject(guiObj);
					evOpenPartitionView.refresh();
					evOpenPartitionViewCP = new ContentPanel(evOpenPartitionView);
					evOpenPartitionViewCP.buildViews(guiObj, false);
					ivstore.add(evOpenPartitionViewCP);
					evClosedPartitionView = new EnterprisePartitionView(guiObj,"CLOSED");	
					evClosedPartitionView.setSelectedObject(guiObj);
					evClosedPartitionView.refresh();
					evClosedPartitionViewCP = new ContentPanel(evClosedPartitionView);
					evClosedPartitionViewCP.buildViews(guiObj, false);
					ivstore.add(evClosedPartitionViewCP);
					evReadyPartitionView = new EnterprisePartitionView(guiObj,"READY");
					evReadyPartitionView.setSelectedObject(guiObj);
					evReadyPartitionView.refresh();
					evReadyPartitionViewCP = new ContentPanel(evReadyPartitionView);
					evReadyPartitionViewCP.buildViews(guiObj, false);
					ivstore.add(evReadyPartitionViewCP);
			}
		    	else if(guiObj.isA("vrts_vxvm_volume")) {
					// On OS type 0, a volume whose "LDM VOLUME TYPE" property is 4 gets only the
					// CD-ROM panel, and the loop ends at once. A missing property leaves the type
					// at 0, so the normal volume panels follow.
					if (VxVmCommon.getOSType(guiObj) == 0) {
					    long ldmtype = 0;
						Property prop = guiObj.getProperty("LDM VOLUME TYPE");
						if (prop != null)
						    ldmtype = ((Uint32)prop.getValue()).longValue();
						if (ldmtype == 4) {
							ivstore.remove(view);
							if (cdromView == null) {
								cdromView = new CdromView(guiObj);
								cdromView.refresh();
							}
							if (cdromViewCP == null) {
								cdromViewCP = new ContentPanel(cdromView);
							}
							cdromViewCP.buildViews(guiObj, true);
							ivstore.add(cdromViewCP);
							break outer;
						}
			    	}
					ivstore.remove(view);
					if (diskView == null) {
						diskView = new DiskView(guiObj);
						diskView.refresh();
					}
					if (diskViewCP == null) {
						diskViewCP = new ContentPanel(diskView);
					}
					diskViewCP.buildViews(guiObj, true);
					ivstore.add(diskViewCP);
					// WinNT volumes get only the disk panel, the graph tab and the alert panel.
					// Every other volume panel is built only for objects that are not WinNT.
					if (!VxVmCommon.isWinNTObject(guiObj)) {
                        // mirrors and logs are not shown for layered volumes
                        try {
                            VmVolume vmVol = VmObjectFactory.createVolume(guiObj); 
                            // A layered volume shows the snap panel instead of mirrors and logs.
                            // If createVolume throws, neither is shown, but the subdisk and later
                            // panels still are.
                            if (vmVol.isLayered()) {
                                if (snapView == null) {
                                    snapView = new SnapView(guiObj);
                                    snapView.refresh();
                                }
                                if (snapViewCP == null) {
                                   snapViewCP = new ContentPanel(snapView);
                                }

                                snapViewCP.buildViews(guiObj, false);
                                ivstore.add(snapViewCP);
                            } else {
                                if (mirrorView == null) {
                                    mirrorView = new MirrorView(guiObj);
                                    mirrorView.refresh();
                                }
                                if (mirrorViewCP == null) {
                                    mirrorViewCP = new ContentPanel(mirrorView);
                                }
                                mirrorViewCP.buildViews(guiObj, false);
                                ivstore.add(mirrorViewCP);

                                if (logView == null) {
                                    logView = new LogView(guiObj);
                                    logView.refresh();
                                }
                                if (logViewCP == null) {
                                    logViewCP = new ContentPanel(logView);
                                }
                                logViewCP.buildViews(guiObj, false);
                                ivstore.add(logViewCP);
                           }
                        } catch (InvalidTypeException ite) {
                           // Do nothing ..
                        }
                        if (sdView == null) {
                            sdView = new SubDiskView(guiObj);
                            sdView.refresh();
                        }
                        if (sdViewCP == null) {
                           sdViewCP = new ContentPanel(sdView);
                        }
                        sdViewCP.buildViews(guiObj, true);
                        ivstore.add(sdViewCP);

                        if (snapVolumeView == null) {
                            snapVolumeView = new SnapVolumeView(guiObj);
                            snapVolumeView.refresh();
                        }
                        if (snapVolumeViewCP == null) {
                           snapVolumeViewCP = new ContentPanel(snapVolumeView);
                        }
                        snapVolumeViewCP.buildViews(guiObj, false);
                        ivstore.add(snapVolumeViewCP);

                        if (dclVolumeView == null) {
                            dclVolumeView = new DCLVolumeView(guiObj);
                            dclVolumeView.refresh();
                        }
                        if (dclVolumeViewCP == null) {
                           dclVolumeViewCP = new ContentPanel(dclVolumeView);
                        }
                        dclVolumeViewCP.buildViews(guiObj, false);
                        ivstore.add(dclVolumeViewCP);

                        // Adds the shadow-storage panel. Unlike the panels above, its cached view
                        // is re-pointed at the current volume on every selection.
                        addShadowView(guiObj, ivstore);

                    }
					addDiskView(showDiskViewInTab, guiObj,ivstore);
					addAlertView(guiObj, ivstore);
		    	} else if(guiObj.isA("vrts_vxvm_disk")) {
					// The default view is removed for every disk, even under DMP-SA, where the
					// volume and disk-region panels are skipped.
					ivstore.remove(view);
                                if (!dmpsa_status) {
					if (volumeView == null) {
						volumeView = new VolumeView(guiObj);
						volumeView.refresh();
					}
					if (volumeViewCP == null) {
						volumeViewCP = new ContentPanel(volumeView);
					}
					volumeViewCP.buildViews(guiObj, true);
					ivstore.add(volumeViewCP);
					if (!VxVmCommon.isWinNTObject(guiObj)) {
							// The disk-region view is re-pointed at each new disk with
							// setCurrentSelectedObject and refreshed on every selection.
							if (diskRegionView == null) {
                            	diskRegionView = new DiskRegionView(guiObj);
                        	} else {
                            	diskRegionView.setCurrentSelectedObject(guiObj);     
							}
							diskRegionView.refresh();

							if (diskRegionViewCP == null) {
									diskRegionViewCP = new ContentPanel(diskRegionView);
	                        }
    	                    diskRegionViewCP.buildViews(guiObj, false);
        	                ivstore.add(diskRegionViewCP);
					}
                                }
		    		// Each optional disk panel sits in its own try block, so an XError while
		    		// looking up one kind of child skips only that panel.
		    		try {
			    		Vector vrcs = guiObj.getChildren("vrts_dmp_prov_path");
			    		if (vrcs != null && vrcs.size() > 0) {
							if (dmpView == null) {
								dmpView = new DMPView(guiObj);
								dmpView.refresh();
							}
							if (dmpViewCP == null) {
								dmpViewCP = new ContentPanel(dmpView);
							}
							dmpViewCP.buildViews(guiObj, false);
							ivstore.add(dmpViewCP);
			    		}
		    		} catch (XError x) {
		    			// do nothing
		    		}
		    		try {
			    		Vector vrcs = guiObj.getChildren("vrts_mpio_prov_path");
			    		if (vrcs != null && vrcs.size() > 0) {
							if (mpioView == null) {
								mpioView = new MPIOView(guiObj);
								mpioView.refresh();
							}
							if (mpioViewCP == null) {
								mpioViewCP = new ContentPanel(mpioView);
							}
							mpioViewCP.buildViews(guiObj, false);
							ivstore.add(mpioViewCP);
			    		}
		    		} catch (XError x) {
		    			// do nothing
		    		}

		    		try {
			    		// The controller panel depends on whether any controller exists under the
			    		// selected disk's system, not on the disk's own children.
			    		Vector vrcs = VxVmCommon.getObjects(guiObj, "vrts_dmp_controller");
			    		if (vrcs != null && vrcs.size() > 0) {
							if (controllerView == null) {
								controllerView = new ControllerView(guiObj);
								controllerView.refresh();
							}
							if (controllerViewCP == null) {
								controllerViewCP = new ContentPanel(controllerView);
							}
							controllerViewCP.buildViews(guiObj, false);
							ivstore.add(controllerViewCP);
			    		}
					// containerVal becomes true under DMP-SA or when DMP is enabled. Even then,
					// the path panel appears only if the disk has vrts_dmp_path children.
					if (dmpsa_status) {
	     					containerVal = true;
						}else if (vmmisc.getDmp_enabled()) { 
							containerVal = true;
						}
						if (containerVal) {
							Vector vclpaths = guiObj.getChildren("vrts_dmp_path");
				    			if (vclpaths != null && vclpaths.size() > 0) 
							{
									if (pathView == null) {
										pathView = new PathView(guiObj);
										pathView.refresh();
									}
									if (pathViewCP == null) {
										pathViewCP = new ContentPanel(pathView);
									}
									pathViewCP.buildViews(guiObj, false);
									ivstore.add(pathViewCP);
							}
						}
		    		} catch (XError x) {
		    			// do nothing
		    		}
		    		try {
			    		Vector vrcs = guiObj.getChildren("vrts_vail_virtual_disk");
			    		if (vrcs != null && vrcs.size() > 0) {
							if (vailDiskView == null) {
								vailDiskView = new VailDiskView(guiObj);
								vailDiskView.refresh();
							}
							if (vailDiskViewCP == null) {
								vailDiskViewCP = new ContentPanel(vailDiskView);
							}
							vailDiskViewCP.buildViews(guiObj, false);
							ivstore.add(vailDiskViewCP);
			    		}
		    		} catch (XError x) {
		    			// do nothing
		    		}
                                    // Under DMP-SA the graph tab is left out, but the alert panel
                                    // is still added.
                                    if (!dmpsa_status) {
                                        addDiskView(showDiskViewInTab, guiObj,ivstore);
                                    }
					addAlertView(guiObj, ivstore);
		    } else if(guiObj.isA("vrts_vxvm_cdrom")) {
					ivstore.remove(view);
					if (volumeView == null) {
						volumeView = new VolumeView(guiObj);
						volumeView.refresh();
					}
					if (volumeViewCP == null) {
						volumeViewCP = new ContentPanel(volumeView);
					}
					volumeViewCP.buildViews(guiObj, true);
					ivstore.add(volumeViewCP);
				} else if(guiObj.isA("vrts_vxvm_volume_access_point")) {
					// An access point loses the default view and shows only the alert panel.
					ivstore.remove(view);
					addAlertView(guiObj, ivstore);
				}
			// Stops the scan after the first table view is handled, so at most one default view is
			// replaced per call.
			break outer;
			}
		}
	}

	/**
	 * The alert view is never refreshed here. Its add-data bit is reset and its selection changed
	 * before the panel is rebuilt for the new object.
	 */
	private void addAlertView(IData guiObj, IViewStore ivstore) {
		if (alertView == null) {
			alertView = new VmAlertView(guiObj);
		}
		alertView.resetAddDataBit();
		alertView.setSelectedObject(guiObj);
		if (alertViewCP == null) {
			alertViewCP = new ContentPanel(alertView);
		}
		alertViewCP.buildViews(guiObj, false);
		ivstore.add(alertViewCP);
	}
	/**
	 * The shadow-storage view is refreshed only on creation. On later selections it is just
	 * re-pointed before buildViews.
	 */
	private void addShadowView(IData guiObj, IViewStore ivstore) {
		if (ssView == null) {
			ssView = new ShadowStorageView(guiObj);
			ssView.refresh();
		}
			ssView.setSelectedObject(guiObj);
		if (ssViewCP == null) {
			ssViewCP = new ContentPanel(ssView);
		}
		ssViewCP.buildViews(guiObj, true);
			ivstore.add(ssViewCP);
	}

	/**
	 * The graph tab appears only when the user preference is on. removeAll clears the previous
	 * selection's drawing before the new object is set.
	 */
	private void addDiskView(boolean showDiskViewInTab, IData guiObj,IViewStore ivstore) {
		if (showDiskViewInTab == true) {		
				if (graphView == null) {
						graphView = new GraphView();
				}
				graphView.removeAll();
				graphView.setSelectedObject(guiObj);
				ivstore.add(graphView);
		} 
	}




    /**
     * Only the first matching check applies, so the generic-group and typed isA checks take
     * precedence over the application, SharePoint and EV fallbacks at the end. Each new page is
     * constructed with propPages and is not kept in this class.
     */
    public void updatePropertyPages(IData contextual,
				    IPropertyPages propPages) {
	if (VxVmCommon.isGenericGroup(contextual))
	{
	    // Generic groups use a plain VmObject and the group page, whatever their other types.
	    VmObject curobj = VmObjectFactory.createVmObject(contextual);
	    new VmGroupPropertyPage(curobj, propPages);
	} else if (contextual.isA("vrts_vxvm_disk")) {
	    try {
		VmDisk curobj = VmObjectFactory.createDisk(contextual);
		new DiskPropertyPage(curobj, propPages);
	    } catch (InvalidTypeException ite) {
		// Do nothing
	    }
	} else if (contextual.isA("vrts_vxvm_cdrom")) {
	    try {
		VmCdrom curobj = VmObjectFactory.createCdrom(contextual);
		new CdromPropertyPage(curobj, propPages);
	    } catch (InvalidTypeException ite) {
		// Do nothing
	    }
	} else if (contextual.isA("vrts_vxvm_schedule")) {
	    try {
		VmSchedule curobj = VmObjectFactory.createSchedule(contextual);
		new SchedulePropertyPage(curobj, propPages);
	    } catch (InvalidTypeException ite) {
		// Do nothing
	    }
	} else if (contextual.isA("vrts_vxvm_gap")) {
	    try {
		VmGap curobj = VmObjectFactory.createGap(contextual);
		new GapPropertyPage(curobj, propPages);
	    } catch (InvalidTypeException ite) {
		// Do nothing
	    }
	} else if (contextual.isA("VRTS_Task")) {
	    try {
		VmProgress curobj = VmObjectFactory.createTask(contextual);
		new TaskPropertyPage(curobj, propPages);
	    } catch (InvalidTypeException ite) {
		// Do nothing
	    }
	    
	} else if (contextual.isA("vrts_vxvm_alert")) {
	    try {
		VmAlert curobj = VmObjectFactory.createAlert(contextual);
		new VmAlertPropertyPage(curobj, propPages);
	    } catch (InvalidTypeException ite) {
		// Do nothing
	    }
	} else if (contextual.isA("vrts_vxvm_base_volume")) {
	    // The check on vrts_vxvm_base_volume comes after those for disks, CD-ROMs, schedules,
	    // gaps, tasks and alerts. An object matching more than one type gets only the first
	    // matching page.
	    try {
		VmVolume curobj = VmObjectFactory.createVolume(contextual);
		new VolPropertyPage(curobj, propPages);
	    } catch (InvalidTypeException ite) {
		// Do nothing
	    }
	} else if (contextual.isA("vrts_vxvm_diskgroup")) {
	    try {
		VmDiskGroup curobj = VmObjectFactory.createDiskGroup(contextual);
		new DGPropertyPage(curobj, propPages);
	    } catch (InvalidTypeException ite) {
		// Do nothing
	    }
	} else if (contextual.isA("vrts_vxvm_plex")) {
	    try {
		VmPlex curobj = VmObjectFactory.createPlex(contextual);
		new PlexPropertyPage(curobj, propPages);
	    } catch (InvalidTypeException ite) {
		// Do nothing
	    }
	} else if (contextual.isA("vrts_vxvm_subdisk")) {
	    try {
		VmSubdisk curobj = VmObjectFactory.createSubdisk(contextual);
		new SDPropertyPage(curobj, propPages);
	    } catch (InvalidTypeException ite) {
		// Do nothing
	    }
	} else if (contextual.isA("vrts_dmp_controller")) {
	    try {
		Controller curobj = VmObjectFactory.createController(contextual);
		new ControllerPropertyPage(curobj, propPages);
	    } catch (InvalidTypeException ite) {
		// Do nothing
	    }
	} else if (contextual.isA("vrts_ddl_enclosure")) {
	    try {
		Enclosure curobj = VmObjectFactory.createEnclosure(contextual);
		new EnclosurePropertyPage(curobj, propPages);
	    } catch (InvalidTypeException ite) {
		// Do nothing
	    }
	} else if (contextual.isA("vrts_dmp_path")) {
	    try {
		Path curobj = VmObjectFactory.createPath(contextual);
		new PathPropertyPage(curobj, propPages);
	    } catch (InvalidTypeException ite) {
		// Do nothing
	    }
	} else if (contextual.isA("vrts_mpio_prov_path")) {
	    try {
		MpioPath curobj = VmObjectFactory.createMpioPath(contextual);
		new MPIOPropertyPage(curobj, propPages);
	    } catch (InvalidTypeException ite) {
		// Do nothing
	    }
	} else if (contextual.isA("vrts_vxvm_cluster_node")) {
	    try {
		VmClusterNode curobj = VmObjectFactory.createClusterNode(contextual);
		new ClusterNodePropertyPage(curobj, propPages);
	    } catch (InvalidTypeException ite) {
		// Do nothing
	    }
	} else if (contextual.isA("vrts_vxvm_vss_writer")) {
	    try {
		VmWriter curobj = VmObjectFactory.createWriter(contextual);
		new WriterPropertyPage(curobj, propPages);
	    } catch (InvalidTypeException ite) {
		// Do nothing
	    }
	} else if (contextual.isA("vrts_vxvm_vss_writer_component")) {
	        // Writer components whose exact type is one of these SharePoint index or database
	        // types get the SharePoint page. Every other component gets the generic component
	        // page.
	        if(contextual.getType().equals("vrts_vxvm_sp_osearch_index") ||
	                contextual.getType().equals("vrts_vxvm_sp_spsearch_index") ||
	                contextual.getType().equals("vrts_vxvm_sp_osearch_db") ||
	                contextual.getType().equals("vrts_vxvm_sp_spsearch_db") || 
	                contextual.getType().equals("vrts_vxvm_sp_webapp_db") ||
	                contextual.getType().equals("vrts_vxvm_sp_ssp_db") ||
	                contextual.getType().equals("vrts_vxvm_sp_admin_webapp_db") ||
	                contextual.getType().equals("vrts_vxvm_sp_configuration_db")) {
		    try {
                                VmSharePointObject curobj = new VmSharePointObject(contextual);
                                new SPPropertyPage(curobj, propPages);
                    } 
		    catch (InvalidTypeException ite) 
		    {
                     		// Do nothing
                    }
            }else{
			try {
					VmComponent curobj = VmObjectFactory.createComponent(contextual);
					new ComponentPropertyPage(curobj, propPages);
			} catch (InvalidTypeException ite) {
					// Do nothing
			}
			}

	} else if (contextual.isA("vrts_vxvm_vss_writer_subcomponent")) {
	    try {
		VmSubComponent curobj = VmObjectFactory.createSubComponent(contextual);
		new SubComponentPropertyPage(curobj, propPages);
	    } catch (InvalidTypeException ite) {
		// Do nothing
	    }
	} else if (contextual.isA("vrts_iscsi_initiator")) {
	    try {
		VmInitiator initiator = VmObjectFactory.createInitiator(contextual);
		new InitiatorPropertyPage(initiator, propPages);
	    } catch (InvalidTypeException ite) {
		// Do nothing
	    }
	} else if (contextual.isA("vrts_iscsi_target")) {
	    try {
			VmTarget target = VmObjectFactory.createTarget(contextual);
			new TargetPropertyPage(target, propPages);
	    } catch (InvalidTypeException ite) {
			// Do nothing
	    }
	} else if (contextual.isA("vrts_iscsi_targetportal")) {
	    try {
			VmTargetPortal tgttportal = VmObjectFactory.createTargetPortal(contextual);
			new TargetPortalPropertyPage(tgttportal, propPages);
	    } catch (InvalidTypeException ite) {
			// Do nothing
	    }
	} else if (contextual.isA("vrts_iscsi_connection")) {
	    try {
			VmConnection connection = VmObjectFactory.createConnection(contextual);
			new ConnectionPropertyPage(connection, propPages);
	    } catch (InvalidTypeException ite) {
			// Do nothing
	    }
	} else if (contextual.isA("vrts_iscsi_session")) {
	    try {
			VmSession session = VmObjectFactory.createSession(contextual);
			new SessionPropertyPage(session, propPages);
	    } catch (InvalidTypeException ite) {
			// Do nothing
	    }
	} else if (contextual.isA("vrts_iscsi_portalgroup")) {
	    try {
			VmPortalGroup pggClass = VmObjectFactory.createPortalGroup(contextual);
			new PGPropertyPage(pggClass, propPages);
	    } catch (InvalidTypeException ite) {
			// Do nothing
	    }
	} else if (contextual.isA("vrts_iscsi_portal")) {
	    try {
			VmPortal port = VmObjectFactory.createPortal(contextual);
			new PortalPropertyPage(port, propPages);
	    } catch (InvalidTypeException ite) {
			// Do nothing
	    }
	} else if (contextual.isA("vrts_iscsi_lun")) {
	    try {
			VmLun lun = VmObjectFactory.createLun(contextual);
			new LunPropertyPage(lun, propPages);
	    } catch (InvalidTypeException ite) {
			// Do nothing
	    }
	} else if (contextual.isA("vrts_iscsi_drive")) {
	    try {
			VmDrive drive = VmObjectFactory.createDrive(contextual);
			new DrivePropertyPage(drive, propPages);
	    } catch (InvalidTypeException ite) {
			// Do nothing
	    }
	} else if (contextual.isA("vrts_iscsi_isns")) {
	    try {
			VmiSNS isnsObj = VmObjectFactory.createiSNS(contextual);
			new iSNSPropertyPage(isnsObj, propPages);
	    } catch (InvalidTypeException ite) {
			// Do nothing
	    }
	} else if (contextual.isA("vrts_iscsi_dds")) {
	    try {
			VmDomainSet ddsObj = VmObjectFactory.createDDS(contextual);
			new DDSPropertyPage(ddsObj, propPages);
	    } catch (InvalidTypeException ite) {
			// Do nothing
	    }
	} else if (contextual.isA("vrts_iscsi_dd")) {
	    try {
			VmDomain ddObj = VmObjectFactory.createDD(contextual);
			new DDPropertyPage(ddObj, propPages);
	    } catch (InvalidTypeException ite) {
			// Do nothing
	    }
	} else if (contextual.isA("vrts_iscsi_node")) {
	    try {
			VmNode nodeObj = VmObjectFactory.createNode(contextual);
			new NodePropertyPage(nodeObj, propPages);
	    } catch (InvalidTypeException ite) {
			// Do nothing
	    }
	} else if (contextual.isA("vrts_iscsi_subsystem")) {
	    try {
			VmSubsystem subsystemObj = VmObjectFactory.createSubsystem(contextual);
			new SubsystemPropertyPage(subsystemObj, propPages);
	    } catch (InvalidTypeException ite) {
			// Do nothing
	    }
	} 
        else if (VxVmCommon.isApplicationObject(contextual)) {
	    try {
		VmApplicationObject curobj = new VmApplicationObject(contextual);
		new ApplicationPropertyPage(curobj, propPages);
	    } catch (InvalidTypeException ite) {
	    }
	}
	else if (VxVmCommon.isSharePointObject(contextual)) {
	    try {
		VmSharePointObject curobj = new VmSharePointObject(contextual);
		new SPPropertyPage(curobj, propPages);
	    } catch (InvalidTypeException ite) {
	    }
	}	
	else if (VxVmCommon.isEVObject(contextual)) {
	    try {
		// The EV page takes the raw object, and any exception while building it is ignored.
		new EVPropertyPage(contextual,propPages);
	    } catch (Exception ite) {
	    }
	}

    }

    /**
     * Views that have a component are routed by class: navigation trees get the tree customizer,
     * task views get the task customizer, and all others get the shared view customizer.
     */
    public ICustomize getViewCustomizerHandler(IView iView) {
	if (iView.getViewComponent() != null)
	{
	    if (iView instanceof ISISNavigationalView) {
	    	return (ICustomize)treeCustomizer;
	    } else if (iView instanceof TaskView) {
		return (ICustomize)taskCustomizer;
	    } else {
		if (iView instanceof SearchTableView) {
		    // Sets a static search-view flag, which is never cleared in this class.
		    VxVmCommon.bSearchView = true;
		}
		// vmUpdate is set to 1 on the one shared customizer before it is handed out.
		viewCustomizer.vmUpdate = 1;
	    	return (ICustomize)viewCustomizer;
	    }
	}
	// multi-select views also use the view customizer
	else if (iView instanceof MultiSelectView)
	{
		viewCustomizer.vmUpdate = 1;
	    	return (ICustomize)viewCustomizer;
	}
	// Any other view without a component gets no customizer.
	return null;
    }

    public ICommon getCommonHandler() {
	return commonHandler;
    }

    public void updateChildVector(IData guiObj, Vector v) {

	// For these object types, and for cluster-node generic groups, the caller's child vector is
	// cleared, so they end up with no children in it. A null or empty vector is left as it is.
	if (guiObj.isA("vrts_vxvm_disk") ||
			guiObj.isA("vrts_vxvm_volume") ||
			guiObj.isA("vrts_vxvm_diskgroup") ||
			guiObj.isA("vrts_ddl_enclosure") ||
			guiObj.isA("vrts_dmp_controller") ||
			guiObj.isA("vrts_vxvm_containervolume"))
	{
	    if (v != null && v.size() > 0)
	    {
		v.removeAllElements();
	    }
	}
	else if (VxVmCommon.isGenericGroup(guiObj)) {
		if (VxVmCommon.getTypeOfGenericGroup(guiObj) == VxVmCommon.CLUSTER_NODE_GROUP_NODE) {
			if (v != null && v.size() > 0) {
				v.removeAllElements();
			}
		}
	}
     
    }
    
    public String getId() {
       // The extension id is a localized string from the resource bundle, so it needs init to have
       // loaded VxVmCommon.resource.
       return VxVmCommon.resource.getText("VxVm_Extension");
       
    }
    
    /**
     * Removes only the listener stored last in the static field, whichever instance registered it.
     */
    public void removeViewListener() {
    	if (vListener != null) {
		    EventInfrastructure.getEventInfrastructure().removeViewListener(vListener);
    	}
    }

    // Task assistant support

    public void updateTasks(List assistantTaskList, Locale locale) {
        Bug.log("Task Assistant - updateTasks");
        // The locale is only logged. Both overloads append the same task list loaded in init.
        updateTasks(assistantTaskList);
    }

    /**
     * Appends to the caller's list and does not clear it, so calling twice adds duplicate entries.
     */
    public void updateTasks(List assistantTaskList) {
        assistantTaskList.addAll(tasks);
    }

    public void updateKeywords(List assistantKeywordsList, Locale locale) {
        Bug.log("Task Assistant - updateKeyword");
        updateKeywords(assistantKeywordsList);
    }

    public void updateKeywords(List assistantKeywordsList) {
        assistantKeywordsList.addAll(keywords);
    }

    /**
     * The one-argument form does nothing. Only the container form runs a task.
     */
    public void doAssistantTask(String assistantTaskName){

    }

    /**
     * Runs a task chosen in the assistant. Any exception, including a missing reference object, is
     * reported in a message dialog instead of being thrown.
     */
    public void doAssistantTask(String assistantTaskName,
                        IContainer container, Window topComponent) {
        Bug.log("&&&&& doAssistantTask ");

        try {
            Bug.log("Task Assistant - doAssistantTask");

            // Get the reference object
            Vector selectedObjects ;
            // The first VRTS_GenericGroup object in the container becomes the reference object. An
            // empty result throws, which the catch below reports.
            selectedObjects =  container.getObjects("VRTS_GenericGroup");
            IData refObj = (IData)selectedObjects.get(0);

            // Task names absent from the configuration map show a not-supported message and
            // return.
            TaskInvocation ti = (TaskInvocation)invocationMap.get(assistantTaskName);
            if(ti == null) {
                JOptionPane.showMessageDialog(null, "This task is not supported." );
                return;
            }
            ti.setReferenceObject(refObj);
            ti.invokeTask();
        } catch(Exception e) {
            JOptionPane.showMessageDialog(null, "Exception : "+ e.getMessage() );
        }
    }

    // Extension has been asked to shutdown all UI

    public void shutdown() {
        // fire shutdown event
         VDialogRegistry.getDialogRegistry().fireShutdownEvent(new VShutdownEvent(this)); 
     
        // The graph view and event handler are cleaned up and cleared, so the null checks keep a
        // second shutdown from cleaning them twice.
        if(graphView != null)
        {
                graphView.cleanup();
                graphView = null;
        }
        if (eventHandler != null) {
	     	eventHandler.cleanup();
    	     	eventHandler = null;
        }
	// The parent frame is fetched before the save so it can own the error dialog. The cast
	// requires it to be a VBaseFrame.
	VBaseFrame owner = (VBaseFrame) Environment.getParentFrame();
	try {
	    // A failed save shows a localized error dialog, and prints a stack trace only when debug
	    // warnings are on. Shutdown then continues as normal.
	    VxVmCommon.vup.save();
	} catch (Exception e) {
	    /* show error message that preferences could not be saved */
	    String msg = VxVmCommon.resource.getUMIMessage("VxVmEntryPoint_SAVE_PREFERENCES_ERROR_MESSAGE", VLocalizedResource.ERROR);
	    VOptionPane.showErrorDialog(owner, VxVmCommon.resource.getText("PRODUCT_NAME"), msg, true);
            if (Bug.DEBUGWARN)
            {
	        Bug.stackTrace(e);
            }
	}
	// Queues run on the Swing event thread, so the unregistration work runs after events already
	// waiting there.
	SwingUtilities.invokeLater(this);
    }

    /**
     * Undoes only the registrations this instance made, then resets the matching system properties
     * to "false" so a later load can register again.
     */
    public void run()
    {
	if (loadedVxVmOnlineHelp)
	{
	    VRTSHelp.removeHelpSet(hs_url);
	    System.setProperty(onlineHelpKey, "false");
	}
	if (loadedVxVmGeneralPrefPage)
	{
	    UserPreferenceUtility.removePreferencePage(generalPrefs);
	    System.setProperty(generalPageKey, "false");
	}
        // Clears the customizers, so getViewCustomizerHandler returns null after teardown for
        // views that need one.
        viewCustomizer = null;
        treeCustomizer = null;
        taskCustomizer = null;
	removeViewListener();
	// Cleans up the shared static state last, after the listener has been removed.
	VxVmCommon.cleanup();
    }
}
