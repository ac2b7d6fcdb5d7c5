/*
 * Shows the images of one album in a grid and lets the user pick some, then hands the picks back.
 * initData reads the bucket index from the "BUCKET_POSITION" extra, records it in
 * PendingPhotoStore, takes that bucket's images from the list CustomGalleryActivity published
 * there, and resets every image's isSelected flag. On the Done button, confirmSelection overwrites
 * the shared pending list with the adapter's selected images, asks every registered
 * ImageChooserListener to close its gallery, and finishes. onDestroy clears the flags again and
 * detaches the images from the adapter.
 */
package com.tencent.ibg.ipick.ui.activity.imagechooser;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.mta.MTABaseActivity;
import com.tencent.ibg.ipick.ui.activity.imagechooser.base.ImageBucket;
import com.tencent.ibg.ipick.ui.activity.imagechooser.base.ImageItem;
import com.tencent.ibg.ipick.ui.activity.imagechooser.base.ImageManager;
import com.tencent.ibg.ipick.ui.view.navigation.NavigationBackListenerFactory;
import com.tencent.ibg.ipick.ui.view.navigation.NavigationItemFactory;
import com.tencent.ibg.ipick.util.PendingPhotoStore;
import com.tencent.ibg.uilibrary.navigation.NavigationBar;

import java.util.Iterator;
import java.util.List;

@SuppressLint("HandlerLeak")
public class ImageGridActivity extends MTABaseActivity implements View.OnClickListener
{
	protected NavigationBar navigationBar;
	protected ImageGridAdapter adapter;
	protected GridView gridView;
	protected ImageManager galleryManager;
	protected int chosenCount = 0;
	/**
	 * The bucket's own list object, read by field access, so isSelected changes made here are seen
	 * by anything else holding that bucket.
	 */
	protected List<ImageItem> images;
	/**
	 * Index into PendingPhotoStore's pending list; 0 when the extra is missing.
	 */
	protected int bucketPosition;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_custom_gallery_image_grid);
		initData();
		initGridView();
		initNavigationBar();

	}

	protected void initData()
	{
		galleryManager = ImageManager.getInstance();
		galleryManager.init(getApplicationContext());
		bucketPosition = getIntent().getIntExtra("BUCKET_POSITION", 0);
		PendingPhotoStore.setPendingPosition(bucketPosition);
		// With a null or empty pending list, images stays null and the adapter is built with null.
		if (PendingPhotoStore.getPendingList() != null && PendingPhotoStore.getPendingList().size() > 0)
		{
			// For example, BUCKET_POSITION 2 selects the third entry of the list as reordered by
			// CustomGalleryActivity, where Camera and Screenshots come first.
			images = ((ImageBucket) PendingPhotoStore.getPendingList().get(bucketPosition)).images;
			// 默认所有图片都未被选中
			if (PendingPhotoStore.getPendingList() != null)
			{
				// getPendingPosition was just set to bucketPosition, so this walks the same bucket
				// as images.
				Iterator<ImageItem> iter = ((ImageBucket) PendingPhotoStore.getPendingList()
						.get(PendingPhotoStore.getPendingPosition())).images.iterator();
				while (iter.hasNext())
				{
					ImageItem image = iter.next();
					image.isSelected = false;
				}
			}
		}
		if (getIntent() != null)
		{
			chosenCount = getIntent().getIntExtra("PHOTO_HAS_CHOSEN", 0);
		}
	}

	private void initGridView()
	{
		adapter = new ImageGridAdapter(this, images, chosenCount);
		gridView = (GridView) findViewById(R.id.gridview);
		// Color 0 is fully transparent, so a pressed cell draws no selector highlight.
		gridView.setSelector(new ColorDrawable(0)); // 选中时候的背景颜色
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new ImageClickListener(this));
	}

	private void initNavigationBar()
	{
		navigationBar = (NavigationBar) this.findViewById(R.id.navigationbar);
		navigationBar.setTitle(getIntent().getStringExtra("bucketname"));
		navigationBar.setBackgroundResource(R.drawable.navbar_bg_caramel);
	    navigationBar.getTitleView().setTextColor(Color.WHITE);
	    navigationBar.setLeftItem(NavigationItemFactory.createBackItem(this, NavigationItemFactory.NavigationItemType.BACK_WHITE));
	    navigationBar.setLeftItemClickListener(NavigationBackListenerFactory.createBackListener(this));
		navigationBar.setRightItem(NavigationItemFactory.createRightItem(this,NavigationItemFactory.NavigationItemType.DONE));
		// Clicks reach this activity's onClick, which confirms only for a view whose id is
		// toolbar_right_btn.
		navigationBar.setRightItemClickListener(this);

	}

	public void confirmSelection()
	{
		// From here the shared pending list holds the chosen images instead of buckets, so whoever
		// reads it next receives the selection.
		PendingPhotoStore.setPendingList(adapter.getSelectedImages());
		if (ImageChooserHelper.getListeners() != null && ImageChooserHelper.getListeners().size() > 0)
		{
			for (int i = 0; i < ImageChooserHelper.getListeners().size();i++)
			{
				((ImageChooserListener) ImageChooserHelper.getListeners().get(i)).closeGallery();
			}
		}
		finish();
	}

	@Override
	protected void onDestroy()
	{
		// Runs before images is nulled below, because clearSelection walks that list.
		clearSelection();
		super.onDestroy();

		images = null;
		// Detaches the list from the adapter and resets its selection count, so no images or count
		// stay on it after this activity ends.
		adapter.setImages(null);
		adapter.selectedCount = 0;
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.toolbar_right_btn:
			{
				confirmSelection();
				break;
			}
			default:
				break;
		}
	}

	/**
	 * Does nothing when no images are loaded.
	 */
	protected void clearSelection()
	{
		if (images != null)
		{
			Iterator<ImageItem> iter = images.iterator();
			while (iter.hasNext())
			{
				ImageItem image = iter.next();
				image.isSelected = false;
			}
		}
	}
}
