package com.tencent.ibg.commonlogic.base;

import android.content.Intent;

import com.tencent.ibg.common.StringUtil;

import java.lang.ref.WeakReference;

/**
 * Record of one pending request: id, weakly held delegate, code, message and intent.
 */
public class Operation {
    long id;
    /**
     * Weak, so a pending operation never keeps its delegate alive. getDelegate can return null.
     */
    WeakReference<OperationDelegate> delegate = null;
    int errorCode = -1;
    String errorMessage = null;
    Intent intent = null;


    public Operation(String errorMessage, OperationDelegate delegate, int errorCode, Intent intent) {
        setErrorMessage(errorMessage);
        setDelegate(delegate);
        setErrorCode(errorCode);
        setIntent(intent);
    }


    public OperationDelegate getDelegate() {
        if (delegate != null) {
            return delegate.get();
        }
        return null;
    }


    /**
     * Clears the old reference before replacing it. A null delegate still gets a wrapper whose get
     * returns null.
     */
    public void setDelegate(OperationDelegate delegate) {
        if (this.delegate != null) {
            this.delegate.clear();
        }
        this.delegate = new WeakReference<OperationDelegate>(delegate);
    }


    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }


    public long getId() {
        return id;
    }


    public void setId(long id) {
        this.id = id;
    }


    /**
     * A null or empty message reads as "". This value is also the grouping key in OperationTable.
     */
    public String getErrorMessage() {
        if (StringUtil.isEmpty(errorMessage)) {
            return "";
        } else {
            return errorMessage;
        }
    }


    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }


    public Intent getIntent() {
        return intent;
    }


    public void setIntent(Intent intent) {
        this.intent = intent;
    }
}
