/*
 * Renders list entries with the default label, indenting each text four spaces per depth level of
 * its IndexItem.
 */
package vrts.help.viewer;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;

public class MyListCellRenderer extends DefaultListCellRenderer
{
    public Component getListCellRendererComponent(JList list, Object v, int index, boolean isSelected, boolean cellHasFocus)
    {
	JLabel l = (JLabel)super.getListCellRendererComponent(list, v, index, isSelected, cellHasFocus);
	// Every value must be an IndexItem; depth 2 gives eight leading spaces.
	IndexItem item = (IndexItem)v;
	String text = l.getText();
	for (int i = 0; i < item.getDepth(); i++)
	    text = "    " + text;
	l.setText(text);
	return l;
    }
}
