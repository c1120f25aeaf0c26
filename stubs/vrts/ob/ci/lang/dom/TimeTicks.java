package vrts.ob.ci.lang.dom;

import java.util.Date;

/**
 * Stand-in for the server client's time value (property type 65541): seconds since 1970 in the
 * upper 32 bits, as the callers build it ((millis / 1000) << 32).
 */
public class TimeTicks {
    private final long ticks;

    public TimeTicks(long ticks) {
        this.ticks = ticks;
    }

    public TimeTicks(Uint64 ticks) {
        this(ticks.longValue());
    }

    public TimeTicks(String ticks) {
        this(Long.parseLong(ticks.trim()));
    }

    public long getTimeTicks() {
        return ticks;
    }

    public Date getTime() {
        return new Date((ticks >>> 32) * 1000L);
    }

    public boolean equals(Object o) {
        return o instanceof TimeTicks && ((TimeTicks) o).ticks == ticks;
    }

    public int hashCode() {
        return Long.hashCode(ticks);
    }

    public String toString() {
        return getTime().toString();
    }
}
