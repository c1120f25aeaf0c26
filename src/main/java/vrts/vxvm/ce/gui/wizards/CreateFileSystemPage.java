/*
 * A page of the volume-creation wizard that shows two radio buttons in one group: no file system,
 * selected by default, and create a file system. Both buttons are registered with actionPerformed,
 * but its body is empty. actOnNext always returns the configured next page without reading which
 * button is selected, so the choice does not leave this class.
 */
package vrts.vxvm.ce.gui.wizards;

import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;

import vrts.ob.ci.dom.IData;
import vrts.ob.gui.widgets.wizard.DefaultWizardPage;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoRadioButton;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;

public class CreateFileSystemPage extends DefaultWizardPage 
implements ActionListener
{

	private static final long serialVersionUID = 1L;
	public static final String PAGE_ID = "CreateFilssystemPage";
	private CreateVolumeWizard m_parentHandle;
	private ButtonGroup bgCreateFS = new ButtonGroup();
	private VoRadioButton rbCreateFS =  new VoRadioButton(VxVmCommon.resource.getText("CreateFileSystemPage_CREATE_FS"));
	private VoRadioButton rbNoFS = new VoRadioButton(VxVmCommon.resource.getText("CreateFileSystemPage_NO_FS"));
	
	public CreateFileSystemPage(CreateVolumeWizard parenthandle,String prevPage,String nextPage,IData obj)
	{
		super(parenthandle,prevPage,nextPage);
		m_parentHandle = parenthandle;
		
		VContentPanel panelCreateFSMain = new VContentPanel();
		VContentPanel panelCreateFS = new VContentPanel();
		// Both buttons share one ButtonGroup, so selecting one clears the other.
		bgCreateFS.add(rbNoFS);
		rbNoFS.setSelected(true);
		rbNoFS.addActionListener(this);
		// j counts grid rows, so the no-file-system button goes on row 0 and the create button on
		// row 1 of the inner panel.
		int j=0;
		panelCreateFS.setConstraints(0,j++,1,1,0,0,GridBagConstraints.NORTHWEST,GridBagConstraints.NONE,VGuiGlobals.emptyInsets,0,0);
		panelCreateFS.add(rbNoFS);
		
		bgCreateFS.add(rbCreateFS);
		rbCreateFS.addActionListener(this);
		panelCreateFS.setConstraints(0,j++,1,1,0,0,GridBagConstraints.NORTHWEST,GridBagConstraints.NONE,VGuiGlobals.emptyInsets,0,0);
		panelCreateFS.add(rbCreateFS);
		
		// j is reset because the outer panel has its own grid, in which the inner panel takes row
		// 0.
		j=0;
		panelCreateFSMain.setConstraints(0,j++,1,1,0,0,GridBagConstraints.NORTHWEST,GridBagConstraints.NONE,VGuiGlobals.emptyInsets,0,0);
		panelCreateFSMain.add(panelCreateFS);
		
		// Each button's mnemonic and accessible description come from resource keys built on its
		// label key, so label, shortcut and screen-reader text stay matched.
		MnemonicUtil.setMnemonicToControl (VxVmCommon.resource.getMnemonic("CreateFileSystemPage_CREATE_FS"), rbCreateFS);
		rbCreateFS.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("CreateFileSystemPage_CREATE_FS_DESCR"));		
		MnemonicUtil.setMnemonicToControl (VxVmCommon.resource.getMnemonic("CreateFileSystemPage_NO_FS"), rbNoFS);
		rbNoFS.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("CreateFileSystemPage_NO_FS_DESCR"));
		
		setTitle(VxVmCommon.resource.getText("CreateFileSystemPage_FS_TITLE"));
		setDescription(VxVmCommon.resource.getText("CreateFileSystemPage_FS_WELCOME")); 
		setUIPanel(panelCreateFSMain);
  		setSkipButtonFlags(1);
		setFinishButtonFlags(1);
		setWaterMark(VxVmImages.CREATE_VOLUME_BANNER);		
	}
	
	
	public void actionPerformed(ActionEvent ae)
	{
		
	}
	
		/**
		 * No validation happens here; every Next press advances.
		 */
		public String actOnNext()
		{
			return m_nextPage;	
		}
		
        public void actOnHelp()
        {
                VxVmCommon.showDocument("NewVolumeCreateFileSystemScreen",m_parentHandle);
        }
}
