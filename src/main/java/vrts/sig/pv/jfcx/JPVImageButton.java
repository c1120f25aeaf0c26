/*
 * Convenience constructors for JPVButton, taking text and an icon flag, text alone, or nothing.
 */
package vrts.sig.pv.jfcx;

/** 
 *
 *  JPVButton subclass with convenience constructors.
 *
 **/
public class JPVImageButton extends JPVButton {

	public JPVImageButton (String text, boolean withIcon) { super(text, withIcon); }
	public JPVImageButton (String text) { this ( text, true); }
	public JPVImageButton () { this ( "", true); }

}
