/*
 * Lists restaurant suggestions for a typed search keyword in a pull-to-refresh list fragment, with
 * a clear button and a no-result view. createAdapter builds a SearchRestaurantAdapter from the
 * best known location and an empty keyword, then registers this fragment for count updates.
 * setSearchKeyword passes each keyword to the adapter and switches the background and clear
 * button, and onCountLoaded shows or hides the empty view.
 */
package com.tencent.ibg.ipick.ui.activity.search;

import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.ui.activity.base.BaseListAdapter;
import com.tencent.ibg.ipick.ui.activity.base.BasePullListFragment;
import com.tencent.ibg.ipick.ui.activity.user.CouponCountListener;
import com.tencent.ibg.ipick.ui.view.noresult.NoResultView;
import com.tencent.ibg.ipick.util.LocationUtil;

public class SearchTipsSummaryFragment extends BasePullListFragment implements CouponCountListener  {
	
	private NoResultView noResultView;
	
	private ImageView clearButton;
	
	/**
	 * Stays 0.0, as does longitude, when no location fix is available at adapter creation.
	 */
	private double latitude;
	
	private double longitude;
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = super.onCreateView(inflater, container, savedInstanceState);
		
		noResultView = (NoResultView)view.findViewById(R.id.sr_no_result_view);
		clearButton = (ImageView)view.findViewById(R.id.clear_button);
		clearButton.setOnClickListener(new SummaryClickListener(SearchTipsSummaryFragment.this));
		return view;
	}

	@Override
	public void initParams()
	{
		
	}
	
	@Override
	public BaseListAdapter createAdapter()
	{
		// The location is read once, so later position changes do not reach the adapter.
		Location location = LocationUtil.getBestLocation();
        if (location != null)
        {
        	latitude = location.getLatitude();
        	longitude = location.getLongitude(); 
        }
        
		adapter = new SearchRestaurantAdapter(getActivity(), "", latitude, longitude, "", false);
		((SearchRestaurantAdapter)adapter).setPageListener((CouponCountListener)SearchTipsSummaryFragment.this);
		return adapter;
	}

	public void refreshList() {
		if(adapter != null)
		{
			adapter.reload();
		}
	}
	
	/**
	 * Works before the adapter exists, but then only the views change. An empty keyword shows the
	 * white background with the clear button; otherwise the background is gray and the button
	 * hidden.
	 */
	public void setSearchKeyword(String keyword) {
		if (adapter != null) {
			((SearchRestaurantAdapter) adapter).setKeyword(keyword);
		}
		// Hidden on every keyword change until the next count arrives.
		noResultView.setVisibility(View.GONE);
		if (TextUtils.isEmpty(keyword)) {
			listView.setBackgroundColor(getResources().getColor(R.color.white_fdfdfd));
			clearButton.setVisibility(View.VISIBLE);
		} else {
			listView.setBackgroundColor(getResources().getColor(R.color.bg_gray_efeff4));
			clearButton.setVisibility(View.GONE);
		}
	}
	
	@Override
	public int getLayoutId()
	{
		return R.layout.fragment_search_tips_summary;
	}

	@Override
	public void onCountLoaded(int totalCount, boolean isDataRequestSuccess) {
		// A zero total shows "DEFAULT" on success and "REQUEST_FAIL" on failure.
		if(totalCount > 0)
		{
			noResultView.setVisibility(View.GONE);
		}
		else
		{
			noResultView.setVisibility(View.VISIBLE);
			if(isDataRequestSuccess)
			{
				noResultView.applyResultType("DEFAULT");
			}
			else
			{
				noResultView.applyResultType("REQUEST_FAIL");
			}
		}
	}
 }
