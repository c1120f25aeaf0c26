/*
 * Draws a horizontal bar whose filled width shows a value between min_ and max_, colored by
 * threshold and labeled with the value and a percent sign. setValue clamps the value and turns it
 * into a pixel width using pixelMin_ and pixelMax_, which setBounds works out from the component's
 * width. paintComponent reads colors, font and default thresholds from the shared user preferences
 * on every paint. The sentinel INVALID_VALUE shows a localized not-applicable label in place of a
 * number. The slider registers as a preference listener, so a preference change triggers updateUI
 * and a repaint.
 */
package vrts.vxvm.ce.gui.widgets;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;

import javax.swing.JPanel;

import vrts.common.preferences.event.PreferenceEvent;
import vrts.common.preferences.event.PreferenceListener;
import vrts.vxvm.ce.VxVmCommon;

public class VmCapacitySlider extends JPanel
implements PreferenceListener {

    private static final long serialVersionUID = 1L;
	private final static int BUFFER = 2;
    private final static int TEXT_BUFFER = 3;
    private final static int DEFAULT_WIDTH = 100;
    private final static int DEFAULT_HEIGHT = 15;
    private final static int MIN_WIDTH = 6;
    private final static int MIN_HEIGHT = 6;
    private final static int DEFAULT_MIN = 0;
    private final static int DEFAULT_MAX = 100;
    /**
     * Passing this to setValue stores 1 as the value but paints the not-applicable text.
     */
    public  final static int INVALID_VALUE = -999;
    private boolean bInvalidVal=false;

    // Max & min values of slider.
    int min_ = DEFAULT_MIN;
    int max_ = DEFAULT_MAX;
    // Values of slider
    int value_;

    // Pixel counterpart of slider value.
    int pixel_;
    // Pixels corresponding to the minimum & maxium values.
    int pixelMin_;
    int pixelMax_;

    // Thresholds for high and critical levels

    int high_;
    /**
     * Zero means unset: the first paint then loads the threshold from preferences and keeps it.
     */
    int critical_;

    // Colors used for slider.
    Color backgroundColor_;
    Color barColor_;
    Color textColor_;
    // Font for drawing text in the bar.
    Font font_;

	int highThreshold;
	int criticalThreshold;


    //-----------------------------------------------------------
    //VmCapacitySlider.
    //-----------------------------------------------------------
    public VmCapacitySlider() {
		// setSize reaches the overridden setBounds, which sets pixelMax_ to 99 before setValue(1)
		// runs; with range 0..100 the fill is round(0.01*99) = 1 pixel.
		setSize(DEFAULT_WIDTH, DEFAULT_HEIGHT);
        textColor_ = Color.white;
		setValue (1);

		VxVmCommon.vup.addPreferenceListener(this);
    }

    //-----------------------------------------------------------
    //setMaximum.
    //-----------------------------------------------------------
    public void setMaximum(int max) {
        max_ = max;
		// Swapping keeps min_ <= max_; for example, min 0 with setMaximum(-10) gives min -10 and
		// max 0, after which setValue clamps again and recomputes the pixel width.
		if( max_ < min_ ) {
			int t = min_;
			min_ = max_;
			max_ = t;
		}
		setValue( value_ );
    }

    //-----------------------------------------------------------
    //setMinimum.
    //-----------------------------------------------------------
    public void setMinimum(int min) {
        min_ = min;
		if( max_ < min_ ) {
			int t = min_;
			min_ = max_;
			max_ = t;
		}
		setValue( value_ );
    }


    //-----------------------------------------------------------
    //setValue.
    //-----------------------------------------------------------
    public void setValue(int value) {
        if(value == INVALID_VALUE){
        	bInvalidVal=true;
        	// 1 is stored so the clamping and pixel math below still work on a normal number.
        	value=1;
        } else {
        	bInvalidVal=false;
        }

        value_=value;
		if( value_ < min_ ) value_ = min_;
		else if( value_ > max_ ) value_ = max_;

		// The value_ == min_ branch also covers max_ == min_, where clamping forces value_ to min_
		// and the division would be by zero. Example: range 0..100, width 200 (pixelMax_ 199) and
		// value 50 give round(0.5*199) = 100 pixels.
		if( value_ != min_ )
	    pixel_ = (int)( Math.round( Math.abs( (( double )( value_ - min_ )/
						   ( double )( max_ - min_ ))) *
					( pixelMax_-pixelMin_ ) ) + pixelMin_ );
		else 
			pixel_ = pixelMin_;
		repaint();
    }


    public void setHigh(int high) {
        high_ = high;
    }

    public void setCritical(int critical) {
        critical_ = critical;
    }


    public void setHeight(int h) {
		// Clamped to at least 6 pixels; setSize goes through setBounds, which recomputes the pixel
		// range and pixel_.
		if( h < MIN_HEIGHT )
	    h = MIN_HEIGHT;
		setSize( getSize().width, h );
		repaint();
    }

    public void setWidth(int w) {
		if( w < MIN_WIDTH )
	    w = MIN_WIDTH;
		setSize( w, getSize().height );
		repaint();
    }


    public int getValue() {
		return value_;
    }


    //-----------------------------------------------------------
    //paintComponent.
    //-----------------------------------------------------------
    public void paintComponent(Graphics g) {
        int x1 = getSize().width;
        int x2 = getSize().height;

		g.setColor((Color)VxVmCommon.vup.get("capacitySliderBackgroundColor"));	
		g.fill3DRect(0,0,x1,x2,false);


		barColor_ = (Color)VxVmCommon.vup.get("capacitySliderNormalColor");
		g.setColor(barColor_);
		// Thresholds are compared with the raw value_, and the critical color wins when both
		// thresholds are reached.
		if ( critical_ == 0) 
            critical_ = ((Integer)VxVmCommon.vup.get("capacityCriticalThreshold")).intValue();
		if ( high_ == 0)
            high_ = ((Integer)VxVmCommon.vup.get("capacityHighThreshold")).intValue();
		if( value_ >= critical_ )
		    g.setColor((Color)VxVmCommon.vup.get("capacitySliderCriticalColor"));
		else if( value_ >= high_ ) 
		    g.setColor((Color)VxVmCommon.vup.get("capacitySliderHighColor"));
		// The fill starts at x=1 and is pixel_ - 2 wide to stay inside the sunken border; a
		// negative width draws nothing.
		g.fillRect(1,1,pixel_-BUFFER,x2-BUFFER);

		g.setColor((Color)VxVmCommon.vup.get("capacitySliderTextColor"));
		font_ = (Font)VxVmCommon.vup.get("userFont");
		g.setFont(font_);
		String str = new String(String.valueOf(value_) + "%");
		if(bInvalidVal)
			str = VxVmCommon.resource.getText("NOT_APPLICABLE");
		// The text is centered horizontally, and its baseline sits 3 pixels below the middle; for
		// example, a height of 15 gives y = 7 + 3 = 10.
		int posX = (x1-this.getFontMetrics(font_).stringWidth(str))/2;
		int posY = x2/2 + TEXT_BUFFER;
		g.drawString(str,posX,posY);
    }


    //-----------------------------------------------------------
    //setBounds.
    //-----------------------------------------------------------
    public void setBounds(int x, int y, int xSize, int ySize) {
		super.setBounds( x,y,xSize,ySize );

		pixelMin_ = 0;
		// The last usable pixel is the width minus one; pixel_ is recomputed for the new width,
		// but no repaint is requested here.
		pixelMax_ = xSize - 1;

		if( value_ != min_ ) {
		pixel_ =(int)( Math.round( Math.abs( (( double )( value_ - min_ )/
						  ( double )( max_ - min_ ))) *
					   ( pixelMax_-pixelMin_ ) ) + pixelMin_ );	

	    } else pixel_ = pixelMin_;
    }

    // PreferenceListener stuff
	public void preferenceChanged(PreferenceEvent pre)
    {
        // updateUI reinstalls the UI delegate, which revalidates and repaints, and paintComponent
        // then reads the changed preference values.
        updateUI();
    }

    public void preferenceAdded(PreferenceEvent pre) {}

    public void preferenceRemoved(PreferenceEvent pre) {}

}
