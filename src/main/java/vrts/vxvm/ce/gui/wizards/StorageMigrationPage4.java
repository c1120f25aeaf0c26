/*
 * Shows a read-only text summary of the storage migration and, on Finish, starts the migration
 * from the parent wizard's shared state. On Finish, the parent's volume-to-disks map is flattened
 * into two parallel vectors. Those vectors feed a new MigrateStorageOperation, which is registered
 * on the parent and then run. The wizard is then closed through actOnCancel. The summary text is
 * filled in from outside through setSpecifications, and buildUI must have created the text area
 * before that happens.
 */
package vrts.vxvm.ce.gui.wizards;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.UIManager;

import vrts.common.ui.VPanel;
import vrts.common.ui.VTextArea;
import vrts.ob.gui.widgets.wizard.DefaultSFWizardPage;
import vrts.onegui.vm.border.VThinBevelBorder;
import vrts.onegui.vm.widgets.VScrollPane;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.util.objects2.MigrateStorageOperation;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmVolume;

public class StorageMigrationPage4 extends DefaultSFWizardPage {
    private static final long serialVersionUID = 1L;
    public static final String PAGE_ID = "StorageMigrationPage4";
    String m_prevPage = null;
    private StorageMigrationWizard m_parentHandle;
    
    /**
     * Parallel to targetdisks: index i pairs a volume with one destination disk, so a volume
     * appears once per disk. For example, V mapped to [d1, d2] gives sourceVolumes [V, V] and
     * targetdisks [d1, d2].
     */
    Vector sourceVolumes;
    Vector targetdisks;
    /**
     * This variable is used to initialize Panel which is used
     * to show Migration Specifications
     */
    private VTextArea specText;

    public StorageMigrationPage4(StorageMigrationWizard parent,
            String helpParams) {

        super(parent, helpParams, 2);
        m_parentHandle = parent;
        setSkipButtonFlags(1);
        setWelcomeMsg(VxVmCommon.resource
                .getText("StorageMigrationWizard_DESCRIPTION"));
        setDescription(VxVmCommon.resource
                .getText("StorageMigrationWizard_SPECIFICATION_TITLE"));
        setUIPanel(buildUI());
        setWaterMark(VxVmImages.VSS_SNAPSHOT_WATERMARK);
        setWatermarkOverlayImage(VxVmImages.VSS_SNAPSHOT_WATERMARK_OVERLAY);
    }

    /**
     * This method is used to build the intial panel of wizard
     */
    public VPanel buildUI() {
        VPanel sp = new VPanel();
        sp.setLayout(new BorderLayout());
        // The constructor creates specText here through buildUI, and setSpecifications relies on
        // it being non-null.
        specText = new VTextArea("");
        VScrollPane vs = new VScrollPane(
                VScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                VScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        vs.getViewport().add(specText);
        vs.getViewport()
                .setBackground(UIManager.getColor("Table.background"));
        vs.setPreferredSize(new Dimension(350,325));
        vs.setBorder(new VThinBevelBorder());
        VPanel mirrorPanel = new VPanel();
        mirrorPanel.setBackground(UIManager.getColor("Table.background"));
        mirrorPanel.add(vs);
        sp.setBackground(UIManager.getColor("Table.background"));
        sp.setPreferredSize(new Dimension(400, 400));
        sp.add(mirrorPanel, BorderLayout.CENTER);
        return sp;
    }

    /**
     * This method is used to set the values of the Migration Summury Display
     * of Wizard
     */
    public void setSpecifications(Vector mSpecs) {
        // Joins the lines with a newline after each one, so an empty vector clears the text. Any
        // element that is not a String throws ClassCastException. The same text also becomes the
        // accessible name and description.
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < mSpecs.size(); i++) {
            sb.append((String) mSpecs.elementAt(i));
            sb.append("\n");
        }
        specText.setText(sb.toString());
        specText.getAccessibleContext().setAccessibleName(sb.toString());
        specText.getAccessibleContext().setAccessibleDescription(sb.toString());
        specText.setEditable(false);
    }

    public void actOnFinish() {
        try {
            // Failures are only printed. actOnCancel still runs afterwards, so the wizard closes
            // whether or not the operation succeeded.
            performOperation();
        } catch (Exception ce) {
            ce.printStackTrace();
        }
        actOnCancel();
    }

    private void performOperation() throws Exception{
          try {
              // This must run first, because the two vectors handed to the operation are rebuilt
              // only here.
              setVolumesAndItsDestinationDisks();
              MigrateStorageOperation op = new MigrateStorageOperation(m_parentHandle.getObject());
    		  op.setSourceVolumes(sourceVolumes);
    		  op.setTargetDisks(targetdisks);
    		  // The operation is stored on the parent before it runs, so getOp returns it even if
    		  // doOperation throws.
    		  m_parentHandle.setOp(op);
    		  op.doOperation();  
          } catch(Exception ex){
        	ex.printStackTrace();
          }
    }
    public String actOnPrevious()
    {
    	// This is the id under which the parent wizard registers its third page.
    	return "StorageMigrationPage3";
    }
    public void actOnHelp() {
		VxVmCommon.showDocument("StorageMigrationWizard",
				m_parentHandle);
	}
    public void setVolumesAndItsDestinationDisks()
    
    {
    	Vector destinationDisks = new Vector();
        Iterator it;
        // New vectors on each call keep pairs from an earlier Finish from accumulating.
        sourceVolumes = new Vector();
    	targetdisks = new Vector();
        
    	VmVolume obj;
    	
        it = m_parentHandle.VolumesAndItsDestinationDisks.keySet().iterator();
        while (it.hasNext()) {
            obj = (VmVolume) it.next();            
            // Entries with a null value are skipped, and an empty disk vector adds nothing. Pair
            // order follows HashMap iteration and is not fixed.
            if(m_parentHandle.VolumesAndItsDestinationDisks.get(obj) != null) {  
                destinationDisks = (Vector) m_parentHandle.VolumesAndItsDestinationDisks.get(obj);                
                if(destinationDisks != null){
	                for(int i=0;i<destinationDisks.size();i++){	                	                			    		
	                	sourceVolumes.addElement(obj);
	                	// Each element must be a VmDisk; otherwise ClassCastException reaches
	                	// performOperation, which prints it.
	                	targetdisks.addElement((VmDisk)destinationDisks.elementAt(i));
	                }
                }
            }
        }
    }
}
