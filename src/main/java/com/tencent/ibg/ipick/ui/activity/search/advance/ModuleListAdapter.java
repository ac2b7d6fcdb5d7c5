/*
 * Backs a flat list of filter modules, each drawn as a checkable row. A row is checked when a
 * module equal to it by isEquals is in the selected list. toggleItem updates that list through
 * toggleSelection and redraws. A maxSelect of 1 makes it a single-choice list, and any other
 * positive value caps how many items can be picked.
 */
package com.tencent.ibg.ipick.ui.activity.search.advance;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.search.module.advance.BaseTreeModule;
import com.tencent.ibg.ipick.ui.activity.base.BaseListAdapter;
import com.tencent.ibg.ipick.ui.view.search.advance.AdvanceCheckableView;

import java.util.ArrayList;

public class ModuleListAdapter<T extends BaseTreeModule> extends BaseListAdapter{
    public ArrayList<T> dataList;
    public ArrayList<T> selectedList;

    public int maxSelect;

    public Context context;

    public ModuleListAdapter(Context context, ArrayList<T> dataList, ArrayList<T> selectedList, int maxSelect){
        this.context = context;
        this.maxSelect = maxSelect;
        this.dataList = dataList;
        this.selectedList = selectedList;
        if (this.dataList == null){
            this.dataList = new ArrayList<T>();
        }
        if (this.selectedList == null){
            this.selectedList = new ArrayList<T>();
        }
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int i) {
        return getModule(i);
    }

    public T getModule(int i) {
        // Out-of-range positions give null, which toggleSelection ignores.
        if (i < 0 || i >= dataList.size()) {
            return null;
        }
        return dataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View v = view;

        // Recycled rows are reused as they are; the layout's root must be an AdvanceCheckableView
        // for the casts below.
        if (v == null){
            LayoutInflater inflater = LayoutInflater.from(context);
            v = inflater.inflate(R.layout.list_item_advance_condition_single_select, null);
        }
        ((AdvanceCheckableView) v).bindModule(getModule(i), "");
        ((AdvanceCheckableView) v).setChecked(isSelected(getModule(i)));
        return v;

    }
    @Override
    public void reload() {

    }

    @Override
    public void reset() {

    }

    public ArrayList<T> getSelectedList() {
        return selectedList;
    }

    /**
     * Swaps the data without a redraw; the list must not be null, since getCount reads its size
     * directly.
     */
    public void setDataList(ArrayList<T> dataList){
        this.dataList = dataList;
    }

    public boolean isSelected(T module){
        for (T selected: selectedList){
            if (selected.isEquals(module)) {
                return true;
            }
        }
        return false;
    }

    public void toggleItem(int i){
        toggleSelection(getModule(i));
        this.notifyDataSetChanged();
    }

    // A maxSelect of 1 means single choice; otherwise toggle the module, up to maxSelect items when positive
    public void toggleSelection(T module){
        if (module != null) {
            if (maxSelect != 1){
                for (T selected: selectedList){
                    if (module.isEquals(selected)){
                        selectedList.remove(selected);
                        return;
                    }
                }
                // Example: with maxSelect 3 and three picks, a new fourth item shows the toast and
                // is not added, while tapping an item already picked still deselects it above.
                if (maxSelect > 0 && selectedList.size() >=  maxSelect){
                    Toast.makeText(context, R.string.max_condition_toast, Toast.LENGTH_SHORT).show();
                    return;
                }
                selectedList.add(module);
            } else {
                selectedList.clear();
                selectedList.add((T) module);
            }
        }
    }
}
