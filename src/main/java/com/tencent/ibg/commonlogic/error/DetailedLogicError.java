/*
 * BaseError that can carry a LogicError detail and appends it to both getMessage and toString.
 */
package com.tencent.ibg.commonlogic.error;

import com.tencent.ibg.foundation.error.BaseError;

public class DetailedLogicError extends BaseError {
    protected LogicError detail = null;


    public DetailedLogicError(int errorCode, String errorMessage) {
        super(errorCode, errorMessage);
    }


    public void setDetail(LogicError detail) {
        this.detail = detail;
    }


    @Override
    public String getMessage() {
        if (detail != null) {
            // With the message "timeout" the result reads "timeout, detail:{<detail toString>}";
            // without a detail the base text is returned unchanged.
            return String.format("%s, detail:{%s}", super.getMessage(), detail.toString());
        }
        return super.getMessage();
    }


    @Override
    public String toString() {
        if (detail != null) {
            return String.format("%s, detail:{%s}", super.toString(), detail.toString());
        }
        return super.toString();
    }

}
