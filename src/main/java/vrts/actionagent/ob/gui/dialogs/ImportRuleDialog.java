package vrts.actionagent.ob.gui.dialogs;

import java.awt.Frame;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileFilter;

import vrts.actionagent.ob.gui.L10NUtility;
import vrts.ob.gui.isis.ISISUtility;

/**
 * Dialog for importing rules from the Action Agent.
 */	
	
public class ImportRuleDialog extends JFileChooser

{

    /**
     * Creates the import dialog.
     * @param parent  Parent
     */
    public ImportRuleDialog( Frame parent )
    {
	super();
	m_parent	= parent;
	m_fileName      = null;
	m_importButtonPressed = false;

	initComponents();
    }

    /**
     * initComponents()
     */
    private void initComponents()
    {
	setDialogType( JFileChooser.CUSTOM_DIALOG );

	setDialogTitle(
		     L10NUtility.getLocalString("TITLE.DIALOG.IMPORT") );

	setApproveButtonText(
		       L10NUtility.getLocalString("BUTTON.LABEL.IMPORT") );

	setAcceptAllFileFilterUsed( false );

	setMultiSelectionEnabled(false);

	setFileFilter(new ExtensionFileFilter());

    }

    /**
     * Returns null if the user never approved a file, and on a later cancel may return the name
     * left from an earlier approval; callers should check importPressed().
     */
    public String getImportFileName()
    {
	/*
	  this only shows the dialog. The approve button handler
	  does the other work and records whether import was pressed.
	  */
	showDialog( m_parent,
		    L10NUtility.getLocalString("BUTTON.LABEL.IMPORT") );
	// m_fileName is set in approveSelection, which runs inside the modal showDialog call above.
	return m_fileName;
    }

    /**
     * Accepts the selection only if the chosen ".xml" file exists.
     */
    public void approveSelection()
    {
	File file =  getSelectedFile().getAbsoluteFile();

	if (file != null)
	{	    
	    // The name is stored even when the file turns out to be missing, so m_fileName can hold a
	    // rejected path until a valid file is approved.
	    m_fileName = getSelectedFile().getAbsolutePath();
	    
	    if ( !m_fileName.endsWith(".xml") )
	    {
		// Typing a name without the suffix is accepted if the ".xml" file of that name exists.
		m_fileName = m_fileName + ".xml";
	    }
	    
	    file	= new File( m_fileName );
				
	    // A missing file shows an error and keeps the chooser open, so the dialog only closes on
	    // Import for an existing file.
	    if ( file.exists() )
	    {
		super.approveSelection();
		// Set only on a successful approval and never reset, so reusing the same instance reports
		// true after a later cancel.
		m_importButtonPressed = true;
	    }
	    else
	    {
		JOptionPane.showMessageDialog
		    (this,
		     L10NUtility.getLocalString
		     ("MESSAGE.INFO_IMPORT_FILE_NOT_FOUND.MSGSTRING"),
		     ISISUtility.getLocalString("TITLE.ERROR"),
		     JOptionPane.ERROR_MESSAGE);
	    }
	}
    }

    /**
     * @return a boolean corresponding to whether the import button 
     * was pressed.
     */
    public boolean importPressed()
    {
	return m_importButtonPressed;
    }

    /**
     *  Accepts directories and ".xml" files.
     *
     */
    private static class ExtensionFileFilter extends FileFilter
    {
	String description = "XML Files";

	public ExtensionFileFilter()
	{
	}

	public boolean accept( File f )
	{
	    if ( f.isDirectory() )
	    {
	        return true;
	    }

	    String extension = f.getName();

	    return extension.endsWith( ".xml" );
	}

	/**
	 * getDescription
	 * 
	 * @return the filter description.
	 */
	public String getDescription()
	{
	    return description;
	}
    }

    private Frame   m_parent     = null;

    private String  m_fileName 	 = null;
    private boolean m_importButtonPressed = false;
}
