/*
 * Body property set for HTML output; it keeps the inherited restrictions, adds a renderer
 * restriction naming HTMLDisplayManager, and newInstance yields a fresh HTMLBodyProperties.
 */
package vrts.reporter.render.html;

public
class HTMLBodyProperties extends vrts.reporter.body.BodyProperties {
    public HTMLBodyProperties() {}
    public void setRestrictions() {
        super.setRestrictions();
        super.setRRERendererRestrictions(vrts.reporter.render.html.HTMLDisplayManager.class);
    }
    public void initialize() {
    }
    
        
    protected vrts.reporter.property.DefaultPropertySet newInstance() {
        return new HTMLBodyProperties();
    }    
    
}
