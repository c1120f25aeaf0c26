/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package vrts.vxvm.ce.gui.assistant;

public class ConfigHandler {
}
