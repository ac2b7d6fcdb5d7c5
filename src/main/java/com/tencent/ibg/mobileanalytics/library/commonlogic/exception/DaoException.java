/*
 * Checked exception for data-access failures that appends the dao name and action to the detail.
 * The base class then adds the cause text and the argument list.
 */
package com.tencent.ibg.mobileanalytics.library.commonlogic.exception;

public class DaoException extends BaseException {

    private static final long serialVersionUID = 4634515068554493998L;

    public DaoException(String daoName, String action, String detailMessage, Throwable throwable, Object... args) {
        // For detail "save failed", dao "EventDao" and action "insert" the base receives "save
        // failed:EventDao(insert)".
        super(detailMessage + ":" + daoName + "(" + action + ")", throwable, args);
    }

    public DaoException(String daoName, String action, String detailMessage, Object... args) {
        super(detailMessage + ":" + daoName + "(" + action + ")", args);
    }

}
