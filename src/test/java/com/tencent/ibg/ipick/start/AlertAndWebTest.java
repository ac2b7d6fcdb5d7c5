/*
 * Robolectric tests of the promo alert screens and the in-app web screen, talking to a StubServer.
 * The @Before step switches the region to Hong Kong in English through
 * StartScreensTest.chooseRegion, which is why the web URLs asserted here carry city=hongkong. Each
 * test builds an activity with open(), takes the intents it starts from Robolectric's queue, and
 * builds the next screen from those intents. popupReports reads back what the server recorded, and
 * webView takes the WebView out of the screen's container.
 */
package com.tencent.ibg.ipick.start;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.StandIn;
import com.tencent.ibg.ipick.logic.alert.module.AlertMessage;
import com.tencent.ibg.ipick.ui.action.ActionProcessor;
import com.tencent.ibg.ipick.ui.activity.MainActivity;
import com.tencent.ibg.ipick.ui.activity.alert.AlertH5MessageActivity;
import com.tencent.ibg.ipick.ui.activity.alert.AlertPicMessageActivity;
import com.tencent.ibg.ipick.ui.activity.entry.RecommendSubPageActivity;
import com.tencent.ibg.ipick.ui.activity.restaurant.RestaurantDetailActivity;
import com.tencent.ibg.ipick.ui.activity.web.WebActivity;
import com.tencent.ibg.stubs.server.StubServer;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

/** The promo alert over the main screens and the app's web page. */
@RunWith(RobolectricTestRunner.class)
public class AlertAndWebTest {

    private StubServer server;

    @Before
    public void server() throws Exception {
        server = StandIn.server();
        // Must run after the server is set up, because the region switch itself goes through the
        // app's logic managers.
        StartScreensTest.chooseRegion();
    }

    /**
     * Runs the whole create, start and resume sequence, so the returned activity has already
     * started anything it starts on launch.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void promoAlertFromTheServerShowsOverMainRunsItsActionClosesAndTimesOut() throws Exception {
        // the main screen polls the server config, which asks for the alert; once its picture is in, a tab change shows it
        MainActivity main = open(MainActivity.class, new Intent());
        // getNextStartedActivity removes each intent it returns, so this empty loop empties the
        // queue; afterwards the next intent can only be the alert.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // drop what the main screen started on its own
        }
        TabHost tabs = main.findViewById(android.R.id.tabhost);
        StandIn.until(() -> {
            // The condition switches tabs each time it is checked, alternating between index 0 and
            // "articlepage", so every check is a fresh tab change. peekNextStartedActivity leaves
            // the intent queued for the line below.
            tabs.setCurrentTabByTag(tabs.getCurrentTab() == 0 ? "articlepage" : "mainpage");
            return shadowOf(main).peekNextStartedActivity() != null;
        });
        Intent shown = shadowOf(main).getNextStartedActivity();
        assertEquals(AlertPicMessageActivity.class.getName(), shown.getComponent().getClassName());

        // The same intent is used three times, once for each way the alert can end: its action,
        // the close button and the timeout.
        AlertPicMessageActivity alert = open(AlertPicMessageActivity.class, shown);
        assertEquals("Dim sum week: 20% off at selected restaurants!", ((TextView) alert.findViewById(R.id.message_show)).getText().toString());
        alert.findViewById(R.id.picture_view).performClick();
        Intent action = shadowOf(alert).getNextStartedActivity();
        assertEquals(RestaurantDetailActivity.class.getName(), action.getComponent().getClassName());
        assertTrue(alert.isFinishing());

        alert = open(AlertPicMessageActivity.class, shown);
        alert.findViewById(R.id.closeButton).performClick();
        assertTrue(alert.isFinishing());
        assertNull(shadowOf(alert).getNextStartedActivity());

        alert = open(AlertPicMessageActivity.class, shown);
        // Advances the main looper's clock by 5 seconds, which runs the alert's delayed timeout
        // and finishes it without a click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(alert.isFinishing());
        // the server heard of the action (2), the close (1) and the timeout (3)
        StandIn.until(() -> popupReports().size() == 3);
        for (String type : new String[] {"1", "2", "3"}) {
            // The recorded bodies hold the report JSON escaped inside a string, so the Java
            // literal matches the text \"type\":1, \"type\":2 or \"type\":3 with backslashes.
            assertTrue(popupReports().toString(), popupReports().toString().contains("\\\"type\\\":" + type));
        }

        // a web alert shows its page without the bar and closes the same way
        AlertMessage web = new AlertMessage(new JSONObject().put("id", "alert2").put("type", 2)
                .put("url", server.baseUrl() + "/share/promo").put("duration", 0));
        AlertH5MessageActivity h5 = open(AlertH5MessageActivity.class, new Intent().putExtra("KEY_ALERT_MESSAGE", web));
        // startsWith rather than equals, because the app appends its own query parameters after
        // the city.
        assertTrue(shadowOf(webView(h5)).getLastLoadedUrl().startsWith(server.baseUrl() + "/share/promo?city=hongkong"));
        assertEquals(View.GONE, h5.findViewById(R.id.nav_bar).getVisibility());
        h5.findViewById(R.id.closeButton).performClick();
        assertTrue(h5.isFinishing());
    }

    /**
     * Only the stat records for the popup message are kept, so the count of 3 above is not thrown
     * off by other statistics the screens send.
     */
    private java.util.List<String> popupReports() {
        return server.records("stat").stream().filter(r -> r.contains("click_popupmsg")).collect(java.util.stream.Collectors.toList());
    }

    /**
     * Assumes the screen puts its WebView as the first child of layout_webcontainer; any other
     * first child makes this cast throw ClassCastException.
     */
    private static WebView webView(Activity web) {
        return (WebView) ((FrameLayout) web.findViewById(R.id.layout_webcontainer)).getChildAt(0);
    }

    @Test
    public void webPageRefreshesRunsIpickLinksOnlyFromTrustedHostsAndShares() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        String page = server.baseUrl() + "/share/page";
        // Opens the web screen the same way a server action would, so the intent it starts carries
        // the refresh and button options.
        ActionProcessor.executeJsonAction(from, "{\"actiontype\":\"openwebview\",\"actionparam\":{\"url\":\"" + page
                + "\",\"showrefreshbutton\":1,\"buttontype\":2}}");
        WebActivity web = open(WebActivity.class, shadowOf(from).getNextStartedActivity());
        WebView view = webView(web);
        ShadowWebView shadow = shadowOf(view);
        // The city and language come from the region set in @Before, and they are appended in that
        // order.
        assertEquals(page + "?city=hongkong&language=en", shadow.getLastLoadedUrl());

        // refresh reloads the page the view is on now, with the parameters
        view.loadUrl(server.baseUrl() + "/share/next");
        web.findViewById(R.id.uilib_navigationbar_rightbtn_clickarea_layout).performClick();
        assertEquals(server.baseUrl() + "/share/next?city=hongkong&language=en", shadow.getLastLoadedUrl());

        String link = "ipick://{\"params\":{\"actiontype\":\"recommendlist\",\"actionparam\":{\"listid\":\"sub_hot\",\"title\":\"Hot\"}}}";
        // true tells the WebView not to load the ipick link itself; the app then runs the link's
        // action instead.
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(view, link));
        assertEquals(RecommendSubPageActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());

        // once loaded, the right button shares: the page is asked first, and without its own handler the app's sheet opens
        shadow.getWebViewClient().onPageFinished(view, page);
        web.findViewById(R.id.uilib_navigationbar_rightbtn_clickarea_layout).performClick();
        // Before the page has said anything, the share tap only loads a javascript: URL into the
        // page.
        assertTrue(shadow.getLastLoadedUrl().startsWith("javascript:"));
        // The page's reply arrives as a console message; this log line is the one the app reads as
        // "the page has no share handler of its own".
        shadow.getWebChromeClient().onConsoleMessage(new ConsoleMessage("ipick.native.share", page, 1, ConsoleMessage.MessageLevel.LOG));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.btnSharePartyCancel));

        // a mail link hands on its copy address; a second finger on the page turns zooming on
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(view, "mailto:a@mail.example?cc=b@mail.example"));
        assertArrayEquals(new String[]{"b@mail.example"}, shadowOf(web).getNextStartedActivity().getStringArrayExtra(Intent.EXTRA_CC));
        // A single pointer going down leaves zoom off, which shows that zoom is only switched on
        // by the second finger.
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertFalse(view.getSettings().supportZoom());
        MotionEvent.PointerProperties[] fingers = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        // The two pointers must carry different ids, 0 and 1, to make a valid two-finger event.
        fingers[1].id = 1;
        MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        // ACTION_POINTER_DOWN (5) with pointer index 1 shifted by ACTION_POINTER_INDEX_SHIFT (8)
        // gives action 0x105, meaning the second finger went down; pointer count is 2.
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT,
                2, fingers, at, 0, 0, 1, 1, 0, 0, 0, 0));
        assertTrue(view.getSettings().supportZoom());

        // a video's fullscreen view shows and goes; the page shows again
        shadow.getWebChromeClient().onShowCustomView(new View(web), () -> { });
        shadow.getWebChromeClient().onHideCustomView();
        assertTrue(view.isShown());

        // A page from a host other than the server's, used to check that the same ipick link is
        // handled differently.
        WebActivity untrusted = open(WebActivity.class, new Intent().putExtra("KEY_WEB_URL", "http://elsewhere.example/page"));
        WebView other = webView(untrusted);
        assertTrue(shadowOf(other).getWebViewClient().shouldOverrideUrlLoading(other, link)); // blocked: not opened, not loaded
        assertNull(shadowOf(untrusted).getNextStartedActivity());
    }
}
