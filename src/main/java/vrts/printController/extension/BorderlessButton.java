/*
 * A JButton that draws no border at rest and swaps among prebuilt borders as mouse and focus
 * events arrive. init builds the borders once into the shared fields and installs one focus
 * listener and one mouse listener, and every change goes through setBorderPainted(true) plus
 * setBorder. Each built border has total insets of 3,6,3,6, so the button keeps its size whichever
 * border is showing. Focus wins over hover: mouse enter and exit do nothing while the button has
 * focus or is disabled.
 */
package vrts.printController.extension;

import java.awt.Color;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;

/**
 * Class BorderlessButton
 */
public class BorderlessButton extends JButton
{
	/**
	 * The resting border is all padding, so even once painting is switched on it draws nothing.
	 */
	Border mEmptyBorder;
	Border mMouseOverBorder;
	Border mMouseClickedBorder;
	Border mFocusBorder;
	//-----------------------------------------------------------------
	public BorderlessButton(Action action)
	{
		super(action);
		init();
	}
	//-----------------------------------------------------------------	
	public BorderlessButton(Action action, char ch)
	{
		super(action);
		init();
		// The mnemonic is set after init, on top of whatever mnemonic the Action supplied.
		setMnemonic(ch);
	}
	//-----------------------------------------------------------------	
	protected void init()
	{
		//-- set borders
		mEmptyBorder = BorderFactory.createEmptyBorder(3, 6, 3, 6);
		// The 1,4,1,4 padding plus the bevel border's 2 px per side gives 3,6,3,6, matching the
		// empty border.
		mMouseOverBorder = BorderFactory.createCompoundBorder(
                BorderFactory.createEmptyBorder(1, 4, 1, 4),                              
                BorderFactory.createBevelBorder(BevelBorder.RAISED, 
                								Color.white,Color.lightGray,
                								Color.gray, Color.lightGray));
        mMouseClickedBorder = BorderFactory.createCompoundBorder(
                BorderFactory.createEmptyBorder(1, 4, 1, 4),                              
                BorderFactory.createBevelBorder(BevelBorder.RAISED, 
                								Color.gray, Color.lightGray, 
                								Color.white, Color.lightGray));
        // The 2,5,2,5 padding plus the 1 px line gives 3,6,3,6 again.
        mFocusBorder = BorderFactory.createCompoundBorder(
                BorderFactory.createEmptyBorder(2, 5, 2, 5),                              
                BorderFactory.createLineBorder(Color.gray));

		setBorder(mEmptyBorder);
		// The border is installed for its padding but not drawn until a listener turns painting
		// on.
		setBorderPainted(false);
		
		//-- Add focus listener to the button
		addFocusListener(new ButtonFocusListener(this));
		
		//-- Add mouse listener to the button
		addMouseListener(new ButtonMouseListener(this));
	}
	//-----------------------------------------------------------------	
	private static class ButtonMouseListener extends MouseAdapter
	{
		private final BorderlessButton borderlessButton;
		
		private ButtonMouseListener(BorderlessButton button)
		{
			this.borderlessButton = button;
		}
		public void mouseEntered(MouseEvent e)
		{
			// The hover border goes on only when the button lacks focus and is enabled, so the
			// focus outline is never replaced by the hover look.
			if (borderlessButton.hasFocus()==false &&
				borderlessButton.isEnabled())
			{
				borderlessButton.setBorderPainted(true);
				borderlessButton.setBorder(borderlessButton.mMouseOverBorder);
			}
			else
			{
				return;
			}
		}
		public void mouseExited(MouseEvent e)
		{
			if (borderlessButton.hasFocus() == false &&
				borderlessButton.isEnabled())
			{
				borderlessButton.setBorderPainted(true);
				// The empty border restores the resting look even though painting stays switched
				// on.
				borderlessButton.setBorder(borderlessButton.mEmptyBorder);
			}
			else
			{
				return;
			}
		}
		public void mouseReleased(MouseEvent e)
		{
		    // A disabled button keeps whatever border it currently has.
		    if (!borderlessButton.isEnabled())
		    {
		        return;
		    }
			// This applies whether or not the button holds focus, so a click replaces the focus
			// outline with the empty border until focus is gained again.
			borderlessButton.setBorderPainted(true);
			borderlessButton.setBorder(borderlessButton.mEmptyBorder);
		}	
	}
	//-----------------------------------------------------------------	
	private static class ButtonFocusListener extends FocusAdapter
	{
		private final BorderlessButton borderlessButton;
		
		private ButtonFocusListener(BorderlessButton button)
		{
			this.borderlessButton = button;
		}
		
		// When button get's focus
		public void focusGained(FocusEvent e)
		{
			borderlessButton.setBorderPainted(true);
			// Gaining focus overrides any hover border.
			borderlessButton.setBorder(borderlessButton.mFocusBorder);
		}
		
		// When button loses focus
		public void focusLost(FocusEvent e)
		{
			borderlessButton.setBorderPainted(true);
			// Losing focus always returns to the empty border, even if the pointer is still over
			// the button.
			borderlessButton.setBorder(borderlessButton.mEmptyBorder);
		}
	}
	//-----------------------------------------------------------------	
}
