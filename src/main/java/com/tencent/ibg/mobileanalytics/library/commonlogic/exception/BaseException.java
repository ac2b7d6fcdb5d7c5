/*
 * Base checked exception whose constructors can fold the cause's message and an argument list into
 * the detail text.
 */
package com.tencent.ibg.mobileanalytics.library.commonlogic.exception;

import java.util.Arrays;

public class BaseException extends Exception {

    private static final long serialVersionUID = -1842124024296535960L;

    public BaseException(String detailMessage, Throwable throwable, Object... args) {
        // With cause message "io", detail "save" and args (1, "a") the text is "io:save@[1, a]".
        // With no cause it is "save@[1, a]", and a null args array gives "save@null".
        super((throwable != null ? throwable.getMessage() + ":" : "") + detailMessage + "@" + (args != null ? Arrays.toString(args) : null), throwable);
    }

    public BaseException(String detailMessage, Object... args) {
        super(detailMessage + "@" + Arrays.toString(args));
    }

    public BaseException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public BaseException(String detailMessage) {
        super(detailMessage);
    }
}
