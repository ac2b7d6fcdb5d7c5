package com.tencent.ibg.ipick.ui.view.homepage;

import android.view.View;

import com.tencent.ibg.ipick.R;

/**
 * Only clicks on the group_view id open the owner's action. Other views are ignored.
 */
class GroupHeadClickListener implements View.OnClickListener
{
    final RecommendMainGroupHeadView owner;

    GroupHeadClickListener(RecommendMainGroupHeadView recommendMainGroupHeadView)
    {
        this.owner = recommendMainGroupHeadView;
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.group_view:
                owner.openAction();
                break;
        }
    }
}
