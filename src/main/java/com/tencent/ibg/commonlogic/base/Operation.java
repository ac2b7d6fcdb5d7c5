/*
 * Holds one pending request: a table-assigned id, a weak reference to its delegate, a request id,
 * and an optional key and intent. OperationTable sets the id during register and groups operations
 * by getKey.
 */
package com.tencent.ibg.commonlogic.base;

import android.content.Intent;

import com.tencent.ibg.common.StringUtil;

import java.lang.ref.WeakReference;

/**
 * Record of one pending request: id, weakly held delegate, request id, key and intent.
 */
public class Operation {
    /**
     * Zero until OperationTable.register calls setId.
     */
    long id;
    /**
     * Weak, so a pending operation does not keep its delegate alive; getDelegate returns null once
     * the delegate is collected or when none was given.
     */
    WeakReference<OperationDelegate> delegate = null;
    /**
     * Stays -1 until something calls setRequestId.
     */
    int requestId = -1;
    String key = null;
    Intent intent = null;


    public Operation(String key, OperationDelegate delegate, int requestId, Intent intent) {
        setKey(key);
        setDelegate(delegate);
        setRequestId(requestId);
        setIntent(intent);
    }


    public OperationDelegate getDelegate() {
        if (delegate != null) {
            return delegate.get();
        }
        return null;
    }


    public void setDelegate(OperationDelegate delegate) {
        // Clears only the old WeakReference object, not the delegate it pointed to.
        if (this.delegate != null) {
            this.delegate.clear();
        }
        this.delegate = new WeakReference<OperationDelegate>(delegate);
    }


    public void setRequestId(int requestId) {
        this.requestId = requestId;
    }


    public long getId() {
        return id;
    }


    public void setId(long id) {
        this.id = id;
    }


    /**
     * A null or empty key reads as "". This value is also the grouping key in OperationTable.
     */
    public String getKey() {
        if (StringUtil.isEmpty(key)) {
            return "";
        } else {
            return key;
        }
    }


    public void setKey(String key) {
        this.key = key;
    }


    public Intent getIntent() {
        return intent;
    }


    public void setIntent(Intent intent) {
        this.intent = intent;
    }
}
