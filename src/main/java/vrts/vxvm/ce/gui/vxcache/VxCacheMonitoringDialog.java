/*
 * Shows a window of cache statistics for one volume and refreshes them periodically. The
 * constructor builds a label grid from the volume name, the system's total cache memory and eight
 * value labels, then starts a Swing Timer whose ticks arrive in actionPerformed. Both the timer
 * and the Refresh button call refresh, which dispatches a refresh operation on the volume policy;
 * if the dispatch returned a response, refresh calls setValue to rewrite the labels from the
 * policy's counters. setValue pauses and restarts the timer around its update, and closing the
 * window stops the timer and sets it to null so that nothing restarts it.
 */
package vrts.vxvm.ce.gui.vxcache;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Vector;

import javax.swing.Timer;

import vrts.HelpFinder;
import vrts.common.ui.VLabel;
import vrts.common.ui.VPanel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.compat30.dom.ISISOperation;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.GUID;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.help.VRTSHelp;
import vrts.ob.gui.utils.XErrorHelper;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.widgets.VButton;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VGeneralInfoPanel;
import vrts.onegui.vm.widgets.VGuiFrame;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxCacheCommon;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.vxcache.objects.VxPolicyManagerSystemPolicies;
import vrts.vxvm.ce.gui.vxcache.objects.VxPolicyManagerVolumeCachePolicy;
import vrts.vxvm.util.objects2.VmVolume;

public class VxCacheMonitoringDialog extends VGuiFrame implements ActionListener, WindowListener {
    private static final long serialVersionUID = 1L;
    private VxCacheCommon common_obj = VxCacheCommon.getVxCacheCommon();
    /**
     * Looked up once in the constructor and never re-fetched; refresh and setValue both work on
     * this same object.
     */
    private VxPolicyManagerVolumeCachePolicy volumePolicyObj = null;
    /**
     * Used only in the constructor, to read the total cache memory.
     */
    private VxPolicyManagerSystemPolicies systemPolicyObj = null;
    private Timer timer;
    String memory_str = VxVmCommon.resource.getText("AMOUNT_OF_MEMORY_TO_VXCACHE");
    /**
     * Timer delay in milliseconds, so 60000 gives one automatic refresh per minute.
     */
    int nRefresh = 60000;
    private VGeneralInfoPanel generalInfoPanel;
    VLabel lbPatternVal;
    VLabel lblCacheHitsVal;
    VLabel lblCacheHitsValPrs;
    VLabel lblCacheMissVal;
    VLabel lblCacheWritesVal;
    VLabel lblCacheReadsVal;
    VLabel lblCacheReadsValPrs;
    VLabel lblCacheUsageVal;
    private VButton btnClose;
    private VButton btnRefresh;
    private VButton btnHelp;

    public VxCacheMonitoringDialog(VBaseFrame frame, IData data) {
        super(VxVmCommon.resource.getText("VXCACHE_VOLUME_TITLE"), frame, true);
        generalInfoPanel = new VGeneralInfoPanel();
        btnClose = null;
        btnRefresh = null;
        btnHelp = null;
        systemPolicyObj = common_obj.getVxCacheSystemObj(data);
        volumePolicyObj = common_obj.getVolumePolicyObj(data);
        generalInfoPanel.setInformationText(VxVmCommon.resource.getText("MONITORING_GENINFO"));
        VContentPanel contentPanel = new VContentPanel();
        contentPanel.setLayout(new GridBagLayout());
        // Next free grid row; it moves past the volume name row only when that row was actually
        // added.
        int i = 0;
        try {
            VmVolume volume = new VmVolume(data);
            String volumeName = volume.getName();
            contentPanel.add(new VLabel(VxVmCommon.resource.getText("VOLUME_NAME") + volumeName), new GridBagConstraints(0, i, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
            i++;
        }
        catch (InvalidTypeException e) { }
        // If the data was not a volume, the name row was skipped and this total memory row lands
        // in row 0.
        String totalMemory = systemPolicyObj.getCacheTotalMemory().toString();
        contentPanel.add(new VLabel(VxVmCommon.resource.getText("TOTAL_VXCACHE_MEMORY") + totalMemory), new GridBagConstraints(0, i, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 0, 0));
        i++;
        VLabel patternLabel = new VLabel(VxVmCommon.resource.getText("VXCACHE_IO_PATTERH"));
        // Starts with the random wording; setValue overwrites it during construction.
        lbPatternVal = new VLabel(VxVmCommon.resource.getText("RANDOMLY"));
        contentPanel.add(patternLabel, new GridBagConstraints(0, i, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(25, 0, 0, 0), 0, 0));
        contentPanel.add(lbPatternVal, new GridBagConstraints(1, i, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(25, 0, 0, 0), 0, 0));
        i++;
        VLabel hitsLabel = new VLabel(VxVmCommon.resource.getText("VXCACHE_HITS"));
        lblCacheHitsVal = new VLabel("");
        contentPanel.add(hitsLabel, new GridBagConstraints(0, i, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 0, 0));
        contentPanel.add(lblCacheHitsVal, new GridBagConstraints(1, i, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 0, 0));
        i++;
        VLabel hitsPercentLabel = new VLabel(VxVmCommon.resource.getText("VXCACHE_HITS_PRS"));
        lblCacheHitsValPrs = new VLabel("");
        contentPanel.add(hitsPercentLabel, new GridBagConstraints(0, i, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 0, 0));
        contentPanel.add(lblCacheHitsValPrs, new GridBagConstraints(1, i, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 0, 0));
        i++;
        VLabel missLabel = new VLabel(VxVmCommon.resource.getText("VXCACHE_MISS"));
        lblCacheMissVal = new VLabel("");
        contentPanel.add(missLabel, new GridBagConstraints(0, i, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 0, 0));
        contentPanel.add(lblCacheMissVal, new GridBagConstraints(1, i, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 0, 0));
        i++;
        VLabel writesLabel = new VLabel(VxVmCommon.resource.getText("VXCACHE_WRITES"));
        lblCacheWritesVal = new VLabel("");
        contentPanel.add(writesLabel, new GridBagConstraints(0, i, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 0, 0));
        contentPanel.add(lblCacheWritesVal, new GridBagConstraints(1, i, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 0, 0));
        i++;
        VLabel readsLabel = new VLabel(VxVmCommon.resource.getText("VXCACHE_READ"));
        lblCacheReadsVal = new VLabel("");
        contentPanel.add(readsLabel, new GridBagConstraints(0, i, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 0, 0));
        contentPanel.add(lblCacheReadsVal, new GridBagConstraints(1, i, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 0, 0));
        i++;
        VLabel readsPercentLabel = new VLabel(VxVmCommon.resource.getText("VXCACHE_READ_PRS"));
        lblCacheReadsValPrs = new VLabel("");
        contentPanel.add(readsPercentLabel, new GridBagConstraints(0, i, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 0, 0));
        contentPanel.add(lblCacheReadsValPrs, new GridBagConstraints(1, i, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 0, 0));
        i++;
        VLabel usageLabel = new VLabel(VxVmCommon.resource.getText("VXCACHE_MEMORY_USAGE"));
        lblCacheUsageVal = new VLabel("");
        contentPanel.add(usageLabel, new GridBagConstraints(0, i, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 0, 0));
        contentPanel.add(lblCacheUsageVal, new GridBagConstraints(1, i, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 0, 0));
        VPanel buttonPanel = new VPanel();
        buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
        btnClose = new VButton(VxVmCommon.resource.getText("CLOSE_ID"));
        btnClose.addActionListener(this);
        MnemonicUtil.setMnemonicToControl(67, btnClose);
        buttonPanel.add(btnClose);
        btnRefresh = new VButton(VxVmCommon.resource.getText("REFRESH_ID"));
        btnRefresh.addActionListener(this);
        MnemonicUtil.setMnemonicToControl(82, btnRefresh);
        buttonPanel.add(btnRefresh);
        btnHelp = new VButton(VxVmCommon.resource.getText("HELP_ID"));
        btnHelp.addActionListener(this);
        MnemonicUtil.setMnemonicToControl(72, btnHelp);
        buttonPanel.add(btnHelp);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add("North", generalInfoPanel);
        getContentPane().add("Center", contentPanel);
        getContentPane().add("South", buttonPanel);
        setSize(new Dimension(300, 430));
        // The dialog itself is the timer's listener, so each tick arrives in actionPerformed with
        // the timer as the event source.
        timer = new Timer(nRefresh, this);
        // Runs once before the timer starts so the labels are filled immediately; setValue stops
        // and restarts the timer itself.
        setValue();
        timer.start();
    }

    public void setValue() {
        Bug.log("=== set value");
        // pause the periodic refresh while the labels are updated
        if(timer != null)
            timer.stop();
        String notAvailable = VxVmCommon.resource.getText("N_A");
        // A missing or disabled volume policy shows the not-available text in every value label,
        // and the timer is still restarted before returning.
        if(volumePolicyObj == null || !volumePolicyObj.getIsEnabled().booleanValue()) {
            lbPatternVal.setText(notAvailable);
            lblCacheHitsVal.setText(notAvailable);
            lblCacheHitsValPrs.setText(notAvailable);
            lblCacheMissVal.setText(notAvailable);
            lblCacheWritesVal.setText(notAvailable);
            lblCacheReadsVal.setText(notAvailable);
            lblCacheReadsValPrs.setText(notAvailable);
            lblCacheUsageVal.setText(notAvailable);
            if(timer != null)
                timer.start();
            return;
        }
        // Zero is shown as random access; any other value is shown as sequential.
        int ioPattern = volumePolicyObj.getIoPatternInput().intValue();
        if(ioPattern == 0)
            lbPatternVal.setText(VxVmCommon.resource.getText("RANDOMLY"));
        else
            lbPatternVal.setText(VxVmCommon.resource.getText("SEQUENTIALLY"));
        // Counters are read as ints for the percentages, while the labels below show the policy
        // values through toString.
        int hits = volumePolicyObj.getCacheHitsData().intValue();
        int misses = volumePolicyObj.getCacheMissData().intValue();
        int reads = volumePolicyObj.getCacheReadsData().intValue();
        int writes = volumePolicyObj.getCacheWritesData().intValue();
        Bug.log("=== Info: read = " + reads + ", write = " + writes + ", miss = " + misses);
        float hitPercent = 0.0F;
        // Each percentage is guarded against a zero denominator: with no hits and no misses, the
        // hit percentage stays 0.
        float hitsAndMisses = hits + misses;
        if(hitsAndMisses > 0.0F)
            hitPercent = ((float)hits / hitsAndMisses) * 100F;
        float readPercent = 0.0F;
        float readsAndWrites = reads + writes;
        if(readsAndWrites > 0.0F)
            readPercent = ((float)reads / readsAndWrites) * 100F;
        Bug.log("=== read%  = " + readPercent + ", hit%s = " + hitPercent);
        lblCacheHitsVal.setText(volumePolicyObj.getCacheHitsData().toString());
        // The int cast truncates rather than rounds: 2 hits and 1 miss give 66.66, shown as 66.
        lblCacheHitsValPrs.setText((new Integer((int)hitPercent)).toString());
        lblCacheMissVal.setText(volumePolicyObj.getCacheMissData().toString());
        lblCacheWritesVal.setText(volumePolicyObj.getCacheWritesData().toString());
        lblCacheReadsVal.setText(volumePolicyObj.getCacheReadsData().toString());
        // Reads over reads plus writes, truncated the same way: 1 read and 3 writes show 25.
        lblCacheReadsValPrs.setText((new Integer((int)readPercent)).toString());
        lblCacheUsageVal.setText(volumePolicyObj.getMemoryUsageData().toString());
        // Restarting after the stop makes the next tick fire a full delay after this update, not
        // on the old schedule.
        if(timer != null)
            timer.start();
    }

    public void refresh() {
        Bug.log("=== REFRESH ===");
        // Without a volume policy nothing can be dispatched, and the labels are left as they are.
        if(volumePolicyObj == null)
            return;
        OperationResponse response = null;
        Vector vector = volumePolicyObj.queryInterfaces();
        // Only interfaces whose GUID text equals this id are refreshed; all others returned by
        // queryInterfaces are skipped.
        String interfaceId = "{CFB6B57C-A4FF-497D-0DBB-B2157851C20D}";
        // dispatch a refresh operation on each matching interface of the volume policy
        for(int i = 0; i < vector.size(); i++) {
            if(!((GUID)vector.elementAt(i)).toString().equals(interfaceId))
                continue;
            PropertySet inputSet = new PropertySet();
            try {
                // Builds an operation that carries the policy's object id, the interface id and an
                // empty input set, and dispatches it through the policy object.
                ISISOperation operation = new ISISOperation(0, 0);
                operation.setOperationValue("ObjectId", volumePolicyObj.getId());
                operation.setOperationValue("InterfaceId", new GUID(interfaceId));
                operation.setOperationValue("InputPropertySet", inputSet);
                try {
                    response = volumePolicyObj.callDispatch(operation);
                }
                catch(XError e) {
                    // A dispatch error is shown to the user and ends the refresh without updating
                    // the labels.
                    XErrorHelper.processXError(VxVmCommon.resource.getText("ERROR_ID"), e, this);
                    return;
                }
            }
            catch(Exception ex) {
                // Any other exception also ends the refresh, silently and without touching the
                // labels.
                return;
            }
        }
        // setValue runs only if the last dispatch returned a non-null response; when no interface
        // matched, response stays null and the labels are not updated.
        if(response != null)
            setValue();
    }

    /**
     * The timer is stopped and set to null so that a later setValue, whose restarts check for
     * null, cannot start it again.
     */
    public void windowClosing(WindowEvent event) {
        if(timer != null)
            timer.stop();
        timer = null;
        super.windowClosing(event);
    }

    /**
     * Shuts the timer down the same way as windowClosing, then disposes the frame directly; the
     * Close button ends here.
     */
    public void closeView() {
        if(timer != null)
            timer.stop();
        timer = null;
        super.dispose();
    }

    public void actionPerformed(ActionEvent event) {
        if(event.getSource() == btnClose)
            closeView();
        else
        if(event.getSource() == btnHelp)
        {
            VRTSHelp.showDocument(HelpFinder.getHelpID() + "VxCacheMonitoringDialog");
        } else
        {
            // Refresh-button clicks and timer ticks both end in refresh; any other event source is
            // ignored.
            if(event.getSource() == btnRefresh)
            {
                refresh();
                return;
            }
            if(event.getSource() == timer)
                refresh();
        }
    }
}
