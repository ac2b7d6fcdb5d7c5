/*
 * Click listener on WebActivity's load-fail view. It reloads the URL the activity was opened with,
 * adding request parameters again, rather than the page last shown; when StringUtil reports that
 * URL empty, it shows the offline refresh-failure toast instead.
 */
package com.tencent.ibg.ipick.ui.activity.web;

import android.view.View;

import com.tencent.ibg.common.StringUtil;
import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.ui.view.toast.ToastUtil;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.ipick.util.WebUtils;

class WebRefreshClickListener implements View.OnClickListener {

    final WebActivity activity;

    WebRefreshClickListener(WebActivity webActivity) {
        activity = webActivity;
    }

    @Override
    public void onClick(View v) {
        if (!StringUtil.isEmpty(activity.url)) {
            activity.webView.loadUrl(WebUtils.addRequestParams(activity.url));
        } else {
            ToastUtil.show(activity, LocaleUtils.getString(R.string.home_news_refresh_failure_without_online));
        }
    }
}
