package vrts.reporter.body;

import java.awt.Font;

import vrts.reporter.property.DefaultPropertySet;
import vrts.reporter.property.LinkedPropertySet;
import vrts.reporter.type.HorizontalAlignment;
import vrts.reporter.type.ReportColor;
import vrts.reporter.type.ResizePolicy;

/**
 * properties class for sidebar
 **/
public class SidebarProperties extends LinkedPropertySet {

	/** true to make this SideBar visible **/ 
	public final static String VISIBLE = "visible";
	/** background color property **/
	public final static String BACKGROUND = "background";
	/** foreground color property **/
	public final static String FOREGROUND = "foreground";
	/** Boolean property controlling paint background or not (opaque) **/
	public final static String OPAQUE  = "opaque";
	/** text to be shown in the sidebar **/
	public final static String TEXT   = "text";
	/** font used for the sidebar text **/
	public final static String FONT  = "font";
	/** size of the sidebar border **/
	public final static String BORDER_SIZE  = "borderSize";
	/** width of the sidebar **/
	public final static String WIDTH   = "width";
	/** pick one of the HorizontalAlignment values **/
	public final static String ALIGN_TEXT   = "alignText";
	
	/** pick one of the ResizePolicy values **/
	public final static String RESIZE="resize";

	/** set some basic properties
	**/
	protected void initialize() {
		// Every new sidebar starts visible. isVisible relies on this, because it unboxes without a
		// null check.
		setProperty(VISIBLE, Boolean.TRUE);
	}
	/**
	 * Returns a fresh SidebarProperties so copies made through the base class keep this subclass
	 * and its restrictions.
	 */
	protected DefaultPropertySet newInstance() {
		return new SidebarProperties();
	}

	/**
	* declare the type of each property, and for some a restriction kind
	*/
	protected void setRestrictions() {
		setRestrictions(VISIBLE, Boolean.class);
		setRestrictions(FOREGROUND, ReportColor.class);
		setRestrictions(BACKGROUND, ReportColor.class);
		// Some properties also get a restriction kind, 8 or 9, in addition to their type.
		// Properties without one get only a type check.
		setRestrictions(OPAQUE, Boolean.class, 8);
		setRestrictions(TEXT, String.class, 9);
		setRestrictions(FONT, Font.class);
		setRestrictions(BORDER_SIZE, Integer.class);
		setRestrictions(WIDTH, Integer.class);
		setRestrictions(ALIGN_TEXT, HorizontalAlignment.class, 8);
		
		setRestrictions(RESIZE,ResizePolicy.class,8);
	}
	/** get the ResizePolicy
	**/
	public ResizePolicy getResizePolicy() {
		// Can return null when no resize policy has been set, because initialize sets only
		// VISIBLE.
		return (ResizePolicy) getProperty(RESIZE);
	}
	/** get the text.
	@see vrts.reporter.property.LinkedPropertySet
	**/
	public String getText() {
		return (String) getProperty(TEXT);
	}
	/** get the visible property
	**/
	public boolean isVisible() {
		return ((Boolean)getProperty(VISIBLE)).booleanValue();
	}
}
