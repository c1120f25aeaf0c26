/*
 * Holds grid-wide settings: row height, border size, colors, and a nested CaptionProperties under
 * CAPTION that GridModel turns into the grid's Caption. Restrictions fix the value class for each
 * key, and initialize seeds only the row height. Getters cast stored values and convert
 * ReportColor to java.awt.Color.
 */
package vrts.reporter.body.grid;

import java.awt.Color;

import vrts.reporter.property.DefaultPropertySet;
import vrts.reporter.property.LinkedPropertySet;
import vrts.reporter.type.ReportColor;
import vrts.reporter.type.RowHeight;

public class GridProperties extends LinkedPropertySet
{
    public static final String CAPTION = "Caption";
    public static final String ROW_HEIGHT = "rowHeight";
    public static final String BORDER_SIZE = "borderSize";
    public static final String FOREGROUND = "foreground";
    public static final String BACKGROUND = "background";
    /**
     * Built once, and every instance's initialize stores this same object as its starting row
     * height.
     */
    public static final RowHeight DEFAULT_ROW_HEIGHT = new RowHeight("15P");
    
    protected void initialize()
    {
        setProperty(ROW_HEIGHT, DEFAULT_ROW_HEIGHT);          
    }    
    
    public void setRestrictions()
    {
        setRestrictions(CAPTION, CaptionProperties.class, 9);
        setRestrictions(ROW_HEIGHT, RowHeight.class, 1);
        setRestrictions(BORDER_SIZE, Integer.class, 8);
        setRestrictions(FOREGROUND, ReportColor.class);
        setRestrictions(BACKGROUND, ReportColor.class);
    }
    
    public RowHeight getRowHeight()
    {
        return (RowHeight) getProperty(ROW_HEIGHT);
    }
    
    public int getBorderSize()
    {
        // Casts and unboxes with no null check, so BORDER_SIZE must hold an Integer; a null value
        // throws NullPointerException here.
        return ((Integer) getProperty(BORDER_SIZE)).intValue(); 
    }    
    
    public Color getForeground()
    {
        Color color = null;
        ReportColor reportColor = (ReportColor) getProperty(FOREGROUND); 
        
        // Stays null when no foreground is stored, so callers can tell an unset color from a real
        // one.
        if (reportColor != null)
            color = reportColor.toColor();
        
        return color;        
    }
    
    public Color getBackground()
    {
        Color color = null;
        ReportColor reportColor = (ReportColor) getProperty(BACKGROUND); 
        
        if (reportColor != null)
            color = reportColor.toColor();
        
        return color;      
    }
    
    public CaptionProperties getCaptionProperties()
    {
        // GridModel builds its Caption from this value, and Caption's fallbacks dereference it, so
        // CAPTION needs a value before the model is created.
        return (CaptionProperties) getProperty(CAPTION);         
    }
        
    protected DefaultPropertySet newInstance()
    {
        return new GridProperties();
    }
}
