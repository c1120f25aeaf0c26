package vrts.help.viewer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;

/**
 * This class is a wrapper class around the file being parsed.  Helpset files
 * may be very big and parsed at runtime.  This class is used to parse each line
 * of the file passed. 
 */
public class VxFileParser {
	private BufferedReader m_sourceFile = null;
	private URL            m_file       = null;
	private int            m_lineNumber = 0;

	/**
	 * The constructor takes in the file url and opens it for parsing.
	 *
	 * @param file  The url of the file to be parsed.
	 */
	public VxFileParser(URL file) throws IOException
	{
		VxTrace.debug("VxFileParser("+file+")");
		try {
			VxTrace.debug(file.toString());
			// open the file for reading in utf-8 encoding and construct the parser
			InputStreamReader in = new InputStreamReader(file.openStream(), "utf-8");
			m_sourceFile = new BufferedReader(in);
			m_file       = file;
		}
		catch (NullPointerException ex) {
			// A null URL becomes an IOException, so callers deal with just one failure type.
			throw new IOException();
		}
	}

	/**
	 * This is a destructor that closes the file and releases the memory. 
	 */
	public void finalize()
	{
		try 
		{
			// make sure that we close the class properly
			if (m_sourceFile != null) 
			{
				m_sourceFile.close();   
				m_sourceFile = null;
			}
		} 
		catch (IOException e) {}    
	}

	/**
	 * Closes the current file that is being parsed.
	 */
	public void close()
	{
		try 
		{
			// The reader is not set to null here, so ready() goes through the closed reader, gets
			// an IOException and returns false.
			if (m_sourceFile != null) m_sourceFile.close();             
		}
		catch (IOException ex) {}    
	}

	/**
	 * Returns true if the current file being parsed is not closed and it is still ready for parsing.  
	 * 
	 * @return True if the parse is active and false if it is not in use.
	 */
	public boolean ready()
	{
		boolean readyFlag = true; 
		try 
		{
			if (m_sourceFile != null) 
			{
				// A reader that is not ready may just have no buffered data yet, so false does not
				// prove end of file.
				if (m_sourceFile.ready() == false)
					readyFlag = false; 
			}
			else
				readyFlag = false;
		}
		catch (IOException ex) 
		{
			readyFlag = false;
		}
		return readyFlag;    
	}    

	/**
	 * Skips the blank lines and the comment lines and returns the next line
	 * where the parser has progressed. 
	 * 
	 * @return The next line, starting at its first tag if it has one, or null at the end of the file.
	 */
	public String readLine() throws IOException
	{
		String line = null;  
		if (m_sourceFile == null) return null; 
		try
		{                
			// get rid of the lines that have blank strings
			while (true) 
			{   
				line = m_sourceFile.readLine();
				// Blank and comment lines are counted too, so the number matches the physical line
				// in the file.
				m_lineNumber++;
				if (line == null)
					return null;
				if (line.length() == 0)
					continue;
				else
				{                    
					// look to see if we have a tag in this line
					int tagIndex = line.indexOf("<");
					if (tagIndex == -1) 
						break;
					// Text before the first '<' is dropped; a line with no '<' is returned whole.
					line = line.substring(tagIndex); 
					// check if that tag is a comment
					if (line.startsWith("<!-")) 
						continue;
					break;  
				}
			}
		}
		catch (Exception ex) 
		{
			if (VxTrace.DEBUG) ex.printStackTrace();
			throw new IOException();
		}    
		return line;
	}

	/**
	 * This determines the current url being examined. 
	 * 
	 * @return Current url 
	 */
	public URL getURL() {
		return m_file;
	}

	/**
	 *  Returns the current line number from the beginning of the file.
	 *  
	 * @return Current line number
	 */
	public int getCurrentLineNumber() {
		return m_lineNumber;
	}
}
