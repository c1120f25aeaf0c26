/*
 * Builds a fixed table of look-and-feel defaults (colours, fonts, flags, sizes and a file
 * delimiter) and merges it into a caller-supplied preference map. It then publishes that map as
 * VGuiGlobals.vup. Only the task-dialog modality depends on the environment, through the UI style
 * reported by VoSystemUtil. Code reading VGuiGlobals.vup sees this map only after initPreferences
 * has run.
 */
package vrts.onegui.vm.util;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import vrts.common.preferences.VHashMap;
import vrts.onegui.util.VoHashtable;
import vrts.onegui.util.VoSystemUtil;

public class VoPreferences {

  /**
   * Set user preferences defaults. These default values are fixed.
   * They are merged into the given preferences, which are then
   * stored as the global preferences.
   */ 

  public VoPreferences(){}

  public void initPreferences(VHashMap vup) {

    VoHashtable defaults = new VoHashtable();

    VoSystemUtil vsu = VoSystemUtil.getSystemUtil();
    // The style is used only in the comparison with VoSystemUtil.WINDOWS that picks the
    // taskDialogsModal default.
    int style = vsu.getUIStyle();

    defaults.put("background", Color.lightGray);
    defaults.put("borderColor", Color.black);
    defaults.put("cellDiscriminatorColor", new Color(220, 220, 220));
    defaults.put("connectingLineColor", new Color(0,0,100));
    defaults.put("cellBackground", Color.white);
    defaults.put("focusHighlight", Color.black); 
    defaults.put("foreground", Color.black);
    defaults.put("linkColor", Color.blue);
    defaults.put("progressColor", Color.blue);
    defaults.put("projectionColor", new Color(142, 143, 204));
    
    // Color(int) keeps only the low 24 bits, so the leading ff byte has no effect and the colour
    // is opaque.
    defaults.put("selectionColor", new Color(0xff000078));
    defaults.put("selectionForegroundColor", Color.white);

    // This is the base size for the screen fonts: the category header, title and toolbar fonts
    // derive from it (13, 14 and 11 at size 12). The print fonts use fixed sizes and don't follow
    // it.
    int fontSize = 12;
    
    // below sets default font attributes
    Font systemFont = new Font("SansSerif", Font.PLAIN, fontSize);
    Font boldFont =   new Font("SansSerif", Font.BOLD,  fontSize);
    Font italicFont = new Font("SansSerif", Font.ITALIC, fontSize);
    Font boldItalicFont = new Font("SansSerif", Font.BOLD|Font.ITALIC, fontSize);

    defaults.put("categoryHeaderFont", new Font("SansSerif", Font.BOLD|Font.ITALIC, fontSize+1));
    defaults.put("fixedFont", new Font("Monospaced", Font.PLAIN, fontSize));
    defaults.put("graphicsDisplayFont", boldFont);
    defaults.put("gridFooterFont", italicFont);
    defaults.put("gridHeadingFont", boldFont);
    defaults.put("gridHeadingHighlightFont", boldItalicFont);
    defaults.put("printFont", new Font("SansSerif", Font.PLAIN, 10));
    defaults.put("printObjectHeaderFont", new Font("SansSerif", Font.BOLD, 12));
    defaults.put("printTableHeaderFont", new Font("SansSerif", Font.BOLD, 10));
    defaults.put("printSectionHeaderFont", new Font("SansSerif", Font.ITALIC, 12));
    defaults.put("printPageHeaderFont", new Font("SansSerif", Font.BOLD, 14));
    defaults.put("systemFont", systemFont);
    defaults.put("systemTitleFont", new Font("SansSerif", Font.BOLD, fontSize+2));
    defaults.put("toolbarFont", new Font("SansSerif", Font.BOLD, fontSize-1));
    defaults.put("userFont", new Font("SansSerif", Font.PLAIN, fontSize));
    
    defaults.put("disableActionOnApply", new Boolean(true));
    // Boolean(String) yields true only for "true", ignoring case, so each string form here gives
    // the value it spells.
    defaults.put("exceptionErrorScrollbars", new Boolean("true"));
    defaults.put("expandDialogDetailArea", new Boolean("false"));
    defaults.put("gainFocusSelectAll", new Boolean("true"));
    defaults.put("showConfirmationDialogs", new Boolean("true"));
    defaults.put("showToolbar", new Boolean("true"));
    defaults.put("useWaitCursor", new Boolean("true"));
    defaults.put("showDialogInfoPanel", new Boolean("true"));
    

    // task dialogs are modal only for UI style 1
    if (style == VoSystemUtil.WINDOWS)
        defaults.put("taskDialogsModal", new Boolean("true"));
    else
        defaults.put("taskDialogsModal", new Boolean("false"));


    defaults.put("buttonMarginHeight", new Integer(2));
    defaults.put("buttonMarginWidth", new Integer(4));
    defaults.put("printBodyIndent", new Integer(20));
    defaults.put("scrollbarWidth", new Integer(18));
    defaults.put("startDragTolerance", new Integer(4));

    defaults.put("exceptionErrorTextSize", new Dimension(60,10));

    defaults.put("fileDelimiter", new String(","));

    // The defaults are combined with whatever vup already holds; which value wins for a key that
    // is set in both is decided by VHashMap.mergeDefaults.
    vup.mergeDefaults(defaults);
    // The global is assigned after the merge, so it is set to the map once the map holds these
    // defaults.
    VGuiGlobals.vup = vup;
  }

  public static void save() {
  }
}
