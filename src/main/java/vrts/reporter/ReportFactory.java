package vrts.reporter;

import java.util.Calendar;
import java.util.GregorianCalendar;

import vrts.reporter.type.TimeFrame;
import vrts.reporter.type.TimeUnit;

/**
 * 
 * creates instances of Report classes based on
 * class name defined by a ReportProperties object
 * and initializes Report objects with a Reportproperties
 * object.
 * 
 * ReportFactory makes the assumption that the class
 * name that gets loaded is a Report class and will
 * attempt to force cast anything it loads by class name
 * to a instance of Report.
 * 
 */

public class ReportFactory
{
	// currently date value used in reporting. For example, this
	// reference date will be used to calculate the end date
	// of a historical reporting interval.

	private Calendar referenceDate;

	/**
	 * By default the reference date is yesterday, so a time frame computed from it covers complete
	 * days and ends before the current one.
	 */
	public ReportFactory()
	{
		GregorianCalendar calendar = new GregorianCalendar();
		calendar.add(Calendar.DATE, -1);
		setReferenceDate(calendar);
	}

	public ReportFactory(Calendar factoryReferenceDate)
	{
		setReferenceDate(factoryReferenceDate);
	}

	public Calendar getReferenceDate()
	{
		return referenceDate;
	}

	public void setReferenceDate(Calendar factoryReferenceDate)
	{
		referenceDate = factoryReferenceDate;
	}

	/**
	 * Returns null if the class named by CLASSNAME cannot be loaded, instantiated or cast to
	 * Report; the failure is written to System.err.
	 */
	public Report createReport(ReportProperties reportProperties)
	{
		// get the report class name from the given ReportProperties
		String reportClass = (String) reportProperties.getCoreProperties()
				.getProperty(ReportProperties.CLASSNAME);

        Report report = null;
        Class reportClazz = null;
		// create the report object
		try
		{
			// instantiate report class
			reportClazz = Class.forName(reportClass);
			// Needs a public no-argument constructor; a class that is not a Report fails the cast
			// and is handled like a load failure.
			report = (Report) reportClazz.newInstance();

		} catch (Exception e)
		{
			System.err.println("Exception caught while attempting to create "
					+ "report of " + reportClazz + "\n" + e +"\n");
			e.printStackTrace(System.err);
			return null;
		}

		// initalize the report object with the given ReportProperties
		report.initialize(reportProperties);
		
		// if the report has a dummy time frame, set the correct one
		// based on the value of the report reference date rather than 
		// the default value of today's date
		if (reportProperties.getProperty(CoreReportProperties.TIMEFRAME) == CoreReportProperties.DUMMY_TIMEFRAME)
		{
			// Built from the reference date and the core TIMESPAN (an Integer) and TIMESPAN_UNIT;
			// if either is missing the unboxing or cast throws.
			TimeFrame timeFrame = new TimeFrame(getReferenceDate(), 
					((Integer)reportProperties.getCoreProperties().getProperty(ReportProperties.TIMESPAN)).intValue(),
					((TimeUnit)reportProperties.getCoreProperties().getProperty(ReportProperties.TIMESPAN_UNIT)));
			report.setTimeFrame(timeFrame);
		}
		return report;
	}

}
