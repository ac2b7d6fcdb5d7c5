/*
 * RelativeLayout for a bubble that caches its label TextView once inflated from XML.
 */
package com.tencent.ibg.uilibrary.bubbleview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ibg.uilibrary.R;

public class BubbleView extends RelativeLayout {
    protected int position = -1;
    TextView textView;

    public BubbleView(Context cont, AttributeSet attr) {
        super(cont, attr);
    }

    public BubbleView(Context cont, AttributeSet attr, int defStyle) {
        super(cont, attr, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children exist only after inflation, so the lookup runs here; textView stays null if the
        // layout lacks this id.
        textView = (TextView) this.findViewById(R.id.uilib_bubble_text);
    }


}
