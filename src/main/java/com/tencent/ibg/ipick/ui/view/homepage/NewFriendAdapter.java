/*
 * Fills a grid of new-friend avatars for a NewFriendView, showing at most the owner's itemCount
 * cells. When the owner's list holds more friends than that, the last cell shows a "more" icon in
 * place of a friend. Each cell reuses or inflates item_new_friend. It then loads the avatar image
 * with a fallback drawable and sets the nickname and its visibility.
 */
package com.tencent.ibg.ipick.ui.view.homepage;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.user.database.module.UserInfo;
import com.tencent.ibg.ipick.ui.view.user.RoundImageView;
import com.tencent.ibg.ipick.util.LocaleUtils;

import java.util.List;

public class NewFriendAdapter extends android.widget.BaseAdapter
{

    /**
     * These hold the views of the cell bound last; every getView call overwrites them, so they
     * only hold meaning during that call.
     */
    TextView nickView;
    RoundImageView avatarView;

    final NewFriendView owner;

    List<UserInfo> friends;

    public NewFriendAdapter(NewFriendView newFriendView)
    {
        this.owner = newFriendView;
        // The friend list is captured once here, while getView reads the owner's list again for
        // its size check.
        friends = owner.data.getmNewFriendList();
    }

    @Override
    public int getCount()
    {
        // With itemCount 4 and 6 friends this gives 4 cells; with 2 friends it gives 2.
        return Math.min(owner.itemCount, friends.size());
    }

    @Override
    public Object getItem(int position)
    {
        return null;
    }

    @Override
    public long getItemId(int position)
    {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {

        if (convertView == null)
        {
            convertView = View.inflate(owner.getContext(), R.layout.item_new_friend, null);
        }
        avatarView = (RoundImageView) convertView.findViewById(R.id.recommend_discover_icon);
        nickView = (TextView) convertView.findViewById(R.id.description);
        // With itemCount 4 and 6 friends, position 3 loads the data's more-icon image, falling
        // back to new_friend_more_icon, and hides the nickname. With 4 or fewer friends, every
        // cell is a friend.
        if (owner.data.getmNewFriendList().size() > owner.itemCount && position == owner.itemCount - 1)
        {

            avatarView.loadImage(owner.data.getmMoreIcon(), LocaleUtils.getDrawable(R.drawable.new_friend_more_icon));
            nickView.setVisibility(View.GONE);
        } else
        {
            avatarView.loadImage(friends.get(position).getmIconurl(), LocaleUtils.getDrawable(R.drawable.discover));
            nickView.setText(friends.get(position).getmNick());
            // The nickname shows when descriptionHidden is true and is hidden otherwise; setting
            // it here also resets a recycled cell that was used for the more icon.
            nickView.setVisibility(owner.descriptionHidden ? View.VISIBLE : View.GONE);
        }
        return convertView;
    }
}
