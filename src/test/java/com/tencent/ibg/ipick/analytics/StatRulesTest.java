/*
 * Tests StatReporter's retry rule against a local HttpServer that fails every request, then checks
 * two click reports against the StandIn server's stat records. The retry test points
 * ProtocolConfigLoader's protocol host at the failing server and restores it in finally, because
 * other tests share that host. The click tests open screens through MeJobsTest.open, trigger one
 * UI action, and poll the recorded stat bodies for the exact JSON a report must carry, with the
 * button name and restaurant id inside the escaped param string.
 */
package com.tencent.ibg.ipick.analytics;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.sun.net.httpserver.HttpServer;
import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.StandIn;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantSummary;
import com.tencent.ibg.ipick.logic.search.module.SearchCondition;
import com.tencent.ibg.ipick.logic.stat.manager.StatReporter;
import com.tencent.ibg.ipick.ui.activity.restaurant.RestaurantDetailActivity;
import com.tencent.ibg.ipick.ui.activity.search.SearchResultListActivity;
import com.tencent.ibg.ipick.user.MeJobsTest;
import com.tencent.ibg.ipick.ui.view.swipelistview.PullToRefreshSwipeListView;
import com.tencent.ibg.stubs.server.StubServer;
import com.tencent.ibg.ipick.util.ProtocolConfigLoader;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/**
 * StatManager's retries: a failed open_app or select_city report is sent again twice, 3 s apart; others never.
 * Buttons of the restaurant page and the search list are reported as such, with the restaurant and the button.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class StatRulesTest {

    @Test
    public void failedOpenAppAndSelectCityAreRetriedTwiceOtherReportsNot() throws Exception {
        // A copy-on-write list, because the server's handler threads add to it while the test
        // thread reads it.
        List<String> sent = new CopyOnWriteArrayList<>();
        // Port 0 makes the OS choose a free port, which is read back later through
        // getAddress().getPort().
        HttpServer failing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        failing.createContext("/", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                // Each body is URL-decoded and cut down to its track_source value, so sent holds
                // one report name per request; a body without track_source is kept whole.
                String body = URLDecoder.decode(new String(in.readAllBytes(), StandardCharsets.UTF_8), StandardCharsets.UTF_8);
                sent.add(body.replaceAll(".*\"track_source\":\"([a-z_]+)\".*", "$1"));
            }
            // Status 500 with no body makes every report fail, and failure is what starts the
            // retries.
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        failing.start();
        String host = ProtocolConfigLoader.getProtocolHost();
        ProtocolConfigLoader.setProtocolHost("http://127.0.0.1:" + failing.getAddress().getPort());
        try {
            StatReporter stat = LogicManagerProvider.getStatLogicManager();
            // Two reports that must be retried and one, the profile header click, that must not.
            stat.reportOpenApp();
            stat.reportSelectCity("hongkong", "en", "setting");
            stat.reportProfileHeaderClick();
            // expected is 3, 5 and 7: round 1 waits for the three first sends, and each later
            // round for two more retries. The 3000 ms idle lets the delayed retries run, and the
            // last round's idle gives a third retry its chance to appear.
            for (int round = 1; round <= 3; round++) {
                int expected = 1 + 2 * round;
                StandIn.until(() -> sent.size() >= expected);
                Thread.sleep(300);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
            }
            // No eighth request may arrive: 7 is the three first sends plus two retries each for
            // open_app and select_city.
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(sent.toString(), 7, sent.size());
            assertEquals(sent.toString(), 3, sent.stream().filter("open_app"::equals).count());
            assertEquals(sent.toString(), 3, sent.stream().filter("select_city"::equals).count());
        } finally {
            ProtocolConfigLoader.setProtocolHost(host);
            failing.stop(0);
        }
    }

    @Test
    public void restaurantMoreButtonIsReportedAsARestaurantButton() throws Exception {
        StubServer server = StandIn.server();
        // Opens restaurant r1's detail page and waits until the pager has a review tab past
        // position 0, so the page has loaded before More is clicked.
        RestaurantDetailActivity detail = MeJobsTest.open("restaurantdetail", "r1", RestaurantDetailActivity.class);
        StandIn.until(() -> detail.getPagerView().getTabIndex("review") > 0);
        // Clicks the right button area of the page's navigation bar, the More button in the
        // report.
        detail.findViewById(R.id.navigationBar).findViewById(R.id.uilib_navigationbar_rightbtn_clickarea_layout).performClick();
        // the page's restaurant and the button, not the restaurant id as the type
        StandIn.until(() -> server.records("stat").toString().contains(
                "{\"type\":\"click_restaurant_button\",\"param\":\"{\\\"button\\\":\\\"More\\\",\\\"restaurantid\\\":\\\"r1\\\""));
    }

    @Test
    public void searchRowSlidOpenIsReportedAsASearchListButton() throws Exception {
        StubServer server = StandIn.server();
        SearchResultListActivity activity = MeJobsTest.open("searchrestaurant", new SearchCondition(), SearchResultListActivity.class);
        // The first page of results holds 10 restaurants.
        StandIn.until(() -> activity.adapter.getCount() == 10);
        ListView list = ((PullToRefreshSwipeListView) activity.findViewById(R.id.swipe_list_view)).getRefreshableView();
        // Draining the main looper lets the list lay out its rows before their positions are read.
        shadowOf(Looper.getMainLooper()).idle();
        // the list's row at position 1 swiped to the left, past half its width; the handler counts a header
        // row before the restaurants, so the first restaurant is reported
        View row = list.getChildAt(1 - list.getFirstVisiblePosition());
        // The touch starts at 90% of the width, level with the row's middle, and moves left 20% of
        // the width per step (70%, 50%, 30%, 10%) before lifting at 10%: a drag of 80% of the
        // width.
        float y = row.getTop() + row.getHeight() / 2f;
        float x = list.getWidth() * 0.9f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 4; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x - list.getWidth() * 0.2f * i, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x - list.getWidth() * 0.8f, y, 0));
        // Item 0 of the adapter is the first restaurant, whose id the report must name.
        String first = ((RestaurantSummary) activity.adapter.getItem(0)).getmRestaurantId();
        StandIn.until(() -> server.records("stat").toString().contains("{\"type\":\"click_searchlist_button\",\"param\":\"{"
                + "\\\"button\\\":\\\"SlideOpen\\\",\\\"restaurantid\\\":\\\"" + first + "\\\""));
    }
}
