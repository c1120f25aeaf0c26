/*
 * Holds the keyed settings a Caption falls back on: text, font, colors, alignment, hyperlink and
 * tooltip. setRestrictions binds each key to the class its value must have, and initialize seeds
 * the defaults. The typed getters cast stored values back to those classes. Caption reads them
 * whenever its own value is unset.
 */
package vrts.reporter.body.grid;

import java.awt.Font;

import vrts.reporter.Resources;
import vrts.reporter.property.DefaultPropertySet;
import vrts.reporter.property.LinkedPropertySet;
import vrts.reporter.type.HorizontalAlignment;
import vrts.reporter.type.ReportColor;
import vrts.reporter.type.VerticalAlignment;

public class CaptionProperties extends LinkedPropertySet
{
    public static final String TEXT = "Text";
    public static final String FONT = "font";
    public static final String FOREGROUND = "foreground";
    public static final String BACKGROUND = "background";
    public static final String HORIZONTAL_ALIGNMENT = "horizontalAlignment";
    public static final String VERTICAL_ALIGNMENT = "verticalAlignment";  
    public static final String HYPERLINK = "Hyperlink";
    /**
     * HOVERTIP and TOOLTIP both hold tooltip text; getToolTipText reads TOOLTIP first.
     */
    public static final String HOVERTIP = "Hovertip";
    public static final String TOOLTIP  = "toolTip";
    public static final String DEFAULT_TEXT = "";
    /**
     * Looked up once when the class loads. initialize checks it for null and leaves FONT without a
     * value when no font was found.
     */
    public static final Font DEFAULT_FONT = Resources.getFont("default.grid.caption." +
        "font");         
    
    public void setRestrictions()
    {
        setRestrictions(TEXT, String.class);
        setRestrictions(VERTICAL_ALIGNMENT, VerticalAlignment.class, 8);
        setRestrictions(HORIZONTAL_ALIGNMENT, HorizontalAlignment.class, 8);
        setRestrictions(HYPERLINK, String.class);
        setRestrictions(TOOLTIP, String.class);
        setRestrictions(HOVERTIP, String.class);        
        setRestrictions(FONT, Font.class, 8);
        setRestrictions(FOREGROUND, ReportColor.class);
        setRestrictions(BACKGROUND, ReportColor.class);
    }
    
    /*
     * Initialize this object.
     */
    protected void initialize()
    {
        // Seeds empty text, top/left alignment and the resource font when one exists. Colors,
        // hyperlink and tooltips get no value here.
        setProperty(TEXT, DEFAULT_TEXT);
        
        if (DEFAULT_FONT != null)
            setProperty(FONT, DEFAULT_FONT);
        
        setProperty(VERTICAL_ALIGNMENT, VerticalAlignment.TOP);
        setProperty(HORIZONTAL_ALIGNMENT, HorizontalAlignment.LEFT);                        
    }
    
    /*
     * Make a new instance of my type.
     */
    protected DefaultPropertySet newInstance()
    {
        // Returns this subclass, so code creating instances through the DefaultPropertySet type
        // gets a CaptionProperties.
        return new CaptionProperties();
    }
    
    public String getText()
    {
        return (String) getProperty(TEXT);
    }   
    
    public VerticalAlignment getVerticalAlignment()
    {
        return (VerticalAlignment) getProperty(VERTICAL_ALIGNMENT);
    }  

    public HorizontalAlignment getHorizontalAlignment()
    {
        return (HorizontalAlignment) getProperty(HORIZONTAL_ALIGNMENT);
    }  
    
    public String getHyperlink()
    {
        return (String) getProperty(HYPERLINK);
    }
    
    public String getToolTipText()
    {
        // Example: with TOOLTIP unset and HOVERTIP set to "Click", this returns "Click"; when both
        // are set, TOOLTIP wins.
        String tip = (String) getProperty(TOOLTIP);
        
        if (tip == null)
            tip = (String) getProperty(HOVERTIP);
        
        return tip;
    }

    public Font getFont()
    {
        return (Font) getProperty(FONT);
    }  
    
    public ReportColor getForeground()
    {
        return (ReportColor) getProperty(FOREGROUND);
    }    

    public ReportColor getBackground()
    {
        return (ReportColor) getProperty(BACKGROUND);
    }  
}
