package vrts.reporter.render.html;

import java.io.IOException;
import java.io.OutputStream;

import vrts.reporter.render.core.RendererAssistant;
import vrts.reporter.render.core.ReportRenderer;

/**
 AbstractHTMLRenderer is responsible for translating the model into html
 */
public abstract class AbstractHTMLRenderer extends WebInfo
	implements HTMLRenderer {
	protected String m_Style;

	/**
	 Create renderers maps the incoming key into a class name and then
	 creates that class if it can.  Each incoming key maps into a control
	 that handles the table, document display.
	 */
	private RendererAssistant m_Assistant =
	new RendererAssistant(
		HTMLDisplayManager.class);

	/**
	 Lets subclasses implement the toHTML routine but defers writing the
	 information to the stream to the Abstract class.
	 */
	public void toHTML(OutputStream out) throws IOException {
		// Uses the platform default charset, so non-ASCII text may encode differently between
		// machines.
		out.write(toHTML().getBytes());
	}

	public void copyWebInfo(AbstractHTMLRenderer r) {
		setWebInfo(r.getWebInfo());
	}
	public WebInfo getWebInfo() {
		WebInfo clone = null;
		try {
			// Hands back a clone of this renderer, not a live reference; if cloning is refused the
			// result is null, and setWebInfo then leaves the target unchanged.
			clone = (WebInfo) clone();
		} catch (CloneNotSupportedException e) {
		}
		return clone;
	}
	/**
	 * Only the cache directory, delete-on-exit flag and URL root are copied; a null argument
	 * changes nothing.
	 */
	public void setWebInfo(WebInfo webinfo) {
		if (webinfo != null) {
			setCacheDirectory(webinfo.getCacheDirectory());
			setDeleteTempFilesOnExit(webinfo.isDeleteTempFilesOnExit());
			setURLRoot(webinfo.getURLRoot());
		}
	} // End setWebInfo
	/*
	 This is a utility method that prefixes a relative path with the URL root,
	 adding a separating '/' when the root does not end with one.
	 */
	public String convertToURLPath(String s) {
		String retVal = "";
		if (s != null) {
			String root = getURLRoot();
			if (root == null)
				root = "";
			if (root.length() > 0 && root.charAt(root.length() - 1) != '/')
				root += "/";
			retVal = root + s;
		}
		return retVal;
	}

	/**
	 Sets the style for this HTMLRenderer.  This is the same essentially
	 as a documents prevailing font and color properties.  This is the prefix
	 that allows complex elements to find their style information.
	 */
	public void setStyle(String cssStyle) {
		// A null style is ignored, so the last non-null style is kept.
		if (cssStyle != null)
			m_Style = cssStyle;
	} // End setStyle
	/**
	 Return the style for this HTMLRenderer.  This is the same essentially
	 as a documents prevailing font and color properties.  This is the prefix
	 that allows complex elements to find their style information.
	 */
	public String getStyle() {
		return m_Style;
	} // End getStyle
	/**
	 Return a renderer built for the key that is passed in.  Key values are
	 mapped to a class name and that class represents the renderer.
	 */
	protected ReportRenderer createRenderer(String key) {
		return m_Assistant.createRenderer(key);
	}

	/**
	 Create an appropriate cell renderer given the value instance type.  This
	 renderer needs to be unique to the type (so the generic parts remain).
	 */
	protected ReportRenderer createCellRenderer(Object value) {
		return m_Assistant.createCellRenderer(value);
	}

	/**
	 Call this routine to clean up the renderers created by the create()
	 routines.  Companion routine.
	 */
	protected void freeRenderers() {
		m_Assistant.freeAll();
	}

	public abstract String toHTML();
} // End AbstractHTMLRenderer
