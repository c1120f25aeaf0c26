package vrts.reporter.print;

import com.klg.jclass.page.JCTextStyle;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

import vrts.reporter.HeaderFooterProperties;
import vrts.reporter.Resources;
import vrts.reporter.property.DefaultPropertySet;
import vrts.reporter.property.LinkedPropertySet;
import vrts.reporter.type.MeasurementUnits;

/** This class defines properties specific to printing.


    <table border><tr>
    <th align=center colspan=5>List of Valid Default Print Properties</th></tr>
    <tr><th>Property<br>Identifier</th><th>Indexed</th><th>Property<br>Type</th><th>Display Name</th><th>Meaning</th></tr>

    <tr>
    <td>HEADER</td><td>yes</td><td>HeaderFooterProperties</td><td>Header Properties</td>
    <td>properties dictating the header for the report</td></tr>

    <tr>
    <td>FOOTER</td><td>yes</td><td>HeaderFooterProperties</td><td>Footer Properties</td>
    <td>properties dictating the footer for the report</td></tr>

    <tr>
    <td>FIRST_HEADER</td><td>yes</td><td>HeaderFooterProperties</td><td>First Page Header Properties</td>
    <td>properties dictating the header for the report's first page</td></tr>

    <tr>
    <td>FIRST_FOOTER</td><td>yes</td><td>HeaderFooterProperties</td><td>First Page Footer Properties</td>
    <td>properties dictating the footer for the report's first page</td></tr>

    <tr>
    <td>TEMPLATE</td><td>no</td><td>String</td><td>Template</td>
    <td>the template used by the report.  This is either a URL or
    file pathname</td></tr>

    <tr>
    <td>PRINT_DATE_FORMAT</td><td>no</td><td>SimpleDateFormat</td><td>Print Date Format</td>
    <td>format used for the %print.printDate% substitution written
    in header or footer.</td></tr>

    <tr><th align=center colspan=5>PROPERTY NEUTRAL LIST OF RUNTIME SUBSTITUTION KEYS</th></tr>
    <tr><th>Key</th><th>Substitute String</th></tr>
    <tr><td>%print.pageNo%</td><td>Page Number</td></tr>
    <tr><td>%print.totalPages%</td><td>Total Pages</td></tr>
    <tr><td>%print.printDate%</td><td>Current Date</td></tr>
    <tr><td>%title.text%</td><td>Title Text</td></tr>
    </table>
  */

public class PrintProperties extends LinkedPropertySet
{
    /**
     * Page defaults are an 8.5 by 11 size in inches.
     */
    private static final String DEFAULT_PAGE_WIDTH = "8.5";
    private static final String DEFAULT_PAGE_HEIGHT = "11.0";
    private static final MeasurementUnits DEFAULT_PAGE_UNITS = MeasurementUnits.INCH;

   /** Property identifier for the template file for this report.
       The template is represented as either a file pathname or a URL */
   public static final String TEMPLATE       = "template";

    /** Property identifier for the report header.  This is an indexed
        property for which each element represents the header
        properties for the corresponding page.  If the report has <i>n</i>
        pages, then indices 0 through <i>n-2</i> represent the report headers
        and the last page represents the column headers.  However,
        if this property has only 1 element, then each page consists of
        both the report and column headers.  Null elements in the
        array are allowed indicating that there were no page headers
        for the given page(s). Elements in the array are of type 'vrts.reporter.HeaderFooterProperties' */
    public static final String HEADER         = "header";

    /** Property identifier for the report footer.  The semantics for
        this property are identical to that of the HEADER
        property.  The elements of the array are of type 'vrts.reporter.HeaderFooterProperties' */
    public static final String FOOTER         = "footer";


    /** Property identifier for the report header.  This is an indexed
        property for which each element represents the header
        properties for the corresponding page.  If the report has <i>n</i>
        pages, then indices 0 through <i>n-2</i> represent the report headers
        and the last page represents the column headers.  However,
        if this property has only 1 element, then each page consists of
        both the report and column headers. The first page header overrides
        the 1 element HEADER property and also overrides the 0 element of
        of the HEADER property (the report header). */
    public static final String FIRST_HEADER         = "firstHeader";

    /** Property identifier for the report footer.  This is an indexed
        property for which each element represents the footer
        properties for the corresponding page. If the report has <i>n</i>
        pages then indices 0 through <i>n-2</i> represent the report footers.
        However, if this property has only one element, then it pertains
        to all of the report's pages.  Null elements in the array are allowed
        and indicate that the corresponding page has no footer. The footer on
        the first page overrides the 0 element of the FOOTER property (the
        report footer). */
    public static final String FIRST_FOOTER         = "firstFooter";

    /* The default print date format.  If the user does not specify a date
     * format, then this one gets used instead.  It is locale-specific: the
     * medium date format for the localization's locale, or a plain
     * SimpleDateFormat if that is not a SimpleDateFormat.
     */
    protected static SimpleDateFormat defaultDateFormat = null;

    public static final String PAGE_NO = "pageNo";
    public static final String TOTAL_PAGES = "totalPages";
    public static final String PRINT_DATE = "printDate";

   /** Property identifier for the print date format property. */
    public static final String PRINT_DATE_FORMAT  =  "printDateFormat";

    /** The key (String) for specifying the print body layout */
    public static final String BODY_LAYOUT = "bodyLayout";

    public static final String PAGE_WIDTH = "pageWidth";
    public static final String PAGE_HEIGHT = "pageHeight";
    public static final String PAGE_UNITS = "pageUnits";

    /** constructor initializes defaultDateFormat the first time through */
    public PrintProperties()
    {
      // The static default is set by the first instance built, and later constructors leave it
      // alone, so a setDefaultPrintDateFormat value is kept.
      if (defaultDateFormat == null)
      {
        try
        {
          // getDateInstance may return a DateFormat that is not a SimpleDateFormat; the catch then
          // falls back to the default pattern.
          defaultDateFormat = (SimpleDateFormat)
                           DateFormat.getDateInstance(SimpleDateFormat.MEDIUM,Resources.getLocalization().getLocale());
        }
        catch (ClassCastException ex)
        {
          defaultDateFormat = new SimpleDateFormat();
        }
      }
    }

    /* sets initial properties: the default headers, the default footer
       and the default page size and units.
     */
    protected void initialize()
    {
        //set defaults for header
        HeaderFooterProperties hftmp = new HeaderFooterProperties();
        hftmp.setCenter( "%title.text%" );
        hftmp.setCenterFont( JCTextStyle.HEADING3.getFont() );
        // Index 0 is the report title header and index 1 the column header, matching the HEADER
        // layout described above.
        setHeader( 0, hftmp );

        // set defaults for column  headers
        hftmp = new HeaderFooterProperties();
        hftmp.setCenter( "%title.text1%" );
        hftmp.setCenterFont( JCTextStyle.HEADING4.getFont() );
        setHeader( 1, hftmp );

        // set defaults for body footer
        hftmp = new HeaderFooterProperties();
        hftmp.setLeft("%title.text%");
        hftmp.setCenter("%print.pageNo%/%print.totalPages%");
        hftmp.setRight("%print.printDate%");
        hftmp.setLeftFont(JCTextStyle.HEADING.getFont());
        hftmp.setCenterFont(JCTextStyle.HEADING.getFont() );
        hftmp.setRightFont(JCTextStyle.HEADING.getFont() );
        setFooter( 0, hftmp );


        // Width and height are stored as Strings, but setRestrictions limits them to Double and
        // getPageWidth casts to Double.
        setProperty( PAGE_HEIGHT, DEFAULT_PAGE_HEIGHT);
        setProperty( PAGE_WIDTH, DEFAULT_PAGE_WIDTH);
        setProperty( PAGE_UNITS, DEFAULT_PAGE_UNITS);
    }


    /* Create another instance of 'this'.
     */
    protected DefaultPropertySet newInstance()
    {
        return (DefaultPropertySet) new PrintProperties();
    }


    /* set the classes allowed for the properties in this property set. */

    protected void setRestrictions()
    {
        setRestrictions( TEMPLATE,           
          String.class);
        // Header and footer properties hold up to 12 entries each.
        setRestrictions( HEADER,           
          HeaderFooterProperties.class,12  );
        setRestrictions( FOOTER,           
          HeaderFooterProperties.class,12  );
        setRestrictions( FIRST_HEADER,           
                         HeaderFooterProperties.class,
                         12  );
        setRestrictions( FIRST_FOOTER,           
                         HeaderFooterProperties.class,
                         12  );
        setRestrictions( PRINT_DATE_FORMAT, 
                         SimpleDateFormat.class);
         setRestrictions( BODY_LAYOUT,           
                         vrts.reporter.type.GridGeometry.class,1  );
         setRestrictions( PAGE_WIDTH,
                         Double.class,1);
         setRestrictions( PAGE_HEIGHT,
                         Double.class,1);
         setRestrictions( PAGE_UNITS,
                         MeasurementUnits.class,1);
     }

    public void setTemplate( String s )
    {
        setProperty(TEMPLATE,s);
    }

    public String getTemplate()
    {
        return (String) getProperty(TEMPLATE);
    }

   public  void setHeader( int index, HeaderFooterProperties hfp )
    {
        setIndexedProperty(HEADER, index, hfp);
    }

    public HeaderFooterProperties getHeader( int index )
    {
        return (HeaderFooterProperties) getIndexedProperty(HEADER, index);
    }

    public void setFirstHeader( int index, HeaderFooterProperties hfp )
    {
        setIndexedProperty(FIRST_HEADER, index, hfp);
    }

    public HeaderFooterProperties getFirstHeader( int index )
    {
        return (HeaderFooterProperties) getIndexedProperty(FIRST_HEADER, index);
    }


    public  void setFooter( int i, HeaderFooterProperties hfp )
    {
        setIndexedProperty(FOOTER, i, hfp);
    }

    public HeaderFooterProperties getFooter( int i )
    {
        return (HeaderFooterProperties) getIndexedProperty(FOOTER, i);
    }

    public void setFirstFooter( int index, HeaderFooterProperties hfp )
    {
        setIndexedProperty(FIRST_FOOTER, index, hfp);
    }

    public HeaderFooterProperties getFirstFooter( int index )
    {
        return (HeaderFooterProperties) getIndexedProperty(FIRST_FOOTER, index);
    }


    /** Sets the print date format.
   */
    public void setPrintDateFormat( SimpleDateFormat df )
    {
        setProperty(PRINT_DATE_FORMAT, df );
    }


    /** Recommended method for getting the print date format, which
        could be the default format.
   */
    public SimpleDateFormat getPrintDateFormat()
    {
      // A date format never set falls back to the static locale default.
      SimpleDateFormat  df = (SimpleDateFormat) getProperty(PRINT_DATE_FORMAT);

      if (df == null)
      {
        df = getDefaultPrintDateFormat();
      }

      return df;
    }



    /** Retrieve the default date format for this locale.
	@return The default print date format.
    */
    public static SimpleDateFormat getDefaultPrintDateFormat()
    {
      return defaultDateFormat;
    }

    /** Set the default date format for this locale. */
    public static void setDefaultPrintDateFormat( SimpleDateFormat df)
    {
      // A null is refused, so getPrintDateFormat never falls back to null through here.
      if (df == null)
      {
        throw new IllegalArgumentException("null parameter not allowed");
      }
      defaultDateFormat = df;
    }


    /**
     * Returns null, not an empty array, when the property is not set.
     */
    HeaderFooterProperties[] getFirstHeaders()
    {
        if ( test(FIRST_HEADER) )
        {
            return (HeaderFooterProperties[])getIndexedPropertyArray(FIRST_HEADER);
        }
        return null;
    }

    HeaderFooterProperties[] getFirstFooters()
    {
        if ( test(FIRST_FOOTER) )
        {
            return (HeaderFooterProperties[])getIndexedPropertyArray(FIRST_FOOTER);
        }
        return null;
    }

    HeaderFooterProperties[] getFooters()
    {
        if ( test(FOOTER) )
        {
            return (HeaderFooterProperties[])getIndexedPropertyArray(FOOTER);
        }
        return null;
    }

    HeaderFooterProperties[] getHeaders()
    {
    	if ( test(HEADER) )
        {
            return (HeaderFooterProperties[])getIndexedPropertyArray(HEADER);
        }
        return null;
    }

     public double getPageWidth()
    {
    	// Throws NullPointerException when unset and ClassCastException while the String defaults
    	// from initialize are still in place.
    	return ((Double)getProperty(PAGE_WIDTH)).doubleValue();
    }

    public double getPageHeight()
    {
    	return ((Double)getProperty(PAGE_HEIGHT)).doubleValue();
    }

    public MeasurementUnits getPageUnits()
    {
    	return (MeasurementUnits)getProperty(PAGE_UNITS);
    }


}

//--------------------------------------------------------------------------
//  End of file:  PrintProperties.java
//--------------------------------------------------------------------------
