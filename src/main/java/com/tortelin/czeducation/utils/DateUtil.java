/*
 * Formats dates with SimpleDateFormat patterns: one method turns a given Date into text with a
 * caller-supplied pattern, and the other reads the current year, month or day as an int.
 */
package com.tortelin.czeducation.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {
     //Date->String
    public static String setDateTime(Date date,String formate){
        SimpleDateFormat sdf = new SimpleDateFormat(formate);
        return sdf.format(date);
    }
    //获取当前时间的年月日
    public static int getTime(int type){
        String time = null;
        // Type 0 gives the four-digit year, 1 the month and 2 the day, so "05" parses to 5; any
        // other type leaves time null and parseInt throws NumberFormatException.
        switch (type){
            case 0:
                SimpleDateFormat simpleDateFormat_y = new SimpleDateFormat("yyyy");//日期格式（2018）
                time = simpleDateFormat_y.format(new Date());
                break;
            case 1:
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM");
                time = simpleDateFormat.format(new Date());//日期格式（01,02,03，12）
                break;
            case 2:
                SimpleDateFormat simpleDateFormat_d = new SimpleDateFormat("dd");
                time = simpleDateFormat_d.format(new Date());
                break;
        }
        return Integer.parseInt(time);
    }

}
