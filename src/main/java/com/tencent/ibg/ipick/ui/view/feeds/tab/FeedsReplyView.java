/*
 * Shows a reply notice card with an avatar and a description from a FeedsReplyInfo item. Tapping
 * the card asks every Refreshable fragment of the main activity to reload, logs an analytics event
 * for the reply type, and runs the item's JSON action. bind stores the item and updateView fills
 * the views. onClick then works from that stored item.
 */
package com.tencent.ibg.ipick.ui.view.feeds.tab;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ibg.common.StringUtil;
import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.feeds.database.module.FeedsReplyInfo;
import com.tencent.ibg.ipick.mobanalytics.AnalyticsEvents;
import com.tencent.ibg.ipick.ui.action.ActionProcessor;
import com.tencent.ibg.ipick.ui.activity.MainActivity;
import com.tencent.ibg.ipick.ui.activity.base.BaseAppActivity;
import com.tencent.ibg.ipick.ui.view.user.RoundImageView;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.uilibrary.dataview.DataViewBinder;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

import java.util.List;

public class FeedsReplyView extends RelativeLayout implements View.OnClickListener, DataViewBinder {

    protected RoundImageView iconView;
    protected TextView descView;
    protected RelativeLayout container;

    protected FeedsReplyInfo info;
    protected Context context;

    public FeedsReplyView(Context context) {
        super(context);
        this.context = context;
    }

    public FeedsReplyView(Context context, AttributeSet attrs){
        super(context, attrs);
        this.context = context;
    }

    public FeedsReplyView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        this.context = context;
    }


    @Override
    protected void onFinishInflate(){
        super.onFinishInflate();
        iconView = (RoundImageView)findViewById(R.id.riv_friend_icon);
        descView = (TextView)findViewById(R.id.tv_reply_desc);
        container = (RelativeLayout)findViewById(R.id.rl_container);
        // Only the container is clickable, which is why onClick branches on its id.
        container.setOnClickListener(this);
    }

    @Override
    public void bind(DataViewItem item){
        // Items that are null or of another type leave the previous info and views unchanged.
        if(item == null || !(item instanceof FeedsReplyInfo)) return;
        info = (FeedsReplyInfo)item;
        updateView();
    }

    private void updateView(){
        String iconUrl = info.getmIconUrl();
        String desc = info.getmDesc();
        // When there is no icon URL the avatar is set to GONE, so it takes no space. Otherwise it
        // is shown and loaded, with the default round head as the placeholder.
        if(!StringUtil.isEmpty(iconUrl)){
            iconView.setVisibility(View.VISIBLE);
            iconView.loadImage(iconUrl, LocaleUtils.getDrawable(R.drawable.default_head_circle));
        }
        else{
            iconView.setVisibility(View.GONE);
        }

        if(!StringUtil.isEmpty(desc)){
            descView.setText(desc);
        }
        else{
            // The description is cleared when empty, so a recycled card never shows an earlier
            // item's text.
            descView.setText("");
        }
    }

    @Override
    public void onClick(View v){
        switch(v.getId()){
            case R.id.rl_container:
                // info is null until the first bind, so a click before then is ignored.
                if(info != null){
                    // The refresh runs before the action is checked, so tapping an item with no
                    // action still reloads the fragments.
                    refreshFragments();//刷新fragment 的数据
                    String action = info.getmAction();
                    if(!StringUtil.isEmpty(action)){
                        //jump
                        FeedsReplyInfo.ReplyInfoType type = FeedsReplyInfo.ReplyInfoType.toType(info.getmReplyType());
                        // Only the friends and stranger types log an analytics event. Any other
                        // type skips tracking but still runs the action.
                        switch(type){
                            case friends:
                                AnalyticsEvents.trackFeedtabFriendReplyTip();
                                break;
                            case stranger:
                                AnalyticsEvents.trackFeedtabStrangerReplyTip();
                                break;
                        }
                        ActionProcessor.executeJsonAction(context, action);
                    }
                }
                break;
        }
    }

    private void refreshFragments(){
        // The refresh only happens when this view lives in MainActivity; in any other host,
        // tapping the card refreshes nothing.
        if(context instanceof MainActivity){
            List<Fragment> fragmentList = ((BaseAppActivity)context).getSupportFragmentManager().getFragments();
            // Goes through each fragment the support manager reports and calls refresh on those
            // that implement Refreshable; other fragments are skipped.
            for(int i=0; i<fragmentList.size(); i++){
                if(fragmentList.get(i) instanceof Refreshable){
                    ((Refreshable)fragmentList.get(i)).refresh();
                }
            }
        }
    }
}
