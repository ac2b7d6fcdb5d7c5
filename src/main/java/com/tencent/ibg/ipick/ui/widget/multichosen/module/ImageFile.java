package com.tencent.ibg.ipick.ui.widget.multichosen.module;

import android.text.TextUtils;

/**
 * One picture on the device: its file path, display name and the time it was added. Two images
 * are equal when their paths are.
 */
public class ImageFile {

    private String mPath;
    private String mName;
    private long mTime;

    public ImageFile() {
    }

    public ImageFile(String path, String name, long time) {
        this.mPath = path;
        this.mName = name;
        this.mTime = time;
    }

    public String getmPath() {
        return mPath;
    }

    public void setmPath(String mPath) {
        this.mPath = mPath;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ImageFile)) {
            return false;
        }
        return TextUtils.equals(mPath, ((ImageFile) o).mPath);
    }

    @Override
    public int hashCode() {
        return mPath != null ? mPath.hashCode() : 0;
    }
}
