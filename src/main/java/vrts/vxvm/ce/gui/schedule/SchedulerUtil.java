/*
 * Returns trimmed text after option up to the next " -", or "" if absent: "-t 5 -h x" with "-t"
 * gives "5".
 */
package vrts.vxvm.ce.gui.schedule;

public class SchedulerUtil {
	static public String getOptionFromStr(String src, String option) {
		if (src.indexOf(option) >= 0) {
			String ret = src.substring(src.indexOf(option)+option.length());
			if (ret.indexOf(" -")>0) {
				ret=ret.substring(0, ret.indexOf(" -"));
			}
			return ret.trim();
		}
		return "";
	}
}
