/*
 * Turns millisecond timestamps into display strings, most of them with Chinese labels, and parses
 * two fixed date patterns back into Date values. Most formatDate variants compare the timestamp's
 * calendar year, month and day with the current ones in the default time zone, then pick a pattern
 * per branch. Today's entries show the time, entries from the previous day of the same month get
 * "昨天", and older ones show a date. Several variants follow the device's 12/24-hour setting
 * through getTimeformat, which needs a non-null UtilsConfig.app before they run. Every call builds
 * its own SimpleDateFormat, so no formatter instance is shared between calls or threads.
 */
package com.eldero.android.app.jim.base.utils;

import android.annotation.SuppressLint;
import android.provider.Settings;

import com.eldero.android.app.jim.utils.StringUtils;
import com.eldero.android.app.jim.utils.UtilsConfig;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

@SuppressLint("SimpleDateFormat")
public class TimeUtils {

    /******************** 定义 *******************/
    public static final int SEC = 1000;
    public static final int MIN = 60000;
    public static final int HOUR = 3600000;
    /**
     * Millisecond spans: DAY is 24 × HOUR = 86,400,000, which still fits in an int, and it is
     * widened to long wherever it is mixed with the long diff in formatDate1.
     */
    public static final int DAY = 86400000;

    /**
     * Throwing here also defeats reflective construction, so the class is reachable only through
     * its static methods.
     */
    private TimeUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * Date to long
     *
     * @param time The time.
     * @return the long value
     */
    public static long dateToLong(Date time) {
        // Returns milliseconds since the epoch; a null argument throws NullPointerException.
        return time.getTime();
    }

    public static String formatDate(long time, String format) {
        // A null or empty pattern falls back to a year-month-day form with Chinese unit characters
        // followed by a 24-hour time.
        if (format == null || "".equals(format)) {
            format = "yyyy年MM月dd日 HH:mm";
        }
        // An invalid pattern makes the constructor throw IllegalArgumentException; format accepts
        // the long because it is boxed to a Number, which DateFormat treats as epoch milliseconds.
        SimpleDateFormat sdf2 = new SimpleDateFormat(format);
        return sdf2.format(time);
    }


    /**
     * Builds a relative label from the gap between now and time: future timestamps get the full
     * date-time text, gaps under an hour give whole minutes, gaps under a day give whole hours,
     * and larger gaps give either "昨天" or an ISO date, depending on which calendar day the
     * timestamp falls on.
     */
    public static String formatDate1(long time) {
        long currentTime = System.currentTimeMillis();

        long diff = currentTime - time;
        if (diff < 0) {
            // %tc yields the full date-time text, including zone and year, in the default locale;
            // it is cut to its first 18 characters, and shorter text is returned whole.
            String t = String.format("%tc", time);
            if (t.length() >= 18) {
                return t.substring(0, 18);
            } else {
                return t;
            }
        } else if (diff < DAY / 24) {
            // DAY / 24 equals HOUR; integer division floors, so a gap of 150,000 ms gives 150000 /
            // 60000 = 2, that is "2分钟前", and any gap under 60,000 ms gives "0分钟前".
            return String.format(Locale.getDefault(), "%d分钟前", diff / MIN);
        } else if (diff < DAY) {
            // Example: a gap of 9,000,000 ms gives 9000000 / 3600000 = 2, that is "2小时前".
            return String.format(Locale.getDefault(), "%d小时前", diff / HOUR);
        }

        // Reached only when the gap is at least a full day. today is local midnight, so a
        // timestamp from the previous calendar day, from today - DAY up to just before today,
        // yields "昨天", and anything earlier yields the yyyy-MM-dd form of %tF. Example: at 10:00,
        // a timestamp from 08:00 the day before is 26 hours old but lies inside the previous day,
        // so it gets "昨天".
        long today = getWeeOfToday();
        if (time >= today || time < today - DAY) {
            return String.format("%tF", time);
        }

        return "昨天";
    }

    public static String formatDate2(long time) {
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
        return sdf2.format(time);
    }

    public static String formatDate3(long time) {
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy年MM月dd日");
        return sdf2.format(time);
    }

    public static String formatDate4(long time) {
        // This is the same pattern stringToDate parses, so its output parses back to the same
        // second.
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf2.format(time);
    }


    /**
     * Today shows only the time, following the 12/24 setting; the previous day in the same month
     * shows "昨天"; other days of this year show M月d日 without zero padding; and other years show
     * yyyy/MM/dd.
     */
    public static String formatDate5(long time) {
        // A single Calendar serves both sides, so the current year, month and day must be read
        // before setTime overwrites it with the timestamp; reversing the order would compare the
        // timestamp with itself.
        Calendar nowc = Calendar.getInstance();
        int nowYear = nowc.get(Calendar.YEAR);
        int nowMonth = nowc.get(Calendar.MONTH);
        int nowDay = nowc.get(Calendar.DAY_OF_MONTH);

        Date date = new Date(time);
        nowc.setTime(date);
        int year = nowc.get(Calendar.YEAR);
        int month = nowc.get(Calendar.MONTH);
        int day = nowc.get(Calendar.DAY_OF_MONTH);

        if (year == nowYear) {
            /**
             * 同一年
             */
            if (month == nowMonth) {
                /**
                 * 同一月
                 */
                if (day == nowDay) {
                    /**
                     * 同一天
                     */
                    String timeformat = getTimeformat();
                    // Only the exact value "12" selects the am/pm pattern, so null, empty or "24"
                    // fall through to 24-hour time. Example: at 15:05 the 12-hour branch gives the
                    // locale's afternoon marker followed by 3:05, and the 24-hour branch gives
                    // 15:05.
                    if (!StringUtils.isEmpty(timeformat) && "12".equals(timeformat)) {
                        /**
                         * 12小时制
                         */
                        return new SimpleDateFormat("aa h:mm").format(time);
                    } else {
                        /**
                         * 24小时制
                         */
                        return new SimpleDateFormat("H:mm").format(time);
                    }
                } else {
                    // The previous day is detected only by a day-of-month difference of one inside
                    // the same year and month, so the last day of the previous month, seen on the
                    // 1st, takes the date branch; a later day of the current month also gets the
                    // date text.
                    if ((nowDay - day) == 1) {
                        //昨天
                        return "昨天";
                    } else {
                        /**
                         * 不是同一天
                         */
                        return new SimpleDateFormat("M月d日").format(time);
                    }
                }
            } else {
                /**
                 * 不同月
                 */
                return new SimpleDateFormat("M月d日").format(time);
            }
        } else {
            /**
             * 不同年
             */
            return new SimpleDateFormat("yyyy/MM/dd").format(time);
        }
    }

    /**
     * Unlike formatDate5, other-year timestamps return early with a bare yyyy/MM/dd and no time
     * appended.
     */
    public static String formatDate6(long time) {//显示为 M月d日、今天或昨天，后接时间
        Calendar nowc = Calendar.getInstance();
        int nowYear = nowc.get(Calendar.YEAR);
        int nowMonth = nowc.get(Calendar.MONTH);
        int nowDay = nowc.get(Calendar.DAY_OF_MONTH);

        Date date = new Date(time);
        nowc.setTime(date);
        int year = nowc.get(Calendar.YEAR);
        int month = nowc.get(Calendar.MONTH);
        int day = nowc.get(Calendar.DAY_OF_MONTH);

        // Every same-year branch assigns a label here, and the other-year branch returns before
        // the label is used.
        String yearString = "";
        if (year == nowYear) {
            /**
             * 同一年
             */
            if (month == nowMonth) {
                /**
                 * 同一月
                 */
                if (day == nowDay) {
                    yearString = "今天";
                } else {
                    if ((nowDay - day) == 1) {
                        //昨天
                        yearString = "昨天";
                    } else {
                        /**
                         * 不是同一天
                         */
                        yearString = new SimpleDateFormat("M月d日").format(time);
                    }
                }
            } else {
                /**
                 * 不同月
                 */
                yearString = new SimpleDateFormat("M月d日").format(time);
            }
        } else {
            /**
             * 不同年
             */
            return new SimpleDateFormat("yyyy/MM/dd").format(time);
        }


        // The 12/24 choice is made once after the label, so it applies alike to today, yesterday
        // and the older dates of this year.
        String timeformat = getTimeformat();
        if (!StringUtils.isEmpty(timeformat) && timeformat.equals("12")) {
            /**
             * 12小时制
             */

            return yearString + " " + new SimpleDateFormat("aa h:mm").format(time);
        } else {
            /**
             * 24小时制
             */
            return yearString + " " + new SimpleDateFormat("H:mm").format(time);
        }
    }

    /**
     * Today and the previous day get a "今天" or "昨天" prefix before the time, which follows the
     * 12/24 setting. Other days in this month use zero-padded MM-dd, other months of this year use
     * MM/dd, and other years use yyyy-MM-dd, so only the separator tells a same-month date from an
     * other-month date.
     */
    public static String formatDate7(long time) {
        Calendar nowc = Calendar.getInstance();
        int nowYear = nowc.get(Calendar.YEAR);
        int nowMonth = nowc.get(Calendar.MONTH);
        int nowDay = nowc.get(Calendar.DAY_OF_MONTH);

        Date date = new Date(time);
        nowc.setTime(date);
        int year = nowc.get(Calendar.YEAR);
        int month = nowc.get(Calendar.MONTH);
        int day = nowc.get(Calendar.DAY_OF_MONTH);

        if (year == nowYear) {
            /**
             * 同一年
             */
            if (month == nowMonth) {
                /**
                 * 同一月
                 */
                if (day == nowDay) {
                    /**
                     * 同一天
                     */
                    String timeformat = getTimeformat();
                    if (!StringUtils.isEmpty(timeformat) && "12".equals(timeformat)) {
                        /**
                         * 12小时制
                         */
                        return "今天 " + new SimpleDateFormat("aa h:mm").format(time);
                    } else {
                        /**
                         * 24小时制
                         */
                        return "今天 " + new SimpleDateFormat("H:mm").format(time);
                    }
                } else {
                    // The previous day is matched only within the same year and month, as in
                    // formatDate5.
                    if ((nowDay - day) == 1) {
                        /**
                         * 昨天
                         */
                        String timeformat = getTimeformat();
                        if (!StringUtils.isEmpty(timeformat) && "12".equals(timeformat)) {
                            /**
                             * 12小时制
                             */
                            return "昨天 " + new SimpleDateFormat("aa h:mm").format(time);
                        } else {
                            /**
                             * 24小时制
                             */
                            return "昨天 " + new SimpleDateFormat("H:mm").format(time);
                        }
                    } else {
                        /**
                         * 不是同一天
                         */
                        return new SimpleDateFormat("MM-dd").format(time);
                    }
                }
            } else {
                /**
                 * 不同月
                 */
                return new SimpleDateFormat("MM/dd").format(time);
            }
        } else {
            /**
             * 不同年
             */
            return new SimpleDateFormat("yyyy-MM-dd").format(time);
        }
    }

    /**
     * Today and the previous day are handled as in formatDate7; every other timestamp, in this
     * year or not, gets a full yyyy-MM-dd HH:mm in 24-hour form, whatever the device setting.
     */
    public static String formatDate8(long time) {
        Calendar nowc = Calendar.getInstance();
        int nowYear = nowc.get(Calendar.YEAR);
        int nowMonth = nowc.get(Calendar.MONTH);
        int nowDay = nowc.get(Calendar.DAY_OF_MONTH);

        Date date = new Date(time);
        nowc.setTime(date);
        int year = nowc.get(Calendar.YEAR);
        int month = nowc.get(Calendar.MONTH);
        int day = nowc.get(Calendar.DAY_OF_MONTH);

        if (year == nowYear) {
            /**
             * 同一年
             */
            if (month == nowMonth) {
                /**
                 * 同一月
                 */
                if (day == nowDay) {
                    /**
                     * 同一天
                     */
                    String timeformat = getTimeformat();
                    if (!StringUtils.isEmpty(timeformat) && "12".equals(timeformat)) {
                        /**
                         * 12小时制
                         */
                        return "今天 " + new SimpleDateFormat("aa h:mm").format(time);
                    } else {
                        /**
                         * 24小时制
                         */
                        return "今天 " + new SimpleDateFormat("H:mm").format(time);
                    }
                } else {
                    if ((nowDay - day) == 1) {
                        /**
                         * 昨天
                         */
                        String timeformat = getTimeformat();
                        if (!StringUtils.isEmpty(timeformat) && "12".equals(timeformat)) {
                            /**
                             * 12小时制
                             */
                            return "昨天 " + new SimpleDateFormat("aa h:mm").format(time);
                        } else {
                            /**
                             * 24小时制
                             */
                            return "昨天 " + new SimpleDateFormat("H:mm").format(time);
                        }
                    } else {
                        /**
                         * 不是同一天
                         */
                        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(time);
                    }
                }
            } else {
                /**
                 * 不同月
                 */
                return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(time);
            }
        } else {
            /**
             * 不同年
             */
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(time);
        }
    }

    /**
     * Always uses 24-hour HH:mm and never reads the device setting, so it does not depend on
     * UtilsConfig.app. Other dates of this year use M月d日 without zero padding, and other years use
     * yyyy/M/d.
     */
    public static String formatDate9(long time) {
        Calendar nowc = Calendar.getInstance();
        int nowYear = nowc.get(Calendar.YEAR);
        int nowMonth = nowc.get(Calendar.MONTH);
        int nowDay = nowc.get(Calendar.DAY_OF_MONTH);
        Date date = new Date(time);
        nowc.setTime(date);
        int year = nowc.get(Calendar.YEAR);
        int month = nowc.get(Calendar.MONTH);
        int day = nowc.get(Calendar.DAY_OF_MONTH);

        if (year == nowYear) {
            /**
             * 同一年
             */
            if (month == nowMonth) {
                /**
                 * 同一月
                 */
                if (day == nowDay) {
                    /**
                     * 同一天
                     */
                    return new SimpleDateFormat("HH:mm").format(time);
                } else {
                    if ((nowDay - day) == 1) {
                        /**
                         * 是否为昨天
                         */
                        return "昨天 " + new SimpleDateFormat("HH:mm").format(time);
                    } else {
                        /**
                         * 不是同一天
                         */
                        return new SimpleDateFormat("M月d日 HH:mm").format(time);
                    }
                }
            } else {
                /**
                 * 不同月
                 */
                return new SimpleDateFormat("M月d日 HH:mm").format(time);
            }
        } else {
            /**
             * 不同年
             */
            return new SimpleDateFormat("yyyy/M/d HH:mm").format(time);
        }
    }

    /**
     * Always gives month and day with a 24-hour time and no year, however far the timestamp is
     * from now.
     */
    public static String formatDate10(long time) {
        SimpleDateFormat sdf2 = new SimpleDateFormat("MM月dd日 HH:mm");
        return sdf2.format(time);
    }


    /**
     * Today and the previous day are handled as in formatDate7; every other timestamp gets
     * yyyy/MM/dd HH:mm with slashes.
     */
    public static String formatDate11(long time) {
        Calendar nowc = Calendar.getInstance();
        int nowYear = nowc.get(Calendar.YEAR);
        int nowMonth = nowc.get(Calendar.MONTH);
        int nowDay = nowc.get(Calendar.DAY_OF_MONTH);

        Date date = new Date(time);
        nowc.setTime(date);
        int year = nowc.get(Calendar.YEAR);
        int month = nowc.get(Calendar.MONTH);
        int day = nowc.get(Calendar.DAY_OF_MONTH);

        if (year == nowYear) {
            /**
             * 同一年
             */
            if (month == nowMonth) {
                /**
                 * 同一月
                 */
                if (day == nowDay) {
                    /**
                     * 同一天
                     */
                    String timeformat = getTimeformat();
                    if (!StringUtils.isEmpty(timeformat) && "12".equals(timeformat)) {
                        /**
                         * 12小时制
                         */
                        return "今天 " + new SimpleDateFormat("aa h:mm").format(time);
                    } else {
                        /**
                         * 24小时制
                         */
                        return "今天 " + new SimpleDateFormat("H:mm").format(time);
                    }
                } else {
                    if ((nowDay - day) == 1) {
                        /**
                         * 昨天
                         */
                        String timeformat = getTimeformat();
                        if (!StringUtils.isEmpty(timeformat) && "12".equals(timeformat)) {
                            /**
                             * 12小时制
                             */
                            return "昨天 " + new SimpleDateFormat("aa h:mm").format(time);
                        } else {
                            /**
                             * 24小时制
                             */
                            return "昨天 " + new SimpleDateFormat("H:mm").format(time);
                        }
                    } else {
                        /**
                         * 不是同一天
                         */
                        return new SimpleDateFormat("yyyy/MM/dd HH:mm").format(time);
                    }
                }
            } else {
                /**
                 * 不同月
                 */
                return new SimpleDateFormat("yyyy/MM/dd HH:mm").format(time);
            }
        } else {
            /**
             * 不同年
             */
            return new SimpleDateFormat("yyyy/MM/dd HH:mm").format(time);
        }
    }

    /**
     * Parses the text that formatDate4 produces. parse reads from the start of the string, throws
     * ParseException when that prefix does not match, and ignores trailing text. The default
     * lenient formatter rolls over out-of-range fields, so a minute of 61 becomes one minute past
     * the next hour.
     */
    public static Date stringToDate(String time) throws ParseException {
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf2.parse(time);
    }

    /**
     * Same as stringToDate but without seconds, which are left at zero; it accepts the full-date
     * output of formatDate8.
     */
    public static Date stringToDate1(String time) throws ParseException {
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return sdf2.parse(time);
    }


    /**
     * Parses with the seconds pattern of stringToDate and returns epoch milliseconds; malformed
     * text propagates the ParseException, which is declared here as Exception.
     */
    public static long stringToLong(String time) throws Exception {
        Date date = stringToDate(time);
        if (date == null) {
            return 0;
        }
        return dateToLong(date);
    }


    /************************* time util *************************/
    public static String getYesterday() {
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        // Adding -1 to DAY_OF_MONTH rolls the month and year back as needed, so on the first of a
        // month the result is the last day of the previous month.
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        Date date = calendar.getTime();
        return format.format(date);
    }

    public static String getToday() {
        // Gives the current date in the default time zone, in the same yyyy-MM-dd layout that
        // getYesterday produces for the previous day.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Date date = new Date();
        return dateFormat.format(date);
    }


    /**
     * Return the milliseconds of wee hours.
     *
     * @return the milliseconds of wee hours
     */
    private static long getWeeOfToday() {
        // The Calendar starts at the current instant in the default time zone; clearing hour,
        // minute, second and millisecond leaves the local midnight that begins today, which
        // formatDate1 uses as the boundary between today and earlier days.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }


    /**
     * Reads the system TIME_12_24 setting through the content resolver of UtilsConfig.app; callers
     * compare it only with "12" and treat null as 24-hour. A null UtilsConfig.app throws
     * NullPointerException here.
     */
    private static String getTimeformat() {
        return Settings.System.getString(UtilsConfig.app.getContentResolver(), Settings.System.TIME_12_24);
    }

}
