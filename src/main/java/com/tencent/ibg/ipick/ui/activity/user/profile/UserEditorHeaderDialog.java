/*
 * A LinearLayout subclass that only stores its context in a field and adds nothing of its own when
 * inflation finishes.
 */
package com.tencent.ibg.ipick.ui.activity.user.profile;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class UserEditorHeaderDialog extends LinearLayout {

    protected Context context;

    public UserEditorHeaderDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public UserEditorHeaderDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }
}
