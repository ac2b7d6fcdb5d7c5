/*
 * Adapter for the like grid. It keeps no list of its own and reads its owner's userList on every
 * call, so the owner has to assign userList before asking for a redraw. Item views reuse the
 * new-friend item layout, found through the ids that layout declares.
 */
package com.tencent.ibg.ipick.ui.view.feeds.tab;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.user.database.module.UserInfo;
import com.tencent.ibg.ipick.ui.view.user.RoundImageView;

class ThumbUpAdapter extends BaseAdapter {

    final FeedsThumbUpView parentView;

    ThumbUpAdapter(FeedsThumbUpView parentView){
        this.parentView = parentView;
    }

    @Override
    public Object getItem(int i) {
        return getUser(i);
    }

    @Override
    public int getCount(){
        return parentView.userList != null ? parentView.userList.size() : 0;
    }

    public UserInfo getUser(int position){
        // There is no range check: this returns null only when the list is null, and a position
        // past the end throws from List.get.
        return  parentView.userList != null ? parentView.userList.get(position) : null;
    }

    @Override
    public long getItemId(int i){
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup){
        if(view == null){
            // The layout is inflated with the owner view's context, since this adapter stores no
            // context of its own.
            view = LayoutInflater.from(parentView.context).inflate(R.layout.item_feeds_new_friend, null);
        }
        RoundImageView iconView = (RoundImageView)view.findViewById(R.id.riv_friend_icon);
        TextView nickView = (TextView)view.findViewById(R.id.tv_friend_nick);
        // Every call resets the avatar to the placeholder and starts a load, so a recycled view
        // never shows the previous user's avatar while the new one loads.
        iconView.setImageResource(R.drawable.default_head_circle);
        iconView.loadImage(getUser(i).getmIconurl());
        nickView.setText("");
        nickView.setText(getUser(i).getmNick());
        return view;
    }
}
