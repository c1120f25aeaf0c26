/*
 * Holds shared UI settings as public static fields and uses them to style calendar widgets.
 * InitializeUISettings must run first: it loads the resource bundle into RESOURCE, builds
 * IMAGE_DIR from it and sets FONT and CAL_FONT. InitializeCalendarUI then reads CAL_FONT, the date
 * limits and many RESOURCE keys to style a JPVCalendar and localize its day, month and quarter
 * labels. getImage and getImageIcon look up names under IMAGE_DIR through the system class loader.
 */
package vrts.vxvm.ce.gui.schedule;

import java.awt.Color;
import java.awt.Font;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.UIManager;

import vrts.sig.pv.jfcx.JPVCalendar;

/**
 * Defines a set of constants and static methods which access the UI attributes. Ex: Font, Font Sizes,
 * Image Directory, Local strings for calendar.
 * 
 */

public class JSchedUISettings {

	/**
	 * The calendar's month argument is zero-based, so 0 here and 11 in DATE_HIGH mean the first
	 * and last months; InitializeCalendarUI applies both values as the calendar's limits.
	 */
	public static final Date DATE_LOW = (new GregorianCalendar(1971, 0, 1)).getTime();

	public static final Date DATE_HIGH = (new GregorianCalendar(2037, 11, 31)).getTime();

	// the InitializeUISettings() method takes care of setting it; it falls
	// back to the default resource bundle if the configured one is missing
	public static ResourceBundle RESOURCE = null;

	/**
	 * InitializeUISettings lowers this to 9 when the OS name contains both "hp" and "ux".
	 */
	public static int FONT_SIZE = 12;

	/**
	 * Sets the size of CAL_FONT; the same OS check lowers it to 8.
	 */
	public static int CALENDAR_FONT_SIZE = 10;

	// the InitializeUISettings() method takes care of setting it
	public static Font FONT = null;

	// the InitializeUISettings() method takes care of setting it
	public static Font CAL_FONT = null;

	// the InitializeUISettings() method takes care of setting it
	public static String IMAGE_DIR = null;
	
  	public static void InitializeUISettings()
  	{
		// The localization fields are static, so this new instance sees the location, name and
		// locale that any earlier caller set.
		JLocalization localization = new JNBSchedUILocalization();
		String locationBundle = localization.getResourceBundleLocation();
		String resLocation;
		// An empty location gives the base name alone; otherwise the two are joined with a dot, so
		// location "a.b" and name "Res" give "a.b.Res".
		if( !locationBundle.equals("") ) {
			resLocation = locationBundle + "." + localization.getResourceBundleName();
		} else {
			resLocation = localization.getResourceBundleName();
		}

  		try
  		{
  			RESOURCE = ResourceBundle.getBundle( resLocation,localization.getLocale());
  		}
  		catch (MissingResourceException e)
  		{
  			// Passing null resets the shared location and name to their defaults, and every later
  			// user of the class sees that change. If the default bundle is also missing, the
  			// second getBundle call throws out of this method.
  			localization.setResourceBundleLocation( null );
			localization.setResourceBundleName( null );
			RESOURCE =
				ResourceBundle.getBundle(
					localization.getResourceBundleLocation() +
						"." +
						localization.getResourceBundleName(),
					localization.getLocale());
  		}

  		IMAGE_DIR = RESOURCE.getString("IMAGE_DIRECTORY").trim();
  		// Makes sure the directory ends in a slash so that getImage can append a file name; for
  		// example, "images" becomes "images/".
  		if (!IMAGE_DIR.endsWith("/"))
  		{
  			IMAGE_DIR = IMAGE_DIR.concat("/");
  		}

  		// Both fonts are null only before the first call, so the size change happens at most once
  		// and later calls keep those sizes.
  		if (FONT == null || CAL_FONT == null)
  		{
  			// dynamically change the font size only if it is not set
  			// check if it is HPUX and then make the font sizes smaller.
  			String OS_NAME = System.getProperty("os.name").toLowerCase();
            if ( (OS_NAME.indexOf("hp") >= 0) && (OS_NAME.indexOf("ux") >= 0))
            {
            	FONT_SIZE = 9;
            	CALENDAR_FONT_SIZE = 8;
            }
  		}

        // FONT is always the look-and-feel label font. Only CAL_FONT takes the derived size, using
        // FONT's face.
        FONT = UIManager.getDefaults().getFont("Label.font");
        CAL_FONT = new Font(FONT.getFontName(), Font.PLAIN, CALENDAR_FONT_SIZE);
  	}

  	/**
  	 * InitializeUISettings must have run first, because this method reads CAL_FONT and RESOURCE. A
  	 * missing key makes getString throw MissingResourceException.
  	 */
  	public static void InitializeCalendarUI(JPVCalendar calendar)
  	{
        calendar.setBorderStyle(25);
        						
        calendar.setSundayColor(calendar.getForeground());
        calendar.setDOWFont(CAL_FONT);
        calendar.setListFont(CAL_FONT);
        calendar.setFont(CAL_FONT);
        calendar.setText3D(0, 0);
        calendar.setMonthYearFont(CAL_FONT);
        calendar.setLowerLimit(DATE_LOW);
        calendar.setUpperLimit(DATE_HIGH);
        calendar.setCurrentDateButton(false);
        calendar.addActionListener(
            new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    JPVCalendar calendar = (JPVCalendar) e.getSource();
                    
                    int modifier = e.getModifiers();
                    // Modifiers are compared with exact values. 1073741824 sets the
                    // activeCaptionBorder color (darkened if it matches the background),
                    // Integer.MIN_VALUE clears the border color, and any other value leaves it
                    // unchanged.
                    if (modifier == 1073741824) {
                        Color setColor = UIManager.getColor("activeCaptionBorder");

                        /*
                         * Uses a darker border color in case it is the same as
                         * the Background color of the calendar to make sure
                         * the selection is visible
                         */
                        if (setColor != null) {
                            if (setColor.equals(calendar.getBackground())) {
                                setColor = setColor.darker();
                            }

                            calendar.setBorderColor(setColor);
                        }
                    } else if (modifier == Integer.MIN_VALUE) {
                        calendar.setBorderColor(null);
                    }                       
                }
            }
        );	
        
        /**
         * Retrieves the language strings from available resources
         * to make the calendar to be Locale aware
         **/

        calendar.setLocale(new JNBSchedUILocalization().getLocale());
        
        // The comparison trims the value and ignores case. Only "yes" takes day and month names
        // from RESOURCE; any other value lets the calendar use its own locale strings.
        if (!RESOURCE.getString("OVER_RIDE_CALENDAR_STRING_L10N").trim().toLowerCase().equals("yes")) {
            calendar.setLocaleStrings(true);
        }
        else {
            calendar.setLocaleStrings(false);
            calendar.setDOW(RESOURCE.getString("SUNDAY") + " " + 
                            RESOURCE.getString("MONDAY") + " " + 
                            RESOURCE.getString("TUESDAY")+ " " + 
                            RESOURCE.getString("WEDNESDAY") + " " + 
                            RESOURCE.getString("THURSDAY")+ " " + 
                            RESOURCE.getString("FRIDAY") + " " + 
                            RESOURCE.getString("SATURDAY"));
                            
            calendar.setMonthString(0, RESOURCE.getString("JAN"));
            calendar.setMonthString(1, RESOURCE.getString("FEB"));
            calendar.setMonthString(2, RESOURCE.getString("MAR"));
            calendar.setMonthString(3, RESOURCE.getString("APR"));
            calendar.setMonthString(4, RESOURCE.getString("MAY"));
            calendar.setMonthString(5, RESOURCE.getString("JUN"));
            calendar.setMonthString(6, RESOURCE.getString("JUL"));
            calendar.setMonthString(7, RESOURCE.getString("AUG"));
            calendar.setMonthString(8, RESOURCE.getString("SEP"));
            calendar.setMonthString(9, RESOURCE.getString("OCT"));
            calendar.setMonthString(10, RESOURCE.getString("NOV"));
            calendar.setMonthString(11, RESOURCE.getString("DEC"));
        }
        
        // Slots 0, 3, 6 and 9 get the Q_ONE to Q_FOUR labels; the other slots reuse month keys.
        calendar.setQuarterRangeString(0, RESOURCE.getString("Q_ONE"));
        calendar.setQuarterRangeString(1, RESOURCE.getString("FEB"));
        calendar.setQuarterRangeString(2, RESOURCE.getString("MAR"));
        calendar.setQuarterRangeString(3, RESOURCE.getString("Q_TWO"));
        calendar.setQuarterRangeString(4, RESOURCE.getString("MAY"));
        calendar.setQuarterRangeString(5, RESOURCE.getString("JUN"));
        calendar.setQuarterRangeString(6, RESOURCE.getString("Q_THREE"));
        calendar.setQuarterRangeString(7, RESOURCE.getString("AUG"));
        calendar.setQuarterRangeString(8, RESOURCE.getString("SEP"));
        calendar.setQuarterRangeString(9, RESOURCE.getString("Q_FOUR"));
        calendar.setQuarterRangeString(10, RESOURCE.getString("NOV"));
        calendar.setQuarterRangeString(11, RESOURCE.getString("DEC"));

        // Only a value other than "yes" sets Monday first; "yes" calls nothing and keeps the
        // calendar's own default.
        if (!RESOURCE.getString("IS_SUNDAY_FIRST").trim().toLowerCase().equals("yes")) {
            calendar.setMondayFirst(true);
        }
        
        if (!RESOURCE.getString("INVERT_MONTH_YEAR").trim().toLowerCase().equals("yes")) {
            calendar.setInvertMonthYearFlag(false);
        }
        else {
            calendar.setInvertMonthYearFlag(true);
        }

	}

	public static Image getImage(String imgName)
	{
		// Returns null when the resource is not found.
		URL imgURL = ClassLoader.getSystemResource(IMAGE_DIR + imgName);
		Image retImg = null;

		if(imgURL != null)
		{
		    retImg = Toolkit.getDefaultToolkit().createImage(imgURL);
		}
		return retImg;
	}

    public static ImageIcon getImageIcon(String imgName)
	{
		URL imgURL = ClassLoader.getSystemResource(IMAGE_DIR + imgName);
		ImageIcon retImg = null;

		if(imgURL != null)
		{
		    retImg = new ImageIcon(imgURL);
		}
		return retImg;
	}
}
