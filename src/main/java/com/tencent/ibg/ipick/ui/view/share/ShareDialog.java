/*
 * Builds and shows a share sheet pinned to the bottom of the screen, with one row of actions for
 * the current screen and one row of share platforms, then runs the chosen share and reports how it
 * ended. Callers chain the setters, set a dialog type, call buildDialog and then show. buildDialog
 * inflates the view once, and prepareActions picks both rows from the dialog type, the UI config
 * manager and the stored share data. Tapping a platform shows a waiting dialog when the context is
 * a DialogController, then asks the share logic manager for a link through a callback object made
 * for that platform. The Facebook, WeChat and Path result methods then show a success or fail
 * dialog and notify the success, cancel or fail listener.
 */
package com.tencent.ibg.ipick.ui.view.share;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.tencent.ibg.common.DeviceInfo;
import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.common.StringUtil;
import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.facebook.FacebookShareResultDelegate;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.feeds.database.module.BaseFeedsInfo;
import com.tencent.ibg.ipick.logic.feeds.database.module.IFeedsDataInterface;
import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantSummary;
import com.tencent.ibg.ipick.logic.share.api.ShareLinkCallback;
import com.tencent.ibg.ipick.logic.uiconfig.module.UIShareActionButtonConfig;
import com.tencent.ibg.ipick.logic.uiconfig.module.UIShareDialogConfig;
import com.tencent.ibg.ipick.mobanalytics.AnalyticsEvents;
import com.tencent.ibg.ipick.path.PathLogicCallback;
import com.tencent.ibg.ipick.ui.view.dialog.DialogController;
import com.tencent.ibg.ipick.ui.view.share.ShareOptionActionFactory.ShareOptionActionType;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.ipick.util.RestaurantUtils;
import com.tencent.ibg.ipick.util.WebUtils;
import com.tencent.ibg.ipick.wxapi.WXShareResultDelegate;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance both starts a share and receives its outcome through the Facebook, Path and WeChat
 * result interfaces it implements. It is also the click listener whose onClick switches on the ids
 * of the action and platform buttons.
 */
public class ShareDialog implements View.OnClickListener, FacebookShareResultDelegate, PathLogicCallback, WXShareResultDelegate {

	/**
	 * Fallback platform row for every dialog type except SHARE_DIALOG_FROM_USER_PARTY, used when
	 * the UI config gives no common platforms or an empty array.
	 */
	public static final ShareOptionActionType[] COMMON_PLATFORMS = {ShareOptionActionType.SHARE_WECHAT,
	        ShareOptionActionType.SHARE_WECHAT_MOMENT, ShareOptionActionType.SHARE_FACEBOOK_WALL,
	        ShareOptionActionType.SHARE_WHATSAPP};

	/**
	 * Fallback platform row for SHARE_DIALOG_FROM_USER_PARTY, used when the UI config gives no
	 * invite platforms or an empty array.
	 */
	public static final ShareOptionActionType[] INVITE_PLATFORMS = {ShareOptionActionType.SHARE_WECHAT,
	        ShareOptionActionType.SHARE_FACEBOOK_MESSAGE, ShareOptionActionType.SHARE_WHATSAPP};
	/**
	 * Parent Context
	 */
	protected Context context;

	/** View associates with this dialog */
	private View contentView;

	private TextView titleView;

	/**
	 * Dialog for displaying share buttons
	 */
	Dialog dialog;

	private RecyclerView topRecycler;
	private RecyclerView bottomRecycler;

	private LinearLayout topContainer;

	/** Share platforms left out of the platform list */
	private ShareOptionActionType[] excludedTypes;

	private Button cancelButton;

	/**
	 * Only read in buildDialog: when empty or null, titleView is hidden.
	 */
	private String tipText;

	/** Title of share payload */
	protected String title;

	/** Description of share payload */
	protected String description;

	/** URL of the image loaded as the share thumbnail */
	protected String url;

	protected String thumbUrl;

	protected boolean cancelable = true;

	/** Callback for when a share is cancelled */
	protected ShareDoneCallback cancelListener;

	/** Callback for when a share succeeds */
	protected ShareActionCallback successListener;

	/** Callback for when a share event failed */
	protected ShareRetryCallback failListener;

	/** Listener for view actions */
	protected ShareActionListener actionListener;

	/** Listener for share dialog events */
	protected ShareDialogListener statListener;

	/** Tells per platform whether the default success dialog is skipped */
	protected ShareOptionFilter successCallback;

	/**
	 * JSON text describing the shared object; it is parsed for analytics, read for a restaurant id
	 * or a "feedsid", and passed as is to getShareLink().
	 */
	protected String shareData;

	/**
	 * Must hold the exact name of a ShareType constant, such as "feeds_pic", because
	 * resolveShareText converts it with Enum.valueOf.
	 */
	protected String shareType;

	/** Text to be shared on supported platform */
	protected String shareText;

	/** Thumbnail bitmap for WeChat shares */
	protected Bitmap shareImage;

	/** Callback for the pending share logic manager request */
	protected ShareLinkCallback requestCallback;

	/** What type of actions to display */
	private ShareDialogType dialogType;

	/**
	 * Static entry point for the chain of setters; each setter returns this, and the chain ends
	 * with buildDialog().show().
	 */
	public static ShareDialog create(final Context context) {
		return new ShareDialog(context);
	}

	public ShareDialog(final Context context) {
		this.context = context;
	}

	/**
	 * Action buttons only report their type and close the sheet when actionListener is set;
	 * otherwise the tap does nothing. Platform buttons always start the share, and both analytics
	 * events, including trackShareSuccess, are recorded at tap time, before the link request
	 * answers.
	 */
	@Override
	public void onClick(final View view) {
		switch (view.getId()) {
			case R.id.social_checkin:
				if (actionListener != null) {
					actionListener.onActionSelected(ShareOptionActionType.ACTION_CHECKIN);
					dismiss();
				}
				break;
			case R.id.social_rating:
				if (actionListener != null) {
					actionListener.onActionSelected(ShareOptionActionType.ACTION_RATING);
					dismiss();
				}
				break;
			case R.id.social_photos:
				if (actionListener != null) {
					actionListener.onActionSelected(ShareOptionActionType.ACTION_PHOTOS);
					dismiss();
				}
				break;
			case R.id.social_comment:
				if (actionListener != null) {
					actionListener.onActionSelected(ShareOptionActionType.ACTION_COMMENT);
					dismiss();
				}
				break;
			case R.id.social_delete:
				if (actionListener != null) {
					actionListener.onActionSelected(ShareOptionActionType.ACTION_DELETE);
					dismiss();
				}
				break;
			case R.id.social_save_image:
				if (actionListener != null) {
					actionListener.onActionSelected(ShareOptionActionType.ACTION_SAVE);
					dismiss();
				}
				break;
			case R.id.social_report_image:
				if (actionListener != null) {
					actionListener.onActionSelected(ShareOptionActionType.ACTION_REPORT_PICTURE);
					dismiss();
				}
				break;
			case R.id.social_report_restaurant:
				if (actionListener != null) {
					actionListener.onActionSelected(ShareOptionActionType.ACTION_REPORT_RESTAURANT);
					dismiss();
				}
				break;
			case R.id.social_report_comment:
				if (actionListener != null) {
					actionListener.onActionSelected(ShareOptionActionType.ACTION_REPORT_COMMENT);
					dismiss();
				}
				break;
			case R.id.restaurant_like:
				if (actionListener != null) {
					actionListener.onActionSelected(ShareOptionActionType.ACTION_THUMB_UP);
					dismiss();
				}
				break;
			case R.id.restaurant_invite:
				if (actionListener != null) {
					actionListener.onActionSelected(ShareOptionActionType.ACTION_PARTY);
					dismiss();
				}
				break;
			case R.id.restaurant_collection:
				if (actionListener != null) {
					actionListener.onActionSelected(ShareOptionActionType.ACTION_COLLECTION);
					dismiss();
				}
				break;
			case R.id.share_to_wechat:
				shareToWechatFriend();
				AnalyticsEvents.trackShareIconButton("wechatfriend");
				AnalyticsEvents.trackShareSuccess(shareType, "wechatfriend",
				        JsonUtil.parseObject(shareData));
				break;
			case R.id.share_to_wechat_moment:
				shareToWechatMoment();
				AnalyticsEvents.trackShareIconButton("wechatmoment");
				AnalyticsEvents.trackShareSuccess(shareType, "wechatmoment",
				        JsonUtil.parseObject(shareData));
				break;
			case R.id.share_fb_wall:
				shareToFacebook();
				AnalyticsEvents.trackShareIconButton("facebook");
				AnalyticsEvents.trackShareSuccess(shareType, "facebook",
				        JsonUtil.parseObject(shareData));
				break;
			case R.id.share_fb_message:
				shareToFacebookMessenger();
				AnalyticsEvents.trackShareIconButton("facebookmessager");
				AnalyticsEvents.trackShareSuccess(shareType, "facebookmessager",
				        JsonUtil.parseObject(shareData));
				break;
			case R.id.share_to_whats_app:
				shareToWhatsapp();
				AnalyticsEvents.trackShareIconButton("whatsapp");
				AnalyticsEvents.trackShareSuccess(shareType, "whatsapp",
				        JsonUtil.parseObject(shareData));
				break;
			case R.id.share_to_path:
				shareToPath();
				AnalyticsEvents.trackShareIconButton("path");
				AnalyticsEvents.trackShareSuccess(shareType, "path",
				        JsonUtil.parseObject(shareData));
				break;
			default:
		}
	}

	public ShareDialog setTitle(final String title) {
		this.title = title;
		return this;
	}

	public ShareDialog setDescription(final String desc) {
		this.description = desc;
		return this;
	}

	public ShareDialog setUrl(final String url) {
		this.url = url;
		return this;
	}

	public ShareDialog setThumbUrl(final String thumbUrl) {
		this.thumbUrl = thumbUrl;
		return this;
	}

	public ShareDialog setStatListener(final ShareDialogListener listener) {
		this.statListener = listener;
		return this;
	}

	public ShareDialog setSuccessCallback(final ShareOptionFilter callback) {
		successCallback = callback;
		return this;
	}

	/**
	 * The thumbnail is requested on every call when url is non-empty, and the result goes to a
	 * ShareDialogImageTarget holding this dialog. The Dialog and its views are created only on the
	 * first call, so later calls only rebuild the rows through prepareActions.
	 */
	public ShareDialog buildDialog() {

		if (!TextUtils.isEmpty(url)) {
			final ShareDialogImageTarget target = new ShareDialogImageTarget(this);
			// url is passed through this library call before Picasso loads it.
			Picasso.with(context).load(com.nostra13.universalimageloader.b.b_2.a(url)).into(target);

		}

		if (dialog == null) {

			dialog = new Dialog(context, R.style.Dialog_No_Border);
			final LayoutInflater inflater = LayoutInflater.from(context);
			contentView = inflater.inflate(R.layout.share_dialog, null);

			topContainer = (LinearLayout) contentView.findViewById(R.id.topActionContainer);
			topRecycler = (RecyclerView) contentView.findViewById(R.id.topActionRecycler);
			bottomRecycler = (RecyclerView) contentView.findViewById(R.id.bottomActionRecycler);
			topRecycler.setLayoutManager(new WrapContentLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
			bottomRecycler.setLayoutManager(new WrapContentLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

			cancelButton = (Button) contentView.findViewById(R.id.btnSharePartyCancel);
			titleView = (TextView) contentView.findViewById(R.id.shareTitleTip);
			// Visibility is fixed here, on the first build only, so a tipText set after that has
			// no effect on titleView.
			titleView.setVisibility(TextUtils.isEmpty(tipText) ? TextView.GONE : TextView.VISIBLE);
			cancelButton.setOnClickListener(new DismissClickListener(this));
			dialog.setContentView(contentView);
			// Cancel and dismiss events go to wrapper listeners that keep a reference to this
			// dialog.
			dialog.setOnCancelListener(new CancelListener(this));
			dialog.setOnDismissListener(new DismissListener(this));

		}
		return prepareActions();
	}

	/**
	 * Toggles topContainer and puts the adapter on bottomRecycler. A null or empty array hides the
	 * container, and the call does nothing before buildDialog has found the views.
	 */
	private ShareDialog showTopActions(final ShareOptionActionType[] optionTypes) {
		if (topContainer != null) {
			if (optionTypes != null && optionTypes.length != 0) {
				topContainer.setVisibility(LinearLayout.VISIBLE);
				bottomRecycler.setAdapter(new ShareOptionAdapter(this, optionTypes));
			} else {
				topContainer.setVisibility(LinearLayout.GONE);
			}
		}
		return this;
	}

	/**
	 * Shows or hides topRecycler and gives it the adapter. A null or empty array hides it, so the
	 * sheet then has no platform row.
	 */
	private ShareDialog showBottomActions(final ShareOptionActionType[] optionTypes) {
		if (topRecycler != null) {

			if (optionTypes != null && optionTypes.length != 0) {
				topRecycler.setVisibility(RecyclerView.VISIBLE);
				topRecycler.setAdapter(new ShareOptionAdapter(this, optionTypes));
			} else {
				topRecycler.setVisibility(RecyclerView.GONE);
			}

		}
		return this;
	}

	public ShareDialog setDialogType(final ShareDialogType type) {
		dialogType = type;
		return this;
	}

	/**
	 * dialogType must be set before this runs, because switching on a null enum throws
	 * NullPointerException. Types without a case here (SUMMARY, USER_PARTY, BLOG, WEB,
	 * SEARCH_RESULT) leave showTypes null, so showTopActions is skipped and the top row keeps the
	 * visibility it already had.
	 */
	private ShareDialog prepareActions() {

		ShareOptionActionType[] showTypes = null;

		switch (dialogType) {

			case SHARE_DIALOG_FROM_REST_PICTURE_REPORT:
				showTypes = new ShareOptionActionType[]{ShareOptionActionType.ACTION_REPORT_PICTURE,
				        ShareOptionActionType.ACTION_SAVE};
				break;
			case SHARE_DIALOG_FROM_REST_PICTURE_DEL:
				showTypes = new ShareOptionActionType[]{ShareOptionActionType.ACTION_SAVE};
				break;
			case SHARE_DIALOG_FROM_REST_COMMENT_DEL:
				showTypes = new ShareOptionActionType[]{ShareOptionActionType.ACTION_SAVE};
				break;
			case SHARE_DIALOG_FROM_REST_COMMENT_REPORT:
				showTypes = new ShareOptionActionType[]{ShareOptionActionType.ACTION_REPORT_COMMENT,
				        ShareOptionActionType.ACTION_SAVE};
				break;
			case SHARE_DIALOG_FROM_USER_PHOTO_DELETE:
				showTypes = new ShareOptionActionType[]{ShareOptionActionType.ACTION_SAVE};
				break;
			case SHARE_DIALOG_FROM_USER_PHOTO_REPORT:
				showTypes = new ShareOptionActionType[]{ShareOptionActionType.ACTION_REPORT_PICTURE,
				        ShareOptionActionType.ACTION_SAVE};
				break;
			case SHARE_DIALOG_FROM_REST_COVER:
				showTypes = new ShareOptionActionType[]{ShareOptionActionType.ACTION_SAVE};
				break;
			case SHARE_DIALOG_FROM_REST_MENU:
				showTypes = new ShareOptionActionType[]{ShareOptionActionType.ACTION_SAVE};
				break;
			// Of all the cases, only restaurant detail takes its top buttons from the UI config.
			// The toggles are then adjusted to the user's relation with the restaurant, whose id
			// is read from shareData.
			case SHARE_DIALOG_FROM_REST_DETAIL:
				final UIShareActionButtonConfig buttonConfig = LogicManagerProvider.getUiConfigLogicManager()
				        .getShareActionButtonConfig();
				showTypes = buttonConfig != null ? buttonConfig.getmMoreButtons() : null;
				if (showTypes != null) {
					RestaurantSummary summary = LogicManagerProvider.getRestaurantLogicManager().getRestaurantSummary(
					        RestaurantUtils.getRestaurantId(shareData));
					if (!TextUtils.isEmpty(RestaurantUtils.getRestaurantId(shareData)) && summary != null
					        && summary.getmUserRelation() != null) {
						// Swap each toggle action to the state matching the user's relation
						for (int i = 0; i < showTypes.length; i++) {
							if (ShareOptionActionType.ACTION_CHECKIN.equals(showTypes[i])
							        || ShareOptionActionType.ACTION_CHECKINED.equals(showTypes[i])) {
								if (summary.getmUserRelation().ismHasbeen()) {
									showTypes[i] = ShareOptionActionType.ACTION_CHECKINED;
								} else {
									showTypes[i] = ShareOptionActionType.ACTION_CHECKIN;
								}
							}
							if (ShareOptionActionType.ACTION_THUMB_UP.equals(showTypes[i])
							        || ShareOptionActionType.ACTION_THUMB_UP_ED.equals(showTypes[i])) {
								if (summary.getmUserRelation().isThumbUp()) {
									showTypes[i] = ShareOptionActionType.ACTION_THUMB_UP_ED;
								} else {
									showTypes[i] = ShareOptionActionType.ACTION_THUMB_UP;
								}
							}
							if (ShareOptionActionType.ACTION_COLLECTION.equals(showTypes[i])
							        || ShareOptionActionType.ACTION_COLLECTIONED.equals(showTypes[i])) {
								if (summary.getmUserRelation().ismIsfavorite()) {
									showTypes[i] = ShareOptionActionType.ACTION_COLLECTIONED;
								} else {
									showTypes[i] = ShareOptionActionType.ACTION_COLLECTION;
								}
							}
						}
					}
				}
				break;
			default:
				break;
		}

		UIShareDialogConfig mConfig = LogicManagerProvider.getUiConfigLogicManager().getShareDialogConfig();

		if (showTypes != null) {
			showTopActions(showTypes);
		}

		// From here showTypes switches to the platform row. A config array is used only when it is
		// non-null and non-empty; otherwise a static fallback is used, so showTypes is never null
		// at the check below.
		if (ShareDialogType.SHARE_DIALOG_FROM_USER_PARTY.equals(dialogType)) {
			if (mConfig != null && mConfig.getmInvitePlatforms() != null && mConfig.getmInvitePlatforms().length > 0) {
				showTypes = mConfig.getmInvitePlatforms();
			} else {
				showTypes = INVITE_PLATFORMS;
			}
		} else {
			if (mConfig != null && mConfig.getmCommonPlatforms() != null && mConfig.getmCommonPlatforms().length > 0) {
				showTypes = mConfig.getmCommonPlatforms();
			} else {
				showTypes = COMMON_PLATFORMS;
			}
		}

		if (showTypes != null) {
			if (excludedTypes != null) {
				ArrayList<ShareOptionActionType> optionTypesList = new ArrayList<ShareOptionActionType>();
				for (ShareOptionActionType shareOptionType : showTypes) {
					for (ShareOptionActionType excludedType : excludedTypes) {
						if (!shareOptionType.equals(excludedType)) {
							optionTypesList.add(shareOptionType);
						}
					}
				}
				showBottomActions(optionTypesList.toArray(new ShareOptionActionType[optionTypesList.size()]));
			} else {
				showBottomActions(showTypes);
			}
		}

		return this;
	}

	/**
	 * Does nothing when the host Activity is finishing, or when buildDialog has not yet created
	 * the dialog.
	 */
	public void show() {
		if (context instanceof Activity && ((Activity) context).isFinishing()) {
			return;
		}

		if (dialog != null && !dialog.isShowing()) {
			Window window = dialog.getWindow();
			window.setBackgroundDrawableResource(R.drawable.popup_bg_full);
			dialog.show();
			// The window is sized after dialog.show(): full screen width, height wrapped to the
			// content, anchored to the bottom.
			WindowManager.LayoutParams wlp = window.getAttributes();
			window.setLayout(DeviceInfo.getScreenWidth(context), WindowManager.LayoutParams.WRAP_CONTENT);
			window.setGravity(Gravity.BOTTOM);
			window.setAttributes(wlp);
		}
	}

	public void dismiss() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}


	/**
	 * Each share method shows the waiting dialog when the context is a DialogController and keeps
	 * the request callback in requestCallback. The first argument to getShareLink() differs per platform:
	 * 1 for both WeChat buttons, 2 for Facebook wall and Messenger, 3 for WhatsApp, 4 for Path.
	 */
	protected void shareToFacebook() {
		if (statListener != null) {
			statListener.onShareCancel(ShareDialog.this);
		}

		if (context instanceof DialogController) {
			((DialogController) context).showProgressDialog(LocaleUtils.getString(R.string.common_waiting));
		}

		requestCallback = new FacebookWallShareListener(this);
		LogicManagerProvider.getShareLogicManager().getShareLink(2, getShareType(),
		        shareData, requestCallback);
	}
	
	/**
	 * Path flow: statListener.onDialogShow, then the waiting dialog, then a link request with
	 * PathShareListener; onComplete and onFailed handle the result.
	 */
	public void shareToPath() {
		if (statListener != null) {
			statListener.onDialogShow(ShareDialog.this);
		}

		if (context instanceof DialogController) {
			((DialogController) context).showProgressDialog(LocaleUtils.getString(R.string.common_waiting));
		}

		requestCallback = new PathShareListener(this);
		LogicManagerProvider.getShareLogicManager().getShareLink(4, getShareType(), shareData,
				requestCallback);
	}

	/**
	 * Uses the same getShareLink value as the Facebook wall (2), but with
	 * FacebookMessengerShareListener, whose not-found case ends in onFBMessengerNotFound.
	 */
	protected void shareToFacebookMessenger() {
		if (statListener != null) {
			statListener.onShareSuccess(ShareDialog.this);
		}

		if (context instanceof DialogController) {
			((DialogController) context).showProgressDialog(LocaleUtils.getString(R.string.common_waiting));
		}

		requestCallback = new FacebookMessengerShareListener(this);
		LogicManagerProvider.getShareLogicManager().getShareLink(2, getShareType(),
		        shareData, requestCallback);
	}
	
	protected void shareToWechatFriend() {
		if (statListener != null) {
			statListener.onStartShare(ShareDialog.this);
		}

		// Any side over 180 scales the bitmap to exactly 180x180, ignoring aspect ratio: 360x240
		// and 100x200 both become 180x180. The field is replaced, so later shares reuse the scaled
		// copy.
		if (shareImage != null && (shareImage.getWidth() > 180 || shareImage.getHeight() > 180)) {
			shareImage = Bitmap.createScaledBitmap(shareImage, 180, 180, false);
		}
		// With no downloaded thumbnail, the bundled share_icon drawable is used, so WeChat always
		// gets an image.
		if (shareImage == null) {
			shareImage = BitmapFactory.decodeResource(context.getResources(), R.drawable.share_icon);
		}

		if (context instanceof DialogController) {
			((DialogController) context).showProgressDialog(LocaleUtils.getString(R.string.common_waiting));
		}

		requestCallback = new WeChatSessionShareListener(this);
		LogicManagerProvider.getShareLogicManager().getShareLink(1, getShareType(), shareData,
		        requestCallback);
	}
	
	/**
	 * Same thumbnail handling as shareToWechatFriend and the same getShareLink value 1, but the
	 * result goes through WeChatMomentShareListener.
	 */
	protected void shareToWechatMoment() {
		if (statListener != null) {
			statListener.onPrepareShare(ShareDialog.this);
		}

		if (shareImage != null && (shareImage.getWidth() > 180 || shareImage.getHeight() > 180)) {
			shareImage = Bitmap.createScaledBitmap(shareImage, 180, 180, false);
		}
		if (shareImage == null) {
			shareImage = BitmapFactory.decodeResource(context.getResources(), R.drawable.share_icon);
		}

		if (context instanceof DialogController) {
			((DialogController) context).showProgressDialog(LocaleUtils.getString(R.string.common_waiting));
		}

		requestCallback = new WeChatMomentShareListener(this);
		LogicManagerProvider.getShareLogicManager().getShareLink(1, getShareType(), shareData,
		        requestCallback);

	}
	
	/**
	 * WhatsApp requests use value 3 and the generic ShareDialogShareCallback.
	 */
	protected void shareToWhatsapp() {
		if (statListener != null) {
			statListener.onShareFailure(ShareDialog.this);
		}

		if (context instanceof DialogController) {
			((DialogController) context).showProgressDialog(LocaleUtils.getString(R.string.common_waiting));
		}

		requestCallback = new ShareDialogShareCallback(this);
		LogicManagerProvider.getShareLogicManager()
		        .getShareLink(3, getShareType(), shareData, requestCallback);
	}

	/**
	 * Reports the dismissal to statListener first, then tells cancelListener that the flow has
	 * ended.
	 */
	protected void notifyCancel() {
		if (statListener != null) {
			statListener.onDialogDismiss(ShareDialog.this);
		}
		if (cancelListener != null) {
			cancelListener.onCallbackDone();
		}
	}

	// Share callback
	@Override
	public void onFBShareSuccess() {
		boolean success = false;
		// When the filter accepts 2, the value shareToFacebook passes to getShareLink(), the default
		// success dialog is skipped. successListener is notified either way.
		if (successCallback != null) {
			success = successCallback.accept(2);
		}
		// The success dialog needs both a DialogController context and a filter that did not
		// accept the channel; with no filter, success stays false and the dialog is shown.
		if (context instanceof DialogController && !success) {
			((DialogController) context).showSuccessDialog(LocaleUtils.getString(R.string.lbs_popup_mes1_1));
		}
		if (successListener != null) {
			successListener.onActionConfirmed();
		}
	}

	/**
	 * A user cancel shows the mes4_1 fail message and ends through cancelListener, not through the
	 * retry path.
	 */
	@Override
	public void onFBShareUserCancel() {
		if (context instanceof DialogController) {
			((DialogController) context).showFailDialog(LocaleUtils.getString(R.string.lbs_popup_mes4_1));
		}
		if (cancelListener != null) {
			cancelListener.onCallbackDone();
		}
	}

	/**
	 * A real failure shows mes3_1 and offers a retry through failListener; errorMessage is not
	 * used.
	 */
	@Override
	public void onFBShareFailed(final String errorMessage) {
		if (context instanceof DialogController) {
			((DialogController) context).showFailDialog(LocaleUtils.getString(R.string.lbs_popup_mes3_1));
		}
		if (failListener != null) {
			failListener.onRetry();
		}
	}
	
	@Override
	public void onComplete() {
		boolean success = false;
		if (successCallback != null) {
			// Same rule with 4, the value shareToPath passes to getShareLink().
			success = successCallback.accept(4);
		}
		if (context instanceof DialogController && !success) {
			((DialogController) context).showSuccessDialog(LocaleUtils
					.getString(R.string.lbs_popup_mes1_1));
		}
		if (successListener != null) {
			successListener.onActionConfirmed();
		}
	}

	/**
	 * Path failure is treated like a user cancel: mes4_1 message, then cancelListener.
	 */
	@Override
	public void onFailed() {
		if (context instanceof DialogController) {
			((DialogController) context).showFailDialog(LocaleUtils
					.getString(R.string.lbs_popup_mes4_1));
		}
		if (cancelListener != null) {
			cancelListener.onCallbackDone();
		}
	}

	/**
	 * Generic share failure: mes3_1 message, then a retry through failListener; info is not used.
	 */
	@Override
	public void onShareFailed(String info) {
		if (context instanceof DialogController) {
			((DialogController) context).showFailDialog(LocaleUtils
					.getString(R.string.lbs_popup_mes3_1));
		}
		if (failListener != null) {
			failListener.onRetry();
		}
	}

	/**
	 * Uses its own message, mes3_2, but like other failures it ends in failListener.onRetry.
	 */
	@Override
	public void onFBMessengerNotFound() {
		if (context instanceof DialogController) {
			((DialogController) context).showFailDialog(LocaleUtils.getString(R.string.lbs_popup_mes3_2));
		}
		if (failListener != null) {
			failListener.onRetry();
		}
	}

	@Override
	public void onWXShareSuccess(final String bizData) {
		boolean success = false;
		if (successCallback != null) {
			// "moment" maps to 7 and any other value to 1, the same 1 passed to getShareLink() for both
			// WeChat buttons. bizData is dereferenced only when successCallback is set.
			final int shareChannel = bizData.equals("moment") ? 7 : 1;
			success = successCallback.accept(shareChannel);
		}
		if (context instanceof DialogController && !success) {
			((DialogController) context).showSuccessDialog(LocaleUtils.getString(R.string.lbs_popup_mes1_1));
		}
		if (successListener != null) {
			successListener.onActionConfirmed();
		}
	}

	/**
	 * User cancel and user deny, the next method, both show mes4_1 and end through cancelListener.
	 */
	@Override
	public void onWXShareUserCancel(final String bizData) {
		if (context instanceof DialogController) {
			((DialogController) context).showFailDialog(LocaleUtils.getString(R.string.lbs_popup_mes4_1));
		}
		if (cancelListener != null) {
			cancelListener.onCallbackDone();
		}
	}

	@Override
	public void onWXShareUserDeny(final String bizData) {
		if (context instanceof DialogController) {
			((DialogController) context).showFailDialog(LocaleUtils.getString(R.string.lbs_popup_mes4_1));
		}
		if (cancelListener != null) {
			cancelListener.onCallbackDone();
		}
	}

	/**
	 * Other WeChat errors show mes3_1 and offer a retry through failListener.
	 */
	@Override
	public void onWXShareOtherError(final String bizData) {

		if (context instanceof DialogController) {
			((DialogController) context).showFailDialog(LocaleUtils.getString(R.string.lbs_popup_mes3_1));
		}
		if (failListener != null) {
			failListener.onRetry();
		}
	}

	/**
	 * A missing WeChat app shows the invite_friend_wechat_invalid message and then offers a retry.
	 */
	@Override
	public void onWXNotInstall() {
		if (context instanceof DialogController) {
			((DialogController) context).showFailDialog(LocaleUtils.getString(R.string.invite_friend_wechat_invalid));
		}
		if (failListener != null) {
			failListener.onRetry();
		}
	}

	// Share listener

	public ShareDialog setActionListener(final ShareActionListener listener) {
		actionListener = listener;
		return this;
	}

	// Fetch source data

	public ShareDialog setShareType(final String type) {
		shareType = type;
		return this;
	}

	/**
	 * The name sent to getShareLink(): "blog" is sent as "webpage", and any other value, null
	 * included, is returned unchanged.
	 */
	public String getShareType() {
		if (ShareType.blog.name().equals(shareType)) {
			return ShareType.webpage.name();
		} else
			return shareType;
	}

	public ShareDialog setShareData(final String data) {
		shareData = data;
		return this;
	}

	/**
	 * shareText is reset to "" first, so types with no case here, such as comment, end with an
	 * empty string. An unknown or null shareType throws from Enum.valueOf before the switch.
	 */
	protected ShareDialog resolveShareText() {
		shareText = "";
		ShareType st = ShareType.toShareType(shareType);
		switch (st) {
			case restaurant:
			case menu:
			case cover:
				final RestaurantSummary resSum = LogicManagerProvider.getRestaurantLogicManager()
				        .getRestaurantSummary(RestaurantUtils.getRestaurantId(shareData));
				if (resSum != null) {
					shareText = WebUtils.formatRestaurantInfo(resSum);
				}
				break;
			case feeds_pic:
				// feedsId stays "" when shareData is empty or not valid JSON; the JSONException is
				// only printed, and the lookup is then skipped, leaving shareText empty.
				String feedsId = "";
				if (!StringUtil.isEmpty(shareData)) {
					try {
						final JSONObject feedsInfo = new JSONObject(shareData);
						if (feedsInfo != null) {
							feedsId = JsonUtil.getString(feedsInfo, "feedsid");
						}
					} catch (final JSONException e1) {
						e1.printStackTrace();
					}
				}
				if (!StringUtil.isEmpty(feedsId)) {
					final BaseFeedsInfo obj = LogicManagerProvider.getFeedsLogicManager().getFeedsInfo(feedsId);
					// Only feeds implementing IFeedsDataInterface can supply a restaurant summary;
					// other feed types leave shareText empty.
					if (obj != null && obj instanceof IFeedsDataInterface) {
						final RestaurantSummary resSum2 = ((IFeedsDataInterface) obj).getmRestaurantSummary();
						if (resSum2 != null) {
							shareText = WebUtils.formatRestaurantInfo(resSum2);
						} else {
							// Keeps the first 30 characters and adds "...", so a 45-character
							// description becomes 33 characters. The description field itself is
							// overwritten.
							if (description.length() > 30) {
								description = description.substring(0, 30) + "...";
							}
							shareText = WebUtils.formatSharePrefix(title, description);
						}
					}
				}
				break;
			case party:
				shareText = WebUtils.formatTextBlock(title, description);
				break;
			case searchresult:
				shareText = WebUtils.formatLine(title);
				break;
			case webpage:
			case blog:
				shareText = WebUtils.formatShareTitle(title);
				break;
			case comment:
				break;
			default:
				break;
		}
		return this;
	}

	/**
	 * Chooses which actions prepareActions puts in the top row, and whether the invite or the
	 * common platform list is used.
	 */
	public enum ShareDialogType {
	    SHARE_DIALOG_FROM_REST_SUMMARY, // restaurant summary
	    SHARE_DIALOG_FROM_REST_COMMENT_REPORT, // restaurant comment - report comment
	    SHARE_DIALOG_FROM_REST_COMMENT_DEL, // restaurant comment - delete comment
	    SHARE_DIALOG_FROM_USER_PHOTO_DELETE, // personal photos - delete
	    SHARE_DIALOG_FROM_USER_PHOTO_REPORT, // personal photos - report
	    SHARE_DIALOG_FROM_REST_PICTURE_REPORT, // restaurant picture - report photo
	    SHARE_DIALOG_FROM_REST_PICTURE_DEL, // restaurant picture - delete photo
	    SHARE_DIALOG_FROM_REST_MENU, // restaurant menu
	    SHARE_DIALOG_FROM_REST_COVER, // restaurant cover
	    SHARE_DIALOG_FROM_REST_DETAIL,
	    SHARE_DIALOG_FROM_USER_PARTY,
	    SHARE_DIALOG_FROM_REST_BLOG,
	    SHARE_DIALOG_FROM_WEB,
	    SHARE_DIALOG_FROM_SEARCH_RESULT,
	}

	public enum ShareType {

		restaurant, 
		cover, 
		comment, 
		menu, 
		party, 
		feeds_pic, 
		searchresult,
		webpage,
		blog;
	    
		/**
		 * Case-sensitive: the text must equal a constant name exactly. Enum.valueOf throws
		 * IllegalArgumentException for any other text and NullPointerException for null.
		 */
		public static ShareType toShareType(String text){
			return ShareType.valueOf(text);
		}
	}
}
