/*
 * Shows one user's feed photos, one picture per page, built from the user logic manager's cached
 * photo feeds for dataId. loadPictures flattens every feed's pictures into pictures, and
 * picFeedIndexes maps each position back to its feed for the title, which is that feed's
 * restaurant name, and for the share dialog. Reaching the last picture requests another page
 * through loadPhotoFeeds; onResult then reloads the list and re-binds both adapters at the current
 * position.
 */
package com.tencent.ibg.ipick.ui.activity.pictureviewer;

import android.os.Bundle;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.TextUtils;
import android.view.View;

import com.tencent.ibg.businesslogic.modulelist.database.module.ModuleList;
import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.base.logicmanager.TimeListParam;
import com.tencent.ibg.ipick.logic.feeds.database.module.FeedsInfo;
import com.tencent.ibg.ipick.logic.restaurant.callback.ui.EmptyListener;
import com.tencent.ibg.ipick.logic.restaurant.callback.ui.RestaurantMarkerListener;
import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantSummary;
import com.tencent.ibg.ipick.logic.share.api.ShareJsonBuilder;
import com.tencent.ibg.ipick.logic.user.callbacks.TimeSummaryCallback;
import com.tencent.ibg.ipick.ui.view.navigation.NavigationItemFactory;
import com.tencent.ibg.ipick.ui.view.navigation.NavigationItemFactory.NavigationItemType;
import com.tencent.ibg.ipick.ui.view.share.ShareActionListener;
import com.tencent.ibg.ipick.ui.view.share.ShareDialog;
import com.tencent.ibg.ipick.ui.view.share.ShareDialog.ShareDialogType;
import com.tencent.ibg.ipick.util.ImageUrlUtils;
import com.tencent.ibg.ipick.util.LocaleUtils;

import java.util.ArrayList;
import java.util.List;

public class UserPictureViewerActivity extends PictureViewerActivity implements OnPageChangeListener, EmptyListener, 
														RestaurantMarkerListener, TimeSummaryCallback {
	
	/**
	 * Fixed value, used as the share type and checked only for null in initNavigationBar.
	 */
	protected String picType = "feeds_pic";
	protected ModuleList feedsList;
	protected List<Integer> picFeedIndexes;

	private ShareActionListener shareListener = new UserShareOptionListener(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Set after super.onCreate, so paging is enabled from the start and stops only when
		// onResult reports no more.
		hasMorePages = true;
		
		setPageChangeListener(this);
		
		// Sets the title for the starting position, since onPageSelected does so only on later
		// page changes.
		updateTitle(currentIndex);
	}

	@Override
	public boolean hasExtraPage() {
		return true;
	}
	
	@Override
	public void loadPictures() {
		// Re-read on every call, which lets reloadPictures pick up newly loaded pages; pictures is
		// replaced even when the feed list is missing, leaving it empty.
		feedsList = LogicManagerProvider.getUserLogicManager().getPhotoFeeds(dataId);
		pictures = new ArrayList<PictureDataSource>();
		if (feedsList == null) {
			return;
		}
		
		for (int i = 0; i < feedsList.size(); i++) {
			FeedsInfo feeds = (FeedsInfo) feedsList.get(i);
			if (feeds != null) {
				// Example: feeds holding 2 and 3 URLs produce five pictures, each carrying its own
				// feed's comment, score, author and timestamp.
				int urlSize = feeds.getmPicList().size();
				for (int j = 0; j < urlSize; j++) {
					PictureDataSource picture = new PictureDataSource(feeds.getmPicList().get(j));
					picture.setPicDesc(feeds.getmComment());
					picture.setAspectRatio(feeds.getmDoubleScore());
					if (feeds.getmAuthor() != null) {
						picture.setUserHeadUrl(feeds.getmAuthor().getmIconurl());
						picture.setPicName(feeds.getmAuthor().getmNick());
					}					
					picture.setCreateTime(feeds.getmTimeStamp());
					pictures.add(picture);
				}
			}
		}		
	}
	
	@Override 
	protected void updatePageInfo(final int currentIndex) {
		super.updatePageInfo(currentIndex);
		// The avatar listener is attached again every time the page info is refreshed.
		authorAvatar.setOnClickListener(new UserFeedsClickListener(this));
	}

	@Override
	public boolean hasDescription() {
		return true;
	}

	@Override
	public boolean hasAuthor() {
		return true;
	}

	// requests the next page of feeds, starting after the last loaded one
	public void loadNextFeedsPage() {
		if (feedsList == null || feedsList.size() == 0) {
			return;
		}
		FeedsInfo feeds = (FeedsInfo) feedsList.get(feedsList.size() - 1);
		TimeListParam params = new TimeListParam(-1, 20, 
							   feeds.getmId(), feeds.getmTimeStamp());
		// This activity is the TimeSummaryCallback, so the result arrives in onResult or
		// onLoadFailed.
		LogicManagerProvider.getUserLogicManager().loadPhotoFeeds(dataId, 
				params, this);
	}

	@Override
	protected void initNavigationBar() {
		super.initNavigationBar();

		// The more-actions item replaces the base right item only when feeds, pictures and picType
		// are all present.
		if (feedsList == null || pictures == null || picType == null) {
			return;
		}
		navigationBar.setRightView(NavigationItemFactory.createView(this, NavigationItemType.IC_MENU_MORE));
		navigationBar.setRightClickListener(new UserPictureActionListener(this));
	}

	// maps every picture position to the index of the feed that holds it
	protected void buildPicFeedIndexes() {
		picFeedIndexes = new ArrayList<Integer>();
		// A missing feed list leaves an empty map, which makes the size checks in showShareDialog
		// and updateTitle skip their work.
		if (feedsList == null) {
			return;
		}
		for(int i = 0; i < feedsList.size(); i++) {
			FeedsInfo feed = (FeedsInfo) feedsList.get(i);
			if (feed.getmPicList() != null) {
				for (int j = 0; j < feed.getmPicList().size(); j++) {
					picFeedIndexes.add(i);
				}
			}			
		}
	}
	
	protected void showShareDialog() {
		if (picFeedIndexes == null) {
			buildPicFeedIndexes();
		}
		// Each guard returns without a dialog, covering positions past the map, feed indexes past
		// the list and null feeds.
		if(currentIndex >= picFeedIndexes.size()) {
			return;
		}
		int index = picFeedIndexes.get(currentIndex);
		if (index >= feedsList.size()) {
			return;
		}
		FeedsInfo feeds = (FeedsInfo) feedsList.get(index);
		if (feeds == null) {
			return;
		}
		RestaurantSummary summary = feeds.getmRestaurantSummary();
		
		String title = "";
		// Without a restaurant name, the title uses the author's nick. With no author either,
		// the title stays empty.
		if (summary != null && !TextUtils.isEmpty(summary.getmName())) {
			title = summary.getmName();
		} else if (feeds.getmAuthor() != null) {
			title = String.format(LocaleUtils.getString(R.string.IDS_SHARE_USER_PHOTOS), feeds.getmAuthor().getmNick());
		}
		String desc = "";
		// Without a restaurant location the description falls back to the feed's comment.
		if (summary != null && !TextUtils.isEmpty(summary.getmLocation())) {
			desc = String.format(LocaleUtils.getString(R.string.IDS_SHARE_ADDRESS), summary.getmLocation(), summary.getmPhone());
		} else {
			desc = feeds.getmComment();
		}
		// Position of the picture within its own feed, or -1 if its URL is not in that feed's
		// list.
		int picIndex = feeds.getmPicList().indexOf(pictures.get(currentIndex).getPicUrl());
		String picUrl = ImageUrlUtils.withSize180(pictures.get(currentIndex).getPicUrl());
		String linkUrl = ImageUrlUtils.withSize480(pictures.get(currentIndex).getPicUrl());		
		String userId = LogicManagerProvider.getAccountLogicManager().getUserId();
		String authorId = feeds.getmAuthorId();
		// No dialog when either id is unknown; a match gives the delete variant, otherwise the
		// report variant.
		if (authorId == null || userId == null) {
			return;
		}
		if (authorId.equals(userId)) {
			ShareDialog.create(this)
				.setShareType("feeds_pic")
				.setDialogType(ShareDialogType.SHARE_DIALOG_FROM_USER_PHOTO_DELETE)
				.setShareData(ShareJsonBuilder.buildFeedPicParams(feeds.getmId(), picIndex))
				.setTitle(title)
				.setDescription(desc)
				.setUrl(picUrl)
				.setThumbUrl(linkUrl)
				.setActionListener(shareListener)
				.buildDialog()
				.show();
		} else {
			ShareDialog.create(this)
				.setShareType("feeds_pic")
				.setDialogType(ShareDialogType.SHARE_DIALOG_FROM_USER_PHOTO_REPORT)
				.setShareData(ShareJsonBuilder.buildFeedPicParams(feeds.getmId(), picIndex))
				.setTitle(title)
				.setDescription(desc)
				.setUrl(picUrl)
				.setThumbUrl(linkUrl)
				.setActionListener(shareListener)
				.buildDialog()
				.show();
		}
	}

	final FeedsInfo getCurrentFeed() {
		if (picFeedIndexes == null) {
			buildPicFeedIndexes();
		}
		// Unlike showShareDialog, this does not check currentIndex against the map's size.
		int index = picFeedIndexes.get(currentIndex);
		if (index < feedsList.size()) {
			return (FeedsInfo) feedsList.get(index);
		}
		return null;
	}
	
	protected void reloadPictures(int currentIndex) {
		// loadPictures re-reads the cached feeds, so the index map built next matches the new
		// pictures.
		loadPictures();
		buildPicFeedIndexes();

		if (viewPager != null && thumbnailList != null) {
			viewPager.setAdapter(pagerAdapter);
			thumbnailList.setAdapter(thumbnailAdapter);

			thumbnailList.scrollToPosition(currentIndex);
			viewPager.setCurrentItem(currentIndex);
			updatePageInfo(currentIndex);
			thumbnailAdapter.setCurrentPosition(currentIndex);
		}
		
		if (pictures.isEmpty()) {
			finish();
		}
	}
	
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int position) {
		if (hasExtraPage() && position == pagerAdapter.getCount() - 1) {
			navigationBar.setRightVisibility(View.GONE);
		} else {
			navigationBar.setRightVisibility(View.VISIBLE);
		}
		updateTitle(position);
		// reaching the last picture starts loading the next page
		if (moreIconIndex != 1 && hasMorePages) {
			if (position == pictures.size() - 1) {
				setMoreIconIndex(1);
				loadNextFeedsPage();
			}
		}
	}
	
	/**
	 * Positions beyond the map leave the title unchanged; a feed without a restaurant summary
	 * clears it.
	 */
	private void updateTitle(int position) {
		if (picFeedIndexes == null) {
			buildPicFeedIndexes();
		}
		if (position < picFeedIndexes.size()) {
			int index = picFeedIndexes.get(position);
			FeedsInfo feed = (FeedsInfo) feedsList.get(index);
			if (feed != null && feed.getmRestaurantSummary() != null) {
				navigationBar.setTitle(feed.getmRestaurantSummary().getmName());
			} else {
				navigationBar.setTitle("");
			}
		}
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onResult(boolean hasMore, int maxCount) {
			hasMorePages = hasMore;
			setMoreIconIndex(0);
			// The reported count becomes picSize before the rebuild at the current position.
			picSize = maxCount;
			reloadPictures(currentIndex);
	}

	@Override
	public void onLoadFailed() {
		// Resets moreIconIndex to 0 and leaves hasMorePages unchanged, so arriving at the last
		// picture again sends another request.
		setMoreIconIndex(0);
	}
	
	@Override
	public void onProgress(int total, int success, boolean isTotalDone) {
	}
}
