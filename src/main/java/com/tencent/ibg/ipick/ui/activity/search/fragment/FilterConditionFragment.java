/*
 * Embeds the same filter tree inside a host activity and reports each pick to the host instead of
 * finishing. onCreate reads the root filter and current selection from the arguments and builds
 * the adapter, and onCreateView inflates the list and registers this fragment as its click and
 * expand listener. A leaf group click or a child click records the selection in the adapter, then
 * calls the host's FilterConditionCallback. It calls onAreaFilterSelected when the clicked
 * filter's type is "area", otherwise onCuisineFilterSelected, and passes
 * adapter.getSelectedFilter(). The host activity is cast to that callback without a check, so it
 * must implement it.
 */
package com.tencent.ibg.ipick.ui.activity.search.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.search.module.SearchFilter;
import com.tencent.ibg.ipick.ui.activity.search.FilterConditionCallback;
import com.tencent.ibg.ipick.ui.widget.AnimatedExpandableListView;

public class FilterConditionFragment extends Fragment implements ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener, ExpandableListView.OnGroupExpandListener {
    private SearchFilter searchFilter;
    private SearchFilterAdapter adapter;
    private AnimatedExpandableListView listView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            searchFilter =
                    (SearchFilter) getArguments().getSerializable("KEY_SEARCH_FILTER");
        }
        // getArguments is dereferenced here outside the check above, so the fragment needs
        // arguments carrying both keys.
        adapter = new SearchFilterAdapter(getActivity(), searchFilter, (SearchFilter) getArguments().getSerializable("KEY_SELECT_SEARCH_FILTER"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout's root must itself be an AnimatedExpandableListView; it is inflated with no
        // parent and returned as the fragment's whole view.
        listView = (AnimatedExpandableListView) inflater.inflate(R.layout.filter_ls, null);
        listView.setAdapter(adapter);
        listView.setOnGroupExpandListener(this);
        listView.setOnGroupClickListener(this);
        listView.setOnChildClickListener(this);
        return listView;
    }

    @Override
    public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
        if (listView.isGroupExpanded(i)) {
            this.listView.collapseGroupWithAnimation(i);
        } else {
            // 如果有孩子节点，展开孩子节点列表
            if (adapter.getGroupFilter(i).hasChild()) {
                this.listView.expandGroupWithAnimation(i);
            } else {
                // The boolean from selectGroup is not checked here. The callback fires with
                // whatever getSelectedFilter returns after the call.
                adapter.selectGroup(i);
                //刷新当前Activity内容
                if("area".equals(adapter.getGroupFilter(i).getmType())) {
                    ((FilterConditionCallback) getActivity()).onAreaFilterSelected(adapter.getSelectedFilter());
                }
                else {
                    ((FilterConditionCallback) getActivity()).onCuisineFilterSelected(adapter.getSelectedFilter());
                }
            }
        }

        // True consumes the click, so the list never applies its own toggle on top of the animated
        // expand or collapse.
        return true;
    }

    @Override
    public boolean onChildClick(ExpandableListView expandableListView, View view, int i, int i1, long l) {
        // The type of the clicked child, not of its group, picks which host callback runs.
        adapter.selectChild(i, i1);
        //刷新当前Activity内容
        if("area".equals(adapter.getChildFilter(i, i1).getmType())) {
            ((FilterConditionCallback) getActivity()).onAreaFilterSelected(adapter.getSelectedFilter());
        }
        else {
            ((FilterConditionCallback) getActivity()).onCuisineFilterSelected(adapter.getSelectedFilter());
        }
        // The host is notified even though the click is reported as not handled.
        return false;
    }

    @Override
    public void onGroupExpand(int i) {
        // keep only the newly expanded group open
        for (int j = 0; j < adapter.getGroupCount(); j++) {
            // Leaves only the newly expanded group open, as in the activity version.
            if (i != j) {
                this.listView.collapseGroup(j);
            }
        }
    }
}
