/*
 * Returns a random non-negative long, taken from the high 64 bits of a random UUID with the sign
 * bit cleared by the Long.MAX_VALUE mask.
 */
package com.welvitor.common.util;

import java.util.UUID;

public class UUIDUtil {

	/**
	 * 取一个唯一的正long型id
	 */
	public static long getLongId() {
		return UUID.randomUUID().getMostSignificantBits() & Long.MAX_VALUE;
	}
}
