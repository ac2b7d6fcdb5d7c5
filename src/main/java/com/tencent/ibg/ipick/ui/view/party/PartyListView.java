/*
 * Renders one row of the party list and opens the party's detail screen when tapped.
 * onFinishInflate finds the child views and works out how many 40dp avatars fit in half the screen
 * width. bind fills the texts and status badge from a PartyDetail. refreshRecentUsers then
 * reconciles the avatar strip with the party's recent users, reusing existing children where the
 * counts allow. The strip holds PartyListRecentUserHeadView cells, plus a final TextView showing
 * how many more there are when the users do not all fit.
 */
package com.tencent.ibg.ipick.ui.view.party;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ibg.common.DeviceInfo;
import com.tencent.ibg.common.Logger;
import com.tencent.ibg.commonlogic.imagemanager.NetworkImageView;
import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.party.database.module.PartyDetail;
import com.tencent.ibg.ipick.ui.activity.party.PartyDetailActivity;
import com.tencent.ibg.ipick.util.ImageUrlUtils;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.ipick.util.TimeFormatter;
import com.tencent.ibg.uilibrary.dataview.DataViewBinder;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

import java.util.Date;

public class PartyListView extends RelativeLayout implements View.OnClickListener, DataViewBinder{
	private TextView summaryText;
	private NetworkImageView restaurantImage;
	private TextView restaurantNameText;
	private TextView titleText;
	private TextView authorText;
	private TextView countText;
	private TextView dateText;
    private ImageView statusIcon;
	private LinearLayout recentUsersLayout;
    /**
     * These are the width available to the avatar strip and how many 40dp cells fit in it. Both
     * are recomputed in onFinishInflate, and 4 is only the value before that.
     */
    private int itemWidth = 0;
    private int maxAvatars = 4;

	private PartyDetail partyDetail;

	public PartyListView(Context context) {
		super(context);
	}

	public PartyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PartyListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		restaurantImage = (NetworkImageView) findViewById(R.id.partyRestaurantImage);
        statusIcon = (ImageView) findViewById(R.id.party_statusIcon);
        restaurantNameText = (TextView) findViewById(R.id.partyRestaurantNameText);
        countText = (TextView) findViewById(R.id.partyRestaurantCountText);
        summaryText = (TextView) findViewById(R.id.partyRestaurantSummaryText);
		authorText = (TextView) findViewById(R.id.partyAuthorText);
		dateText = (TextView) findViewById(R.id.partyDateText);
		titleText = (TextView) findViewById(R.id.partyTitleText);
		recentUsersLayout = (LinearLayout) findViewById(R.id.partyRecentUserLayout);

        // Example: with a 1080 px screen, 30 px left padding, and dpToPx giving 18 px for 6dp and
        // 120 px for 40dp, itemWidth = 540 - 30 - 18 = 492 and maxAvatars = 492 / 120 = 4 by
        // integer division.
        itemWidth = DeviceInfo.getScreenWidth(getContext()) / 2 - getPaddingLeft() - DeviceInfo.dpToPx(getContext(), 6);
        maxAvatars = itemWidth / DeviceInfo.dpToPx(getContext(),40);

		// The whole row is the click target; onClick opens the detail screen.
		setOnClickListener(this);
	}
	
	@Override
	public void bind(DataViewItem dataViewItem) {
		if (dataViewItem instanceof PartyDetail) {
            // Logger.begin and Logger.end bracket the binding work under the same tag.
            Logger.begin("PartyListView");
			this.partyDetail = (PartyDetail)dataViewItem;

            if (null == partyDetail) {
                return;
            }

            if (partyDetail.getmRestaurantSummary() != null) {
                restaurantNameText.setText(partyDetail.getmRestaurantSummary().getmName());
                restaurantImage.loadImage(ImageUrlUtils.withSize480(partyDetail.getmRestaurantSummary().getmPicUrl()));
            }

            if (null != partyDetail.getmAuthor()) {
				authorText.setText(LocaleUtils.getString(R.string.party_sponsor) + partyDetail.getmAuthor().getmNick());
			}

            if (partyDetail.isAlive()) {
                statusIcon.setVisibility(GONE);
            } else if (partyDetail.isCancelled()) {
                statusIcon.setVisibility(VISIBLE);
                statusIcon.setImageResource(R.drawable.picknavi_list_icon_tag_cancel);
            } else if (partyDetail.isExpired()){
                statusIcon.setVisibility(VISIBLE);
                statusIcon.setImageResource(R.drawable.picknavi_list_icon_tag_over);
            }

            // The summary shows the three reply totals separately and countText shows their sum,
            // e.g. 3, 1 and 2 here and 6 below.
            summaryText.setText(String.format(LocaleUtils.getString(R.string.party_participants_summary), partyDetail.getmJoinedSum(), partyDetail.getmRefusedSum(), partyDetail.getmMaybeSum()));
			titleText.setText(partyDetail.getmTitle());
            countText.setText(String.format(LocaleUtils.getString(R.string.party_participants_count), partyDetail.getmJoinedSum() + partyDetail.getmRefusedSum() + partyDetail.getmMaybeSum()));

			Date date = new Date();
			date.setTime(partyDetail.getmEventTime()*1000L);
			dateText.setText(TimeFormatter.format(date, LocaleUtils.getString(R.string.date_format_hour)));

            // Avatars are refreshed last, after partyDetail has been replaced, since
            // refreshRecentUsers reads it.
            refreshRecentUsers();
            Logger.end("PartyListView");
		}
	}

    private void refreshRecentUsers() {
        //recent Users
        if (partyDetail.getmRecentUsers() != null) {
            Logger.begin("resetRecentFrame");

            // newAvatarCount caps the strip at maxAvatars. For example, with maxAvatars 4 it is 4
            // for 6 recent users and 2 for 2 users.
            final int oldAvatarCount = recentUsersLayout.getChildCount();
            final int partyUserCount = partyDetail.getmRecentUsers().size();
            final int newAvatarCount = Math.min(maxAvatars, partyUserCount);
            // Growing appends only the missing children. Slots before the last one (index below
            // maxAvatars - 1) are always avatars. The last slot is an avatar only if every user
            // fits, otherwise it is the more-count view. Example: 0 old children, 4 allowed and 6
            // users give three avatars and a TextView.
            if (oldAvatarCount < newAvatarCount) {
                for (int i = 0; i < newAvatarCount - oldAvatarCount; i++) {
                    if (oldAvatarCount + i < maxAvatars - 1) {
                        recentUsersLayout.addView(createRecentUserView());
                    } else if (newAvatarCount == partyUserCount) {
                        recentUsersLayout.addView(createRecentUserView());
                    }
                    else {
                        recentUsersLayout.addView(createMoreCountView());
                    }
                }
            } else if (oldAvatarCount == newAvatarCount && newAvatarCount > 0) {
                recentUsersLayout.removeViewAt(oldAvatarCount - 1);
                if (newAvatarCount == partyUserCount) {
                    recentUsersLayout.addView(createRecentUserView());
                }
                else {
                    recentUsersLayout.addView(createMoreCountView());
                }
            } else {
                //老的多，需要从后面移除老的avatar
                recentUsersLayout.removeViews(partyUserCount, oldAvatarCount - newAvatarCount);
            }

            // This second pass fills every child. A TextView gets "+" and the overflow count, and
            // any head view gets the recent user at its own index plus the author id for its self
            // marker.
            for(int i = 0; i < recentUsersLayout.getChildCount(); i++) {
                View child = recentUsersLayout.getChildAt(i);
                if (child instanceof TextView) {
                    // The overflow counts all replies, not recent users, minus the avatars shown
                    // beside it. With 6 replies and maxAvatars 4 the text is 6 - 4 + 1 = +3, next
                    // to three avatars.
                    int overCount = (partyDetail.getmJoinedSum() + partyDetail.getmRefusedSum()+partyDetail.getmMaybeSum()) - maxAvatars + 1;
                    ((TextView)child).setText("+" + overCount);
                }
                else if (child instanceof  PartyListRecentUserHeadView){
                    ((PartyListRecentUserHeadView) child).onPartySelected(partyDetail.getmRecentUsers().get(i), partyDetail.getmAuthorId());
                }
            }
            Logger.end("resetRecentFrame");
        }
    }

    /**
     * The cell is inflated without a parent, then sized 40dp wide and full height before
     * refreshRecentUsers adds it.
     */
    private PartyListRecentUserHeadView createRecentUserView(){
        int avatarWidth = DeviceInfo.dpToPx(getContext(), 40);
        PartyListRecentUserHeadView recentUserView = (PartyListRecentUserHeadView) LayoutInflater.from(getContext()).inflate(R.layout.party_list_recent_user_head_view, null);
        ViewGroup.LayoutParams lp = new RelativeLayout.LayoutParams(avatarWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        recentUserView.setLayoutParams(lp);
        return recentUserView;
    }

    /**
     * A square 32dp badge with 4dp side margins and centred white text. Its text is set later, in
     * the fill loop of refreshRecentUsers.
     */
    private TextView createMoreCountView(){
        int avatarWidth = DeviceInfo.dpToPx(getContext(), 32);
        int margin = DeviceInfo.dpToPx(getContext(), 4);
        TextView overCountText = new TextView(getContext());
        overCountText.setGravity(Gravity.CENTER);
        overCountText.setTextColor(getResources().getColor(R.color.white));
        overCountText.setBackgroundResource(R.drawable.picknavi_party_detail_pic_bg_people_icon);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(avatarWidth, avatarWidth);
        lp.setMargins(margin, 0, margin, 0);
        overCountText.setLayoutParams(lp);
        return overCountText;
    }

    @Override
	public void onClick(View v) {
		// Opens PartyDetailActivity for the party from the last bind, passing its id under
		// KEY_PARTY_ID.
		Intent intent = new Intent(getContext(),PartyDetailActivity.class);
		intent.putExtra( "KEY_PARTY_ID", partyDetail.getmPartyId());
		getContext().startActivity(intent);
	}
	
}
