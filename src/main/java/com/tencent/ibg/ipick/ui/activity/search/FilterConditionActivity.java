/*
 * Shows a two-level filter tree in an animated expandable list and hands the chosen filter back to
 * the caller as an activity result. onCreate reads the root filter, the current selection and a
 * type string from the intent, titles the bar from that type, then binds a SearchFilterAdapter and
 * opens the first group that contains the current selection. Group and child clicks ask the
 * adapter to record the selection. When the adapter accepts it, the filter is put under
 * "KEY_SELECT_SEARCH_FILTER" with RESULT_OK and the screen finishes. Expanding a group collapses
 * all the others.
 */
package com.tencent.ibg.ipick.ui.activity.search;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.search.module.SearchFilter;
import com.tencent.ibg.ipick.mta.MTABaseActivity;
import com.tencent.ibg.ipick.ui.activity.search.fragment.SearchFilterAdapter;
import com.tencent.ibg.ipick.ui.view.navigation.NavigationBackListenerFactory;
import com.tencent.ibg.ipick.ui.view.navigation.NavigationItemFactory;
import com.tencent.ibg.ipick.ui.widget.AnimatedExpandableListView;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.uilibrary.navigation.NavigationBar;

public class FilterConditionActivity extends MTABaseActivity implements ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener, ExpandableListView.OnGroupExpandListener {
    /**
     * Root filter whose child list supplies the groups. setupList walks its children without a
     * null check, so the intent has to carry "KEY_SEARCH_FILTER".
     */
    private SearchFilter searchFilter;
    private SearchFilterAdapter adapter;
    private AnimatedExpandableListView listView;
    private String filterType;
    /**
     * The filter picked earlier. The adapter gets it to mark the selection, and setupList uses it
     * through the adapter to choose which group to open first.
     */
    private SearchFilter selectedFilter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_filter);
        // Extras must be read first because both the title choice and the adapter depend on the
        // fields they fill.
        readIntentExtras();
        setupNavigationBar();
        setupList();
    }

    /**
     * With no intent, all three fields stay null and only the default title is used.
     */
    public void readIntentExtras() {
        if (getIntent() != null) {
            this.selectedFilter = (SearchFilter) (getIntent().getSerializableExtra("KEY_SELECT_SEARCH_FILTER"));
            this.searchFilter = (SearchFilter) (getIntent().getSerializableExtra("KEY_SEARCH_FILTER"));
            this.filterType = getIntent().getStringExtra("KEY_SEARCH_FILTER_TYPE");
        }
    }

    protected void setupNavigationBar() {
        NavigationBar navigationBar = (NavigationBar) (findViewById(R.id.navigationbar));
        // Default title. It is replaced below only when filterType is "cuisine" or "area"; a null
        // or other type keeps it.
        navigationBar.setTitle(LocaleUtils.getString(R.string.restaurant));
        navigationBar.setBackgroundResource(R.color.dish_bg);
        navigationBar.getTitleView().setTextColor(Color.WHITE);
        navigationBar.setLeftItem(NavigationItemFactory.createItem(this, NavigationItemFactory.NavigationItemType.BACK_WHITE));
        navigationBar.setLeftClickListener(NavigationBackListenerFactory.createBackListener(this));
        // Calling equals on the literal lets a null filterType fall through both branches without
        // throwing.
        if ("cuisine".equals(this.filterType)) {
            navigationBar.setTitle(LocaleUtils.getString(R.string.DISCOVERY_PAGE_ALL_CATAGORIES));
        }
        else if ("area".equals(this.filterType)) {
            navigationBar.setTitle(LocaleUtils.getString(R.string.DISCOVERY_PAGE_ALL_LOCATIONS));
        }
    }

    /**
     * The adapter gets both the tree and the prior selection before the list is bound, so rows can
     * render the selection from the first draw.
     */
    public void setupList() {
        this.adapter = new SearchFilterAdapter(this, this.searchFilter, this.selectedFilter);
        this.listView = (AnimatedExpandableListView) findViewById(R.id.ap_exp_list_view);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnGroupExpandListener(this);
        this.listView.setOnGroupClickListener(this);
        this.listView.setOnChildClickListener(this);
        // expand the first group that holds the selected filter
        for (int i = 0; i < this.searchFilter.getmChildList().size(); i++) {
            SearchFilter filter = this.searchFilter.getmChildList().get(i);
            if (this.adapter.containsSelected(filter)) {
                // Plain, non-animated expand on start-up; onGroupExpand then collapses any other
                // group.
                listView.expandGroup(i);
                // Only the first match opens: if groups 1 and 3 both contain the selection, only
                // group 1 expands.
                break;
            }
        }
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
                                int childPosition, long id) {
        // selectChild's boolean gates the result. When it is false the activity stays open and
        // nothing is returned.
        if (this.adapter.selectChild(groupPosition, childPosition)) {
            Intent intent = new Intent();
            intent.putExtra("KEY_SELECT_SEARCH_FILTER", adapter.getChildFilter(groupPosition, childPosition));
            setResult(RESULT_OK, intent);
            finish();
            return false;
        }
        return false;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition,
                                long id) {
        // Returning true below consumes the click, so the list never toggles the group itself;
        // this method drives expand and collapse with the animated calls.
        if (this.listView.isGroupExpanded(groupPosition)) {
            this.listView.collapseGroupWithAnimation(groupPosition);
        } else {
            // 如果有孩子节点，展开孩子节点列表
            if (adapter.getGroupFilter(groupPosition).hasChild()) {
                this.listView.expandGroupWithAnimation(groupPosition);
            } else {
                // 如果没有孩子节点，返回到父界面
                if (adapter.selectGroup(groupPosition)) {
                    Intent intent = new Intent();
                    intent.putExtra("KEY_SELECT_SEARCH_FILTER", adapter.getGroupFilter(groupPosition));
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        }
        return true;
    }

    /**
     * Collapses every group except the one just expanded; e.g. expanding group 2 of 4 collapses
     * groups 0, 1 and 3.
     */
    @Override
    public void onGroupExpand(int groupPosition) {
        // keep only the newly expanded group open
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            if (groupPosition != i) {
                this.listView.collapseGroup(i);
            }
        }
    }

}
