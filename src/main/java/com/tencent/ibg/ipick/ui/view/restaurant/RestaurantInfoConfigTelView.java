/*
 * Shows a restaurant's phone row, whose clicks go to a TelClickListener that holds this view, and
 * a bottom popup, opened by showPopup, that lists the phone numbers. bind stores a
 * RestaurantInfoConfigTel and fetches the matching RestaurantSummary from the restaurant logic
 * manager by restaurant id. That summary supplies the phone list, name and id used by the later
 * steps. The popup's RestaurantTelView reports back through the LoadingListener methods:
 * onProgress calls a chosen number, onFinish saves the numbers as a contact, and onStart closes
 * the popup. onFinishInflate builds the popup first, because updateView and showPopup write into
 * telView.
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
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.analytics.AnalyticsTracker;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.restaurant.callback.ui.LoadingListener;
import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantInfoConfigTel;
import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantSummary;
import com.tencent.ibg.ipick.mobanalytics.AnalyticsEvents;
import com.tencent.ibg.ipick.ui.activity.search.SearchTipsRefreshListener;
import com.tencent.ibg.ipick.util.ContactSaver;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.ipick.util.UriPathUtils;
import com.tencent.ibg.uilibrary.dataview.DataViewBinder;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

import java.util.List;

public class RestaurantInfoConfigTelView extends RelativeLayout implements
        LoadingListener, DataViewBinder {

    protected Context context;
    /**
     * Created once by initPopup and then reused; its content is telView.
     */
    protected PopupWindow popupWindow;
    protected TextView titleView;
    protected TextView subtitleView;
    protected RestaurantInfoConfigTel config;
    protected RestaurantSummary summary;
    protected RestaurantTelView telView;

    public RestaurantInfoConfigTelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    public RestaurantInfoConfigTelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public RestaurantInfoConfigTelView(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initPopup();
        titleView = (TextView) findViewById(R.id.restaurant_info_item_title);
        subtitleView = (TextView) findViewById(R.id.restaurant_info_item_no_bind_subtitle);
        setOnClickListener(clickListener);
    }

    @Override
    public void bind(DataViewItem item) {
        if (item instanceof RestaurantInfoConfigTel) {
            config = (RestaurantInfoConfigTel) item;
            // The summary is looked up again on every bind, so it follows the current config's
            // restaurant id, and updateView reads its phone list right away.
            summary = LogicManagerProvider.getRestaurantLogicManager().getRestaurantSummary(config.getmRestId());
            updateView();

        }
    }

    protected void updateView() {
        if (config != null) {
            titleView.setText(config.getmTitle());
            subtitleView.setText(config.getmText());
            telView.setPhoneList(summary.getPhoneList());
        }
    }

    /**
     * Opens the popup only if it is not already showing, and in that case first dims the host
     * activity window to an alpha and dim amount of 0.6. The phone list refresh, the analytics
     * event and the stat report run on every call, whether the popup was already showing or not.
     */
    final void showPopup() {
        if (!popupWindow.isShowing()) {
            if (getContext() instanceof Activity) {
                WindowManager.LayoutParams lp = ((Activity) getContext())
                        .getWindow().getAttributes();
                lp.alpha = 0.6f;
                lp.dimAmount = 0.6f;
                ((Activity) getContext()).getWindow().setAttributes(lp);
            }
            popupWindow.showAtLocation(getRootView(), Gravity.BOTTOM, 0, 0);
        }
        telView.setPhoneList(summary.getPhoneList());
        AnalyticsEvents.trackRestDetailPhoneButton();
        LogicManagerProvider.getStatLogicManager().reportRestaurantButtonClick(summary.getmRestaurantId(), "Tel");
    }

    protected void initPopup() {
        // The null check keeps the popup from being rebuilt. The fourth PopupWindow argument makes
        // it focusable, and it spans the full width at content height.
        if (popupWindow == null) {
            telView = (RestaurantTelView) LayoutInflater.from(context)
                    .inflate(R.layout.restaurant_tel, null);
            popupWindow = new PopupWindow(telView,
                    LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, true);
            popupWindow.setAnimationStyle(R.style.PopupCircleAnimation);
            // Registers this view as telView's LoadingListener, which is how onStart, onFinish and
            // onProgress receive its events.
            telView.setListener(this);
            telView.setTitle(LocaleUtils.getString(R.string.restaurant_phone_dialog_title));
            popupWindow.setOnDismissListener(new TelDismissListener(this));
            // The popup gets a fully transparent background drawable.
            ColorDrawable dw = new ColorDrawable(0x00000000);
            popupWindow.setBackgroundDrawable(dw);
            popupWindow.update();
        }
    }

    @Override
    public void onStart() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void onFinish() {
        // Without a summary nothing happens. With one, the popup closes and the save is tracked
        // and reported as Tel_save, even when there were no numbers to save.
        if (summary != null) {
            List<String> phoneList = summary.getPhoneList();
            if (phoneList != null && phoneList.size() > 0) {
                if (getContext() instanceof SearchTipsRefreshListener) {
                    ((SearchTipsRefreshListener) getContext()).resetSuccessDialogShown();
                }
                // The contact is saved from all the numbers under the restaurant name. A non-null
                // returned URI is announced through the content resolver so that observers of it
                // can refresh.
                Uri uri = ContactSaver.saveContact(phoneList,
                        summary.getmName());
                if (uri != null) {
                    getContext().getContentResolver().notifyChange(uri, null);
                }
            }
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
            AnalyticsEvents.trackSavePhoneNumButton();
            LogicManagerProvider.getStatLogicManager().reportRestaurantButtonClick(summary.getmRestaurantId(), "Tel_save");
        }
    }

    @Override
    public void onProgress(int index) {
        // The call is tracked before any check, using the config's restaurant id.
        AnalyticsTracker.getInstance().trackCall(context, config.getmRestId(), "tel");
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        if (summary != null) {
            List<String> phoneList = summary.getPhoneList();
            if (phoneList != null && phoneList.size() > 0) {
                // An index past the end of the list returns early and also skips the Tel_call
                // report, while an empty list still reports. For example, with two numbers, index
                // 1 calls the second number and index 2 does nothing more.
                if (index >= phoneList.size()) {
                    return;
                }
                Intent intent = new Intent();
                // ACTION_CALL places the call directly instead of opening the dialer.
                intent.setAction(Intent.ACTION_CALL);
                intent.setData(UriPathUtils.getTelUri(phoneList.get(index)));
                context.startActivity(intent);
            }
            LogicManagerProvider.getStatLogicManager().reportRestaurantButtonClick(summary.getmRestaurantId(), "Tel_call");
        }
    }

    // region -- onClick listener --
    private OnClickListener clickListener = new TelClickListener(this);
    // endregion
}
