/*
 * Shows the page from WebUtils.getPolicyIndexUrl in the shared web screen, assigning the address
 * before the base onCreate runs. It then sets the about title on the navigation bar each time a
 * page finishes loading.
 */
package com.tencent.ibg.ipick.ui.activity.setting;

import android.os.Bundle;
import android.webkit.WebView;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.ui.activity.web.WebActivity;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.ipick.util.WebUtils;

public class SettingAboutActivity extends WebActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        url = WebUtils.getPolicyIndexUrl();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        navigationBar.setTitle(LocaleUtils.getString(R.string.setting_about_ipick));
    }

}
