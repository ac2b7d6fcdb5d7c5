/*
 * Shows a sortable, filterable restaurant search list for the frequent areas. createAdapter builds
 * a SearchCondition for the frequent-area source and hands it to a SearchResultAdapter2;
 * setAreaIds, the sort boxes and the area filter screen then change that condition. Each change
 * passes a condition built by buildCondition, which merges searchCondition with advanceCondition,
 * to the adapter and triggers a refresh. Page results come back through onPageLoaded, which
 * toggles the no-result view, and item clicks open the restaurant detail.
 */
package com.tencent.ibg.ipick.ui.activity.freqarea;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.freqarea.module.AreaCollection;
import com.tencent.ibg.ipick.logic.freqarea.module.AreaGroup;
import com.tencent.ibg.ipick.logic.freqarea.protocol.GetFreqareaFeedsResponse;
import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantSummary;
import com.tencent.ibg.ipick.logic.search.module.SearchCondition;
import com.tencent.ibg.ipick.logic.search.module.advance.SearchAdvanceCondition;
import com.tencent.ibg.ipick.logic.search.module.advance.SearchAreaFilter;
import com.tencent.ibg.ipick.ui.action.ActionPerformerFactory;
import com.tencent.ibg.ipick.ui.activity.base.BaseLazyLoadPullListFragment;
import com.tencent.ibg.ipick.ui.activity.base.BaseListAdapter;
import com.tencent.ibg.ipick.ui.activity.search.PageLoadListener;
import com.tencent.ibg.ipick.ui.activity.search.SearchResultAdapter2;
import com.tencent.ibg.ipick.ui.activity.search.SearchResultsProvider;
import com.tencent.ibg.ipick.ui.activity.search.advance.FreqareaFilterActivity;
import com.tencent.ibg.ipick.ui.view.noresult.NoResultClickDelegate;
import com.tencent.ibg.ipick.ui.view.noresult.NoResultView;
import com.tencent.ibg.ipick.ui.widget.IconCheckBox;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.ipick.util.ModuleUtils;
import com.tencent.ibg.ipick.util.PullListAnimHelper;

public class FreqareaRestListFragment extends BaseLazyLoadPullListFragment implements View.OnClickListener, AdapterView.OnItemClickListener, PageLoadListener, NoResultClickDelegate
{
    /**
     * Base condition holding the source, area ids and sort order; created once in createAdapter
     * and changed in place afterwards.
     */
    private SearchCondition searchCondition;
    /**
     * Area selections from the filter screen, merged into the base condition by buildCondition.
     */
    private SearchAdvanceCondition advanceCondition;

    protected NoResultView noResultView;
    
    protected IconCheckBox defaultSortBox;
    protected IconCheckBox spendingSortBox;
    protected IconCheckBox distanceSortBox;
    protected IconCheckBox ratingSortBox;

    /**
     * Direction flags flip only on a repeated click of the same sort box; false selects the "asc"
     * sort string.
     */
    private boolean spendingAscending;
    private boolean distanceAscending;
    private boolean ratingAscending;
    /**
     * 0 default, 1 rating, 2 distance, 3 spending, matching updateSortSelection.
     */
    private int sortIndex = 0;

    private String areaIds;

    private LinearLayout sortLayout;

    public static FreqareaRestListFragment newInstance()
    {
        Bundle args = new Bundle();
    	FreqareaRestListFragment fragment = new FreqareaRestListFragment();
        fragment.setArguments(args);
        return fragment;
    }

	@Override
	public void initParams()
	{

	}

	@Override
    protected void initView(View root){
		super.initView(root);
		bindViews(root);
		listView.setOnItemClickListener(this);
		
		// Starts a refresh as soon as the view is built, so the first page loads without user
		// action.
		listView.setRefreshing(true);
		int offsetH = LocaleUtils.getPixelSizeOrInteger(R.dimen.seaarch_detail_top_margin);
		// The sort bar starts shifted up by the top margin, and the same offset is given to
		// PullListAnimHelper, which moves it together with the list.
		ViewCompat.setTranslationY(sortLayout, -offsetH);
		PullListAnimHelper.attachListAnimation(getActivity(), listView, sortLayout, null, offsetH);
	}

	/**
	 * 初始化控件
	 */
    protected void bindViews(View root)
    {
    	sortLayout = (LinearLayout) root.findViewById(R.id.sortLayout);
        defaultSortBox = (IconCheckBox) root.findViewById(R.id.default_sort);
        spendingSortBox = (IconCheckBox) root.findViewById(R.id.sort_spending);
        distanceSortBox = (IconCheckBox) root.findViewById(R.id.sort_geo);
        ratingSortBox = (IconCheckBox) root.findViewById(R.id.sort_rating);

        // The default box cannot be toggled off by the user; its checked state is set only through
        // updateSortSelection.
        defaultSortBox.setCheckable(false);
        defaultSortBox.setLabel(LocaleUtils.getString(R.string.default_sort));
        spendingSortBox.setLabel(LocaleUtils.getString(R.string.sort_spending));
        distanceSortBox.setLabel(LocaleUtils.getString(R.string.sort_geo));
        ratingSortBox.setLabel(LocaleUtils.getString(R.string.sort_rating));

        spendingSortBox.setOnClickListener(this);
        distanceSortBox.setOnClickListener(this);
        ratingSortBox.setOnClickListener(this);
        defaultSortBox.setOnClickListener(this);

        // Only distance and spending get their arrow icon here; the rating icon is set on its
        // first click.
        distanceSortBox.setIcon(R.drawable.btn_arrow_default);
        spendingSortBox.setIcon(R.drawable.btn_arrow_default);

        // Applies the current sortIndex so the boxes match the state kept in this fragment.
        updateSortSelection(sortIndex);

        noResultView = (NoResultView)root.findViewById(R.id.noResultView);
        noResultView.setClickDelegate(this);
    }

    /**
     * 根据排序方式，修改控件状态
     */
    private void updateSortSelection(int position)
    {
        // Exactly one box ends up checked for indexes 0 to 3; any other index leaves all four as
        // they were.
        switch (position)
        {
            case 0:
                defaultSortBox.setChecked(true);
                ratingSortBox.setChecked(false);
                distanceSortBox.setChecked(false);
                spendingSortBox.setChecked(false);
                break;
            case 1:
                ratingSortBox.setChecked(true);
                defaultSortBox.setChecked(false);
                distanceSortBox.setChecked(false);
                spendingSortBox.setChecked(false);
                break;
            case 2:
                distanceSortBox.setChecked(true);
                defaultSortBox.setChecked(false);
                ratingSortBox.setChecked(false);
                spendingSortBox.setChecked(false);
                break;
            case 3:
                spendingSortBox.setChecked(true);
                defaultSortBox.setChecked(false);
                distanceSortBox.setChecked(false);
                ratingSortBox.setChecked(false);
                break;
            default:
                break;
        }
    }

    public void setAreaIds(String areaIds)
    {
        this.areaIds = areaIds;
        // searchCondition exists only once createAdapter has run, so the adapter check also guards
        // it.
        if (adapter != null)
        {
        	searchCondition.setmAreaIds(areaIds);
            // A new advance condition from the updated base is only built for non-empty ids;
            // otherwise the previous one is kept.
            if (!TextUtils.isEmpty(areaIds))
            {
            	advanceCondition = new SearchAdvanceCondition(searchCondition);
            }
            ((SearchResultAdapter2) adapter).setSearchCondition(searchCondition);
            ((SearchResultAdapter2) adapter).reload();
        }
        if (listView != null)
        {
        	// Shows the refreshing state and hides any no-result view from the previous area while
        	// the reload runs.
        	listView.setRefreshing(true);
        }
        if (noResultView != null)
        {
        	noResultView.setVisibility(View.GONE);
        }
    }

    /**
     * 添加 Adapter
     */
    @Override
    public BaseListAdapter createAdapter()
    {
    	// The adapter and both conditions are built once; later calls return the same adapter.
    	if (adapter == null)
    	{
    		searchCondition = new SearchCondition();
            searchCondition.setmFrom(SearchCondition.FROM_FREQAREA);
            searchCondition.setmAreaIds(areaIds);
            advanceCondition = new SearchAdvanceCondition(searchCondition);
            adapter = new SearchResultAdapter2(getActivity(), searchCondition);

            ((SearchResultAdapter2) adapter).setListener((PageLoadListener) this);
    	}
    	return adapter;
    }

    public SearchCondition getSearchCondition()
    {
        return searchCondition;
    }
    
	@Override
	public int getListLayoutId()
	{
		return R.layout.frag_freq_area_rest_list;
	}

	@Override
	protected void initData()
	{
		
	}

	public void openAreaFilter()
    {
        //initialize the advance condition
        if (advanceCondition.getmSelectAreaFilter().isEmpty())
        {
            GetFreqareaFeedsResponse freqareaFeedsResponse = LogicManagerProvider.getConfigHelperLogicManager()
            		.getResponse(GetFreqareaFeedsResponse.class);
            AreaGroup currentAreaGroup = freqareaFeedsResponse != null?freqareaFeedsResponse.getFreqAreaTitleInfo(): null;
            if (currentAreaGroup != null && !currentAreaGroup.isEmpty())
            {
                for (AreaCollection areaCollection: currentAreaGroup.getCollections())
                    if (areaCollection.isChecked())
                    {
                        // This also overwrites the areaIds field with the seeded ids.
                        areaIds = ModuleUtils.joinFreqAreaIds(areaCollection.getItems());
                        String[] ids = areaIds.split(",");
                        for (int i = 0; i < ids.length; i++)
                        {
                            SearchAreaFilter areaFilter = new SearchAreaFilter();
                            areaFilter.setmId(ids[i]);
                            advanceCondition.getmSelectAreaFilter().add(areaFilter);
                        }

                        break;
                    }
            }
        }

        Intent it = new Intent(getActivity(), FreqareaFilterActivity.class);
        it.putExtra("KEY_SEARCH_ADVANCE_CONDITION", advanceCondition);
        // Request code 1 is matched in onActivityResult.
        startActivityForResult(it, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK)
        {
            switch (requestCode)
            {
                case 1:
                    // The filter screen returns its edited advance condition under the same key it
                    // was sent with.
                    advanceCondition = (SearchAdvanceCondition) data.getSerializableExtra("KEY_SEARCH_ADVANCE_CONDITION");
                    SearchCondition condition = buildCondition();
                    ((SearchResultsProvider) adapter).setSearchCondition(condition);
                    // An empty adapter is reloaded directly; a non-empty one is refreshed through
                    // the list's refreshing state instead.
                    if (adapter.isEmpty())
                        adapter.reload();
                    else
                    	listView.setRefreshing(true);
                    break;
                default:
                    break;
            }

        }
    }

    public SearchCondition buildCondition()
    {
        // A new condition each time: base first, then the advance condition, so neither stored
        // condition is changed by the merge.
        SearchCondition condition = new SearchCondition();
        condition.addCondition(searchCondition);
        condition.addAdvanceCondition(advanceCondition);
        return condition;
    }


    /**
     * 更新UI显示
     */
    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.default_sort:
                // The default sort clears the sort string.
                sortIndex = 0;
                searchCondition.setmSort("");
                updateSortSelection(sortIndex);

                ((SearchResultsProvider) adapter).setSearchCondition(buildCondition());
                listView.setRefreshing(true);
                break;
            case R.id.sort_rating:
                // Example: from the default sort, the first rating click keeps ratingAscending
                // false and sends "f_rating asc" with the default icon; a second click flips it to
                // true and sends "f_rating desc" with the selected icon.
                if (sortIndex == 1)
                    ratingAscending = !ratingAscending;
                sortIndex = 1;
                updateSortSelection(sortIndex);

                if (!ratingAscending)
                {
                    searchCondition.setmSort("f_rating asc");
                    ratingSortBox.setIcon(R.drawable.btn_arrow_default);
                }
                else
                {
                    searchCondition.setmSort("f_rating desc");
                    ratingSortBox.setIcon(R.drawable.btn_arrow_selected);
                }

                ((SearchResultsProvider) adapter).setSearchCondition(buildCondition());
                listView.setRefreshing(true);
                break;
            case R.id.sort_geo:
                // Distance follows the same pattern with "dist asc" and "dist desc".
                if (sortIndex == 2)
                    distanceAscending = !distanceAscending;
                sortIndex = 2;
                updateSortSelection(sortIndex);

                if (!distanceAscending)
                {
                    searchCondition.setmSort("dist asc");
                    distanceSortBox.setIcon(R.drawable.btn_arrow_default);
                }
                else
                {
                    searchCondition.setmSort("dist desc");
                    distanceSortBox.setIcon(R.drawable.btn_arrow_selected);
                }

                ((SearchResultsProvider) adapter).setSearchCondition(buildCondition());
                listView.setRefreshing(true);
                break;
            case R.id.sort_spending:
                // Spending follows the same pattern with "spending asc" and "spending desc".
                if (sortIndex == 3)
                    spendingAscending = !spendingAscending;
                sortIndex = 3;
                updateSortSelection(sortIndex);

                if (!spendingAscending)
                {
                    searchCondition.setmSort("spending asc");
                    spendingSortBox.setIcon(R.drawable.btn_arrow_default);
                }
                else
                {
                    searchCondition.setmSort("spending desc");
                    spendingSortBox.setIcon(R.drawable.btn_arrow_selected);
                }
                ((SearchResultsProvider) adapter).setSearchCondition(buildCondition());
                listView.setRefreshing(true);
                break;
        }
    }

    /**
     * PageLoadListener
     */
    @Override
    public void onPageLoaded(int page, int count, Boolean hasNextPage, String errorMsg)
    {
        // Any result hides the no-result view; with none, the view type depends on hasNextPage:
        // "FREQ_AREA" when true, otherwise "REQUEST_FAIL".
        if (count > 0)
        {
            noResultView.setVisibility(View.GONE);
        }
        else
        {
            noResultView.setVisibility(View.VISIBLE);

            if (hasNextPage)
            {
                noResultView.applyResultType("FREQ_AREA");
            }
            else
                noResultView.applyResultType("REQUEST_FAIL");
        }
    }

    /**
     * NoResultClickDelegate
     */
    @Override
    public void onActionClick()
    {
        // The retry action on the no-result view reloads the adapter if it has been created.
        if (adapter != null)
            adapter.reload();
    }

    /**
     * OnItemClickListener
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long itemId)
    {
        // The clicked row position is reduced by one before lookup, so row 1 opens restaurant 0.
        openRestaurant(position - 1);
    }

    protected void openRestaurant(int position)
    {
        RestaurantSummary rest = ((SearchResultsProvider) adapter).getRestaurantAt(position);
        // A position with no restaurant opens nothing.
        if (rest != null)
        {
        	ActionPerformerFactory.performAction("restaurantdetail", rest.getmRestaurantId(), getActivity());
        }
    }

}
