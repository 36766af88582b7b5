/*
 * Formats, parses and compares date-time texts: weekday and date labels from string resource
 * arrays, elapsed seconds, day counts, and server timestamps turned into epoch millis. The labels
 * are fixed to GMT+8, while most parsing and formatting uses the device zone, so callers must know
 * which zone each helper reads. parseToMillis is the main entry for timestamps. It strips a
 * trailing Z or a ±HH:MM offset, rewrites a space separator to T through toIsoDateTime, and passes
 * the text to parseDateTime with the matching zone. Local texts without a zone fall back to two
 * device-zone patterns.
 */
package unnamed;

import android.content.Context;
import android.media.ViviTV.R;
import android.text.TextUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Every helper builds its own formatter or calendar per call, so no shared mutable date state is
 * kept between calls.
 */
public class DateTimeUtils {

    /**
     * Splits a trailing "+HH:MM" or "-HH:MM" offset from the rest. Group 1 is the date-time, 2 the
     * sign, 3 the hours and 4 the minutes.
     */
    public static final Pattern OFFSET_PATTERN = Pattern.compile("^(.+)([+-])(\\d{2}):(\\d{2})$");

    /**
     * Reads the current month, day of month and weekday in GMT+8, whatever the device zone, and
     * joins them with connector. An index outside its resource array yields an empty piece.
     */
    public static String formatDateLabel(Context context, String connector) {
        Calendar c = Calendar.getInstance();
        TimeZone tz = TimeZone.getTimeZone("GMT+8:00");
        c.setTimeZone(tz);
        final int month = c.get(Calendar.MONTH);
        // DATE starts at 1 and the arrays start at 0, so the 1st maps to index 0.
        final int date = c.get(Calendar.DATE) - 1;
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so index 0 of day_of_week is Sunday.
        final int day = c.get(Calendar.DAY_OF_WEEK) - 1;

        final String[] monthOfYear = context.getResources().getStringArray(R.array.month_of_year);
        final String[] dayOfMonth = context.getResources().getStringArray(R.array.day_of_month);
        final String[] dayOfWeek = context.getResources().getStringArray(R.array.day_of_week);

        // The format puts no separator between the month and day pieces, so they run together;
        // only the weekday is set apart by connector.
        return String.format("%s%s%s%s",
                getArrayItemOrEmpty(month, monthOfYear),
                getArrayItemOrEmpty(date, dayOfMonth),
                connector,
                getArrayItemOrEmpty(day, dayOfWeek)
        );
    }

    /**
     * Applies the same GMT+8 weekday lookup as formatDateLabel on its own. If day_of_week has
     * fewer than seven entries, the missing days give "".
     */
    public static String getTodayWeekday(Context context) {
        Calendar c = Calendar.getInstance();
        TimeZone tz = TimeZone.getTimeZone("GMT+8:00");
        c.setTimeZone(tz);
        final int day = c.get(Calendar.DAY_OF_WEEK) - 1;
        final String[] dayOfWeek = context.getResources().getStringArray(R.array.day_of_week);
        return getArrayItemOrEmpty(day, dayOfWeek);
    }

    /**
     * Compares time of day only, in the device zone. The start is inclusive and the end exclusive,
     * and a parse failure gives false. When start is later than end the range never matches.
     */
    public static boolean isTimeInRange(String startTime, String endTime) {
        // Parsing is lenient by default, so "24:00:00" parses as midnight of the next day and
        // works as an end that lies after every time today.
        DateFormat DF = new SimpleDateFormat("HH:mm:ss");
        String strTime = DF.format(new Date());
        Date d1;
        Date d2;
        Date nowDate;
        try {
            d1 = DF.parse(startTime);
            d2 = DF.parse(endTime);
            // Now is reparsed through the same pattern so all three land on the same epoch day and
            // before/after compare only the clock time.
            nowDate = DF.parse(strTime);
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
        // The equals check makes the start inclusive when startTime's text matches the current
        // second exactly.
        return (d1.before(nowDate) || startTime.equals(strTime)) && d2.after(nowDate);
    }

    /**
     * The label helpers share this bounds check, so a short or empty resource array gives ""
     * instead of throwing.
     */
    public static String getArrayItemOrEmpty(int index, String[] array) {
        if (index < 0 || index >= array.length) {
            return "";
        }
        return array[index];
    }

    /**
     * Uses the full weekday names; getWeekdayOfDate with isLite true picks the short array
     * instead.
     */
    public static String getWeekday(String date, Context context) {
        return getWeekdayOfDate(date, context, false);
    }

    /**
     * Parses "yyyy-MM-dd" in the device zone. Unparsable input gives "".
     */
    public static String getWeekdayOfDate(String date, Context context, boolean isLite) {
        // The parse is lenient, so a day past the month's end rolls over; the 30th of February
        // reads as a day in March.
        DateFormat DF = new SimpleDateFormat("yyyy-MM-dd");
        final String[] dayOfWeek = context.getResources().getStringArray(isLite ? R.array.day_of_week_lite : R.array.day_of_week);
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(DF.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        // Sunday (1) maps to index 0 and Saturday (7) to index 6.
        int day = c.get(Calendar.DAY_OF_WEEK) - 1;
        if (day < 0) {
            day = 0;
        }
        // Index 0 is Sunday, so the chosen array needs seven entries.
        return dayOfWeek[day];
    }

    //return the elapsed second of time. time format is yyyy-MM-dd HH:mm:ss
    public static long secondsSince(String time) {
        Date date = new Date(System.currentTimeMillis());

        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Formatting and reparsing now drops its milliseconds, so both operands are whole seconds.
        // A parse failure returns 0, the same as "just now".
        String now = df.format(date);
        Date sDate;
        Date eDate;

        try {
            sDate = df.parse(now);
            eDate = df.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
        // A time in the future gives a negative count. Both sides are whole seconds, so dividing
        // by 1000 loses nothing.
        long l = (sDate.getTime() - eDate.getTime());
        long elapsedSeconds = l / 1000;
        return elapsedSeconds;
    }

    //return the elapsed second of time between startTime and current. time format is yyyy-MM-dd HH:mm:ss and TimeZone is given by timezone
    public static long secondsBetween(String startTime, String timezone) {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Now is rendered as wall-clock text in timezone, then parsed in the device zone like
        // startTime, so the result compares wall clocks in that zone.
        String now = nowInTimeZone(timezone);
        Date sDate;
        Date eDate;
        try {
            // The lenient parse accepts the unpadded fields that nowInTimeZone produces, such as a
            // one-digit month or minute.
            sDate = df.parse(now);
            eDate = df.parse(startTime);
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
        // The result is positive when startTime is earlier than that zone's current wall clock.
        long l = (sDate.getTime() - eDate.getTime());
        long elapsedSeconds = l / 1000;
        return elapsedSeconds;
    }

    public static String formatDateMinute(long time) {
        // Output uses the device zone. Seconds and milliseconds are dropped, not rounded, so
        // 12:34:59.9 shows as 12:34.
        final DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        format.setTimeZone(TimeZone.getDefault());
        return format.format(new Date(time));
    }

    public static String formatDateTime(long time) {
        final DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        format.setTimeZone(TimeZone.getDefault());
        return format.format(new Date(time));
    }

    /**
     * Negative input clamps to 0. Minutes do not wrap into hours: 3,725,000 ms gives 3725 s, which
     * is "62:05", and 6,000,000 ms gives "100:00".
     */
    public static String formatDuration(long duration) {
        duration = Math.max(0, duration);
        final long totalInSeconds = duration / 1000;
        final long inMinutesPart = totalInSeconds / 60;
        final long inSecondsPart = totalInSeconds % 60;

        // Below 100 minutes both parts are padded to two digits, e.g. 65,000 ms → 65 s → "01:05".
        // From 100 minutes on, the minutes print at full width.
        if (inMinutesPart < 100) {
            return String.format(Locale.getDefault(), "%02d:%02d", inMinutesPart, inSecondsPart);
        } else {
            return String.format(Locale.getDefault(), "%d:%02d", inMinutesPart, inSecondsPart);
        }
    }

    /**
     * Whole days from now to the end of the given day. Integer.MIN_VALUE marks empty or unparsable
     * input, or a result outside -365..36500.
     */
    public static int daysUntil(String dateString) {
        if (TextUtils.isEmpty(dateString)) {
            return Integer.MIN_VALUE;
        }
        DateFormat DF;
        // The pattern needs a time part even though it is replaced later, so a bare "yyyy-MM-dd"
        // text fails and gives MIN_VALUE.
        DF = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

        long days;
        try {
            Date endDateInclude = DF.parse(dateString);
            if (endDateInclude == null) {
                return Integer.MIN_VALUE;
            }

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(endDateInclude);
            // Moving to 23:59:59.999 counts the given day fully, so a time later today gives 0 and
            // tomorrow gives 1.
            calendar.set(Calendar.HOUR_OF_DAY, 23);
            calendar.set(Calendar.MINUTE, 59);
            calendar.set(Calendar.SECOND, 59);
            calendar.set(Calendar.MILLISECOND, 999);
            Date endDateFix = calendar.getTime();

            Date todayDate = new Date();
            long l = endDateFix.getTime() - todayDate.getTime();
            // The conversion truncates toward zero. Ten hours past yesterday's end is -10 h, which
            // becomes 0 as well.
            days = TimeUnit.DAYS.convert(l, TimeUnit.MILLISECONDS);
        } catch (ParseException e) {
            e.printStackTrace();
            return Integer.MIN_VALUE;
        }

        if (days >= -365 && days <= 36500) {
            return (int) days;
        }
        return Integer.MIN_VALUE;
    }

    //return time string in timezone with yyyy-MM-dd HH:mm:ss
    //@timezone is given by a string such as "GMT+8:00"
    public static String nowInTimeZone(String timezone) {
        // An unknown ID falls back to GMT.
        TimeZone tz = TimeZone.getTimeZone(timezone);
        // c is given the current instant from the default calendar but reads its fields in tz, so
        // YEAR through SECOND below are that zone's wall clock.
        Calendar c = new GregorianCalendar(tz);
        Calendar instance = Calendar.getInstance();
        c.setTimeInMillis(instance.getTimeInMillis());

        // MONTH is 0-based, hence +1. Fields are not zero-padded, so 9:05:03 renders as "9:5:3".
        return StringUtils.concat(c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH),
                " ",
                c.get(Calendar.HOUR_OF_DAY) + ":" + c.get(Calendar.MINUTE) + ":" + c.get(Calendar.SECOND));

    }

    /**
     * Returns "yyyy-MM-dd" text in the device zone; the time of day in myDate does not appear in
     * the result.
     */
    public static String addDaysToDate(Date myDate, int days) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(myDate);
        // A lenient Calendar rolls overflow into the next month: day 30 of a 31-day month plus 5
        // becomes day 4 of the next. Negative days roll back the same way.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + days);
        try {
            // The format-then-parse round trip resets the time to midnight before the final
            // format.
            myDate = sdf.parse(sdf.format(calendar.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        return sdf.format(myDate);
    }

    /**
     * True when the day falls between today and limit days ahead, both ends included. A past day
     * or a bad text gives false. With limit 3, a date three days out gives 3 and passes.
     */
    public static boolean isDaysWithin(String body, int limit) {
        int days = daysUntil(body);
        return days != Integer.MIN_VALUE && days <= limit && days >= 0;
    }

    /**
     * Turns "yyyy-MM-dd HH:mm:ss" into the ISO "T" form. Anything without a space at index 10 is
     * returned unchanged, and null throws.
     */
    public static String toIsoDateTime(String raw) {
        // Index 10 is the position just after "yyyy-MM-dd", so only a space at exactly that spot
        // becomes T. The first ten characters and everything after the space are kept.
        if (raw.length() >= 11 && raw.charAt(10) == ' ') {
            return raw.substring(0, 10) + "T" + raw.substring(11);
        }
        return raw;
    }

    /**
     * Returns -1 for empty or unparsable input. Any '.' selects the millisecond pattern, and
     * strict mode rejects fields such as minute 61.
     */
    public static long parseDateTime(String raw, TimeZone timeZone) {
        if (TextUtils.isEmpty(raw)) {
            return -1;
        }
        final SimpleDateFormat format;
        // The longer pattern then needs a fraction after the seconds. A '.' anywhere else leaves
        // text that fails to parse.
        if (raw.contains(".")) {
            format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.US);
        } else {
            format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        }
        try {
            // The zone decides which instant a wall-clock text names. The same text read in UTC
            // and in +08:00 differs by 28,800,000 ms.
            format.setLenient(false);
            format.setTimeZone(timeZone);
            // DateFormat.parse stops at the end of the pattern, so trailing characters after a
            // full match do not cause a failure.
            Date d = format.parse(raw);
            return d == null ? -1 : d.getTime();
        } catch (ParseException e) {
            return -1;
        }
    }

    /**
     * Tries these in order: a trailing Z (UTC), then a ±HH:MM offset, then the two local patterns
     * in the device zone. Returns -1 if none fits.
     */
    public static long parseToMillis(String raw) {
        if (TextUtils.isEmpty(raw)) {
            return -1;
        }
        // Trimming first means a text with trailing whitespace still ends in its Z or offset. A
        // blank input trims to "", which none of the forms below match, so it ends as -1.
        String value = raw.trim();

        // The Z match ignores case.
        if (value.regionMatches(true, value.length() - 1, "Z", 0, 1)) {
            // The Z is removed and a space separator becomes T before parsing in UTC, so both
            // "yyyy-MM-dd HH:mm:ssZ" and the ISO form are accepted.
            return parseDateTime(toIsoDateTime(value.substring(0, value.length() - 1).trim()), TimeZone.getTimeZone("UTC"));
        }

        final Matcher m = OFFSET_PATTERN.matcher(value);
        if (m.matches()) {
            value = toIsoDateTime(m.group(1).trim());
            // The sign applies to the whole offset, so "-05:30" gives −19,800,000 ms rather than
            // −5 h plus 30 min.
            int sign = "+".equals(m.group(2)) ? 1 : -1;
            int hours = Integer.parseInt(m.group(3));
            // For "+05:30" this is 5 × 3,600,000 + 30 × 60,000 = 19,800,000 ms. Two-digit hours
            // keep this within int range.
            int base = (hours * 60 * 60000) + (Integer.parseInt(m.group(4)) * 60000);
            // This is a fixed-offset zone with no daylight rules; the ID string is only a label.
            return parseDateTime(value, new SimpleTimeZone(sign * base, "RFC3339-offset"));
        }

        try {

            // The seconds pattern must come first, because the minutes pattern would accept the
            // same text and ignore ":ss".
            DateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            format1.setLenient(false);
            Date date = format1.parse(value);
            return date == null ? -1 : date.getTime();
        } catch (ParseException e) {
        }

        try {
            // Reached only when the seconds pattern fails. Like that pattern, it ignores trailing
            // text, so it mainly catches texts that end after the minutes.
            DateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
            format1.setLenient(false);
            Date date = format1.parse(value);
            return date == null ? -1 : date.getTime();
        } catch (ParseException e) {
        }
        return -1;
    }

    /**
     * Any negative millis, including instants before 1970, gives null.
     */
    public static String formatTimestamp(String rawTimestamp) {
        // The output is in the device zone at minute precision, whatever zone the input named.
        long millis = parseToMillis(rawTimestamp);
        if(millis<0){
            return null;
        }
        return formatDateMinute(millis);
    }

    //"yyyy-MM-dd" to "dd/MM/yyyy"
    public static String toSlashDate(String sourceDate) {
        return convertDateFormat(sourceDate, false);
    }

    /**
     * yearFirst true converts dd/MM/yyyy to yyyy-MM-dd, and false does the reverse. Returns null
     * on parse failure.
     */
    public static String convertDateFormat(String sourceDate, boolean yearFirst) {
        // Both formatters are lenient, so a day such as 32 rolls into the next month instead of
        // failing.
        final SimpleDateFormat DATE_FORMAT_YEAR_MONTH_DAY = new SimpleDateFormat("yyyy-MM-dd");
        final SimpleDateFormat DATE_FORMAT_DAY_MONTH_YEAR = new SimpleDateFormat("dd/MM/yyyy");
        SimpleDateFormat source;
        SimpleDateFormat target;
        if (yearFirst) {
            source = DATE_FORMAT_DAY_MONTH_YEAR;
            target = DATE_FORMAT_YEAR_MONTH_DAY;
        } else {
            source = DATE_FORMAT_YEAR_MONTH_DAY;
            target = DATE_FORMAT_DAY_MONTH_YEAR;
        }
        try {
            Date date = source.parse(sourceDate);
            return target.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    // returns 1 to 7 to represent Monday to Sunday.
    public static String getWeekdayCode() {
        final Calendar c = Calendar.getInstance();
        TimeZone tz = TimeZone.getTimeZone("GMT+8:00");
        c.setTimeZone(tz);
        // Evaluated in GMT+8. Calendar numbers Sunday as 1, so Sunday becomes 7 and the other days
        // shift down by one.
        String day = String.valueOf(c.get(Calendar.DAY_OF_WEEK));
        if ("1".equals(day)) {
            day = "7";
        } else if ("2".equals(day)) {
            day = "1";
        } else if ("3".equals(day)) {
            day = "2";
        } else if ("4".equals(day)) {
            day = "3";
        } else if ("5".equals(day)) {
            day = "4";
        } else if ("6".equals(day)) {
            day = "5";
        } else if ("7".equals(day)) {
            day = "6";
        }
        return day;
    }
}
