/*
 * Calendar helpers for a month grid, using zero-based months as Calendar does, plus comparison and
 * arithmetic on yyyy-MM-dd strings and an age from an ID number. getWeekdayIndex and getWeekCount
 * combine getMonthDays with getFirstWeekday, which returns 1 for Sunday through 7 for Saturday.
 */
package com.valretec.bskydoctor.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * 日期工具类
 */
public class DateUtil {
	
	/**
	 * 获取月份天数
	 */
	public static int getMonthDays(int year, int month) {        
        // month is zero-based, so 1 means February. Leap years follow the Gregorian rule (1900
        // gives 28, 2000 gives 29), and a month outside 0–11 gives -1.
        switch (month + 1) {        
        case 1:
        case 3:
        case 5:
        case 7:
        case 8:
        case 10:
        case 12: {            
            return 31;         
        }        
        case 4:
        case 6:
        case 9:
        case 11: {            
            return 30;         
        }        
        case 2:{            
            if (((year % 4 == 0) && (year % 100 != 0)) || (year % 400) == 0) {               
                return 29;            
            } else {                
                return 28;            
            }         
        }        
        default:{            
            return -1;            
        }
        }
    } 
	
	/**
	 * 获取月份的第一天为星期几
	 */
	public static int getFirstWeekday(int year, int month) {
		Calendar calendar = Calendar.getInstance();
		calendar.set(year, month, 1);
		return calendar.get(Calendar.DAY_OF_WEEK); 
	}
	
	/**
	 * 获取月份的最后一天为星期几（1为周日，7为周六）
	 */
	public static int getWeekdayIndex(int year, int month) {
		// Adds the month's length mod 7 to the first weekday and steps back one day; results 0 and
		// -1 wrap to 7 and 6. Example: a 31-day month starting Sunday (1) gives (1 + 3) % 7 - 1 =
		// 3, Tuesday.
		int weekday = (getFirstWeekday(year, month)+(getMonthDays(year, month)%7))%7 - 1;
        if (weekday == 0) {
        	return 7;
        }
        if (weekday == -1) {
        	return 6;
        }
        return weekday;
	}
	
	/**
	 * 一月份在日历中占几周
	 */
	public static int getWeekCount(int year, int month) {
		LogUtil.debug("monthDay="+getMonthDays(year, month)+"   firstDay="+getFirstWeekday(year, month));
		// 8 - firstWeekday is the number of days in the first Sunday-started row. After three more
		// full rows, 0 days left means 4 rows and more than 7 means 6. Example: 31 days starting
		// Saturday give 31 - 21 - 1 = 9, so 6.
		if (getMonthDays(year, month)-21-(8-getFirstWeekday(year, month))==0) {
			return 4;
		} else if (getMonthDays(year, month)-21-(8-getFirstWeekday(year, month))>7) {
			return 6;
		} else {
			return 5;
		}
	}
	
	/**
	 * 检查日期date1是否大于等于date2
	 */
	public static boolean isOnOrAfter(String date1, String date2) {
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd"); 
		// Both dates parse as midnight GMT, so the device time zone cannot shift the comparison.
		df.setTimeZone(TimeZone.getTimeZone("GMT+0"));
		Date d1 = null;
		Date d2 = null;
		try {
			d1 = df.parse(date1);
			d2 = df.parse(date2);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		if (d1.getTime()>=d2.getTime()) {
			return true;
		} else {
			if (d1.getTime()<d2.getTime()) {
				return false;
			} else if (d1.getTime()==d2.getTime()) {
				return false;
			}
			return false;
		}
	}
	
	/**
	 * 获取三个月后的日期，若该日超出当月天数则返回下一个月的一号
	 */
	public static String getNextMonthDate(String dateString) {
		// Adds three months, carrying into the next year from month 10 on. Example: month 11 day
		// 30 becomes month 2 of the next year; 30 exceeds February's length, so the result is
		// month 3 day 1.
		if (TextUtils.isEmpty(dateString)) {
			return "";
		}
		int[] date = new int[3];
		String[] da = dateString.split("-");
		for (int i = 0; i < da.length; i++) {
			date[i] = Integer.parseInt(da[i]);
		}
		if (date[1] < 10) {
			date[1] = date[1] + 3;
		} else {
			date[1] = date[1] + 3 - 12;
			date[0] = date[0] + 1;
		}
		// date[1] - 1 converts back to the zero-based month that getMonthDays expects.
		if (date[2] > getMonthDays(date[0], date[1]-1)) {
			date[1] = date[1] + 1;
			date[2] = 01;
		}
		String m = "" + date[1];
		String d = "" + date[2];
		if (date[1] < 10) m = "0" + m;
		if (date[2] < 10) d = "0" + d;
		return date[0] + "-" + m + "-" + d;
	}
	
	/**
	 * 根据身份证号码获取年龄
	 */
	public static String getAgeFromIdCard(String idCard) {
		String age = "-";
		if (TextUtils.isEmpty(idCard)) {
			return age;
		}
		int taregtYear = 0, currentYear = 0;
		// Age is the current year minus the birth year (characters 6–9 of an 18-char number, or
		// "19" plus characters 6–7 of a 15-char one), ignoring month and day. Other lengths or
		// unparsable text give "-".
		try {
			Calendar calender = Calendar.getInstance();
			currentYear = calender.get(Calendar.YEAR);
			if (idCard.length() == 18) {
				String year = idCard.substring(6, 10);
				taregtYear = Integer.parseInt(year);
				age = (currentYear - taregtYear) + "";
			} else if (idCard.length() == 15) {
				String year = "19" + idCard.substring(6, 8);
				taregtYear = Integer.parseInt(year);
				age = (currentYear - taregtYear) + "";
			}
		} catch (Exception e) {
			age = "-";
		}	
		return age;
	}
}
