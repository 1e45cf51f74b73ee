/*
 * Converts between Unix timestamps, Date objects and formatted strings, and splits second counts
 * into day, hour, minute and second parts. Timestamp strings are taken as seconds and multiplied
 * by 1000 to build a Date, while getStringToDate returns milliseconds. Each method builds its own
 * SimpleDateFormat in the default locale and time zone. The breakdown helpers repeat the same
 * integer arithmetic over 86400, 3600 and 60.
 */
package com.ralsatec.yeweihui.include;

import android.net.ParseException;

import java.text.SimpleDateFormat;
import java.util.Date;

public class dateUtils {
	//Unix时间戳
	public static long getCurTimeLong(){
		// Whole seconds since the epoch; the milliseconds are truncated.
		return System.currentTimeMillis()/1000;
	}
	//转换时间
	public static String geDateFormat(Date date,String d_format){
		if(d_format==null || d_format.isEmpty()){
			d_format="yyyy-MM-dd HH:mm:ss";
		}
		SimpleDateFormat sdf = new SimpleDateFormat(d_format);
		return sdf.format(date);
	}
	//指定格式转换
	public static String getCurDate(String d_format){
		// Any exception, such as an invalid pattern, yields an empty string instead of
		// propagating.
		try {
			SimpleDateFormat sdf = new SimpleDateFormat(d_format);
			return sdf.format(new Date());
		} catch (Exception e) {

		}
		return "";
	}

	//时间戳转为日期
	public static String getDateToString(String time, String format){
		String date=null;
		try {
			// Input is seconds, so "86400" is one day after the epoch; non-numeric text or a bad
			// pattern returns "".
			long l=Long.valueOf(time);
			Date d=new Date(l*1000);
			SimpleDateFormat sf=new SimpleDateFormat(format);
			date=sf.format(d);
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
		return date;
	}
	//日期转为时间戳
	public  static long getStringToDate(String date,String formatStyle){
		SimpleDateFormat dateFormat = new SimpleDateFormat(formatStyle);
		Date d = new Date();
		// Only java.text.ParseException is rethrown, wrapped as IllegalArgumentException. The
		// result is milliseconds, unlike the seconds from getCurTimeLong.
		try {
			d = dateFormat.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
		} catch (java.text.ParseException e) {
			throw new IllegalArgumentException("Unparseable date: " + date, e);
		}
		return d.getTime();
	}

	/**
	 *
	 * @return  时间戳 转 XX天XX时XX分XX秒
	 * */
	public  static  String getToDate(String time_str){

		// Splits seconds into days, hours, minutes and seconds: 90061 gives 1天1时1分1秒. Zero parts
		// are skipped, so 3600 gives 1时. Non-numeric input throws NumberFormatException.
		Long d_time=Long.valueOf(time_str);
		Long date=d_time/60/60/24;
		Long hour=(d_time-date*60*60*24)/60/60;
		Long minute=(d_time-date*60*60*24-hour*60*60)/60;
		Long second=d_time-date*60*60*24-hour*60*60-minute*60;
		String txt="";
		if(date>0){
			txt=txt+date+"天";
		}
		if(hour>0){
			txt=txt+hour+"时";
		}
		if(minute>0){
			txt=txt+minute+"分";
		}
		if(second>0){
			txt=txt+second+"秒";
		}
		// Values below 1, including negatives, replace any text built above with the ended label.
		if(d_time<1){
			txt="已经结束";
		}
		return txt;
	}

	public  static  String DateDistance(Date startDate,Date endDate){
		if(startDate==null||endDate==null){
			return null;
		}
		long diff =endDate.getTime() - startDate.getTime();//这样得到的差值是毫秒级别
		// A startDate later than endDate is clamped to zero and gives 0秒前.
		if(diff<0){
			diff=0;
		}
		// Buckets by the largest unit reached: a 90-minute gap gives 1小时前, and gaps of 7 days or
		// more show startDate as yyyy-MM-dd.
		if(diff<1000*60){
			return diff/1000 + "秒前";
		}
		if(diff<1000*60*60){
			return diff/1000/60 + "分钟前";
		}
		if(diff<1000*60*60*24){
			return diff/60/60/1000 + "小时前";
		}
		long days = diff/1000/60/60/24;
		if(days<7){
			return days + "天前";
		}

		SimpleDateFormat sdf = new SimpleDateFormat( "yyyy-MM-dd" );
		return sdf.format(startDate);
	}

	public  static  String getD(String time_str){
		// Same split as getToDate, but returns only the day count, or an empty string when it is
		// zero; getDS returns the same.
		Long d_time=Long.valueOf(time_str);
		Long date=d_time/60/60/24;
		Long hour=(d_time-date*60*60*24)/60/60;
		Long minute=(d_time-date*60*60*24-hour*60*60)/60;
		Long second=d_time-date*60*60*24-hour*60*60-minute*60;
		String txt="";
		if(date>0){
			txt+=""+date;
		}
		return txt;
	}
	public  static  String getHS(String time_str){
		// Only the hour within the day, without a unit; 90061 gives "1".
		Long d_time=Long.valueOf(time_str);
		Long date=d_time/60/60/24;
		Long hour=(d_time-date*60*60*24)/60/60;
		Long minute=(d_time-date*60*60*24-hour*60*60)/60;
		Long second=d_time-date*60*60*24-hour*60*60-minute*60;
		String txt="";

		if(hour>0){
			txt+=""+hour;
		}

		return  txt;
	}
	public  static  String getMS(String time_str){
		// Only the minute within the hour, without a unit.
		Long d_time=Long.valueOf(time_str);
		Long date=d_time/60/60/24;
		Long hour=(d_time-date*60*60*24)/60/60;
		Long minute=(d_time-date*60*60*24-hour*60*60)/60;
		Long second=d_time-date*60*60*24-hour*60*60-minute*60;
		String txt="";

		if(minute>0){
			txt+=""+minute;
		}
		return  txt;
	}
	public  static  String getDS(String time_str){
		Long d_time=Long.valueOf(time_str);
		Long date=d_time/60/60/24;
		Long hour=(d_time-date*60*60*24)/60/60;
		Long minute=(d_time-date*60*60*24-hour*60*60)/60;
		Long second=d_time-date*60*60*24-hour*60*60-minute*60;
		String txt="";

		if(date>0){
			txt+=""+date;
		}

		return  txt;
	}

	public  static  String getH(String time_str){
		// Hour part with the 时 suffix, or empty when zero.
		Long d_time=Long.valueOf(time_str);
		Long date=d_time/60/60/24;
		Long hour=(d_time-date*60*60*24)/60/60;
		Long minute=(d_time-date*60*60*24-hour*60*60)/60;
		Long second=d_time-date*60*60*24-hour*60*60-minute*60;
		String txt="";

		if(hour>0){
			txt+=""+hour+"时";
		}

		return  txt;
	}

	public  static  String getM(String time_str){
		// Minute part with the 分 suffix, or empty when zero.
		Long d_time=Long.valueOf(time_str);
		Long date=d_time/60/60/24;
		Long hour=(d_time-date*60*60*24)/60/60;
		Long minute=(d_time-date*60*60*24-hour*60*60)/60;
		Long second=d_time-date*60*60*24-hour*60*60-minute*60;
		String txt="";

		if(minute>0){
			txt+=""+minute+"分";
		}
		return  txt;
	}


}
