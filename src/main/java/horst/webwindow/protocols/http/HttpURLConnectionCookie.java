package horst.webwindow.protocols.http;

import horst.webwindow.Util;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Locale;

import sun.net.www.protocol.http.HttpURLConnection;

/**
This subclass of sun.net.www.protocol.http.HttpURLConnection changes the
HTTP transfer to download and (automatically) use cookies.
Usage:
//enable cookie transfer once for life or until enableCookies(false)
HttpURLConnectionCookie.enableCookies(true);
//rest you do as with any http connection
URL url = new URL(...);
URLConnection urlc = url.openConnection();

//now the this connection uses the appropriate cookies
//and records new cookies for later usage
BufferedReader dis  = new BufferedReader(new InputStreamReader(urlc.getInputStream()));
*/
public class HttpURLConnectionCookie extends HttpURLConnection {
    private static boolean m_bCookiesEnabled = true;
    boolean m_inputGiven = false;
    /**
     * Shared by every connection; when it is null no cookies are sent or recorded, whatever the
     * enable flag says.
     */
    static CookieJar m_cookieJar = Util.getCookieJar();
    
    protected HttpURLConnectionCookie(URL url, Handler handler) throws IOException {
	super(url, handler);
    }

    /** public HttpURLConnection(url, host, port)
    Constructor for HTTP via proxy */
    public HttpURLConnectionCookie(URL url, String host, int port) throws IOException {
	super(url,host,port);
    }

    public static void enableCookies(boolean enable) {
	m_bCookiesEnabled = enable;
    }

    public void connect() throws IOException {
	// Headers can only be set before the request is sent, so a second connect call adds nothing
	// and only reaches super.connect().
	if (!connected) {
	    // The Authorization system property, when present, is sent on every connection as given.
	    String basicauth = System.getProperty("Authorization");
	    if (basicauth != null) {
		setRequestProperty("Authorization",basicauth);
	    }
	    String agent = System.getProperty("http.agent","mozilla");
	    String sysinfo =    System.getProperty("os.arch","")+" ["+
		Locale.getDefault().getLanguage()+"] "+
		System.getProperty("os.name","")+" "+
		System.getProperty("os.version","")+"; ";
	    // Example: agent "mozilla" on amd64, English, Linux 5.4 gives "mozilla (amd64 [en] Linux
	    // 5.4; )".
	    setRequestProperty("User-Agent",agent+" ("+sysinfo+")");
	    
	    if (m_bCookiesEnabled && m_cookieJar != null) {
		m_cookieJar.applyRelevantCookies(url, this);
	    }
	}
	super.connect();
    }

    public InputStream getInputStream() throws IOException {
	InputStream in = super.getInputStream();

	// Several getInputStream calls may race; the flag makes sure the response cookies are recorded
	// only once per connection.
	synchronized(this) {
	    if (!m_inputGiven) {
		m_inputGiven = true;
		if (m_bCookiesEnabled && m_cookieJar != null) {
		    m_cookieJar.recordAnyCookies(this);
		}
	    }
	}
	return in;
    }

    public String getContentType() {
	String ctStr = getHeaderField("content-type");
	// Only content types ending in x-x509-ca-cert are changed; every '-' becomes '_', other types
	// pass through unchanged.
	if ((ctStr != null) && ctStr.endsWith("x-x509-ca-cert")) {
	    // certificate content types get '_' in place of '-'
	    ctStr = ctStr.replace('-','_');
	}
	return ctStr;
    }
}
