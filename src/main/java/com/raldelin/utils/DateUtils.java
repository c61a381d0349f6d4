package com.raldelin.utils;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

/**
 * Relative times for message lists.
 */
public class DateUtils {

    /**
     * A server date-time (UTC, "yyyy-MM-dd HH:mm:ss") as text relative to now, e.g. "2 minutes
     * ago"; a date that doesn't parse is shown as it came.
     */
    public static String getMessageTime(Context context, String serverDate) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            long time = format.parse(serverDate).getTime();
            return android.text.format.DateUtils.getRelativeTimeSpanString(time, System.currentTimeMillis(),
                    android.text.format.DateUtils.MINUTE_IN_MILLIS).toString();
        } catch (ParseException e) {
            return serverDate;
        }
    }
}
