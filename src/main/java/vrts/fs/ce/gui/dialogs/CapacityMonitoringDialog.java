/*
 * Builds a dialog for the capacity monitoring settings of one IData object. The dialog holds
 * either a global settings panel or a per-object panel, and the choice is made once, when the
 * dialog is built. The first constructor picks the global panel when the mode is 2. The second
 * constructor picks it when the object's type is VRTS_Configlet, ignoring case. After construction
 * exactly one of the two panel fields is non-null, and okAction, resetAction and setMode test the
 * global field to route work to whichever panel exists. While the global panel is shown, its tab
 * changes switch the banner between the general and SMTP descriptions.
 */
package vrts.fs.ce.gui.dialogs;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;

import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import vrts.common.ui.frame.VBaseFrame;
import vrts.fs.ce.FSCommon;
import vrts.fs.ce.gui.widgets.CapacityMonitoringPanel;
import vrts.fs.ce.gui.widgets.GlobalCapMonitoringPanel;
import vrts.ob.ci.dom.IData;
import vrts.onegui.vm.dialogs.VDialog;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.widgets.VActionPanel;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;

public class CapacityMonitoringDialog extends VDialog
{
	private static final long serialVersionUID = 1L;

	private IData object;

	private CapacityMonitoringPanel panelCapacityMonitoring;
	private GlobalCapMonitoringPanel panelGlobalCapacityMonitoring;
	/** Mode 2 shows the global monitoring settings panel. */
	private int nMode = 0;


	/**
	 * Builds a modal dialog. Mode 2 builds the global panel and its banner, and any other mode
	 * value is passed on unchanged to the per-object panel.
	 */
	public CapacityMonitoringDialog(VBaseFrame frame, IData object, int iMode)
	{
		super(frame, FSCommon.getLocalizedDialogTitle("Capacity_TITLE", object), true,false);
		this.object = object;

		VContentPanel contentPanel = new VContentPanel();
		contentPanel.setLayout(new BorderLayout());

		nMode = iMode;

		if( nMode == 2 )
		{	
			showGeneralInformation(true);
			setGeneralInformationText(FSCommon.resource.getText("Capacity_DESCRIPTION"));
	
			panelGlobalCapacityMonitoring = new GlobalCapMonitoringPanel(this.object);

			// Index 1 selects the SMTP description. Index 0 and any other index give the general
			// description, so the first banner text comes back when the user returns to the first
			// tab.
			panelGlobalCapacityMonitoring.addChangeListener(new ChangeListener()
			{
				public void stateChanged(ChangeEvent event) 
				{
					JTabbedPane jtb = (JTabbedPane)event.getSource(); //stateChanged will always be called when a tab is selected/deselected in JTabbedPane
					String strGenInn = FSCommon.resource.getText("Capacity_DESCRIPTION");

					if(jtb.getSelectedIndex() == 1 )
					{
						strGenInn = FSCommon.resource.getText("Capacity_SMTP_DESCRIPTION");
					}
					else if(jtb.getSelectedIndex() == 0 )
					{
						strGenInn = FSCommon.resource.getText("Capacity_DESCRIPTION");
					} 

					CapacityMonitoringDialog.this.showGeneralInformation(true);
					CapacityMonitoringDialog.this.setGeneralInformationText(strGenInn);
				}
			});
			contentPanel.add(panelGlobalCapacityMonitoring, BorderLayout.CENTER);
		}
		else
		{
			panelCapacityMonitoring = new CapacityMonitoringPanel(this.object, nMode);
			contentPanel.add(panelCapacityMonitoring, BorderLayout.CENTER);
		}
	
		setVActionPanel(new VActionPanel(true,false, true,true, false, true));
		setVContentPanel(contentPanel);
		// pack runs after both the action panel and the content panel are set, so the dialog is
		// sized to fit them.
		pack();
	}

	/**
	 * Builds a non-modal dialog whose title resource key is supplied by the caller. The panel is
	 * chosen from the object's type instead of a mode argument, so nMode stays 0 when the
	 * per-object panel is built.
	 */
	public CapacityMonitoringDialog(VBaseFrame frame, IData object, String title)
	{
		super(frame, FSCommon.getLocalizedDialogTitle(title, object), false,false);

		this.object = object;
		VContentPanel contentPanel = new VContentPanel();
		contentPanel.setLayout(new BorderLayout());

		// The comparison ignores case, so a type spelled vrts_configlet also selects the global
		// panel and sets nMode to 2.
		if(this.object.getType().equalsIgnoreCase(("VRTS_Configlet")))
		{
			nMode = 2;

			showGeneralInformation(true);
			setGeneralInformationText(FSCommon.resource.getText("Capacity_DESCRIPTION"));
	
			panelGlobalCapacityMonitoring = new GlobalCapMonitoringPanel(this.object);

			panelGlobalCapacityMonitoring.addChangeListener(new ChangeListener()
			{
				public void stateChanged(ChangeEvent event) 
				{
					JTabbedPane jtb = (JTabbedPane)event.getSource(); //stateChanged will always be called when a tab is selected/deselected in JTabbedPane
					String strGenInn = FSCommon.resource.getText("Capacity_DESCRIPTION");

					if(jtb.getSelectedIndex() == 1 )
					{
						strGenInn = FSCommon.resource.getText("Capacity_SMTP_DESCRIPTION");
					}
					else if(jtb.getSelectedIndex() == 0 )
					{
						strGenInn = FSCommon.resource.getText("Capacity_DESCRIPTION");
					} 

					CapacityMonitoringDialog.this.showGeneralInformation(true);
					CapacityMonitoringDialog.this.setGeneralInformationText(strGenInn);
				}
			});
			contentPanel.add(panelGlobalCapacityMonitoring, BorderLayout.CENTER);
		}
		else
		{
			panelCapacityMonitoring = new CapacityMonitoringPanel(this.object, nMode);
			contentPanel.add(panelCapacityMonitoring, BorderLayout.CENTER);
		}

		setVActionPanel(new VActionPanel(true,false, true, true, false, true));
		setVContentPanel(contentPanel);
		pack();
	}


	/**
	 * Changes only the banner and the per-object panel. The panel layout is not rebuilt. The
	 * per-object panel is updated only when the dialog was built with it.
	 */
	public void setMode( int iMode)
	{
		nMode = iMode;
		Bug.log("^^^setMode =  " + iMode);

		if( nMode == 2 )
		{	
			showGeneralInformation(true);
			setGeneralInformationText(FSCommon.resource.getText("Capacity_DESCRIPTION"));
		} 
		else
		{
			showGeneralInformation(false);
		}

		if( panelCapacityMonitoring != null)
			panelCapacityMonitoring.setMode(iMode);
	}

	/**
	 * On the global path the user is asked to confirm first. Any reply other than YES returns
	 * before super.okAction, so the dialog stays open with the user's input. A failed validation
	 * on either path does the same.
	 */
	protected void okAction(ActionEvent event)
	{
		if( panelGlobalCapacityMonitoring != null)
		{
			String strWarning= FSCommon.resource.getText("Capacity_Confirm_MSG_ID");

			if( VOptionPane.showConfirmationDialog(this,FSCommon.resource.getText("CONFIRM_ID"), strWarning,false, false) != VOptionPane.YES_ANSWER)
				return;

			// Validation runs only after the user confirms, so declining the confirmation skips it
			// entirely.
			panelGlobalCapacityMonitoring.ValidateInput();

			if( panelGlobalCapacityMonitoring.getValidated() == false)
				return;
	
			setWaitCursor(true);
			panelGlobalCapacityMonitoring.actOnOk();
			setWaitCursor(false);
		}
		else
		{
			// The per-object path has no confirmation step and goes straight to validation.
			panelCapacityMonitoring.ValidateInput();

			if( panelCapacityMonitoring.getValidated()== false)
				return;

			setWaitCursor(true);
			panelCapacityMonitoring.actOnOk();
			setWaitCursor(false);
		}
		super.okAction(event);
	}

	/**
	 * Cancel only defers to the base class and neither panel is told about it, unlike okAction and
	 * resetAction.
	 */
	protected void cancelAction(ActionEvent event)
	{
		super.cancelAction(event);
	}
	/**
	 * Reset goes to whichever panel the dialog was built with and does not close the dialog.
	 */
	protected void resetAction(ActionEvent event)
	{
		if( panelGlobalCapacityMonitoring != null)
			panelGlobalCapacityMonitoring.actOnReset();
		else
			panelCapacityMonitoring.actOnReset();
	}

	/**
	 * Help opens the document keyed by this dialog's class name, with the dialog as its parent.
	 */
	protected void helpAction(ActionEvent event)
	{
		VxVmCommon.showDocument("CapacityMonitoringDialog", this);	
	}
}
