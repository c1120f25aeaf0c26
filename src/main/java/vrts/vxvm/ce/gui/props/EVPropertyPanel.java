/*
 * Shows an Enterprise Vault object's properties as a display-only page built from its IData. The
 * constructor chooses builders by type. Application, site, vault store group, vault store and
 * all-partition types, tested with isA, get only an icon and name header above a separator. The
 * exact types partition, index location and database get extra captioned rows read through their
 * wrapper classes. getIcon picks the header image by the same types and, for partitions, by
 * status. Each builder sets a GridBagLayout and adds one content panel, and an
 * InvalidTypeException in a wrapped builder is swallowed, leaving the page without its content.
 */
package vrts.vxvm.ce.gui.props;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.SwingConstants;

import vrts.common.ui.VLabel;
import vrts.common.ui.VPanel;
import vrts.onegui.vm.widgets.VScrollPane;
import vrts.common.ui.VTextArea;
import vrts.ob.ci.dom.IData;
import vrts.ob.gui.widgets.property.IPropertyPage;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoSeparator;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.util.objects2.VmEnterpriseVaultDB;
import vrts.vxvm.util.objects2.VmEnterpriseVaultIndexLoc;
import vrts.vxvm.util.objects2.VmEnterpriseVaultPartition;
import vrts.vxvm.util.objects2.VmObject;

public class EVPropertyPanel extends VPanel implements IPropertyPage {

    // Private fields
    private static final long serialVersionUID = 1L;

    /**
     * Header label with the object's name, set by whichever builder runs.
     */
    private VLabel lblNameValue;

    /**
     * Holds the database type, index type or partition type, depending on which builder ran.
     */
    private VLabel lblTypeValue;

    /**
     * Database name; set only by buildDbUI.
     */
    private VLabel lblDatabaseNameValue;

    /**
     * SQL server name for a database, or the server name for an index location or partition.
     */
    private VLabel lblServerName;

    /**
     * Type qualifier shown for index locations and partitions.
     */
    private VLabel lblTypeQualifierValue;

    /**
     * Partition status; set only by buildPartitionUI.
     */
    private VLabel lblStatusValue;

    /**
     * Partition file path; index locations list their paths in a text area instead.
     */
    private VLabel lblFilePathValue;

    /**
     * Object being shown; read by every builder and by getIcon, so it is assigned before any
     * builder runs.
     */
    private IData evObj;

    /**
	 * Constructor for EVPropertyPanel
	 */
    public EVPropertyPanel(IData evObj) {
        super();
        this.evObj = evObj;
        // Container-like types are matched with isA, the leaf types below with exact type
        // equality. Each test is a separate if, and a type matching none of them leaves the panel
        // empty.
        if (evObj.isA("vrts_vxvm_application_ev") || evObj.isA("vrts_vxvm_ev_site") || evObj.isA("vrts_vxvm_ev_vaultstore_group") || evObj.isA("vrts_vxvm_ev_vaultstore") || evObj.isA("vrts_vxvm_ev_all_partition")) {
            // Generic wrapper used only for the object's name.
            VmObject object = new VmObject(evObj);
            buildUI(object);
        }
        if (evObj.getType().equals("vrts_vxvm_ev_partition")) {
            buildPartitionUI();
        }
        if (evObj.getType().equals("vrts_vxvm_ev_indexlocation")) {
            buildindexlocationUI();
        }
        if (evObj.getType().equals("vrts_vxvm_ev_db")) {
            buildDbUI();
        }
    }

    /**
	 * build the user interface
	 */
    private void buildUI(VmObject object) {
        // The icon comes from the raw data, not the wrapper, since getIcon decides by type and
        // properties.
        ImageIcon ii = getIcon(evObj);
        VLabel lblIcon = new VLabel(null, ii, SwingConstants.LEFT);
        lblNameValue = new VLabel(object.getName());
        setLayout(new GridBagLayout());
        VContentPanel contentPanel = new VContentPanel();
        int row = 0;
        contentPanel.add(lblIcon, new GridBagConstraints(0, row, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new java.awt.Insets(6, 0, 3, 0), 0, 0));
        // Post-increment: this name label goes in row 0 beside the icon, then row becomes 1 for
        // the separator.
        contentPanel.add(lblNameValue, new GridBagConstraints(1, row++, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new java.awt.Insets(6, 0, 3, 0), 0, 0));
        // The separator spans both columns on row 1 and leaves row at 2 for any caption rows.
        contentPanel.placeComponent(new VoSeparator(), 0, row++, 2, 1);
        // The content panel fills row 0 of this panel, stretched horizontally with a 10-pixel
        // margin on each side.
        add(contentPanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 10, 10), 0, 0));
    }

    /**
 * build the user interface
 */
    private void buildDbUI() {
        // The icon is resolved before the try, from the raw data.
        ImageIcon ii = getIcon(evObj);
        try {
            // This wrapper, or a getter on it, may throw InvalidTypeException; the catch then
            // skips the rest of the layout.
            VmEnterpriseVaultDB evDb = new VmEnterpriseVaultDB(evObj);
            VLabel lblIcon = new VLabel(null, ii, SwingConstants.LEFT);
            lblNameValue = new VLabel(evDb.getName());
            lblTypeValue = new VLabel(evDb.getDatabaseType());
            lblDatabaseNameValue = new VLabel(evDb.getDatabaseName());
            lblServerName = new VLabel(evDb.getSQLServerName());
            setLayout(new GridBagLayout());
            VContentPanel contentPanel = new VContentPanel();
            int row = 0;
            contentPanel.add(lblIcon, new GridBagConstraints(0, row, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new java.awt.Insets(6, 0, 3, 0), 0, 0));
            contentPanel.add(lblNameValue, new GridBagConstraints(1, row++, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new java.awt.Insets(6, 0, 3, 0), 0, 0));
            contentPanel.placeComponent(new VoSeparator(), 0, row++, 2, 1);
            // Caption rows fall on rows 2, 3 and 4. Only this first one has a top inset of 6; the
            // later ones use 0 and sit 6 pixels below the row above through its bottom inset.
            contentPanel.placeComponentCaption(VxVmCommon.resource.getText("EVPropertyPanel_DATABASE_TYPE"), lblTypeValue, 0, row++, 1, 1, new Insets(6, 0, 6, 0));
            contentPanel.placeComponentCaption(VxVmCommon.resource.getText("EVPropertyPanel_DATABASE_NAME"), lblDatabaseNameValue, 0, row++, 1, 1, new Insets(0, 0, 6, 0));
            contentPanel.placeComponentCaption(VxVmCommon.resource.getText("EVPropertyPanel_SQL_SERVER"), lblServerName, 0, row++, 1, 1, new Insets(0, 0, 6, 0));
            add(contentPanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 10, 10), 0, 0));
        } catch (InvalidTypeException localInvalidTypeException) {
        }
    }

    /**
 * build the user interface
 */
    private void buildindexlocationUI() {
        ImageIcon ii = getIcon(evObj);
        try {
            // May throw InvalidTypeException, which the catch swallows, leaving this page without
            // its content.
            VmEnterpriseVaultIndexLoc evIndex = new VmEnterpriseVaultIndexLoc(evObj);
            VLabel lblIcon = new VLabel(null, ii, SwingConstants.LEFT);
            lblNameValue = new VLabel(evIndex.getName());
            lblTypeValue = new VLabel(evIndex.getIndexType());
            lblTypeQualifierValue = new VLabel(evIndex.getTypeQualifier());
            lblServerName = new VLabel(evIndex.getServerName());
            setLayout(new GridBagLayout());
            VContentPanel contentPanel = new VContentPanel();
            int row = 0;
            contentPanel.add(lblIcon, new GridBagConstraints(0, row, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new java.awt.Insets(6, 0, 3, 0), 0, 0));
            contentPanel.add(lblNameValue, new GridBagConstraints(1, row++, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new java.awt.Insets(6, 0, 3, 0), 0, 0));
            contentPanel.placeComponent(new VoSeparator(), 0, row++, 2, 1);
            // Index type, type qualifier and server name take rows 2, 3 and 4, so the file path
            // row, if any, lands on row 5.
            contentPanel.placeComponentCaption(VxVmCommon.resource.getText("EVPropertyPanel_INDEX_TYPE"), lblTypeValue, 0, row++, 1, 1, new Insets(6, 0, 6, 0));
            contentPanel.placeComponentCaption(VxVmCommon.resource.getText("EVPropertyPanel_TYPEQUALIFIER"), lblTypeQualifierValue, 0, row++, 1, 1, new Insets(0, 0, 6, 0));
            contentPanel.placeComponentCaption(VxVmCommon.resource.getText("EVPropertyPanel_SERVER_NAME"), lblServerName, 0, row++, 1, 1, new Insets(0, 0, 6, 0));
            // Stays null when there are no file paths to show.
            VScrollPane scroller = null;
            Vector v1 = evIndex.getFilePaths();
            // A null path list adds no file path row, while an empty one still adds an empty text
            // area.
            if (v1 != null) {
                StringBuffer sb = new StringBuffer();
                // Each path is followed by a newline, so paths "a" and "b" give "a\nb\n": one path
                // per line with a trailing newline.
                for (int i = 0; i < v1.size(); i++) {
                    sb.append(v1.elementAt(i).toString());
                    sb.append("\n");
                }
                VTextArea fpTextArea = new VTextArea(sb.toString(), 10, 35);
                // Moves the caret to the start so the scroll pane opens on the first path.
                fpTextArea.setCaretPosition(0);
                // Display only; the paths cannot be edited here.
                fpTextArea.setEditable(false);
                scroller = new VScrollPane(fpTextArea);
                contentPanel.placeComponentCaption(VxVmCommon.resource.getText("EVPropertyPanel_FILE_PATH"), scroller, 0, row++, 1, 1, new Insets(0, 0, 6, 0));
            }
            add(contentPanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 10, 10), 0, 0));
        } catch (InvalidTypeException localInvalidTypeException) {
        }
    }

    /**
	 * build the user interface
	 */
    private void buildPartitionUI() {
        ImageIcon ii = getIcon(evObj);
        try {
            // May throw InvalidTypeException; the catch then skips the rest, leaving the page
            // without its content.
            VmEnterpriseVaultPartition evPartition = new VmEnterpriseVaultPartition(evObj);
            VLabel lblIcon = new VLabel(null, ii, SwingConstants.LEFT);
            lblNameValue = new VLabel(evPartition.getName());
            lblTypeValue = new VLabel(evPartition.getPartitionType());
            lblTypeQualifierValue = new VLabel(evPartition.getTypeQualifier());
            lblServerName = new VLabel(evPartition.getServerName());
            lblStatusValue = new VLabel(evPartition.getStatus());
            lblFilePathValue = new VLabel(evPartition.getFilePath());
            setLayout(new GridBagLayout());
            VContentPanel contentPanel = new VContentPanel();
            int row = 0;
            contentPanel.add(lblIcon, new GridBagConstraints(0, row, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new java.awt.Insets(6, 0, 3, 0), 0, 0));
            contentPanel.add(lblNameValue, new GridBagConstraints(1, row++, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new java.awt.Insets(6, 0, 3, 0), 0, 0));
            contentPanel.placeComponent(new VoSeparator(), 0, row++, 2, 1);
            // Five caption rows fill rows 2 to 6 in the order type, type qualifier, server name,
            // status and file path.
            contentPanel.placeComponentCaption(VxVmCommon.resource.getText("EVPropertyPanel_PARITION_TYPE"), lblTypeValue, 0, row++, 1, 1, new Insets(6, 0, 6, 0));
            contentPanel.placeComponentCaption(VxVmCommon.resource.getText("EVPropertyPanel_TYPEQUALIFIER"), lblTypeQualifierValue, 0, row++, 1, 1, new Insets(0, 0, 6, 0));
            contentPanel.placeComponentCaption(VxVmCommon.resource.getText("EVPropertyPanel_SERVER_NAME"), lblServerName, 0, row++, 1, 1, new Insets(0, 0, 6, 0));
            contentPanel.placeComponentCaption(VxVmCommon.resource.getText("EVPropertyPanel_PARITION_STATUS"), lblStatusValue, 0, row++, 1, 1, new Insets(0, 0, 6, 0));
            contentPanel.placeComponentCaption(VxVmCommon.resource.getText("EVPropertyPanel_FILE_PATH"), lblFilePathValue, 0, row++, 1, 1, new Insets(0, 0, 6, 0));
            add(contentPanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 10, 10), 0, 0));
        } catch (InvalidTypeException localInvalidTypeException) {
        }
    }

    /**
 * 
 * Method onConfirm.
 */
    public void onConfirm() {
    }

    /**
	 * 
	 * Method getTitle.
	 * @return String
	 */
    public String getTitle() {
        // One title serves every Enterprise Vault type this panel handles.
        return VxVmCommon.resource.getText("EVPropertyPanel_TITLE");
    }

    /**
	 * returns ImageIcon of an enterprise vault object
	 */
    public ImageIcon getIcon(IData theData) {
        if (theData.isA("vrts_vxvm_application_ev")) {
            return VxVmImages.APP_EV_NODE_LARGE;
        } else if (theData.isA("vrts_vxvm_ev_site")) {
            return VxVmImages.SITE_NODE_LARGE;
        } else if (theData.isA("vrts_vxvm_ev_vaultstore_group")) {
            return VxVmImages.VAULT_STORE_GROUP_NODE_LARGE;
        } else if (theData.isA("vrts_vxvm_ev_vaultstore")) {
            return VxVmImages.VAULT_STORE_NODE_LARGE;
        } else if (theData.getType().equals("vrts_vxvm_ev_partition")) {
            // Reads the PartitionStatus property as text. The comparisons below ignore case, so
            // "open" and "OPEN" both select the open-partition icon.
            String pStatus = theData.getProperty("PartitionStatus").getValue().toString();
            if (pStatus.equalsIgnoreCase("CLOSED")) {
                return VxVmImages.CLOSED_PARTITION_NODE_LARGE;
            } else if (pStatus.equalsIgnoreCase("OPEN")) {
                return VxVmImages.OPEN_PARTITION_NODE_LARGE;
            } else if (pStatus.equalsIgnoreCase("READY")) {
                return VxVmImages.READY_PARTITION_NODE_LARGE;
            }
        }
        // an unknown partition status falls through to the remaining checks
        if (theData.isA("vrts_vxvm_ev_all_partition")) {
            return VxVmImages.ALL_PARTITION_NODE_LARGE;
        } else if (theData.getType().equals("vrts_vxvm_ev_indexlocation")) {
            return VxVmImages.INDEX_LOCATION_NODE_LARGE;
        } else if (theData.getType().equals("vrts_vxvm_ev_db")) {
            return VxVmImages.COMPONENT_LARGE;
        } else return null;
    }

    /**
	 * 
	 * Method getComponent.
	 * @return JComponent
	 */
    public JComponent getComponent() {
        // Returns this panel so the property dialog embeds it directly.
        return this;
    }
}
