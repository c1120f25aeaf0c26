/*
 * Shows the progress of a volume relayout and lets the user pause, abort, continue or reverse it.
 * The constructor builds the widgets first. If no task was passed in, it looks for the relayout
 * task among the volume's running or suspended tasks, then parses the relayout-status text to fill
 * in the layouts, status and button states. Later calls to change() refresh the panel under the
 * shared VUpdateLock. Until a status query succeeds they rerun initGui; after that updateGui reads
 * the task's state and percentage. processDone ends monitoring, and cleanup restores the global
 * progress-bar colours that buildGui changed.
 */
package vrts.vxvm.ce.gui.voltasks;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.UIManager;

import vrts.common.ui.VLabel;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.ci.utils.XError;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.util.VUpdateLock;
import vrts.onegui.vm.widgets.VBox;
import vrts.onegui.vm.widgets.VButton;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.util.Bug;
import vrts.util.objects.VISISObject;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.util.event.VmTaskListener;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmProgress;
import vrts.vxvm.util.objects2.VmProgressAbort;
import vrts.vxvm.util.objects2.VmProgressResume;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.vxvm.util.objects2.VmVolumeRelayoutstatus;
import vrts.vxvm.util.objects2.VmVolumeReverserelayout;
import vrts.vxvm.util.objects2.VmVolumeStartrelayout;

/**
 * Listens both to its own four buttons and to task events. Only change and processDone do work;
 * the other task callbacks are empty.
 */
public class RelayoutStatusPanel extends VContentPanel implements ActionListener, VmTaskListener {

private static final long serialVersionUID = 1L;
 VLabel     volName;
 VLabel     initLayout;
 VLabel     desireLayout;
 VLabel     status;
 VButton    pause_btn, abort_btn, continue_btn, reverse_btn;
 JProgressBar progressBar;
 private VmVolume volume;
 /**
  * Set by checkRelayoutType to say how the relayout was found, and cleared once initGui or
  * updateGui has shown that status.
  */
 private boolean wasAborted = false;
 private boolean wasPaused = false;
 private boolean stillRunning = false;
 /**
  * Stays true until relayoutStatus completes an operation without XError; until then change()
  * keeps calling initGui.
  */
 private boolean firstTime = true;
 /**
  * Cleared by doPause, doAbort and processDone so change() stops repainting; set again by
  * doResume, doReverse and doStartRelayout.
  */
 private boolean doChange = true;
 private boolean guiBuilt = false;
 private String desLayout;
 private RelayoutMonitorDialog dialog;
 
 private LayoutTaskListener progressListener;
 private VmVolumeRelayoutstatus relayoutStatusOp;
 private VmProgress progressTask;
 private VmVolumeReverserelayout reverseRelayoutOp;
 private VmVolumeStartrelayout startRelayoutOp;
 private Color progressTextForeground;
 private Color progressTextBackground;
 
 public RelayoutStatusPanel(RelayoutMonitorDialog dialog,
							VmVolume volume, 
							VmProgress progressTask, LayoutTaskListener lsnr) {

	// With a null volume the constructor returns before building anything, so every widget stays
	// null; actionPerformed repeats this check for that reason.
	if ( volume == null)
	     return;

	this.dialog = dialog;
   this.volume = volume;
   if ( lsnr != null )
	this.progressListener = lsnr;
   else
	this.progressListener = new LayoutTaskListener();

   // Must run before checkRelayoutType and initGui, because both write to the labels and buttons
   // created here.
   buildGui();

   setVisible(true);

   // Without a given task, the volume's running and suspended tasks are searched. A task passed in
   // is stored without being given to the listener here.
   if ( progressTask == null )
	checkRelayoutType();
   else
	this.progressTask = progressTask;

   // Get the actual status of the Relayout
   initGui();

   // The listener learns about the panel only after the first status has been read and shown.
   progressListener.setStatusPanel(this);
 }

private void buildGui() {

   // Makes buildGui idempotent, so the widgets and the UIManager changes are made only once.
   if ( guiBuilt == true)
   	    return;
   guiBuilt = true;

   JPanel panel = new JPanel();
   GridBagLayout gridbag = new GridBagLayout();
   GridBagConstraints gbc = new GridBagConstraints();
   panel.setLayout(gridbag);
   gbc.gridx = 0;
   gbc.gridy = 0;
   gbc.gridwidth = 1;
   gbc.gridheight = 1;
   gbc.weighty = 1.0;
   gbc.anchor = GridBagConstraints.EAST;
   // Captions go in column 0, rows 0 to 4, anchored east; the matching value widgets go in column
   // 1 of the same rows, anchored west.
   panel.add(new VLabel(VxVmCommon.resource.getText("VOLUME_NAME_ID")), gbc);
   gbc.gridy = 1;
   panel.add(new VLabel(VxVmCommon.resource.getText("RelayoutStatusPanel_INITIAL_LAYOUT")), gbc);
   gbc.gridy = 2;
   panel.add(new VLabel(VxVmCommon.resource.getText("RelayoutStatusPanel_DESIRED_LAYOUT")), gbc);
   gbc.gridy = 3;
   panel.add(new VLabel(VxVmCommon.resource.getText("VolumePropertyPanel_STATUS")), gbc);
   gbc.gridy = 4;
   panel.add(new VLabel(VxVmCommon.resource.getText("RelayoutStatusPanel_%COMPLETE")), gbc);
   gbc.gridx = 1;
   gbc.gridy = 0;
   gbc.gridwidth = GridBagConstraints.REMAINDER;
   gbc.gridheight = 1;
   gbc.anchor = GridBagConstraints.WEST;
   volName = new VLabel("");
   panel.add(volName, gbc);
   volName.setText(volume.getName());
   gbc.gridy = 1;
   initLayout = new VLabel("");
   panel.add(initLayout, gbc);
   gbc.gridy = 2;
   desireLayout = new VLabel(" ");
   panel.add(desireLayout, gbc);
   gbc.gridy = 3;
   status = new VLabel("");
   panel.add(status, gbc);
   gbc.gridy = 4;
   // to make sure the progress text is rightly displayed
   progressTextForeground = UIManager.getColor("ProgressBar.selectionForeground");
   progressTextBackground = UIManager.getColor("ProgressBar.selectionBackground");
   UIManager.put("ProgressBar.selectionForeground",Color.white);
   UIManager.put("ProgressBar.selectionBackground",Color.black);
   progressBar = new JProgressBar(0,100);
   progressBar.setPreferredSize(new Dimension(300,20));
   progressBar.setStringPainted(true);
   progressBar.setBorderPainted(true);
   progressBar.setForeground(Color.blue);
   // Added with gbc still at gridx 1, gridy 4, so the bar sits on the percent-complete row.
   panel.add(progressBar);
   VBox vb = new VBox(panel, VxVmCommon.resource.getText("DG_STATUE_ID"));
   
   JPanel b3dPanel = new JPanel();

   GridBagLayout gridBagLayout3 = new GridBagLayout();
   GridBagConstraints gridBagConstraints3 = new GridBagConstraints();

   b3dPanel.setLayout(gridBagLayout3);

   gridBagConstraints3.gridx = 0;
   gridBagConstraints3.gridy = 0;
   gridBagConstraints3.anchor = GridBagConstraints.CENTER;
   gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
   gridBagConstraints3.weightx = 1.0;
   gridBagConstraints3.weighty = 1.0;

   pause_btn = new VButton(VxVmCommon.resource.getText("RelayoutStatusPanel_PAUSE"));
   // Each button starts disabled; setButtonState enables them once a state is known.
   pause_btn.setEnabled(false);
   pause_btn.addActionListener(this);
   b3dPanel.add(pause_btn, gridBagConstraints3);

   gridBagConstraints3.gridy = 1;

   abort_btn = new VButton(VxVmCommon.resource.getText("RelayoutStatusPanel_ABORT"));
   abort_btn.setEnabled(false);
   abort_btn.addActionListener(this);
   b3dPanel.add(abort_btn, gridBagConstraints3);

   gridBagConstraints3.gridy = 2;

   continue_btn = new VButton(VxVmCommon.resource.getText("RelayoutStatusPanel_CONTINUE"));
   continue_btn.setEnabled(false);
   continue_btn.addActionListener(this);
   b3dPanel.add(continue_btn, gridBagConstraints3);

   gridBagConstraints3.gridy = 3;

   reverse_btn = new VButton(VxVmCommon.resource.getText("RelayoutStatusPanel_REVERSE"));
   reverse_btn.setEnabled(false);
   reverse_btn.addActionListener(this);
   b3dPanel.add(reverse_btn, gridBagConstraints3);
//
// Lay out the panels
//
   GridBagConstraints grid = new GridBagConstraints();
   // The status box spans two columns and fills both ways. The button column then takes the rest
   // of the row (REMAINDER), anchored north.
   grid.fill = GridBagConstraints.BOTH;
   grid.gridwidth = 2;
   grid.weightx = 1.0;
   grid.weighty = 1.0;
   grid.ipadx = 5;
   grid.ipady = 5;
   grid.insets = VGuiGlobals.insets_5_5_5_5;

   placeComponent(vb, grid);

   grid.fill = GridBagConstraints.HORIZONTAL;
   grid.anchor = GridBagConstraints.NORTH;
   grid.insets = new Insets(15, 5, 5, 5);
   grid.gridwidth = GridBagConstraints.REMAINDER;
   placeComponent(b3dPanel, grid);

   MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("RelayoutStatusPanel_PAUSE"), pause_btn);
   MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("RelayoutStatusPanel_ABORT"), abort_btn);
   MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("RelayoutStatusPanel_CONTINUE"), continue_btn);
   MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("RelayoutStatusPanel_REVERSE"), reverse_btn);
}
 /**
  * Prefers a running task with getState() 3, then a suspended task with getState() 4, and takes
  * the first match in each case. If neither exists, the relayout is treated as aborted and only
  * the flag is set, leaving progressTask unchanged.
  */
 public void checkRelayoutType()
 {
	Vector tk;
	// check if the Relayout is still running, if so, we pause/abort/resume relayout
	tk = findTasksByState(volume.getRunningTasks(), 3);
	if ((tk != null) && ( tk.size() > 0 ))
	   for ( int j = 0; j < tk.size(); j++) {
		progressTask = (VmProgress)tk.elementAt(j);
	        progressListener.setProgressTask(progressTask);	   
		stillRunning = true;
		break;
	   }
	else {
	   // check if the Relayout was paused, if so, we resume the operation.
	   tk = findTasksByState(volume.getSuspendedTasks(), 4);
	   if ((tk != null ) && ( tk.size() > 0 ))
	      for ( int j = 0; j < tk.size(); j++) {
		progressTask = (VmProgress)tk.elementAt(j);
		progressListener.setProgressTask(progressTask);
	 	wasPaused = true;
		break;
	      }
	   else // get the relayout's initial layout and disired layout from relayoutstatus
		wasAborted = true;
	}
 }
 /*
  * we assume the relayout is running or suspended
  */
 public Vector findTasksByState(Vector taskVector, int state) {
      Vector v = new Vector();
      VmProgress t;
      for (int i =0; i < taskVector.size(); i++) {
	  t = (VmProgress) taskVector.elementAt(i);
	  if (t.getState() == state)
	   v.add(t);
      }
      return v;
 }
  
  public void change(VISISObject object) {	
      // Takes the same global lock as updateGui and processDone, so refreshes never interleave
      // with the end-of-task handling.
      synchronized (VUpdateLock.getVUpdateLock()) {
        if (doChange) {
           if (firstTime)
           	   initGui();
           else { // we should call progressTask.getPercentComplete() to get the progress again
				updateGui();	
			}
       } 
      }
  }

  public void processDone()
  {
	synchronized(VUpdateLock.getVUpdateLock()) {
	// Checking for any output from the task, and displaying in a message dialog
	Vector output = null;

	if (progressTask != null) {
        // The outputs are read before resetProgressTask clears the field.
        output = progressTask.getOutputs();
	resetProgressTask();
        }
// disable all buttons 
        doChange = false;
        pause_btn.setEnabled(false);
        abort_btn.setEnabled(false);
        continue_btn.setEnabled(false);
	reverse_btn.setEnabled(false);
	boolean isdone = true;
        // All output strings are joined and trimmed. Any non-blank text counts as failure: for
        // example, outputs ["", " "] give "" and show completed at 100%. A null or empty output
        // list leaves the status label untouched, with every button disabled.
        StringBuffer  errString1 = new StringBuffer();
	String val;
        if (output != null) {
		if (output.size() > 0) {
		      for (int i = 0; i < output.size(); i++) {
			  val = (String)output.elementAt(i);
 		  	  errString1.append(val);
		      }
		String s1 = errString1.toString().trim();
		if (s1.length() > 0)
	      	  isdone = false;
		if (isdone)  {
			// Have to display "Completed Status"
       	   	   status.setText(VxVmCommon.resource.getText("RelayoutStatusPanel_COMPLETED"));
           	   progressBar.setValue(100);
           	   progressBar.setString("100%");
		} else {
			status.setText(VxVmCommon.resource.getText("RelayoutStatusPanel_FAILED"));
           	   progressBar.setValue(0);
           	   progressBar.setString("0%");
      	   	   VOptionPane.showMessageDialog(dialog,
                                    s1,
                                    VxVmCommon.resource.getText("ERROR_ID"),
                                    JOptionPane.ERROR_MESSAGE,
				    false);
       		}
		}
	}
	
    }
  }

  public void remove(VISISObject k) {
  }

  /**
  *
  * This event occurs if  object is removed from configration.
  */
  public void removed(VxObjID id, PropertySet p) {
	// do Nothing;
  }

  /**
  * This event occurs if a task is added for an object on which we are
  * listening for tasks on.
  */
  public void addTask(VmObject object, VmProgress task) {
	// do Nothing
  }
  /**
  * This event occurs if a task is removed from an object on which we are
  * listening for task events on.
  */
  public void removeTask(VmObject object, VxObjID t) {
	// do Nothing
  }
  /**
   * Maps 1 to running, 2 to suspended and 3 to aborted. Any other value leaves the buttons as they
   * were. updateGui passes the task's vxvm state straight in, so those states share these numbers.
   */
  private void setButtonState(int val)
  {
	switch (val) {
	  case 1 : // Running
			// pause and abort enabled
			// continue and reverse disabled.
			pause_btn.setEnabled(true);
			abort_btn.setEnabled(true);
			continue_btn.setEnabled(false);
			reverse_btn.setEnabled(false);
			break;
	  case 2 : // Suspended
			// pause and reverse disabled
			// continue, abort enabled
			pause_btn.setEnabled(false);
			abort_btn.setEnabled(true);
			continue_btn.setEnabled(true);
			reverse_btn.setEnabled(false);
			break;
	  case 3 : // Aborted
			// pause and abort disabled
			// continue, reverse enabled
			pause_btn.setEnabled(false);
			abort_btn.setEnabled(false);
			continue_btn.setEnabled(true);
			reverse_btn.setEnabled(true);
			break;
	}
  }

  private void updateGui(){
    synchronized (VUpdateLock.getVUpdateLock()) {	
	int percent;
	if ( progressTask != null ) {
  	     // Vxvm state 1 is running. Within it, a getState() of 1 only shows "starting" and leaves
  	     // the bar and buttons alone.
  	     int state = progressTask.getVxvmstate();
  	     if ( state == 1) {
		if (progressTask.getState() == 1)
	  	   	status.setText(VxVmCommon.resource.getText("RelayoutStatusPanel_STARTING"));
		else {
	  	   	status.setText(VxVmCommon.resource.getText("RelayoutStatusPanel_RUNNING"));
			percent = progressTask.getPercentComplete();
	  	   	progressBar.setValue(percent);
           	   	progressBar.setString(percent + "%");
           	   	// At 100% every button is disabled instead of using the running state, since
           	   	// nothing remains to pause or abort.
           	   	if (percent == 100) {
			    // Completed
			    pause_btn.setEnabled(false);
			    abort_btn.setEnabled(false);
			    continue_btn.setEnabled(false);
			    reverse_btn.setEnabled(false);
	  	   	    status.setText(VxVmCommon.resource.getText("RelayoutStatusPanel_COMPLETED"));
		   	} else {
			    setButtonState(state);
			}
		}
	     } else if ( state == 2) {
			status.setText(VxVmCommon.resource.getText("RelayoutStatusPanel_SUSPENDED"));
			setButtonState(state);	
	     } else if ( state == 3) {
			status.setText(VxVmCommon.resource.getText("RelayoutStatusPanel_ABORTED"));
			setButtonState(state);	
	     }
	} else {
	 // With no task, only a volume whose getType() is 6 is updated, from the flags
	 // checkRelayoutType set. Each flag is cleared after use, so its status is applied once.
	 if ( volume.getType() == 6) {	
	    if (wasAborted) {
		status.setText(VxVmCommon.resource.getText("RelayoutStatusPanel_ABORTED"));
		setButtonState(3);
		wasAborted = false;
	    } 
	    if (wasPaused) {
	   	status.setText(VxVmCommon.resource.getText("RelayoutStatusPanel_STOPPED"));
		setButtonState(2);
		wasPaused = false;	
	    }
	    if ( stillRunning ) {
	    	status.setText(VxVmCommon.resource.getText("RelayoutStatusPanel_RUNNING"));
		setButtonState(1);
		stillRunning = false;
	    }
	 }
       }
      }
  }
  private String relayoutStatus()
  {
	String l = null;
	// Created on first use and reused on later polls. cleanup drops it.
	if (relayoutStatusOp == null)
		relayoutStatusOp = volume.relayoutstatusOp();

      try {
     	// Errors are not shown to the user here. An XError is only logged and null is returned,
     	// which leaves firstTime true so the next change() tries initGui again.
     	relayoutStatusOp.setShowErrors(false);
      	l = getStatus(relayoutStatusOp.doOperation());
	firstTime = false;
      } catch(XError e) {
      	Bug.log(getID(), e);
      }
      return l;
  }
  /**
   * Returns only the first string of the "outputs_w" property, or of "outputs" if the former is
   * absent. Returns "" when the response, its property set or both properties are missing.
   */
  public static String getStatus(OperationResponse response) {	
 	if ( response == null )
 	   return "";
 
 	String str = "";
 
 	PropertySet ps = response.getPropertySet();
 	if ( ps != null ) {
		Property p = ps.getProperty("exception");
			 
		p = ps.getProperty("outputs_w");
		if (p == null) 
		    p = ps.getProperty("outputs");
		String sl = "";
    	        if ( p != null ) {
	  	  Vector v = (Vector)p.getValue();
	  	  for ( int j = 0; j < v.size(); j++ ) {
              	  String s = v.elementAt(j).toString();
		  if (j == 0)
			str += s;
		  sl += s;
	   	 }
         	}
	}

  	return str;
  }
  private void initGui() { 
	String l;
	String strcur, strdes; 

	l = relayoutStatus();
	if (l == null)
		return;
	strcur = "";
	strdes = "";
        // Parses only text without "ERROR" that contains '-', '>', a newline and ','. Example:
        // "concat -> stripe\nRelayout running, 40.5% done" gives initial "concat" (before the
        // first '-'), desired "stripe" (between the first '>' and the first newline), phase
        // "Relayout running" (up to the last ','), and percent 40 (up to the first '.').
        if ((l.indexOf("ERROR") == -1) && (l.indexOf('-') != -1) && (l.indexOf('>') != -1) && (l.indexOf("\n") != -1) && (l.indexOf(',') != -1)) {
    	 strcur = l.substring(0, l.indexOf('-')).trim();
    	 initLayout.setText(strcur);
    	 strdes = l.substring(l.indexOf('>')+1, l.indexOf("\n")).trim();
    	 desLayout = strdes;
    	 desireLayout.setText(desLayout);
	// Get the completion Status
	 int index = l.indexOf("\n") + 1;
    	 int endPos = l.lastIndexOf(',');
    	 String l1 = l.substring(index, endPos).trim();
    	 index = endPos+1;
    	 // The first '.' must come after the last ',' and the text between them must be an
    	 // integer. Otherwise substring or parseInt throws.
    	 endPos = l.indexOf('.');
    	 String sp = l.substring(index, endPos).trim(); 
    	 int percent = Integer.parseInt(sp);
    	 // A stopped relayout at 0% with neither flag set is shown as in progress with the running
    	 // buttons. Any phase text other than these two leaves the status label unchanged.
    	 if ( l1.equals("Relayout stopped") ) {
           if ((percent == 0) && !wasAborted && !wasPaused) {
           	status.setText(VxVmCommon.resource.getText("RelayoutStatusPanel_IN_PROGRESS"));
		setButtonState(1);
	   } else if ( wasAborted ) { //aborted
		status.setText(VxVmCommon.resource.getText("RelayoutStatusPanel_ABORTED"));
		setButtonState(3);
		wasAborted = false;
	   } else {
	   	status.setText(VxVmCommon.resource.getText("RelayoutStatusPanel_STOPPED"));
		setButtonState(2);
		wasPaused = false;
	   }
   	 } else if ( l1.equals("Relayout running")) {
		if ( wasAborted ) {
			status.setText(VxVmCommon.resource.getText("RelayoutStatusPanel_ABORTED"));
			setButtonState(3);
			wasAborted = false;
		} else if ( wasPaused) {
			status.setText(VxVmCommon.resource.getText("RelayoutStatusPanel_STOPPED"));
			setButtonState(2);
			wasPaused = false;
		} else {
   	 		status.setText(VxVmCommon.resource.getText("RelayoutStatusPanel_RUNNING"));
			setButtonState(1);
		}
   	 }
   	 firstTime = false;
	 repaint();
	 dialog.refresh();
	} else { 
    	  // An ERROR text other than the "no relayout plex" message is shown to the user and
    	  // closes the monitor dialog. Unparsable text without ERROR is ignored.
    	  if ((l.indexOf("ERROR") != -1) && (l.indexOf("Could not find any relayout plex") == -1)) {
            	String title = VxVmCommon.getLocalizedDialogTitle(
							"RelayoutMonitorDialog_TITLE",volume.getIData());
            	VOptionPane.showErrorDialog(dialog.getParent(), title, l, true);
	    	dialog.dispose();
    	   } 
	}
  }

 /**
  * start the reverse relayout/start relayout/pause/resume/abort.
  */
  public void actionPerformed(ActionEvent e) {
	if ( volume == null)
		return;
    if (e.getSource() == pause_btn) {
	try {
	   doPause();
	   // Runs even if doPause logged an XError, because doPause catches it itself. A null
	   // progressTask makes doPause throw NullPointerException, which the catch below logs.
	   setButtonState(2); // suspended
        } catch (Exception ex) {
           Bug.log(getID(), ex);
        }
    } else if (e.getSource() == abort_btn) {
	try {
	   doAbort();
	   // Detaching the task means a later Continue finds progressTask null and starts a new
	   // relayout instead of resuming.
	   resetProgressTask();
	   setButtonState(3); // aborted
    	} catch (Exception ex) {
           Bug.log(getID(), ex);
    	}
    } else if (e.getSource() == continue_btn) {
        try {
	   // if this is a return from pause, we invoke the resume op, and 
	   // return back to the GUI onmediately
	   if ( (progressTask != null) && ( progressTask.getVxvmstate() == 2))  
		doResume();
	   else // call StartRelayout
	   	doStartRelayout();

    	 	// Refreshes at once from whatever task the operation left in progressTask, or from the
    	 	// volume flags if none.
    	 	updateGui();
    	} catch (Exception ex) {
           Bug.log(getID(), ex);
    	}
    } else if (e.getSource() == reverse_btn) {
        try {
	   doReverse();
    	 	updateGui();
    	} catch (Exception ex) {
           Bug.log(getID(), ex);
    	}
    }
  }
  
  public void doPause() {
	// Cleared before the operation so change() cannot overwrite the suspended status set below.
	doChange = false;
	try{
	  progressTask.pauseOp().doOperation();
          status.setText(VxVmCommon.resource.getText("RelayoutStatusPanel_SUSPENDED"));
          setButtonState(2); // suspended
	} catch (XError e) {
           Bug.log(getID(), e);
	}
  }
  public void doAbort() {
	doChange = false;
	try{
	   VmProgressAbort op = progressTask.abortOp();
  	   // Unlike relayoutStatus, errors from the abort are shown to the user.
  	   op.setShowErrors(true);
	   op.doOperation();
           status.setText(VxVmCommon.resource.getText("RelayoutStatusPanel_ABORTED"));
	   setButtonState(3); // aborted
	} catch (XError e) {
           Bug.log(getID(), e);
	}
  }
  public void doResume() {
	doChange = true;
	try{
	   VmProgressResume resumeOp = progressTask.resumeOp();
	   // Asynchronous, so the button handler returns without waiting; change() updates take over
	   // because doChange is true again.
	   resumeOp.setAsynchronous(true);
	   resumeOp.doOperation();
	} catch (XError e) {
           Bug.log(getID(), e);
	}
  }
  public void doReverse() {
	doChange = true;
	// The operation object is created once and reused on later reversals until cleanup drops it.
	if ( reverseRelayoutOp == null )
		reverseRelayoutOp = volume.reverserelayoutOp();
	try{
	   reverseRelayoutOp.setAsynchronous(true);
	   reverseRelayoutOp.doOperation();
	   // Have to remove previous op;
	   resetProgressTask();
	   progressTask = reverseRelayoutOp.getTask();
	   progressListener.setProgressTask(progressTask);
	} catch (XError e) {
           Bug.log(getID(), e);
	}
  }
  public void doStartRelayout() {
	doChange = true;
	if (startRelayoutOp == null )
		startRelayoutOp = volume.startrelayoutOp();
	try{
	  startRelayoutOp.setAsynchronous(true);
	  startRelayoutOp.doOperation();
	   // Have to remove previous op;
	  resetProgressTask();
	  progressTask = startRelayoutOp.getTask();
	  progressListener.setProgressTask(progressTask);
	} catch (XError e) {
           Bug.log(getID(), e);
	}
  }
  public void resetProgressTask() {
	// Detaches the listener from the current task and forgets the task. Does nothing when there is
	// no task.
	if ( progressTask != null ) {
		progressTask.removeTaskListener(progressListener);
		progressTask = null;
	}
  }
  /**
   * Tag under which every Bug.log call in this panel records its errors.
   */
  public String getID() { 
	return "RelayoutStatusPanel";
  }

  /* (non-Javadoc)
   * @see vrts.onegui.vm.widgets.VContentPanel#cleanup()
   */
  public void cleanup() {
    // Restores the application-wide progress-bar colours that buildGui saved before changing them.
    UIManager.put("ProgressBar.selectionForeground", progressTextForeground);
    UIManager.put("ProgressBar.selectionBackground", progressTextBackground);
    
	relayoutStatusOp = null;
	reverseRelayoutOp = null;
	startRelayoutOp = null;
	resetProgressTask();
	
	// The listener is cleaned up and dropped after the task has been detached from it.
	if (progressListener != null) {
	    progressListener.cleanup();
	    progressListener = null;
	}
    super.cleanup();
  }
}
