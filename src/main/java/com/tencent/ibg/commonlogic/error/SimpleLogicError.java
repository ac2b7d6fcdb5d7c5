/*
 * BaseError that passes its code and message straight to the base constructor.
 */
package com.tencent.ibg.commonlogic.error;

import com.tencent.ibg.foundation.error.BaseError;

public class SimpleLogicError extends BaseError {
    public SimpleLogicError(int errcode, String message) {
        super(errcode, message);
    }
}
