/*
 * Shows the device's photo albums (buckets) as a list and closes itself once a picture choice is
 * confirmed on the grid screen. onCreate loads buckets from the shared ImageManager, registers as
 * its load listener, and shows a progress dialog when nothing came back. When onImagesLoaded later
 * delivers a bucket list, Camera and Screenshots buckets are moved to the front, the list is
 * published to PendingPhotoStore for ImageGridActivity, and the dialog is dismissed. Registering
 * with ImageChooserHelper lets the grid screen call closeGallery. onDestroy undoes both
 * registrations and clears the shared list.
 */
package com.tencent.ibg.ipick.ui.activity.imagechooser;

import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.mta.MTABaseActivity;
import com.tencent.ibg.ipick.ui.activity.imagechooser.base.ImageBucket;
import com.tencent.ibg.ipick.ui.activity.imagechooser.base.ImageLoadListener;
import com.tencent.ibg.ipick.ui.activity.imagechooser.base.ImageManager;
import com.tencent.ibg.ipick.ui.view.navigation.NavigationItemFactory;
import com.tencent.ibg.ipick.util.PendingPhotoStore;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.uilibrary.navigation.NavigationBar;

import java.util.ArrayList;
import java.util.List;

public class CustomGalleryActivity extends MTABaseActivity implements
		ImageChooserListener, ImageLoadListener
{

	protected ImageManager galleryManager;
	protected BucketListAdapter adapter;
	protected ListView listView;
	/**
	 * Read from the "PHOTO_HAS_CHOSEN" extra in initData; stays 0 when the extra is absent.
	 */
	protected int chosenCount = 0;
	protected List<ImageBucket> imageList;
	/**
	 * Scratch list that moveCameraFirst clears and refills on each call with the buckets it lifts
	 * to the top.
	 */
	protected List<ImageBucket> cameraBuckets;
	View.OnClickListener cancelListener = new CancelClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_custom_gallery);
		initData();
		// Must follow initData, because galleryManager is only assigned there; onImagesLoaded is
		// how a later bucket list arrives.
		galleryManager.registerListener(this);
		// A null or empty first load leaves this dialog up until onImagesLoaded calls
		// dismissDialog.
		if(imageList == null || imageList.size() < 1)
		{
			showProgressDialog(LocaleUtils.getString(R.string.no_pic_error));
		}
		initListView();
		initNavigationBar();
		// Makes this instance reachable from ImageGridActivity.confirmSelection, which calls
		// closeGallery on every registered listener.
		ImageChooserHelper.register(this);
	}

	private void initData()
	{
		galleryManager = ImageManager.getInstance();
		galleryManager.init(getApplicationContext());
		imageList = galleryManager.loadBuckets(false);
		cameraBuckets = new ArrayList<ImageBucket>();
		if (getIntent() != null)
		{
			chosenCount = getIntent().getIntExtra("PHOTO_HAS_CHOSEN", 0);
		}
	}

	// Moves the camera and screenshot buckets to the top of the list
	private void moveCameraFirst()
	{
		if (imageList != null && imageList.size() > 0)
		{
			if (cameraBuckets != null)
			{
				cameraBuckets.clear();
			}
			for (ImageBucket item : imageList)
			{
				// Exact, case-sensitive name match, and original relative order is kept: [A,
				// Camera, B, Screenshots] becomes [Camera, Screenshots, A, B], while a bucket
				// named "camera" stays in place.
				if ("Camera".equals(item.bucketName) || "Screenshots".equals(item.bucketName))
				{
					cameraBuckets.add(item);
				}
			}
			// Remove before reinserting so the lifted buckets don't appear twice.
			imageList.removeAll(cameraBuckets);
			if (cameraBuckets != null && cameraBuckets.size() > 0)
			{
				 imageList.addAll(0,cameraBuckets);
			}
		}
	}
	private void initListView()
	{
		listView = (ListView) findViewById(R.id.bucketlist);
		adapter = new BucketListAdapter(this, imageList);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new BucketClickListener(this));
	}

	private void initNavigationBar()
	{

		NavigationBar navigationBar = (NavigationBar) this.findViewById(R.id.navigationbar);
		navigationBar.setTitle(LocaleUtils.getString(R.string.gallery_title));
		navigationBar.setBackgroundResource(R.drawable.navbar_bg_caramel);
	    navigationBar.getTitleView().setTextColor(Color.WHITE);
		navigationBar.setRightItem(NavigationItemFactory.createRightItem(this,NavigationItemFactory.NavigationItemType.CANCEL));
		navigationBar.setRightItemClickListener(cancelListener);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		if ((keyCode == KeyEvent.KEYCODE_BACK))
		{
			// Finishes on release of Back and returns true so the default key handling does not
			// also run.
			finish();
			return true;
		}

		return super.onKeyUp(keyCode, event);
	}

	@Override
	protected void onDestroy()
	{
		ImageChooserHelper.unregister(this);
		super.onDestroy();

		// Drops the shared bucket list so a later grid screen cannot read buckets from this closed
		// gallery.
		PendingPhotoStore.setPendingList(null);
		if (galleryManager != null)
		{
			galleryManager.unregisterListener(this);
			galleryManager = null;
		}
	}

	@Override
	public void onImagesLoaded(List<ImageBucket> imageBucketList)
	{
		imageList = imageBucketList;
		moveCameraFirst();
		// ImageGridActivity indexes this shared list with its BUCKET_POSITION extra, so the
		// reorder must happen before publishing for positions to match the displayed order.
		PendingPhotoStore.setPendingList(imageList);
		adapter.notifyDataSetChanged();
		dismissDialog();
	}

	@Override
	public void closeGallery()
	{
		finish();
	}
}
