package com.tencent.ibg.foundation.filestorage;

import java.nio.ByteBuffer;

/**
 * 文件操作的异步回调
 * 
 */
public interface FileOperationCallback {
    
    /**
     * @param fs: FSUtilFileHandle对象
     * @param output: 当是读操作时，output就代表输出
     * @param context: 上下文
     * @param error: 错误对象
     */
    public void onRead(FSUtilFileHandle fs, ByteBuffer output, Object context, Error error);
    
    /**
     * @param fs: FSUtilFileHandle对象
     * @param input: 当是写操作时，input就代表输入
     * @param context: 上下文
     * @param error: 错误对象
     */
    public void onWrite(FSUtilFileHandle fs, ByteBuffer input, Object context, Error error);
    
    /**
     * @param fs: FSUtilFileHandle对象
     * @param position: 当前的文件指针位置
     * @param context: 上下文
     * @param error: 错误对象
     */
    public void onSeek(FSUtilFileHandle fs, long position, Object context, Error error);
}
