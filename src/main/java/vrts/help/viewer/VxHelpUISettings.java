/*
 * Holds the resource bundle keys, the shared bundle, the default font and the locale and
 * bundle-name settings for the help viewer's UI, all as static state. InitializeUISettings loads
 * the bundle named by the stored location and name, falling back to the built-in defaults if that
 * bundle is missing. It then builds FONT from the bundle's font_name entry and installs it into
 * the Swing UIManager defaults. The setters change only the stored settings, so they must run
 * before the first InitializeUISettings call. After that, RESOURCE is non-null and is never
 * reloaded.
 */
package vrts.help.viewer;

import java.awt.Font;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.UIManager;

/**
 * Class to hold default values for UI components like icons, font, etc.
 * <br>1. RESOURCE - ResourceBundle
 * <br>2. FONT - Default Font
 */

public class VxHelpUISettings {
	
    /**
     * Each constant here is a key to look up in RESOURCE, as FONT_NAME is looked up in
     * InitializeUISettings. Changing a value needs the same key in every locale's bundle, or
     * getString throws MissingResourceException.
     */
    public static final String MENU_FILE                = "menu_file";
    public static final String MENU_EDIT                = "menu_edit";
    public static final String MENU_VIEW                = "menu_view";
    public static final String MENU_OPTION              = "menu_option";
    public static final String MENU_HELP                = "menu_help";

    public static final String MENU_FILE_PRINT          = "menu_file_print";
    public static final String MENU_FILE_EXIT           = "menu_file_exit";
    public static final String MENU_FILE_CLOSE          = "menu_file_close";

    public static final String MENU_EDIT_COPY           = "menu_edit_copy";
    public static final String MENU_EDIT_SELECTALL      = "menu_edit_selectall";
    public static final String MENU_EDIT_FIND           = "menu_edit_find";
    public static final String MENU_EDIT_FINDNEXT       = "menu_edit_findnext";
    public static final String MENU_EDIT_FINDPREV       = "menu_edit_findprev";

    public static final String MENU_VIEW_REFRESH        = "menu_view_refresh";
    public static final String MENU_VIEW_SYNC           = "menu_view_sync";
    public static final String MENU_VIEW_CONTENTS       = "menu_view_contents";
    public static final String MENU_VIEW_INDEX          = "menu_view_index";
    public static final String MENU_VIEW_SEARCH         = "menu_view_search";
    public static final String MENU_VIEW_BACK           = "menu_view_back";
    public static final String MENU_VIEW_FORWARD        = "menu_view_forward";
    public static final String MENU_VIEW_PREVIOUS       = "menu_view_previous";
    public static final String MENU_VIEW_NEXT           = "menu_view_next";
    public static final String MENU_VIEW_HISTORY        = "menu_view_history";

    public static final String MENU_OPTION_HIDE         = "menu_option_hide";
    public static final String MENU_OPTION_SHOW         = "menu_option_show";

    public static final String MENU_HELP_FEATURES       = "menu_help_features";
    public static final String MENU_HELP_ABOUT          = "menu_help_about";

    /* The following resources are for Mnemonics                        */

    public static final String MENU_FILE_MNEMONIC          = "menu_file_mnemonic";
    public static final String MENU_EDIT_MNEMONIC          = "menu_edit_mnemonic";
    public static final String MENU_VIEW_MNEMONIC          = "menu_view_mnemonic";
    public static final String MENU_OPTION_MNEMONIC        = "menu_option_mnemonic";
    public static final String MENU_HELP_MNEMONIC          = "menu_help_mnemonic";

    public static final String MENU_FILE_PRINT_MNEMONIC    = "menu_file_print_mnemonic";
    public static final String MENU_FILE_EXIT_MNEMONIC     = "menu_file_exit_mnemonic";
    public static final String MENU_FILE_CLOSE_MNEMONIC    = "menu_file_close_mnemonic";

    public static final String MENU_EDIT_COPY_MNEMONIC      = "menu_edit_copy_mnemonic";
    public static final String MENU_EDIT_SELECTALL_MNEMONIC = "menu_edit_selectall_mnemonic";
    public static final String MENU_EDIT_FIND_MNEMONIC      = "menu_edit_find_mnemonic";
    public static final String MENU_EDIT_FINDNEXT_MNEMONIC  = "menu_edit_findnext_mnemonic";
    public static final String MENU_EDIT_FINDPREV_MNEMONIC  = "menu_edit_findprev_mnemonic";

    public static final String MENU_VIEW_REFRESH_MNEMONIC   = "menu_view_refresh_mnemonic";
    public static final String MENU_VIEW_SYNC_MNEMONIC      = "menu_view_sync_mnemonic";
    public static final String MENU_VIEW_CONTENTS_MNEMONIC  = "menu_view_contents_mnemonic";
    public static final String MENU_VIEW_INDEX_MNEMONIC     = "menu_view_index_mnemonic";
    public static final String MENU_VIEW_SEARCH_MNEMONIC    = "menu_view_search_mnemonic";
    public static final String MENU_VIEW_BACK_MNEMONIC      = "menu_view_back_mnemonic";
    public static final String MENU_VIEW_FORWARD_MNEMONIC   = "menu_view_forward_mnemonic";
    public static final String MENU_VIEW_PREVIOUS_MNEMONIC  = "menu_view_previous_mnemonic";
    public static final String MENU_VIEW_NEXT_MNEMONIC      = "menu_view_next_mnemonic";

    public static final String MENU_OPTION_HIDE_MNEMONIC    = "menu_option_hide_mnemonic";
    public static final String MENU_OPTION_SHOW_MNEMONIC    = "menu_option_show_mnemonic";

    public static final String MENU_HELP_ABOUT_MNEMONIC     = "menu_help_about_mnemonic";


    /**
     * Accelerator keys are defined for these four edit items only; the other menu items have no
     * accelerator key here.
     */
    public static final String MENU_EDIT_COPY_ACCELERATOR      = "menu_edit_copy_accelerator";
    public static final String MENU_EDIT_SELECTALL_ACCELERATOR = "menu_edit_selectall_accelerator";
    public static final String MENU_EDIT_FIND_ACCELERATOR      = "menu_edit_find_accelerator";
    public static final String MENU_EDIT_FINDNEXT_ACCELERATOR  = "menu_edit_findnext_accelerator";


    /**
     * Toolbar, status, tab and search-view keys follow the same key-to-bundle scheme as the menu
     * keys.
     */
    public static final String TOOLBAR_HIDETABS             = "toolbar_hidetabs";
    public static final String TOOLBAR_SHOWTABS             = "toolbar_showtabs";
    public static final String TOOLBAR_BACK                 = "toolbar_back";
    public static final String TOOLBAR_FORWARD              = "toolbar_forward";
    public static final String TOOLBAR_PRINT                = "toolbar_print";
    public static final String TOOLBAR_SYNCHRONIZE          = "toolbar_synchronize";

    public static final String STATUS_READY                 = "status_ready";
    public static final String STATUS_CONTACTING            = "status_contacting";
    public static final String STATUS_LOAD_PAGE_ERROR       = "status_load_page_error";
    public static final String STATUS_PAGE_LOADING          = "status_page_loading";
    public static final String STATUS_SEARCH_FAIL           = "status_search_fail";

    public static final String TAB_CONTENT                  = "tab_content";
    public static final String TAB_INDEX                    = "tab_index";
    public static final String TAB_SEARCH                   = "tab_search";

    public static final String SV_SEARCH                    = "sv_search";
    public static final String SV_CASE_SENSITIVE            = "sv_case_sensitive";
    public static final String SV_HINT                      = "sv_hint";
    public static final String SV_FIND                      = "sv_find";
    public static final String SV_TITLE                     = "sv_title";
    public static final String SV_PRODUCT                   = "sv_product";
    public static final String SV_TOPICS_FOUND              = "sv_topics_found";
    public static final String SV_SELECT_HELP_SET           = "sv_select_help_set";
    public static final String SV_ALL                       = "sv_all";

    public static final String SV_SEARCH_MNEMONIC           = "sv_search_mnemonic";
    public static final String SV_CASE_SENSITIVE_MNEMONIC   = "sv_case_sensitive_mnemonic";
    public static final String SV_HINT_MNEMONIC             = "sv_hint_mnemonic";
    public static final String SV_FIND_MNEMONIC             = "sv_find_mnemonic";
    public static final String SV_TOPICS_FOUND_MNEMONIC     = "sv_topics_found_mnemonic";
    public static final String SV_SELECT_HELPSET_MNEMONIC   = "sv_select_helpset_mnemonic";


    public static final String IV_LOOKUP                    = "iv_lookup";
    public static final String IV_NON_LINK_TEXT             = "iv_non_link_text";

    public static final String IV_LOOKUP_MNEMONIC           = "iv_lookup_mnemonic";

    public static final String TOPICS_FOUND                 = "topics_found";
    public static final String SELECT_THEN_DISPLAY          = "select_then_display";

    public static final String TF_TABLE_KEYWORD             = "tf_table_keyword";
    public static final String TF_TABLE_PRODUCT             = "tf_table_product";


    public static final String FTD_FIND_TEXT                = "ftd_find_text";
    public static final String FTD_TEXT                     = "ftd_text";
    public static final String BUTTON_FIND                  = "button_find";
    public static final String BUTTON_CANCEL                = "button_cancel";

    public static final String BUTTON_FIND_MNEMONIC         = "button_find_mnemonic";
    public static final String BUTTON_CANCEL_MNEMONIC       = "button_cancel_mnemonic";
    public static final String LABEL_TEXT_MNEMONIC          = "label_text_mnemonic";

    public static final String BUTTON_OK                    = "button_ok";
    public static final String BUTTON_OK_MNEMONIC           = "button_ok_mnemonic";

    public static final String FSD_SELECT_HELPSET           = "fsd_select_helpset";
    public static final String FSD_HELPSET_INFO             = "fsd_helpset_info";
    public static final String FSD_FILE_NAME                = "fsd_file_name";
    public static final String BUTTON_BROWSE                = "button_browse";
    public static final String BUTTON_DISPLAY               = "button_display";

    public static final String BUTTON_BROWSE_MNEMONIC       = "button_browse_mnemonic";
    public static final String BUTTON_DISPLAY_MNEMONIC      = "button_display_mnemonic";


    /**
     * These constant names differ from their values, for example VX_CTRL_MASK is "key_ctrl"; the
     * string looked up is the value, not the name.
     */
    public static final String VX_ENTER                     = "key_enter";
    public static final String VX_ALT_MASK                  = "key_alt";
    public static final String VX_SHIFT_MASK               = "key_shift";
    public static final String VX_CTRL_MASK                = "key_ctrl";

    /**
     * Read in InitializeUISettings to name the default font, so every bundle that is used must
     * contain this entry or font setup fails and InitializeUISettings returns false.
     */
    public static final String FONT_NAME                  = "font_name";

    public static final String IMAGE_DIR                  = "image_dir";

    /**
     * Each E_ key has an _ID partner that is a literal code, not a bundle key. The ID strings
     * carry a leading and trailing space.
     */
    public static final String E_DIALOG_HEADING = "e_dialog_heading";
    public static final String E_INVALID_MAP = "e_invalid_map";
    public static final String E_INVALID_MAP_ID = " V-23-1 ";
    public static final String E_INVALID_TOC = "e_invalid_toc";
    public static final String E_INVALID_TOC_ID = " V-23-2 ";

    public static final String E_INVALID_INDEX = "e_invalid_index";
    public static final String E_INVALID_INDEX_ID = " V-23-3 ";

    public static final String E_INVALID_SEARCH = "e_invalid_search";
    public static final String E_INVALID_SEARCH_ID = " V-23-4 ";

    public static final String E_INVALID_MASTERHELP_FILE = "e_invalid_masterhelp_file";

    public static final String E_INVALID_MASTERHELP_FILE_ID = " V-23-5 ";

    public static final String E_MISSING_MAP_FILE = "e_missing_map_file";
    public static final String E_MISSING_MAP_FILE_ID = " V-23-6 ";

    public static final String E_HELP_NOT_AVAILABLE = "e_help_not_available";
    public static final String E_HELP_NOT_AVAILABLE_ID = " V-23-7 ";

    public static final String E_TOPIC_NOT_IN_TOC = "e_topic_not_in_toc";
    public static final String E_TOPIC_NOT_IN_TOC_ID = " V-23-8 ";

    public static final String E_TEXT_NOT_FOUND = "e_text_not_found";
    public static final String E_TEXT_NOT_FOUND_ID = " V-23-10 ";

    public static final String E_NOMORE_SEARCH_OCCURANCES = "e_nomore_search_occurances";
    public static final String E_NOMORE_SEARCH_OCCURANCES_ID = " V-23-11 ";
    
    public static final String E_INVALID_LUCENE_INDEX = "e_invalid_lucene_index";
    public static final String E_INVALID_LUCENE_INDEX_ID = " V-23-12 ";
    
    public static final String E_INVALID_SEARCH_QUERY = "e_invalid_search_query";
    public static final String E_INVALID_SEARCH_QUERY_ID = " V-23-13 ";
    
    public static final String E_INVALID_SEARCH_FORMAT = "e_invalid_search_format";
    public static final String E_INVALID_SEARCH_FORMAT_ID = " V-23-14 ";
    
    public static final String E_MISSING_MASTERHELP_FILE = "e_missing_masterhelp_file";
    public static final String E_MISSING_MASTERHELP_FILE_ID = " V-23-15 ";
    
    public static final String E_MISSING_FILE = "e_missing_file";
    public static final String E_MISSING_FILE_ID = " V-23-16 ";	
    
    public static final String E_SKIPPED_LEVEL = "e_skipped_level";
    public static final String E_SKIPPED_LEVEL_ID = " V-23-17 ";
    
    public static final String E_SEARCH_NORMALTHREAD = "e_search_normalthread";
    public static final String E_SEARCH_NORMALTHREAD_ID = " V-23-18 ";
    
    public static final String E_SYNCHRONIZATION_FAIL = "e_synchronization_fail";
    public static final String E_SYNCHRONIZATION_FAIL_ID = " V-23-19 ";
    
    /**
     * These two error keys have no matching _ID code.
     */
    public static final String E_ERROR = "e_error";
    public static final String E_WARNING = "e_warning";


/**For help about************************************************************************/

    public static final String HELP_ABOUT_TITLE = "help_about_title";
    /**
     * Keys for the help-about text.
     */
    public static final String COPYRIGHT = "copyright";
    public static final String TRADEMARK = "trademark";
    public static final String VERSION = "version";
    public static final String WEBWINDOW_COPYRIGHT = "webwindow_copyright";
    public static final String LUCENE_COPYRIGHT = "lucene_copyright";
    
    
    /**
     * Keys naming help pages; the page itself is whatever the bundle entry holds.
     */
    public static final String ERROR_PAGE = "error_page";
    public static final String HELPONHELP_PAGE =  "help_on_help_page";
    public static final String SEARCHINFO_PAGE = "searchinfo_page";


    public static final String HTMLPANE_ACCESSIBLE_NAME = "htmlpane_accessible_name";

//////////////////////////////////////////////////////////////////////////////////////////////

    /* Name of the resource file  */
    public static String RESOURCE_FILE = "VxHelpUIResource";
    /**
     * RESOURCE_FILE and RESOURCE_LOC are public and non-final. m_appResourceFile and
     * m_appResourceLoc copy them once at class load, so later changes to these fields do not alter
     * the stored settings. Such changes do alter the fallback load in InitializeUISettings and the
     * value the setters reset to on null.
     */
    public static String RESOURCE_LOC = "vrts.help.viewer";


    /* ResouceBundle  */
    public static ResourceBundle RESOURCE = null;

    /**
     * Default point size for FONT; InitializeUISettings lowers it to 9 on HP-UX before building
     * the font, so reading it earlier gives 12.
     */
    public static int FONT_SIZE = 12;
    /**
     * Stays null until InitializeUISettings builds it with font setup enabled; a non-null value
     * makes later calls skip font setup entirely.
     */
    public static Font FONT = null;

    /**
     * Captured from the JVM default when the class loads; it only matters when RESOURCE is loaded,
     * which happens once.
     */
    private static Locale m_appLocale = Locale.getDefault();
    private static String m_appResourceFile = RESOURCE_FILE;
    private static String m_appResourceLoc = RESOURCE_LOC;

    /** Initialize the various ui properties
    * <br>1. RESOURCE - ResourceBundle
    * <br>2. FONT - Default Font
    */

    public static boolean InitializeUISettings(boolean skipFontSetup) {

        // Becomes false only when no bundle or font_name entry can be found.
        boolean result = true;

        try {
            try {
                // The bundle is loaded once. Later setLocale or setter calls do not reload it
                // unless RESOURCE is set back to null, which only finalize does.
                if(RESOURCE == null) {

                    // A blank location loads the bare name from the default package. For example,
                    // location "" and name "VxHelpUIResource" call getBundle("VxHelpUIResource").
                    // Otherwise the two are joined with a dot, as in
                    // "vrts.help.viewer.VxHelpUIResource". setResourceBundleLocation never stores
                    // null, so trim always has a string.
                    if(m_appResourceLoc.trim().length() == 0) {
                        RESOURCE = ResourceBundle.getBundle(m_appResourceFile, m_appLocale);
                    }
                    else {
                        RESOURCE = ResourceBundle.getBundle(m_appResourceLoc + "." + m_appResourceFile, m_appLocale);
                    }
                }
            }
            catch(MissingResourceException MRE) {
                // The fallback uses the public default location and name but keeps the chosen
                // locale. If it also fails, the exception reaches the outer catch, RESOURCE stays
                // null and font setup is skipped.
                RESOURCE = ResourceBundle.getBundle(RESOURCE_LOC + "." + RESOURCE_FILE, m_appLocale);
                } // try



            // With skipFontSetup true, FONT stays null and the UIManager defaults are untouched. A
            // later call with false can still install the font, because this check does not depend
            // on the bundle step.
            if((FONT == null) && (skipFontSetup == false)) {

                // The OS name is lowercased before matching. For example, "HP-UX" becomes "hp-ux",
                // which contains both "hp" and "ux", so the size becomes 9.
                String osName = System.getProperty("os.name").toLowerCase();
                if((osName.indexOf("hp")>=0) && osName.indexOf("ux")>=0) {
                    FONT_SIZE = 9;
                }
                // RESOURCE is non-null here because any failed load has already jumped to the
                // outer catch. A missing font_name entry also throws into that catch, leaving FONT
                // null.
                FONT = new Font(RESOURCE.getString(FONT_NAME), Font.PLAIN, FONT_SIZE);

                //Provision to use helvetica as font if fedora arial font is used
                if(System.getProperty("os.name").indexOf("Linux") != -1 && FONT.getName().indexOf("Arial") != -1 )
                {
                	// Applies only on Linux when the bundle's font name contains "Arial" and
                	// os.version contains this exact substring. It swaps in helvetica at the same
                	// FONT_SIZE.
                	if(System.getProperty("os.version").indexOf("2.4.7-10") != -1)
                		FONT = new Font("helvetica",Font.PLAIN,FONT_SIZE);;
                }
                // Runs only after FONT has been built, so the UIManager never receives a null font
                // from this path.
                setDefaultFont();



            } // if

        } //try
        catch(MissingResourceException MRE) {
            // Reports the name of the bundle that could not be found; callers learn of the failure
            // only through the false return value.
            System.out.println("Could not able to load language resources "  + "\"" + MRE.getClassName() + "\"");
            result = false;
        } // catch

        return result;

    } // InitializeUISettings


    /**
     * Writes FONT into the UIManager defaults under each component's font key. Components read
     * these defaults when their UI is installed, so components created before this call keep their
     * old font until their UI is updated.
     */
    private static void setDefaultFont() {
        // This function set the default font for all JComponents which this product uses.
        // Be careful while adding a new JComponent, if it requires font - then only add here.

        /* JMenu */
        UIManager.put("Menu.font", FONT);
        UIManager.put("MenuItem.font", FONT);
        UIManager.put("PopupMenu.font", FONT);

        /* JButton */
        UIManager.put("Button.font", FONT);

        /* JLabel */
        UIManager.put("Label.font", FONT);

        /* JTree */
        UIManager.put("Tree.font", FONT);

        /* JTabbedPane */
        UIManager.put("TabbedPane.font", FONT);
        /* JTable */
        UIManager.put("Table.font", FONT);

        /* JList */
        UIManager.put("List.font", FONT);

        /* JTextField */
        UIManager.put("TextField.font", FONT);

        /* JToolTip */
        UIManager.put("ToolTip.font", FONT);

        /* JCheckBox */
        UIManager.put("CheckBox.font", FONT);

        /* JComboBox */
        UIManager.put("ComboBox.font", FONT);

        /* JTableHeader */
        UIManager.put("TableHeader.font", FONT);

        // The remaining keys cover further Swing component types; repeating a key simply
        // overwrites the same entry with the same font.
        UIManager.put("CheckBoxMenuItem.font", FONT);
        UIManager.put("ColorChooser.font", FONT);
        UIManager.put("DesktopIcon.font", FONT);
        UIManager.put("EditorPane.font", FONT);
        UIManager.put("InternalFrame.font", FONT);
        UIManager.put("MenuBar.font", FONT);
        UIManager.put("OptionPane.font", FONT);
        UIManager.put("Panel.font", FONT);
        UIManager.put("PasswordField.font", FONT);
        UIManager.put("PopupMenu.font", FONT);
        UIManager.put("ProgressBar.font", FONT);
        UIManager.put("RadioButton.font", FONT);
        UIManager.put("RadioButtonMenuItem.font", FONT);
        UIManager.put("ScrollPane.font", FONT);
        UIManager.put("TextArea.font", FONT);
        UIManager.put("TextPane.font", FONT);
        UIManager.put("TitledBorder.font", FONT);
        UIManager.put("ToggleButton.font", FONT);
        UIManager.put("ToolBar.font", FONT);
        UIManager.put("Viewport.font", FONT);


    } // setDefaultFont


    /**
     * A null locale resets the setting to the JVM default as it is at call time. The new value is
     * used only if the bundle has not been loaded yet.
     */
    public static void setLocale(Locale locale)
    {
        if(locale != null)
            m_appLocale = locale;
        else
            m_appLocale = Locale.getDefault();
    }

    /**
     * Returns the stored setting, which can differ from the locale of the bundle actually loaded
     * if getBundle fell back to another locale.
     */
    public static Locale getLocale()
    {
        return m_appLocale;
    }
    
    /**
     * A null location resets the setting to the current RESOURCE_LOC. An empty or blank string is
     * stored as given and makes InitializeUISettings load from the default package.
     */
    public static void setResourceBundleLocation(String location)
    {
        if(location != null)
            m_appResourceLoc = location;
        else
            m_appResourceLoc = RESOURCE_LOC;
    }

    /**
     * Returns the stored location, which may be blank, not the location the loaded bundle came
     * from.
     */
    public static String getResourceBundleLocation()
    {
        return m_appResourceLoc;
    }

    /**
     * Unlike the location setter, a blank name is rejected and replaced with RESOURCE_FILE, so the
     * bundle name used for loading is never empty.
     */
    public static void setResourceBundleName(String name)
    {
        if(name != null)
        {
            if(name.trim().length() != 0)
                m_appResourceFile = name;
            else
                m_appResourceFile = RESOURCE_FILE;
        }
        else
        {
            m_appResourceFile = RESOURCE_FILE;
        }
    }

    /**
     * Returns the stored name, which may differ from the bundle actually loaded if the fallback
     * was used.
     */
    public static String getResourceBundleName()
    {
        return m_appResourceFile;
    }

    /**
     * Clears the shared static bundle when any instance of this class is garbage collected. The
     * next InitializeUISettings call then reloads it using the current location, name and locale.
     */
    protected void finalize() {
        RESOURCE = null;
    } // finalize


} // VxHelpUISettings
