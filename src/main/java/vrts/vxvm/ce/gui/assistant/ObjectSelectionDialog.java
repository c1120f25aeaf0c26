package vrts.vxvm.ce.gui.assistant;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.text.MessageFormat;
import java.util.Collections;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.assistant.VObjectSelectionDialog;
import vrts.onegui.vm.widgets.VList;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.lang.dom.UnicodeString;
import vrts.ob.ci.utils.XError;
import vrts.onegui.vm.event.VShutdownEvent;
import vrts.onegui.vm.util.VAction;
import vrts.onegui.vm.util.VButtonAction;
import vrts.onegui.vm.widgets.VActionPanel;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.util.Bug;
import vrts.util.objects.VISISObject;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.util.VmCompareNumberInString;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.validators.DiskGroupOpValidator;
import vrts.vxvm.util.validators.DiskOpValidator;
import vrts.vxvm.util.validators.VolumeOpValidator;

public class ObjectSelectionDialog extends VObjectSelectionDialog implements VButtonAction, VmAssistantConstants {
  private static final long serialVersionUID = 1L;

private VList diskGroupList = null;

  private VList volList = null;

    private VList plexList = null;

      private VList subdiskList = null;

        private VList diskList = null;

          private VActionPanel ap = null;

            private ListCellRenderer vmrenderer = new VmObjectCellRenderer();

              private VmObject selectedObject = null;

                private IData envIData = null;

                  private int objShow = -1;

    private final int width = 220;

    private final int height = 120;

    private final String strGeneral = VxVmCommon.resource.getText("OBJECT_SELECTION");

    private final String NO_ITEMS = VxVmCommon.resource.getString("OBJ_NOT_FOUND");

    private final String OBJ_DG = VxVmCommon.resource.getString("OBJ_DG");

    private final String OBJ_DISK = VxVmCommon.resource.getString("OBJ_DISK");

    private final String OBJ_VOL = VxVmCommon.resource.getString("OBJ_VOL");

    private final String OBJ_SD = VxVmCommon.resource.getString("OBJ_SD");

    private final String OBJ_PLEX = VxVmCommon.resource.getString("OBJ_PLEX");

    private String sAction = "";

    private boolean bShow = true;

    private VmCompareNumberInString compare;


  /**
   * Constructor
   * 
   * @param envIData
   *          -- environment data
   * @param parent
   * @param objShow
   *          -- what kind (level) of objects attendee must select
   * @param action
   *          -- task id of the operation the objects are selected for
   * @param title
   */
  public ObjectSelectionDialog(IData envIData, VBaseFrame parent, int objShow, String action, String title) {
    // The parent is constructed non-modal and made modal right after, so showDialog blocks the
    // caller until buttonAction disposes the dialog.
    super(parent, title, false);
    setModal(true);
    this.envIData = envIData;
    this.objShow = objShow;
    sAction = action;
    compare = new VmCompareNumberInString();
    // Builds the columns for levels 0 up to objShow. The OK button starts disabled until an item
    // at that level is picked.
    _init(objShow);
  }

  /**
   * Reflects only the last list passed to checkList. It is false when that list came out empty and
   * the user was already told there was nothing to choose.
   */
  public final boolean isShow() {
    return bShow;
  }

  /**
   * The dialog is modal, so setVisible(true) returns only after OK, Cancel or Help has disposed
   * it.
   */
  public final void showDialog() {
    repaint();
    validate();
    setVisible(true);
  }

  /**
   * initialization of the objects
   * 
   * @param objShow
   */
  private void _init(int objShow) {
    VContentPanel cp = createContentPanel(objShow);

    // The panel is given OK, Cancel and Help actions. All three are routed to buttonAction on this
    // dialog.
    ap = new VActionPanel(true, false, false, true, false, false);
    ap.setCancelAction(this);
    ap.setOkAction(this);
    ap.setHelpAction(this);
    setVActionPanel(ap);
    setVContentPanel(cp);
    // OK stays off until the listener sees a selection in the column whose level equals objShow.
    ap.okEnabled(false);
  }

  private VContentPanel createContentPanel(int objShow) {
    VContentPanel cp = new VContentPanel();
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.gridx = 0;
    gbc.gridy = 0;
    gbc.gridwidth = 1;
    gbc.gridheight = 1;
    gbc.ipadx = 5;
    gbc.ipady = 5;
    // Columns are laid out left to right in one row. Each level below the chosen one adds a column
    // at gridx + 1.
    gbc.fill = GridBagConstraints.VERTICAL;

    // levels: 0 = disk group, 1 = volume, 2 = plex, 3 = subdisk, 4 = disk
    if (objShow == 4) {
    	// Level 4 (disks) stands alone. It shows no disk group column and has no parent-child
    	// chain.
    	createListPane(OBJ_DISK,getDiskList(), cp, gbc);
    	return cp;
    }
    // For levels 0 to 3 the disk group column always comes first. Deeper columns are created empty
    // or unfiltered and are refilled as the user selects a parent.
    createListPane(OBJ_DG,getDiskGroupList(), cp, gbc);
    if (objShow == 0) {
      return cp;
    }
    gbc.gridx++;
    createListPane(OBJ_VOL,getVolumeList(null), cp, gbc);
    if (objShow == 1) {
      return cp;
    }
    gbc.gridx++;
    createListPane(OBJ_PLEX,getPlexList(null), cp, gbc);
    if (objShow == 2) {
      return cp;
    }
    gbc.gridx++;
    createListPane(OBJ_SD,getSubdiskList(null), cp, gbc);
    // Level 3 is the deepest column. Any objShow above 4 or below 0 gets the same four columns as
    // level 3.
    if (objShow == 3) {
      return cp;
    } //end if
       
    return cp;
  }
  private void createListPane(String strType , VList vList, VContentPanel cp, GridBagConstraints gbc)
  {
    JScrollPane vScroll = new JScrollPane(vList);
    vScroll.setPreferredSize(new Dimension(width, height));
    // The title is the object type name, so the user can tell which column holds which kind of
    // object.
    vScroll.setBorder(new TitledBorder(
        BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), strType));

    cp.add(vScroll, gbc);

        // Each call overwrites the general information text. The final message therefore names the
        // deepest column that was added.
        Object [] objs = {strType};
        String strBuff = MessageFormat.format(strGeneral,objs) ;
        // display
    showGeneralInformation(true);
    setGeneralInformationText(strBuff);
    }

  /**
   * Creates disk group list
   * 
   * @return disk group list
   */
  private VList getDiskGroupList() {
    // The list and its listener are created once. Later calls only replace the data, so the
    // listener is never added twice.
    if (diskGroupList == null) {
      //fist time execute this method, therefore we are creating new list
      diskGroupList = new VList();
      diskGroupList.setCellRenderer(vmrenderer);
      // add listener to dg list
      diskGroupList.addListSelectionListener(new ObjectSelectionListener(0));
    }
    // Keeps only disk groups that pass the validator for the current task id. Any task id not
    // matched below shows every disk group unfiltered.
    Vector dgs = new Vector();

    //creating dgs
    Vector list = VmObjectFactory.getDiskGroups(envIData);
    
    // Creamos los DGs que concuerden con las caracteristicas de la operacion
    if (sAction.compareToIgnoreCase("TX_TASK_ID_CREATE_VOL") == 0) {
      for (int ii = 0; ii < list.size(); ii++) {
        Vector aux = new Vector();
        aux.add(list.elementAt(ii));
        if (DiskGroupOpValidator.canCreateVolume(aux)) {
          dgs.add(list.elementAt(ii));
        } //end if
      } // end for
    } else if (sAction.compareToIgnoreCase("TX_TASK_ID_DESTROY_DG") == 0) {
      for (int ii = 0; ii < list.size(); ii++) {
        Vector aux = new Vector();
        aux.add(list.elementAt(ii));
        if (DiskGroupOpValidator.canDestroy(aux)) {
          dgs.add(list.elementAt(ii));
        } //end if
      } // end for
    } else if (sAction.compareToIgnoreCase("TX_TASK_ID_DEPORT_DG") == 0) {
      for (int ii = 0; ii < list.size(); ii++) {
        Vector aux = new Vector();
        aux.add(list.elementAt(ii));
        if (DiskGroupOpValidator.canDeport(aux)) {
          dgs.add(list.elementAt(ii));
        } //end if
      } // end for
    } else if (sAction.compareToIgnoreCase("TX_TASK_ID_IMPORT_DG") == 0) {
      for (int ii = 0; ii < list.size(); ii++) {
        Vector aux = new Vector();
        aux.add(list.elementAt(ii));
        if (DiskGroupOpValidator.canImport(aux)) {
          dgs.add(list.elementAt(ii));
        } //end if
      } // end for
    } else if (sAction.compareToIgnoreCase("TX_TASK_ID_SPLIT_DG") == 0) {
      for (int ii = 0; ii < list.size(); ii++) {
        Vector aux = new Vector();
        aux.add(list.elementAt(ii));
        if (DiskGroupOpValidator.canSplit(aux)) {
          dgs.add(list.elementAt(ii));
        } //end if
      } // end for
    } else if (sAction.compareToIgnoreCase("TX_TASK_ID_RENAME_DG") == 0) {
      for (int ii = 0; ii < list.size(); ii++) {
        Vector aux = new Vector();
        aux.add(list.elementAt(ii));
        if (DiskGroupOpValidator.canRename(aux)) {
          dgs.add(list.elementAt(ii));
        } //end if
      } // end for      
    } else if (sAction.compareToIgnoreCase("TX_TASK_ID_UPGRAGE_DG_VER") == 0) {
      for (int ii = 0; ii < list.size(); ii++) {
        Vector aux = new Vector();
        aux.add(list.elementAt(ii));
        if (DiskGroupOpValidator.canUpgrade(aux)) {
          dgs.add(list.elementAt(ii));
        } //end if
      } // end for          
    } else if (sAction.compareToIgnoreCase("TX_TASK_ID_JOIN_DG") == 0) {
      for (int ii = 0; ii < list.size(); ii++) {
        Vector aux = new Vector();
        aux.add(list.elementAt(ii));
        if (DiskGroupOpValidator.canJoin(aux)) {
          dgs.add(list.elementAt(ii));
        } //end if
      } // end for                
    } else {
      // The factory's Vector is used directly, with no filtering.
      dgs = list;
    }
    
    //add to dg list new elements
    diskGroupList.setListData(dgs.toArray());
    // Must run after setListData. An empty result is swapped for a placeholder row and reported to
    // the user.
    checkList(diskGroupList, OBJ_DG);
    return diskGroupList;
  }

  /**
   * Returns disk list
   * 
   * @return disk list
   */
  private VList getDiskList() {
	    // The disk list is filtered and built only on the first call. Later calls reuse the same
	    // items and only re-run checkList.
	    if (diskList == null) {
	      Vector dsk = new Vector();
	      // Candidates for adding to a group are uninitialized disks plus free disks, checked one
	      // by one with canAddToDiskGroup.
	      if (sAction.compareToIgnoreCase("TX_TASK_ID_ADD_DISK_DG") == 0) {
	        Vector vector = VmObjectFactory.getUninitializedDisks(envIData);
	        vector.addAll(VmObjectFactory.getFreeDisks(envIData));
	        for (int ii = 0; ii < vector.size(); ii++) {
	          Vector aux = new Vector();
	          aux.add(vector.elementAt(ii));
	          if (DiskOpValidator.canAddToDiskGroup(aux)) {
	            dsk.add(vector.elementAt(ii));
	          } // end if
	          Collections.sort(dsk, compare);
	        } // end for
	        // The VList is created with its data here, unlike the other columns, which set their
	        // data after construction.
	        diskList = new VList(dsk.toArray());
	      } else if (sAction.compareToIgnoreCase("TX_TASK_ID_EVACU_DISK") == 0) {
	        Vector m = VmObjectFactory.getDisks(envIData);
	        for (int ii = 0; ii < m.size(); ii++) {
	          Vector aux = new Vector();
	          aux.add(m.elementAt(ii));
	          if (DiskOpValidator.canEvacuate(aux)) {
	            dsk.add(m.elementAt(ii));
	          } // end if
	        } // end for
	        // add sort
	        Collections.sort(dsk,compare);
	        diskList = new VList(dsk.toArray());
	      } else if (sAction.compareToIgnoreCase("TX_TASK_ID_REPLACE_DISK") == 0) {
	        Vector m = VmObjectFactory.getDisks(envIData);
	        for (int ii = 0; ii < m.size(); ii++) {
	          Vector aux = new Vector();
	          aux.add(m.elementAt(ii));
	          if (DiskOpValidator.canReplace(aux)) {
	            dsk.add(m.elementAt(ii));
	          } // end if
	        } // end for
	        // add sort
	        Collections.sort(dsk,compare);

	        diskList = new VList(dsk.toArray());
	      } else if (sAction.compareToIgnoreCase("TX_TASK_ID_REMOVE_DISK_DG") == 0) {
	        Vector m = VmObjectFactory.getDisks(envIData);
	        for (int ii = 0; ii < m.size(); ii++) {
	          Vector aux = new Vector();
	          aux.add(m.elementAt(ii));
	          if (DiskOpValidator.canRemoveFromDiskGroup(aux)) {
	            dsk.add(m.elementAt(ii));
	          } // end if
	        } // end for
	        // add sort
	        Collections.sort(dsk,compare);
	        diskList = new VList(dsk.toArray());
	      } else if (sAction.compareToIgnoreCase("TX_TASK_ID_REACTIVATE_DISK") == 0) {
	        Vector m = VmObjectFactory.getDisks(envIData);
	        for (int ii = 0; ii < m.size(); ii++) {
	          Vector aux = new Vector();
	          aux.add(m.elementAt(ii));
	          if (DiskOpValidator.canActivate(aux)) {
	            dsk.add(m.elementAt(ii));
	          } // end if
	        } // end for
	        // add sort
	        Collections.sort(dsk,compare);
	        diskList = new VList(dsk.toArray());
	      } else if (sAction.compareToIgnoreCase("TX_TASK_ID_MERGE_DISK") == 0) {
	        Vector m = VmObjectFactory.getDisks(envIData);
	        for (int ii = 0; ii < m.size(); ii++) {
	          Vector aux = new Vector();
	          aux.add(m.elementAt(ii));
	          if (DiskOpValidator.canMerge(aux)) {
	            dsk.add(m.elementAt(ii));
	          } // end if
	        } // end for
	        // add sort
	        Collections.sort(dsk,compare);
	        diskList = new VList(dsk.toArray());
	      } else {
	        // Any other task id lists every disk, sorted but not filtered.
	        Vector m = VmObjectFactory.getDisks(envIData);
	        // add sort
	        Collections.sort(m,compare);
	        diskList = new VList(m.toArray());
	      } // end if

	      // The renderer and the level-4 listener are attached once, after the list has been built
	      // by whichever branch ran.
	      diskList.setCellRenderer(vmrenderer);
	      // add listener to the disk list
	      diskList.addListSelectionListener(new ObjectSelectionListener(4));
	    } //end if
	    checkList(diskList, OBJ_DISK);
	    return diskList;
	  }
 
  /**
   * Returns volume list, depends on the selected disk group
   * 
   * @return volume vlist
   */
  private VList getVolumeList(String dgname) {
    if (volList == null) {
      // first time execute this method, therefore we are creating new list
      volList = new VList();
      // deactivate the volume list
      volList.setEnabled(false);
      volList.setCellRenderer(vmrenderer);
      // add listener to vol list
      volList.addListSelectionListener(new ObjectSelectionListener(1));
    } //end if

    // dgname is the selected disk group's display text. Volumes are fetched for that group and
    // filtered by the task id; unmatched ids keep every volume.
    if (dgname != null) {
      Vector vols = new Vector();
      // Creamos los Vol que concuerden con las caracteristicas de la
      // operacion
      Vector list = VmObjectFactory.getVolumes(envIData, dgname);
      if (sAction.compareToIgnoreCase("TX_TASK_ID_CREATE_SNAPSHOT") == 0) {
        for (int ii = 0; ii < list.size(); ii++) {
          Vector aux = new Vector();
          aux.add(list.elementAt(ii));
          if (VolumeOpValidator.canMultiSnapShot(aux)) {
            vols.add(list.elementAt(ii));
          } //end if
        } //end for
      } else if (sAction.compareToIgnoreCase("TX_TASK_ID_SNAP_PREPARE") == 0) {
        for (int ii = 0; ii < list.size(); ii++) {
          Vector aux = new Vector();
          aux.add(list.elementAt(ii));
          if (VolumeOpValidator.canSnapStart(aux)) {
            vols.add(list.elementAt(ii));
          } //end if
        } //end for
      } else if (sAction.compareToIgnoreCase("TX_TASK_ID_DELETE_VOL") == 0) {
        for (int ii = 0; ii < list.size(); ii++) {
          Vector aux = new Vector();
          aux.add(list.elementAt(ii));
          if (VolumeOpValidator.canRemove(aux)) {
            vols.add(list.elementAt(ii));
          } //end if
        } //end for
      } else if (sAction.compareToIgnoreCase("TX_TASK_ID_ADD_MIRROR") == 0) {
        for (int ii = 0; ii < list.size(); ii++) {
          Vector aux = new Vector();
          aux.add(list.elementAt(ii));
          if (VolumeOpValidator.canAddMirror(aux)) {
            vols.add(list.elementAt(ii));
          } //end if
        } //end for
      } else if (sAction.compareToIgnoreCase("TX_TASK_ID_RESIZE_VOL") == 0) {
        for (int ii = 0; ii < list.size(); ii++) {
          Vector aux = new Vector();
          aux.add(list.elementAt(ii));
          if (VolumeOpValidator.canResize(aux)) {
            vols.add(list.elementAt(ii));
          } //end if
        } //end for
      } else if (sAction.compareToIgnoreCase("TX_TASK_ID_REPARE_VOL") == 0) {
        for (int ii = 0; ii < list.size(); ii++) {
          Vector aux = new Vector();
          aux.add(list.elementAt(ii));
          if (VolumeOpValidator.canRepair(aux)) {
            vols.add(list.elementAt(ii));
          } //end if
        } //end for
      } else if (sAction.compareToIgnoreCase("TX_TASK_ID_REACTIVATE_VOL") == 0) {
        for (int ii = 0; ii < list.size(); ii++) {
          Vector aux = new Vector();
          aux.add(list.elementAt(ii));
          if (VolumeOpValidator.canReactivate(aux)) {
            vols.add(list.elementAt(ii));
          } //end if
        } //end for
      } else if (sAction.compareToIgnoreCase("TX_TASK_ID_DELETE_MIRROR") == 0) {
        for (int ii = 0; ii < list.size(); ii++) {
          Vector aux = new Vector();
          aux.add(list.elementAt(ii));
          if (VolumeOpValidator.canRemoveMirror(aux)) {
            vols.add(list.elementAt(ii));
          } //end if
        } //end for
      } else if (sAction.compareToIgnoreCase("TX_TASK_ID_BREAK_MIRROR") == 0) {
        for (int ii = 0; ii < list.size(); ii++) {
          Vector aux = new Vector();
          aux.add(list.elementAt(ii));
          if (VolumeOpValidator.canBreakMirror(aux)) {
            vols.add(list.elementAt(ii));
          } //end if
        } //end for
      } else if (sAction.compareToIgnoreCase("TX_TASK_ID_USAGE_VOL") == 0) {
        for (int ii = 0; ii < list.size(); ii++) {
          Vector aux = new Vector();
          aux.add(list.elementAt(ii));
          if (VolumeOpValidator.canChangeUsage(aux)) {
            vols.add(list.elementAt(ii));
          } //end if
        } //end for
      } else if (sAction.compareToIgnoreCase("TX_TASK_ID_RESTORE_SS") == 0) {
        for (int ii = 0; ii < list.size(); ii++) {
          Vector aux = new Vector();
          aux.add(list.elementAt(ii));
          if (VolumeOpValidator.canSnapBack(aux)) {
            vols.add(list.elementAt(ii));
          } //end if
        } //end for
      } else {
        vols = list;
      } //end if
      volList.setListData(vols.toArray());
      // Enabling the column lets the user pick a volume once its group is chosen.
      volList.setEnabled(true);

    } else { // end if (dgname != null)
      // creating all vols
      Vector list = VmObjectFactory.getDynamicVolumes(envIData);
      volList.setListData(list);
    } //end else

    // If filtering leaves nothing, this shows the placeholder and message and sets bShow to false.
    checkList(volList, OBJ_VOL);

    return volList;
  } //end getVolumeList(String)

  /**
   * Returns plex list, depens on selected volume list
   * 
   * @return plex vlist
   */
  private VList getPlexList(String volName) {
    if (plexList == null) {
      // first time execute this method, therefore we are creating new
      // list
      plexList = new VList();
      // deactivate the plex list
      plexList.setEnabled(false);
      plexList.setCellRenderer(vmrenderer);
      // add listener to plex list
      plexList.addListSelectionListener(new ObjectSelectionListener(2));
    }
    Vector plxs;
    // The selected volume's text is used as the Name value in the container query. If it matches,
    // the selected volume itself (not the first match, which may be another disk group's volume of
    // the same name) is the parent object whose plexes are listed.
    if (volName != null) {
      UnicodeString query = new UnicodeString("SELECT FROM vrts_vxvm_volume WHERE Name EQ " + volName);
      IContainer container = envIData.getParentContainer();
      try {
        Vector results = container.getObjectsByQuery(query);
        // If nothing matches, the column keeps its previous contents and enabled state.
        if (results.size() > 0) {
          plxs = VmObjectFactory.getPlexes(envIData, ((VmObject) volList.getSelectedValue()).getIData());
          plexList.setListData(plxs.toArray());
          plexList.setEnabled(true);
        } //end if
      } catch (XError xe) {
        Bug.log("Error while filling plexList ");
      } //end catch
    } else {
      // With no volume, every plex is listed but the column stays disabled.
      plxs = VmObjectFactory.getPlexes(envIData);
      plexList.setListData(plxs.toArray());
    } //end else

    checkList(plexList, OBJ_PLEX);

    return plexList;
  } //end getPlexList(String)

  /**
   * Get list of subdisks
   * 
   * @param plexName
   * @return vlist of subdisks
   */
  private VList getSubdiskList(String plexName) {
    if (subdiskList == null) {
      // first time execute this method, therefore we are creating new
      // list
      subdiskList = new VList();
      // deactivate the subdisk list
      subdiskList.setEnabled(false);
      subdiskList.setCellRenderer(vmrenderer);
      // add listener to subdisk list
      subdiskList.addListSelectionListener(new ObjectSelectionListener(3));
    } //end if
    Vector subdisks;

    if (plexName != null) {
      // Same lookup as for plexes: if the plex's displayed name matches, the selected plex itself
      // is used.
      UnicodeString query = new UnicodeString("SELECT FROM vrts_vxvm_plex WHERE Name EQ " + plexName);
      IContainer container = envIData.getParentContainer();
      try {
        Vector results = container.getObjectsByQuery(query);
        if (results.size() > 0) {
          subdisks = VmObjectFactory.getSubdisksOnPlex(((VmObject) plexList.getSelectedValue()).getIData());
          subdiskList.setListData(subdisks.toArray());
          subdiskList.setEnabled(true);
        } //end if
      } catch (XError xe) {
        Bug.log("Error while filling subdisk list");
      } //end catch
    } else {
      subdisks = VmObjectFactory.getSubdisks(envIData);
      subdiskList.setListData(subdisks.toArray());
    } //end else

    checkList(subdiskList, OBJ_SD);

    return subdiskList;
  } //end getSubdiskList(String)
  
  /**
   * checks the list size and show a dialog if there is no elements in list
   * 
   * @param inList
   *          list to check
   */
  private void checkList(VList inList, String objType) {
      // Reset on every call, so bShow describes only the list checked most recently.
      bShow = true; 
    if (inList.getModel().getSize() == 0) {
      // lista vacia
      StringBuffer s = new StringBuffer("< ");
      s.append(objType);
      s.append(" ");
      s.append(NO_ITEMS);
      s.append(" >");      
      inList.setListData(new String[] { s.toString() });
      inList.setEnabled(false);
      
      // 1 = information message
      VOptionPane.showMessageDialog(this, MessageFormat.format(VxVmCommon.resource.getText("NOT_OBJECT_FOR_OP"), objType), 
          VxVmCommon.resource.getText("PRODUCT_NAME"), JOptionPane.INFORMATION_MESSAGE);
      
      bShow = false;
    } //end if   
  }

  /**
   * Returns the selected object
   */
  public final VISISObject getSelectedObject() {
    return selectedObject;
  } //end getSelectedObject

  /**
   * Sets the selected object, respecting selected level
   */
  private void setSelectedObject() {
    // Reads only the column for the requested level, so the result is always the object the OK
    // button was enabled for.
    switch (objShow) {
      case 0:
        selectedObject = (VmObject) diskGroupList.getSelectedValue();
        break;
      case 4:
        selectedObject = (VmObject) diskList.getSelectedValue();
        break;
      case 1:
        selectedObject = (VmObject) volList.getSelectedValue();
        break;
      case 2:
        selectedObject = (VmObject) plexList.getSelectedValue();
        break;
      case 3:
        selectedObject = (VmObject) subdiskList.getSelectedValue();
        break;
      default:
        break;
    }
  }

  /**
   * Listener for object selection
   */
  private class ObjectSelectionListener implements ListSelectionListener {

    /**
     * The level of the column this listener is attached to, using the same 0–4 numbering as
     * objShow.
     */
    private int currentObj = -1;

    public ObjectSelectionListener(int currentObj) {
      this.currentObj = currentObj;
    }

    /**
     * Events with an empty selection are ignored. This leaves the OK state and the child columns
     * unchanged when a list is cleared.
     */
    public void valueChanged(ListSelectionEvent e) {
      VList list = (VList) e.getSource();
      String objType = new String(""); 
      // check if there are some objects selected
      if (!list.isSelectionEmpty()) {
        // disable/enable ok button
        if (currentObj == objShow) {
          // we are focus on that dialog can be okselectable
          ap.okEnabled(true);
          setInfoMessage("");
        } else {
          // fill the next list element, depens where we are
          String selectedText = list.getSelectedValue().toString();
          // Only levels 0, 1 and 2 have a child column. Level 3 reaches this branch only if
          // objShow differs from it.
          if (currentObj == 0) {
            getVolumeList(selectedText);
            objType = OBJ_VOL;
          } else if (currentObj == 1) {
            getPlexList(selectedText);
            objType = OBJ_PLEX;
          } else if (currentObj == 2) {
            getSubdiskList(selectedText);
            objType = OBJ_SD;
          } //end if
        
          Object [] objs = {objType};
          String strBuff = MessageFormat.format(strGeneral,objs) ;
          // display
          setGeneralInformationText(strBuff);
          // Picking a new parent disables OK again. A selection must then be made at the target
          // level before OK is allowed.
          ap.okEnabled(false);
        } //end else
      } //end if
    }
  } //end ObjectSelectionListener

  public void keyPressed(KeyEvent e) {}

  public void keyReleased(KeyEvent e) {}

  public void keyTyped(KeyEvent e) {}

  public void shutdown(VShutdownEvent jsde) {}

  public final void buttonAction(ActionEvent e, VAction action) {
    if (action == VAction.OK) {
      // The selection is read before dispose, while the lists still exist. Cancel and Help leave
      // selectedObject null.
      setSelectedObject();
    } //end if
    // Every button closes the dialog, and Help opens its document after the dialog has closed.
    dispose();
    if (action == VAction.HELP) {
      VxVmCommon.showDocument("ObjectSelectionDialog");
    } //end if   
  }

} //end class ObjectSelectionDialog
