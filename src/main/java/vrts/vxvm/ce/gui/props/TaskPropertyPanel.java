/*
 * Shows the properties of a VmProgress task: its icon and localized display name, a scrollable
 * text area listing each executed command with its output, and a localized success or failure
 * status. The constructor stores the task and calls buildUI, which takes the text from getCommands
 * and the status from isSuccessful; both read the task directly and are public, so they can be
 * called on their own. Rows in the content panel are numbered by a running counter, so adding a
 * row needs only another row++ in the right place.
 */
package vrts.vxvm.ce.gui.props;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.JComponent;

import vrts.common.ui.VLabel;
import vrts.common.ui.VPanel;
import vrts.onegui.vm.widgets.VScrollPane;
import vrts.common.ui.VTextArea;
import vrts.ob.ci.lang.dom.Int32;
import vrts.ob.gui.utils.I18NUtility;
import vrts.ob.gui.widgets.property.IPropertyPage;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoSeparator;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.util.objects2.VmProgress;

public class TaskPropertyPanel extends VPanel implements IPropertyPage
{
    private static final long serialVersionUID = 1L;
    private VmProgress task;
    int OSType;

    public TaskPropertyPanel(VmProgress task)
    {
	this.task = task;
	OSType = VxVmCommon.getOSType(this.task.getIData());
	buildUI();
    }

    private void buildUI()
    {
         final int LEFT  = 2;
		
         VLabel taskLabel = null;
         VLabel taskNameLabel = null;
         VTextArea taskCommandText = null;
         VScrollPane taskCommandArea = null;

         VLabel taskStatus = null;
         String buildString = null;
         VContentPanel panel = null;
		
         int row = 0;
         int colidx = 0;


         taskLabel = new VLabel(null, VxVmImages.TASK, LEFT);
         // The raw display name is resolved through I18NUtility against the task's parent
         // container before it is shown.
         String displayname = I18NUtility.lookup(task.getDisplayname(),task.getIData().getParentContainer());
	
         taskNameLabel =  new VLabel(displayname);
			
         // 8 rows by 35 columns sets the text area's preferred size; moving the caret to 0 makes
         // the scroll pane open at the first command instead of the end of the text.
         taskCommandText = new VTextArea(getCommands(), 8, 35 );
         taskCommandText.setCaretPosition(0);
         taskCommandArea = new VScrollPane(taskCommandText);

	
         setLayout(new GridBagLayout());
	
         panel = new VContentPanel();
	

            panel.add(taskLabel, new GridBagConstraints(0, row, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(6,0,3,0), 0, 0));
            panel.add(taskNameLabel, new GridBagConstraints(1, row++, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(6,0,3,0), 0, 0));

            panel.placeComponent(new VoSeparator(),  colidx, row++, 2, 1);

            panel.placeComponentCaption(vrts.vxvm.ce.VxVmCommon.resource.getText("TaskPropertyPanel_COMMANDS"), taskCommandArea, colidx, row++, 1, 1,  new Insets(0, 0, 0, 0));

            panel.placeComponent(new VoSeparator(), colidx, row++, 2, 1);

            buildString = null;
            if(isSuccessful()) buildString = vrts.vxvm.ce.VxVmCommon.resource.getText("TaskPropertyPanel_SUCCESS");
            else buildString = vrts.vxvm.ce.VxVmCommon.resource.getText("TaskPropertyPanel_FAILED");
            taskStatus =  new VLabel(buildString);
            panel.placeComponentCaption(vrts.vxvm.ce.VxVmCommon.resource.getText("TaskPropertyPanel_STATUS"), taskStatus, colidx, row++, 1, 1,  new Insets(6, 0, 6, 0));

            add( panel, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(10,10,10,10), 0, 0 ));
    }	
  
    /**
     * Pairs commands and outputs by index and puts each command on its own line, followed by its
     * output when that output is not blank; outputs past the number of commands are ignored and
     * missing ones count as none. Example: commands [a, b] and outputs [x] give a, newline, x,
     * newline, newline, b, newline, so consecutive commands are separated by a blank line and the
     * last one ends in one newline. Both vectors are used without a null check, so the task must
     * supply them.
     */
    public String getCommands()
    {
         String commands = "", output;
         Vector allcommands;
         Vector alloutputs;
	
	 allcommands =  this.task.getCommands();
	 alloutputs = this.task.getOutputs();
         // The platform line separator makes the text follow the host's line-ending convention.
         String newline = System.getProperty("line.separator");
		
         for(int ii=0; ii < allcommands.size(); ii++)
         {
             //executed command text
	     commands = (commands + (String)allcommands.elementAt(ii));
             commands = commands + newline;
                 
             //details for executed command, if any
             output = null;
             if(ii < alloutputs.size())
                  output = (String) alloutputs.elementAt(ii);
                                
             if (output != null && output.trim().length() > 0) 
             {
                 commands = commands + output;
                // Ends the output's last line before the separator added below; skipped for the
                // last command so the text does not gain an extra newline after the final output.
                if (ii < allcommands.size() - 1)
                		commands= commands + newline;
             }
			
            
            if (ii < allcommands.size() - 1)
        		commands= commands + newline;

         }


      return commands;
    }

    /**
     * Returns true only when every exit code is zero; a null or empty list of codes counts as
     * success, and each element must be an Int32 for the cast to work.
     */
    public boolean isSuccessful()
    {
    Vector  allcodes = this.task.getExitCodes();
    Int32 code;

     if (allcodes != null)
        for (int ii = 0; ii < allcodes.size(); ii++) 
        {
	  code = (Int32)allcodes.elementAt(ii);
	  if (code.intValue() != 0)
	      return false;
	}
     return true;
    }

    public void onConfirm() { }

    public String getTitle() { return vrts.vxvm.ce.VxVmCommon.resource.getText("TaskPropertyPanel_TITLE"); }

    public JComponent getComponent() { return this; }

}
