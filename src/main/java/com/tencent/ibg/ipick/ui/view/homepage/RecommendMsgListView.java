/*
 * Shows a vertical list of message rows built from the bound message list, and makes the whole
 * block one click target. bind rebuilds every row each time by inflating a row view, filling it
 * through bindMessage and adding it with a top gap. A tap anywhere runs the list's single JSON
 * action.
 */
package com.tencent.ibg.ipick.ui.view.homepage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.tencent.ibg.common.LocalizedResources;
import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.recommend.database.module.RecommendMsgList;
import com.tencent.ibg.ipick.logic.recommend.database.module.RecommendMsgList$RecommendMessage;
import com.tencent.ibg.ipick.ui.action.ActionProcessor;
import com.tencent.ibg.uilibrary.dataview.DataViewBinder;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

/**
 * 推荐页-消息列表View
 *
 */
public class RecommendMsgListView extends RelativeLayout implements View.OnClickListener, DataViewBinder {

    protected LinearLayout listContainer;

    protected RecommendMsgList msgList;

    public RecommendMsgListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    public RecommendMsgListView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public RecommendMsgListView(Context context) {
        super(context);

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        listContainer = (LinearLayout) findViewById(R.id.msg_list);
        // One listener for the whole block; rows have none, so every tap leads to the same
        // list-level action.
        this.setOnClickListener(this);
    }

    @Override
    public void bind(DataViewItem item) {
        if (item instanceof RecommendMsgList) {
            msgList = (RecommendMsgList) item;
            populateList();
        }
    }

    protected void populateList() {
        // Cleared first so a repeated bind replaces the rows instead of appending to them.
        listContainer.removeAllViews();
        if (msgList.getmMsgList() != null) {
            for (int i = 0; i < msgList.getmMsgList().size(); i++) {
                // Inflated without a parent, so the layout params given to addView below are the
                // ones used.
                RecommendMsgListItemView itemView = (RecommendMsgListItemView) LayoutInflater.from(getContext()).inflate(R.layout.view_recommend_msg_list_item, null);
                RecommendMsgList$RecommendMessage msg = msgList.getmMsgList().get(i);
                itemView.bindMessage(msg);

                // Only rows after the first get a common_padding_1 gap above them, so the list
                // starts flush with its container.
                int topMargin = i == 0 ? 0 : LocalizedResources.getInstance(this.getContext()).getDimensionPixelSize(R.dimen.common_padding_1);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, topMargin, 0, 0);
                listContainer.addView(itemView, params);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Before the first bind msgList is null and a tap does nothing.
        if (msgList != null) {
            ActionProcessor.executeJsonAction(RecommendMsgListView.this.getContext(), msgList.getmAction());
        }
    }
}
