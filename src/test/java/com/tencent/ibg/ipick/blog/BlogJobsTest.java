/*
 * Tests blog screens against the StandIn server: the articles tab of the main screen, liking and
 * bookmarking on an article page, following a blogger, and the UI config switch for the follow
 * button. login logs out, logs in with a WeChat code and waits until the account manager reports a
 * user, so each test that needs a user calls it first with a code of its own. Screens are opened
 * by running JSON actions on a bare host activity and building the activity from the intent it
 * started. State is read back from the blog logic manager, and waits include StandIn.answered so
 * pending answers and their saves finish before the next step.
 */
package com.tencent.ibg.ipick.blog;

import static com.tencent.ibg.ipick.StandIn.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.PopupWindow;

import android.support.v4.app.Fragment;
import android.widget.ListAdapter;
import android.widget.TextView;
import android.widget.TabHost;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.StandIn;
import com.tencent.ibg.ipick.ui.action.ActionProcessor;
import com.tencent.ibg.ipick.ui.activity.blog.ArticleDetailActivity;
import com.tencent.ibg.ipick.ui.activity.blog.BloggerDetailActivity;
import com.tencent.ibg.ipick.ui.activity.blog.FollowBloggerListActivity;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.blog.database.module.ArticleSummary;
import com.tencent.ibg.ipick.ui.activity.MainActivity;
import com.tencent.ibg.ipick.ui.activity.entry.BlogEntryLazyFragment;
import com.tencent.ibg.ipick.util.LocaleUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BlogJobsTest {

    /**
     * Logging out first stops a user from an earlier test from making isLoggedIn true before this
     * code's login is answered.
     */
    static String login(String code) throws Exception {
        StandIn.server();
        LocaleUtils.saveLocaleChange("1", "en");
        LogicManagerProvider.getAccountLogicManager().logout();
        LogicManagerProvider.getAccountLogicManager().loginWithWechat(code, null);
        StandIn.until(() -> LogicManagerProvider.getAccountLogicManager().isLoggedIn());
        return LogicManagerProvider.getAccountLogicManager().getUserId();
    }

    /**
     * Checks every adapter position but matches only ArticleSummary items, by article id.
     */
    static boolean shows(ListAdapter a, String id) {
        for (int i = 0; i < a.getCount(); i++) {
            Object o = a.getItem(i);
            if (o instanceof ArticleSummary && id.equals(((ArticleSummary) o).getmArticleId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Gives the first BlogEntryLazyFragment the support fragment manager holds, or null until the
     * tab has created one; the waits in the articles test depend on that null.
     */
    static BlogEntryLazyFragment fragment(android.support.v4.app.FragmentActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof BlogEntryLazyFragment) {
                return (BlogEntryLazyFragment) f;
            }
        }
        return null;
    }

    @Test
    public void articlesTabListsArticles() throws Exception {
        StandIn.server();
        LocaleUtils.saveLocaleChange("1", "en");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag("articlepage");
        // The fragment and its listView may appear later than the tab switch, so both are polled
        // before the adapter is read.
        StandIn.until(() -> fragment(main) != null && fragment(main).listView != null);
        ListAdapter a = fragment(main).listView.getRefreshableView().getAdapter();
        StandIn.until(() -> shows(a, "a1"));
        // the sort tabs come from the server, the title from its "default" list
        StandIn.until(() -> ((ViewGroup) main.findViewById(R.id.category_container)).getChildCount() == 3);
        com.tencent.ibg.uilibrary.navigation.NavigationBar bar = fragment(main).getView().findViewById(R.id.navigation_bar);
        StandIn.until(() -> "All articles".equals(bar.getTitleView().getText().toString()));

        // the filter button in the navigation bar opens the category popup; picking a category reloads the list
        main.findViewById(R.id.uilib_navigationbar_rightbtn_clickarea_layout).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        GridView grid = popup.getContentView().findViewById(R.id.blog_filter_grid);
        grid.performItemClick(null, 3, 3); // "Night bites": a2, a5
        assertFalse(popup.isShowing());
        // The adapter fetched before the filter is polled here, so this passes only if that same
        // adapter gets the filtered list: a1 gone, a2 shown.
        StandIn.until(() -> !shows(a, "a1") && shows(a, "a2"));

        // an article read back from storage names its friends in the order the server gave
        ArticleSummary stored = new ArticleSummary();
        stored.setmSocialNamesArray("[\"Ann\",\"Bob\"]");
        assertEquals(java.util.Arrays.asList("Ann", "Bob"), stored.getmSocialNameList());
    }

    @Test
    public void articlePageLikesAndBookmarksBehindLoginAndTellsThePage() throws Exception {
        login("t1112-reader");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Opens article a3 from the bare host; the started intent then builds the real
        // ArticleDetailActivity.
        ActionProcessor.executeJsonAction(host,
                "{\"actiontype\":\"articledetail\",\"actionparam\":{\"articleid\":\"a3\",\"url\":\"http://127.0.0.1/blog/a3\"}}");
        ArticleDetailActivity page = Robolectric.buildActivity(ArticleDetailActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        // the count is read once the page's own load and its saves are done
        StandIn.until(() -> LogicManagerProvider.getBlogLogicManager().getArticleSummary("a3") != null && StandIn.answered());
        // The like count before the tap, compared below with the count after it.
        int likes = LogicManagerProvider.getBlogLogicManager().getArticleSummary("a3").getmFavoriteNum();
        WebView web = find(page.getWindow().getDecorView(), WebView.class);

        // Liking with addfav true must raise the stored count by 1 and set hasLiked, and the page
        // is told through a javascript URL loaded into its WebView.
        ActionProcessor.executeJsonAction(page,
                "{\"actiontype\":\"likearticle\",\"actionparam\":{\"articleid\":\"a3\",\"addfav\":true}}");
        // each answer's saves are done before the next step: a queued write briefly caches the stored, older copy
        StandIn.until(() -> "javascript:app.updateBlogLikeStatus()".equals(shadowOf(web).getLastLoadedUrl())
                && StandIn.answered());
        ArticleSummary liked = LogicManagerProvider.getBlogLogicManager().getArticleSummary("a3");
        assertEquals(likes + 1, liked.getmFavoriteNum());
        assertTrue(liked.getmBlogArticleUserRelation().getmHasLiked());

        // Bookmarking is checked the same way: the page gets its bookmark update, and the stored
        // relation shows the bookmark.
        ActionProcessor.executeJsonAction(page,
                "{\"actiontype\":\"collectarticle\",\"actionparam\":{\"articleid\":\"a3\",\"iscollect\":true}}");
        StandIn.until(() -> "javascript:app.updateBookmarkStatus()".equals(shadowOf(web).getLastLoadedUrl())
                && StandIn.answered());
        assertTrue(LogicManagerProvider.getBlogLogicManager().getArticleSummary("a3").getmBlogArticleUserRelation().getmHasBookmark());
    }

    @Test
    public void followingABloggerSendsTheNewStateAndListsHim() throws Exception {
        login("t1112-follower");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Opens blogger b2 from the bare host and builds the detail screen from the intent it
        // started.
        ActionProcessor.executeJsonAction(host, "{\"actiontype\":\"bloggerdetail\",\"actionparam\":{\"bloggerid\":\"b2\"}}");
        BloggerDetailActivity blogger = Robolectric.buildActivity(BloggerDetailActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        // the screen knows the blogger once its title shows him, and its loads are answered and saved, so that no older
        // copy of him lands after the tap's answer
        StandIn.until(() -> "Bangkok Bites".equals(((TextView) blogger.findViewById(R.id.text_title)).getText().toString())
                && blogger.listView.getRefreshableView().getAdapter().getCount() > 1 && StandIn.answered());
        assertEquals(View.VISIBLE, blogger.findViewById(R.id.follow_blogger_layout).getVisibility());

        // One tap follows b2; the state is read from the blog manager's stored blogger info rather
        // than from the screen.
        blogger.findViewById(R.id.follow_blogger_layout).performClick();
        StandIn.until(() -> LogicManagerProvider.getBlogLogicManager().getBloggerInfo("b2").getmHasFollowed());
        // Built from a plain intent on the host; its rows minus header and footer views must come
        // to exactly 1 once the list is answered.
        FollowBloggerListActivity followed = Robolectric.buildActivity(FollowBloggerListActivity.class,
                new Intent(host, FollowBloggerListActivity.class)).setup().get();
        ListAdapter list = followed.listView.getRefreshableView().getAdapter();
        StandIn.until(() -> list.getCount() > 0 && StandIn.answered());
        assertEquals(1, list.getCount() - followed.listView.getRefreshableView().getHeaderViewsCount()
                - followed.listView.getRefreshableView().getFooterViewsCount());

        // a second tap unfollows
        blogger.findViewById(R.id.follow_blogger_layout).performClick();
        StandIn.until(() -> !LogicManagerProvider.getBlogLogicManager().getBloggerInfo("b2").getmHasFollowed());
    }

    @Test
    public void followButtonShowsOnlyWhenTheUiConfigEnablesIt() throws Exception {
        // The UI config is requested and awaited first, because the follow button depends on its
        // blogger detail part.
        StandIn.server();
        LocaleUtils.saveLocaleChange("1", "en");
        LogicManagerProvider.getUiConfigLogicManager().requestUIConfig(null);
        StandIn.until(() -> LogicManagerProvider.getUiConfigLogicManager().getBloggerDetailConfig() != null);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // For false and then true, the flag is set on the config object the manager returns before
        // b1's page is built; the follow layout must be GONE for false and VISIBLE for true.
        for (boolean enabled : new boolean[] {false, true}) {
            LogicManagerProvider.getUiConfigLogicManager().getBloggerDetailConfig().setEnable(enabled);
            ActionProcessor.executeJsonAction(host, "{\"actiontype\":\"bloggerdetail\",\"actionparam\":{\"bloggerid\":\"b1\"}}");
            BloggerDetailActivity blogger = Robolectric.buildActivity(BloggerDetailActivity.class,
                    shadowOf(host).getNextStartedActivity()).setup().get();
            assertEquals(enabled ? View.VISIBLE : View.GONE, blogger.findViewById(R.id.follow_blogger_layout).getVisibility());
        }
    }

}
