/*
 * Gives a JLabel or a button a keyboard mnemonic. When I18NUtil reports a Japanese, Chinese or
 * Korean locale, it also writes the key into the visible text as "(K)". The two overloads differ
 * only in how they get the key character.
 */
package vrts.search.vrts.onegui.util;

import java.awt.Component;
import java.awt.event.KeyEvent;

import javax.swing.AbstractButton;
import javax.swing.JLabel;

public class MnemonicUtil {
	/**
	 * comp must be a JLabel or an AbstractButton, because anything else is cast to AbstractButton.
	 * In the CJK branch its text must be non-null. The marker goes before the first "...", so
	 * "Open..." with 'O' becomes "Open(O)...", and any text after that ellipsis is dropped. Each
	 * call appends again, so a second call gives "Open(O)(O)...".
	 */
	public static void setMnemonicToControl(char mnemonicKeyChar, Component comp) {
		if (I18NUtil.isJapaneseLocale() || I18NUtil.isChineseLocale() || I18NUtil.isKoreanLocale()
		) {
			String mnemonics = "";
			String ws = "";
			String ellipses = "...";

			String _text = "";
			if (comp instanceof JLabel) {
				_text = ((JLabel)comp).getText();
			} else {
				_text = ((AbstractButton)comp).getText();
			}
			int len = _text.indexOf(ellipses);

			mnemonics = "(" + mnemonicKeyChar + ")";
			String _str = "";
			if (len>-1) {
				String _sub = _text.substring(0, len);
				_str = _sub + mnemonics + ellipses;
			} else {
				_str = _text + mnemonics;
			}
			if (comp instanceof JLabel) {
				((JLabel)comp).setText(_str);
				((JLabel)comp).setDisplayedMnemonic(mnemonicKeyChar);
			} else {
				((AbstractButton)comp).setText(_str);
				((AbstractButton)comp).setMnemonic(mnemonicKeyChar);
			}                    
		} else {
			if (comp instanceof JLabel) {
				((JLabel)comp).setDisplayedMnemonic(mnemonicKeyChar);
			} else {
				((AbstractButton)comp).setMnemonic(mnemonicKeyChar);
			}
		}
	}
	
	/**
	 * Gets the character from KeyEvent.getKeyText and continues only when that text is exactly one
	 * character; for example, VK_A gives "A". Keys with longer names leave the component
	 * unchanged.
	 */
	public static void setMnemonicToControl(int mnemonicKeyCode, Component comp) {
		String mnemonicKey = KeyEvent.getKeyText(mnemonicKeyCode);
		if (mnemonicKey == null || mnemonicKey.length() == 0 || mnemonicKey.length() > 1) {
			return;
		}
		char mnemonicKeyChar = mnemonicKey.charAt(0);
		if (I18NUtil.isJapaneseLocale() || I18NUtil.isChineseLocale() || I18NUtil.isKoreanLocale()
		) {
			String mnemonics = "";
			String ws = "";
			String ellipses = "...";

			String _text = "";
			if (comp instanceof JLabel) {
				_text = ((JLabel)comp).getText();
			} else {
				_text = ((AbstractButton)comp).getText();
			}
			int len = _text.indexOf(ellipses);

			mnemonics = "(" + mnemonicKeyChar + ")";
			String _str = "";
			if (len>-1) {
				String _sub = _text.substring(0, len);
				_str = _sub + mnemonics + ellipses;
			} else {
				_str = _text + mnemonics;
			}
			if (comp instanceof JLabel) {
				((JLabel)comp).setText(_str);
				((JLabel)comp).setDisplayedMnemonic(mnemonicKeyChar);
			} else {
				((AbstractButton)comp).setText(_str);
				((AbstractButton)comp).setMnemonic(mnemonicKeyChar);
			}                    
		} else {
			if (comp instanceof JLabel) {
				((JLabel)comp).setDisplayedMnemonic(mnemonicKeyChar);
			} else {
				((AbstractButton)comp).setMnemonic(mnemonicKeyChar);
			}
		}
	}
}
