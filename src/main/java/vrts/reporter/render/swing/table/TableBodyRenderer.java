/*
 * Wraps a DefaultTableRenderer in a borderless scroll pane to act as a report body renderer. The
 * constructor builds both components. setModel hands the body model's first tabular model to the
 * table and swaps the change listener so that only the current body model is observed. On each
 * body model change the table gets a fresh model, is resized to its preferred viewport size, and
 * the pane is revalidated. Data picks and hyperlink listeners go straight to the table.
 */
package vrts.reporter.render.swing.table;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JScrollPane;
import javax.swing.event.EventListenerList;

import vrts.reporter.ReportProperties;
import vrts.reporter.body.BodyModel;
import vrts.reporter.body.DataPick;
import vrts.reporter.event.BodyModelEvent;
import vrts.reporter.event.BodyModelListener;
import vrts.reporter.event.ReportHyperlinkListener;
import vrts.reporter.render.swing.AbstractBodyRenderer;

public class TableBodyRenderer extends AbstractBodyRenderer {

	protected EventListenerList listenerList = new EventListenerList();

	private JScrollPane scrollPane;

	DefaultTableRenderer table;
	
	private ReportProperties reportProperties;
	
	private BodyModel bodyModel;
	
	private BodyModelListener bml;

	public TableBodyRenderer() {
		super();
		createBodyRendererComponent();
	}

	/**
	 * Return the component
	 */
	public Component getBodyRendererComponent() {
		return scrollPane;
	}

	/**
	 * Printing uses the bare table, without the scroll pane around it.
	 */
	public Component getPrintableBodyRendererComponent() {
		return table;
	}

	public void setModel(BodyModel bodyModel) {
		if (bodyModel == null) {
			throw new IllegalArgumentException("BodyRenderer model");
		}
		
		// Only the tabular model at index 0 is shown.
		table.setModel(bodyModel.getTablularModel(0));
		
		// Dropping the old listener first keeps an earlier body model from still pushing its
		// models into this table.
		if (this.bodyModel != null) {
			this.bodyModel.removeBodyModelListner(bml);
		}
		
		this.bodyModel = bodyModel;
		 
		this.bodyModel.addBodyModelListener(
				bml = new BodyModelListener() {

					public void bodyModelChanged(BodyModelEvent event) {
						// Reads the current bodyModel field when the event arrives, not the model
						// that was passed in when the listener was added.
						table.setModel(TableBodyRenderer.this.bodyModel.getTablularModel(0));
						table.setSize(table.getPreferredScrollableViewportSize());
						scrollPane.validate();

					}}
				);
		
		// The "background" property must hold a Color or null, or the cast throws.
		scrollPane.setBackground((Color)bodyModel.getProperties().getProperty("background"));
	}

	public BodyModel getModel() {
		return bodyModel;
	}

	public DataPick[] getDataPicks(MouseEvent e) {
		return table.getDataPicks(e);
	}

	/**
	 * Set properties on the table as well as ScrollPane
	 */
	protected void createBodyRendererComponent() {

		// The table is created before the scroll pane, so listeners added to the pane are also
		// forwarded to it.
		table = new DefaultTableRenderer();

		// mouse listeners added to the scroll pane are forwarded to the table too
		scrollPane = new JScrollPane() {

			public void addMouseListener(MouseListener listener) {

				// Skips forwarding while the table is still unset.
				if (table != null) {
					table.addMouseListener(listener);
				}
				
				super.addMouseListener(listener);
			}

			public void removeMouseListener(MouseListener listener) {

				if (table != null) {
					table.removeMouseListener(listener);
				}
				super.removeMouseListener(listener);
			}

		};

		scrollPane.setViewportView(table);
		scrollPane.setBorder(null);
		scrollPane.getViewport().putClientProperty("EnableWindowBlit", Boolean.TRUE);
	}

	public void addReportHyperlinkListener(ReportHyperlinkListener listener) {
		table.addReportHyperlinkListener(listener);
	}

	public void removeReportHyperlinkListener(ReportHyperlinkListener listener) {
		table.removeReportHyperlinkListener(listener);
	}

}
