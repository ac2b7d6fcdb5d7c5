/*
 * Robolectric tests open the login dialog and finish each login route without the real third-party
 * apps. The Facebook route ends with a direct call to the auth delegate's onFBAuthSuccess. The
 * WeChat route ends with a WXEntryActivity started with a SendAuth.Resp bundle. The Path route
 * ends with a redirect URL fed to its page's WebViewClient. The calls array counts the builder's
 * callback in slot 0 and its dismiss listener in slot 1. JUnit makes a new test instance per test
 * method, so both counts start at zero in each test.
 */
package com.tencent.ibg.ipick.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.StandIn;
import com.tencent.ibg.ipick.facebook.FacebookAuthActivity;
import com.tencent.ibg.ipick.facebook.FacebookAuthManager;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.user.protocol.AccountInfoRequest;
import com.tencent.ibg.ipick.logic.user.protocol.AccountInfoResponse;
import com.tencent.ibg.ipick.path.PathAuthActivity;
import com.tencent.ibg.ipick.ui.activity.blog.BloggerDetailActivity;
import com.tencent.ibg.ipick.ui.view.login.LoginDialogBuilder;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.ipick.util.ProtocolConfigLoader;
import com.tencent.ibg.ipick.util.SettingsStore;
import com.tencent.ibg.ipick.wxapi.WXEntryActivity;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The login dialog, opened from a screen, logs in with Facebook against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginDialogTest {

    @Before
    public void setUp() throws Exception {
        // The failure test calls this again after pointing the protocol host at a dead port, so
        // later requests in that test reach the server again.
        StandIn.server();
        // The tests compare shown texts such as the blogger title "HK Foodie", and those only
        // match under the English locale saved here.
        LocaleUtils.saveLocaleChange("1", "en");
    }

    @Test
    public void followOnBloggerScreenLogsInWithFacebookThenFollowsOnce() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BloggerDetailActivity.class)
                .putExtra("KEY_BLOGGER_ID", "b1");
        // setup() runs create, start and resume, so the screen starts loading the blogger "b1"
        // named in the intent extra.
        BloggerDetailActivity activity = Robolectric.buildActivity(BloggerDetailActivity.class, intent).setup().get();
        // first visit: the blogger's info and articles come back in either order
        StandIn.until(() -> "HK Foodie".equals(((TextView) activity.findViewById(R.id.text_title)).getText().toString()));

        // While no one is logged in, following a blogger must open the login dialog instead of
        // sending the follow.
        activity.findViewById(R.id.follow_blogger_layout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.layout_guidance_login_facebook_btn).performClick();
        // Only the started intent is checked. The auth activity itself is never run, and the token
        // is handed to the delegate directly below.
        assertEquals(FacebookAuthActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // the token as FacebookAuthActivity's handler hands it on after the SDK's callback
        FacebookAuthManager.shareManager().getmAuthDelegate().onFBAuthSuccess("fb-token");
        // Waiting on the followed flag shows that the follow tapped before login was carried out
        // once the login finished.
        StandIn.until(() -> LogicManagerProvider.getBlogLogicManager().getBloggerInfo("b1").getmHasFollowed());
        assertTrue(LogicManagerProvider.getAccountLogicManager().isLoggedIn());
        // A successful login closes the dialog by itself, with no close button pressed.
        assertFalse(dialog.isShowing());
    }

    /**
     * Slot 0 counts login callbacks and slot 1 counts dismissals. Each test gets a fresh array
     * because JUnit builds a new instance per test.
     */
    private final int[] calls = new int[2];

    /** Shows the dialog from a plain screen, counting callbacks and dismissals. */
    private Dialog show() {
        // A bare Activity hosts the dialog, so no screen-specific behaviour takes part.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // Both listeners only bump the counters, so the asserts can tell a successful login
        // (callback) apart from a plain close (dismiss).
        LoginDialogBuilder.with(screen).setCallback(() -> calls[0]++).setDismissListener(() -> calls[1]++).show();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void wechatButtonLogsInWithTheCodeWeChatSendsBack() throws Exception {
        // Registering a package under WXAPIFactory.WECHAT_PACKAGE with the shadow package manager
        // makes any installed-app lookup for WeChat find it.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = WXAPIFactory.WECHAT_PACKAGE;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        Dialog dialog = show();
        dialog.findViewById(R.id.layout_guidance_login_wechat_btn).performClick();

        // The reply WeChat would send carries only an auth code, here "wx-code-dialog".
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "wx-code-dialog";
        Bundle extras = new Bundle();
        // toBundle writes the reply into extras in the same layout WXEntryActivity reads it from.
        resp.toBundle(extras);
        // Starting the entry activity with those extras delivers the code the way WeChat's reply
        // intent would.
        Robolectric.buildActivity(WXEntryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class).putExtras(extras)).setup();
        StandIn.until(() -> calls[0] > 0);
        // Exactly one callback and no dismissal: a successful login is not counted as a dismissal.
        assertEquals(1, calls[0]);
        assertEquals(0, calls[1]);
        assertTrue(LogicManagerProvider.getAccountLogicManager().isLoggedIn());
    }

    @Test
    public void pathButtonLogsInWithTheCodeItsPageIsRedirectedWith() throws Exception {
        // the server's login config lists path
        LogicManagerProvider.getUiConfigLogicManager().requestUIConfig(null);
        // The dialog is shown only after the login page config has arrived, so it is built with
        // the Path entry that config lists.
        StandIn.until(() -> LogicManagerProvider.getUiConfigLogicManager().getLoginPageConfig() != null);
        Dialog dialog = show();
        dialog.findViewById(R.id.layout_guidance_login_path_btn).performClick();
        // The Path page is started from the application context, not from a screen, so its intent
        // is read from the application's shadow.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PathAuthActivity.class.getName(), started.getComponent().getClassName());
        PathAuthActivity page = Robolectric.buildActivity(PathAuthActivity.class, started).setup().get();
        // The login page's WebView is the first child of its web container.
        WebView web = (WebView) ((ViewGroup) page.findViewById(R.id.layout_webcontainer)).getChildAt(0);
        // Handing this redirect URL to the client gives the page the code "path-login", as a
        // redirect from the Path site would.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://127.0.0.1/path/back?code=path-login");
        StandIn.until(() -> calls[0] > 0);
        assertFalse(dialog.isShowing());
        assertEquals(0, calls[1]);
        // The server-side account is fetched directly, and its nick must start with "Path user",
        // which shows the login used the Path code.
        assertTrue(((AccountInfoResponse) StandIn.send(new AccountInfoRequest())).getmAccountInfo().getmUserInfo().getmNick().startsWith("Path user"));
    }

    @Test
    public void noLoginLeavesTheCallbackUntold() throws Exception {
        // a failed login keeps the dialog open with a toast
        Dialog dialog = show();
        // Port 1 on the loopback address has nothing listening, so the login request fails and the
        // toast appears.
        ProtocolConfigLoader.setProtocolHost("http://127.0.0.1:1");
        dialog.findViewById(R.id.layout_guidance_login_facebook_btn).performClick();
        FacebookAuthManager.shareManager().getmAuthDelegate().onFBAuthSuccess("fb-token-down");
        // The waited-for toast marks the failed login; the server is restored right after so the
        // later steps can reach it.
        StandIn.until(() -> ShadowToast.getLatestToast() != null);
        StandIn.server();
        assertTrue(dialog.isShowing());
        // a cancelled auth changes nothing; closing tells the dismiss listener once
        dialog.findViewById(R.id.layout_guidance_login_facebook_btn).performClick();
        FacebookAuthManager.shareManager().getmAuthDelegate().onFBAuthUserCancel();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.login_dialog_close).performClick();
        // Idling the main looper runs the pending work from the close click, so the dialog is
        // dismissed and its listener told before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(0, calls[0]);
        assertEquals(1, calls[1]);
        assertFalse(LogicManagerProvider.getAccountLogicManager().isLoggedIn());

        // with a user logged in the callback runs at once, without a dialog
        SettingsStore.setAccountUserId("u1");
        // With a user id saved, show() runs the callback at once. The latest dialog is then still
        // the one closed above, so it is not showing.
        show();
        assertEquals(1, calls[0]);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
