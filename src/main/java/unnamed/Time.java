/*
 * Formats and parses times using one shared Calendar fixed to GMT. The display formatters
 * (hour/minute, date, weekday) go through calendarAt, which adds the hour offset from
 * setTimeZoneOffset, so they show shifted wall time. The ISO formatters and parseIsoTime use the
 * calendar with no offset, so they read and write GMT. currentMillis adds clockDriftMillis to the
 * system clock for every "now" method. Because calendarAt returns the shared instance, a caller
 * must read its fields before the next call into this class. staticSuperCleaningRoutine nulls the
 * calendar, so staticClinitSuperClone must run again before any formatter is used.
 */
package unnamed;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import multime.MultiME;

public final class Time {
    private static Calendar calendar;
    private static long timeOffsetMillis;
    private static long clockDriftMillis;
    private static int timeZoneHours;
    // calendar fields read by parseIsoTime and their start offsets in basic and extended timestamps
    private static int[] dateFieldIds;
    private static int[] localFieldOffsets;
    private static int[] utcFieldOffsets;

    private Time() {
    }

    public static void setTimeZoneOffset(int hours) {
        // The cast makes the product long before it grows; an offset of 3 hours gives 10,800,000
        // ms.
        timeOffsetMillis = (long)hours * 60L * 60L * 1000L;
        timeZoneHours = hours;
    }

    /**
     * Values under 10 get a leading zero: 7 gives "07", while 12 stays "12".
     */
    private static String padTwoDigits(int value) {
        if (value < 10) {
            return new StringBuffer().append("0").append(value).toString();
        }
        return String.valueOf(value);
    }

    public static String formatHourMinute(long millis) {
        Calendar cal = Time.calendarAt(millis);
        return new StringBuffer().append(Time.padTwoDigits(cal.get(Calendar.HOUR_OF_DAY))).append(':').append(Time.padTwoDigits(cal.get(Calendar.MINUTE))).toString();
    }

    public static String formatHourMinuteSecond(long millis) {
        Calendar cal = Time.calendarAt(millis);
        return new StringBuffer().append(Time.padTwoDigits(cal.get(Calendar.HOUR_OF_DAY))).append(':').append(Time.padTwoDigits(cal.get(Calendar.MINUTE))).append(':').append(Time.padTwoDigits(cal.get(Calendar.SECOND))).toString();
    }

    private static Calendar calendarAt(long millis) {
        // Shifts by the configured offset and reuses the shared calendar rather than making a new
        // one.
        calendar.setTime(new Date(millis + timeOffsetMillis));
        return calendar;
    }

    private static String weekdayName(long millis) {
        int day = Time.calendarAt(millis).get(Calendar.DAY_OF_WEEK);
        String name = "";
        switch (day) {
            case Calendar.SUNDAY: {
                name = Labels.sunday;
                break;
            }
            case Calendar.MONDAY: {
                name = Labels.monday;
                break;
            }
            case Calendar.TUESDAY: {
                name = Labels.tuesday;
                break;
            }
            case Calendar.WEDNESDAY: {
                name = Labels.wednesday;
                break;
            }
            case Calendar.THURSDAY: {
                name = Labels.thursday;
                break;
            }
            case Calendar.FRIDAY: {
                name = Labels.friday;
                break;
            }
            case Calendar.SATURDAY: {
                name = Labels.saturday;
                break;
            }
        }
        return name;
    }

    public static String formatDate(long millis) {
        Calendar cal = Time.calendarAt(millis);
        // Yields "DD.MM.YY " with a trailing space, which formatDateAndTime relies on to separate
        // the date from the time; MONTH is zero-based, hence + 1.
        return new StringBuffer().append(Time.padTwoDigits(cal.get(Calendar.DATE))).append('.').append(Time.padTwoDigits(cal.get(Calendar.MONTH) + 1)).append('.').append(Time.padTwoDigits(cal.get(Calendar.YEAR) % 100)).append(" ").toString();
    }

    public static long currentMillis() {
        return System.currentTimeMillis() + clockDriftMillis;
    }

    public static String formatIsoBasic() {
        long now = Time.currentMillis();
        calendar.setTime(new Date(now));
        // The date is packed as YYYYMMDD, but the time keeps its colons; localFieldOffsets match
        // this layout.
        return new StringBuffer().append(String.valueOf(calendar.get(Calendar.YEAR))).append(Time.padTwoDigits(calendar.get(Calendar.MONTH) + 1)).append(Time.padTwoDigits(calendar.get(Calendar.DATE))).append('T').append(Time.padTwoDigits(calendar.get(Calendar.HOUR_OF_DAY))).append(':').append(Time.padTwoDigits(calendar.get(Calendar.MINUTE))).append(':').append(Time.padTwoDigits(calendar.get(Calendar.SECOND))).toString();
    }

    public static String formatIsoExtended() {
        long now = Time.currentMillis();
        calendar.setTime(new Date(now));
        // Fully separated and ending in Z; utcFieldOffsets match this layout, and parseIsoTime
        // picks them when it sees the trailing Z.
        return new StringBuffer().append(String.valueOf(calendar.get(Calendar.YEAR))).append('-').append(Time.padTwoDigits(calendar.get(Calendar.MONTH) + 1)).append('-').append(Time.padTwoDigits(calendar.get(Calendar.DATE))).append('T').append(Time.padTwoDigits(calendar.get(Calendar.HOUR_OF_DAY))).append(':').append(Time.padTwoDigits(calendar.get(Calendar.MINUTE))).append(':').append(Time.padTwoDigits(calendar.get(Calendar.SECOND))).append('Z').toString();
    }

    public static String formatTimeZone() {
        StringBuffer buffer = new StringBuffer();
        int hours = timeZoneHours;
        // One sign character is picked for zero or positive hours and another for negative ones,
        // followed by the absolute hours and ":00"; -5 gives the negative sign, then "05:00".
        int sign = 43;
        if (timeZoneHours < 0) {
            sign = 45;
            hours = -timeZoneHours;
        }
        buffer.append((char)sign).append(Time.padTwoDigits(hours)).append(":00");
        return buffer.toString();
    }

    public static String formatDateAndTime() {
        long now = Time.currentMillis();
        return new StringBuffer().append(Time.formatDate(now)).append(Time.formatHourMinute(now)).toString();
    }

    public static String weekdayNow() {
        return Time.weekdayName(Time.currentMillis());
    }

    public static String timeNow() {
        return Time.formatHourMinute(Time.currentMillis());
    }

    public static long parseIsoTime(String text) {
        int width = 4;
        // Text ending in Z is read with the extended offsets; anything else is read with the
        // basic-date offsets.
        int[] offsets = Time.localFieldOffsets;
        if (text.endsWith("Z")) {
            offsets = Time.utcFieldOffsets;
        }
        try {
            int field = 0;
            while (field < Time.dateFieldIds.length) {
                int start = offsets[field];
                // Only the year is read as 4 digits; width drops to 2 after the first field.
                int value = Integer.parseInt(text.substring(start, start + width));
                if (field == 1) {
                    // The text holds months from 1, while Calendar counts from 0.
                    --value;
                }
                width = 2;
                calendar.set(Time.dateFieldIds[field], value);
                ++field;
            }
        }
        catch (Exception exception) {
            // malformed input leaves the remaining fields unchanged
        }
        // The milliseconds field is never set, so it keeps whatever the shared calendar last held.
        return calendar.getTime().getTime();
    }

    public static String formatDuration(int totalSeconds) {
        String result = "";
        int seconds = 0;
        int minutes = 0;
        int hours = 0;
        int days = 0;
        // Each larger unit is taken out first; 90061 seconds splits into 1 day, 1 hour, 1 minute
        // and 1 second.
        if (totalSeconds >= 86400) {
            days = totalSeconds / 86400;
            totalSeconds -= days * 86400;
        }
        if (totalSeconds >= 3600) {
            hours = totalSeconds / 3600;
            totalSeconds -= hours * 3600;
        }
        if (totalSeconds >= 60) {
            minutes = totalSeconds / 60;
            totalSeconds -= minutes * 60;
        }
        seconds = totalSeconds;
        if (days > 0) {
            result = new StringBuffer().append(result).append(days).append(" ").append(Time.pluralUnit(days, 3)).toString();
        }
        if (hours > 0) {
            if (days > 0) {
                result = new StringBuffer().append(result).append(", ").toString();
            }
            result = new StringBuffer().append(result).append(hours).append(" ").append(Time.pluralUnit(hours, 2)).toString();
        }
        if (minutes > 0) {
            if (days > 0 || hours > 0) {
                result = new StringBuffer().append(result).append(", ").toString();
            }
            result = new StringBuffer().append(result).append(minutes).append(" ").append(Time.pluralUnit(minutes, 1)).toString();
        }
        if (seconds > 0) {
            if (days > 0 || hours > 0 || minutes > 0) {
                result = new StringBuffer().append(result).append(", ").toString();
            }
            result = new StringBuffer().append(result).append(seconds).append(" ").append(Time.pluralUnit(seconds, 0)).toString();
        }
        // Compares identity with the literal, which holds only while nothing was appended; zero
        // input gives "0" and the many-form of seconds, and negative input returns an empty
        // string.
        if (result == "" && seconds == 0) {
            result = new StringBuffer().append(seconds).append(" ").append(Time.pluralUnit(seconds, 0)).toString();
        }
        return result;
    }

    // unit: 0 seconds, 1 minutes, 2 hours, 3 days; picks the one/few/many plural form for count
    public static String pluralUnit(int count, int unit) {
        String[][] forms = new String[][]{{Labels.secondOne, Labels.secondFew, Labels.secondMany}, {Labels.minuteOne, Labels.minuteFew, Labels.minuteMany}, {Labels.hourOne, Labels.hourFew, Labels.hourMany}, {Labels.dayOne, Labels.dayFew, Labels.dayMany}};
        // Worked values: 1 and 21 give form 0; 3 and 22 give form 1; 0, 5, 11 and 112 give form 2,
        // since 11 to 19 modulo 100 always take the many-form.
        int form = count % 100 > 10 && count % 100 < 20 || count % 10 == 0 || count % 10 > 4 ? 2 : (count % 10 > 1 && count % 10 < 5 ? 1 : 0);
        return forms[unit][form];
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("cp");
        // Runs the same setup as the static initializer so the class can be brought back after
        // staticSuperCleaningRoutine.
        Time.calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        timeOffsetMillis = 0L;
        clockDriftMillis = 0L;
        timeZoneHours = 0;
        Time.dateFieldIds = new int[]{Calendar.YEAR, Calendar.MONTH, Calendar.DATE, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
        Time.localFieldOffsets = new int[]{0, 4, 6, 9, 12, 15};
        Time.utcFieldOffsets = new int[]{0, 5, 8, 11, 14, 17};
    }

    public static void staticSuperCleaningRoutine() {
        // The field-id and offset arrays are left in place; only the calendar and the offsets are
        // reset.
        calendar = null;
        timeOffsetMillis = 0L;
        clockDriftMillis = 0L;
        timeZoneHours = 0;
    }

    static {
        MultiME.classLoaded("cp");
        Time.calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        timeOffsetMillis = 0;
        clockDriftMillis = 0;
        timeZoneHours = 0;
        Time.dateFieldIds = new int[]{Calendar.YEAR, Calendar.MONTH, Calendar.DATE, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
        Time.localFieldOffsets = new int[]{0, 4, 6, 9, 12, 15};
        Time.utcFieldOffsets = new int[]{0, 5, 8, 11, 14, 17};
    }
}
