/*
 * Provides a directory-picking dialog over the logical drives reported for an IData object.
 * layoutPanel is shared by all three constructors. It splits the drive string on whitespace, sorts
 * the names and hands them to a DirBrowsePanel. It then stores the New Folder button, the Rename
 * button and the action panel in the panel's public fields, so the panel holds references to them.
 * OK starts disabled. On OK the panel's chosen path is saved and copied into the public
 * m_parentPath field, which callers can read alongside getCurrSelFullPath.
 */
package vrts.fs.ce.gui.dialogs;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collections;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

import vrts.common.ui.frame.VBaseFrame;
import vrts.fs.ce.FSCommon;
import vrts.fs.ce.gui.widgets.DirBrowsePanel;
import vrts.ob.ci.dom.IData;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.dialogs.VDialog;
import vrts.onegui.vm.widgets.VActionPanel;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoTextField;
import vrts.vxvm.ce.VxVmCommon;

public class DirBrowseDialog extends VDialog
{
	private static final long serialVersionUID = 1L;
	/***From where this FS has been called***/
   	private IData object;

	private DirBrowsePanel panelDirBrowse;
	private JButton newFolderButton;
	private JButton renameButton; 

	private String strSelectedFullPath ="";
	private Vector vLogicalDrives = new Vector();
	private VActionPanel ap;

	public VoTextField m_parentPath = new VoTextField();


	/**
	 * Builds a non-modal dialog; the other two constructors build modal ones.
	 */
	public DirBrowseDialog(VBaseFrame frame, IData object)
	{
		super(frame, FSCommon.getLocalizedDialogTitle("Browse_For_Drive_Path_ID", object), false,false);
		this.object = object;
		layoutPanel();
	}
	public DirBrowseDialog(VBaseFrame frame, IData object,boolean bModal)
	{
		super(frame, FSCommon.getLocalizedDialogTitle("Browse_For_Drive_Path_ID", object), true,false);
		this.object = object;
		layoutPanel();
	}

	/**
	 * Takes a JDialog as its parent and builds a modal dialog.
	 */
	public DirBrowseDialog(JDialog frame,IData object)
	{
		super(frame, FSCommon.getLocalizedDialogTitle("Browse_For_Drive_Path_ID", object),true);
		this.object = object;
		layoutPanel();
	}

	private void layoutPanel()
	{
		String s = FSCommon.getLogicalDrives(object);
		// With its default delimiters, StringTokenizer splits on spaces, tabs and newlines, so a
		// string with no tokens adds no drives.
		StringTokenizer strtok = new StringTokenizer(s);
		while( strtok.hasMoreTokens())
		{
			String strAddress = strtok.nextToken();
			vLogicalDrives.addElement(strAddress);
		}
		// Sorts the drive names in the natural String order, so tokens "D: C:" become [C:, D:]
		// before they reach the panel.
		Collections.sort(vLogicalDrives);
		panelDirBrowse = new DirBrowsePanel(vLogicalDrives);


		VContentPanel cp = new VContentPanel();
		cp.setLayout(new BorderLayout());
		JPanel jp = new JPanel();

		newFolderButton = new JButton(FSCommon.resource.getText("NEW_FOLDER_BTN_ID"));
		newFolderButton.setEnabled(false);
		MnemonicUtil.setMnemonicToControl(FSCommon.resource.getMnemonic("NEW_FOLDER_BTN_ID"),  newFolderButton);
		newFolderButton.getAccessibleContext().setAccessibleDescription(FSCommon.resource.getText("NEW_FOLDER_BTN_DESCR"));

		newFolderButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				panelDirBrowse.actOnNewFolder();
			}

		});

		jp.add(newFolderButton);

		
		renameButton = new JButton(FSCommon.resource.getText("RENAME_BTN_ID"));
		renameButton.setEnabled(false);
		MnemonicUtil.setMnemonicToControl(FSCommon.resource.getMnemonic("RENAME_BTN_ID"), renameButton);
		renameButton.getAccessibleContext().setAccessibleDescription(FSCommon.resource.getText("RENAME_BTN_ID_DESCR"));

		renameButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				panelDirBrowse.actOnRenameFolder();
			}

		});
		jp.add(renameButton);

		cp.add(panelDirBrowse, BorderLayout.CENTER);
		cp.add(jp, BorderLayout.SOUTH);
		
		ap = new VActionPanel(true,false, false,true, false, true);
		setVActionPanel(ap);
		setVContentPanel(cp);
		// New Folder starts enabled only if the panel already reports a selection right after it
		// is built. Rename always starts disabled.
		if(panelDirBrowse.bSelected)
			newFolderButton.setEnabled(true);

		panelDirBrowse.m_parentNewFolderButton = newFolderButton;
		panelDirBrowse.m_parentRenameButton = renameButton;
		panelDirBrowse.m_parentActionPanel = ap;
		// Both the whole action panel and its OK button are disabled before the dialog is shown.
		// The panel reaches the same ap object through m_parentActionPanel.
		panelDirBrowse.m_parentActionPanel.setEnabled(false);
		ap.okEnabled(false);
		showGeneralInformation(true);
		setGeneralInformationText(FSCommon.resource.getText("DirBrowse_GENINFO"));
		pack();
	}

	/**
	 * If the panel's actOnOK returns false, nothing is stored and the dialog stays open. Otherwise
	 * the path is saved and pushed to m_parentPath before super.okAction runs.
	 */
	protected final void okAction(ActionEvent event)
	{
		boolean t = panelDirBrowse.actOnOK();
		if(!t)
			return;
		strSelectedFullPath = panelDirBrowse.getCurrSelFullPath();
		m_parentPath.setText(strSelectedFullPath);
		super.okAction(event);
	}

    	protected final void cancelAction(ActionEvent event)
	{
		super.cancelAction(event);
	}

	protected final void helpAction(ActionEvent event)
	{
		VxVmCommon.showDocument("DirBrowsingDialog", this);	
	}

	/**
	 * Stays empty until an OK has succeeded, because only okAction assigns it.
	 */
	public final String getCurrSelFullPath()
	{
		return strSelectedFullPath;
    }

}
