package com.tencent.ibg.ipick.analytics;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.tencent.ibg.ipick.StandIn;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.stat.manager.StatReporter;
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

/** StatManager's retries: a failed open_app or select_city report is sent again twice, 3 s apart; others never. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class StatRulesTest {

    @Test
    public void failedOpenAppAndSelectCityAreRetriedTwiceOtherReportsNot() throws Exception {
        List<String> sent = new CopyOnWriteArrayList<>();
        HttpServer failing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        failing.createContext("/", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                String body = URLDecoder.decode(new String(in.readAllBytes(), StandardCharsets.UTF_8), StandardCharsets.UTF_8);
                sent.add(body.replaceAll(".*\"track_source\":\"([a-z_]+)\".*", "$1"));
            }
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        failing.start();
        String host = ProtocolConfigLoader.getProtocolHost();
        ProtocolConfigLoader.setProtocolHost("http://127.0.0.1:" + failing.getAddress().getPort());
        try {
            StatReporter stat = LogicManagerProvider.getStatLogicManager();
            stat.reportOpenApp();
            stat.reportSelectCity("t16-city", "en", "setting");
            stat.reportProfileHeaderClick();
            for (int round = 1; round <= 3; round++) {
                int expected = 1 + 2 * round;
                StandIn.until(() -> sent.size() >= expected);
                Thread.sleep(300);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
            }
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
}
