package vrts.reporter.render.html.core;

/**
 *	Constants for options for a given FRAME element
 */
class HTMLFrameConstants {
	// Strongly typed scrolling flags
	public static final HTMLFrameConstants SCROLL_AUTO =
		new HTMLFrameConstants("auto");
	public static final HTMLFrameConstants SCROLL_YES =
		new HTMLFrameConstants("yes");
	public static final HTMLFrameConstants SCROLL_NO =
		new HTMLFrameConstants("no");

	private String _m_Value;

	/**
	 * Creates a HTMLFrameConstant
	 *
	 * @param pvalue -- the value for this instance of this class
	 */
	private HTMLFrameConstants(String pvalue) {
		this._m_Value = pvalue;
	}

	/**
	 * To String method so the constant will provide nice output
	 */
	public String toString() {
		// The returned value is written directly as the SCROLLING attribute value.
		return this._m_Value;
	}
}
