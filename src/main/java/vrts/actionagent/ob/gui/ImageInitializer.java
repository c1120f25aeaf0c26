/*
 * Holds the image file names used by the rule manager GUI and loads them as icons through one
 * shared instance. Each name is resolved by loadImage against the images folder next to this
 * class. Callers pass one of the constants below to getInstance().loadImage.
 */
package vrts.actionagent.ob.gui;

import javax.swing.ImageIcon;

public class ImageInitializer 
{

	/**
	 * Icon file names like these are relative to the images folder; loadImage adds that prefix.
	 */
	public static final String RULEMGR_ICON_32 = "RuleManager_32.gif";

	public static final String RULEMGR_ICON_16 = "RuleManager_16.gif";

	public static final String NEWRULE_ICON_32 = "NewRule_32.gif";

	public static final String NEWRULE_ICON_16 = "NewRule_16.gif";

	public static final String EXPORT_ICON_32 = "ExportRule_32.gif";

	public static final String EXPORT_ICON_16 = "ExportRule_16.gif";

	public static final String IMPORT_ICON_32 = "ImportRule_32.gif";

	public static final String IMPORT_ICON_16 = "ImportRule_16.gif";

	public static final String CONFIGMAIL_16 = "AP_ConfigEmail_16.gif";
	
	public static final String CONFIGMAIL_32 = "AP_ConfigEmail_32.gif";
	
	public static final String COPY_ICON_32 = "CopyRule_32.gif";

	public static final String COPY_ICON_16 = "CopyRule_16.gif";

	public static final String DELETE_ICON_32 = "DeleteRule_32.gif";

	public static final String DELETE_ICON_16 = "DeleteRule_16.gif";

	public static final String EDIT_ICON_32 = "EditRule_32.gif";

	public static final String EDIT_ICON_16 = "EditRule_16.gif";

	public static final String HELP_ICON_16 = "Help_16.gif";

	public static final String ACTION_LOG_ICON_16 = "ActionLog_16.gif";
	
	public static final String SNMP_SETTING_ICON_16 = "SNMPSettings_16.gif";

	public static final String CREATE_RULE_WATERMARK = "AP_CreateRule_wmk.gif";

	public static final String SELECT_RULE_TYPE_WATERMARK = "AP_SelectRule_wmk.gif";

	public static final String WIZARD_DEFAULT_WATERMARK = "Wiz_WaterDefault_wmk.gif";

	public static final String RULE_ACTION_WATERMARK = "AP_RuleAction_Wmk.gif";

	public static final String CREATE_RULE_BANNER = "AP_CreateRule_Banr.gif";

	public static final String SELECT_RULE_TYPE_BANNER = "AP_SelectRule_Banr.gif";

	public static final String WIZARD_DEFAULT_BANNER = "Wiz_Default_Banr.gif";

	public static final String RULE_ACTION_BANNER = "AP_RuleAction_Banr.gif";

	public static final String TABLE_SORT_ASCEND = "Table_Sort_Ascend_16.gif";

	public static final String TABLE_SORT_DESCEND = "Table_Sort_Descend_16.gif";


   // The single version of this class
   private static ImageInitializer m_instance = null;

	/**
	 * getResource resolves the relative path against the package of the runtime class. For
	 * example, "Help_16.gif" resolves to vrts/actionagent/ob/gui/images/Help_16.gif.
	 */
	public ImageIcon loadImage(String filename)
	{
		return new ImageIcon(getClass().getResource("images/" + filename));
	}

        /**
         * Creates the shared instance on the first call and returns the same one after that; the
         * constructor is package-private.
         */
        public static ImageInitializer getInstance()
        {
                if(m_instance == null)
                        m_instance = new ImageInitializer();

                return m_instance;
        }
    /**
     * constructor
     */
	ImageInitializer()
	{
	}

}
