/*
 * Checked base exception whose message can join a cause's message and extra context values.
 */
package com.tencent.ibg.commonlogic.exception;

import java.util.Arrays;

public class BaseException extends Exception {
	private static final long serialVersionUID = -1842124024296535960L;

	public BaseException(String message, Throwable cause, Object... context) {
		// E.g. cause message disk full, message save and context 3 give disk full:save@[3]; a null
		// cause gives null:save@[3].
		super((cause != null ? cause.getMessage() : null) + ":" + message + "@" + Arrays.toString(context), cause);
	}
	
	public BaseException(String message, Object... context) {
		super(message + "@" + Arrays.toString(context));
	}
	
	public BaseException(String message, Throwable tr) {
		super(message, tr);
	}
	
	public BaseException(String message) {
		super(message);
	}
	
}
