package vrts.reporter.render.swing.table;

import vrts.reporter.body.table.ColumnProperties;
import vrts.reporter.property.DefaultPropertySet;

/**
 * Column properties of a table shown in Swing; SwingTableProperties restricts its columns to
 * this type.
 */
public class SwingColumnProperties extends ColumnProperties {

	/**
	 * Returns this subclass, so instances made through newInstance stay Swing column properties.
	 */
	public DefaultPropertySet newInstance() {
		return new SwingColumnProperties();
	}
}
