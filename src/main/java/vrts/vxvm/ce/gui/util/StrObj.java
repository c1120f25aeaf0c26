package vrts.vxvm.ce.gui.util;

import java.util.Locale;
import java.util.ResourceBundle;

import vrts.ob.ci.utils.Debug;

/**
 *	Utility class for handling Strings and related Objects from the proper Locale.
 */
 
/*
 *	I need a String that is determined by a Key at runtime or more
 *	precise which is queried from a Resource dependend on my Keyword
 *	and determined at runtime. I have a String and a related Resource Bundle
 *	and I want to get one String from the proper Resource.
 */

public class StrObj
{
	public static final String s_DefaultBundle = "vxdb";
	/**
	 * The mnemonic hint is looked up under the key plus this suffix.
	 */
	public static final String s_ShortCutSuffix = ".MNEMONIC";
	/**
	 * The character just before this marker in the hint is taken as the shortcut.
	 */
	public static final String s_ShortCutKeyword = "(Mnemonic)";

	private String m_Key;
	private String m_Bundle;
	private char m_ShortCutChar;
	private int m_ShortCutPos;

	/**	Constructor of every StrObj always needs a String to get
	 *	a proper String from the default resource bundle: vxdb.properties.
	 *
	 *	You create an Object by:  StrObj("A_key_word");
	 *	You get the proper string by: [StrObjRef].toString();
	 *
	 *	@param	Key	Keyword which is queried from the default resources.
	 */
	public StrObj( String Key )
	{
		m_Key = Key;
		m_Bundle = s_DefaultBundle;
		return;
	}

	/**	If Strings are used in different Resource Bundles this
	 *	constructor could be used.
	 *	
	 *	@param	Bundle		Name of the used Resource Bundle.
	 *	@param	Key		Keyword which is then used by the related resource bundle.
	 */
	public StrObj( String Bundle, String Key )
	{
		m_Key = Key;
		m_Bundle = Bundle;
		return;		
	}
	
	/**	toString is a Wrapper around the toString(Locale) method which
	 *	simply uses the current Local. This will take the Java Default Locale to
	 *	determine the current your running system shows.
	 *	
	 *	@result 		String from the resource bundle dependend on your locale.
	 */	
	@Override
	public String toString()
	{
		return toString( Locale.getDefault() );
	}
	
	/**	toString is the counter part of the String constructor. It takes its string
	 *	from the resource bundle.
	 *	
	 *	@param	thisLocale	Locale which is used to get String from the resource bundle.
	 *
	 *	@result	String		String from the resource bundle. In worst case the key-String.
	 */
	public String toString( Locale thisLocale )
	{
		String returnString = "";
		
		try {
			// A missing bundle or key falls back to the key itself, so this never returns null for
			// a non-null key.
			returnString = ResourceBundle.getBundle( m_Bundle, thisLocale ).getString( m_Key );
		} catch( Exception  e) {
			Debug.write( this, "Key not found: " + m_Key );
			returnString = m_Key;	
		}
		try {
			String scKey = m_Key + s_ShortCutSuffix;
			String scHintString = ResourceBundle.getBundle( m_Bundle, thisLocale ).getString( scKey );
			int scPos = scHintString.indexOf( s_ShortCutKeyword );
			// scPos must be above 0 so that scPos-1 is a valid index. For example, "F(Mnemonic)"
			// yields 'F'. A hint that starts with the marker or lacks it yields no shortcut.
			if(scPos>0) {
				m_ShortCutChar = scHintString.charAt(scPos-1);
			} else {
				throw new Exception(m_Key);
			}
		} catch( Exception e ) {
			// A space means no shortcut was found; getShortCutChar logs this case.
			m_ShortCutChar = ' ';
		}
		// m_ShortCutPos is reset on each lookup.
		m_ShortCutPos = 0; // reset
		return returnString;
	}

	/**	toStrippedString is a Wrapper around the toStrippedString(Locale) method which
	 *	simply uses the current Local. This will take the Java Default Locale to
	 *	determine the current your running system shows.
	 *	
	 *	Stripped means that the last characters of the String are removed
	 *	if they are ".".
	 *
	 *	If you have strings as program texts then you may need to strip some of
	 *	them so do not use toString() because it will display the dots too!
	 *	
	 *	@result String	Stripped string from the resource bundle dependend on your locale.
	 */	
	public String toStrippedString()
	
	{
		return this.toStrippedString( Locale.getDefault() );
	}
	
	/**	Takes its string from the resource bundle and strips the last chars if they are ".".
	 *	
	 *	@param	thisLocale	Locale which is used.
	 *
	 *	@result	Stripped String from the resource bundle. In the worst case the key-String.
	 */
	public String toStrippedString( Locale thisLocale )
	{
		String returnString = toString(thisLocale);

		// Strip trailing dots, e.g. "Options..."

		int maxTest = returnString.length() - 1;
		int lastCharPos = maxTest;
		int currCharPos = maxTest;
		// Drops every trailing dot, so "Options..." becomes "Options". A string of dots only
		// becomes empty.
		while( currCharPos >= 0 && returnString.charAt( currCharPos ) == '.' )
			currCharPos--;

		if( currCharPos < lastCharPos )
			returnString = returnString.substring( 0, currCharPos + 1 );

		// now the easy but special part for JAPANESE:
		// You could see the shortcut-Char in round brackets
		if( thisLocale == Locale.JAPAN ) {
			// This removes a three-character "(x)" group around m_ShortCutPos. At the start the
			// first three characters are dropped, at the end everything from '(' on is dropped,
			// and otherwise the group is cut out of the middle.
			if( m_ShortCutPos > 0 && m_ShortCutPos < returnString.length() - 1 ) {
				if( returnString.charAt( m_ShortCutPos - 1 ) == '(' && 
				    returnString.charAt( m_ShortCutPos + 1 ) == ')' ) {
					if( m_ShortCutPos == 1) {
						return returnString.substring( 3 );
					} else if( m_ShortCutPos == returnString.length() - 2 ) {
						return returnString.substring( 0, m_ShortCutPos - 1 );
					} else {
						return returnString.substring( 0, m_ShortCutPos - 1 ) + returnString.substring( m_ShortCutPos + 2 );
					}
				}  
			} 
		}
		return returnString;
	}

	/**	Returns the Short cut Key
	 *
	 *	@result char	The short cut.
	 */

	public char getShortCutChar()
	{
		if( m_ShortCutChar == ' ')
			Debug.write( this, "StrObj Shortcut Key not found: " + m_Key );
		return m_ShortCutChar;
	}
}
