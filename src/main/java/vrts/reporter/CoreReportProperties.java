package vrts.reporter;

import java.util.Enumeration;

import vrts.reporter.body.BodyProperties;
import vrts.reporter.property.DefaultPropertySet;
import vrts.reporter.property.LinkedPropertySet;
import vrts.reporter.render.core.GlobalRendererManager;
import vrts.reporter.render.core.RendererFactory;
import vrts.reporter.render.core.RendererFactoryManager;
import vrts.reporter.title.TitleProperties;
import vrts.reporter.type.GridGeometry;
import vrts.reporter.type.TimeFrame;
import vrts.reporter.type.TimeUnit;

/**
 *  A "Report" in the Reporter Framework is defined by how it is displayed.
 *  The default definition of how a report is displayed is found in the
 *  CoreReportProperties object.
 *
 *  The CoreReportProperties essentially stores Renderer Properties, whose
 *  restrictions are taken from the renderer factories known to the
 *  GlobalRendererManager.
 *
 *  @see vrts.reporter.render.core.DisplayManager
 *  @see vrts.reporter.render.core.BodyManager
 *  @see vrts.reporter.render.core.RendererModel
 *  @see vrts.reporter.render.core.PropertyAccessor
 */

public class CoreReportProperties extends LinkedPropertySet {

        /**
         * The default for TIMEFRAME set by initialize; all instances refer to this one shared
         * object.
         */
        protected static final TimeFrame DUMMY_TIMEFRAME = new TimeFrame(0);

	public static final String CLASSNAME	= "className";
	public static final String TIMESPAN		= "timeSpan";
	public static final String TIMESPAN_UNIT= "timeSpanUnit";
	/**
	 * This key is not final, unlike the others, so reassigning it changes the key used by every
	 * lookup, including Report.getTimeFrame.
	 */
	public static String TIMEFRAME	= "timeFrame";
	public static final String BODY			= "body";
	public static final String TITLE		= "title";
	public static final String APPLICATION		= "application";
	public static final String BODY_LAYOUT	= "bodyLayout";

	public static final String PRINT	= "print";
	public static final String HEADER	= "header";
	public static final String FOOTER	= "footer";


	public void setRestrictions() {

		// the numbers are restriction attribute flags
		setRestrictions(CLASSNAME, String.class);
		// The third argument is a set of restriction attribute bits; CLASSNAME uses the
		// two-argument form without them.
		setRestrictions(TIMEFRAME, TimeFrame.class, 1);
		setRestrictions(TIMESPAN, Integer.class, 1);
		setRestrictions(TIMESPAN_UNIT, TimeUnit.class, 1);

		setRestrictions(TITLE, vrts.reporter.title.TitleProperties.class, 9);

		setRestrictions(BODY, vrts.reporter.body.BodyProperties.class, 13);

		setRestrictions(BODY_LAYOUT, vrts.reporter.type.GridGeometry.class, 1);

		setRestrictions(PRINT, vrts.reporter.print.PrintProperties.class, 9);
		setRestrictions(HEADER, vrts.reporter.HeaderFooterProperties.class, 12);
		setRestrictions(FOOTER, vrts.reporter.HeaderFooterProperties.class, 12);
	}

	/**
	 * Add restrictions for the property names of the top-level renderers
	 * known to the RendererFactoryManager of the given renderer class.
	 *
	 * Each RendererFactory is queried for its property set class and
	 * attributes.
	 */
	protected void setRRERendererRestrictions(Class rendererClass) {
	    // Returns without adding anything when no manager is registered for the class.
	    RendererFactoryManager rfm = GlobalRendererManager.
		getSharedInstance().getRendererManager(rendererClass);
	    if (rfm == null) {
		// FIX - some formal error logging
		return;
	    }

	    for (Enumeration e = rfm.getRendererIDs(); e.hasMoreElements(); ) {
		String rendererID = (String)e.nextElement();

		// FIX: how can we set nestability?
		if (!isTopLevelRenderer(rendererID))
		    continue;

		RendererFactory rf = rfm.getRendererFactory(rendererID);
		if (rf == null) {
		    // FIX - some formal error logging
		    continue;
		}

		// An RE should always have a restriction, but RF attributes
		// are not guaranteed to. (E.g., RFs for body may not).
		Class class_ = rf.getPropertySetClass();
		int attributes = rf.getPropertySetAttributes();
		// Bit 8 is always ORed into the factory's attributes. Factories without a property set
		// class add no restriction.
		if (class_ != null)
		    setRestrictions(rendererID, class_, attributes | 8);
	    }
	}

	/**
	 * Tell whether or not the named RendererFactory is for
	 * a top-level renderer.
	 */
	private boolean isTopLevelRenderer(String rendererID) {
	    // The check ignores case: "body", "Body" and "cell" are all treated as not top-level. The
	    // literals are already upper case.
	    String ID = rendererID.toUpperCase();

	    if (ID.equals("BODY".toUpperCase())
		|| ID.equals("CELL".toUpperCase()))
		return false;
	    else
		return true;
	}

	/**
	 * Set all the default values of this property set.
	 * This is a member of the parent PropertySet.
	 */
	protected void initialize() {

		// Defaults: getTimeSpan returns -1 until a span is set, the time frame is the shared
		// dummy, and the layout is a GridGeometry(1).
		setProperty(TIMESPAN, new Integer(-1));
		setProperty(TIMEFRAME, DUMMY_TIMEFRAME);
		setProperty(TIMESPAN_UNIT, TimeUnit.DAYS);
		setProperty(BODY_LAYOUT, new GridGeometry(1));
	}

	/**
	 *	Return the class name of the report implementation.
	 *
	 *      @return the class name of a Report subclass
	 */
	public String getClassName() {
		return (String) getProperty(CLASSNAME);
	}

	public TimeFrame getTimeFrame() {
		return (TimeFrame) getProperty (TIMEFRAME);
	}

	public int getTimeSpan() {
		// Unboxes directly, so a TIMESPAN removed or set to null throws NullPointerException.
		return ((Integer)getProperty (TIMESPAN)).intValue();
	}


	/**
	 * Return the properties of the title.
	 */
	public TitleProperties getTitleProperties() {
		return (TitleProperties) getProperty(TITLE);
	}


	/**
         *  Return the properties of all bodies.
	 */
	public BodyProperties[] getBodyProperties() {
		return (BodyProperties[])getIndexedPropertyArray(BODY);
	}

	/**
         *	Return the properties of the nth body.
	 *
	 */
	public BodyProperties getBodyProperties(int n) {
		// This should only be done by replacing "body[n]" with
                 //"body," thus polluting the PropertySet; but as long as
		// we don't anticipate more than one top-level "body," we should
		// be OK.
	    	return (BodyProperties) getIndexedProperty (BODY, n);
	}

	/**
	 * Set the properties of the Footer.
	 */
	public void setFooter(int nth, vrts.reporter.HeaderFooterProperties footer) {
		setIndexedProperty (FOOTER, nth, footer);
	}

	/**
         *  Return the properties of the Nth footer.
	 */
	public HeaderFooterProperties getFooter(int n) {
		// This should only be done by replacing "footer[n]" with
                 //"footer," thus polluting the PropertySet; but as long as
		// we don't anticipate more than one top-level "footer," we should
		// be OK.
        	return (vrts.reporter.HeaderFooterProperties) getIndexedProperty (FOOTER, n);
	}

	/**
	 * Set the properties of the Header.
	 */
	public void setHeader(int nth, vrts.reporter.HeaderFooterProperties header) {
		setIndexedProperty (HEADER, nth, header);
	}


	/**
         *  Return the properties of the Nth header.
	 */
	public HeaderFooterProperties getHeader(int n) {
		// This should only be done by replacing "header[n]" with
                 //"header," thus polluting the PropertySet; but as long as
		// we don't anticipate more than one top-level "header," we should
		// be OK.
        	return (HeaderFooterProperties) getIndexedProperty (HEADER, n);
	}


	/**
         *  Return all footers.
	 */
	public HeaderFooterProperties [] getFooters() {
		// Returns null, not an empty array, when no footer has been set; getHeaders does the same
		// for headers.
		if (test (FOOTER))
	                return (HeaderFooterProperties[])getIndexedPropertyArray (FOOTER);
		else
		        return null;
	}

	/**
         *  Return all headers.
	 */
	public HeaderFooterProperties [] getHeaders() {
		if (test (HEADER))
	                return (HeaderFooterProperties[])getIndexedPropertyArray (HEADER);
		else
		        return null;
	}



	// -- internal meths
	protected DefaultPropertySet newInstance() {
		// Gives the parent class a new instance of this concrete type, so new instances stay
		// CoreReportProperties.
		return new CoreReportProperties();
	}

        public String toString() {
	    // If the ReportProperties object has a TITLE property, return
	    // its TEXT property instead of the entire FILENAME. That's the
	    // definition of a report name.
	    TitleProperties tp = (TitleProperties)getProperty(TITLE);
	    // Without a TITLE, or without a "text" value, the parent's string
	    // is used.
	    String label = (tp == null) ? null : (String)tp.getProperty("text");
	    if (label != null)
		return label;
	    else
		return super.toString();
	}
}
