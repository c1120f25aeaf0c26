/*
 * Shows a task's current throttle value and lets the user pick a new one from 0 to 100 on a
 * slider. The inner listener copies every slider change into a read-only text field. The OK and
 * Apply buttons both run doTaskOp, which wraps the task in a throttle operation, lets the action
 * configure it, sets the slider value and runs it. Any XError is shown in an error box, and the
 * base OK or Apply handling still runs afterwards.
 */
package vrts.vxvm.ce.gui.tasktasks;

import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;

import javax.swing.DefaultBoundedRangeModel;
import javax.swing.JOptionPane;
import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import vrts.common.ui.VLabel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.utils.XError;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoTextField;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.VmIAction;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.util.objects2.VmProgress;
import vrts.vxvm.util.objects2.VmProgressThrottle;

/**
* Dialog for setting the throttle value of a task
*/

public class VmTaskThrottleDialog extends VmTaskDialog
{
	private static final long serialVersionUID = 1L;
    private VmProgress task;
    private VmIAction action;

    /**
     * Read-only display of the chosen value; only the slider changes it.
     */
    private VoTextField throttleValue = new VoTextField(10);
    private String tValue = "0";
    private JSlider slider;
    ChangeListener listener;
    
    public VmTaskThrottleDialog(VBaseFrame frame, VmProgress task, VmIAction action)
    {
	super(frame, true, "TASK_THROTTLE_ID", task);

	this.task = task;
	this.action = action;
	VContentPanel taskDialog = new VContentPanel();
	VContentPanel throttleValuePanel = new VContentPanel();

	VLabel l_ThottleValue = new VLabel(VxVmCommon.resource.getText("VmThrottleDialog_Throttle_Value"));
	tValue = "";
	// Turns the task's throttle into text; the same string is later parsed to position the slider.
	tValue = tValue + task.getVxvmthrottle();
	throttleValue.setText(tValue);
	throttleValuePanel.placeComponentCaption(l_ThottleValue, throttleValue, 0, 0, 1, 1);
	throttleValue.setEditable(false);
	taskDialog.setConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, VGuiGlobals.emptyInsets, 0, 0);
	taskDialog.add(throttleValuePanel);
	// Arguments are value 0, extent 0, minimum 0, maximum 100, so the slider covers 0 to 100
	// inclusive.
	DefaultBoundedRangeModel model = new DefaultBoundedRangeModel(0,0,0, 100 );
	slider = new JSlider(model );

	slider.setPaintTicks(true);
	slider.setMajorTickSpacing(10);
	slider.setMinorTickSpacing(5);

	// The range model clamps out-of-range values: a throttle of 150 shows as 150 in the field, but
	// the slider sits at 100.
	slider.setValue(new Integer(tValue));
	listener = new SliderListener();
	// Attached only after the initial setValue, so that call does not rewrite the text field.
	slider.addChangeListener(listener);

	
	taskDialog.setConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, VGuiGlobals.emptyInsets, 0, 0);
	taskDialog.add(slider);
	
	setInfoMessage(VxVmCommon.resource.getText("VmThrottleDialog_General_Info"));					

	l_ThottleValue.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("VmThrottleDialog_Throttle_DESCR"));
	
	l_ThottleValue.setLabelFor(throttleValue);
	MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic(
	"VmThrottleDialog_Throttle_Value"), l_ThottleValue);
	// Set the presentation view
	setVContentPanel(taskDialog);
    }

    @Override
    protected void okAction(ActionEvent e)
    {
    	setWaitCursor(true);
        
    	// Runs before the base handler, so the operation is sent even if it fails; a failure is
    	// only reported.
    	doTaskOp();
        super.okAction(e);
        setWaitCursor(false);
    }

    @Override
    public void helpAction(ActionEvent e)
    {
	showHelpDocument("SetTaskThrottling");
    }
    
    public VmIAction getAction()
    {
   	return action;
    }
    
    @Override
    protected void applyAction(ActionEvent e)
    {
    	setWaitCursor(true);

    	doTaskOp();
    	super.applyAction(e);
    	setWaitCursor(false);
    	
    }
    
    public void doTaskOp()
    {
    	try {
    		// A new operation object is built on each call, so pressing Apply and then OK sends
    		// the throttle twice.
    		VmProgressThrottle task2 =new VmProgressThrottle(task); 
    		action.configureOperation(task2);

    		// The value comes from the slider, not from the text field.
    		task2.setThrottle(slider.getValue());

    		task2.doOperation();
    	}
    	catch(XError e) {
    		// With a null parent the message box is not tied to this dialog.
    		JOptionPane.showMessageDialog(null, e.getMessage(), null, JOptionPane.ERROR_MESSAGE);
    	}
    }
    
	 /**
	  * Fires on every slider change, including each step while dragging, so the field follows the
	  * thumb live.
	  */
	 class SliderListener implements ChangeListener {
	
		 public SliderListener() {
		 }

		 @Override
		 public void stateChanged(ChangeEvent e) {
			JSlider source = (JSlider)e.getSource();
			tValue = "";
			tValue = tValue + source.getValue();
			throttleValue.setText(tValue);
		 }
	 }
}
