package vrts.reporter.render.html.core;

/**
 * HTMLTableRow
 * A concrete implementation of an HTMLObject to render a hypertext
 * table row.
 *
 */
public class HTMLTableRow extends HTMLObject
{

    	/**
	 * Generate an HTML table row for this hypertext object.
	 * @return		The string to be included in the hypertext document.
	 */
	public String  toHTML()
	{

        	// Initialize variables
        	StringBuffer    sBuffer    = new StringBuffer("<TR");
        	// An empty string means no color; this calls length() on the value, so a null
        	// background color throws here.
        	String        bgColor    = getBackgroundColor();
        
        	// Check for a background color
        	if ( bgColor.length() > 0 )
            		sBuffer.append((new StringBuffer().append(" BGCOLOR=\"").append(bgColor).append("\">").toString()));
        	else
            		sBuffer.append(">");

		// Add table cells to the buffer
        	for (int i=0; i<htmlObjects.size(); i++){
            		// A child that fails to render is logged to stderr and left out, so the row
            		// still closes with </TR> and the other cells still render.
            		try{
                		sBuffer.append(((HTMLObject)htmlObjects.elementAt(i)).toHTML());
                	} catch (ArrayIndexOutOfBoundsException ibE){
                    		System.err.println(ibE.getMessage());
                    		continue;
                	} catch (Exception e){
                    		System.err.println(e.getMessage());
                    		continue;
	           	}
		}

        	// Close the Table Row Statement
        	sBuffer.append("</TR>\n");
        	
		// Return the contents of the buffer
        	return sBuffer.toString();
    }

} // END (class) HTMLTableRow
