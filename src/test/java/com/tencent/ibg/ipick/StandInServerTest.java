/*
 * Sends the app's own protocol request classes through StandIn.send and checks the typed responses
 * the StandIn server returns. Each test starts the server in startServer, then goes through send,
 * which fails at once on a non-zero return code, so the casts that follow only ever see successful
 * responses. The feed test needs its calls in order: log in, put the uid and session into
 * SettingsStore, upload a photo, post a feed naming the uploaded URL, then read the restaurant's
 * feed list.
 */
package com.tencent.ibg.ipick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.tencent.ibg.commonlogic.protocol.BaseRequest;
import com.tencent.ibg.commonlogic.protocol.ProtocolResponse;
import com.tencent.ibg.ipick.logic.account.protocol.WXLoginRequest;
import com.tencent.ibg.ipick.logic.account.protocol.WXLoginResponse;
import com.tencent.ibg.ipick.logic.base.logicmanager.PageListParam;
import com.tencent.ibg.ipick.logic.base.logicmanager.TimeListParam;
import com.tencent.ibg.ipick.logic.feeds.database.module.FeedsInfo;
import com.tencent.ibg.ipick.logic.feeds.protocol.RestaurantFeedsRequest;
import com.tencent.ibg.ipick.logic.feeds.protocol.RestaurantFeedsResponse;
import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantSummary;
import com.tencent.ibg.ipick.logic.restaurant.protocol.PostFeedsRequest;
import com.tencent.ibg.ipick.logic.search.module.SearchCondition;
import com.tencent.ibg.ipick.logic.search.protocol.SearchRestaurantRequest;
import com.tencent.ibg.ipick.logic.search.protocol.SearchRestaurantResponse;
import com.tencent.ibg.ipick.logic.upload.protocol.UploadPhotoRequest;
import com.tencent.ibg.ipick.logic.upload.protocol.UploadPhotoResponse;
import com.tencent.ibg.ipick.util.SettingsStore;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The stand-in server answers the app's own request classes: login, search, a posted feed. */
@RunWith(RobolectricTestRunner.class)
public class StandInServerTest {

    /**
     * Runs before every test so each one sends to a started server; the returned server is not
     * kept because these tests only look at the responses.
     */
    @Before
    public void startServer() throws Exception {
        StandIn.server();
    }

    /**
     * Every request passes through here, and the test stops at once unless getmRet is 0, with the
     * server's error message in the failure text; callers cast the result to the response class
     * that matches their request.
     */
    private static ProtocolResponse send(BaseRequest request) throws Exception {
        ProtocolResponse response = StandIn.send(request);
        assertEquals("request failed: " + response.getErrorMsg(), 0, response.getmRet());
        return response;
    }

    @Test
    public void loginMakesOneUserPerCodeAndANewSessionEachTime() throws Exception {
        // The same code is sent twice with different second arguments (1000, then 2000): the first
        // answer must mark a new user, the second must give the same uid but a different session.
        WXLoginResponse first = (WXLoginResponse) send(new WXLoginRequest("wx-code-login", 1000L));
        WXLoginResponse again = (WXLoginResponse) send(new WXLoginRequest("wx-code-login", 2000L));
        assertTrue(first.isNewUser());
        assertFalse(again.isNewUser());
        assertEquals(first.getmUid(), again.getmUid());
        assertNotEquals(first.getmSession(), again.getmSession());
    }

    @Test
    public void searchFindsTheRestaurantByKeyword() throws Exception {
        // Only the keyword is set, and only page 1 of size 10 is asked for, so the match must be
        // among the first ten results.
        SearchCondition condition = new SearchCondition();
        condition.setmKeyword("Jade");
        SearchRestaurantResponse response =
                (SearchRestaurantResponse) send(new SearchRestaurantRequest(new PageListParam(1, 10), condition));
        boolean found = false;
        // The result list holds plain Objects; items that are not summaries are skipped, and found
        // stays true once any name equals Jade Garden exactly.
        for (Object item : response.getmResultList()) {
            found |= item instanceof RestaurantSummary && "Jade Garden".equals(((RestaurantSummary) item).getmName());
        }
        assertTrue(found);
    }

    @Test
    public void postedFeedShowsInTheRestaurantsFeedList() throws Exception {
        // Uses a code of its own, distinct from the login test's, and stores the uid and session
        // before the upload and post that follow.
        WXLoginResponse login = (WXLoginResponse) send(new WXLoginRequest("wx-code-poster", 3000L));
        SettingsStore.setAccountUserId(login.getmUid());
        SettingsStore.setAccountSession(login.getmSession());

        // Writes a real 40 by 30 JPEG at quality 80 into the app's cache dir, so the upload
        // request has an actual file at the path it is given.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "dish.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        UploadPhotoResponse upload = (UploadPhotoResponse) send(new UploadPhotoRequest(photo.getPath()));
        assertNotNull(upload.getmPicUrl());

        // Posts to restaurant r1 a rating of 4, the uploaded picture URL and the comment that the
        // feed list must later contain; only a zero return code is checked here.
        send(new PostFeedsRequest("r1", 4f, upload.getmPicUrl(), "Best dim sum in town", false, "all"));

        // Reads r1's feeds with a default TimeListParam and passes once any FeedsInfo item carries
        // the posted comment.
        RestaurantFeedsResponse feeds =
                (RestaurantFeedsResponse) send(new RestaurantFeedsRequest("r1", new TimeListParam()));
        boolean found = false;
        for (Object item : feeds.getmFeedsInfoList()) {
            found |= item instanceof FeedsInfo && "Best dim sum in town".equals(((FeedsInfo) item).getmComment());
        }
        assertTrue(found);
    }
}
