/*
 * Final step of the snapback wizard. It shows a read-only list of specification lines, and on
 * Finish it builds a snapback operation from values stored on the parent wizard, then schedules
 * that operation asynchronously. The parent wizard is the shared state: its XML directory and file
 * name, application, component, subcomponents and force flag are set by SPSnapbackPage2.actOnNext
 * before this page is reached. Finish ends by calling actOnCancel whether or not building or
 * scheduling the operation succeeded.
 */
package vrts.vxvm.ce.gui.wizards;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.Vector;

import javax.swing.UIManager;

import vrts.common.ui.VLabel;
import vrts.common.ui.VPanel;
import vrts.common.ui.VTextArea;
import vrts.ob.gui.utils.task.AsynchUtility;
import vrts.ob.gui.widgets.wizard.DefaultSFWizardPage;
import vrts.onegui.vm.border.VThinBevelBorder;
import vrts.onegui.vm.widgets.VScrollPane;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.util.objects2.VSSSnapback;
import vrts.vxvm.util.objects2.VmSPApplication;
import vrts.vxvm.util.objects2.VmScheduler;
import vrts.vxvm.util.objects2.VmTaskCallback;

public class SPSnapbackFinishPage extends DefaultSFWizardPage
{
    public static final String PAGE_ID = "SPSnapbackFinishPage";
    private String sWriterName = "SharePoint Services Writer";
    /**
     * Wizard that holds every setting read by performOperation; the operation is also handed back
     * to it.
     */
    private SPSnapbackWizard m_parentHandle; 
    /**
     * Created only in buildUI, which the constructor runs, so setSpecifications can be called on
     * any constructed page.
     */
    private VTextArea specText = null;
    private static final long serialVersionUID = 1L;

    public SPSnapbackFinishPage(SPSnapbackWizard parentHandle, String nextPage)
    {
        super(parentHandle, nextPage, 2);
        m_parentHandle = parentHandle;

        setSkipButtonFlags(1);
        setDescription(VxVmCommon.resource.getText("SPSnapbackWizard_FINISH_DESCRIPTION"));
        setUIPanel(buildUI());
        setWaterMark(VxVmImages.VSS_SNAPBACK_WATERMARK);
        setWatermarkOverlayImage(VxVmImages.VSS_SNAPBACK_WATERMARK_OVERLAY);
    }
    
    public final VPanel buildUI()
    {
        VPanel finishPagePanel = new VPanel();
        finishPagePanel.setLayout(new BorderLayout());

        VLabel specTitle = new VLabel(
            VxVmCommon.resource.getText("SPSnapbackWizard_SPECIFICATION_TITLE"));
        specText = new VTextArea("");
        VScrollPane scrollPane = new VScrollPane(VScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, VScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        scrollPane.getViewport().add(specText);
        scrollPane.getViewport().setBackground(UIManager.getColor("Table.background"));
        scrollPane.setPreferredSize(new Dimension(300, 250));
        scrollPane.setBorder(new VThinBevelBorder());
        
        VPanel p2 = new VPanel();
        p2.setBackground(UIManager.getColor("Table.background"));

        p2.add(specTitle);
        p2.add(scrollPane);
        specTitle.setLabelFor(specText);
        specTitle.getAccessibleContext().setAccessibleDescription(
            VxVmCommon.resource.getText("SPSnapbackWizard_SPECIFICATION_TITLE"));

        finishPagePanel.setBackground(UIManager.getColor("Table.background"));

        finishPagePanel.setPreferredSize(new Dimension(300, 300));
        finishPagePanel.add(p2, "Center");
        return(finishPagePanel);
    }

    /**
     * Each element is cast to String and followed by a newline, so ["A","B"] gives "A\nB\n"; an
     * empty vector gives empty text, and a non-String element throws ClassCastException. The same
     * text also becomes the accessible name and description.
     */
    public final void setSpecifications(Vector specs)
    {
        StringBuffer sb = new StringBuffer();
        for ( int i = 0; i < specs.size(); i++)
        {
            sb.append((String)specs.elementAt(i));
            sb.append("\n");
        }
        specText.setText(sb.toString());
        specText.getAccessibleContext().setAccessibleName(sb.toString());
        specText.getAccessibleContext().setAccessibleDescription(sb.toString());
        specText.setEditable(false);
    }
    
    /**
     * Exceptions from performOperation are printed and swallowed, so actOnCancel still runs after
     * a failure.
     */
    public final void actOnFinish()
    {
        setPreviousButtonFlags(2);
        setFinishButtonFlags(2);
        try
        {
          performOperation();
        }
        catch (Exception ex)
        {
          ex.printStackTrace();
        }
         
        actOnCancel();
    }

    private void performOperation() throws Exception
    {
        // Plain concatenation, so the wizard's directory must already end with a separator for the
        // path to name the file.
        String sXML = m_parentHandle.getXMLDirectory() + m_parentHandle.getXMLfilename();    	
        VmSPApplication app = m_parentHandle.getSPApplication();
       
        VSSSnapback snapBackOp;        	
        try
        {
        	// The writer name sent is this page's fixed field value, not the name SPSnapbackPage2
        	// may have read from its writer query; the other values come from the wizard.
        	snapBackOp = new VSSSnapback( app );
            //set the interface to VSS
            snapBackOp.setInterface("{22FBDCDB-FCDE-40d6-84C0-D9B2D0462570}");
        	
        	//Set the XML file
        	snapBackOp.setXMLFileName(sXML);
        	
            //set the writer name
        	snapBackOp.setWriterName(sWriterName);
        	
        	//Set the component name
        	snapBackOp.setComponent(m_parentHandle.getComponentName());
        	
        	//Set the subcomponents
        	snapBackOp.setSubcomponents(m_parentHandle.getSubComponents());
        	
        	//Force Flag
        	snapBackOp.setForceFlag(m_parentHandle.getForceFlag());
        	
        	//Sync or Async
        	snapBackOp.setSyncSnapback( false );
        	        	
        	// Stored on the wizard before scheduling, so the wizard holds the operation even
        	// though it runs later.
        	m_parentHandle.setVSSOp(snapBackOp);
        	
        	Bug.log( "+++ OP = " + snapBackOp + "  " + snapBackOp.getInputPropertySet() );
            // Error display is turned off on the operation; any failure is left to the task
            // callback and scheduler.
            snapBackOp.setShowErrors(false);
            
            VmScheduler snapBackOpScheduler = new VmScheduler( snapBackOp );
            
            // The operation is only scheduled here; a failure while building it is printed and
            // swallowed, not rethrown to actOnFinish.
            AsynchUtility.scheduleAsynchronousTask( new VmTaskCallback(), snapBackOpScheduler );
        }
    	catch(Exception ex)
    	{
    		ex.printStackTrace();
    	}
    }
    
    /**
     * Every page of this wizard opens the same help topic.
     */
    public final void actOnHelp()
    {
        VxVmCommon.showDocument("SPSnapbackWizard", m_parentHandle);
    }
}
