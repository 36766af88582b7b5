/*
 * Converts date strings between fixed patterns, formats the current time, parses strings of two
 * accepted shapes and maps each step of a date range to its index. Methods that use the two shared
 * formatters are synchronized on the class, while reformat and toMonthDay build fresh formatters
 * per call. Unparseable input to the converters yields an empty string after a printed stack
 * trace.
 */
package unnamed;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.regex.Pattern;

public class DateUtils {

    public static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";
    public static final String DATE_PATTERN = "yyyy-MM-dd";
    public static final String YEAR_MONTH_PATTERN = "yyyy-MM";
    public static final String MONTH_PATTERN = "MM";

    /**
     * These formatters are shared by every caller, and SimpleDateFormat keeps state while it
     * parses. Every method here that uses them holds the class lock.
     */
    public static SimpleDateFormat DATE_TIME_FORMAT = new SimpleDateFormat(DATE_TIME_PATTERN, Locale.CHINA);
    public static SimpleDateFormat DATE_FORMAT = new SimpleDateFormat(DATE_PATTERN, Locale.CHINA);
    public static Pattern DATE_TIME_REGEX = null;
    public static Pattern DATE_REGEX = null;
    static {
        // Compiled once; if compilation throws, the trace is printed and the field stays null.
        try {
            // Accepts one- or two-digit month, day, hour, minute and second, with whitespace
            // between the date and the time.
            DateUtils.DATE_TIME_REGEX = Pattern.compile("[0-9]{4}-[0-9]{1,2}-[0-9]{1,2}\\s[0-9]{1,2}:[0-9]{1,2}:[0-9]{1,2}");
            DateUtils.DATE_REGEX = Pattern.compile("[0-9]{4}-[0-9]{1,2}-[0-9]{1,2}");
        } catch(Exception pex) {
            pex.printStackTrace();
        }
    }
    
    public static final String reformat(String date, String fromPattern, String toPattern) {
	// Any null argument returns an empty string instead of throwing.
	if(date == null || fromPattern == null || toPattern == null) return "";
	SimpleDateFormat fromFmt = new SimpleDateFormat(fromPattern, Locale.CHINA);
	SimpleDateFormat toFmt = new SimpleDateFormat(toPattern, Locale.CHINA);
	
	try {
	    // DateFormat.parse(String) may stop before the end of the text, so trailing characters
	    // after the pattern are ignored.
	    return toFmt.format(fromFmt.parse(date));
	} catch (ParseException e) {
	    e.printStackTrace();
	    return "";
	}
    }
    
    public static final String extractMonth(String yearMonthDay) {
	return reformat(yearMonthDay, YEAR_MONTH_PATTERN, MONTH_PATTERN);
    }
    
    /**
     * Parsing only year and month leaves the day at 1, so the output is the first day of that
     * month.
     */
    public static final String monthToFirstDay(String inputMonth) {
	return reformat(inputMonth, YEAR_MONTH_PATTERN, DATE_PATTERN);
    }
    
    public static final String toMonthDay(String date) {
	if(date == null) return "";
	SimpleDateFormat fmt1 = new SimpleDateFormat(DATE_PATTERN, Locale.CHINA);
	SimpleDateFormat fmt2 = new SimpleDateFormat("MM-dd", Locale.CHINA);
	
	try {
	    return fmt2.format(fmt1.parse(date));
	} catch (ParseException e) {
	    e.printStackTrace();
	    return "";
	}
    }
    
    public static final String toYearMonth(String date) {
	return reformat(date, DATE_PATTERN, YEAR_MONTH_PATTERN);
    }
    
    public static String getCurrentDateTime() {
	// Delegates so the shared date-time formatter is used under the class lock.
	return formatNow();
    }
    
    public static synchronized String getCurrentDate() {
	java.util.Date currentDt = new java.util.Date();
	return DATE_FORMAT.format(currentDt);
    }
    
    /**
     * 枚举指定日期范围
     * @param fromDate 起始日期
     * @param toDate 结束日期
     * @param dateFormat 日期格式化（解析） {@link SimpleDateFormat}
     * @param calendarInterval 日期增量 (月：{@link Calendar#MONTH}）
     * @return 日期字符串到序号的映射
     */
    public static final HashMap<String, Integer> enumerateDates(String fromDate, String toDate, SimpleDateFormat dateFormat, int calendarInterval) {
	HashMap<String, Integer> ranges = new HashMap<>();
	// Null bounds give an empty map; equal strings map to 0 without parsing.
	if(fromDate == null || toDate == null) return ranges;
	if(fromDate.equals(toDate)) {
	    ranges.put(fromDate, 0);
	    return ranges;
	}
	
	Calendar cal = Calendar.getInstance(Locale.CHINA); 		
	int idx = 0;
	
	try {
	    Date endDt = dateFormat.parse(toDate);
	    Date fromDt = dateFormat.parse(fromDate);
	    // A parse failure or an end not after the start leaves the map empty, since both parses
	    // happen before any entry is added.
	    if(!endDt.after(fromDt)) return ranges; // 提前就结束了
	    
	    cal.setTime(fromDt);
	    
	    // The start is included and each step adds one calendarInterval unit; from one month to
	    // two months later gives start 0, next 1, then the end 2.
	    while(cal.getTime().before(endDt)) {
		ranges.put(dateFormat.format(cal.getTime()), idx++);
		cal.add(calendarInterval, 1); // 增+1，可能是日期、月、年等
	    }
	    
	    // The end is keyed by the caller's string, with the next index.
	    ranges.put(toDate, ranges.size()); // 结束日期
	} catch(ParseException pex) {
	    pex.printStackTrace();
	}
	
	return ranges;
    }
    
    public static final HashMap<String, Integer> enumerateMonths(String fromDate, String toDate) {
	// Uses its own formatter, so no lock is needed, unlike enumerateDays, which uses the shared
	// DATE_FORMAT.
	return enumerateDates(fromDate, toDate, new SimpleDateFormat(YEAR_MONTH_PATTERN), Calendar.MONTH);
    }
    
    public static synchronized final HashMap<String, Integer> enumerateDays(String fromDate, String toDate) {
	return enumerateDates(fromDate, toDate, DATE_FORMAT, Calendar.DAY_OF_MONTH);
    }
    
    public static synchronized String formatNow() {
	Date now = new Date();
	return DATE_TIME_FORMAT.format(now);
    }
    
    public static final boolean isSameDay(Calendar cal1, Calendar cal2) {
	// Either null gives false; day of year and year are each read in that Calendar's own time
	// zone.
	return (cal1 != null && cal2 != null) && 
		(cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR)) &&
		(cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR));
    }
    
    public static synchronized Date parseDate(final String strDate) throws ParseException {
	if(strDate == null) {
	    throw new ParseException("字符串转换成Date异常 Null String", 0);
	}
	DateFormat fmt;
	// matches() requires the whole string, so the date-time shape and plain date shape are told
	// apart; anything else, like null, throws with offset 0.
	if(DateUtils.DATE_TIME_REGEX.matcher(strDate).matches()) {
	    fmt = DateUtils.DATE_TIME_FORMAT;
	} else if(DateUtils.DATE_REGEX.matcher(strDate).matches()) {
	    fmt = DateUtils.DATE_FORMAT;
	} else {
	    throw new ParseException("字符串转换Date异常，不支持的格式", 0);
	}
	return fmt.parse(strDate);
    }
    
    public enum DateMode {
	YEAR_MONTH, DEFAULT_MODE
    }
    
    public interface StringCallback {
	void onResult(String strValue);
    }
}
