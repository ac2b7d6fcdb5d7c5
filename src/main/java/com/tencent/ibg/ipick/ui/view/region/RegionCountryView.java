/*
 * Shows one country row: bind accepts a RegionCountry, passes its icon URL to loadImage together
 * with a bundled drawable, and sets its name. The bundled drawable is found by matching the
 * country id against a table of five region ids that initItems fills; unknown ids get a default
 * drawable. Only the two-argument constructor, the one XML inflation uses, builds that table.
 */
package com.tencent.ibg.ipick.ui.view.region;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ibg.common.StringUtil;
import com.tencent.ibg.commonlogic.imagemanager.NetworkImageView;
import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.region.database.module.RegionCountry;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.uilibrary.dataview.DataViewBinder;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

import java.util.ArrayList;
import java.util.List;

public class RegionCountryView extends RelativeLayout implements DataViewBinder {

    protected RegionCountry country;
    protected NetworkImageView iconImage;
    protected TextView nameText;

    /**
     * Null until initItems runs; getIconDrawable treats null as having no bundled icons.
     */
    List<RegionCountryItem> regionItems;

    public void initItems() {
        regionItems = new ArrayList<RegionCountryItem>();

        RegionCountryItem id = new RegionCountryItem(this, "id", R.drawable.region_info_id);
        regionItems.add(id);

        RegionCountryItem hk = new RegionCountryItem(this, "hk", R.drawable.region_info_hk);
        regionItems.add(hk);

        RegionCountryItem th = new RegionCountryItem(this, "th", R.drawable.region_info_th);
        regionItems.add(th);

        RegionCountryItem my = new RegionCountryItem(this, "my", R.drawable.region_info_my);
        regionItems.add(my);

        RegionCountryItem mo = new RegionCountryItem(this, "mo", R.drawable.region_info_mo);
        regionItems.add(mo);

    }

    protected Context context;
    /**
     * Unlike the two-argument constructor, this one and the one-argument constructor do not call
     * initItems, so their views get the default drawable unless initItems is called later.
     */
    public RegionCountryView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    public RegionCountryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initItems();
    }

    public RegionCountryView(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        iconImage = (NetworkImageView) findViewById(R.id.region_cell_icon_img);
        nameText = (TextView) findViewById(R.id.region_cell_name);
    }

    @Override
    public void bind(DataViewItem data) {
        if (data instanceof RegionCountry) {
            country = (RegionCountry) data;
            bindCountry();
        }
    }

    private void bindCountry() {
        if (country != null) {
            String url = country.getmIcon();
            String id = country.getmId();
            iconImage.loadImage(url, getIconDrawable(id));

            String name = country.getmName();
            // An empty name leaves the previous text in place rather than clearing it.
            if (!StringUtil.isEmpty(name)) {
                nameText.setText(name);
            }
        }
    }

    /**
     * Linear search comparing ids exactly; for example "th" yields region_info_th, while "sg", an
     * empty id or a null list yields land_direction_default.
     */
    private Drawable getIconDrawable(String id) {
        if (regionItems != null && !StringUtil.isEmpty(id)) {
            for (int i = 0; i < regionItems.size(); i++) {
                if (id.equals(regionItems.get(i).regionId)) {
                    return LocaleUtils.getDrawable(regionItems.get(i).iconRes);

                }
            }
        }
        return LocaleUtils.getDrawable(R.drawable.land_direction_default);
    }


}
