/*
 * Row view for one RegionCity in the city list. After inflation it finds the name, check icon and
 * flag views. bind then sets the name, shows a flag only for the two tags it checks, and shows the
 * check icon when the city's id matches the id saved by LocaleUtils.
 */
package com.tencent.ibg.ipick.ui.view.homepage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.region.database.module.RegionCity;
import com.tencent.ibg.ipick.util.LocaleUtils;

public class ChangeCityItemView extends RelativeLayout {

    protected TextView nameView;
    /** 勾选 */
    protected ImageView selectedIcon;
    /** 国旗(香港/澳门) */
    protected ImageView flagIcon;

    public ChangeCityItemView(Context context) {
        super(context);
    }

    public ChangeCityItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChangeCityItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        nameView = (TextView) findViewById(R.id.regionCity);
        selectedIcon = (ImageView) findViewById(R.id.citySelectedIcon);
        flagIcon = (ImageView) findViewById(R.id.flag);
    }

    public void bind(RegionCity item) {
        if (item != null) {
            // The city id serves as the tag for both the flag choice and the saved-city
            // comparison.
            String tag = item.getmId();
            // Tag mfm selects the ic_macao drawable and hkg selects ic_hongkong. Any other tag
            // hides the flag, so a recycled row loses an earlier flag.
            if (tag.equals("mfm")) {
                flagIcon.setImageDrawable(LocaleUtils.getDrawable(R.drawable.ic_macao));
                flagIcon.setVisibility(View.VISIBLE);
            } else if (tag.equals("hkg")) {
                flagIcon.setImageDrawable(LocaleUtils.getDrawable(R.drawable.ic_hongkong));
                flagIcon.setVisibility(View.VISIBLE);
            } else {
                flagIcon.setVisibility(View.GONE);
            }

            // Only the row whose id equals LocaleUtils.getSavedCityId shows the check mark; the
            // saved id is read again for each bound row.
            selectedIcon.setVisibility(LocaleUtils.getSavedCityId().equals(tag)?View.VISIBLE:View.GONE);
            nameView.setText(item.getmName());
        }
    }
}
