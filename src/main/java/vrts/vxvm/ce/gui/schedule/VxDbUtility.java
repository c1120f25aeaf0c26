/*
 * Static helpers for the schedule GUI that format numbers, byte sizes and dates as text, check and
 * split strings, set text-field state, and write vectors to the debug log. retrievePropertySet and
 * getOutputString are meant to be chained: the first pulls a PropertySet out of an XError, and the
 * second reads the output text from it. The class keeps no state.
 */
package vrts.vxvm.ce.gui.schedule;

import java.text.MessageFormat;
import java.text.NumberFormat;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JTextField;

import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.utils.Debug;
import vrts.ob.ci.utils.XError;

public class VxDbUtility 
{

	public static void vectorDebug(Vector toDebug, boolean reportVector)
	{
		if (!toDebug.isEmpty())
		{
			Object row  = null;
	        Enumeration e = toDebug.elements();
	        while(e.hasMoreElements())
	        {
	        		row = e.nextElement();
	        }
		}
		
	}

	/**
	 * A null vector logs one message; an empty vector logs nothing; otherwise each element's
	 * toString is logged after the propList prefix.
	 */
	public static void showDebugVector(Object can, String propList, Vector vectD)
	{
		if (vectD == null)
	  		Debug.write(can,  "VXDBUtility.showDebugVector () " + propList + "..... Vector == NUL");

		else if (!vectD.isEmpty())
		{
			Enumeration e = vectD.elements();
			while(e.hasMoreElements())
			{
				Object row = e.nextElement();
				Debug.write(can, "VxDbUtitity.showDebugVector (): " + propList +  row.toString());
			}
			
		}
	}

	
	/**
	 * The pattern fills its {0} placeholder with the given value by MessageFormat rules.
	 */
	public static String insert1String(String pattern, Object valuesIn)
	{
		return MessageFormat.format(pattern,  valuesIn);
	}

	public static String insert2String(String pattern, Object midIn, Object ddmIn)
	{
		return MessageFormat.format(pattern,  midIn, ddmIn);
	}
	
	public static String formatNumber(long valuesIn)
	{
		NumberFormat fmt  = NumberFormat.getInstance();
		return fmt.format(valuesIn);
	}

	/**
	 * Always prints exactly two fraction digits in the default locale, so 1234.5 becomes
	 * "1,234.50" where commas group thousands.
	 */
	public static String formatDouble(double valuesIn)
	{
		NumberFormat fmt  = NumberFormat.getInstance();
		fmt.setMaximumFractionDigits( 2 );
		fmt.setMinimumFractionDigits( 2 );
		return fmt.format(valuesIn);
	}
	
	/**
	 * The 0.995 threshold picks the unit: 1,069,000,000 bytes is about 0.9956 GB and prints "0.996
	 * GB", while 1,068,000,000 bytes is below it and prints "1,018.524 MB"; anything under 0.995
	 * MB, including negative sizes, falls through to KB.
	 */
	public static String formatVolumeSize(long volSize)
	{
		if (volSize == 0)
			return "0";
		NumberFormat fmt  = NumberFormat.getInstance();
		fmt.setMaximumFractionDigits( 3 );
		fmt.setMinimumFractionDigits( 3 );
		
		double  scaledSize = (double) volSize / 1073741824.0;
		if ( scaledSize >= 0.995 )
			return  fmt.format( scaledSize )  + " " +ScaleConversions.GB;  		

		scaledSize = (double) volSize / 1048576.0;
		if ( scaledSize >= 0.995 )
			return  fmt.format( scaledSize )  + " " +ScaleConversions.MB;  		

						
		return fmt.format( ((double)  volSize / 1024.0 ) ) +" "+ ScaleConversions.KB;
	}

	/**
	 * The size is converted to the named unit; a scale other than GB, MB or KB leaves the value at
	 * zero and prints "0.000" followed by that scale.
	 */
	public static String formatVolumeSize(long volSize, String scaleSize)
	{
		NumberFormat fmt  = NumberFormat.getInstance();
		fmt.setMaximumFractionDigits( 3 );
		fmt.setMinimumFractionDigits( 3 );
		
		double scaledSize = 0.0;
		if (scaleSize.equals(ScaleConversions.GB)) 
			scaledSize = (double) volSize / 1073741824.0 ;
		else if (scaleSize.equals(ScaleConversions.MB)) 
			scaledSize = (double) volSize / 1048576.0 ;
		else if (scaleSize.equals(ScaleConversions.KB)) 
			scaledSize = (double) volSize / 1024.0 ;
		
		return  fmt.format(scaledSize)  + " " + scaleSize;  		
	}

	
	/**
	 *  Set Editable, Enabled and Requestable to supplied boolean value.  
	 */
	public static void setEditable(JTextField txFld, boolean value)
	{
		txFld.setEditable(value);
		txFld.setEnabled(value);
		txFld.setRequestFocusEnabled(value);
		if (!value)
		{
			// The disabled text keeps the normal foreground colour, so a read-only field is not
			// greyed out.
			txFld.setDisabledTextColor(txFld.getForeground());
		}
	}

	/**
	 * Accepts only characters 33 to 126, so a space or any non-ASCII character fails; an empty
	 * string returns true.
	 */
	public static boolean isPrintableASCIIString(String nm)
	{
		boolean result = true;
		char aChar;
		
	    for (int i = 0; i < nm.length(); i++)
	    {
	     	aChar = nm.charAt(i);
	      	if ((aChar < 33 ) || (aChar > 126 ))
	      	{
	      		result = false;
	      		break;
	      	}
	    }

		return result;
	}

	/**
	 * Only month and day get a leading zero, so (5, 3, 7) gives "5-03-07"; the year is not padded.
	 */
	public static String formatSimpleDate(int Year, int aMonth, int aDay)
	{
    	StringBuffer msgFormat = new StringBuffer();
    	msgFormat.append(String.valueOf(Year));
    	msgFormat.append("-");
    	if (aMonth < 10) msgFormat.append("0");
       	msgFormat.append(String.valueOf(aMonth));
     	msgFormat.append("-");
     	if (aDay < 10) msgFormat.append("0");
     	msgFormat.append(String.valueOf(aDay));
    	
    	return msgFormat.toString();
	}
	
	
	/**
	 * Each element must be an Integer; offSet is added before printing, so [0, 2] with "," and
	 * offset 1 gives "1,3". A null or empty vector returns null, not an empty string.
	 */
	static public String convertIntegersToString(Vector v, String delimiter,  int offSet)
	{
		Enumeration e;
		StringBuffer sb = null;
		
		if (v != null)
		{
			 e = v.elements();

			 while(e.hasMoreElements())
			 {
				 Integer tmp = (Integer) e.nextElement();
				 if (sb == null)
				 { 
					 sb = new StringBuffer();
				 }
				 else
				 {
					 sb.append(delimiter);
				 }

				 sb.append(String.valueOf(tmp.intValue() + offSet));
					
			}

		}

	    return (sb == null) ? null : sb.toString();
	}  
	
	public static PropertySet retrievePropertySet(XError theEx)
	{
		PropertySet PS = null;
			
		// Only error numbers from DBED_MSG_IDNOTFOUND to DBED_MSG_MAX inclusive carry a response;
		// any other error yields null.
		if ((theEx.getErrorNumber() < VxDbConstants.DBED_MSG_IDNOTFOUND) || (theEx.getErrorNumber() > VxDbConstants.DBED_MSG_MAX))
		{
			return PS;	
		}
		
		Vector v = theEx.getErrorParameters();
		if (v.isEmpty())
		{
			return PS;
		}
		// The first error parameter is expected to be an OperationResponse.
		OperationResponse OR = (OperationResponse) v.firstElement();
		if (OR != null)
		{
			PS = OR.getPropertySet();
		}
		return PS; 
			
	}

	/**
	 * Logs every property key, then returns OUTPUT_WSTRING if present, otherwise OUTPUT_STRING,
	 * otherwise null.
	 */
	public static String getOutputString(PropertySet PS)
	{
		String returnedString = null;
		String debugMsg = "VxDbMessageDialog";
		
	    if  ( PS == null)
	    {
	      	Debug.write(debugMsg, "No propset set");
	    }
	    else	
	    {
	      	Debug.write(debugMsg, "# Props: " + String.valueOf(PS.getPropertyCount()));
	      	Vector vect = null;
	      	for(int i = 0,  n= (vect = PS.getProperties()).size(); i < n; i++)
	      	{
	      		Property prop = ((Property)vect.elementAt(i));
	      		Debug.write(debugMsg, " - " + prop.getKey());
	     	}
	    	String strKey = "OUTPUT_WSTRING";			       
	      	Property prop = PS.getProperty(strKey);
	      	if (prop != null)
	      	{
	        	returnedString = prop.getValue().toString();
	        	Debug.write(debugMsg,   strKey + " : " + returnedString);
	         }
			else 
			{
				strKey = "OUTPUT_STRING";			       
				prop = PS.getProperty(strKey);
        		if (prop != null)
        		{
           			returnedString = prop.getValue().toString(); 
           			Debug.write(debugMsg,   strKey + " : " +   returnedString );
				}
			}
   		}

		return returnedString;
	}

   
	public static Vector readLines(String txt)
	{
		// StringTokenizer skips empty tokens, so blank lines are dropped: "a\n\nb" gives ["a",
		// "b"].
		StringTokenizer st = new StringTokenizer(txt, "\n");
		Vector lines = new Vector(st.countTokens());
		while (st.hasMoreTokens())
			lines.add(st.nextToken());
		return lines;
		
	}

	
}
