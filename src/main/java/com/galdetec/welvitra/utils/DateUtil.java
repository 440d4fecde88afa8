/*
 * Date helpers that format and parse with SimpleDateFormat and label days relative to today.
 * getDateDetail brings today and a given yyyy-MM-dd date to local midnight, counts the whole days
 * between them and passes that count to showDateDetail, which picks a near-day word or a weekday
 * name. The seven-day list builders step forward from a start Date in oneDay increments. The two
 * labelled builders call getDateDetail for each step, so their labels depend on the date at the
 * moment of the call.
 */
package com.galdetec.welvitra.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public final class DateUtil {
	public static final String FORMAT_STRING = "yyyy-MM-dd";
	public static final String FORMAT_STRING_MONTH = "yyyy-MM";
	public static final String FORMAT_DATE = "yyyy-MM-dd HH:mm:ss";
    /**
     * Milliseconds in 24 hours; every day step and day difference in this class multiplies or
     * divides by it. It is public and not final, so assigning it changes all of them.
     */
    public static long oneDay = 86400000;

    /**
     * A new formatter is made on each call, using the default locale and time zone.
     */
    public static String formatDate(Date date, String formatString) {
        return new SimpleDateFormat(formatString).format(date);
    }

    /**
     * 获取日期详情
     * @param date
     * @return
     */
    public static String getDateDetail(String date) {
        final String format = "yyyy-MM-dd";
        Calendar nowCal = Calendar.getInstance();
        Calendar dateCal = Calendar.getInstance();
        DateFormat sdf = new SimpleDateFormat(format);
        try {
            // Today goes through a yyyy-MM-dd string so that both calendars start at local
            // midnight before they are compared.
            nowCal.setTime(sdf.parse(getNowDateToStr()));
            // Parsing yyyy-MM-dd already yields midnight, so these sets keep that time; HOUR is
            // the 12-hour field.
            nowCal.set(Calendar.HOUR, 0);
            nowCal.set(Calendar.MINUTE, 0);
            nowCal.set(Calendar.SECOND, 0);
            dateCal.setTime(sdf.parse(date));
            dateCal.set(Calendar.HOUR, 0);
            dateCal.set(Calendar.MINUTE, 0);
            dateCal.set(Calendar.SECOND, 0);
        } catch (ParseException e) {
            e.printStackTrace();
            // A date string that cannot be parsed yields null rather than a label.
            return null;
        }
        // Rounding absorbs a day that is an hour short or long across a daylight-saving change: 23
        // h / 24 h = 0.96, which rounds to 1. A date two days before today gives -2.
        int calcDifference = (int) Math.round((double) (dateCal.getTimeInMillis() - nowCal.getTimeInMillis()) / oneDay);
        return showDateDetail(calcDifference, dateCal);
    }

    private static String getNowDateToStr() {
        Date now = new Date();
        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(now);
    }

    private static String showDateDetail(int calcDifference, Calendar dateCal) {
        String returnString = null;
        // Only 1, 0, -1 and -2 get the words for tomorrow, today, yesterday and the day before
        // yesterday. Any other distance, past or future, falls to the weekday name, so a date
        // eight days ahead reads as a plain weekday.
        switch (calcDifference) {
            case 1:
                returnString = "明天";
                break;
            case 0:
                returnString = "今天";
                break;
            case -1:
                returnString = "昨天";
                break;
            case -2:
                returnString = "前天";
                break;
            default:
                switch (dateCal.get(Calendar.DAY_OF_WEEK)) {
                    case Calendar.MONDAY:
                        returnString = "周一";
                        break;
                    case Calendar.TUESDAY:
                        returnString = "周二";
                        break;
                    case Calendar.WEDNESDAY:
                        returnString = "周三";
                        break;
                    case Calendar.THURSDAY:
                        returnString = "周四";
                        break;
                    case Calendar.FRIDAY:
                        returnString = "周五";
                        break;
                    case Calendar.SATURDAY:
                        returnString = "周六";
                        break;
                    case Calendar.SUNDAY:
                        returnString = "周日";
                        break;
                }
        }
        return returnString;
    }
    
    /**
     * 返回一个ArrayList  由7天构成  格式为yyyy-MM-dd
     * @param date
     * @return
     */
    public static ArrayList<String> getArrayDayStandar(Date date) {
    	ArrayList<String> mList = new ArrayList<String>();
    	DateFormat dateF = new SimpleDateFormat("yyyy-MM-dd");
    	
    	// Each step adds a fixed 24 hours to the start instant, so every entry keeps the start's
    	// time of day before formatting; i = 6 adds 518400000 ms.
    	long dateLong = date.getTime();
    	for (int i = 0; i < 7; i++) {
			long bigDateLong = dateLong + oneDay*i;
			Date bigDate = new Date(bigDateLong);
			String longDate = dateF.format(bigDate);
			
			mList.add(longDate);
		}
		return mList;
    }
    
    /**
     * 返回一个ArrayList  由7天构成  周三/周四10-09的格式
     * @param date
     * @return
     */
    public static ArrayList<String> getArrayDay(Date date) {
    	ArrayList<String> mList = new ArrayList<String>();
    	DateFormat dateF = new SimpleDateFormat("yyyy-MM-dd");
    	DateFormat dateF2 = new SimpleDateFormat("MM-dd");
    	
    	long dateLong = date.getTime();
    	for (int i = 0; i < 7; i++) {
			long bigDateLong = dateLong + oneDay*i;
			Date bigDate = new Date(bigDateLong);
			String longDate = dateF.format(bigDate);
			String shortDate = dateF2.format(bigDate);
			// Each label is measured against today, not against the start date, and the MM-dd
			// follows it with no separator: today's entry is the word for today immediately
			// followed by, for example, 10-09.
			String date2 = getDateDetail(longDate);
			mList.add(date2+shortDate);
		}
		return mList;
    }

    /**
     * 返回一个ArrayList  由7天构成  格式为yyyy-MM-dd
     * @param date
     * @return
     */
    public static ArrayList<String> get7DayStandar(Date date) {
        ArrayList<String> mList = new ArrayList<String>();
        DateFormat dateF = new SimpleDateFormat("yyyy-MM-dd");

        // These steps are the same as in getArrayDayStandar and give an identical list.
        long dateLong = date.getTime();
        for (int i = 0; i < 7; i++) {
            long bigDateLong = dateLong + oneDay*i;
            Date bigDate = new Date(bigDateLong);
            String longDate = dateF.format(bigDate);

            mList.add(longDate);
        }
        return mList;
    }
    
    /**
     * 返回一个ArrayList  由7天构成  周三/周四\n10-09的格式
     * @param date
     * @return
     */
    public static ArrayList<String> get7Day(Date date) {
        ArrayList<String> mList = new ArrayList<String>();
        DateFormat dateF = new SimpleDateFormat("yyyy-MM-dd");
        DateFormat dateF2 = new SimpleDateFormat("MM-dd");

        long dateLong = date.getTime();
        for (int i = 0; i < 7; i++) {
            long bigDateLong = dateLong + oneDay*i;
            Date bigDate = new Date(bigDateLong);
            String longDate = dateF.format(bigDate);
            String shortDate = dateF2.format(bigDate);
            String date2 = getDateDetail(longDate);
            // The newline splits the label and the MM-dd onto two lines when rendered.
            mList.add(date2+"\n"+shortDate);
        }
        return mList;
    }
    
	public static long dateToStamp(String s, String format) {
		String newFormat = format;
		long ts = 0;
		try {
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat(newFormat);
			// The string is read in the default time zone and the result is epoch milliseconds.
			// Any failure, including an unparsable string or a bad pattern, is swallowed and 0 is
			// returned, which is also the value of the epoch instant itself.
			ts = simpleDateFormat.parse(s).getTime();
		} catch (Exception e) {
		}
		return ts;
	}
}
