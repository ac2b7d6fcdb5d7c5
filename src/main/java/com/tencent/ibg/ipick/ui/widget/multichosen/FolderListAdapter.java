/*
 * Backs the folder popup list with an extra "all images" row at position 0, followed by one row
 * per FolderFile, so each folder's row position is its list index plus one. setData supplies the
 * folders, plus the cover image and total count shown on the first row. The selected position is
 * kept here; the click listener reads it to highlight rows and to decide whether a tap changes the
 * folder.
 */
package com.tencent.ibg.ipick.ui.widget.multichosen;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.ui.widget.multichosen.module.FolderFile;
import com.tencent.ibg.ipick.ui.widget.multichosen.module.ImageFile;

import java.util.ArrayList;

public class FolderListAdapter extends BaseAdapter {

	private Context context;
	private int selectedPosition = 0;
	private ArrayList<FolderFile> folders;
	private int imageCount;
	private ImageFile coverImage;

	public FolderListAdapter(Context context) {
		this.context = context;
	}

	public void setData(ArrayList<FolderFile> folders, ImageFile coverImage,
			int imageCount) {
		this.folders = folders;
		this.coverImage = coverImage;
		this.imageCount = imageCount;
		notifyDataSetChanged();
	}

	public void setSelectedPosition(int position) {
		selectedPosition = position;
	}

	@Override
	public int getCount() {
		// With no data yet the list is empty; otherwise the extra row makes 3 folders yield 4
		// rows.
		return folders == null ? 0 : folders.size() + 1;
	}

	@Override
	public Object getItem(int i) {
		// Position 0 has no folder behind it and returns null; position 2 maps to folders.get(1).
		return i == 0 ? null : folders.get(i - 1);
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}

	public int getSelectedPosition() {
		return selectedPosition;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		MultiChosenFolderView itemView;
		if (view == null) {
			itemView = (MultiChosenFolderView) LayoutInflater.from(context).inflate(
					R.layout.multi_chosen_folder_image_view, viewGroup, false);
		} else {
			itemView = (MultiChosenFolderView) view;
		}
		// The first row shows the all-images label with coverImage's path and imageCount, so
		// setData must have supplied a cover before rows are drawn.
		if (i == 0) {
			itemView.bindFolderInfo(
					context.getString(R.string.multi_chosen_all_image_folder_name),
					coverImage.getmPath(),
					imageCount,
					i == selectedPosition);
		} else {
			itemView.bindFolder((FolderFile) getItem(i), i == selectedPosition);
		}
		return itemView;
	}

}
