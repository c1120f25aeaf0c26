package vrts.help.viewer;

/**
 * Class ContentTreeNode is a wrapper class for nodes in a tree.
 * */
public class ContentTreeNode {
	/**
	 * Name and id are kept as char arrays; every getter builds a new String from them.
	 */
	char [] m_name;
	char [] m_id;

    /** Constructor for ContentTreeNode */
    public ContentTreeNode() {}

    /** Constructor for ContentTreeNode
     * @param name - name of node
     * @param id - id for node
     * */
    public ContentTreeNode(String name, String id) {
        m_name = name.toCharArray();
        m_id = id.toCharArray();
    }

    /** return name of tree node */
    public String toString() {
        return new String(m_name);
    }
    /** set name of tree node */
    public void setName(String name) {
    	m_name = name.toCharArray();
    }
    /** get name of tree node */
    public String getName() {
        return new String(m_name);
    }
    /** set id for tree node */
    public void setId(String id) {
        m_id = id.toCharArray();
    }
    /** get id for tree node */
    public String getId() {
        return new String(m_id);
    }

}
