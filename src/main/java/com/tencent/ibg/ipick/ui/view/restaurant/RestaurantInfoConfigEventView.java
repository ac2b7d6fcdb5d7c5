/*
 * Shows a titled list of restaurant events bound from a RestaurantInfoConfigEvent. It inflates
 * rest_detail_event_view for each EventInfo and fills its icon, title and text. Each row's view id
 * is its list index, eventInfoMap maps that index back to the EventInfo, and all rows share one
 * EventClickListener.
 */
package com.tencent.ibg.ipick.ui.view.restaurant;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ibg.common.StringUtil;
import com.tencent.ibg.commonlogic.imagemanager.NetworkImageView;
import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantInfoConfigEvent;
import com.tencent.ibg.uilibrary.dataview.DataViewBinder;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RestaurantInfoConfigEventView extends RelativeLayout implements DataViewBinder {

    protected TextView titleView;
    protected LinearLayout eventContainer;
    protected RestaurantInfoConfigEvent eventConfig;
    /**
     * Null until the first bind with a non-empty list; replaced on each addEventViews call and
     * keyed by row index.
     */
    protected Map<Integer, RestaurantInfoConfigEvent.EventInfo> eventInfoMap;
    
    public RestaurantInfoConfigEventView(Context context, AttributeSet attrs,
        int defStyle) {
        super(context, attrs, defStyle);
    }

    public RestaurantInfoConfigEventView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RestaurantInfoConfigEventView(Context context) {
        super(context);
    }

    @Override
    protected void onFinishInflate(){
        super.onFinishInflate();
        titleView     = (TextView)findViewById(R.id.title_view);
        eventContainer     = (LinearLayout)findViewById(R.id.event_container);
    }

    @Override
    public void bind(DataViewItem dataViewItem) {
        if (dataViewItem instanceof RestaurantInfoConfigEvent) {
            this.eventConfig = (RestaurantInfoConfigEvent) dataViewItem;
            refreshView();
        }
    }

    protected void refreshView(){
        if (this.eventConfig != null) {
			titleView.setText(this.eventConfig.getmTitle());
            List<RestaurantInfoConfigEvent.EventInfo> eventlist = this.eventConfig.getmEventInfos();
            // A null or empty list skips the rebuild, so rows from an earlier bind stay.
            if (eventlist != null && eventlist.size() > 0) {
            	addEventViews(eventlist);
            }

			
		}
	}

    /**
     * A HashMap with Integer keys triggers the SparseArray lint suggestion, which the annotation
     * silences. The map is replaced before the container is cleared, then filled in the same order
     * as rows are added.
     */
    @SuppressLint("UseSparseArrays")
	private void addEventViews(List<RestaurantInfoConfigEvent.EventInfo> eventInfos){
		eventInfoMap = new HashMap<Integer, RestaurantInfoConfigEvent.EventInfo>();
		eventContainer.removeAllViews();
		for (int i = 0; i < eventInfos.size(); i++ ) {
			View eventView = LayoutInflater.from(getContext()).inflate(R.layout.rest_detail_event_view, null);
			NetworkImageView iconView = (NetworkImageView)eventView.findViewById(R.id.event_icon);
			TextView titleTextView = (TextView)eventView.findViewById(R.id.event_title);
			TextView textTextView = (TextView)eventView.findViewById(R.id.event_text);
			RestaurantInfoConfigEvent.EventInfo eventInfo = eventInfos.get(i);
			// An empty icon URL hides the icon view instead of loading it, so the row shows only
			// its title and text.
			if (!StringUtil.isEmpty(eventInfo.getIconurl())) {
				iconView.loadImage(eventInfo.getIconurl());
			} else {
				iconView.setVisibility(View.GONE);
			}
			titleTextView.setText(eventInfo.getTitle());
			textTextView.setText(eventInfo.getText());
			
			// Ids follow list order; for example, the third event's row has id 2, and
			// eventInfoMap.get(2) returns that event.
			eventView.setId(i);			
			eventInfoMap.put(i, eventInfo);
			eventView.setOnClickListener(clickListener);
			
			eventContainer.addView(eventView);
		}
	}
    
	private OnClickListener clickListener = new EventClickListener(this);	    
}
