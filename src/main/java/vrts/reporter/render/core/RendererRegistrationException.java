/*
 * Reports a failed renderer registration. Both constructors put a fixed prefix on the message, and
 * the wrapping one adds the nested exception's toString.
 */
package vrts.reporter.render.core;

public class RendererRegistrationException extends Exception {
    
    public RendererRegistrationException( Exception nestedException ) {
        this( "Nested Exception is: " + nestedException.toString() );
    }
    
    public RendererRegistrationException( String errorMsg ) {
        super( "Renderer Registration Failed. " + errorMsg );
    }

}
