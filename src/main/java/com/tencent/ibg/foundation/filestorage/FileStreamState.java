/*
 * Mutable per-handle file state shared between a handle and the worker thread. It holds the open
 * streams, the file, the read position, size, eof flag and open mode. The worker and finalize lock
 * this object while they change it.
 */
package com.tencent.ibg.foundation.filestorage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class FileStreamState {
    
    final FSUtilFileHandle handle;
    
    public FileInputStream input;
    public FileOutputStream output;
    public File file;
    public long position;
    public boolean eof;
    public String path;
    public FSUtilFileHandle owner;
    public String mode;
    public long size;
    
    protected FileStreamState(FSUtilFileHandle h) {
        handle = h;
        
        input = null;
        output = null;
        file = null;
        position = 0;
        eof = false;
        path = null;
        owner = null;
        mode = null;
        size = 0;
    }
    
    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }
}
