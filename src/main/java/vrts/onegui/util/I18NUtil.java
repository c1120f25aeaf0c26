/*
 * Keeps one process-wide Locale in a static field and answers language questions against it. Each
 * no-argument isXxxLocale method passes that stored value to its Locale-taking twin, which
 * compares only the language code, so country and variant never matter. getLocaleCode runs those
 * checks in a fixed order and maps the first match to one of the int constants. Until setLocale is
 * called the stored value is null, every check is false, and getLocaleCode yields the ENGLISH
 * code.
 */
package vrts.onegui.util;

import java.util.Locale;

public class I18NUtil {
	
	private static final int GERMAN = 1031;
	
	private static final int ENGLISH = 1033;
	
	private static final int SPANISH = 1034;
	
	private static final int FRENCH = 1036;
	
	private static final int ITALIAN = 1040;
	
	private static final int JAPANESE = 1041;
	
	private static final int KOREAN = 1042;
	
	private static final int CHINESE = 4;
	
	/**
	 * Shared by all callers. It is null until setLocale runs, and setLocale(null) returns it to
	 * that state.
	 */
	private static Locale utilized_locale = null;
	
	public static void setLocale(Locale locale) {
		utilized_locale = locale;
	}
	
	public static Locale getLocale() {
		return utilized_locale;
	}
	

	/**
	 * Tests the stored locale against each language in turn and returns the first matching
	 * constant. When nothing matches, including a null locale, the last line gives ENGLISH, so a
	 * "pt" locale also yields the ENGLISH code.
	 */
	public static int getLocaleCode() {
		if (isEnglishLocale()) {
			return ENGLISH;
		} else if (isFrenchLocale()) {
			return FRENCH;
		} else if (isJapaneseLocale()) {
			return JAPANESE;
		} else if (isChineseLocale()) {
			return CHINESE;
		} else if (isItalianLocale()) {
			return ITALIAN;
		} else if (isKoreanLocale()) {
			return KOREAN;
		} else if (isSpanishLocale()) {
			return SPANISH;
		} else if (isGermanLocale()) {
			return GERMAN;
		}
		
		return ENGLISH;
	}
	
	/**
	 * A null locale is simply not English. Otherwise only getLanguage() is compared, so en_US and
	 * en_GB both match. The other language checks below follow the same pattern.
	 */
	public static boolean isEnglishLocale(Locale locale) {
		if (locale == null) return false;
		if (locale.getLanguage().equals("en")) {
			return true;
		} else { 
			return false;
		}
	}
	
	public static boolean isJapaneseLocale(Locale locale) {
		if (locale == null) return false;
		if (locale.getLanguage().equals("ja")) {
			return true;
		} else { 
			return false;
		}
	}

	public static boolean isSpanishLocale(Locale locale) {
		if (locale == null) return false;
		if (locale.getLanguage().equals("es")) {
			return true;
		} else { 
			return false;
		}
	}

	public static boolean isChineseLocale(Locale locale) {
		if (locale == null) return false;
		if (locale.getLanguage().equals("zh")) {
			return true;
		} else { 
			return false;
		}
	}

	public static boolean isKoreanLocale(Locale locale) {
		if (locale == null) return false;
		if (locale.getLanguage().equals("ko")) {
			return true;
		} else { 
			return false;
		}
	}
	
	public static boolean isFrenchLocale(Locale locale) {
		if (locale == null) return false;
		if (locale.getLanguage().equals("fr")) {
			return true;
		} else {
			return false;
		}
	}

	public static boolean isItalianLocale(Locale locale) {
		if (locale == null) return false;
		if (locale.getLanguage().equals("it")) {
			return true;
		} else {
			return false;
		}
	}

	public static boolean isGermanLocale(Locale locale) {
		if (locale == null) return false;
		if (locale.getLanguage().equals("de")) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Returns the file.encoding system property, or null when the property is unset. If the lookup
	 * throws a RuntimeException, such as a SecurityException, the method also returns null instead
	 * of propagating the exception.
	 */
	public static String getDefaultEncoding() {
		String def_enc = null;
		try {
			def_enc = System.getProperty("file.encoding");
		} catch(RuntimeException se) {
			def_enc = null;
		}
		return def_enc;
	}
	
	public static boolean isEnglishLocale() {
		return isEnglishLocale(utilized_locale);
	}
	
	public static boolean isJapaneseLocale() {
		return isJapaneseLocale(utilized_locale);
	}
	
	public static boolean isChineseLocale() {
		return isChineseLocale(utilized_locale);
	}
	
	public static boolean isKoreanLocale() {
		return isKoreanLocale(utilized_locale);
	}
	
	public static boolean isFrenchLocale() {
		return isFrenchLocale(utilized_locale);
	}
	
	public static boolean isItalianLocale() {
		return isItalianLocale(utilized_locale);
	}
	
	public static boolean isSpanishLocale() {
		return isSpanishLocale(utilized_locale);
	}

	public static boolean isGermanLocale() {
		return isGermanLocale(utilized_locale);
	}
}
