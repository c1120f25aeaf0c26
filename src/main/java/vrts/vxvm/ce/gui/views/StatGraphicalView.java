/*
 * Shows a modal chart of the statistic history for the object passed in. A View menu picks which
 * statistic to show. Each pick fetches a header with the point count, value range and time span,
 * then fetches the points in chunks of 200 and feeds each chunk to a StatReport, which is
 * displayed through a Swing display manager. The selected statistic is held in the type field:
 * every menu handler sets it before calling setupReport, and the header request, the data requests
 * and the report all read it. Header and chunk results pass between methods through fields rather
 * than return values.
 */
package vrts.vxvm.ce.gui.views;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;
import java.util.Vector;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.WindowConstants;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.lang.dom.Uint64;
import vrts.ob.ci.utils.XError;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.dialogs.VBaseDialog;
import vrts.reporter.ReportProperties;
import vrts.reporter.Reporter;
import vrts.reporter.render.swing.SwingDisplayManager;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmStat;
import vrts.vxvm.util.objects2.VmStatReqHistData;
import vrts.vxvm.util.objects2.VmStatReqHistHeader;

public class StatGraphicalView extends VBaseDialog {

    private static final long serialVersionUID = 1L;

    /**
     * Statistic kinds. The values go unchanged to the header and data requests and to
     * StatReport.setType, so they must stay equal to StatReport's constants of the same names.
     */
    private static final int READ = 1;

    private static final int WRITE = 2;

    private static final int READBLOCK = 3;

    private static final int WRITEBLOCK = 4;

    private static final int READAVERAGE = 5;

    private static final int WRITEAVERAGE = 6;

    private static final int QUEUE = 7;

    private static final int READWRITE = 8;

    private static final int READWRITEBLOCKS = 9;

    private IData object = null;

    private VmObject vmObject = null;

    private VmStat stat = null;

    /**
     * Static, so all instances share it. Each constructor call overwrites it with the manager it
     * adds to its own content pane, and setupReport hands the rebuilt report to whatever manager
     * is stored here at that moment.
     */
    public static SwingDisplayManager display_manager;

    private ReportProperties reportProperties;

    private StatReport report;

    private OperationResponse hdrResp;

    private OperationResponse dataResp;

    /**
     * Starts as READ, but no data is fetched until a View menu pick calls setupReport. Until then
     * the report's own graphType stays 0.
     */
    private int type = READ;

    private JMenuBar menuBar = new JMenuBar();

    private JMenu fileMenu = new JMenu();

    private JMenuItem exitMenuItem = new JMenuItem();

    private JMenu viewMenu = new JMenu();

    private JMenuItem readMenuItem = new JMenuItem();

    private JMenuItem writeMenuItem = new JMenuItem();

    private JMenuItem readBlocksMenuItem = new JMenuItem();

    private JMenuItem writeBlocksMenuItem = new JMenuItem();

    private JMenuItem readAverageMenuItem = new JMenuItem();

    private JMenuItem writeAverageMenuItem = new JMenuItem();

    private JMenuItem readWriteMenuItem = new JMenuItem();

    private JMenuItem readWriteBlocksMenuItem = new JMenuItem();

    private JMenuItem queueMenuItem = new JMenuItem();

    /**
     * Set by getStatHeader. A property missing from the header reply leaves the value from the
     * previous selection in place.
     */
    private int totalDataPoints;

    private long maxValue;

    private long minValue;

    private long beginTime;

    private long endTime;

    /**
     * Holds the values of the most recent chunk from getStatData. StatReport.loadData casts each
     * element of this vector and of dataTimeStamps to Uint64.
     */
    private Vector dataValues;

    private Vector dataTimeStamps;

    /**
     * Builds an empty chart before any data is loaded. The report gets begin and end set to the
     * current time in seconds, and graphType is still 0, so StatReport.initialize takes its
     * default branch and shows the choose-a-statistic title. A null stat object is only logged and
     * construction continues.
     */
    public StatGraphicalView(VBaseFrame f, IData object) {
        super(f, VxVmCommon.getLocalizedDialogTitle("STAT_GRAPH_TITLE", object), true);
        this.object = object;
        vmObject = new VmObject(this.object);
        stat = VmObjectFactory.getStatObject(this.object);

        if (stat == null) {
            Bug.log("statistic object is null");
        }

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

        vrts.reporter.Reporter.initialize();
        reportProperties = new ReportProperties();
        report = new StatReport();

        report.setObjectName(object.getProperty("Name").getValue().toString());
        // Seconds since the epoch, matching StatReport, which multiplies begin and end by 1000 to
        // build Dates.
        long current = new Date().getTime() / 1000;

        report.setBeginTime(current);
        report.setEndTime(current);

        report.initialize(reportProperties);

        display_manager = vrts.reporter.Reporter.createDisplayManager();
        display_manager.setReport(report);
        display_manager.setPreferredSize(new Dimension(600, 600));
        getContentPane().add(display_manager, BorderLayout.CENTER);

        // A failure here is logged and the dialog is still packed, possibly without its menu bar,
        // since setJMenuBar is the last step of jbInit.
        try {
            jbInit();
        } catch (Exception e) {
            Bug.log(this, "Frame initialization failed");
            e.printStackTrace();
        }
        pack();
    }

    /**
     * Sets localized text and mnemonics on each menu and item and wires every View item to a
     * handler that records the statistic kind. Only then does it assemble the bar, so the items
     * appear in the order they are added.
     */
    private void jbInit() throws Exception {
        fileMenu.setText(VxVmCommon.resource.getText("STAT_FILE_ID"));
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("STAT_FILE_ID"), fileMenu);
        exitMenuItem.setText(VxVmCommon.resource.getText("STAT_EXIT_ID"));
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("STAT_EXIT_ID"), exitMenuItem);
        // Hides and disposes the dialog, the same end as closing the window under the
        // DISPOSE_ON_CLOSE operation set in the constructor.
        exitMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                setVisible(false);
                dispose();
            }
        });
        viewMenu.setText(VxVmCommon.resource.getText("STAT_VIEW_ID"));
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("STAT_VIEW_ID"), viewMenu);
        readMenuItem.setText(VxVmCommon.resource.getText("STAT_READ_REQUEST_ID"));
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("STAT_READ_REQUEST_ID"), readMenuItem);
        readMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                readMenuItem_actionPerformed(e);
            }
        });
        writeMenuItem.setText(VxVmCommon.resource.getText("STAT_WRITE_REQUEST_ID"));
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("STAT_WRITE_REQUEST_ID"), writeMenuItem);
        writeMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                writeMenuItem_actionPerformed(e);
            }
        });
        readBlocksMenuItem.setText(VxVmCommon.resource.getText("STAT_READ_BLOCKS_ID"));
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("STAT_READ_BLOCKS_ID"), readBlocksMenuItem);
        readBlocksMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                readBlocksMenuItem_actionPerformed(e);
            }
        });
        writeBlocksMenuItem.setText(VxVmCommon.resource.getText("STAT_WRITE_BLOCKS_ID"));
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("STAT_WRITE_BLOCKS_ID"), writeBlocksMenuItem);
        writeBlocksMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                writeBlocksMenuItem_actionPerformed(e);
            }
        });
        readAverageMenuItem.setText(VxVmCommon.resource.getText("STAT_AVG_TIME_READ_BLOCK_ID"));
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("STAT_AVG_TIME_READ_BLOCK_ID"),
                readAverageMenuItem);
        readAverageMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                readAverageMenuItem_actionPerformed(e);
            }
        });
        writeAverageMenuItem.setText(VxVmCommon.resource.getText("STAT_AVG_TIME_WRITE_BLOCK_ID"));
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("STAT_AVG_TIME_WRITE_BLOCK_ID"),
                writeAverageMenuItem);
        writeAverageMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                writeAverageMenuItem_actionPerformed(e);
            }
        });
        readWriteMenuItem.setText(VxVmCommon.resource.getText("STAT_READWRITE_REQUEST_ID"));
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("STAT_READWRITE_REQUEST_ID"),
                readWriteMenuItem);
        readWriteMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                readWriteMenuItem_actionPerformed(e);
            }
        });
        readWriteBlocksMenuItem.setText(VxVmCommon.resource.getText("STAT_READWRITE_BLOCKS_ID"));
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("STAT_READWRITE_BLOCKS_ID"),
                readWriteBlocksMenuItem);
        readWriteBlocksMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                readWriteBlocksMenuItem_actionPerformed(e);
            }
        });
        queueMenuItem.setText(VxVmCommon.resource.getText("STAT_QUEUE_DEPTH_ID"));
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("STAT_QUEUE_DEPTH_ID"), queueMenuItem);
        queueMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                queueMenuItem_actionPerformed(e);
            }
        });
        menuBar.add(fileMenu);
        fileMenu.add(exitMenuItem);
        menuBar.add(viewMenu);
        viewMenu.add(readMenuItem);
        viewMenu.add(writeMenuItem);
        viewMenu.add(readBlocksMenuItem);
        viewMenu.add(writeBlocksMenuItem);
        viewMenu.add(readAverageMenuItem);
        viewMenu.add(writeAverageMenuItem);
        viewMenu.add(readWriteMenuItem);
        viewMenu.add(readWriteBlocksMenuItem);
        viewMenu.add(queueMenuItem);
        setJMenuBar(menuBar);
    }

    /**
     * Each View handler records only the statistic kind and then rebuilds the report. type must be
     * assigned first, because setupReport, getStatHeader and getStatData all read it.
     */
    void readMenuItem_actionPerformed(ActionEvent e) {
        type = READ;
        setupReport();
    }

    void writeMenuItem_actionPerformed(ActionEvent e) {
        type = WRITE;
        setupReport();
    }

    void readBlocksMenuItem_actionPerformed(ActionEvent e) {
        type = READBLOCK;
        setupReport();
    }

    void writeBlocksMenuItem_actionPerformed(ActionEvent e) {
        type = WRITEBLOCK;
        setupReport();
    }

    void readAverageMenuItem_actionPerformed(ActionEvent e) {
        type = READAVERAGE;
        setupReport();
    }

    void writeAverageMenuItem_actionPerformed(ActionEvent e) {
        type = WRITEAVERAGE;
        setupReport();
    }

    void readWriteMenuItem_actionPerformed(ActionEvent e) {
        type = READWRITE;
        setupReport();
    }

    void readWriteBlocksMenuItem_actionPerformed(ActionEvent e) {
        type = READWRITEBLOCKS;
        setupReport();
    }

    void queueMenuItem_actionPerformed(ActionEvent e) {
        type = QUEUE;
        setupReport();
    }

    /**
     * Reloads the chart for the current type: header first, then a report reset with the header's
     * range and times, then the points in chunks. If getStatHeader returns false, the report and
     * display are left as they were. Exceptions are logged rather than rethrown, so the wait
     * cursor is switched off afterwards.
     */
    void setupReport() {
        setWaitCursor(true);
        try {

            if (getStatHeader()) {
                report.setType(type);
                report.setMaxValue(maxValue);
                report.setMinValue(minValue);
                report.setBeginTime(beginTime);
                report.setEndTime(endTime);
                // initialize clears the points the report has gathered and rebuilds the title,
                // captions and time frame for the new type, so the new chart does not extend the
                // old series.
                report.initialize(reportProperties);

                int count;

                int index = 0;

                int count_rem = this.totalDataPoints;

                if (!(this.totalDataPoints > 0)) {
                    // no data values
                } else {
                    // fetch the data points in chunks of 200
                    while (index <= this.totalDataPoints) {
                        // For 450 points the loop fetches (0,200), then (200,200), then (400,50),
                        // because the last count is trimmed to totalDataPoints minus index. Index
                        // then reaches 600 and the loop ends with count_rem at 0.
                        count = 200;

                        if (count + index > this.totalDataPoints) {
                            count = this.totalDataPoints - index;
                        }

                        getStatData(index, count);
                        // Each chunk replaces the report's input vectors. loadData appends them to
                        // the cells it already holds, so the plotted series grows chunk by chunk.
                        report.setData(dataValues, dataTimeStamps);
                        report.loadData();
                        index = index + 200;
                        count_rem = count_rem - count;
                    } // leftover
                    if (count_rem > 0) {
                        getStatData(this.totalDataPoints - count_rem, count_rem);
                        report.setData(dataValues, dataTimeStamps);
                        report.loadData();
                    }
                }

                // Hands the rebuilt report back to the display manager so the loaded chart is
                // shown.
                display_manager.setReport(report);
            }

        } catch (Exception ex) {
            Bug.log(this, ex);
        }
        setWaitCursor(false);
    }

    /**
     * Requests the history header for the current type and object and copies the point count, max,
     * min, begin time and end time into fields. Properties absent from the reply are skipped.
     * Returns false when the reply is null or an XError is caught, and setupReport then skips the
     * rebuild.
     */
    private boolean getStatHeader() {
        try {
            VmStatReqHistHeader hdr = new VmStatReqHistHeader(stat);
            hdr.setObjectID(vmObject);
            hdr.setType(type);

            Bug.rmitchell("Fetching Stat Header");
            hdrResp = hdr.doOperation();
            if (hdrResp == null) {
                Bug.rmitchell("hdrResp is null");
                return false;
            }
            PropertySet set = new PropertySet();
            set = hdrResp.getPropertySet();
            Bug.rmitchell("property set fetched:" + set);

            Property p = set.getProperty("total_data_points");
            if (p != null) {
                Bug.rmitchell("property fetched:" + p);
                // The point count arrives as a Uint32, while the range and the times arrive as
                // Uint64.
                totalDataPoints = ((Uint32) p.getValue()).intValue();
                Bug.rmitchell("totalDataPoints = " + totalDataPoints);
            }
            p = set.getProperty("data_max_value");
            if (p != null) {
                maxValue = ((Uint64) p.getValue()).longValue();
                Bug.rmitchell("maxValue = " + maxValue);
            }
            p = set.getProperty("data_min_value");
            if (p != null) {
                minValue = ((Uint64) p.getValue()).longValue();
                Bug.rmitchell("minValue = " + minValue);
            }
            p = set.getProperty("data_begin_time");
            if (p != null) {
                beginTime = ((Uint64) p.getValue()).longValue();
                Bug.rmitchell("beginTime = " + beginTime);
            }
            p = set.getProperty("data_end_time");
            if (p != null) {
                endTime = ((Uint64) p.getValue()).longValue();
                Bug.rmitchell("endTime = " + endTime);
            }
        } catch (XError ex) {
            Bug.log(this, ex);
            return false;
        }

        return true;
    }

    /**
     * Requests count points starting at index for the current type and stores the reply's value
     * and time vectors in dataValues and dataTimeStamps. When either property is absent, only a
     * log entry is written and the vector from the previous fetch stays in place. Returns false on
     * a null reply or a caught XError.
     */
    private boolean getStatData(int index, int count) {
        try {
            VmStatReqHistData data = new VmStatReqHistData(stat);
            data.setObjectID(vmObject);
            data.setIndex(index);
            data.setCount(count);
            data.setType(type);

            Bug.rmitchell("Fetching Stat Data for index " + index + ", count " + count);
            dataResp = data.doOperation();
            if (dataResp == null) {
                Bug.log(this, "dataResp is null");
                return false;
            }
            Bug.rmitchell("dataResp is valid");
            PropertySet set = new PropertySet();
            set = dataResp.getPropertySet();
            Property p = set.getProperty("data_values");
            if (p != null) {
                dataValues = (Vector) p.getValue();
                Bug.rmitchell("dataValues = " + dataValues);
            } else {
                Bug.log(this, "data_values null");
            }
            p = set.getProperty("data_time_stamps");
            if (p != null) {
                dataTimeStamps = (Vector) p.getValue();
                Bug.rmitchell("dataTimeStamps = " + dataTimeStamps);
            } else {
                Bug.log(this, "data_time_stamps null");
            }
        } catch (XError ex) {
            Bug.log(this, ex);
            return false;
        }
        return true;
    }
}
