/*
 * A titled frame holding a single column of mutually exclusive radio buttons. Buttons are created
 * through addRadioButton, which puts each one into a shared button group, a list used for bulk
 * enabling, and a new row of the inner content panel. Selection queries and changes go through the
 * button group using each button's model.
 */
package vrts.onegui.vm.widgets;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.util.Vector;

import vrts.common.ui.VPanel;

//Cover Class for rbutton groups in a framed panel
public class VRadioBox extends VPanel {

	private static final long serialVersionUID = 1L;
	private String title=null;
        /**
         * Every button added, in order, so setEnabled can reach each one.
         */
        private Vector boxV = new Vector();
        private VButtonGroup radioGroup = new VButtonGroup();
	private VContentPanel rPanel = null;
        private VBox rBox;
        private GridBagConstraints bc = new GridBagConstraints();
        
        public VRadioBox(String ti) {
              super();
              title=ti;
              rPanel = new VContentPanel();
              // The inner content panel is wrapped in a VBox titled with ti, which fills the
              // centre of this panel.
              rBox = new VBox(rPanel, ti);
              setLayout(new BorderLayout());
              add("Center", rBox);
        }
        
        public VoRadioButton addRadioButton(String ti)
        {
                VoRadioButton radioButton = new VoRadioButton(ti,false);
                radioGroup.add(radioButton);
                boxV.addElement(radioButton);
                // RELATIVE row with REMAINDER width puts each new button on its own row below the
                // previous one, left-aligned.
                bc.gridy = GridBagConstraints.RELATIVE;
                bc.gridwidth = GridBagConstraints.REMAINDER;

                bc.anchor = GridBagConstraints.WEST;
                rPanel.placeComponent(radioButton, bc);
                return(radioButton);
        }
        
        public void setEnabled(boolean enabled)
        {
           for(int i=0; i<boxV.size(); i++)
            ((VoRadioButton)boxV.elementAt(i)).setEnabled(enabled);
           rBox.setEnabled(enabled);
        }
        
        public void setSelected(VoRadioButton button) 
        { radioGroup.setSelected(button.getModel(), true); }

        public VoRadioButton getSelection() {
                return ((VoRadioButton)radioGroup.getSelection());
        }

        public boolean isSelected(VoRadioButton button) {
                return radioGroup.isSelected(button.getModel());
        }
        
        public String getTitle() {
                return(title);
        }

		public void setInsets(Insets in) {
		}

        public Insets getInsets() {
                // Reports the inner content panel's insets rather than this panel's own.
                return(rPanel.getInsets());
        }

}
