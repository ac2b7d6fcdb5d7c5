/*
 * One text cell of a recommend text grid that also acts as its own click listener. After inflation
 * it finds its title view and registers itself for clicks. bind stores the TextItem and shows its
 * title, and a click runs that item's JSON action when the action string is not empty.
 */
package com.tencent.ibg.ipick.ui.view.homepage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ibg.common.StringUtil;
import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.recommend.database.module.RecommendTextGrid$TextItem;
import com.tencent.ibg.ipick.ui.action.ActionProcessor;
import com.tencent.ibg.uilibrary.dataview.DataViewBinder;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

public class RecommendTextItemView extends RelativeLayout implements View.OnClickListener, DataViewBinder
{

    protected TextView titleView;

    RecommendTextGrid$TextItem item;

    public RecommendTextItemView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public RecommendTextItemView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public RecommendTextItemView(Context context)
    {
        super(context);
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
        titleView = (TextView) findViewById(R.id.title);
        // Registered on the cell itself so that a tap anywhere in it triggers onClick.
        setOnClickListener(this);
    }

    @Override
    public void bind(DataViewItem data)
    {
        // Null or wrong-typed data is ignored, so the earlier item and title stay in place.
        if(data == null || !(data instanceof RecommendTextGrid$TextItem)){
            return;
        }
        item = (RecommendTextGrid$TextItem) data;
        String text = item.getmTitle();
        titleView.setText(text);
    }

    @Override
    public void onClick(View v)
    {
        // Relies on bind having stored an item before the first click.
        String action = item.getmActionString();
        if(!StringUtil.isEmpty(action)){
            ActionProcessor.executeJsonAction(getContext(), action);
        }
    }
}
