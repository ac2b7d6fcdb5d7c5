/*
 * Queues photo uploads, runs no more than the configured number at once, and retries failures.
 * uploadPhoto wraps a new request in an UploadTask on pendingTasks, and startPendingTasks moves
 * tasks to runningTasks and sends them. Success and final failure both end in removeTask, which
 * frees a slot and starts the next pending task. Tasks are matched by request identity, so a retry
 * must swap its new request into the task before resending.
 */
package com.tencent.ibg.ipick.logic.upload.logicmanager;

import android.content.Intent;

import com.nostra13.universalimageloader.core.assist.deque.LinkedBlockingDeque;
import com.tencent.ibg.commonlogic.base.OperationDelegate;
import com.tencent.ibg.commonlogic.protocol.BaseRequest;
import com.tencent.ibg.commonlogic.protocol.ProtocolResponse;
import com.tencent.ibg.ipick.logic.base.logicmanager.BaseLogicManager;
import com.tencent.ibg.ipick.logic.upload.UploadConfig;
import com.tencent.ibg.ipick.logic.upload.protocol.UploadPhotoRequest;
import com.tencent.ibg.ipick.logic.upload.protocol.UploadPhotoResponse;
import com.tencent.ibg.mobileanalytics.library.util.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;

/**
 * 图片上传管理器
 */
public class UploadManager extends BaseLogicManager implements UploadListener {
    //正在上传的任务
    protected List<UploadTask> runningTasks = new ArrayList<UploadTask>();
    //待上传的任务
    protected Queue<UploadTask> pendingTasks = new LinkedBlockingDeque<UploadTask>();

    /**
     * 上传一张图片
     * @param path 本地路径
     * @param callback 回调
     */
    @Override
    public void uploadPhoto(String path, UploadCallback callback) {
        UploadPhotoRequest request = new UploadPhotoRequest(path);
        UploadTask task = new UploadTask(request, callback);
        pendingTasks.add(task);
        Logger.debug("UploadManager", "add uploadPhoto request : " + request);
        startPendingTasks();
    }

    /**
     * 在并发数允许时启动待上传的任务
     */
    protected void startPendingTasks() {
        // The limit is re-read on each pass; with a limit of 2 and three uploads added, two start
        // and the third waits until removeTask frees a slot.
        while (pendingTasks.size() > 0 && runningTasks.size() < UploadConfig.getPostConcurrentNum()) {
            UploadTask task = pendingTasks.poll();
            runningTasks.add(task);
            // The callback comes from the task's weak reference, so it may already be null if the
            // caller was collected.
            sendRequestWithDelegate(task.getRequest(), task.getListener());
        }
    }

    /**
     * 更换请求，在失败重传时使用
     * @param request 原请求对象
     * @param newRequest 新请求对象
     */
    protected void replaceRequest(BaseRequest request, BaseRequest newRequest) {
        for (UploadTask task : runningTasks) {
            // Compares references, not equality, because each retry builds a distinct request
            // object for the same path.
            if (request == task.getRequest()) {
                task.setRequest(newRequest);
                return;
            }
        }
    }

    /**
     * 删除任务，并启动待上传的任务
     */
    protected void removeTask(BaseRequest request) {
        UploadTask currentTask = null;
        for (UploadTask task : runningTasks) {
            if (request == task.getRequest()) {
                currentTask = task;
                break;
            }
        }

        if (currentTask != null) {
            runningTasks.remove(currentTask);
        }
       startPendingTasks();
    }

    /**
     * 处理回包
     */
    @Override
    protected void handleSuccess(ProtocolResponse response, OperationDelegate delegate, String notificationId, Intent data) {
        if (response instanceof UploadPhotoResponse) {
            onUploadSuccess((UploadPhotoResponse)response, (UploadCallback)delegate, notificationId, data);
        }
    }

    @Override
    protected void handleError(ProtocolResponse response, OperationDelegate delegate, String notificationId, Intent data) {
        super.handleError(response, delegate, notificationId, data);
        if (response.getmRequest() instanceof UploadPhotoRequest) {
            retryUpload((UploadPhotoRequest) response.getmRequest(), (UploadCallback)delegate, notificationId, data);
        }
    }

    /**
     * 上传成功
     */
    protected void onUploadSuccess(UploadPhotoResponse response, UploadCallback callback, String notificationId, Intent data) {
        UploadPhotoRequest request = (UploadPhotoRequest) response.getmRequest();
        if (callback != null) {
            // The callback's picId argument receives the server's picture URL, and fileName
            // receives the full local path.
            callback.onSuccess(response.getmPicUrl(), request.getmPicPath());
        }
        removeTask(request);
    }

    /**
     * 失败重试
     */
    protected void retryUpload(UploadPhotoRequest request, UploadCallback callback, String notificationId, Intent intent) {
        int retryTimes = 0;
        if (intent != null) {
            // The retry count travels in the intent's KEY_RETRY_TIMES extra; a null intent counts
            // as zero attempts.
            retryTimes = intent.getIntExtra("KEY_RETRY_TIMES", 0);
        }
        // With a retry limit of 2, counts 0 and 1 resend the upload and a count of 2 reports
        // failure.
        if (retryTimes < UploadConfig.getPostRetryTime()) {
            String path = request.getmPicPath();
            // The new request re-reads and re-encodes the image from the path rather than reusing
            // the old body.
            UploadPhotoRequest newRequest = new UploadPhotoRequest(path);
            intent = new Intent();
            retryTimes++;
            intent.putExtra("KEY_RETRY_TIMES", retryTimes);
            // Must come before sending so that removeTask can later find the task by the new
            // request.
            replaceRequest(request, newRequest);
            sendRequestWithIntent(newRequest, callback, null, intent);
        } else {
            if (callback != null) {
                callback.onFailure(request.getmPicPath());
            }
            removeTask(request);
        }
    }
}
