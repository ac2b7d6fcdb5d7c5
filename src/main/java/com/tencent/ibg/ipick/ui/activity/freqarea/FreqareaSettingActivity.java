/*
 * Lets the user pick frequent areas from an expandable area list, reusing the area filter screen
 * it extends. onCreate shows a progress dialog and asks the frequent-area manager for the data.
 * onFreqareaLoaded fills the adapter, restores the saved selection and current area, and refreshes
 * the header views. The right navigation button saves the joined ids of the selected areas, and
 * onSetSuccess returns them under KEY_DATA_ID with RESULT_OK before closing.
 */
package com.tencent.ibg.ipick.ui.activity.freqarea;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.freqarea.logicmanager.FreqareaCallback;
import com.tencent.ibg.ipick.logic.search.module.advance.SearchAreaFilter;
import com.tencent.ibg.ipick.ui.activity.search.advance.AdvanceAreaFilterActivity;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.ipick.util.ModuleUtils;

import java.util.ArrayList;

public class FreqareaSettingActivity extends AdvanceAreaFilterActivity implements FreqareaCallback
{
	/**
	 * Area shown in the select-all row; while it is null that row is hidden.
	 */
	private SearchAreaFilter selectedArea;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		showProgressDialog(LocaleUtils.getString(R.string.info_loading));
		LogicManagerProvider.getFreqAreaLogicManager().getFreqarea(this);
	}

	@Override
	protected void initNavigationBar()
	{
		super.initNavigationBar();
		navigationBar.setTitle(LocaleUtils.getString(R.string.freq_setting));
	}

	@Override
	public void initData()
	{
		super.initData();
		// Starting limit of 5 selections, replaced by the limit that arrives in onFreqareaLoaded.
		maxCount = 5;
	}

	@Override
	public void refreshSelectedView()
	{
		super.refreshSelectedView();

		// Saving is only possible with at least one selected area.
		navigationBar.setRightEnabled(!ModuleUtils.isListEmpty(selectedFilters));

		clearAllLayout.setVisibility(selectedArea== null ? View.GONE: View.VISIBLE);
		if (selectedArea == null)
		{
			clearAllLayout.setVisibility(View.GONE);
		}
		else
		{
			clearAllLayout.setVisibility(View.VISIBLE);
			emptyText.setText(String.format(LocaleUtils.getString(R.string.all_city), selectedArea.getmName()));
			if (selectedFilters == null || selectedFilters.isEmpty())
			{
				selectAllCheckBox.setChecked(false);
			}
			else
			{
				// The select-all box shows whether the current area itself is among the selected
				// filters.
				selectAllCheckBox.setChecked(selectedFilters.contains(selectedArea));
			}
		}
	}

	@Override
	public void onClick(View view)
	{
		switch (view.getId())
		{
			case R.id.uilib_navigationbar_leftbtn_clickarea_layout:
                finish();
				break;
			case R.id.uilib_navigationbar_rightbtn_clickarea_layout:
				// Progress stays on screen until onSetSuccess or onSetError.
				LogicManagerProvider.getFreqAreaLogicManager().setFreqarea(ModuleUtils.joinModuleIds(adapter.getSelectedList()), this);
				showProgressDialog(LocaleUtils.getString(R.string.info_loading));
				break;
			case R.id.clear_all_layout:
				// Toggles the box and the current area's selection together so they stay in step,
				// then redraws.
				selectAllCheckBox.toggle();
				adapter.toggleSelection(selectedArea);
				adapter.notifyDataSetChanged();
				refreshSelectedView();
				break;
			default:
				// Other clicks come from area rows whose tag holds their SearchAreaFilter;
				// untagged views are ignored.
				if (view.getTag() != null)
				{
					adapter.toggleSelection((SearchAreaFilter)view.getTag());
					refreshSelectedView();
				}
				break;
		}
	}

	@Override
	public void onFreqareaLoaded(int maxCount, SearchAreaFilter selectedArea, ArrayList<SearchAreaFilter> areas, String[] selectedIds)
	{
		super.maxCount = maxCount;
		super.allFilters = areas;

		// Saved ids arrive as plain strings, so each is wrapped in an id-only filter and passed
		// with the full list to findMatchingModules to get the selected filters.
		if (selectedIds != null && selectedIds.length > 0)
		{
			ArrayList<SearchAreaFilter> selectList = new ArrayList<SearchAreaFilter>();
			for (int i = 0; i < selectedIds.length; i++)
			{
				SearchAreaFilter filter = new SearchAreaFilter();
				filter.setmId(selectedIds[i]);
				selectList.add(filter);
			}
			super.selectedFilters = ModuleUtils.findMatchingModules(selectList, allFilters);
		}

		// Prefers the matching entry from the full list; if none is found, the object passed in is
		// kept.
		this.selectedArea = ModuleUtils.findModule(selectedArea, allFilters);
		if (this.selectedArea == null)
			this.selectedArea = selectedArea;

		adapter.setDataList(areas);
		adapter.setMaxSelect(super.maxCount);
		adapter.setSelectedList(selectedFilters);

		adapter.notifyDataSetChanged();

		// Opens only the first group marked expanded, found by its index in the full list.
		for (SearchAreaFilter filter : super.allFilters)
		{
			if (filter.isExpanded())
			{
				listView.expandGroup(super.allFilters.indexOf(filter));
				break;
			}
		}

		refreshSelectedView();
		dismissDialog();
	}

	@Override
	public void onLoadError(String error)
	{
		// Only the progress dialog is closed; the list stays as it was.
		dismissDialog();
	}

	@Override
	public void onSetSuccess()
	{
		dismissDialog();
		Intent it = new Intent();
		// Returns the same joined ids that were sent to setFreqarea.
		it.putExtra("KEY_DATA_ID", ModuleUtils.joinModuleIds(adapter.getSelectedList()));
		this.setResult(Activity.RESULT_OK, it);
		finishWithAnim();
	}

	@Override
	public void onSetError(String error)
	{
		showFailDialog(LocaleUtils.getString(R.string.freq_setting_error));
	}

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // The back key is routed through onBackPressed and reported as handled.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
