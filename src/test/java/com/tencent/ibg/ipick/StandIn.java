package com.tencent.ibg.ipick;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tencent.ibg.ipick.util.ProtocolConfigLoader;
import com.tencent.ibg.stubs.server.StubServer;

import java.util.function.BooleanSupplier;

/** Test support: the stand-in server in-process on a free port, and waiting on the main looper. */
public final class StandIn {

    private static StubServer server;

    private StandIn() {
    }

    /** Starts the server once per test JVM and points the app's protocol host at it. */
    public static synchronized StubServer server() throws Exception {
        if (server == null) {
            server = new StubServer();
            server.start(0);
        }
        ProtocolConfigLoader.setProtocolHost(server.baseUrl());
        ProtocolConfigLoader.setUrlDomain(server.baseUrl());
        return server;
    }

    /** Runs the main looper until the condition holds (network replies arrive from other threads). */
    public static void until(BooleanSupplier condition) throws InterruptedException {
        // counted in real sleeps: Robolectric's clock, which System.currentTimeMillis gives here, may jump ahead
        for (int waited = 0; !condition.getAsBoolean() && waited < 60000; waited += 20) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out waiting", condition.getAsBoolean());
    }
}
