/*
 * Runs the logic managers that LogicManagerProvider hands out, one job per test: loading and
 * caching a restaurant detail, paging a search, posting a review and then finding it, creating a
 * party and fetching it again, and a config poll when the app returns to the foreground. Each
 * asynchronous call gets a Calls proxy as its listener. The test then blocks in Calls.await on the
 * callback name it expects and reads that callback's arguments by position. Tests that write data
 * first log in with Calls.login, each with its own code. Later checks read through the managers'
 * cached getters, so they depend on each reply having been stored first.
 */
package com.tencent.ibg.ipick.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Application;

import com.tencent.ibg.businesslogic.modulelist.database.module.ModuleList;
import com.tencent.ibg.ipick.StandIn;
import com.tencent.ibg.ipick.logic.base.logicmanager.PageListParam;
import com.tencent.ibg.ipick.logic.base.logicmanager.TimeListParam;
import com.tencent.ibg.ipick.logic.config.service.ModuleConfigListener;
import com.tencent.ibg.ipick.logic.feeds.callback.FeedsRestaurantCallback;
import com.tencent.ibg.ipick.logic.feeds.database.module.FeedsInfo;
import com.tencent.ibg.ipick.logic.party.callback.CreatePartyParam;
import com.tencent.ibg.ipick.logic.party.callback.PartyCallback;
import com.tencent.ibg.ipick.logic.party.database.module.PartyDetail;
import com.tencent.ibg.ipick.logic.restaurant.callback.ui.DetailListener;
import com.tencent.ibg.ipick.logic.restaurant.callback.ui.FeedActionListener;
import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantDetail;
import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantSummary;
import com.tencent.ibg.ipick.logic.search.logicmanager.PageListListener;
import com.tencent.ibg.ipick.logic.search.module.SearchCondition;
import com.tencent.ibg.ipick.logic.stat.manager.AppStateObservable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The logic layer's jobs, through the providers the screens use, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class LogicJobsTest {

    /**
     * Runs before every test, so each one starts right after StandIn.server(); Calls.login calls
     * it again before logging in.
     */
    @Before
    public void startServer() throws Exception {
        StandIn.server();
    }

    @Test
    public void restaurantDetailIsLoadedAndCached() throws Exception {
        // A fresh Calls for the request, so its seen map holds only this request's callbacks.
        Calls calls = new Calls();
        LogicManagerProvider.getRestaurantLogicManager().requestRestaurantDetail("r2", calls.of(DetailListener.class));
        // If onDetailReceived never arrives, await fails with an AssertionError that lists the
        // callbacks that did arrive; argument 0 is the loaded RestaurantDetail.
        RestaurantDetail loaded = (RestaurantDetail) calls.await("onDetailReceived")[0];
        assertEquals("Sichuan House", loaded.getmRestaurantSummary().getmName());
        // The cache may be filled after the listener has already fired, so the getter is polled
        // until it is non-null instead of being read at once.
        StandIn.until(() -> LogicManagerProvider.getRestaurantLogicManager().getRestaurantDetail("r2") != null);
        RestaurantDetail cached = LogicManagerProvider.getRestaurantLogicManager().getRestaurantDetail("r2");
        assertEquals("Sichuan House", cached.getmRestaurantSummary().getmName());
    }

    @Test
    public void restaurantSearchGivesAPageAndTheNext() throws Exception {
        List<String> names = new ArrayList<>();
        // Two requests with a page size of 10, one for page 1 and one for page 2; with a total of
        // 12, the two pages together must hold all 12 names.
        for (int page = 1; page <= 2; page++) {
            Calls calls = new Calls();
            LogicManagerProvider.getSearchLogicManager().searchRestaurants(new SearchCondition(),
                    new PageListParam(page, 10), calls.of(PageListListener.class));
            Object[] loaded = calls.await("onListLoaded");
            // onListLoaded's arguments, read by position: 0 is the list, 1 is the page asked for,
            // 2 is the total count, and 3 is a flag that this test expects to be true only for
            // page 1.
            assertEquals(page, loaded[1]);
            assertEquals(12, loaded[2]);
            assertEquals(page == 1, loaded[3]);
            for (Object item : (List<?>) loaded[0]) {
                names.add(((RestaurantSummary) item).getmName());
            }
        }
        assertEquals(12, names.size());
        // A set drops duplicates, so this size check fails if any restaurant came back on both
        // pages.
        assertEquals(12, new HashSet<>(names).size());
        assertTrue(names.contains("Jalan Alor Satay"));
    }

    @Test
    public void postedFeedIsFoundInTheRestaurantsFeedsList() throws Exception {
        // Posting a review needs a logged-in user.
        Calls.login("wx-code-logic-feed");
        Calls posted = new Calls();
        LogicManagerProvider.getRestaurantLogicManager().submitRestaurantReview("r3", "Fresh tuna, fast service",
                4f, "", false, "all", posted.of(FeedActionListener.class));
        // The list is requested only after onFeedPosted, so the new review has already reached the
        // server when r3's feeds are loaded.
        posted.await("onFeedPosted");

        Calls loaded = new Calls();
        LogicManagerProvider.getFeedsLogicManager().requestFeedsList("r3", loaded.of(FeedsRestaurantCallback.class),
                new TimeListParam(0, 10));
        loaded.await("onRestaurantLoaded");
        // The loaded feeds are not taken from the callback; they are read from the latest
        // ModuleList cached for r3.
        ModuleList feeds = LogicManagerProvider.getFeedsLogicManager().getLatestModuleList("r3");
        boolean found = false;
        for (int i = 0; i < feeds.size(); i++) {
            // Entries that are not FeedsInfo are skipped; the |= keeps found true once any entry
            // carries the posted comment.
            found |= feeds.get(i) instanceof FeedsInfo
                    && "Fresh tuna, fast service".equals(((FeedsInfo) feeds.get(i)).getmComment());
        }
        assertTrue(found);
    }

    @Test
    public void createdPartyIsFetchedAgain() throws Exception {
        Calls.login("wx-code-logic-party");
        // The event time is in epoch seconds: milliseconds divided by 1000, plus 86400, which is
        // one day ahead.
        CreatePartyParam param = new CreatePartyParam("Friday dim sum", System.currentTimeMillis() / 1000 + 86400);
        param.setRestaurantId("r1");
        Calls created = new Calls();
        LogicManagerProvider.getPartyLogicManager().createParty(param, created.of(PartyCallback.class));
        // The id from the created PartyDetail is the key for both the refetch and the cached
        // lookup below.
        String partyId = ((PartyDetail) created.await("onCreated")[0]).getmPartyId();

        Calls fetched = new Calls();
        LogicManagerProvider.getPartyLogicManager().requestPartyDetail(partyId, fetched.of(PartyCallback.class));
        PartyDetail detail = (PartyDetail) fetched.await("onDetailLoaded")[0];
        assertEquals("Friday dim sum", detail.getmTitle());
        assertEquals("r1", detail.getmRestaurantId());
        // After onDetailLoaded, the manager's cache must return the same title for this id.
        assertEquals("Friday dim sum", LogicManagerProvider.getPartyLogicManager().getPartyDetail(partyId).getmTitle());
    }

    /** Modules register with ConfigService; when the app comes to the foreground it polls and routes each status by type. */
    @Test
    public void configPollRoutesEachStatusToItsModule() throws Exception {
        // got is written by onStatusChanged and read by the waiting condition, so it is a
        // concurrent map.
        Map<String, String> got = new ConcurrentHashMap<>();
        // Every name gets this module's one timestamp, a parameter that echoes the asked name, and
        // a record of "newConfig message".
        class Module implements ModuleConfigListener {
            final long timestamp;

            Module(long timestamp) {
                this.timestamp = timestamp;
            }

            @Override
            public long getTimestamp(String name) {
                return timestamp;
            }

            @Override
            public JSONObject getParameter(String name) {
                return new JSONObject(Collections.singletonMap("asked", name));
            }

            @Override
            public void onStatusChanged(String name, boolean newConfig, String message) {
                got.put(name, newConfig + " " + message);
            }
        }
        // Two modules that differ only in timestamp, 0 and 2000000000; the test expects the first
        // to get newConfig true and the second false.
        Module stale = new Module(0);
        Module fresh = new Module(2000000000L);
        LogicManagerProvider.getConfigLogicManager().addListener("test-stale", stale);
        LogicManagerProvider.getConfigLogicManager().addListener("test-fresh", fresh);

        // the app leaves the foreground, then comes back (BaseAppActivity.onStart)
        Application app = RuntimeEnvironment.getApplication();
        // A single process entry for this package, with importance cached at first, so
        // refreshAppState sees the app as not in the foreground.
        RunningAppProcessInfo process = new RunningAppProcessInfo(app.getPackageName(), 1, null);
        process.importance = RunningAppProcessInfo.IMPORTANCE_CACHED;
        // The shadowed ActivityManager reports only this process, and it holds this very object,
        // so changing its importance below changes what the app reads.
        shadowOf(app.getSystemService(ActivityManager.class)).setProcesses(Collections.singletonList(process));
        AppStateObservable appState = LogicManagerProvider.getAppStateLogicManager();
        appState.refreshAppState();
        // Raised to foreground before onAppLaunched, so the app sees a change from cached to
        // foreground.
        process.importance = RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        appState.onAppLaunched();

        // Waits for both modules to be routed a status.
        StandIn.until(() -> got.size() == 2);
        // The message is the JSON of the module's own getParameter reply, so each status reached
        // the module it was meant for.
        assertEquals("true {\"asked\":\"test-stale\"}", got.get("test-stale"));
        assertEquals("false {\"asked\":\"test-fresh\"}", got.get("test-fresh"));
    }
}
