/*
 * Formats dates, doubles and strings for display, and truncates strings to a width in which each
 * non-ASCII character counts as two units. formatString delegates to limitLength with "..." as the
 * suffix.
 */
package com.welvitor.common.util;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FormatUtil {
	
	/**
	 * 将date类型按照传入的pattern(format)进行格式化
	 * @param pattern 传入的格式
	 * @param date 需要格式化的日期，9999-01-01 显示为 -
	 * @return
	 */
	public static String formatDate(String pattern,Date date){
		
		if(date == null){
			return "";
		}else{
			// The sentinel matches only a date at exactly local midnight of 9999-01-01. Any other
			// time that day is formatted normally.
			if(date.compareTo(java.sql.Date.valueOf("9999-01-01"))==0){
				return "-";
			}
			DateFormat formater = new SimpleDateFormat(pattern,Locale.CHINA);
			return  formater.format(date);
		}
	}
	
	/**
	 * 将字符串按字节长度截取，超出部分以...表示
	 * @param data
	 * @param byteLength
	 * @return
	 */
	public static String formatString(String data,int byteLength){
		return limitLength(data, byteLength, "...");
	}
	
	public static String formatDouble(double data,int minnum){
		
		// Raising the minimum fraction digits also raises the maximum, so minnum 2 formats 3.14159
		// as 3.14.
		NumberFormat numFormat = new DecimalFormat("####0");
		
		numFormat.setMinimumFractionDigits(minnum);
		
		return numFormat.format(data);
	}
	
	/**
	 * 字符串截取按字节长度截取中文,
	 * @param str 需要截取的字符串
	 * @param byteLength 字节长度 oracle中
	 * @param symbol 超过byteLength长度 可以使用的 标示符号
	 * @return
	 */
	public static String limitLength(String str, int byteLength, String symbol) {
		if (str.length() > byteLength) {
			// byteLength is doubled to count units. A string whose GBK encoding fits is returned
			// whole, and an encoding failure falls through to the loop.
			byteLength = 2 * byteLength;
			
			try {
				int size=str.getBytes("GBK").length;
				if (size <= byteLength)
					 return str;
			} catch (Exception e) {
			
			}
			
			StringBuffer buff = new StringBuffer();
			
			// 非ASCII字符按两个字节计算
			char ch = 0;
			for (int i = 0; byteLength > 0;) {
				ch = str.charAt(i);
				// A non-ASCII character that only one remaining unit can't hold is dropped. For
				// "中文字符测试" with byteLength 2 the budget is 4, giving "中文...".
				if (ch < 128) {
					byteLength--;
				} else {
					byteLength--;
					if (byteLength < 1)
						break;
				
					byteLength--;
				}
				
				i++;
				buff.append(ch);
			}
			buff.append(symbol);
			return buff.toString();
		}else return str;
	}

	
	public static void main(String[] args) {
		
		
	}
}
