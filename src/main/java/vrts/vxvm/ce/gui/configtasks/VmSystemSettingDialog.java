/*
 * Shows a system-settings dialog for one VmObject by wrapping a SystemSettingsPanel in a content
 * panel. A change listener on the panel sets the general-information text to match the selected
 * tab. The OK, Apply, Cancel and Reset buttons each call the panel's matching actOn method first;
 * OK, Apply and Cancel then continue into the base dialog's handling.
 */
package vrts.vxvm.ce.gui.configtasks;

import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;

import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import vrts.common.ui.frame.VBaseFrame;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VActionPanel;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.SystemSettingsPanel;
import vrts.vxvm.ce.gui.widgets.VmConfigDialog;
import vrts.vxvm.util.objects2.VmObject;

public class VmSystemSettingDialog extends VmConfigDialog
{
    private static final long serialVersionUID = 1L;

    /**
     * Built once in the constructor; every button action later calls into this same instance.
     */
    SystemSettingsPanel sysPanel;
    public VmSystemSettingDialog(VBaseFrame PfParent, VmObject PdObject)
    {
        super(PfParent, false, "SystemSettings_TITLE", PdObject);

        sysPanel = new SystemSettingsPanel(PdObject);
        sysPanel.addChangeListener(new ChangeListener()
                                   {
                                       public void stateChanged(ChangeEvent event)
                                       {
                                           // The cast assumes change events come from a
                                           // JTabbedPane, so any other event source would throw
                                           // ClassCastException.
                                           JTabbedPane tab = (JTabbedPane)event.getSource();
                                           // Hot relocation text is the default, so an index that
                                           // matches no branch below still shows it.
                                           String add_help = VxVmCommon.resource.getText("HotRelocation_GENINFO");

                                           // Tab order fixed by SystemSettingsPanel: 0 hot
                                           // relocation, 1 snap type, 2 volume GUID, 3 SCSI, 4
                                           // SmartMove, 5 SnapIn; reordering tabs there needs
                                           // these indexes updated. Without the snap type tab
                                           // the later tabs sit one place to the left.
                                           int index = tab.getSelectedIndex();
                                           // The tab is looked up by its localized title. For
                                           // example, with the snap type tab missing, selecting
                                           // the third tab gives index 2, which becomes 3 and
                                           // shows the SCSI text. Index 0 is never shifted.
                                           if (index > 0 && tab.indexOfTab(VxVmCommon.resource.getText("SnapTypePanel_TITLE")) < 0)
                                               index++;
                                           if(index == 1)
                                               add_help = VxVmCommon.resource.getText("SnapType_GENINFO");
                                           else if(index == 0)
                                               add_help = VxVmCommon.resource.getText("HotRelocation_GENINFO");
                                           else if(index == 2)
                                               add_help = VxVmCommon.resource.getText("VOLGUID_GENINFO");
                                           else if(index == 3)
                                               add_help = VxVmCommon.resource.getText("SCSI_GENINFO");
                                           else if(index == 4)
                                               add_help = VxVmCommon.resource.getText("SmartMove_GENINFO");
                                           else if(index == 5)
                                               add_help = VxVmCommon.resource.getText("SnapIn_GENINFO");

                                           // The information area is shown again on every tab
                                           // change, not only once in the constructor.
                                           showGeneralInformation(true);
                                           setGeneralInformationText(add_help);
                                       }
                                   });

        VContentPanel vpanel = new VContentPanel();

        // The panel is anchored west with no fill or weight, so it keeps its preferred size.
        vpanel.setConstraints(0, 0, 1, 1, 0.0, 0.0,
                                    GridBagConstraints.WEST,
                                    GridBagConstraints.NONE,
                                    VGuiGlobals.insets_5_0_0_0, 0, 0);

        vpanel.add(sysPanel);

        setVContentPanel(vpanel);
        setVActionPanel(new VActionPanel(true, false, true, true, false, true));

        // The starting text matches tab 0, because no change event has fired before the first tab
        // change.
        showGeneralInformation(true);
        setGeneralInformationText(VxVmCommon.resource.getText("HotRelocation_GENINFO"));

    } // constructor

    /**
     * The panel commits its settings before the base OK handling runs. The wait cursor covers both
     * steps.
     */
    protected void okAction(ActionEvent e)
    {
        setWaitCursor(true);
        sysPanel.actOnOk();
        super.okAction(e);
        setWaitCursor(false);
    }

    protected void cancelAction(ActionEvent e)
    {
        // The panel handles cancel first, then the base dialog's cancel handling runs.
        sysPanel.actOnCancel();
        super.cancelAction(e);
    }

    protected void applyAction(ActionEvent e)
    {
        // Apply runs the same sequence as OK, but calls the panel's apply method.
        setWaitCursor(true);
        sysPanel.actOnApply();
        super.applyAction(e);
        setWaitCursor(false);
    }

    protected void resetAction(ActionEvent e)
    {
        // Reset only reaches the panel; the base dialog's reset handling is not called.
        sysPanel.actOnReset();
    }

    public void helpAction(ActionEvent e)
    {
        // Help opens the document under this dialog's own topic key, whichever tab is selected.
        showHelpDocument("SystemSettingsDialog");
    }

} // class
