package vrts.help.viewer;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;
import javax.swing.filechooser.FileFilter;

/**
*This dialog displays a filter driven filename field. After entering the
*file name user can select Display to choose the file or cancel to cancel
*the operation.
*/

public class FileSelectionDialog
{

	/**
	 *This nested class define Custom file filter for our file chooser
	 */
    private static class MyFileFilter extends FileFilter
    {

        /**
         * Keys are lower-cased extensions; the stored value is only a presence marker, so accept()
         * checks for a non-null entry.
         */
        private Hashtable filters;
        private String description;
        /**
         * Cached result of getDescription(); every mutator resets it to null so the text is
         * rebuilt on the next call.
         */
        private String fullDescription;
        private boolean useExtensionsInDescription;

		/**
		* The owning dialog.
		*/
        private final FileSelectionDialog owner;


        /**
         * Creates a file filter with no extensions.
         */
        public MyFileFilter(FileSelectionDialog fileselectiondialog1)
        {
            super();
            owner = fileselectiondialog1;
            filters = null;
            description = null;
            fullDescription = null;
            useExtensionsInDescription = true;
            // Always starts with an empty table, so getDescription() never enumerates a null table
            // even when no extension is added.
            filters = new Hashtable();
        }


        /**
         * Creates a file filter that accepts files with the given extension.
         */
        public MyFileFilter(FileSelectionDialog fileselectiondialog1, String s)
        {
            this(fileselectiondialog1, s, null);
        }


        /**
         * Creates a file filter that accepts the given file type.
         * The extension is given without the leading ".".
         */
        public MyFileFilter(FileSelectionDialog fileselectiondialog1, String s, String s1)
        {
            this(fileselectiondialog1);
            if(s != null)
            {
                addExtension(s);
            }
            if(s1 != null)
            {
                setDescription(s1);
            }
        }


        /**
         * Creates a file filter from the given string array.
         * The extensions are given without the leading ".".
         */
        public MyFileFilter(FileSelectionDialog fileselectiondialog1, String as[])
        {
            this(fileselectiondialog1, as, null);
        }


        /**
         * Creates a file filter from the given string array and description.
         * The extensions are given without the leading ".".
         */
        public MyFileFilter(FileSelectionDialog fileselectiondialog1, String as[], String s)
        {
            this(fileselectiondialog1);
            // A null array throws here; an empty array gives a filter that accepts only
            // directories.
            for(int i = 0; i < as.length; i++)
            {
                addExtension(as[i]);
            }

            if(s != null)
            {
                setDescription(s);
            }
        }


        /**
         * Return true if this file should be shown in the directory pane,
         * false if it shouldn't.
         */
        public boolean accept(File file)
        {
            if(file != null)
            {
                // Directories are always accepted so the user can still navigate in the chooser.
                if(file.isDirectory())
                {
                    return true;
                }
                // Names with no usable extension give null and are rejected; comparison is
                // case-insensitive because both sides are lower-cased.
                if(getExtension(file) != null && filters.get(getExtension(file)) != null)
                {
                    return true;
                }
            }
            return false;
        }


        /**
         * Return the extension portion of the file's name .
         */
        public String getExtension(File file)
        {
            if(file != null)
            {
                String s = file.getName();
                int i = s.lastIndexOf('.');
                // A leading dot (".profile") or a trailing dot ("a.") yields no extension; for
                // "Help.VXH" the result is "vxh".
                if(i > 0 && i < s.length() - 1)
                {
                    return s.substring(i + 1).toLowerCase();
                }
            }
            return null;
        }


        /**
         * Adds a filetype extension to filter against.
         * The extension is given without the leading ".".
         */
        public void addExtension(String s)
        {
            if(filters == null)
            {
                filters = new Hashtable(5);
            }
            // Adding the same extension twice only overwrites the entry, so duplicates never show
            // up in the description.
            filters.put(s.toLowerCase(), this);
            fullDescription = null;
        }


        /**
         * Returns the human readable description of this filter.
         */
        public String getDescription()
        {
            if(fullDescription == null)
            {
                if(description == null || isExtensionListInDescription())
                {
                    // With a description "Compressed help files" and extension "vxa" this builds
                    // "Compressed help files (.vxa)"; with no description it builds "(.vxa)".
                    fullDescription = description != null ? description + " (" : "(";
		    Enumeration enumeration = filters.keys();
                    if(enumeration != null)
                    {
                        // Assumes at least one extension; nextElement() on an empty table throws,
                        // since the enumeration itself is never null.
                        fullDescription += "." + (String)enumeration.nextElement();
                        while(enumeration.hasMoreElements())
                        {
                            // Hashtable enumeration order is not insertion order, so a
                            // multi-extension list may read ".hs, .vxa, .vxh" in any order.
                            fullDescription += ", " + (String)enumeration.nextElement();
                        }
                    }
                    fullDescription += ")";
                } else
                {
                    // Only reached when a description exists and the extension list is switched
                    // off.
                    fullDescription = description;
                }
            }
            return fullDescription;
        }


        /**
         * Sets the human readable description of this filter.
         */
        public void setDescription(String s)
        {
            description = s;
            fullDescription = null;
        }


        /**
         * Determines whether the extension list (.jpg, .gif, etc) should
         * show up in the human readable description.
         *
         * Only relevent if a description was provided in the constructor
         * or using setDescription();
         */
        public void setExtensionListInDescription(boolean flag)
        {
            useExtensionsInDescription = flag;
            fullDescription = null;
        }


        /**
         * Returns whether the extension list (.jpg, .gif, etc) should
         * show up in the human readable description.
         *
         * Only relevent if a description was provided in the constructor
         * or using setDescription();
         */
        public boolean isExtensionListInDescription()
        {
            return useExtensionsInDescription;
        }

    }

    JDialog m_selectionDialog;
    JTextField m_fileName;
    String m_selectedFile;


    /**
     * Builds and shows a modal dialog; the constructor blocks until it is hidden or disposed, so
     * getSelectedFile() is ready as soon as construction returns.
     */
    public FileSelectionDialog()
    {
	m_selectedFile = null;
	m_selectionDialog = new JDialog((Frame)null, VxHelpUISettings.RESOURCE.getString("fsd_select_helpset") + ":", true);

	Box box = Box.createVerticalBox();
	JPanel borderedPanel = new JPanel();
	borderedPanel.setLayout(new BoxLayout(borderedPanel, BoxLayout.Y_AXIS));
	borderedPanel.setBorder(new TitledBorder(BorderFactory.createEtchedBorder(), VxHelpUISettings.RESOURCE.getString("fsd_helpset_info")));

	Box box1 = Box.createHorizontalBox();
	box1.add(Box.createRigidArea(new Dimension(15, 0)));
	box1.add(new JLabel(VxHelpUISettings.RESOURCE.getString("fsd_file_name") + ":"));

	// The field starts with ".vxh" as a hint; the Display handler treats that exact text as
	// nothing entered.
	m_fileName = new JTextField(".vxh", 40);
	m_fileName.setEditable(true);
	box1.add(m_fileName);

	box1.add(Box.createRigidArea(new Dimension(15, 0)));

	borderedPanel.add(box1);
	borderedPanel.add(Box.createVerticalStrut(5));

	JButton browseButton = new JButton(VxHelpUISettings.RESOURCE.getString("button_browse"));
	browseButton.setMnemonic(VxHelpUISettings.RESOURCE.getString("button_browse_mnemonic").charAt(0));
	browseButton.addActionListener(new ActionListener()
	    {
		public void actionPerformed(ActionEvent e)
		    {
			// Filters are rebuilt on each Browse click, so each chooser starts fresh with the
			// master help file filter selected.
			MyFileFilter filter1 = new MyFileFilter(FileSelectionDialog.this, "vxh", "VxHelp master help files");
			MyFileFilter filter2 = new MyFileFilter(FileSelectionDialog.this, "vxa", "Compressed help files");
			MyFileFilter filter3 = new MyFileFilter(FileSelectionDialog.this, "hs", "Java master help files");
			MyFileFilter filter4 = new MyFileFilter(FileSelectionDialog.this, new String[] { "vxh", "vxa", "hs" }, "vxh, vxa and hs files");

			JFileChooser chooser = new JFileChooser();
			chooser.addChoosableFileFilter(filter1);
			chooser.addChoosableFileFilter(filter2);
			chooser.addChoosableFileFilter(filter3);
			chooser.addChoosableFileFilter(filter4);

			// Makes the single-extension ".vxh" filter the one shown first instead of the combined
			// filter added last.
			chooser.setFileFilter(filter1);

			int resp = chooser.showOpenDialog(m_selectionDialog);

			File selected = null;

			if (resp == JFileChooser.APPROVE_OPTION) {
			    selected = chooser.getSelectedFile();
			}

			// Leaves the typed text unchanged when the chooser is cancelled or closed.
			if (selected != null) {
			    m_fileName.setText(selected.getAbsolutePath());
			}
		    }
	    });
	box1.add(browseButton);

	borderedPanel.add(Box.createVerticalStrut(5));

	Box box2 = Box.createHorizontalBox();

	JButton displayButton = new JButton(VxHelpUISettings.RESOURCE.getString("button_display"));
	displayButton.setMnemonic(VxHelpUISettings.RESOURCE.getString("button_display_mnemonic").charAt(0));
	displayButton.setEnabled(true);
	displayButton.addActionListener(new DisplayButton_Action());
	box2.add(displayButton);

	box2.add(Box.createRigidArea(new Dimension(15, 0)));

	JButton cancelButton = new JButton(VxHelpUISettings.RESOURCE.getString("button_cancel"));
	cancelButton.setMnemonic(VxHelpUISettings.RESOURCE.getString("button_cancel_mnemonic").charAt(0));
	cancelButton.addActionListener(new CancelButton_Action());
	box2.add(cancelButton);

	box2.add(Box.createRigidArea(new Dimension(15, 0)));

	box.add(Box.createRigidArea(new Dimension(0, 10)));
	box.add(borderedPanel);
	box.add(Box.createRigidArea(new Dimension(0, 10)));
	box.add(box2);
	box.add(Box.createRigidArea(new Dimension(0, 10)));

	m_selectionDialog.getContentPane().add(box);

	m_selectionDialog.pack();
	// Blocks here until the modal dialog is hidden or disposed.
	m_selectionDialog.show();

    }

	/**
	 *This nested class handles actions coming from the display button
	 */
    private class DisplayButton_Action implements ActionListener
    {

	/**
	 * Listen to the Display button; stores the entered helpset file name
	 */
	public void actionPerformed(ActionEvent ev)
	{
	    m_selectedFile = m_fileName.getText();
	    // The untouched ".vxh" hint and an empty field both keep the dialog open; the value is
	    // still stored in m_selectedFile.
	    if (m_selectedFile.compareTo(".vxh") == 0) {
		return;
	    }

	    if (m_selectedFile.length() == 0) {
		return;
	    }
	    // Hiding instead of disposing ends the modal wait and keeps m_selectedFile for the caller.
	    m_selectionDialog.hide();
	}
    }

	/**
	 *This nested class handles actions coming from the cancel button
	 */
    private class CancelButton_Action implements ActionListener
    {

	public void actionPerformed(ActionEvent ev)
	{
	    // Cancel leaves m_selectedFile as it was, which is null unless Display was pressed earlier
	    // with the hint or an empty field.
	    dispose();
	}
    }


    public void dispose()
    {
	m_selectionDialog.dispose();

    }


    /**
     * Null after Cancel unless Display stored a value; it can also be ".vxh" or empty if Display
     * was pressed with those values before cancelling.
     */
    public String getSelectedFile()
    {
	return m_selectedFile;
    }


    protected void finalize()
    {
	m_selectionDialog = null;
	m_fileName = null;
	m_selectedFile = null;
    }

}
