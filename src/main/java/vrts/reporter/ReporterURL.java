package vrts.reporter;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.StringTokenizer;

import vrts.reporter.property.LightWeightPropertySet;
import vrts.reporter.property.PropertySet;

/**
 * A surrogate URL class supporting application specific schemes.
 */
public class ReporterURL
{

	private String rawURL;

	//set on the first call to getFile() or getParameters()
	private ParsedURN parsedURN = null;
	private URL myURL = null;
	//Set by decomposeURL(); host and port stay null when the
	//raw string does not contain them.
	private boolean isDecomposed = false;
	private String myProtocol = null;
	private String myHost = null;
	private String myPort = null;
	private String myURN = null;

	public ReporterURL(String url)
	{
		if (url == null)
			throw new IllegalArgumentException(
					"null spec argument is not allowed");
		rawURL = url;
	}

	/**
	 * Parses our raw rawURL ("this") raw string.
	 */
	private void decomposeURL()
	{
		// The raw string is parsed again on every getter call; the cached fields do not stop it.
		String U = rawURL;

		int i = U.indexOf(':');
		if (i > -1)
		{
			myProtocol = U.substring(0, i);
			// A URL that ends right after ':' makes charAt(0) throw
			// StringIndexOutOfBoundsException.
			U = U.substring(i + 1);
            if (U.charAt(0) == '/') {
                //strip all leading slashes in front of host 
                for (; U.charAt(0) == '/' ; ) {
                     // A string with nothing but slashes after the scheme runs out of characters
                     // here and throws.
                     U = U.substring(1);
                }
                //let's try to get the port, host
                {
                    StringBuffer T = new StringBuffer();
                    char c;
                    i = U.indexOf(':');
                    if (i > -1 && (U.indexOf('/') < 0 || i < U.indexOf('/')) && (U.indexOf('?') < 0 || i < U.indexOf('?'))){
                        //Port exists
                        this.myHost = U.substring(0, i);
                        i++;
                        int j = i;
                        do {
                            c = U.charAt(i++);
                            T.append(c);
                        }
                        while ((c >= '0' && c <= '9') && i < U.length()); //extract port
                        // e.g. "h:80/x" gives host "h", port "80" and URN "/x"; "h:/x" sets the
                        // host but no port and leaves the ':' in the URN.
                        if (c >= '0' && c <= '9') {//Port runs to the end of the string
                            this.myPort = T.toString();
                            U = "";
                        } else if (i > j + 1) {//At least one digit in port
                            T.setLength(T.length() -1);
                            this.myPort = T.toString();
                            U = U.substring(i - 1);
                        }
                    } else {
                        //Port does not exist. See if we can get the host.
                        i = 0;
                        int j = i;
                        do {
                            c = U.charAt(i++);
                            T.append(c);
                        }
                        while (c != '/' && c != '?' &&  i < U.length());
                        // e.g. "rep/x?a=1" gives host "rep" and URN "/x?a=1"; a host with no '/'
                        // or '?' after it leaves an empty URN.
                        if (c != '/' && c != '?') {//Host runs to the end of the string
                            this.myHost = T.toString();
                            U = "";
                        } else if (i > j + 1){//At least one char before a '/' or '?'
                            T.setLength(T.length() -1);
                            this.myHost = T.toString();
                            U = U.substring(i - 1);
                        }
                    }
                }//end of port, host extraction
			}
        }
		// With no ':' the whole string is the URN and protocol and host stay null.
		this.myURN = U.toString();
		this.isDecomposed = true;
	}

	/**
	 * Tries to create an URL from our raw string.
	 * Throws MalformedURLException if it fails.
	 */
	public void validate() throws MalformedURLException
	{
		if (myURL == null)
		{
			myURL = new URL(rawURL);
		}
	}

	/**
	 * Returns the URL created from our raw string.
	 * Throws MalformedURLException if it fails.
	 */
	private URL getURL() throws MalformedURLException
	{
		validate();
		return myURL;
	}

	/**
	 * returns the scheme of this url.
	 * @return a string.
	 */
	public String getScheme()
	{
		return getProtocol();
	}

	/**
	 * Gets the protocol associated with this URL.
	 * @return a string.
	 */
	public String getProtocol()
	{
		this.decomposeURL();
		return this.myProtocol;
	}

	/**
	 * Gets the URN associated with this URL.
	 * @return a string.
	 */
	public String getURN()
	{
		this.decomposeURL();
		return this.myURN;
	}

	/**
	 * Gets the host associated with this URL.
	 * if any, otherwise null.
	 * @return a string.
	 */
	public String getHost()
	{
		this.decomposeURL();
		return this.myHost;
	}

	/**
	 * Gets the port associated with this URL,
	 * if any, otherwise null.
	 * @return a string.
	 */
	public String getPort()
	{
		this.decomposeURL();
		return this.myPort;
	}

	public String toString()
	{
		return rawURL;
	}

	/**
	 * The portion of URN before the query portion.
	 * Following:
	 * http://www.host.example:80/foo/doo/goo.txt?id=1h&value=2x2
	 * getFile() return  "/foo/doo/goo.txt".
	 */
	public String getFile()
	{
		// Parsed once and cached, based on the URN at the first call.
		if (parsedURN == null)
			parsedURN = new ParsedURN(getURN());
		return parsedURN.getFile();
	}

	/**
	 * The portion of standard query portion of URN in PropertySet form. 
	 * Following:
	 *  http://www.host.example:80/foo/doo/goo.txt?id=1h&value=2x2
	 *  getParameters() return a Property Set with id -> "1h" and value ->"2x2"; 
	 */
	public PropertySet getParameters()
	{
		if (parsedURN == null)
			parsedURN = new ParsedURN(getURN());
		return parsedURN.getParameters();
	}

	/**
	 * Splits a URN into its file part and its query parameters.
	 */
	private static class ParsedURN
	{
		protected String file;
		protected PropertySet parameters = null;

		/**
		 * Constructs a URN from a string, extract the file part and the
		 * parameters if any.
		 * 
		 * @param file
		 *            the URN to parse
		 */
		public ParsedURN(String file)
		{
			// Only the first '?' splits; later '?' characters stay in the parameter values.
			int questionMarkIdx = file.indexOf('?');
			if (questionMarkIdx < 0)
			{
				this.file = file;
			} else
			{
				this.file = file.substring(0, questionMarkIdx);
				parseParameters(file.substring(questionMarkIdx + 1));
			}
		}

		public PropertySet getParameters()
		{
			return parameters;
		}

		public String getFile()
		{
			return file;
		}

		protected void parseParameters(String paramString)
		{
			{
				StringTokenizer st = new StringTokenizer(paramString);
				while (st.hasMoreTokens())
				{
					// Tokens without '=' are skipped; with no valid pair, parameters stays null
					// rather than empty.
					String token = st.nextToken("&");
					if (token.length() == 0)
					{
						continue;
					}
					int idx = token.indexOf("=");
					if (idx < 0)
					{
						continue;
					}
					String key = token.substring(0, idx);
					// Values keep everything after the first '=', e.g. "a=b=c" sets a to "b=c";
					// nothing is URL-decoded.
					String value = token.substring(idx + 1);
					if (parameters == null)
					{
						parameters = new LightWeightPropertySet();
					}
					parameters.setProperty(key, value);
				}
			}
		}
	}
}
