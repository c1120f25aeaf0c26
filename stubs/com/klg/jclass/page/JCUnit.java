// Stand-in for the JClass page layout library's JCUnit: units of length on a page (points, inches,
// centimetres) and the measures, points and sizes given in them.
package com.klg.jclass.page;

public class JCUnit implements java.io.Serializable {

    public static final JCUnit POINTS = new JCUnit("points", 1.0);
    public static final JCUnit INCHES = new JCUnit("inches", 72.0);
    public static final JCUnit CM = new JCUnit("cm", 72.0 / 2.54);

    protected String name;
    /** Points in one of this unit. */
    protected double points;

    protected JCUnit(String name, double points) {
        this.name = name;
        this.points = points;
    }

    /** The unit of that name ("points", "inches", "in", "cm"), or null. */
    public static JCUnit forName(String n) {
        if (n == null) {
            return null;
        }
        n = n.trim().toLowerCase();
        if (n.startsWith("point") || n.equals("pt")) {
            return POINTS;
        }
        if (n.startsWith("inch") || n.equals("in")) {
            return INCHES;
        }
        if (n.startsWith("c")) {
            return CM;
        }
        return null;
    }

    public String toString() {
        return name;
    }

    /** A length. */
    public static class Measure implements Cloneable, java.io.Serializable {
        protected JCUnit unit;
        protected double value;

        public Measure(JCUnit unit, double value) {
            this.unit = unit;
            this.value = value;
        }

        public double getAs(JCUnit u) {
            return value * unit.points / u.points;
        }

        public void divide(double d) {
            value /= d;
        }

        public Object clone() {
            return new Measure(unit, value);
        }

        public String toString() {
            return value + " " + unit;
        }
    }

    /** A point (from the top left of its area). */
    public static class Point implements java.io.Serializable {
        protected Measure x;
        protected Measure y;

        public Point(JCUnit unit, double x, double y) {
            this.x = new Measure(unit, x);
            this.y = new Measure(unit, y);
        }

        public Measure getX() {
            return x;
        }

        public Measure getY() {
            return y;
        }
    }

    /** A size. */
    public static class Dimension implements java.io.Serializable {
        protected Measure width;
        protected Measure height;

        public Dimension(JCUnit unit, double width, double height) {
            this.width = new Measure(unit, width);
            this.height = new Measure(unit, height);
        }

        public Measure getWidth() {
            return width;
        }

        public Measure getHeight() {
            return height;
        }
    }
}
