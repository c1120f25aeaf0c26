package vrts.help.viewer;

import java.awt.BorderLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.URL;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * IndexView displays the keyword index of all the help sets: a field to type a keyword, which
 * moves the list to the first entry that starts with it, and the list of entries. Opening an
 * entry (double click or Enter) shows its page; an entry that several help sets share opens the
 * list of their topics (TopicsFound) to choose from.
 */
public class IndexView extends JPanel
{
    VxConfiguration m_config = null;
    VxHTMLWindow m_htmlWindow = null;

    private DefaultListModel m_listModel = new DefaultListModel();
    private VxNavIndex m_indexList = new VxNavIndex(m_listModel);
    private JTextField m_keywordField = new JTextField();

    public IndexView(VxHTMLWindow htmlWindow, VxConfiguration config)
    {
	m_config = config;
	m_htmlWindow = htmlWindow;

	m_indexList.getAccessibleContext().setAccessibleName(VxHelpUISettings.RESOURCE.getString("tab_index"));
	m_indexList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	m_indexList.setCellRenderer(new MyListCellRenderer());

	setLayout(new BorderLayout(0, 3));
	setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));
	add(m_keywordField, BorderLayout.NORTH);
	add(new JScrollPane(m_indexList), BorderLayout.CENTER);

	// Every edit of the field, deletions included, moves the selection. Emptying the field leaves
	// the selection where it was.
	m_keywordField.getDocument().addDocumentListener(new DocumentListener() {
	    public void insertUpdate(DocumentEvent e) { selectMatchingEntry(); }
	    public void removeUpdate(DocumentEvent e) { selectMatchingEntry(); }
	    public void changedUpdate(DocumentEvent e) { selectMatchingEntry(); }
	});
	// Enter in the field opens the entry that typing has selected, without moving focus to the
	// list.
	m_keywordField.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent e) { openSelectedEntry(); }
	});
	m_indexList.addMouseListener(new MouseAdapter() {
	    public void mouseClicked(MouseEvent e) {
		if (e.getClickCount() == 2)
		    openSelectedEntry();
	    }
	});
	m_indexList.addKeyListener(new KeyAdapter() {
	    public void keyPressed(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_ENTER)
		    openSelectedEntry();
	    }
	});
	// Focus given to the panel goes on to the keyword field, so typing can start at once.
	addFocusListener(new FocusAdapter() {
	    public void focusGained(FocusEvent e) {
		m_keywordField.requestFocus();
	    }
	});

	// a page loaded from another view leaves no entry selected here
	m_htmlWindow.addPageListener(new PageListener() {
	    public void pageChanged(Object source) {
		// Pages that this view loads pass it as their source, so its own selection stays.
		if (source != IndexView.this)
		    m_indexList.clearSelection();
	    }
	});

	updateView();
    }

    /**
     * Rebuilds the list from the index data of every help set.
     */
    public void updateView()
    {
	// The list is emptied first, so entries of removed help sets go and no entry is listed twice.
	m_listModel.removeAllElements();
	Vector items = mergeIndexItems(m_config.getHelpSets());
	for (int i = 0; i < items.size(); i++)
	    m_listModel.addElement(items.elementAt(i));
    }

    /**
     * The entries of all help sets in help set order. An entry with a topic that more help sets
     * have, at the same level and under the same name (whatever its case), becomes one
     * DupIndexItem, in the place of its first occurrence, that lists the entry of each.
     */
    static Vector mergeIndexItems(Vector helpSets)
    {
	Vector merged = new Vector();
	for (int i = 0; i < helpSets.size(); i++) {
	    IndexData data = ((VxHelpSet)helpSets.elementAt(i)).getIndexData();
	    if (data == null)
		continue;
	    Vector items = data.getListItems();
	    for (int j = 0; j < items.size(); j++) {
		IndexItem item = (IndexItem)items.elementAt(j);
		// Entries without a topic, and entries of the same help set, are never merged.
		int same = findTopic(merged, item);
		if (same == -1) {
		    merged.add(item);
		    continue;
		}
		IndexItem first = (IndexItem)merged.elementAt(same);
		// The first repeat turns the earlier entry into a DupIndexItem that also holds that entry.
		// Later repeats only add to it.
		if (!(first instanceof DupIndexItem)) {
		    DupIndexItem dup = new DupIndexItem(first.getName().toCharArray(), first.getDepth());
		    dup.addEntry(first);
		    merged.setElementAt(dup, same);
		    first = dup;
		}
		((DupIndexItem)first).addEntry(item);
	    }
	}
	return merged;
    }

    /** The position of an entry of another help set with a topic for the same keyword. */
    private static int findTopic(Vector merged, IndexItem item)
    {
	// An entry with no topic never matches, so it stays on its own line.
	if (item.getId() == null)
	    return -1;
	for (int k = 0; k < merged.size(); k++) {
	    IndexItem other = (IndexItem)merged.elementAt(k);
	    // Both ids must be set, but they are not compared with each other. Only the depth, the
	    // name and the help set decide.
	    if (other.getId() != null && other.getDepth() == item.getDepth()
		&& other.compareTo(item) == 0
		&& !item.getHelpsetName().equals(other.getHelpsetName()))
		return k;
	}
	return -1;
    }

    /**
     * Selects and shows the first entry whose name starts with the typed text.
     */
    private void selectMatchingEntry()
    {
	// Matching ignores case and surrounding white space: "  Disk" selects the first entry that
	// starts with "disk".
	String typed = m_keywordField.getText().trim().toLowerCase();
	if (typed.length() == 0)
	    return;
	for (int i = 0; i < m_listModel.size(); i++) {
	    if (m_listModel.elementAt(i).toString().toLowerCase().startsWith(typed)) {
		m_indexList.setSelectedIndex(i);
		m_indexList.ensureIndexIsVisible(i);
		return;
	    }
	}
    }

    private void openSelectedEntry()
    {
	IndexItem item = (IndexItem)m_indexList.getSelectedValue();
	// Nothing is opened when no entry is selected or the selected entry has no topic.
	if (item == null || item.getId() == null)
	    return;
	if (item instanceof DupIndexItem) {
	    // TopicsFound takes a JFrame owner. Inside a dialog the topics dialog gets no owner.
	    Window window = SwingUtilities.getWindowAncestor(this);
	    // the dialog is modal and shows itself
	    new TopicsFound(window instanceof JFrame ? (JFrame)window : null, (DupIndexItem)item, this);
	} else {
	    displayHelpPage(item);
	}
    }

    /**
     * Shows the page of the entry's topic.
     */
    public void displayHelpPage(IndexItem item)
    {
	URL url = m_config.getURLForId(item.getId());
	if (url != null) {
	    m_htmlWindow.loadPage(url, this);
	    // The current help id changes only when the page was found, so an unmapped id leaves it as
	    // it was.
	    m_config.setCurrentHelpId(item.getId());
	}
    }

    public void clearSelection()
    {
	m_indexList.clearSelection();
    }
}
