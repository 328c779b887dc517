/*
 * Converts between Date and yyyy-MM-dd text in the US locale, building a new SimpleDateFormat on
 * each call so no formatter is shared between threads.
 */
package org.cocos2dx.javascript.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates in the form that Util stores, yyyy-MM-dd.
 */
public class DateUtils {
    private static final String PATTERN = "yyyy-MM-dd";

    public static String formatDate(Date date) {
        return new SimpleDateFormat(PATTERN, Locale.US).format(date);
    }

    public static Date parseDate(String date) {
        try {
            return new SimpleDateFormat(PATTERN, Locale.US).parse(date);
        } catch (ParseException e) {
            // Unparseable text becomes an unchecked IllegalArgumentException. The default lenient
            // parsing rolls bad fields over, so 2021-13-01 gives 1 January 2022.
            throw new IllegalArgumentException("Not a " + PATTERN + " date: " + date, e);
        }
    }
}
