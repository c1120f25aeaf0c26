/*
 * Defines a grid caption cell whose display attributes resolve in layers. A value held by the cell
 * itself wins: the alignment fields, or whatever the AbstractCell superclass returns for font,
 * colors and tooltip. Otherwise the value in a CaptionProperties set is used, and for alignment a
 * fixed TOP/LEFT default applies last. Text works the same way: a cell object set through setText
 * overrides the properties text in toString.
 */
package vrts.reporter.body.grid;

import java.awt.Color;
import java.awt.Font;

import javax.swing.SwingConstants;

import vrts.reporter.cell.AbstractCell;
import vrts.reporter.event.ReportHyperlinkEvent;
import vrts.reporter.type.HorizontalAlignment;
import vrts.reporter.type.ReportColor;
import vrts.reporter.type.VerticalAlignment;

public class Caption extends AbstractCell
{    
    /**
     * Fallback source for every getter below. Each getter dereferences it, so it must not be null.
     * setProperties replaces it wholesale, as GridModel does when its grid properties change.
     */
    private CaptionProperties myProperties;
    /**
     * Null means no per-cell override, so getHAlignment falls through to the properties.
     */
    private HorizontalAlignment myHorizontalAlignment = null;
    private VerticalAlignment myVerticalAlignment = null;
    
    public Caption(String text, ReportHyperlinkEvent event,     
        HorizontalAlignment hAlign, VerticalAlignment vAlign)
    {
        super(text, event, 0);
               
        // Each caption built from text gets its own fresh property set rather than sharing one.
        myProperties = new CaptionProperties();
        myHorizontalAlignment = hAlign;
        myVerticalAlignment = vAlign;                
    }
    
    public Caption(String text, ReportHyperlinkEvent event)
    {    
        this(text, event, null, null);                
    }
    
    public Caption(String text)
    {
        this(text, null);       
    }

    public Caption(CaptionProperties properties)
    {
        // Starts with no cell object, so toString returns the properties text until setText is
        // called.
        super(null);
        setProperties(properties);
    }
    

    public void setProperties(CaptionProperties properties)
    {
        myProperties = properties;
    }
    
    /**
     * Example: a caption built from properties whose text is "Totals", never given setText,
     * returns "Totals"; after setText("Sum") it returns "Sum".
     */
    public String toString()
    {
        Object obj = getObject();
        
        // On a creation object might be null.
        if (obj == null)      
            return myProperties.getText();        
        else        
            return getObject().toString();        
    }
    
    public String createDisplayText(Object obj)
    {
        // Null maps to the empty string, so a missing value renders blank rather than as "null".
        return (obj == null) ? "" : obj.toString();        
    }

    /**
     * Converts the resolved HorizontalAlignment into the matching SwingConstants int through
     * translateAlignmentTo.
     */
    public int getHorizontalAlignment()
    {
        int align = -1;     
        
        // Turn this into a SwingConstants
        align = getHAlignment().translateAlignmentTo(SwingConstants.class);
        
        return align;        
    }   
    
    public int getVerticalAlignment()
    {
        VerticalAlignment align = getVAlignment();          
        return align.getAlignment();        
    }  

    /**
     * Resolution order is explicit field, then properties, then LEFT. Example: Caption("x") leaves
     * the field null, and if its properties also hold null, the result is LEFT.
     */
    public HorizontalAlignment getHAlignment()
    {
        HorizontalAlignment align = myHorizontalAlignment;

        if (align == null)      
            align = myProperties.getHorizontalAlignment();
           
        if (align == null)    
            align = HorizontalAlignment.LEFT;
        
        return align;        
    }   
    
    public VerticalAlignment getVAlignment()
    {
        VerticalAlignment align = myVerticalAlignment;
        
        if (align == null)      
            align = myProperties.getVerticalAlignment();
           
        if (align == null)    
            align = VerticalAlignment.TOP;
        
        return align;        
    }

    public void setHorizontalAlignment(HorizontalAlignment align)
    {
        myHorizontalAlignment = align;
        // align must not be null, because it is stored and then getAlignment is called on it to
        // pass the int form to the superclass.
        super.setHorizontalAlignment(align.getAlignment());
    }
      
    public void setText(String text)
    {        
        // Stores the text as the cell object, which then takes priority over the properties text
        // in toString.
        super.setObject(text);             
    }

    public void setVerticalAlignment(VerticalAlignment align)
    {
        // Only the field changes here; the superclass is not given the value.
        myVerticalAlignment = align;        
    }  
    
    public Font getFont()
    {
        // The superclass font wins, and the properties font is consulted only when none is set
        // there.
        Font font = super.getFont();
       
        if (font == null)
            font = myProperties.getFont();  
        
        return font;        
    } 
    
    public Color getForeground()
    {
        Color color = super.getForeground();        
        
        // The properties color is converted only when present, so the result stays null when
        // neither layer has one.
        if (color == null)
        {
            ReportColor clr = myProperties.getForeground();
            
            if (clr != null)
                color = clr.toColor(); 
        }
        
        return color;        
    }
      
    public Color getBackground()
    {
        Color color = super.getBackground();        
        
        if (color == null)
        {
            ReportColor clr = myProperties.getBackground();
            
            if (clr != null)
                color = clr.toColor(); 
        }
        
        return color;        
    }
    
    public String getToolTipText()
    {
        // A tooltip set on the cell overrides the properties one, which itself prefers TOOLTIP
        // over HOVERTIP.
        String tip = super.getToolTipText();
        
        if (tip == null)
            tip = myProperties.getToolTipText();
        
        return tip;       
    }     
}
