/*
 * Builds the wizard page where the user picks one or more components under the farm, a directory
 * and file name for the backup XML file, and a full or copy backup type. buildUI builds a tree
 * from getGenealogyGraph, which walks the farm's children recursively through
 * createGenerationNodes and createChild. It then preselects the object passed in and fills the
 * directory field from getXMLFiles. Each tree selection change runs UpdateSnapShotSet, which
 * rebuilds the file name from the selected node's name and the current clock. On Next, actOnNext
 * validates the page, then passes the components, backup type, file name and directory to the
 * owning wizard.
 */
package vrts.vxvm.ce.gui.wizards;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;
import java.util.Collections;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JOptionPane;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import vrts.common.ui.VLabel;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.common.ui.VPanel;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.widgets.wizard.DefaultWizardPage;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VInfoArea;
import vrts.onegui.vm.widgets.VScrollPane;
import vrts.onegui.vm.widgets.VoRadioButton;
import vrts.onegui.vm.widgets.VoTextField;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.ce.gui.util.VmCompareName;
import vrts.vxvm.ce.gui.widgets.renderers.ComponentCellRenderer;
import vrts.vxvm.ce.util.treetable.ComponentTree;
import vrts.vxvm.ce.util.treetable.ComponentTreeModel;
import vrts.vxvm.ce.util.treetable.PersonItem;
import vrts.vxvm.util.objects2.VmEnterpriseVaultFarm;
import vrts.vxvm.util.objects2.VmMiscXMLFilesGet;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmVSSProvService;
import vrts.util.resource.VLocalizedResource;

/**
 * Implements ActionListener so the full and copy radio buttons report to actionPerformed, which
 * swaps the text in the info area.
 */
public class EVSnapshotPage2 extends DefaultWizardPage
    implements ActionListener {

  private static final long serialVersionUID = 1L;
  public static final String PAGE_ID = "EVSnapshotPage2";
  /**
   * Sorts the children at every level of the tree by name before they are turned into nodes.
   */
  private VmCompareName nameComparator = new VmCompareName();
  private IData selObj;
  private VmEnterpriseVaultFarm farm;
  /**
   * Writer name sent with both server requests: the default-directory lookup in getXMLFiles and
   * the directory check in validateDirectory.
   */
  private String sWriterName = "EnterpriseVault";
  private vrts.common.ui.VPanel uiPane;
  private VLabel lblListTitle = new VLabel(VxVmCommon.resource.getText(
      "EVSnapshotWizard_LIST_TITLE"), 2);
  private VLabel lblDir = new VLabel(VxVmCommon.resource.getText(
      "EVSnapshotWizard_DIR"));
  private VLabel lblBackup = new VLabel(VxVmCommon.resource.getText(
      "EVSnapshotWizard_BACKUP"));
  private VoTextField txtDir = new VoTextField(60);
  private VoTextField txtBackup = new VoTextField(40);
  private VLabel lblType = new VLabel(VxVmCommon.resource.getText(
      "EVSnapshotWizard_TYPE"));
  private VoRadioButton rbtnFull = new VoRadioButton(VxVmCommon.resource.
      getText("EVSnapshotWizard_FULL"));
  private VoRadioButton rbtnCopy = new VoRadioButton(VxVmCommon.resource.
      getText("EVSnapshotWizard_COPY"), true);
  private ButtonGroup rbGroup = new ButtonGroup();
  private VInfoArea infoArea = new VInfoArea("");
  /**
   * Owning wizard; it supplies the farm in the constructor and receives every result in actOnNext.
   */
  private EVSnapshotWizard mParentHandle;
  /**
   * Node name that the current backup file name was built from. UpdateSnapShotSet compares it
   * case-insensitively to skip rebuilding, and generateName may rewrite it in a shortened form.
   */
  String sSelName = "";

  private ComponentTree tree;
  /**
   * First holds the server's default XML directory from getXMLFiles. actOnNext later overwrites it
   * with the field text, given a trailing backslash.
   */
  private String sDir;
  /**
   * Localized prefix that opens every name built by generateName.
   */
  private String snapshotSet = VxVmCommon.resource.getText(
      "EVSnapshotWizard_SNAPSHOTSET");

  public EVSnapshotPage2(EVSnapshotWizard parentHandle, String label,
                         String description, IData selObj) {
    super(parentHandle, label, description);

    setSkipButtonFlags(1);
    setFinishButtonFlags(1);
    setWaterMark(VxVmImages.VSS_SNAPSHOT_BANNER);

    this.selObj = selObj;
    mParentHandle = parentHandle;
    // The farm is read here, not in buildUI, so the wizard must already hold it when this page is
    // constructed; getGenealogyGraph roots the tree on it.
    farm = mParentHandle.getFarm();
    setTitle(VxVmCommon.resource.getText(
        "EVSnapshotWizard_TITLE2"));
    setDescription(VxVmCommon.resource.getText(
        "EVSnapshotWizard_DESCRIPTION2"));
    setPreferredSize(new Dimension(200, 114));
  }

  /**
   * Builds the panel once and caches it in uiPane, so later calls return the same components with
   * their current state.
   */
  public final vrts.common.ui.VPanel buildUI() {

    if (uiPane != null) {
      return uiPane;
    }

    uiPane = new vrts.common.ui.VPanel();
    uiPane.setLayout(new BorderLayout());

    // main panel
    VContentPanel topPanel = new VContentPanel();
    GridBagConstraints gbc = new GridBagConstraints();
    int row = 0;
    int column = 0;

    gbc.gridy = row;
    gbc.anchor = GridBagConstraints.WEST;
    gbc.weighty = 0.0;
    gbc.gridwidth = 2;
    gbc.fill = GridBagConstraints.NONE;
    gbc.insets = VGuiGlobals.insets_10_0_0_0;
    topPanel.add(lblListTitle, gbc);

    // The root node is the farm, and the tree below it holds only the component types that
    // createChild recognizes.
    tree = new ComponentTree(getGenealogyGraph());
    tree.setCellRenderer(new ComponentCellRenderer());
    tree.setShowsRootHandles(false);
    tree.setExpandsSelectedPaths(true);
    tree.setEditable(false);
    // Discontiguous selection lets several components be chosen. UpdateSnapShotSet uses a node's
    // name only when exactly one path is selected.
    tree.getSelectionModel().setSelectionMode(
        TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);
    tree.setExpandsSelectedPaths(true);
    // Registered before setSelectedObject runs, so the initial preselection already fires
    // UpdateSnapShotSet and fills the backup name field.
    tree.addTreeSelectionListener(new TreeSelectionListener() {
      public void valueChanged(TreeSelectionEvent e) {
        TreePath[] paths = tree.getSelectionPaths();
        if (paths != null) {
          for (int i = 0; i < paths.length; i++) {
            PersonItem selected = (PersonItem) paths[i].getLastPathComponent();
          }
        }
        UpdateSnapShotSet();
      }
    });
    setSelectedObject(selObj);
    tree.setCellRenderer(new ComponentCellRenderer());
    VScrollPane listScroller = new VScrollPane(tree);
    lblListTitle.setLabelFor(tree);
    lblListTitle.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.
        getText("EVSnapshotWizard_LIST_TITLE"));
    MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic(
        "EVSnapshotWizard_LIST_TITLE"), lblListTitle);
    listScroller.setPreferredSize(new Dimension(438, 400));
    row += 1;
    gbc.gridx = column;
    gbc.gridy = row;
    gbc.fill = GridBagConstraints.BOTH;
    gbc.weightx = 1.0;
    gbc.weighty = 1.0;
    gbc.gridwidth = 2;
    gbc.insets = VGuiGlobals.emptyInsets;    
    topPanel.add(listScroller, gbc);
    row += 1;
    topPanel.placeSeparator(8, 2);

    VContentPanel p2 = new VContentPanel();
    VContentPanel p1 = new VContentPanel();
    
    // Must run before txtDir is filled. If the lookup fails or lacks the property, sDir keeps its
    // earlier value, which is null on the first build.
    getXMLFiles();
    txtDir.setText(sDir);
    txtDir.setEditable(true);

    // The directory and backup name captions go in grid rows 0 and 2 of p1.
    p1.placeCaption(lblDir, txtDir, 0, 0);
    p1.placeCaption(lblBackup, txtBackup, 0, 2);
    p2.setConstraints(0, 0, 1, 1, 0.0, 0.0,
                      GridBagConstraints.WEST,
                      GridBagConstraints.NONE,
                      VGuiGlobals.emptyInsets, 0, 0);
    p2.add(p1);

    VContentPanel p3 = new VContentPanel();
    p2.setConstraints(0, 1, 1, 1, 0.0, 0.0,
                      GridBagConstraints.WEST,
                      GridBagConstraints.NONE,
                      VGuiGlobals.insets_10_0_0_0, 0, 0);
    p2.add(lblType);

    p3.setConstraints(0, 0, 1, 1, 0.0, 0.0,
                      GridBagConstraints.SOUTHWEST,
                      GridBagConstraints.NONE,
                      VGuiGlobals.emptyInsets, 0, 0);
    p3.add(rbtnFull);
    p3.setConstraints(0, 1, 1, 1, 0.0, 0.0,
                      GridBagConstraints.NORTHWEST,
                      GridBagConstraints.NONE,
                      VGuiGlobals.emptyInsets, 0, 0);
    p3.add(rbtnCopy);

    p3.setConstraints(0, 2, 1, 1, 0.0, 0.0,
                      GridBagConstraints.NORTHWEST,
                      GridBagConstraints.NONE,
                      VGuiGlobals.insets_0_10_0_0, 0, 0);

    MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic(
        "EVSnapshotWizard_FULL"), rbtnFull);
    MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic(
        "EVSnapshotWizard_COPY"), rbtnCopy);

    // The ButtonGroup makes the two backup types exclusive. rbtnCopy starts selected, which
    // matches the copy info text set below.
    rbGroup.add(rbtnFull);
    rbGroup.add(rbtnCopy);

    rbtnFull.addActionListener(this);
    rbtnCopy.addActionListener(this);

    p2.setConstraints(0, 2, 1, 1, 0.0, 0.0,
                      GridBagConstraints.WEST,
                      GridBagConstraints.NONE,
                      VGuiGlobals.emptyInsets, 0, 0);
    p2.add(p3);
    
    row += 1;
    gbc.gridy = row;
    gbc.anchor = GridBagConstraints.WEST;
    gbc.weighty = 0.0;
    gbc.gridwidth = 2;
    gbc.fill = GridBagConstraints.NONE;
    gbc.insets = VGuiGlobals.insets_10_0_0_0;
    topPanel.add(p2, gbc);   

    // Starts with the copy description to match the default radio selection.
    infoArea.setInfoMessage(VxVmCommon.resource.getText("EVSnapshotWizard_COPY_INFO"));
    uiPane.add(topPanel, BorderLayout.CENTER);
    uiPane.add(infoArea, BorderLayout.SOUTH);

    return uiPane;
  }

  /**
   * Selects the tree row whose component's IData equals obj. If several rows match, the last one
   * wins, because each setSelectionPath replaces the earlier selection. The first pass looks only
   * at rows already visible.
   */
  public void setSelectedObject(IData obj) {

    ComponentTreeModel treeModel = (ComponentTreeModel) tree.getModel();

    // select the default object
    PersonItem parent = (PersonItem) treeModel.getRoot();
    int selRow = -1;
    int rowCount = tree.getRowCount();
    for (int i = 0; i < rowCount; i++) {
      TreePath currentSelectionPath = tree.getPathForRow(i);
      PersonItem v = (PersonItem) currentSelectionPath.getLastPathComponent();
      Object obj1 = v.getObject().getIData();
      if (obj1 != null && obj1.equals(obj)) {
        selRow = i;
        tree.expandRow(i);
        tree.setSelectionRow(i);
        tree.setSelectionPath(currentSelectionPath);
      }
    }
    // If we still haven't found a good path, do a full traverse of the tree
    // looking for what we want.
    if (selRow == -1) {
      // getRowCount is read on each pass, so rows revealed by expanding one row are expanded in
      // turn. For example, a root with two collapsed children of three leaves each grows from 3
      // rows to 9, so the whole tree ends up expanded.
      for (int i = 0; i < tree.getRowCount(); i++) {
        tree.expandRow(i);
      }
      for (int i = 0; i < tree.getRowCount(); i++) {
        TreePath currentSelectionPath = tree.getPathForRow(i);
        PersonItem v = (PersonItem) currentSelectionPath.getLastPathComponent();
        Object obj1 = v.getObject().getIData();
        if (obj1 != null && obj1.equals(obj)) {
          selRow = i;
          tree.setSelectionRow(i);
          tree.setSelectionPath(currentSelectionPath);
        }
      }
    }

  }

  /**
   * The info text is set only when the clicked button is selected; otherwise the empty string
   * clears the info area.
   */
  public final void actionPerformed(ActionEvent e) {

    String info = "";

    if (e.getSource().equals(rbtnFull)) {
      if (rbtnFull.isSelected()) {
        info = VxVmCommon.resource.getText(
            "EVSnapshotWizard_FULL_INFO");
      }
      updateView(info);
    }
    if (e.getSource().equals(rbtnCopy)) {
      if (rbtnCopy.isSelected()) {
        info = VxVmCommon.resource.getText(
            "EVSnapshotWizard_COPY_INFO");
      }
      updateView(info);
    }

  }

  /**
   * With no selection or with several nodes selected, the name part falls back to "EV". With
   * exactly one node, that node's name is used.
   */
  public final void UpdateSnapShotSet() {
    String strTmp;

    String sString = "EV";
    TreePath[] paths = tree.getSelectionPaths();

    if (paths != null && paths.length == 1) {
    	
      PersonItem selected = (PersonItem) paths[0].getLastPathComponent();
      sString = selected.getName();
    }
    
    // Returning early keeps the current field text, including any edits by the user, when the
    // selection still maps to the same name.
    if (sSelName.equalsIgnoreCase(sString)) {
      return;
    }
    sSelName = sString;
    strTmp = generateName();
    txtBackup.setText(strTmp);
  }

  private void updateView(String info) {
    infoArea.setInfoMessage(info);

  }

  /**
   * Checks run in this order: a component is selected, the file name is not empty, the file name
   * has no forbidden characters, and the server accepts the directory. The first failure returns
   * false. The first three show a warning dialog; a directory failure returns false without one.
   */
  private boolean checkValidations() {

    TreePath[] paths = tree.getSelectionPaths();
    if (paths == null) {
      String errMsg = VxVmCommon.resource.getText(
          "VSSSqlSnapshotWizard_COMPONENT_ERROR");
      VOptionPane.showMessageDialog(this,
                                    VxVmCommon.resource.
                                    getUMIMessage(
          "VSSSqlSnapshotWizard_COMPONENT_ERROR",
          errMsg, VLocalizedResource.WARNING),
                                    VxVmCommon.resource.getText(
          "PRODUCT_NAME"),
                                    JOptionPane.WARNING_MESSAGE);
      return false;
    }

    if (paths.length == 0) {
      String errMsg = VxVmCommon.resource.getText(
          "VSSSqlSnapshotWizard_COMPONENT_ERROR");
      VOptionPane.showMessageDialog(this,
                                    VxVmCommon.resource.
                                    getUMIMessage(
          "VSSSqlSnapshotWizard_COMPONENT_ERROR",
          errMsg,
          VLocalizedResource.WARNING),
                                    VxVmCommon.resource.getText(
          "PRODUCT_NAME"),
                                    JOptionPane.WARNING_MESSAGE);
      return false;
    }

    String fileName = txtBackup.getText();

    if (fileName.length() == 0) {
      String errMsg = VxVmCommon.resource.getText(
          "VSSSqlSnapshotWizard_XMLFILE_ERROR");
      VOptionPane.showMessageDialog(this,
                                    VxVmCommon.resource.
                                    getUMIMessage(
          "VSSSqlSnapshotWizard_XMLFILE_ERROR",
          errMsg,
          VLocalizedResource.WARNING),
                                    VxVmCommon.resource.getText(
          "PRODUCT_NAME"),
                                    JOptionPane.WARNING_MESSAGE);
      return false;
    }
    boolean valid = checkFilename(fileName);
    if (valid == false) {
      String errMsg = VxVmCommon.resource.getText(
          "VSSSqlSnapshotWizard_INVALID_FILENAME_ERROR");
      VOptionPane.showMessageDialog(this,
                                    VxVmCommon.resource.
                                    getUMIMessage(
          "VSSSqlSnapshotWizard_INVALID_FILENAME_ERROR",
          errMsg,
          VLocalizedResource.WARNING),
                                    VxVmCommon.resource.getText(
          "PRODUCT_NAME"),
                                    JOptionPane.WARNING_MESSAGE);
      return false;

    }

    String pathname = txtDir.getText().trim();
    // Gives the directory a trailing backslash before the server check, so C:\snaps is sent as
    // C:\snaps\, the same form actOnNext later hands to the wizard.
    if (!pathname.endsWith("\\")) {
      pathname = pathname.concat("\\");
    }

    valid = validateDirectory(pathname);
    if (valid == false) {
      return false;
    }
    return true;
  }

  /**
   * Rejects a name containing any of \ / : * ? > < |. For example, "set:1" fails at the colon
   * check and "set.1" passes. An empty name passes here, but checkValidations rejects it before
   * this call.
   */
  private boolean checkFilename(String filename) {

    boolean valid = true;
    int i = filename.indexOf("\\");
    if (i != -1) {
      return false;
    }
    i = filename.indexOf("/");
    if (i != -1) {
      return false;
    }
    i = filename.indexOf(":");
    if (i != -1) {
      return false;
    }
    i = filename.indexOf("*");
    if (i != -1) {
      return false;
    }
    i = filename.indexOf("?");
    if (i != -1) {
      return false;
    }
    i = filename.indexOf(">");
    if (i != -1) {
      return false;
    }
    i = filename.indexOf("<");
    if (i != -1) {
      return false;
    }
    i = filename.indexOf("|");
    if (i != -1) {
      return false;
    }
    return valid;
  }

  /**
   * Asks the server to run the XML file listing for this writer in dirpath. Any XError makes the
   * directory invalid; a normal return counts as valid whatever the response holds.
   */
  private boolean validateDirectory(String dirpath) {

    VmVSSProvService vssObject = VmObjectFactory.getVSSProvServiceObject(
        selObj);
    try {

      VmMiscXMLFilesGet get = new VmMiscXMLFilesGet(vssObject);
      // Fixed interface identifier sent only with this directory check; the default-directory
      // lookup in getXMLFiles does not set one.
      get.setInterface("{22FBDCDB-FCDE-40d6-84C0-D9B2D0462570}");
      get.setWriterName(sWriterName);
      get.setDirectory(dirpath);
      get.doOperation();

    }
    catch (XError e) {
      return false;
    }
    return true;
  }

  /**
   * Returns PAGE_ID to keep the wizard on this page when validation fails; otherwise it stores the
   * results in the wizard and moves to m_nextPage.
   */
  public final String actOnNext() {

    TreePath[] paths;
    Vector vComponents = new Vector();

    if (!checkValidations()) {
      return EVSnapshotPage2.PAGE_ID;
    }

    // checkValidations has already ensured this array is non-null and non-empty.
    paths = tree.getSelectionPaths();

    for (int i = 0; i < paths.length; i++) {
      PersonItem selected = (PersonItem) paths[i].getLastPathComponent();

      vComponents.add(selected);

    }
    mParentHandle.setSelectedComponents(vComponents);

    // Backup type codes are 2 for copy and 1 for full. The button group and the initial copy
    // selection mean exactly one of these branches runs.
    if (rbtnCopy.isSelected()) {
      mParentHandle.setBackupType(2);
    }
    if (rbtnFull.isSelected()) {
      mParentHandle.setBackupType(1);
    }

    // ".xml" is added unless the trimmed name already ends with it at the first place it occurs.
    // For example, "set.xml" gives index 3, which equals 7 minus 4, so the name is kept. "set"
    // gives index -1 and becomes "set.xml". "a.xml.bak" gives index 1, not 5, and becomes
    // "a.xml.bak.xml".
    int index = txtBackup.getText().trim().indexOf(".xml");
    String filename;
    if ( (index == -1) ||
        (index != (txtBackup.getText().trim().length() - 4))) {

      filename = txtBackup.getText().trim() + ".xml";
    }
    else {
      filename = txtBackup.getText().trim();
    }

    mParentHandle.setXMLfilename(filename);
    // Same trailing-backslash rule as in checkValidations, so the wizard gets the form the server
    // accepted.
    sDir = txtDir.getText().trim();
    if (!sDir.endsWith("\\")) {
      sDir = sDir.concat("\\");
    }
    mParentHandle.setXMLDirectory(sDir);
    // Called after all the setters above, once the wizard holds components, type, file name and
    // directory.
    mParentHandle.setSpecification();

    return m_nextPage;
  }

  public final void actOnHelp() {
    VxVmCommon.showDocument(
        "EVSnapshotWizard", mParentHandle);
  }

  /**
   * Asks the server for this writer's XML files and reads the "XMLDirectory" property into sDir.
   * An XError is ignored and leaves response null, and a missing property leaves sDir unchanged.
   */
  public final void getXMLFiles() {

    String str = null;

    OperationResponse response = null;
    VmVSSProvService vssObj;

    String[] ss = new String[2];
    ss[0] = "XMLDirectory";
    vssObj = VmObjectFactory.getVSSProvServiceObject(selObj);
    try {
      VmMiscXMLFilesGet get = new VmMiscXMLFilesGet(vssObj);

      get.setWriterName(sWriterName);
      response = get.doOperation();
    }
    catch (XError eMsg) {}

    if (response != null) {
      PropertySet pset = new PropertySet();
      pset = response.getPropertySet();
      Property p = pset.getProperty(ss[0]);
      if (p != null) {
        str = p.getValue().toString();
        sDir = str;
      }
    }

  }

  /**
   * Builds snapshotSet + "." + name + "." + date + "." + time. The date is year, month and day,
   * and the time is hour, minute and second in 24-hour form. Single-digit fields get a leading
   * zero, so month 3 becomes "03" and hour 9 becomes "09".
   */
  private String generateName() {

    String strName = "";
    String strTmp;
    String str;
    String year;
    String month;
    String day;
    String hour;
    String minute;
    String second;
    int index;

    Calendar c = Calendar.getInstance();

    year = Integer.toString(c.get(Calendar.YEAR));
    month = Integer.toString(c.get(Calendar.MONTH) + 1);
    day = Integer.toString(c.get(Calendar.DAY_OF_MONTH));
    hour = Integer.toString(c.get(Calendar.HOUR_OF_DAY));
    minute = Integer.toString(c.get(Calendar.MINUTE));
    second = Integer.toString(c.get(Calendar.SECOND));
    int length = month.length();
    if (length == 1) {
      month = "0" + month;
    }
    length = day.length();
    if (length == 1) {
      day = "0" + day;
    }
    length = hour.length();
    if (length == 1) {
      hour = "0" + hour;
    }
    length = minute.length();
    if (length == 1) {
      minute = "0" + minute;
    }
    length = second.length();
    if (length == 1) {
      second = "0" + second;
    }

    // A name holding "(", ":" and ")" is cut to the text before the character that comes just
    // ahead of "(", then "-", then the character after "(". For example, "Data (E:)" has "(" at
    // index 5, giving "Data" + "-" + "E" = "Data-E". The shortened form is stored back in
    // sSelName.
    if ( (sSelName.indexOf("(") != -1) && (sSelName.indexOf(":") != -1) &&
        (sSelName.indexOf(")") != -1)) {

      index = sSelName.indexOf("(");
      str = sSelName.substring(0, index - 1);
      str += "-";
      str += String.valueOf(sSelName.charAt(index + 1));
      sSelName = str;
    }
    strTmp = snapshotSet + "." + sSelName + "." + year + month + day +
        "." + hour + minute + second;
    strName = strTmp;

    return strName;
  }

  /**
   * Returns a PersonItem representing the top node in the GenealogyGraph.
   */
  public PersonItem getGenealogyGraph() {

    // The farm node uses the application node icon. Children are attached only when at least one
    // recognized child exists, so an empty farm shows the root alone.
    PersonItem top = new PersonItem(farm,
                                    (VxVmImages.
                                     APP_EV_NODE));
    Vector generations = createGenerationNodes(
        farm.
        getIData(), top);
    if (generations != null &&
        generations.size() > 0) {
      PersonItem.linkFamily(top,
                            generations);
    }
    return top;
  }

  /**
   * Uses recursion to create each generation of children.  Returns a
   * vector of PersonItems representing the children.
   * @param obj Parent obj used to get children
   * @param top Top node of the graph
   */
  private Vector createGenerationNodes(IData obj, PersonItem top) {
    // Builds the tree depth first: each accepted child becomes a node, and its own children are
    // built and linked before the next sibling. Only IData children that pass isEVObject and that
    // createChild maps to an object are kept. top is passed down unchanged to each recursive call.
    Vector children = null;
    Vector v = null;

    children = VxVmCommon.getChildren(obj, "VRTS_Object");

    // Sort the array of children before adding them.
    Collections.sort(children, nameComparator);

    if (children != null && children.size() > 0) {
      v = new Vector();
      for (int i = 0; i < children.size(); i++) {

        if (children.elementAt(i) instanceof IData) {
          if (VxVmCommon.isEVObject( (IData) children.elementAt(i))) {
            VmObject newObj = createChild( (IData) children.elementAt(i));

            // A null from createChild means the type was not one of the handled kinds or could not
            // be built, so that child and its subtree are left out.
            if (newObj == null) {
              continue;
            }
            PersonItem baby = new PersonItem(newObj,
                                             VxVmCommon.vxvmIcon.getIcon(
                newObj));

            // Add the temporary PersonItem node onto the vector.
            v.add(baby);

            // Call again to create the children of this child.
            Vector grandKids = createGenerationNodes(newObj.getIData(), top);

            // If the child has children, use the PersonItem method to
            // join these two vectors as one vector.
            if (grandKids != null &&
                grandKids.size() > 0) {
              PersonItem.linkFamily(baby,
                                    grandKids);
            }

          }
        }
      }
    }

    // Return the vector (which may be null).  The caller links it to
    // its own node.
    return v;
  }

  /**
   * Tests the types in a fixed order and the first isA match picks the factory method. Any other
   * type returns null, and an InvalidTypeException from a factory also returns null, so the caller
   * skips that child.
   */
  private VmObject createChild(IData specChild) {
    VmObject newChild = null;

    try {
      if (specChild.isA("vrts_vxvm_ev_site")) {
        newChild = VmObjectFactory.createEnterpriseVaultSite(specChild);
      }
      else if (specChild.isA("vrts_vxvm_ev_vaultstore_group")) {
        newChild = VmObjectFactory.createEnterpriseVaultVSG(specChild);
      }
      else if (specChild.isA("vrts_vxvm_ev_vaultstore")) {
        newChild = VmObjectFactory.createEnterpriseVaultVS(specChild);
      }
      else if (specChild.isA("vrts_vxvm_ev_partition")) {
        newChild = VmObjectFactory.createEnterpriseVaultPartition(specChild);
      }
      else if (specChild.isA("vrts_vxvm_ev_all_partition")) {
    	newChild = VmObjectFactory.createEnterpriseVaultAllPartition(specChild);
      }
      else if (specChild.isA("vrts_vxvm_ev_indexlocation")) {
        newChild = VmObjectFactory.createEnterpriseVaultIndexLoc(specChild);
      }
      else if (specChild.isA("vrts_vxvm_ev_db")) {
        newChild = VmObjectFactory.createEnterpriseVaultDB(specChild);
      }
    }
    catch (InvalidTypeException itEx) {
      return null;
    }

    return newChild;
  }

}
