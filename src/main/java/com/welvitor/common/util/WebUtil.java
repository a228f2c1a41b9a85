/*
 * Returns the peer address that the servlet container reports for the request, without reading any
 * forwarding header.
 */
package com.welvitor.common.util;

import javax.servlet.http.HttpServletRequest;

public class WebUtil {

	/**
	 * 客户端IP
	 */
	public static String getRemoteIP(HttpServletRequest request) {
		return request.getRemoteAddr();
	}
}
