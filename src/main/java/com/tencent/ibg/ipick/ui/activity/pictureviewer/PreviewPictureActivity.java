/*
 * Shows the picture URLs passed in the launch intent as swipeable full-screen pages, with a
 * "current/total" title, a white back icon and a delete text item in the navigation bar. onCreate
 * reads the extras, builds the bar, then attaches PreviewPictureAdapter, which reads the
 * activity's picUrls list directly by position. The back key calls returnResult, which sends both
 * the remaining URL list and deletedPicUrls back to the caller as RESULT_OK. Heap use is checked
 * each time a page view is destroyed and when the activity is destroyed.
 */
package com.tencent.ibg.ipick.ui.activity.pictureviewer;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.ui.activity.base.BaseAppActivity;
import com.tencent.ibg.ipick.ui.view.navigation.NavigationItemFactory;
import com.tencent.ibg.ipick.ui.view.navigation.NavigationItemFactory.NavigationItemType;
import com.tencent.ibg.ipick.ui.widget.ImageProgressView;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.uilibrary.navigation.NavigationBar;

import java.util.ArrayList;

public class PreviewPictureActivity extends BaseAppActivity {

	/**
	 * Never null once readIntentExtras has run, and its size is the page count the adapter
	 * reports.
	 */
	ArrayList<String> picUrls;
	private int index;
	
	/**
	 * Zero-based position of the shown page; the title adds one.
	 */
	int currentIndex;
	/**
	 * Starts empty, so the result always carries a list under KEY_DELETE_PIC_URL_LIST, even when
	 * nothing was removed.
	 */
	ArrayList<String> deletedPicUrls = new ArrayList<String>();
	
	protected ViewPager pager;
	protected NavigationBar navigationBar;
	
	/**
	 * Field initialisers run at construction, before onCreate has read the extras or found any
	 * views.
	 */
	DialogInterface.OnClickListener deleteClickListener = new PreviewPictureConfirmListener(this);

	protected OnPageChangeListener pageChangeListener = new PreviewPicturePageChangeListener(this);
	
	PreviewPictureAdapter adapter;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.gallery_preview_picture);
		
		// Must come before the adapter and the title, both of which read picUrls.
		readIntentExtras();
		
		// Assigns navigationBar, which the title line at the end of onCreate needs.
		initNavigationBar();
		
		pager = (ViewPager) findViewById(R.id.pager);
        adapter = new PreviewPictureAdapter(this, this);
        pager.setAdapter(adapter);
        pager.setOnPageChangeListener(pageChangeListener);
        pager.setCurrentItem(index);
        currentIndex = index;
		// Example: KEY_PIC_INDEX 2 with five URLs gives the title "3/5".
		navigationBar.setTitle(String.format("%d/%d", currentIndex + 1, picUrls.size()));
	}
	
	/**
	 * A missing index extra defaults to 0, and a missing list becomes an empty list, so the pager
	 * then has no pages.
	 */
	public void readIntentExtras() {
		Intent intent = getIntent();
		if (intent != null) {
			index = intent.getIntExtra("KEY_PIC_INDEX", 0);
			picUrls = intent.getStringArrayListExtra("KEY_PIC_URL_LIST");
		}
		
		if (picUrls == null) {
			picUrls = new ArrayList<String>();
		}
	}
	

	protected void initNavigationBar() {
    	navigationBar = (NavigationBar) findViewById(R.id.navigationbar);
    	navigationBar.getTitleView().setTextColor(Color.WHITE);
    	navigationBar.setLeftView(NavigationItemFactory.createView(this, NavigationItemType.IC_BACK_WHITE));
    	navigationBar.setLeftClickListener(new PreviewPictureBackListener(this));
    	navigationBar.setRightView(NavigationItemFactory.createView(this, NavigationItemType.TEXT_DELETE));
    	navigationBar.setRightClickListener(new PreviewPictureDeleteListener(this));
    }
	
	public void gcIfMemoryLow() {
		// Example: with a 256 MB limit, a collection is requested once totalMemory, the heap
		// currently reserved including its unused part, exceeds 204.8 MB.
		long maxMemory = Runtime.getRuntime().maxMemory();
		long totalMemory = Runtime.getRuntime().totalMemory();
		long freeMemory = Runtime.getRuntime().freeMemory();
		// ask for a collection once the heap is above 80% of its limit
		if (totalMemory > maxMemory * 0.8) {
			System.gc();
		}
	}	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		gcIfMemoryLow();
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean result;
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				returnResult();
				result = true;
				break;
			default:
				result = super.onKeyUp(keyCode, event);
				break;
		}
		return result;
	}		
	
	/**
	 * The caller receives picUrls under the same key it used to pass them in.
	 */
	final void returnResult() {
		Intent data = new Intent();
		data.putExtra("KEY_PIC_URL_LIST", picUrls);
		data.putStringArrayListExtra("KEY_DELETE_PIC_URL_LIST", deletedPicUrls);
		setResult(RESULT_OK, data);
		finish();
	}
	
	/**
	 * Builds one ImageProgressView per page; the loading and error drawables are fetched once in
	 * the constructor and shared by every page.
	 */
	public static class PreviewPictureAdapter extends PagerAdapter  {
    	final PreviewPictureActivity activity;
    	protected Context context;
    	private Drawable loadingDrawable;
    	private Drawable errorDrawable;
    	
		public PreviewPictureAdapter(PreviewPictureActivity activity, Context context) {
    		this.activity = activity;
    		this.context = context;
    		loadingDrawable = LocaleUtils.getDrawable(R.drawable.anim_loading_picture);
    		errorDrawable = LocaleUtils.getDrawable(R.drawable.pic_default);
    	}
    	
		@Override
		public int getCount() {
			return activity.picUrls == null ? 0 : activity.picUrls.size();
		}
		
		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes notifyDataSetChanged recreate every page, so removing a URL from
			// picUrls cannot leave a stale page on screen.
			return POSITION_NONE;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Each page's key object is its own view, as returned by instantiateItem.
			return view == object;
		}
		
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ImageProgressView content = new ImageProgressView(context);
			String url = activity.picUrls.get(position);
			content.setErrorDrawable(errorDrawable);
			content.setErrorText(LocaleUtils.getString(R.string.IDS_ERROR_PAGE_IMAGE_NOTE));
			content.setLoadingText(LocaleUtils.getString(R.string.IDS_LOADING_IMAGE));
			// The loading drawable is applied only when the resource lookup returned one.
			if (loadingDrawable != null) {
				content.setLoadingDrawable(loadingDrawable);
			}
			content.loadImage(url, true);
			// -1 is MATCH_PARENT for both width and height, so each picture fills its page.
			container.addView(content, new RelativeLayout.LayoutParams(-1, -1));
			return content;
		}
		
		@Override
		public void destroyItem(ViewGroup container, int id,  Object object) {

	        ImageProgressView content = (ImageProgressView) object;
	        // The view is cancelled before it is detached, and the heap check follows every
	        // removal.
	        content.cancel();
			container.removeView(content);
			activity.gcIfMemoryLow();
		}
		
    }	
	
}
