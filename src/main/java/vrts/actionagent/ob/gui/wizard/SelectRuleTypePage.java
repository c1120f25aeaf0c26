/*
 * The page reads the rule name and trigger type from its panel and checks them in actOnNext. It
 * then writes them into the wizard's rule properties and moves to the actions page. In the edit
 * wizard, layoutComponents first fills the panel from the first rule selected in the rule
 * manager's main frame. The panel's severity list shows localized labels, and SEVERITIES holds the
 * server names at the same positions, so the selected index links the two.
 */
package vrts.actionagent.ob.gui.wizard;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.HashMap;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

import vrts.actionagent.ob.gui.ImageInitializer;
import vrts.actionagent.ob.gui.L10NUtility;
import vrts.actionagent.ob.gui.menus.OpenRuleMgrAction;
import vrts.ob.common.actionagent.Rule;
import vrts.ob.gui.help.VRTSHelp;
import vrts.ob.gui.widgets.wizard.DefaultWizardPage;
import vrts.ob.gui.widgets.wizard.Wizard;

/**
 * Page for naming a rule and choosing what sets it off: alerts of at least a given severity, or
 * alerts on given topics. The choice goes into the wizard's rule properties as "Rule_Name",
 * "is_rule_based_on_severity" with "alert_severity_value", and "is_rule_based_on_topic" with
 * "Alert_Topic_List".
 */
public class SelectRuleTypePage extends DefaultWizardPage
{

	public static final String PAGE_ID = "Select_Rule_Type_Page";

	/** The severities a rule can be based on, as the server names them. */
	static final String[] SEVERITIES = { "Critical", "Error", "Warning", "Information" };

	/**
	 * Stays null when the parent wizard is not a RuleManagerWizard.
	 */
	private RuleManagerWizard m_parentWizard = null;

	private String m_pageTitle;
	private String m_desc;
	private Icon m_banner;

	private SelectRuleTypePanel m_uiPanel;

	public SelectRuleTypePage(Wizard parent,
			String previousPage,
			String nextPage, boolean k)
	{
		super(parent, previousPage, nextPage, k);
		if (parent instanceof RuleManagerWizard)
			m_parentWizard = (RuleManagerWizard) parent;

		m_pageTitle = L10NUtility.getLocalString("TITLE.SELECT_RULE_TYPE_PAGE");
		m_desc = L10NUtility.getLocalString("LABEL.DESCRIPTION.SELECT_RULE_TYPE_PAGE");
		m_banner = ImageInitializer.getInstance().loadImage("AP_SelectRule_Banr.gif");

		setTitle(m_pageTitle);
		setDescription(m_desc);
		setWaterMark(m_banner);

		m_uiPanel = new SelectRuleTypePanel();
		setUIPanel(m_uiPanel);
	}

	public void actOnCancel()
	{
		m_parentHandle.dispose();
	}

	public void actOnFocus()
	{
		m_uiPanel.ruleNameField.grabFocus();
	}

	/**
	 * Stays on this page, with a message, while the rule has no name or a topic rule names no
	 * topic; otherwise stores the choice in the wizard's rule properties.
	 */
	public String actOnNext()
	{
		// The name is trimmed, so a name of only blanks such as "   " becomes empty and the page
		// stays with an error.
		String name = m_uiPanel.ruleNameField.getText().trim();
		if (name.length() == 0)
		{
			showError("ERR.STRING.RULE_NAME_EMPTY");
			return PAGE_ID;
		}
		boolean basedOnTopic = m_uiPanel.topicButton.isSelected();
		// Topics are parsed even for a severity rule, but they are checked and stored only when
		// the topic button is selected.
		Vector topics = parseTopics(m_uiPanel.topicsField.getText());
		if (basedOnTopic && topics.isEmpty())
		{
			showError("ERR.STRING.ALERT_TOPICS_EMPTY");
			return PAGE_ID;
		}

		// When the wizard has no properties yet, a new map is filled and handed back through
		// addRuleProperties.
		HashMap props = m_parentWizard.getRuleProperties();
		if (props == null)
			props = new HashMap();
		props.put("Rule_Name", name);
		props.put("is_rule_based_on_topic", Boolean.valueOf(basedOnTopic));
		// The two flags are set as opposites, so exactly one type is marked.
		props.put("is_rule_based_on_severity", Boolean.valueOf(!basedOnTopic));
		if (basedOnTopic)
		{
			props.put("Alert_Topic_List", topics);
			// The key of the other type is removed, so a rule edited from severity to topic, or
			// back, keeps no old value.
			props.remove("alert_severity_value");
		}
		else
		{
			// The selected index maps the localized label to the server name: the second item,
			// index 1, stores "Error".
			props.put("alert_severity_value",
					SEVERITIES[m_uiPanel.severityCombo.getSelectedIndex()]);
			props.remove("Alert_Topic_List");
		}
		m_parentWizard.addRuleProperties(props);
		return SelectRuleActionsPage.PAGE_ID;
	}

	/**
	 * Splits the topics typed in the field at commas, dropping blanks: " a, b ,," gives [a, b].
	 */
	static Vector parseTopics(String text)
	{
		Vector topics = new Vector();
		// Null text is treated as empty and gives an empty Vector.
		StringTokenizer st = new StringTokenizer(text == null ? "" : text, ",");
		while (st.hasMoreTokens())
		{
			String topic = st.nextToken().trim();
			if (topic.length() > 0)
				topics.add(topic);
		}
		return topics;
	}

	private void showError(String key)
	{
		JOptionPane.showMessageDialog(m_parentHandle,
				L10NUtility.getLocalString(key),
				L10NUtility.getLocalString("MESSAGE.TITLE.ERROR"),
				JOptionPane.ERROR_MESSAGE);
	}

	public void actOnHelp()
	{
		VRTSHelp.showDocument("createrule_type", m_parentWizard);
	}

	public String actOnPrevious()
	{
		return "Create_rule_start_page";
	}

	public String getPageID()
	{
		return PAGE_ID;
	}

	public boolean showing()
	{
		setPreviousButtonFlags(0);
		setNextButtonFlags(0);
		setFinishButtonFlags(1);
		setSkipButtonFlags(1);
		return super.showing();
	}

	/** The edit wizard starts from the selected rule's name and type. */
	public void layoutComponents()
	{
		super.layoutComponents();
		// The fields are filled only in the edit wizard, after the superclass has laid out the
		// page.
		if (m_parentWizard.isRuleEditWizard())
		{
			initializeData();
		}
	}

	private void initializeData()
	{
		Vector selectedRules = OpenRuleMgrAction.m_mainFrame.getSelectedRules();
		// The edit wizard needs at least one rule selected in the main frame, and only the first
		// one is used.
		Rule selectedRule = (Rule) selectedRules.get(0);
		m_uiPanel.ruleNameField.setText(selectedRule.getRuleName());
		if (selectedRule.isRuleTypeAlertTopics())
		{
			m_uiPanel.topicButton.setSelected(true);
			Vector topics = selectedRule.getAlertTopics();
			StringBuffer text = new StringBuffer();
			// Topics are joined with ", ", which parseTopics splits back: [a, b] becomes "a, b"
			// and then [a, b] again.
			for (int i = 0; topics != null && i < topics.size(); i++)
			{
				if (i > 0)
					text.append(", ");
				text.append(topics.elementAt(i));
			}
			m_uiPanel.topicsField.setText(text.toString());
		}
		else
		{
			m_uiPanel.severityButton.setSelected(true);
			String severity = selectedRule.getAlertSeverity();
			// The match ignores case. An unknown severity leaves the combo on the item it already
			// shows.
			for (int i = 0; i < SEVERITIES.length; i++)
				if (SEVERITIES[i].equalsIgnoreCase(severity))
					m_uiPanel.severityCombo.setSelectedIndex(i);
		}
	}

	/**
	 * The page's panel: the rule name, and a choice between a severity (from a list) and
	 * topics (typed, separated by commas); only the chosen one is enabled.
	 */
	static class SelectRuleTypePanel extends JPanel
	{
		JTextField ruleNameField = new JTextField(30);
		JRadioButton severityButton = new JRadioButton(
				L10NUtility.getLocalString("STRING.RULE_DESCRIPTION_ALERT_SEVERITY"));
		JComboBox severityCombo = new JComboBox(new String[] {
				L10NUtility.getLocalString("STRING.SEVERITY.CRITICAL"),
				L10NUtility.getLocalString("STRING.SEVERITY.ERROR"),
				L10NUtility.getLocalString("STRING.SEVERITY.WARNING"),
				L10NUtility.getLocalString("STRING.SEVERITY.INFORMATION") });
		JRadioButton topicButton = new JRadioButton(
				L10NUtility.getLocalString("STRING.RULE_DESCRIPTION_ALERT_TOPICS"));
		JTextField topicsField = new JTextField(30);

		SelectRuleTypePanel()
		{
			setLayout(new BorderLayout());
			JPanel form = new JPanel(new GridBagLayout());
			form.setBorder(new EmptyBorder(new Insets(5, 10, 5, 10)));

			ButtonGroup group = new ButtonGroup();
			group.add(severityButton);
			group.add(topicButton);
			// The start state is set by hand because the listener below runs only when the
			// selection changes.
			severityButton.setSelected(true);
			topicsField.setEnabled(false);
			// One listener is enough: the ButtonGroup deselects severityButton whenever
			// topicButton is chosen, which fires this item event.
			severityButton.addItemListener(new ItemListener() {
				public void itemStateChanged(ItemEvent e) {
					severityCombo.setEnabled(severityButton.isSelected());
					topicsField.setEnabled(!severityButton.isSelected());
				}
			});

			JLabel nameLabel = new JLabel(L10NUtility.getLocalString("LABEL.RULE_NAME"));
			nameLabel.setLabelFor(ruleNameField);
			form.add(nameLabel, constraints(0, 0, 1));
			form.add(ruleNameField, constraints(1, 0, 1));
			form.add(severityButton, constraints(0, 1, 2));
			form.add(severityCombo, constraints(1, 2, 1));
			form.add(topicButton, constraints(0, 3, 2));
			form.add(topicsField, constraints(1, 4, 1));
			add(form, BorderLayout.NORTH);
		}

		/**
		 * Buttons sit in column 0 and span two columns, while the combo and the topics field sit
		 * in column 1, so they show indented below their buttons.
		 */
		private static GridBagConstraints constraints(int x, int y, int width)
		{
			GridBagConstraints c = new GridBagConstraints();
			c.gridx = x;
			c.gridy = y;
			c.gridwidth = width;
			c.anchor = GridBagConstraints.WEST;
			c.fill = GridBagConstraints.HORIZONTAL;
			c.insets = new Insets(3, 0, 3, 5);
			// Only column 1 takes extra width, so the name field, the combo and the topics field
			// stretch while the labels keep their preferred width.
			c.weightx = x == 1 ? 1.0 : 0.0;
			return c;
		}
	}
}
