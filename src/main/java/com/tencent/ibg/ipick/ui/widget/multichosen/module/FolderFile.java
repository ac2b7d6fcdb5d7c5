/*
 * A plain holder filled through its setters. equals and hashCode look only at mPath, so in a
 * HashSet or HashMap two instances for the same directory count as one, even when their names,
 * covers or picture lists differ.
 */
package com.tencent.ibg.ipick.ui.widget.multichosen.module;

import android.text.TextUtils;

import java.util.List;

/**
 * A folder of pictures on the device: its name, path, cover picture and pictures. Two folders are
 * equal when their paths are.
 */
public class FolderFile {

    private String mName;
    private String mPath;
    private ImageFile mCoverImageFile;
    private List<ImageFile> mImageFileList;

    public String getmName() {
        return mName;
    }

    public void setmName(String mName) {
        this.mName = mName;
    }

    public String getmPath() {
        return mPath;
    }

    public void setmPath(String mPath) {
        this.mPath = mPath;
    }

    public ImageFile getmCoverImageFile() {
        return mCoverImageFile;
    }

    public void setmCoverImageFile(ImageFile mCoverImageFile) {
        this.mCoverImageFile = mCoverImageFile;
    }

    /**
     * Returns the stored list itself, so changes made by a caller show up in this folder.
     */
    public List<ImageFile> getmImageFileList() {
        return mImageFileList;
    }

    public void setmImageFileList(List<ImageFile> mImageFileList) {
        this.mImageFileList = mImageFileList;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FolderFile)) {
            return false;
        }
        // TextUtils.equals counts two null paths as equal, and hashCode gives 0 for null, so such
        // folders stay consistent.
        return TextUtils.equals(mPath, ((FolderFile) o).mPath);
    }

    @Override
    public int hashCode() {
        return mPath != null ? mPath.hashCode() : 0;
    }
}
