/*
 * A one-line hint row: after inflation it finds its text view, and bind copies a
 * UserPageHintItem's hint text into it.
 */
package com.tencent.ibg.ipick.ui.view.user;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.user.database.module.UserPageHintItem;
import com.tencent.ibg.uilibrary.dataview.DataViewBinder;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

public class UserPageHintItemView
extends RelativeLayout
implements DataViewBinder {
    private TextView hintText = null;
    private Context context = null;

    public UserPageHintItemView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        this.context = context;
    }

    public UserPageHintItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
    }

    public UserPageHintItemView(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // bind writes through this reference, so it must be called after inflation.
        this.hintText = (TextView)this.findViewById(R.id.user_page_hint_text);
    }

    @Override
    public void bind(DataViewItem dataViewItem) {
        // Null and other item types leave the current text unchanged.
        if (dataViewItem != null && dataViewItem instanceof UserPageHintItem) {
            // The hint is set as given; a null string gives an empty text view.
            String string2 = ((UserPageHintItem)dataViewItem).getmHintText();
            this.hintText.setText(string2);
        }
    }
}
