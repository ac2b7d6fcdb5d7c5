/*
 * Shows a restaurant's address title and text from a bound RestaurantInfoConfigAddr and owns a
 * popup holding a RestaurantAddressView. onFinishInflate builds the popup and attaches the click
 * listener, and bind stores the config that every later action reads. This view is registered as
 * the panel's listener. Its onAttach path opens the map screen when Google Play services are
 * usable, and its onDetach path copies the address to the clipboard. Both paths dismiss the popup
 * and record analytics, while onDestroy only closes a popup that is still showing.
 */
package com.tencent.ibg.ipick.ui.view.restaurant;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.restaurant.callback.ui.LifecycleListener;
import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantInfoConfigAddr;
import com.tencent.ibg.ipick.mobanalytics.AnalyticsEvents;
import com.tencent.ibg.ipick.analytics.AnalyticsTracker;
import com.tencent.ibg.ipick.ui.activity.restaurant.RestaurantDetailActivity;
import com.tencent.ibg.ipick.ui.activity.search.RestLocMapActivity;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.uilibrary.dataview.DataViewBinder;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

public class RestaurantInfoConfigAddrView extends RelativeLayout implements LifecycleListener, DataViewBinder{

	/**
	 * Kept from the constructor and used for inflation, the clipboard service and starting the map
	 * activity.
	 */
	protected Context context;
	protected TextView titleView;
	protected TextView addressTextView;
	/**
	 * Null until bind receives a matching item; each action checks it before reading the
	 * restaurant id or text.
	 */
	protected RestaurantInfoConfigAddr configAddr;

	protected PopupWindow popupWindow;
	protected RestaurantAddressView addressPanel;

	public RestaurantInfoConfigAddrView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;

	}

	public RestaurantInfoConfigAddrView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public RestaurantInfoConfigAddrView(Context context) {
		super(context);
		this.context = context;
	}

	protected void onFinishInflate(){
		super.onFinishInflate();
		initPopup();
		  titleView = (TextView)findViewById(R.id.title_view);
		  addressTextView = (TextView)findViewById(R.id.address_text);

		  // clickListener is already non-null here, because field initializers run during
		  // construction, before inflation calls onFinishInflate.
		  setOnClickListener(clickListener);
	 }
	
	/**
	 * The null check makes repeated calls reuse the first popup and panel. The popup spans the
	 * full width with content height and is focusable, which is the last constructor argument.
	 */
	protected void initPopup() {
		if (popupWindow == null) {
			addressPanel = (RestaurantAddressView) LayoutInflater.from(context)
					.inflate(R.layout.rest_address_popup_fragment, null);
			popupWindow = new PopupWindow(addressPanel,
					android.view.ViewGroup.LayoutParams.MATCH_PARENT,
					android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
					true);
			popupWindow.setAnimationStyle(R.style.FadePopupWindow);
			addressPanel.setListener(this);
			popupWindow.setOnDismissListener(new AddressPopupDismissListener(
					this));
			// A fully transparent background drawable, so only the panel's own drawing shows.
			ColorDrawable cd = new ColorDrawable(0x00000000);
			popupWindow.setBackgroundDrawable(cd);
			popupWindow.update();
		}

	}

	@Override
	public void bind(DataViewItem dataViewItem) {
		// Items of any other type are ignored, and the earlier config and text stay.
		if (dataViewItem instanceof  RestaurantInfoConfigAddr) {
			this.configAddr = (RestaurantInfoConfigAddr) dataViewItem;
			refreshView();
		}
	}


	protected void refreshView(){
		// With no config bound, the views keep their inflated text.
		if (configAddr != null) {
			titleView.setText(configAddr.getmTitle());
			addressTextView.setText(configAddr.getmText());
		}
	}

	@Override
	public void onAttach() {

		// The map activity is started before the popup is dismissed. The analytics event fires
		// even with no config bound, while the stat report needs the restaurant id.
		openMapScreen();
		if (popupWindow != null) {
			popupWindow.dismiss();
		}

		AnalyticsEvents.trackRestDetailMap();
		if (configAddr != null) {
			LogicManagerProvider.getStatLogicManager().reportRestaurantButtonClick(configAddr.getmRestId(), "Address_map");
		}
	}

	@Override
	public void onDetach() {
		// Without a bound config nothing happens here, not even dismissing the popup.
		if (configAddr != null) {

			copyToClipboard(configAddr.getmText());
			if (popupWindow != null) {
				popupWindow.dismiss();
			}

			// The success tip appears only when the context is a RestaurantDetailActivity; in any
			// other context the copy still happens without feedback.
			if (context != null && context instanceof RestaurantDetailActivity) {
				String tips = LocaleUtils.getString(R.string.rest_address_copy_tips);
				((RestaurantDetailActivity)context).showSuccessDialog(tips);
			}



			AnalyticsEvents.trackRestDetailCopyAddress();
			LogicManagerProvider.getStatLogicManager().reportRestaurantButtonClick(configAddr.getmRestId(), "Address_copy");

		}

	}

	@Override
	public void onDestroy() {
		if (popupWindow != null) {
			popupWindow.dismiss();
		}
	}

	@SuppressWarnings("deprecation")
	private void copyToClipboard(String text) {
		// The split is at API 11 (Honeycomb). Newer platforms take a ClipData through
		// android.content.ClipboardManager, and older ones use the deprecated
		// android.text.ClipboardManager, hence the suppressed warning.
		int currentApiVersion = android.os.Build.VERSION.SDK_INT;
		if (currentApiVersion >= Build.VERSION_CODES.HONEYCOMB) {
			android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
			android.content.ClipData clip = android.content.ClipData.newPlainText(null, text);
			clipboard.setPrimaryClip(clip);
		} else {
			android.text.ClipboardManager clipboard = (android.text.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
			clipboard.setText(text);

		}
	}

	private void openMapScreen() {
		if (this.configAddr != null) {
			// This tracking call runs before the Play services check, so it is recorded even when
			// the map is not opened.
			AnalyticsTracker.getInstance().trackEvent(context, this.configAddr.getmRestId(), "normalinfomap", "");

			if (isPlayServicesAvailable()) {
				String restaurantId = configAddr.getmRestId();
				Intent intent = new Intent(context, RestLocMapActivity.class);
				// The map activity receives only the restaurant id, under the key
				// KEY_RESTAURANT_ID.
				intent.putExtra("KEY_RESTAURANT_ID", restaurantId);
				context.startActivity(intent);
			}
		}
	}


    /**
     * Returns true only for ConnectionResult.SUCCESS. Otherwise it shows the Play services error
     * dialog with request code 1001 when the context is an Activity; getErrorDialog can return
     * null, hence the check. It then returns false, and openMapScreen starts nothing.
     */
    private boolean isPlayServicesAvailable() {
        int googlePlayAvailable = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getContext());
        boolean isGooglePlayUsable = googlePlayAvailable == ConnectionResult.SUCCESS;
        if (isGooglePlayUsable) {
            return true;
        }
        // let the user resolve the problem when possible
        if (getContext() instanceof Activity) {
            Dialog playServiceErrorDialog = GooglePlayServicesUtil.getErrorDialog(googlePlayAvailable, (Activity) getContext(), 1001);
            if (playServiceErrorDialog != null) {
                playServiceErrorDialog.show();
            }
        }
        return false;
    }


	public OnClickListener clickListener = new AddressPopupClickListener(this);


	
}
