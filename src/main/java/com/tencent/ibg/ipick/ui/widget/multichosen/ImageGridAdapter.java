/*
 * Feeds the image grid: an optional camera tile at position 0, then one square cell per ImageFile,
 * each drawn against the current selection. The selection is an ordered list of ImageFile objects
 * capped at maxSelected. toggleSelection adds or removes an item and notifies the
 * ImageSelectionListener, while selectByPaths rebuilds the selection from stored path strings.
 * Because the camera tile shifts every image by one, positions are turned into images through
 * getImage.
 */
package com.tencent.ibg.ipick.ui.widget.multichosen;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.ipick.ui.view.toast.ToastUtil;
import com.tencent.ibg.ipick.ui.widget.SquareImageView;
import com.tencent.ibg.ipick.ui.widget.multichosen.module.ImageFile;

import java.util.ArrayList;

public class ImageGridAdapter extends BaseAdapter {

    private Context context;
    private AbsListView.LayoutParams itemLayoutParams;
    /**
     * When true, position 0 is the camera tile and each image sits at its list index plus one.
     */
    private boolean showCamera = true;
    private final int viewTypeCamera = 0;
    private final int viewTypeImage = 1;
    private boolean multiChoice = false;

    /**
     * Cell edge length in pixels; stays 0 until setItemSize is called.
     */
    private int itemSize = 0;

    // 一次最多选择多少个照片
    private int maxSelected = 8;
    private ArrayList<ImageFile> images = new ArrayList<ImageFile>();
    /**
     * May hold ImageFile objects that are not in images: selectByPaths creates them for paths it
     * cannot find.
     */
    private ArrayList<ImageFile> selectedImages = new ArrayList<ImageFile>();

    private ImageSelectionListener selectionListener;

    public ImageSelectionListener getListener() {
        return selectionListener;
    }

    public void setListener(ImageSelectionListener listener) {
        this.selectionListener = listener;
    }

    public ImageGridAdapter(Context context, boolean showCamera, boolean multiChoice) {
        this.context = context;
        this.showCamera = showCamera;
        this.multiChoice = multiChoice;
        this.itemLayoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public void setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
    }

    /**
     * A null or empty argument leaves the grid with no images. The selection is dropped in both
     * cases, so callers reapply any chosen paths afterwards.
     */
    public void setImages(ArrayList<ImageFile> images) {
        selectedImages.clear();
        if (images != null && !images.isEmpty()) {
            this.images = images;
        } else {
            this.images.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * A path that matches a loaded image (ignoring case) selects that ImageFile. An unmatched path
     * still adds a new ImageFile holding only the path, so choices outside the shown folder are
     * kept.
     */
    public void selectByPaths(ArrayList<String> chosenPaths) {
        for (String path : chosenPaths) {
            ImageFile image = findImage(path);
            if (image != null) {
                selectedImages.add(image);
            } else {
                image = new ImageFile();
                image.setmPath(path);
                selectedImages.add(image);
            }
        }

        if (!selectedImages.isEmpty()) {
            notifyDataSetChanged();
        }
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int i) {
        // Separate view types keep a recycled camera tile from being handed back for an image
        // cell. With showCamera false, position 0 is an image too.
        return (showCamera && i == 0) ?
                viewTypeCamera : viewTypeImage;
    }

    @Override
    public int getCount() {
        return (showCamera) ? images.size() + 1 : images.size();
    }

    @Override
    public Object getItem(int i) {
        return getImage(i);
    }

    /**
     * With the camera shown, position 0 gives null and position 3 gives images.get(2); without it,
     * position 3 gives images.get(3).
     */
    public ImageFile getImage(int position) {
        return showCamera ?
                position == 0 ? null : images.get(position - 1) :
                images.get(position);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        int type = getItemViewType(i);
        if (type == viewTypeCamera) {
            // The camera tile is built anew on every call; the recycled view is not reused.
            view = new SquareImageView(context);
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            view.setLayoutParams(params);
            view.setBackgroundResource(R.drawable.multi_chosen_gallery_camera_bg);

        } else if (type == viewTypeImage) {
            MultiChosenImageView itemView;
            if (view == null) {
                itemView = (MultiChosenImageView) LayoutInflater.from(context).inflate(
                        R.layout.multi_chosen_grid_image_view, viewGroup, false);

            } else {
                itemView = (MultiChosenImageView) view;
            }

            // Layout params are swapped only when the cell height differs from itemSize, so
            // recycled cells take on a size set later through setItemSize.
            if (((AbsListView.LayoutParams) itemView.getLayoutParams()).height != itemSize) {
                itemView.setLayoutParams(itemLayoutParams);
            }

            itemView.setImageSize(itemSize);
            itemView.bindImage(getImage(i), selectedImages);
            view = itemView;
        }
        return view;
    }

    /**
     * Membership relies on ImageFile equality through contains and remove. When the selection is
     * full, a toast is shown and neither the list nor the listener is touched.
     */
    protected void toggleSelection(int position) {
        if (selectedImages.contains(getImage(position))) {
            selectedImages.remove(getImage(position));
            if (getListener() != null) {
                getListener().onImageDeselected(getImage(position));
            }
        } else {
            if (isSelectionFull()) {
                ToastUtil.show(context, LocaleUtils.getString(R.string.up_load_pic_count_limit_format));
                return;
            }
            selectedImages.add(getImage(position));
            if (getListener() != null) {
                getListener().onImageSelected(getImage(position));
            }
        }

        notifyDataSetChanged();
    }

    /**
     * With the default limit of 8, once 8 images are selected a ninth add is refused.
     */
    public boolean isSelectionFull() {
        return selectedImages.size() >= maxSelected;
    }

    private ImageFile findImage(String path) {
        if (images != null && !images.isEmpty()) {
            for (ImageFile image : images) {
                if (image.getmPath().equalsIgnoreCase(path)) {
                    return image;
                }
            }
        }
        return null;
    }

    public void setMaxSelected(int maxSelectedCount) {
        this.maxSelected = maxSelectedCount;
    }

    /**
     * Rebuilds the shared square layout params and refreshes the grid only when the size actually
     * changes.
     */
    public void setItemSize(int itemSize) {
        if (this.itemSize != itemSize) {
            this.itemSize = itemSize;
            this.itemLayoutParams = new AbsListView.LayoutParams(this.itemSize, this.itemSize);
            notifyDataSetChanged();
        }
    }
}
