package horst.webwindow;

import horst.webwindow.controls.HList;
import horst.webwindow.controls.ImageButton;
import horst.webwindow.event.LinkEvent;
import horst.webwindow.parser.HTMLAttributes;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/* 
 * Class for storing and binding together array of Elements for Form and
 * organizing their interaction.
 */
public class Form implements ActionListener, KeyListener
{
	/**
	 * Elements are kept in the order they were added, and the query string follows that order.
	 */
	Vector			m_comps;		// vector of Elements <input> .. etc.
	Vector			m_submits;		// for searching among the JButtons array
	Hashtable		m_atts;			// Form tag attributes or null
	HTMLPane		m_pane;
	Document		m_doc;
	
	
	/**
	 * @param aDoc is the Document the form belongs to
	 * @param aForm are the attributes of the Form tag
	 * @param aHTMLPane is the HTMLPane we draw to
	 */
	public Form( Document aDoc, Hashtable aForm, HTMLPane aHTMLPane )
	{
		m_comps = new Vector(5);
		m_submits = new Vector(2);
		m_doc = aDoc;
		m_pane = aHTMLPane;

		m_atts = aForm;
	}

	/**
	 * attributes from <FORM> tags
	 */
	public Hashtable getFormAttributes()
	{
		return m_atts;
	}

	/*
	 * add new Component to the Form
	 */
	void addComponent( Element aElement )
	{
		String type;
		Component comp;

		m_comps.addElement( aElement );

		comp = (Component) aElement.getAttribute( HTMLAttributes.COMPONENT );
		type = (String) aElement.getAttribute( HTMLAttributes.TYPE );
		
		// Submit, image and reset buttons share one path. actionPerformed tells reset apart by
		// TYPE.
		if ( type != null &&
			( type.equalsIgnoreCase("submit") ||
			type.equalsIgnoreCase("image") ||
			type.equalsIgnoreCase("reset") ) )
		{
			if ( comp != null )
			{
				m_submits.addElement( comp );

				if ( comp instanceof JButton )
					((JButton)comp).addActionListener( this );
				else
					if ( comp instanceof ImageButton)
						((ImageButton)comp).addActionListener( this );
			}
		}

		// Text fields get the key listener so that Enter submits the form.
		if ( comp instanceof JTextField )
			((JTextField)comp).addKeyListener( this );
	}

	/** returns all attributes of <INPUT> element for passed component */
	Hashtable getComponentAtts( Component aComponent )
	{
		Element ele;
		Hashtable atts = null;
		Component comp;

		for (int q = 0; q < m_comps.size(); q++)
		{
			ele = (Element) m_comps.elementAt(q);

			comp = (Component) ele.getAttribute( HTMLAttributes.COMPONENT );
			if ( comp == aComponent )
			{
				atts = ele.getAttributes();
				break;
			}
		}

		return atts;
	}

	/**
	 * get form String in form like: 
	 * <bf>save-searches=Save+these+searches&keywords=monkey&search%2dengine=yahoo&beginning=Beginning&amount=10&words=all&exclude=&searchlang=en&cat=&subsearch=&whentolook=&where=this&newsource=&check=</bf>
	 * methods will build this string by looping trought all components on the form. Values of the components
	 * such as JTextField are taken as they are at the time of the call, other components use their
	 * <b>VALUE</b> attribute. Submit buttons other than the pressed one are skipped.
	 * Values are encoded with java.net.URLEncoder.encode, so spaces become '+'.
	 * @return simple form string as described above.
	 */
	String	getFormString(Object aButton)
	{
		Component comp;
		Element ele;
		String type, name, value;
		String resString;
		int counter = 0;

		resString = "";

		Enumeration  elements = m_comps.elements();

		while ( elements.hasMoreElements() )
		{
			ele = (Element) elements.nextElement();

			comp = (Component) ele.getAttribute( HTMLAttributes.COMPONENT );
			
			// if we are button and this button isn't pressed...
			if (comp != null && comp != aButton && m_submits.contains( comp ) )
				continue;

			type = (String) ele.getAttribute(HTMLAttributes.TYPE);			
			name = (String) ele.getAttribute( HTMLAttributes.NAME );

			// determine value of components
			value = "";
			if ( comp instanceof JTextField )
				value = ((JTextField) comp).getText();
			else if ( comp instanceof HList )
			{
				Object buf[] = ((HList) comp).getSelectedValues();

				if ( buf != null )
				{
					for (int q = 0; q < buf.length; q++)
					{
						// Each selected list item becomes its own pair under the same name, such
						// as "a=1&a=2". The counter decides whether '&' goes first.
						buf[q] = URLEncoder.encode( buf[q].toString().trim() );
						if ( counter++ == 0 )
							resString += name + "=" + buf[q].toString();
						else
							resString += "&" + name + "=" + buf[q].toString();
					}
				}
				// List values are already appended, so the shared append below is skipped.
				continue;
			}
			else if ( comp instanceof JComboBox )
				value = (String)((JComboBox)comp).getSelectedItem();
			else if ( comp instanceof JCheckBox )
			{
				// An unchecked box sends "false" instead of being omitted. A checked box without
				// VALUE sends "true".
				if ( ((JCheckBox)comp).isSelected() )
				{
					value = (String) ele.getAttribute( HTMLAttributes.VALUE );
					if ( value == null )
						value = "true";
				}
				else
					value = "false";
			}
			else if ( comp instanceof JRadioButton )
			{
				// Unselected radios send nothing. A selected one without VALUE is dropped below
				// because its value is null.
				if ( ((JRadioButton)comp).isSelected() == false )
					continue;
				value = (String) ele.getAttribute( HTMLAttributes.VALUE );
			}
			else
				value = (String) ele.getAttribute( HTMLAttributes.VALUE );
			// Pairs need both a name and a value. Only the value is URL-encoded, not the name.
			if ( value != null && name != null )
			{
				value = URLEncoder.encode( value.trim() );
				if ( counter++ == 0 )
					resString += name + "=" + value;
				else
					resString += "&" + name + "=" + value;
			}			
		}

		return resString;
	}

	void dereference()
	{
		m_comps.removeAllElements(); 
		Enumeration submits = m_submits.elements();
		Component component;
		while ( submits.hasMoreElements() )
		{
			component = (Component) submits.nextElement();
			if ( component instanceof JButton )
				((JButton)component).removeActionListener( this );
			else if ( component instanceof ImageButton )
				((ImageButton)component).removeActionListener( this );
		}
		m_submits.removeAllElements();

		m_pane = null;
		m_atts = null;
	}

	void resetForm()
	{
		Component comp;
		for (int q = 0; q < m_comps.size(); q++)
		{
			comp = (Component) ((Element) m_comps.elementAt(q)).getAttribute( HTMLAttributes.COMPONENT );
			if ( comp != null )
				Util.resetComponent( comp );
		}
	}

	void submitForm( Object aButton )
	{
		String method, action, form;

		// m_atts must be non-null here, and dereference() sets it to null.
		method = (String) m_atts.get( HTMLAttributes.METHOD );
		action = (String) m_atts.get( HTMLAttributes.ACTION );
	
		if ( action != null )
		{
			form = getFormString(aButton);
			// Only a case-insensitive "POST" posts. Any other method, or none, goes the GET way.
			if ( method != null && method.equalsIgnoreCase("POST") )
			{
				URL url = Util.getURL( action );
				// The action is tried as an absolute URL first, then resolved against the
				// document's base URL.
				if ( url == null && m_doc != null)
					url = Util.getURL( m_doc.m_baseURL, action );
				if ( url != null )
				{

					// 12 = form submitted with POST
					if ( m_pane.fireFormEvent(12, this, url, form) == false )
						return;
					if ( m_pane.fireLinkClicked(new LinkEvent(m_pane, url.toString())) == false )
						return;

					// do post method
					PrintWriter	pw = null;
					URLConnection uc = null;
						
					// try catch it, we don't care if we failed, we only try
					try
					{
						URL URL_later = url;
						uc = m_pane.getSecurityHandler().openConnection(url);
						Util.getCookieJar().applyRelevantCookies(URL_later, uc);

						// it must as well set the "Referer" property !!!
						URL refURL = m_doc.m_baseURL;
						if (refURL != null)
							uc.setRequestProperty("Referer", 
								refURL.toExternalForm());
						
						// setDoOutput must precede getOutputStream. The body is the encoded form
						// string, and the response is read in loadPage.
						uc.setDoOutput(true);
						pw = new PrintWriter( new OutputStreamWriter( uc.getOutputStream() ) );
						pw.print( form );
						pw.flush();
					}
					catch (IOException e) {}
					finally
					{
						if ( pw != null )
							pw.close();
					}		

					// Runs even if writing the body failed, because the IOException above is
					// swallowed.
					loadPage(m_doc.m_baseURL, uc);
				}
				else
				{
					m_pane.fireLinkClicked(new LinkEvent(m_pane, action));
				}
			}
			else
			{
				// The query is appended with "?" whatever the action already contains. For
				// example, "find" with "q=a" gives "find?q=a".
				form = "?" + form;
				URL url = Util.getURL( action + form );
				if ( url == null && m_pane != null )
					url = Util.getURL( m_doc.m_baseURL, action + form );

				// The raw string is kept for the link event when no URL could be built, and url
				// may then be null.
				String sUrl = action + form;
				if ( url != null )
				{
					sUrl = url.toString();
				}

				// 11 = form submitted with GET
				if ( m_pane.fireFormEvent(11, this, url, form) == false )
					return;
				if ( m_pane.fireLinkClicked(new LinkEvent(m_pane, sUrl)) == false )
					return;

				m_pane.loadPage( url );
			}
		}
		return;
	}

	

	/**
	 * Follows up to 5 HTTP redirects of the passed connection and loads the response into the pane.
	 * @param url is the URL sent as "Referer"
	 * @param urlc is the opened connection with the form request
	 */
	void loadPage(URL url, URLConnection urlc)
	{
		int code;
		boolean autoredirect;
		int follows;
		String newLoc;

		autoredirect = true;		
		follows = 0;

		URLConnection conn;
		URL URL_later;

		try 
		{
			conn = urlc;
			do 
			{
				// Redirects are followed by hand here, so cookies are applied to each new
				// connection.
				Util.tryToStopFollowRedirects(conn);
				autoredirect = false;
				if (conn instanceof HttpURLConnection)
				{
					HttpURLConnection huc = (HttpURLConnection) conn;
					try
					{
						huc.setRequestProperty("Referer", 
							url.toExternalForm());
					}
					catch (IllegalAccessError iae) {}
					// If reading the response code throws, code stays 200 and the loop ends
					// without redirecting.
					code = 200;
							
					try
					{
						code = huc.getResponseCode();
					}
					catch (IOException io)
					{
						if ( huc.getResponseCode() == 401 )
							Util.debugOut("HTTP ERROR 401");
					}

					// Codes 300 to 305 are treated as redirects, except 304. Location may be
					// relative and is resolved against the current connection's URL.
					if (code >= 300 && code <= 305 && code != 304)
					{
						newLoc = huc.getHeaderField("Location");

						// do the redirect
						if (newLoc != null && follows < 5)
						{
							autoredirect = true;
							URL base = new URL(huc.getURL(), newLoc);
							URL_later = base;
							conn = m_pane.getSecurityHandler().openConnection(base);
							Util.getCookieJar().applyRelevantCookies(URL_later, conn);
							follows++;
						}
					}
				}
			}	while( autoredirect );

			DataInputStream dataStream = new DataInputStream( conn.getInputStream() );

			InputStreamReader isr = new InputStreamReader( dataStream );
			m_pane.loadPage( isr, conn.getURL() );
		}
		catch ( MalformedURLException mfu )
		{
			Util.debugOut( mfu.getMessage() );
		}
		catch ( IOException io )
		{
			Util.debugOut( "FormProcessor : " + io );
		}
	}
	
	public void actionPerformed( ActionEvent aEvent )
	{
		Object source;

		source = aEvent.getSource();

		if ( source instanceof JButton || source instanceof ImageButton )
		{
			Hashtable hstmp = getComponentAtts( (Component) source );
			String type;

			if ( hstmp != null && hstmp.containsKey(HTMLAttributes.TYPE) == true )
			{
				type = (String) hstmp.get( HTMLAttributes.TYPE );
				
				// Only a reset button resets. Any other button, including one without TYPE,
				// submits.
				if ( type != null && type.equalsIgnoreCase( "reset" ) )
				{
					 resetForm();
					 return;
				}
			}
			submitForm( source );
		}		
	}

	// called when user releases key from pressed state 
	public void keyReleased( KeyEvent aEvent )
	{
		// if key released was ENTER (keyCode == 10 == ENTER)
		if ( aEvent.getKeyCode() == 10 )
		{
			// submit form. 
			submitForm( aEvent.getSource() );
		}		
	}

	public void keyPressed( KeyEvent aEvent)
	{
	}

	public void keyTyped( KeyEvent aEvent)
	{
	}

	
}
