package com.tencent.ibg.commonlogic.exception;

public class DaoManagerException extends BaseException {
	private static final long serialVersionUID = 183618586116230295L;

	/**
	 * Passes the message and cause through unchanged, with no context formatting.
	 */
	public DaoManagerException(String message, Throwable cause) {
		super(message, cause);
	}
}
