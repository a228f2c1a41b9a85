/*
 * Holds the shared system code that SysLogDAO uses to filter log lookups by logSysCode.
 */
package com.welvitor;

public class Constants {

	/**
	 * 付款审批及预算系统的系统代码
	 */
	public static final Integer SYSTEM_CONTRACT_ID = 1003;
}
