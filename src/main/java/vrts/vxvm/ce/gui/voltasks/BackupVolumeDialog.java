/*
 * Collects backup settings and starts an external backup command built from them. One of two radio
 * buttons picks the command form. doTask builds an argument array from the text fields and
 * launches it with Runtime.exec. OK closes the dialog only when launching works, while Apply
 * launches and then passes control on whatever the result.
 */
package vrts.vxvm.ce.gui.voltasks;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.ButtonGroup;
import javax.swing.JOptionPane;

import vrts.common.ui.VLabel;
import vrts.common.ui.VPanel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoRadioButton;
import vrts.onegui.vm.widgets.VoTextField;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.util.objects2.VmVolume;

public class BackupVolumeDialog extends VmTaskDialog
{

    private static final long serialVersionUID = 1L;
	/**
	 * These three fields feed only the first command form.
	 */
	private VoTextField mBackupServerName = new VoTextField("backuphost.example");
	private VoTextField mBackupUserName = new VoTextField("backuphost.example/administrator");
	private VoTextField mBackupPassword = new VoTextField("*");
	private VoTextField mBackupMachineName;
	private VoTextField mBackupDrive;
	private VoTextField mBackupDirectory;
	private VoTextField mBackupFileType;
	private VoTextField mBackupJob;
	
	private VLabel lbBackupMachineName = new VLabel("Machine to Backup: ");
	private VLabel lbBackupDrive = new VLabel("Drive to Backup: ");
	private VLabel lbBackupDirectory = new VLabel("Directory to Backup: ");
	private VLabel lbBackupFileType = new VLabel("Files to Backup: ");
	private VLabel lbBackupJob = new VLabel("Backup Job: ");
	
	private VoRadioButton beOption = new VoRadioButton("Use BackupExec Server");
	private VoRadioButton nbOption = new VoRadioButton("Use NetBackup Server");
	/**
	 * The group makes the two options exclusive, and the first option starts selected.
	 */
	private ButtonGroup bkGroup = new ButtonGroup();

    public BackupVolumeDialog(VBaseFrame frame, VmVolume vol)
    {
        super(frame, false, "BackupVolumeDialog_TITLE", vol);
        VContentPanel cp = new VContentPanel();
        VPanel mpanel = new VPanel(new GridBagLayout());
       
        // Add the backup options
        bkGroup.add(beOption);
        beOption.setSelected(true);
        mpanel.add(beOption, new GridBagConstraints(0, 0, 1, 1, 1, 1, GridBagConstraints.SOUTHWEST,
                GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        bkGroup.add(nbOption);
        nbOption.setSelected(false);
        mpanel.add(nbOption, new GridBagConstraints(0, 1, 1, 1, 1, 1, GridBagConstraints.SOUTHWEST,
                GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
                
        cp.add(mpanel);
        // placeCaption creates and returns the text field laid beside each label, filling rows 1
        // to 5 as job, machine, drive, directory and file type.
        mBackupJob = cp.placeCaption(lbBackupJob, 0, 1, 1, 0, 25, null, VGuiGlobals.insets_5_0_0_0);
        mBackupMachineName = cp.placeCaption(lbBackupMachineName, 0, 2, 1, 0, 25, null, VGuiGlobals.insets_5_0_0_0);
        mBackupDrive = cp.placeCaption(lbBackupDrive, 0, 3, 1, 0, 25, null, VGuiGlobals.insets_5_0_0_0);
        mBackupDirectory = cp.placeCaption(lbBackupDirectory, 0, 4, 1, 0, 25, null, VGuiGlobals.insets_5_0_0_0);
        mBackupFileType = cp.placeCaption(lbBackupFileType, 0, 5, 1, 0, 25, null, VGuiGlobals.insets_5_0_0_0);

        setVContentPanel(cp);
        pack();
    }

    public void helpAction(ActionEvent ae)
    {
    }
    
    protected void okAction(ActionEvent ae)
    {
        setWaitCursor(true);
        // The dialog closes only when doTask succeeds; doTask returns false if the command cannot be started.
        if(doTask())
             super.okAction(ae);
        // The wait cursor is cleared whether or not the task started.
        setWaitCursor(false);
    }
    
    protected void applyAction(ActionEvent ae)
    {
        setWaitCursor(true);
        // Apply ignores the result; the parent's apply step runs even when launching failed, and
        // doTask has already shown the error.
        doTask();
        super.applyAction(ae);
        setWaitCursor(false);
    }
    
    /**
     * Returns true as soon as the process starts, without waiting for it or checking its exit
     * code. The second form joins drive, directory and file pattern into one path, so C, data and
     * *.txt become C:\data\*.txt.
     */
    public boolean doTask() 
    {
    	String[] cmd;
    	
    	if(beOption.isSelected())
    	{
    		cmd = new String[] {
    			"backup",
    			"nt",
    			mBackupServerName.getText(),
    			mBackupUserName.getText(),
    			mBackupPassword.getText(),
    			mBackupMachineName.getText(),
    			mBackupDrive.getText(),
    			mBackupDirectory.getText(),
    			mBackupFileType.getText(),
    			mBackupJob.getText()
    		};
    	} else
    	{
    		cmd = new String[] {
    			"bpbackup",
    			mBackupDrive.getText()
    				+ ":\\" + mBackupDirectory.getText()
    				+ "\\" + mBackupFileType.getText()
    		};
    	}
    	
    	try 
    	{
	    	// Start the Command
	    	Runtime.getRuntime().exec(cmd);
    	}catch(Exception ex) {
    		JOptionPane.showMessageDialog(null, "Could not start the backup command: " + ex.getMessage(),
    				"Backup", JOptionPane.ERROR_MESSAGE);
    		return false;
    	}
    	return true;
    }

}
