/*
 * Shared static constants for laying out and formatting user-interface components: fixed Insets
 * for wizards, dialogs, property panels and text fields, separator strings, and default sizes,
 * precisions and divider positions. Two fields are not final: appname, replaced through
 * setAppname, and vup, which starts null. Everything here is static, so all callers read the same
 * objects.
 */
package vrts.search.vrts.onegui.vm.util;

import java.awt.Dimension;
import java.awt.Insets;

import vrts.common.preferences.VHashMap;

/**
 * This class provides some global utility methods and variables that can be used
 * by any GUI component to maintain conformance on user interfaces
 *
 */
public class VGuiGlobals {  
  /**
   * Starts as a fixed name; setAppname overwrites it for all readers, so the last call wins.
   */
  public static String appname = "VmCommonWidgets";
  /**
   * Public and starts null, so readers must handle null until some code assigns a map.
   */
  public static VHashMap vup = null;

  public static void setAppname(String a) {
    appname = a;
  }
  
  /**
   * These Insets objects are shared, and java.awt.Insets has public mutable fields, so altering
   * one here alters the spacing of every component that uses it; copy with clone() before
   * adjusting values.
   */
  public static final Insets wizardPanelInsets =        new Insets(10,10,10,10);
  /**
   * Insets take top, left, bottom, right, so dialogs get 15 above, 10 at each side and 20 below.
   */
  public static final Insets dialogInsets  =            new Insets(15,10,20,10);
  public static final Insets generalInfoDialogInsets  = new Insets(10,10,20,10);
  public static final Insets propsPanelInsets  =        new Insets(15,10,15,10);

  /**
   * Use this variable when setting the insets for a text field while using the
   * Motif look and feel.
   */
  public static final Insets motifTextFieldInsets =     new Insets(2,4,2,4);

  /**
   * Default insets used to adjust the layout manager's insets for standard Swing text fields.
   */
  public static final Insets textFieldInsets = motifTextFieldInsets;

  /**
   * Use this variable when setting the insets for a text field while 
   * using the Windows look and feel.
   */
  public static final Insets windowsTextFieldInsets =   new Insets(1,2,1,2);
  
  /**
   * Zero on all sides; being shared, it stays zero only while no caller modifies it.
   */
  public static final Insets emptyInsets =              new Insets(0,0,0,0);

  /**
   * Constructor order is top, left, bottom, right; insets_0_10_10_10 below, for example, gives top
   * 0 and 10 on the other three sides.
   */
  public static final Insets insets_1_0_0_0 =           new Insets(1,0,0,0);
  public static final Insets insets_1_0_1_0 =           new Insets(1,0,1,0);
  public static final Insets insets_1_1_1_1 =           new Insets(1,1,1,1);
  public static final Insets insets_2_0_0_0 =           new Insets(2,0,0,0);
  public static final Insets insets_2_0_0_2 =           new Insets(2,0,0,2);
  public static final Insets insets_0_2_0_0 =           new Insets(0,2,0,0);
  public static final Insets insets_2_2_2_2 =           new Insets(2,2,2,2);
  public static final Insets insets_3_0_0_0 =           new Insets(0,3,0,0);
  public static final Insets insets_0_3_0_0 =           new Insets(0,3,0,0);
  public static final Insets insets_3_3_3_3 =           new Insets(3,3,3,3);
  public static final Insets insets_4_0_0_0 =           new Insets(4,0,0,0);
  public static final Insets insets_4_4_0_0 =           new Insets(4,4,0,0);
  public static final Insets insets_0_4_0_0 =           new Insets(0,4,0,0);
  public static final Insets insets_0_0_4_0 =           new Insets(0,0,4,0);
  public static final Insets insets_0_0_0_4 =           new Insets(0,0,0,4);
  public static final Insets insets_5_0_0_0 =           new Insets(5,0,0,0);
  public static final Insets insets_5_0_5_0 =           new Insets(5,0,5,0);
  public static final Insets insets_0_5_0_0 =           new Insets(0,5,0,0);
  public static final Insets insets_0_5_0_5 =           new Insets(0,5,0,5);
  public static final Insets insets_0_5_5_5 =           new Insets(0,5,5,5);
  public static final Insets insets_0_0_5_0 =           new Insets(0,0,5,0);
  public static final Insets insets_0_0_5_5 =           new Insets(0,0,5,5);
  public static final Insets insets_0_0_0_5 =           new Insets(0,0,0,5);
  public static final Insets insets_5_5_5_5 =           new Insets(5,5,5,5);
  public static final Insets insets_6_6_6_6 =           new Insets(6,6,6,6);
  public static final Insets insets_8_0_0_0 =           new Insets(8,0,0,0);
  public static final Insets insets_0_8_0_0 =           new Insets(0,8,0,0);
  public static final Insets insets_0_0_0_8 =           new Insets(0,0,0,8);
  public static final Insets insets_8_8_8_8 =           new Insets(8,8,8,8);
  public static final Insets insets_10_0_0_0 =          new Insets(10,0,0,0);
  public static final Insets insets_0_10_0_0 =          new Insets(0,10,0,0);
  public static final Insets insets_0_0_10_0 =          new Insets(0,0,10,0);
  public static final Insets insets_0_0_0_10 =          new Insets(0,0,0,10);
  public static final Insets insets_10_10_0_10 =        new Insets(10,10,0,10);
  public static final Insets insets_0_10_10_10 =        new Insets(0,10,10,10);
  public static final Insets insets_10_10_10_10 =       new Insets(10,10,10,10);
  public static final Insets insets_10_5_5_5 =          new Insets(10,5,5,5);
  public static final Insets insets_15_10_10_10 =       new Insets(15,10,10,10);
  public static final Insets insets_20_0_0_0 =          new Insets(20,0,0,0);    

  
  /**
   * Single-character separators for building display strings; eol is a bare line feed whatever the
   * platform line separator is.
   */
  public static final String space = " ";
  public static final String pipe = "|";
  public static final String eol = "\n";
  public static final String slash = "/";
  public static final String colon = ":";
  public static final String comma = ",";

  public static final int defaultScrollbarWidth = 15;

  public static final int defaultButtonMarginWidth = 4;
  public static final int defaultButtonMarginHeight = 2;

  /**
   * Together these give the font size range 8 to 24; nothing here clamps values, so callers must
   * apply the bounds.
   */
  public static final int defaultMinimumFontSize = 8;
  public static final int defaultMaximumFontSize = 24;
  
  /**
   * Dimension, like Insets, has public mutable width and height, so these shared instances must
   * not be changed in place.
   */
  public static final Dimension defaultVGridPanelDimension = new Dimension(400,400);

  public static final Dimension defaultLargeImageSize = 
                                new Dimension(36, 36);
  public static final int defaultExplorerCenterDividerPosition = 30;
  public static final int minimumExplorerCenterDividerPosition = 10;

	public static final int defaultDetailedSizePrecision = 3;
	
	public static final int defaultDisplaySizePrecision = 1;

	public static final byte defaultInputSizeUnit = 5;

	public static final byte defaultDisplaySizeUnit = 0;
	
	public static final String JS_ACTION_PANEL = "action_panel";

}
