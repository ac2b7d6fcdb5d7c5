/*
 * Retry listener for the policy screen's load-fail view: it reloads the activity's policy URL as
 * stored, without extra request parameters, and when StringUtil reports that URL empty it shows
 * the offline refresh-failure toast on the application context instead.
 */
package com.tencent.ibg.ipick.ui.activity.web;

import android.view.View;

import com.tencent.ibg.common.StringUtil;
import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.ui.view.toast.ToastUtil;
import com.tencent.ibg.ipick.util.LocaleUtils;

class PolicyRetryClickListener implements View.OnClickListener {

    final PolicyActivity activity;

    PolicyRetryClickListener(PolicyActivity policy) {
        activity = policy;
    }

    @Override
    public void onClick(View v) {
        if (!StringUtil.isEmpty(activity.url)) {
            activity.webView.loadUrl(activity.url);
        } else {
            ToastUtil.show(activity.getApplicationContext(), LocaleUtils.getString(R.string.home_news_refresh_failure_without_online));
        }
    }
}
