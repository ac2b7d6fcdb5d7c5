/*
 * Accepts a local image path to upload, reporting through the callback.
 */
package com.tencent.ibg.ipick.logic.upload.logicmanager;

public interface UploadListener {
    void uploadPhoto(String path, UploadCallback listener);
}
