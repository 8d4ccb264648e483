/*
 * Converts between the fixed server timestamp pattern and display patterns. The String overload of
 * formatDate runs parse and then the Date overload, and passes unparseable text through unchanged.
 */
package tech.gartafen.androidapp.vendor.android.java;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the server and the calendars write them ("yyyy-MM-dd HH:mm:ss.SSS"), and their display.
 */
public class DateUtils {

    private static final String TIMESTAMP = "yyyy-MM-dd HH:mm:ss.SSS";

    // null when the text is not a timestamp
    public static Date parse(String timestamp) {
        try {
            // A new formatter per call because SimpleDateFormat is not thread-safe; ENGLISH keeps
            // digits and month names fixed.
            return new SimpleDateFormat(TIMESTAMP, Locale.ENGLISH).parse(timestamp);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String formatDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(date);
    }

    // A timestamp in another pattern; the text itself when it is not a timestamp
    public static String formatDate(String timestamp, String pattern) {
        Date date = parse(timestamp);
        // For example, "2021-03-05 14:07:09.123" with pattern "dd MMM yyyy" gives "05 Mar 2021".
        return date == null ? timestamp : formatDate(date, pattern);
    }
}
