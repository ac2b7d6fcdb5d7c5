package com.tencent.ibg.commonlogic.exception;

import java.util.Arrays;

/**
 * Unchecked: response parsers may throw it from parse()/parseJsonData() without declaring it.
 * Messages are built as in BaseException.
 */
public class ProtocolException extends RuntimeException {
	private static final long serialVersionUID = 3252234250603642437L;

	/**
	 * Message reads "request(method)exception:message", e.g. "request(login)exception:timeout".
	 * Cause and context are added after it.
	 */
	public ProtocolException(String method, String message, Throwable cause, Object... context) {
		super((cause != null ? cause.getMessage() : null) + ":" + String.format("request(%s)exception:%s", method, message)
				+ "@" + Arrays.toString(context), cause);
	}
	
	public ProtocolException(String method, String message) {
		super(String.format("request(%s)exception:%s", method, message));
	}
}
