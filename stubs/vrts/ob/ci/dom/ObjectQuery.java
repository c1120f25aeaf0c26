/*
 * Stand-in for the storage server's object search: the query language of the search interface
 * ({d092496a-1dd1-11b2-be85-080020a6b427}, input "querystring"), matched against the host's objects.
 */
package vrts.ob.ci.dom;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.ci.utils.XError;

/**
 * A query as the search dialog builds it, for example
 * {@code type "vrts_vxvm_volume" and ("Name" matches ".*data.*" or "vxvmstate" & 2 == 2)}.
 * Terms: {@code type [not] T}; {@code parent in (QUERY)} and {@code child in (QUERY)} (a parent or
 * child of the object matches); {@code "KEY" matches "REGEX"}; {@code "KEY" & N == N} and
 * {@code "KEY" & N != N} (bits set / not set); {@code "KEY" >= N}, {@code "KEY" <= N};
 * {@code "KEY" == V}, {@code "KEY" != V} (V a quoted text, a number, true or false). Terms join
 * with and, which binds before or, and with parentheses. An object without the property KEY
 * doesn't match a term on it.
 */
class ObjectQuery {
    private static final Pattern TOKEN = Pattern.compile("\\s*(\"[^\"]*\"|==|!=|>=|<=|[()&]|[^\\s()\"&=!<>]+)");

    private final Database database;
    private final List tokens = new ArrayList();
    private int pos;

    ObjectQuery(Database database, String query) throws XError {
        this.database = database;
        Matcher m = TOKEN.matcher(query);
        int end = 0;
        while (m.find() && m.start() == end) {
            tokens.add(m.group(1));
            end = m.end();
        }
        if (query.substring(end).trim().length() > 0) {
            throw bad(query);
        }
    }

    /** Ids (VxObjID) of the objects that match the query. */
    Vector match(Vector objects) throws XError {
        Vector ids = new Vector();
        for (Iterator i = objects.iterator(); i.hasNext();) {
            IData data = (IData) i.next();
            pos = 0;
            if (or(data) && pos == tokens.size()) {
                ids.addElement(data.getId());
            } else if (pos != tokens.size()) {
                throw bad(String.valueOf(tokens));
            }
        }
        return ids;
    }

    // Each rule reads its whole term whatever the object, so that the reading stays in step.

    private boolean or(IData data) throws XError {
        boolean result = and(data);
        while ("or".equals(peek())) {
            pos++;
            result |= and(data);
        }
        return result;
    }

    private boolean and(IData data) throws XError {
        boolean result = term(data);
        while ("and".equals(peek())) {
            pos++;
            result &= term(data);
        }
        return result;
    }

    private boolean term(IData data) throws XError {
        String t = next();
        if (t.equals("(")) {
            boolean result = or(data);
            expect(")");
            return result;
        }
        if (t.equals("type")) {
            boolean not = "not".equals(peek());
            if (not) {
                pos++;
            }
            return data.isA(text(next())) != not;
        }
        if ((t.equals("parent") || t.equals("child")) && "in".equals(peek())) {
            pos++;
            expect("(");
            int start = pos;
            Vector ids = t.equals("parent") ? data.getParents(null) : data.getChildren(null);
            boolean result = false;
            for (int i = 0; i < ids.size(); i++) {
                pos = start;
                result |= or(database.getObject((VxObjID) ids.elementAt(i)));
            }
            if (ids.isEmpty()) {
                or(data); // read past the inner query
            }
            expect(")");
            return result;
        }
        Property p = data.getProperty(text(t));
        String value = p == null || p.getValue() == null ? null : String.valueOf(p.getValue());
        String op = next();
        if (op.equals("matches")) {
            String regex = text(next());
            return value != null && value.matches(regex);
        }
        if (op.equals("&")) {
            long mask = number(next());
            String eq = next();
            long bits = number(next());
            return value != null && (((number(value) & mask) == bits) == eq.equals("=="));
        }
        String operand = next();
        if (value == null) {
            return false;
        }
        if (op.equals(">=") || op.equals("<=")) {
            long a = number(value);
            long b = number(operand);
            return op.equals(">=") ? a >= b : a <= b;
        }
        if (op.equals("==") || op.equals("!=")) {
            boolean equal = operand.startsWith("\"") ? value.equals(text(operand))
                    : value.equalsIgnoreCase(operand) || isNumber(operand) && isNumber(value) && number(value) == number(operand);
            return equal == op.equals("==");
        }
        throw bad(op);
    }

    private String peek() {
        return pos < tokens.size() ? (String) tokens.get(pos) : null;
    }

    private String next() throws XError {
        if (pos >= tokens.size()) {
            throw bad("end of query");
        }
        return (String) tokens.get(pos++);
    }

    private void expect(String token) throws XError {
        if (!token.equals(next())) {
            throw bad(token + " expected");
        }
    }

    private static String text(String token) {
        return token.startsWith("\"") ? token.substring(1, token.length() - 1) : token;
    }

    private static boolean isNumber(String s) {
        return s.matches("-?\\d+");
    }

    private static long number(String s) throws XError {
        try {
            return Long.parseLong(text(s).trim());
        } catch (NumberFormatException e) {
            throw bad("not a number: " + s);
        }
    }

    private static XError bad(String what) {
        return new XError(Database.ERROR_BAD_QUERY, "Bad query: " + what);
    }
}
