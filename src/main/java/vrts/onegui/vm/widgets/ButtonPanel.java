package vrts.onegui.vm.widgets;

import java.awt.Insets;

import vrts.common.ui.VPanel;

// Button panel used to control the getInsets with the alignment
class ButtonPanel extends VPanel
{
	private static final long serialVersionUID = 1L;
	int align;
	{
		// Default alignment 1 keeps the superclass insets; only alignment 2 changes them.
		this.align = 1;
	}

	public void setAlignment(int newAlign)
	{
		this.align = newAlign;
	}

	public Insets getInsets()
	{
		// alignment 2 keeps a small gap on the right side
		if(this.align == 2)
		{
			return new Insets(0,0,0,5);
		}
		else
		{
			return super.getInsets();
		}
	}

}
