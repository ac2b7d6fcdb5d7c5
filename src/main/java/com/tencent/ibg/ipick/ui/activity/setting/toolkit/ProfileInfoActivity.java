/*
 * Debug screen listing account, host, device and screen details as label and value pairs.
 * buildInfoItems gathers every value once in onCreate into infoItems, and initViews then attaches
 * a ProfileInfoAdapter that reads that list, so the values shown are a snapshot taken when the
 * screen opens.
 */
package com.tencent.ibg.ipick.ui.activity.setting.toolkit;

import android.content.Context;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;

import com.tencent.ibg.common.DeviceInfo;
import com.tencent.ibg.foundation.ApplicationHolder;
import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.ui.activity.base.BaseAppActivity;
import com.tencent.ibg.ipick.ui.view.navigation.NavigationBackListenerFactory;
import com.tencent.ibg.ipick.ui.view.navigation.NavigationItemFactory;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.ipick.util.LocationUtil;
import com.tencent.ibg.ipick.util.ProtocolConfigLoader;
import com.tencent.ibg.ipick.util.SettingsStore;
import com.tencent.ibg.uilibrary.navigation.NavigationBar;

import java.util.ArrayList;
import java.util.List;

public class ProfileInfoActivity extends BaseAppActivity {

    protected ProfileInfoAdapter adapter;
    protected ListView listView;
    /**
     * Rows in the order buildInfoItems adds them; the adapter reads this list directly.
     */
    protected List<ProfileInfoItem> infoItems = new ArrayList<ProfileInfoItem>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_profile_info);
        // The list is built before the adapter is attached, so the first layout already has every
        // row.
        this.buildInfoItems();
        this.initViews();
    }

    protected void buildInfoItems(){

        ProfileInfoItem uidItem = new ProfileInfoItem(this,"UID:", SettingsStore.getAccountUserId(null));
        this.infoItems.add(uidItem);
        // Both hosts share one row, formatted as "host:<host>  webhost:<domain>" with two spaces
        // between them.
        ProfileInfoItem hostItem = new ProfileInfoItem(this,"Current Host:", String.format("host:%s  webhost:%s",ProtocolConfigLoader.getProtocolHost(),ProtocolConfigLoader.getWebDomain()));
        this.infoItems.add(hostItem);
        // The device id is read with the application context rather than this activity.
        ProfileInfoItem openUid = new ProfileInfoItem(this,"Open UID:", DeviceInfo.getDeviceUniqueId(ApplicationHolder.getApplication()));
        this.infoItems.add(openUid);
        ProfileInfoItem sessionItem = new ProfileInfoItem(this,"Session:", SettingsStore.getAccountSession(null));
        this.infoItems.add(sessionItem);
        // The row labelled Country ID shows the value of SettingsStore.getLocationCity.
        ProfileInfoItem countryItem = new ProfileInfoItem(this,"Country ID:", SettingsStore.getLocationCity());
        this.infoItems.add(countryItem);
        ProfileInfoItem languageItem = new ProfileInfoItem(this,"Language Code:", LocaleUtils.getCurrentLocaleTag());
        this.infoItems.add(languageItem);
        // Fetched once so both coordinate rows come from the same fix; the 360.0 fallback lies
        // outside both coordinate ranges (latitude ±90, longitude ±180), so it cannot pass for a
        // real reading.
        Location bestLocation = LocationUtil.getBestLocation();
        // 360.0 is shown when no location is known
        ProfileInfoItem latitudeItem = new ProfileInfoItem(this,"Latitude:", String.valueOf(bestLocation == null ? 360.0 : bestLocation.getLatitude()));
        this.infoItems.add(latitudeItem);
        ProfileInfoItem longitudeItem = new ProfileInfoItem(this,"Longitude:", String.valueOf(bestLocation == null ? 360.0 : bestLocation.getLongitude()));
        this.infoItems.add(longitudeItem);
        ProfileInfoItem appVersionItem = new ProfileInfoItem(this,"App Version:", DeviceInfo.getAppVersion(this));
        this.infoItems.add(appVersionItem);
        ProfileInfoItem osVersionItem = new ProfileInfoItem(this,"OSVersion:", DeviceInfo.getOsVersion());
        this.infoItems.add(osVersionItem);
        ProfileInfoItem deviceItem = new ProfileInfoItem(this,"Device:", DeviceInfo.getDeviceModel());
        this.infoItems.add(deviceItem);
        // Metrics of the default display at creation time, so width and height follow the
        // orientation the screen opened in; densityDpi is the display density in dots per inch,
        // such as 480.
        WindowManager wm = (WindowManager)this.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        ProfileInfoItem widthItem = new ProfileInfoItem(this,"ScreenWidth:", String.valueOf(dm.widthPixels));
        this.infoItems.add(widthItem);
        ProfileInfoItem heightItem = new ProfileInfoItem(this,"ScreenHeight:", String.valueOf(dm.heightPixels));
        this.infoItems.add(heightItem);
        ProfileInfoItem densityItem = new ProfileInfoItem(this,"Dpi:", String.valueOf(dm.densityDpi));
        this.infoItems.add(densityItem);

    }

    protected void initViews(){

        this.listView = (ListView)this.findViewById(R.id.profileInfoListView);
        // The activity is passed both as the owner of infoItems and as the Context used to inflate
        // rows.
        this.adapter = new ProfileInfoAdapter(this,this);
        this.listView.setAdapter(this.adapter);
        this.adapter.notifyDataSetChanged();

        // Only a back item is set; this screen has no done button.
        this.setupNavigationBar();

    }

    protected void setupNavigationBar(){
        NavigationBar navigationBar = (NavigationBar)this.findViewById(R.id.navigation_bar);
        navigationBar.setBackgroundResource(R.color.blue_050);

        navigationBar.getTitleView().setTextColor(Color.WHITE);
        navigationBar.setTitle("Profile Info");

        View backView =
                NavigationItemFactory.createView(this
                        , NavigationItemFactory.NavigationItemType.IC_BACK_WHITE);
        navigationBar.setLeftView(backView);
        navigationBar.setLeftClickListener(NavigationBackListenerFactory
                .createBackListener(this));
    }

}
