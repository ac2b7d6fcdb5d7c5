package com.tencent.ibg.ipick.ui.activity.user;

import com.tencent.ibg.ipick.ui.activity.base.BasePullListActivity;
import com.tencent.ibg.ipick.ui.activity.base.ListPresenter;

public class UserMessageListActivity extends BasePullListActivity {
    @Override
    public void initData() {

    }

    @Override
    public ListPresenter getListPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return 0;
    }
}
