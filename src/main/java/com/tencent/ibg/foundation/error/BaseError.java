/*
 * Holds an integer error code, -1 by default, and an optional message. toString prints both, so
 * new BaseError(404) gives "errcode:404, msg:null".
 */
package com.tencent.ibg.foundation.error;

import android.os.Bundle;

/**
 * 错误码与错误信息
 */
public class BaseError {

    protected int errcode = -1;

    protected String message = null;

    protected Bundle extras = null;

    public BaseError() {
        super();
    }

    public BaseError(int id, String text) {
        this.errcode = id;
        this.message = text;
    }

    /**
     * Leaves message null so that subclasses such as NetworkError can fill it in lazily inside
     * getMessage.
     */
    public BaseError(int id) {
        this(id, null);
    }

    public int getErrcode() {
        return errcode;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return String.format("errcode:%s, msg:%s", getErrcode(), getMessage());
    }

}
