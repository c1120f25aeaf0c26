package vrts.reporter.render.html.chart;

import com.klg.jclass.schart.ImageMapHandler;
import com.klg.jclass.schart.ImageMapRules;
import com.klg.jclass.schart.ImageMapTagRules;
import com.klg.jclass.schart.JCServerChart;

import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.List;
import java.util.ListIterator;
import java.util.NoSuchElementException;
import java.util.Vector;

import vrts.reporter.body.BodyModel;
import vrts.reporter.body.DataSet;
import vrts.reporter.cell.DataCell;
import vrts.reporter.property.LinkedPropertySet;
import vrts.reporter.render.core.chart.ChartDirector;
import vrts.reporter.render.core.chart.ChartFactory;
import vrts.reporter.render.html.AbstractHTMLRenderer;
import vrts.reporter.render.html.HTMLRenderer;
import vrts.reporter.render.html.core.HTMLImage;
import vrts.reporter.render.html.core.HTMLMap;
import vrts.reporter.render.html.core.HTMLText;
import vrts.reporter.type.ImageEncoding;

/**
 * Renders charts into HTML text using JClass to create the chart and then performing 
 * the encoding and serialization directly
 */
public class HTMLChartRenderer extends AbstractHTMLRenderer implements HTMLRenderer {
/****************************************************************************
 * Data members
 ****************************************************************************/
	private HTMLChart		m_Chart		= null;
	private ChartFactory	m_Factory	= new HTMLChartFactory();
	private BodyModel		m_Model		= null;
	
/****************************************************************************
 * Public methods
 ****************************************************************************/
	public void setModel(BodyModel model) {
		m_Model = model;
		ChartDirector director = new ChartDirector(m_Factory, m_Model);
		
		// setModel must run before toHTML, since toHTML reads the chart and model built here
		// without a null check.
		m_Chart = (HTMLChart)director.buildChart();
	}
	
	public String toHTML() {
		HTMLImage image = new HTMLImage();
 		LinkedPropertySet props = 
			(HTMLChartProperties)m_Model.getProperties().getChartProperties();
 		// The chart properties must hold Integer values under "height" and "width"; a missing key
 		// or another type fails here.
 		int height = ((Integer)props.getProperty("height")).intValue();
		int width = ((Integer)props.getProperty("width")).intValue();
		
		// The size is set before encoding so the image file and the image map both use these
		// dimensions.
		m_Chart.setSize(width, height);
		
		File f;	// temp file holding the encoded image
		try {
			f = encodeImageToFile(m_Chart);
		} catch ( IOException ioe ) {
			// An encoding failure yields this inline message instead of an image tag, so no map is
			// produced either.
			return "<B>HTMLChartRenderer threw exception in caching image</b>";	
		}
		String fn = f.getName();
		image.setImage(getURLRoot() + "/" + fn);
		

		// Collect the hyperlink targets of all data cells, pass them
		// to the image map handler and attach the resulting MAP to the image.
		int i, j, k;
		boolean hasLink = false;

		DataSet ds = m_Model.getDataSet(0);
		ImageMapHandler ichandler = ((JCServerChart)m_Chart).getImageMapHandler();
		ImageMapRules rules = new ImageMapRules();
		String[][][] targets;

		int numSets = m_Model.getNumDataSets();

		// targets is sized by the datamodel
		targets = new String[numSets][][];

		int index = 0;

		for (i = 0; i < numSets; i++) {

			ds = m_Model.getDataSet(i);
			int numSeries = ds.getNumSeries();
			targets[i] = new String[numSeries][];

			// index restarts at zero for each data set and again after each series, so within a
			// series it runs in step with k.
			index = 0;

			for (j = 0; j < numSeries; j++) {

				try {
					Vector v = ds.getYSeries(j);
					int numElements = v.size();
					targets[i][j] = new String[numElements];

					Enumeration e = v.elements();
					
					for (k = 0; e.hasMoreElements(); k++) {
						Object o = e.nextElement();
	
						// If there is an object and it is DataCell...
						if (o != null && o instanceof DataCell) {
							DataCell dc = (DataCell)o;
							if (dc.isLink()) {
								// Only linked cells get a target; other slots stay null, which the
								// map rules receive as-is.
								targets[i][j][index] = dc.getReportHyperlinkEvent().getURL().toString();
								hasLink = true;
							}
						}
						index++;
					}
					index = 0;
					
				} catch (ArrayIndexOutOfBoundsException aioe) {
					// A series longer than its allocated row is cut off here, and the remaining
					// series still get processed.
					System.out.println("!!!! ArrayIndexOutOfBoundsException thrown [j = " + j + " index = " + index + "]");
				}
			}
		}
			
		HTMLMap map = null;

		
		if (hasLink == true) {
			
			String fileName = null;
			
			// Retrieve MAP from handler and put it in a HTMLMap
			if (f.getName().indexOf('.') > -1) {
				fileName = f.getName().substring(0, f.getName().indexOf('.'));
			} else {
				fileName = f.getName();
			}
			image.setMap("#" + fileName);

			// The target array is indexed by data set, then series, then element, matching the
			// loops above.
			ImageMapTagRules tRules = new ImageMapTagRules(targets, null);
			List list = ichandler.getTagList(rules, tRules);
				
			ListIterator li = list.listIterator();

			map = new HTMLMap(fileName);
			try {
			while (true) map.addObject(new HTMLText((String)li.next()));
			} catch (NoSuchElementException e) { }
		}
		
		StringBuffer ret = new StringBuffer();
		
		ret.append(image.toHTML() + "\n");
		// Without any linked cell, only the image tag is written.
		ret.append(map == null ? "" : map.toHTML());
		return ret.toString();
	}
	
/****************************************************************************
 * Private methods
 ****************************************************************************/
	/**
	 * Encodes the image to a file and then returns the created file
	 *
	 * @param chart -- the chart to encode
	 *
	 * @return File -- the file the image was stored in
	 *
	 * @throws IOException
	 */
	private File encodeImageToFile(HTMLChart chart) throws IOException {
		File f = null;
		ImageEncoding encoding = (ImageEncoding)(m_Model.getProperties()
			.getChartProperties().getProperty("encoding"));
		if ( encoding == null ) {
			encoding = ImageEncoding.PNG;
		}
	
		// The temp file carries the extension of the chosen encoding; any encoding other than PNG
		// is written as JPEG.
		f = createTempFile(encoding.getFilenameExtension());
		String filename = f.getCanonicalPath();
		
		if ( encoding.equals(ImageEncoding.PNG) ) {
			((JCServerChart)chart).encodeToPNGFile(filename);
		} else {
			((JCServerChart)chart).encodeToJPEGFile(filename);
		}
		return f;
	}
}
