/*
 * Hosts a web page in a hybrid web view with a navigation bar, progress bar and load-fail view.
 * onCreate reads the URL and button options from intent extras, builds the views and loads the URL
 * with request parameters added; the listener callbacks then drive progress, failure view, title
 * and the right-hand button. App-scheme links are opened in the app only from trusted hosts.
 * Sharing from a trusted host goes first to the page's script, whose console fallback
 * WebActivityChromeClient turns back into shareWithNative.
 */
package com.tencent.ibg.ipick.ui.activity.web;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.tencent.ibg.common.DeviceInfo;
import com.tencent.ibg.common.Logger;
import com.tencent.ibg.common.StringUtil;
import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.mobanalytics.AnalyticsEvents;
import com.tencent.ibg.ipick.path.PathAuthActivity;
import com.tencent.ibg.ipick.ui.action.ActionPerformerFactory;
import com.tencent.ibg.ipick.ui.action.ActionProcessor;
import com.tencent.ibg.ipick.ui.activity.alert.AlertH5MessageActivity;
import com.tencent.ibg.ipick.ui.activity.base.BaseAppActivity;
import com.tencent.ibg.ipick.ui.activity.setting.SettingAboutActivity;
import com.tencent.ibg.ipick.ui.view.guidance.GuidanceTipsPopup;
import com.tencent.ibg.ipick.ui.view.navigation.NavigationItemFactory;
import com.tencent.ibg.ipick.ui.view.navigation.NavigationItemFactory.NavigationItemType;
import com.tencent.ibg.ipick.ui.view.toast.ToastUtil;
import com.tencent.ibg.ipick.ui.view.web.WebViewLoadFailView;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.ipick.util.VersionCheck;
import com.tencent.ibg.ipick.util.WebUtils;
import com.tencent.ibg.uilibrary.navigation.NavigationBar;
import com.tencent.ibg.uilibrary.webview.FullscreenListener;
import com.tencent.ibg.uilibrary.webview.WebViewListener;
import com.tencent.ibg.uilibrary.webview.hybrid.TCHybridWebViewBase;

import org.json.JSONException;
import org.json.JSONObject;

public class WebActivity extends BaseAppActivity implements WebViewListener, FullscreenListener {
    protected FrameLayout webContainer;
    protected TCHybridWebViewBase webView;
    protected ProgressBar progressBar;
    protected WebViewLoadFailView loadFailView;
    protected NavigationBar navigationBar;
    /**
     * Taken from the extras as given; request parameters are added each time it is loaded, and it
     * stays the shared link even after the user navigates elsewhere.
     */
    protected String url = null;
    protected boolean showRefresh = false;
    protected int buttonType =
            0; // 2 shows the share button, any other value the refresh button

    // 提示气泡
    private GuidanceTipsPopup guidanceView;
    /**
     * Set at the start of onDestroy so a late onPageFinished cannot open the guidance popup;
     * isFinishing alone misses destruction not started by finish, such as a configuration change.
     */
    private boolean destroyed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras are read first because url and the button options come from them; loadUrl runs
        // last so the callbacks it triggers find the progress bar, fail view and navigation bar in
        // place.
        readIntentExtras();
        setContentView(getLayoutId());
        initWebView();
        initLoadFailView();
        initNavigationBar();
        webView.loadUrl(WebUtils.addRequestParams(url));
    }

    /**
     * Subclasses may return another layout, but it must still contain layout_webcontainer,
     * progress_bar, view_loadfail and nav_bar, which the init methods look up.
     */
    public int getLayoutId(){
        return R.layout.activity_web;
    }

    protected void initWebView() {
        webContainer = (FrameLayout) findViewById(R.id.layout_webcontainer);
        // The web view is built in code with this activity as context and added to fill the
        // container, rather than read from the layout.
        webView = new TCHybridWebViewBase(this);
        webView.setupWebView(webContainer);
        FrameLayout.LayoutParams qq = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        webContainer.addView(webView, qq);
        webView.setWebViewListener(this);
        webView.fullscreenListener = this;

        initChromeClient();

        // set user agent
        String oldAgent = webView.getSettings().getUserAgentString();
        String newAgent = WebUtils.appendUserAgent(oldAgent);
        webView.getSettings().setUserAgentString(newAgent);
    }

    private void initChromeClient() {
        // The container and web view go into fields the client inherits from
        // FullscreenChromeClient; the activity reference lets it call shareWithNative.
        WebActivityChromeClient chromeClient = new WebActivityChromeClient(this);
        chromeClient.contentContainer = webContainer;
        chromeClient.webView = webView;
        webView.setWebChromeClient(chromeClient);
    }

    protected void readIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        // Without extras, url stays null, showRefresh false and buttonType 0.
        if (bundle != null) {
            url = bundle.getString("KEY_WEB_URL");
            showRefresh = bundle.getBoolean("KEY_WEB_SHOW_REFRESH");
            buttonType = bundle.getInt("KEY_WEB_BUTTON_TYPE", 0);
        }
    }

    protected void initLoadFailView() {
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        loadFailView = (WebViewLoadFailView) findViewById(R.id.view_loadfail);
        // The fail view reloads the original url, not the page the user navigated to, unlike
        // reloadPage.
        loadFailView.setOnClickListener(new WebRefreshClickListener(this));
    }

    protected void setProgressVisible(boolean visible) {
        progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    protected void setLoadFailVisible(boolean visible) {
        loadFailView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    protected void initNavigationBar() {
        navigationBar = (NavigationBar) findViewById(R.id.nav_bar);
        navigationBar.getTitleView().setTextColor(Color.WHITE);
        navigationBar.setLeftView(NavigationItemFactory.createView(this, NavigationItemType.IC_BACK_WHITE));
        navigationBar.setLeftClickListener(new BackClickListener(this));
        // Until the first page finishes, the right button refreshes through ReloadClickListener;
        // updateNavigationButtons then replaces or hides it.
        navigationBar.setRightView(NavigationItemFactory.createView(this, NavigationItemType.IC_REFRESH_WHITE));
        navigationBar.setRightClickListener(new ReloadClickListener(this));
    }

    protected void updateNavigationButtons() {
        // Runs on every page finish, so each load builds a fresh right view and listener; with
        // showRefresh false the button is hidden and disabled whatever buttonType is.
        if (showRefresh) {
            navigationBar.setRightEnabled(true);
            navigationBar.setRightVisibility(View.VISIBLE);
            if (buttonType == 2) {
                navigationBar.setRightView(NavigationItemFactory.createView(this, NavigationItemType.IC_SHARE));
                navigationBar.setRightClickListener(new ShareClickListener(this));
            } else {
                navigationBar.setRightView(NavigationItemFactory.createView(this, NavigationItemType.IC_REFRESH_WHITE));
                navigationBar.setRightClickListener(new RetryClickListener(this));
            }
        } else {
            navigationBar.setRightVisibility(View.GONE);
            navigationBar.setRightEnabled(false);
        }
    }

    protected void reloadPage() {
        // Uses the URL the web view currently shows, which after in-page navigation differs from
        // url; with none, only a toast is shown.
        String realUrl = webView.getUrl();
        if (!StringUtil.isEmpty(realUrl)) {
            realUrl = WebUtils.addRequestParams(realUrl);
            webView.loadUrl(realUrl);
        } else {
            ToastUtil.show(this, LocaleUtils.getString(R.string.home_news_refresh_failure_without_online));
        }
    }

    public void dismissGuidance() {
        if (guidanceView != null) {
            guidanceView.dismiss();
            // Clearing the reference makes repeated calls harmless and lets onPageFinished create
            // a popup again later.
            guidanceView = null;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        dismissGuidance();
    }

    protected void shareWebPage() {
        // Tracked before the web view check, so the click is counted even when no share follows.
        AnalyticsEvents.trackTopbarShareButtonWithUrl(LocaleUtils.getString(R.string.analytics_topbar_share_button_label), WebUtils.addRequestParams(url));
        if (webView != null) {
            // Trusted pages get a script that calls the page's ipick.onShareToAll when defined,
            // and otherwise logs a fixed console message that WebActivityChromeClient answers with
            // shareWithNative; untrusted pages are shared natively at once.
            if (WebUtils.isTrustedHost(url)) {
                String js = "javascript:if(typeof ipick === 'object' && typeof ipick.onShareToAll === 'function'){var result = ipick.onShareToAll()}else{console.log('ipick.native.share')}";
                Logger.d("WebActivity", js);
                webView.loadUrl(js);
                dismissGuidance();
            } else {
                shareWithNative();
            }
        }
    }

    final void shareWithNative() {
        Logger.d("WebActivity", "shareWithNative");
        // Sends the current page title but the original url, so after navigation title and link
        // can belong to different pages.
        String title = webView.getTitle();
        JSONObject dataJson = new JSONObject();
        try {
            dataJson.put("title", title);
            dataJson.put("link", url);
        } catch (JSONException e) {
            // A failed put is only printed; the action still runs with whatever fields were set.
            e.printStackTrace();
        }

        String type = "share";
        ActionPerformerFactory.performAction(type, dataJson, this);
    }

    @Override
    public void onFullscreenEnter() {
        webContainer.setVisibility(View.VISIBLE);
        webView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFullscreenExit() {
        webContainer.setVisibility(View.VISIBLE);
        webView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadingUrl(WebView view, String newUrl) {
        Logger.d("WebActivity", "onBeforeLoadUrl");
    }

    @Override
    public void onPageFinished(WebView view, String newUrl) {
        Logger.d("WebActivity", "onPagerFinished");
        setProgressVisible(false);
        // Replaces the loading text set in onPageStarted with the page's own title.
        navigationBar.setTitle(view.getTitle());
        updateNavigationButtons();

        // The popup needs a subclass not excluded by shouldShowGuidance, a mismatch reported for
        // this screen's key, the share button shown, a live activity and no popup already open;
        // saving the key version afterwards keeps it from showing again until VersionCheck reports
        // a mismatch once more.
        if (shouldShowGuidance() && VersionCheck.isKeyVersionMismatch("WebActivity")) {
            if (showRefresh && buttonType == 2) {
                if (!isFinishing() && !destroyed) {
                    if (guidanceView == null) {
                        guidanceView = GuidanceTipsPopup.create(this);
                        // Screen width minus a fixed dimension, for example a 1080-pixel screen
                        // and a 40-pixel dimension give 1040.
                        int marginRight = DeviceInfo.getScreenWidth(this) - getResources().getDimensionPixelSize(R.dimen.guidance_fix_margin);
                        guidanceView.showTextAt(LocaleUtils.getString(R.string.toplentry_sharing_guild), marginRight, 2)
                                .showBelow(navigationBar.findViewById(R.id.uilib_navigationbar_rightbtn_layout));
                        VersionCheck.saveKeyVersion("WebActivity");
                    }
                }
            }
        }
    }

    @Override
    public void onPageStarted(WebView view, String newUrl, Bitmap favicon) {
        Logger.d("WebActivity", "onPageStarted");
        setLoadFailVisible(false);
        setProgressVisible(true);
        navigationBar.setTitle(LocaleUtils.getString(R.string.loading));
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        Logger.d("WebActivity", "onReceivedError");
        setProgressVisible(false);
        setLoadFailVisible(true);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String newUrl) {
        Logger.d("WebActivity", "shouldOverrideUrlLoading:" + newUrl);
        // return false - content will be loaded by WebView.
        if (webView.getUrl() == null) {
            // With no current URL, as on the first load, the WebView loads the link itself.
            return false;
        }
        if (!WebUtils.isTrustedHost(webView.getUrl())) {
            // Untrusted pages may not open the app scheme.
            Uri uri = Uri.parse(newUrl);
            // An app-scheme link is stopped and reported handled, so nothing opens; other schemes
            // load normally.
            if (uri != null && uri.getScheme().equals(LocaleUtils.getString(R.string.url_ipick))) {
                webView.stopLoading();
                return true;
            }
            return false;
        }
        Uri uri = Uri.parse(newUrl);
        // From a trusted page, the two slashes after the scheme are cut: for
        // <scheme>://detail?id=5 the scheme-specific part is //detail?id=5 and openUrl gets
        // detail?id=5. Returning true keeps the WebView from loading it.
        if (uri != null && uri.getScheme().equals(LocaleUtils.getString(R.string.url_ipick))) {
            ActionProcessor.openUrl(this, uri.getSchemeSpecificPart().substring(2));
            return true;
        }

        return false;
    }

    @Override
    protected void onDestroy() {
        destroyed = true;
        if (webView != null) {
            // The web view is stopped and detached from its container before destroy, since a
            // WebView should be destroyed only once removed from the view hierarchy.
            webView.stopLoading();
            webContainer.removeView(webView);
            webView.removeAllViews();
            webView.destroy();
            webView.fullscreenListener = null;
            webView = null;
            webContainer = null;
        }
        super.onDestroy();
    }

    private boolean shouldShowGuidance() {
        // These subclasses never get the share guidance popup.
        return !(this instanceof AlertH5MessageActivity) &&
                !(this instanceof PathAuthActivity) &&
                !(this instanceof SettingAboutActivity);
    }

}
