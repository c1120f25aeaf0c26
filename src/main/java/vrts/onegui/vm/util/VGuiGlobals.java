package vrts.onegui.vm.util;

import java.awt.Dimension;
import java.awt.Insets;

import vrts.common.preferences.VHashMap;
import vrts.common.util.VButtonIconLabel;

/**
 * This class provides global information, constants to the ObGui classes.
 */
public class VGuiGlobals 
{
    /*********************************************************************
    * Static locations for objects/data/ info used by UI classes. 
    *********************************************************************/
    // Application name for the product.
    public static String appname = "VmCommonWidgets";

    // Preference map shared by the UI classes.
    public static VHashMap vup = null;

    //********************
    // Convenience area. 
    // Insets. Window (frame) insets. 
    public static final Insets wizardPanelInsets = new Insets(10,10,10,10); 
    public static final Insets dialogInsets = new Insets(15, 10, 20, 10);
    public static final Insets generalInfoDialogInsets = new Insets(10,10, 20, 10);
    public static final Insets propsPanelInsets = new Insets(15, 10, 15, 10); 

    // Set a global place with a shorter name. Different defaults 
    // for different platforms. text input field insets.
    public static final Insets motifTextFieldInsets = new Insets(2, 4, 2, 4);
    /**
     * The general text field insets share the Motif instance rather than the Windows one. Because
     * Insets fields are mutable, changing either constant changes both.
     */
    public static final Insets textFieldInsets = motifTextFieldInsets;
    public static final Insets windowsTextFieldInsets = new Insets(1, 2, 1, 2);



    //||||||||||||||||||||||||||||||||||||||
    // Commonly used insets. 

    public static final Insets emptyInsets = new Insets(0, 0, 0, 0); 
    /**
     * These Insets objects are shared and mutable. A caller that edits a field changes the value
     * everywhere the constant is used, so copy before changing.
     */
    public static final Insets insets_1_0_0_0 = new Insets(1, 0, 0, 0);
    public static final Insets insets_1_0_1_0 = new Insets(1, 0, 1, 0);
    public static final Insets insets_1_1_1_1 = new Insets(1, 1, 1, 1);
    public static final Insets insets_2_0_0_0 = new Insets(2, 0, 0, 0);
    public static final Insets insets_2_0_0_2 = new Insets(2, 0, 0, 2); 
    public static final Insets insets_0_2_0_0 = new Insets(0, 2, 0, 0);
    public static final Insets insets_2_2_2_2 = new Insets(2, 2, 2, 2);
    /**
     * Despite its name, this holds a left inset of 3 and is equal to insets_0_3_0_0.
     */
    public static final Insets insets_3_0_0_0 = new Insets(0,3,0,0);
    public static final Insets insets_0_3_0_0 = new Insets(0,3,0,0);
    public static final Insets insets_3_3_3_3 = new Insets(3,3,3,3);
    public static final Insets insets_4_0_0_0 = new Insets(4, 0, 0, 0); 
    public static final Insets insets_4_4_0_0 = new Insets(4, 4, 0, 0);
    public static final Insets insets_0_4_0_0 = new Insets(0,4,0,0);
    public static final Insets insets_0_0_4_0 = new Insets(0, 0, 4, 0); 
    public static final Insets insets_0_0_0_4 = new Insets(0, 0, 0, 4);
    public static final Insets insets_5_0_0_0 = new Insets(5,0,0,0);
    public static final Insets insets_5_0_5_0 = new Insets(5,0,5,0);
    public static final Insets insets_0_5_0_0 = new Insets(0,5,0,0);
    public static final Insets insets_0_5_0_5 = new Insets(0,5,0,5);
    public static final Insets insets_0_5_5_5 = new Insets(0,5,5,5);
    public static final Insets insets_0_0_5_0 = new Insets(0, 0, 5, 0);
    public static final Insets insets_0_0_5_5 = new Insets(0, 0, 5, 5);
    public static final Insets insets_0_0_0_5 = new Insets(0,0,0,5);
    public static final Insets insets_5_5_5_5 = new Insets(5,5,5,5);
    public static final Insets insets_6_6_6_6 = new Insets(6,6,6,6);
    public static final Insets insets_8_0_0_0 = new Insets(8,0,0,0);
    public static final Insets insets_0_8_0_0 = new Insets(0,8,0,0);
    public static final Insets insets_0_0_0_8 =  new Insets(0,0,0,8);
    public static final Insets insets_8_8_8_8 = new Insets(8,8,8,8);
    public static final Insets insets_10_0_0_0 = new Insets(10,0,0,0);
    public static final Insets insets_0_10_0_0 = new Insets(0,10,0,0);
    public static final Insets insets_0_0_10_0 = new Insets(0,0,10,0);
    public static final Insets insets_0_0_0_10 = new Insets(0,0,0,10);
    public static final Insets insets_10_10_0_10 = new Insets(10,10,0,10);
    public static final Insets insets_0_10_10_10 = new Insets(0,10,10,10);
    public static final Insets insets_10_10_10_10 = new Insets(10,10,10,10);
    public static final Insets insets_10_5_5_5 = new Insets(10,5,5,5);
    public static final Insets insets_15_10_10_10 = new Insets(15,10,10,10);
    public static final Insets insets_20_0_0_0 = new Insets(20,0,0,0);

    //||||||||||||||||||||||||||||||||||||||


    public static final String space = " ";
    /**
     * Short separator strings used when building messages, such as eol between stack traces in
     * error dialogs.
     */
    public static final String pipe = "|";
    public static final String eol  = "\n";
    public static final String slash  = "/";
    public static final String colon  = ":";
    public static final String comma = ",";

    /*********************************************************************
    * Here is a group of Generic defaults used in the ObGui code.
    *********************************************************************/
    public static final int defaultScrollbarWidth = 15;
    public static final int defaultButtonMarginWidth = 4;
    public static final int defaultButtonMarginHeight = 2;
    public static final int defaultMinimumFontSize = 8;
    public static final int defaultMaximumFontSize = 24;
    public static final Dimension defaultVGridPanelDimension = 
					  new Dimension (400, 400);
    // Size in pixel dimension for large pixmap (Large format)
    public static final Dimension defaultLargeImageSize = new Dimension(36, 36);

    /**
     * The minimum divider position is below the default, so the default always satisfies the
     * minimum.
     */
    public static final int defaultExplorerCenterDividerPosition = 30; 
    public static final int minimumExplorerCenterDividerPosition = 10; 

    // Default button display mode for the toolbar buttons is Text and Icon.
    public static final VButtonIconLabel defaultToolbarButtonDisplay = VButtonIconLabel.LABEL_BOTTOM;

    /*********************************************************************
    * More global generic specifics for VmGui application.
    *********************************************************************/

    // The default size precision used to display a total size (e.g. 8254.87GB)
    // The value specify the number of digit after the decimal point.
    public static final int defaultDetailedSizePrecision = 3;
    /**
     * Number of digits after the decimal point. With a precision of 1, a total of 8254.87GB shows
     * as 8254.9GB, while the detailed precision of 3 keeps more digits.
     */
    public static final int defaultDisplaySizePrecision = 1;

    // The default size unit used to input some size
    public static final byte defaultInputSizeUnit = 5;
    /**
     * The input and display size units are byte codes whose meaning is defined by the code that
     * reads them.
     */
    public static final byte defaultDisplaySizeUnit = 0;

    // JScrollPane registry keys
    public static final String JS_ACTION_PANEL = "action_panel";

    //Setter for appname 
    static public void setAppname(String name)
    {
        // The app name is a mutable static, so any caller changes it for every class that reads it
        // afterwards.
        appname = name;
    }

} // End of VGuiGlobals
