/*
 * Drives the share sheet end to end under Robolectric, against the StubServer that
 * StandIn.server() starts before each test. Each test opens a real screen and either fires its
 * share action or clicks its share button. It then clicks the sheet's WeChat button and inspects
 * the last request that WXAPIFactory recorded. Where a reply matters, the test delivers WeChat's
 * answer by starting WXEntryActivity, then polls the server's records for the report the app
 * sends. The static helpers are package-visible and are reused by the other share tests.
 */
package com.tencent.ibg.ipick.share;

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
import android.view.View;
import android.widget.ListView;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.StandIn;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.party.callback.CreatePartyParam;
import com.tencent.ibg.ipick.logic.party.protocol.CreatePartyRequest;
import com.tencent.ibg.ipick.logic.party.protocol.CreatePartyResponse;
import com.tencent.ibg.ipick.logic.search.module.SearchCondition;
import com.tencent.ibg.ipick.ui.ConfigCenter;
import com.tencent.ibg.ipick.ui.action.ActionPerformerFactory;
import com.tencent.ibg.ipick.ui.action.ActionProcessor;
import com.tencent.ibg.ipick.ui.activity.blog.ArticleDetailActivity;
import com.tencent.ibg.ipick.ui.activity.party.PartyDetailActivity;
import com.tencent.ibg.ipick.ui.activity.search.SearchResultListActivity;
import com.tencent.ibg.ipick.ui.activity.web.WebActivity;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.ipick.wxapi.WXEntryActivity;
import com.tencent.ibg.stubs.server.StubServer;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The share sheet: link from the server, the platforms, WeChat's reply, the finish report. */
@RunWith(RobolectricTestRunner.class)
public class ShareJobsTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Every test talks to this server, and its baseUrl() and records() are read back by the
        // assertions.
        server = StandIn.server();
        LocaleUtils.saveLocaleChange("1", "en");
    }

    /**
     * Registers a package under WeChat's package name with the shadow package manager, so the
     * app's WeChat-installed check passes; call it before any share that must reach WeChat.
     */
    static void installWeChat() {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = WXAPIFactory.WECHAT_PACKAGE;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
    }

    /** WeChat's reply, delivered the way WeChat does: it starts WXEntryActivity. */
    static void weChatReplies(BaseResp resp) {
        Bundle extras = new Bundle();
        // The response serialises itself into the bundle, so WXEntryActivity receives exactly the
        // extras it would get from the real app.
        resp.toBundle(extras);
        Robolectric.buildActivity(WXEntryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class).putExtras(extras)).setup();
    }

    /**
     * Returns the newest request recorded by WXAPIFactory, but only if more than `before` requests
     * now exist and the newest is of the wanted type; otherwise it returns null. For example, with
     * before = 3, a list of 4 yields its fourth entry, while a list still at 3 yields null.
     */
    static <T extends BaseReq> T lastSent(Class<T> type, int before) {
        List<BaseReq> sent = WXAPIFactory.getSentRequests();
        BaseReq last = sent.size() > before ? sent.get(sent.size() - 1) : null;
        return type.isInstance(last) ? type.cast(last) : null;
    }

    static View shown(Dialog dialog, int id) {
        // Dialogs and their content can be shown through posted tasks, so the main looper is
        // drained before the view is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        View view = dialog.findViewById(id);
        // The view must both exist in the dialog and be visible; a button hidden by config fails
        // here rather than being clicked silently.
        assertTrue(view != null && view.isShown());
        return view;
    }

    /**
     * Opens WebActivity on the server's share page, giving actions a real host screen.
     */
    private WebActivity web() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("KEY_WEB_URL", server.baseUrl() + "/share/page");
        return Robolectric.buildActivity(WebActivity.class, intent).setup().get();
    }

    @Test
    public void shareActionGetsTheLinkSharesToWeChatAndReportsTheFinish() throws Exception {
        installWeChat();
        WebActivity screen = web();
        // The action carries a title, text, link and a finishparam that the server is later
        // expected to receive in the finish report.
        assertTrue(ActionProcessor.executeJsonAction(screen, "{\"actiontype\":\"share\",\"actionparam\":{\"title\":"
                + "\"Noodles\",\"content\":\"Late night\",\"link\":\"http://127.0.0.1/n\",\"finishparam\":\"noodles-finished\"}}"));
        Dialog sheet = ShadowDialog.getLatestDialog();
        SendMessageToWX.Req req = toWeChat();
        // Clicking a platform must dismiss the sheet.
        assertFalse(sheet.isShowing());
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertEquals("Noodles", req.message.title);
        // The shared URL is the server's share link (platform=1) rather than the action's raw
        // link, which shows the link was fetched from the server first.
        assertTrue(((WXWebpageObject) req.message.mediaObject).webpageUrl,
                ((WXWebpageObject) req.message.mediaObject).webpageUrl.contains("/share/webpage?platform=1&url="));

        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        // The reply reuses the request's transaction so the app can match it to this share.
        resp.transaction = req.transaction;
        weChatReplies(resp);
        // The finish report is sent asynchronously, so the test polls until it carries the
        // finishparam and then checks the channel.
        StandIn.until(() -> server.records("sharefinish").toString().contains("noodles-finished"));
        assertTrue(server.records("sharefinish").toString().contains("\"channel\":1"));
    }

    /** Shares from the sheet the screen showed to a WeChat chat and returns what reached WeChat. */
    private static SendMessageToWX.Req toWeChat() throws Exception {
        // The count is taken before the click so that a request left over from an earlier share is
        // never mistaken for this one.
        int before = WXAPIFactory.getSentRequests().size();
        shown(ShadowDialog.getLatestDialog(), R.id.share_to_wechat).performClick();
        // The request can be sent after the click returns, so the test waits for it and then reads
        // it once more to return it.
        StandIn.until(() -> lastSent(SendMessageToWX.Req.class, before) != null);
        return lastSent(SendMessageToWX.Req.class, before);
    }

    @Test
    public void searchResultsShareTheirCount() throws Exception {
        installWeChat();
        // Switches to the hongkong locale before the config reload, so the result bar loads with
        // its share button.
        LocaleUtils.saveLocaleChange("hongkong", "en");
        ConfigCenter.getInstance().reset(); // the app's start loads the result bar with its share button
        // Waits until StandIn reports the server has answered, so the reloaded config is in place
        // before the search screen opens.
        StandIn.until(StandIn::answered);
        SearchCondition jade = new SearchCondition();
        jade.setmKeyword("jade");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ActionPerformerFactory.performAction("searchrestaurant", jade, host);
        // performAction only starts an intent on the host; the result screen is built from that
        // intent by hand.
        SearchResultListActivity results = Robolectric.buildActivity(SearchResultListActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        StandIn.until(() -> results.findViewById(R.id.title_share).isShown());
        results.findViewById(R.id.title_share).performClick();
        // The title carries the number of results the server returns for "jade".
        assertEquals("1 restaurants found", toWeChat().message.title);
    }

    @Test
    public void partyAndArticleSharesCarryTheirOwnTitleAndText() throws Exception {
        installWeChat();
        // A login is needed to create a party, and the test waits for it to finish before sending
        // the request.
        LogicManagerProvider.getAccountLogicManager().loginWithWechat("sharer", null);
        StandIn.until(() -> LogicManagerProvider.getAccountLogicManager().isLoggedIn());
        // Start time in seconds, two days ahead: currentTimeMillis / 1000 plus 2 × 86400 = 172800
        // seconds.
        CreatePartyParam param = new CreatePartyParam("Dim sum club", System.currentTimeMillis() / 1000 + 2 * 86400);
        param.setRestaurantId("r1");
        String party = ((CreatePartyResponse) StandIn.send(new CreatePartyRequest(param))).getmPartyDetail().getmPartyId();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(ActionPerformerFactory.performAction("partydetail", party, host));
        PartyDetailActivity detail = Robolectric.buildActivity(PartyDetailActivity.class, shadowOf(host).getNextStartedActivity())
                .setup().get();
        StandIn.until(() -> LogicManagerProvider.getPartyLogicManager().getPartyDetail(party) != null);
        ListView rows = detail.listView.getRefreshableView();
        // Position getHeaderViewsCount() is the first row after the list headers; its invite
        // button opens the share sheet.
        rows.getAdapter().getView(rows.getHeaderViewsCount(), null, rows).findViewById(R.id.partyInviteBt).performClick();
        SendMessageToWX.Req invite = toWeChat();
        assertEquals("Dim sum club", invite.message.title);
        // The description names the party's restaurant rather than the party's title.
        assertEquals("Join me at Jade Garden", invite.message.description);

        ActionProcessor.executeJsonAction(host,
                "{\"actiontype\":\"articledetail\",\"actionparam\":{\"articleid\":\"a3\",\"url\":\"http://127.0.0.1/blog/a3\"}}");
        ArticleDetailActivity page = Robolectric.buildActivity(ArticleDetailActivity.class, shadowOf(host).getNextStartedActivity())
                .setup().get();
        StandIn.until(() -> LogicManagerProvider.getBlogLogicManager().getArticleSummary("a3") != null);
        // The navigation bar's right button opens the article's share sheet, and the article
        // summary must be loaded first.
        page.findViewById(R.id.uilib_navigationbar_rightbtn_clickarea_layout).performClick();
        SendMessageToWX.Req article = toWeChat();
        assertEquals("Omakase in Causeway Bay", article.message.title);
        assertEquals("Worth every dollar.", article.message.description);
    }
}
