/*
 * Row that acts as a "more" button. bind keeps a FeedsMoreInfo item, and the row's own click
 * listener, registered in onFinishInflate, builds a JSON argument holding the item's area ids and
 * an empty formid, then runs the "frequentedareafriendfeeds" action with it.
 */
package com.tencent.ibg.ipick.ui.view.feeds;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.feeds.database.module.FeedsMoreInfo;
import com.tencent.ibg.ipick.ui.action.ActionPerformerFactory;
import com.tencent.ibg.uilibrary.dataview.DataViewBinder;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedsMoreButtonView extends RelativeLayout implements View.OnClickListener, DataViewBinder {

    private TextView moreText;
    private FeedsMoreInfo moreInfo;

    public FeedsMoreButtonView(Context context) {
        super(context);
    }

    public FeedsMoreButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FeedsMoreButtonView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        moreText = (TextView) findViewById(R.id.feeds_more_text);
        // The whole row is the click target, not only the text view.
        setOnClickListener(this);
    }

    @Override
    public void bind(DataViewItem item) {

        // Other item types keep whatever item was bound before.
        if (item instanceof FeedsMoreInfo) {
            moreInfo = (FeedsMoreInfo) item;
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks before any FeedsMoreInfo has been bound do nothing.
        if (moreInfo != null) {
            try {
                JSONObject jo = new JSONObject();
                jo.put("areaids", moreInfo.getmAreaIds());
                jo.put("formid", "");
                ActionPerformerFactory.performAction("frequentedareafriendfeeds", jo, getContext());

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

    }

}
