/*
 * Row of three square photo views used in a photo grid. A constructor picks one of three layouts
 * by tag, and inflation wires each photo view's click to this view. bindPhotos shows the first
 * three URLs at size 480 and hides the rest. A tap is passed on to the PhotoClickListener as index
 * 0, 1 or 2.
 */
package com.tencent.ibg.ipick.ui.view.user;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.ui.widget.SquareImageView;
import com.tencent.ibg.ipick.util.ImageUrlUtils;

import java.util.ArrayList;

public class UserPhotoGridItemView extends LinearLayout implements View.OnClickListener,
		PhotoListBinder {
	private SquareImageView firstPhotoView;
	private SquareImageView secondPhotoView;
	private SquareImageView thirdPhotoView;
	private PhotoClickListener clickListener;

	public UserPhotoGridItemView(Context context, int tag) {
		super(context);
		int layoutId = R.layout.widget_user_profile_photo_grid_item_layout;
		// Tag 1 selects the reversed layout and tag 2 the remain layout; any other value keeps the
		// default layout.
		switch (tag) {
		case 1:
			layoutId = R.layout.widget_user_profile_photo_grid_item_reversed_layout;
			break;
		case 2:
			layoutId = R.layout.widget_user_profile_photo_grid_item_remain_layout;
			break;
		default:
			break;
		}
		inflateLayout(context, layoutId);
	}

	public UserPhotoGridItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflateLayout(context, R.layout.widget_user_profile_photo_grid_item_layout);
	}

	/**
	 * Must run before bindPhotos or any click, since it sets the three view fields; each layout
	 * must contain all three ids for the listener calls to succeed.
	 */
	public void inflateLayout(Context context, int layoutId) {
		LayoutInflater.from(context).inflate(layoutId, this, true);
		firstPhotoView = (SquareImageView) findViewById(R.id.userProfilePhotoView);
		secondPhotoView = (SquareImageView) findViewById(R.id.userProfilePhotoView2);
		thirdPhotoView = (SquareImageView) findViewById(R.id.userProfilePhotoView3);

		firstPhotoView.setOnClickListener(this);
		secondPhotoView.setOnClickListener(this);
		thirdPhotoView.setOnClickListener(this);

	}

	@Override
	public void bindPhotos(ArrayList<String> photoList) {
		// All three are hidden first, so a list of one photo leaves the second and third
		// INVISIBLE, and they still take their space in the row.
		firstPhotoView.setVisibility(View.INVISIBLE);
		secondPhotoView.setVisibility(View.INVISIBLE);
		thirdPhotoView.setVisibility(View.INVISIBLE);
		int size;
		if (photoList != null) {
			size = photoList.size();
			for (int i = 0; i < size; i++) {
				switch (i) {
				case 0:
					firstPhotoView.setVisibility(View.VISIBLE);
					firstPhotoView.loadImage(ImageUrlUtils.withSize480(photoList.get(i)));
					break;

				case 1:
					secondPhotoView.setVisibility(View.VISIBLE);
					secondPhotoView.loadImage(ImageUrlUtils.withSize480(photoList.get(i)));
					break;

				case 2:
					thirdPhotoView.setVisibility(View.VISIBLE);
					thirdPhotoView.loadImage(ImageUrlUtils.withSize480(photoList.get(i)));
					break;

				// Photos after the third are ignored.
				default:
					break;
				}
			}
		}
	}

	public PhotoClickListener getClickListener() {
		return clickListener;
	}

	public void setClickListener(PhotoClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void onClick(View v) {
		// With no listener set, taps are dropped.
		if (getClickListener() != null) {
			switch (v.getId()) {
			case R.id.userProfilePhotoView:
				getClickListener().onPhotoClick(0);
				break;

			case R.id.userProfilePhotoView2:
				getClickListener().onPhotoClick(1);
				break;

			case R.id.userProfilePhotoView3:
				getClickListener().onPhotoClick(2);
				break;

			default:
				break;
			}
		}
	}
}
