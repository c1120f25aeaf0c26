/*
 * Builds the general settings of a schedule: name, description, start and end time, optional
 * effective date, restart interval, repeat interval with anchor date, and pre and post commands.
 * The constructor creates every widget in init and then copies the schedule's values in with
 * loadData; getBasicPanel lays those same widgets out, and saveData writes them back to the
 * schedule. The class listens to its own checkboxes so each one enables or disables the controls
 * it governs. The schedule object is shared, and unchecking a command box changes it at once
 * rather than waiting for saveData.
 */
package vrts.vxvm.ce.gui.schedule;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import vrts.ob.gui.core.Environment;
import vrts.sig.pv.jfcx.JPVDate;
import vrts.sig.pv.jfcx.JPVNumeric;
import vrts.sig.pv.jfcx.JPVSpinPlus;
import vrts.sig.pv.jfcx.JPVTime;
import vrts.vxvm.ce.VxVmCommon;

/**
 * Each optional setting pairs a checkbox with a spinner holding a date or numeric editor; the
 * editor is taken from the spinner with getObject, so both must be enabled or disabled together.
 */
public class SchTabGeneral implements ItemListener {
    private JPSchedule schedule;

    private JPVDate effectivedate;
    private JPVSpinPlus effectiveSpin;
    private JPVDate anchordate;
    private JPVSpinPlus anchorSpin;

    private JCheckBox effectiveDateCheckbox;
    private JCheckBox restartintervalCheckbox;
    private JCheckBox repeatintervalCheckbox;

    private JPVSpinPlus startSpin;
    private JPVSpinPlus endSpin;
    private JPVTime startTimeSpin;
    private JPVTime endTimeSpin;
    private JPVSpinPlus restartintervalSpin;
    /**
     * Restart interval in minutes as shown to the user; the schedule holds it in milliseconds.
     */
    private JPVNumeric restartinterval;
    private JPVSpinPlus repeatintervalSpin;
    private JPVNumeric repeatinterval;

    private JCheckBox preCommandCheckbox;
    private JCheckBox postCommandCheckbox;
    private JTextField preCommand;
    private JTextField postCommand;

    private JTextField scheduleName;
    private JTextField scheduleDescription;

    public SchTabGeneral(JPSchedule schedule){
        this.schedule = schedule;
        // init must run first, since loadData writes into the widgets it creates.
        init();
        loadData();
    }

    /**
     * Creates and configures all widgets but adds none to a container; getBasicPanel places them.
     * The date, interval and command controls start disabled and are turned on only through
     * itemStateChanged.
     */
    public final void init(){
        //Basic Panel
        scheduleName = new JTextField(30);
        scheduleName.setText("");

        scheduleDescription = new JTextField(30);
        scheduleDescription.setText("");

        effectiveDateCheckbox = new JCheckBox();
        effectiveDateCheckbox.setText(VxVmCommon.resource.getText("LABEL.ScheTask_EFFECTIVE"));
        // Registering this object as listener means later setSelected calls in loadData also
        // toggle the matching controls.
        effectiveDateCheckbox.addItemListener(this);

        effectiveSpin = new JPVSpinPlus(9, 3, true);
        effectivedate = (JPVDate)effectiveSpin.getObject();
        effectivedate.setAllowNull(false);
        effectivedate.setShowCentury(true);
        GregorianCalendar current = new GregorianCalendar();

        effectivedate.setDate(current.getTime());
        effectivedate.setLowerLimit(JSchedUISettings.DATE_LOW);
        effectivedate.setUpperLimit(JSchedUISettings.DATE_HIGH);
        effectivedate.setEnableArrows(true);
        effectivedate.setEditable(true);

        DateFormat dateformat =  DateFormat.getDateTimeInstance(DateFormat.MEDIUM,DateFormat.MEDIUM, Environment.getCurrentLocale());
        // The cast assumes the locale's DateFormat is a SimpleDateFormat; its pattern is reused
        // for both the effective and anchor dates.
        SimpleDateFormat sdateformat = (SimpleDateFormat) dateformat;
        String pattern = sdateformat.toPattern();

        effectivedate.setPattern(pattern);
        effectiveSpin.setObject(effectivedate);
        effectiveSpin.setMaximumSize(new Dimension(280, 20));
        //set disabled by default
        effectiveSpin.setEnabled(false);
        effectivedate.setEnabled(false);

        startSpin = new JPVSpinPlus(9,5,true);
        startTimeSpin = (JPVTime)startSpin.getObject();
        startTimeSpin.setAllowNull(false);
        // Both time spinners start at midnight of the current day until loadData replaces them.
        Date now = new Date();
        now.setHours(0);
        now.setMinutes(0);
        now.setSeconds(0);
        startTimeSpin.setTime(now);
        startTimeSpin.setUseLocale(true);

        endSpin = new JPVSpinPlus(9,5,true);
        endTimeSpin = (JPVTime)endSpin.getObject();
        endTimeSpin.setAllowNull(false);
        endTimeSpin.setTime(now);
        endTimeSpin.setUseLocale(true);
        endSpin.setMaximumSize(new Dimension(30, 30));

        restartintervalSpin = new JPVSpinPlus(9,1,true);
        restartinterval = (JPVNumeric)restartintervalSpin.getObject();
        restartinterval.setLong(1);
        restartinterval.setDelta(1.0);
        restartinterval.setUpperValidation(true);
        restartinterval.setLowerValidation(true);
        // 1439 minutes is one minute short of a day, so a restart interval stays below 24 hours.
        restartinterval.setMaxValue(1439.0);
        restartinterval.setMinValue(1.0);
        restartinterval.setEnabled(false);
        restartinterval.setToLimit(true);
        restartinterval.setEnableFloatPoint(false);
        restartinterval.setValidateLimitsOnKey(true);

        restartintervalSpin.setEnabled(false);
        restartintervalSpin.setMaximumSize(new Dimension(80, 20));
        
        restartintervalCheckbox = new JCheckBox();
        restartintervalCheckbox.setText(VxVmCommon.resource.getText("LABEL.ScheTask_USERESTART"));
        restartintervalCheckbox.addItemListener(this);

        repeatintervalCheckbox = new JCheckBox();
        repeatintervalCheckbox.setText(VxVmCommon.resource.getText("LABEL.ScheTask_USEREPEAT"));
        repeatintervalCheckbox.addItemListener(this);

        repeatintervalSpin = new JPVSpinPlus(9,1,true);
        repeatinterval = (JPVNumeric)repeatintervalSpin.getObject();
        repeatinterval.setLong(1);
        repeatinterval.setDelta(1.0);
        repeatinterval.setUpperValidation(true);
        repeatinterval.setLowerValidation(true);
        // Repeat interval is limited to 1 through 9999 and is stored unconverted.
        repeatinterval.setMaxValue(9999.0);
        repeatinterval.setMinValue(1.0);
        repeatinterval.setEnabled(false);
        repeatinterval.setToLimit(true);
        repeatinterval.setValidateLimitsOnKey(true);
        repeatinterval.setEnableFloatPoint(false);
        repeatintervalSpin.setEnabled(false);
        repeatintervalSpin.setMaximumSize(new Dimension(80, 20));

        anchorSpin = new JPVSpinPlus(9, 3, true);
        anchordate = (JPVDate)anchorSpin.getObject();
        anchordate.setAllowNull(false);
        anchordate.setShowCentury(true);
        anchordate.setDate(current.getTime());
        anchordate.setLowerLimit(JSchedUISettings.DATE_LOW);
        anchordate.setUpperLimit(JSchedUISettings.DATE_HIGH);
        anchordate.setEnableArrows(true);
        anchordate.setEditable(true);
        anchordate.setPattern(pattern);
        anchorSpin.setObject(anchordate);
        anchorSpin.setMaximumSize(new Dimension(280, 20));
        //set disabled by default
        anchorSpin.setEnabled(false);
        anchordate.setEnabled(false);

        //Pre/Post Command
        preCommandCheckbox = new JCheckBox();
        preCommandCheckbox.setText(VxVmCommon.resource.getText("LABEL.PreCommand"));
        preCommandCheckbox.addItemListener(this);
        preCommand = new JTextField(30);
        preCommand.setEnabled(false);

        postCommandCheckbox = new JCheckBox();
        postCommandCheckbox.setText(VxVmCommon.resource.getText("LABEL.PostCommand"));
        postCommandCheckbox.addItemListener(this);
        postCommand = new JTextField(30);
        postCommand.setEnabled(false);
    }


    /**
     * Copies the schedule into the widgets. A setSelected call that changes a checkbox fires
     * itemStateChanged, which enables or disables the related controls; when the box is already in
     * that state no event fires and the controls keep their current state. Unused optional
     * settings get placeholder values: today for dates, 10 for restart, 1 for repeat, empty text
     * for commands.
     */
    public final void loadData(){
        //load the basic panel data
        if(!schedule.getName().equals(""))scheduleName.setText(schedule.getName());
        if(!schedule.getDescription().equals(""))scheduleDescription.setText(schedule.getDescription());
        if(schedule.getUseEffectiveDate()){
            effectiveDateCheckbox.setSelected(true);
            effectivedate.setDate(schedule.getEffectiveDate());
        }else{
            effectiveDateCheckbox.setSelected(false);
            GregorianCalendar current = new GregorianCalendar();
            effectivedate.setDate(current.getTime());
        }

        startTimeSpin.setTime(schedule.getStartTime());
        endTimeSpin.setTime(schedule.getEndTime());

        if(schedule.getUseRestartInterval()){
            restartintervalCheckbox.setSelected(true);
            // Milliseconds to whole minutes by integer division, e.g. 600000 gives 10 and 90000
            // gives 1.
            restartinterval.setLong(schedule.getRestartInterval()/1000/60);
        }else{
            restartintervalCheckbox.setSelected(false);
            restartinterval.setLong(10);
        }
        if(schedule.getUseRepeatInterval()){
            repeatintervalCheckbox.setSelected(true);
            repeatinterval.setLong(schedule.getRepeatInterval());
            anchordate.setDate(schedule.getAnchorDate());
        }else{
            repeatintervalCheckbox.setSelected(false);
            repeatinterval.setLong(1);
            GregorianCalendar current = new GregorianCalendar();
            anchordate.setDate(current.getTime());
        }

        if(schedule.getUsePreCommand()){
            preCommandCheckbox.setSelected(true);
            preCommand.setText(schedule.getPreCommand());
        }else{
            preCommandCheckbox.setSelected(false);
            preCommand.setText("");
        }

        if(schedule.getUsePostCommand()){
            postCommandCheckbox.setSelected(true);
            postCommand.setText(schedule.getPostCommand());
        }else{
            postCommandCheckbox.setSelected(false);
            postCommand.setText("");
        }
    }

    /**
     * Writes every widget back to the schedule. When an optional setting is unchecked only its use
     * flag is cleared; the stored date or interval in the schedule is left as it was.
     */
    public final void saveData(){
        //save data from the basic panel
        schedule.putName(scheduleName.getText());
        schedule.putDescription(scheduleDescription.getText());

        boolean use = effectiveDateCheckbox.isSelected();
        schedule.putUseEffectiveDate(use);
        if(use){
            java.util.Date d = effectivedate.getDate();
            schedule.putEffectiveDate(d);
        }

        Date temp = startTimeSpin.getTime();
        schedule.putStartTime(temp);
        temp = endTimeSpin.getTime();
        schedule.putEndTime(temp);

        use = restartintervalCheckbox.isSelected();
        if(use) {
            schedule.putUseRestartInterval(true);
            // minutes to milliseconds
            long l = restartinterval.getLong()*1000*60;
            schedule.putRestartInterval(l);
        } else schedule.putUseRestartInterval(false);

        use = repeatintervalCheckbox.isSelected();
        if(use) {
            schedule.putUseRepeatInterval(true);
            schedule.putRepeatInterval(repeatinterval.getLong());
            java.util.Date d = anchordate.getDate();
            schedule.putAnchorDate(d);
        } else schedule.putUseRepeatInterval(false);

        use = preCommandCheckbox.isSelected();
        if(use){
            schedule.putUsePreCommand(true);
            schedule.putPreCommand(preCommand.getText());
        }else schedule.putUsePreCommand(false);

        use = postCommandCheckbox.isSelected();
        if(use){
            schedule.putUsePostCommand(true);
            schedule.putPostCommand(postCommand.getText());
        }else schedule.putUsePostCommand(false);

    }

    /**
     * Each call builds a new single column GridBag panel around the widgets from init; gridy goes
     * up by one per row. The name and description rows span two columns, the rows from the time
     * row to the repeat row span one, and the command rows span two again. Only the effective date
     * row has weightx 1.0.
     */
    public final JPanel getBasicPanel(){
        JPanel topPanel = new JPanel(new GridBagLayout());
        topPanel.setBorder(BorderFactory.createLineBorder(Color.black));
        GridBagConstraints gc = new GridBagConstraints();
        gc.gridx = 0;
        gc.gridy = 0;
        gc.gridwidth = 2;
        gc.gridheight = 1;
        gc.weightx = 0;
        gc.weighty = 1;
        gc.anchor = GridBagConstraints.WEST;
        gc.fill = GridBagConstraints.HORIZONTAL;
        gc.insets = new Insets(6, 6, 6, 6);
        gc.ipadx = 0;
        gc.ipady = 0;

        JPanel p1 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        p1.add(new JLabel(" " + VxVmCommon.resource.getText("LABEL.ScheTask_NAME")));
        p1.add(scheduleName);
        topPanel.add(p1, gc);

        gc.gridy++;
        gc.gridx = 0;
        gc.weightx = 0.0;
        JPanel p2 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        p2.add(new JLabel(" " + VxVmCommon.resource.getText("LABEL.ScheTask_DESCRIPTION")));
        p2.add(scheduleDescription);
        topPanel.add(p2, gc);

        gc.gridy++;
        gc.gridx = 0;

        // start and end time share one row
        gc.gridwidth = 1;
        // The gridwidth of 1 set here stays in force for the effective, restart and repeat rows
        // below.
        gc.weightx = 0.0;
        JPanel p3 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        p3.add(new JLabel(" " + VxVmCommon.resource.getText("LABEL.ScheTask_STARTTIME")));
        p3.add(startSpin);
        p3.add(new JLabel(" " + VxVmCommon.resource.getText("LABEL.ScheTask_ENDTIME")));
        p3.add(endSpin);
        topPanel.add(p3, gc);

        gc.gridy++;
        gc.gridx = 0;
        gc.weightx = 1.0;
        JPanel p9 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        p9.add(effectiveDateCheckbox);
        p9.add(effectiveSpin);
        topPanel.add(p9, gc);


        // The restart row is built before gridy advances, so it still lands on its own row below
        // the effective date.
        JPanel p5 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        p5.add(restartintervalCheckbox);
        p5.add(restartintervalSpin);
        p5.add(new JLabel(" " + VxVmCommon.resource.getText("LABEL.ScheTask_RESTARTINTERVAL")));


        gc.gridy++;
        gc.gridx = 0;
        gc.weightx = 0.0;
        topPanel.add(p5, gc);


        gc.gridy++;
        gc.gridx = 0;
        gc.weightx = 0.0;
        JPanel p6 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        p6.add(repeatintervalCheckbox);
        p6.add(repeatintervalSpin);
        p6.add(new JLabel(" " + VxVmCommon.resource.getText("LABEL.ScheTask_REPEATINTERVAL")));
        p6.add(new JLabel(" " + VxVmCommon.resource.getText("LABEL.ScheTask_ANCHORDATE")));
        p6.add(anchorSpin);
        topPanel.add(p6, gc);

        gc.gridy++;
        gc.gridx = 0;
        gc.weightx = 0.0;
        gc.gridwidth = 2;
        JPanel p8 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        p8.add(preCommandCheckbox);
        p8.add(preCommand);
        p8.add(new JLabel(" " + VxVmCommon.resource.getText("LABEL.PreCommandDesc")));
        topPanel.add(p8, gc);

        gc.gridy++;
        gc.gridx = 0;
        gc.weightx = 0.0;
        gc.gridwidth = 2;
        JPanel p10 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        p10.add(postCommandCheckbox);
        p10.add(postCommand);
        p10.add(new JLabel(" " + VxVmCommon.resource.getText("LABEL.PostCommandDesc")));
        topPanel.add(p10, gc);

        topPanel.validate();
        return topPanel;
    }


    @Override
    public final void itemStateChanged(ItemEvent e){
        if(e.getSource() == effectiveDateCheckbox){
            if(e.getStateChange() == ItemEvent.SELECTED){
                effectiveSpin.setEnabled(true);
                effectivedate.setEnabled(true);
            }else{
                effectiveSpin.setEnabled(false);
                effectivedate.setEnabled(false);
            }
        }else if(e.getSource() == restartintervalCheckbox){
            if(e.getStateChange() == ItemEvent.SELECTED){
                restartintervalSpin.setEnabled(true);
                restartinterval.setEnabled(true);
            }else{
                restartintervalSpin.setEnabled(false);
                restartinterval.setEnabled(false);
            }
        }else if(e.getSource() == repeatintervalCheckbox){
            if(e.getStateChange() == ItemEvent.SELECTED){
                repeatintervalSpin.setEnabled(true);
                repeatinterval.setEnabled(true);
                anchorSpin.setEnabled(true);
                anchordate.setEnabled(true);
            }else{
                repeatintervalSpin.setEnabled(false);
                repeatinterval.setEnabled(false);
                anchorSpin.setEnabled(false);
                anchordate.setEnabled(false);
            }
        }else if(e.getSource() == preCommandCheckbox){
            if(e.getStateChange() == ItemEvent.SELECTED){
                preCommand.setEnabled(true);
            }else{
                preCommand.setEnabled(false);
                preCommand.setText("");
                schedule.putUsePreCommand(false);
                schedule.putPreCommand("");
            }
        }else if(e.getSource() == postCommandCheckbox){
            if(e.getStateChange() == ItemEvent.SELECTED){
                postCommand.setEnabled(true);
            }else{
                postCommand.setEnabled(false);
                postCommand.setText("");
                schedule.putUsePostCommand(false);
                schedule.putPostCommand("");
            }
        }
    }
}
