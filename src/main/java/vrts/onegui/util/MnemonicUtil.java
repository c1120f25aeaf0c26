/*
 * Attaches a keyboard mnemonic to a JLabel or button, and under a Japanese, Chinese or Korean
 * locale also writes it into the visible text as "(X)". The char overload does the work directly.
 * The int overload first turns a key code into one character through KeyEvent.getKeyText, then
 * follows the same placement steps. In both, any control that is not a JLabel is treated as an
 * AbstractButton.
 */
package vrts.onegui.util;

import java.awt.Component;
import java.awt.event.KeyEvent;

import javax.swing.AbstractButton;
import javax.swing.JLabel;

import vrts.onegui.vm.util.VoConstants;

public class MnemonicUtil {
    
    public static void setMnemonicToControl(char  mn, Component control) {
    	// The localized OK text is read up front. In the CJK branch, a control whose text equals
    	// it exactly (case-sensitive compareTo) gets only the mnemonic, with its text left
    	// unchanged.
    	String okText = VoConstants.guiLocalizedResource.getText("OK_BUTTON");
        if (I18NUtil.isJapaneseLocale() || I18NUtil.isChineseLocale() ||
          I18NUtil.isKoreanLocale())
        {
          String preLblTxt = "";
          String  postLblTxt = "";
          String  lblText = "";         
          String ellipses = "...";
          String colon = ":";
          // The control must be a JLabel or an AbstractButton, since every other Component goes
          // through the AbstractButton cast.
          if (control instanceof javax.swing.JLabel) {
            lblText = ((javax.swing.JLabel)control).getText();  
          } else {
            lblText = ((javax.swing.AbstractButton)control).getText();
          } 
          if (lblText.compareTo(okText) == 0) 
          {
            if (control instanceof javax.swing.JLabel) {
              ((javax.swing.JLabel)control).setDisplayedMnemonic(mn);
            } else {
              ((javax.swing.AbstractButton)control).setMnemonic(mn);
            }
            return;                  
          }        
          // Only the first "..." is used, and any text after it is dropped. For example, "Open..."
          // with 'O' becomes "Open(O)...", and "Save...as" with 'S' becomes "Save(S)...".
          int ellipsesPosn = lblText.indexOf(ellipses);
          String shortCut = (new StringBuffer()).append("(").append(mn).append(")").
              toString();
          if (ellipsesPosn > -1) {
            preLblTxt = lblText.substring(0, ellipsesPosn);
            lblText = (new StringBuffer()).append(preLblTxt).append(
                shortCut).append(ellipses).toString();
          } else {
            // A colon counts only as the final character. "Name:" with 'N' becomes "Name(N):", but
            // "Host: x" with 'H' falls through to the append case.
            ellipsesPosn = lblText.indexOf(colon);
            if (ellipsesPosn > -1 && ellipsesPosn == (lblText.length() - 1))
            {
            	preLblTxt = lblText.substring(0, ellipsesPosn);
            	lblText = (new StringBuffer()).append(preLblTxt).append(
                shortCut).append(colon).toString();                           
            }
            else
            {
              // With no ellipsis and no trailing colon, the shortcut is appended. "Apply" with 'A'
              // becomes "Apply(A)".
              lblText = (new StringBuffer()).append(lblText).
                  append(shortCut).toString();
            }
          }
          if (control instanceof javax.swing.JLabel) {
            ((javax.swing.JLabel)control).setText(lblText);
            ((javax.swing.JLabel)control).setDisplayedMnemonic(mn);
          } else {
            ((javax.swing.AbstractButton)control).setText(lblText);
            ((javax.swing.AbstractButton)control).setMnemonic(mn);
          }        
        } else {
          // Outside the three CJK locales the text is untouched and only the mnemonic is set.
          if (control instanceof JLabel) {
            ((JLabel)control).setDisplayedMnemonic(mn);
          } else {
            ((AbstractButton)control).setMnemonic(mn);
          }
        }         
    }
    
    public static void setMnemonicToControl(int mn, Component control) {     
      // Key names longer than one character, such as "Enter" or "F1", make the method return
      // without touching the control. VK_A yields "A", which passes.
      String keyText = KeyEvent.getKeyText(mn);
      if (keyText == null || keyText.length() == 0 || keyText.length() > 1) {
        return;
      }
      char  mnemonic = keyText.charAt(0);
      if (I18NUtil.isJapaneseLocale() || I18NUtil.isChineseLocale() ||
          I18NUtil.isKoreanLocale())
      {
        String preLblTxt = "";
        String  postLblTxt = "";
        String  lblText = "";
        String ellipses = "...";
        String colon = ":";
        if (control instanceof javax.swing.JLabel) {
          lblText = ((javax.swing.JLabel)control).getText();  
        } else {
          lblText = ((javax.swing.AbstractButton)control).getText();
        }             
        // The placement rules match the char overload, except that there is no OK-text exemption
        // here, so every label gets the "(X)" shortcut.
        int ellipsesPosn = lblText.indexOf(ellipses);
        String shortCut = (new StringBuffer()).append("(").append(mnemonic).
            append(")").toString();
        if (ellipsesPosn > -1) {
          preLblTxt = lblText.substring(0, ellipsesPosn);
          lblText = (new StringBuffer()).append(preLblTxt).append(shortCut).
              append(ellipses).toString();
        } else {
          ellipsesPosn = lblText.indexOf(colon);
          if (ellipsesPosn > -1 && ellipsesPosn == (lblText.length() - 1))
          {
            preLblTxt = lblText.substring(0, ellipsesPosn);
            lblText = (new StringBuffer()).append(preLblTxt).append(
                shortCut).append(colon).toString();
          }
          else
          {
            lblText = (new StringBuffer()).append(lblText).append(shortCut).
                toString();
          }         
        }
        if (control instanceof javax.swing.JLabel) {
          ((javax.swing.JLabel)control).setText(lblText);
          ((javax.swing.JLabel)control).setDisplayedMnemonic(mnemonic);
        } else {
          ((javax.swing.AbstractButton)control).setText(lblText);
          ((javax.swing.AbstractButton)control).setMnemonic(mnemonic);
        }
      } else {
        // Non-CJK locales set only the mnemonic derived from the key text.
        if (control instanceof JLabel) {
          ((JLabel)control).setDisplayedMnemonic(mnemonic);
        } else {
          ((AbstractButton)control).setMnemonic(mnemonic);
        }     
      }     
    } 
}
