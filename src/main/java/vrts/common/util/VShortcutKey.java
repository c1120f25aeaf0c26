/*
 * Defines a closed set of keyboard shortcut values: for each letter A to Z and each function key
 * F1 to F12 there is one plain and one shifted constant, 76 in all. Each value pairs an AWT
 * KeyEvent virtual key code with a lowercase key name and a flag that is true only for the _SHIFT
 * constants. The constructor is private and the fields have no setters, so callers can only pick
 * from these shared constants and read their code and flag. VListResourceBundle.getShortcut hands
 * one of these back when a bundle stores it under a "Shortcut: " key, which is why the type is
 * Serializable.
 */
package vrts.common.util;

import java.awt.event.KeyEvent;
import java.io.Serializable;

public final class VShortcutKey implements Serializable
{
	/**
	 * Fixed version id checked when a serialized instance is read back; changing it makes
	 * previously serialized forms fail to load.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * AWT virtual key code taken from KeyEvent, such as KeyEvent.VK_A; this is the value
	 * getKeyCode exposes for matching key events.
	 */
	private int keyCode;
	/**
	 * True for every _SHIFT constant and false for every plain one.
	 */
	private boolean modifier;
	/**
	 * Lowercase key name used only by toString; for function keys it is more than one character,
	 * for example "f10".
	 */
	private String keyChar;
	
	/**
	 * Letter constants come in pairs that share the same key code and name and differ only in the
	 * modifier flag, so V_A and V_A_SHIFT both report KeyEvent.VK_A from getKeyCode.
	 */
	public static final VShortcutKey V_A = new VShortcutKey( KeyEvent.VK_A, "a", false);
	public static final VShortcutKey V_A_SHIFT = new VShortcutKey( KeyEvent.VK_A, "a", true);
	public static final VShortcutKey V_B = new VShortcutKey( KeyEvent.VK_B, "b", false);
	public static final VShortcutKey V_B_SHIFT = new VShortcutKey( KeyEvent.VK_B, "b", true);
	public static final VShortcutKey V_C = new VShortcutKey( KeyEvent.VK_C, "c", false);
	public static final VShortcutKey V_C_SHIFT = new VShortcutKey( KeyEvent.VK_C, "c", true);
	public static final VShortcutKey V_D = new VShortcutKey( KeyEvent.VK_D, "d", false);
	public static final VShortcutKey V_D_SHIFT = new VShortcutKey( KeyEvent.VK_D, "d", true);
	public static final VShortcutKey V_E = new VShortcutKey( KeyEvent.VK_E, "e", false);
	public static final VShortcutKey V_E_SHIFT = new VShortcutKey( KeyEvent.VK_E, "e", true);
	public static final VShortcutKey V_F = new VShortcutKey( KeyEvent.VK_F, "f", false);
	public static final VShortcutKey V_F_SHIFT = new VShortcutKey( KeyEvent.VK_F, "f", true);
	public static final VShortcutKey V_G = new VShortcutKey( KeyEvent.VK_G, "g", false);
	public static final VShortcutKey V_G_SHIFT = new VShortcutKey( KeyEvent.VK_G, "g", true);
	public static final VShortcutKey V_H = new VShortcutKey( KeyEvent.VK_H, "h", false);
	public static final VShortcutKey V_H_SHIFT = new VShortcutKey( KeyEvent.VK_H, "h", true);
	public static final VShortcutKey V_I = new VShortcutKey( KeyEvent.VK_I, "i", false);
	public static final VShortcutKey V_I_SHIFT = new VShortcutKey( KeyEvent.VK_I, "i", true);
	public static final VShortcutKey V_J = new VShortcutKey( KeyEvent.VK_J, "j", false);
	public static final VShortcutKey V_J_SHIFT = new VShortcutKey( KeyEvent.VK_J, "j", true);
	public static final VShortcutKey V_K = new VShortcutKey( KeyEvent.VK_K, "k", false);
	public static final VShortcutKey V_K_SHIFT = new VShortcutKey( KeyEvent.VK_K, "k", true);
	public static final VShortcutKey V_L = new VShortcutKey( KeyEvent.VK_L, "l", false);
	public static final VShortcutKey V_L_SHIFT = new VShortcutKey( KeyEvent.VK_L, "l", true);
	public static final VShortcutKey V_M = new VShortcutKey( KeyEvent.VK_M, "m", false);
	public static final VShortcutKey V_M_SHIFT = new VShortcutKey( KeyEvent.VK_M, "m", true);
	public static final VShortcutKey V_N = new VShortcutKey( KeyEvent.VK_N, "n", false);
	public static final VShortcutKey V_N_SHIFT = new VShortcutKey( KeyEvent.VK_N, "n", true);	
	public static final VShortcutKey V_O = new VShortcutKey( KeyEvent.VK_O, "o", false);
	public static final VShortcutKey V_O_SHIFT = new VShortcutKey( KeyEvent.VK_O, "o", true);
	public static final VShortcutKey V_P = new VShortcutKey( KeyEvent.VK_P, "p", false);
	public static final VShortcutKey V_P_SHIFT = new VShortcutKey( KeyEvent.VK_P, "p", true);
	public static final VShortcutKey V_Q = new VShortcutKey( KeyEvent.VK_Q, "q", false);
	public static final VShortcutKey V_Q_SHIFT = new VShortcutKey( KeyEvent.VK_Q, "q", true);
	public static final VShortcutKey V_R = new VShortcutKey( KeyEvent.VK_R, "r", false);
	public static final VShortcutKey V_R_SHIFT = new VShortcutKey( KeyEvent.VK_R, "r", true);
	public static final VShortcutKey V_S = new VShortcutKey( KeyEvent.VK_S, "s", false);
	public static final VShortcutKey V_S_SHIFT = new VShortcutKey( KeyEvent.VK_S, "s", true);
	public static final VShortcutKey V_T = new VShortcutKey( KeyEvent.VK_T, "t", false);
	public static final VShortcutKey V_T_SHIFT = new VShortcutKey( KeyEvent.VK_T, "t", true);
	public static final VShortcutKey V_U = new VShortcutKey( KeyEvent.VK_U, "u", false);
	public static final VShortcutKey V_U_SHIFT = new VShortcutKey( KeyEvent.VK_U, "u", true);
	public static final VShortcutKey V_V = new VShortcutKey( KeyEvent.VK_V, "v", false);
	public static final VShortcutKey V_V_SHIFT = new VShortcutKey( KeyEvent.VK_V, "v", true);
	public static final VShortcutKey V_W = new VShortcutKey( KeyEvent.VK_W, "w", false);
	public static final VShortcutKey V_W_SHIFT = new VShortcutKey( KeyEvent.VK_W, "w", true);
	public static final VShortcutKey V_X = new VShortcutKey( KeyEvent.VK_X, "x", false);
	public static final VShortcutKey V_X_SHIFT = new VShortcutKey( KeyEvent.VK_X, "x", true);
	public static final VShortcutKey V_Y = new VShortcutKey( KeyEvent.VK_Y, "y", false);
	public static final VShortcutKey V_Y_SHIFT = new VShortcutKey( KeyEvent.VK_Y, "y", true);
	public static final VShortcutKey V_Z = new VShortcutKey( KeyEvent.VK_Z, "z", false);
	public static final VShortcutKey V_Z_SHIFT = new VShortcutKey( KeyEvent.VK_Z, "z", true);
	
	/**
	 * Function key constants follow the same plain and shifted pairing as the letters, with names
	 * "f1" through "f12".
	 */
	public static final VShortcutKey V_F1 = new VShortcutKey( KeyEvent.VK_F1, "f1", false);
	public static final VShortcutKey V_F1_SHIFT = new VShortcutKey( KeyEvent.VK_F1, "f1", true);
	public static final VShortcutKey V_F2 = new VShortcutKey( KeyEvent.VK_F2, "f2", false);
	public static final VShortcutKey V_F2_SHIFT = new VShortcutKey( KeyEvent.VK_F2, "f2", true);
	public static final VShortcutKey V_F3 = new VShortcutKey( KeyEvent.VK_F3, "f3", false);
	public static final VShortcutKey V_F3_SHIFT = new VShortcutKey( KeyEvent.VK_F3, "f3", true);
	public static final VShortcutKey V_F4 = new VShortcutKey( KeyEvent.VK_F4, "f4", false);
	public static final VShortcutKey V_F4_SHIFT = new VShortcutKey( KeyEvent.VK_F4, "f4", true);
	public static final VShortcutKey V_F5 = new VShortcutKey( KeyEvent.VK_F5, "f5", false);
	public static final VShortcutKey V_F5_SHIFT = new VShortcutKey( KeyEvent.VK_F5, "f5", true);
	public static final VShortcutKey V_F6 = new VShortcutKey( KeyEvent.VK_F6, "f6", false);
	public static final VShortcutKey V_F6_SHIFT = new VShortcutKey( KeyEvent.VK_F6, "f6", true);
	public static final VShortcutKey V_F7 = new VShortcutKey( KeyEvent.VK_F7, "f7", false);
	public static final VShortcutKey V_F7_SHIFT = new VShortcutKey( KeyEvent.VK_F7, "f7", true);
	public static final VShortcutKey V_F8 = new VShortcutKey( KeyEvent.VK_F8, "f8", false);
	public static final VShortcutKey V_F8_SHIFT = new VShortcutKey( KeyEvent.VK_F8, "f8", true);
	public static final VShortcutKey V_F9 = new VShortcutKey( KeyEvent.VK_F9, "f9", false);
	public static final VShortcutKey V_F9_SHIFT = new VShortcutKey( KeyEvent.VK_F9, "f9", true);
	public static final VShortcutKey V_F10 = new VShortcutKey( KeyEvent.VK_F10, "f10", false);
	public static final VShortcutKey V_F10_SHIFT = new VShortcutKey( KeyEvent.VK_F10, "f10", true);
	public static final VShortcutKey V_F11 = new VShortcutKey( KeyEvent.VK_F11, "f11", false);
	public static final VShortcutKey V_F11_SHIFT = new VShortcutKey( KeyEvent.VK_F11, "f11", true);
	public static final VShortcutKey V_F12 = new VShortcutKey( KeyEvent.VK_F12, "f12", false);
	public static final VShortcutKey V_F12_SHIFT = new VShortcutKey( KeyEvent.VK_F12, "f12", true);


	/**
	 * Private, so no class outside this one can create new values. Note that the argument order
	 * (code, name, flag) differs from the field declaration order, which matters when adding a
	 * constant.
	 */
	private VShortcutKey(int keyCode, String keyChar, boolean modifier)
	{
		this.keyCode = keyCode;
		this.keyChar = keyChar;
		this.modifier = modifier;
	}
	
	/**
	 * Returns the key character and the modifier flag, separated by a comma.
	 */
	public String toString()
	{
		// Because keyChar is a String, the char ',' is appended as text rather than added as a
		// number, so V_F5_SHIFT gives "f5,true" and V_Q gives "q,false". Since equals is not
		// overridden, two values are equal only when they are the same object, and a value read
		// back from serialized form is a new object distinct from the constant.
		return new String(this.keyChar+','+this.modifier);
	}
	
	
	/**
	 * Returns the KeyEvent code passed to the constructor; both the plain and shifted value of a
	 * key return the same code, for example KeyEvent.VK_F1 for V_F1 and V_F1_SHIFT.
	 */
	public int getKeyCode()
	{
		return this.keyCode;
	}

	/**
	 * Returns the flag that tells the two values of a pair apart: true for a _SHIFT constant,
	 * false otherwise.
	 */
	public boolean getModifier()
	{
		return this.modifier;
	}
	
	

}
