package vrts.reporter.render.html.core;

import java.awt.Font;

/**
* This provides text scaling for specific point values
*/
public class CSSAssist {
	/**
	 * Each row is one scaling factor (1 to 4), holding six ascending point-size thresholds.
	 */
	protected static int[][] m_Scalar = 
		{ {6, 8, 10, 12, 14, 18},
		{6, 8, 12, 14, 18, 24},
		{8, 10, 12, 16, 22, 30},
		{10, 12, 16, 22, 30, 48} };
		
	/**
	* This method will return the relative font size needed for the
	* specified font and factor provided
	* 
	* @param font -- font to calculate size for
    * @param factor -- increase scaling factor
	*/
	protected static double getScaledFontSize(Font font, int factor) {
		// The factor is clamped to 1..4 so it always selects a valid row.
		if ( factor < 1 ) {
			factor = 1;
		}
		if ( factor > 4 ) {
			factor = 4;
		}
		
		int[] scaleTable = m_Scalar[factor-1];
		
		int length = font.getSize();
		int index = 0;
		double ret = 0.7;	// seed size
		
		// Every threshold below the font size adds 0.3em to the seed of 0.7. Example: factor 1 and
		// 13pt exceed 6, 8, 10 and 12, giving 0.7 + 4 × 0.3 = 1.9em. Past all six thresholds the
		// result is 2.5em.
		while ( index < 6 && scaleTable[index++] < length) {
			ret = ret + 0.3;
		}
		return ret;
	}

	/**
	* This will properly add the neccessary elements to modify the styles of this 
	* object base on the current font set
    *
    * @param style
    * @param font
    * @param factor -- increase scaling factor
	*/
	public static void addFontProperties(HTMLStyleElement style, Font font, int factor) {
		if ( font == null ) {
			return;
		}
		
		// A replacement element created here stays local, so the caller never sees these
		// properties.
		if ( style == null ) {
			style = new HTMLStyleElement();
		}
		StringBuffer buffer;
		
		// The Java logical font name "SansSerif" is turned into the CSS-style family name.
		if ( font.getName().toLowerCase().equals("sansserif") ) {
			buffer = new StringBuffer("Sans-Serif");
		} else {
			buffer = new StringBuffer(font.getName());
		}
	
		style.addProperty( "font-family", buffer.toString() );
	
		if ( font.isBold() ) {
			style.addProperty( "font-weight", "bold" );
		} 
	
		if ( font.isItalic() ) {
			style.addProperty( "font-style", "italic") ;
		}	
	
		// A positive factor selects relative em sizing; zero or less uses the absolute point size.
		if ( factor > 0 ) {
			style.addProperty( "font-size", getScaledFontSize(font, factor) + "em");
		} else {
			style.addProperty( "font-size", font.getSize() + "pt");
		}
	}
	
	/**
	 * Translates a cell objects horizontal alignment into
	 * a cell object horizotal alignment property
	 *
	 * @param align -- alignment to translate
	 *
	 * @return String -- CSS compliant align string
	 */
	public static String translateHAlignSwing(int align) {
		String ret = "left";
	
		if ( align == javax.swing.SwingConstants.RIGHT ) {
			ret = "right";
		} else if ( align == javax.swing.SwingConstants.CENTER ) {
			ret = "center";
		} 
		return ret;
	}
	
	/**
	 * Translates a cell objects horizontal alignment into
	 * a cell object horizotal alignment property
	 *
	 * @param align -- alignment to translate (2 = right, 1 = center)
	 *
	 * @return String -- CSS compliant align string
	 */
	public static String translateHAlignHTML(int align) {
		String ret = "left";
	
		if ( align == 2 ) {
			ret = "right";
		} else if ( align == 1 ) {
			ret = "center";
		} 
		return ret;
	}
}
