package com.tencent.ibg.ipick.feeds;

import static com.tencent.ibg.ipick.StandIn.views;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.tencent.ibg.ipick.StandIn;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.feeds.database.module.BaseFeedsInfo;
import com.tencent.ibg.ipick.ui.action.ActionPerformerFactory;
import com.tencent.ibg.ipick.util.LocaleUtils;

import org.robolectric.Robolectric;

/** Test support for the feeds screens: stand-in server, WeChat login (new users are u1's friends), opening by action. */
final class Feeds {

    private Feeds() {
    }

    static String login(String code) throws Exception {
        StandIn.server();
        LocaleUtils.saveLocaleChange("1", "en");
        LogicManagerProvider.getAccountLogicManager().loginWithWechat(code, null);
        // Login completes asynchronously, so this polls until the account manager reports it. The
        // returned id is the one the server assigned.
        StandIn.until(() -> LogicManagerProvider.getAccountLogicManager().isLoggedIn());
        return LogicManagerProvider.getAccountLogicManager().getUserId();
    }

    /** Performs the action as the app does and starts the screen it asks for. */
    static <T extends Activity> T open(String action, Object param, Class<T> screen) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // performAction must report that it handled the action. getNextStartedActivity returns
        // null when nothing was started, in which case the next line throws.
        assertTrue(ActionPerformerFactory.performAction(action, param, host));
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Building with the captured intent gives the screen the action's extras. setup runs the
        // create, start and resume steps.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static ListAdapter list(Activity a) {
        // Uses the first ListView that views returns from the window's decor view.
        return StandIn.rows(views(a.getWindow().getDecorView(), ListView.class).get(0));
    }

    /**
     * Scans adapter items linearly, skipping any that are not feeds, such as comment rows. It
     * returns null when the id is absent, which tests use to wait for a feed to vanish.
     */
    static BaseFeedsInfo feed(ListAdapter a, String feedId) {
        for (int i = 0; i < a.getCount(); i++) {
            Object o = a.getItem(i);
            if (o instanceof BaseFeedsInfo && feedId.equals(((BaseFeedsInfo) o).getmId())) {
                return (BaseFeedsInfo) o;
            }
        }
        return null;
    }

    /** The row of the feed, made by the list's adapter as the list would make it. */
    static View row(ListView list, String feedId) {
        ListAdapter a = list.getAdapter();
        for (int i = 0; i < a.getCount(); i++) {
            Object o = a.getItem(i);
            if (o instanceof BaseFeedsInfo && feedId.equals(((BaseFeedsInfo) o).getmId())) {
                // A null convertView makes the adapter build a new row from the current data
                // rather than reuse a recycled one.
                return a.getView(i, null, list);
            }
        }
        return null;
    }

    /**
     * Joins the text of each VISIBLE TextView, each followed by '|'. For example, a name "Bob" and
     * an empty caption give "Bob||". Only the TextView's own visibility is checked, not its
     * parents'.
     */
    static String texts(View root) {
        StringBuilder sb = new StringBuilder();
        for (android.widget.TextView t : views(root, android.widget.TextView.class)) {
            if (t.getVisibility() == View.VISIBLE) {
                sb.append(t.getText()).append('|');
            }
        }
        return sb.toString();
    }
}
