/*
 * A wizard page where the user chooses whether a rule applies to any host or only to hosts ticked
 * in a table. The table model fetches every host from the rule manager when it is built. On Next,
 * the ticked hosts go into the wizard's rule properties under "host_list", or the key is removed
 * when "any host" is chosen, and the wizard moves on to the rule actions page. In the edit wizard,
 * layoutComponents preloads the radio choice and ticks from the first rule selected in the main
 * frame. The nested panel, model and table share state through package-visible fields that the
 * page reads directly.
 */
package vrts.actionagent.ob.gui.wizard;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import vrts.actionagent.ob.gui.ActionAgentExtension;
import vrts.actionagent.ob.gui.ImageInitializer;
import vrts.actionagent.ob.gui.L10NUtility;
import vrts.actionagent.ob.gui.menus.OpenRuleMgrAction;
import vrts.ob.ci.utils.XError;
import vrts.ob.common.actionagent.Rule;
import vrts.ob.gui.core.preferences.PreferenceManager;
import vrts.ob.gui.help.VRTSHelp;
import vrts.ob.gui.utils.I18NUtility;
import vrts.ob.gui.utils.XErrorHelper;
import vrts.ob.gui.widgets.wizard.DefaultWizardPage;
import vrts.ob.gui.widgets.wizard.Wizard;

public class SelectHostsForRulePage extends DefaultWizardPage  {

    /**
     * Returned by getPageID, and by actOnNext when the wizard should stay on this page after a
     * validation error.
     */
    public static  final String PAGE_ID = "Select_Hosts_For_rule_page";
    /**
     * Stays null unless the wizard passed in is a RuleManagerWizard; actOnNext, actOnHelp,
     * layoutComponents and the model's error reporting all dereference it, so the page only works
     * inside that wizard.
     */
    public RuleManagerWizard m_parent = null;

    //-----------------------------
    //Title of the wizard page
    //-----------------------------
    private String m_pageTitle;

    //------------------------------
    //Description of the wizard page
    //------------------------------
    private String m_desc;


    //--------------------------------------
    //WaterMark Image to appear in the banner
    //--------------------------------------
    private ImageIcon m_banner;

    //----------------------------
    //User Interface Panel
    //-----------------------------
    private SelectHostsForRulePanel m_uiPanel;

    private static final long serialVersionUID = 1L;

    /**
     * Constructor
     */
    public SelectHostsForRulePage(Wizard parent,String previousPage,
                                  String nextPage, boolean k)
    {
        // The previous and next page IDs given here are not used by actOnPrevious and actOnNext,
        // which return fixed IDs.
        super(parent,previousPage,nextPage,k);
        if(parent instanceof RuleManagerWizard)
            m_parent =(RuleManagerWizard)parent;

        //------------------------------------
        //set the title
        //------------------------------------
        m_pageTitle = L10NUtility.getLocalString("TITLE.SELECT_HOSTS_FOR_RULE_PAGE");

        //------------------------------------
        //set the description
        //------------------------------------
        m_desc= L10NUtility.getLocalString("LABEL.DESCRIPTION.SELECT_HOSTS_FOR_RULE_PAGE");

        //---------------------------------------
        //load the banner image
        //--------------------------------------
        m_banner = ImageInitializer.getInstance().loadImage("AP_SelectRule_Banr.gif");

        //---------------------------------------
        //set all the wizard env.
        //--------------------------------------
        setTitle(m_pageTitle);
        setDescription(m_desc);
        setWaterMark(m_banner);

        //----------------------------------------
        //create the userinterface panel
        //----------------------------------------
        m_uiPanel = new SelectHostsForRulePanel(this);

        // The panel builds its table model in its constructor, so the host fetch happens while
        // this page is being constructed.
        setUIPanel(m_uiPanel);
    }

    /** Impl. to open help on this page.*/
    public void actOnHelp()
    {
        VRTSHelp.showDocument("createrule_type", m_parent);
    }

    public String actOnNext()
    {
        // Fetched before the radio check so that both branches work on the same map: one adds the
        // host list, the other removes it.
        HashMap props = m_parent.getRuleProperties();
        /**
         * Store this props in the caller class
         */
        if (
        		( !m_uiPanel.jRadioButton1.isSelected()) &&
        		(m_uiPanel.jRadioButton2.isSelected()) )
        {
        	// Only rows whose check cell holds TRUE are returned, in table order, for example
        	// ticks on rows 0 and 2 of [a, b, c] give [a, c]; an empty result also occurs when the
        	// host fetch failed.
        	Vector hostList = m_uiPanel.getHostList();
        	if(hostList == null || hostList.isEmpty())
        	{
        		// With "specific hosts" chosen, at least one host must be ticked before the wizard
        		// can move on.
        		JOptionPane.showMessageDialog(m_parentHandle,
                        L10NUtility.getLocalString("ERR.STRING.HOST_LIST_EMPTY"),
        				"VEA " + I18NUtility.getLocalString("TITLE.ERROR"),
        				JOptionPane.ERROR_MESSAGE);

        		//stay on this page for user to remove the discrepancy as asked by the user
        		return SelectHostsForRulePage.PAGE_ID;
        	}
        	// Only this branch writes the map back through addRuleProperties.
        	props.put("host_list", hostList);
        	//put this property in the global hashmap in RuleManagerWizard
            m_parent.addRuleProperties(props);
        }
        else
        {
        	props.remove("host_list");
        }
        // With "any host" selected any "host_list" key already in the wizard's map is removed.
        return SelectRuleActionsPage.PAGE_ID;
    }

    /**
     * implementation to cancel the window and Dispose all the widgets
     * on the page
     */
    public void actOnCancel()
    {
        m_parentHandle.dispose();
    }

    /**
     * Implementation for plugging-in the Previous Page ID
     * @return String :: PageID
     */
    public String actOnPrevious()
    {
        // Fixed target, so Previous always returns to the rule type page whatever previousPage the
        // constructor received.
        return "Select_Rule_Type_Page";
    }

    /**
     * returns id of the page
     */
    public String getPageID()
    {
        return PAGE_ID;
    }

    /**
     * Do this when the page is showing
     * @return <true> for successful
     * </true>
     */
    public boolean showing()
    {
        setPreviousButtonFlags(0);
        setNextButtonFlags(0);
        setFinishButtonFlags(1);
        setSkipButtonFlags(1);

        return super.showing();
    }

    /** Overrides the method in DefaultWizardPage.
     */
    public void layoutComponents()
    {
    	super.layoutComponents();
    	// Preloading runs only for the edit wizard; a new rule keeps the defaults set in
    	// initComponents ("any host" selected, table disabled, nothing ticked).
    	if(m_parent.isRuleEditWizard())
    	{
    		initializeData();
    	}
    }

    /*
     *  initializing data for edit wizard.
     */
    private void initializeData()
    {
    	// Requires at least one rule selected in the main frame; get(0) throws on an empty vector.
    	Vector selectedRules = OpenRuleMgrAction.m_mainFrame.getSelectedRules();
     	Rule selectedRule = (Rule)selectedRules.get(0);
     	Vector hostList = selectedRule.getHostListforRule();
     	// A rule without hosts maps to "any host"; selecting a button in the group deselects the
     	// other, and the change listener then updates the enabled state of the table.
     	if (hostList == null || hostList.isEmpty())
     	{
     	    m_uiPanel.jRadioButton1.setSelected(true);
     	}
     	else {
     		m_uiPanel.jRadioButton2.setSelected(true);
     		// Ticks only hosts that also appear in the fetched list; stored hosts the server no
     		// longer reports are dropped silently.
     		m_uiPanel.setHostVector(hostList);
     	}
    }
    /**
     * Inner class implementing ui for SelectHostsForRulePage
     *
     */
    static class SelectHostsForRulePanel extends JPanel
    {

        /**
         * The page is handed on to the table and model so the model can report fetch errors
         * against the page's wizard.
         */
        public SelectHostsForRulePanel( SelectHostsForRulePage page)
        {
        	this.page = page;
            initComponents();
        }

        /** Initialize the components on the panel.
         * */
        private void initComponents()
        {

            PreferenceManager pref;

            /**getting the prference Manager for the console*/
            pref = PreferenceManager.getPreferenceManager();

            // Components are created before any layout so the change listener below can refer to
            // all of them.
            topPanel = new JPanel();
            jRadioButton1 = new JRadioButton();
            jRadioButton2 = new JRadioButton();
            centerPanel = new JPanel();
            selectHostLabel = new JLabel();
            hostTable = new HostTable(page);
            tableModel = new HostTableModel(page);
            hostsTableScrollPane = new JScrollPane();

            setLayout(new BorderLayout());

            topPanel.setLayout(new BoxLayout(topPanel, BoxLayout.Y_AXIS));
            topPanel.setBorder(
                    new EmptyBorder(
                            new Insets(5, 10, 5, 10)
                            )
            );

            // The group makes the two buttons mutually exclusive, so actOnNext can tell the mode
            // from either button.
            ButtonGroup group = new ButtonGroup();
            group.add(jRadioButton1);
            group.add(jRadioButton2);
            jRadioButton1.setText(L10NUtility.getLocalString("STRING.RULE_FOR_ANY_HOST"));
            jRadioButton1.setSelected(true);
            jRadioButton1.setMnemonic(L10NUtility.getMnemonic("RDO_BUTTON.ALL_HOSTS.MNEMONIC"));
            topPanel.add(jRadioButton1);
            jRadioButton2.setText(L10NUtility.getLocalString("STRING.RULE_FOR_SPECIFIC_HOSTS"));
            jRadioButton2.setMnemonic(L10NUtility.getMnemonic("RDO_BUTTON.SPECIFIC_HOSTS.MNEMONIC"));
            // Each selection change switches the label, scroll pane and table between enabled and
            // disabled; HostTable.prepareRenderer then greys out the cells to match.
            jRadioButton2.addChangeListener(new ChangeListener() {

				public void stateChanged(ChangeEvent e) {
					if(jRadioButton2.isSelected())
					{
						selectHostLabel.setEnabled(true);
						hostsTableScrollPane.setEnabled(true);
						hostTable.setEnabled(true);
						hostTable.setEnabled(true);
					}
					else {
						selectHostLabel.setEnabled(false);
						hostsTableScrollPane.setEnabled(false);
						hostTable.setEnabled(false);
						hostTable.setEnabled(false);
					}
				}
            });
            topPanel.add(jRadioButton2);

            add(topPanel, BorderLayout.NORTH);

            centerPanel.setLayout(new BorderLayout());
            centerPanel.setBorder(
                    new EmptyBorder(
                            new Insets(5, 10, 5, 10)
                            )
            );
            selectHostLabel.setText(L10NUtility.getLocalString("LABEL.SELECT_HOSTS_FOR_RULE"));
            centerPanel.add(selectHostLabel, BorderLayout.NORTH);
            hostTable.setModel(new HostTableModel(page));
            hostsTableScrollPane.setBorder(BorderFactory.createEtchedBorder());
            // The viewport and the table use the same preference colour so rows below the last
            // host blend into the table background.
            hostsTableScrollPane.getViewport().setBackground(pref.getViewColor());
            hostsTableScrollPane.setOpaque(true);
            hostsTableScrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
            hostsTableScrollPane.setAutoscrolls(true);
            hostsTableScrollPane.setPreferredSize(new Dimension(450, 300));
            hostTable.setBackground(pref.getViewColor());
            hostTable.setBorder(BorderFactory.createEmptyBorder(1,1,1,1));
            hostTable.setShowHorizontalLines( true );
            hostTable.setShowVerticalLines( true );
            hostTable.setModel(tableModel);
            hostsTableScrollPane.setViewportView(hostTable);
            // Column 0 is the Boolean check column; its width is derived from its header text so
            // the host column gets the remaining space.
            TableColumn column = hostTable.getColumnModel().getColumn(0);
            int headerWidth = SwingUtilities.computeStringWidth(getFontMetrics(pref.getViewFont()),
                    column.getHeaderValue().toString() + 5);
            column.setPreferredWidth(headerWidth);
            column.setWidth(headerWidth);
            //Initially disable this panel
            centerPanel.setEnabled(false);
            hostsTableScrollPane.setEnabled(false);
            hostTable.setEnabled(false);

            centerPanel.add(hostsTableScrollPane, BorderLayout.CENTER);
            add(centerPanel, BorderLayout.CENTER);

        }

        /**
         * Reads from tableModel, the model actually installed on the table, so the ticks the user
         * sees are the ones returned.
         */
        Vector getHostList() {
        	return tableModel.getSelectedHosts();
        }

        void setHostVector(Vector hosts) {
        	// The null check covers a failed host fetch, in which case nothing is ticked; hosts
        	// must be non-null because contains is called on it.
        	for(int i = 0; tableModel.hostnames != null && i < tableModel.hostnames.size(); i++) {
        		String hostname = (String) tableModel.hostnames.elementAt(i);
        		if(hosts.contains(hostname)) {
        			tableModel.selectedRows[i] = true;
        		}
        	}
        }
        private JPanel centerPanel;
        HostTable hostTable;
        public JRadioButton jRadioButton1;
        public JRadioButton jRadioButton2;
        JLabel selectHostLabel;
        private JPanel topPanel;
        JScrollPane hostsTableScrollPane;
        private HostTableModel tableModel;
        private final SelectHostsForRulePage page;

    }
    /**
     * Two columns: an editable Boolean tick per row and a read-only host name. Rows mirror the
     * host list fetched once in the constructor, and ticks are kept in selectedRows by row index.
     */
    static class HostTableModel extends DefaultTableModel {

        public HostTableModel(SelectHostsForRulePage page) {
        	this.page = page;

            types = new Class [] {
                    Boolean.class,
                    String.class
            };
            canEdit = new boolean [] {
                    true, false
            };

            colCount = 2;
            rowCount = 0;
            columnNames = new String[] {
                    L10NUtility.getLocalString("HEADER.TEXT.SELECT_COLUMN"),
                    L10NUtility.getLocalString("HEADER.TEXT.HOSTS_COLUMN")
            };
            try
            {
            	// If the fetch fails, hostnames and selectedRows stay null and rowCount is 0,
            	// which keeps getValueAt and getSelectedHosts from indexing into them.
            	hostnames  = ActionAgentExtension.getRuleMgr().fetchAllHosts();
            	rowCount = hostnames.size();
            	// Entries start as null, not FALSE, so unticked rows are null until the user or
            	// setHostVector sets them.
            	selectedRows = new Boolean[rowCount];
            }
            catch(XError error)
            {
            	rowCount = 0;
            	// The error is reported against the page's wizard, which must already be assigned
            	// because this runs inside the page constructor.
            	XErrorHelper.processXError(L10NUtility.getLocalString("STRING.FETCH_HOSTS_OPERATION_FAILED"),error,page.m_parent);
            }
        }

        /**
         * get the count of columns
         */
        public int getColumnCount() {
            return colCount;
        }

        /**
         * get column name
         */
        public String getColumnName(int col)
        {
            return columnNames[(col)];
        }

        /**
         * get row count
         */
        public int getRowCount() {
            return rowCount;
        }

        /**
         * get the valueof the model
         */
        public Object getValueAt(int rowIndex, int colIndex) {
        	// With no hosts every cell reads as null; otherwise rowIndex must be below the host
        	// count.
        	if(hostnames != null && !hostnames.isEmpty())
        	{
        		Object value = null;
        		switch(colIndex)
        		{
        		case 0:
        			// May be null for a row never ticked; the Boolean column class lets the table
        			// show it as a checkbox.
        			value = selectedRows[rowIndex];
        			break;

        		case 1:
        			value = hostnames.elementAt(rowIndex);
        			break;
        		}
        		return value;
        	}
        	else
        		return null;

        }

        /**
         * get the class from the value
         */
        public Class getColumnClass(int col) {
            // Index 0 yields Boolean.class, so JTable uses its checkbox renderer and editor for
            // the tick column.
            return types[col];
        }

        /**
         *  check for the columns validity for editing
         */
        public boolean isCellEditable(int rowIndex, int colIndex) {
            // Only the tick column is editable, so setValueAt is reached only for column 0 through
            // the table editor.
            return canEdit[colIndex];
        }

        /**
         *  sets the values for the cell
         */
        public void setValueAt(Object value, int row, int col)
        {
            // Column 1 values are never stored; a write there only triggers a repaint.
            if (col==0)
            {
                Boolean selected = (Boolean) value;
                if (selected)
                    selectedRows[row]=true;
                else
                    selectedRows[row]=false;
            }
            // Notifies the table so the changed checkbox cell is redrawn.
            fireTableCellUpdated(row, col);
        }

        /**
         * collects all the selected hosts
         * @return Vector
         */
        public Vector getSelectedHosts()
        {
            Vector selectedHosts= new Vector();
            // no hosts could be fetched
            if (selectedRows == null)
                return selectedHosts;
            for (int i=0;i<selectedRows.length;i++)
            {
                // Null entries count as unticked, matching the null start state of selectedRows.
                if (selectedRows[i]!=null && selectedRows[i].booleanValue())
                    selectedHosts.add(hostnames.get(i));
            }
            return selectedHosts;
        }
        Class[] types;
        boolean[] canEdit ;
        int colCount;
        int rowCount;
        String[] columnNames;
        Boolean [] selectedRows;
        Vector hostnames;
        private final SelectHostsForRulePage page;
    }

    /**
     * A JTable whose cells follow the table's own enabled state, so disabling the table visibly
     * greys out its rows.
     */
    public static class HostTable extends JTable {
    	public HostTable(SelectHostsForRulePage page) {
    		this.page = page;
    	}

        public Component prepareRenderer(TableCellRenderer renderer,int rowIndex, int vColIndex) {
            Component c = super.prepareRenderer(renderer, rowIndex, vColIndex);
            // Renderers are shared across cells, so the enabled state is set on every call rather
            // than once.
            c.setEnabled(this.isEnabled());
            return c;
        }
		private final SelectHostsForRulePage page;
    }
}
