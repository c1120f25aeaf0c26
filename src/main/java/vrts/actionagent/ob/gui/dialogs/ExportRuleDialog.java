/*
 * Lets the user pick an XML target file and exports the rules selected in the main frame into it.
 * exportRule is the entry point: it shows the chooser through getExportRuleFile, whose approve
 * button runs the overridden approveSelection, which asks before overwriting an existing file.
 * Only after approval is m_fileName set and given the .xml ending, and then ExportRule writes the
 * selected rules to that path. The nested filter lists directories as well as .xml files, so the
 * user can still browse folders.
 */
package vrts.actionagent.ob.gui.dialogs;

import java.awt.Frame;
import java.io.File;
import java.util.Vector;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileFilter;

import vrts.actionagent.ob.gui.L10NUtility;
import vrts.actionagent.ob.gui.action.ExportRule;
import vrts.actionagent.ob.gui.menus.OpenRuleMgrAction;

/**
 * File chooser dialog for exporting rules from the Action Agent.
 */	
	
public class ExportRuleDialog extends JFileChooser

{
    /**
     * ExportRuleDialog Constructor
     * @param parent
     */
    public ExportRuleDialog( Frame parent )
    {
	super();
	m_parent	= parent;
	m_fileName	= null;	    
	initComponents();
    }

    /**
     * initComponents()
     */
    private void initComponents()
    {
	setDialogType( JFileChooser.CUSTOM_DIALOG );

	setDialogTitle(
		     L10NUtility.getLocalString("TITLE.DIALOG.EXPORT") );

	setApproveButtonText(
		       L10NUtility.getLocalString("BUTTON.LABEL.EXPORT") );

	setAcceptAllFileFilterUsed( false );

	setMultiSelectionEnabled( false );

	// With the all-files filter turned off, this filter is the only one offered.
	setFileFilter( new ExtensionFileFilter());
    }

    /**
     * Shows the chooser and stores the selected file name, adding
     * the ".xml" extension when missing.
     * @return true if a file was chosen.
     */
    private boolean getExportRuleFile()
    {
	int returnVal = showDialog( m_parent,
			L10NUtility.getLocalString("BUTTON.LABEL.EXPORT") );

	if ( returnVal == JFileChooser.APPROVE_OPTION )
	{
	    m_fileName =  getSelectedFile().getAbsolutePath();

	    if ((m_fileName != null) && (m_fileName.length() > 0))
	    {
		// A name typed without the extension, e.g. rules, becomes rules.xml; approveSelection
		// applies the same rule, so the overwrite check looks at the same file that is written.
		if (!m_fileName.endsWith(".xml"))
		{
		    m_fileName = m_fileName + ".xml";
		}

		return true;
	    }
	}

	return false;
    }

    public void exportRule()
    {
	if ( getExportRuleFile() )
	{
	    Vector ruleList =
		OpenRuleMgrAction.m_mainFrame.getSelectedRules();
	    
	    ExportRule exportedRule =
		new ExportRule( m_fileName, ruleList );

	    try {
		exportedRule.writeExportRuleXML();
	    } catch (RuntimeException e) {
		// Only RuntimeException is caught here; its message is shown in an error box and the
		// export is not retried.
		JOptionPane.showMessageDialog(m_parent, e.getMessage(),
			L10NUtility.getLocalString("MESSAGE.TITLE.ERROR"), JOptionPane.ERROR_MESSAGE);
	    }
	}
    }

    /**
     * Asks for confirmation before overwriting an existing file.
     */
    public void approveSelection()
    {
	String fileName =  getSelectedFile().getAbsolutePath();

	if ( !fileName.endsWith( ".xml" ) )
	{
	    fileName = fileName + ".xml" ;
	}

	File file	= new File( fileName );
			    
	if ( file.exists() )
	{
	    int value =
		JOptionPane.showConfirmDialog(
					m_parent,
					fileName + " " +
     L10NUtility.getLocalString("MESSAGE.STRING.EXPORT.CONFIRM.OVERWRITE"),
     L10NUtility.getLocalString("MESSAGE.TITLE.EXPORT.CONFIRM.OVERWRITE"),
					JOptionPane.YES_NO_OPTION
					);

	    // Answering No or closing the prompt skips super.approveSelection, so the chooser stays
	    // open for another name.
	    if ( value == JOptionPane.YES_OPTION )
	    {
		super.approveSelection();
	    }
	}
	else
	{
	    super.approveSelection();
	}
    }


    /**
     * Accepts directories and ".xml" files.
     */
    private static class ExtensionFileFilter extends FileFilter
    {

	String description = "XML Files";

	public ExtensionFileFilter()
	{
	}

	public boolean accept( File f )
	{
	    // Directories have to pass, or the user could not open folders inside the chooser.
	    if ( f.isDirectory() )
	    {
	        return true;
	    }

	    String extension = f.getName();

	    return extension.endsWith( ".xml" );
	}

	/**
	 * Return the description of this filter.
	 */
	public String getDescription()
	{
	    return description;
	}
    }

    private Frame   m_parent     = null;

    private String  m_fileName 	 = null;
}
