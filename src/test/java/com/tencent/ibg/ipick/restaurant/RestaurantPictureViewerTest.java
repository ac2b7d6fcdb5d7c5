/*
 * Drives the restaurant and feeds picture viewers under Robolectric against a stub server. Each
 * test opens a detail screen through RestaurantJobsTest and reaches a viewer by clicking one of
 * three things: a header page, a photo-tab grid cell or a review picture. It then uses the
 * viewer's navigation-bar menu. The started helper turns the detail's next started intent into a
 * running activity once it has checked the target class, and menu opens the sheet and clicks one
 * option in it. Results are checked through broadcast and started intents, not through server
 * records.
 */
package com.tencent.ibg.ipick.restaurant;

import static com.tencent.ibg.ipick.StandIn.find;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.ListView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.StandIn;
import com.tencent.ibg.ipick.ui.activity.base.BaseLazyLoadPullListFragment;
import com.tencent.ibg.ipick.ui.activity.pictureviewer.FeedsPictureViewerActivity;
import com.tencent.ibg.ipick.ui.activity.pictureviewer.RestaurantPictureViewerActivity;
import com.tencent.ibg.ipick.ui.activity.report.ReportActivity;
import com.tencent.ibg.ipick.ui.activity.restaurant.RestaurantDetailActivity;
import com.tencent.ibg.ipick.ui.view.restaurant.RestaurantInfoConfigMixView;
import com.tencent.ibg.stubs.server.StubServer;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** The picture viewers' menus (save, share, report) and the info blocks that lead to photos. */
@RunWith(RobolectricTestRunner.class)
public class RestaurantPictureViewerTest {

    /**
     * Set fresh before each test; its baseUrl prefixes the picture and share URLs that the
     * assertions expect.
     */
    private StubServer server;

    @Before
    public void server() throws Exception {
        server = StandIn.server();
    }

    /**
     * Pops the next intent started from from and fails unless its component is screen. It then
     * builds that screen with the same intent through create, start and resume (setup). Because
     * the intent is popped, a second call sees the following start, so calls must follow the order
     * of the clicks.
     */
    private static <T extends Activity> T started(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The viewer's top-right menu, then one of its options. */
    private static void menu(Activity viewer, int option) {
        // The right button's click area sits inside the viewer's navigation bar, and clicking it
        // shows the menu sheet.
        viewer.findViewById(R.id.navigation_bar).findViewById(R.id.uilib_navigationbar_rightbtn_clickarea_layout).performClick();
        // Runs the posted main-thread work so that the sheet is showing before getLatestDialog
        // looks it up.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // option is a view id inside the sheet, such as R.id.social_save_image or
        // R.id.social_report_image.
        sheet.findViewById(option).performClick();
    }

    @Test
    public void coverViewerSavesThePictureToStorageAndSharesIt() throws Exception {
        // Opens the detail screen for restaurant r1. Idling one second lets its header pager fill
        // before page 0 is clicked.
        RestaurantDetailActivity detail = RestaurantJobsTest.detail("r1");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ((ViewPager) detail.findViewById(R.id.restaurant_header_viewpager)).getChildAt(0).performClick();
        RestaurantPictureViewerActivity viewer = started(detail, RestaurantPictureViewerActivity.class);
        String url = server.baseUrl() + "/pic/r1/1.png";
        // Saving copies the cached image, so the test waits until the image loader's disk cache
        // holds r1's first cover picture.
        StandIn.until(() -> DiskCacheUtils.findInCache(url, ImageLoader.getInstance().getDiskCache()) != null);

        // a device with its shared storage mounted
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        menu(viewer, R.id.social_save_image);
        // Saving announces the new file with a media-scanner broadcast, and that broadcast's data
        // URI gives the saved file's path.
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(i -> Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(i.getAction())).findFirst().get();
        // The saved file must match the cached download byte for byte.
        assertArrayEquals(Files.readAllBytes(DiskCacheUtils.findInCache(url, ImageLoader.getInstance().getDiskCache()).toPath()),
                Files.readAllBytes(new File(scan.getData().getPath()).toPath()));

        menu(viewer, R.id.share_to_whats_app);
        // The share intent may be started after asynchronous work. peekNextStartedActivity leaves
        // it queued, so the getNextStartedActivity call that follows still finds it.
        StandIn.until(() -> shadowOf(viewer).peekNextStartedActivity() != null);
        Intent share = shadowOf(viewer).getNextStartedActivity();
        assertEquals("com.whatsapp", share.getPackage());
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        // name, address and phone, each on its line, then the link
        assertTrue(text, text.startsWith("Jade Garden\nShop 3001, IFC Mall, 8 Finance St, Central\n+852 2523 5464\n" + server.baseUrl())
                && text.contains("/share/cover?platform=3&picindex=0&restaurantid=r1"));
    }

    @Test
    public void mixBlockOpensThePhotoTabWhosePictureIsReportedFromTheViewer() throws Exception {
        // Logs in before the detail opens, because the report option is used later in the same
        // run.
        RestaurantJobsTest.login("wx-code-photo-reporter");
        RestaurantDetailActivity detail = RestaurantJobsTest.detail("r1");
        // The mix row holds both the menu entry and the picture entry. Each click switches the
        // detail's main pager to a tab that is looked up by name.
        RestaurantInfoConfigMixView mix = RestaurantJobsTest.row(detail, RestaurantInfoConfigMixView.class);
        mix.findViewById(R.id.restaurant_info_menu_container).performClick();
        assertEquals(detail.getPagerView().getTabIndex("menu"), ((ViewPager) detail.findViewById(R.id.pager)).getCurrentItem());
        mix.findViewById(R.id.restaurant_info_pic_container).performClick();
        int photo = detail.getPagerView().getTabIndex("photo");
        assertEquals(photo, ((ViewPager) detail.findViewById(R.id.pager)).getCurrentItem());

        // The photo tab's fragment does not exist at once, so the test waits for it before
        // reaching its list.
        StandIn.until(() -> detail.getPagerView().getFragmentAt(photo) != null);
        ListView list = ((BaseLazyLoadPullListFragment) detail.getPagerView().getFragmentAt(photo)).getListView().getRefreshableView();
        // Row 1 of the photo list is a grid of pictures. The wait lasts until that grid holds more
        // than one item, because the click below picks position 1, the second picture.
        StandIn.until(() -> ((GridView) StandIn.rows(list).getView(1, null, list)).getAdapter().getCount() > 1);
        GridView grid = (GridView) StandIn.rows(list).getView(1, null, list);
        grid.performItemClick(null, 1, 1);
        RestaurantPictureViewerActivity viewer = started(detail, RestaurantPictureViewerActivity.class);
        // A picture reached from the photo tab is reported with the type feeds_pic.
        menu(viewer, R.id.social_report_image);
        Intent report = shadowOf(viewer).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("feeds_pic", report.getStringExtra("KEY_REPORT_TYPE"));
    }

    @Test
    public void reviewPictureOpensTheFeedsViewerThatReportsIt() throws Exception {
        RestaurantJobsTest.login("wx-code-feed-reporter");
        RestaurantDetailActivity detail = RestaurantJobsTest.detail("r1");
        int reviews = detail.getPagerView().getTabIndex("review");
        // Switches the pager to the review tab through the activity's title callback, not through
        // a tab click.
        detail.onTabTitleChanged("review");
        StandIn.until(() -> detail.getPagerView().getFragmentAt(reviews) != null);
        ListView list = ((BaseLazyLoadPullListFragment) detail.getPagerView().getFragmentAt(reviews)).getListView().getRefreshableView();
        // Waits until the list has more than one row before scanning it.
        StandIn.until(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
        GridView pictures = null;
        // Scans the rows in order and stops at the first row whose view contains a GridView of
        // pictures.
        for (int i = 0; pictures == null && i < list.getAdapter().getCount(); i++) {
            pictures = find(list.getAdapter().getView(i, null, list), GridView.class);
        }
        // Position 0 is that review's first picture.
        pictures.performItemClick(null, 0, 0);
        FeedsPictureViewerActivity viewer = started(detail, FeedsPictureViewerActivity.class);
        menu(viewer, R.id.social_report_image);
        Intent report = shadowOf(viewer).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        // The report names the feed f1 and carries that feed's picture URL.
        assertEquals("f1", report.getStringExtra("KEY_REPORT_ID"));
        assertTrue(report.getStringExtra("KEY_REPORT_PICURL").endsWith("/pic/feeds/f1.png"));
    }
}
