/*
 * Shows a read-only property page for a query. It has a title row with the query icon and name, a
 * separator, a wrapped description area, and a localized Yes or No label for the active flag.
 * Everything is built once in the constructor from the SearchQuery, so the page shows the values
 * the query had at that moment. As an IPropertyPage it provides its title and itself as the
 * component, and onConfirm has nothing to save.
 */
package vrts.search;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import vrts.common.ui.VLabel;
import vrts.common.ui.VPanel;
import vrts.ob.gui.widgets.property.IPropertyPage;
import vrts.onegui.vm.widgets.VoSeparator;

/**
 *
 * VOM/ISIS Query property page
 */
public class QueryPropertyPanel extends VPanel implements IPropertyPage
{
	/**
	 * This must be set before buildUI runs, because buildUI reads the name, description, query
	 * string and active flag from it.
	 */
	private SearchQuery	query;

	/**
	 * Creates new QueryPropertyPanel
	 *
	 * @param	query the Query Object
	 */
	public QueryPropertyPanel(SearchQuery query)
	{
		this.query = query;
		buildUI();
	}

	/**
	 * Builds the User Interface.
	 */
	private void buildUI() 
	{
		GridBagConstraints gridBagConstraints = new GridBagConstraints();

		GridBagLayout gridBagLayout = new GridBagLayout();
		// Rows are placed on the inner panel, and that panel is then added to this one with
		// 10-pixel insets on every side.
		VPanel innerContainer = new VPanel(gridBagLayout);
		setLayout(gridBagLayout);

		ImageIcon icon = SearchCommon.images.QUERY_LARGE;
		
		VLabel vlabel = new VLabel(query.getName());
		VLabel ilabel = new VLabel(null, icon, VLabel.LEFT);

		JTextArea desc = new JTextArea();
		JScrollPane descScrollPane = new JScrollPane(desc);
		// This fixes the visible area at 250 by 70 pixels. Longer text wraps at word boundaries
		// and scrolls vertically inside the etched border.
		Dimension d = new Dimension(250, 70);
		descScrollPane.setPreferredSize(d);
		descScrollPane.setBorder(BorderFactory.createEtchedBorder());
		desc.setEditable(false);
		desc.setLineWrap(true);
		desc.setWrapStyleWord(true);
		desc.setText(query.getDescription());

		JTextArea qs = new JTextArea();
		JScrollPane qsScrollPane = new JScrollPane(qs);
		d = new Dimension(250, 70);
		qsScrollPane.setPreferredSize(d);
		qsScrollPane.setBorder(BorderFactory.createEtchedBorder());
		qs.setEditable(false);
		qs.setLineWrap(true);
		qs.setWrapStyleWord(true);
		qs.setText(query.getQuerystring());

		String activeValue = new String();
		boolean active = query.getActive();
		// The flag is mapped to the YES_ID or NO_ID resource text, not shown as a raw boolean.
		if(active)
			activeValue = SearchCommon.resource.getText("YES_ID");
		else
			activeValue = SearchCommon.resource.getText("NO_ID");

		VLabel lblActiveValue = new VLabel(activeValue);

		VoSeparator titleSeparator = new VoSeparator();

		// The row counter advances only after the second column of a row is placed. The icon and
		// name share row 0, the separator spans both columns on row 1, the description is on row 2
		// and the active flag on row 3. Anchor 18 and fill 2 are GridBagConstraints.NORTHWEST and
		// HORIZONTAL. Labels get weight 0, so any extra width goes to the value column.
		int row = 0;

		// icon
		innerContainer.add(ilabel, new GridBagConstraints(0,row,1,1,1,1,18,2,new Insets(6, 0,3,0),0,0));
		// title
		innerContainer.add(vlabel, new GridBagConstraints(1,row++,1,1,1,1,18,2,new Insets(6,0,3,0),0,0));

		// separator
		innerContainer.add(titleSeparator, new GridBagConstraints(0,row++,2,1,1,1,18,2,new Insets(0,0,0,0),0,0));
		
		// The same variable is reused to fetch each localized caption in turn.
		String s = null;

		s = SearchCommon.resource.getText("QueryPropertyPanel_DESCRIPTION");
		VLabel lblDescription = new VLabel(s);

		s = SearchCommon.resource.getText("QueryPropertyPanel_QUERY");
		VLabel lblQuery = new VLabel(s);

		s = SearchCommon.resource.getText("QueryPropertyPanel_ACTIVE");
		VLabel lblActive = new VLabel(s);

		// description label
		innerContainer.add(lblDescription, new GridBagConstraints(0,row,1,1,0,0,18,2,new Insets(6, 0,6,0),0,0));
		// description value
		innerContainer.add(descScrollPane, new GridBagConstraints(1,row++,1,1,1,1,18,2,new Insets(6, 0,6,0),0,0));
		// active label
		innerContainer.add(lblActive, new GridBagConstraints(0,row,1,1,0,0,18,2,new Insets(6, 0,6,0),0,0));
		// active value
		innerContainer.add(lblActiveValue, new GridBagConstraints(1,row++,1,1,1,1,18,2,new Insets(6, 0,6,0),0,0));

		// add inner stuff to big panel with appropriate padding
		add(innerContainer, new GridBagConstraints(0,0,1,1,1,1,18,2,new Insets(10, 10, 10, 10),0,0));
	}	

	/**
	 * 	The IPropertyPage implementation
	 *	There is no data to confirm on this page.
	 */
	public void onConfirm()
	{

	}

	/**
	 *	the tab label
	 */
	public String getTitle()
	{
		// This resource text becomes the tab label in the property pages container.
		return SearchCommon.resource.getText("QueryPropertyPanel_TITLE");
	}

	/**
	 *	get the component
	 */
	public JComponent getComponent()
	{
		// The panel itself is the page component, so no separate wrapper is created.
		return (JComponent)this;
	}

}
