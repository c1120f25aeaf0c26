package vrts.reporter.render.swing.chart;

import com.klg.jclass.chart.ChartDataListener;
import com.klg.jclass.chart.ChartDataManageable;
import com.klg.jclass.chart.ChartDataManager;
import com.klg.jclass.chart.ChartDataModel;
import com.klg.jclass.chart.LabelledChartDataModel;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Vector;

import vrts.reporter.body.DataSet;
import vrts.reporter.body.DefaultDataSet;
import vrts.reporter.body.chart.ChartProperties;
import vrts.reporter.body.chart.ChartableDataSource;
import vrts.reporter.body.chart.ChartableModel;
import vrts.reporter.body.chart.DataViewProperties;
import vrts.reporter.cell.DataCell;
import vrts.reporter.cell.DateCell;
import vrts.reporter.type.TimeUnit;
import vrts.reporter.util.Util;

/**
 * The Model for implementing the Chart Data Interface over a set of DataSets.
 */
public class SwingChartableModel implements ChartableModel
{

	/**
	 * properties for the model
	 */
	private ChartProperties properties;
	/**
	 * the datasets.
	 */
	private Vector dataSets;
	
	private DataSource[] dataSources;
	
	/**
	 * Create the model for the given data sets and chart properties.
	 */

	public SwingChartableModel(Vector ds, ChartProperties props)
	{
		dataSets = ds;
		properties = props;
		// One slot per data set, filled lazily by getChartDataSource.
		dataSources = new DataSource[ds.size()];
	}

	/**
	 * Get the DataSource by index, creating it on first use.
	 *
	 * @param i the index of the data set.
	 */
	public ChartDataModel getChartDataSource(int i) {
		// Sources are cached, so repeated calls return the same instance and its time unit
		// setting.
		if (dataSources[i] != null) return dataSources[i];
		DataSet ds = (DataSet)dataSets.elementAt(i);
		if (ds==null) throw new Error("data set is null");
		DataViewProperties dvp = properties.getDataViewProperties(i);
		if (dvp==null) throw new Error("data view properties is null");
		DataSource source = new DataSource(ds, dvp);
		dataSources[i] = source;
		return source;		
	}

	/**
	 * Get the DataSource by index.
	 *
	 * @param i the index of the data source.
	 */
	public ChartableDataSource getDataSource(int i) {
		// Returns null until getChartDataSource has been called for the same index.
		return dataSources[i];		
	}

	/**
	 * Get the DataSet by index.
	 *
	 * @param i the index of the data set.
	 */

	public DataSet getDataSet(int i) {
		return (DataSet)dataSets.elementAt(i);		
	}

	/**
	 * Get the count of DataSource.
	 */

	public int getNumChartDataSources() {
		return dataSets.size();
	}
	
	/**
	 * Get the properties
	 * 
	 * @return the properties.
	 *
	 * @post result != null
	 */

	public ChartProperties getProperties() {
		return properties;	
	}
	
	/**
	 * model support class
	 */
	
	public class DataSource implements ChartDataModel, LabelledChartDataModel, ChartDataManager, ChartDataManageable, ChartableDataSource {

		private DataSet dataSet;
		private DataViewProperties properties;
		private String[] pointLabels;
		private Calendar tempBaseDate = new GregorianCalendar();
		/**
		 * are we using the tempBaseDate
		 */
		private boolean useTempBaseDate = false;
		private TimeUnit timeUnit = TimeUnit.DAYS;
		
		public DataSource(DataSet ds, DataViewProperties props) {
			dataSet = ds;
			properties = props;
		}
		
		/**
		 * Get a vector as an array
		 */
		 
		protected double[] convertSeries(Vector v) {
			if (v==null || v.size()==0)
				return null;
			int size = v.size();	
			// The array covers only points from the X origin index on; e.g. 10 X values with
			// origin 2 give 8 entries.
			double[] series = new double[dataSet.getXSeries().size()-dataSet.getXOriginIndex()];
			int j = 0;
			// The loop is bounded by v's size but writes into an array sized from the X series, so
			// a Y series longer than the X series overflows the array.
			for(int i=dataSet.getXOriginIndex(); i < size ; i++ ){
				double o = convertToDouble(v.elementAt(i));
				series[j++] = o;
			}					
			return series;
		}

		
		/**
		 * Convert the object to a double
		 */
		 
		protected double convertToDouble(Object o) {	
			// Null values and unparsable text become the data set's hole value, so they plot as
			// gaps.
			if (o==null) return dataSet.getHoleValue();
			if (o instanceof DataCell)
				o = ((DataCell)o).getObject();
			if (o instanceof Number)
				return ((Number)o).doubleValue();
			Date d = getDate(o);
			if (d != null) {
				long dvalue = d.getTime();
				long baseDate = getBaseDate().getTime().getTime();
				long duration =  (dvalue-baseDate);
				/** get value in time units since the base date */
				return (double)(dvalue-baseDate)/(double)getTimeUnit().toMillis();
			}
			try {
				return (new Double(o.toString())).doubleValue();
			}catch(NumberFormatException nfe){
				return dataSet.getHoleValue();
			}
		}


		/**
		 * Method getDate.
		 * @param o
		 * @return Date
		 */
		public Date getDate(Object o) {
			if (o instanceof Date) 
				return (Date)o;
			if (o instanceof Calendar) 
				return ((Calendar)o).getTime();
			if (o instanceof DateCell) 
				return (Date)((DateCell)o).getObject();
			return null;
		}

		/**
		 * Get the X series 
		 */

		public double[] getXSeries(int s) {
				return convertSeries(dataSet.getXSeries());
		}

		/**
		 * get the Y series 
		 */

		public double[] getYSeries(int s) {
			return convertSeries(dataSet.getYSeries(s));
		}

		/**
		 * Get the series count 
		 */

		public int getNumSeries() {
			return dataSet.getNumSeries();
		}

		/**
		 * Get the point labels
		 */

		public String[] getPointLabels() {
			return (String[])Util.vectorToArray(dataSet.getPointLabels(), String.class);
		}

		/**
		 * Get the series labels, defaulting to "Series #n"
		 */

		public String[] getSeriesLabels() {
			String[] labels = null;
			int num = getNumSeries();
			labels = new String[num];
			for (int i=0; i<num; i++){
				String title = properties.getSeriesLabel(i);
				// Missing labels are numbered from zero, so the first series is "Series #0".
				if(title == null) title = "Series #" + i;
				labels[i] = title;
			}
			return labels;
		}

		/**
		 * Get the data source name
		 */

		public String getDataSourceName() {
			return (String)properties.getProperty("Name");
		}

		/**
		 * Get the ChartDataManager
		 *
		 * @return A ChartDataManager
		 */

		public ChartDataManager getChartDataManager() {
			return this;
		}

		/**
		 * add a listener for the ChartDataSource
		 * 
		 * @param l the ChartDataListener to bind to the ChartDataSource 
		 *
		 * @pre l != null
		 */

		public void addChartDataListener(ChartDataListener l) {
			if(dataSet instanceof DefaultDataSet)
				((DefaultDataSet)dataSet).addChartDataListener(l);
		}

		/**
		 * remove a ChartDataListener
		 * 
		 * @param l the ChartDataListener to bind to the ChartDataSource 
		 *
		 * @pre l != null
		 */

		public void removeChartDataListener(ChartDataListener l) {
			if(dataSet instanceof DefaultDataSet)
				((DefaultDataSet)dataSet).removeChartDataListener(l);
		}

		/**
		 * Get the base date
		 * @return the Calendar with baseDate
		 */
		public Calendar getBaseDate() {
			// An explicit base date on the data set takes precedence over one derived from the
			// data.
			if (dataSet.getBaseDate() != null)
				return dataSet.getBaseDate();

			// no base date set, so use the first value at the x origin
			Object obj = null;
			if (dataSet.getRowCount() > 0) {
				obj = dataSet.getValueAt(0, dataSet.getXOriginIndex());
				// A Calendar is cloned because tempBaseDate is handed out to callers and must not
				// alias the cell's value.
				if (obj instanceof Calendar)
					tempBaseDate = (Calendar)(((Calendar)obj).clone());
				else if (obj instanceof Date)
					tempBaseDate.setTime((Date)obj);
				else if (obj instanceof DateCell)
					tempBaseDate.setTime((Date)((DateCell)obj).getObject());
				else
					obj = null;
					
			}

			// default value 
			if (obj == null) tempBaseDate.setTime(new Date(0));
			return tempBaseDate;
		}

		public void setTimeUnit(TimeUnit t) {
			timeUnit = t;
		}
		
		/**
		 * @return TimeUnit the timeUnit to translate double to date.
		 */
		public TimeUnit getTimeUnit() { return timeUnit;}

		/**
		 * get the hole value
		 * @return the hole value for the dataset model
		 */
		public double getHoleValue() { return dataSet.getHoleValue(); }
		
		/**
		 * get the DataSet
		 * @return the DataSet from the DataSource
		 */
		public DataSet getDataSet() { return dataSet;};
	}
			
}
