package vrts.actionagent.ob.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Image;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JToolBar;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import vrts.actionagent.ob.gui.menus.ConfigureActionLog;
import vrts.actionagent.ob.gui.menus.ConfigureMailAction;
import vrts.actionagent.ob.gui.menus.ConfigureSNMPSettings;
import vrts.actionagent.ob.gui.menus.CopyRuleAction;
import vrts.actionagent.ob.gui.menus.DeleteRuleAction;
import vrts.actionagent.ob.gui.menus.EditRuleAction;
import vrts.actionagent.ob.gui.menus.EnableRuleAction;
import vrts.actionagent.ob.gui.menus.ExitAction;
import vrts.actionagent.ob.gui.menus.ExportRuleAction;
import vrts.actionagent.ob.gui.menus.HelpContentAction;
import vrts.actionagent.ob.gui.menus.ImportRuleAction;
import vrts.actionagent.ob.gui.menus.NewRuleAction;
import vrts.common.ui.VEnhancedMenuBar;
import vrts.common.ui.VMenu;
import vrts.ob.ci.utils.XError;
import vrts.ob.common.actionagent.Rule;
import vrts.ob.gui.core.Environment;
import vrts.ob.gui.core.VIPToolBar;
import vrts.onegui.vm.util.TableSorter;
import vrts.ob.gui.core.preferences.PreferenceManager;
import vrts.ob.gui.utils.I18NUtility;
import vrts.ob.gui.utils.XErrorHelper;
import vrts.ob.gui.views.table.ObHeaderRenderer;

/***********************************************************************
 *
 * Class:  RuleManagerMainFrame 
 * Package: vrts.actionagent.ob.gui
 *
 * The main UI frame for the Rule Management module in OB UI.
 * All the rule management functionality is available through this 
 * frame.
 **********************************************************************/

public class RuleManagerMainFrame extends JFrame{

    /* RuleManagerMainFrame panels and components */
    /*** RuleManagerMainFrame is divided into three panels. Top, middle & bottom  */
    /*** the top panel contains all the buttons & the table  */
    
    /*** top tool bar for the main frame */
    private JToolBar m_topToolbar;
    
    /*** panel containing the table & the buttons */
    private JPanel m_topPanel;
    
    /*** contains the table listing all the rules in the system */
    private JScrollPane tableScrollPane;
    
    /*** panel on the top right containing all the buttons */    
    private JPanel buttonPanel_top_right;
    
    /*** new, delete, edit and copy buttons for rule management */
    private JButton newButton, deleteButton;
    private JButton editButton,copyButton;
    /*** Main menu bar for the rule manager frame*/
    
    /*** m_menuBar represents the mainMenuBar containing the File, Tools & Help menus */
    private VEnhancedMenuBar m_menuBar;
    private VMenu m_fileMenu;
    private VMenu m_toolsMenu;
    private VMenu m_helpMenu;    
    
    /* miscellaneous panels & components*/
    /*** rule descriptor, filler empty panel & description panel*/
    
    private JPanel emptyFillerPanel;    
    private JLabel ruleLable;
    private JTextArea ruleDescriptionArea;
    private JLabel ruleDescLabel;    
    private JPanel m_bottomPanel;
    private JScrollPane descriptionScrollPane;
    
    private TableSorter tablesorter;
    
    /*** main table object which holds the data */
    private JTable rulesTable;
    
    /*** rule table model which has the data rows and the headings. */    
    private RuleTableModel tableModel = null;       
    
    /*** Action agent tool bar buttons */
    private JButton importButton,exportButton;
    private JMenuItem exportMenuItem;
    
    /*** boolean flag to display the Rule Manager Main frame */
    /*** If the rules cannot be fetched from the Action Agent then
    /*** do not show this frame.
    /***/    
    private boolean showRuleManagerFrame = true;
    private JButton configSMTPButton;
    
    public boolean showRuleManagerMainFrame() {
	return showRuleManagerFrame;
    }
    /***
    /*** Constructor for initializing all the components in the
    /*** RuleManagement UI
    /***/
    
    public RuleManagerMainFrame() {
	initComponents();	
    }
    
    public void dispose() {
	super.dispose();
    }
    
    /*** 
    /*** this method initializes all the components and lays out the main frame
    /*** for RuleManagerMainFrame
     ***/
    public void initComponents() {
	/*** top tool bar of the main frame */
	m_topToolbar = new VIPToolBar();
	
	/*** Top panel for Action Agent Rule Manager Dialog */	
	m_topPanel = new JPanel();
	
	/*** creating the table scroll pane */
	tableScrollPane = new javax.swing.JScrollPane();
	
	/*** creating the button panels buttons */
	buttonPanel_top_right = new JPanel();
	copyButton = new JButton();
	editButton = new JButton();
	deleteButton = new JButton();
	ruleLable = new JLabel();
	
	/*** The panel at the bottom, displays the description of the selected rule */
	m_bottomPanel = new JPanel();	
	ruleDescriptionArea = new JTextArea();
        descriptionScrollPane =     new JScrollPane();
	ruleDescLabel = new JLabel();
	emptyFillerPanel = new JPanel();
	
	
	/*** Main menu bar which contains the menus displayed on the top */
	
	m_menuBar = new VEnhancedMenuBar();
	
	/*** the File, Tools & Help menus of the Main Menu Bar */
	
	m_fileMenu = new VMenu();
	m_toolsMenu = new VMenu();
	m_helpMenu = new VMenu();		
	
	PreferenceManager pref = PreferenceManager.getPreferenceManager();
	m_fileMenu.setBackground(pref.getMenuBackground());
        m_fileMenu.setMnemonic(L10NUtility.getMnemonic("MENU.FILE.MNEMONIC"));
	m_toolsMenu.setBackground(pref.getMenuBackground());
        m_toolsMenu.setMnemonic(L10NUtility.getMnemonic("MENU.TOOLS.MNEMONIC"));
	m_helpMenu.setBackground(pref.getMenuBackground());
	m_helpMenu.setMnemonic(L10NUtility.getMnemonic("MENU.HELP.MNEMONIC"));
	
	setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
	setTitle(L10NUtility.getLocalString("TITLE.DIALOG.RULEMANAGER"));
	setName("RuleManager");
	setResizable(false);

        Border buttonBorder = BorderFactory.createCompoundBorder(
								 BorderFactory.createEmptyBorder(2, 2, 2, 2),
								 BorderFactory.createEmptyBorder(2, 2, 2, 2));                                  
	

	

	m_topToolbar.setFloatable(false);
        m_topToolbar.setRollover(true);
	m_topToolbar.setBorder(BorderFactory.createEtchedBorder());
        
        /*** new button on the rules manager dialog */
	newButton = m_topToolbar.add(new NewRuleAction());
	
	newButton.setFocusPainted(false);
	newButton.setVerticalTextPosition(SwingConstants.BOTTOM);
	newButton.setVerticalAlignment(SwingConstants.CENTER);
        newButton.setBorder(buttonBorder);
	newButton.setMnemonic(L10NUtility.getMnemonic("BUTTON.NEW.MNEMONIC"));
        
        VIPToolBar.Separator separator1 
	    = new VIPToolBar.Separator(getPreferredSize());
	m_topToolbar.add(separator1);
	
	
	importButton = m_topToolbar.add( new ImportRuleAction());
	importButton.setMnemonic((int)L10NUtility.getMnemonic("BUTTON.IMPORT.MNEMONIC"));
	importButton.setVerticalTextPosition(SwingConstants.BOTTOM);
	importButton.setVerticalAlignment(SwingConstants.CENTER);
        importButton.setBorder(buttonBorder);
	importButton.setEnabled(true);

	
	exportButton = m_topToolbar.add( new ExportRuleAction());
	exportButton.setMnemonic((int)L10NUtility.getMnemonic("BUTTON.EXPORT.MNEMONIC"));
	exportButton.setVerticalTextPosition(SwingConstants.BOTTOM);
	exportButton.setVerticalAlignment(SwingConstants.CENTER);
        exportButton.setBorder(buttonBorder);


	// Export starts disabled because no rule is selected yet; the selection listener turns it on.
	exportButton.setEnabled(false);
	
        VIPToolBar.Separator separator2 
	    = new VIPToolBar.Separator(getPreferredSize());
	m_topToolbar.add(separator2);
	
	
	/*** Configure e-mail (SMTP) button in the tool bar */
	configSMTPButton =
	    m_topToolbar.add( new ConfigureMailAction());
	
	
	configSMTPButton.setVerticalTextPosition(SwingConstants.BOTTOM);
	configSMTPButton.setVerticalAlignment(SwingConstants.CENTER);

        configSMTPButton.setBorder(buttonBorder);

	configSMTPButton.setMnemonic(L10NUtility.getMnemonic("BUTTON.CONFIGURE_EMAIL.MNEMONIC"));
       
        VIPToolBar.Separator separator3 
	    = new VIPToolBar.Separator(getPreferredSize());
	m_topToolbar.add(separator3);
	getContentPane().add(m_topToolbar, java.awt.BorderLayout.NORTH);
		
	/*** top layout panel of the main frame */	
	m_topPanel.setLayout(new java.awt.BorderLayout(5, 0));
	m_topPanel.setBorder(BorderFactory.createEmptyBorder(20,10,10,10));
	m_topPanel.setPreferredSize(new Dimension(600,900));
	
	/*** creates the table scroll panel */
	tableScrollPane.setBorder(BorderFactory.createEtchedBorder());
	tableScrollPane.setAutoscrolls(true);
	tableScrollPane.setVerticalScrollBarPolicy(
             JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED );
	tableScrollPane.setHorizontalScrollBarPolicy(
             JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED );
        tableScrollPane.setName(L10NUtility.getLocalString("LABEL.TABLE.RULES"));
	tableScrollPane.getViewport().setBackground(pref.getViewColor());
	
	/*** creates the table with the rule model for the data rows */
	tableModel = new RuleTableModel(this);
	// The table is built over the sorter, not the model, so row indexes from the table are view
	// indexes.
	tablesorter = new TableSorter(tableModel);
	rulesTable = new JTable(tablesorter);
	// The sorter needs the header to react to header clicks for sorting.
	tablesorter.setTableHeader(rulesTable.getTableHeader());	
	rulesTable.setBorder(BorderFactory.createEtchedBorder());
        rulesTable.setBackground(pref.getViewColor());	
	
	/*** we don't need the vertical & horizontal lines in the table */       
        rulesTable.setShowHorizontalLines(false);
        rulesTable.setShowVerticalLines(false);        
        
	/*** multiple row selection is enabled */
	rulesTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
               
        /*** we enable only row selection, no column & cell selections are possible */
	rulesTable.setCellSelectionEnabled(false);
	rulesTable.setRowSelectionAllowed(true);
	rulesTable.setColumnSelectionAllowed(false);
	
	// The argument is only used by the deprecated sizeColumnsToFit(int) overload; auto-resize mode
	// is set separately below.
	rulesTable.sizeColumnsToFit(1);
	
        /*** row margin of the table */
        rulesTable.setRowMargin(2);
	rulesTable.setOpaque(false);
	rulesTable.setBorder(javax.swing.BorderFactory.createEmptyBorder());
	rulesTable.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
        tableScrollPane.setViewportView(rulesTable);
		
	/*** enabled column is the first one in the table */
	int colIndex = 0;
	
	TableColumn rowColumn = 
	    rulesTable.getColumnModel().getColumn(colIndex);
	// The column is sized to its header text plus the literal "10" appended, giving a little
	// padding; with a header of "Enabled" the measured string is "Enabled10".
	int nameWidth 
	    = SwingUtilities.computeStringWidth(
		this.getFontMetrics(pref.getViewFont()),
		new StringBuffer(rowColumn.getHeaderValue().toString()).append(10).toString());

             	
	// Preferred, current, min and max are all set to the same value, so the check box column keeps
	// a fixed width and the rule name column takes the rest.
	rowColumn.setPreferredWidth(nameWidth);
	rowColumn.setWidth(nameWidth);
        rowColumn.setMaxWidth(nameWidth);
	rowColumn.setMinWidth(nameWidth);
        rowColumn.setHeaderRenderer(new ObHeaderRenderer());
	// Uses the table's default Boolean renderer and editor so the column shows a check box.
	rowColumn.setCellRenderer(rulesTable.getDefaultRenderer(Boolean.class));
	rowColumn.setCellEditor(rulesTable.getDefaultEditor(Boolean.class));
	
	/*** the check box editor of the enabled column enables or disables the rule */
	DefaultCellEditor swingCellEditor = (DefaultCellEditor)rowColumn.getCellEditor(); 
	((JCheckBox)swingCellEditor.getComponent()).addActionListener(new EnableRuleAction());
	((JCheckBox)swingCellEditor.getComponent()).setBackground(Color.white);
	
	JTableHeader header = rulesTable.getTableHeader();
        // Column reordering is off because code here addresses columns by fixed index 0 and 1.
        header.setReorderingAllowed(false);
        
        /*** adding a listener to the rules table, so that whenever the row */
        /*** changes the corresponding buttons are enabled or disabled */
	rulesTable.getSelectionModel().addListSelectionListener(new ListSelectionListener(){
		public void valueChanged(ListSelectionEvent evt) {			
			// Several rules selected: edit and copy act on one rule only, so they are disabled,
			// and no single description is shown.
			if (rulesTable.getSelectedRowCount() > 1) {
			    deleteButton.setEnabled(true);
			    editButton.setEnabled(false);
			    copyButton.setEnabled(false);
			    exportButton.setEnabled(true);
			    // exportMenuItem is only assigned later in initComponents; this works because
			    // selection events only arrive after the frame is built.
			    exportMenuItem.setEnabled(true);                            
			    ruleDescriptionArea.setText("");
			}
			else if (rulesTable.getSelectedRowCount() == 1) {
			    deleteButton.setEnabled(true);
			    editButton.setEnabled(true);
			    copyButton.setEnabled(true);
			    exportButton.setEnabled(true);
			    exportMenuItem.setEnabled(true);
			    // Exactly one row is selected here, so getSelectedRules is not null and index 0 is
			    // that rule.
			    Vector selRules = getSelectedRules();
			    
			    String disc = ActionAgentUtility.generateRuleDescription((Rule)selRules.get(0));
			    ruleDescriptionArea.setText(disc);
			}
			else {
			    deleteButton.setEnabled(false);
			    editButton.setEnabled(false);
			    copyButton.setEnabled(false);
			    exportButton.setEnabled(false);
			    exportMenuItem.setEnabled(false);
			    ruleDescriptionArea.setText("");
			}
		    }
		    });
	
        /*** add the scroll pane to the top panel of the main table */
	m_topPanel.add(tableScrollPane,BorderLayout.CENTER);	
	
	/*** right hand panel containing all the buttons of the dialog */
	buttonPanel_top_right.setLayout(new BoxLayout(buttonPanel_top_right, BoxLayout.Y_AXIS));
	buttonPanel_top_right.setPreferredSize(new Dimension(100,800));
	
	/*** add the copy rule button */
	copyButton.setMaximumSize(new Dimension(200,25));
	copyButton.setPreferredSize(new Dimension(125,23));
	copyButton.setAction(new CopyRuleAction());
	copyButton.setEnabled(false);

	/*** add the Copy button to the button panel */
	buttonPanel_top_right.add(copyButton);
	
	/*** Edit rule button */
	editButton.setMaximumSize(new Dimension(125,25));
	editButton.setAction(new EditRuleAction());
	editButton.setEnabled(false);

	/*** add the Edit button to the button panel on the right part of the main frame */
	buttonPanel_top_right.add(editButton);
	
	/*** add the delete rule button */
	deleteButton.setMaximumSize(new Dimension(125,25));
	deleteButton.setAction(new DeleteRuleAction());
	deleteButton.setEnabled(false);

	buttonPanel_top_right.add(deleteButton);
	
	/*** add the button panel to the top panel */
	m_topPanel.add(buttonPanel_top_right,BorderLayout.EAST);
	
	/*** rule lable */	
	ruleLable.setText(L10NUtility.getLocalString("LABEL.TABLE.RULES"));
	ruleLable.setBorder(BorderFactory.createEmptyBorder(0,2,2,5));
	ruleLable.setHorizontalTextPosition(SwingConstants.LEADING);
	m_topPanel.add(ruleLable, BorderLayout.NORTH);	
	
	/*** rules manager main frame is currently not resizable */
	getContentPane().add(m_topPanel, BorderLayout.CENTER);
			
	m_bottomPanel.setLayout(new BorderLayout());	
	m_bottomPanel.setBorder(BorderFactory.createEmptyBorder(5,10,20,10));
	ruleDescriptionArea.setEditable(false);
	ruleDescriptionArea.setBorder(BorderFactory.createEtchedBorder());
	ruleDescriptionArea.setRows(8);
	ruleDescriptionArea.setColumns(25);
	descriptionScrollPane.setViewportView(ruleDescriptionArea);
	descriptionScrollPane.setAutoscrolls(true);
	m_bottomPanel.add(descriptionScrollPane, BorderLayout.CENTER);

	ruleDescLabel.setText(L10NUtility.getLocalString("LABEL.DESCRIPTION"));
	ruleDescLabel.setBorder(BorderFactory.createEmptyBorder(1,1,3,1));
	m_bottomPanel.add(ruleDescLabel, BorderLayout.NORTH);
	
	emptyFillerPanel.setPreferredSize(new Dimension(105,150));
	m_bottomPanel.add(emptyFillerPanel, BorderLayout.EAST);

	getContentPane().add(m_bottomPanel, BorderLayout.SOUTH);

	/*** Initialize the menu bar and the menus on the main menu bar */
	m_menuBar.setBorder(
			  BorderFactory.createEmptyBorder(1,1,1,1));
	
	/**** Initialize File Menu */
	//Initializing the File menu to the mainmenu bar
	m_fileMenu.setHorizontalTextPosition(SwingConstants.CENTER);
	m_fileMenu.setText(I18NUtility.getLocalString("MENU.FILE.NAME"));
	m_fileMenu.add(new NewRuleAction());
	m_fileMenu.addSeparator();
	m_fileMenu.add(new ImportRuleAction());
	exportMenuItem = m_fileMenu.add(new ExportRuleAction());
	m_fileMenu.addSeparator();
	m_fileMenu.add(new ExitAction());
								
	m_menuBar.add(m_fileMenu);
	
	// The export menu item starts disabled like the export button; the selection listener keeps
	// the two in step.
	exportMenuItem.setEnabled(false);
	
	/*** Initializing the Tool Menu */
	m_toolsMenu.setText(I18NUtility.getLocalString("MENU.TOOLS.NAME"));  
	m_toolsMenu.setHorizontalTextPosition(SwingConstants.CENTER);
	m_toolsMenu.add(new ConfigureMailAction());
	m_toolsMenu.add(new ConfigureActionLog());	
	m_toolsMenu.add(new ConfigureSNMPSettings());    
	m_menuBar.add(m_toolsMenu);

	/*** creating the help menu */
	m_helpMenu.setText(I18NUtility.getLocalString("MENU.HELP.NAME"));  
	m_helpMenu.setHorizontalTextPosition(SwingConstants.CENTER);
	m_helpMenu.add(new HelpContentAction());
	
	/*** add the help Menu to the main menu bar */
	m_menuBar.setHelpMenu(m_helpMenu);	
	
	/*** add the main menu bar to the frame */
	this.setJMenuBar(m_menuBar);
		
        // Environment.getParentFrame() must not be null by the time this frame is built.
        Image appIcon = 
	    Environment.getParentFrame().getIconImage();
			
	if ( appIcon != null ) {
	    this.setIconImage(appIcon);
	}
	// pack runs last so the preferred sizes set above decide the window size; the frame is not
	// resizable.
	this.pack();
		
    }

    /**
     * Returns the RuleID of the selected Rule(s)
     */
    public Vector getSelectedRuleIDs() {
	/*** first get the selected rows from the rule table model */
	int selectedCount = rulesTable.getSelectedRowCount();
	
	/*** check if there are any seleted row, if not return null */
	if (selectedCount <= 0) {
	    // Callers get null, not an empty Vector, when nothing is selected.
	    return null;
	}
	
	/*** create a vector to hold the returned rule IDs */
	Vector toReturn = new Vector(selectedCount);
	
	/*** get the rows selected from the table*/
	int[] selectedRows = rulesTable.getSelectedRows();
	
	/*** cycle thru the selected rows and pick up the rule */
	/*** object for each selected row from the rules list of the */
	/*** table model ... & add its ID to the returned Vector */
	for (int i = 0; i<selectedRows.length; i++){
	    Rule ruleObj 
		= (Rule)tableModel.m_rulesList.get(
                tablesorter.modelIndex(selectedRows[i]));
            toReturn.add(ruleObj.getRuleID());
	}
        
	return toReturn;	
    }

    /**
     * Returns the selected Rule(s)
     */
    public Vector getSelectedRules() {
	/*** first get the selected rows from the rule table model */
	int selectedCount = rulesTable.getSelectedRowCount();
	
	/*** check if there are any seleted row, if not return null */
	if (selectedCount <= 0) {
	    // Returns null, not an empty Vector, when no row is selected.
	    return null;
	}
	
	/*** create a vector to hold the returned rules */
	Vector toReturn = new Vector(selectedCount);
	
	/*** get the rows selected from the table*/
	int[] selectedRows = rulesTable.getSelectedRows();
	
	/*** cycle thru the selected rows and pick up the rule */
	/*** object for each selected row from the rules list of the */
	/*** table model ... & add it to the returned Vector */
	for (int i = 0; i<selectedRows.length; i++){
	    Rule ruleObj 
		= (Rule)tableModel.m_rulesList.get(
                tablesorter.modelIndex(selectedRows[i]));
            toReturn.add(ruleObj);
	}
        
	return toReturn;
    }

    /**
     * Refreshes rules list
     */
    public void refreshRuleList() {
	try {
	    /*** fetch the rules list again from the 
	    /*** action agent rule manager
	    /**/		
	    tableModel.m_rulesList = 	
		ActionAgentExtension.getRuleMgr().getRules();
	    // Keep dataRows in step with the new list before firing, since getRowCount reads dataRows.
	    tableModel.dataRows = tableModel.m_rulesList.size();			
	    // A full data-changed event also drops the current selection, so the selection listener
	    // resets the buttons.
	    tableModel.fireTableDataChanged();
	} catch (XError ex) {
	    XErrorHelper.processXError(L10NUtility.getLocalString("STRING.FETCH_RULES_OPERATION_FAILED"),ex,this);
	}
    }

    public void addNewRule(Rule newRule) {
	Object[] rowData = new Object[2];
            
	rowData[0] = newRule.isEnabled();
	rowData[1] = newRule.getRuleName();
	// The new rule goes to index 0 of the list, matching insertRow(0) below, so list position and
	// model row stay aligned.
	tableModel.m_rulesList.add(0,newRule);
	// Bump the count before insertRow, because insertRow fires a row-inserted event and the table
	// then asks getRowCount and getValueAt for the new row.
	tableModel.dataRows = tableModel.dataRows + 1;
	// DefaultTableModel also keeps its own data vector; rowData fills it, but getValueAt reads
	// m_rulesList, so the cells come from the Rule object.
	tableModel.insertRow(0, rowData);
	// Clearing the selection fires the listener, which disables edit, copy, delete and export and
	// empties the description.
	rulesTable.clearSelection();
    }
    
    /*** the rules table header renderer class */
    static class TableHeaderRenderer extends DefaultTableCellRenderer {
        public Component getTableCellRendererComponent(JTable table,
            Object value, boolean isSelected, boolean hasFocus, int row, int column) {
	    PreferenceManager pref = PreferenceManager.getPreferenceManager();
	    setHorizontalAlignment(SwingConstants.LEADING);
            setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));	    
	    setBackground(pref.getBackgroundColor());	    
	    setForeground(pref.getViewTextColor());	    
	    setFont(pref.getViewFont());

	    return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column );
	}
    }
	    
    /**
     * Class EnableRuleCellRenderer encapsulates the renderer
     * for Enable Yes or No.
     */ 
    static class EnableRuleCellRenderer extends JCheckBox implements TableCellRenderer	
    {
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
	    setBackground(PreferenceManager.getPreferenceManager().getViewColor());      	    
	    setHorizontalAlignment(SwingConstants.CENTER);
	    // The check box is drawn disabled, so the renderer only shows the state and cannot be
	    // clicked.
	    setEnabled(false);
	    setBorderPaintedFlat(true);
	    // Assumes the value is a non-null Boolean; a null value throws here.
	    Boolean aValue = (Boolean)value;

	    if (aValue.booleanValue()) {
		setSelected(true);
	    }
	    else {
		setSelected(false);
	    }    	    
	    return this;
	}            
    }	
    
    
    
    /***
    /*** Table Model for the rules table residing in the main frame.
    /***/
    static class RuleTableModel extends DefaultTableModel {
	/**
	 * Backing list the table reads rows from; refreshRuleList and addNewRule replace or grow it,
	 * so dataRows must be kept equal to its size after every change.
	 */
	public ArrayList m_rulesList;
	/**
	 * Row count reported to the table; it is stored separately from m_rulesList, so every change
	 * to the list must update this too or rows go missing or getValueAt reads past the end.
	 */
	public int dataRows;
	Class[] types;
        private final RuleManagerMainFrame frame;
	
        public RuleTableModel( RuleManagerMainFrame f ) {
            frame = f;
	    dataRows = 0;							   
	    types = new Class[] {
		Boolean.class,
		String.class
	    };
	    try {
		m_rulesList = 	
		    ActionAgentExtension.getRuleMgr().getRules();
		dataRows = m_rulesList.size();
	    } catch (XError ex) {
		// If the rules cannot be fetched, m_rulesList stays null and dataRows stays 0, so the
		// table shows no rows; callers check showRuleManagerMainFrame before showing the frame.
		frame.showRuleManagerFrame = false;
		XErrorHelper.processXError(L10NUtility.getLocalString("STRING.FETCH_RULES_OPERATION_FAILED"),ex,frame);
	    }
	}       
	
	public int getColumnCount() 
	{ 
	    return 2; 
	}

	public String getColumnName(int col) 
	{
	    if (col == 0) { 
		return L10NUtility.getLocalString("LABEL.RULES_TABLE.ENABLED_COLUMN"); 
	    }
	    else if (col == 1) { 
		return L10NUtility.getLocalString("LABEL.RULES_TABLE.RULENAME_COLUMN"); 
	    }
	    return null;
	}				
	

	public int getRowCount() 
	{ 
	    return dataRows; 
	}
	
	/**
	 * Rows past dataRows return null rather than indexing past the list.
	 */
	public Object getValueAt(int row, int col) 
	{
	    //First Check if we are within the number bounds	
	    
	    if (row >= dataRows)
		return null;
	    
	    Rule ruleObj = 
		(Rule)(m_rulesList.get(row));				
	    
	    if (col == 0) {
		// Column 0 gives a Boolean for the check box, column 1 the rule name String, matching the
		// types array.
		return ruleObj.isEnabled();
	    }
	    else if (col == 1) {
		return ruleObj.getRuleName();
	    }
	    return null;
	}		
		
	/**
	 * Only the enabled column can be edited; the rule name column stays read-only.
	 */
	public boolean isCellEditable(int row, int col) 
	{
	    if (col==0) {
		return true;
	    }
	    return false;
	}
	
	/*** edited values are not stored in the model */
	public void setValueAt(Object aValue, int row, int column) {                
	    /*** we first check if we are within the bounds of number  */
	    if (row >= dataRows) {                
		return;
	    }	
	}
    }
    
}
