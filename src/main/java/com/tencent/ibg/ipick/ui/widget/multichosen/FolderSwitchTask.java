/*
 * Runs the delayed part of a folder switch and first closes the popup. For the all-images row it
 * restarts loader 0 to reload every image and restores the camera tile from the fragment's
 * setting. For a real folder it shows that folder's images without the camera tile and reselects
 * the fragment's chosen paths. In both cases the grid then scrolls back to the top.
 */
package com.tencent.ibg.ipick.ui.widget.multichosen;

import android.widget.AdapterView;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.ipick.ui.widget.multichosen.module.FolderFile;
import com.tencent.ibg.ipick.ui.widget.multichosen.module.ImageFile;

import java.util.ArrayList;

class FolderSwitchTask implements Runnable {

    final FolderItemClickListener listener;
    final int position;
    final AdapterView adapterView;

    FolderSwitchTask(FolderItemClickListener listener, int position, AdapterView adapterView) {
        this.listener = listener;
        this.position = position;
        this.adapterView = adapterView;
    }

    @Override
    public void run() {
        listener.fragment.folderPopup.dismiss();

        // Position 0 is the all-images row in FolderListAdapter, which has no FolderFile behind
        // it.
        if (position == 0) {
            // reload all images
            listener.fragment.getActivity().getSupportLoaderManager().restartLoader(0, null, listener.fragment.loaderCallbacks);
            listener.fragment.folderButton.setText(LocaleUtils.getString(R.string.multi_chosen_all_image_folder_name));
            if (listener.fragment.showCamera) {
                listener.fragment.imageAdapter.setShowCamera(true);
            } else {
                listener.fragment.imageAdapter.setShowCamera(false);
            }
        } else {
            // The adapter maps this position to folders.get(position - 1), so the offset for the
            // first row is already handled.
            FolderFile folder = (FolderFile) adapterView.getAdapter().getItem(position);

            if (folder != null) {
                listener.fragment.imageAdapter.setImages((ArrayList<ImageFile>) folder.getmImageFileList());
                listener.fragment.folderButton.setText(folder.getmName());
                // setImages clears the grid's selection, so the chosen paths have to be reapplied
                // after it.
                if (listener.fragment.chosenPaths != null && listener.fragment.chosenPaths.size() > 0) {
                    listener.fragment.imageAdapter.selectByPaths(listener.fragment.chosenPaths);
                }
            }
            listener.fragment.imageAdapter.setShowCamera(false);
        }

        // 滑动到初始位置
        listener.fragment.imageGrid.smoothScrollToPosition(0);
    }
}
