// Stand-in for a missing part of the horst.webwindow HTML view library: the cookies that hosts
// set (Set-Cookie headers), sent back on later connections to a matching host and path.
package horst.webwindow.protocols.http;

import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

public class CookieJar {

    /** A cookie: name=value for a domain and path. */
    static class Cookie {
        String name;
        String value;
        String domain;
        String path = "/";
    }

    protected final List cookies = new ArrayList();

    /** Adds a Cookie header with the cookies for the URL. */
    public synchronized void applyRelevantCookies(URL url, URLConnection conn) {
        if (url == null || conn == null) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < cookies.size(); i++) {
            Cookie c = (Cookie) cookies.get(i);
            String host = url.getHost().toLowerCase();
            String path = url.getPath().length() == 0 ? "/" : url.getPath();
            if ((host.equals(c.domain) || host.endsWith("." + c.domain)) && path.startsWith(c.path)) {
                if (sb.length() > 0) {
                    sb.append("; ");
                }
                sb.append(c.name).append('=').append(c.value);
            }
        }
        if (sb.length() > 0) {
            try {
                conn.setRequestProperty("Cookie", sb.toString());
            } catch (IllegalStateException e) {
                // already connected: nothing more can be sent
            }
        }
    }

    /** Keeps the cookies that the connection's response sets. */
    public synchronized void recordAnyCookies(URLConnection conn) {
        URL url = conn.getURL();
        for (int i = 1;; i++) {
            String key = conn.getHeaderFieldKey(i);
            String val = conn.getHeaderField(i);
            if (key == null && val == null) {
                break;
            }
            if (key == null || !key.equalsIgnoreCase("set-cookie") || val == null) {
                continue;
            }
            String[] parts = val.split(";");
            int eq = parts[0].indexOf('=');
            if (eq <= 0) {
                continue;
            }
            Cookie c = new Cookie();
            c.name = parts[0].substring(0, eq).trim();
            c.value = parts[0].substring(eq + 1).trim();
            c.domain = url.getHost().toLowerCase();
            for (int p = 1; p < parts.length; p++) {
                String[] kv = parts[p].split("=", 2);
                if (kv.length == 2 && kv[0].trim().equalsIgnoreCase("domain")) {
                    c.domain = kv[1].trim().toLowerCase().replaceFirst("^\\.", "");
                } else if (kv.length == 2 && kv[0].trim().equalsIgnoreCase("path")) {
                    c.path = kv[1].trim();
                }
            }
            for (int j = cookies.size() - 1; j >= 0; j--) {
                Cookie o = (Cookie) cookies.get(j);
                if (o.name.equals(c.name) && o.domain.equals(c.domain) && o.path.equals(c.path)) {
                    cookies.remove(j);
                }
            }
            cookies.add(c);
        }
    }
}
