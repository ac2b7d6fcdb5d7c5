/*
 * Two-tab screen for another user's photos: a grid tab and a feed tab, both given the user id from
 * the launching intent. Both fragments create their adapters with this activity as context.
 * Through PhotoLoadListener the adapters report the photo total, and the title becomes "title(n)".
 * The first report also selects the grid tab and sets up the right navigation item; later reports
 * only refresh the title.
 */
package com.tencent.ibg.ipick.ui.activity.user.photo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.ui.activity.base.BaseSwitchActivity;
import com.tencent.ibg.ipick.ui.widget.scrolltabviewpager.TabEntry;
import com.tencent.ibg.ipick.ui.view.navigation.NavigationItemFactory;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.uilibrary.navigation.NavigationBar;

/**
 * [照片墙列表页] 其他用户的照片墙列表 + 加跟评列表页面
 */
public class UserPhotoListActivity extends BaseSwitchActivity implements PhotoLoadListener {
    protected NavigationBar mNavigationBar;
    protected String mUserId;
    protected int photoCount;
    private boolean firstIn = false;

    protected TabEntry mGridTab;
    protected TabEntry mCommentTab;

    protected View.OnClickListener mBackClickListener = new FinishClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // readIntent runs before super.onCreate so mUserId is ready for the tab bundles.
        // initNavigationBar runs after it because it looks up a view in the activity's layout.
        readIntent();
        super.onCreate(savedInstanceState);
        initNavigationBar();
        setupViews();
    }

    @Override
    public TabEntry createFirstTab() {
        Bundle bundle = new Bundle();
        // Both tabs get the same key that their fragments read in initParams.
        bundle.putString("KEY_USER_ID", mUserId);
        mGridTab = new TabEntry<UserPhotoGridFragment>(UserPhotoGridFragment.class, bundle);
        return mGridTab;
    }

    @Override
    public TabEntry createSecondTab() {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_USER_ID", mUserId);
        mCommentTab = new TabEntry<UserPhotoCommentFragment>(UserPhotoCommentFragment.class, bundle);
        return mCommentTab;
    }

    private void setupViews() {

    }

    public void readIntent() {
        Intent intent = getIntent();
        // Without an intent, mUserId stays null and the fragments receive a null id.
        if (intent != null) {
            mUserId = intent.getStringExtra("KEY_USER_ID");
        }
    }

    protected void initNavigationBar() {
        mNavigationBar = (NavigationBar) findViewById(R.id.user_photo_list_nb);
        // Opaque white title text.
        mNavigationBar.getTitleView().setTextColor(0xFFFFFFFF);
        mNavigationBar.setLeftView(NavigationItemFactory.createView(this, NavigationItemFactory.NavigationItemType.IC_BACK_WHITE));
        mNavigationBar.setLeftClickListener(mBackClickListener);

        mNavigationBar.setTitle(LocaleUtils.getString(R.string.user_photo_list_title));
    }

    public void updatePhotoCount(int num) {
        if (num > 0) {
            // Example: a total of 12 gives "title(12)". Zero or a negative total falls back to the
            // bare title.
            mNavigationBar.setTitle(String.format("%s(%d)", LocaleUtils.getString(R.string.user_photo_list_title), num));
        } else  {
            mNavigationBar.setTitle(LocaleUtils.getString(R.string.user_photo_list_title));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPhotosLoaded(int count, int page, boolean isMore) {
        // Both adapters call this from onProgress; the feeds adapter also calls it from onResult.
        photoCount = count;
        this.updatePhotoCount(photoCount);

        // Runs only on the first report: it hides and disables the right item, switches to the
        // grid tab, then sets the photo-list icon view.
        if(!firstIn){
            firstIn = true;
            mNavigationBar.setRightVisibility(View.GONE);
            mNavigationBar.setRightEnabled(false);
            setCurrentTab(mGridTab);
            mNavigationBar.setRightView(NavigationItemFactory.createView(this, NavigationItemFactory.NavigationItemType.IC_PHOTO_LIST));
        }
    }

    @Override
    public int getLayoutResId() {
        // Holds the navigation bar looked up in onCreate above R.id.tab_content.
        return R.layout.user_photo_list_activity;
    }
}
