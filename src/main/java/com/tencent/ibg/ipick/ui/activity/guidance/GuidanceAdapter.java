/*
 * Supplies the guidance pages to a ViewPager by inflating one layout per entry of pageLayouts. On
 * the last page it also adds the terms text, the optional skip and visitor buttons, the login
 * platform buttons and an agreement checkbox. Button clicks go to the listener the activity passed
 * in, while the checkbox click comes back to this adapter and flips agreed. GuidanceButtonListener
 * reads agreed to gate each entry or login action. Placeholders in the terms string become HTML
 * links, which are then swapped for TermsLinkSpan objects that open web pages.
 */
package com.tencent.ibg.ipick.ui.activity.guidance;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.ibg.common.Logger;
import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.ui.view.login.LoginButtonFactory;
import com.tencent.ibg.ipick.ui.view.login.LoginButtonFactory.LoginPlatform;
import com.tencent.ibg.ipick.ui.view.login.LoginPlatformButton;
import com.tencent.ibg.ipick.util.LocaleUtils;

import java.util.ArrayList;
import java.util.List;

public class GuidanceAdapter extends PagerAdapter implements OnClickListener {
    protected List<Integer> pageLayouts;
    protected Context context;
    /**
     * These views exist only on the last page and stay null until that page is instantiated.
     */
    protected TextView skipView;
    protected ImageView visitorView;
    protected TextView termsView;
    protected LinearLayout loginButtonContainer;
    protected ImageView toggleView;
    protected OnClickListener clickListener;
    /**
     * Must be set before the last page is instantiated, since initLoginPlatforms reads it only
     * then.
     */
    protected boolean wechatEnabled = false;
    /**
     * The agreement starts as accepted; each checkbox tap flips it.
     */
    protected boolean agreed = true;

    /**
     * Constructs a guidance adapter
     */
    public GuidanceAdapter(Context context, List<Integer> pageLayouts, OnClickListener clickListener) {
        this.context = context;
        this.pageLayouts = pageLayouts;
        this.clickListener = clickListener;
    }

    @Override
    public int getCount() {
        // A null page list yields zero pages instead of failing.
        return pageLayouts == null ? 0 : pageLayouts.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so identity comparison is
        // enough.
        return (view == object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Logger.debug("GuidanceAdapter", "instantiateItem:" + position);
        // Inflated without a parent and then added to the container explicitly.
        View pageView = LayoutInflater.from(context).inflate(pageLayouts.get(position), null);
        container.addView(pageView);

        // binds data according to page index
        if (position == pageLayouts.size() - 1) {
            bindTermsText(container);
            // The skip button is made visible only when the config value is exactly 1; otherwise
            // the layout's default visibility stays and skipView remains null.
            if (LogicManagerProvider.getGuidanceLogicManager().getSkipBtnConfig() == 1) {
                skipView = (TextView) container.findViewById(R.id.layout_guidance_second_btn_skip);
                skipView.setOnClickListener(clickListener);
                skipView.setVisibility(View.VISIBLE);
            }

            if (LogicManagerProvider.getGuidanceLogicManager().getLoginLaterBtnConfig() == 1) {
                visitorView = (ImageView) pageView.findViewById(R.id.layout_guidance_second_btn_visitor);
                visitorView.setOnClickListener(clickListener);
                visitorView.setVisibility(View.VISIBLE);
            }

            // The container must be found before initLoginPlatforms, which adds the buttons into
            // it.
            loginButtonContainer = (LinearLayout) pageView.findViewById(R.id.layout_guidance_second_login_btn_container);
            initLoginPlatforms();

            toggleView = (ImageView) pageView.findViewById(R.id.layout_guidance_second_checkbox);
            // The checkbox reports to this adapter's onClick, not to the activity's listener.
            toggleView.setOnClickListener(this);
        }
        return pageView;
    }

    /**
     * Sets the login platforms (buttons)
     */
    protected void initLoginPlatforms() {
        List<String> platforms = new ArrayList<String>();

        // A logged-in user gets only the "isusenow" button and no platform buttons.
        if (LogicManagerProvider.getAccountLogicManager().isLoggedIn()) {
            platforms.add("isusenow");
        } else {
            List<String> settingPlatforms = LogicManagerProvider.getGuidanceLogicManager().getLoginPlatforms();
            // An empty or missing config falls back to "wechat" and "facebook".
            if (settingPlatforms == null || settingPlatforms.size() == 0) {
                settingPlatforms = new ArrayList<String>();
                String[] defaultPlatforms = "wechat,facebook".split(",");
                for (String platform : defaultPlatforms) {
                    settingPlatforms.add(platform);
                }
            }

            for (String settingPlatform : settingPlatforms) {
                // Matching uses contains, so one entry can add both platforms, and a repeated
                // entry adds a repeated button. WeChat is dropped when it is not enabled.
                if (settingPlatform.contains("wechat") && wechatEnabled) {
                    platforms.add("wechat");
                }

                if (settingPlatform.contains("facebook")) {
                    platforms.add("facebook");
                }
            }
            // if none platform supported, add facebook as default
            if (platforms.size() == 0) {
                platforms.add("facebook");
            }
        }

        addLoginButtons(platforms);
    }

    /**
     * Adds a login button for each of the given platforms
     */
    protected void addLoginButtons(List<String> platforms) {
        // Keys are converted to platforms first, then buttons are created in the same order. Each
        // button shares clickListener, which tells them apart by view id.
        LoginPlatform[] systems = new LoginPlatform[platforms.size()];
        for (int i = 0; i < platforms.size(); i++) {
            systems[i] = LoginButtonFactory.fromKey(platforms.get(i));
        }
        for (LoginPlatform s : systems) {
            LoginPlatformButton btn = LoginButtonFactory.createButton(context, s);
            btn.setOnClickListener(clickListener);
            loginButtonContainer.addView(btn);
        }
    }

    /**
     * Binds terms of service and privacy policy link
     */
    protected void bindTermsText(View container) {
        String termsOfServiceText = LocaleUtils.getString(R.string.termsofservice_tip);
        String linkPrefix = "<a href=\"";
        String linkSufix = "</a>";
        String linkStyle = "\" style=\"color: #FF999999; text-decoration:underline;\">";

        termsOfServiceText = termsOfServiceText.replace("{{TS_S}}", linkPrefix + "ipick://service" + linkStyle);
        termsOfServiceText = termsOfServiceText.replace("{{PP_S}}", linkPrefix + "ipick://privacy" + linkStyle);
        termsOfServiceText = termsOfServiceText.replace("{{PA_S}}", linkPrefix + "ipick://privacy_aup" + linkStyle);
        termsOfServiceText = termsOfServiceText.replace("{{E}}", linkSufix);
        
        termsView = (TextView) container.findViewById(R.id.layout_terms_text);
        // The raw markup is shown first and is replaced by linkifyTerms when parsing succeeds.
        termsView.setText(termsOfServiceText);
        linkifyTerms(termsOfServiceText);
    }

    /**
     * Makes terms of service and policy as a link which can be clicked
     */
    protected void linkifyTerms(String termsOfServiceText) {
        // Html.fromHtml turns each anchor into a URLSpan over the parsed text.
        Spannable spans = (Spannable) Html.fromHtml(termsOfServiceText);
        if (spans != null) {
            URLSpan[] urls = spans.getSpans(0, termsOfServiceText.length(), URLSpan.class);
            SpannableStringBuilder style = new SpannableStringBuilder(spans);
            // Clearing removes the copied URLSpans so that only TermsLinkSpans remain. Each new
            // span takes the range and flags of the URLSpan it replaces.
            style.clearSpans();
            for (URLSpan url : urls) {
                TermsLinkSpan myURLSpan = new TermsLinkSpan(this, url.getURL());
                style.setSpan(myURLSpan, spans.getSpanStart(url), spans.getSpanEnd(url), spans.getSpanFlags(url));
            }
            termsView.setText(style);
            // Without LinkMovementMethod the TextView does not pass taps to ClickableSpans.
            termsView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    @Override
    public void onClick(View v) {
        // Only the agreement checkbox is registered with this listener; any other id is ignored.
        switch (v.getId()) {
        case R.id.layout_guidance_second_checkbox:
            toggleAgreement();
            break;
        default:
            break;
        }
    }

    /**
     * Toggles the agreement check box, and sets the agreement status
     */
    protected void toggleAgreement() {
        if (toggleView != null) {
            // The image is chosen from the old state: when agreed is true, the not-checked icon is
            // shown and agreed becomes false. Before the last page exists, toggleView is null and
            // nothing changes.
            int drawable = agreed ? R.drawable.icon_not_checked : R.drawable.icon_checked;
            toggleView.setImageDrawable(LocaleUtils.getDrawable(drawable));
            setAgreed(!agreed);
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same view that instantiateItem added.
        container.removeView((View) object);
    }

    public void setWechatEnabled(boolean isEnabled) {
        wechatEnabled = isEnabled;
    }

    public boolean isAgreed() {
        return agreed;
    }

    public void setAgreed(boolean agreed) {
        this.agreed = agreed;
    }
}
