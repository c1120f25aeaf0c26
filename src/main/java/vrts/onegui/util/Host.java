package vrts.onegui.util;

import java.io.Serializable;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import vrts.common.util.StringVector;

/**
 * Implements a Host abstraction.  Hosts are identified by address
 * and OS.
 * <p>
 * Hosts names are compared using DNS lookups to determine if the
 * two names both refer to the same host.
 * <p>
 * Addresses can also be marked as equivalent via addAlternateAddr(),
 * in which case equality checks treat them as the same host.
 */
public class Host implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Equality checks go through the static equal methods and the alternate address table, shared
     * by all Host objects.
     */
    private InetAddress     address = null;
    private OS              os;

    /**
     * Mapping from InetAddress to Vector of addresses that
     * are equivalent.
     */
    private static Hashtable alternateAddrs = null;


    /**
     * @param name may be null or "" for localhost.
     * @exception java.net.UnknownHostException if the name cannot be resolved
     */
    public Host(String name) throws UnknownHostException {
        this(name, null);
    }

    /**
     * A null or "" name means localhost.
     * @param name may be null or "" for localhost.
     * @exception java.net.UnknownHostException if name cannot be resolved
     */

    public Host(String name, OS os) throws UnknownHostException {
        // "localhost" copies the OS of getLocalHost and ignores the given os.
        if (name == null || name.equals("") || name.equals("localhost")) {
            Host host = Host.getLocalHost();
            this.os = host.getOS();
            address = host.getAddress();
        } else {
            this.os = os;
            address = InetAddress.getByName(name);
        }
    }

    public Host(InetAddress address) {
        this(address, null);
    }

    /**
     * Useful for constructors that take IP address, and want a
     * corresponding Host object.
     */
    public Host(InetAddress address, OS os) {
        this.address = address;
        this.os = os;
    }


    /**
     * Gets the Host for the local machine.
     */

    public static Host getLocalHost() {

        //The following traps and ignores exceptions thrown by
        // InetAddress.getLocalHost.
        InetAddress myhost = null;
        try {
            myhost = InetAddress.getLocalHost();
        } catch (java.lang.Exception e) {
	    //Try another function in InetAddress, to get local host name!
	    try {
  	        // If this also fails myhost stays null and the name check below throws
  	        // NullPointerException.
  	        myhost = InetAddress.getByName("localhost");
	    }
	    catch (java.lang.Exception ee) {
	        // No action.
	    }
        }
        // A machine resolving only to "localhost" can name its real host in the vrts.localHost
        // property.
        if (myhost.getHostName().equals("localhost")) {
           // check if "vrts.localHost" is specified in java.vrts property.
           // if so then return a host created with specified host name.
           String hostName = VRTSProperties.getProperty("vrts.localHost", null);
           try {
              if (hostName != null && !hostName.equals("")) {
                 if (! hostName.equals("localhost")) {
                    // A name that fails to resolve falls back to the local address below.
                    return new Host(hostName);
                 }
              }
           } catch (java.net.UnknownHostException e) {
              // do nothing
           }
           // "vrts.localHost" is not specified or invalid; so let the
           // os determine the local host.
        }
        return new Host(myhost, OS.getLocalOS());
    }

    public OS getOS() {
        return os;
    }

    public void setOS(OS os) {
        this.os = os;
    }

    /**
     * If the name is unavailable, this method blocks to discover the name
     * (e.g. by performing a DNS lookup).
     */

    public String getName() {
        return address.getHostName();
    }

    /**
     * Returns the host InetAddress.
     */

    public InetAddress getAddress() {
        return address;
    }

    /**
     * Okay to use the address's hash code.
     */

    public int hashCode() {
        return address.hashCode();
    }

    /**
     * If they refer to the same host.
     */
    public static boolean equal(InetAddress one, InetAddress two) {
        if (VoBug.isStartup()) {
            System.out.println("comparing " + one + " and " + two + ".");
        }

        // first lowest-cost
        if (one.equals(two)) {
            return true;
        }

        // next, check marked as-equal's
        if (alternateAddrs != null) {
            // Both directions are checked, since alternates are stored only under their target
            // address.
            for (int which = 0; which < 2; which++) {
                Vector v;
                if (which == 0) {
                    v = (Vector) alternateAddrs.get(one);
                }  else {
                    v = (Vector) alternateAddrs.get(two);
                }
                if (v != null) {
                    int len = v.size();
                    for (int i = 0; i < len; i++) {
                        if ( ((InetAddress) v.elementAt(i)).
                             equals(which == 0 ? two : one)) {
                            return true;
                        }
                    }
                }
            }
        }

        // As a last resort both addresses are turned into names and compared via DNS.
        return equal(one.getHostName(), two.getHostName());
    }

    /**
     * If they refer to the same host name or IP address (either one
     * can be of either form).  If one of the host names represents an
     * InetAddress that had been marked to be the same as the other
     * via addAlternateAddr(), this method returns true.
     */
    public static boolean equal(String one, String two) {
        if (one.equals(two)) {
            return true;
        } else {
            InetAddress [] oneAddrs = null;
            InetAddress [] twoAddrs = null;
            try {
                // Any shared address among all resolved addresses means the same host.
                oneAddrs = InetAddress.getAllByName(one);
                twoAddrs = InetAddress.getAllByName(two);
                if (VoBug.isStartup()) {
                    System.out.println(one + ":");
                    ArrayUtil.print(oneAddrs);
                    System.out.println(two + ":");
                    ArrayUtil.print(twoAddrs);
                }
            } catch (UnknownHostException e) {
                return false;
            }
            for (int i = 0; i < oneAddrs.length; i++) {
                for (int j = 0; j < twoAddrs.length; j++) {
                    if (oneAddrs[i].equals(twoAddrs[j])) {
                        return true;
                    }
                }
            }

            // If one name or the other's address was marked as same,
            // then return true.
            InetAddress oneAddr = null;
            InetAddress twoAddr = null;
            try {
                // getByName gives one address per name; only that address is checked against the
                // alternates.
                oneAddr = InetAddress.getByName(one);
                twoAddr = InetAddress.getByName(two);
            } catch (UnknownHostException e) {
                return false;
            }

            // check marked as-equal's
            if (alternateAddrs != null) {
                for (int which = 0; which < 2; which++) {
                    Vector v;
                    if (which == 0) {
                        v = (Vector) alternateAddrs.get(oneAddr);
                    }  else {
                        v = (Vector) alternateAddrs.get(twoAddr);
                    }
                    if (v != null) {
                        int len = v.size();
                        for (int i = 0; i < len; i++) {
                            if ( ((InetAddress) v.elementAt(i)).
                                 equals(which == 0 ? twoAddr : oneAddr)) {
                                return true;
                            }
                        }
                    }
                }
            }
            return false;
        }
    }

    /**
     * Marks the alternate address as equivalent to the target
     * address for later equality checks.
     */
    public static void addAlternateAddr(InetAddress target,
                                        InetAddress alternate) {
        // The table is static and created lazily, with no synchronization.
        if (alternateAddrs == null) {
            alternateAddrs = new Hashtable();
        }
        Vector v = (Vector) alternateAddrs.get(target);
        if (v == null) {
            v = new Vector();
        }
        // Adding the same alternate twice stores it twice.
        v.addElement(alternate);
        alternateAddrs.put(target, v);
    }

    /**
     * Gets a list of alternates for a given host.
     */
    public static Vector getAlternateAddrs(InetAddress addr) {
        if (alternateAddrs == null) {
            return null;
        } else {
            // Null when the address has no alternates.
            return (Vector) alternateAddrs.get(addr);
        }
    }

    /**
     * If any element in the vector refer to the same host as the given host
     * (either being an IP address or a host name).
     * Given one or more IP addresses for a host, then
     * vector of host names must have at least one of the IP addresses for this
     * to be true (or any of its names).
     */
    public static boolean contains(Vector v, String host) {
        // Each element may cause DNS lookups, so long vectors can be slow.
        int len = v.size();
        for (int i = 0; i < len; i++) {
            if (Host.equal((String) v.elementAt(i), host))
                return true;
        }
        return false;
    }

    /**
     * If any element in the vector refer to the same host as the given host
     * (either being an IP address or a host name).
     * Given one or more IP addresses for a host, then
     * vector of host names must have at least one of the IP addresses for this
     * to be true (or any of its names).
     */
    public static boolean contains(StringVector v, String host) {
        int len = v.size();
        for (int i = 0; i < len; i++) {
            if (Host.equal(v.elementAt(i), host))
                return true;
        }
        return false;
    }

    public static boolean contains(Enumeration en, String host) {
        while (en.hasMoreElements()) {
            if (Host.equal((String) en.nextElement(), host))
                return true;
        }
        return false;
    }

    /**
     * If the vector contains an element that matches
     * the host.
     */

    public static boolean containsAddr(Vector v, InetAddress host) {
        int len = v.size();
        for (int i = 0; i < len; i++) {
            if (Host.equal((InetAddress) v.elementAt(i), host))
                return true;
        }
        return false;
    }

    public static boolean containsAddr(Enumeration en, InetAddress host) {
        while (en.hasMoreElements()) {
            if (Host.equal((InetAddress) en.nextElement(), host))
                return true;
        }
        return false;
    }

    /**
     * Returns true if the given host name resolves and does not designate
     * the local host.
     * A name that is null, empty, "localhost" or "127.0.0.1" is
     * considered to be the local host.
     */
    public static boolean isValidHost(String host) {
        try {
            // A null or empty name resolves to the loopback address here, so the checks below
            // reject it.
            InetAddress.getByName(host);
        } catch (UnknownHostException e) {
            return false;
        }
        return host != null
            && !host.equals("")
            && !host.equals("localhost")
            && !host.equals("127.0.0.1");
    }

    /**
     * Get a space-separated string of the host names (not IP addresses)
     * associated with a set of InetAddresses.
     */
    public static String getNames(Vector v) {
        StringBuffer buf = new StringBuffer();
        int len = v.size();
        for (int i = 0; i < len; i++) {
            // getHostName may block on a reverse DNS lookup; a trailing space follows every name.
            buf.append(((InetAddress) v.elementAt(i)).getHostName())
                .append(" ");
        }
        return buf.toString();
    }

    /**
     * Returns debugging information.
     */
    public String toString() {
        return "Host[" + address + ", os = " + os + "]";
    }
    
}
