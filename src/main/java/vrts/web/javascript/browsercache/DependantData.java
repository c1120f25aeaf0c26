/*
 * Contract for one dependant's script fragments: its data statement, disable-state statement and
 * name.
 */
package vrts.web.javascript.browsercache;

public interface DependantData {
    public Object getData();

    public String getDisableState();

    public String getName();
}
