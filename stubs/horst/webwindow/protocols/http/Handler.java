// Stand-in for a missing part of the horst.webwindow HTML view library: the http protocol handler
// whose connections keep cookies (HttpURLConnectionCookie).
package horst.webwindow.protocols.http;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

public class Handler extends sun.net.www.protocol.http.Handler {

    protected URLConnection openConnection(URL url) throws IOException {
        return new HttpURLConnectionCookie(url, this);
    }
}
