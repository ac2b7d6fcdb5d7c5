/*
 * Pairs an upload request with its callback. The request can be swapped on retry. The callback is
 * held only weakly, so getListener returns null once it has been garbage collected.
 */
package com.tencent.ibg.ipick.logic.upload.logicmanager;

import com.tencent.ibg.commonlogic.protocol.BaseRequest;

import java.lang.ref.WeakReference;

/**
 * 封装上传请求
 */
public class UploadTask {
    protected BaseRequest request;
    protected WeakReference<UploadCallback> listener;

    public UploadTask(BaseRequest request, UploadCallback listener) {
        this.request = request;
        this.listener = new WeakReference<UploadCallback>(listener);
    }

    public BaseRequest getRequest() {
        return request;
    }

    public void setRequest(BaseRequest request) {
        this.request = request;
    }

    public UploadCallback getListener() {
        return listener != null ? listener.get() : null;
    }
}
