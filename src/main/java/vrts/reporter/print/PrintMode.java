/*
 * Type-safe enumeration: the private constructor means FAST, NORMAL and WYSIWYG are the only
 * instances, so modes can be compared with ==.
 */
package vrts.reporter.print;

public class PrintMode
{
    private String name;

    private PrintMode( String n )
    {
        // Builds the toString text, for example "Fast print mode".
        name = n + " print mode";
    }

     public String toString()
     {
         return name;
     }

     public static final PrintMode FAST = new PrintMode("Fast");
     public static final PrintMode NORMAL = new PrintMode("Normal");
     public static final PrintMode WYSIWYG = new PrintMode("WYSIWYG");
};

//--------------------------------------------------------------------------
//  End of file:  PrintMode.java
//--------------------------------------------------------------------------
