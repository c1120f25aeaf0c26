/*
 * Builds the finish page's panel: a label at the top, a read-only, word-wrapped text area in a
 * scroll pane in the centre, and an enable-rule checkbox at the bottom. The text area and checkbox
 * are package-visible so that the finish page can write the rule description and read or set the
 * checkbox. On Windows, the label's colours are set against the system window colours.
 */
package vrts.actionagent.ob.gui.wizard;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Insets;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.BevelBorder;
import javax.swing.border.EmptyBorder;

import vrts.actionagent.ob.gui.L10NUtility;
import vrts.common.ui.VTextArea;
import vrts.ob.gui.core.preferences.PreferenceManager;
import vrts.ob.gui.utils.SystemProperties;

/**
 * RuleWizardFinishPanel - Creates the layout for the Finish page
 * of the Rule Wizard. This page display the current settings set
 * by the other pages and allows to enable the rules after the 
 * finish operation.
 *
 */

public class RuleWizardFinishPanel extends JPanel {

	private JLabel ruleDescLabel;
	private SystemProperties sysPro;
	
  /** Creates new form RuleWizardFinishPanel */
  public RuleWizardFinishPanel() {
    initComponents ();
  }

  /** 
   * This method is called from within the constructor to
   * initialize the form.
   */
  private void initComponents () {

	ruleDescLabel = new JLabel();
    ruleDescTextArea = new VTextArea();
    ruleEnabledCheckbox = new JCheckBox();
    descriptionScrollPane = new JScrollPane();
    setLayout(new BorderLayout(0, 5));

    setBorder(new EmptyBorder(new Insets(10, 10, 10, 10)));
    os  = System.getProperty("os.name");
	// os.name may be null, and the colour checks run only when it contains "Windows".
	if ( os != null){
		if ( os.indexOf("Windows") != -1){
			sysPro = PreferenceManager.getPreferenceManager().getSystemProperties();
			Color contrastColor = sysPro.getWindowBkColor();
			// All three channels below 20, e.g. a window background of (10,10,10), count as
			// near-black and switch the label background to white.
			if ((contrastColor.getRed() < 20) && 
				(contrastColor.getBlue() < 20) &&
				(contrastColor.getGreen() < 20))
				ruleDescLabel.setBackground(Color.WHITE);
			Color fgColor = sysPro.getWindowTextColor();
			// Pure white text (255,255,255) would not show against the white panel set at the end,
			// so the label text becomes black.
			if ((fgColor.getRed() == 255) &&
				(fgColor.getBlue() == 255) &&
				(fgColor.getGreen() == 255))
				 ruleDescLabel.setForeground(Color.BLACK);
		}
	}
	ruleDescLabel.setText(
			L10NUtility.getLocalString("LABEL.RULE_DESCRIPTION")
		    );
    add(ruleDescLabel,
	BorderLayout.NORTH);
    
    // 25 columns sets the preferred width; with line wrap and word wrap, long descriptions break
    // at word boundaries and scroll vertically.
    ruleDescTextArea.setColumns(25);
    ruleDescTextArea.setEditable(false);
    ruleDescTextArea.setLineWrap(true);
    ruleDescTextArea.setWrapStyleWord(true);
    ruleDescTextArea.setBorder(new BevelBorder(BevelBorder.LOWERED));
    ruleDescTextArea.setEditable(false);
    descriptionScrollPane.setViewportView(ruleDescTextArea);
    descriptionScrollPane.setAutoscrolls(true);
    add(descriptionScrollPane, BorderLayout.CENTER);
	

    ruleEnabledCheckbox.setText(
			L10NUtility.getLocalString("LABEL.ENABLE_RULE")
		    );
    ruleEnabledCheckbox.setBackground(Color.white);
    ruleEnabledCheckbox.setMnemonic(
			L10NUtility.getMnemonic("CHKBOX.RULE_ENABLED.MNEMONIC")
		    );
    add(ruleEnabledCheckbox,
	BorderLayout.SOUTH);
    setBackground(Color.white);
	

  }

	private String os = null;
	/**
	 * Package-private so that the finish page can fill in the description.
	 */
	JTextArea ruleDescTextArea;
	/**
	 * Read by the finish page to set the rule's is_active property.
	 */
	JCheckBox ruleEnabledCheckbox;
	JScrollPane descriptionScrollPane;
}
