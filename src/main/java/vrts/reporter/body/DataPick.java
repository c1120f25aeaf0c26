package vrts.reporter.body;

//-------------------------------------------------------------------------
/** The instances of this class represent a data point pick,
 * the details of which are determined by a set of points in
 * a <code>BodyModel</code>.
 **/
//-------------------------------------------------------------------------

public class DataPick {

    /** The distance metric */
    protected int distance;

    /** The coordinates of the data */
    protected DataCoordinates coordinates;

    //-------------------------------------------------------------------------
    /**
     * @param coords the coordinates of the pick
     * @param dist the distance metric
     **/

    public DataPick(DataCoordinates coords, int dist) {
        // The coordinates object is stored as given, not copied, so later changes to it show
        // through this pick.
        setCoordinates(coords);
        // Only stored here; which distance is better is decided by the code comparing picks.
        setDistance(dist);
    }

    //-------------------------------------------------------------------------
    /**
     * @param coords the coordinates of the pick
     **/

    public void setCoordinates(DataCoordinates coords) {
        coordinates = coords;
    }

    //-------------------------------------------------------------------------
    /**
     * @return the coordinates of the pick
     **/

    public DataCoordinates getCoordinates() {
        return coordinates;
    }

    //-------------------------------------------------------------------------
    /**
     * @param dist the distance metric
     **/

    public void setDistance(int dist) {
        distance = dist;
    }

    //-------------------------------------------------------------------------
    /**
     * @return the distance metric
     **/

    public int getDistance() {
        return distance;
    }

}
