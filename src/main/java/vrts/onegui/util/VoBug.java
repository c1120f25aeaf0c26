/*
 * Static debug switchboard: each category has a public static boolean flag, a method that prints
 * to standard output only while that flag is set, and enable/is accessors for the flag. The flags
 * are plain shared static fields with no locking, so a change made on one thread simply applies to
 * later calls on any thread. DEBUGTHREAD also adds the current thread and its priority to test,
 * trace, observer, selection and tableUpdate output. enableDebugging and disableDebugging switch
 * seventeen flags together, while DEBUGINITHANG, DEBUGI18N, DEBUGWARN, DEBUGCJT, DEBUGBSP,
 * DEBUGWHB and DEBUGST change only through their own enable methods.
 */
package vrts.onegui.util;

import java.awt.Dimension;
import java.awt.Point;
import java.io.ByteArrayOutputStream;
import java.io.FileWriter;
import java.io.PrintStream;
import java.io.PrintWriter;

public class VoBug
{
    /**
     * Starts true, so the stackTrace methods print until enableStack(false) or disableDebugging
     * clears it.
     */
    public static boolean DEBUGSTACK = true;
    public static boolean DEBUGTEST = false;
    public static boolean DEBUGCOMMAND = false;
    public static boolean DEBUGAUTHORIZATION = false;
    public static boolean DEBUGARR = false;
    public static boolean DEBUGTRACE = false;
    public static boolean DEBUGTHREAD = false;
    public static boolean DEBUGOBSERVER = false;
    public static boolean DEBUGSELECTION = false;
    public static boolean DEBUGTABLEUPDATE = false;
    public static boolean DEBUGINITHANG = false;
    public static boolean DEBUGSECURITY = false;
    public static boolean DEBUGEXPLORER = false;
    /**
     * Starts true, and neither enableDebugging nor disableDebugging touches it, so only
     * enableI18n(false) silences i18n output.
     */
    public static boolean DEBUGI18N = true;
    public static boolean DEBUGENCRYPTION = false;
    public static boolean DEBUGLIGHTENCRYPTION = false;
    public static boolean DEBUGPROTOCOL = false;
    public static boolean DEBUGFINALIZE = false;
    public static boolean DEBUGSTARTUP = false;
    public static boolean DEBUGWARN = false;
    public static boolean DEBUGCJT = false;
    public static boolean DEBUGBSP = false;
    public static boolean DEBUGWHB = false;
    public static boolean DEBUGST = false;
    /**
     * trace prints a message only when its level is at most this value; with the default 5, level
     * 3 prints and level 6 is dropped.
     */
    public static int traceLevel = 5;

    /**
     * Prints the reason to standard output every time; no flag guards it.
     */
    public static void fail(String why)
    {
        System.out.println(why);
    }

    /**
     * With DEBUGTHREAD also set, the message is followed by a tab and "-<thread(priority)>-",
     * where thread is the Thread's own string form.
     */
    public static void test(String msg)
    {
        if (DEBUGTEST)
        {
            if (DEBUGTHREAD)
            {
                Thread t = Thread.currentThread();
                System.out.println(msg + "\t-<" + t + "(" + t.getPriority() + ")" + ">-");
            } else
            {
                System.out.println(msg);
            }
        }
    }

    public static void enableTest(boolean flag)
    {
        DEBUGTEST = flag;
    }

    public static boolean isTest()
    {
        return DEBUGTEST;
    }

    /**
     * A static overload taking a String, not an override of Object.finalize(); it prints the
     * message wrapped in parentheses when DEBUGFINALIZE is set.
     */
    public static void finalize(String msg)
    {
        if (DEBUGFINALIZE)
        {
            System.out.println("(" + msg + ")");
        }
    }

    public static void enableFinalize(boolean flag)
    {
        DEBUGFINALIZE = flag;
    }

    public static boolean isFinalize()
    {
        return DEBUGFINALIZE;
    }

    /**
     * Adds a "WARNING: " prefix, and prints only while DEBUGWARN is set.
     */
    public static void warn(String msg)
    {
        if (DEBUGWARN)
        {
            System.out.println("WARNING: " + msg);
        }
    }

    public static void enableWarn(boolean flag)
    {
        DEBUGWARN = flag;
    }

    public static boolean isWarn()
    {
        return DEBUGWARN;
    }

    /**
     * Prints the message with a leading dot while DEBUGBSP is set; cjt, whb and st below follow
     * the same pattern, each with its own flag.
     */
    public static void bsp(String msg)
    {
        if (DEBUGBSP)
            System.out.println("." + msg);
    }

    public static void enableBsp(boolean flag)
    {
        DEBUGBSP = flag;
    }

    public static boolean isBsp()
    {
        return DEBUGBSP;
    }

    public static void cjt(String msg)
    {
        if (DEBUGCJT)
        {
            System.out.println("." + msg);
        }
    }

    public static void enableCjt(boolean flag)
    {
        DEBUGCJT = flag;
    }

    public static boolean isCjt()
    {
        return DEBUGCJT;
    }

    public static void whb(String msg)
    {
        if (DEBUGWHB)
        {
            System.out.println("." + msg);
        }
    }

    public static void enableWhb(boolean flag)
    {
        DEBUGWHB = flag;
    }

    public static boolean isWhb()
    {
        return DEBUGWHB;
    }

    public static void st(String msg)
    {
        if (DEBUGST)
        {
            System.out.println("." + msg);
        }
    }

    public static void enableSt(boolean flag)
    {
        DEBUGST = flag;
    }

    public static boolean isSt()
    {
        return DEBUGST;
    }

    public static void security(String msg)
    {
        if (DEBUGSECURITY)
        {
            System.out.println(msg);
        }
    }

    public static void enableSecurity(boolean flag)
    {
        DEBUGSECURITY = flag;
    }

    public static boolean isSecurity()
    {
        return DEBUGSECURITY;
    }

    public static void i18n(String msg)
    {
        if (DEBUGI18N)
        {
            System.out.println(msg);
        }
    }

    public static void enableI18n(boolean flag)
    {
        DEBUGI18N = flag;
    }

    public static boolean isI18n()
    {
        return DEBUGI18N;
    }

    public static void lightEncryption(String msg)
    {
        if (DEBUGLIGHTENCRYPTION)
        {
            System.out.println(msg);
        }
    }

    public static void enableLightEncryption(boolean flag)
    {
        DEBUGLIGHTENCRYPTION = flag;
    }

    public static boolean isLightEncryption()
    {
        return DEBUGLIGHTENCRYPTION;
    }

    public static void encryption(String msg)
    {
        if (DEBUGENCRYPTION)
        {
            System.out.println(msg);
        }
    }

    public static void enableEncryption(boolean flag)
    {
        DEBUGENCRYPTION = flag;
    }

    public static boolean isEncryption()
    {
        return DEBUGENCRYPTION;
    }

    public static void protocol(String msg)
    {
        if (DEBUGPROTOCOL)
        {
            System.out.println(msg);
        }
    }

    public static void enableProtocol(boolean flag)
    {
        DEBUGPROTOCOL = flag;
    }

    public static boolean isProtocol()
    {
        return DEBUGPROTOCOL;
    }

    /**
     * When DEBUGARR is set, each element's string form is followed by a space, so {"a", 1} gives
     * "a 1 " and a null element gives "null "; otherwise the fixed text "[...]" comes back and the
     * array is never read, so even a null array passes.
     */
    public static String printArray(Object array[])
    {
        if (DEBUGARR)
        {
            StringBuffer out = new StringBuffer();
            for (int i = 0; i < array.length; i++)
            {
                out.append(array[i] + " ");
            }
            return out.toString();
        }
        return "[...]";
    }

    public static void enableArr(boolean flag)
    {
        DEBUGARR = flag;
    }

    public static boolean isArr()
    {
        return DEBUGARR;
    }

    /**
     * Prints the message, then swaps System.err for System.out so the trace of a fresh Exception
     * lands in standard output in order with other debug lines; the old stream is put back
     * afterwards. The swap is process-wide, so other threads writing to System.err meanwhile also
     * go to standard output. The top frame of the trace is this method.
     */
    public static void stackTrace(String msg)
    {
        if (DEBUGSTACK)
        {
            System.out.println(msg);
            PrintStream old = System.err;
            System.setErr(System.out);
            (new Exception()).printStackTrace();
            System.setErr(old);
        }
    }

    /**
     * Same err-to-out swap as above, but prints the given throwable's own trace and no message.
     */
    public static void stackTrace(Throwable throwable)
    {
        if (DEBUGSTACK)
        {
            PrintStream old = System.err;
            System.setErr(System.out);
            throwable.printStackTrace();
            System.setErr(old);
        }
    }

    public static boolean isStack()
    {
        return DEBUGSTACK;
    }

    /**
     * Prints the current call stack with no message, using the same temporary err-to-out swap.
     */
    public static void stackTrace()
    {
        if (DEBUGSTACK)
        {
            PrintStream old = System.err;
            System.setErr(System.out);
            (new Exception()).printStackTrace();
            System.setErr(old);
        }
    }

    public static void enableStack(boolean flag)
    {
        DEBUGSTACK = flag;
    }

    public static void command(String msg)
    {
        if (DEBUGCOMMAND)
        {
            System.out.println(msg);
        }
    }

    public static void enableCommand(boolean flag)
    {
        DEBUGCOMMAND = flag;
    }

    public static boolean isCommand()
    {
        return DEBUGCOMMAND;
    }

    public static void authorization(String msg)
    {
        if (DEBUGAUTHORIZATION)
        {
            System.out.println(msg);
        }
    }

    public static void enableAuthorization(boolean flag)
    {
        DEBUGAUTHORIZATION = flag;
    }

    public static boolean isAuthorization()
    {
        return DEBUGAUTHORIZATION;
    }

    /**
     * Needs both DEBUGTRACE and a level within traceLevel. The prefix is "++>" with no space when
     * thread info is added, and "++> " otherwise.
     */
    public static void trace(int level, String msg)
    {
        if (DEBUGTRACE && level <= traceLevel)
        {
            if (DEBUGTHREAD)
            {
                Thread t = Thread.currentThread();
                System.out.println("++>" + msg + "\t-<" + t + "(" + t.getPriority() + ")" + ">-");
            } else
            {
                System.out.println("++> " + msg);
            }
        }
    }

    public static void enableTrace(boolean flag)
    {
        DEBUGTRACE = flag;
    }

    public static boolean isTrace()
    {
        return DEBUGTRACE;
    }

    public static void setTraceLevel(int level)
    {
        traceLevel = level;
    }

    /**
     * Works whatever the flags are. Closing the PrintWriter flushes its buffered text into the
     * byte stream before toString reads it; the bytes are decoded with the platform default
     * charset.
     */
    public static String getStackTrace(Throwable t)
    {
        ByteArrayOutputStream debugstream = new ByteArrayOutputStream();
        PrintWriter w = new PrintWriter(debugstream);
        t.printStackTrace(w);
        w.close();
        return debugstream.toString();
    }

    /**
     * Unlike the other thread-aware methods, this one puts the thread tag before the message,
     * separated by a tab.
     */
    public static void thread(String msg)
    {
        if (DEBUGTHREAD)
        {
            Thread t = Thread.currentThread();
            System.out.println("-<" + t + "(" + t.getPriority() + ")" + ">-\t" + msg);
        }
    }

    public static void enableThread(boolean flag)
    {
        DEBUGTHREAD = flag;
    }

    public static boolean isThread()
    {
        return DEBUGTHREAD;
    }

    public static void initHang(String msg)
    {
        if (DEBUGINITHANG)
        {
            System.out.println(msg);
        }
    }

    public static void enableInitHang(boolean flag)
    {
        DEBUGINITHANG = flag;
    }

    public static boolean isInitHang()
    {
        return DEBUGINITHANG;
    }

    public static void startup(String msg)
    {
        if (DEBUGSTARTUP)
        {
            System.out.println(msg);
        }
    }

    public static void enableStartup(boolean flag)
    {
        DEBUGSTARTUP = flag;
    }

    public static boolean isStartup()
    {
        return DEBUGSTARTUP;
    }

    public static void observer(String msg)
    {
        if (DEBUGOBSERVER)
        {
            if (DEBUGTHREAD)
            {
                Thread t = Thread.currentThread();
                System.out.println(msg + "\t-<" + t + "(" + t.getPriority() + ")" + ">-");
            } else
            {
                System.out.println(msg);
            }
        }
    }

    public static void enableObserver(boolean flag)
    {
        DEBUGOBSERVER = flag;
    }

    public static boolean isObserver()
    {
        return DEBUGOBSERVER;
    }

    public static void selection(String msg)
    {
        if (DEBUGSELECTION)
        {
            if (DEBUGTHREAD)
            {
                Thread t = Thread.currentThread();
                System.out.println(msg + "\t-<" + t + "(" + t.getPriority() + ")" + ">-");
            } else
            {
                System.out.println(msg);
            }
        }
    }

    public static void enableSelection(boolean flag)
    {
        DEBUGSELECTION = flag;
    }

    public static boolean isSelection()
    {
        return DEBUGSELECTION;
    }

    public static void tableUpdate(String msg)
    {
        if (DEBUGTABLEUPDATE)
        {
            if (DEBUGTHREAD)
            {
                Thread t = Thread.currentThread();
                System.out.println(msg + "\t-<" + t + "(" + t.getPriority() + ")" + ">-");
            } else
            {
                System.out.println(msg);
            }
        }
    }

    public static void enableTableUpdate(boolean flag)
    {
        DEBUGTABLEUPDATE = flag;
    }

    public static boolean isTableUpdate()
    {
        return DEBUGTABLEUPDATE;
    }

    public static void explorer(String msg)
    {
        if (DEBUGEXPLORER)
        {
            System.out.println(msg);
        }
    }

    public static void enableExplorer(boolean flag)
    {
        DEBUGEXPLORER = flag;
    }

    public static boolean isExplorer()
    {
        return DEBUGEXPLORER;
    }

    /**
     * Any exception from Thread.sleep, including an interrupt, is swallowed, so the caller just
     * returns early without being told.
     */
    public static void sleep(int millis)
    {
        try
        {
            Thread.sleep(millis);
        }
        catch (Exception e)
        {
        }
    }

    /**
     * Each call opens the file in append mode, writes the message plus a newline, and closes it,
     * so lines from separate calls add up. Failures are printed to System.err and never reach the
     * caller.
     */
    public static void debugToFile(String filename, String msg)
    {
        try
        {
            FileWriter fw = new FileWriter(filename, true);
            fw.write(msg + '\n');
            fw.close();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * The caller owns the writer and must close it; flushing after every message pushes each line
     * out to the file right away rather than leaving it in the writer's buffer.
     */
    public static void debugToFile(FileWriter fw, String msg)
    {
        try
        {
            fw.write(msg + '\n');
            fw.flush();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Sets seventeen category flags to true; the seven flags listed in the class summary keep
     * their current values.
     */
    public static void enableDebugging()
    {
        DEBUGTEST = true;
        DEBUGSTACK = true;
        DEBUGCOMMAND = true;
        DEBUGAUTHORIZATION = true;
        DEBUGARR = true;
        DEBUGTRACE = true;
        DEBUGTHREAD = true;
        DEBUGOBSERVER = true;
        DEBUGSELECTION = true;
        DEBUGTABLEUPDATE = true;
        DEBUGSECURITY = true;
        DEBUGEXPLORER = true;
        DEBUGENCRYPTION = true;
        DEBUGLIGHTENCRYPTION = true;
        DEBUGPROTOCOL = true;
        DEBUGFINALIZE = true;
        DEBUGSTARTUP = true;
    }

    /**
     * Clears the same seventeen flags that enableDebugging sets, DEBUGSTACK included, and leaves
     * the other seven alone.
     */
    public static void disableDebugging()
    {
        DEBUGTEST = false;
        DEBUGSTACK = false;
        DEBUGCOMMAND = false;
        DEBUGAUTHORIZATION = false;
        DEBUGARR = false;
        DEBUGTRACE = false;
        DEBUGTHREAD = false;
        DEBUGOBSERVER = false;
        DEBUGSELECTION = false;
        DEBUGTABLEUPDATE = false;
        DEBUGSECURITY = false;
        DEBUGEXPLORER = false;
        DEBUGENCRYPTION = false;
        DEBUGLIGHTENCRYPTION = false;
        DEBUGPROTOCOL = false;
        DEBUGFINALIZE = false;
        DEBUGSTARTUP = false;
    }

    /**
     * Renders width and height as "[w,h]", so a 640 by 480 Dimension gives "[640,480]".
     */
    public static String shortDimension(Dimension d)
    {
        StringBuffer buf = new StringBuffer();
        buf.append("[");
        buf.append(d.width);
        buf.append(",");
        buf.append(d.height);
        buf.append("]");
        return buf.toString();
    }

    /**
     * Renders the coordinates as "[x,y]", so a Point at (10, -3) gives "[10,-3]".
     */
    public static String shortPoint(Point pt)
    {
        StringBuffer buf = new StringBuffer();
        buf.append("[");
        buf.append(pt.x);
        buf.append(",");
        buf.append(pt.y);
        buf.append("]");
        return buf.toString();
    }
}
