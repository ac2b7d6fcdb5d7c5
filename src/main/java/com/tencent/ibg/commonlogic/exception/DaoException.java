/*
 * Checked DAO error whose message names the failing operation and object before BaseException adds
 * the cause and context.
 */
package com.tencent.ibg.commonlogic.exception;

public class DaoException extends BaseException {
	private static final long serialVersionUID = 4634515068554493998L;

	public DaoException(String description) {
		super(description);
	}

	public DaoException(String operation, String object, String description, Throwable cause, Object... context) {
		// E.g. insert, DemoModule and failed give failed:insert(DemoModule) ahead of the cause and
		// context parts.
		super(description + ":" + operation + "(" + object + ")", cause, context);
	}

	public DaoException(String operation, String object, String description, Object... context) {
		super(description + ":" + operation + "(" + object + ")", context);
	}
}
