/*
 * Static Class fields, one per cell type, that start out null, plus class$, which resolves a class
 * from its name.
 */
package vrts.reporter.render.core;

/* holder for the lazily loaded cell classes of BaseRenderingManager */
class BaseRenderingManager$1 {

    /* loads a class by name */
    static Class class$(String s) {
        try {
            return Class.forName(s);
        } catch (ClassNotFoundException ex) {
            // A missing class becomes an unchecked NoClassDefFoundError, so callers need no throws
            // clause.
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

    static Class class$vrts$reporter$cell$BooleanCell;
    static Class class$vrts$reporter$cell$DateCell;
    static Class class$vrts$reporter$cell$LevelCell;
    static Class class$vrts$reporter$cell$NumericCell;
    static Class class$vrts$reporter$cell$PercentageCell;
    static Class class$vrts$reporter$cell$TextAreaCell;
    static Class class$vrts$reporter$cell$TextCell;
    static Class class$vrts$reporter$cell$TimeCell;
}
