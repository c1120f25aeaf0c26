package vrts.reporter.event;

import java.util.EventObject;

/**
 * Describes a change in, and to, a BodyModel object.
 */
public class BodyModelEvent extends EventObject {
    /**
     * Type identifying the body model has been completely reset.
     */
    public static final int RESET = 0;

    /**
     * Type identifying the body model has had the data set at a
     * specified index replaced.
     */
    public static final int DATA_SET_REPLACED = 1;

    /**
     * Type identifying the change type of this event. See the
     * RESET, and other constants in this class.
     */
    private int type;

    /**
     * The data set index for events that replace existing data sets.
     * A -1 indicates this is not applicable.
     */
    private int dataSetIndex;

    /**
     * Typical constructor to indicate a virtually unspecified
     * model update of type RESET.
     * 
     * @param source the changed model.
     */
    public BodyModelEvent(Object source) {
	// A -1 index marks that no single data set applies, which suits a full RESET.
	this(source, RESET, -1);
    }

    /**
     * Typical constructor for Model changing events.
     * 
     * @param source the changed model.
     * @param type One of the specified type in this class for the
     * given event type.
     * @param dataSetIndex the index of the data set that is of
     * interest.
     */
    public BodyModelEvent(Object source, int type, int dataSetIndex) {
	// EventObject throws IllegalArgumentException on a null source.
	super(source);
	this.type = type;
	// Not checked against the type; a DATA_SET_REPLACED event with -1 is accepted as given.
	this.dataSetIndex = dataSetIndex;
    }

    /**
     * Get the specified event type.
     */
    public int getType() {
	return type;
    }

    /**
     * Get the data set index of this model for the context given
     * by the type of this event. 
     */
    public int getDataSetIndex() {
	// Meaningful only for DATA_SET_REPLACED; RESET events built by the one-argument constructor
	// return -1.
	return dataSetIndex;
    }
};
