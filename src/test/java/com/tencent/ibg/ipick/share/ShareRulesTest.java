/*
 * Checks the rules beneath sharing rather than whole journeys. The first test covers which buttons
 * the sheet builds from the server's UI config, and that a picked action is handed on and closes
 * the sheet only once a listener is set. The second covers WXShareManager: with WeChat absent no
 * request is sent and the delegate hears onWXNotInstall, and each WeChat reply maps to one
 * delegate callback. It reuses ShareJobsTest's helpers to install WeChat, read sent requests and
 * deliver replies.
 */
package com.tencent.ibg.ipick.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.StandIn;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.ui.view.share.ShareDialog;
import com.tencent.ibg.ipick.ui.view.share.ShareOptionActionFactory.ShareOptionActionType;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.ipick.wxapi.WXShareManager;
import com.tencent.ibg.ipick.wxapi.WXShareResultDelegate;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The rules under the share sheet and WeChat's replies. */
@RunWith(RobolectricTestRunner.class)
public class ShareRulesTest {

    @Before
    public void setUp() throws Exception {
        StandIn.server();
        LocaleUtils.saveLocaleChange("1", "en");
    }

    @Test
    public void actionRowComesFromTheConfigAndGoesToTheScreenOnlyWithAListener() throws Exception {
        // The sheet builds its action row from this config, so the test waits for it to arrive
        // before creating the dialog.
        LogicManagerProvider.getUiConfigLogicManager().requestUIConfig(null);
        StandIn.until(() -> LogicManagerProvider.getUiConfigLogicManager().getShareActionButtonConfig() != null);
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        List<ShareOptionActionType> picked = new ArrayList<>();
        ShareDialog sheet = ShareDialog.create(screen).setShareType("restaurant")
                .setDialogType(ShareDialog.ShareDialogType.SHARE_DIALOG_FROM_REST_DETAIL)
                .setShareData("{\"restaurantid\":\"r1\"}").buildDialog();
        sheet.show();
        Dialog shown = ShadowDialog.getLatestDialog();
        // config: more buttons checkin, photo, invite, report; platforms include Messenger
        for (int id : new int[] {R.id.social_checkin, R.id.restaurant_invite, R.id.social_report_restaurant, R.id.share_fb_message}) {
            ShareJobsTest.shown(shown, id);
        }
        // With no listener set, a click on an action button changes nothing, and the sheet stays
        // open.
        shown.findViewById(R.id.social_photos).performClick();
        assertTrue(shown.isShowing());

        sheet.setActionListener(picked::add);
        // Once a listener is set, the click hands it the action type and dismisses the sheet.
        shown.findViewById(R.id.social_photos).performClick();
        assertEquals(ShareOptionActionType.ACTION_PHOTOS, picked.get(0));
        assertFalse(shown.isShowing());
    }

    @Test
    public void weChatShareNeedsWeChatAndEachReplyReachesTheDelegateOnce() {
        List<String> told = new ArrayList<>();
        WXShareResultDelegate delegate = new WXShareResultDelegate() {
            public void onWXShareSuccess(String type) { told.add("ok " + type); }
            public void onWXShareUserCancel(String type) { told.add("cancel " + type); }
            public void onWXShareUserDeny(String type) { told.add("deny " + type); }
            public void onWXShareOtherError(String type) { told.add("error " + type); }
            public void onWXNotInstall() { told.add("none"); }
        };
        int before = WXAPIFactory.getSentRequests().size();
        // WeChat is not installed yet, so the share must send nothing and report "none".
        WXShareManager.shareManager().shareWebPageToMoment("http://127.0.0.1/x", "t", "d", null, delegate);
        assertEquals(before, WXAPIFactory.getSentRequests().size());

        ShareJobsTest.installWeChat();
        WXShareManager.shareManager().shareWebPageToMoment("http://127.0.0.1/x", "t", "d", null, delegate);
        SendMessageToWX.Req req = ShareJobsTest.lastSent(SendMessageToWX.Req.class, before);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        int[] codes = {BaseResp.ErrCode.ERR_USER_CANCEL, BaseResp.ErrCode.ERR_AUTH_DENIED, -1};
        // Each error code is delivered in turn, and a new share follows each reply so that a
        // pending request is waiting for the next one.
        for (int code : codes) {
            SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
            resp.errCode = code;
            resp.transaction = req.transaction;
            ShareJobsTest.weChatReplies(resp);
            WXShareManager.shareManager().shareWebPageToMoment("http://127.0.0.1/x", "t", "d", null, delegate);
        }
        // A default response with no transaction, sent twice: the expected list holds a single "ok
        // null" after the three errors, so the second copy must reach no callback.
        SendMessageToWX.Resp late = new SendMessageToWX.Resp();
        ShareJobsTest.weChatReplies(late);
        ShareJobsTest.weChatReplies(late);
        assertEquals("[none, cancel moment, deny moment, error moment, ok null]", told.toString());
    }
}
