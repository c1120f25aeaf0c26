/*
 * Builds the wizard page where the user chooses between a volume option and a mirror option and,
 * for the mirror, picks one of the volume's non-snap plexes, then passes that choice to the parent
 * SnapPrepareWizard. buildUI reads the volume's name, disk group, disks and plexes once, during
 * construction, and sets the starting mode from two disk checks. actionPerformed then keeps the
 * plex list enabled only while the mirror radio is chosen. On Next, checkValidations decides
 * whether the page may be left, and actOnNext stores the plex (or null) in the wizard and routes
 * to SnapPreparePage4 or to the default next page.
 */
package vrts.vxvm.ce.gui.wizards;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

import vrts.common.ui.VLabel;
import vrts.common.ui.VPanel;
import vrts.onegui.vm.widgets.VScrollPane;
import vrts.ob.gui.widgets.wizard.DefaultWizardPage;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoRadioButton;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.ce.gui.widgets.ImageList;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmPlex;
import vrts.vxvm.util.objects2.VmVolume;
import javax.swing.JOptionPane;

public class SnapPrepareMirrorPage2 extends DefaultWizardPage implements ActionListener {

	private static final long serialVersionUID = 1L;
	public static final String PAGE_ID              = "SnapPrepareMirrorPage2";
    private SnapPrepareWizard m_parentHandle = null;
    private VmVolume volume = null;
    private ImageList plexList = new ImageList();
    private ButtonGroup bgRead = new ButtonGroup();
    private VoRadioButton volumeOption =  new VoRadioButton(VxVmCommon
            .resource.getText("VolumeSnapstartDialog_Volume_ID"));
    private VoRadioButton mirrorOption = new VoRadioButton(VxVmCommon
            .resource.getText("VolumeSnapstartDialog_Mirror_ID"));
    
    private VLabel        lblMirrorOption = new VLabel(VxVmCommon.resource.getText("VolumeSnapstartDialog_Mirror_ID"));
    /**
     * Set only in buildUI when the disk group has no more disks than the volume uses outside its
     * log; then both radios are hidden, a plain label replaces the mirror radio, and a plex must
     * be picked.
     */
    private boolean        bConvertMirror  = false;
    VPanel           uiPane;
    private VContentPanel plexPanel = new VContentPanel();
    
    
    public SnapPrepareMirrorPage2(SnapPrepareWizard parent, String pageID, String pageName, VmVolume volume) {
    	super(parent, pageID, pageName);
    	  m_parentHandle = parent;
          // Assigned before buildUI runs, because buildUI and the checks it calls read this
          // volume's name, disk group, disks and plexes.
          this.volume = volume;
          setUIPanel(buildUI());
          setTitle(VxVmCommon.resource.getText("SnapPrepareWizard_MPAGE2_TITLE"));
          setDescription(VxVmCommon.resource
                  .getText("SnapPrepareWizard_MPAGE2_DESCRIPTION"));
          setSkipButtonFlags(1);
          setFinishButtonFlags(1);
          setWaterMark(VxVmImages.CREATE_VOLUME_BANNER);
    }

    public VPanel buildUI(){
    	  uiPane = new VPanel();
          uiPane.setLayout(new BorderLayout());
          VContentPanel panel = new VContentPanel();
          VContentPanel namePanel = new VContentPanel();
          VLabel label = new VLabel(VxVmCommon.resource
                  .getText("VOLUME_NAME_ID"));
          VLabel nameValue = new VLabel(volume.getName());
          namePanel.add(label, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
                  GridBagConstraints.WEST, GridBagConstraints.NONE,
                  new Insets(0, 0, 0, 0), 0, 0));
          namePanel.add(nameValue, new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0,
                  GridBagConstraints.CENTER, GridBagConstraints.NONE,
                  new Insets(0, 0, 0, 0), 0, 0));

          int row = 0;
          int plexrow = 0;
          panel.setConstraints(0, row++, 1, 1, 0.0, 0.0,
                  GridBagConstraints.WEST, GridBagConstraints.NONE,
                  VGuiGlobals.emptyInsets, 0, 0);
          panel.add(namePanel);
          panel.placeSeparator(8, 8);
          // Advanced again after placeSeparator, so the plex panel is given a later grid row than
          // the name panel.
          row++;
          plexList.setSortEnabled(true);
          plexList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
          plexList.setBorder(new EmptyBorder(0, 4, 0, 0));
          plexList.setPreferredSize(new Dimension(350, 250));
          updatePlexList();
          VScrollPane pane = new VScrollPane(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
                  ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
          pane.setViewportView(plexList);
          pane.setBorder(new EtchedBorder());
          // Starts disabled to match the volume radio being selected by default; the disk checks
          // below may enable it again.
          plexList.setListEnabled(false);
          VPanel radPanel = new VPanel(new GridBagLayout());
          volumeOption.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource
                  .getText("VolumeSnapstartDialog_Volume_DESCR"));
          bgRead.add(volumeOption);
          volumeOption.setSelected(true);
          radPanel.add(volumeOption, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
                  GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE,
                  new Insets(0, 0, 0, 0), 0, 0));
          volumeOption.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource
                  .getText("VolumeSnapstartDialog_Volume_DESCR"));
          bgRead.add(mirrorOption);
          mirrorOption.setSelected(false);
          //if not enough disks, dont allow volume create option
          if(!isEnoughDisks()) {
              mirrorOption.setSelected(true);
              volumeOption.setEnabled(false);
              plexList.setListEnabled(true);
          }
          VmDiskGroup dskgrp = volume.getDiskGroup();
          Vector diskswithoutLog = volume.getDisksExcludeLog();
          Vector lstDiskgrp = dskgrp.getDisks();
          //check enough free disks available
          if((diskswithoutLog != null) && (lstDiskgrp != null)){
              // Example: a disk group of 3 disks and a volume on 3 non-log disks gives 3 <= 3, so
              // the page enters convert mode; with 4 group disks the mirror radio is added
              // instead. If either vector is null, neither branch runs and bConvertMirror stays
              // false.
              if((lstDiskgrp.size() <= diskswithoutLog.size())){
                  volumeOption.setSelected(false);
                  volumeOption.setVisible(false);
                  // mirrorOption is left unselected here, so in convert mode actOnNext stores the
                  // chosen plex but routes to m_nextPage rather than page 4.
                  mirrorOption.setSelected(false);
                  mirrorOption.setVisible(false);
                  plexList.setListEnabled(true);
                  plexPanel.updateUI();
                  
                  radPanel.add(lblMirrorOption, new GridBagConstraints(0, 1, 1,
                          1, 1.0, 1.0, GridBagConstraints.SOUTHWEST,
                          GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
                  bConvertMirror  = true;
              }else{
                  radPanel.add(mirrorOption, new GridBagConstraints(0, 1, 1, 1,
                          1.0, 1.0, GridBagConstraints.SOUTHWEST,
                          GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
              }
          }
          plexrow = 0;
          plexPanel.setConstraints(0, plexrow++, 1, 1, 0.0, 0.0,
                  GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                  VGuiGlobals.emptyInsets, 0, 0);
          plexPanel.add(radPanel);
          // This row has weight 1.0 and fills both ways, so the scroll pane holding the plex list
          // takes any extra width and height, while the radio panel above stays at its preferred
          // size.
          plexPanel.setConstraints(0, plexrow++, 1, 1, 1.0, 1.0,
                  GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                  VGuiGlobals.emptyInsets, 0, 0);
          plexPanel.add(pane);

          panel.setConstraints(0, row++, 1, 1, 1.0, 1.0,
                  GridBagConstraints.WEST, GridBagConstraints.BOTH,
                  new Insets(5, 2, 0, 2), 0, 0);
          panel.add(plexPanel);
          // From here on, choosing a radio toggles the plex list through actionPerformed.
          volumeOption.addActionListener(this);
          mirrorOption.addActionListener(this); 

          MnemonicUtil.setMnemonicToControl(VxVmCommon.resource
                  .getMnemonic("VolumeSnapstartDialog_Volume_ID"), volumeOption);
          MnemonicUtil.setMnemonicToControl(VxVmCommon.resource
                  .getMnemonic("VolumeSnapstartDialog_Mirror_ID"), mirrorOption);
          uiPane.add(panel, BorderLayout.CENTER);
          return uiPane;
    }
    
    /**
     * Returns true when at least one disk returned by VxVmCommon.getExcludedDisksLists, given the
     * group's disks and the volume's non-log disks, has a non-empty gap list. A missing disk group
     * leaves the candidate list empty and gives false, as does a list whose disks all have null or
     * empty gaps.
     */
    private boolean isEnoughDisks() {
        VmDiskGroup dgObj = volume.getDiskGroup();

        Vector disksThatcantser = new Vector();
        Vector disksWithLogonly = new Vector();

        if(dgObj != null) {
            disksThatcantser = VxVmCommon.getExcludedDisksLists(dgObj.getDisks(), volume.getDisksForVolumeExcludeLog());
        }

        Vector goodDisks = new Vector();
        for(int i=0; i < disksThatcantser.size(); i++) {
            VmDisk disk = (VmDisk)disksThatcantser.elementAt(i);

            Vector gaps = disk.getGaps();
            if(gaps != null && gaps.size() > 0) {
                goodDisks.addElement(disk);
            }	
        }

        if (goodDisks.size() == 0) {
            return false;
        }
        return true;
    }
    /**
     * Refills the list with the volume's non-snap plexes; sorting and single selection were set on
     * the list in buildUI.
     */
    public void updatePlexList() {
        Vector plexList = new Vector();
        plexList = volume.getNonSnapPlexes();
        this.plexList.updateList(plexList);      
    }

    /**
     * Needs every disk of the plex to report VxVM state 4; a plex with no disks passes because the
     * loop never runs.
     */
    public boolean isPlexReadyForSnap(VmPlex plex) {
        // Check if all the disks of the plex are in the ready state.
        Vector disks = plex.getDisks();
        for(int i = 0; i < disks.size(); i++) {
            VmDisk disk = (VmDisk)disks.elementAt(i);
            if(disk.getVxvmstate() != 4)
                return false;
        }
        return true;
    }

    /**
     * Enables the plex list when the mirror option is chosen and disables it
     * when the volume option is chosen.
     */
    public void actionPerformed(ActionEvent ae) {
        if (ae.getSource().equals(volumeOption)) {
            plexList.setListEnabled(false);
            plexPanel.updateUI();
        }
        if (ae.getSource().equals(mirrorOption)) {
            plexList.setListEnabled(true);
            plexPanel.updateUI();
        }
    }

    /**
     * A selected plex must be ready whichever option is chosen. An empty selection fails while
     * mirrorOption is selected or the page is in convert mode.
     */
    private boolean checkValidations() {
        // Only the first selected object is checked; the list's single-selection mode keeps it to
        // one anyway.
        Vector selectedObjs = plexList.getSelectedObjects();
        VmPlex plex = null;
        if (selectedObjs != null && selectedObjs.size() > 0) {
            plex = (VmPlex) selectedObjs.elementAt(0);
            if(!isPlexReadyForSnap(plex)) {
                VOptionPane.showMessageDialog(this, VxVmCommon.resource
                        .getText("VolumeSnapstartDialog_BADPLEX_ERROR"),
                        VxVmCommon.resource.getText("VOLUME_Snapstart_ID"),
                        JOptionPane.WARNING_MESSAGE);
                return false;
            }
        }
        // The ready check above has already passed by this point, so only an empty selection can
        // fail here.
        if ((mirrorOption.isSelected() || bConvertMirror) && plex == null) {
            VOptionPane.showMessageDialog(this, VxVmCommon.resource
					.getText("VolumeSnapstartDialog_ERROR_ID"), VxVmCommon.resource
					.getText("VOLUME_Snapshot_ID"),
							JOptionPane.WARNING_MESSAGE);
			return false;
        }
        return true;
    }


    /**
     * Validation runs first; on failure a warning has already been shown, and returning PAGE_ID
     * keeps the wizard on this page.
     */
    public String actOnNext() {
        if (!checkValidations())
			return PAGE_ID;
        Vector selectedObjs = plexList.getSelectedObjects();
        VmPlex plex = null;
        if (selectedObjs != null && selectedObjs.size() > 0) {
            plex = (VmPlex) selectedObjs.elementAt(0);
        }
        // In convert mode checkValidations has already required a selected plex.
        if (mirrorOption.isSelected() || bConvertMirror) {
            m_parentHandle.setPlexid(plex);
        } else {
            m_parentHandle.setPlexid(null);
        }
        String retString = null;
        // Only the mirror radio leads to SnapPreparePage4, after the wizard builds its
        // specification; page4's previous page is set to this page so Back returns here.
        if (mirrorOption.isSelected()) {
            m_parentHandle.setSpecification();
            m_parentHandle.page4.setPrevPage(PAGE_ID);
            retString = "SnapPreparePage4";
        } else {
            retString = m_nextPage;
        }
        return retString;
    }
	
   
    
    public void actOnHelp(){
    	// Opens the SnapPrepareWizard help topic, the same one the welcome page uses, with the
    	// wizard as its parent.
    	VxVmCommon.showDocument("SnapPrepareWizard", m_parentHandle);
    }

}
