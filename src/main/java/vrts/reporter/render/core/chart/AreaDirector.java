package vrts.reporter.render.core.chart;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import vrts.reporter.body.ListenerManager;
import vrts.reporter.body.chart.AreaProperties;
import vrts.reporter.body.chart.AxisProperties;

/**
 * Class that directs the construction of Area
 * elements for the particular render-specific chart part.
 * 
 * @see AreaProperties
 */
public class AreaDirector {
    
    // Factory used for object creation
    private ChartFactory myFactory = null;
    
    // Properties used to determine Area semantics
    private AreaProperties myProps = null;

    // The area constructed by this director
    private Area myArea = null;

    // X and Y axes that may be positioned within the area
    private Hashtable myXAxes = new Hashtable( 2 );
    private Hashtable myYAxes = new Hashtable( 2 );
    
    // Default axes for this exported Area
    private AxisDirector myDefaultX = null;
    private AxisDirector myDefaultY = null;
    
    // Listener for property changes to this Area's properties
    private ListenerManager lManager = new ListenerManager();
    
    /**
     * Construct an area director.
     * 
     * @param factory The factory for this director to use.
     * @param props The properties for this area.
     */
    protected AreaDirector( ChartFactory factory, AreaProperties props ) {
        
        myFactory = factory;
        
        // assure that we know what type to use
        if ( props == null ) {
            props = new AreaProperties();
        }
        
        myFactory = factory;
        myProps = props;
    }
    
    /**
     * Build the axis and add it to the chart supplied.
     * If an axis already exists for this chart we will
     * overwrite it.  The construction is based on
     * the properties supplied during construction.
     * 
     * @param chart The chart to which these axes will
     * be added.
     */
    public Area buildAndAddArea( Chart chart ) {
        
        // retrieve a new area from the factory
        myArea = myFactory.createChartArea();
        
        // add the new area to the chart
        chart.setChartArea( myArea );

        // Create X and Y Axes
        setAxes( myProps.getXAxesProperties(), false );
        // X axes are built first; setAxes is called with isVertical true only for the Y axes.
        setAxes( myProps.getYAxesProperties(), true );
        
        //
        // Wire in listeners to changes in various properties that
        // are considered part of the key exported properties of
        // a chart.
        //
        setDepth( (Integer)myProps.getProperty( "Depth" ) );
        
        // Each property is applied once from its current value and then tracked, so later changes
        // reach the same area object.
        lManager.addPropertyChangeListener( myProps, 
                                            "Depth", 
                                            new PropertyChangeListener() {
            public void propertyChange( PropertyChangeEvent event ) {
                setDepth( (Integer)event.getNewValue() );
            }
        } );
        
        
        setElevation( (Integer)myProps.getProperty( "Elevation" ) );
        
        lManager.addPropertyChangeListener( myProps, 
                                            "Elevation", 
                                            new PropertyChangeListener() {
            public void propertyChange( PropertyChangeEvent event ) {
                setElevation( (Integer)event.getNewValue() );
            }
        } );
        
        setRotation( (Integer)myProps.getProperty( "Rotation" ) );
        
        lManager.addPropertyChangeListener( myProps, 
                                            "Rotation", 
                                            new PropertyChangeListener() {
            public void propertyChange( PropertyChangeEvent event ) {
                setRotation( (Integer)event.getNewValue() );
            }
        } );
        
        return myArea;
    }
    
    /**
     * Sets the depth of the chart area; the depth is expressed as 
     * a percentage of a full-circle to "view" the chart area 
     * from a viewpoint parallel to the XY plane.
     * Does nothing if given <code>null</code> value.
     * 
     * @param depth The Integer value specifying 
     * an angle of depth to view the chart's XY-plane.
     */
    private void setDepth( Integer depth ) {
        
        // A null property leaves the area's existing setting untouched rather than resetting it.
        if ( depth != null ) {
            myArea.setDepth( depth.intValue() );
        }
    }
    
    /**
     * Sets the elevation of the chart area; the elevation is expressed as 
     * a percentage of a full-circle to "view" the chart area 
     * from a viewpoint perpendicular to the XY plane.
     * Does nothing if given <code>null</code> value.
     * 
     * @param elevation The Integer value 
     * specifying an angle of elevation to view the chart's XY-plane.
     */
    private void setElevation( Integer elevation ) {
        
        if ( elevation != null ) {
            myArea.setElevation( elevation.intValue() );
        }
    }
    
    /**
     * Sets the rotation of the chart area; the rotation is expressed as 
     * a percentage of a full-circle around the chart to "view" the chart area 
     * from around a viewpoint perpendicular to the XY plane.
     * Does nothing if given <code>null</code> value.
     * 
     * @param rotation The Integer value 
     * specifying an angle of rotation to view the chart's XY-plane.
     */
    private void setRotation( Integer rotation ) {
        
        if ( rotation != null ) {
            myArea.setRotation( rotation.intValue() );
        }
    }
    
    /**
     * Sets up the X or Y axes.
     */
    private void setAxes( AxisProperties[]  axesProps, boolean isVertical ) {
        
        // Every axis is built eagerly here, so its name is known before it is entered in the
        // lookup map.
        List myAxes = new ArrayList();
        AxisDirector next = null;
        
        // One or more Axes have been specified 
        if ( axesProps != null && axesProps.length != 0 ) { 
            for ( int i=0; i < axesProps.length; i++ ) {
                // Make and build each axis
                next = new AxisDirector( myFactory, isVertical, axesProps[i] );
                next.buildAxis();           

                // Add the result to the list of axes that we are building
                myAxes.add( next ); 
            }
        }
        // no Axes specified, go with defaults
        else {  
            // This axis director builds axis with default properties,
            // and is built to return the same axis every time it 
            // is asked for.  It is the 'default' axis for this chart area
            next = new AxisDirector( myFactory, 
                                     isVertical, 
                                     null );
            
            // With no axis properties, a single director is built with null properties, which fall
            // back to a new default AxisProperties.
            myAxes = new ArrayList( 1 ); // only one axis
            
            myAxes.add( next );  // default case
        }
        
        // After building a list of Axes, make the corresponding
        // API calls to register these Axes with the area
        if ( isVertical ) {
            setYDirectors( myAxes );
        }
        else {
            setXDirectors( myAxes );
        }
    }
    
    
    /**
     * Sets this area's X Axes with the given Directors.
     * 
     * @param xAxes List of AxisDirector objects specifying
     * X axes to set.
     */
    private void setXDirectors( List xAxes ) {
        
        List apiAxes = new ArrayList();
        
        // First clear this director's map of directors
        myXAxes.clear();
        
        // Now add all axes to the map, and build a 
        // list of X axes to set on the current Area
        for ( int i = 0; i < xAxes.size(); i++ ) {
            
            AxisDirector next = (AxisDirector)xAxes.get( i );
            
            apiAxes.add( next.getAxis() );
            
            // Keyed by axis name; two axes with the same name leave only the later director in the
            // map, though both are still set on the area.
            myXAxes.put( next.getAxis().getName(), 
                         next );
        }

        // Now set the axes for this Area
        myArea.setXAxes( apiAxes );
        
        // Save the default X director
        myDefaultX = (AxisDirector)xAxes.get( 0 );
    }
    
    
    /**
     * Sets this area's Y Axes with the given Directors.
     * 
     * @param yAxes List of AxisDirector objects specifying
     * Y axes to set.
     */
    private void setYDirectors( List yAxes ) {

        List apiAxes = new ArrayList();

        // First clear this director's map of directors
        myYAxes.clear();

        // Now add all axes to the map, and build a
        // list of Y axes to set on the current Area
        for ( int i = 0; i < yAxes.size(); i++ ) {

            AxisDirector next = (AxisDirector)yAxes.get( i );

            apiAxes.add( next.getAxis() );

            // Same rule as the X map: a duplicate name replaces the earlier director in the lookup
            // only.
            myYAxes.put( next.getAxis().getName(),
                         next );
        }

        // Now set the axes for this Area
        myArea.setYAxes( apiAxes );

        // Save the default Y director
        myDefaultY = (AxisDirector)yAxes.get( 0 );
    }
    
    /**
     * Returns the X-Axis that was associated with the given
     * data source name.  Otherwise returns the default
     * X-Axis used by this director.
     */
    protected Axis getXAxisByName( String name ) {
        
        // Only valid after buildAndAddArea; before that the default director is null.
        Axis returnVal = null;
        
        // try to return a directly-associated Axis by name (a data view may name none)
        AxisDirector next = name == null ? null : (AxisDirector)myXAxes.get( name );
        
        // associated with axis props, return the Axis
        if ( next != null ) {
            returnVal = next.getAxis();
        }
        
        // nothing associated, return default:
        else {
            // Any name not in the map, including null, falls back to the first X axis.
            returnVal = myDefaultX.getAxis();
        }
        
        return returnVal;
    }
    
    /**
     * Returns the AxisProps that were associated with the given
     * data source name, or <code>null</code> if this Area has 
     * no known properties associated with the given data source name.
     */
    protected AxisProperties findXAxisPropsByName( String name ) {
        
        // Unlike getXAxisByName, there is no fallback here; unmatched names give null.
        AxisProperties props = null;
        
        // try to return directly-associated AxisProperties object
        AxisDirector next = (AxisDirector)myXAxes.get( name );
        if ( next != null ) {
            props = next.getProperties();
        }
        
        return props;
    }
    
    /**
     * Returns the Y-Axis that was associated with the given
     * data source name.  Otherwise returns the default
     * Y-Axis used by this director.
     */
    protected Axis getYAxisByName( String name ) {

        Axis returnVal = null;

        // try to return a directly-associated Axis by name (a data view may name none)
        AxisDirector next = name == null ? null : (AxisDirector)myYAxes.get( name );

        // associated with axis props, return the Axis
        if ( next != null ) {
            returnVal = next.getAxis();
        }

        // nothing associated, return default:
        else {
            // Any name not in the map, including null, falls back to the first Y axis.
            returnVal = myDefaultY.getAxis();
        }

        return returnVal;
    }
    
    /**
     * Returns the AxisProps that were associated with the given
     * data source name, or <code>null</code> if this Area has
     * no known properties associated with the given data source name.
     */
    protected AxisProperties findYAxisPropsByName( String name ) {

        AxisProperties props = null;

        // try to return directly-associated AxisProperties object
        AxisDirector next = (AxisDirector)myYAxes.get( name );
        if ( next != null ) {
            props = next.getProperties();
        }

        return props;
    }
    
    /**
     * Disposes of this director's use of the factory
     * by releasing the listener manager and recycling API area objects.
     */
    protected void dispose() {
        
        // dispose all of this director's axes
        disposeAxes( myXAxes );
        // Axes are recycled before the area that refers to them.
        disposeAxes( myYAxes );
        
        // dispose the area, release the listener manager
        myFactory.recycleObject( myArea );
        lManager.removeAllListeners();
        lManager = null;
        
        // null out references
        myFactory = null;
        myProps = null;
        myArea = null;
        myDefaultX = null;
        myDefaultY = null;
        
    }
    
    /**
     * Disposes all directors in the given map.
     * Cleans up the hashtable, clearing it.
     */
    private void disposeAxes( Hashtable axisMap ) {
        
        // Each director is disposed through the map, so a director shadowed by a duplicate name is
        // not disposed here.
        for ( Iterator axes = axisMap.keySet().iterator(); axes.hasNext(); ) {
            ((AxisDirector)axisMap.get( axes.next() )).dispose();
        }
        
        axisMap.clear();
    }
    
}
