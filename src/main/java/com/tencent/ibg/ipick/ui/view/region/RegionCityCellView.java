/*
 * Shows one city row in a region list. After inflation it looks up its name text and three icons,
 * and each bind with a RegionCityLanguageItem stores the item and redraws the row from it. The
 * name comes from the item's language, the check icon follows isCurrent, and isHighlighted
 * together with isShowDivider decide which of the two other icons shows.
 */
package com.tencent.ibg.ipick.ui.view.region;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.region.database.module.RegionLanguage;
import com.tencent.ibg.ipick.ui.activity.setting.RegionCityLanguageItem;
import com.tencent.ibg.uilibrary.dataview.DataViewBinder;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

public class RegionCityCellView extends RelativeLayout implements DataViewBinder {

    /**
     * Last item bound; it stays set when a later bind passes another type.
     */
    protected RegionCityLanguageItem cityItem;
    protected TextView nameText;
    protected ImageView icon;
    protected ImageView selectedIcon;
    protected ImageView checkIcon;
    protected Context context;

    public RegionCityCellView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    public RegionCityCellView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public RegionCityCellView(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        nameText = (TextView) findViewById(R.id.region_city_cell_name);
        icon = (ImageView) findViewById(R.id.region_city_cell_icon);
        selectedIcon = (ImageView) findViewById(R.id.region_city_cell_icon_selected);
        checkIcon = (ImageView) findViewById(R.id.region_city_cell_check_icon);
    }

    @Override
    public void bind(DataViewItem item) {
        // Items of other types are ignored and the row keeps what it showed; the views found in
        // onFinishInflate must exist before this runs.
        if (item instanceof RegionCityLanguageItem) {
            cityItem = (RegionCityLanguageItem) item;
            bindView();
        }
    }

    private void bindView() {
        if (cityItem != null) {
            nameText.setText(getCityName(cityItem));
            if (cityItem.isCurrent()) {
                checkIcon.setVisibility(VISIBLE);
            } else {
                checkIcon.setVisibility(GONE);
            }
            // Net effect: a highlighted item hides selectedIcon and shows icon only when
            // isShowDivider is true, and any other item hides icon and shows selectedIcon only
            // when isShowDivider is true. For example, a highlighted item with no divider leaves
            // both icons gone.
            if (cityItem.isHighlighted()) {
                icon.setVisibility(VISIBLE);
                selectedIcon.setVisibility(GONE);
                if(cityItem.isShowDivider()) {
                    icon.setVisibility(VISIBLE);
                } else {
                    icon.setVisibility(GONE);
                }
            } else {
                icon.setVisibility(GONE);
                selectedIcon.setVisibility(VISIBLE);
                if(cityItem.isShowDivider()) {
                    selectedIcon.setVisibility(VISIBLE);
                } else {
                    selectedIcon.setVisibility(GONE);
                }

            }
        }
    }

    /**
     * Falls back to an empty name when the item has no language, so the row shows blank text
     * rather than the previous name.
     */
    private String getCityName(RegionCityLanguageItem item) {
        String name = "";
        RegionLanguage language = item.getLanguage();
        if (language != null) {
            name = language.getmName();
        }
        return name;


    }
}
