/*
 * Shows a restaurant's pictures in one of three modes chosen by viewerType: 1 for feed photos, 2
 * for menu pictures and 3 for official cover pictures. loadIntentExtras maps the mode to picType
 * and fetches the restaurant detail and, in feed mode, the cached feed list; loadPictures then
 * flattens that source into PictureDataSource entries. In feed mode, reaching the last picture or
 * onActionRequested asks the restaurant logic manager for another page, and onTimeListLoaded
 * rebuilds the pictures and re-binds both adapters at the current position. picFeedIndexes maps
 * each picture position back to its feed for sharing, reporting and the author check.
 */
package com.tencent.ibg.ipick.ui.activity.pictureviewer;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;

import com.tencent.ibg.businesslogic.modulelist.database.module.ModuleList;
import com.tencent.ibg.common.Logger;
import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.base.logicmanager.TimeListParam;
import com.tencent.ibg.ipick.logic.feeds.database.module.BaseFeedsInfo;
import com.tencent.ibg.ipick.logic.feeds.database.module.IFeedsDataInterface;
import com.tencent.ibg.ipick.logic.restaurant.callback.ui.EmptyListener;
import com.tencent.ibg.ipick.logic.restaurant.callback.ui.RestaurantMarkerListener;
import com.tencent.ibg.ipick.logic.restaurant.callback.ui.TimeListListener;
import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantDetail;
import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantMenu;
import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantSummary;
import com.tencent.ibg.ipick.logic.share.api.ShareJsonBuilder;
import com.tencent.ibg.ipick.ui.activity.report.ReportActivity;
import com.tencent.ibg.ipick.ui.view.login.LoginDialogBuilder;
import com.tencent.ibg.ipick.ui.view.navigation.NavigationItemFactory;
import com.tencent.ibg.ipick.ui.view.navigation.NavigationItemFactory.NavigationItemType;
import com.tencent.ibg.ipick.ui.view.share.ShareActionListener;
import com.tencent.ibg.ipick.ui.view.share.ShareDialog;
import com.tencent.ibg.ipick.ui.view.share.ShareDialog.ShareDialogType;
import com.tencent.ibg.ipick.util.ImageUrlUtils;
import com.tencent.ibg.ipick.util.LocaleUtils;

import java.util.ArrayList;
import java.util.List;

public class RestaurantPictureViewerActivity extends PictureViewerActivity 
							implements OnPageChangeListener, EmptyListener,
							RestaurantMarkerListener, TimeListListener, PictureViewerActionListener {

	/**
	 * Copy of the base class's dataId, used as the key for every restaurant logic-manager lookup.
	 */
	protected String sourceId;
	/**
	 * Also selects which share dialog branch runs; stays null for an unknown viewerType.
	 */
	protected String picType;
	protected ModuleList feedsList;	
	protected RestaurantDetail restaurantDetail;
	/**
	 * One entry per picture, holding the index of its feed; built lazily by getCurrentFeed and
	 * rebuilt in reloadPictures.
	 */
	protected List<Integer> picFeedIndexes;
	
	private ShareActionListener shareListener = new RestaurantShareOptionListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Makes onPageSelected drive the right navigation item's visibility and the loading of
		// further pages.
		setPageChangeListener(this);

		// Paired with removeListener in onDestroy, which runs before super.onDestroy.
		addListener(this);
	}
	
	@Override
	protected void onDestroy() {
		Logger.d("RestaurantPictureViewerActivity", "onDestroy");
		removeListener(this);
		super.onDestroy();
	}
	
	@Override
	public void loadIntentExtras() {
		// Runs first, since dataId and viewerType read below are base-class fields.
		super.loadIntentExtras();

		Intent intent = getIntent();
		if (intent != null) {
			sourceId = dataId;
			// Example: viewerType 2 gives picType "menu" and no feed list; any other unlisted
			// value leaves picType null, so initNavigationBar keeps the base right item.
			switch (viewerType) {
				case 1:
					picType = "feeds_pic";
					feedsList = LogicManagerProvider.getRestaurantLogicManager().getPictureList(sourceId);
					break;
				case 2:
					picType = "menu";
					break;
				case 3:
					picType = "cover";
					break;
				default:
					break;
			}	
			
			// Fetched in every mode; cover pictures and all share titles and addresses come from
			// it.
			restaurantDetail = LogicManagerProvider.getRestaurantLogicManager().getRestaurantDetail(sourceId);
		}		
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

	@Override
	public void loadPictures() {
		if (pictures == null) {
			pictures = new ArrayList<PictureDataSource>();
			if (viewerType == 3) {
				loadCoverPictures();
			} else if (viewerType == 2) {
				loadMenuPictures();
			} else if (viewerType == 1) {
				// hasMorePages set means more feed pages may exist. onPageSelected only requests a page
				// while it is set.
				hasMorePages = true;
				loadFeedPictures();
			}
		}

		if (picSize == 0)
			picSize = pictures.size();
	}
	
	@Override
	public boolean hasDescription() {
		boolean result = false;
		// Menu and feed pictures carry descriptions; cover pictures do not.
		switch (viewerType) {
			case 1:
			case 2:
				result = true;
				break;
			default:
				break;
		}
		return result;
	}
	
	@Override
	public boolean hasAuthor() {
		boolean result = false;
		switch (viewerType) {
			case 1:
				result = true;
				break;
			default:
				break;
		}
		return result;
	}
	
	@Override
	public boolean hasExtraPage() {
		// Only feed mode has the extra page, which onPageSelected treats as the adapter's last
		// position.
		boolean result = false;
		switch (viewerType) {
			case 1:
				result = true;
				break;
			default:
				break;
		}
		return result;
	}
	
	// requests the next page of feeds, starting after the last loaded one
	public void loadNextFeedsPage() {
		if (feedsList == null || feedsList.size() == 0) {
			return;
		}
		BaseFeedsInfo feeds = (BaseFeedsInfo) feedsList.get(feedsList.size() - 1);
		TimeListParam params = new TimeListParam(-1, 20, 
							   feeds.getmId(), feeds.getmTimeStamp());
		// This activity is passed as the listener, so the result arrives in onTimeListLoaded or
		// onTimeListError.
		LogicManagerProvider.getRestaurantLogicManager().loadPictures(sourceId, params, this);
	}
	
	/**
	 * Flattens feeds into one picture per URL, in feed order, copying each feed's comment, score
	 * as aspect ratio, author icon and nick, and timestamp onto every picture it holds. The list
	 * is cleared first so a reload replaces rather than appends; null feeds add nothing. Example:
	 * feed A with two URLs then feed B with one give A0, A1, B0.
	 */
	private void loadFeedPictures() {
		if (feedsList == null) {
			return;
		}
		if (pictures == null) {
			pictures = new ArrayList<PictureDataSource>();
		}
		pictures.clear();
		for (int i = 0; i < feedsList.size(); i++) {
			BaseFeedsInfo feeds = (BaseFeedsInfo) feedsList.get(i);
			if (feeds != null) {
				int urlSize = feeds.getmPicList().size();
				for (int j = 0; j < urlSize; j++) {
					PictureDataSource picture = new PictureDataSource(feeds.getmPicList().get(j));
					// Feeds that do not implement IFeedsDataInterface still add their pictures,
					// with only the creation time set.
					if (feeds instanceof IFeedsDataInterface) {
						picture.setPicDesc(((IFeedsDataInterface) feeds).getmComment());
						picture.setAspectRatio(((IFeedsDataInterface) feeds).getmDoubleScore());
						if (((IFeedsDataInterface)feeds).getmAuthor() != null) {
							picture.setUserHeadUrl(((IFeedsDataInterface)feeds).getmAuthor().getmIconurl());
							picture.setPicName(((IFeedsDataInterface)feeds).getmAuthor().getmNick());
						}						
					}
					picture.setCreateTime(feeds.getmTimeStamp());
					pictures.add(picture);
				}
			}
		}
	}
	
	private void loadMenuPictures() {
		// One picture per non-null menu entry; a missing menu list yields no pictures.
		ModuleList menus = LogicManagerProvider.getRestaurantLogicManager().getMenuList(sourceId);
		if (menus != null) {
			for (int i = 0; i < menus.size(); i++) {
				RestaurantMenu menu = (RestaurantMenu) menus.get(i);
				if (menu != null) {
					PictureDataSource picture = new PictureDataSource(menu.getmPicUrl());
					pictures.add(picture);
				}
			}
		}
	}
	
	private void loadCoverPictures() {
		// Requires restaurantDetail and its official picture list to be non-null.
		List<String> urlList = restaurantDetail.getmOfficialPictures();
		for (String url : urlList) {
			PictureDataSource picture = new PictureDataSource(url);
			pictures.add(picture);
		}
	}

	@Override
	protected void initNavigationBar() {
		// The more-actions item replaces the base right item only when the detail, the pictures
		// and picType are all present.
		super.initNavigationBar();
		if (restaurantDetail == null || pictures == null || picType == null) {
			return;
		}
		
		navigationBar.setRightView(NavigationItemFactory.createView(this, NavigationItemType.IC_MENU_MORE));
		navigationBar.setRightClickListener(new RestaurantPictureActionListener(this));
	}
	
	// maps every picture position to the index of the feed that holds it
	protected void buildPicFeedIndexes() {
		picFeedIndexes = new ArrayList<Integer>();
		// Requires a non-null feedsList and non-null entries; a feed without a picture list adds
		// no entries. Example: feeds holding 2 and 3 pictures give [0, 0, 1, 1, 1].
		for(int i = 0; i < feedsList.size(); i++) {
			BaseFeedsInfo feed = (BaseFeedsInfo) feedsList.get(i);
			if (feed.getmPicList() != null) {
				for (int j = 0; j < feed.getmPicList().size(); j++) {
					picFeedIndexes.add(i);
				}
			}			
		}
	}
	
	/**
	 * No dialog without a restaurant summary or when currentIndex is past the list. For cover and
	 * menu, picIndex stays the pager position; for feeds it becomes the position within the feed's
	 * own list, so with [0, 0, 1, 1, 1] position 3 gives feed 1 and picIndex 1, or -1 if the URL
	 * is not found.
	 */
	protected void showShareDialog() {
		RestaurantSummary summary = restaurantDetail.getmRestaurantSummary();
		if (summary == null) {
			return;
		}
		String title = summary.getmName();
		String desc = String.format(LocaleUtils.getString(R.string.IDS_SHARE_ADDRESS), summary.getmLocation(), summary.getmPhone());
		String feedId = null;
		int picIndex = currentIndex;
		if(currentIndex >= pictures.size()) {
			return;
		}
		if (picType.equals("feeds_pic")) {
			BaseFeedsInfo feed = getCurrentFeed();
			if (feed != null) {
				feed.getmAuthorId();
				feedId = feed.getmId();
				picIndex = feed.getmPicList().indexOf(pictures.get(currentIndex).getPicUrl());
			}				
		} 

		String picUrl = ImageUrlUtils.withSize180(pictures.get(currentIndex).getPicUrl());
		String linkUrl = ImageUrlUtils.withSize480(pictures.get(currentIndex).getPicUrl());

		if (picType.equals("feeds_pic")) {
			// The feed's author gets the dialog variant with delete; anyone else gets the one with
			// report.
			ShareDialogType type = isCurrentUserAuthor() ? ShareDialogType.SHARE_DIALOG_FROM_REST_PICTURE_DEL : ShareDialogType.SHARE_DIALOG_FROM_REST_PICTURE_REPORT;
			ShareDialog.create(this)
				.setShareType("feeds_pic")
				.setDialogType(type)
				.setShareData(ShareJsonBuilder.buildFeedPicParams(feedId, picIndex))
				.setTitle(title)
				.setDescription(desc)
				.setUrl(picUrl)
				.setThumbUrl(linkUrl)
				.setActionListener(shareListener)
				.buildDialog()
				.show();
		} else if (picType.equals("cover")) {
			ShareDialog.create(this)
				.setShareType(picType)
				.setDialogType(ShareDialogType.SHARE_DIALOG_FROM_REST_COVER)
				.setShareData(ShareJsonBuilder.buildPicParams(sourceId, picIndex))
				.setTitle(title)
				.setDescription(desc)
				.setUrl(picUrl)
				.setThumbUrl(linkUrl)
				.setActionListener(shareListener)
				.buildDialog()
				.show();
		} else if (picType.equals("menu")) {
			ShareDialog.create(this)
				.setShareType(picType)
				.setDialogType(ShareDialogType.SHARE_DIALOG_FROM_REST_MENU)
				.setShareData(ShareJsonBuilder.buildRestaurantPicIndexParams(sourceId, picIndex))
				.setTitle(title)
				.setDescription(desc)
				.setUrl(picUrl)
				.setThumbUrl(linkUrl)
				.setActionListener(shareListener)
				.buildDialog()
				.show();
		}
	}

	final void onShareEmpty() {
	}

	final void showLoginDialog() {
		LoginDialogBuilder.with(this)
			.setCallback(new RestaurantLoginCallback(this))
			.show();
	}

	/**
	 * Sends the current feed's id, the fixed type "feeds_pic" and the current picture URL, left
	 * empty when no picture is available; it goes through getCurrentFeed, so it depends on feed
	 * data.
	 */
	final void reportCurrentPicture() {
		BaseFeedsInfo feeds = getCurrentFeed();
		String feedId = feeds.getmId();
		String picUrl = "";
		if (pictures != null && pictures.get(currentIndex) != null) {
			picUrl = pictures.get(currentIndex).getPicUrl();
		}
		Intent intent = new Intent(this, ReportActivity.class);
		intent.putExtra("KEY_REPORT_ID", feedId);
		intent.putExtra("KEY_REPORT_TYPE", "feeds_pic");				
		intent.putExtra("KEY_REPORT_PICURL", picUrl);		
		startActivity(intent);
	}

	/**
	 * False when either id is missing; otherwise a plain string comparison.
	 */
	private boolean isCurrentUserAuthor() {
		String authorId = getCurrentFeed().getmAuthorId();
		String userId = LogicManagerProvider.getAccountLogicManager()
				.getUserId();
		Boolean result = false;
		if (authorId != null && userId != null) {
			result = userId.equals(authorId);
		}
		return result;
	}

	/**
	 * Builds the index map on first use; returns null when the mapped feed index is beyond the
	 * feed list.
	 */
	private BaseFeedsInfo getCurrentFeed() {
		if (picFeedIndexes == null) {
			buildPicFeedIndexes();
		}
		int index = picFeedIndexes.get(currentIndex);
		if (index < feedsList.size()) {
			return (BaseFeedsInfo) feedsList.get(index);
		}
		return null;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}
	
	/**
	 * The parameter shadows the field. Re-reads the cached feed list, now including any newly
	 * loaded page, rebuilds pictures and the index map, and restores the given position on both
	 * pager and thumbnails.
	 */
	protected void reloadPictures(int currentIndex) {
		pictures = new ArrayList<PictureDataSource>();
		feedsList = LogicManagerProvider.getRestaurantLogicManager().getPictureList(sourceId);
		loadFeedPictures();
		buildPicFeedIndexes();

		if (viewPager != null && thumbnailList != null) {
			// Setting the same adapters again makes the pager and the thumbnail list discard their
			// items and recreate them from the new pictures.
			viewPager.setAdapter(pagerAdapter);
			thumbnailList.setAdapter(thumbnailAdapter);

			thumbnailList.scrollToPosition(currentIndex);
			viewPager.setCurrentItem(currentIndex);
			updatePageInfo(currentIndex);
			thumbnailAdapter.setCurrentPosition(currentIndex);
		}
		
		// An empty result closes the viewer rather than showing zero pages.
		if (pictures.isEmpty()) {
			finish();
		}
	}
	
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int position) {
		// Example: with an adapter count of 8 in feed mode, position 7 hides the right item and
		// any other position shows it.
		if (hasExtraPage() && position == pagerAdapter.getCount() - 1) {
			navigationBar.setRightVisibility(View.GONE);
		} else {
			navigationBar.setRightVisibility(View.VISIBLE);
		}
		
		// reaching the last picture starts loading the next page
		if (moreIconIndex != 1 && hasMorePages) {
			if (position == pictures.size() - 1) {
				setMoreIconIndex(1);
				loadNextFeedsPage();
			}
		}		
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}
	
	@Override
	public void onActionRequested() {
		// Requests a page without checking hasMorePages.
		setMoreIconIndex(1);
		loadNextFeedsPage();
	}
	
	@Override
	public void onTimeListLoaded(int picMaxCount, TimeListParam timeListParam,
			boolean hasMore) {
		// The reported count becomes picSize before the rebuild at the current position.
		hasMorePages = hasMore;
		setMoreIconIndex(0);
		picSize = picMaxCount;
		reloadPictures(currentIndex);
	}
	
	@Override
	public void onTimeListError() {
		// hasMorePages is left unchanged, so reaching the last picture again retries once
		// moreIconIndex is no longer 1.
		setMoreIconIndex(2);		
	}
}
