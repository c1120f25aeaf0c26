/*
 * Builds a titled property panel with two combo boxes, one for paper size and one for paper
 * source, filled from what a PrintService reports. updateValues rebuilds both lists from the
 * service and reselects the last committed choice when it is still listed. onConfirm commits the
 * current selections, which getMediaSizeName and getPaperTray then return. getPaper turns the
 * selected size and the caller's margins, in points, into a java.awt.print.Paper, while the nested
 * renderers show localized names looked up through resource keys, falling back to the attribute's
 * own text when no key is mapped.
 */
package vrts.advancedPrint;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.util.Hashtable;

import javax.print.PrintService;
import javax.print.attribute.standard.Media;
import javax.print.attribute.standard.MediaSize;
import javax.print.attribute.standard.MediaSizeName;
import javax.print.attribute.standard.MediaTray;
import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;

import vrts.ob.gui.core.preferences.PreferenceManager;
import vrts.obguiGraphics.widgets.StandardPropertyPanel;

public class PaperPanel extends StandardPropertyPanel
{
    /**
     * Text a tray attribute must print as to be wrapped in a CustomTray with its own display key
     * instead of being listed as is.
     */
    public static final String FORM_SOURCE = "Form-Source";
    /**
     * Always the first source entry; it wraps no MediaTray, so choosing it yields a null tray from
     * getTrayAt.
     */
    public final CustomTray AUTO_SELECT_TRAY =
    new CustomTray("auto-select","autoSelectTray");
    JComboBox sizeCB;
    JComboBox sourceCB;
    /**
     * Committed size and tray: set by onConfirm and by the reselection in updateValues, and used
     * to pick the entry to reselect the next time the lists are rebuilt.
     */
    MediaSizeName mPaperSize = null;
    MediaTray mTray = null;
    /**
     * One shared instance, thrown by both index lookups when the value is not listed; their
     * callers catch it and fall back to index 0.
     */
    NotInListException mNotInListException;

    MediaTray mAutomatic;
    Paper mDefaultPaper;
    /**
     * Size-to-resource-key table shared by all panels; built by the first constructor call and
     * reused by later ones.
     */
    static Hashtable mDisplayNames = null;
    
    /**
     * Sets up both combo boxes with their renderers and adds them as labelled properties; the
     * lists stay empty until updateValues is called with a print service.
     */
    public PaperPanel()
    {
        if(mDisplayNames == null)
        {
            mDisplayNames = createStringConversionTable();
        }
        
        mDefaultPaper = createDefaultPaper();
        sizeCB = new JComboBox();
        sizeCB.setRenderer(new MediaSizeRenderer(this));
        sourceCB = new JComboBox();
        sourceCB.setRenderer(new MediaTrayRenderer(this));
        addProperty(AdvancedPrintResources.getString("pageSetup.label.size"),
                    AdvancedPrintResources.getMnemonicKeyCode(
                    "pageSetup.mnemonic.size"),
                    sizeCB);
        addProperty(AdvancedPrintResources.getString("pageSetup.label.source"),
                    AdvancedPrintResources.getMnemonicKeyCode(
                    "pageSetup.mnemonic.source"),
                    sourceCB);
       
        String paperTitle = AdvancedPrintResources.getString(
        "pageSetup.title.paper");
        setBorder(BorderFactory.createCompoundBorder(
        BorderFactory.createTitledBorder(paperTitle),
        BorderFactory.createEmptyBorder(6,6,6,6)));


        mNotInListException = new NotInListException(this);
    }

    /**
     * Class object for Media, loaded by name on the first updateValues call and reused afterwards.
     */
    static Class mediaClass;
	

    /**
     * Refills both lists from the service, then reselects. The auto-select entry is added first,
     * so the source list is never empty and index 0 is always a valid fallback for selectTray.
     */
    public void updateValues(PrintService ps)
    {
       
        sourceCB.removeAllItems();
        sizeCB.removeAllItems();
        sourceCB.addItem(AUTO_SELECT_TRAY);
                        
      


	if(mediaClass==null)
	    mediaClass=loadClass("javax.print.attribute.standard.Media");
        // This may yield a null array if the service reports no media support. The loop below
        // then adds nothing.
        Media[] m = (Media[])ps.getSupportedAttributeValues(mediaClass,null,null);
        for(int i = 0; m != null && i < m.length; i++)
        {
            if(m[i] instanceof MediaSizeName)
            {
    
    
                
                // Only sizes with known dimensions are listed, because getPaper reads the
                // dimensions of the selected size without a null check.
                if(MediaSize.getMediaSizeForName((MediaSizeName)m[i])
                                                         != null)
                {
                    sizeCB.addItem(m[i]);
                }
            }
            else if(m[i] instanceof MediaTray)
            {
                // Compared by text, so any tray whose toString is Form-Source is wrapped;
                // getTrayAt and getTrayIndex unwrap it back to the original MediaTray.
                if (m[i].toString().equals(FORM_SOURCE))
                {
                    sourceCB.addItem(new CustomTray(FORM_SOURCE,"formSourceTray",
                    (MediaTray)m[i]));
                }
                else
                {
                    sourceCB.addItem(m[i]);
                }
                
            }                    
            
        }

        // Both run only after the lists are filled, since each looks up its committed value among
        // the new items.
        selectSize();
        selectTray();
    }

    /**
     * Copies the on-screen choices into the committed fields; until this runs, getMediaSizeName
     * and getPaperTray return the previously committed values.
     */
    public void onConfirm()
    {
        
        mPaperSize = (MediaSizeName)sizeCB.getSelectedItem();
        // The tray is read by index so that a CustomTray entry is unwrapped; casting the selected
        // item directly would throw for such an entry.
        mTray = getTrayAt(sourceCB.getSelectedIndex());
    }

    /**
     * Margins and the result are in points (1/72 inch). Example: Letter is 8.5 by 11 inches,
     * giving a 612 by 792 point paper; with 72 on every side the imageable area is 468 by 648.
     * Width and height always subtract left+right and top+bottom; only the origin depends on
     * orientation: landscape starts at (left, bottom), portrait at (left, top), reverse landscape
     * at (right, top).
     */
    public Paper getPaper(double left, double top,
                          double right, double bottom,
                          int orientation)
    {
        //left,top,right and bottom are in 72 dpi.

        Paper p = mDefaultPaper;
        //get the size
        MediaSizeName size = (MediaSizeName)sizeCB.getSelectedItem();
        if(size != null)
        {            
            MediaSize ms = MediaSize.getMediaSizeForName(size);
            p = new Paper();
            p.setSize(ms.getX(MediaSize.INCH) * 72.0f, 
                      ms.getY(MediaSize.INCH) * 72.0f);
            //Set the imagable area based on orientation
            switch(orientation)
            {
                case PageFormat.LANDSCAPE:
                    p.setImageableArea(left,
                                       bottom,
                                       (ms.getX(MediaSize.INCH) * 72.0f) 
                                       - left 
                                       - right,
                                       (ms.getY(MediaSize.INCH) * 72.0f) 
                                       - top 
                                       - bottom);
                    break;
                case PageFormat.PORTRAIT:
                    p.setImageableArea(left,
                                       top,
                                       (ms.getX(MediaSize.INCH) * 72.0f) 
                                       - left 
                                       - right,
                                       (ms.getY(MediaSize.INCH) * 72.0f) 
                                       - top 
                                       - bottom);
                    break;
                case PageFormat.REVERSE_LANDSCAPE:
                    p.setImageableArea(right,
                                       top,
                                       (ms.getX(MediaSize.INCH) * 72.0f) 
                                       - left
                                       - right,
                                       (ms.getY(MediaSize.INCH) * 72.0f) 
                                       - top 
                                       - bottom);                
                    break;
                default:
                    p = mDefaultPaper;
	    }
        }
        
        return p;
    }

    public MediaTray getPaperTray()
    {
        return mTray;
    }

    public MediaSizeName getMediaSizeName()
    {
        return mPaperSize;
    }

    /**
     * Unwraps CustomTray entries to their MediaTray; for the auto-select entry, and for an index
     * outside the list where getItemAt gives null, the result is null.
     */
    protected MediaTray getTrayAt(int index)
    {
        Object o = sourceCB.getItemAt(index);
        MediaTray tray;
        if (o instanceof CustomTray)
        {
            tray = ((CustomTray)o).getObject();
        }
        else
        {
            tray = (MediaTray)o;
        }
        return tray;
    }

    /**
     * US Letter with one-inch (72-point) margins: 612 by 792 points, with an imageable area
     * starting at (72, 72) and measuring 468 by 648.
     */
    protected Paper createDefaultPaper()
    {
    
        Paper p = new Paper();
        MediaSize ms = MediaSize.getMediaSizeForName(MediaSizeName.NA_LETTER);
        p.setSize(ms.getX(MediaSize.INCH) * 72.0f, 
                  ms.getY(MediaSize.INCH) * 72.0f);
        p.setImageableArea(72,72,
            (ms.getX(MediaSize.INCH) * 72.0f) - 144.0f,
            (ms.getY(MediaSize.INCH) * 72.0f) - 144.0f);
        return p;
    }

    /**
     * Reselects the committed size, or Letter when none is committed; if that size is not listed,
     * the first entry is taken. With an empty list getItemAt(0) returns null, so the committed
     * size becomes null and nothing is selected (index -1).
     */
    private void selectSize()
    {
        int s = 0;
        int pos = 0;
        int size = sizeCB.getItemCount();
  
        if(mPaperSize == null)
        {
            //check for letter size
            try
            {
                pos = getPaperSizeIndex(MediaSizeName.NA_LETTER);
            }
            catch(Exception exp)
            {
                pos = 0;
            }
        }
        else
        {
            try
            {
                pos = getPaperSizeIndex(mPaperSize);
            }
            catch(Exception e)
            {
                pos = 0;
            }
        }
        mPaperSize = (MediaSizeName)sizeCB.getItemAt(pos);
        sizeCB.setSelectedIndex(size == 0 ? -1 : pos);
    }

    /**
     * Applies the user's view font and background color from the preference manager to both combo
     * boxes.
     */
    public void applyUserPreferences()
    {
        Font f = PreferenceManager.getPreferenceManager().getViewFont();
        sizeCB.setFont(f);
        sourceCB.setFont(f);

        Color c = PreferenceManager.getPreferenceManager().getViewColor();
        sizeCB.setBackground(c);
        sourceCB.setBackground(c);
    }

    //finds the index of the given media size name in the size list
    private int getPaperSizeIndex(MediaSizeName size) throws NotInListException
    {
        // Matches by identity (==), not equals, so only the very same MediaSizeName object counts
        // as a match.
        int numItems = sizeCB.getItemCount();
        for(int i = 0; i < numItems; i++)
        {
            MediaSizeName msn = (MediaSizeName)sizeCB.getItemAt(i);
            if(size == msn)
            {
                return i;
            }
        }
        throw mNotInListException;
    }
    
    
    /**
     * No committed tray selects index 0, the auto-select entry, and so does a committed tray that
     * is no longer listed. mTray is then reset from the chosen entry, becoming null for
     * auto-select.
     */
    private void selectTray()
    {
        int pos = 0;
        
         
        if(mTray == null)
        {
            pos = 0;
        }
        else
        {
            try
            {
                pos = getTrayIndex(mTray);
            }
            catch(Exception e)
            {
                pos = 0;
            }
        }
        mTray = getTrayAt(pos);
        sourceCB.setSelectedIndex(pos);
    }


    private int getTrayIndex(MediaTray tray) throws NotInListException
    {
        // Unlike the size lookup this uses equals, against the unwrapped tray of each entry; tray
        // is non-null here because selectTray skips the lookup when mTray is null.
        int numItems = sourceCB.getItemCount();
        for(int i = 0; i < numItems; i++)
        {
            MediaTray t = null;
            Object trayobj = sourceCB.getItemAt(i);
            if (trayobj instanceof CustomTray)
            {
                t = ((CustomTray)trayobj).getObject();
            }
            else
            {
                t = (MediaTray)trayobj;
            }
            
            if(tray.equals(t))
            {
                return i;
            }
        }
        throw mNotInListException;
    }

    /**
     * Sizes without an entry in the key table show the attribute's own text instead of a localized
     * name.
     */
    public String getMediaDisplayName(MediaSizeName mediaSize)
    {
        String resKey = (String)mDisplayNames.get(mediaSize);
        return (resKey == null ? mediaSize.toString()
        : AdvancedPrintResources.getString(resKey));
    }

    /**
     * Maps MediaSizeName constants to the resource keys that getMediaDisplayName passes to
     * AdvancedPrintResources.
     */
    protected Hashtable createStringConversionTable()
    {
        Hashtable ht = new Hashtable();
        
        ht.put(MediaSizeName.A,"msnA");
        ht.put(MediaSizeName.B,"msnB");
        ht.put(MediaSizeName.C,"msnC");
        ht.put(MediaSizeName.D,"msnD");
        ht.put(MediaSizeName.E,"msnE");
        ht.put(MediaSizeName.EXECUTIVE,"msnExecutive");
        ht.put(MediaSizeName.FOLIO,"msnFolio");
        ht.put(MediaSizeName.INVOICE,"msnInvoice");
        ht.put(MediaSizeName.ISO_A0,"msnIsoA0");
        ht.put(MediaSizeName.ISO_A1,"msnIsoA1");
        ht.put(MediaSizeName.ISO_A10,"msnIsoA10");
        ht.put(MediaSizeName.ISO_A2,"msnIsoA2");
        ht.put(MediaSizeName.ISO_A3,"msnIsoA3");
        ht.put(MediaSizeName.ISO_A4,"msnIsoA4");
        ht.put(MediaSizeName.ISO_A5,"msnIsoA5");
        ht.put(MediaSizeName.ISO_A6,"msnIsoA6");
        ht.put(MediaSizeName.ISO_A7,"msnIsoA7");
        ht.put(MediaSizeName.ISO_A8,"msnIsoA8");
        ht.put(MediaSizeName.ISO_A9,"msnIsoA9");
        ht.put(MediaSizeName.ISO_B0,"msnIsoB0");
        ht.put(MediaSizeName.ISO_B1,"msnIsoB1");
        ht.put(MediaSizeName.ISO_B10,"msnIsoB10");
        ht.put(MediaSizeName.ISO_B2,"msnIsoB2");
        ht.put(MediaSizeName.ISO_B3,"msnIsoB3");
        ht.put(MediaSizeName.ISO_B4,"msnIsoB4");
        ht.put(MediaSizeName.ISO_B5,"msnIsoB5");
        ht.put(MediaSizeName.ISO_B6,"msnIsoB6");
        ht.put(MediaSizeName.ISO_B7,"msnIsoB7");
        ht.put(MediaSizeName.ISO_B8,"msnIsoB8");
        ht.put(MediaSizeName.ISO_B9,"msnIsoB9");
        ht.put(MediaSizeName.ISO_A0,"msnIsoA0");
        ht.put(MediaSizeName.ISO_C1,"msnIsoC1");
        ht.put(MediaSizeName.ISO_C2,"msnIsoC2");
        ht.put(MediaSizeName.ISO_C3,"msnIsoC3");
        ht.put(MediaSizeName.ISO_C4,"msnIsoC4");
        ht.put(MediaSizeName.ISO_C5,"msnIsoC5");
        ht.put(MediaSizeName.ISO_C6,"msnIsoC6");
        ht.put(MediaSizeName.ISO_DESIGNATED_LONG,"msnIsoLong");
        ht.put(MediaSizeName.ITALY_ENVELOPE,"msnEnvelope");
        ht.put(MediaSizeName.JAPANESE_DOUBLE_POSTCARD,
        "msnDoublePostcard");
        ht.put(MediaSizeName.JAPANESE_POSTCARD,"msnPostcard");
        ht.put(MediaSizeName.JIS_B0,"msnJisB0");
        ht.put(MediaSizeName.JIS_B1,"msnJisB1");
        ht.put(MediaSizeName.JIS_B10,"msnJisB10");
        ht.put(MediaSizeName.JIS_B2,"msnJisB2");
        ht.put(MediaSizeName.JIS_B3,"msnJisB3");
        ht.put(MediaSizeName.JIS_B4,"msnJisB4");
        ht.put(MediaSizeName.JIS_B5,"msnJisB5");
        ht.put(MediaSizeName.JIS_B6,"msnJisB6");
        ht.put(MediaSizeName.JIS_B7,"msnJisB7");
        ht.put(MediaSizeName.JIS_B8,"msnJisB8");
        ht.put(MediaSizeName.JIS_B9,"msnJisB9");
        ht.put(MediaSizeName.LEDGER,"msnLedger");
        ht.put(MediaSizeName.MONARCH_ENVELOPE,"msnMonarchEnv");
        ht.put(MediaSizeName.NA_10X13_ENVELOPE,"msn10x13");
        ht.put(MediaSizeName.NA_10X14_ENVELOPE,"msn10x14");
        ht.put(MediaSizeName.NA_10X15_ENVELOPE,"msn10x15");
        ht.put(MediaSizeName.NA_5X7,"ms5x7");
        ht.put(MediaSizeName.NA_6X9_ENVELOPE,"msn6x9Env");
        ht.put(MediaSizeName.NA_7X9_ENVELOPE,"msn7x9Env");
        ht.put(MediaSizeName.NA_8X10,"msn8x10");
        ht.put(MediaSizeName.NA_9X11_ENVELOPE,"msn9x11Env");
        ht.put(MediaSizeName.NA_9X12_ENVELOPE,"msn9x12Env");
        ht.put(MediaSizeName.NA_LEGAL,"msnLegal");
        ht.put(MediaSizeName.NA_LETTER,"msnLetter");
        ht.put(MediaSizeName.NA_NUMBER_10_ENVELOPE,"msn10Env");
        ht.put(MediaSizeName.NA_NUMBER_11_ENVELOPE,"msn11Env");
        ht.put(MediaSizeName.NA_NUMBER_12_ENVELOPE,"msn12Env");
        ht.put(MediaSizeName.NA_NUMBER_14_ENVELOPE,"msn14Env");
        ht.put(MediaSizeName.NA_NUMBER_9_ENVELOPE,"msn9Env");
        ht.put(MediaSizeName.PERSONAL_ENVELOPE,"msnPersonalEnv");
        ht.put(MediaSizeName.QUARTO,"msnQuarto");
        ht.put(MediaSizeName.TABLOID,"msnTabloid");
        
        return ht;
    }
    
    /**
     * Source entry that needs its own label: getDisplayName gives the localized label from its
     * resource key, and getObject gives the wrapped MediaTray, which is null when built with the
     * two-argument constructor.
     */
    public class CustomTray
    {
        String mTrayType, mResourceKey;
        MediaTray mObject;

        public CustomTray(String trayType,String key)
        {
            this(trayType,key,null);
        }

        public CustomTray(String trayType,String key,
        MediaTray object)
        {
            mTrayType = trayType;
            mResourceKey = key;
            mObject = object;
        }

        public String getDisplayName()
        {
            return AdvancedPrintResources.getString(mResourceKey);
        }

        public MediaTray getObject()
        {
            return mObject;
        }
    }

    /**
     * Turns a ClassNotFoundException into NoClassDefFoundError, an unchecked error, so callers
     * need no try block.
     */
    static Class loadClass(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch(ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    
    /**
     * Shows each size by its localized name from the owning panel; other values keep the default
     * rendering.
     */
    public static class MediaSizeRenderer extends DefaultListCellRenderer
    {
        private final PaperPanel paperPanel;

        public MediaSizeRenderer(PaperPanel poptionsPanel)
        {
            paperPanel = poptionsPanel;
        }
        public Component getListCellRendererComponent(JList list,
        Object value,
        int index,boolean isSelected,
        boolean cellHasFocus)
        {
            Component c = super.getListCellRendererComponent(list,value,index,
                                                         isSelected,
                                                         cellHasFocus);
                                                         
            if(value instanceof MediaSizeName)
            {                
                String displayName = paperPanel.getMediaDisplayName
                ((MediaSizeName)value);
                ((JLabel)c).setText(displayName);
            }
            return c;
        }
    }

    /**
     * Labels MediaTray entries from its own tray-name table and CustomTray entries from their
     * resource key; each renderer instance builds its own table, unlike the panel's static size
     * table.
     */
    public static class MediaTrayRenderer extends DefaultListCellRenderer
    {
        Hashtable mDisplayNames;
        private final PaperPanel paperPanel;

        public MediaTrayRenderer(PaperPanel poptionsPanel)
        {
            paperPanel = poptionsPanel;
            mDisplayNames = createStringConversionTable();
        }
        public Component getListCellRendererComponent(JList list,
        Object value,
        int index,boolean isSelected,
        boolean cellHasFocus)
        {
            Component c = super.getListCellRendererComponent(list,value,index,
                                                         isSelected,
                                                         cellHasFocus);
                                                         
            if(value instanceof MediaTray)
            {
                String displayName = getTrayName
                ((MediaTray)value);
                ((JLabel)c).setText(displayName);
            }
            else if (value instanceof CustomTray)
            {
                String displayName = ((CustomTray)value).getDisplayName();
                ((JLabel)c).setText(displayName);
            }
            return c;
        }

        /**
         * Trays without a key in the table show their own text.
         */
        public String getTrayName(MediaTray tray)
        {
            String resKey = (String)mDisplayNames.get(tray);
            return (resKey == null ? tray.toString()
            : AdvancedPrintResources.getString(resKey));
        }

        protected Hashtable createStringConversionTable()
        {
            Hashtable ht = new Hashtable();
            ht.put(MediaTray.TOP,"topTray");
            ht.put(MediaTray.MIDDLE,"middleTray");
            ht.put(MediaTray.BOTTOM,"bottomTray");
            ht.put(MediaTray.ENVELOPE,"envelopeTray");
            ht.put(MediaTray.MANUAL,"manualTray");
            ht.put(MediaTray.LARGE_CAPACITY,"largeCapTray");
            ht.put(MediaTray.MAIN,"mainTray");
            ht.put(MediaTray.SIDE,"sideTray");
      
            return ht;
        }
    }
    
    /**
     * Signals that a value is absent from a combo box list; the panel keeps one instance and
     * reuses it for every throw.
     */
    public static class NotInListException extends Exception
    {
        private final PaperPanel paperPanel;

        public NotInListException(PaperPanel outer)
        {
            super("Not in List");
            paperPanel = outer;
        }
    }
}
