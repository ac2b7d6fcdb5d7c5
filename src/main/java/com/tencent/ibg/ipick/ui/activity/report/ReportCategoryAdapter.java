/*
 * Supplies the report category rows. Each row is a ReportCategoryItemView whose selected state and
 * name come from the matching ReportCategoryInfo. The adapter holds the activity's list reference,
 * so selection flags changed elsewhere appear after notifyDataSetChanged.
 */
package com.tencent.ibg.ipick.ui.activity.report;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.report.database.module.ReportCategoryInfo;
import com.tencent.ibg.ipick.ui.view.report.ReportCategoryItemView;

import java.util.List;

class ReportCategoryAdapter extends BaseAdapter {

    List<ReportCategoryInfo> categories;
    private Context context;

    /**
     * The activity argument is not stored; context is used only to inflate rows. A null list
     * yields a count of 0.
     */
    public ReportCategoryAdapter(ReportActivity activity, Context context,List categories) {
        super();
        this.context = context;
        this.categories = categories;
    }

    @Override
    public int getCount() {
        return categories != null ? categories.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return categories != null ? categories.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView = null;
        // A recycled row is reused; otherwise a new one is inflated with no parent.
        if (convertView == null) {
            itemView = LayoutInflater.from(context)
                    .inflate(R.layout.view_list_item_report_category, null);
        } else {
            itemView = convertView;
        }
        if (categories != null) {
            ReportCategoryInfo category = categories.get(position);
            if (category != null) {
                TextView name = (TextView) itemView.findViewById(R.id.name);
                if (name != null) {
                    ((ReportCategoryItemView) itemView).setSelected(category.ismSelected());
                    name.setText(category.getmName());
                }
            }
        }
        return itemView;
    }
}
