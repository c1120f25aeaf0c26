/*
 * Gives the renderer class and property set class for building HTMLHFRenderer instances, and is
 * registered under both HEADER and FOOTER.
 */
package vrts.reporter.render.html;

/**
 * Factory class for HTMLHeaderRenderersFooterRenderers
 */
public class HTMLHeaderFooterFactory extends vrts.reporter.render.core.AbstractRendererFactory {
	public Class getRendererClass() { return HTMLHFRenderer.class; }
	public Class getPropertySetClass() { return vrts.reporter.HeaderFooterProperties.class; }
	public int getPropertySetAttributes() { return 4; }
}
