/*
 * Named time units, each with a length in milliseconds and a matching Calendar field taken from
 * TimeFrame. decode looks them up by name without regard to case. Each length builds on the one
 * declared before it, so declaration order matters.
 */
package vrts.reporter.type;

import java.util.Hashtable;

public class TimeUnit {
    /**
     * Must be declared before the constants, or it would still be null when their constructors
     * register them.
     */
    private final static Hashtable milliTab = new Hashtable(7);

    public static final TimeUnit SECONDS = new TimeUnit("SECONDS", 1000, 
        TimeFrame.SECONDS);
    public static final TimeUnit MINUTES = new TimeUnit("MINUTES", 
        SECONDS.toMillis() * 60, TimeFrame.MINUTES);
    public static final TimeUnit HOURS = new TimeUnit("HOURS", 
        MINUTES.toMillis() * 60, TimeFrame.HOURS);
    public static final TimeUnit DAYS = new TimeUnit("DAYS", 
        HOURS.toMillis() * 24, TimeFrame.DAYS);
    /**
     * A year is 365.25 days: 86,400,000 ms times 36525, divided by 100, gives 31,557,600,000 ms.
     */
    public static final TimeUnit YEARS = new TimeUnit("YEARS", 
        (DAYS.toMillis() * 36525) / 100, TimeFrame.YEARS);
    /**
     * One twelfth of that year, 2,629,800,000 ms, so MONTHS must follow YEARS.
     */
    public static final TimeUnit MONTHS = new TimeUnit("MONTHS", 
        YEARS.toMillis() / 12, TimeFrame.MONTHS);
    
    private long millis;
    private String name = null;
    private int calUnit;
    
    private TimeUnit(String unitName, long numMillis, int mapToCalUnit) {
        this(numMillis);
        milliTab.put(unitName.toLowerCase(), this);
        this.name = unitName;
        this.calUnit = mapToCalUnit;
    }    
    
    private TimeUnit(long numMillis) {
        this.millis = numMillis;
    }    
        
    
    /**
     * Throws IllegalArgumentException for an unknown name rather than returning null.
     */
    public static TimeUnit decode(String unitName) {
        TimeUnit decode = (TimeUnit) milliTab.get(unitName.toLowerCase());  
        if (decode == null) {
            throw new IllegalArgumentException(unitName + " is not not a " +
                "recognized named time unit");
        }  
        return decode;
    }
    
    public String toString() {
        return (name != null ? name : "Unnamed time unit (" + millis +
            " milliseconds)");
    }
 
    public long toMillis() {
        return millis;
    }
    
    public int toCalendarUnits() {
        return calUnit;
    }    
    
}
