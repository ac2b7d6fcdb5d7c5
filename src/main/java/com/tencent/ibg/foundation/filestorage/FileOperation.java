/*
 * Describes one queued file request: the shared FileStreamState it acts on, its type, data in or
 * out, the read length or seek offset, and a caller context handed back to the callback. It also
 * holds the Looper on which the result is delivered.
 */
package com.tencent.ibg.foundation.filestorage;

import android.os.Looper;

import java.nio.ByteBuffer;

public class FileOperation {

    final FSUtilFileHandle handle;
    public FileStreamState state;
    public Thread thread;
    public Looper looper;
    public ByteBuffer input;
    public ByteBuffer output;
    public long length;
    public Object context;
    public FSUtilFileHandle.FSUtilAsynOperationType type;
    public long offset;
    /**
     * Set when a write fails; onWrite gets it.
     */
    public Error error;

    protected FileOperation(FSUtilFileHandle h) {
        this.handle = h;

        state = null;
        thread = null;
        looper = null;
        input = null;
        output = null;
        length = 0;
        context = null;
        type = null;
        offset = 0;
        error = null;
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }
}
