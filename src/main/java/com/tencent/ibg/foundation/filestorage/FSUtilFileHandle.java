/*
 * Queues asynchronous file writes for one shared worker thread. The first handle created sets up
 * the static pendingOperations list and starts a single FileOperationWorker thread. Each write
 * appends a FileOperation that carries this handle's FileStreamState, and the worker takes
 * operations from the head of the list in order. Results come back through the handle's
 * FileOperationCallback. They arrive via OperationHandler on the Looper of the thread that queued
 * the write, or directly on the worker thread when that thread had no Looper. finalize drops this
 * handle's queued operations and closes its streams.
 */
package com.tencent.ibg.foundation.filestorage;

import android.os.Looper;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;

/**
 * <p>
 * 提供异步文件读写
 * </p>
 */

public class FSUtilFileHandle implements FileWriter {

    /* =====operation types==== */
    public static enum FSUtilAsynOperationType {
        FSUT_READ, FSUT_WRITE, FSUT_SEEK,
    }

    /* =====static properties==== */
    protected static boolean stopped = false;

    protected static FileOperationWorker worker = null;

    /**
     * Shared by every handle and locked on the list itself. Entries are removed only by the worker
     * and by finalize.
     */
    protected static ArrayList<FileOperation> pendingOperations = null;

    /* =====properties==== */
    protected FileStreamState fileState = null;

    // 类的使用者自己提供一个回调处理函数
    public FileOperationCallback callback = null;

    /* =====static methods==== */
    protected static void notifyRead(FileOperation op) {
        // The callback is skipped when the state has no owner or the handle has no callback; read
        // results are delivered with no error.
        FSUtilFileHandle fu = op.state.owner;
        if (fu != null && fu.callback != null) {
            fu.callback.onRead(fu, op.output, op.context, null);
        }
    }

    protected static void notifyWrite(FileOperation op) {
        FSUtilFileHandle fu = op.state.owner;
        if (fu != null && fu.callback != null) {
            fu.callback.onWrite(fu, op.input, op.context, op.error);
        }
    }

    protected static void notifySeek(FileOperation op) {
        FSUtilFileHandle fu = op.state.owner;
        if (fu != null && fu.callback != null) {
            fu.callback.onSeek(fu, op.state.position, op.context, null);
        }
    }

    /* =====public static methods==== */
    public static FileWriter open(String path, String mode, FileOperationCallback callback) {
        return new FSUtilFileHandle(path, mode, callback);
    }

    /* =====constructors & destructor==== */
    public FSUtilFileHandle(String path, String mode, FileOperationCallback callback) {
        super();

        // The class lock ensures the list and the worker are created only once, even when handles
        // are built on several threads at once.
        synchronized (FSUtilFileHandle.class) {
        if (pendingOperations == null) {
            pendingOperations = new ArrayList<FileOperation>();
        }

        if (worker == null) {
            stopped = false;
            // worker
            worker = new FileOperationWorker(this);
            new Thread(worker, "FSUtilFileHandle").start();
        }
        }
        // state
        fileState = new FileStreamState(this);
        fileState.file = new File(path);
        fileState.path = path;
        fileState.eof = false;
        // size comes from the file on disk; File.length returns 0 for a missing file.
        fileState.size = fileState.file.length();
        fileState.position = 0;
        fileState.owner = this;
        // mode is only checked for the letter w. With it, the first write replaces the file;
        // without it, writes append.
        fileState.mode = new String(mode);
        // callback
        this.callback = callback;
    }

    /* =====public methods==== */

    // 接口：写
    @Override
    public void write(ByteBuffer input, Object ctx) {
        // 创建数据写队列

        FileOperation op = new FileOperation(this);
        op.state = fileState;
        op.type = FSUtilAsynOperationType.FSUT_WRITE;
        op.context = ctx;
        // wrap shares the caller's backing array instead of copying it, so those bytes must stay
        // unchanged until onWrite arrives. The worker writes the whole array, ignoring the
        // buffer's position and limit.
        op.input = ByteBuffer.wrap(input.array());
        op.thread = Thread.currentThread();
        // Looper.myLooper returns null on a thread without a message loop; in that case the
        // callback runs on the worker thread.
        op.looper = Looper.myLooper();

        synchronized (pendingOperations) {
            pendingOperations.add(op);
        }
    }

    public String getPath() {
        return fileState.path;
    }

    /* =====overrides finalize==== */
    @Override
    protected void finalize() throws Throwable {
        synchronized (pendingOperations) {
            for (int i = 0; i < pendingOperations.size(); i++) {
                if (pendingOperations.get(i).state == fileState) {
                    // Stepping i back one keeps the entry that shifted into slot i from being
                    // skipped.
                    pendingOperations.remove(i);
                    i--;
                }
            }
        }

        // Locks the state just as the worker does while running an operation, so streams are not
        // closed partway through one. Setting file to null makes the worker skip any operations
        // still left for this state.
        synchronized (fileState) {
            if (fileState.input != null) {
                fileState.input.close();
                fileState.input = null;
            }

            if (fileState.output != null) {
                fileState.output.close();
                fileState.output = null;
            }

            fileState.file = null;
        }

        super.finalize();
    }

}
