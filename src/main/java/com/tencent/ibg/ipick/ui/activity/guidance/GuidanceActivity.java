/*
 * Shows a swipeable sequence of onboarding page layouts and, from the last page, either starts a
 * third-party login or goes straight into the app. onCreate finds the pager, builds the page list
 * and its indicator, then wraps them in a GuidanceAdapter whose buttons report to a
 * GuidanceButtonListener that holds this activity. Auth callbacks show a progress dialog on
 * success or a failure dialog otherwise, and onLoginSucceeded then dismisses the dialog and calls
 * enterApp. enterApp picks the next screen, saves the version and closes this one. currentPage,
 * kept current by onPageSelected, decides what the back key does.
 */
package com.tencent.ibg.ipick.ui.activity.guidance;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.KeyEvent;
import android.view.View;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.analytics.AnalyticsTracker;
import com.tencent.ibg.ipick.facebook.FacebookAuthResultDelegate;
import com.tencent.ibg.ipick.path.PathAuthListener;
import com.tencent.ibg.ipick.ui.activity.MainActivity;
import com.tencent.ibg.ipick.ui.activity.base.BaseAppActivity;
import com.tencent.ibg.ipick.ui.activity.setting.RegionChooseOnAppStartActivity;
import com.tencent.ibg.ipick.ui.view.login.LoginCallback;
import com.tencent.ibg.ipick.ui.view.login.LoginManager2;
import com.tencent.ibg.ipick.ui.widget.PageIndicatorView;
import com.tencent.ibg.ipick.util.AppUtils;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.ipick.util.VersionCheck;
import com.tencent.ibg.ipick.wxapi.WXAuthResultDelegate;

import java.util.ArrayList;
import java.util.List;

public class GuidanceActivity extends BaseAppActivity implements OnPageChangeListener,
        FacebookAuthResultDelegate, PathAuthListener, LoginCallback, WXAuthResultDelegate {
    protected ViewPager viewPager;
    protected GuidanceAdapter adapter;
    protected PageIndicatorView pageIndicator;
    /**
     * Layout resource ids, one per page in swipe order; the adapter fills the last entry's page
     * with the terms text and the login controls.
     */
    protected List<Integer> pageLayouts;

    // current page (zero indexed)
    private int currentPage = 0;

    // listener for buttons in the last page
    View.OnClickListener clickListener = new GuidanceButtonListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before initViewPager and initPages look up their views,
        // otherwise findViewById returns null.
        setContentView(R.layout.activity_guidance);
        initViewPager();
        initPages();

        // An adapter already set by a subclass is kept. If pageLayouts stays null, no adapter is
        // built, and every branch of the button listener then does nothing because it checks
        // adapter for null.
        if (adapter == null && pageLayouts != null) {
            adapter = new GuidanceAdapter(this, pageLayouts, clickListener);
            // The WeChat flag must be set before setAdapter, because the adapter reads it while
            // building the last page's login buttons.
            adapter.setWechatEnabled(AppUtils.isWeChatInstalled(this.getApplicationContext()));
        }
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(this);
    }

    /**
     * Initializes the list of pages
     */
    protected void initPages() {
        // Two pages, so index 1 is the last page that gets the login controls.
        pageLayouts = new ArrayList<Integer>();
        pageLayouts.add(R.layout.layout_guidance_first);
        pageLayouts.add(R.layout.layout_guidance_second);

        pageIndicator = (PageIndicatorView) findViewById(R.id.ggactivity_page_indicator);
        int pageCount = pageLayouts.size();

        // The indicator gets one dot per page so its indices line up with pager positions.
        pageIndicator.setCount(pageCount);
    }

    /**
     * Initializes view pager
     */
    protected void initViewPager() {
        viewPager = (ViewPager) findViewById(R.id.ggactivity_view_pager);
        viewPager.setOnPageChangeListener(this);
    }

    /**
     * Enters into main activity
     */
    protected void enterApp() {
        Intent intent;

        // Without a saved city the user is sent to the region chooser before the main screen.
        if (LocaleUtils.hasSavedCity()) {
            intent = new Intent(this, MainActivity.class);
        } else {
            intent = new Intent(this, RegionChooseOnAppStartActivity.class);
        }

        startActivity(intent);
        VersionCheck.saveVersion();
        // finish() takes the guidance screen off the back stack, so Back from the next screen does
        // not return here.
        finish();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
            int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Kept in sync so onKeyUp knows which page Back should return to.
        currentPage = position;

        if (pageIndicator != null) {
            pageIndicator.setSelectedIndex(position);
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back always counts as handled: on page 1 it moves to page 0, and on page 0 it closes the
        // activity. Other keys go to the superclass.
        boolean handled = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (currentPage > 0) {
                viewPager.setCurrentItem(currentPage - 1);
            } else {
                finish();
            }
        } else {
            handled = super.onKeyUp(keyCode, event);
        }

        return handled;
    }

    /**
     * Logins with Wechat
     */
    protected void loginWithWechat() {
        // The attempt is recorded before login starts; this activity is passed as both the context
        // and the LoginCallback that receives the result.
        AnalyticsTracker.getInstance().trackLogin(this, "wechat");
        LoginManager2.getInstance().login(this, this);
    }

    /**
     * Logins with facebook
     */
    protected void loginWithFacebook() {
        AnalyticsTracker.getInstance().trackLogin(this, "facebook");
        // The explicit casts fix which overload is called, because this activity implements
        // several callback interfaces at once.
        LoginManager2.getInstance().login((Context) this, (LoginCallback) this, (FacebookAuthResultDelegate) this);
    }

    /*
     * (non-Javadoc)
     * @see com.tencent.ibg.ipick.wxapi.WXAuthResultDelegate#onWXAuthSuccess(java.lang.String)
     */
    @Override
    public void onWXAuthSuccess(String code) {
        // Success only means authorization finished; the progress dialog stays up until
        // onLoginSucceeded dismisses it.
        showProgressDialog(LocaleUtils.getString(R.string.complete));
    }

    /*
     * (non-Javadoc)
     * @see com.tencent.ibg.ipick.wxapi.WXAuthResultDelegate#onWXAuthUserCancel()
     */
    @Override
    public void onWXAuthUserCancel() {
        showAuthFailure();
    }

    /*
     * (non-Javadoc)
     * @see com.tencent.ibg.ipick.wxapi.WXAuthResultDelegate#onWXAuthUserDeny()
     */
    @Override
    public void onWXAuthUserDeny() {
        showAuthFailure();
    }

    /*
     * (non-Javadoc)
     * @see com.tencent.ibg.ipick.wxapi.WXAuthResultDelegate#onWXAuthOtherError()
     */
    @Override
    public void onWXAuthOtherError() {
        // Any other WeChat error shows the not-installed message rather than the generic
        // authorization failure.
        showFailDialog(LocaleUtils.getString(R.string.wx_not_installed));
    }

    /*
     * (non-Javadoc)
     * @see com.tencent.ibg.ipick.facebook.FacebookAuthResultDelegate#onFBAuthSuccess(java.lang.String)
     */
    @Override
    public void onFBAuthSuccess(String token) {
        showProgressDialog(LocaleUtils.getString(R.string.complete));
    }

    /*
     * (non-Javadoc)
     * @see com.tencent.ibg.ipick.facebook.FacebookAuthResultDelegate#onFBAuthUserCancel()
     */
    @Override
    public void onFBAuthUserCancel() {
        showAuthFailure();
    }

    /*
     * (non-Javadoc)
     * @see
     * com.tencent.ibg.ipick.facebook.FacebookAuthResultDelegate#onFBAuthOtherError()
     */
    @Override
    public void onFBAuthOtherError() {
        showAuthFailure();
    }

    /**
     * Path auth callbacks mirror the WeChat and Facebook ones: a progress dialog on a received
     * code, the failure dialog on cancel.
     */
    @Override
    public void onCodeReceived(String code) {
        showProgressDialog(LocaleUtils.getString(R.string.complete));
    }

    @Override
    public void onAuthCancelled() {
        showAuthFailure();
    }

    /**
     * Shows auth failure reason
     */
    protected void showAuthFailure() {
        showFailDialog(LocaleUtils.getString(R.string.authorize_failed));
    }

    // callbacks for login results

    @Override
    public void onLoginSucceeded() {
        // The progress dialog from the auth success callbacks is dismissed before enterApp
        // finishes this activity.
        dismissDialog();
        enterApp();
    }

    @Override
    public void onLoginFailed() {
        showFailDialog(LocaleUtils.getString(R.string.login_failed));
    }
}
