package com.tencent.ibg.ipick.ui.view.homepage;

import android.view.View;

import com.tencent.ibg.ipick.R;

/**
 * Only clicks on the extend_button id open the owner's action. Other views are ignored.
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
            case R.id.extend_button:
                owner.openAction();
                break;
        }
    }
}
