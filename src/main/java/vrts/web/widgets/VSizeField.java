/*
 * Renders a numeric text box plus a unit drop-down for entering a size, and converts the submitted
 * pair into a count of blocks. The constructor orders the unit names from unitFactor by their
 * power of 1024. toString writes the field and combo, and setParameters reads both back and
 * computes sel_size from the chosen unit's factor and blocksize. Form names carry id, the
 * instance's hash code, so only parameters named with this instance's id are picked up. When
 * check_size is set, getSizeCheckScript and getSizeCheckSignature supply a client-side validation
 * function and the call that invokes it.
 */
package vrts.web.widgets;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import vrts.ob.ci.utils.Debug;

public class VSizeField {

  private long min_size;
  private long max_size;
  private boolean check_size;
  private boolean decimal;
  /**
   * Size in blocks from the last setParameters call that had both a number and a unit; it starts
   * at 0.
   */
  private long sel_size;
  private String sel_display="";
  private String sel_display_unit;
  private String gen_msg = "";
  private String min_msg = "";
  private String max_msg = "";
  private String id;
  private int blocksize;
  /**
   * Maps unit names to their size in bytes as Long values; units holds the same names in display
   * order.
   */
  private HashMap unitFactor;
  private Vector units;

  public VSizeField(int blocksize, HashMap unitFactor) {
    this(blocksize,false,null,unitFactor);
  }

  public VSizeField(int blocksize, boolean check_size, String gen_msg, HashMap unitFactor) {
    // A min or max of -1 disables that bound in the generated check; this form also enables
    // decimal input.
    this(blocksize,check_size,gen_msg,-1,null,-1,null,unitFactor,true);
  }

  public VSizeField(int blocksize, boolean check_size, String gen_msg, HashMap unitFactor, boolean decimal) {
    this(blocksize,check_size,gen_msg,-1,null,-1,null,unitFactor,decimal);
  }

  public VSizeField(int blocksize, boolean check_size, String gen_msg,
		    long min_size, String min_msg, long max_size, String max_msg,
		    HashMap unitFactor, boolean decimal) {


    this.blocksize = blocksize;
    this.check_size = check_size;
    this.decimal = decimal;
    this.min_size = min_size;
    this.max_size = max_size;
    this.id = Integer.toString(this.hashCode());
    this.gen_msg = gen_msg;
    this.min_msg = min_msg;
    this.max_msg = max_msg;
    this.unitFactor = unitFactor;

    Set keys = this.unitFactor.keySet();
    // Filled with empty strings first so setElementAt can place names at any index below the key
    // count; setElementAt rejects an index at or beyond the vector's size.
    this.units = new Vector(keys.size());
    for (int i=0; i<keys.size(); i++)
      this.units.add("");
    Iterator itr = keys.iterator();
    while (itr.hasNext()) {
      String key = (String)itr.next();
      long factor = ((Long)this.unitFactor.get(key)).longValue();
      // The index is the power of 1024 in the factor: 1024 gives 1, and 1048576 divides once to
      // 1024 and gives 2. Factors below 1024 go to index 0, and two keys with the same index leave
      // only the one iterated last.
      if (factor >= 1024) {
	int shift = 1;
	while (factor > 1024) {
	  factor /= 1024;
	  shift++;
	}
	this.units.setElementAt(key,shift);
      } else {
	this.units.setElementAt(key,0);
      }
    }
  }

  public void setParameters(Map params) {

    Debug.write(this,"In setParameters of VSizeField");
    Debug.write(this,"Parameter Map:"+params);
    String value = "";
    String sizedisplay = "";
    Iterator it = params.keySet().iterator();
    while (it.hasNext()) {
      String name = (String)it.next();
      String[] values = (String[])params.get(name);
      // Names carry this instance's id, so values from other size fields on the same form are
      // ignored.
      if (name.equals("sizefield_" + this.id)) {
	sizedisplay = values[0];
      }
      if (name.equals("sizecombo_" + this.id)) {
	value = values[0];
      }
    }

    sel_display = sizedisplay;
    sel_display_unit = value;

    // convert the entered size in the chosen unit into blocks
    if (value != null && value.length() > 0 && sizedisplay != null && sizedisplay.length() > 0) {
      long factor = ((Long)unitFactor.get(value)).longValue();
      // Example: "2.5" with a factor of 1048576 and blocksize 512 gives 2.5*1048576/512 = 5120
      // blocks; the cast drops any fraction.
      sel_size = (long)(Double.valueOf(sizedisplay).doubleValue() * factor/ blocksize);
    }

  }

  public String toString() {

    Debug.write(this,"In toString of VSizeField");

    StringBuffer buffer = new StringBuffer();

    buffer.append("<input type='text' name='sizefield_" + this.id + "'");
    buffer.append("value=\"" + escapeHtml(this.sel_display) + "\" ");
    buffer.append("size=12 onkeyDown='saveKey(event)' " +
                  "onkeypress='return keyPress(event, this.form.sizefield_" + this.id + ".value, " + this.decimal + ")' >");
    buffer.append("<select name='sizecombo_" + this.id + "'>");

    for (int i = 0; i < this.units.size(); i++) {
      String unit = this.units.elementAt(i).toString();
      // Marks the option whose text equals the current unit, so a re-rendered form keeps the
      // chosen unit.
      if (unit.equals(this.sel_display_unit)) {
	buffer.append("<option selected>" + unit + "</option>");
      } else {
	buffer.append("<option>" + unit + "</option>");
      }
    }
    buffer.append("</select>");

    Debug.write(this, "Done with building html page");
    return buffer.toString();

  }

  public String getSizeCheckSignature() {
    if (this.check_size) return "checkSize" + this.id + "()";
    return "";
  }


  public String getSizeCheckScript() {
    if (this.check_size) {
      StringBuffer buffer = new StringBuffer();
      buffer.append("function checkSize" + this.id + "() {");
      // The check recomputes the size from the combo's position, treating index n as 1024^n bytes.
      // For example, value 3 at index 2 with blocksize 512 gives 3*1048576/512 = 6144. At index 0
      // there is no division by blocksize, so min_size and max_size are compared with that raw
      // number.
      buffer.append("\tnewsize=document.forms[0].sizefield_" + this.id + ".value*(Math.pow(1024,document.forms[0].sizecombo_" + this.id + ".selectedIndex)/" + this.blocksize + ");");
      buffer.append("\tif (document.forms[0].sizecombo_" + this.id + ".selectedIndex == 0) {");
      buffer.append("\t\tnewsize=document.forms[0].sizefield_" + this.id + ".value*(Math.pow(1024,document.forms[0].sizecombo_" + this.id + ".selectedIndex));");
      buffer.append("\t}");
      buffer.append("\tif (newsize < 1) {");
      buffer.append("\t\talert('" + this.gen_msg + "');");
      buffer.append("\t\treturn false;");
      buffer.append("\t}");
      if (this.min_size > -1) {
	buffer.append("\tif (newsize<" + this.min_size + ") {");
	buffer.append("\t\talert('" + this.min_msg + "');");
	buffer.append("\t\treturn false;");
	buffer.append("\t}");
      }
      if (this.max_size > -1) {
	buffer.append("\tif (newsize>" + this.max_size + ") {");
	buffer.append("\t\talert('" + this.max_msg + "');");
	buffer.append("\t\treturn false;");
	buffer.append("\t}");
      }
      buffer.append("\treturn true;");
      buffer.append("}");
      return buffer.toString();
    } else {
      return "";
    }
  }

  public long getSize() {
    return this.sel_size;
  }

  public void setSizeDisplay(String sizedisplay) {
    this.sel_display=sizedisplay;
  }

  public void setSizeDisplayUnit(String sizedisplayunit) {
    this.sel_display_unit=sizedisplayunit;
  }

  public String getSizeDisplayUnit() {
    return this.sel_display_unit;
  }

  public String getSizeDisplay() {
    return this.sel_display;
  }

  /**
   * Returns a JavaScript expression for the field in the page's first form, matching the
   * document.forms[0] references in the check script.
   */
  public String getField() {
    return "document.forms[0].sizefield_" + this.id;
  }

  public String getCombo() {
    return "document.forms[0].sizecombo_" + this.id;
  }

  private static String escapeHtml(Object value) {
    String s = String.valueOf(value);
    StringBuffer out = new StringBuffer(s.length());
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      switch (c) {
        case '&': out.append("&amp;"); break;
        case '<': out.append("&lt;"); break;
        case '>': out.append("&gt;"); break;
        case '"': out.append("&quot;"); break;
        case '\'': out.append("&#39;"); break;
        default: out.append(c);
      }
    }
    return out.toString();
  }
}
