/*
 * Queries MediaStore for images and turns the cursor rows into ImageFile entries for the grid.
 * Until layoutReady is set, it also groups the images by parent directory into the fragment's
 * folder list. Once the first non-empty load finishes, layoutReady is set, so later loads (such as
 * restarting loader 0 after a folder switch) only refresh the grid. After filling the grid it
 * reapplies the chosen paths and passes the folders and total count to the folder adapter.
 */
package com.tencent.ibg.ipick.ui.widget.multichosen;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;

import com.tencent.ibg.ipick.ui.widget.multichosen.module.FolderFile;
import com.tencent.ibg.ipick.ui.widget.multichosen.module.ImageFile;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

class ImageLoaderCallbacks implements LoaderManager.LoaderCallbacks {

    final MultiChosenFragment fragment;
    /**
     * Columns are read back by index: 0 file path, 1 display name, 2 date added, 3 row id. Both
     * queries sort on index 2, newest first.
     */
    private final String[] projection;

    ImageLoaderCallbacks(MultiChosenFragment fragment) {
        this.fragment = fragment;
        projection = new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATE_ADDED, MediaStore.Images.Media._ID};
    }

    @Override
    public void onLoaderReset(Loader loader) {

    }

    @Override
    public void onLoadFinished(Loader loader, Object o) {
        loadImages(loader, ((Cursor) o));
    }

    // Loader id 0 loads all images, id 1 loads the images of the folder given as "path"
    @Override
    public Loader onCreateLoader(int i, Bundle bundle) {
        // Any id other than 0 or 1 returns null. For id 1 the bundle must carry "path", which is
        // matched anywhere inside the file path through the surrounding % wildcards.
        CursorLoader cursorLoader = null;
        if (i == 0)
            cursorLoader = new CursorLoader(fragment.getActivity(),
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    projection,
                    null, null,
                    projection[2] + " DESC");
        else if (i == 1)
            cursorLoader = new CursorLoader(fragment.getActivity(),
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    projection,
                    projection[0] + " like ?",
                    new String[]{"%" + bundle.getString("path") + "%"},
                    projection[2] + " DESC");

        return cursorLoader;
    }


    public void loadImages(final Loader<Cursor> loader, final Cursor data) {
        // A null or empty cursor leaves the grid, folders and layoutReady unchanged.
        if (data != null) {
            final ArrayList<ImageFile> imageList = new ArrayList<>();
            int count = data.getCount();
            if (count > 0) {
                // The cursor is moved to the first row before the do-while so that row is read;
                // moveToNext then advances until it returns false.
                data.moveToFirst();

                do {
                    String path = data.getString(data.getColumnIndexOrThrow(projection[0]));
                    String name = data.getString(data.getColumnIndexOrThrow(projection[1]));
                    long dateTime = data.getLong(data.getColumnIndexOrThrow(projection[2]));
                    ImageFile image = new ImageFile(path, name, dateTime);
                    imageList.add(image);

                    // A new FolderFile is built for each image, but contains and indexOf rely on
                    // FolderFile equality. For a folder already in the list, the image is appended
                    // to the existing entry, whose cover stays the first image met there; with
                    // newest-first order that is its newest image.
                    if (!fragment.layoutReady) {
                        File parentFile = new File(path).getParentFile();
                        FolderFile folder = new FolderFile();
                        folder.setmName(parentFile.getName());
                        folder.setmPath(parentFile.getAbsolutePath());
                        folder.setmCoverImageFile(image);
                        if (!fragment.folders.contains(folder)) {
                            List<ImageFile> imageFiles = new ArrayList<>();
                            imageFiles.add(image);
                            folder.setmImageFileList(imageFiles);
                            fragment.folders.add(folder);
                        } else {
                            fragment.folders.get(fragment.folders.indexOf(folder)).getmImageFileList().add(image);
                        }
                    }
                } while (data.moveToNext());
                // setImages clears the selection, which is why the chosen paths are reapplied
                // right after it.
                fragment.imageAdapter.setImages(imageList);
                if (fragment.chosenPaths != null && fragment.chosenPaths.size() > 0) {
                    fragment.imageAdapter.selectByPaths(fragment.chosenPaths);
                }
                if (fragment.folders != null && !fragment.folders.isEmpty()) {
                    // count is the number of cursor rows, shown as the total on the all-images
                    // row.
                    fragment.folderAdapter.setData(fragment.folders, fragment.folders.get(0).getmCoverImageFile(), count);
                }
                fragment.imageAdapter.notifyDataSetChanged();
                // Set only after a non-empty load, so folder grouping runs on a single completed
                // load.
                fragment.layoutReady = true;
            }
        }
    }
}
