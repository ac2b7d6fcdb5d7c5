/*
 * Checked exception for manager-level failures, built from a detail message and its cause.
 */
package com.tencent.ibg.mobileanalytics.library.commonlogic.exception;

public class DaoManagerException extends BaseException {

    private static final long serialVersionUID = 183618586116230295L;

    public DaoManagerException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}
