/*
 * Drives a first launch under Robolectric and saves a PNG of each screen. It resolves the one
 * launcher activity, then moves from screen to screen by taking the intent each activity started
 * and building that activity. The onboarding and region screens are handled only when they appear,
 * and the run must end on MainActivity. The main looper is paused, so every step idles it before
 * reading views. The shot counter numbers the screenshots in the order they are taken.
 */
package com.tencent.ibg.ipick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TabHost;

import com.tencent.ibg.ipick.ui.activity.MainActivity;
import com.tencent.ibg.ipick.ui.activity.guidance.GuidanceActivity;
import com.tencent.ibg.ipick.ui.activity.setting.RegionChooseOnAppStartActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.LooperMode;

/**
 * The app's start, run by hand (the name keeps it out of the normal test run):
 * {@code mvn -B -ntp test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false}.
 * Starts the stand-in server, opens the launcher activity from the manifest, follows the screens
 * that a first start passes (splash, onboarding, city and language, main tabs) and saves a
 * screenshot of each to target/start/.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = {AppStart.FrameworkTabHost.class, AppStart.FrameworkTabSpec.class})
public class AppStart {

    /** Empty shadows: the framework's TabHost runs, putting the tabs in its bottom TabWidget as a device does. */
    @Implements(TabHost.class)
    public static class FrameworkTabHost extends org.robolectric.shadows.ShadowViewGroup {}

    // Empty like FrameworkTabHost, so the framework's own TabSpec code runs too; both are listed
    // in @Config.
    @Implements(TabHost.TabSpec.class)
    public static class FrameworkTabSpec {}

    // Relative to the working directory; start creates it before the first save.
    private final File dir = new File("target/start");
    // Incremented before each file name is built, so the first file is numbered 01.
    private int shot = 0;

    @Test
    public void start() throws Exception {
        // Runs before any screen opens, so any request a screen makes on start goes to StandIn's
        // server.
        StandIn.server();
        dir.mkdirs();

        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launch, 0);
        // The query is limited to the app's package; zero or several matches stop the run here
        // instead of opening the wrong screen.
        assertEquals("one launcher activity", 1, found.size());
        // Makes the intent explicit, which open needs because it reads getComponent().
        launch.setClassName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name);

        Activity screen = open(launch);
        save(screen, "splash");
        // the splash moves on after its delay
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        // next fails with the splash's class name if the splash started nothing during the idle.
        screen = next(screen);

        if (screen instanceof GuidanceActivity) {
            save(screen, "guidance-1");
            ViewPager pager = screen.findViewById(R.id.ggactivity_view_pager);
            // Jumps to the second page without animation; the idle below lets its views lay out
            // before the screenshot.
            pager.setCurrentItem(1, false);
            shadowOf(Looper.getMainLooper()).idle();
            save(screen, "guidance-2");
            // enter without logging in: skip, visitor or use-now, whichever the config shows
            View enter = firstShown(screen, R.id.layout_guidance_second_btn_skip,
                    R.id.layout_guidance_second_btn_visitor, R.id.layout_guidance_login_isusenow_btn);
            // null when none of the three buttons exists or is shown.
            if (enter != null) {
                enter.performClick();
            } else {
                // no enter button in the config: leave onboarding as its "enter" does
                java.lang.reflect.Method enterApp = GuidanceActivity.class.getDeclaredMethod("enterApp");
                // getDeclaredMethod also finds non-public methods and setAccessible lets invoke
                // call one; if there is no such method, NoSuchMethodException ends the run.
                enterApp.setAccessible(true);
                enterApp.invoke(screen);
            }
            screen = next(screen);
        }

        if (screen instanceof RegionChooseOnAppStartActivity) {
            ExpandableListView list = screen.findViewById(R.id.region_choose_listview);
            // A count above 1 guarantees that position 1, clicked below, exists.
            StandIn.until(() -> list.getAdapter() != null && list.getCount() > 1);
            save(screen, "region-choice");
            // pick the first city and language
            int child = 1;
            // getChildAt(1) is the second visible row, which is position 1 only while the list
            // shows its top, as it does right after loading.
            list.performItemClick(list.getChildAt(child), child, list.getItemIdAtPosition(child));
            shadowOf(Looper.getMainLooper()).idle();
            // The lambda needs an effectively final variable, and screen is reassigned below.
            final Activity region = screen;
            // peekNextStartedActivity leaves the intent in place, so next can still take it.
            StandIn.until(() -> shadowOf(region).peekNextStartedActivity() != null);
            screen = next(screen);
        }

        // Whichever optional screens ran, the flow must end on the main tabs.
        assertEquals(MainActivity.class, screen.getClass());
        // Advances the looper clock by one second, then a real sleep lets work on other threads
        // finish, and the last idle runs what that work posted back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        save(screen, "main");
    }

    // setup() takes the activity through create, start, resume and visible; the idle then runs the
    // work it posted. The intent must name a component.
    private static Activity open(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static Activity next(Activity from) throws Exception {
        // getNextStartedActivity removes the intent it returns, so each call gives the next
        // started activity.
        Intent started = shadowOf(from).getNextStartedActivity();
        assertNotNull(from.getClass().getSimpleName() + " started nothing", started);
        return open(started);
    }

    // Checks ids in argument order; isShown also needs the view's ancestors visible and the view
    // attached to a window.
    private static View firstShown(Activity activity, int... ids) {
        for (int id : ids) {
            View view = activity.findViewById(id);
            if (view != null && view.isShown()) {
                return view;
            }
        }
        return null;
    }

    /** Draws the window's decor view into a PNG: target/start/NN-name.png. */
    private void save(Activity activity, String name) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        View decor = activity.getWindow().getDecorView();
        int width = decor.getWidth();
        int height = decor.getHeight();
        // Bitmap.createBitmap throws for a zero width or height, so an unlaid-out decor is
        // measured at the display size: with w360dp-h640dp at xhdpi (scale 2), for example 720 by
        // 1280 pixels.
        if (width == 0 || height == 0) {
            android.util.DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
            width = metrics.widthPixels;
            height = metrics.heightPixels;
            decor.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, width, height);
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // %02d pads the counter: the third screenshot is 03-guidance-2.png.
        File file = new File(dir, String.format("%02d-%s.png", ++shot, name));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect on it.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("AppStart: " + activity.getClass().getSimpleName() + " -> " + file);
    }
}
