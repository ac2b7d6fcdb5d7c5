/*
 * A tab button inflated from XML. After inflation it finds its title, icon, red dot and badge
 * children. Callers then set the title and a normal/selected icon pair, and refresh the dot and
 * badge from the feeds and message logic managers. The child lookups happen in onFinishInflate, so
 * every setter and update method needs the view to be inflated from a layout that contains those
 * ids.
 */
package com.tencent.ibg.ipick.ui.view.tab;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.util.LocaleUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class MainTabView extends RelativeLayout {
    protected TextView titleText = null;
    protected ImageView iconImage = null;
    protected ImageView redDotImage = null;
    protected TextView badgeText = null;

    public MainTabView(Context context) {
        super(context);
    }

    public MainTabView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public MainTabView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.titleText = (TextView)this.findViewById(R.id.tabTitleView);
        this.iconImage = (ImageView)this.findViewById(R.id.tabIconView);
        this.redDotImage = (ImageView)this.findViewById(R.id.tab_msg_image);
        this.badgeText = (TextView)this.findViewById(R.id.tab_msg_badge_text);
    }

    public void setTitle(String title) {
        this.titleText.setText(title);
    }

    /**
     * A state list uses the first state that matches, and a selected tab is also enabled, so the
     * selected state must be added before ENABLED or the normal icon would always win.
     */
    public void setIconStates(int normalIcon, int selectedIcon) {
        StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(SELECTED_STATE_SET, LocaleUtils.getDrawable(selectedIcon));
        stateListDrawable.addState(ENABLED_STATE_SET, LocaleUtils.getDrawable(normalIcon));
        this.iconImage.setImageDrawable(stateListDrawable);
    }

    /**
     * Shows the red dot when the feeds manager reports unread feeds, and otherwise sets it to GONE
     * so it takes no space.
     */
    public void updateRedDot() {
        this.redDotImage.setVisibility(LogicManagerProvider.getFeedsLogicManager().hasUnreadFeeds() ? View.VISIBLE : View.GONE);
    }

    /**
     * Drives the same red dot as updateRedDot but from the message manager's new-system-message
     * flag, so whichever of the two runs last decides the dot.
     */
    public void updateFeedsDot() {
        this.redDotImage.setVisibility(LogicManagerProvider.getMessageLogicManager().hasNewSystemMessage() ? View.VISIBLE : View.GONE);
    }

    public void updateBadgeCount() {
        if (LogicManagerProvider.getMessageLogicManager().hasNewFeedsMessage()) {
            JSONObject countJson;
            try {
                // The count arrives as a JSON string; if it fails to parse, the trace is printed
                // and the badge keeps its previous state.
                countJson = new JSONObject(LogicManagerProvider.getMessageLogicManager().getFeedsMessageCountJson());
            }
            catch (JSONException e) {
                e.printStackTrace();
                countJson = null;
            }
            if (countJson != null) {
                int count = JsonUtil.getInt(countJson, "new_update_count");
                if (count > 0) {
                    this.badgeText.setVisibility(View.VISIBLE);
                    // Counts above 99 are capped, so 150 shows as 99+ while 42 shows as 42.
                    String countText = count > 99 ? "99+" : String.valueOf(count);
                    this.badgeText.setText(countText);
                } else {
                    this.badgeText.setVisibility(View.GONE);
                }
            }
        } else {
            this.badgeText.setVisibility(View.GONE);
        }
    }
}
