/*
 * Write contract of FSUtilFileHandle; defaultCallback is an interface constant fixed at null.
 */
package com.tencent.ibg.foundation.filestorage;

import java.nio.ByteBuffer;

public interface FileWriter {

    FileOperationCallback defaultCallback = null;

    public void write(ByteBuffer input, Object ctx);

}
