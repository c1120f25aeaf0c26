/*
 * Shows a task dialog for online statistics display settings and keeps the chosen values in static
 * fields, so the values outlast the dialog and seed the next one. The constructor reads the OS
 * type from the object's data, and `CreateComponents` builds the refresh rate field, the threshold
 * field and the indicator combo. When that OS type is 0 it also adds a queue-depth-for-disks box
 * and a panel of nine statistic checkboxes. While the dialog is open, `actionPerformed` keeps the
 * checkbox that matches the chosen indicator ticked. OK runs `checkConfiguration`, then
 * `getConfiguration` and, for OS type 0, `getDisplayData`, which copy the controls back into the
 * static fields.
 */
package vrts.vxvm.ce.gui.stattasks;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.gui.core.Environment;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.widgets.VActionPanel;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VIntegerTextField;
import vrts.onegui.vm.widgets.VoCheckBox;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.util.objects2.VmObject;
import vrts.util.resource.VLocalizedResource;

public class VmSetOnlineStatParamDialog extends VmTaskDialog implements ActionListener
{

	private static final long serialVersionUID = 1L;

	private JComboBox comboIndicator;

	/**
	 * Static, so it is replaced each time a dialog with OS type 0 is built; it is only created and
	 * filled in that case.
	 */
	private static JPanel statsPanel;

	private IData objdata;
		
	/**
	 * Refresh rate kept across dialogs. The default of 5 matches the lower bound
	 * `checkConfiguration` accepts and the value `resetAction` writes into the text field.
	 */
	public static int IORate = 5;

	/**
	 * Threshold kept across dialogs. The default of 15 is the value restored by reset and by a
	 * failed threshold check.
	 */
	public static int thresholdValue = 15;

	private JLabel lblRefreshIO;

	private JLabel lblThold;

	private JLabel lblIndicatorOn;

	private VIntegerTextField txtIO;

	private VIntegerTextField txtThold;

	public static JCheckBox chkReadTimes;

	public static JCheckBox chkWriteTimes;
	
	public static JCheckBox chkReadBlocks;

	public static JCheckBox chkWriteBlocks;
	
	public static JCheckBox chkReadRequest;

	public static JCheckBox chkWriteRequest;
	
	public static JCheckBox chkReadWriteRequest;
	
	public static JCheckBox chkReadWriteBlocks;
	
	public static JCheckBox chkQueueDepth;
	
	public static VoCheckBox QueueDepthCheckforDisk;
	
	/**
	 * Raw refresh text copied from the field by `getConfiguration` after validation succeeds.
	 */
	public static String io_str;

	public static String threshold;
	
	public static String queueDepthlblThold;

	/**
	 * Localized name of the indicator statistic; it must equal one of the `indicatorList` entries
	 * for the combo to preselect it.
	 */
	public static String indicator = VxVmCommon.resource.getText("ReadWrite_Request");

	/**
	 * Indicator read from the combo on every action event and compared against the localized names
	 * to find the checkbox that must stay ticked.
	 */
	public static String IndicatorToCheck = null;

	public static String button_check = null;

	/**
	 * Cleared by the constructor and set by any action event, so `getDisplayData` copies checkbox
	 * states only when the user touched something.
	 */
	public static boolean bDisplayDataChange = false;

	/**
	 * True from construction until OK or cancel completes.
	 */
	public static boolean bExist = false;

	public static CheckBoxListener CheckListener;

	/**
	 * Result of `VxVmCommon.getOSType`; only the value 0 gets the statistics checkboxes, the
	 * queue-depth box and the related validation.
	 */
	public static int OSType;

	/**
	 * Choices for the indicator combo. The queue-depth statistic is not offered here, so it is
	 * never forced on by `actionPerformed`.
	 */
	private String[] indicatorList = { VxVmCommon.resource.getText("Read_Request"),
			VxVmCommon.resource.getText("Write_Request"), 
			VxVmCommon.resource.getText("Read_Blocks"),
			VxVmCommon.resource.getText("Write_Blocks"), 
			VxVmCommon.resource.getText("Read_Times"),
			VxVmCommon.resource.getText("Write_Times"),
			VxVmCommon.resource.getText("ReadWrite_Request"),
			VxVmCommon.resource.getText("ReadWrite_Blocks") };

	public static JFrame fr;

	/**
	 * The selection flags below seed the checkboxes when a dialog is built and are rewritten on OK
	 * or reset. Their initial values are the same defaults `resetAction` restores.
	 */
	public static boolean ReadTime_Selected = false;

	public static boolean WriteTime_Selected = false;
	
	public static boolean ReadBlock_Selected = false;

	public static boolean WriteBlock_Selected = false;

	public static boolean ReadRequest_Selected = true;

	public static boolean WriteRequest_Selected = true;
	
	public static boolean ReadWriteRequest_Selected = true;
	
	public static boolean ReadWriteBlock_Selected = true;
	
	public static boolean QueueDepth_Selected = true;

	public static boolean Queue_DepthforDisks_Selected=false;
	
	/**
	 * Builds and shows the dialog; `CreateComponents` ends with `setVisible(true)`.
	 */
	public VmSetOnlineStatParamDialog(final VBaseFrame frame, final VmObject object)
	{
		super(frame, false, "STAT_DISPLAY_PARAM_ID", object);
		bExist = true;

		// The OS type must be known before `CreateComponents`, because the layout and the set of
		// created controls branch on it.
		objdata = object.getIData();
		/* call the common utility to get the OSsIDs.*/
		OSType=VxVmCommon.getOSType(objdata);
		// For any OS type other than 0 the queue-depth flag is cleared, since no checkbox exists
		// there to report it.
		if(OSType!=0)
			QueueDepth_Selected=false;

		// Resets the change marker left by an earlier dialog, because the field is static.
		bDisplayDataChange = false;
		CreateComponents();
		
	}
	
	/**
	 * Creates the components on the panel.
	 */
	private void CreateComponents()
	{
		final VContentPanel contentPanel = new VContentPanel();
		contentPanel.setLayout(new BorderLayout());
		final JPanel paramPanel = new JPanel();
		paramPanel.setLayout(new GridBagLayout());
		paramPanel.setBorder(new EtchedBorder());
		lblRefreshIO = new JLabel(VxVmCommon.resource.getText("IO_REFRESH_ID"), SwingConstants.LEFT);
		txtIO = new VIntegerTextField(10);
		// Shows the stored rate rather than a fixed default, so a value accepted earlier, for
		// example 20, reappears when the dialog opens again.
		final String ioText = new Integer(IORate).toString();
		txtIO.setText(ioText);
		txtIO.setEditable(true);
		txtIO.addActionListener(this);

		lblThold = new JLabel(VxVmCommon.resource.getText("THRESHOLD_ID"), SwingConstants.LEFT);
		txtThold = new VIntegerTextField(10);
		final String tholdText = new Integer(thresholdValue).toString();
		txtThold.setText(tholdText);
		txtThold.setEditable(true);
		txtThold.addActionListener(this);

		lblIndicatorOn = new JLabel(VxVmCommon.resource.getText("Based_Stats_Indicator_on"), SwingConstants.LEFT);
		comboIndicator = new JComboBox(indicatorList);
		// The preselection is done before the listener is added below, so it does not fire
		// `actionPerformed` or mark the display data as changed.
		comboIndicator.setSelectedItem(indicator);
		comboIndicator.addActionListener(this);

		MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("IO_REFRESH_ID"), lblRefreshIO);
		lblRefreshIO.setLabelFor(txtIO);
		lblRefreshIO.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("IO_REFRESH_DESCR"));

		MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("THRESHOLD_ID"), lblThold);
		lblThold.setLabelFor(txtThold);
		lblThold.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("THRESHOLD_DESCR"));

		lblIndicatorOn.setLabelFor(comboIndicator);
		MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("Based_Stats_Indicator_on"), lblIndicatorOn);
		lblIndicatorOn.getAccessibleContext().setAccessibleDescription(
				VxVmCommon.resource.getText("Based_Stats_Indicator_on_DESCR"));
		// The queue-depth-for-disks box exists only for OS type 0; every later use of it is
		// guarded by the same test.
		if(OSType==0){	
		QueueDepthCheckforDisk = new VoCheckBox(VxVmCommon.resource.getText("QUEUE_DEPTH_FOR_DISKS"));
		QueueDepthCheckforDisk.addActionListener(this);
		QueueDepthCheckforDisk.setSelected(Queue_DepthforDisks_Selected);
		MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("QUEUE_DEPTH_FOR_DISKS"), QueueDepthCheckforDisk);
		QueueDepthCheckforDisk.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("QUEUE_DEPTH_FOR_DISKS_DESCR"));
		}
		// The grid starts at row 1, and rows 1 to 3 pair each label in column 0 with its control
		// in column 1.
		paramPanel.add(lblRefreshIO, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		paramPanel.add(txtIO, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		paramPanel.add(lblThold, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, new Insets(5, 0, 0, 0), 0, 0));
		paramPanel.add(txtThold, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, new Insets(5, 0, 0, 0), 0, 0));
		paramPanel.add(lblIndicatorOn, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, new Insets(5, 0, 0, 0), 0, 0));
		paramPanel.add(comboIndicator, new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, new Insets(5, 0, 0, 0), 0, 0));
		if(OSType==0){ 
		// Row 4 spans three columns so the longer checkbox label is not squeezed into the label
		// column.
		paramPanel.add(QueueDepthCheckforDisk, new GridBagConstraints(0, 4, 3, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 0, 0, 0), 0, 0));
		}
		if(OSType==0){
			statsPanel = new JPanel();
			// Nine rows, one for each statistic checkbox added further down.
			statsPanel.setLayout(new GridLayout(9, 1));
			statsPanel.setBorder(BorderFactory.createTitledBorder(VxVmCommon.resource
					.getText("NUMERIC_DATA_ALONG_STATS_INDICATOR")));		
		
		chkReadRequest = new JCheckBox(VxVmCommon.resource.getText("Read_Request"));
		chkReadRequest.addActionListener(this);
		// Each checkbox starts from its static flag, so choices confirmed with OK in an earlier
		// dialog are restored.
		chkReadRequest.setSelected(ReadRequest_Selected);
		MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("Read_Request"), chkReadRequest);
		chkReadRequest.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("Read_Request_DESCR"));
		
		chkWriteRequest = new JCheckBox(VxVmCommon.resource.getText("Write_Request"));
		chkWriteRequest.addActionListener(this);
		chkWriteRequest.setSelected(WriteRequest_Selected);
		MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("Write_Request"), chkWriteRequest);
		chkWriteRequest.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("Write_Request_DESCR"));
		
		
		chkReadWriteRequest = new JCheckBox(VxVmCommon.resource.getText("ReadWrite_Request"));
		chkReadWriteRequest.addActionListener(this);
		chkReadWriteRequest.setSelected(ReadWriteRequest_Selected);
		MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("ReadWrite_Request"), chkReadWriteRequest);
		chkReadWriteRequest.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("ReadWrite_Request_DESCR"));
		
		
		chkReadBlocks = new JCheckBox(VxVmCommon.resource.getText("Read_Blocks"));
		chkReadBlocks.addActionListener(this);
		chkReadBlocks.setSelected(ReadBlock_Selected);
		MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("Read_Blocks"), chkReadBlocks);
		chkReadBlocks.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("Read_Blocks_DESCR"));
		
		chkWriteBlocks = new JCheckBox(VxVmCommon.resource.getText("Write_Blocks"));
		chkWriteBlocks.addActionListener(this);
		chkWriteBlocks.setSelected(WriteBlock_Selected);
		MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("Write_Blocks"), chkWriteBlocks);
		chkWriteBlocks.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("Write_Blocks_DESCR"));
		
		
		chkReadWriteBlocks = new JCheckBox(VxVmCommon.resource.getText("ReadWrite_Blocks"));
		chkReadWriteBlocks.addActionListener(this);
		chkReadWriteBlocks.setSelected(ReadWriteBlock_Selected);
		MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("ReadWrite_Blocks"), chkReadWriteBlocks);
		chkReadWriteBlocks.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("ReadWrite_Blocks_DESCR"));
		
		chkReadTimes = new JCheckBox(VxVmCommon.resource.getText("Read_Times"));
		chkReadTimes.addActionListener(this);
		chkReadTimes.setSelected(ReadTime_Selected);
		MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("Read_Times"), chkReadTimes);
		chkReadTimes.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("Read_Times_DESCR"));
		
				
		chkWriteTimes = new JCheckBox(VxVmCommon.resource.getText("Write_Times"));
		chkWriteTimes.addActionListener(this);
		chkWriteTimes.setSelected(WriteTime_Selected);
		MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("Write_Times"), chkWriteTimes);
		chkWriteTimes.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("Write_Times_DESCR"));
		
		
		chkQueueDepth = new JCheckBox(VxVmCommon.resource.getText("Queue_Depth"));
		chkQueueDepth.addActionListener(this);
		chkQueueDepth.setSelected(QueueDepth_Selected);
		MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("Queue_Depth"), chkQueueDepth);
		chkQueueDepth.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("Queue_Depth_DESCR"));
		
		
		// Every statistic checkbox also gets the item listener. Item events fire on any state
		// change, including the `setSelected` calls in `actionPerformed` and `resetAction`, not
		// only on user clicks.
		CheckListener = new CheckBoxListener();
		chkReadTimes.addItemListener(CheckListener);
		chkWriteTimes.addItemListener(CheckListener);
		chkReadBlocks.addItemListener(CheckListener);
		chkWriteBlocks.addItemListener(CheckListener);
		chkReadRequest.addItemListener(CheckListener);
		chkWriteRequest.addItemListener(CheckListener);
		chkReadWriteBlocks.addItemListener(CheckListener);
		chkReadWriteRequest.addItemListener(CheckListener);
		chkQueueDepth.addItemListener(CheckListener);
		
		// Panel order differs from the combo order; the read/write totals and queue depth come
		// last.
		statsPanel.add(chkReadRequest);
		statsPanel.add(chkWriteRequest);
		statsPanel.add(chkReadBlocks);
		statsPanel.add(chkWriteBlocks);
		statsPanel.add(chkReadTimes);
		statsPanel.add(chkWriteTimes);
		statsPanel.add(chkReadWriteRequest);
		statsPanel.add(chkReadWriteBlocks);
		statsPanel.add(chkQueueDepth);
		
		}
	
		// With OS type 0 the parameters sit on top and the statistics panel fills the centre;
		// otherwise the parameter panel alone takes the centre.
		if(OSType==0){
		contentPanel.add(paramPanel, BorderLayout.NORTH);
		contentPanel.add(statsPanel, BorderLayout.CENTER);
	
		}
		else
			contentPanel.add(paramPanel, BorderLayout.CENTER);
	 	
		setVContentPanel(contentPanel);
		// The information text chosen next depends on whether the queue-depth controls are
		// present.
		showGeneralInformation(true);
		/* additional information about queue depth */
		if(OSType==0)
			setGeneralInformationText(VxVmCommon.resource.getText("QUEUE_DEPTH_INFO"));
		else 
			setGeneralInformationText(VxVmCommon.resource.getText("STAT_GENERAL_INFO"));
		setVActionPanel(new VActionPanel(true, false, true, true, false, true));
		
		setVisible(true);
	}

	/**
	 * Performs the action whenever any action takes place on the panel
	 * 
	 * @param event
	 */
	public final void actionPerformed(final ActionEvent event)
	{
		bDisplayDataChange = true;
		// Holds the action command of whichever control fired.
		button_check = event.getActionCommand();
		IndicatorToCheck = (String) comboIndicator.getSelectedItem();
		fr = (JFrame) Environment.getParentFrame();
		// Without the statistics checkboxes there is nothing to enforce, so only the change marker
		// and the stored values above are updated.
		if(OSType!=0)
			return;
		// The branches are exclusive, and at most one matches the current indicator. Queue depth
		// has no branch because it cannot be chosen as the indicator.
		if (IndicatorToCheck.equals(VxVmCommon.resource.getText("Read_Request")) && (!chkReadRequest.isSelected()))
		{
			VOptionPane.showMessageDialog(this, VxVmCommon.resource.getUMIMessage("STAT_PROP_ERROR1", VLocalizedResource.WARNING),
					VxVmCommon.resource.getText("PRODUCT_NAME"), JOptionPane.WARNING_MESSAGE);
			chkReadRequest.setSelected(true);

		}
		else if (IndicatorToCheck.equals(VxVmCommon.resource.getText("Write_Request")) && (!chkWriteRequest.isSelected()))
		{
			VOptionPane.showMessageDialog(this, VxVmCommon.resource.getUMIMessage("STAT_PROP_ERROR1", VLocalizedResource.WARNING),
					VxVmCommon.resource.getText("PRODUCT_NAME"), JOptionPane.WARNING_MESSAGE);
			chkWriteRequest.setSelected(true);

		}
		else if (IndicatorToCheck.equals(VxVmCommon.resource.getText("ReadWrite_Request")) && (!chkReadWriteRequest.isSelected()))
		{
			VOptionPane.showMessageDialog(this, VxVmCommon.resource.getUMIMessage("STAT_PROP_ERROR1", VLocalizedResource.WARNING),
					VxVmCommon.resource.getText("PRODUCT_NAME"), JOptionPane.WARNING_MESSAGE);
			chkReadWriteRequest.setSelected(true);

		}
		
		else if (IndicatorToCheck.equals(VxVmCommon.resource.getText("Read_Blocks")) && (!chkReadBlocks.isSelected()))
		{
			VOptionPane.showMessageDialog(this, VxVmCommon.resource.getUMIMessage("STAT_PROP_ERROR1", VLocalizedResource.WARNING),
					VxVmCommon.resource.getText("PRODUCT_NAME"), JOptionPane.WARNING_MESSAGE);
			chkReadBlocks.setSelected(true);

		}
		else if (IndicatorToCheck.equals(VxVmCommon.resource.getText("Write_Blocks")) && (!chkWriteBlocks.isSelected()))
		{
			VOptionPane.showMessageDialog(this, VxVmCommon.resource.getUMIMessage("STAT_PROP_ERROR1", VLocalizedResource.WARNING),
					VxVmCommon.resource.getText("PRODUCT_NAME"), JOptionPane.WARNING_MESSAGE);
			chkWriteBlocks.setSelected(true);

		}
		else if (IndicatorToCheck.equals(VxVmCommon.resource.getText("ReadWrite_Blocks")) && (!chkReadWriteBlocks.isSelected()))
		{
			VOptionPane.showMessageDialog(this, VxVmCommon.resource.getUMIMessage("STAT_PROP_ERROR1", VLocalizedResource.WARNING),
					VxVmCommon.resource.getText("PRODUCT_NAME"), JOptionPane.WARNING_MESSAGE);
			chkReadWriteBlocks.setSelected(true);

		}
		else if (IndicatorToCheck.equals(VxVmCommon.resource.getText("Read_Times")) && (!chkReadTimes.isSelected()))
		{
			VOptionPane.showMessageDialog(this, VxVmCommon.resource.getUMIMessage("STAT_PROP_ERROR1", VLocalizedResource.WARNING),
					VxVmCommon.resource.getText("PRODUCT_NAME"), JOptionPane.WARNING_MESSAGE);
			chkReadTimes.setSelected(true);
		}
		else if (IndicatorToCheck.equals(VxVmCommon.resource.getText("Write_Times")) && (!chkWriteTimes.isSelected()))
		{
			VOptionPane.showMessageDialog(this, VxVmCommon.resource.getUMIMessage("STAT_PROP_ERROR1", VLocalizedResource.WARNING),
					VxVmCommon.resource.getText("PRODUCT_NAME"), JOptionPane.WARNING_MESSAGE);
			chkWriteTimes.setSelected(true);
		}
	}

	/**
	 * Called if ok button is pressed
	 * 
	 */
	protected final void okAction(ActionEvent ev)
	{
		if (!checkConfiguration()) 
			return;
		getConfiguration();
		// The checkbox states are copied only when the checkboxes were built, which happens only
		// for OS type 0.
		if(OSType==0)
		getDisplayData();
		bExist = false;
		super.okAction(ev);
	}

	/**
	 * Called if cancel button is pressed
	 * 
	 */
	protected final void cancelAction(ActionEvent ev)
	{
		bExist = false;
		super.cancelAction(ev);
	}

	/**
	 * Called if reset button is pressed.
	 * 
	 */
	protected final void resetAction(ActionEvent ev)
	{
		ReadTime_Selected = false;
		WriteTime_Selected = false;
		ReadBlock_Selected = false;
		WriteBlock_Selected = false;
		ReadRequest_Selected = true;
		WriteRequest_Selected = true;
		ReadWriteRequest_Selected = true;
		ReadWriteBlock_Selected = true;
		QueueDepth_Selected = true;
		Queue_DepthforDisks_Selected=false;
		// These texts match the field initializers of `IORate` and `thresholdValue`.
		txtIO.setText("5");
		txtThold.setText("15");
		indicator = VxVmCommon.resource.getText("ReadWrite_Request");
		// The listener is already attached here, so this can trigger `actionPerformed`. The
		// indicator's checkbox, ReadWrite_Request, is ticked by default, so no warning follows.
		comboIndicator.setSelectedItem(indicator);
		if(OSType==0){
		chkReadRequest.setSelected(ReadRequest_Selected);
		chkWriteRequest.setSelected(WriteRequest_Selected);
		chkReadBlocks.setSelected(ReadBlock_Selected);
		chkWriteBlocks.setSelected(WriteBlock_Selected);
		chkReadTimes.setSelected(ReadTime_Selected);
		chkWriteTimes.setSelected(WriteTime_Selected);
		chkReadWriteRequest.setSelected(ReadWriteRequest_Selected);
		chkReadWriteBlocks.setSelected(ReadWriteBlock_Selected);
		chkQueueDepth.setSelected(QueueDepth_Selected);
		QueueDepthCheckforDisk.setSelected(Queue_DepthforDisks_Selected);
		}
	}

	/**
	 * Invoked by help button.
	 */
	protected final void helpAction(final ActionEvent event)
	{
		showHelpDocument("OnlineDataDisplayOptionsDialog");
	}

	/**
	 * Obtains the data from stats check box
	 * 
	 */
	private void getDisplayData()
	{
		if (!bDisplayDataChange)
			return;
		
		ReadRequest_Selected = chkReadRequest.isSelected();
		WriteRequest_Selected = chkWriteRequest.isSelected();
		ReadBlock_Selected = chkReadBlocks.isSelected();
		WriteBlock_Selected = chkWriteBlocks.isSelected();
		ReadTime_Selected = chkReadTimes.isSelected();
		WriteTime_Selected = chkWriteTimes.isSelected();
		ReadWriteRequest_Selected = chkReadWriteRequest.isSelected();
		ReadWriteBlock_Selected = chkReadWriteBlocks.isSelected();
		if(OSType==0)
		QueueDepth_Selected=chkQueueDepth.isSelected();
	}

	/**
	 * Obtains the data from the panel UI
	 * 
	 */
	private void getConfiguration()
	{

		Long ioLong = null;
		Long thresholdLong = null;
		io_str = txtIO.getText();
		threshold = txtThold.getText();

		if (io_str != null)
		{
			// Safe to read as an int because validation capped the value at 1000000; for example
			// "20" becomes 20.
			IORate = new Integer(io_str).intValue();
			dispose();
		}

		if (threshold != null)
		{
			thresholdValue = new Integer(threshold).intValue();
			dispose();
		}
		// The combo holds only the localized strings from `indicatorList`, so the cast to String
		// holds.
		indicator = (String) comboIndicator.getSelectedItem();
		/* Retreives the queue depth value for disks from queue depth check box*/
		if (OSType == 0) {
			// The box exists only for OS type 0; for other OS types the flag is forced false
			// below.
			if (QueueDepthCheckforDisk.isSelected()) {
     		Queue_DepthforDisks_Selected = true;
			}
			else
				Queue_DepthforDisks_Selected = false;
		}
		else
			Queue_DepthforDisks_Selected = false;
	  }

	/**
	 * Check the validity of the data entered in the panel.
	 * 
	 */
	private boolean checkConfiguration()
	{
		String io_str;
		String threshold = "";
		io_str = txtIO.getText();

		// Empty text would make `new Long` throw; it is handled separately but with the same
		// message and reset.
		if (io_str.length() == 0)
		{
			VOptionPane.showMessageDialog(VmSetOnlineStatParamDialog.this, VxVmCommon.resource.getText("INVALID_RATE_ERROR"),
					VxVmCommon.resource.getText("WARNING_ID"), JOptionPane.WARNING_MESSAGE);
			txtIO.setText("5");
			return false;
		}
		try
		{
			Long ip = new Long(io_str);
			// Accepted refresh range is 5 to 1000000 inclusive; for example "3" is rejected and
			// the field is set back to "5".
			if (ip.longValue() < 5 || ip.longValue() > 1000000)
			{
				VOptionPane.showMessageDialog(VmSetOnlineStatParamDialog.this, VxVmCommon.resource.getText("INVALID_RATE_ERROR"),
						VxVmCommon.resource.getText("WARNING_ID"), JOptionPane.WARNING_MESSAGE);
				txtIO.setText("5");
				return false;
			}
		}
		catch (Exception e)
		{
			VOptionPane.showMessageDialog(VmSetOnlineStatParamDialog.this, VxVmCommon.resource.getText("INVALID_RATE_ERROR"),
					VxVmCommon.resource.getText("WARNING_ID"), JOptionPane.WARNING_MESSAGE);
			txtIO.setText("5");
			return false;
		}
		threshold = txtThold.getText();
		if (threshold.length() == 0)
		{
			VOptionPane.showMessageDialog(VmSetOnlineStatParamDialog.this, VxVmCommon.resource.getText("INVALID_THRESHOLD_ERROR"),
					VxVmCommon.resource.getText("WARNING_ID"), JOptionPane.WARNING_MESSAGE);
			txtThold.setText("15");
			return false;
		}
		try
		{
			final Long thold = new Long(threshold);
			// The threshold allows 1 to 1000000; "0" fails and the field becomes "15", while "15"
			// passes.
			if (thold.longValue() < 1 || thold.longValue() > 1000000)
			{
				VOptionPane.showMessageDialog(VmSetOnlineStatParamDialog.this, VxVmCommon.resource.getText("INVALID_THRESHOLD_ERROR"),
						VxVmCommon.resource.getText("WARNING_ID"), JOptionPane.WARNING_MESSAGE);
				txtThold.setText("15");
				return false;
			}
		}
		catch (Exception e)
		{
			VOptionPane.showMessageDialog(VmSetOnlineStatParamDialog.this, VxVmCommon.resource.getText("INVALID_THRESHOLD_ERROR"),
					VxVmCommon.resource.getText("WARNING_ID"), JOptionPane.WARNING_MESSAGE);
			txtThold.setText("15");
			return false;

		}
		// Both fields parsed and in range, so the OK path may proceed to `getConfiguration`.
		return true;

	}
}
