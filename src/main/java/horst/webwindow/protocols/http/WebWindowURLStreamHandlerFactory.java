/*
 * Resolves a URL protocol to a handler class in the horst.webwindow.protocols package by
 * reflection, returning null when that class cannot be loaded or instantiated.
 */
package horst.webwindow.protocols.http;

import java.net.URLStreamHandler;
import java.net.URLStreamHandlerFactory;

public class WebWindowURLStreamHandlerFactory implements
        URLStreamHandlerFactory
{
    public URLStreamHandler createURLStreamHandler(String protocol) {
	// For example, "http" resolves to horst.webwindow.protocols.http.Handler.
	String name="horst.webwindow.protocols."+protocol+".Handler";
	try {
	    Class c = Class.forName(name);
	    if (c == null) return null;
	    return (URLStreamHandler)c.newInstance();
	} catch(ClassCircularityError e) {
	    /* already loading such a Handler */
	    return null;
	} catch(Exception e) {
	    return null;
	}
    }
}
