/*
 * Report-level property set for HTML output that limits renderers to HTMLDisplayManager and types
 * its body and css entries as HTMLBodyProperties and HTMLCSSProperties.
 */
package vrts.reporter.render.html;

public
class HTMLReportProperties extends vrts.reporter.CoreReportProperties {
    public HTMLReportProperties() {
        setAutoInitialize( false );
    }
    public void setRestrictions() {
        super.setRestrictions();
        super.setRRERendererRestrictions( HTMLDisplayManager.class );
        setRestrictions( "body", HTMLBodyProperties.class, 29 );
        setRestrictions( "css", HTMLCSSProperties.class, 9 );
    }
    
    protected void initialize() {
    }
        
    protected vrts.reporter.property.DefaultPropertySet newInstance() {
        return new HTMLReportProperties();
    }    
    
    /**
     * Key of the css entry restricted in setRestrictions.
     */
    public static final String CSS = "css";
}
