/*
 * Checks logins and shares through Facebook, WeChat and Path by handing each platform's answer to
 * the app and polling the StubServer's records. facebookLogin walks the login dialog into
 * FacebookAuthActivity and the SDK's own screen. It then builds a token result the way the SDK
 * would and returns it as the activity result. Every test starts with that login; the others go on
 * to bind WeChat through WXEntryActivity or share to Path through PathAuthActivity's redirect
 * handling.
 */
package com.tencent.ibg.ipick.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookActivity;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.StandIn;
import com.tencent.ibg.ipick.facebook.FacebookAuthActivity;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.path.PathAuthActivity;
import com.tencent.ibg.ipick.ui.activity.setting.SettingAccountCenterActivity;
import com.tencent.ibg.ipick.ui.activity.web.WebActivity;
import com.tencent.ibg.ipick.ui.view.login.LoginDialogBuilder;
import com.tencent.ibg.ipick.ui.view.share.ShareDialog;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.stubs.server.StubServer;
import com.tencent.mm.sdk.modelmsg.SendAuth;

import java.lang.reflect.Method;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** WeChat, Facebook and Path: the platform's answer reaches the stand-in server; the install report. */
@RunWith(RobolectricTestRunner.class)
public class SocialJobsTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StandIn.server();
        LocaleUtils.saveLocaleChange("1", "en");
        // no Google Play services here: the Facebook SDK's ad-id lookup must find none (Robolectric would bind it with no binder)
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
    }

    /** Logs in as Facebook's SDK would answer FacebookAuthActivity, from the login dialog of a screen. */
    private void facebookLogin(String token) throws Exception {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        LoginDialogBuilder.with(screen).show();
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_guidance_login_facebook_btn).performClick();
        FacebookAuthActivity auth = Robolectric.buildActivity(FacebookAuthActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        // FacebookAuthActivity starts the SDK's login for a result; that intent both opens the SDK
        // screen and is the one the result must be returned against.
        ShadowActivity.IntentForResult login = shadowOf(auth).getNextStartedActivityForResult();
        // the SDK's own login screen opens (it reads its resources through com.facebook.R)
        FacebookActivity sdk = Robolectric.buildActivity(FacebookActivity.class, login.intent).setup().get();
        assertNotNull(sdk.findViewById(com.facebook.R.id.com_facebook_login_activity_progress_bar));

        // The token grants the permissions the app asks for; its user id is derived from the token
        // string, so each test logs in as its own user.
        AccessToken granted = new AccessToken(token, FacebookSdk.getApplicationId(), "fb-" + token,
                Arrays.asList("public_profile", "publish_actions"), null, AccessTokenSource.WEB_VIEW, null, null);
        // LoginManager keeps the pending request and LoginClient.Result's factory out of public
        // reach, so reflection fetches both to build the same result the SDK would.
        Method pending = LoginManager.class.getDeclaredMethod("getPendingLoginRequest");
        pending.setAccessible(true);
        Object request = pending.invoke(LoginManager.getInstance());
        Method create = Class.forName("com.facebook.login.LoginClient$Result")
                .getDeclaredMethod("createTokenResult", request.getClass(), AccessToken.class);
        create.setAccessible(true);
        // The result goes under the extra key the SDK reads, cast to Parcelable so Intent.putExtra
        // accepts it.
        Intent data = new Intent().putExtra("com.facebook.LoginFragment:Result", (Parcelable) create.invoke(null, request, granted));
        shadowOf(auth).receiveResult(login.intent, Activity.RESULT_OK, data);
        StandIn.until(() -> LogicManagerProvider.getAccountLogicManager().isLoggedIn());
        // After a successful login, the auth activity must close itself.
        assertTrue(auth.isFinishing());
    }

    @Test
    public void facebookLoginResultTakesTheTokenToTheServerAndANewUserIsReported() throws Exception {
        facebookLogin("fb-new");
        // A new user's install report must reach the server carrying the id the login assigned.
        StandIn.until(() -> server.records("appsflyer").toString().contains(
                "\"userid\":\"" + LogicManagerProvider.getAccountLogicManager().getUserId() + "\""));
    }

    @Test
    public void weChatAnswerThroughWXEntryActivityBindsTheAccount() throws Exception {
        facebookLogin("fb-bind");
        ShareJobsTest.installWeChat();
        SettingAccountCenterActivity center = Robolectric.buildActivity(SettingAccountCenterActivity.class).setup().get();
        int before = com.tencent.mm.sdk.openapi.WXAPIFactory.getSentRequests().size();
        // Starting the WeChat bind from the account centre sends a SendAuth request whose state
        // the test checks.
        center.onItemAction(SettingAccountCenterActivity.ItemDataType.DATA_WECHAT, false);
        SendAuth.Req asked = ShareJobsTest.lastSent(SendAuth.Req.class, before);
        assertEquals("wechat", asked.state);

        SendAuth.Resp resp = new SendAuth.Resp();
        // The code in the reply is what the app exchanges with the server; the account counts as
        // bound only after that round trip.
        resp.code = "wx-bind";
        ShareJobsTest.weChatReplies(resp);
        StandIn.until(() -> LogicManagerProvider.getAccountLogicManager().hasBoundAccount("wechat"));
    }

    @Test
    public void pathShareAsksForACodeOnThePathPageThenSharesThePhoto() throws Exception {
        facebookLogin("fb-path");
        WebActivity screen = Robolectric.buildActivity(WebActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                WebActivity.class).putExtra("KEY_WEB_URL", server.baseUrl() + "/share/page")).setup().get();
        ShareDialog sheet = ShareDialog.create(screen).setShareType("webpage")
                .setDialogType(ShareDialog.ShareDialogType.SHARE_DIALOG_FROM_WEB).setShareData("{\"url\":\"http://127.0.0.1/p\"}")
                .setTitle("Path").setDescription("Shared page").setThumbUrl(server.baseUrl() + "/pic/thumb.png").buildDialog();
        sheet.show();
        // shareToPath needs an authorization code first, so it opens PathAuthActivity; the screen
        // starts it asynchronously.
        sheet.shareToPath();
        StandIn.until(() -> shadowOf(screen).peekNextStartedActivity() != null);
        PathAuthActivity page = Robolectric.buildActivity(PathAuthActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        // A URL on the Path page itself must not end the flow.
        page.shouldOverrideUrlLoading(null, "https://partner.path.com/oauth2/authenticate?state=1");
        assertFalse(page.isFinishing());
        // A redirect carrying a code ends the flow and closes the page, which lets the share go on
        // to the server.
        page.shouldOverrideUrlLoading(null, "http://127.0.0.1/path/back?code=path-share");
        assertTrue(page.isFinishing());
        // the picture is the link's icon from the server, the text is the page's own title on its line, then the link
        StandIn.until(() -> server.records("pathshare").toString().contains("/share/webpage?platform=4"));
        String shared = server.records("pathshare").toString();
        // The expected text is the sheet's title, a newline, then the server's share link; the
        // picture is the server's icon, not the thumb given to the sheet.
        assertTrue(shared, shared.contains("/pic/share/ipick.png\",\"share_text\":\"Path\\n" + server.baseUrl() + "/share/"));
    }
}
