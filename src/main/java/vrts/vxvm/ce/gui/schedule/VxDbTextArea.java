package vrts.vxvm.ce.gui.schedule;

import java.awt.Color;

import vrts.common.ui.VTextArea;

/**
 * A text area which serves basically to provide information
 * to the user. There is no editing exepct user txt selection
 * 

 */
public class VxDbTextArea
	extends VTextArea {
	
	private static final long serialVersionUID = 1;
	public VxDbTextArea() {
		super();
		initialize();
	}

	public VxDbTextArea(String text) {
		super(text);
		initialize();
	}
	
	private void initialize() {
		setOpaque(false);
		setLineWrap(true);
		setWrapStyleWord(true);
		setEditable(false);
		
/*
 * Since this is disabled text area we change the disable text color to
 * be same as display text color 
 */
		setEnabled(false);
		// The color is copied into a new Color, so the value is not a UIResource and a
		// look-and-feel update does not reset it.
		setDisabledTextColor(new Color(getForeground().getRGB()));
	}
}
