/*
 * Shows a like count and a grid of users who liked, taken from a FeedsThumbUpInfo item. Tapping a
 * user opens that user's feed. The adapter is created once inflation finishes and reads userList
 * straight from this view. Because of that, bind only has to assign userList and then ask the
 * adapter to redraw.
 */
package com.tencent.ibg.ipick.ui.view.feeds.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.feeds.database.module.FeedsThumbUpInfo;
import com.tencent.ibg.ipick.logic.user.database.module.UserInfo;
import com.tencent.ibg.ipick.ui.action.ActionPerformerFactory;
import com.tencent.ibg.ipick.ui.widget.InnerGridView;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.uilibrary.dataview.DataViewBinder;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

import java.util.List;

public class FeedsThumbUpView extends RelativeLayout implements AdapterView.OnItemClickListener, DataViewBinder {

    protected TextView countView;
    protected InnerGridView gridView;
    protected ThumbUpAdapter adapter;
    /**
     * ThumbUpAdapter reads this field on every count, item and view call, so it must be assigned
     * before notifyDataSetChanged runs.
     */
    protected List<UserInfo> userList;
    protected FeedsThumbUpInfo info;
    protected Context context;

    public FeedsThumbUpView(Context context) {
        super(context);
        this.context = context;
    }

    public FeedsThumbUpView(Context context, AttributeSet attrs){
        super(context, attrs);
        this.context = context;
    }

    public FeedsThumbUpView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        this.context = context;
    }


    @Override
    protected void onFinishInflate(){
        super.onFinishInflate();
        countView = (TextView)findViewById(R.id.tv_like_count);
        gridView = (InnerGridView)findViewById(R.id.gv_likers);
        // The adapter is built here rather than in bind, so the grid has an adapter (empty, since
        // userList is null) before any item arrives.
        adapter = new ThumbUpAdapter(this);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
    }

    @Override
    public void bind(DataViewItem item){
        // Items that are null or of another type are ignored, leaving the previous count and users
        // on screen.
        if(item != null && item instanceof FeedsThumbUpInfo){
            info = (FeedsThumbUpInfo)item;
            userList = info.getmUserInfoList();
            updateView();
        }
    }

    private void updateView(){
        // Puts the item's like count into the localized store_desc format string. The placeholder
        // in that string must match the count's type, or String.format throws.
        String storeDesc = String.format(LocaleUtils.getString(R.string.store_desc), info.getmThumbupCount());
        countView.setText(storeDesc);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id){
        if(adapter != null){
            // This adapter's getUser returns null only when the list itself is null, so the null
            // check below covers just that case.
            UserInfo info = adapter.getUser(position);
            if(info != null){
                ActionPerformerFactory.performAction("userfeeds", info.getmUserId(), context);
            }
        }
    }
}
