/*
 * Subclass of BasePullListActivity whose overrides set no parameters, return a null adapter and
 * report layout id 0.
 */
package com.tencent.ibg.ipick.ui.activity.user;

import com.tencent.ibg.ipick.ui.activity.base.BasePullListActivity;
import com.tencent.ibg.ipick.ui.activity.base.BaseListAdapter;

public class UserMessageListActivity extends BasePullListActivity {
    @Override
    public void initParams() {

    }

    @Override
    public BaseListAdapter createAdapter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return 0;
    }
}
