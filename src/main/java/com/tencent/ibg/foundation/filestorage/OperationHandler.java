/*
 * Handler bound to the caller's Looper that hands a finished FileOperation to the owning handle's
 * callback on that thread, choosing the notify method by op.type.
 */
package com.tencent.ibg.foundation.filestorage;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class OperationHandler extends Handler {

    final FileOperationWorker worker;

    public OperationHandler(FileOperationWorker worker, Looper looper) {
        super(looper);
        this.worker = worker;
    }

    @Override
    public void handleMessage(Message msg) {
        // A message that does not carry a FileOperation is ignored, apart from having its obj
        // cleared.
        if (msg.obj instanceof FileOperation) {
            FileOperation op = (FileOperation) msg.obj;
            switch (op.type) {
            case FSUT_READ:
                FSUtilFileHandle.notifyRead(op);
                break;
            case FSUT_WRITE:
                FSUtilFileHandle.notifyWrite(op);
                break;
            case FSUT_SEEK:
                FSUtilFileHandle.notifySeek(op);
                break;
            default:
                break;
            } // switch (op.type)
            // After the callback, op.state is cleared so the operation no longer keeps the file
            // state reachable.
            op.state = null; // 处理完毕时移除op.state的引用
        } // if (msg.obj instanceof ..)
        msg.obj = null;
    } // handleMessage(Message msg)

}
