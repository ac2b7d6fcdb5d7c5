/*
 * Runs the screen for composing and sending a feed post made of review text, photos, a rating, a
 * visibility choice and an optional restaurant. Most of the state (picUrls, rating, restaurantId,
 * restaurantSummary, publicToAll, shareToFacebook, submitting, mDialog) lives in
 * PostFeedsLogicActivity, which this screen reads and writes. onCreate reads the intent, builds
 * the navigation bar and views, then calls refreshView. refreshView copies that state back into
 * the widgets and runs again after each chosen result and after each error. The Facebook share
 * toggle runs through FacebookAuthManager and the account logic manager, whose callbacks land in
 * the listener methods near the end.
 */
package com.tencent.ibg.ipick.ui.activity.restaurant;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.facebook.FacebookAuthManager;
import com.tencent.ibg.ipick.facebook.FacebookAuthResultDelegate;
import com.tencent.ibg.ipick.facebook.FacebookPublishDelegate;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.account.database.module.AccountType;
import com.tencent.ibg.ipick.logic.account.manager.FacebookPermissionListener;
import com.tencent.ibg.ipick.logic.feeds.database.module.BaseFeedsInfo;
import com.tencent.ibg.ipick.logic.search.logicmanager.ChooseRestaurantTypeManager;
import com.tencent.ibg.ipick.logic.search.logicmanager.ChooseRestaurantTypeManager.ChooseRestaurantType;
import com.tencent.ibg.ipick.logic.uiconfig.module.UIUgcTipsConfig;
import com.tencent.ibg.ipick.ui.activity.pictureviewer.PreviewPictureActivity;
import com.tencent.ibg.ipick.ui.activity.search.SearchAndAddActivity;
import com.tencent.ibg.ipick.ui.view.edittextwithnumber.ReviewEditTextView;
import com.tencent.ibg.ipick.ui.view.navigation.NavigationItemFactory;
import com.tencent.ibg.ipick.ui.view.navigation.NavigationItemFactory.NavigationItemType;
import com.tencent.ibg.ipick.ui.view.restaurant.PostFeedsOptionView;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.ipick.util.ModuleUtils;
import com.tencent.ibg.uilibrary.navigation.NavigationBar;

import java.util.Random;

/**
 * PostNewFeedsActivity
 * <p>发布动态页面
 */
public class PostNewFeedsActivity extends PostFeedsLogicActivity
    implements View.OnClickListener, AdapterView.OnItemClickListener,
    FacebookAuthResultDelegate, FacebookPublishDelegate, FacebookPermissionListener {

  /**
   * Shown only when a restaurant is attached; initViews sets it from the incoming id and
   * refreshView recomputes it whenever the id or summary changes.
   */
  private LinearLayout restaurantLayout;
  private LinearLayout shareLayout;

  /**
   * Option rows that open chooser screens with request codes 2, 3 and 1; their titles, icons and
   * subtitles are redrawn by refreshView.
   */
  private PostFeedsOptionView ratingOption;
  private PostFeedsOptionView visibilityOption;
  private PostFeedsOptionView restaurantOption;

  // 数据来源类型
  private int dataType;

  /**
   * Shows the enabled or disabled share icon according to shareToFacebook, via updateAccountIcon,
   * and is made visible only for Facebook accounts.
   */
  private ImageView accountIcon;
  private RelativeLayout sendButton;
  private ProgressBar progressBar;
  private NavigationBar navigationBar;
  private GridView pictureGrid;
  /**
   * Created in loadIntentData with the current picUrls and attached to pictureGrid in initViews,
   * so loadIntentData must run first; refreshView hands it the latest list.
   */
  protected SquareImageAdapter pictureAdapter;
  private ReviewEditTextView reviewEditText;

  // 是否有餐厅ID传过来
  private boolean hasRestaurantId;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // The order matters: the adapter comes from loadIntentData before initViews uses it, and the
    // navigation bar must exist before refreshView calls updateSendButton.
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_post_new_feeds);
    loadIntentData(savedInstanceState);
    initNavigationBar();
    initViews();
    refreshView();
  }

  /**
   * Takes the data type, the optional restaurant id and its cached summary from the intent, then
   * seeds rating from the user's last rating for that restaurant. Any photos already in picUrls
   * are uploaded, and the Facebook share flag starts from whether a Facebook account is bound.
   */
  private void loadIntentData(Bundle bundle) {
    Intent intent = getIntent();
    if (intent != null) {
      dataType = getIntent().getIntExtra("KEY_DATA_TYPE", 0);
      restaurantId = getIntent().getStringExtra("KEY_RESTAURANT_ID");
      if (!TextUtils.isEmpty(restaurantId)) {
        restaurantSummary = LogicManagerProvider.getRestaurantLogicManager().getRestaurantSummary(restaurantId);
        hasRestaurantId = true;
      }

      if (restaurantSummary != null && restaurantSummary.getmUserRelation() != null) {
        // For example, a last rating of 4 seeds rating with 4.0, so refreshView shows "4.0" and
        // the checked rating icon.
        rating = (float) restaurantSummary.getmUserRelation().getmLastrating();
      }

      if (picUrls != null && !picUrls.isEmpty()) {
        uploadPhotos(picUrls);
      }

      shareToFacebook = LogicManagerProvider.getAccountLogicManager().hasBoundAccount("facebook");

      pictureAdapter = new SquareImageAdapter(this, picUrls);
    }

    //如果是相机类型的，默认弹出相机
    if ((bundle == null) && (dataType == 1)) {
      pickPhotos();
    }
  }

  private void initViews() {
    restaurantLayout = (LinearLayout) findViewById(R.id.ll_post_new_feeds);
    shareLayout = (LinearLayout) findViewById(R.id.ll_post_new_feeds_share_layout);
    accountIcon = (ImageView) findViewById(R.id.iv_post_new_feeds_account_icon);
    sendButton = (RelativeLayout) findViewById(R.id.rl_btn_post_new_feeds_send);
    progressBar = (ProgressBar) findViewById(R.id.pb_post_new_feeds_loading);
    ratingOption = (PostFeedsOptionView) findViewById(R.id.pfov_post_new_feeds_rating_option);
    visibilityOption =
        (PostFeedsOptionView) findViewById(R.id.pfov_post_new_feeds_visibility_option);
    restaurantOption =
        (PostFeedsOptionView) findViewById(R.id.pfov_post_new_feeds_restarurant_option);
    reviewEditText = (ReviewEditTextView) findViewById(R.id.retv_post_new_feeds_review);
    pictureGrid = (GridView) findViewById(R.id.gv_post_new_feeds_picture);
    ratingOption.setTitleAndIcon(LocaleUtils.getString(R.string.post_feeds_rating), R.drawable.camera_icon_rating);
    visibilityOption.setTitleAndIcon(LocaleUtils.getString(2131100072), R.drawable.icon_public);

    restaurantOption.setTitleAndIcon(LocaleUtils.getString(R.string.post_feeds_restauarnt), R.drawable.camera_icon_restaurant);

    restaurantOption.setOnClickListener(this);
    visibilityOption.setOnClickListener(this);
    ratingOption.setOnClickListener(this);
    sendButton.setOnClickListener(this);
    pictureGrid.setOnItemClickListener(this);

    // Restaurant picking is offered only when no id came in, while restaurantLayout uses the
    // reverse rule; refreshView later redraws the layout but never this option's visibility.
    restaurantOption.setVisibility(restaurantId == null || TextUtils.isEmpty(restaurantId) ? View.VISIBLE : View.GONE);

    reviewEditText.setBackPressedListener(new PostNewFeedsBackListener(this));

    reviewEditText.getEditText().addTextChangedListener(new ReviewTextWatcher2(this));

    restaurantLayout.setVisibility(TextUtils.isEmpty(restaurantId) ? View.GONE : View.VISIBLE);

    pictureGrid.setAdapter(pictureAdapter);

    // The account type is read once here; only Facebook accounts show the share icon.
    if (AccountType.ACCOUNT_TYPE_FB.equals(LogicManagerProvider.getAccountLogicManager().getAccountType())) {
      accountIcon.setVisibility(View.VISIBLE);
      shareLayout.setVisibility(View.GONE);
    } else if (AccountType.ACCOUNT_TYPE_PATH.equals(LogicManagerProvider.getAccountLogicManager().getAccountType())) {
      accountIcon.setVisibility(View.GONE);
      shareLayout.setVisibility(View.VISIBLE);
    } else if (AccountType.ACCOUNT_TYPE_WECHAT.equals(LogicManagerProvider.getAccountLogicManager().getAccountType())) {
      accountIcon.setVisibility(View.GONE);
      shareLayout.setVisibility(View.VISIBLE);
    } else {
      shareLayout.setVisibility(View.GONE);
      accountIcon.setVisibility(View.GONE);
    }

    UIUgcTipsConfig tipsConfig = LogicManagerProvider.getUiConfigLogicManager().getUgcTipsConfig();
    if (tipsConfig != null) {
      String hintText = LocaleUtils.getString(R.string.post_feeds_review_edit_hint_text_new);
      // Picks one random tip from the list that matches dataType, such as a list of three tips
      // where nextInt(3) yields index 0, 1 or 2. An empty list, or a dataType outside 0 to 4,
      // keeps the default hint.
      switch (dataType) {
        case 0:
        case 2:
          hintText = tipsConfig.getmRestDetailTips().isEmpty() ? hintText : tipsConfig.getmRestDetailTips().get(
              new Random().nextInt(tipsConfig.getmRestDetailTips().size()));
          break;
        case 1:
          hintText = tipsConfig.getmRestDetailPhotoTips().isEmpty() ? hintText
              : tipsConfig.getmRestDetailPhotoTips().get(new Random().nextInt(tipsConfig.getmRestDetailPhotoTips().size()));
          break;
        case 3:
          hintText = tipsConfig.getmFeedsTabTips().isEmpty() ? hintText
              : tipsConfig.getmFeedsTabTips().get(new Random().nextInt(tipsConfig.getmFeedsTabTips().size()));
          break;
        case 4:
          hintText = tipsConfig.getmMyZoneTips().isEmpty() ? hintText
              : tipsConfig.getmMyZoneTips().get(new Random().nextInt(tipsConfig.getmMyZoneTips().size()));
          break;

      }

      reviewEditText.getEditText().setHint(hintText);
    } else if (hasRestaurantId) {
      reviewEditText.getEditText().setHint(LocaleUtils.getString(R.string.post_feeds_review_edit_hint_text_new));
    } else {
      reviewEditText.getEditText().setHint(LocaleUtils.getString(R.string.post_feeds_review_edit_hint_text));
    }
    //屏蔽分享
    shareLayout.setVisibility(View.GONE);

  }

  protected void initNavigationBar() {
    navigationBar = (NavigationBar) findViewById(R.id.nb_search);
    navigationBar.getTitleView().setTextColor(Color.WHITE);
    if (restaurantSummary != null) {
      navigationBar.setTitle(restaurantSummary.getmName());
    }

    navigationBar.setLeftView(NavigationItemFactory.createView(this, NavigationItemType.TEXT_CANCEL));
    navigationBar.setRightView(NavigationItemFactory.createView(this, NavigationItemType.TEXT_SEND));
    navigationBar.setLeftClickListener(this);
    navigationBar.setRightClickListener(this);
  }

  @Override
  public void refreshView() {

    updateSendButton();

    pictureAdapter.setImageUrls(picUrls);
    pictureAdapter.notifyDataSetChanged();

    // A rating of 0 or below counts as "not rated": the subtitle becomes empty and the unchecked
    // icon is used.
    ratingOption.setSubtitle(rating > 0f ? String.valueOf(rating) : "");
    ratingOption.setIcon(rating > 0f ? R.drawable.camera_icon_rating_checked : R.drawable.camera_icon_rating);

    updateAccountIcon();

    // For a private post the subtitle is replaced only for WeChat and Path accounts; other account
    // types keep whatever subtitle was set before.
    if (!isPublicToAll()) {

      visibilityOption.setIcon(R.drawable.icon_private);
      visibilityOption.setHint("");
      if (AccountType.ACCOUNT_TYPE_WECHAT.equals(LogicManagerProvider.getAccountLogicManager().getAccountType())) {
        visibilityOption.setSubtitle(LocaleUtils.getString(R.string.feeds_visibility_type_only_me_wechat_default));
      } else if (AccountType.ACCOUNT_TYPE_PATH.equals(LogicManagerProvider.getAccountLogicManager().getAccountType())) {
        visibilityOption.setSubtitle(LocaleUtils.getString(R.string.feeds_visibility_type_only_me_path_default));
      }


    } else {
      visibilityOption.setIcon(R.drawable.icon_public);
      visibilityOption.setSubtitle(LocaleUtils.getString(2131100071));
    }

    // A restaurant id whose summary could not be loaded is shown as "no restaurant" and hides the
    // restaurant layout.
    if (TextUtils.isEmpty(restaurantId) || restaurantSummary == null) {
      restaurantOption.setTitle(LocaleUtils.getString(R.string.post_feeds_restauarnt));
      restaurantOption.setIcon(R.drawable.camera_icon_restaurant);
      restaurantLayout.setVisibility(View.GONE);
    } else {
      restaurantOption.setTitle(restaurantSummary.getmName());
      restaurantOption.setIcon(R.drawable.camera_icon_restaurant_checked);
      restaurantLayout.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Enables the Send button in the navigation bar when there is non-blank text or at least one
   * picture. For example, text of three spaces with no photos leaves it disabled.
   */
  final void updateSendButton() {
    if (TextUtils.isEmpty(getReviewText().trim()) && ModuleUtils.isListEmpty(picUrls)) {
      navigationBar.setRightEnabled(false);
    } else {
      navigationBar.setRightEnabled(true);
    }
  }

  /**
   * This activity acts as both the auth delegate and the publish delegate, so the outcome arrives
   * in the onFBAuth and onFBRequestPublish callbacks below.
   */
  protected void requestFacebookAuth() {
    FacebookAuthManager.shareManager().auth(this, this);
    FacebookAuthManager.shareManager().setmPublishDelegate(this);
  }

  protected void updateAccountIcon() {
    accountIcon.setImageDrawable(LocaleUtils.getDrawable(
        shareToFacebook ? R.drawable.foursquare_icon_enabled : R.drawable.foursquare_icon_disabled));
  }

  /**
   * The progress dialog is made non-cancelable and submitting is set before any branch. If uploads
   * are still running and none has failed, nothing more happens here.
   */
  protected void submitFeeds() {
    showProgressDialog(LocaleUtils.getString(R.string.sending_feeds));
    mDialog.setCancelable(false);
    submitting = true;

    // With no pictures, or all of them uploaded, the feed is sent at once; failed uploads are
    // retried, and the last upload's success sends it.
    if (picUrls.isEmpty() || allPhotosUploaded()) {
      publishReview();
    } else if (hasFailedUploads()) {
      uploadPendingPhotos();
    }
  }

  @Override
  public String getReviewText() {
    // Trimmed, so updateSendButton's own trim is redundant but harmless; confirmExit reads the
    // untrimmed text instead.
    return reviewEditText.getText().trim();
  }

  @Override
  public boolean isPublicToAll() {
    return publicToAll;
  }

  @Override
  public void onFeedPosted(BaseFeedsInfo baseFeedsInfo) {
    showSuccessDialog(LocaleUtils.getString(R.string.send_feeds_done));
    finishAfterDelay();
  }

  @Override
  public void onErrorMessage(String errorMsg) {
    // The failure message is chosen by whether the post carried photos, since with photos the
    // likely failure is an upload.
    refreshView();
    if (!ModuleUtils.isListEmpty(picUrls)) {
      showFailDialog(LocaleUtils.getString(R.string.upload_photos_fail));
    } else {
      showFailDialog(LocaleUtils.getString(R.string.schedule_error));
    }

  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    boolean handled = false;
    switch (keyCode) {
      // Back is always consumed and routed to confirmExit, so a non-empty draft asks before it is
      // discarded.
      case KeyEvent.KEYCODE_BACK: {
        confirmExit();
        handled = true;
      }
      break;
      default: {
        handled = super.onKeyDown(keyCode, event);
      }
    }
    return handled;
  }


  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      // Cancel in the navigation bar hides the keyboard, then finishes 300 ms later through
      // PostNewFeedsFinishRunnable, without the discard confirmation that Back shows.
      case R.id.uilib_navigationbar_leftbtn_clickarea_layout: {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(reviewEditText.getEditText().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        Handler handler = new Handler();
        handler.postDelayed(new PostNewFeedsFinishRunnable(this, handler), 300);
      }
      break;

      case R.id.uilib_navigationbar_rightbtn_clickarea_layout: {
        submitFeeds();
      }
      break;

      case R.id.rl_btn_post_new_feeds_send: {
        // If neither the binding nor the publish permission exists, the auth flow starts.
        // Otherwise the binding is flipped: when bound, updateFacebookPermission(false) is sent;
        // when unbound but granted, updateFacebookPermission(true) is sent.
        if (!(shareToFacebook || FacebookAuthManager.shareManager().isPublishPermissionGranted())) {
          requestFacebookAuth();
        } else {
          // The spinner stays up until onPermissionUpdated or onPermissionUpdateFailed hides it.
          progressBar.setVisibility(View.VISIBLE);
          LogicManagerProvider.getAccountLogicManager().updateFacebookPermission(!shareToFacebook, this);
        }
      }
      break;

      case R.id.pfov_post_new_feeds_rating_option: {
        Intent intent = new Intent(getApplicationContext(), FeedsRatingChosenActivity.class);
        // The current rating and visibility are passed to the chooser and come back under the same
        // extra key in onActivityResult.
        intent.putExtra("KEY_DATA_BUNDLE", rating);
        startActivityForResult(intent, 2);
      }
      break;

      case R.id.pfov_post_new_feeds_visibility_option: {
        Intent intent = new Intent(getApplicationContext(), FeedsPublicChosenActivity.class);
        intent.putExtra("KEY_DATA_BUNDLE", publicToAll);
        startActivityForResult(intent, 3);
      }
      break;

      case R.id.pfov_post_new_feeds_restarurant_option: {
        // The current id, which may be null, lets the search screen know what is already selected;
        // the answer returns under request code 1.
        Intent intent = new Intent(this, SearchAndAddActivity.class);
        intent.putExtra("KEY_RESTAURANT_ID", restaurantId);
        startActivityForResult(intent, 1);
      }
      break;

      default: {
      }
    }
  }


  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Request code 21 resets the restaurant search mode before the result code is checked, so it
    // happens even when that screen was cancelled.
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == 21) {
      //更新餐厅查询的状态
      ChooseRestaurantTypeManager.getInstance().setRestaurantType(ChooseRestaurantType.GO_TO_DETAIL);
    }

    if (resultCode != RESULT_OK) {
      return;
    }

    // Each branch applies the returned extra only if it is present. Any other successful request
    // code, such as the preview's 4, only leads to refreshView here.
    if (requestCode == 2) {
      if (data != null && data.hasExtra("KEY_DATA_BUNDLE")) {
        rating = data.getFloatExtra("KEY_DATA_BUNDLE", 0f);
      }
    } else if (requestCode == 3) {
      if (data != null && data.hasExtra("KEY_DATA_BUNDLE")) {
        publicToAll = data.getBooleanExtra("KEY_DATA_BUNDLE", true);
      }
    } else if (requestCode == 1) {
      if (data != null && data.hasExtra("KEY_RESTAURANT_ID")) {
        restaurantId = data.getStringExtra("KEY_RESTAURANT_ID");
        // An empty returned id clears the restaurant; otherwise the summary is looked up again
        // from the restaurant logic manager.
        if (TextUtils.isEmpty(restaurantId)) {
          restaurantSummary = null;
        } else {
          restaurantSummary = LogicManagerProvider.getRestaurantLogicManager().getRestaurantSummary(restaurantId);
        }
      }
    }

    refreshView();
  }


  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    // While fewer than 8 photos are attached, the cell after the last photo is the add cell. For
    // example, with 3 photos positions 0 to 2 open the preview and position 3 opens the picker;
    // with 8 photos every position opens the preview.
    if (picUrls.size() < 8 && (position == picUrls.size())) {
      // the last one
      pickPhotos();
    } else {
      Intent intent = new Intent(getApplicationContext(), PreviewPictureActivity.class);
      intent.putExtra("KEY_PIC_INDEX", position);
      // The full list and the tapped index are passed so the preview opens at that photo; its
      // result comes back under request code 4.
      intent.putExtra("KEY_PIC_URL_LIST", picUrls);
      startActivityForResult(intent, 4);
    }

  }

  @Override
  public void onPermissionQueryFailed() {

  }

  @Override
  public void onPermissionQueried(boolean permissionGranted) {

  }

  @Override
  public void onPermissionUpdated(boolean permissionGranted) {
    // Hides the spinner that was shown before updateFacebookPermission was called.
    progressBar.setVisibility(View.GONE);
    // shareToFacebook follows the server's answer, whether granted or not.
    shareToFacebook = permissionGranted;
    updateAccountIcon();
  }

  @Override
  public void onPermissionUpdateFailed(int errCode) {
    progressBar.setVisibility(View.GONE);
    // These three error codes restart the Facebook auth flow with no auth delegate but with this
    // activity as the publish delegate, so only the publish result reports back; any other code
    // shows a failure dialog.
    if ((errCode == 1503) || (errCode == 1502)
        || (errCode == 1501)) {
      FacebookAuthManager.shareManager().auth(this, null);
      FacebookAuthManager.shareManager().setmPublishDelegate(this);
    } else {
      showFailDialog(LocaleUtils.getString(R.string.update_fb_permission_failed));
    }
  }

  @Override
  public void onFBAuthSuccess(String fbToken) {
  }

  @Override
  public void onFBAuthUserCancel() {
    showFailDialog(LocaleUtils.getString(R.string.update_fb_permission_failed));
  }

  @Override
  public void onFBAuthOtherError() {
    showFailDialog(LocaleUtils.getString(R.string.update_fb_permission_failed));
  }

  @Override
  public void onFBRequestPublishSuccess() {
    // With no bound Facebook account the server is asked to enable sharing and the answer arrives
    // in onPermissionUpdated; with an account already bound the flag is set locally at once.
    if (!LogicManagerProvider.getAccountLogicManager().hasBoundAccount("facebook")) {
      progressBar.setVisibility(View.VISIBLE);
      LogicManagerProvider.getAccountLogicManager().updateFacebookPermission(true, this);
    } else {
      shareToFacebook = true;
      updateAccountIcon();
    }
  }

  @Override
  public void onFBRequestPublishCancel() {
    showFailDialog(LocaleUtils.getString(R.string.update_fb_permission_failed));
  }

  @Override
  public void onFBRequestPublishError() {
    showFailDialog(LocaleUtils.getString(R.string.update_fb_permission_failed));
  }

  /**
   * Hides the keyboard first, so it is not left over the previous screen, then finishes through
   * FinishDelayRunnable after 300 ms.
   */
  protected void finishAfterDelay() {
    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
    imm.hideSoftInputFromWindow(reviewEditText.getEditText().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    Handler handler = new Handler();
    handler.postDelayed(new FinishDelayRunnable(this, handler), 300);
  }

  public void confirmExit() {
    // Uses the raw text, so a draft of only whitespace with no photos still asks for confirmation.
    // An empty draft closes at once with a slide-to-bottom exit animation.
    if (TextUtils.isEmpty(reviewEditText.getText()) && picUrls.isEmpty()) {
      finish();
      overridePendingTransition(R.anim.nothing, R.anim.out_to_bottom);
    } else {
      // The negative button has no listener, so it only closes the dialog and keeps the draft; the
      // positive button finishes through FinishOnClickListener.
      new AlertDialog.Builder(this).setTitle(LocaleUtils.getString(R.string.confirm_discard_feeds)).setNegativeButton(
          LocaleUtils.getString(R.string.keep_edit), null).setPositiveButton(LocaleUtils.getString(R.string.discard),
          new FinishOnClickListener(this)).show();
    }
  }

}
