/*
 * Closing page of the add-mirror wizard: it shows a read-only specification summary, and on Finish
 * it builds and starts the add-mirror task. The summary text comes from setSpecifications, and the
 * Back target comes from setPrevPage, which AddMirrorPage3 sets to itself. On Finish the settings
 * held by the wizard are copied into a VmVolumeAddmirror, which is scheduled to run
 * asynchronously. The page then hides itself and calls actOnCancel.
 */
package vrts.vxvm.ce.gui.wizards;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.Vector;

import javax.swing.ScrollPaneConstants;
import javax.swing.UIManager;

import vrts.common.ui.VLabel;
import vrts.common.ui.VPanel;
import vrts.common.ui.VTextArea;
import vrts.onegui.vm.border.VThinBevelBorder;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.utils.task.AsynchUtility;
import vrts.ob.gui.widgets.wizard.DefaultSFWizardPage;
import vrts.onegui.vm.widgets.VScrollPane;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.util.objects2.VmScheduler;
import vrts.vxvm.util.objects2.VmTaskCallback;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.vxvm.util.objects2.VmVolumeAddmirror;

public class AddMirrorPage4 extends DefaultSFWizardPage {

	private static final long serialVersionUID = 1L;
	public static final String PAGE_ID = "AddMirrorPage4"; 
	
	/**
	 * Page to return to on Back; empty until setPrevPage is called.
	 */
	String mPrevPage = "";
	
	private AddMirrorWizard m_parentHandle = null;
	private VTextArea specText;
	VmVolume volume;
	public AddMirrorPage4(AddMirrorWizard parent, String name, VmVolume volume) {
		super(parent, name, 2);
		m_parentHandle = parent;
		this.volume = volume;
		setSkipButtonFlags(1);
		setWelcomeMsg( VxVmCommon.resource.getText("AddMirrorWizard_CLOSING") );
		setUIPanel(buildUI());
		setWaterMark(VxVmImages.ADD_DISK_WATERMARK);
        setWatermarkOverlayImage(VxVmImages.ADD_DISK_WATERMARK_OVERLAY);

	} 

	public VPanel buildUI() {

		VPanel uiPanel = new VPanel();
		uiPanel.setLayout(new BorderLayout());

		VLabel l = new VLabel(VxVmCommon.resource.getText("AddMirrorWizard_SPECIFICATION_TITLE"));
		specText = new VTextArea("");
		VScrollPane pane = new VScrollPane(
				ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
				ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		pane.getViewport().add(specText);
		pane.getViewport()
				.setBackground(UIManager.getColor("Table.background"));
		pane.setPreferredSize(new Dimension(300, 250));
		pane.setBorder(new VThinBevelBorder());

		VPanel labelP = new VPanel();
		labelP.setBackground(UIManager.getColor("Table.background"));
		labelP.add(l);
		labelP.add(pane);

		l.setLabelFor(specText);
		l.getAccessibleContext().setAccessibleDescription(
				VxVmCommon.resource.getText("AddMirrorWizard_SPECIFICATION_TITLE"));
                		
		uiPanel.setBackground(UIManager.getColor("Table.background"));
		uiPanel.setPreferredSize(new Dimension(300, 300));
		uiPanel.add(labelP, BorderLayout.CENTER);

		return uiPanel;
	}
	
	/**
	 * Each string in the vector becomes one line ending in a newline, and the same text also
	 * becomes the area's accessible name and description.
	 */
	public void setSpecifications(Vector v) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < v.size(); i++) {
			sb.append((String) v.elementAt(i));
			sb.append("\n");
		}
		specText.setText(sb.toString());
		specText.getAccessibleContext().setAccessibleName(sb.toString());
		specText.getAccessibleContext().setAccessibleDescription(sb.toString());
		specText.setEditable(false);
	}
	
	private void performOperation() throws Exception {
		int nmirrors = m_parentHandle.getNmirrors();			
		try
		{
			VmVolumeAddmirror addmirror = new VmVolumeAddmirror(volume);
			addmirror.setNmirrors(nmirrors); 
			 
		    Vector disks = m_parentHandle.getDisks();
		    // Disks are passed when the user picked them manually, or whatever the choice when the
		    // volume's site type is 1 or 2; either way only a non-null, non-empty list is used.
		    if (m_parentHandle.isManualDiskSelection() && disks != null && disks.size() > 0)
				 addmirror.setDisks(disks);

            if( (volume.getVolumeSiteType() == 1 ||
            	 volume.getVolumeSiteType() == 2) &&
            	 disks != null && disks.size() > 0 )
                 addmirror.setDisks(disks);

		    if ( m_parentHandle.getIgnoreTrackAlignment() )
			 addmirror.setIgnoreTrackAlignment(true);
		
		    if ( m_parentHandle.getTP() )
			 addmirror.setTPDiskOnly(true);

			// Column count and unit size are sent only for layout 3, matching the checks
			// AddMirrorPage3 makes before storing them; the stripe and mirror targets and the
			// layout go for any layout.
			if( m_parentHandle.isLayoutParams() == true ) {
				int layout = m_parentHandle.getSelectedLayout();
				if (layout == 3) {
					addmirror.setColumns( m_parentHandle.getColumns() );
					addmirror.setUnitsize( m_parentHandle.getUnitsize() );
				}
            			int   mirrorAcross = m_parentHandle.getMirrorAcross();
				addmirror.setStripeAcross( m_parentHandle.getStripeAcross() );
				addmirror.setMirrorAcross( mirrorAcross );
				addmirror.setLayout( layout );
			}

			addmirror.setShowErrors(false);

			// The task runs in the background, so this method returns before the mirrors exist,
			// and setShowErrors(false) is set on the operation. An XError while building the task
			// is only logged, and the page is still hidden.
			VmScheduler vmscheduler = new VmScheduler(addmirror);
			VmTaskCallback vmtc = new VmTaskCallback();
			AsynchUtility.scheduleAsynchronousTask(vmtc,vmscheduler);
		}
		catch(XError e) {
		     	  Bug.log(this, e);		 
		}
		setVisible(false);
	}

	public void setPrevPage(String prev)
	{
		mPrevPage = prev;
	}

	public String actOnPrevious() {
		return mPrevPage;
	}
				
	public void actOnFinish() {
		// Sets the Previous and Finish button flags to 2 before starting. actOnCancel runs even
		// when performOperation throws, because that exception is only printed.
		setPreviousButtonFlags(2);
  		setFinishButtonFlags(2);
		try	{
			performOperation();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
		actOnCancel();
	}

	public void actOnHelp() {
		VxVmCommon.showDocument("AddMirrorWizard", m_parentHandle);
	}
}
