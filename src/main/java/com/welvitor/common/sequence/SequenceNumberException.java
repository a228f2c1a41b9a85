/*
 * Checked exception that PaySheetDAO throws when the day's six-digit pay sheet serial would go
 * past 999999.
 */
package com.welvitor.common.sequence;

/**
 * 当天的流水号已用完
 */
public class SequenceNumberException extends Exception {

	public SequenceNumberException(String message) {
		super(message);
	}
}
