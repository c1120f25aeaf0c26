/*
 * Describes one searchable attribute: a display name, a parameter, a kind code taken from the
 * constants below, plus an optional unit scale and unit name, a query string and a list of values.
 * getComparators maps the kind code to the comparison operators that apply to it, and equals
 * compares every field with null-aware checks. The constructors differ only in which optional
 * fields they set; fields they leave out stay null, or 0.0 for unitSize.
 */
package vrts.search;

import java.util.Vector;

public class SearchProperty {
   private String query;
   private String name;
   private String param;
   private int    type;
   private double unitSize;
   private String unitName;
   private Vector arrayValues;
   /**
    * Kind codes 0 to 9; getComparators groups them into string, size, integer, boolean and array
    * families.
    */
   public final static int STRING           = 0;
   public final static int SIZE             = 1;
   public final static int INTEGER          = 2;
   public final static int BOOLEAN          = 3;
   public final static int BITMASK_ARRAY    = 4;
   public final static int STRING_ARRAY     = 5;
   public final static int CUSTOM_STRING    = 6;
   public final static int CUSTOM_STRING_ARRAY = 7;
   public final static int CUSTOM_SIZE      = 8;
   public final static int SUBTYPE_ARRAY    = 9;

public SearchProperty(String name, String param, int type) {
   this.name = name;
   this.param = param;
   this.type = type;
}


 /**
  * Unlike the three-argument form, this sets a unit scale and unit name; constructors that omit
  * them leave unitSize at 0.0, which equals also compares.
  */
 public SearchProperty(String name, String param, double unit_size, String unitName, int type) {
   this.name     = name;
   this.param    = param;
   this.type     = type;
   this.unitSize = unit_size;
   this.unitName = unitName;
}


 public SearchProperty(String name, String param, double unitSize, String unitName, String query, int type) {
   this.name     = name;
   this.param    = param;
   this.type     = type;
   this.query    = query;
   this.unitSize = unitSize;
   this.unitName = unitName; 
}

 public SearchProperty(String name, String param, java.util.Vector arrayValues, int type) {
   this.name = name;
   this.param = param;
   this.arrayValues = arrayValues;
   this.type = type;
}

 public SearchProperty(String name, String param, String query, int type) {
   this.name = name;
   this.param = param;
   this.query = query;
   this.type = type;
}

 public SearchProperty(String name, String param, java.util.Vector arrayValues, String query, int type) {
   this.name = name;
   this.param = param;
   this.arrayValues = arrayValues;
   this.query = query;
   this.type = type;
}

public void setName (String name) {
   this.name = name;
}

public String getName () {
   return this.name;
}

public void setUnitName (String unit_name) {
   this.unitName = unit_name;
}

public String getUnitName () {
   return this.unitName;
}

public void setUnitSize (double mult) {
   this.unitSize = mult;
}

public double getUnitSize () {
   return this.unitSize;
}


public void setParam (String param) {
   this.param = param;
}

public String getParam () {
   return this.param;
}
public int getType() {
    return type;
}
public void setType(int newType) {
    type = newType;
}

public Vector getArrayValues() {
    return arrayValues;
}


public void setArrayValues(Vector newValue) {
    arrayValues = newValue;
}

public String getQuery() {
    return query;
}

public void setQuery(String newQuery) {
   query = newQuery;
}

/**
 * Only the name is returned, so two properties with the same name but different parameters print
 * the same.
 */
public String toString() {
    return name;
}

/**
 * Each call builds a new Vector. The scalar kinds start with ANY: for example, INTEGER yields ANY,
 * GREATER, LESS, EQUAL, while SIZE lacks EQUAL. The array kinds get only IS and IS_NOT, and a code
 * outside 0 to 9 yields an empty Vector.
 */
public Vector getComparators() {
   Vector v = new Vector();
   if (this.type == SearchProperty.STRING || this.type == SearchProperty.CUSTOM_STRING) {
      v.addElement(SearchCommon.comparators.ANY);
      v.addElement(SearchCommon.comparators.CONTAINS);
      v.addElement(SearchCommon.comparators.IS);
      v.addElement(SearchCommon.comparators.IS_NOT);
   }
   if (this.type == SearchProperty.SIZE || this.type == SearchProperty.CUSTOM_SIZE) {
      v.addElement(SearchCommon.comparators.ANY);
      v.addElement(SearchCommon.comparators.GREATER);
      v.addElement(SearchCommon.comparators.LESS);
   }
   if (this.type == SearchProperty.INTEGER) {
      v.addElement(SearchCommon.comparators.ANY);
      v.addElement(SearchCommon.comparators.GREATER);
      v.addElement(SearchCommon.comparators.LESS);
      v.addElement(SearchCommon.comparators.EQUAL);
   }
   if (this.type == SearchProperty.BOOLEAN) {
      v.addElement(SearchCommon.comparators.ANY);
      v.addElement(SearchCommon.comparators.TRUE);
      v.addElement(SearchCommon.comparators.FALSE);
   }
   if (this.type == SearchProperty.CUSTOM_STRING_ARRAY || this.type == SearchProperty.BITMASK_ARRAY || this.type == SearchProperty.STRING_ARRAY || this.type == SearchProperty.SUBTYPE_ARRAY) {
      v.addElement(SearchCommon.comparators.IS);
      v.addElement(SearchCommon.comparators.IS_NOT);
   }
   return v;
}


/**
 * The parameter type is SearchProperty, so this overloads rather than overrides Object.equals;
 * calls made through an Object reference, such as Vector.contains, still use identity. name and
 * param are dereferenced on this.
 */
public boolean equals (SearchProperty o) {
   if ((this.name.equals (o.name)) &&
       (this.param.equals (o.param)) &&
       (this.type == o.type) &&
       (this.unitSize == o.unitSize)) {

      // Each optional field counts as equal when both sides are null or when equals holds; if
      // exactly one side is null, the result is false.
      if (this.query != null) {
         if (!this.query.equals (o.query)) {
            return false;
         }
      }
      else {
         if (o.query != null) {
            return false;
         }
      }

      if (this.unitName != null) {
         if (!this.unitName.equals (o.unitName)) {
            return false;
         }
      }
      else {
         if (o.unitName != null) {
            return false;
         }
      }

      // Vector.equals compares elements pairwise in order, so the same values in a different order
      // do not match.
      if (this.arrayValues != null) {
         if (!this.arrayValues.equals (o.arrayValues)) {
            return false;
         }
      }
      else {
         if (o.arrayValues != null) {
            return false;
         }
      }

      return true;
   }

   else {
      return false;
   }
}

}
