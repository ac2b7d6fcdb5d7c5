/*
 * Shows a card with a title and a two-way grid of users taken from a FeedsNewFriendInfo item.
 * Tapping a user opens that user's feed. bind stores the item, creates the adapter once, and then
 * updateView pushes the item's user list into the adapter and refreshes the grid. onFinishInflate
 * has to run before bind, because bind and updateView use the title and grid views it looks up.
 */
package com.tencent.ibg.ipick.ui.view.feeds.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.feeds.database.module.FeedsNewFriendInfo;
import com.tencent.ibg.ipick.logic.user.database.module.UserInfo;
import com.tencent.ibg.ipick.ui.action.ActionPerformerFactory;
import com.tencent.ibg.ipick.ui.widget.twowaygridview.TwoWayAdapterView;
import com.tencent.ibg.ipick.ui.widget.twowaygridview.TwoWayGridView;
import com.tencent.ibg.ipick.ui.widget.twowaygridview.PhotoItemClickListener;
import com.tencent.ibg.uilibrary.dataview.DataViewBinder;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

import java.util.List;

public class FeedsNewFriendView extends RelativeLayout implements PhotoItemClickListener, DataViewBinder {

    protected TextView titleView;
    protected TwoWayGridView gridView;
    protected NewFriendAdapter adapter;
    /**
     * Keeps the list reference from the latest bound item, and the same reference is handed to the
     * adapter.
     */
    protected List<UserInfo> userList;
    protected FeedsNewFriendInfo info;
    protected Context context;

    public FeedsNewFriendView(Context context) {
        super(context);
        this.context = context;
    }

    public FeedsNewFriendView(Context context, AttributeSet attrs){
        super(context, attrs);
        this.context = context;
    }
    public FeedsNewFriendView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        this.context = context;
    }


    @Override
    protected void onFinishInflate(){
        super.onFinishInflate();
        titleView = (TextView)findViewById(R.id.tv_new_friend_title);
        gridView = (TwoWayGridView)findViewById(R.id.gv_new_friends);
        gridView.setOnItemClickListener(this);
    }

    @Override
    public void bind(DataViewItem item){
        // Null items and items of another type are ignored, so the card keeps showing whatever was
        // bound before.
        if(item == null || !(item instanceof FeedsNewFriendInfo)) return;
        info = (FeedsNewFriendInfo)item;
        // The adapter is created on the first bind and reused afterwards, so rebinding a recycled
        // card only swaps its list.
        if(adapter == null){
            adapter = new NewFriendAdapter(this, context);
            gridView.setAdapter(adapter);
        }
        updateView();
    }

    private void updateView(){
        titleView.setText(info.getmTitle());
        userList = info.getmUserInfoList();
        if(adapter != null){
            adapter.setUserList(userList);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id){
        if(adapter != null){
            // getUser returns null when the position is at or past the list's end, so such a click
            // does nothing.
            UserInfo info = adapter.getUser(position);
            if(info != null){
                // Opens the tapped user's feed through the "userfeeds" action, with that user's id
                // as the parameter.
                ActionPerformerFactory.performAction("userfeeds", info.getmUserId(), context);
            }
        }
    }
}
