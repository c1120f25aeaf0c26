/*
 * Last page of the EV prepare wizard. It shows a read-only text summary and, on Finish, builds a
 * VSSPrepare request from the components selected on the parent EVPrepareWizard and schedules it
 * through a VmScheduler task. The summary area is created in buildUI, which the constructor calls,
 * so setSpecifications works only after construction. The request is told not to show errors, and
 * exceptions raised here are printed, with the wizard closed either way.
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
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.ce.util.treetable.PersonItem;
import vrts.vxvm.util.objects2.VSSPrepare;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmScheduler;
import vrts.vxvm.util.objects2.VmTaskCallback;

public class EVPrepareFinishPage extends DefaultSFWizardPage {

	private static final long serialVersionUID = 1L;
	public static final String PAGE_ID = "EVPrepareFinishPage";

	String m_prevPage = null;
	private EVPrepareWizard m_parentHandle;
	private VTextArea specText;
	private String sWriterName="EnterpriseVault"; 

	public EVPrepareFinishPage( EVPrepareWizard parentHandle, String pp){

		super(parentHandle, pp, 2 );
		m_parentHandle = parentHandle;
		setSkipButtonFlags(1);
		setWelcomeMsg(VxVmCommon.resource.getText("EVPrepareWizard_DESCRIPTION4"));
		setUIPanel(buildUI());
		setWaterMark(VxVmImages.VSS_SNAPSHOT_WATERMARK);
        setWatermarkOverlayImage(VxVmImages.VSS_SNAPSHOT_WATERMARK_OVERLAY);

	}

	public VPanel buildUI(){

		VPanel vp1  = new VPanel();
		vp1.setLayout ( new BorderLayout() );

		VLabel titlelb  = new VLabel (VxVmCommon.resource.getText("EVPrepareWizard_SPECIFICATION_TITLE"));

		// Kept as a field so setSpecifications can fill it later.
		specText = new VTextArea("");

        // vertical and horizontal scroll bars as needed
        VScrollPane scrollPane = new VScrollPane(20, 30);

		scrollPane.getViewport().add(specText);
		scrollPane.getViewport().setBackground(UIManager.getColor("Table.background"));
		scrollPane.setPreferredSize(new Dimension(300,250));

		scrollPane.setBorder(new VThinBevelBorder());

		VPanel vp2  = new VPanel();
		vp2.setBackground(UIManager.getColor("Table.background"));

		vp2.add(titlelb);
		vp2.add(scrollPane);
		titlelb.setLabelFor(specText);
		titlelb.getAccessibleContext().
			setAccessibleDescription(VxVmCommon.resource.getText("EVPrepareWizard_SPECIFICATION_TITLE"));

		vp1.setBackground(UIManager.getColor("Table.background"));
		vp1.setPreferredSize(new Dimension(300,300));
		vp1.add(vp2,BorderLayout.CENTER);

		return (vp1);

	}
	/**
	 * Joins the strings with a newline after each one, so ["a","b"] gives "a\nb\n" and an empty
	 * vector clears the text. The same string becomes the accessible name and description, and the
	 * area is made read-only. Every element must be a String or the cast fails.
	 */
	public void setSpecifications(Vector v) {

		StringBuffer sb = new StringBuffer();
		String s;
		for(int i=0;i<v.size();i++){
			s = (String) v.elementAt(i);
			sb.append(s);
			sb.append("\n");

		}
		specText.setText(sb.toString());

        specText.getAccessibleContext().setAccessibleName(sb.toString());

        specText.getAccessibleContext().setAccessibleDescription(sb.toString());

		specText.setEditable(false);

    }

       public void actOnFinish() {
		setPreviousButtonFlags(2);
		setFinishButtonFlags(2);

                try {
                        performOperation();
                } catch (Exception e) {
			e.printStackTrace();
                }

		actOnCancel();
       }

	private void performOperation() throws Exception {

		Vector selectedComponents = m_parentHandle.getSelectedComponents();
		Vector v = new Vector();
		Vector v1 = new Vector();
		// Builds two parallel vectors, ids in v and data types in v1, with one entry per selected
		// component at the same index.
		for (int i = 0; i < selectedComponents.size(); i++) {
			PersonItem ppi ;
			VmObject obj;
                	ppi = (PersonItem)selectedComponents.elementAt(i);
			obj = ppi.getObject();
			v.add(obj.getId());
			v1.add(obj.getIData().getType());
		}
	
		// The first selected component supplies both the object the request is built on and its
		// component id, so an empty selection fails here after the loop runs zero times.
		VmObject VMObj = ((PersonItem)selectedComponents.elementAt(0)).getObject();
		m_parentHandle.getFarm(); 
		try {
			VSSPrepare VPO=new VSSPrepare(VMObj);
			VPO.setInterface("{22FBDCDB-FCDE-40d6-84C0-D9B2D0462570}");
			VPO.setWriterName(sWriterName);
			VPO.setComponentid(VMObj);
			VPO.setComponentTypez(v1);
			VPO.setComponentIDz(v);
			VPO.setShowErrors(false);

        		// Only exceptions thrown while building or scheduling the task reach the catch
        		// below.
        		VmScheduler sched = new VmScheduler(VPO);
                	AsynchUtility.scheduleAsynchronousTask(new VmTaskCallback(), sched);
		}
		catch (Exception ex){
			ex.printStackTrace();
		}
	}


	/**
	 * Returns a fixed page id instead of a value passed in.
	 */
	public String actOnPrevious() { 
		return("EVPreparePage2"); 
	}
	
	public void actOnHelp() {
		VxVmCommon.showDocument("EVPrepareWizard", m_parentHandle);
	}
}
