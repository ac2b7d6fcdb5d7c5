/*
 * One row of the folder picker, showing a cover image, folder name, image count and a check mark
 * for the current folder. Children are looked up in onFinishInflate, so the view must be inflated
 * from a layout containing them before either bind method is called.
 */
package com.tencent.ibg.ipick.ui.widget.multichosen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.ui.widget.SquareImageView;
import com.tencent.ibg.ipick.ui.widget.multichosen.module.FolderFile;

public class MultiChosenFolderView extends RelativeLayout {

    private ImageView checkView;
    private SquareImageView coverView;
    private TextView nameView;
    private TextView countView;

    public MultiChosenFolderView(Context context) {
        super(context);
    }

    public MultiChosenFolderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiChosenFolderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        checkView = (ImageView) findViewById(R.id.image_check);
        coverView = (SquareImageView) findViewById(R.id.image_cover);
        nameView = (TextView) findViewById(R.id.folder_name);
        countView = (TextView) findViewById(R.id.folder_count);
    }

    /**
     * A null folder leaves the row unchanged. A null image list counts as 0 and is shown through
     * the multi_chose_folder_count format string.
     */
    public void bindFolder(FolderFile folder, boolean isChosen) {
        if (folder != null) {
            // The cover is the path of the folder's cover image file.
            coverView.setImageUrl(folder.getmCoverImageFile().getmPath());

            checkView.setVisibility(isChosen ? View.VISIBLE : View.GONE);
            nameView.setText(folder.getmName());
            int size = folder.getmImageFileList() == null ? 0 : folder.getmImageFileList().size();
            countView.setText(String.format(getContext().getString(R.string.multi_chose_folder_count), size));
        }
    }

    /**
     * Same display built from explicit values, for rows not backed by a FolderFile.
     */
    public void bindFolderInfo(String name, String cover, int count, boolean isChosen) {
        coverView.setImageUrl(cover);

        checkView.setVisibility(isChosen ? View.VISIBLE : View.GONE);
        nameView.setText(name);
        countView.setText(String.format(getContext().getString(R.string.multi_chose_folder_count), count));
    }
}
