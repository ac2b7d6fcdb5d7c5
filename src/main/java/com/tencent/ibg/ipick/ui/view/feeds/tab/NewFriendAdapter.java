/*
 * Backs the new-friend grid. It holds a list set by the owning view and renders each user as an
 * avatar and a nickname. Recycled item views are reused. getCount and getUser both treat a null
 * list as empty.
 */
package com.tencent.ibg.ipick.ui.view.feeds.tab;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.user.database.module.UserInfo;
import com.tencent.ibg.ipick.ui.view.user.RoundImageView;

import java.util.List;

public class NewFriendAdapter extends BaseAdapter {

    protected List<UserInfo> userList;
    final FeedsNewFriendView parentView;
    protected Context context;

    @Override
    public Object getItem(int i) {
        return getUser(i);
    }

    public NewFriendAdapter(FeedsNewFriendView parentView, Context context){
        this.parentView = parentView;
        this.context = context;
    }

    public void setUserList(List<UserInfo> userList){
        this.userList = userList;
    }

    @Override
    public int getCount(){
        return this.userList == null ? 0 : this.userList.size();
    }

    public UserInfo getUser(int position){
        // Returns null for a null list or for a position at or past the end. For example, with 3
        // users, position 3 gives null.
        return (this.userList !=null && position < this.userList.size()) ? this.userList.get(position) : null;
    }

    @Override
    public long getItemId(int i){
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup){
        if(view == null){
            // A new item view is inflated only when there is no recycled view to reuse.
            view = LayoutInflater.from(context).inflate(R.layout.item_feeds_new_friend, null);
        }

        RoundImageView iconView = (RoundImageView)view.findViewById(R.id.riv_friend_icon);
        TextView nickView = (TextView)view.findViewById(R.id.tv_friend_nick);
        String currUrl = iconView.getLoadedUrl();
        // The image is reloaded only when the view has no loaded URL or has a different one. For
        // example, if a recycled view already shows this user's URL, both the placeholder reset
        // and the reload are skipped, so the avatar does not flicker.
        if(TextUtils.isEmpty(currUrl) || !currUrl.equals(getUser(i).getmIconurl())){
            iconView.setImageResource(R.drawable.default_head_circle);
            iconView.loadImage(getUser(i).getmIconurl());
        }
        // Clearing before setting means a recycled view drops its old nickname even when the new
        // one is null.
        nickView.setText("");
        nickView.setText(getUser(i).getmNick());
        return view;
    }

}
