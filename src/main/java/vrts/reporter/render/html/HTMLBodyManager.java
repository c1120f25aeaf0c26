/*
 * Wraps a BodyModel in a one-row, full-width HTML table: an optional left sidebar cell, a cell
 * holding the body renderer's HTML, and an optional right sidebar cell. The body renderer comes
 * from the display manager, which is looked up by the key "BODY." plus the body's display type.
 * Each toHTML call runs initialize to build the renderers and the table. When a target file is
 * set, it also writes the table, wrapped in an HTMLDocument, into the cache directory. Style, URL
 * root and cache directory set before toHTML reach the body renderer inside initialize; setters
 * called later forward to it directly.
 */
package vrts.reporter.render.html;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;

import vrts.reporter.body.BodyModel;
import vrts.reporter.body.BodyProperties;
import vrts.reporter.render.html.core.HTMLDocument;
import vrts.reporter.render.html.core.HTMLObject;
import vrts.reporter.render.html.core.HTMLTable;
import vrts.reporter.render.html.core.HTMLTableCell;
import vrts.reporter.render.html.core.HTMLTableRow;
import vrts.reporter.render.html.core.HTMLText;

/**
	The HTMLBodyManager is responsible for formatting the body information into
	a table, given the HTMLTableCellRenderer.
 */
public class HTMLBodyManager
	extends vrts.reporter.render.html.AbstractHTMLRenderer {

	private BodyModel m_Model = null;
	private HTMLBodyRenderer m_BodyRenderer = null;
	private HTMLSidebarRenderer m_LeftSidebar = null;
	private HTMLSidebarRenderer m_RightSidebar = null;
	private HTMLTable m_Document = new HTMLTable();
	private HTMLDisplayManager m_DisplayMgr = null;
	private double m_LSWidthScale = 0;
	private double m_RSWidthScale = 0;
	private String m_ContainerFrame;
	private String m_TargetFile;
	/**
	 * This field hides the inherited m_Style, so setStyle and getStyle here read and write this
	 * copy only.
	 */
	private String m_Style;

	/**
	 * Null arguments are rejected at construction so that initialize can use both without checks.
	 */
	public HTMLBodyManager(HTMLDisplayManager display, BodyModel model) {
		if (display == null)
			throw new IllegalArgumentException("Display Manager cannot be null.");
		if (model == null)
			throw new IllegalArgumentException("Model cannot be null.");
		m_DisplayMgr = display;
		m_Model = model;
	}

	/**
	 * A null style is ignored and the previous one kept; a non-null style is passed on at once if
	 * the body renderer exists, otherwise initialize hands it over.
	 */
	public void setStyle(String cssStyle) {
		if (cssStyle != null) {
			m_Style = cssStyle;
			if (m_BodyRenderer != null) {
				m_BodyRenderer.setStyle(m_Style);
			}
		}
	} // End setStyle
	/**
	 Return the style for this HTMLBodyManager.  This is the same essentially
	 as a documents prevailing font and color properties.  This is the prefix
	 that allows complex elements to find their style information.
	 */
	public String getStyle() {
		return m_Style;
	} // End getStyle
	/*
	    Creates the body renderer and builds the layout table.  The model passed
	   mandates which renderer is created.
	 */
	private void initialize() throws MalformedURLException {

		BodyProperties bp = m_Model.getProperties();
		String key = bp.getDisplayType();

		// For example, a display type of "TABLE" gives the key "BODY.TABLE"; the cast requires the
		// renderer mapped to that key to be an HTMLBodyRenderer.
		m_BodyRenderer =
			(HTMLBodyRenderer) m_DisplayMgr.createRenderer(
				new StringBuffer().append("BODY.").append(key).toString());
		m_BodyRenderer.setModel(m_Model);
		m_BodyRenderer.setStyle(m_Style);

		// The rendered component gets this manager's URL root, cache directory and temp-file
		// policy, so any files it caches land where this manager writes its own output.
		HTMLRenderer body = m_BodyRenderer.getBodyRendererComponent();
		body.setURLRoot(getURLRoot());
		body.setCacheDirectory(getCacheDirectory());
		body.setDeleteTempFilesOnExit(isDeleteTempFilesOnExit());

		// Build a single-row table by hand: optional sidebars around the body cell.
		m_Document.addCommentln("Body Manager Table");
		HTMLObject row = new HTMLTableRow();
		m_Document.addObject(row);
		m_Document.setWidth(100);
		HTMLObject cell;
		// A sidebar is added only when the "sidebarLeft" property tests true and its properties
		// are visible; its style name is this manager's style plus "LeftSidebar", so "main" gives
		// "mainLeftSidebar".
		if (bp.test("sidebarLeft")
			&& bp.getSidebarLeftProperties().isVisible()) {
			cell = new HTMLText();
			cell.addCommentln("Left Sidebar Cell");
			row.addObject(cell);
			// Create a sidebar renderer
			m_LeftSidebar =
				(HTMLSidebarRenderer) m_DisplayMgr.createRenderer("SIDEBAR");
			m_LeftSidebar.setProperties(
				bp.getSidebarLeftProperties(),
				new StringBuffer().append(m_Style).append("LeftSidebar").toString());
			((HTMLText) cell).setText(m_LeftSidebar.toHTML());
		}
		// Create a cell to hold the body renderer's cell.
		cell = new HTMLTableCell();
		cell.addCommentln(
			new StringBuffer().append("Body Renderer Cell: Type: ").append(
				body.getClass().toString()).toString());
		row.addObject(cell);
		cell.addObject(new HTMLText(body.toHTML()));
		((HTMLTableCell) cell).setAlignment(1);
		((HTMLTableCell) cell).setVerticalAlign(3);
		// Same rule as the left sidebar, with the suffix "RightSidebar", and the cell is appended
		// after the body cell.
		if (bp.test("sidebarRight")
			&& bp.getSidebarRightProperties().isVisible()) {
			cell = new HTMLText();
			cell.addCommentln("Right Sidebar Cell");
			row.addObject(cell);
			m_RightSidebar = (HTMLSidebarRenderer) m_DisplayMgr.createRenderer("SIDEBAR");
			m_RightSidebar.setProperties(
				bp.getSidebarRightProperties(),
				m_Style + "RightSidebar");
			((HTMLText) cell).setText(m_RightSidebar.toHTML());
		}
	}
	public HTMLBodyRenderer getBodyRenderer() {
		return m_BodyRenderer;
	}
	public Object getLeftSidebarRenderer() {
		return m_LeftSidebar;
	}
	public Object getRightSidebarRenderer() {
		return m_RightSidebar;
	}
	/**
	 * Forwarding only happens once initialize has created the body renderer; before that,
	 * initialize copies the value itself.
	 */
	public void setURLRoot(String urlRoot) {
		super.setURLRoot(urlRoot);
		if (m_BodyRenderer != null)
			m_BodyRenderer.getBodyRendererComponent().setURLRoot(urlRoot);
	}
	public void setCacheDirectory(String cache) {
		super.setCacheDirectory(cache);
		if (m_BodyRenderer != null)
			m_BodyRenderer
				.getBodyRendererComponent()
				.setCacheDirectory(cache);
	}
	public void setTargetFile(String target) {
		m_TargetFile = target;
	}
	public String getTargetFile() {
		return m_TargetFile;
	}
	public void setContainerFrame(String frame) {
		if (frame != null)
			m_ContainerFrame = frame;
	}
	public String getContainerFrame() {
		return m_ContainerFrame;
	}
	/*
		Get the HTML for this document.  Part of the HTMLRenderer implementation.
	 */
	public String toHTML() {
		// A failure returns an inline bold error message in place of the table.
		try {
			initialize();
		} catch (MalformedURLException e) {
			return new String(
				"<B>Error: Failed to cache URL files in HTMLBodyManager</B>");
		}
		// The output path is the cache directory, a separator and the target name, e.g. "/tmp/rep"
		// and "body.html" give "/tmp/rep/body.html". Write failures are only printed, and the
		// table HTML is still returned.
		if (m_TargetFile != null) {
			HTMLDocument doc = new HTMLDocument();
			doc.addObject(m_Document);
			File out =
				new File(
					new StringBuffer().append(getCacheDirectory()).append(
						File.separator).append(
						m_TargetFile).toString());
			FileOutputStream fop;
			try {
				fop = new FileOutputStream(out);
				try {
					fop.write(doc.toHTML().getBytes());
					fop.close();
				} catch (IOException ioe) {
					System.err.println("+++ERROR - failed to write to file");
				}
			} catch (Exception e) {
				System.err.println("+++ERROR - failed to create output stream");
			}
		}
		// The caller gets the bare table, while the file gets it wrapped in a full document.
		return m_Document.toHTML();
	}

} // End HTMLBodyManager
