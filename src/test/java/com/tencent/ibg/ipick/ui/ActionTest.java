package com.tencent.ibg.ipick.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.StandIn;
import com.tencent.ibg.ipick.facebook.FacebookAuthActivity;
import com.tencent.ibg.ipick.facebook.FacebookAuthManager;
import com.tencent.ibg.ipick.ui.action.ActionProcessor;
import com.tencent.ibg.ipick.ui.activity.MainActivity;
import com.tencent.ibg.ipick.ui.activity.blog.BloggerDetailActivity;
import com.tencent.ibg.ipick.ui.activity.party.PartyDetailActivity;
import com.tencent.ibg.ipick.util.LocaleUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Actions that reach the main screen (an ipick:// link, a push's JSON) open their screens. */
@RunWith(RobolectricTestRunner.class)
public class ActionTest {

    @Before
    public void setUp() throws Exception {
        StandIn.server();
        // Saves a city and language before any screen is built.
        LocaleUtils.saveLocaleChange("1", "en");
    }

    /**
     * Returns the first intent the main screen started, which for these intents is the action's
     * screen.
     */
    private static Intent openMain(Intent intent) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void ipickLinkAndPushJsonOpenTheirScreens() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(
                "ipick://{\"params\":{\"actiontype\":\"bloggerdetail\",\"actionparam\":{\"bloggerid\":\"b2\"}}}"));
        // a link from outside: the manifest's filter finds the main screen
        ActivityInfo found = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0).activityInfo;
        assertEquals(MainActivity.class.getName(), found.name);
        // Makes the intent explicit for the class that was found, as the system would, before the
        // screen is built with it.
        link.setClassName(found.packageName, found.name);
        Intent started = openMain(link);
        assertEquals(BloggerDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("b2", started.getStringExtra("KEY_BLOGGER_ID"));

        Intent push = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("KEY_PUSH_DATA",
                "{\"actiontype\":\"partydetail\",\"actionparam\":{\"partyid\":\"p1\"}}");
        started = openMain(push);
        assertEquals(PartyDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("p1", started.getStringExtra("KEY_PARTY_ID"));
    }

    @Test
    public void needLoginActionWaitsForTheLoginAndBadActionsRunNothing() throws Exception {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        ShadowActivity shadow = shadowOf(screen);
        // Returns true even though nothing starts yet; the action waits behind the login dialog.
        assertTrue(ActionProcessor.executeJsonAction(screen,
                "{\"actiontype\":\"bloggerdetail\",\"actionparam\":{\"bloggerid\":\"b1\",\"needlogin\":1}}"));
        assertNull(shadow.peekNextStartedActivity());
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_guidance_login_facebook_btn).performClick();
        assertEquals(FacebookAuthActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        // Reports a successful Facebook login through the auth manager's delegate, which is what
        // releases the pending action.
        FacebookAuthManager.shareManager().getmAuthDelegate().onFBAuthSuccess("fb-token-action");
        StandIn.until(() -> shadow.peekNextStartedActivity() != null);
        Intent started = shadow.getNextStartedActivity();
        assertEquals(BloggerDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("b1", started.getStringExtra("KEY_BLOGGER_ID"));

        // An unknown action type, a JSON string given as a URL, and text that is not JSON each
        // return false.
        assertFalse(ActionProcessor.executeJsonAction(screen, "{\"actiontype\":\"nosuchaction\"}"));
        assertFalse(ActionProcessor.openUrl(screen, "{\"actiontype\":\"bloggerdetail\"}"));
        assertFalse(ActionProcessor.executeJsonAction(screen, "not json"));
        // The earlier getNextStartedActivity emptied the queue, so this shows that none of the
        // three failed calls started anything.
        assertNull(shadow.getNextStartedActivity());
    }
}
