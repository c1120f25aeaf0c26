package vrts.reporter.render.core.chart;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.SimpleDateFormat;

import vrts.reporter.body.ListenerManager;
import vrts.reporter.body.chart.AxisAnnotationMethod;
import vrts.reporter.body.chart.AxisAnnotationRotation;
import vrts.reporter.body.chart.AxisPlacement;
import vrts.reporter.body.chart.AxisProperties;
import vrts.reporter.body.chart.ChartTextRotation;
import vrts.reporter.type.CompassHeading;
import vrts.reporter.type.TimeUnit;

/**
 * Class that directs the construction of Axis
 * elements for the particular render-specific chart part.
 * 
 * @see AxisProperties
 */
public class AxisDirector {
    
    // Factory used for object creation
    private ChartFactory myFactory = null;
    
    // Properties used to determine Axis semantics
    private AxisProperties myProps = null;

    // The axis constructed by this director
    private Axis myAxis = null;

    // The axis's title
    private AxisTitle myAxisTitle = null;
    
    // Vertical or Horizontal Axis
    private boolean myIsVertical = false;
    
    // Listener for property changes to this Axis's properties
    private ListenerManager lManager = new ListenerManager();

    /**
     * Construct an axis director.
     * 
     * @param factory The factory used to create our axis
     * @param isVertical Whether the generated axis is vertical
     * or horizontal
     * @param props The properties for this axis.
     */
    protected AxisDirector( ChartFactory factory, boolean isVertical, AxisProperties props ) {
        
        // Null properties are replaced with defaults, so myProps is never null after construction.
        myFactory = factory;
        
        // assure that we know what type to use
        if ( props == null ) {
            props = new AxisProperties();
        }
        
        myFactory = factory;
        myProps = props;
        myIsVertical = isVertical;
    }
    
    /**
     * Returns the Axis that this AxisDirector created, without
     * needing to request an explicit build.
     */
    public Axis getAxis() {
        // Builds lazily when needed; a later explicit buildAxis replaces the axis and title and
        // adds another set of listeners.
        if ( myAxis == null ) {
            buildAxis();
        }
        return myAxis;
    }
    
    /**
     * Returns the properties that are observed by
     * this axis director.
     */
    public AxisProperties getProperties() {
        return myProps;
    }
    
    /**
     * Build an initialized axis with the factory and
     * properties supplied during construction.
     */
    public Axis buildAxis() {
        
        // retrieve a new axis from the factory
        myAxis = myFactory.createAxis();
        
        // Save whether this axis will be horizontal or vertical
        myAxis.setVertical( myIsVertical );

        // We need an AxisTitle object. Get one and place it in the axis
        myAxisTitle = myFactory.createAxisTitle();
        // The title must be set before setCaption and setCaptionRotation, which do nothing while
        // it is null.
        myAxis.setTitle( myAxisTitle );

        // Set the Title caption text
        setCaption( (String)myProps.getProperty( "caption" ) );
        
        // attach a listener for caption changes
        lManager.addPropertyChangeListener( myProps, 
                                            "caption", 
                                            new PropertyChangeListener() {
            public void propertyChange( PropertyChangeEvent event ) {
                setCaption( (String)event.getNewValue() );
            }
        } );
        
        // set the placement heading of this axis title on the chart plot area
        // (the placement is selected according to vertical/horizontal axes)
        if ( myIsVertical ) {
            
            // Orientation-based rotation comes first; an explicit captionRotation property applied
            // below overrides it.
            setCaptionRotation( ChartTextRotation.ROTATE_90 );
            myAxisTitle.setPlacement( CompassHeading.WEST );
        }
        // if horizontal axis, place below
        else {
        
            setCaptionRotation( ChartTextRotation.ROTATE_NONE );
            myAxisTitle.setPlacement( CompassHeading.SOUTH );
        }
        // Marks the placement as explicitly chosen so the west or south heading set above is used.
        myAxisTitle.setPlacementIsDefault( false );
        
        // set the caption text's rotation
        setCaptionRotation( (ChartTextRotation)myProps.getProperty( "captionRotation" ) );
        
        // attach a listener for text rotation changes
        lManager.addPropertyChangeListener( myProps, 
                                            "captionRotation", 
                                            new PropertyChangeListener() {
            public void propertyChange( PropertyChangeEvent event ) {
                setCaptionRotation( (ChartTextRotation)event.getNewValue() );
            }
        } );
        
        // type initializer: set the name
        setName( (String)myProps.getProperty( "name" ) );
        
        // type initializer: set the annotation method (what is drawn as tick labels)
        setAnnotationMethod( (AxisAnnotationMethod)myProps.getProperty( "annotationMethod" ) );
        
        // attach a listener for annotation-method changes
        lManager.addPropertyChangeListener( myProps, 
                                            "annotationMethod", 
                                            new PropertyChangeListener() {
            public void propertyChange( PropertyChangeEvent event ) {
                setAnnotationMethod( (AxisAnnotationMethod)event.getNewValue() );
            }
        } );
        
        // type initializer: set the tick-label rotation
        setAnnotationRotation( (AxisAnnotationRotation)myProps.getProperty( "annotationRotation" ) );
        
        // attach a listener for annotation-rotation changes
        lManager.addPropertyChangeListener( myProps, 
                                            "annotationRotation", 
                                            new PropertyChangeListener() {
            public void propertyChange( PropertyChangeEvent event ) {
                setAnnotationRotation( (AxisAnnotationRotation)event.getNewValue() );
            }
        } );
        
        // type initializer: set the placement heading of this axis on the chart plot area
            setPlacement( (AxisPlacement)myProps.getProperty( "placement" ) );
        
            //attach a listener for annotation-placement changes
            lManager.addPropertyChangeListener( myProps,
                                                "placement",
                                                new PropertyChangeListener() {
                public void propertyChange( PropertyChangeEvent event ) {
                    setPlacement( (AxisPlacement)event.getNewValue() );
                }
            } );
        
            
            
        // set the unit for time, so numeric values will correspond to set unit
        setTimeUnit( (TimeUnit)myProps.getProperty( "timeUnit" ) );
        
        // attach a listener for time-unit changes
        lManager.addPropertyChangeListener( myProps, 
                                            "timeUnit", 
                                            new PropertyChangeListener() {
            public void propertyChange( PropertyChangeEvent event ) {
                setTimeUnit( (TimeUnit)event.getNewValue() );
            }
        } );

        
        // type initializer: set whether to display the grid for this axis
        setGridVisible( (Boolean)myProps.getProperty( "gridVisible" ) );
        
        // attach a listener for grid-visibility changes
        lManager.addPropertyChangeListener( myProps, 
                                            "gridVisible", 
                                            new PropertyChangeListener() {
            public void propertyChange( PropertyChangeEvent event ) {
                setGridVisible( (Boolean)event.getNewValue() );
            }
        } );
            
        
        // type initializer: The number spacing for this axis
        setNumSpacing( (Float)myProps.getProperty( "numSpacing" ) );
        
        // attach a listener for number spacing changes
        lManager.addPropertyChangeListener( myProps, 
                                            "numSpacing", 
                                            new PropertyChangeListener() {
            public void propertyChange( PropertyChangeEvent event ) {
                setNumSpacing( (Float)event.getNewValue() );
            }
        } );
        
        
        // type initializer: The tick spacing for this axis
        setTickSpacing( (Float)myProps.getProperty( "tickSpacing" ) );
        
        // attach a listener for tick spacing changes
        lManager.addPropertyChangeListener( myProps, 
                                            "tickSpacing", 
                                            new PropertyChangeListener() {
            public void propertyChange( PropertyChangeEvent event ) {
                setTickSpacing( (Float)event.getNewValue() );
            }
        } );
        
        
        //
        // This is an internal use-property used mainly for communicating
        // a developer-specified time format to the axis.  Will not mean anything
        // for a non-time axis.
        //
        // Set/automatically attach-listener to time format changes
        setTimeFormat( (SimpleDateFormat)myProps.getProperty( "timeFormat" ) );
        
        lManager.addPropertyChangeListener( myProps, 
                                            "timeFormat", 
                                            new PropertyChangeListener() {
            public void propertyChange( PropertyChangeEvent event ) {
                setTimeFormat( (SimpleDateFormat)event.getNewValue() );
            }
        } );


        // Set/automatically attach-listener on min/max value-changes
        setMin( (Double)myProps.getProperty( "min" ) );
        lManager.addPropertyChangeListener( myProps,
                                            "min",
                                            new PropertyChangeListener() {
            public void propertyChange( PropertyChangeEvent event ) {
                // Reads the property again rather than the event value; the result is the same
                // once the change is stored.
                setMin( (Double)myProps.getProperty( "min" ) );
            }
        } );
        
        setMax( (Double)myProps.getProperty( "max" ) );
        lManager.addPropertyChangeListener( myProps,
                                            "max",
                                            new PropertyChangeListener() {
            public void propertyChange( PropertyChangeEvent event ) {
                setMax( (Double)myProps.getProperty( "max" ) );
            }
        } );
        
        
        // Set whether to reverse the contents of this axis
        setReversed( (Boolean)myProps.getProperty( "reverse" ) );

        // Set/automatically attach-listener on reverse property changes
        lManager.addPropertyChangeListener( myProps,
                                            "reverse",
                                            new PropertyChangeListener() {
            public void propertyChange( PropertyChangeEvent event ) {
                setReversed( (Boolean)event.getNewValue() );
            }
        } );
        
        
        // return the axis
        return myAxis;
    }
    
    
    /**
     * Set the name of the axis; if null will set a suitable default value
     * 
     * @param name String that is ID of the axis
     */
    private void setName( String name ) {
        
        // An empty or null name gets a fresh generated name from the factory, which keeps axes
        // distinguishable in the area's name map.
        if ( name == null || name.length() == 0 ) {            
            if ( myIsVertical ) {
                name = myFactory.createYAxisName();
            }
            else {
                name = myFactory.createXAxisName();
            }
        }
        
        myAxis.setName( name );
    }
       
	/**
	 * Set which angle the labels will be drawn at.
	 */
    private void setAnnotationRotation( AxisAnnotationRotation rotation ) {
        
        // default to no rotation
        if ( rotation == null ) {
            rotation = AxisAnnotationRotation.ROTATE_NONE;
        }
        
        // set the rotation
        myAxis.setAnnotationRotation( rotation );
    }

	/**
	 * Set how the Axis will display its labels.
	 * Calling this method with <code>null</code> will select different
	 * default methods based upon whether or not this is a vertical or
	 * horizontal axis.
	 */
    private void setAnnotationMethod( AxisAnnotationMethod method ) {
        
        if ( method == null ) {
            // Horizontal-Axis defaults to time-labels
            if ( !myIsVertical ) {
                // With no method given, an X axis shows time labels and a Y axis shows plain
                // values.
                method = AxisAnnotationMethod.TIME_LABELS;
            }
            // Vertical-Axis defaults to numeric values
            else {
                method = AxisAnnotationMethod.VALUE;
            }
        }
        
        myAxis.setAnnotationMethod( method );
    }

	/**
	 * Set the base time unit Used when method == {@link vrts.reporter.body.chart.AxisAnnotationMethod#TIME_LABELS}.
     * Defaults to days.
	 */
    private void setTimeUnit( TimeUnit unit ) {
        
        if ( unit == null ) {
            unit = TimeUnit.DAYS;
        }
        myAxis.setTimeUnit( unit );
    }

	/**
	 * How often to draw numeric labels
	 */
    private void setNumSpacing( Float spacing ) {
            
        if ( spacing == null ) {
            // A null spacing marks the spacing as automatic instead of setting a value of zero.
            myAxis.setNumSpacingIsDefault( true );
        }
        else {
            myAxis.setNumSpacing( spacing.doubleValue() );
        }
    }
    
	/**
	 * How often to draw tick marks.
	 */
    private void setTickSpacing( Float spacing ) {

        if ( spacing == null ) {
            myAxis.setTickSpacingIsDefault( true );
        }
        else {
            myAxis.setTickSpacing( spacing.doubleValue() );
        }
    }

    
	/**
	 * Format when method == {@link vrts.reporter.body.chart.AxisAnnotationMethod#TIME_LABELS}.
	 */
    private void setTimeFormat( SimpleDateFormat format ) {
        
        String formatString = null;
        
        if ( format != null ) {
            // Uses the localized pattern, so the pattern letters follow the default locale of the
            // format.
            formatString = format.toLocalizedPattern();            
        }
        
        // Assure that we set the format if it was specified properly
        if ( formatString != null && !formatString.equals( "" ) ) {
            // Only a non-empty pattern is applied; an empty pattern is treated as no format.
            myAxis.setTimeFormat( formatString );
        }
        // If null or Zero-length, set to default format
        else {
        	myAxis.setTimeFormatIsDefault( true );
        }
    }

	/**
	 * Where the axis will be in the chart area
	 * (left/bottom, right/top, or somewhere automagically determined).
	 */
    private void setPlacement( AxisPlacement placement ) {
        
        if ( placement == null ) {
            placement = AxisPlacement.AUTOMATIC; 
        }
        myAxis.setPlacement( placement );
    }

    /**
	 * Whether or not to put grid lines on the plot
	 * from each labeled (or tick marked) value on the axis
	 * stretching to the opposite axis.
	 */
    private void setGridVisible( Boolean gridVisible ) {
        
        // prioritize sending a "false" over null
        if ( gridVisible == null ) {
            // Missing grid setting means no grid lines.
            myAxis.setGridVisible( false );
        }
        else {
            myAxis.setGridVisible( gridVisible.booleanValue() );
        }
    }

	/**
	 * Sets the maximum value, or lets it be set automatically
	 * based on the data if <code>null</code>.
	 */
    private void setMax( Double maximum ) {
        
        // Set to default if the given property is null
        if ( maximum == null ) {
            myAxis.setMaxIsDefault( true );
        }
        // otherwise set the explicit maximum
        else {
            myAxis.setMax( maximum.doubleValue() );
        }
    }
    
	/**
	 * Sets the minimum value, or lets it be set automatically
	 * based on the data if <code>null</code>.
	 */
    private void setMin( Double minimum ) {
        
        // Set to default if the given property is null
        if ( minimum == null ) {
            myAxis.setMinIsDefault( true );
        }
        // otherwise set the explicit minimum
        else {
            myAxis.setMin( minimum.doubleValue() );
        }
    }
    
    /**
     * Property to set whether to reverse its contents left-to-right or bottom-to-top.
     */
    private void setReversed( Boolean reversed ) {
    	
        // A null property means not reversed.
        boolean reverse = false;
        
        if ( reversed != null ) {
        	reverse = reversed.booleanValue();
        }
        
        // Call the Axis with the axis-reverse property
        myAxis.setReversed( reverse );
    }
    
    
	/**
	 * Sets the Axis' label
	 */
    private void setCaption( String label ) {

        // only when a title is present; shown only for non-empty text
        if ( myAxisTitle != null ) {
            myAxisTitle.setText( label );
            // Text is set even when empty, but the title is shown only for non-empty text.
            myAxisTitle.setVisible( label != null && label.length() > 0 );
        }
    }

 	/**
	 * Method to rotate the AxisTitle that reads the axis caption text
	 */
    private void setCaptionRotation( ChartTextRotation rotation ) {
        
        // A null rotation is ignored, keeping whatever rotation was set before.
        if ( rotation != null && myAxisTitle != null ) {
            myAxisTitle.setRotation( rotation );
        }
    }
    
    /**
     * Disposes of this director's use of the factory
     * by recycling API axis objects.
     */
    protected void dispose() {
        
        // Dispose of the title and axis
        myFactory.recycleObject( myAxisTitle );
        // The title is recycled before the axis that holds it; afterwards the director must not be
        // used.
        myFactory.recycleObject( myAxis );
        lManager.removeAllListeners();
        
        // null out references
        myFactory = null;
        myProps = null;
        myAxis = null;
        myAxisTitle = null;
    }
}
