/*
 * Shows an icon and label marking a feed post as coming from a wechat_friend or a path_friend, and
 * opens a tips popup below the icon when either one is tapped. The constructors inflate nothing,
 * so the view must come from an XML layout; onFinishInflate finds its two children and makes this
 * view their click listener. setFeedsInfo stores the post, and refreshVisibility hides the whole
 * view for any other visible type. showPopup reads that stored post, so setFeedsInfo must have run
 * before a tap. A tap on the popup's text layout returns through onClick to dismissPopup.
 */
package com.tencent.ibg.ipick.ui.view.feeds.AccountIcon;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ibg.common.DeviceInfo;
import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.util.FeedsUtil;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.ipick.logic.feeds.database.module.BaseFeedsInfo;
import com.tencent.ibg.ipick.logic.feeds.database.module.BaseFeedsInfo$VisibleType;
import com.tencent.ibg.ipick.ui.view.guidance.GuidanceTipsView;

/**
 *
 * Feeds流达人类型提示图标
 */
public class FeedsAccountTipsIconView extends RelativeLayout implements View.OnClickListener {

    /**
     * Found by id in onFinishInflate; both use this view as click listener, and tapping either
     * opens the same popup.
     */
    private ImageView  iconView;
    private TextView   tipsText;
    /**
     * Each icon view keeps its own popup window; a later showPopup reuses it
     * and only swaps its content view.
     */
    private PopupWindow popupWindow;
    /**
     * Clickable area inside the newest popup content; its taps reach onClick and dismiss the
     * popup.
     */
    private RelativeLayout tipsLayout;
    /**
     * Last non-null post given to setFeedsInfo; null until then, and read by both
     * refreshVisibility and showPopup.
     */
    private BaseFeedsInfo feedsInfo;

    public FeedsAccountTipsIconView(Context context) {
        super(context);
    }

    public FeedsAccountTipsIconView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public FeedsAccountTipsIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        iconView = (ImageView) findViewById(R.id.feeds_account_tips_icon_icon);
        tipsText = (TextView) findViewById(R.id.feeds_account_tips_icon_text);

        iconView.setOnClickListener(this);
        tipsText.setOnClickListener(this);
    }

    /**
     * 根据feedsInfo type来判断类型是微信好友还是朋友圈好友
     */
    public void setFeedsInfo(BaseFeedsInfo feedsInfo) {
        // A null post is ignored, leaving the previous post and visibility in place.
        if( feedsInfo != null ){
            this.feedsInfo = feedsInfo;

            refreshVisibility();
        }
    }

    /**
     * 根据feedsInfo中的visibleType刷新当前可显示的组件
     */
    private void refreshVisibility() {
        String visible = feedsInfo.getmVisibleType();
        // Values not listed in the switch fall to the default branch, which hides the view just as
        // all and empty do.
        BaseFeedsInfo$VisibleType visibleType = BaseFeedsInfo$VisibleType.toType(visible);
        switch (visibleType) {
            case wechat_friend:
                iconView.setVisibility(View.VISIBLE);
                tipsText.setVisibility(View.VISIBLE);
                // The view itself is made visible again because the same instance may have been
                // hidden by an earlier all or empty post.
                setVisibility(View.VISIBLE);
                iconView.setImageResource(R.drawable.friend);
                tipsText.setText(R.string.feeds_account_tips_icon_wechat);

                //只有个性化流才显示tips
                if( FeedsUtil.isUserFeeds(getContext()) )
                    tipsText.setVisibility(View.VISIBLE);
                else
                    tipsText.setVisibility(View.GONE);

                break;

            case path_friend:
                iconView.setVisibility(View.VISIBLE);
                tipsText.setVisibility(View.VISIBLE);
                setVisibility(View.VISIBLE);
                iconView.setImageResource(R.drawable.group);
                tipsText.setText(R.string.feeds_account_tips_icon_path);

                //只有个性化流才显示tips
                if( FeedsUtil.isUserFeeds(getContext()) )
                    tipsText.setVisibility(View.VISIBLE);
                else
                    tipsText.setVisibility(View.GONE);

                break;

            // The all and empty types show no marker, so the whole view is set to GONE and takes
            // no layout space.
            case all:
                iconView.setVisibility(View.GONE);
                tipsText.setVisibility(View.GONE);
                setVisibility(View.GONE);

                break;

            case empty:
                iconView.setVisibility(View.GONE);
                tipsText.setVisibility(View.GONE);
                setVisibility(View.GONE);

                break;

            default:
                iconView.setVisibility(View.GONE);
                tipsText.setVisibility(View.GONE);
                setVisibility(View.GONE);
        }
    }

    private void showPopup(){
        // Fresh content is inflated on every tap with no parent, so tipsLayout always points at
        // the newest popup content.
        GuidanceTipsView guidanceTips = (GuidanceTipsView)LayoutInflater.from(getContext()).inflate(R.layout.guidance_tips_view, null);

        tipsLayout = (RelativeLayout) guidanceTips.findViewById(R.id.guidance_text_simple_more_layout);
        tipsLayout.setOnClickListener(this);

        // 布局宽度为屏幕的0.5
        int width = (int)(DeviceInfo.getScreenWidth(getContext()) * 0.5);

        int gravity = 2;

        // The wechat text is the starting value and stays for any type other than path_friend.
        String tipsTextShow = LocaleUtils.getString(R.string.show_comment_visibility_wechat);

        String visible = feedsInfo.getmVisibleType();

        BaseFeedsInfo$VisibleType visibleType = BaseFeedsInfo$VisibleType.toType(visible);
        switch (visibleType) {
            case wechat_friend:
                tipsTextShow = LocaleUtils.getString(R.string.show_comment_visibility_wechat);
                break;

            case path_friend:
                tipsTextShow = LocaleUtils.getString(R.string.show_comment_visibility_path);
                break;

            default:
                break;
        }

        guidanceTips.showTextSimple(
                tipsTextShow,
                width,
                gravity);

        // Only the first call creates the window; later calls replace its content, so this view
        // shows at most one tips popup at a time.
        if( popupWindow == null){
        // The last argument makes the new window focusable.
        popupWindow = new PopupWindow(guidanceTips, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        }else{
            popupWindow.setContentView(guidanceTips);
        }

        //背景透明
        ColorDrawable dw = new ColorDrawable(0x00000000);

        // With outside touch enabled and a background drawable set, a touch outside the window
        // dismisses it.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true); // 设置非PopupWindow区域可触摸
        popupWindow.setBackgroundDrawable(dw); // 设置背景
        // Applies the new settings if the window is already showing.
        popupWindow.update();
        // The popup anchors below the icon even when the label was the view tapped.
        popupWindow.showAsDropDown(iconView);
    }

    @Override
    public void onClick(View v) {
        // Icon and label taps open the popup; a tap on the popup's text layout closes it.
        switch (v.getId()) {
            case R.id.feeds_account_tips_icon_icon:
                showPopup();

                break;

            case R.id.feeds_account_tips_icon_text:
                showPopup();

                break;

            case R.id.guidance_text_simple_more_layout:
                dismissPopup();

                break;
        }
    }

    private void dismissPopup() {
        // popupWindow is already set when this runs, because the text layout that triggers it only
        // exists inside content built by showPopup.
        if( popupWindow.isShowing() ){
            popupWindow.dismiss();
        }
    }
}
