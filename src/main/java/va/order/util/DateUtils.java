/*
 * Date helpers that compare Calendars by year, month and day, count days between them, and format
 * a Calendar as a short Chinese label relative to the current time. The three formatting methods
 * call daysBetween with the given date first and the current time second, then pick a format from
 * that day count. compareVersion applies the same compare-by-parts pattern to dotted version
 * strings. Most methods only read their arguments; daysBetweenYears moves its first Calendar
 * forward in place.
 */
package va.order.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * <p>
 * 日期比较，判断两个日期是否在同一个月，比较两个日期哪个靠前哪个靠后<br>
 * </p>
 *
 */
public class DateUtils {

    /**
     * <pre>
     * 是否在同一个月
     * </pre>
     */
    public static boolean isSameMonth(Calendar first, Calendar last) {
        // The year must match as well as the month, so the same month in two different years
        // returns false.
        return first.get(Calendar.YEAR) == last.get(Calendar.YEAR)
                && first.get(Calendar.MONTH) == last.get(Calendar.MONTH);
    }

    /**
     * <pre>
     * 比较两个日期的月份哪个靠后
     * </pre>
     *
     * @return 0,相同，-1 左边小于右边，1 左边大于右边
     */
    public static int compareMonth(Calendar first, Calendar last) {
        // Years are compared first and months only break a tie: first is earlier when its year is
        // smaller, or when the years match and its month is smaller.
        if (first.get(Calendar.YEAR) < last.get(Calendar.YEAR)
                || first.get(Calendar.YEAR) == last.get(Calendar.YEAR)
                && first.get(Calendar.MONTH) < last.get(Calendar.MONTH)) {
            return -1;
        } else if (first.get(Calendar.YEAR) == last.get(Calendar.YEAR)
                && first.get(Calendar.MONTH) == last.get(Calendar.MONTH)) {
            return 0;
        }
        // Reached only when first falls in a later month, or a later year, than last.
        return 1;
    }

    /**
     * <pre>
     * 比较两个版本大小，格式为x.x.x
     * </pre>
     */
    public static int compareVersion(String versionO, String versionT) {
        // Both strings need at least two dot-separated parts. With fewer, the index reads below
        // throw ArrayIndexOutOfBoundsException, which the catch does not handle.
        String[] v1 = versionO.split("\\.");
        String[] v2 = versionT.split("\\.");
        AppLogger.logWarn(versionO + versionT + v1 + v2);
        int l1 = v1.length;
        int l2 = v2.length;
        int majoro = 0;
        int minoro = 0;
        int majort = 0;
        int minort = 0;
        // -1 marks a missing third part. It is parsed only when a string has exactly three parts,
        // so a four-part string also keeps -1.
        int verso = -1;
        int verst = -1;
        try {
            majoro = Integer.parseInt(v1[0]) ;
            minoro = Integer.parseInt(v1[1]) ;
            majort = Integer.parseInt(v2[0]) ;
            minort = Integer.parseInt(v2[1]) ;
            if (l1 == 3) {
                verso = Integer.parseInt(v1[2]);
            }
            if (l2 == 3) {
                verst = Integer.parseInt(v2[2]);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        if (majoro < majort || majort == majoro && minoro < minort) {
            return -1;
        } else if ((majoro == majort && minoro == minort && (verso == -1 || verst == -1))
                || (majoro == majort && minoro == minort
                && verso == verst && verso != -1)) {
            return 0;
        } else if (majoro == majort && minoro == minort && verso != -1 && verst != -1) {
            // Both third parts are present and differ, so "1.2.5" against "1.2.3" gives 1.
            return verso > verst ? 1 : -1;
        }
        // The remaining case is a larger major or minor, so "1.3" against "1.2.9" gives 1.
        return 1;
    }

    /**
     * <pre>
     * 左边的日期在右边的日期之前
     * </pre>
     */
    public static boolean isBeforeDay(Calendar one, Calendar two) {
        // Checks year, then month, then day of month; time of day is ignored, so two times on the
        // same day give false.
        if (one.get(Calendar.YEAR) > two.get(Calendar.YEAR)) {
            return false;
        }
        if (one.get(Calendar.YEAR) < two.get(Calendar.YEAR)) {
            return true;
        }
        if (one.get(Calendar.MONTH) > two.get(Calendar.MONTH)) {
            return false;
        }
        if (one.get(Calendar.MONTH) < two.get(Calendar.MONTH)) {
            return true;
        }
        if (one.get(Calendar.DAY_OF_MONTH) < two.get(Calendar.DAY_OF_MONTH)) {
            return true;
        }
        return false;
    }

    public static int daysBetween(Calendar beginCalendar, Calendar endCalendar) {
        // Works on a copy because the year loop below calls add() on it, and the caller's Calendar
        // must not change.
        beginCalendar = (Calendar) beginCalendar.clone();
        // Used as-is when begin is not before end. This is a plain day-of-year difference that
        // ignores the year, and it can be negative.
        int days = endCalendar.get(Calendar.DAY_OF_YEAR) - beginCalendar.get(Calendar.DAY_OF_YEAR);
        int y2 = endCalendar.get(Calendar.YEAR);
        // before() compares full instants, so an earlier time on the same day takes the same-year
        // branch and yields 0.
        if (beginCalendar.before(endCalendar)) {
            if (beginCalendar.get(Calendar.YEAR) == endCalendar.get(Calendar.YEAR)) {
                days = endCalendar.get(Calendar.DAY_OF_YEAR)
                        - beginCalendar.get(Calendar.DAY_OF_YEAR);
            } else if ((beginCalendar.get(Calendar.YEAR) + 1) == endCalendar.get(Calendar.YEAR)) {
                // Adjacent years: the days left in begin's year plus end's day of year. Example:
                // begin is day 360 of a 365-day year and end is day 5 of the next year, giving 365
                // - 360 + 5 = 10.
                days = beginCalendar.getActualMaximum(Calendar.DAY_OF_YEAR)
                        - beginCalendar.get(Calendar.DAY_OF_YEAR)
                        + endCalendar.get(Calendar.DAY_OF_YEAR);
            } else {
                days = beginCalendar.getActualMaximum(Calendar.DAY_OF_YEAR)
                        - beginCalendar.get(Calendar.DAY_OF_YEAR)
                        + endCalendar.get(Calendar.DAY_OF_YEAR);
                // For gaps of two or more years, each pass moves the copy one year ahead and adds
                // that year's full length. For the example above with end two years later, one
                // pass adds, say, 366, giving 376.
                do {
                    beginCalendar.add(Calendar.YEAR, 1);
                    days += beginCalendar.getActualMaximum(Calendar.DAY_OF_YEAR);
                } while ((beginCalendar.get(Calendar.YEAR) + 1) != y2);
            }
        }
        return days;
    }

    public static String formatRelativeDate(Calendar calDate) {
        // Counts days from calDate to now. A future date gives a negative count, which falls into
        // the weekday branch because it is below 7.
        int daysBetween = DateUtils.daysBetween(calDate, Calendar.getInstance(Locale.CHINA));
        String dateString = null;
        final Date date = calDate.getTime();
        if (daysBetween == 0) {
            int hours = calDate.get(Calendar.HOUR_OF_DAY);
            String hhmmDate = new SimpleDateFormat("HH:mm").format(date);
            // An hour of exactly 12 still gets the morning label; only hours 13 to 23 get the
            // afternoon label.
            if (hours <= 12) {
                dateString = "上午" + " " + hhmmDate;
            } else {
                dateString = "下午" + " " + hhmmDate;
            }
        } else if (daysBetween == 1) {
            dateString = "昨天";
        } else if (daysBetween < 7) {
            // From 2 to 6 days back, only the weekday name is shown, with no time.
            dateString = weekdayName(calDate);
        } else {
            dateString = new SimpleDateFormat("yy-M-d").format(date);
        }

        return dateString;
    }

    public static String formatDayTime(Calendar calDate) {
        // Same day count as formatRelativeDate, but today and yesterday both keep the HH:mm time.
        // Older dates get a full year/month/day and time.
        int daysBetween = DateUtils.daysBetween(calDate, Calendar.getInstance(Locale.CHINA));
        String dateString = null;
        final Date date = calDate.getTime();
        if (daysBetween == 0) {
            calDate.get(Calendar.HOUR_OF_DAY);
            String hhmmDate = new SimpleDateFormat("HH:mm").format(date);
            dateString = "今天" + " " + hhmmDate;
        } else if (daysBetween == 1) {
            dateString = "昨天";
            String hhmmDate = new SimpleDateFormat("HH:mm").format(date);
            dateString = dateString + " " + hhmmDate;

        } else {
            dateString = new SimpleDateFormat("yyyy/MM/dd  HH:mm").format(date);
        }

        return dateString;
    }

    /**
     * Differs from formatDayTime only in that dates two or more days back use the caller's
     * SimpleDateFormat pattern. An invalid pattern throws IllegalArgumentException.
     */
    public static String formatRelativeDatePattern(Calendar calDate, String pattern) {
        int daysBetween = DateUtils.daysBetween(calDate, Calendar.getInstance(Locale.CHINA));
        String dateString = null;
        final Date date = calDate.getTime();
        if (daysBetween == 0) {
            calDate.get(Calendar.HOUR_OF_DAY);
            String hhmmDate = new SimpleDateFormat("HH:mm").format(date);
            dateString = "今天" + " " + hhmmDate;
        } else if (daysBetween == 1) {
            dateString = "昨天";
            String hhmmDate = new SimpleDateFormat("HH:mm").format(date);
            dateString = dateString + " " + hhmmDate;

        } else {
            dateString = new SimpleDateFormat(pattern).format(date);
        }

        return dateString;
    }

    public static String weekdayName(Calendar calDate) {
        String dayWeek = null;
        // DAY_OF_WEEK - 1: 0 is Sunday, 6 is Saturday
        switch (calDate.get(Calendar.DAY_OF_WEEK) - 1) {
        case 0:
            dayWeek = "星期日";
            break;
        case 1:
            dayWeek = "星期一";
            break;
        case 2:
            dayWeek = "星期二";
            break;
        case 3:
            dayWeek = "星期三";
            break;
        case 4:
            dayWeek = "星期四";
            break;
        case 5:
            dayWeek = "星期五";
            break;
        case 6:
            dayWeek = "星期六";
            break;
        default:
            break;
        }
        // Null when no case matched.
        return dayWeek;
    }

    /**
     * Unlike daysBetween, this moves smdate forward in place, so on return it holds bdate's year.
     * The loop expects smdate's year to be at or before bdate's.
     */
    public static int daysBetweenYears(Calendar smdate, Calendar bdate) {
        int days = bdate.get(Calendar.DAY_OF_YEAR) - smdate.get(Calendar.DAY_OF_YEAR);
        System.out.println("days=" + days);
        int y2 = bdate.get(Calendar.YEAR);
        if (smdate.get(Calendar.YEAR) != y2) {
            do {
                // Adds the current year's length before stepping to the next year. Example: smdate
                // is day 360 of a 365-day year and bdate is day 5 of the next year, giving 5 - 360
                // + 365 = 10.
                days += smdate.getActualMaximum(Calendar.DAY_OF_YEAR);
                smdate.add(Calendar.YEAR, 1);
            } while (smdate.get(Calendar.YEAR) != y2);
        }
        return days;
    }

}
