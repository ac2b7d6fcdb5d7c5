/*
 * Lists friends' feeds for a set of frequent areas under a header with back, post and title views.
 * initParams reads area ids and a form id from a JSON intent extra, and createAdapter hands them
 * to the adapter as its area ids and filter tag. The title comes from the area info stored by the
 * feeds logic manager at creation and can later be replaced through onFreqareaInfo. The activity
 * listens to the feeds logic manager from onCreate until onDestroy and redraws the list on loading
 * and praise changes.
 */
package com.tencent.ibg.ipick.ui.activity.freqarea;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.feeds.callback.FeedsPraiseStateListener;
import com.tencent.ibg.ipick.logic.feeds.database.module.BaseFeedsInfo;
import com.tencent.ibg.ipick.logic.freqarea.module.AreaGroup;
import com.tencent.ibg.ipick.mobanalytics.AnalyticsEvents;
import com.tencent.ibg.ipick.ui.activity.base.BaseListAdapter;
import com.tencent.ibg.ipick.ui.activity.feeds.BaseFeedsActivity;
import com.tencent.ibg.ipick.ui.activity.feeds.FeedsReloadable;
import com.tencent.ibg.ipick.ui.view.navigation.NavigationBackListenerFactory;
import com.tencent.ibg.ipick.util.LocaleUtils;

import org.json.JSONObject;

public class FreqareaFriendFeedsListActivity extends BaseFeedsActivity implements View.OnClickListener, FeedsPraiseStateListener, FreqareaInfoCallback {

	private TextView infoView;
	private TextView titleView;
	private ImageView headerImage;
	
	/**
	 * Both stay empty when no intent data arrives; createAdapter copies them only once, so they
	 * must be set before the adapter is first built.
	 */
	private String areaIds = "";
	private String formId = "";
	private AreaGroup areaInfo;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		LogicManagerProvider.getFeedsLogicManager().addListener(this);
		
		// May be null, in which case the title stays unset until onFreqareaInfo supplies one.
		areaInfo = LogicManagerProvider.getFeedsLogicManager().getFreqAreaInfo();
		// header
		findViewById(R.id.header_left).setOnClickListener(NavigationBackListenerFactory.createBackListener(this));
		findViewById(R.id.event_add_icon).setOnClickListener(this);
		
		titleView = (TextView) findViewById(R.id.event_title);
		infoView = (TextView) findViewById(R.id.info_text);
		
		headerImage = (ImageView) findViewById(R.id.event_title_icon);
		headerImage.setVisibility(View.GONE);
		
		infoView.setText(LocaleUtils.getString(R.string.freq_events_feeds_title));
		
		if (areaInfo != null) {
			titleView.setText(areaInfo.getTitle());
		}
		listView.setRefreshing(true);
	}
	
	@Override
	public void initParams() {
		if (getIntent() != null) {
			// The extra holds a JSON object; its formid value ends up as the adapter's filter tag.
			String json = getIntent().getStringExtra("KEY_DATA_BUNDLE");
			JSONObject jsonObject = JsonUtil.parseObject(json);
			areaIds = JsonUtil.getString(jsonObject, "areaids");
			formId = JsonUtil.getString(jsonObject, "formid");
		}
	}
	
	/**
	 * Unregisters before super.onDestroy, the reverse of the order used in onCreate.
	 */
	@Override
	protected void onDestroy() {
		LogicManagerProvider.getFeedsLogicManager().removeListener(this);
		super.onDestroy();
	}

	@Override
	public BaseListAdapter createAdapter() {
		if (adapter == null) {
			adapter = new FreqareaFriendsFeedsAdapter(this);
			((FreqareaFriendsFeedsAdapter) adapter).setAreaIds(areaIds);
			((FreqareaFriendsFeedsAdapter) adapter).setFilterTag(formId);
		}
		return adapter;
	}

	@Override
	public int getLayoutId() {
		return R.layout.feeds_list_view_with_header;
	}

	/**
	 * Null or empty info is ignored, so an existing title is never blanked.
	 */
	@Override
	public void onFreqareaInfo(AreaGroup info) {
		if (info != null && !info.isEmpty()) {
			titleView.setText(info.getTitle());
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.event_add_icon:
			LogicManagerProvider.getRestaurantLogicManager().openPostFeeds(this, "", 4, null);
			// The analytics label marks this screen as the entry point of the post screen.
			AnalyticsEvents.trackAccessPostFeed("frequentarea_friend_feed");
			break;
		}
	}
	
	/**
	 * A finished load triggers a full reload; an unfinished one refreshes from cache when the
	 * adapter implements FeedsReloadable and then redraws.
	 */
	@Override
	public void onLoadingChanged(boolean isComplete) {
		if (adapter != null) {
			if (isComplete) {
				adapter.reload();
			} else {
				if (adapter instanceof FeedsReloadable) {
					((FeedsReloadable) adapter).reloadFromCache();
				}
				adapter.notifyDataSetChanged();
			}

		}
	}

	/**
	 * Redraws from cached data so a praise change shows without a full reload; the guard checks
	 * the list view, not the adapter.
	 */
	@Override
	public void onPraiseChanged(BaseFeedsInfo feeds) {
		if (listView != null) {
			if (adapter instanceof FeedsReloadable) {
				((FeedsReloadable) adapter).reloadFromCache();
			}
			adapter.notifyDataSetChanged();
		}
	}

}
