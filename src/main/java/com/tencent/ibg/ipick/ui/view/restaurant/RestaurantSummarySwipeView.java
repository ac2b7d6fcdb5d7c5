/*
 * Shows a restaurant summary row with a favorite icon and a phone icon, and handles what comes
 * back from favoriting, phone actions and thumb-ups. Inflation wires both icons to one click
 * listener and builds a phone-list popup once. bind draws the summary through the content view and
 * sets the favorite icon from the summary's user relation. The favorite field mirrors the icon:
 * toggleFavorite flips it before the result arrives, and onCollectChanged or onCollectFailed then
 * confirms or restores it. This view is the popup's LoadingListener, and its onStart, onFinish and
 * onProgress close the popup, save the numbers as a contact, and dial one number.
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
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.tencent.ibg.common.StringUtil;
import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.analytics.AnalyticsTracker;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantSummary;
import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantUserRelation;
import com.tencent.ibg.ipick.logic.restaurant.callback.ui.FavoriteListener;
import com.tencent.ibg.ipick.logic.restaurant.callback.ui.LoadingListener;
import com.tencent.ibg.ipick.logic.restaurant.callback.ui.SubmitListener;
import com.tencent.ibg.ipick.logic.restaurant.callback.ui.ToggleListener;
import com.tencent.ibg.ipick.ui.activity.search.SearchResultListActivity;
import com.tencent.ibg.ipick.ui.activity.search.SearchTipsRefreshListener;
import com.tencent.ibg.ipick.ui.view.dialog.DialogController;
import com.tencent.ibg.ipick.ui.view.login.LoginDialogBuilder;
import com.tencent.ibg.ipick.ui.view.toast.ToastUtil;
import com.tencent.ibg.ipick.util.ContactSaver;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.ipick.util.UriPathUtils;
import com.tencent.ibg.uilibrary.dataview.DataViewBinder;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

import java.util.List;

/**
 * 带收藏和电话按钮的restaurant summary view
 */

public class RestaurantSummarySwipeView extends RelativeLayout implements LoadingListener, FavoriteListener, ToggleListener, SubmitListener, DataViewBinder {
    protected ImageView favoriteIcon, telIcon;
    protected RestaurantSummary summary;

    protected RestaurantSummaryContentView contentView;

    protected PopupWindow telPopup;
    protected RestaurantTelView telView;
    /**
     * Favorite state shown by the icon, reset from the user relation on every bind.
     */
    protected boolean favorite = false;
    protected Context context;

    public RestaurantSummarySwipeView(Context context) {
        super(context);
        this.context = context;
    }

    public RestaurantSummarySwipeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public RestaurantSummarySwipeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        contentView = (RestaurantSummaryContentView) findViewById(R.id.restaurant_summary_content);
        favoriteIcon = (ImageView)findViewById(R.id.favorite_icon);
        telIcon = (ImageView)findViewById(R.id.tel_icon);
        favoriteIcon.setOnClickListener(clickListener);
        telIcon.setOnClickListener(clickListener);
        initPopup();
    }

    /**
     * Field initializers run during construction, so this shared listener exists by the time
     * onFinishInflate attaches it to both icons.
     */
    protected View.OnClickListener clickListener = new SummarySwipeClickListener(this);

    //弹出窗口初始化
    protected void initPopup(){
        // The null check means the popup and its RestaurantTelView are built at most once per
        // view.
        if (telPopup == null) {
            telView = (RestaurantTelView)LayoutInflater.from(getContext()).inflate(R.layout.restaurant_tel_items, null);
            // The final true makes the popup focusable, so it takes key and touch input while
            // shown.
            telPopup = new PopupWindow(telView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
            telPopup.setAnimationStyle(R.style.telPopupAnim);
            telView.setListener(this);
            telView.setTitle(LocaleUtils.getString(R.string.tel_title_collect));
            //设置弹窗预销毁监听
            telPopup.setOnDismissListener(new SummarySwipeDismissListener(this));
            ColorDrawable dw = new ColorDrawable(0x00); // 需要设置一个dw参数，才能响应back键
            telPopup.setBackgroundDrawable(dw);
            telPopup.update();
        }
    }

    @Override
    public void bind(DataViewItem item) {
        if ( item instanceof RestaurantSummary) {
            summary = (RestaurantSummary) item;
            refreshSummary();
        }
    }

    //刷新view，此view显示内容取决于summary数据
    protected void refreshSummary(){
        if (summary != null) {
            contentView.bindData(summary);

            //根据收藏信息切换收藏按钮状态
            RestaurantUserRelation userRelation = summary.getmUserRelation();
            // A missing user relation counts as not favorite.
            if (userRelation!=null && userRelation.ismIsfavorite()){
                favorite = true;
            }else{
                favorite = false;
            }
            setFavoriteIcon(favorite);
        }
    }

    //依据收藏状态切换收藏按钮的icon
    protected void setFavoriteIcon(boolean favorite){
        if (favorite){
            favoriteIcon.setImageResource(R.drawable.collect_yellow);
        }else{
            favoriteIcon.setImageResource(R.drawable.collect_gray);
        }
    }

    //收藏点击后检查是否登陆
    protected void checkLoginForFavorite(){
        LoginDialogBuilder.with(getContext())
                .setCallback(new SummarySwipeLoginListener(this))
                .show();
    }

    protected void onTelClick() {
        showTelPopup();
    }

    //收藏或取消收藏
    protected void toggleFavorite(){
        // The click is tracked before the relation check, so it is counted even when the summary
        // has no user relation and nothing is toggled.
        AnalyticsTracker.getInstance().track(getContext(), summary.getmRestaurantId(), "collect");
        if (summary.getmUserRelation() == null )
            return;
        // Icon and field flip before the result arrives. toggleCollect receives the new state and
        // this view as listener. For example, starting from favorite=false, the icon turns yellow,
        // toggleCollect(id, true, this) is called, and favorite becomes true.
        setFavoriteIcon(!favorite);
        LogicManagerProvider.getRestaurantLogicManager().toggleCollect(summary.getmRestaurantId(), !favorite, this);
        favorite = !favorite;
    }

    //点击电话icon，显示电话列表
    protected void showTelPopup(){
        AnalyticsTracker.getInstance().track(getContext(), summary.getmRestaurantId(), "tel");
        String phone = summary.getmPhone();
        // An empty or missing phone shows a toast instead of the popup.
        if(!StringUtil.isEmpty(phone))
        {
            if(!telPopup.isShowing())
            {
                // While the popup opens, the host Activity's window alpha and dim amount are set
                // to 0.6; the dismiss listener installed in initPopup runs when it closes.
                if(getContext() instanceof Activity) {
                    WindowManager.LayoutParams lp = ((Activity) getContext()).getWindow().getAttributes();
                    lp.alpha = 0.6f;
                    lp.dimAmount=0.6f;
                    ((Activity) getContext()).getWindow().setAttributes(lp);
                }
                telPopup.showAtLocation(getRootView(), Gravity.BOTTOM, 0, 0);
            }
            // The list is reloaded on every tap, even when the popup is already showing.
            telView.setPhoneList(summary.getPhoneList());
        }
        else
        {
            ToastUtil.show(getContext(), LocaleUtils.getString(R.string.sys_tel_not_exsist));
        }
    }

    //收藏状态回调，刷新view
    @Override
    public void onCollectChanged(boolean favorite) {
        // Writes the confirmed state into the summary's relation so a later rebind shows the same
        // icon; it needs a bound summary, because summary is not null-checked here.
        RestaurantUserRelation userRelation = summary.getmUserRelation();
        if (userRelation!=null){
            userRelation.setmIsfavorite(favorite);
        }
        setFavoriteIcon(favorite);
        this.favorite = favorite;
    }

    @Override
    public void onCollectFailed(boolean isFavorite) {
        // Within this class only onCollectChanged updates the relation, so it still holds the last
        // confirmed state and restores the icon.
        if ( summary != null) {
            RestaurantUserRelation userRelation = summary.getmUserRelation();
            if (userRelation!=null){
                setFavoriteIcon(userRelation.ismIsfavorite());
            }
        }

        // The message depends on the favorite field as it stands before the reset below; moving
        // the reset above this would change which message is picked.
        if(getContext() instanceof DialogController) {
            ((DialogController)getContext()).showFailDialog(favorite ? LocaleUtils.getString(R.string.favorite_change_favorite_fail) :
                    LocaleUtils.getString(R.string.favorite_change_unfavorite_fail));
        }
        if (summary != null && summary.getmUserRelation() != null) {
            favorite = summary.getmUserRelation().ismIsfavorite();
        }
    }

    @Override
    public void onCheckInChanged(boolean checkIn) {
        // Only shows a dialog when the host is a DialogController; no state in this view changes.
        if(getContext() instanceof DialogController) {
            ((DialogController)getContext()).showSuccessDialog(checkIn ? LocaleUtils.getString(R.string.favorite_change_favorite_success) :
                    LocaleUtils.getString(R.string.favorite_change_unfavorite_success));
        }
    }

    @Override
    public void onCheckInFailed(boolean checkIn) {
        if(getContext() instanceof DialogController) {
            ((DialogController)getContext()).showFailDialog(checkIn ? LocaleUtils.getString(R.string.restaurant_like_fail) :
                    LocaleUtils.getString(R.string.restaurant_unlike_fail));
        }
    }

    @Override
    public void onStart() {
        // Closes the phone popup when loading starts.
        if ( telPopup != null ) {
            telPopup.dismiss();
        }
    }



    @Override
    public void onFinish() {
        // Saves every number as one contact under the restaurant name, then notifies observers of
        // the returned URI so contact views refresh. With an empty list the save is skipped, but
        // the popup still closes and Tel_save is still reported.
        if(null != summary) {
            List<String> phoneList = summary.getPhoneList();
            if ( phoneList != null && phoneList.size() >0 ) {
                // resetSuccessDialogShown is called only when the host is a
                // SearchResultListActivity.
                if(getContext() instanceof SearchResultListActivity) {
                    ((SearchTipsRefreshListener)getContext()).resetSuccessDialogShown();
                }
                Uri contactUri = ContactSaver.saveContact(phoneList, summary.getmName());
                if (contactUri != null) {
                    getContext().getContentResolver().notifyChange(contactUri, null);
                }
            }
            if ( telPopup != null ) {
                telPopup.dismiss();
            }
            LogicManagerProvider.getStatLogicManager().reportSearchListButtonClick(summary.getmRestaurantId(), "Tel_save");
        }
    }

    //拨打电话
    @Override
    public void onProgress(int progress) {
        // progress is used as an index into the phone list. The popup closes first, then
        // ACTION_CALL places the call directly instead of opening the dialer.
        if ( telPopup != null ) {
            telPopup.dismiss();
        }
        if(null != summary) {
            List<String> phoneList = summary.getPhoneList();
            if ( phoneList != null && phoneList.size() >0 ) {
                if(progress > phoneList.size()) {
                    return ;
                }

                Intent callinIntent = new Intent();
                callinIntent.setAction(Intent.ACTION_CALL);
                callinIntent.setData
                        (UriPathUtils.getTelUri(phoneList.get(progress)));
                getContext().startActivity(callinIntent);
            }
            // Tel_call is reported whenever a summary is bound, even when no call was started.
            LogicManagerProvider.getStatLogicManager().reportSearchListButtonClick(summary.getmRestaurantId(), "Tel_call");
        }
    }

    //成功提示，并刷新点赞数
    @Override
    public void onThumbUpChanged(boolean thumbUp, int count) {
        // The thumb-up count is replaced by the returned count whatever the new thumb-up state.
        // Requires a bound summary.
        if(getContext() instanceof DialogController) {
            ((DialogController)getContext()).showSuccessDialog(thumbUp ? LocaleUtils.getString(R.string.restaurant_submit_success) :
                    LocaleUtils.getString(R.string.restaurant_submit_fail_hint));
        }
        summary.setmThumbUpNum(count);
        contentView.refreshThumbUp();
    }

    //失败提示
    @Override
    public void onThumbUpFailed(boolean thumbUp) {
        // Only shows a failure dialog; the thumb-up count is left unchanged.
        if(getContext() instanceof DialogController) {
            ((DialogController)getContext()).showFailDialog(thumbUp ? LocaleUtils.getString(R.string.restaurant_thumbup_fail) :
                    LocaleUtils.getString(R.string.restaurant_unthumbup_fail));
        }
    }
}
