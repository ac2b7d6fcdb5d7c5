/*
 * A clickable span for the terms text that draws green and underlined. When tapped, it maps its
 * internal link to a web page URL and opens that page in WebActivity using the adapter's context.
 */
package com.tencent.ibg.ipick.ui.activity.guidance;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.ui.activity.web.WebActivity;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.ipick.util.WebUtils;

public class TermsLinkSpan extends ClickableSpan {
    final GuidanceAdapter adapter;
    public String url;

    public TermsLinkSpan(GuidanceAdapter adapter, String url) {
        super();
        this.adapter = adapter;
        this.url = url;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Replaces the default link styling; the inline colour from the HTML markup is gone
        // because the spans were cleared.
        ds.setColor(LocaleUtils.getColor(R.color.green));
        ds.setUnderlineText(true);
    }

    @Override
    public void onClick(View widget) {
        // A null link does nothing, and an unrecognised link leaves webUrl null, so nothing opens
        // either.
        if (url == null) {
            return;
        }
        
        String webUrl = null;
        if (url.equals("ipick://service")) {
            webUrl = WebUtils.getTermsOfServiceUrl();
        } else if (url.equals("ipick://privacy")) {
            webUrl = WebUtils.getPrivacyPolicyUrl();
        } else if (url.equals("ipick://privacy_aup")) {
            webUrl = WebUtils.getAupUrl();
        }
        
        if (webUrl != null) {
            Intent i = new Intent(adapter.context, WebActivity.class);
            // WebActivity receives the page address under the extra key "KEY_WEB_URL".
            i.putExtra("KEY_WEB_URL", webUrl);
            adapter.context.startActivity(i);
        }
    }
};
