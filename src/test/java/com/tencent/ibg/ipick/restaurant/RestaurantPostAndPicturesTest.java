/*
 * Drives five restaurant flows under Robolectric against the stub server: posting a review with
 * two photos picked from a fake gallery, paging the header picture viewer, opening the panorama,
 * sending restaurant reports, and opening the map from the address row. Screens are chained by
 * hand. Each click's started intent is popped from the shadow activity and built into the next
 * activity, and results are fed back with receiveResult. The more helper waits for the UI config,
 * since the detail's menu sheet takes its buttons from it. playServices installs fake Play
 * services packages so that the map flow can be tried again with them present.
 */
package com.tencent.ibg.ipick.restaurant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.tencent.ibg.businesslogic.modulelist.database.module.ModuleList;
import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.StandIn;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.base.logicmanager.TimeListParam;
import com.tencent.ibg.ipick.logic.feeds.database.module.BaseFeedsInfo;
import com.tencent.ibg.ipick.logic.feeds.database.module.IFeedsDataInterface;
import com.tencent.ibg.ipick.logic.restaurant.callback.ui.TimeListListener;
import com.tencent.ibg.ipick.ui.ConfigCenter;
import com.tencent.ibg.ipick.ui.activity.pictureviewer.PreviewPictureActivity;
import com.tencent.ibg.ipick.ui.activity.pictureviewer.RestaurantPictureViewerActivity;
import com.tencent.ibg.ipick.ui.activity.report.ReportActivity;
import com.tencent.ibg.ipick.ui.activity.restaurant.Full360Activity;
import com.tencent.ibg.ipick.ui.activity.restaurant.PostNewFeedsActivity;
import com.tencent.ibg.ipick.ui.activity.restaurant.RestaurantDetailActivity;
import com.tencent.ibg.ipick.ui.activity.search.RestLocMapActivity;
import com.tencent.ibg.ipick.ui.view.dialog.LoadingDialog;
import com.tencent.ibg.ipick.ui.view.edittextwithnumber.EditTextWithNumber;
import com.tencent.ibg.ipick.ui.view.edittextwithnumber.ReviewEditTextView;
import com.tencent.ibg.ipick.ui.view.restaurant.RestaurantInfoConfigAddrView;
import com.tencent.ibg.ipick.ui.widget.multichosen.MultiChooseImageActivity;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.stubs.server.StubServer;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Posting a review with photos, the picture viewer, panorama, report and map, from where the app opens them. */
@RunWith(RobolectricTestRunner.class)
public class RestaurantPostAndPicturesTest {

    /**
     * Created before each test and used to read what the report endpoint received.
     */
    private StubServer server;

    @Before
    public void server() throws Exception {
        server = StandIn.server();
    }

    /** The detail's "more" sheet (its buttons come from the UI config the app gets at start), then one option. */
    private static void more(RestaurantDetailActivity detail, int option) throws Exception {
        // Saves a region and language, then resets ConfigCenter so that the UI config is requested
        // again. The wait ends once the share action button config has arrived, since the sheet
        // builds its buttons from it.
        LocaleUtils.saveLocaleChange("hongkong", "en");
        ConfigCenter.getInstance().reset();
        StandIn.until(() -> LogicManagerProvider.getUiConfigLogicManager().getShareActionButtonConfig() != null);
        detail.findViewById(R.id.navigationBar).findViewById(R.id.uilib_navigationbar_rightbtn_clickarea_layout).performClick();
        // One second of idle time lets the sheet show before the latest dialog is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ShadowDialog.getLatestDialog().findViewById(option).performClick();
    }

    /**
     * Clicks the right button area inside a navigation bar. Callers pass the bar view because its
     * id differs between screens.
     */
    private static void rightButton(View bar) {
        bar.findViewById(R.id.uilib_navigationbar_rightbtn_clickarea_layout).performClick();
    }

    /** The device's photo gallery (MediaStore) with the given files. */
    public static class Gallery extends ContentProvider {
        /**
         * Static, so the test can set the files before Robolectric creates the provider. It must
         * be set before any query runs, because query iterates over it.
         */
        static String[] paths;

        public boolean onCreate() {
            return true;
        }

        public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(columns);
            for (String path : paths) {
                // Each row holds the full path, the file name and two 1s, so the requested columns
                // must number four in that order. MatrixCursor.addRow throws if the counts differ.
                cursor.addRow(new Object[] {path, new File(path).getName(), 1, 1});
            }
            return cursor;
        }

        public String getType(Uri uri) {
            return null;
        }

        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        public int delete(Uri uri, String where, String[] args) {
            return 0;
        }

        public int update(Uri uri, ContentValues values, String where, String[] args) {
            return 0;
        }
    }

    @Test
    public void reviewWithPickedPhotosIsUploadedPostedAndListed() throws Exception {
        // Writes two real 40x30 JPEG files into the cache directory, so the gallery rows point at
        // images that can be decoded.
        Gallery.paths = new String[2];
        for (int i = 0; i < 2; i++) {
            Gallery.paths[i] = new File(RuntimeEnvironment.getApplication().getCacheDir(), "meal" + i + ".jpg").getPath();
            try (FileOutputStream out = new FileOutputStream(Gallery.paths[i])) {
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
            }
        }
        // Publishes Gallery under the media authority, the authority that MediaStore URIs resolve
        // to.
        Robolectric.setupContentProvider(Gallery.class, "media");
        RestaurantJobsTest.login("wx-code-photo-poster");
        RestaurantDetailActivity detail = RestaurantJobsTest.detail("r7");
        // The social_photos option in the more sheet opens the post screen.
        more(detail, R.id.social_photos);
        PostNewFeedsActivity post =
                Robolectric.buildActivity(PostNewFeedsActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        // the photo entry opens the picker at once
        Intent pick = shadowOf(post).getNextStartedActivity();
        MultiChooseImageActivity picker = Robolectric.buildActivity(MultiChooseImageActivity.class, pick).setup().get();
        GridView grid = picker.findViewById(R.id.imageGrid);
        // The grid shows three cells for two photos, with the photos at positions 1 and 2, which
        // are the positions clicked next.
        StandIn.until(() -> grid.getAdapter().getCount() == 3);
        grid.performItemClick(null, 1, 1);
        grid.performItemClick(null, 2, 2);
        // The picker's right button confirms the choice. Its result code and intent are then
        // handed back to post by hand, matched to the request intent pick.
        rightButton(picker.findViewById(R.id.navBar));
        shadowOf(post).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // a picked photo's preview shows it
        GridView pictures = post.findViewById(R.id.gv_post_new_feeds_picture);
        // Position 0 of the post screen's picture grid is the first picked photo.
        pictures.performItemClick(pictures.getChildAt(0), 0, 0);
        PreviewPictureActivity preview = Robolectric.buildActivity(PreviewPictureActivity.class,
                shadowOf(post).getNextStartedActivity()).setup().get();
        View photo = preview.findViewById(R.id.uilib_imageviewer_cropimage);
        // The preview loads asynchronously, and the crop image view turns visible once the photo
        // is shown.
        StandIn.until(() -> photo.getVisibility() == View.VISIBLE);
        ((ReviewEditTextView) post.findViewById(R.id.retv_post_new_feeds_review)).getEditText().setText("Flat white, two photos");
        // The post screen's right button sends the review. The loop idles the main looper in 100
        // ms steps so queued callbacks can run, until the screen finishes.
        rightButton(post.findViewById(R.id.nb_search));
        StandIn.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return post.isFinishing();
        });

        // Requests r7's picture list again with TimeListParam(0, 20). The listener is a dynamic
        // proxy whose methods all return null, because the result is read from getPictureList
        // below.
        LogicManagerProvider.getRestaurantLogicManager().loadPictures("r7", new TimeListParam(0, 20),
                (TimeListListener) Proxy.newProxyInstance(TimeListListener.class.getClassLoader(),
                        new Class<?>[] {TimeListListener.class}, (p, m, a) -> null));
        StandIn.until(() -> {
            ModuleList feeds = LogicManagerProvider.getRestaurantLogicManager().getPictureList("r7");
            // The first feed in the list must be the one just posted, identified by its comment
            // text.
            return feeds != null && feeds.size() > 0 && "Flat white, two photos".equals(((IFeedsDataInterface) feeds.get(0)).getmComment());
        });
        // That feed carries both picked photos.
        assertEquals(2, ((BaseFeedsInfo) LogicManagerProvider.getRestaurantLogicManager().getPictureList("r7").get(0))
                .getmPicList().size());
    }

    @Test
    public void headerPhotoOpensTheViewerThatPagesThroughThePictures() throws Exception {
        RestaurantDetailActivity detail = RestaurantJobsTest.detail("r1");
        // Idling one second lets the header pager get its pages before page 0 is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ViewPager header = detail.findViewById(R.id.restaurant_header_viewpager);
        header.getChildAt(0).performClick();
        RestaurantPictureViewerActivity viewer = Robolectric.buildActivity(RestaurantPictureViewerActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ViewPager pager = viewer.findViewById(R.id.pager);
        // The viewer pages through three pictures for r1.
        assertEquals(3, pager.getAdapter().getCount());
        RecyclerView thumbnails = viewer.findViewById(R.id.thumbnail_list);
        // Tapping the third thumbnail moves the pager to index 2.
        thumbnails.getChildAt(2).performClick();
        assertEquals(2, pager.getCurrentItem());
    }

    @Test
    public void panoramaOpensWithTheServersPicture() throws Exception {
        // actions run once a language is chosen
        LocaleUtils.saveLocaleChange("hongkong", "en");
        RestaurantDetailActivity detail = RestaurantJobsTest.detail("r1");
        // The panorama icon starts Full360Activity, titled with the restaurant's name.
        detail.findViewById(R.id.icon_pano_no_image).performClick();
        Intent opened = shadowOf(detail).getNextStartedActivity();
        assertEquals("Jade Garden", opened.getStringExtra("KEY_NAVI_TITLE"));
        Full360Activity pano = Robolectric.buildActivity(Full360Activity.class, opened).setup().get();
        // The panorama picture is the first child of the first child of the content view.
        ImageView picture = (ImageView) ((ViewGroup) ((ViewGroup) pano.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        StandIn.until(() -> picture.getDrawable() != null);
        // A width of 2048 pixels shows that the server's panorama bitmap was loaded into the view.
        assertEquals(2048, ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void reportFromTheMoreMenuIsSent() throws Exception {
        // Logs in before opening r6, since the report screen sends the report.
        RestaurantJobsTest.login("wx-code-restaurant-reporter");
        RestaurantDetailActivity detail = RestaurantJobsTest.detail("r6");
        more(detail, R.id.social_report_restaurant);
        ReportActivity report =
                Robolectric.buildActivity(ReportActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        ListView categories = report.findViewById(R.id.category_list);
        // Waits until the four report categories have loaded.
        StandIn.until(() -> categories.getAdapter().getCount() == 4);
        // the first category, preselected, takes no text and hides the input
        rightButton(report.findViewById(R.id.navigation_bar));
        // The report is posted asynchronously. Its recorded request must name r6, and with the
        // preselected first category it carries spam.
        StandIn.until(() -> server.records("report").toString().contains("\"id\":\"r6\""));
        assertTrue(server.records("report").toString().contains("spam"));

        // "Wrong information" asks for some text, fewer characters than the box holds
        more(detail, R.id.social_report_restaurant);
        ReportActivity wrong =
                Robolectric.buildActivity(ReportActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        ListView choices = wrong.findViewById(R.id.category_list);
        StandIn.until(() -> choices.getAdapter().getCount() == 4);
        // Choosing position 2 leaves send disabled until the input holds text.
        choices.performItemClick(null, 2, 2);
        View send = wrong.findViewById(R.id.navigation_bar).findViewById(R.id.uilib_navigationbar_rightbtn_clickarea_layout);
        assertFalse(send.isEnabled());
        ((EditTextWithNumber) wrong.findViewById(R.id.input)).getEditText().setText("The phone number is old.");
        assertTrue(send.isEnabled());
        send.performClick();
        StandIn.until(() -> server.records("report").toString().contains("The phone number is old."));
    }

    @Test
    public void addressOpensTheMapWithTheRestaurantsMarker() throws Exception {
        RestaurantDetailActivity detail = RestaurantJobsTest.detail("r4");
        // The first attempt runs with no Play services packages installed.
        askWay(detail);
        // no Play services on the device: their library's dialog offers them, no map opens
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("Google Play services"));
        assertNull(shadowOf(detail).getNextStartedActivity());
        // Installs the fake packages and asks again, and this time the map screen is started.
        playServices();
        askWay(detail);
        RestLocMapActivity map =
                Robolectric.buildActivity(RestLocMapActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        // The map fragment's map holds the restaurant's marker as its first marker.
        Marker marker = ((SupportMapFragment) map.getSupportFragmentManager().findFragmentById(R.id.map)).getMap()
                .getMarkers().get(0);
        assertEquals("Ramen Ichiban", marker.getTitle());
        // Latitude is compared within 1e-6.
        assertEquals(22.28, marker.getPosition().latitude, 1e-6);
    }

    /**
     * Clicking the address row shows a popup window. Its ask-way entry either starts the map or
     * shows the Play services dialog.
     */
    private static void askWay(RestaurantDetailActivity detail) {
        RestaurantJobsTest.row(detail, RestaurantInfoConfigAddrView.class).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.addr_rest_askway_layout).performClick();
    }

    /** Play services and the Play Store, signed with the certificate the library checks. */
    public static void playServices() throws Exception {
        // Reads the first entry of the library's own list of known signatures by reflection, so
        // the fake packages carry a certificate that the library's check matches.
        Field known = Class.forName("com.google.android.gms.common.zzd$zzd").getDeclaredField("zzafK");
        known.setAccessible(true);
        Method bytes = Class.forName("com.google.android.gms.common.zzd$zza").getDeclaredMethod("getBytes");
        bytes.setAccessible(true);
        Signature google = new Signature((byte[]) bytes.invoke(((Object[]) known.get(null))[0]));
        // Installs the services package and the store package, each with that signature and
        // version code 8487000.
        for (String name : new String[] {"com.google.android.gms", "com.android.vending"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            info.versionCode = 8487000;
            info.signatures = new Signature[] {google};
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = name;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        }
    }
}
