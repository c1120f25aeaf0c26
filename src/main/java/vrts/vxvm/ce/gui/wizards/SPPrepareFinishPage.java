/*
 * Final page of the SharePoint prepare wizard: it shows a read-only summary supplied by the wizard
 * and, on Finish, builds a VSSPrepare request from the components chosen earlier. The request is
 * built on the first selected component and carries every selected component's name, a fixed
 * interface string and a writer name. It is handed to the wizard, whose action is then run. Finish
 * always ends with actOnCancel, whatever the outcome.
 */
package vrts.vxvm.ce.gui.wizards;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.Vector;

import javax.swing.UIManager;

import vrts.common.ui.VLabel;
import vrts.common.ui.VPanel;
import vrts.common.ui.VTextArea;
import vrts.ob.gui.widgets.wizard.DefaultSFWizardPage;
import vrts.onegui.vm.border.VThinBevelBorder;
import vrts.onegui.vm.widgets.VScrollPane;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.ce.util.treetable.PersonItem;
import vrts.vxvm.util.objects2.VSSPrepare;
import vrts.vxvm.util.objects2.VmObject;

public class SPPrepareFinishPage extends DefaultSFWizardPage {

	private static final long serialVersionUID = 1L;
       
        public static final String PAGE_ID = "SPPrepareFinishPage";

        String m_prevPage = null;

	private SPPrepareWizard m_parentHandle;
	
	private VTextArea specText;
	
	/**
	 * Writer name sent with each prepare request.
	 */
	private String sWriterName = "SharePoint Services Writer";

	public SPPrepareFinishPage(SPPrepareWizard parent,
                                String wizardId) {

           super(parent, wizardId, 2);

           m_parentHandle = parent;

           setSkipButtonFlags(1);

           // Set the welcome message for the page

           setWelcomeMsg(
                 VxVmCommon.resource.getText("SPPrepareWizard_DESCRIPTION4"));

           // Set the UI panel for the page

           setUIPanel(buildUI());

           // Set the wizard image

           setWaterMark(VxVmImages.VSS_SNAPSHOT_WATERMARK);

           setWatermarkOverlayImage(
                 VxVmImages.VSS_SNAPSHOT_WATERMARK_OVERLAY);

	}

    /**
     * Lays out the title label and a scrolling summary area on one panel, centred in a
     * BorderLayout; the constructor installs it with setUIPanel.
     */
    public VPanel buildUI() {

        VPanel mainPanel = new VPanel();

	       mainPanel.setLayout(new BorderLayout());

        VLabel spec = new VLabel(
                VxVmCommon.resource.getText("SPPrepareWizard_SPECIFICATION_TITLE"));
        
        specText = new VTextArea("");
        
        VScrollPane specPane = new VScrollPane(
        		VScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, VScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        specPane.getViewport().add(specText);
        
        specPane.getViewport().setBackground(UIManager.getColor("Table.background"));

        specPane.setPreferredSize(new Dimension(300, 250));

        specPane.setBorder(new VThinBevelBorder());

        VPanel disksTempPanel = new VPanel();
       
        disksTempPanel.setBackground(UIManager.getColor("Table.background"));

        disksTempPanel.add(spec);

        disksTempPanel.add(specPane);

        spec.setLabelFor(specText);

        spec.getAccessibleContext().setAccessibleDescription(
                VxVmCommon.resource
                        .getText("SPPrepareWizard_SPECIFICATION_TITLE"));

        // Put the whole ui in the main panel
        
        mainPanel.setBackground(UIManager.getColor("Table.background"));

        mainPanel.setPreferredSize(new Dimension(300, 300));

        mainPanel.add(disksTempPanel, BorderLayout.CENTER);

        return mainPanel;

    }

	/**
	 * Writes one line per element, each followed by a newline, and mirrors the text into the
	 * accessible name and description. Elements must be Strings or the cast throws; an empty
	 * vector clears the area.
	 */
	public void setSpecifications(Vector specs) {

        StringBuffer sb = new StringBuffer();

        for (int i = 0; i < specs.size(); i++) {

            sb.append((String) specs.elementAt(i));

            sb.append("\n");

        }

        specText.setText(sb.toString());

        specText.getAccessibleContext().setAccessibleName(sb.toString());

	    specText.getAccessibleContext().setAccessibleDescription(sb.toString());

	    specText.setEditable(false);

	}

        /**
         * Any exception from performOperation is dropped without logging, and actOnCancel runs
         * either way. The method is final, so subclasses cannot change this sequence.
         */
        public final void actOnFinish() {
  	       setPreviousButtonFlags(2);

	       setFinishButtonFlags(2);

	       try {
                  performOperation();
	       }
	       catch(Exception e){}

          actOnCancel();

        }

    private void performOperation() throws Exception
    {
    	Vector	ids	= new Vector();
        Vector	types	= new Vector();
        
        // Each selected item is cast to PersonItem, and the list order decides which component
        // becomes the request's object below.
        Vector selectedItmes = this.m_parentHandle.getSelectedComponents();
        Vector nNames = new Vector();
        
        for(int i=0;i<selectedItmes.size();i++)
        {
        	PersonItem item = (PersonItem)selectedItmes.elementAt(i);
        	VmObject itemObject = item.getObject();

        	ids.add(itemObject.getId());
        	nNames.add(item.getName());
        	types.add(itemObject.getIData().getType());
        }

	    // With an empty selection, elementAt(0) throws before the try below, so nothing is sent
	    // and actOnFinish swallows the exception.
	    VmObject obj = ((PersonItem)selectedItmes.elementAt(0)).getObject();
        this.m_parentHandle.getFarm();
        
        VSSPrepare op;
		try {
			op = new VSSPrepare(obj);
	    	op.setInterface("{f427391c-2e53-4fb1-a7dc-3929277cb617}");
	    	op.setWriterName(this.sWriterName);
	    	op.setComponentid(obj);
	    	op.setComponentNamez(nNames);
			// The request is stored on the wizard before the wizard's action is run.
			this.m_parentHandle.setVSSOp(op);
	    	this.m_parentHandle.getAction().doOperation();
		} catch (Exception e) {
			
			// Failures while building or running the request are only printed.
			e.printStackTrace();
		}
    }
}
