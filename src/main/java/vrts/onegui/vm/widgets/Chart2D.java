/*
 * Draws a line, column or pie chart of integer data inside a titled panel. The constructor checks
 * the arrays and finds the data range. It rounds the largest x and y up to a multiple of ten to
 * get ten axis steps, and for pies it turns values into degrees; all of this is fixed at
 * construction. The inner ChartPanel maps those values to screen coordinates and paints axes and
 * shapes, while the setters only store styling and ask for a repaint. Margins depend on font
 * metrics, so layout is finished on the first paint and redone on each component event.
 */
package vrts.onegui.vm.widgets;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.event.ComponentEvent;
import java.awt.geom.AffineTransform;
import java.awt.geom.Arc2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/*
 * Essential elements of chart are implemented: type : line, column, pie; gradient and image fills; shadow.
 * keys to implementation: piedata - transform the object data(Integer value) to the pie data(angle in degree)
 * NOTE: pie gaps are hard coded
 */

public class Chart2D extends JPanel
{
	private static final long serialVersionUID = 1L;

	public static final int CHART_LINE = 0;
	public static final int CHART_COLUMN = 1;
	public static final int CHART_PIE = 2;

	public static final int EFFECT_PLAIN = 0;
	public static final int EFFECT_GRADIENT = 1;
	public static final int EFFECT_IMAGE = 2;

	/**
	 * One of the CHART_ constants; only CHART_PIE skips the axes, and any value outside the three
	 * draws axes with no data.
	 */
	protected int m_chartType = CHART_LINE;
	protected JLabel m_title;
	protected ChartPanel m_chart;

	protected int m_nData;
	/**
	 * Ranges always include zero because the minimum and maximum start at 0 before the data is
	 * scanned.
	 */
	protected int m_xData[], m_xMin, m_xMax;
	protected int m_yData[], m_yMin, m_yMax;

	/**
	 * Degrees per slice, summing to 360; filled only for pie charts.
	 */
	protected double m_pieData[];
	protected int yStep; // size of y markings on y axis is determined by computing the
	// max value of y
	protected int xStep;

	/**
	 * Selects the fill for columns and pie slices; line charts ignore it.
	 */
	protected int m_effectIndex;
	protected Stroke m_stroke;
	protected GradientPaint m_gradient;
	protected Image m_foregroundImage;
	protected Color m_lineColor = Color.black;
	protected Color m_columnColor = Color.blue;
	protected int m_columnWidth = 12;
	protected boolean m_drawShadow = false;

	/**
	 * Colors for pie slices, taken in turn by slice index; when null every slice uses the column
	 * color.
	 */
	protected Vector colors;

	{
		this.m_effectIndex = EFFECT_PLAIN;
	}

	public Chart2D(int chartType, int nData, int[] xData, int[] yData, String title)
	{
		super(new BorderLayout());

		this.m_title = new JLabel(title, SwingConstants.CENTER); // title string that we
		// want to give to
		// the chart
		add(this.m_title, BorderLayout.NORTH); // it is added to North border

		this.m_chartType = chartType;

		// Missing x values default to the indices 0 to nData-1, which also makes the later xData
		// length check pass.
		if(xData == null)
		{
			xData = new int[nData];
			for(int i = 0; i < nData; i++)
				xData[i] = i;
		}
		if(yData == null)
		{
			throw new IllegalArgumentException("yData can't be null");
		}
		else if(nData > yData.length)
		{
			throw new IllegalArgumentException("Insuffient yData.length");
		}
		else if(nData > xData.length)
		{
			throw new IllegalArgumentException("Insuffient xData.length");
		}

		this.m_nData = nData;
		this.m_xData = xData;
		this.m_yData = yData;

		this.m_xMin = this.m_xMax = this.m_yMin = this.m_yMax = 0;

		// Only the first nData entries count, so longer arrays are allowed.
		for(int i = 0; i < this.m_nData; i++)
		{
			this.m_xMin = Math.min(this.m_xMin, this.m_xData[i]);
			this.m_xMax = Math.max(this.m_xMax, this.m_xData[i]);
			this.m_yMin = Math.min(this.m_yMin, this.m_yData[i]);
			this.m_yMax = Math.max(this.m_yMax, this.m_yData[i]);
		}

		// A flat range is widened by one; for all-zero y data, yMax becomes 1, rounds up to 10 and
		// gives yStep 1.
		if(this.m_xMin == this.m_xMax)
			this.m_xMax++;
		if(this.m_yMin == this.m_yMax)
			this.m_yMax++;

		// Rounds the maximum up to a multiple of ten and splits it into ten steps: a y maximum of
		// 37 becomes 40, so yStep is 4 and the axis reads 0 to 40; the max with 1 keeps the step
		// positive.
		int maxInv10x = this.m_yMax;
		while(maxInv10x % 10 != 0)
			maxInv10x++;
		this.yStep = Math.max(1, maxInv10x / 10);

		int maxInv10y = this.m_xMax;
		while(maxInv10y % 10 != 0)
			maxInv10y++;
		this.xStep = Math.max(1, maxInv10y / 10);

		// use a different scaling for pie chart
		if(this.m_chartType == CHART_PIE)
		{
			double total = 0;
			for(int i = 0; i < this.m_nData; i++)
			{
				// ignore negative values
				this.m_yData[i] = Math.max(this.m_yData[i], 0);
				total += this.m_yData[i];
			}
			this.m_pieData = new double[this.m_nData];
			for(int i = 0; i < this.m_nData; i++)
			{
				// Each value becomes its share of 360 degrees: values 1 and 3 give 90 and 270.
				this.m_pieData[i] = (this.m_yData[i] * 360.0) / total;
			}
		}

		this.m_chart = new ChartPanel();
		add(this.m_chart, BorderLayout.CENTER); // chart will go in center and
		// title will go in north
	}

	public void setEffectIndex(int effectIndex)
	{
		this.m_effectIndex = effectIndex;
		repaint();
	}

	public int getEffectIndex()
	{
		return this.m_effectIndex;
	}

	/**
	 * set the stroke to be used for drawing the chart
	 */
	public void setStroke(Stroke stroke)
	{
		this.m_stroke = stroke;
		this.m_chart.repaint();
	}

	public Stroke getStroke()
	{
		return this.m_stroke;
	}

	public void setForegroundImage(Image foregroundImage)
	{
		this.m_foregroundImage = foregroundImage;
		repaint();
	}

	public Image getForegroundImage()
	{
		return this.m_foregroundImage;
	}

	public void setGradient(GradientPaint gradient)
	{
		this.m_gradient = gradient;
		repaint();
	}

	public GradientPaint getGradient()
	{
		return this.m_gradient;
	}

	/**
	 * Column width changes the plot area, so dimensions are recomputed before repainting.
	 */
	public void setColumnWidth(int columnWidth)
	{
		this.m_columnWidth = columnWidth;
		this.m_chart.calcDimensions();
		this.m_chart.repaint();
	}

	public int getColumnWidth()
	{
		return this.m_columnWidth;
	}

	public void setColumnColor(Color columnColor)
	{
		this.m_columnColor = columnColor;
		this.m_chart.repaint();
	}

	public Color getColumnColor()
	{
		return this.m_columnColor;
	}

	public void setLineColor(Color color)
	{
		this.m_lineColor = color;
		this.m_chart.repaint();
	}

	public Color getLineColor()
	{
		return this.m_lineColor;
	}

	public void setDrawShadow(boolean drawShadow)
	{
		this.m_drawShadow = drawShadow;
		this.m_chart.repaint();
	}

	public boolean getDrawShadow()
	{
		return this.m_drawShadow;
	}

	public void setColors(Vector colors)
	{
		this.colors = colors;
	}

	public Vector getColors()
	{
		return colors;
	}

	class ChartPanel extends JComponent
	{
		private static final long serialVersionUID = 1L;

		{
			this.m_xMargin = this.m_yMargin = -1; // xMargin is for y axis and
			// yMargin is for x axis; -1 until they are
			// computed on the first paint
		}
		int m_xMargin;
		int m_yMargin;
		/**
		 * Pixels each pie slice is pushed outwards, also the offset of the pie shadow.
		 */
		int m_pieGap = 10;
		/**
		 * Plot rectangle in pixels, set by calcDimensions from the margins and current size.
		 */
		int m_x;
		int m_y;
		int m_w;
		int m_h;

		ChartPanel()
		{
			enableEvents(101L);
		}

		/**
		 * Every component event, such as a resize, recomputes the plot rectangle.
		 */
		protected void processComponentEvent(ComponentEvent ce)
		{
			calcDimensions();
		}

		public void calcDimensions()
		{
			Dimension d = getSize();
			this.m_x = this.m_xMargin;
			this.m_y = this.m_yMargin;
			this.m_w = d.width - 2 * this.m_xMargin;
			this.m_h = d.height - 2 * this.m_yMargin;
			if(Chart2D.this.m_chartType == CHART_COLUMN)
			{
				// Column charts take one column width off the plotting width, half on each side.
				this.m_x += Chart2D.this.m_columnWidth / 2;
				this.m_w -= Chart2D.this.m_columnWidth;
			}
		}

		/**
		 * Maps x linearly from xMin..10*xStep onto m_x..m_x+m_w, multiplying before dividing to
		 * keep integer precision; with xMin 0, xStep 1, m_x 20 and m_w 200, x = 5 maps to 20 +
		 * 5*200/10 = 120.
		 */
		public int xChartToScreen(int x)
		{
			return this.m_x
					+ (x - Chart2D.this.m_xMin) * this.m_w
					/ (10 * Chart2D.this.xStep - Chart2D.this.m_xMin);
		}

		/**
		 * Maps y the other way round because screen y grows downwards: 10*yStep lands on m_y at
		 * the top and yMin on m_y+m_h at the bottom.
		 */
		public int yChartToScreen(int y)
		{
			return this.m_y + (10 * Chart2D.this.yStep - y) * this.m_h
					/ (10 * Chart2D.this.yStep - Chart2D.this.m_yMin);
		}

		public void paintComponent(Graphics g)
		{
			Graphics2D g2d = (Graphics2D) g;

			// Margins wait for the first paint because they need font metrics; each is the pixel
			// width of the largest tick label plus 5.
			if(this.m_xMargin == -1)
			{
				this.m_xMargin = (int) g.getFontMetrics().getStringBounds(
						Integer.toString(10 * Chart2D.this.yStep), getGraphics()).getWidth() + 5;
				this.m_yMargin = (int) g.getFontMetrics().getStringBounds(
						Integer.toString(10 * Chart2D.this.xStep), getGraphics()).getWidth() + 5;
				calcDimensions();
			}

			// draw the x & y axes
			int ym = -1;
			int xm = -1;
			if(Chart2D.this.m_chartType != CHART_PIE)
			{
				g.setColor(Color.black);
				xm = xChartToScreen(0);
				g.drawLine(xm, this.m_y, xm, this.m_y + this.m_h);
				ym = yChartToScreen(0);
				g.drawLine(this.m_x, ym, this.m_x + this.m_w, ym);

				// Eleven ticks from 0 to 10*yStep, with labels placed left of the y axis inside
				// the margin.
				for(int v = 0; v <= 10 * Chart2D.this.yStep; v += Chart2D.this.yStep)
				{
					g.drawLine(xm - 3, yChartToScreen(v), xm, yChartToScreen(v));
					g.drawString(Integer.toString(v), xm - this.m_xMargin, yChartToScreen(v));
				}

				for(int v = 0; v <= 10 * Chart2D.this.xStep; v += Chart2D.this.xStep)
				{
					int offset = 0;
					g2d.drawLine(xChartToScreen(v), ym, xChartToScreen(v), ym + 3);
					String label = Integer.toString(v);
					// x axis labels are drawn rotated
					if(offset == 0)
					{
						// Rotating the font a quarter turn makes the labels run downwards from
						// each tick.
						g2d.setFont(getFont().deriveFont(
								AffineTransform.getRotateInstance(Math.PI / 2)));
					}
					g2d.drawString(label, xChartToScreen(v), ym + 5);
				}
			}

			g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
					RenderingHints.VALUE_ANTIALIAS_ON);
			g2d.setRenderingHint(RenderingHints.KEY_RENDERING,
					RenderingHints.VALUE_RENDER_QUALITY);
			// Without a custom stroke the graphics' current stroke is kept.
			if(Chart2D.this.m_stroke != null)
				g2d.setStroke(Chart2D.this.m_stroke);

			GeneralPath path = new GeneralPath();
			switch(Chart2D.this.m_chartType)
			{
				// Line charts need at least one data point because the path starts at index 0.
				case CHART_LINE:
					g2d.setColor(Chart2D.this.m_lineColor);
					path.moveTo(xChartToScreen(Chart2D.this.m_xData[0]),
							yChartToScreen(Chart2D.this.m_yData[0]));
					for(int i = 1; i < Chart2D.this.m_nData; i++)
					{
						path.lineTo(xChartToScreen(Chart2D.this.m_xData[i]),
								yChartToScreen(Chart2D.this.m_yData[i]));
					}
					g2d.draw(path);
					break;
				case CHART_COLUMN:
					// data is in y axis
					for(int i = 0; i < Chart2D.this.m_nData; i++)
					{
						Chart2D.this.m_xMax++;
						int xmin = xChartToScreen(Chart2D.this.m_xData[i]);
						int xlen = Chart2D.this.m_columnWidth;
						int ymin = yChartToScreen(Chart2D.this.m_yData[i]);
						// Bars grow from the x axis: for negative values the screen y lies below
						// the axis, so the top edge is the smaller of the two and the height is
						// their distance.
						ymin = Math.min(ymin, ym);
						int yRange = Math.abs(yChartToScreen(Chart2D.this.m_yData[i]) - ym);
						path.append(new Rectangle2D.Double(xmin, ymin, xlen, yRange), false); // 'false'
						// means
						// disjoint
						Chart2D.this.m_xMax--;
					}
					if(Chart2D.this.m_drawShadow)
					{
						// use a shear transform to cast the shadow
						AffineTransform shearAt = new AffineTransform(1, 0, 0, -1, xm, ym);
						shearAt.concatenate(AffineTransform.getScaleInstance(1, 0.5));
						shearAt.concatenate(AffineTransform.getShearInstance(0.5, 0));
						shearAt.concatenate(new AffineTransform(1, 0, 0, -1, -xm, ym));
						g2d.setColor(Color.gray);
						g2d.fill(shearAt.createTransformedShape(path));
					}
					// A gradient or image fill is used only when its effect is selected and its
					// value set; otherwise the plain column color fills the bars.
					if(Chart2D.this.m_effectIndex == EFFECT_GRADIENT
							&& Chart2D.this.m_gradient != null)
					{
						g2d.setPaint(Chart2D.this.m_gradient);
						g2d.fill(path);
					}
					else if(Chart2D.this.m_effectIndex == EFFECT_IMAGE
							&& Chart2D.this.m_foregroundImage != null)
					{
						fillByImage(g2d, path, 0);
					}
					else
					{
						g2d.setColor(Chart2D.this.m_columnColor);
						g2d.fill(path);
					}
					g2d.setColor(Chart2D.this.m_lineColor);
					g2d.draw(path);
					break;
				case CHART_PIE:
					double startAngle = 0;
					double endAngle = 0;
					// Width and height of the pie's bounding box, shrunk by the gap on both sides
					// and once more when a shadow is drawn.
					int pieRadiusX = this.m_w - 2 * this.m_pieGap;
					int pieRadiusY = this.m_h - 2 * this.m_pieGap;
					if(Chart2D.this.m_drawShadow)
					{
						pieRadiusX -= this.m_pieGap;
						pieRadiusY -= this.m_pieGap;
					}

					Shape[] slices = new Shape[Chart2D.this.m_nData];
					for(int i = 0; i < Chart2D.this.m_nData; i++)
					{
						endAngle += Chart2D.this.m_pieData[i];
						// Arc2D measures counterclockwise from three o'clock, so subtracting from
						// 90 starts the first slice at twelve o'clock and lays slices clockwise; a
						// 0 to 90 slice becomes the arc from 0 to 90 degrees.
						double leftAngle = Math.min(90.0 - startAngle, 90.0 - endAngle);
						double rightAngle = Math.max(90.0 - startAngle, 90.0 - endAngle);
						Arc2D pie = new Arc2D.Double(this.m_x, this.m_y, pieRadiusX, pieRadiusY,
								leftAngle, rightAngle - leftAngle, Arc2D.PIE);
						// Middle angle of the slice in radians; the slice moves pieGap pixels
						// along it, with the sine negated because screen y grows downwards.
						double theta = (leftAngle + rightAngle) / 2 * Math.PI / 180;
						// push each slice outwards along its middle angle
						AffineTransform translateAt = AffineTransform.getTranslateInstance(
								this.m_pieGap * Math.cos(theta), -this.m_pieGap * Math.sin(theta));
						// Shifts every slice by the gap as well, so slices pushed up or left stay
						// inside the panel.
						translateAt.translate(this.m_pieGap, this.m_pieGap);
						Shape pie1 = translateAt.createTransformedShape(pie);
						slices[i] = pie1;
						path.append(pie1, false);

						startAngle = endAngle;
					}
					// The shadow is the whole outline shifted by the gap and filled gray before
					// the slices, so they cover most of it.
					if(Chart2D.this.m_drawShadow)
					{
						AffineTransform transAt = AffineTransform.getTranslateInstance(
								this.m_pieGap, this.m_pieGap);
						g2d.setColor(Color.gray);
						g2d.fill(transAt.createTransformedShape(path));
					}
					g2d.setColor(Chart2D.this.m_columnColor);
					// Slices reuse colors in turn: with three colors the fourth slice gets the
					// first.
					for(int i = 0; i < slices.length; i++)
					{
						if(colors != null)
							g2d.setColor((Color) colors.elementAt(i % colors.size()));
						g2d.fill(slices[i]);
					}
					// Gradient and image fills paint over the whole pie, covering the slice
					// colors.
					if(Chart2D.this.m_effectIndex == EFFECT_GRADIENT
							&& Chart2D.this.m_gradient != null)
					{
						g2d.setPaint(Chart2D.this.m_gradient);
						g2d.fill(path);
					}
					else if(Chart2D.this.m_effectIndex == EFFECT_IMAGE
							&& Chart2D.this.m_foregroundImage != null)
					{
						fillByImage(g2d, path, 0);
					}
					g2d.setColor(Chart2D.this.m_lineColor);
					g2d.draw(path);
					break;
			}
		}

		/**
		 * Tiles the image across the shape's bounds, starting xOffset pixels in, with drawing
		 * clipped to the shape; it returns without drawing while the image size is unknown, as AWT
		 * reports -1 for an image still loading.
		 */
		protected void fillByImage(Graphics2D g2d, Shape shape, int xOffset)
		{
			if(Chart2D.this.m_foregroundImage == null)
				return;
			int imageWidth = Chart2D.this.m_foregroundImage.getWidth(this);
			int imageHeight = Chart2D.this.m_foregroundImage.getHeight(this);
			if(imageWidth < 0 || imageHeight <= 0)
				return;
			g2d.setClip(shape);
			Rectangle rect = shape.getBounds();
			for(int x = rect.x + xOffset; x < rect.x + rect.width; x += imageWidth)
			{
				for(int y = rect.y; y < rect.y + rect.height; y += imageHeight)
				{
					g2d.drawImage(Chart2D.this.m_foregroundImage, x, y, this);
				}
			}
		}
	}
}
