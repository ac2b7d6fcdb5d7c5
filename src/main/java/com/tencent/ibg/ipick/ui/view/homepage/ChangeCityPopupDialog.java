/*
 * Layout-based city picker that lists RegionCity entries through ChangeCityAdapter and reports a
 * new choice to a CityChangeListener. Callers set the cities and the listener, then call show
 * after inflation; show builds the adapter only when the list is non-empty. A click on a city
 * whose id differs from the saved city id records an analytics event and passes the id to the
 * listener. A click on the current city does nothing.
 */
package com.tencent.ibg.ipick.ui.view.homepage;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.region.database.module.RegionCity;
import com.tencent.ibg.ipick.mobanalytics.AnalyticsEvents;
import com.tencent.ibg.ipick.util.LocaleUtils;

import java.util.List;

/**
 * 切换城市Popup
 */
public class ChangeCityPopupDialog extends RelativeLayout implements AdapterView.OnItemClickListener {

    protected ListView listView;
    /**
     * onItemClick indexes this list by position; show uses it only when it is non-null and
     * non-empty.
     */
    public List<RegionCity> cities;
    public ChangeCityAdapter adapter;
    public CityChangeListener listener;

    public ChangeCityPopupDialog(Context context) {
        super(context);
    }

    public ChangeCityPopupDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        listView = (ListView) findViewById(R.id.cityListView);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public ChangeCityPopupDialog(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void show(){
        // With a null or empty list, no adapter or click listener is attached, so the list stays
        // as it was and no clicks reach onItemClick.
        if (cities != null && cities.size() != 0) {
            // 显示列表
            adapter = new ChangeCityAdapter(this);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(this);

            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The click position is used directly as the index into cities.
        RegionCity item = cities.get(position);
        if (null != item) {
            String localTag = item.getmId();
            String currentTag = LocaleUtils.getSavedCityId();
            // Choosing the city already saved sends neither the analytics event nor the callback.
            if (!localTag.equals(currentTag)) {
                // change city/language changed
                if (listener != null) {
                    // analytics
                    AnalyticsEvents.trackCityLanguageChange("homepage",
                            LocaleUtils.getSavedCityId(), LocaleUtils.getCurrentLocaleTag(),
                            localTag, LocaleUtils.getCurrentLocaleTag());

                    listener.onCitySelected(localTag);
                }
            }
        }
    }

    /**
     * This triggers no refresh; call show afterwards so the list uses the new cities.
     */
    public void setCities(List<RegionCity> cities) {
        this.cities = cities;
    }

    public void setListener(CityChangeListener listener) {
        this.listener = listener;
    }
}
