package com.tencent.ibg.commonlogic.error;

import com.tencent.ibg.foundation.error.BaseError;

public class SimpleLogicError extends BaseError {
    /**
     * Sets the inherited code and message fields directly, so BaseError's no-argument constructor
     * runs first.
     */
    public SimpleLogicError(int errcode, String message) {
        errorCode = errcode;
        errorMessage = message;
    }
}
