/*
 * Full-screen viewer for the photos attached to one restaurant review, built on
 * PictureViewerActivity. loadPictures looks the review up by reviewId and builds one PictureItem
 * per picture, each carrying the review's comment, score, time and restaurant details. share()
 * opens a share dialog whose type depends on whether the current user wrote the review, and
 * deleteComment and reportComment act on the picture at currentIndex. Delete and count callbacks
 * redraw the pages through showPicture, which reloads the pictures and closes the viewer once none
 * remain.
 */
package com.tencent.ibg.ipick.ui.activity.pictureviewer;

import android.content.Intent;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.DataLogicManager;
import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantReview;
import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantSummary;
import com.tencent.ibg.ipick.logic.restaurant.protocol.listener.RestaurantReviewListener;
import com.tencent.ibg.ipick.logic.share.api.ShareJsonBuilder;
import com.tencent.ibg.ipick.logic.user.listener.UserOperationListener;
import com.tencent.ibg.ipick.logic.user.listener.UserPhotoLoadListener;
import com.tencent.ibg.ipick.ui.activity.report.ReportActivity;
import com.tencent.ibg.ipick.ui.view.login.LoginDialog;
import com.tencent.ibg.ipick.ui.view.navigation.NavigationItemFactory;
import com.tencent.ibg.ipick.ui.view.share.ShareDialog;
import com.tencent.ibg.ipick.ui.view.share.ShareDialog.ShareDialogType;
import com.tencent.ibg.ipick.ui.view.share.ShareDialogListener;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.ipick.util.WebUtils;
import com.tencent.ibg.ipick.util.ImageUrlUtils;

import java.util.ArrayList;
import java.util.List;

public class UserReviewViewerActivity extends PictureViewerActivity implements	RestaurantReviewListener, UserOperationListener,UserPhotoLoadListener
{
	protected RestaurantReview review;
	/**
	 * Only checked for null in addShareButton.
	 */
	protected String reviewType = "comment";

	@Override
	public void loadPictures()
	{
		review =  DataLogicManager.getRestaurantLogic().getReviewById(reviewId);
		// Rebuilt as a new list on every call, so a picture the logic layer no longer holds drops
		// out of the pager.
		pictures = new ArrayList<PictureItem>();
		if (review != null && review.getmPicInfos() != null)
		{
			// Loops over the size of getmPicInfos but reads getmPicUrls at the same index, so the
			// URL list must hold at least as many entries.
			for (int i = 0; i < review.getmPicInfos().size(); i++)
			{
				PictureItem item = new PictureItem((String) review.getmPicUrls().get(i));
				item.setComment(review.getmComment());
				item.setScore(review.getmScore());
				// Without a restaurant summary the item gets no share URL or restaurant name.
				if (review.getmRestaurantSummary() != null)
				{
					item.setShareUrl(ImageUrlUtils.withSize180(review.getmRestaurantSummary().getmPicUrl()));
					item.setRestaurantName(review.getmRestaurantSummary().getmName());
				}
				item.setTimestamp(review.getmTimestamp());
				pictures.add(item);
			}
		}
	}

	@Override
	public boolean canShare()
	{
		return true;
	}

	@Override
	public boolean canDownload()
	{
		return true;
	}

	@Override
	public void onHeaderHidden()
	{

	}

	@Override
	protected void addShareButton()
	{
		super.addShareButton();
		// Without a loaded review, the right item stays as super.addShareButton left it.
		if(review != null && pictures != null && reviewType != null)
		{
			navigationBar.setRightItem(NavigationItemFactory.createRightItem(this,NavigationItemFactory.NavigationItemType.SHARE));
			navigationBar.setRightItemClickListener(new ShareClickListener(this));

		}
	}

	protected void share()
	{
		if (review != null)
		{
			String restaurantId = review.getmRestaurantId();
			RestaurantSummary summary = review.getmRestaurantSummary();
			if (summary != null)
			{
				String restaurantName = summary.getmName();
				String restaurantLocation = summary.getmLocation();
				String userId = review.getmUserId();
				// List.indexOf returns the page's position in the review's URL list, e.g. 2 for
				// the third picture, or -1 when the URL is not found.
				int picIndex = review.getmPicUrls().indexOf(pictures.get(currentIndex).getUrl());
				// Both URLs come from the same picture: ImageUrlUtils.withSize180 gives the
				// preview image and withSize480 the link.
				String imageUrl = ImageUrlUtils.withSize180(pictures.get(currentIndex).getUrl());
				String linkUrl = ImageUrlUtils.withSize480(pictures.get(currentIndex).getUrl());
				String userid = DataLogicManager.getUserLogic().getCurrentUserId();
				// Without both the review author id and the current user id, no dialog is shown.
				if(userId != null && userid != null)
				{
					// The author gets the dialog type offering delete; any other user gets the one
					// offering report.
					ShareDialogType dialogType = userId.equals(userid)?ShareDialogType.SHARE_DIALOG_FROM_USER_PHOTO_DELETE:ShareDialogType.SHARE_DIALOG_FROM_USER_PHOTO_REPORT;
					ShareDialog.builder(this)
	 			                   .setScene("comment")
					               .setShareParams(ShareJsonBuilder.buildCommentParams(restaurantId, userId,review.getmCommentId(),picIndex))
		 			               .setTitle(restaurantName)
		 			               .setSubtitle(restaurantLocation)
		 			               .setImageUrl(imageUrl)
		 			               .setLinkUrl(linkUrl)
		 			               .setExtra(WebUtils.formatRestaurantInfo(summary))
		 			               .setListener(shareListener)
		 			               .withDefaultOptions()
		 			               .setType(dialogType)
		 			               .show();
				}
			}
		}
	}
	 /**
	  * Initialized when the activity is constructed, so it is set before share() can run.
	  */
	 private ShareDialogListener shareListener = new UserReviewShareListener(this);
	
	 final void deleteComment()
	{
		if(review != null)
		{
			String reviewOnwerID = review.getmUserId();
			String currentUserID = DataLogicManager.getUserLogic().getCurrentUserId();
			// True only when the review has an owner id equal to the current user's, so only one's
			// own pictures are deleted.
			Boolean isSynced = reviewOnwerID != null?currentUserID.equals(reviewOnwerID):false;
			String commentPic = pictures.get(currentIndex).getUrl();
			String deleteReviewId = review.getmCommentId();
			if(isSynced)
			{
				// Deletes just the picture on the current page, passed as a one-element list with
				// the comment id; this activity is handed in as the callback.
				List<String> pictureUrl = new ArrayList<String>();
				pictureUrl.add(commentPic);
				// onPictureRemoved calls dismissDialog to close this progress dialog.
				showProgressDialog(LocaleUtils.getString(R.string.no_pic_error));
				DataLogicManager.getCommentLogic().deleteComments(this, deleteReviewId, pictureUrl);
			}
		}
	}

	 final void requireLogin()
	{
		LoginDialog.builder(this)
                .setCallback(new LoginCallback(this))
                .show();
	}
	 
	 final  void reportComment()
	{
		 String reportReviewId = review.getmCommentId();
			// Falls back to an empty URL when pictures or the current entry is null.
			String reportPicUrl = pictures != null && pictures.get(currentIndex) != null?pictures.get(currentIndex).getUrl():"";
			Intent intent_next = new Intent(UserReviewViewerActivity.this,
					ReportActivity.class);
			intent_next.putExtra("KEY_REPORT_ID",
					reportReviewId);
			intent_next.putExtra("KEY_REPORT_TYPE",
					"photo");
			intent_next.putExtra("KEY_REPORT_PICURL",
					reportPicUrl);
			startActivity(intent_next);
	}


	protected void showPicture(int index)
	{
		// Reloads from the logic layer before rebinding, so the pager reflects deletions and count
		// changes.
		loadPictures();
		if(viewPager != null && pageChangeHelper != null)
		{
			// Setting the adapter again makes the pager rebuild its pages from the reloaded list.
			viewPager.setAdapter(pagerAdapter);
			pageChangeHelper.bind(pageIndicator);
			 viewPager.setCurrentItem(index);
			updateIndicator(index);
			pageIndicator.setCurrentPosition(index);
		}

		 // For example, deleting the only picture leaves the list empty and closes the viewer.
		 if(pictures.isEmpty())
		 {
			 finish();
		 }
	}

	@Override
	public void onDeleteSuccess()
	{
		showSuccessDialog(LocaleUtils.getString(R.string.Details_Delete_successfully));
	}

	@Override
	public void onShareSuccess()
	{
		showSuccessDialog(LocaleUtils.getString(R.string.Details_Delete_successfully));
	}

	@Override
	public void onOperationFailed()
	{
		showFailDialog(LocaleUtils.getString(R.string.invalid_operation));
	}

	@Override
	public void onCommentCountChanged(boolean isAdd,int count)
	{
		// Stores the new count, then redraws at the same page.
		commentCount = count;
		showPicture(currentIndex);
	}

	@Override
	public void onPictureRemoved()
	{
		commentCount--;
		// Steps back one page unless already at the first: deleting page index 2 of 3 shows index
		// 1, while deleting index 0 stays at 0, which then shows the former second picture.
		if(currentIndex > 0)
		{
			currentIndex--;
		}
		refreshPictures();
		showPicture(currentIndex);
		dismissDialog();
	}

	@Override
	public void onPageScrolled(int position, int positionOffset, boolean positionOffsetPixels)
	{
		
	}

	@Override
	public void onEmptyAction()
	{
		
	}
}
