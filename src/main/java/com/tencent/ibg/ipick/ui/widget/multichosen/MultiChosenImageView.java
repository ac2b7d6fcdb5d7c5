/*
 * One grid cell: the image loaded from its path, with a mask and a numbered badge when the image
 * is in the checked list. Children are looked up in onFinishInflate, so the cell must be inflated
 * from a layout containing them.
 */
package com.tencent.ibg.ipick.ui.widget.multichosen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.ibg.commonlogic.imagemanager.NetworkImageView;
import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.ui.widget.multichosen.module.ImageFile;

import java.util.ArrayList;

public class MultiChosenImageView extends FrameLayout {

    private NetworkImageView imageView;
    private View selectedMask;
    private TextView orderView;

    public MultiChosenImageView(Context context) {
        super(context);
    }

    public MultiChosenImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiChosenImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        imageView = (NetworkImageView) findViewById(R.id.image);
        selectedMask = findViewById(R.id.selected_mask);
        orderView = (TextView) findViewById(R.id.image_check);
    }

    /**
     * The badge number is the 1-based position in checkList, so the third checked image shows "3".
     * Unchecked cells hide the mask and show an empty plain pin.
     */
    public void bindImage(ImageFile file, ArrayList<ImageFile> checkList) {
        if (file != null) {
            imageView.loadImage(file.getmPath(), getResources().getDrawable(R.drawable.default_pic_icon));
        }
        if (checkList != null && !checkList.isEmpty() && checkList.contains(file)) {
            orderView.setVisibility(View.VISIBLE);
            selectedMask.setVisibility(View.VISIBLE);
            orderView.setBackgroundResource(R.drawable.icon_pin_highlighted);
            orderView.setText(String.valueOf(checkList.indexOf(file) + 1));
        } else {
            selectedMask.setVisibility(View.GONE);
            orderView.setBackgroundResource(R.drawable.icon_pin);
            orderView.setText("");
        }
    }

    /**
     * Makes the image square at the given width. The params are reapplied even when unchanged.
     */
    public void setImageSize(int width) {
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        // Only a differing width rewrites both sides, which keeps width and height equal.
        if (params.width != width) {
            params.width = width;
            params.height = width;
        }
        imageView.setLayoutParams(params);
    }
}
