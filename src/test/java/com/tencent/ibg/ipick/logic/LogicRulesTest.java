/*
 * Tests the rules the logic managers rest on. A local HttpServer logs every GetTokenRequest and
 * CollectRestaurantRequest and answers the token request with a writetoken or with an error. A
 * Manager subclass of BaseLogicManager records what reaches handleSuccess and handleError. The
 * other two tests start several requests at once through the shared managers. They use Calls to
 * check that each listener hears only its own callbacks, and that a detail callback registered
 * with the restaurant manager hears loads started by others until it is removed.
 */
package com.tencent.ibg.ipick.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.tencent.ibg.commonlogic.base.OperationDelegate;
import com.tencent.ibg.commonlogic.protocol.ProtocolResponse;
import com.tencent.ibg.ipick.StandIn;
import com.tencent.ibg.ipick.logic.base.logicmanager.BaseLogicManager;
import com.tencent.ibg.ipick.logic.party.callback.PartyCallback;
import com.tencent.ibg.ipick.logic.restaurant.callback.RestaurantDetailCallback;
import com.tencent.ibg.ipick.logic.restaurant.callback.RestaurantLogicApi;
import com.tencent.ibg.ipick.logic.restaurant.callback.ui.DetailListener;
import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantDetail;
import com.tencent.ibg.ipick.logic.restaurant.protocol.CollectRestaurantRequest;
import com.tencent.ibg.ipick.logic.restaurant.protocol.CollectRestaurantResponse;
import com.tencent.ibg.ipick.util.ProtocolConfigLoader;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the managers rest on: BaseLogicManager's write-token step and the routing of replies to each caller's callbacks. */
@RunWith(RobolectricTestRunner.class)
public class LogicRulesTest {

    /** A manager that records what reaches its handlers. */
    static class Manager extends BaseLogicManager {
        /**
         * Written by the handlers and read by the waiting condition and the asserts.
         */
        final List<ProtocolResponse> ok = new CopyOnWriteArrayList<>();
        final List<ProtocolResponse> failed = new CopyOnWriteArrayList<>();

        /**
         * Records each response; the delegate, key and intent are ignored.
         */
        @Override
        protected void handleSuccess(ProtocolResponse response, OperationDelegate delegate, String key, Intent intent) {
            ok.add(response);
        }

        @Override
        protected void handleError(ProtocolResponse response, OperationDelegate delegate, String key, Intent intent) {
            failed.add(response);
        }
    }

    @Test
    public void writeRequestFetchesATokenFirstAndIsSentOnceWithItOrWithoutItWhenTheFetchFails() throws Exception {
        // Each entry reads "name rawQuery body", so later checks can look for writetoken wherever
        // it was sent.
        List<String> sent = new CopyOnWriteArrayList<>();
        // A one-element array, so the loop can change the flag that the handler lambda reads.
        boolean[] tokenFails = {false};
        // Port 0 makes the system pick a free port, which is read back from
        // getAddress().getPort().
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // The last path segment, for example "GetTokenRequest" from a path ending in
            // "/GetTokenRequest".
            String name = path.substring(path.lastIndexOf('/') + 1);
            if (name.equals("GetTokenRequest") || name.equals("CollectRestaurantRequest")) {
                sent.add(name + " " + exchange.getRequestURI().getRawQuery() + " " + body);
            }
            // Every path not ending in GetTokenRequest gets ret 0 with empty data; the token path
            // gets either ret 1 with errcode 1003 or ret 0 with writetoken "tok-42", depending on
            // tokenFails.
            String reply = !path.endsWith("GetTokenRequest") ? "{\"ret\":0,\"errcode\":0,\"msg\":\"\",\"data\":{}}"
                    : tokenFails[0] ? "{\"ret\":1,\"errcode\":1003,\"msg\":\"no\",\"data\":{}}"
                    : "{\"ret\":0,\"errcode\":0,\"msg\":\"\",\"data\":{\"writetoken\":\"tok-42\"}}";
            byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
            // The length header is the byte count of the UTF-8 reply, not its character count.
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        try {
            // Sends the protocol traffic to this server; the finally block calls StandIn.server()
            // after the server stops.
            ProtocolConfigLoader.setProtocolHost("http://127.0.0.1:" + server.getAddress().getPort());
            // Two passes over the same checks: first the token fetch succeeds, then it fails.
            for (boolean fails : new boolean[] {false, true}) {
                tokenFails[0] = fails;
                sent.clear();
                Manager manager = new Manager();
                // A null delegate, so only the Manager's handlers show what came back.
                manager.sendRequestWithDelegate(new CollectRestaurantRequest("r5", true), null);
                // Waits for the first success, then sleeps and idles the main looper, so that a
                // late extra request or a late handler call would be counted by the asserts below.
                StandIn.until(() -> !manager.ok.isEmpty());
                Thread.sleep(300);
                shadowOf(Looper.getMainLooper()).idle();
                // Exactly one token fetch and then one collect request, in that order; a resend
                // would make three.
                assertEquals(2, sent.size());
                assertTrue(sent.get(0).startsWith("GetTokenRequest "));
                assertTrue(sent.get(1).startsWith("CollectRestaurantRequest "));
                // With a token, writetoken=tok-42 appears in the collect request's query or body;
                // when the fetch fails, no writetoken appears at all.
                assertEquals(!fails, sent.get(1).contains("writetoken=tok-42"));
                assertEquals(fails, !sent.get(1).contains("writetoken"));
                // the token's own reply and failure stay inside the manager
                assertEquals(1, manager.ok.size());
                assertTrue(manager.ok.get(0) instanceof CollectRestaurantResponse);
                assertTrue(manager.failed.isEmpty());
            }
        } finally {
            // stop(0) closes the server without waiting for open exchanges.
            server.stop(0);
            StandIn.server();
        }
    }

    /** Requests in flight at once each come back to their own caller, an error reply to the failure callback only. */
    @Test
    public void eachReplyReachesItsOwnCallerAndErrorsTheFailurePath() throws Exception {
        // Makes sure this test starts after StandIn.server(), since this class has no @Before.
        StandIn.server();
        Calls good = new Calls();
        Calls bad = new Calls();
        Calls party = new Calls();
        // All three requests are started before any is awaited, so their replies can overlap.
        LogicManagerProvider.getRestaurantLogicManager().requestRestaurantDetail("no-such-place", bad.of(DetailListener.class));
        LogicManagerProvider.getRestaurantLogicManager().requestRestaurantDetail("r4", good.of(DetailListener.class));
        LogicManagerProvider.getPartyLogicManager().requestPartyDetail("no-such-party", party.of(PartyCallback.class));
        good.await("onDetailReceived");
        bad.await("onDetailError");
        // onDetailFailed's argument 0 is the party id that was asked for.
        assertEquals("no-such-party", party.await("onDetailFailed")[0]);
        // Gives stray callbacks time to arrive before each seen set is checked to hold just one
        // name.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(new HashSet<>(Arrays.asList("onDetailReceived")), good.seen.keySet());
        assertEquals(new HashSet<>(Arrays.asList("onDetailError")), bad.seen.keySet());
        assertEquals(new HashSet<>(Arrays.asList("onDetailFailed")), party.seen.keySet());
        // A failed detail leaves nothing in the cache for its id.
        assertNull(LogicManagerProvider.getRestaurantLogicManager().getRestaurantDetail("no-such-place"));
    }

    /** A screen registered for restaurant details (RestaurantDetailActivity.onCreate) hears those others load, until it unregisters. */
    @Test
    public void registeredScreenHearsDetailsLoadedByOthersUntilItUnregisters() throws Exception {
        StandIn.server();
        RestaurantLogicApi restaurants = LogicManagerProvider.getRestaurantLogicManager();
        Calls screen = new Calls();
        // The screen's callback is kept in a variable, so removeDetailCallback later gets the same
        // proxy object.
        RestaurantDetailCallback callback = screen.of(RestaurantDetailCallback.class);
        restaurants.addDetailCallback(callback);
        // The requesting listener is never awaited; only the registered screen callback is
        // checked.
        restaurants.requestRestaurantDetail("r6", new Calls().of(DetailListener.class));
        // onDetailLoaded's argument 0 is the loaded detail, with the id that was requested.
        assertEquals("r6", ((RestaurantDetail) screen.await("onDetailLoaded")[0]).getmRestaurantId());

        restaurants.removeDetailCallback(callback);
        // Cleared after unregistering, so anything heard afterwards comes from the second load.
        screen.seen.clear();
        Calls other = new Calls();
        restaurants.requestRestaurantDetail("r6", other.of(DetailListener.class));
        // Once the second requester has its reply, the removed screen callback must still have
        // heard nothing.
        other.await("onDetailReceived");
        assertTrue(screen.seen.isEmpty());
    }
}
