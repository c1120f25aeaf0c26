// Stand-in for the fennelix multi-column tree library's MlSegment: a line segment to draw.
package fennelix.mct;

public class MlSegment {

    public int x1;
    public int y1;
    public int x2;
    public int y2;
}
