/*
 * Lets the user write a restaurant review with text, a star rating and up to 8 photos, then post
 * it through the parent class's upload-then-publish flow. onCreate calls readIntentData before
 * initViews because the views are filled from what it loads: a saved draft, or a new draft whose
 * rating is seeded from the user's last rating for the restaurant. Photos upload as soon as they
 * are known. submitReview sets submitting so that the parent's onSuccess publishes once the last
 * photo has a server id. The account type decides whether the Facebook share icon or the
 * public/friends-only popup is shown. Leaving with the back key saves a non-empty draft or clears
 * the stored one.
 */
package com.tencent.ibg.ipick.ui.activity.restaurant;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tencent.ibg.common.DeviceInfo;
import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.facebook.FacebookAuthManager;
import com.tencent.ibg.ipick.facebook.FacebookAuthResultDelegate;
import com.tencent.ibg.ipick.facebook.FacebookPublishDelegate;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.account.database.module.AccountType;
import com.tencent.ibg.ipick.logic.account.manager.FacebookPermissionListener;
import com.tencent.ibg.ipick.logic.feeds.database.module.BaseFeedsInfo;
import com.tencent.ibg.ipick.logic.restaurant.callback.ui.FeedActionListener;
import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantReviewDraft;
import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantSummary;
import com.tencent.ibg.ipick.logic.upload.logicmanager.UploadCallback;
import com.tencent.ibg.ipick.mobanalytics.AnalyticsEvents;
import com.tencent.ibg.ipick.ui.activity.pictureviewer.PreviewPictureActivity;
import com.tencent.ibg.ipick.ui.view.edittextwithnumber.ReviewEditTextView;
import com.tencent.ibg.ipick.ui.view.guidance.GuidanceTipsPopup;
import com.tencent.ibg.ipick.ui.view.restaurant.FeedsPublicPopupView;
import com.tencent.ibg.ipick.ui.view.restaurant.RestaurantRatingView;
import com.tencent.ibg.ipick.ui.view.restaurant.ScrollCallback;
import com.tencent.ibg.ipick.ui.widget.ResizeLinearLayout;
import com.tencent.ibg.ipick.ui.widget.ResizeListener;
import com.tencent.ibg.ipick.ui.widget.twowaygridview.PhotoItemClickListener;
import com.tencent.ibg.ipick.ui.widget.twowaygridview.TwoWayAdapterView;
import com.tencent.ibg.ipick.ui.widget.twowaygridview.TwoWayGridView;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.ipick.util.ModuleUtils;
import com.tencent.ibg.ipick.util.VersionCheck;

import java.util.ArrayList;

/**
 * 发表feed的dialog界面
 */
@Deprecated
public class PostFeedsActivity extends PostFeedsLogicActivity implements View.OnClickListener
		, FacebookAuthResultDelegate, FacebookPublishDelegate, FacebookPermissionListener, FeedActionListener, UploadCallback, ScrollCallback, ResizeListener, PhotoItemClickListener {
	//数据区
	/**
	 * 预览图片的请求code
	 */
	protected static final int PREVIEW_PIX_CODE = 4;
	
	/**
	 * 评星对话框
	 */
	protected AlertDialog ratingDialog;
	/**
	 * 评星view
	 */
	protected RestaurantRatingView ratingView;

	/**
	 * Built once by showPublicPopup, which only WeChat and Path accounts reach; for other accounts
	 * it stays null, so every use checks for null first.
	 */
	protected PopupWindow publicPopupWindow;
	
	/**
	 * Its selected option is read by isPublicToAll, and that reading replaces the publicToAll
	 * value restored from the draft.
	 */
	protected FeedsPublicPopupView publicPopupView;
	
	//控件区
	protected ResizeLinearLayout rootLayout;

	/**
	 * Made visible only for WeChat and Path accounts; other account types hide it or keep the
	 * layout's setting.
	 */
	protected LinearLayout shareContainer;
	protected ImageView publicIcon;
	protected ImageView publicArrowIcon;
	protected TextView publicText;
	/**
	 * Shown while a Facebook permission update is running, and hidden again in onPermissionUpdated
	 * or onPermissionUpdateFailed.
	 */
	protected ProgressBar progressBar;
	
	/**
	 * Hidden in finishWithAnim before finish, and set to zero alpha when the keyboard appears,
	 * before PostFeedsEntranceAnimator runs.
	 */
	protected View contentContainer;
	
	/**
	 * Moved down by the full screen height in onCreate, so it starts below the visible area.
	 */
	protected View sheetView;

	
	/**
	 * 显示评分。
	 */
	protected TextView ratingText;

	/**
	 * 必须输入
	 */
	protected ReviewEditTextView reviewEditText;

	/**
	 * 列表界面--- 显示上传图片结果。
	 */
	protected TwoWayGridView photoGridView;

	/**
	 * 适配器
	 */
	protected SquareImageAdapter adapter;

	/**
	 * Shown only for Facebook accounts; its image reflects shareToFacebook through
	 * updateShareIcon.
	 */
	protected ImageView shareIcon;

	/**
	 * 提交按钮
	 */
	protected Button submitButton;

	/**
	 * Stays 0 when the intent has no data bundle; the value 1 opens the photo picker as soon as
	 * the screen is created.
	 */
	protected int dataType;
	/**
	 * Null only when the activity has no intent, which is why every use of it checks for null.
	 */
	protected RestaurantReviewDraft reviewDraft;
	
	/**
	 * 新手引导气泡
	 */
	protected GuidanceTipsPopup guidancePopup;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_post_feeds);
		readIntentData();
		initViews();
		// Zero duration makes the move happen at once, so the first frame already shows the sheet
		// off-screen.
		ViewCompat.animate(sheetView).translationY(DeviceInfo.getScreenHeight(this)).setDuration(0).start();
		// Runs after initViews because refreshView uses the adapter and rating text created there.
		refreshView();
		if(dataType == 1){
			pickPhotos();
		}
		// Puts restored draft text into the editor; when there is no draft, reviewContent is still
		// the empty default.
		reviewEditText.setContent(reviewContent);
	}

	protected void readIntentData() {
		if (getIntent() != null) {
			Bundle bundle = getIntent().getBundleExtra("KEY_DATA_BUNDLE");
			if (bundle != null) {
				// getInt returns 0 when the key is missing, so a bundle without a type behaves
				// like a plain text review.
				dataType = bundle.getInt("KEY_DATA_TYPE");
			}

			// getStringExtra returns null when the extra is absent, which replaces the parent's
			// empty-string default.
			restaurantId = getIntent().getStringExtra("KEY_RESTAURANT_ID");

			reviewDraft = LogicManagerProvider.getRestaurantLogicManager().getReviewDraft();
			// A non-empty draft wins over the restaurant summary: its text, photo paths,
			// visibility and rating are all restored.
			if (reviewDraft != null && !reviewDraft.isEmpty()) {
				reviewContent = reviewDraft.getmReviewContent();
				picUrls = reviewDraft.getmPathList();
				this.publicToAll = reviewDraft.isPublicToAll();
				rating = reviewDraft.getmReviewRating();
			} else {
				// A fresh draft is created so that later rating changes have somewhere to be
				// recorded.
				reviewDraft = new RestaurantReviewDraft();
				RestaurantSummary summary = LogicManagerProvider.getRestaurantLogicManager().getRestaurantSummary(restaurantId);
				
				if (null != summary && null != summary.getmUserRelation()) {
					// The user's last rating becomes the default; if there is no summary or user
					// relation, rating stays 0 and the rating text is hidden.
					rating = (float) summary.getmUserRelation().getmLastrating();
					// draft的评分也设为默认值
					reviewDraft.setmReviewRating(rating);
				}
			}

			// Restored photos are uploaded again because uploadedUrls starts empty in each new
			// activity, so they have no server ids yet.
			if(picUrls != null && !picUrls.isEmpty()){
				uploadPhotos(picUrls);
			}

			// The share toggle starts from whether the account already has Facebook publish
			// permission.
			shareToFacebook = LogicManagerProvider.getAccountLogicManager().hasPublishPermission();
		}
	}

	protected void initViews() {
		rootLayout = (ResizeLinearLayout) findViewById(R.id.root_layout);

		shareContainer = (LinearLayout) findViewById(R.id.public_layout);
		publicArrowIcon = (ImageView) findViewById(R.id.public_arrow);
		publicText = (TextView) findViewById(R.id.public_text);
		publicIcon = (ImageView) findViewById(R.id.public_icon);
		progressBar = (ProgressBar) findViewById(R.id.progress_bar);
		
		contentContainer = findViewById(R.id.content_container);
		
		sheetView = findViewById(R.id.sheet_view);
		ratingText = (TextView) findViewById(R.id.review_rating_text);
		reviewEditText = (ReviewEditTextView) findViewById(R.id.review_edit_text);
		photoGridView = (TwoWayGridView) findViewById(R.id.photo_grid_view);

		findViewById(R.id.share_photo_icon).setOnClickListener(this);
		findViewById(R.id.share_rating_icon).setOnClickListener(this);
		findViewById(R.id.post_feed_cancel_text).setOnClickListener(this);

		shareIcon = (ImageView) findViewById(R.id.share_out_icon);
		submitButton = (Button) findViewById(R.id.submit_button);

		shareIcon.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		publicArrowIcon.setOnClickListener(this);
		publicText.setOnClickListener(this);
		
		rootLayout.setResizeListener(this);
		
		photoGridView.setOnItemClickListener(this);
		reviewEditText.getEditText().addTextChangedListener(new ReviewTextWatcher(this));
		reviewEditText.setCancelListener(new PostFeedsCancelListener(this));
		
		// Unknown accounts see no share controls. Facebook accounts get the share icon. WeChat and
		// Path accounts get the visibility selector, labelled with their own network.
		if (AccountType.ACCOUNT_TYPE_UNKOWN.equals(LogicManagerProvider.getAccountLogicManager().getAccountType())) {
			shareContainer.setVisibility(View.GONE);
		} else if (AccountType.ACCOUNT_TYPE_FB.equals(LogicManagerProvider.getAccountLogicManager().getAccountType())) {
			shareContainer.setVisibility(View.GONE);
			shareIcon.setVisibility(View.VISIBLE);
		} else if (AccountType.ACCOUNT_TYPE_WECHAT.equals(LogicManagerProvider.getAccountLogicManager().getAccountType())) {
			shareContainer.setVisibility(View.VISIBLE);
			shareIcon.setVisibility(View.GONE);
			showPublicPopup(LocaleUtils.getString(R.string.post_feed_share_wechat), R.drawable.vf_social_wechat);
		} else if (AccountType.ACCOUNT_TYPE_PATH.equals(LogicManagerProvider.getAccountLogicManager().getAccountType())) {
			shareContainer.setVisibility(View.VISIBLE);
			shareIcon.setVisibility(View.GONE);
			showPublicPopup(LocaleUtils.getString(R.string.post_feed_share_path), R.drawable.vf_social_path);
		}

		// Focuses the review editor when the screen opens.
		reviewEditText.getEditText().requestFocus();
		// The adapter gets the same list object; refreshView hands it picUrls again, since
		// onActivityResult can replace that list.
		adapter = new SquareImageAdapter(this, picUrls);
		photoGridView.setAdapter(adapter);
	}
	
	public void showPublicPopup(String text, int iconResId) {
		// Only the first call builds the popup, so later calls ignore the text and icon passed in.
		if (publicPopupWindow == null) {
			publicPopupView = (FeedsPublicPopupView) LayoutInflater.from(this).inflate(R.layout.part_layout_post_feed_public_popup, null);
			publicPopupView.setVisibilityListener(new PostFeedsVisibilityListener(this));
			publicPopupView.setShareText(text);
			// The label under the arrow shows the current choice: "public" with its icon, or the
			// network's friends-only text and icon.
			if(publicToAll){
				publicPopupView.selectPublic();
				publicText.setText(LocaleUtils.getString(R.string.post_feed_public));
				publicIcon.setImageResource(R.drawable.vf_public);
			}else{
				publicPopupView.selectFriendsOnly();
				publicText.setText(text);
				publicIcon.setImageResource(iconResId);
			}
			// The last argument makes the window focusable, so it receives touches while it is
			// open.
			publicPopupWindow = new PopupWindow(publicPopupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
			publicPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			publicPopupWindow.update();
		}
	}
	
	protected void dismissPublicPopup() {
		if (publicPopupWindow != null && publicPopupWindow.isShowing()) {
			publicPopupWindow.dismiss();
		}
	}
	
	@Override
	public void onSelectedPaths(ArrayList<String> imageUrls) {
		// The parent appends the paths to picUrls and starts their upload; an empty or null result
		// only shows the upload failure dialog here.
		super.onSelectedPaths(imageUrls);
		if(imageUrls == null || imageUrls.isEmpty()) {
			showFailDialog(LocaleUtils.getString(R.string.upload_picture_fail));
		}else{
			if(reviewDraft != null) {
				// The draft keeps the whole current path list, so reopening the screen restores
				// every chosen photo.
				reviewDraft.setmPathList(picUrls);
			}

			refreshView();
			uploadPhotos(imageUrls);
		}
	}

	@Override
	public void onItemAdded(String imageUrl) {
		// Unlike the parent version, this override neither adds the path nor starts an upload; it
		// only redraws the grid.
		adapter.notifyDataSetChanged();
		refreshView();
	}

	@Override
	public void refreshView()
	{
		// 刷新评分控件显示状态
		adapter.setData(picUrls);
		adapter.notifyDataSetChanged();
		photoGridView.setVisibility(ModuleUtils.isListEmpty(picUrls) ? View.GONE : View.VISIBLE);
		ratingText.setText(String.valueOf(rating));
		// A rating of 0 means "not rated yet" and hides the text; 3.5, for example, is shown as
		// "3.5".
		ratingText.setVisibility(rating > 0 ? View.VISIBLE : View.GONE);
		updateShareIcon();
	}
	
	@Override
	public String getReviewText() {
		// Falls back to an empty string when the view has not been built yet.
		return (reviewEditText != null) ? (reviewEditText.getContent()) : "";
	}

	@Override
	public boolean isPublicToAll() {
		// Reading the popup also writes the choice back to publicToAll, so later reads agree with
		// the selection made in the popup.
		if (publicPopupView != null) {
			publicToAll = publicPopupView.isPublicSelected();
		}
		return publicToAll;
	}
	
	@Override
	public void onFeedPosted(BaseFeedsInfo _baseFeed)
	{
		refreshView();
		// A null feed still closes the screen. Only a non-null feed clears the text, photos and
		// draft first.
		if (_baseFeed == null)
		{
            hideKeyboardAndFinish();
		}
		else
		{
			reviewEditText.setContent("");
			picUrls.clear();
			if (reviewDraft != null) {
				reviewDraft.clearDraft();
			}
			hideKeyboardAndFinish();
		}
	}

	protected void hideKeyboardAndFinish() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(reviewEditText.getEditText().getWindowToken(),
			InputMethodManager.HIDE_NOT_ALWAYS);
		// The 300 ms delay gives the keyboard time to hide before PostFeedsFinishRunnable runs.
		Handler postHandler = new Handler();
		postHandler.postDelayed(new PostFeedsFinishRunnable(this, postHandler), 300);
	}
	
	@Override
	public void onErrorMessage(String errMessage) {
		refreshView();
		// The message depends on whether photos were attached, since either an upload or the
		// review itself may have failed.
		if (!ModuleUtils.isListEmpty(picUrls)) {
			showFailDialog(LocaleUtils.getString(R.string.upload_image_or_comment_fail));
		} else {
			showFailDialog(LocaleUtils.getString(R.string.publish_review_fail));
		}
	}

	@Override
	public void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id) {
		// 点击添加图片
		if ((picUrls.size() < 8) && (position == picUrls.size()) ) {
			pickPhotos();
			return;
		}

		// 浏览这部分图片。
		Intent intent = new Intent(getApplicationContext(), PreviewPictureActivity.class);
		intent.putExtra("KEY_PIC_INDEX", position);
		intent.putExtra("KEY_PIC_URL_LIST", picUrls);
		// Request code 4 matches the one the parent's onActivityResult checks before applying
		// photo deletions.
		startActivityForResult(intent, PREVIEW_PIX_CODE);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		// Back is handled on key up so that finishWithAnim can save or clear the draft before the
		// screen closes.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			finishWithAnim();
			return false;
		}

		return super.onKeyUp(keyCode, event);
	}
	
	@Override
	public void finishWithAnim(){
		// Keeps a draft with content for the next visit; otherwise removes any stored draft so
		// stale content is not restored.
		if (reviewDraft != null && !reviewDraft.isEmpty()) {
			LogicManagerProvider.getRestaurantLogicManager().saveReviewDraft(reviewDraft);
		} else {
			LogicManagerProvider.getRestaurantLogicManager().clearReviewDraft();
		}

		// Hides the content before finish so it is not visible during the fade transition.
		contentContainer.setVisibility(View.INVISIBLE);
		finish();
		overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.share_photo_icon:
				pickPhotos();
				break;
			case R.id.share_rating_icon:
				AnalyticsEvents.trackWriteReviewRatingClick();
				showRatingDialog();
				break;
			case R.id.post_feed_cancel_text:
				hideKeyboardAndFinish();
				break;
			case R.id.submit_button:
				submitReview();
				break;
			case R.id.public_text:
			case R.id.public_arrow:
				openPublicPopup();
				break;
			case R.id.share_out_icon:
				// Without either local or Facebook-side permission, the user is sent to Facebook
				// auth first. Otherwise the server permission is set to the opposite of
				// shareToFacebook, for example true becomes false, with the spinner shown until
				// the callback arrives.
				if (!shareToFacebook && !FacebookAuthManager.shareManager().isPublishPermissionGranted()) {
					authFacebook();
				} else {
					progressBar.setVisibility(View.VISIBLE);
					LogicManagerProvider.getAccountLogicManager().updateFacebookPermission(!shareToFacebook, this);
				}
				break;
		}
	}

	protected void submitReview() {
		// The trimmed text must have at least 10 characters; "good food" has 9 and is rejected.
		// When the editor is null, the check is skipped and submission goes ahead.
		if (reviewEditText != null && (TextUtils.isEmpty(reviewEditText.getContent().trim()) || reviewEditText.getContent().trim().length() < 10)) {
			showFailDialog(LocaleUtils.getString(R.string.need_fill_in_review));
		} else {
			showProgressDialog(LocaleUtils.getString(R.string.uploading_photos));
			
			// The progress dialog cannot be cancelled, so the user cannot leave it while uploads
			// or posting are in progress.
			mDialog.setCancelable(false);
			// Marks a submit as pending, so that onSuccess publishes and onFailure aborts.
			submitting = true;
			// 有图并且未上传成功。
			// 恢复未成功的图。
			if (!picUrls.isEmpty() && !allPhotosUploaded()) {
				if (hasFailedUploads()) {
					uploadPendingPhotos();
				}
			} else {
				publishReview();
			}
		}
	}

	protected void openPublicPopup() {
		// Does nothing for accounts that never built the popup, or when it is already open.
		if (publicPopupWindow != null && !publicPopupWindow.isShowing()) {
			publicPopupWindow.showAsDropDown(publicIcon);
		}
	}
	
	protected void showRatingDialog()
	{
		// The dialog and its rating view are built once and reused. The scroll callback closes the
		// dialog and stores the chosen value.
		if (ratingDialog == null)
		{
			ratingDialog = new AlertDialog.Builder(this).create();
			ratingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			ratingView = (RestaurantRatingView) LayoutInflater.from(this).inflate(R.layout.dialog_ratting_view, null);
			ratingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
			ratingDialog.setView(ratingView);
			ratingView.setScrollCallback(this);
		}
		// Resets the control to the current rating on every show, so the dialog reflects earlier
		// changes.
		ratingView.setRating(rating);
		ratingDialog.show();
	}

	protected void updateShareIcon() {
		shareIcon.setImageDrawable(LocaleUtils
				.getDrawable(shareToFacebook ? R.drawable.vf_fb_connect_icon_pressed : R.drawable.vf_fb_connect_icon));
	}

	protected void authFacebook() {
		// Results come back through onFBAuth* for the login and through onFBRequestPublish* for
		// the publish permission.
		FacebookAuthManager.shareManager().auth(this, this);
		FacebookAuthManager.shareManager().setmPublishDelegate(this);
	}

	@Override
	public void onKeyboardHidden() {
		dismissPublicPopup();
		if (guidancePopup != null) {
			guidancePopup.dismiss();
		}
	}
	
	@Override
	public void onKeyboardShown(int height) {
		// The alpha change takes zero time, so PostFeedsEntranceAnimator runs as the end action
		// almost at once.
		ViewCompat.animate(contentContainer).alpha(0).setDuration(0).withEndAction(new PostFeedsEntranceAnimator(this)).start();
	}
	
	protected void showFacebookSyncTip() {
		// The tip popup is created once and then reused for later calls.
		if (guidancePopup == null) {
			guidancePopup = GuidanceTipsPopup.create(this);
		}
		guidancePopup.getPopupWindow().setOutsideTouchable(true);
		int leftMargin = LocaleUtils.getPixelSizeOrInteger(R.dimen.activitypost_sync_tips_margin_top);
		// Places the tip relative to the icon's right side: a 1080 px wide screen, an icon whose
		// left edge is at 900 and a margin of 40 give an offset of 140.
		int offsetX = DeviceInfo.getScreenWidth(getApplicationContext()) - getViewRect(shareIcon).left - leftMargin;
		guidancePopup.showText(LocaleUtils.getString(R.string.tip_facebook_sync), offsetX).showBelow(shareIcon);
		VersionCheck.saveKeyVersion("TAG_TIPS_FACEBOOK_SYNC");
	}
	
    /**
     * Returns the view's bounds in screen coordinates, or null for a null view or when
     * getLocationOnScreen throws. A 50×30 view at (100, 200) gives left 100, top 200, right 150,
     * bottom 230.
     */
    public static Rect getViewRect(View view) {
        Rect rect = null;
        int[] location = new int[2];
        if (view != null) {
            try {
                view.getLocationOnScreen(location);
            } catch (NullPointerException e) {
                return rect;
            }
            rect = new Rect();
            rect.left = location[0];
            rect.top = location[1];
            rect.right = rect.left + view.getWidth();
            rect.bottom = rect.top + view.getHeight();
        }
        return rect;
    }

	@Override
	public void onFailure(String imageUrl) {
		// The path is recorded so that submitReview can retry it. During a submit, the first
		// failure cancels the pending publish and shows an error.
		failedPaths.add(imageUrl);
		if (submitting) {
			showFailDialog(LocaleUtils.getString(R.string.upload_image_or_comment_fail));
			submitting = false;
			refreshView();
		}
	}

	@Override
	public void onScrollEnd()
	{
		if (ratingDialog != null && ratingDialog.isShowing())
		{
			ratingDialog.dismiss();
		}
	}

	@Override
	public void onScrollProgress(float value) {
		// The first value received closes the dialog. The value becomes both the screen's rating
		// and the draft's rating.
		if (ratingDialog != null && ratingDialog.isShowing()) {
			ratingDialog.dismiss();
		}
		rating = value;
		// 更新到草稿。
		if (reviewDraft != null) {
			reviewDraft.setmReviewRating(rating);
		}
		refreshView();
	}

	@Override
	public void onPermissionQueried(boolean hasPermission) {
	}

	@Override
	public void onPermissionQueryFailed() {
	}

	@Override
	public void onPermissionUpdated(boolean isUpdated) {
		progressBar.setVisibility(View.GONE);
		// The flag follows the server's answer, so a failed toggle leaves the icon unchanged.
		shareToFacebook = isUpdated;
		updateShareIcon();
	}

	@Override
	public void onPermissionUpdateFailed(int userErrorCode) {
		progressBar.setVisibility(View.GONE);
		// Codes 1501, 1502 and 1503 restart Facebook auth with no auth delegate and with this as
		// the publish delegate, so only the publish outcome comes back here. Any other code shows
		// a generic error.
		if (userErrorCode == 1503 || userErrorCode == 1502 
				|| userErrorCode == 1501) {
			FacebookAuthManager.shareManager().auth(this, null);
			FacebookAuthManager.shareManager().setmPublishDelegate(this);
		} else {
			showFailDialog(LocaleUtils.getString(R.string.user_error_message_other_error));
		}
	}

	@Override
	public void onFBAuthSuccess(String accessToken) {
	}

	@Override
	public void onFBAuthUserCancel() {
		showFailDialog(LocaleUtils.getString(R.string.user_error_message_other_error));
	}

	@Override
	public void onFBAuthOtherError() {
		showFailDialog(LocaleUtils.getString(R.string.user_error_message_other_error));
	}

	@Override
	public void onFBRequestPublishSuccess() {
		// When the server does not yet record publish permission, it is pushed there and
		// onPermissionUpdated sets the flag; otherwise the flag is set directly.
		if (!LogicManagerProvider.getAccountLogicManager().hasPublishPermission()) {
			progressBar.setVisibility(View.VISIBLE);
			LogicManagerProvider.getAccountLogicManager().updateFacebookPermission(true, this);
		} else {
			shareToFacebook = true;
			updateShareIcon();
		}
	}

	@Override
	public void onFBRequestPublishCancel() {
		showFailDialog(LocaleUtils.getString(R.string.user_error_message_other_error));
	}

	@Override
	public void onFBRequestPublishError() {
		showFailDialog(LocaleUtils.getString(R.string.user_error_message_other_error));
	}

}
