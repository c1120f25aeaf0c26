/*
 * Final storage migration wizard page that shows a read-only text summary of the migration, can
 * save that summary as an HTML file, and on Finish builds and runs the migration. The wizard must
 * first pass in data: setSpecifications for the summary, setSourceAndTargetDisks for array
 * migration, and setSelectedVolumesSet for other migration types. On Finish, actOnFinish calls
 * performOperation. For array migration it sends the stored disk vectors to MigrateArrayOperation.
 * Otherwise it expands the selected volumes into parallel per-disk vectors for
 * MigrateStorageOperation. actOnCancel then runs in every case.
 */
package vrts.vxvm.ce.gui.wizards;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.UIManager;
import javax.swing.filechooser.FileFilter;

import vrts.onegui.vm.widgets.VButton;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.common.ui.VPanel;
import vrts.common.ui.VTextArea;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.widgets.wizard.DefaultSFWizardPage;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.border.VThinBevelBorder;
import vrts.onegui.vm.widgets.VScrollPane;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.util.objects2.MigrateArrayOperation;
import vrts.vxvm.util.objects2.MigrateStorageOperation;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmVolume;

public class StorageMigrationNewPage5 extends DefaultSFWizardPage implements ActionListener{
	private static final long serialVersionUID = 1L;
	public static final String PAGE_ID = "StorageMigrationPage5";
	String m_prevPage = null;
	private StorageMigrationWizard			m_parentHandle;
	/**
	 * Parallel to targetdisks: index i of both vectors forms one volume/destination-disk pair.
	 * Both are null until setVolumesAndItsDestinationDisks runs.
	 */
	private Vector sourceVolumes;
	private Vector targetdisks;

	private VTextArea specText;
	private Vector uniqueVolumes;
	/**
	 * These four vectors run parallel to sourceVolumes, one entry per pair, and hold 0 when the
	 * volume has no layout entry.
	 */
	private Vector<Integer> relayoutFlag;
	private Vector<Integer> targetLayout;
	private Vector<Integer> numColumns;
	private Vector<Integer> unitSize;
	public StorageMigrationNewPage5( StorageMigrationWizard parentWizard , String UniqueString )
	{
		super(parentWizard, UniqueString,
				2);

		m_parentHandle = parentWizard;
		setSkipButtonFlags( 1 );
		setWelcomeMsg( VxVmCommon.resource.getText("StorageMigrationWizard_DESCRIPTION")); //$NON-NLS-1$
		setDescription(VxVmCommon.resource.getText("StorageMigrationWizard_SPECIFICATION_TITLE"));
		setUIPanel(buildUI());
		setWaterMark( VxVmImages.VSS_SNAPSHOT_WATERMARK );
		setWatermarkOverlayImage(VxVmImages.VSS_SNAPSHOT_WATERMARK_OVERLAY);

	}

	public VPanel buildUI()
	{
		VPanel panel = new VPanel();
		panel.setLayout(new BorderLayout());
		// Starts empty and is filled by setSpecifications; the Save As button writes out whatever
		// text it holds.
		specText = new VTextArea("");

		VScrollPane scroller = new VScrollPane(VScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
				VScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		scroller.getViewport().add(specText);
		scroller.getViewport().setBackground(UIManager.getColor("Table.background")); //$NON-NLS-1$
		// Scroll area of 391 by 330 pixels inside a 400 by 400 page.
		scroller.setPreferredSize(new Dimension(395-4,347-17));
		scroller.setBorder(new VThinBevelBorder());

		VPanel newPanel = new VPanel();
		newPanel.setBackground(UIManager.getColor("Table.background")); //$NON-NLS-1$
		newPanel.add(scroller);

		VButton bListToFile = new VButton(VxVmCommon.resource.getText("StorageMigrationPage5_SaveAs"));
		MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("StorageMigrationPage5_SaveAs"), bListToFile);
		bListToFile.setPreferredSize(new Dimension(100,20));
		bListToFile.addActionListener(this);

		VPanel VolumePan = new VPanel();
		VolumePan.setLayout( new GridBagLayout() );
		VolumePan.setBackground(UIManager.getColor("Table.background")); //$NON-NLS-1$
		VolumePan.setPreferredSize(new Dimension(400,20));
		GridBagConstraints g = new GridBagConstraints();
		g.gridx = 0;
		g.gridy = 0;
		// The negative top inset and 304-pixel left inset move the button up and toward the right
		// edge of the 400-wide row.
		g.insets = new Insets(-10,304,0,20);
		VolumePan.add(bListToFile, g);

		panel.setBackground(UIManager.getColor("Table.background")); //$NON-NLS-1$
		panel.setPreferredSize(new Dimension(400,400));
		panel.add(newPanel, BorderLayout.NORTH);
		panel.add(VolumePan, BorderLayout.CENTER);

		return panel;
	}

	/**
	 * Each element is cast to String, so a non-String element throws ClassCastException. Every
	 * line ends with a newline, so ["a","b"] gives "a\nb\n". The same text becomes the accessible
	 * name and description.
	 */
	public void setSpecifications(Vector toset) {
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < toset.size(); i++) {
			buffer.append((String) toset.elementAt(i));
			buffer.append('\n');
		}
		specText.setText(buffer.toString());
		specText.getAccessibleContext().setAccessibleName(buffer.toString());
		specText.getAccessibleContext().setAccessibleDescription(buffer.toString());
		specText.setEditable(false);
	}

	private Vector sourceDisks;
	private Vector destinationDisks;
	/**
	 * Stores the references as given. They are read only on the array migration path and in the
	 * XError handler of performOperation.
	 */
	public void setSourceAndTargetDisks(Vector src, Vector destination)
	{
		this.sourceDisks = src;
		this.destinationDisks = destination;
	}

	/**
	 * Starts as an empty set, so if it is never replaced the volume path builds empty vectors.
	 */
	private Set selectedVolumes = new HashSet();


	public void setSelectedVolumesSet(Set selectedVolumes)
	{
		this.selectedVolumes = selectedVolumes;
	}

	public Set getSelectedVolumesSet()
	{
		return selectedVolumes;
	}

	/**
	 * Exceptions are only printed. actOnCancel runs afterwards whether the operation succeeded or
	 * threw.
	 */
	public void actOnFinish() {
			try {
				this.setFinishButtonFlags(2);
				performOperation();

			} catch (Exception e) {

				e.printStackTrace();
			}

			actOnCancel();
}

	private void performOperation()throws Exception
	{
		try
		{
			if(m_parentHandle.getMigrationType() == StorageMigrationWizard.ARRAY_MIGRATION)
			{
				MigrateArrayOperation op = null;
				op = new MigrateArrayOperation(m_parentHandle.getObject());
				op.setSourceVolumes(sourceDisks);
				op.setTargetDisks(destinationDisks);
				op.setEnclosureName(m_parentHandle.getSouceEnclosure().getName());
				op.doOperation();
			}
			else
			{
			// Rebuilds all six vectors from the current selection, so any change made on earlier
			// pages is picked up on each Finish.
			setVolumesAndItsDestinationDisks();
			MigrateStorageOperation op = new MigrateStorageOperation(m_parentHandle.getObject());
			op.setSourceVolumes(sourceVolumes);
			op.setTargetDisks(targetdisks);
            op.setRelayoutFlag(relayoutFlag);
            op.setTargetLayout(targetLayout);
            op.setColumnNum(numColumns);
            op.setUnitSize(unitSize);
            // The parent wizard gets the operation before doOperation runs.
            m_parentHandle.setOp(op);
			op.doOperation();
			}
		}
		catch(XError e)
		{
			// Only XError is caught here and shown in a dialog titled with the product name. Any
			// other exception reaches actOnFinish.
			JOptionPane.showMessageDialog(this, e.getMessage(),
					VxVmCommon.resource.getText("PRODUCT_NAME"), JOptionPane.ERROR_MESSAGE);
			// After the error is shown, sourceVolumes is read; on the type 3 path it is still null
			// unless an earlier non-3 finish filled it.
			if(sourceVolumes.size()>0)
				((VmVolume)sourceVolumes.get(0)).getIData();
			else
				((VmDisk)sourceDisks.get(0)).getIData();
		}

	}

	/**
	 * Array migration steps back to page 6; every other type goes back to page 4.
	 */
	public String actOnPrevious()
	{
		if(m_parentHandle.getMigrationType()==StorageMigrationWizard.ARRAY_MIGRATION)
			return "StorageMigrationPage6";
		else
			return "StorageMigrationPage4";
	}

	public void actOnHelp() {
		// Help opens a document only for these three migration types; any other type opens
		// nothing.
		if(m_parentHandle.getMigrationType() == StorageMigrationWizard.DISK_GROUP_MIGRATION)
			VxVmCommon.showDocument( "StorageMigrationDynDiskGrp" , m_parentHandle);
		else if(m_parentHandle.getMigrationType() == StorageMigrationWizard.HYPER_V_MIGRATION)
			VxVmCommon.showDocument( "StorageMigrationHypV" , m_parentHandle);
		else if(m_parentHandle.getMigrationType() == StorageMigrationWizard.ARRAY_MIGRATION)
			VxVmCommon.showDocument( "StorageMigrationDynDiskEncl" , m_parentHandle);
	}

	/**
	 * Expands each selected volume into one entry per destination disk. Entries 0 to 3 of the
	 * volume's layout vector fill the flag, layout, column and unit-size slots. Example: volume A
	 * with disks d1 and d2 and layout [1,2,3,64] gives pairs (A,d1) and (A,d2), each with 1, 2, 3
	 * and 64. Volumes with no destination-disk entry are skipped. Order follows HashSet iteration.
	 */
	public void setVolumesAndItsDestinationDisks()
	{
		relayoutFlag = new Vector<Integer>();
		targetLayout = new Vector<Integer>();
		numColumns = new Vector<Integer>();
		unitSize = new Vector<Integer>();
		int count = 0;
		sourceVolumes = new Vector();
		targetdisks = new Vector();
		Iterator itr = selectedVolumes.iterator();
		while(itr.hasNext())
		{
			VmVolume v = (VmVolume)itr.next();
			if(m_parentHandle.VolumesAndItsDestinationDisks.get(v)==null)
				continue;
			Vector destinationDisks = (Vector) m_parentHandle.VolumesAndItsDestinationDisks.get(v);
			Vector<Integer> volumeLayout = (Vector<Integer>) m_parentHandle.volumeAndLayout.get(v);
			if(destinationDisks == null)
				continue;
			// one entry per (volume, destination disk) pair
			for(int i=0; i<destinationDisks.size(); i++ , count++)
			{
				relayoutFlag.add(0);
				targetLayout.add(0);
				numColumns.add(0);
				unitSize.add(0);
				if(volumeLayout != null)
				{
					relayoutFlag.set(count, volumeLayout.get(0));
					targetLayout.set(count, volumeLayout.get(1));
					numColumns.set(count, volumeLayout.get(2));
					unitSize.set(count, volumeLayout.get(3));
				}
				sourceVolumes.addElement(v);
				targetdisks.addElement((VmDisk)destinationDisks.elementAt(i));
			}
		}
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Handles the Save As button. The chooser opens in the Veritas folder under the directory
		// named by the allusersprofile environment variable.
		JFileChooser myFC = new JFileChooser();
		String path = System.getenv("allusersprofile")+"\\Veritas";
		File fileInTempDir = new File(path);
		myFC.setCurrentDirectory(fileInTempDir);
		myFC.setFileSelectionMode(JFileChooser.FILES_ONLY);
		// Only directories and names ending in .html or .htm are listed, because the all-files
		// filter is removed below.
		myFC.setFileFilter( new FileFilter() {
			     // Accept all html files.
			     public boolean accept( File file ) {

			       if ( file.isDirectory() )
			         return true;

			       String name = file.getName().toLowerCase();

			       if ( name.endsWith( ".html" ) || name.endsWith( ".htm" ) )
			       return true;

			       return false;

			     }

			    // The description of this filter.
			     public String getDescription() {

			       return "HTML Files";

			       }

			   } );

		myFC.setAcceptAllFileFilterUsed(false);
		Calendar cal = Calendar.getInstance();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
        String strDate = sdf.format(cal.getTime());
	    // The default name is the localized prefix followed by a year_month_day_hour_minute_second
	    // timestamp, so each save suggests a new name.
	    String dateChooser =VxVmCommon.resource.getText("StorageMigrationPage5_SaveAs_defaultName")+ strDate;
	    myFC.setSelectedFile(new File(dateChooser));

		int returnVal = myFC.showSaveDialog(this);
		if(returnVal == JFileChooser.APPROVE_OPTION)
		{
			 try {


				 // An existing file is overwritten only if the user answers the confirm dialog
				 // with 0, the YES option.
				 if(myFC.getSelectedFile().exists())
				 {
					 if(	VOptionPane.showConfirmDialog( this, myFC.getSelectedFile().getPath()+
							 VxVmCommon.resource.getText("StorageMigrationPage5_saveAsReplace"),VxVmCommon.resource.getText("PRODUCT_NAME"),JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE)==0)
					 {
						 String selectedPath = myFC.getSelectedFile().getPath();
							// .html is added only when the path contains neither extension
							// anywhere. For example, "summary" becomes "summary.html".
							if(!selectedPath.contains(".html") && !selectedPath.contains(".htm"))
								selectedPath = myFC.getSelectedFile().getPath() + ".html";
							FileWriter writer = new FileWriter(selectedPath);
							StringBuffer htmlBuffer = new StringBuffer("<HTML>");
							htmlBuffer.append("<b>Storage Migration Summary:</b>");
							String text = specText.getText();
							// A <BR> goes after each newline so the summary keeps its line breaks
							// when shown as HTML.
							text = text.replace("\n", "\n<BR>");
							htmlBuffer.append("<BR>").append(text).append("</HTML>");
							writer.append(htmlBuffer.toString());
							writer.close();
					 }

				 }
				else
				{
				String selectedPath = myFC.getSelectedFile().getPath();
				if(!selectedPath.contains(".html") && !selectedPath.contains(".htm"))
					selectedPath = myFC.getSelectedFile().getPath() + ".html";
				FileWriter writer = new FileWriter(selectedPath);

				StringBuffer htmlBuffer = new StringBuffer("<HTML>");
				htmlBuffer.append("<b>Storage Migration Summary:</b>");
				String text = specText.getText();
				text = text.replace("\n", "\n<BR>");
				htmlBuffer.append("<BR>").append(text).append("</HTML>");
				writer.append(htmlBuffer.toString());
				writer.close();
				}
			}
			catch (IOException e1) {

				// Write failures are only printed; the user sees no message.
				e1.printStackTrace();
			}
	}
}

}
