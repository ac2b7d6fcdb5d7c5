/*
 * Runs on the single background thread started by FSUtilFileHandle and carries out queued
 * FileOperations one at a time. run polls the shared pendingOperations list and takes the head
 * entry. It performs the read, write or seek while holding a lock on that operation's
 * FileStreamState, then removes the entry. Each operation updates the state's streams, position,
 * size and eof flag, then reports back. It either posts a message to an OperationHandler on the
 * caller's Looper or calls FSUtilFileHandle's notify methods directly.
 */
package com.tencent.ibg.foundation.filestorage;

import com.tencent.ibg.common.DirectoryUtil;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

public class FileOperationWorker implements Runnable {

    final FSUtilFileHandle handle;

    /* =====constructors & destructor==== */
    protected FileOperationWorker(FSUtilFileHandle h) {
        this.handle = h;
    }

    /* =====operations==== */
    protected void read(FileOperation op) {
        FileStreamState fileState = op.state;

        // A null file means the owning handle has been finalized, so the operation is dropped
        // without a callback.
        if (fileState.file != null) {
            try {
                if (fileState.input == null) {
                    fileState.input = new FileInputStream(fileState.file);
                }
                // The request is capped at the bytes left: with size 100, position 90 and a
                // request of 50, only 10 bytes are read.
                op.length = op.length > (fileState.size - fileState.position) ? (fileState.size
                        - fileState.position)
                        : op.length;

                byte[] buff = new byte[(int) op.length];
                fileState.input.read(buff);

                op.output = ByteBuffer.wrap(buff);
                // position advances by the length of the buffer that was requested.
                fileState.position += op.output.array().length;

                // A result of 0 from available() is treated as the end of the file.
                if (fileState.input.available() <= 0) {
                    fileState.eof = true;
                }

                if (op.looper != null) {
                    // A new handler is built for each result on the caller's looper. The message
                    // carries the operation in obj, and OperationHandler dispatches on op.type
                    // rather than on what.
                    OperationHandler mHandler = new OperationHandler(this, op.looper);
                    mHandler.removeMessages(0);
                    mHandler.sendMessage(mHandler.obtainMessage(1, 0, 0, op));
                } else {
                    // 没有looper，就直接在本线程回调
                    FSUtilFileHandle.notifyRead(op);
                }
            } catch (FileNotFoundException e) {
                // When a read fails, the stack trace is printed and no callback is made.
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    } // read

    protected void write(FileOperation op) {
        FileStreamState fileState = op.state;
        if (fileState.file != null) {
            try {
                // In w mode an existing file is deleted only before the first write, while no
                // output stream is open yet. Later writes through the same handle append to the
                // new file.
                if ((fileState.output == null) && (fileState.mode.contains("w")) && (fileState.file.exists())) {
                    fileState.file.delete();
                }

                if (!fileState.file.exists()) {
                    // createNewFile throws IOException when the parent directory is missing, so
                    // DirectoryUtil is given the parent path first.
                    if (fileState.file.getParent() != null) {
                        DirectoryUtil.createDirectory(fileState.file.getParent());
                    }
                    fileState.file.createNewFile();
                }

                if (fileState.output == null) {
                    // Outside "w" mode it opens with the append flag, so existing content is kept.
                    // Later writes append to this stream.
                    fileState.output = new FileOutputStream(fileState.file, !fileState.mode.contains("w"));
                    // size is reset to the length on disk when the stream opens: 0 after a w-mode
                    // delete, or the old length when appending.
                    fileState.size = fileState.file.length();
                }

                fileState.output.write(op.input.array());
                // size grows by the whole array: a 120-byte file plus a 30-byte array gives 150.
                fileState.size += op.input.array().length;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                op.error = new Error(e);
            } catch (IOException e) {
                e.printStackTrace();
                op.error = new Error(e);
            }

            // A failed write is reported too, with its error.
            if (op.looper != null) {
                OperationHandler mHandler = new OperationHandler(this, op.looper);
                mHandler.removeMessages(0);
                mHandler.sendMessage(mHandler.obtainMessage(1, 0, 0, op));
            } else {
                // 没有looper，就直接在本线程回调
                FSUtilFileHandle.notifyWrite(op);
            }
        }
    } // write

    protected void seek(FileOperation op) {
        FileStreamState fileState = op.state;
        if (fileState.file != null) {
            try {
                if (fileState.input != null) {
                    // FileInputStream cannot move backwards, so a seek reopens the stream and
                    // skips forward from the start.
                    fileState.input.close(); // 关闭文件
                    fileState.input = null;
                }
                if (fileState.input == null) {
                    fileState.input = new FileInputStream(fileState.file);
                }
                // The offset is clamped to the range 0 to size: with size 100, -5 becomes 0 and
                // 250 becomes 100.
                op.offset = op.offset >= 0 ? (op.offset > fileState.size ? fileState.size : op.offset) : 0;
                fileState.input.skip(op.offset);

                fileState.position = op.offset;
                if (fileState.input.available() <= 0) {
                    fileState.eof = true;
                }

                if (op.looper != null) {
                    OperationHandler mHandler = new OperationHandler(this, op.looper);
                    mHandler.removeMessages(0);
                    mHandler.sendMessage(mHandler.obtainMessage(1, 0, 0, op));
                } else {
                    FSUtilFileHandle.notifySeek(op);
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    } // seek

    /* =====overrides Runnable==== */
    @Override
    public void run() {
        while (!FSUtilFileHandle.stopped) {

            // When nothing is queued, the thread sleeps 5 ms and polls again, so a new write waits
            // at most about that long before it is picked up.
            if (FSUtilFileHandle.pendingOperations == null || FSUtilFileHandle.pendingOperations.isEmpty()) {
                try {
                    Thread.sleep(5, 0);
                } catch (InterruptedException e1) {
                    e1.printStackTrace();
                }
                continue;
            }

            FileOperation op = null;
            synchronized (FSUtilFileHandle.pendingOperations) {
                // The head entry is read but not removed; it stays queued until the operation
                // below finishes.
                op = FSUtilFileHandle.pendingOperations.get(0);
            }

            if (op == null) {
                continue;
            }

            // An operation whose state is null is not run, but it is still removed below.
            if (op.state != null) {
                // Locking the state keeps finalize from closing its streams mid-operation.
                synchronized (op.state) {
                    switch (op.type) {
                    case FSUT_READ:
                        read(op);
                        break;
                    case FSUT_WRITE:
                        write(op);
                        break;
                    case FSUT_SEEK:
                        seek(op);
                        break;
                    default:
                        break;
                    }
                } // synchronized ..
            }
            // 处理完毕，移走。
            synchronized (FSUtilFileHandle.pendingOperations) {
                // Removing index 0 keeps the order first in, first out.
                FSUtilFileHandle.pendingOperations.remove(0);
            }
        }
    } // run

}
