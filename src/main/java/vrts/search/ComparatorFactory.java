/*
 * Holds one shared Comparator for each search comparison, built when the class loads from a
 * localized label in SearchCommon.resource and a distinct integer code from 0 to 10.
 */
package vrts.search;

public class ComparatorFactory 
{
	/**
	 * Static initializers run once, when the class is first used, so SearchCommon.resource must
	 * already be loaded by then.
	 */
	public static Comparator ANY = 
		new Comparator (SearchCommon.resource.getText("Comparator_ANY"), 
								0);
	public static Comparator CONTAINS = 
		new Comparator (SearchCommon.resource.getText("Comparator_CONTAINS"), 
								1);
	public static Comparator STARTS_WITH = 
		new Comparator (SearchCommon.resource.getText("Comparator_STARTS_WITH"), 
								2);
	public static Comparator ENDS_WITH = 
		new Comparator (SearchCommon.resource.getText("Comparator_ENDS_WITH"), 
								3);
	public static Comparator IS = 
		new Comparator (SearchCommon.resource.getText("Comparator_IS"), 
								4);
	public static Comparator IS_NOT = 
		new Comparator (SearchCommon.resource.getText("Comparator_IS_NOT"), 
								5);
	public static Comparator GREATER = 
		new Comparator (SearchCommon.resource.getText("Comparator_GREATER_THAN"), 
								6);
	public static Comparator LESS = 
		new Comparator (SearchCommon.resource.getText("Comparator_LESS_THAN"), 
								7);
	public static Comparator EQUAL = 
		new Comparator (SearchCommon.resource.getText("Comparator_EQUAL_TO"), 
								8);
	public static Comparator TRUE = 
		new Comparator (SearchCommon.resource.getText("Comparator_TRUE"), 
								9);
	public static Comparator FALSE = 
		new Comparator (SearchCommon.resource.getText("Comparator_FALSE"), 
								10);
	
	/**
	 * Nulls the eleven static fields rather than any instance state, so a call through any
	 * instance affects every user of the class, and later reads of them yield null.
	 */
	public void cleanup()
	{
		ANY = null;
		CONTAINS = null;
		STARTS_WITH = null;
		ENDS_WITH = null;
		IS = null;
		IS_NOT = null;
		GREATER = null;
		LESS = null;
		EQUAL = null;
		TRUE = null;
		FALSE = null;	
	}
}
