/*
 * Shows the rule wizard's welcome text and images. Whether the page is skipped is decided first by
 * the edit flag and then by the FIRST_PAGE_HIDING_PREF application preference. The preference is
 * read in the constructor. setHiding writes any new choice back to the same preference, so the
 * next wizard starts from it. Next always goes to the rule type page.
 */
package vrts.actionagent.ob.gui.wizard;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.actionagent.ob.gui.ImageInitializer;
import vrts.actionagent.ob.gui.L10NUtility;
import vrts.ob.common.preferences.ApplicationPreference;
import vrts.ob.gui.core.preferences.PreferenceManager;
import vrts.ob.gui.help.VRTSHelp;
import vrts.ob.gui.widgets.wizard.DefaultSFWizardPage;
import vrts.ob.gui.widgets.wizard.Wizard;

/**
 * Action Agent Rule Wizard's start page. The class displays the
 * welcome and description of the Rule Wizard.
 *
 */
public class RuleWizardStartPage 
  extends DefaultSFWizardPage
{

  public final static String PAGE_ID="Create_rule_start_page";

  private RuleManagerWizard m_parent;
  private String m_welcomeMsg, m_desc;
  private Icon m_watermarkImage;
  private ImageIcon m_overlayImage;
  
  public RuleWizardStartPage(Wizard parent, String nextOrPreviousPage, int page) { 
	super(parent, nextOrPreviousPage, page);
		
	// m_parent is used later by isHiding, cancel and help, so this page is meant to be placed in a
	// RuleManagerWizard.
	if (parent instanceof RuleManagerWizard) {
		m_parent = (RuleManagerWizard)parent;
	}
		
	m_welcomeMsg = L10NUtility.getLocalString("RULE_WIZARD_WELCOME_STRING");
	m_desc = L10NUtility.getLocalString("RULE_WIZARD_DESCRIPTION_STRING");
	m_watermarkImage = ImageInitializer.getInstance().loadImage("AP_CreateRule_wmk.gif");
	m_overlayImage = ImageInitializer.getInstance().loadImage("AP_CreateRule_Banr.gif");
		
	//To set the image icon and the other strings accordingly.
	setWaterMark(m_watermarkImage);
	setWatermarkOverlayImage(m_overlayImage);
	setWelcomeMsg(m_welcomeMsg);
	setDescription(m_desc);
		
	ApplicationPreference appPref = null;
	appPref = PreferenceManager.getPreferenceManager().getAppPreferences();
	Object value = appPref.getPreference(FIRST_PAGE_HIDING_PREF);
	// A missing or non-Boolean stored value means the welcome page is shown.
	if(value != null && value instanceof Boolean) {
		Boolean prefValue = (Boolean)value;
		isHiding = prefValue.booleanValue();
	} else {
		isHiding = false;
	}

  }

  public boolean isFirstPage() {
	return true;
  }

  public boolean isHiding() {
	// In edit mode the welcome page is skipped whatever the preference says.
	if (m_parent.isRuleEditWizard()){
		return true;
	} else {
		return isHiding;
	}
  }

  public boolean isOptional() {
	return true;
  }

  private boolean isHiding = false;
  public static final String FIRST_PAGE_HIDING_PREF = "FIRST_PAGE_HIDING_PREF";
	
  /**
   * Updates the field and the stored preference together, so a newly built page reads the same
   * choice.
   */
  public void setHiding(boolean bHiding) {
	  isHiding = bHiding;
	  ApplicationPreference appPref = PreferenceManager.getPreferenceManager().getAppPreferences();
	  appPref.setPreference(FIRST_PAGE_HIDING_PREF, bHiding);
  }

  public void actOnCancel() {
    m_parent.dispose();
  }

  public void actOnHelp() {
	VRTSHelp.showDocument("createrule_type", m_parent);
  }
  
  /**
   * Must match the id the rule type page is registered under in RuleManagerWizard.
   */
  public String actOnNext() {
      return "Select_Rule_Type_Page";
  }
}
