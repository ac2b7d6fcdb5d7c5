package com.tencent.ibg.ipick;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.ibg.commonlogic.concurrent.RunnableTable;
import com.tencent.ibg.commonlogic.protocol.BaseRequest;
import com.tencent.ibg.commonlogic.protocol.ProtocolDelegate;
import com.tencent.ibg.commonlogic.protocol.ProtocolManager;
import com.tencent.ibg.commonlogic.protocol.ProtocolResponse;
import com.tencent.ibg.ipick.util.ProtocolConfigLoader;
import com.tencent.ibg.stubs.server.StubServer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

/** Test support: the stand-in server in-process on a free port, waiting on the main looper, requests and views. */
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
        // requests an earlier test left unanswered: their answers went with that test's looper
        requests().clear();
        ProtocolConfigLoader.setProtocolHost(server.baseUrl());
        ProtocolConfigLoader.setUrlDomain(server.baseUrl());
        return server;
    }

    /** Runs the main looper until the condition holds (network replies arrive from other threads). */
    public static void until(BooleanSupplier condition) throws InterruptedException {
        // counted in real sleeps: Robolectric's clock, which System.currentTimeMillis gives here, may jump ahead
        // a condition that held is not asked again: answered() may change as soon as a save's thread runs
        for (int waited = 0; waited < 60000; waited += 20) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out waiting");
    }

    /** Sends a request through ProtocolManager and waits on the main looper for its delegate's answer. */
    public static ProtocolResponse send(BaseRequest request) throws Exception {
        final ProtocolResponse[] result = new ProtocolResponse[1];
        request.setmDelegate(new ProtocolDelegate() {
            @Override
            public void onSuccess(ProtocolResponse response) {
                result[0] = response;
            }

            @Override
            public void onFailure(ProtocolResponse response) {
                result[0] = response;
            }
        });
        ProtocolManager.getInstance().sendRequest(request);
        until(() -> result[0] != null);
        return result[0];
    }

    /**
     * True when every request sent through ProtocolManager has had its answer and the app's queued saves have run:
     * a save writes the memory cache at once, and its queued write puts its module in the cache again later.
     */
    public static boolean answered() {
        return requests().isEmpty() && saved();
    }

    private static boolean saved() {
        try {
            Field queue = RunnableTable.class.getDeclaredField("queue");
            queue.setAccessible(true);
            Class<?> pool = Class.forName("com.tencent.ibg.commonlogic.concurrent.LogicThreadPool");
            Field instance = pool.getDeclaredField("instance");
            Field executor = pool.getDeclaredField("executor");
            instance.setAccessible(true);
            executor.setAccessible(true);
            Object running = instance.get(null);
            ThreadPoolExecutor saves = running == null ? null : (ThreadPoolExecutor) executor.get(running);
            if (saves != null) {
                // a save that starts a new pool thread is neither queued nor active until that thread runs;
                // with every core thread up, each save waits in the queue
                saves.prestartAllCoreThreads();
            }
            return ((List<?>) queue.get(RunnableTable.getInstance())).isEmpty()
                    && (saves == null || saves.getActiveCount() == 0 && saves.getQueue().isEmpty());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static Map<?, ?> requests() {
        try {
            Field requests = ProtocolManager.class.getDeclaredField("requests");
            requests.setAccessible(true);
            return (Map<?, ?>) requests.get(ProtocolManager.getInstance());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The views of the type under root, depth first. */
    public static <T> List<T> views(View root, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(root)) {
            out.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(views(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return out;
    }

    /** The first view of the type under root, depth first, or null. */
    public static <T> T find(View root, Class<T> type) {
        List<T> found = views(root, type);
        return found.isEmpty() ? null : found.get(0);
    }

    /** The app's adapter of a list, without the list's header row. */
    public static ListAdapter rows(ListView list) {
        ListAdapter a = list.getAdapter();
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    /** The list's row that shows the text, once it is drawn. */
    public static View row(ListView list, String text) throws InterruptedException {
        until(() -> shown(list, text) != null);
        return shown(list, text);
    }

    /** Taps the list's row that shows the text, as a finger does: the list's item click with that row and its position. */
    public static void tapRow(ListView list, String text) throws InterruptedException {
        View row = row(list, text);
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
    }

    private static View shown(ListView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (views(list.getChildAt(i), TextView.class).stream().anyMatch(t -> text.contentEquals(t.getText()))) {
                return list.getChildAt(i);
            }
        }
        return null;
    }
}
