/*
 * Shows one restaurant from the browse history with a call button and runs the phone-call popup
 * for it. Inflation builds the popup once, then wires clicks on the call layout and on the row
 * itself; bind stores the RestaurantSummary that the later steps read. The LoadingListener
 * callbacks act on the popup: onStart and onProgress dismiss it, onProgress also dials the chosen
 * number, and onFinish saves the numbers as a contact. Actions are reported to the stat logic
 * manager as Tel, Tel_call and Tel_save.
 */
package com.tencent.ibg.ipick.ui.view.restaurant;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ibg.common.StringUtil;
import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.analytics.AnalyticsTracker;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.restaurant.callback.ui.LoadingListener;
import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantSummary;
import com.tencent.ibg.ipick.ui.action.ActionPerformerFactory;
import com.tencent.ibg.ipick.ui.activity.search.SearchTipsRefreshListener;
import com.tencent.ibg.ipick.ui.view.toast.ToastUtil;
import com.tencent.ibg.ipick.util.ContactSaver;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.ipick.util.UriPathUtils;
import com.tencent.ibg.uilibrary.dataview.DataViewBinder;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

import java.util.List;

public class BrowseHistoryRestSummaryView extends RelativeLayout implements View.OnClickListener, LoadingListener, DataViewBinder {

    protected TextView nameText;
    protected TextView typeText;
    protected ImageView icon;
    protected RelativeLayout callButton;

    /**
     * Set by bind; showPhonePopup and openDetail read it without a null check, so they assume bind
     * has run.
     */
    protected RestaurantSummary summary;

    protected PopupWindow phonePopup;
    protected RestaurantTelView telView;

    public BrowseHistoryRestSummaryView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public BrowseHistoryRestSummaryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BrowseHistoryRestSummaryView(Context context) {
        super(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initPopup();
        nameText = (TextView) findViewById(R.id.browse_history_restaurant_name);
        typeText = (TextView) findViewById(R.id.browse_history_restaurant_type);
        icon = (ImageView) findViewById(R.id.browse_history_restaurant_icon);
        callButton = (RelativeLayout) findViewById(R.id.profile_restaurant_call_layout);
        callButton.setOnClickListener(this);
        // The row handles its own clicks; onClick opens the detail only when this view's id is
        // browse_history_summary_view.
        this.setOnClickListener(this);
    }

    protected void bindSummary() {
        nameText.setText(summary.getmName());
        typeText.setText(summary.getmType());
    }

    @Override
    public void bind(DataViewItem data) {
        // Any non-null item is cast to RestaurantSummary, so another item type throws
        // ClassCastException; a null item keeps the previous summary.
        if (data != null) {
            summary = (RestaurantSummary) data;
            bindSummary();
        }
    }


    @Override
    public void onClick(View view) {

        switch(view.getId()) {

            case R.id.profile_restaurant_call_layout:
                showPhonePopup();
                break;
            case R.id.browse_history_summary_view:
                openDetail();
                break;
        }
    }

    /**
     * With phone numbers present, the host window is dimmed to 0.6 alpha and dim amount, the popup
     * is shown at the bottom if not yet showing, and its number list and header are refreshed each
     * time, even when it was already open. With no numbers a tel_availability toast is shown and
     * nothing is reported.
     */
    private void showPhonePopup() {
        String phones = summary.getmPhone();
        if (!StringUtil.isEmpty(phones)) {
            if (!phonePopup.isShowing()) {

                // Dimming needs the hosting Activity's window; from any other Context the popup
                // shows without it.
                if (getContext() instanceof Activity) {
                    WindowManager.LayoutParams lp = ((Activity)getContext()).getWindow().getAttributes();
                    lp.alpha = 0.6f;
                    lp.dimAmount=0.6f;
                    ((Activity)getContext()).getWindow().setAttributes(lp);
                }
                phonePopup.showAtLocation(getRootView(), Gravity.BOTTOM, 0, 0);
            }
            telView.setPhoneList(summary.getPhoneList());
            fillTelView();
            LogicManagerProvider.getStatLogicManager().reportSearchListButtonClick(summary.getmRestaurantId(), "Tel");
        } else {
            ToastUtil.show(getContext(), LocaleUtils.getString(R.string.tel_availability));
        }
    }

    /**
     * Only a non-empty restaurant name reveals the restaurant header, sets its title and paints
     * the call area red; otherwise those views keep their earlier state.
     */
    private void fillTelView() {
        if (summary != null) {
            String restName = summary.getmName();
            if (!StringUtil.isEmpty(restName)) {
                telView.findViewById(R.id.phone_rest_layout).setVisibility(View.VISIBLE);
                ((TextView)telView.findViewById(R.id.ipick_call_rest_title)).setText(restName);
                ((LinearLayout)telView.findViewById(R.id.call_ipick_layout)).setBackgroundColor(LocaleUtils.getColor(R.color.ipick_red_color));
            }
        }
    }
    /**
     * Guarded so the popup and its content view are created once per view. The popup is focusable,
     * slides in and out, gets a WindowDimResetListener for dismissal and a fully transparent
     * ColorDrawable(0) background, and update applies these settings.
     */
    protected void initPopup() {
        if (phonePopup == null) {
            telView = (RestaurantTelView) LayoutInflater.from(getContext()).inflate(R.layout.restaurant_phone_call_popwindow, null);

            phonePopup = new PopupWindow(telView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            phonePopup.setAnimationStyle(R.style.com_anim_slidebutton_in_out);
            telView.setListener(this);
            telView.setTitle(LocaleUtils.getString(R.string.call_to));

            phonePopup.setOnDismissListener(new WindowDimResetListener(this));
            ColorDrawable dw = new ColorDrawable(0);
            phonePopup.setBackgroundDrawable(dw);
            phonePopup.update();

        }
    }

    @Override
    public void onStart() {
        if (phonePopup != null) {
            phonePopup.dismiss();
        }
    }

    @Override
    public void onFinish() {
        // With a non-empty number list it calls resetSuccessDialogShown on a host that is a
        // SearchTipsRefreshListener, saves every number under the restaurant name through
        // ContactSaver, and notifies observers of the returned contact URI when there is one. The
        // popup is dismissed and Tel_save reported even when the list is empty.
        if (summary != null) {
            List<String> phones = summary.getPhoneList();
            if (phones != null && phones.size() > 0) {
                if (getContext() instanceof SearchTipsRefreshListener) {
                    ((SearchTipsRefreshListener) getContext()).resetSuccessDialogShown();
                }

                Uri uri = ContactSaver.saveContact(phones, summary.getmName());
                if (uri != null) {
                    getContext().getContentResolver().notifyChange(uri, null);
                }
            }

            if (phonePopup != null) {
                phonePopup.dismiss();
            }

            LogicManagerProvider.getStatLogicManager().reportSearchListButtonClick(summary.getmRestaurantId(), "Tel_save");
        }
    }

    @Override
    public void onProgress(int index) {
        AnalyticsTracker.getInstance().trackRestaurantAction(getContext(), summary.getmRestaurantId(), "tel");
        if (phonePopup != null) {
            phonePopup.dismiss();
        }

        if (summary != null) {
            List<String> phones = summary.getPhoneList();
            if (phones != null && phones.size() > 0) {
                // index is a position in the phone list; a value above its size, such as 3 with
                // two numbers, returns without dialing and without reporting Tel_call.
                if (index > phones.size()) {
                    return;
                }
                // ACTION_CALL places the call directly instead of opening the dialer, which needs
                // the CALL_PHONE permission.
                Intent callIntent = new Intent();
                callIntent.setAction(Intent.ACTION_CALL);
                Uri uri = UriPathUtils.getTelUri(phones.get(index));
                callIntent.setData(uri);
                getContext().startActivity(callIntent);
            }
            LogicManagerProvider.getStatLogicManager().reportSearchListButtonClick(summary.getmRestaurantId(), "Tel_call");
        }
    }

    /**
     * Opens restaurant detail through the action performer, keyed by the summary's restaurant id.
     */
    protected void openDetail() {
        ActionPerformerFactory.performAction("restaurantdetail", summary.getmRestaurantId(), getContext());

    }
}
