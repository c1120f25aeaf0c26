package vrts.web.widgets.table;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import vrts.ob.ci.utils.Debug;
import vrts.util.objects.VISISObject;
import vrts.web.javascript.JSUtility;

/**
 *	Creates a selection table for various objects
 *
 *	To use this, create the object and call toString() to get the
 *	html of the table. The selected objects can be read back after
 *	setParameters() has been called with the submitted values.
 */
public class SelectionTable {
	
	HashMap hObjects; // key to object mapping
	Vector all_objects; // list of all objects
	Vector sel_objects; // objects actually selected
	ISelectionTableRenderer renderer;
	private String id;
	private boolean multiple;
	private String width;
	private String height;
	
	/**
	 * Constructor
	 * @param all_objects List of all objects
	 * @param renderer - Instance of ISelectionTableRenderer interface to draw them
	 */
	public SelectionTable(Vector all_objects, 
						  ISelectionTableRenderer renderer) {
		this(all_objects, renderer, "");
	}
	
	/**
	 * Constructor
	 * @param all_objects List of all objects
	 * @param renderer Instance of ISelectionTableRenderer to draw them
	 * @param id Not used; the table gets an empty ID
	 */
	public SelectionTable(Vector all_objects, 
			  		      ISelectionTableRenderer renderer,
			  		      String id) {
		this(all_objects, new Vector(), renderer);
	}
	
	/**
	 * Constructor
	 * @param all_objects List of all objects
	 * @param sel_objects List of selected objects
	 * @param renderer Instance of ISelectionTableRenderer to draw them
	 */
	public SelectionTable(Vector all_objects, 
			  			  Vector sel_objects,
			  			  ISelectionTableRenderer renderer) {
		this(all_objects, sel_objects, renderer, "", true);
	}
	
	/**
	 * Constructor
	 * @param all_objects List of all objects
	 * @param sel_objects List of selected objects
	 * @param id ID for mapping to other operations
	 * @param multiple Whether it is multiple selection or not
	 */
	public SelectionTable(Vector all_objects, 
						  Vector sel_objects,
						  ISelectionTableRenderer renderer,
						  String id,
						  boolean multiple) {
		this(all_objects, sel_objects, renderer, id, multiple, "100%", "100%");
	}
	
	/**
	 * Constructor
	 * @param all_objects List of all objects
	 * @param sel_objects List of selected objects
	 * @param id ID for mapping to other operations
	 * @param multiple Whether it is multiple selection or not
	 * @param width Width of the selection table
	 * @param height Height of the selection table
	 */
	public SelectionTable(Vector all_objects, 
						  Vector sel_objects,
						  ISelectionTableRenderer renderer,
						  String id,
						  boolean multiple,
						  String width,
						  String height) { 
		hObjects = new HashMap();
		this.all_objects = all_objects;
		this.sel_objects = sel_objects;
		this.renderer = renderer;
		this.id = id;
		this.multiple = multiple;
		this.width = width;
		this.height = height;
	}
	
	/**
	 * Takes a set of request parameters and updates the
	 * selected objects. The keys are resolved through the mapping
	 * built by toString().
	 * @param map Map of parameter names to arrays of values
	 */
	public void setParameters(Map map) {
		// The keys in map resolve through hObjects, which only toString() fills, so the table must
		// have been rendered first or null is added.
		Debug.write(this, "In setParameters of SelectionTable");
		Debug.write(this, "Parameter Map:"+map);
		// get all of the selected values
		sel_objects.clear();
		// Clears the Vector passed to the constructor in place, so the caller's list sees the new
		// selection too.
		Set s = map.keySet();
		for(Iterator i = s.iterator(); i.hasNext(); ) {
			String key = (String)i.next();
			String[] values = (String[])map.get(key);
			// Browsers submit a checkbox only when it is ticked, with the value "on"; unticked
			// boxes are absent, so they simply stay out of sel_objects.
			if (key.startsWith("seltab_")) {
				boolean selected = false;
				if (values[0].equals("on")) 
					selected = true;
				if (selected)
				  sel_objects.add(hObjects.get(key));
			}
			// In single-selection mode the radio group posts the chosen row's key as its value,
			// not as the parameter name.
			if (key.equals("group"+id)) {
				sel_objects.add(hObjects.get(values[0]));
			}
		}

	}

	/**
	 * Gets the string to put into the object
	 * @return String that is actual html
	 */
	public String toString() {
		Debug.write(this, "In toString of SelectionTable");
		// go through and build the mapping of objects to their textual names
		for(int i=0; i<all_objects.size(); i++) {
			VISISObject v = (VISISObject)all_objects.elementAt(i);
			hObjects.put(getKey(v), v);
		}
		StringBuffer sb = new StringBuffer();
		
		sb.append("<table width='100%' height='100%' border='0' cellspacing='0' cellpadding='4'>");
		sb.append("\t<tr>");
		sb.append("\t\t<td height='32' colspan='2' class='bodyTextBold'>");
		sb.append(renderer.getTitle());
		sb.append("\t\t</td>");
		sb.append("\t</tr>");
		
		sb.append("\t<tr>");
		sb.append("\t\t<td valign='top' width='100%' height='100%'>");
		// width and height go into the style unescaped and default to "100%" each.
		sb.append("\t\t\t<div id='Layer1' style='position:relative; width:"+width+"; height:"+height+"; z-index:1; overflow:scroll;'>");
		sb.append("\t\t\t<table width='100%' border='0' cellspacing='0' cellpadding='0' class='leftPane'>");
		sb.append("\t\t\t<tbody>");

		// this will enable us to build a javascript array into the page
		// so that a check of the entire list can be performed
		Vector keys = new Vector();

		// Each row renders as one control cell plus a one-pixel separator row.
		for(int i=0; i<all_objects.size(); i++) {
			VISISObject v = (VISISObject)all_objects.elementAt(i);
			String text = renderer.getDisplay(v);
			
			sb.append("<tr><td height='22'class=bodyText>");
			
			// A checkbox's name is its key, so the posted parameter name alone identifies the
			// object.
			if (multiple) {
					if (sel_objects.contains(v))
						sb.append("<input type='checkbox' checked='true' name='"+getKey(v)+"'>");
				    else 
					    sb.append("<input type='checkbox' name='"+getKey(v)+"'>");
					// add to check list
					keys.add("document.forms[0]."+getKey(v));
			} else {
				// if it's a radio button, just append the group name
				if (sel_objects.contains(v) || i==0)
					sb.append("<input type='radio' checked='true' name='group"+id+"' value='"+getKey(v)+"'>");
				else
					sb.append("<input type='radio' name='group"+id+"' value='"+getKey(v)+"'>");
			}
			
			// append the display text
			sb.append(escapeHtml(text)+"</td>");
			sb.append("</tr>");
			sb.append("<tr><td height='1' colspan='3' class='operationSelect'>");
			sb.append("<IMG SRC='/VEAWeb/images/spacer.gif' WIDTH='1' HEIGHT='1'>");
			sb.append("</td></tr>");
		}
		
		sb.append("</table></div></td>");
		sb.append("</tr>");
		sb.append("</table>");
		if (multiple) {
			// put an array of the check boxes in JavaScript form - this is
			// used by the selection check script
			sb.append("<SCRIPT language=\"JavaScript\">");
			// The array name carries id so several tables on one page keep separate arrays;
			// checkNext+id in getSelectionCheckScript reads this same name.
			sb.append(JSUtility.createJSArray("sel_checks"+id, keys, false));
			sb.append("</SCRIPT>");
		}
		Debug.write(this, "Done with building html page");

		return sb.toString();
	}
	
	/**
	 * Gets the javascript call for checking selection
	 * @return Signature of JavaScript method
	 */
	public String getSelectionSignature() { 
		// Matches the function name emitted by getSelectionCheckScript; that function exists only
		// when multiple is true.
		return "checkNext"+id+"()";
	}
	
	/**
	 * Builds the javascript function that checks at least one box is selected.
	 * Empty when the table is not multiple selection.
	 * @param noSelectionMsg Message shown when nothing is selected
	 * @return JavaScript source
	 */
	public String getSelectionCheckScript(String noSelectionMsg) {
		StringBuffer sb = new StringBuffer();
		if (multiple) {
			sb.append("var sel_NO_SELECTION_MSG = \"");
			// The message is inserted between double quotes unescaped, so it must not contain a
			// double quote or a line break.
			sb.append(noSelectionMsg);
			sb.append("\";");
			
			sb.append("function checkNext"+id+"() {");
			sb.append("\tvar selected = false;");
			sb.append("\tfor(var i=0; i<sel_checks"+id+".length; i++) {");
			sb.append("\t\tsel = sel_checks"+id+"[i].checked;");
			sb.append("\t\tif (sel == true) {");
			sb.append("\t\t\tselected = true;");
			sb.append("\t\t\tbreak;");
			sb.append("\t\t}");
			sb.append("\t}");
			sb.append("\tif (selected == true) {");
			sb.append("\t\treturn true;");
			sb.append("\t}");
			sb.append("\talert(sel_NO_SELECTION_MSG);");
			sb.append("\treturn false;");
			sb.append("}");
		} 
		return sb.toString(); 
	}
	
	/**
	 * Gets the set of selected objects
	 * @return List of all the objects selected
	 */
	public Vector getSelectedObjects() {
		// Returns the live Vector, not a copy; setParameters clears and refills it.
		return sel_objects;
	}

	/**
	 * Returns the id
	 * @return Value of the id
	 */
	public String getID() {
		return id;
	}
	
	/**
	 * Parses the id to make a valid selection table key
	 * @param v Object to build the key for
	 * @return Object id without punctuation, prefixed with "seltab_"
	 */
	private String getKey(VISISObject v) {
		// All punctuation is removed: an id of "a-1.2" gives "seltab_a12".
		String key = v.getIData().getId().toString();
		key = key.replaceAll("\\p{Punct}","");
		return "seltab_"+key;
	}

	/**
	 * Encodes plain text for inclusion in html content
	 * @param s Text to encode
	 * @return Encoded text
	 */
	private static String escapeHtml(String s) {
		// A null display text passes through as null and is appended as "null".
		if (s == null)
			return s;
		StringBuffer out = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
				case '&': out.append("&amp;"); break;
				case '<': out.append("&lt;"); break;
				case '>': out.append("&gt;"); break;
				case '"': out.append("&quot;"); break;
				// Escaping quotes as well keeps the text valid inside attribute values too.
				case '\'': out.append("&#39;"); break;
				default: out.append(c);
			}
		}
		return out.toString();
	}


}
