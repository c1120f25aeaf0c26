/*
 * Shows a directory tree under a hidden root, one top-level node per string in the given Vector,
 * and echoes the selected path in a read-only text field. Expanding a node with no children reads
 * its subdirectories from disk. Each selection or expansion rebuilds the full path with
 * buildFullPath and enables the parent's OK control only for an empty directory. actOnNewFolder
 * and actOnRenameFolder start an inline edit whose listener calls validateFilename when the edit
 * stops; the outcome is kept in validateResult, which actOnOK returns after it forces any open
 * edit to finish.
 */
package vrts.fs.ce.gui.widgets;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.filechooser.FileSystemView;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.ExpandVetoException;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import vrts.fs.ce.FSCommon;
import vrts.ob.gui.core.Environment;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.widgets.VActionPanel;
import vrts.onegui.vm.widgets.VScrollPane;
import vrts.onegui.vm.widgets.VoTextField;

public class DirBrowsePanel extends JPanel implements KeyListener{
	private static final long serialVersionUID= 1L;

	private JTree m_dirTree =  new JTree();
	private DefaultTreeModel m_treeModel;
	private VoTextField m_dir = new VoTextField(20);
	private VScrollPane m_sp1 = new VScrollPane();	
	/**
	 * Backslash-joined path of the current selection from buildFullPath; it is the empty string
	 * while nothing is selected.
	 */
	private String m_strSelectedFullPath = new String("");

	/**
	 * Last selected tree path; new-folder, rename and validateFilename all work relative to it.
	 */
	private TreePath m_currTreePath;
	public JButton m_parentOkButton = null;
	public JButton m_parentNewFolderButton;
	public JButton m_parentRenameButton;
	/**
	 * Set true only by the constructor, and only when it preselected row 0.
	 */
	public boolean bSelected = false;

	public VActionPanel m_parentActionPanel = null;

	/**
	 * True from actOnNewFolder starting its edit until that edit ends; while set, selection does
	 * not re-enable rename, and editingStopped knows to validate.
	 */
	private boolean m_bCreateNewFolder = false;
	/**
	 * Name last read from the cell editor by validateFilename; cancel handlers search the tree for
	 * a node with this name to reselect it.
	 */
	private String m_strNewFolder = new String("");
	/**
	 * Result of the last validateFilename call, returned by actOnOK; starts true so OK proceeds
	 * when nothing was validated.
	 */
	private boolean validateResult = true;
	
	public DirBrowsePanel(Vector v){
		// The tree sits in the scroll pane's viewport, and create() adds that pane to the layout.
		m_sp1.getViewport().add(m_dirTree);
		initDirTree(v);
		create();

		m_dirTree.getAccessibleContext().setAccessibleName(FSCommon.resource.getText("Directory_TREE"));
		m_dirTree.getAccessibleContext().setAccessibleDescription(FSCommon.resource.getText("Directory_TREE_DESCR"));
		m_dirTree.addTreeWillExpandListener(new TreeWillExpandListener() {
			//				 Required by TreeWillExpandListener
			public void treeWillExpand(TreeExpansionEvent e) throws ExpandVetoException {
				TreePath path= e.getPath();

				// add the child directories to this node in the TreeModel

				DefaultMutableTreeNode node= (DefaultMutableTreeNode) (path.getLastPathComponent() );

				// Only childless nodes are filled, so a directory's children are read once; one
				// with no subdirectories stays childless and is scanned again on every expansion.
				if (node.isLeaf() ) {
					String path_str= buildFullPath(path);
					File f= new File(path_str);

					if (f.isDirectory() ) {
						// listFiles returns null if the path is not a directory or cannot be read,
						// hence the null check.
						File [] files= f.listFiles();

						if (files != null) {
							for (int i= 0; i < files.length; i++) {
								File childFile= files[ i ];
								if (childFile.isDirectory() ) {
									// Only subdirectories become nodes, stored by simple name;
									// buildFullPath joins them back into a full path.
									node.add(new DefaultMutableTreeNode(childFile.getName() ) );
								}
							}
						}
					}
				}

				// The path comes from the current selection, not the node being expanded, so
				// expanding an unselected node keeps showing the selected path.
				m_currTreePath = m_dirTree.getSelectionPath();
				m_strSelectedFullPath = buildFullPath(m_currTreePath);
				m_dir.setText(m_strSelectedFullPath);
				if(m_bCreateNewFolder)
					m_bCreateNewFolder = false;
				// OK is enabled only for a directory that lists zero entries; a folder holding one
				// file, or a path that cannot be listed, disables it.
				if(m_parentOkButton != null){
					File temp = new File(m_strSelectedFullPath);
					if(temp != null && temp.listFiles() != null){
						if(temp.isDirectory() && temp.listFiles().length==0)
							m_parentOkButton.setEnabled(true);
						else
							m_parentOkButton.setEnabled(false);
					}
					else
						m_parentOkButton.setEnabled(false);
				}
				else if(m_parentActionPanel != null){
					File temp = new File(m_strSelectedFullPath);
					if(temp != null && temp.listFiles() != null){
						if(temp.isDirectory() && temp.listFiles().length==0)
							m_parentActionPanel.okEnabled(true);
						else
							m_parentActionPanel.okEnabled(false);
					}
					else
						m_parentActionPanel.okEnabled(false);
				}
			}

			public void treeWillCollapse(TreeExpansionEvent e) throws ExpandVetoException {
			}
		}
		);


		m_dirTree.addTreeSelectionListener(new TreeSelectionListener() {
			public void valueChanged(TreeSelectionEvent e) {
				m_currTreePath = m_dirTree.getSelectionPath();
				m_strSelectedFullPath = buildFullPath(m_currTreePath);
				m_dir.setText(m_strSelectedFullPath);
				
				if(m_parentNewFolderButton != null){
					m_parentNewFolderButton.setEnabled(true);
				}
				if(m_parentOkButton != null){
					File temp = new File(m_strSelectedFullPath);
					if(temp != null && temp.listFiles() != null){
						if(temp.isDirectory() && temp.listFiles().length==0){
							// Drive roots are excluded; for an empty drive root neither branch
							// runs, so OK and rename keep their previous state.
							if( !FileSystemView.getFileSystemView().isDrive(temp)){
								if(m_parentRenameButton != null){
									// Rename stays off while a new-folder edit is open.
									if(!m_bCreateNewFolder)
										m_parentRenameButton.setEnabled(true);
								}
								m_parentOkButton.setEnabled(true);
							}
						}
						else{
							if(m_parentRenameButton != null)
								m_parentRenameButton.setEnabled(false);
							m_parentOkButton.setEnabled(false);
						}
					}
					else{
						if(m_parentRenameButton != null)
							m_parentRenameButton.setEnabled(false);
						m_parentOkButton.setEnabled(false);
					}
				}
				else if(m_parentActionPanel != null){
					File temp = new File(m_strSelectedFullPath);
					if(temp != null && temp.listFiles() != null){
						if(temp.isDirectory() && temp.listFiles().length==0){
							if( !FileSystemView.getFileSystemView().isDrive(temp)){
								if(m_parentRenameButton != null){
									if(!m_bCreateNewFolder)
										m_parentRenameButton.setEnabled(true);
								}
								m_parentActionPanel.okEnabled(true);
							}
						}
						else{
							if(m_parentRenameButton != null)
								m_parentRenameButton.setEnabled(false);
							m_parentActionPanel.okEnabled(false);
						}
					}
					else
						m_parentActionPanel.okEnabled(false);
				}
			}
		}
		);
	
		m_dir.getAccessibleContext().setAccessibleName(FSCommon.resource.getText("Directory_TXT"));
		m_dir.getAccessibleContext().setAccessibleDescription(FSCommon.resource.getText("Directory_TXT_DESCR"));
		
		// Hiding the root makes the given roots appear as the top-level rows.
		m_dirTree.setRootVisible(false);

		m_dirTree.setEditable(false);
		// Registers keyPressed so Escape in the tree cancels the parent action panel.
		m_dirTree.addKeyListener(this);
		m_dir.setEditable(false);
		
		// Selects row 0 only when more than one row exists; that selection fires valueChanged,
		// which fills the text field and button states.
		if(m_dirTree.getRowCount() > 1){
			m_dirTree.setSelectionRow(0);
			bSelected = true;
		}
	}
	

//Cancel the parent action panel if "ESC" was pressed while focus is on the directory tree.
	public void keyPressed(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_ESCAPE && m_parentActionPanel != null) {
			m_parentActionPanel.activateCancel();
		}
	}
	public void keyReleased(KeyEvent e) { }
	public void keyTyped(KeyEvent e) { }


	/**
	 * Returns the empty string until something has been selected.
	 */
	public String getCurrSelFullPath(){
		return m_strSelectedFullPath;
	}


	/**
	 * Concatenates the user objects of components from index 1, skipping the hidden root, and adds
	 * a backslash unless the text already ends with one. Example: My Computer, "C:\", Data, Logs
	 * gives "C:\", then "C:\Data", then "C:\Data\Logs". A null path gives "".
	 */
	private String buildFullPath(TreePath path) {
		String fullPath= new String("");
		if (path == null) {
			return fullPath;
		}

		for (int i= 1; i < path.getPathCount(); i++) {
			DefaultMutableTreeNode node= (DefaultMutableTreeNode) (
				(path.getPathComponent(i)));

			if (fullPath.length() <= 0) {
				fullPath= (String) (node.getUserObject() );
			} else if (fullPath.lastIndexOf('\\') > 0 && fullPath.lastIndexOf('\\') == (fullPath.length()-1) )
				fullPath= fullPath + ((String) node.getUserObject() );
			else
				fullPath= fullPath + "\\" + ((String) node.getUserObject() );
		}
		return fullPath;
	}

	private void initDirTree(Vector v) {
		DefaultMutableTreeNode top= new DefaultMutableTreeNode("My Computer");

		m_treeModel = new DefaultTreeModel(top);
		// With asksAllowsChildren on, the model decides leaf status from allowsChildren, which
		// nodes have by default, so unloaded nodes still show an expand handle.
		m_treeModel.setAsksAllowsChildren(true);

 		if(v != null){
			for(int i = 0; i< v.size(); i++){
				// Each element must be a String, or the cast throws; a null Vector leaves only the
				// hidden root.
				String root_path = (String)v.elementAt(i);
				// The trailing backslash makes a root read like "C:\", so buildFullPath adds no
				// second separator after it.
				root_path += "\\";
				m_treeModel.insertNodeInto(new DefaultMutableTreeNode(root_path), (DefaultMutableTreeNode)m_treeModel.getRoot(), i );
			}
		}

		m_dirTree.setModel(m_treeModel);

		// Single selection keeps getSelectionPath as the one path that all handlers read.
		m_dirTree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
	}

	private void create() {
		setLayout(new GridBagLayout() );

		Dimension d= new Dimension(200, 200);
		m_sp1.setPreferredSize(d);

		// The tree pane starts at grid row 2, spans three rows and fills both directions; the path
		// field sits at row 0 and stretches horizontally.
		add(m_sp1,
			new GridBagConstraints(0,
				2,
				1,
				3,
				1.0,
				1.0,
				GridBagConstraints.CENTER,
				GridBagConstraints.BOTH,
				new Insets(0,
					0,
					0,
					0),
				0,
				0)
			);

		add(m_dir,
			new GridBagConstraints(0,
				0,
				1,
				1,
				0.3,
				0.3,
				GridBagConstraints.CENTER,
				GridBagConstraints.HORIZONTAL,
				new Insets(0,
					0,
					0,
					0),
				0,
				0)
			);

		if(m_parentOkButton != null)
			m_parentOkButton.setEnabled(false);
		else if(m_parentActionPanel != null)
			m_parentActionPanel.setEnabled(false);
	}


	/**
	 * Depth-first, preorder search that returns the first node whose String user object equals
	 * str, including the root; when names repeat across branches, the earlier one in preorder
	 * wins.
	 */
	private DefaultMutableTreeNode findNode(DefaultMutableTreeNode current_root, String str){
		if(str==null)
			return null;
		DefaultMutableTreeNode ch = null;
		String str2 = (String)current_root.getUserObject();
		if(str2 != null && str2.equals(str))
			return current_root;

		int childCount = current_root.getChildCount();
		for(int i=0; i<childCount; i++){
			ch = (DefaultMutableTreeNode) current_root.getChildAt(i);
			ch = findNode(ch, str);
			if(ch != null)
				return ch;
		}
		return null;
	}

	public void actOnNewFolder() {
		File file_obj = new File(m_strSelectedFullPath);
		m_parentRenameButton.setEnabled(false);
		if (file_obj != null && file_obj.isDirectory() && m_currTreePath != null)
		{
			// Expanding before adding the child matters, because expansion loads disk children
			// only into a childless node; adding first would skip that scan.
			m_dirTree.expandPath(m_currTreePath);
			DefaultMutableTreeNode pareuntNode = (DefaultMutableTreeNode)m_currTreePath.getLastPathComponent();
			// The name grows a counter until it is unused: if the base name and base(2) exist, the
			// folder becomes base(3).
			int i = 2; //the counter for folder names with the same name

			String folderName = FSCommon.resource.getText("NEW_FOLDER_ID");
			File file_obj_new = new File(m_strSelectedFullPath + "\\" + folderName);
			while (file_obj_new.exists()) {
				folderName = new String(FSCommon.resource.getText("NEW_FOLDER_ID") + "(" + i + ")");
				file_obj_new = new File(m_strSelectedFullPath + "\\" + folderName);
				i++;
			}
			file_obj_new.mkdir();

			DefaultMutableTreeNode child = new DefaultMutableTreeNode(folderName);

			pareuntNode.add(child);
			// Reloading the parent makes the tree show the node appended by add.
			m_treeModel.reload(pareuntNode);
			m_dirTree.setEditable(true);
			m_bCreateNewFolder = true;

			// A new listener is added to the cell editor on every call; it removes itself once
			// its edit ends.
			m_dirTree.getCellEditor().addCellEditorListener(new CellEditorListener() {
				// Cancelling leaves the folder on disk under its generated name; the handler
				// reselects the node named by m_strNewFolder and ends editable mode.
				public void editingCanceled(ChangeEvent e){
					m_dirTree.getCellEditor().removeCellEditorListener(this);
					DefaultMutableTreeNode top= (DefaultMutableTreeNode) (m_treeModel.getRoot() );

					DefaultMutableTreeNode selectNode = findNode(top, m_strNewFolder);

					if(selectNode != null)
						m_dirTree.setSelectionPath(new TreePath(selectNode.getPath()) );

					if(m_bCreateNewFolder)
						m_bCreateNewFolder = false;
				
					if(m_dirTree.isEditable())
						m_dirTree.setEditable(false);
				}
				// Only an edit started by actOnNewFolder is validated here; the flag is cleared
				// first so later selections can enable rename again.
				public void editingStopped(ChangeEvent e){
					if(m_currTreePath == null){
						m_currTreePath = m_dirTree.getSelectionPath();
					}
					if(m_bCreateNewFolder){
						m_bCreateNewFolder = false;
						validateResult = validateFilename();
					}
					m_dirTree.getCellEditor().removeCellEditorListener(this);
				}
			}
			);


			// Editing opens on the new child, addressed as the current path plus that node.
			m_dirTree.startEditingAtPath(m_currTreePath.pathByAddingChild(child) );
		}
	}


	public void actOnRenameFolder() {
		File file_obj = new File(m_strSelectedFullPath);
		if (file_obj != null
			&& file_obj.isDirectory()
			&& m_currTreePath != null) {
			// Editing opens on the selected node itself, so the typed name replaces that folder's
			// name.
			m_dirTree.setEditable(true);

			m_dirTree.getCellEditor().addCellEditorListener(new CellEditorListener() {
				public void editingCanceled(ChangeEvent e){
					DefaultMutableTreeNode top= (DefaultMutableTreeNode) (m_treeModel.getRoot() );

					DefaultMutableTreeNode selectNode = findNode(top, m_strNewFolder);

					if(selectNode != null)
						m_dirTree.setSelectionPath(new TreePath(selectNode.getPath()) );

					if(m_bCreateNewFolder)
						m_bCreateNewFolder = false;
					
					if(m_dirTree.isEditable())
						m_dirTree.setEditable(false);
					m_dirTree.getCellEditor().removeCellEditorListener(this);
				}
				public void editingStopped(ChangeEvent e){
					if(m_currTreePath == null){
						m_currTreePath = m_dirTree.getSelectionPath();
					}
					// Every finished rename edit is validated, unlike new-folder edits, which
					// check the flag.
					validateResult = validateFilename();
					m_dirTree.getCellEditor().removeCellEditorListener(this);
				}
			}
			);

			m_dirTree.startEditingAtPath(m_currTreePath);
		}
	}

	/**
	 * Builds the target path as a sibling of m_currTreePath named by the edited text, so
	 * m_currTreePath must be non-null and have a parent.
	 */
	public boolean validateFilename(){
		String folderName = m_dirTree.getCellEditor().getCellEditorValue().toString();
		m_strNewFolder = folderName;
		String fullPath = buildFullPath(m_currTreePath.getParentPath().pathByAddingChild(new DefaultMutableTreeNode(folderName)));
		File file_obj_new = new File(fullPath);
		// A case-insensitive match with the selected path counts as unchanged: editing "C:\Data"
		// to "data" renames nothing, reselects the node, enables OK and returns true.
		if(fullPath.compareToIgnoreCase(m_strSelectedFullPath) == 0){
			DefaultMutableTreeNode top= (DefaultMutableTreeNode) (m_treeModel.getRoot() );
			
			DefaultMutableTreeNode selectNode = findNode(top, m_strNewFolder);

			if(selectNode != null)
				m_dirTree.setSelectionPath(new TreePath(selectNode.getPath()) );
			m_parentActionPanel.okEnabled(true);

			if(m_dirTree.isEditable())
				m_dirTree.setEditable(false);

			return true;
		}
		else if(file_obj_new.exists()){
			VOptionPane.showMessageDialog((JFrame) Environment.getParentFrame(),
				FSCommon.resource.getText("Directory_already_exist_ID"),
				FSCommon.resource.getText("Error_ID"),
				JOptionPane.ERROR_MESSAGE);

			if(m_dirTree.isEditable())
				m_dirTree.setEditable(false);

			return false;
		}

		File file_obj = new File(m_strSelectedFullPath);
		// The rename runs only when the selected path is an existing directory; if renameTo fails,
		// false is returned and the tree is left as it was.
		if (file_obj!=null && file_obj.exists() && file_obj.isDirectory() && !file_obj.renameTo(file_obj_new)){
			if(m_dirTree.isEditable())
				m_dirTree.setEditable(false);
			return false;
		}

		// The tree is updated by appending a node with the new name, removing the old node and
		// reloading the parent, so the renamed entry moves to the end of its siblings.
		DefaultMutableTreeNode child = new DefaultMutableTreeNode(folderName);
		((DefaultMutableTreeNode)m_currTreePath.getParentPath().getLastPathComponent()).add(child);
		((DefaultMutableTreeNode)m_currTreePath.getParentPath().getLastPathComponent()).remove((DefaultMutableTreeNode)m_currTreePath.getLastPathComponent());
		m_treeModel.reload((DefaultMutableTreeNode)m_currTreePath.getParentPath().getLastPathComponent());


		if(m_dirTree.isEditable())
			m_dirTree.setEditable(false);

		return true;
	}
	/**
	 * Commits any open edit first so the result of validation decides whether OK may proceed. With
	 * no editor or no edit in progress, it always returns true.
	 */
	public boolean actOnOK() {
		if(m_dirTree.getCellEditor() == null || !m_dirTree.isEditing()) {
			return true;
        }   
		// Stopping the edit fires editingStopped, which runs validateFilename and sets
		// validateResult before the next line reads it.
		m_dirTree.getCellEditor().stopCellEditing();
		return validateResult;
    }   
}
