/*
 * Loads sysconf.properties from the root of the classpath once, when the class is initialized, and
 * returns typed settings from it through a single instance. Each getter reads the same Properties
 * object and does no further caching or reloading.
 */
package com.welvitor.common.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 系统配置，读取classpath下的 sysconf.properties
 */
public class SysConfUtil {

	private static final SysConfUtil instance = new SysConfUtil();

	private final Properties props = new Properties();

	private SysConfUtil() {
		// If the file is missing, getResourceAsStream returns null and load throws
		// NullPointerException. That exception is not caught here, so it surfaces as a class
		// initialization error, not as the IllegalStateException below.
		try (InputStream in = SysConfUtil.class.getResourceAsStream("/sysconf.properties")) {
			props.load(in);
		} catch (IOException e) {
			throw new IllegalStateException("sysconf.properties", e);
		}
	}

	public static SysConfUtil getInstance() {
		return instance;
	}

	/**
	 * 内网地址段，逗号分隔，*代表任意一段
	 */
	public String getIpParas() {
		// A missing key gives an empty string, which ValidateUtil.isIpAccessable treats as
		// matching no address.
		return props.getProperty("ipParas", "");
	}

	/**
	 * 允许外网登录的员工，每人写作 "P" + empId + ","
	 */
	public String getOutAccessEmpList() {
		return props.getProperty("outAccessEmpList", "");
	}

	/**
	 * 会话超时时间(分钟)
	 */
	public int getMaxInactiveInterval() {
		// This setting has no default: a missing key throws NullPointerException and non-numeric
		// text throws NumberFormatException. trim allows spaces around the number.
		return Integer.parseInt(props.getProperty("maxInactiveInterval").trim());
	}

	/**
	 * 上传文件的保存目录
	 */
	public String getUploadPath() {
		// Returns null when the key is not set.
		return props.getProperty("uploadPath");
	}
}
