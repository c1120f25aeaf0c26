package vrts.vxvm;

import java.net.URL;

import vrts.ob.ci.lang.dom.GUID;
import vrts.ob.ci.utils.Debug;
import vrts.ob.gui.core.Environment;
import vrts.ob.gui.extension.ClientExtensionAdapter;
import vrts.ob.gui.help.VRTSHelp;

/**
 * The VxVmHelpEntryPoint class is responsible for loading the help set that
 * is part of the VxVm client extension.
 */
public class VxVmHelpEntryPoint extends ClientExtensionAdapter
{

	// the help set that ships and the prefix of its help ids (the build tokens $HELP_LOC and $HELP_ID once)
	public final URL HELP_URL = getClass().getResource("/vxvmhelp/vxvm.vxh");
	public static final String HELP_ID = "vxvm_";
	private GUID help_guid;
	
	/**
	 * Constructs the VxVmHelpEntryPoint.
	 */
	public VxVmHelpEntryPoint()
	{
	}

	/**
	 * Adds the help set to the Help menu.
	 */
	public void init(Environment environment)
	{
		try
		{
			// A failed GUID lookup is only logged; the help set is still registered with whatever
			// help_guid holds.
			help_guid = getHelpGUID(HELP_ID);
		}
		catch (Exception e) 
		{
			Debug.write(this, "help_guid init failed");
			Debug.write(this, e);
		}
		
		VRTSHelp.addHelpSet(HELP_URL, help_guid); 
	}

	/**
	 * Static accessor method for help ID so other panels can use keyword search
	 */  
	public static String getHelpID()
	{
		return HELP_ID;
	}

	/**
	 * Removes the help set from the Help menu.
	 */
	public void shutdown()
	{
		// Removal uses the same URL and GUID that init registered.
		VRTSHelp.removeHelpSet(HELP_URL, help_guid);
	}
	
	/**
	 * Derives a GUID from the given string. Hex digits are kept, other
	 * letters are replaced by their character code modulo 6, and all other
	 * characters are dropped. The result is padded with 9s and formatted
	 * as a GUID string.
	 * @param guidString the string to derive the GUID from
	 * @return the GUID, the default GUID if the string is null or the
	 *         result cannot be parsed, or null on other errors
	 */
	public GUID getHelpGUID(String guidString)
	{   
		GUID sampleGUID = null;
		try
		{                      
			
			GUID defaultGUID = new GUID("{99999999-9999-9999-9999-100000000042}");
			if(guidString == null)
				return defaultGUID;
			StringBuffer tempBuffer = new StringBuffer();
			StringBuffer guidBuffer = new StringBuffer();
			for(int i = 0; i < guidString.length(); i++)
			{
				char tempChar = guidString.charAt(i);          
				if((tempChar >= '0' && tempChar <= '9')||(tempChar >= 'a' && tempChar <= 'f')||
						(tempChar >= 'A' && tempChar <= 'F'))
				{
					tempBuffer.append(tempChar);
				}
				else if((tempChar >= 'g' && tempChar <= 'z')||(tempChar >= 'G' && tempChar <= 'Z'))

				{
					// Appends the digit text of the remainder, always one of 0 to 5, so every
					// letter still contributes one hex character. For example, 'g' is 103 and 103
					// % 6 is 5.
					tempBuffer.append(tempChar%6);
				}
			}
			int cycle = 0;
			// Builds the 38-character form {8-4-4-4-12}: braces at 0 and 37, dashes at 9, 14, 19
			// and 24, and 32 hex digits. Input beyond 32 usable characters is ignored.
			for(int i = 0; i < 38; i++)
			{
				if(i == 0)
				{
					guidBuffer.append("{");
				}
				else if(i == 9 || i == 14 || i == 19 || i == 24)
				{
					guidBuffer.append("-");
				}
				else if(i == 37)
				{
					guidBuffer.append("}");
				}
				else
				{
					// A short input is padded with 9s, so an empty string gives all nines.
					if(tempBuffer.length()>cycle)
						guidBuffer.append(tempBuffer.charAt(cycle++));
					else  // pad with 9s once tempBuffer is used up
						guidBuffer.append("9");
				}
			}
			try
			{
				sampleGUID = new GUID(guidBuffer.toString());
			}
			catch(Exception e)
			{
				sampleGUID = defaultGUID;
				Debug.write(this, "Exception occurred, using default help GUID");
			}
		}
		catch (Exception ec)
		{
		}
		return sampleGUID; 
	}
}
