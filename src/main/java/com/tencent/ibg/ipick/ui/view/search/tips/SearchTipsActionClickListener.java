/*
 * Handles a tap on a SearchTipsActionView. It runs the bound item's JSON action, reports the
 * item's track info to the stat logic manager, and records an advanced-search-button analytics
 * event. All three steps run on every tap, because the result of executeJsonAction is not checked.
 */
package com.tencent.ibg.ipick.ui.view.search.tips;

import android.view.View;

import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.mobanalytics.AnalyticsEvents;
import com.tencent.ibg.ipick.ui.action.ActionProcessor;

class SearchTipsActionClickListener implements View.OnClickListener{
	
	final SearchTipsActionView view;
	
	SearchTipsActionClickListener(SearchTipsActionView view){
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		ActionProcessor.executeJsonAction(view.getContext(), view.action.getmAction());
		LogicManagerProvider.getStatLogicManager().reportSearchTipsClick(view.action.getmTrackInfo());
		
		AnalyticsEvents.trackAdvSearchButton();
	}
	
}
