/*
 * Tests the app's start under Robolectric with a paused main looper. The protocol tests run a JDK
 * HttpServer on a free loopback port: its single handler records the request path and replies with
 * the current reply and status fields. Those fields are volatile because the handler runs on the
 * server's threads while the test reads and writes them on its own thread. startServer must run
 * before send so the app's protocol host points at the server, and stopServer closes it after each
 * test.
 */
package com.tencent.ibg.ipick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.tencent.ibg.businesslogic.manager.BusinessDaoManagerPortal;
import com.tencent.ibg.businesslogic.modulelist.database.daomanager.ModuleListInfoDaoManager;
import com.tencent.ibg.businesslogic.modulelist.database.module.ModuleListInfo;
import com.tencent.ibg.commonlogic.protocol.ProtocolDelegate;
import com.tencent.ibg.commonlogic.protocol.ProtocolManager;
import com.tencent.ibg.commonlogic.protocol.ProtocolResponse;
import com.tencent.ibg.foundation.ApplicationHolder;
import com.tencent.ibg.ipick.logic.account.protocol.GetTokenRequest;
import com.tencent.ibg.ipick.logic.account.protocol.GetTokenResponse;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.ipick.util.ProtocolConfigLoader;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

/** The app's start and the core it sets up: protocol round trip, DAO persistence, localized strings. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CoreStartTest {

    /**
     * Stays null in tests that never start a server, hence the check in stopServer.
     */
    private HttpServer server;
    /**
     * Must be set before a request arrives, since the handler calls getBytes on it.
     */
    private volatile String reply;
    /**
     * JUnit makes a new instance for each test, so every test starts at 200 even after one sets
     * 500.
     */
    private volatile int status = 200;
    /**
     * Holds only the path of the latest request.
     */
    private volatile String lastPath;

    @After
    public void stopServer() {
        if (server != null) {
            // A delay of 0 closes the server without waiting for exchanges in progress.
            server.stop(0);
        }
    }

    private void startServer() throws Exception {
        // Port 0 lets the system choose a free port; a backlog of 0 means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Context "/" matches every path, so each request gets the same reply.
        server.createContext("/", exchange -> {
            lastPath = exchange.getRequestURI().getPath();
            byte[] body = reply.getBytes(StandardCharsets.UTF_8);
            // The content length is the UTF-8 byte count, which differs from the character count
            // for non-ASCII replies.
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // The chosen port is read back only after binding and goes into the host the app sends
        // requests to.
        ProtocolConfigLoader.setProtocolHost("http://127.0.0.1:" + server.getAddress().getPort());
    }

    /** Sends a request through ProtocolManager and waits on the main looper for its delegate. */
    private ProtocolResponse[] send(GetTokenRequest request) throws Exception {
        // Slot 0 is filled by onSuccess and slot 1 by onFailure, so a test can tell which delegate
        // method ran.
        final ProtocolResponse[] result = new ProtocolResponse[2];
        request.setmDelegate(new ProtocolDelegate() {
            @Override
            public void onSuccess(ProtocolResponse response) {
                result[0] = response;
            }

            @Override
            public void onFailure(ProtocolResponse response) {
                result[1] = response;
            }
        });
        ProtocolManager.getInstance().sendRequest(request);
        // Returns as soon as either slot is filled and fails after about 60 seconds of polling.
        StandIn.until(() -> result[0] != null || result[1] != null);
        return result;
    }

    @Test
    public void applicationFromManifestSetsTheHolder() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof IPickApplication);
        // ApplicationHolder must hold the very instance Robolectric created from the manifest, not
        // a copy.
        assertSame(RuntimeEnvironment.getApplication(), ApplicationHolder.getApplication());
    }

    @Test
    public void requestGoesOverHttpAndComesBackParsedThroughProtocolInfo() throws Exception {
        startServer();
        reply = "{\"ret\":0,\"errcode\":0,\"msg\":\"\",\"data\":{\"writetoken\":\"tok-1\"}}";
        ProtocolResponse[] result = send(new GetTokenRequest(null));
        // getPath excludes the host and any query string, so the request's path is matched
        // exactly.
        assertEquals("/account/GetTokenRequest", lastPath);
        // Both slots are checked, so a response that reached both delegate methods would fail.
        assertNull(result[1]);
        assertTrue(result[0] instanceof GetTokenResponse);
        assertEquals("tok-1", ((GetTokenResponse) result[0]).getmToken());
    }

    @Test
    public void unparsableOrFailedRepliesGoToOnFailure() throws Exception {
        startServer();
        // The three cases share one server; each send replaces result, and reply or status is
        // changed before it.
        reply = "this is not json";
        ProtocolResponse[] result = send(new GetTokenRequest(null));
        assertNull(result[0]);
        assertNotNull(result[1]);

        // A nonzero ret goes to onFailure, and the errcode 12 must come through as the response's
        // error code.
        reply = "{\"ret\":5,\"errcode\":12,\"msg\":\"bad\",\"data\":{}}";
        result = send(new GetTokenRequest(null));
        assertNull(result[0]);
        assertEquals(12, result[1].getErrorCode());

        // Even a parsable body fails when the HTTP status is 500.
        status = 500;
        reply = "{}";
        result = send(new GetTokenRequest(null));
        assertNull(result[0]);
        assertNotNull(result[1]);
    }

    @Test
    public void moduleSavedThroughDaoManagerIsReadBackFromSqlite() throws Exception {
        ModuleListInfoDaoManager manager = BusinessDaoManagerPortal.getInstance().getModuleListInfoDaoManager();
        ModuleListInfo info = new ModuleListInfo("feeds-timeline");
        // Returns at once, while the write itself still runs on the logic thread pool.
        assertNotNull(manager.createOrUpdateModuleListInfo(info, true));
        // the write goes through the logic thread pool
        StandIn.until(() -> manager.findByListKey("feeds-timeline") != null);
        ModuleListInfo read = manager.findByListKey("feeds-timeline");
        assertEquals("feeds-timeline", read.getmListKey());
    }

    @Test
    public void localeUtilsReadsStringsInTheSavedLanguage() {
        // The first argument is the city id, read back by getSavedCityId, and the second the
        // language tag whose strings getString returns: "en" gives "iPick", while "zh_TW" below
        // gives the Traditional Chinese name.
        LocaleUtils.saveLocaleChange("1", "en");
        assertEquals("1", LocaleUtils.getSavedCityId());
        assertEquals("iPick", LocaleUtils.getString(R.string.app_name));
        LocaleUtils.saveLocaleChange("2", "zh_TW");
        assertEquals("zh_TW", LocaleUtils.getCurrentLocaleTag());
        assertEquals("愛Pick", LocaleUtils.getString(R.string.app_name));
    }
}
