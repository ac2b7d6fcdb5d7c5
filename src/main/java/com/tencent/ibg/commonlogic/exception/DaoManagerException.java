package com.tencent.ibg.commonlogic.exception;

/**
 * Unchecked: DAO managers are called both with and without a catch for it, through the
 * BaseDaoManager interface and through the implementing classes.
 */
public class DaoManagerException extends RuntimeException {
	private static final long serialVersionUID = 183618586116230295L;

	/**
	 * Passes the message and cause through unchanged, with no context formatting.
	 */
	public DaoManagerException(String message, Throwable cause) {
		super(message, cause);
	}
}
