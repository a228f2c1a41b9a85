/*
 * Small string checks: detecting blank strings and matching an IP address against comma-separated
 * wildcard patterns.
 */
package com.welvitor.common.util;

import java.util.regex.Pattern;

public class ValidateUtil {

	/**
	 * 字符串为null或空白
	 */
	public static boolean isNull(String str) {
		return str == null || str.trim().length() == 0;
	}

	/**
	 * IP是否在允许的地址段中
	 * 
	 * @param ipParas 逗号分隔的地址，*代表地址中的任意一段，如 192.168.*.*
	 * @param ip
	 */
	public static boolean isIpAccessable(String ipParas, String ip) {
		if (isNull(ipParas) || isNull(ip)) {
			return false;
		}
		for (String para : ipParas.split(",")) {
			if (ip.matches(Pattern.quote(para.trim()).replace("*", "\\E[^.:]+\\Q"))) {
				return true;
			}
		}
		return false;
	}
}
