package vrts.vxvm.ce.gui.schedule;

/**
 * Represents a Globally Unique IDentifier.  Only 1 of 5 defined GUID types,
 * Time-based GUID is defined by this class.
 */
public class GUID
{

    // private instance variables
    private static final int           sizeInBytes  = 16;
    /**
     * Time-based GUID from GUIDGenerator, or a parsed copy. The 38 characters are 32 hex digits, 4
     * dashes and 2 braces.
     */
    private static final int           sizeInChars  = 38;
    private byte[]       m_data       = null;


    /**
     * Creates a 16-byte time-based GUID using the GUIDGenerator.
     */
    public GUID () 
    {
        // Use GUIDGenerator to create new bytes[].
        m_data = GUIDGenerator.getInstance().generateGUID();
    }


    /**
     * Creates an non-unique GUID using the byte[] supplied as
     * input.  GUID is composed with the 16-bytes from byte[].
     *
     * @param data   the byte[] consisting of 16-bytes.  
     */
    public GUID(byte[] data)
	throws IllegalArgumentException
    {
        // Error if array is not 16 bytes.
        if (data.length != 16) {
	    // A null array throws NullPointerException before this check.
	    throw new IllegalArgumentException("Bad argument to GUID(byte[]) constructor");
	}
	
       
        // create copy of data, of same size and copy data. 
        m_data = new byte[16];
        for (int i=0; i < 16; i++) {
            m_data[i] = data[i];
        }
    }


    /**
     * Creates a non-unique GUID using the String supplied as input.
     * GUID is composed with the 38-bytes from String. Expected
     * to be in format {XXXXXXXX-XXXX-XXXX-XXXX-XXXXXXXXXXXX} 
     */
     public GUID(String data)
	 throws IllegalArgumentException
     {
	 if (data.length() != 38) {
	     throw new IllegalArgumentException("Bad argument to GUID(String) constructor");
	 }
	
	 m_data = new byte[16];
	 parseString(data);
     }


    /**
     * Returns size in bytes of fixed GUID.
     * @return Size of GUID, in bytes.
     */
    public static int size()
    {
        return sizeInBytes;
    }


    /**
     * Returns the GUID as a 16-byte array.
     * @return Array of bytes.
     */
    public final byte[] toByteArray()
    {
        // The internal array itself is returned, so changes by the caller alter this GUID.
        return m_data;
    }


    /**
     * Output stored GUID as a String. The String output is in following format.
     * {XXXXXXXX-XXXX-XXXX-XXXX-XXXXXXXXXXXX}
     */
    public final String toString() 
    {
        // String consisting of 32 chars and 6 '-'.
        int i;
        char[] map = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
                      'A', 'B', 'C', 'D', 'E', 'F'};

        StringBuffer sb = new StringBuffer("{");

        for (i=0; i < 16; i++)  {
            // Masking after the shift removes the sign extension from negative bytes. For example,
            // byte 0xAB prints as "AB".
            sb.append( map[(m_data[i] >> 4) & 0x0F] );
            sb.append( map[m_data[i] & 0x0F] );

            // Dashes after bytes 3, 5, 7 and 9 give groups of 8, 4, 4, 4 and 12 hex digits.
            if (i == 3 || i == 5 || i == 7 || i == 9) {
                sb.append('-');
            }
        } 
        sb.append("}");   
        return sb.toString();
    }


    /**
     * Converts a string into a GUID.  The string is expected to be in
     * following format {XXXXXXXX-XXXX-XXXX-XXXX-XXXXXXXXXXXX}
     * The input string equivalent form {'F''F''F''F''F''F''F''F'
     * '-''F''F''F''F''-''F''F''F''F''-''F''F''F''F''-''F''F''F''F''F''F''F''F'
     * '''F''F''F''F''}
     */
    public void parseString(String s) 
	throws IllegalArgumentException
    {
        // size of string {xxxxxxx-xxxx-xxxx-xxxx-xxxxxxxxxxxx}
        // length 38

       
        // value to convert char to byte, indexed by (char - '0').
        byte[] CharToByte = {0x00,0x01,0x02,0x03,0x04,
				 0x05,0x06,0x07,0x08,0x09, // 0-9
                             0x00,0x00,0x00,0x00,0x00,0x00,0x00, // ':'-'@'
                             0x0A,0x0B,0x0C,0x0D,0x0E,0x0F, // A-F
                             0x00,0x00,0x00,0x00,0x00,0x00, // 'G'-'L'
                             0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00, // 'M'-'T'
                             0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00, // 'U'-'\\'
                             0x00,0x00,0x00,0x00, // ']'-'`'
                             0x0A,0x0B,0x0C,0x0D,0x0E,0x0F}; // a-f

        // Throw exception if not 38 bytes. This is required, so
	// getBytes can only return that many.
	if (s.length() != 38) {
	    throw new IllegalArgumentException();
	}
	
        // This uses the default charset. With plain ASCII input each character maps to one byte,
        // which the index arithmetic relies on.
        byte[] sTemp = s.getBytes();

        int j=1; // Point at beginning of sTemp without the '{'.

        // Fill out m_data with rest of string.
        for (int i=0; i < 16; i++)  {
            // Only the characters 0-9, A-F and a-f give their hex value, and other characters in
            // the table's range give 0. Characters below '0' or above 'f' cause an array index
            // exception. Braces and dashes are never checked.
            m_data[i] = (byte)( (CharToByte[sTemp[j]-48]<<4) |
                                CharToByte[sTemp[j+1]-48]);

            // increment j by 2  to point past last pair of hexBytes.
            j+=2;

            // If i is 3,5,7, or 9 then we need to move past the
            // '-' in sTemp.
            if (i == 3 || i == 5 || i == 7 || i == 9) {
                j++;
            }
        }
    }

}
