/*
 * Collects a restaurant review (text, a rating and up to eight photos) and posts it through the
 * restaurant manager. onCreate restores any saved comment id and photo paths, then builds the
 * input views from a UI config chosen by the intent's data type, then the navigation bar whose
 * send item is enabled only while isReviewValid passes. Photos enter picUrls from the camera
 * (request 0), the custom gallery (onImagesChosen via PendingPhotoStore) or the preview screen
 * (request 4, which replaces the list). Sending either posts straight away or uploads the photos
 * first, and onUploadSuccess joins the returned URLs into a comma-separated string for
 * submitReview.
 */
package com.tencent.ibg.ipick.ui.activity.restaurant;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.library.utils.BitmapUtil;
import com.tencent.ibg.library.utils.DisplayUtil;
import com.tencent.ibg.ipick.util.PendingPhotoStore;
import com.tencent.ibg.ipick.util.ImageUrlUtils;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.ipick.util.WebUtils;
import com.tencent.ibg.ipick.logic.DataLogicManager;
import com.tencent.ibg.ipick.logic.upload.PhotoUploadListener;
import com.tencent.ibg.ipick.logic.restaurant.manager.callback.ReviewSubmitListener;
import com.tencent.ibg.ipick.logic.restaurant.manager.callback.ImageUploadListener;
import com.tencent.ibg.ipick.logic.share.api.ShareJsonBuilder;
import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantReview;
import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantSummary;
import com.tencent.ibg.ipick.logic.restaurant.protocol.UploadPhotoRequest;
import com.tencent.ibg.ipick.logic.uiconfig.module.UIReviewInputConfig;
import com.tencent.ibg.ipick.logic.uiconfig.module.UIReviewInputConfig.UIReviewTypeConfig;
import com.tencent.ibg.ipick.mta.MTABaseActivity;
import com.tencent.ibg.ipick.ui.activity.imagechooser.CustomGalleryActivity;
import com.tencent.ibg.ipick.ui.activity.imagechooser.ImageChooserHelper;
import com.tencent.ibg.ipick.ui.activity.imagechooser.ImageChooserListener;
import com.tencent.ibg.ipick.ui.activity.pictureviewer.PreviewPictureActivity;
import com.tencent.ibg.ipick.ui.view.edittextwithnumber.ReviewEditTextView;
import com.tencent.ibg.ipick.ui.view.edittextwithnumber.ReviewRatingBar;
import com.tencent.ibg.ipick.ui.view.navigation.NavigationItemFactory;
import com.tencent.ibg.ipick.ui.view.navigation.NavigationItemFactory.NavigationItemType;
import com.tencent.ibg.ipick.ui.view.share.ShareDialog;
import com.tencent.ibg.ipick.ui.view.share.ShareDialog.ShareDialogType;
import com.tencent.ibg.ipick.ui.widget.InnerGridView;
import com.tencent.ibg.uilibrary.navigation.NavigationBar;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class PostReviewActivity extends MTABaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener, RatingBar.OnRatingBarChangeListener,
		PhotoUploadListener,ReviewSubmitListener,ImageUploadListener, ImageChooserListener {
	private NavigationBar navigationBar;
	private String restaurantId;
	private InnerGridView photoGrid;
	private ReviewEditTextView textInput;
	private ReviewRatingBar ratingBar;
	private LinearLayout inputContainer;
	private String photoPath;
	private UIReviewInputConfig reviewConfig;
	private String dataType;
	private AlertDialog.Builder dialogBuilder;
	private AlertDialog sourceDialog;
	private PhotoGridAdapter photoAdapter;
	/**
	 * Local file paths of the chosen photos, shared by the grid adapter, validation, upload and
	 * instance state; stays null until restoreState or initRestaurantData creates it.
	 */
	private ArrayList<String> picUrls; // picture urls
	private ArrayList<UploadPhotoRequest> uploadRequests;
	/**
	 * Each URL from onImageUploaded is appended with a trailing comma, e.g. "a," then "a,b,".
	 */
	private String uploadedUrls = "";
	/**
	 * Filled from the first returned upload URL and used as the shared image URL in shareReview.
	 */
	private String firstUploadUrl = null;
	private View sendButton;

	/**
	 * Milliseconds hideKeyboardAndFinish waits before posting HideKeyboardRunnable.
	 */
	private int finishDelay = 400;
	
	/**
	 * Set from the server reply in onSubmitSuccess and kept across instance state; when it is
	 * non-empty at creation, the share dialog opens.
	 */
	protected String commentId = null;
	
	/**
	 * Pre-fills the rating bar with the user's last rating for this restaurant, or 0 if the
	 * summary or relation is missing.
	 */
	private float lastRating = 0;

	protected View.OnClickListener backClickListener = new BackClickListener(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restoring first matters, because initRestaurantData only creates a new photo list when
		// picUrls is still null, and the grid adapter is built from that list.
		if(savedInstanceState != null){
			restoreState(savedInstanceState);
		}
		setContentView(2130903065);

		// The order is fixed: the restaurant id is needed by the input views and the title, and
		// setupNavigationBar ends with updateSubmitState, which reads the input views built just
		// before it.
		initRestaurantData();
		setupInputViews();
		setupNavigationBar();
		// Paired with unregister in onDestroy; keep the two calls together.
		ImageChooserHelper.register(this);
		if(!TextUtils.isEmpty(commentId)){
			shareReview();
		}
	}
	
	/**
	 * onSaveInstanceState stores an empty photo list as null, so here only a non-empty array
	 * recreates picUrls.
	 */
	private void restoreState(Bundle savedInstanceState){
	
			commentId = savedInstanceState.getString("commentid");
			
			String[] urls = savedInstanceState.getStringArray("picurls");
			if(urls != null && urls.length > 0){
				
				for (String url : Arrays.asList(urls)) {
					if(picUrls == null){
						picUrls = new ArrayList<String>();
					}
					picUrls.add(url);
				}
			}
		}

	/**
	 * An unknown data type leaves reviewConfig null, so it falls back to a default with text,
	 * rating and photo inputs where only text must be filled. Views are added in the config's list
	 * order.
	 */
	private void setupInputViews() {
		RestaurantSummary summary = DataLogicManager.getRestaurantManager().getRestaurantSummary(restaurantId);
		if(summary != null && summary.getmUserRelation() != null){
			lastRating = (float) summary.getmUserRelation().getmLastrating();
		}
		
		dataType = this.getIntent().getStringExtra("KEY_DATA_TYPE");
		if (TextUtils.isEmpty(dataType)) {
			dataType = "comment";
		}
		if ("comment".equals(dataType)) {
			reviewConfig = DataLogicManager.getUIConfigManager().getCommentInputConfig();
		} else if ("rating".equals(dataType)) {
			reviewConfig = DataLogicManager.getUIConfigManager().getRatingInputConfig();
		} else if ("photo".equals(dataType)) {
			reviewConfig = DataLogicManager.getUIConfigManager().getPhotoInputConfig();
		}
		if (null == reviewConfig) {
			reviewConfig = new UIReviewInputConfig(10, 150,
					LocaleUtils.getString(2131100108));

			ArrayList<UIReviewTypeConfig> inputConfigs = new ArrayList<UIReviewTypeConfig>();
			inputConfigs.add(UIReviewTypeConfig.TEXT);
			inputConfigs.add(UIReviewTypeConfig.RATING);
			inputConfigs.add(UIReviewTypeConfig.PHOTO);
			reviewConfig.setmInputList(inputConfigs);

			ArrayList<UIReviewTypeConfig> mustFillConfigs = new ArrayList<UIReviewTypeConfig>();
			mustFillConfigs.add(UIReviewTypeConfig.TEXT);
			reviewConfig.setmMustFillList(mustFillConfigs);
		}
		inputContainer = (LinearLayout) findViewById(R.id.ll_input_group);
		inputContainer.removeAllViews();
		LinearLayout.LayoutParams layParams;
		for (UIReviewTypeConfig config : reviewConfig.getmInputList()) {
			if (UIReviewTypeConfig.TEXT.equals(config)) {
				textInput = new ReviewEditTextView(this);
				textInput.getEditText().setHint(reviewConfig.getmTipsString());
				layParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				int padding = DisplayUtil.dip2px(this, 4f);
				layParams.setMargins(padding * 2, padding, padding * 2, padding);
				inputContainer.addView(textInput, layParams);
				// Focus goes to the text field so typing can start at once; the text watcher
				// re-checks validity on each edit.
				textInput.getEditText().requestFocus();
				textInput.getEditText().addTextChangedListener(new ReviewTextWatcher(this));
			}
			if (UIReviewTypeConfig.RATING.equals(config)) {
				ratingBar = new ReviewRatingBar(this);
				ratingBar.setRating(lastRating);
				ratingBar.setOnRatingChangeListener(this);
				layParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				inputContainer.addView(ratingBar, layParams);
				
			}
			if (UIReviewTypeConfig.PHOTO.equals(config)) {
				photoGrid = new InnerGridView(this);
				// The adapter gets the current picUrls reference, so code that replaces the list
				// must also call setPicUrls (see request 4).
				photoAdapter = new PhotoGridAdapter(this, picUrls);
				photoGrid.setAdapter(photoAdapter);
				photoGrid.setOnItemClickListener(this);
				photoGrid.setGravity(Gravity.CENTER);
				photoGrid.setNumColumns(4);
				int padding = DisplayUtil.dip2px(this, 4f);
				photoGrid.setVerticalSpacing(padding);
				photoGrid.setHorizontalSpacing(padding);
				photoGrid.setSelector(2131165219);

				layParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);

				layParams
						.setMargins(padding * 2, padding, padding * 2, padding);
				inputContainer.addView(photoGrid, layParams);
			}
		}
	}

	private void initRestaurantData() {

		restaurantId = this.getIntent().getStringExtra(
				"KEY_RESTAURANT_ID");
		if(picUrls == null){
			picUrls = new ArrayList<String>();
		}
		uploadRequests = new ArrayList<UploadPhotoRequest>();
	}

	/**
	 * The title falls back to a resource string when the summary or its name is missing. The send
	 * item's click goes to onClick.
	 */
	protected void setupNavigationBar() {

		navigationBar = (NavigationBar) findViewById(R.id.navigation_bar);
		navigationBar.setBackgroundResource(2131165242);
		navigationBar.getTitleView().setTextColor(0xFFFFFFFF);
		// title
		RestaurantSummary restaurant = DataLogicManager.getRestaurantManager().getRestaurantSummary(
				restaurantId);
		if (null != restaurant && !TextUtils.isEmpty(restaurant.getmName())) {
			navigationBar.setTitle(restaurant.getmName());
		} else {
			navigationBar.setTitleRes(2131100116);
		}

		// Item: back
		View backButtonItem = NavigationItemFactory.createItem(this,
				NavigationItemType.BACK_WHITE);

		navigationBar.setLeftItem(backButtonItem);
		navigationBar.setLeftItemClickListener(backClickListener);

		// Item: send
		View rightButton = NavigationItemFactory.createRightItem(this,
				NavigationItemType.SEND);

		sendButton = rightButton.findViewById(R.id.btn_item_send);
		navigationBar.setRightItem(rightButton);
		navigationBar.setRightItemClickListener(this);
		// This needs sendButton and the input views to exist, so it must stay after
		// setupInputViews and the sendButton lookup.
		updateSubmitState();
	}

	/**
	 * Each input is checked only if its view exists and the config lists it as must-fill; no
	 * config or no must-fill list means valid. Text is stricter: when it is required, its length
	 * must reach the minimum, and when it is optional, an empty text passes but a non-empty one
	 * must still reach it. With a minimum of 10, "tasty" (5 chars) fails in both cases.
	 */
	private boolean isReviewValid() {
		boolean textValid = true, ratingValid = true, photoValid = true;
		if (null != reviewConfig && null != reviewConfig.getmMustFillList()) {
			// rating
			if (null != ratingBar
					&& reviewConfig.getmMustFillList().contains(
							UIReviewTypeConfig.RATING)) {
				ratingValid = ratingBar.hasRating();
			}

			// text
			if (null == textInput) {
				textValid = true;
			} else if (reviewConfig.getmMustFillList().contains(
					UIReviewTypeConfig.TEXT)) {
				textValid = textInput.getText().length() >= reviewConfig
						.getmMinTextLimit();
			} else if (!TextUtils.isEmpty(textInput.getText())) {
				textValid = textInput.getText().length() >= reviewConfig
						.getmMinTextLimit();
			}

			// photo
			if (null != photoGrid
					&& reviewConfig.getmMustFillList().contains(
							UIReviewTypeConfig.PHOTO)) {
				// A required photo input needs at least one path in picUrls.
				photoValid = null != picUrls && !picUrls.isEmpty();
			}
		}
		return ratingValid && textValid && photoValid;
	}

	/**
	 * Uses the text field's window token when the text input is present.
	 */
	final void hideKeyboardAndFinish() {

		if (null != textInput) {
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(textInput.getEditText().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
		
		// The Handler is bound to the calling thread's looper, so HideKeyboardRunnable runs there
		// after finishDelay ms (400 unless changed).
		Handler handler = new Handler();
		
		handler.postDelayed(new HideKeyboardRunnable(this, handler), finishDelay);
		
	}
	
	/**
	 * The builder and its two source items are created once and reused, and a new dialog is shown
	 * only when none is showing, so repeated taps don't stack dialogs.
	 */
	private void showPhotoSourceDialog() {
		if (null == dialogBuilder) {
			dialogBuilder = new AlertDialog.Builder(PostReviewActivity.this);

			dialogBuilder.setTitle(LocaleUtils.getString(2131099942));

			String[] items = new String[] { LocaleUtils.getString(2131099944),
					LocaleUtils.getString(2131099940) };
			dialogBuilder.setItems(items, new SourceDialogClickListener(this));
		}
		if (null == sourceDialog || !sourceDialog.isShowing())
			sourceDialog = dialogBuilder.show();
	}

	/**
	 * The capture file is named after the current time in whole seconds (e.g. 1234567 ms gives
	 * "1234") inside the takePhoto cache folder, and its path is kept in photoPath for request 0
	 * in onActivityResult.
	 */
	protected void takePhoto() {
		try {
			String cacheDir = PostReviewActivity
					.getCacheFilePath(this, "takePhoto");
			File cameraFileDir = new File(cacheDir);
			cameraFileDir.mkdirs();
			File cameraFile = new File(cacheDir + "/" + System.currentTimeMillis()
					/ 1000L);
			photoPath = cameraFile.getAbsolutePath();
			Intent catpureIntent = PostReviewActivity
					.createCaptureIntent(photoPath);
			startActivityForResult(catpureIntent, 0);
		} catch (ActivityNotFoundException e) {
			// Shown when no app can handle the capture intent.
			showFailDialog(LocaleUtils.getString(2131100156));
		}
	}

	/**
	 * create capture intent.
	 */
	public static Intent createCaptureIntent(String path) {
		// EXTRA_OUTPUT asks the camera app to write the full image to the given file instead of
		// returning it in the result intent.
		Intent cameraIntent = new Intent(
				MediaStore.ACTION_IMAGE_CAPTURE, null);
		cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
				Uri.fromFile(new File(path)));

		return cameraIntent;
	}

	/**
	 * Prefers the external cache when storage is mounted and the directory exists, otherwise the
	 * internal cache, then appends the sub-folder, e.g. "<cache>/takePhoto". The folder itself is
	 * not created here.
	 */
	public static String getCacheFilePath(Context cxt, String subFolder) {
		String path = null;

		if (Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState())) {
			File extFilesDir = cxt.getExternalCacheDir();
			if (null != extFilesDir) {
				path = extFilesDir.getPath();
			}
		}
		if (null == path)
			path = cxt.getCacheDir().getPath();
		path += File.separator + subFolder;
		return path;
	}

	public void openGallery() {
		Intent intent = new Intent(this, CustomGalleryActivity.class);
		
		// The count already chosen is passed only when there is at least one photo. The gallery is
		// started without a result, so its picks arrive through onImagesChosen.
		if(picUrls != null && picUrls.size() > 0){
			intent.putExtra("PHOTO_HAS_CHOSEN", picUrls.size());
		}
		
		startActivity(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {

			switch (requestCode) {
			case 0:
				// The photo is decoded with a 800 bound, rotated from the original file, and saved
				// beside it with a "_small" suffix; that smaller copy's path is what gets listed
				// and uploaded.
				if (!TextUtils.isEmpty(photoPath)) {
					Bitmap originBitmap = BitmapUtil.decodeBitmap(
							photoPath, 800);
					String cachePath = photoPath + "_small";
					BitmapUtil.saveBitmap(
							BitmapUtil.rotateBitmap(photoPath,
									originBitmap), cachePath);
					picUrls.add(cachePath);
					photoAdapter.notifyDataSetChanged();
					updateSubmitState();
				}
				break;
			case 4:
				// The preview screen returns the whole list after its edits, so it replaces
				// picUrls rather than merging into it.
				picUrls = data.getStringArrayListExtra("KEY_PIC_URL_LIST");
				photoAdapter.setPicUrls(picUrls);
				photoAdapter.notifyDataSetChanged();
				updateSubmitState();
				break;
			}
		}

	}
	
	final void updateSubmitState(){
		navigationBar.setRightItemEnabled(isReviewValid());
		sendButton.setEnabled(isReviewValid());
	}

	@Override
	public void onImageUploaded(String url) {
		// When queued requests remain, the next one is uploaded, which makes the uploads run one
		// at a time. Once the queue is empty, the collected string is submitted without its last
		// comma, e.g. "a,b," becomes "a,b".
		uploadedUrls = uploadedUrls + url + ",";
		if (!uploadRequests.isEmpty()) {
			UploadPhotoRequest request = uploadRequests.remove(0);
			DataLogicManager.getRestaurantManager().uploadPhoto(request, this);
		} else {
			// drop the trailing separator
			submitReview(uploadedUrls.substring(0, uploadedUrls.length() - 1));
		}
		if (firstUploadUrl == null) {
			firstUploadUrl = url;
		}
	}

	@Override
	public void onImageUploadFailed(String response) {
		// Re-enables send if the form is still valid, so the user can retry.
		updateSubmitState();
		showFailDialog(LocaleUtils.getString(2131100122));
	}
	
	@Override
	public void onClick(View v) {
		// Disables send at once so a second tap can't start another post while one is in flight;
		// the failure callbacks enable it again.
		navigationBar.setRightItemEnabled(false);
		// Without photos, the review is posted straight away with an empty URL string. Otherwise a
		// non-cancellable progress dialog stays up while the images upload.
		if (picUrls.isEmpty()) {
			submitReview("");
		} else {
			showProgressDialog(LocaleUtils.getString(2131100022));
			mDialog.setCancelable(false);
			DataLogicManager.getImageUploadManager().uploadImages(picUrls, this);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The grid holds picUrls plus an add cell at index size while fewer than 8 photos exist.
		// With 3 photos, index 3 opens the source dialog and 0–2 open the preview; at 8 photos
		// every tap opens the preview.
		if (picUrls.size() < 8
				&& position == picUrls.size()) {
			showPhotoSourceDialog();
		} else {
			Intent intent = new Intent(this.getApplicationContext(),
					PreviewPictureActivity.class);
			intent.putExtra("KEY_PIC_INDEX", position);
			intent.putExtra("KEY_PIC_URL_LIST", picUrls);
			this.startActivityForResult(intent,
					4);
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}
	
	/**
	 * The thumbnail bitmap is decoded from the first local photo at a 180 bound, while the image
	 * and thumb URLs come from firstUploadUrl.
	 */
	protected void shareReview() {
		RestaurantSummary restaurantSummary = DataLogicManager.getRestaurantManager().getRestaurantSummary(
				restaurantId);
		String title = restaurantSummary.getmName();
		String desc = restaurantSummary.getmLocation();
		// use first uploaded photo
		String photoUrl = firstUploadUrl;
		String photoThumbUrl = firstUploadUrl;
		
		Bitmap thumb = null;
		
		if (picUrls != null && picUrls.size() > 0) {
			thumb = BitmapUtil.decodeBitmap(picUrls.get(0), 180);
		}
		ShareDialog
		 .builder(this)
		 .setActionType("comment")
		 .setShareUrl(ShareJsonBuilder.buildCommentParams(restaurantId, DataLogicManager.getAccountManager().getUserId(), commentId, -1))
		 .setTitle(title)
		 .setCancelable(false)
		 .setContent(getResources().getString(2131100119))
		 .setDescription(desc)
		 .setImageUrl(ImageUrlUtils.withSize180(photoUrl))
		 .setThumbUrl(ImageUrlUtils.withSize480(photoThumbUrl))
		 .setThumbBitmap(thumb)
		 .setRestaurantInfo(WebUtils.formatRestaurantInfo(restaurantSummary))
		 .build()
		 .setDialogType(ShareDialogType.SHARE_DIALOG_FROM_WEB)
		 .setShareListener(new ShareCallback(this))
		 .show();
	}
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("commentid", commentId);
		// An empty list is saved as null, matching the non-empty check in restoreState.
		String[] picUrlArray = picUrls != null && picUrls.size() > 0 ? picUrls.toArray(new String[picUrls.size()]) : null;
		outState.putStringArray("picurls", picUrlArray);
		
	}


	@Override
	public void onRatingChanged(RatingBar ratingBar, float rating,
			boolean fromUser) {
		// Each rating change re-checks validity, since a required rating enables send.
		updateSubmitState();
	}

	@Override
	public void onUploadFailed() {
		// Re-enables send directly, without re-checking validity.
		navigationBar.setRightItemEnabled(true);
		showFailDialog(LocaleUtils.getString(2131100122));
	}

	@Override
	public void onUploadSuccess(String[] urls) {
		
		// Joins the URLs without a trailing comma, e.g. ["u1","u2"] gives "u1,u2" and sets
		// firstUploadUrl to "u1". A null or empty result is treated as a failure.
		if (null != urls && urls.length != 0) {
			String uploadedUrls = "";
			for (int i = 0; i < urls.length; i++) {
				uploadedUrls += urls[i] + ((i == urls.length - 1) ? "" : ",");
			}
			firstUploadUrl = urls[0];
			submitReview(uploadedUrls);
		} else {
			navigationBar.setRightItemEnabled(true);
			showFailDialog(LocaleUtils.getString(2131100122));
		}
	}

	
	private void submitReview(String uploadedUrls){
		
		// A missing text input posts "", and a missing rating bar posts a rating of 0.
		String text =  textInput != null? textInput.getText().toString() : "";
		float rating = ratingBar != null? ratingBar.getRating() : 0;
		
		DataLogicManager.getRestaurantManager().postReview(restaurantId, text, rating, uploadedUrls, this);
	}

	@Override
	public void finishWithAnim() {
		finish();
		overridePendingTransition(2130968591, 2130968576);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Returning true consumes the back key, so only finishWithAnim runs and not the default
		// back handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finishWithAnim();
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	

	@Override
	public void onSubmitSuccess(RestaurantReview restaurantReview) {
		updateSubmitState();
		showSuccessDialog(LocaleUtils.getString(2131100123));
		// The result is set before any finish so the calling screen receives RESULT_OK.
		setResult(RESULT_OK);
		commentId = restaurantReview.getmCommentId();
		
		// A review that has pictures finishes through FinishDelayRunnable after 500 ms. Otherwise
		// the keyboard is hidden and the finish follows after finishDelay.
		if(restaurantReview.getmPicInfos() != null && !restaurantReview.getmPicInfos().isEmpty()){
			Handler handler = new Handler();
			handler.postDelayed(new FinishDelayRunnable(this), 500L);
		}else{
			hideKeyboardAndFinish();
		}
		
	}

	@Override
	public void onSubmitFailed(String response) {
		// Send becomes available again if the form is still valid.
		updateSubmitState();
		showFailDialog(LocaleUtils.getString(2131100122));
		
	}

	@Override
	public void onUploadStart() {
	}
	@Override
	public void onUploadProgress(float ratio) {
	}

	@Override
	protected void onDestroy() {
		
		ImageChooserHelper.unregister(this);
		super.onDestroy();
	}

	@Override
	public void onImagesChosen() {
		ArrayList<String> pendingPhotos = PendingPhotoStore.getPendingPhotos();
		if(pendingPhotos == null || pendingPhotos.size() < 0){
			
			showFailDialog(LocaleUtils.getString(2131100157));
		}else{
			// Empty paths are skipped. The store is cleared afterwards so the same batch is not
			// added again by a later callback.
			for (String url : pendingPhotos) {
				if(!TextUtils.isEmpty(url)){
					picUrls.add(url);
				}
			}
			photoAdapter.notifyDataSetChanged();
			PendingPhotoStore.setPendingPhotos(null);
			updateSubmitState();
		}
		
	}

}
