/*
 * Activity that hosts a single BlogEntryLazyFragment in R.id.container. It passes the intent
 * extras on to the fragment, or null when there is no intent, and turns on the fragment's back
 * button.
 */
package com.tencent.ibg.ipick.ui.activity.blog;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.ui.activity.base.BaseAppActivity;
import com.tencent.ibg.ipick.ui.activity.entry.BlogEntryLazyFragment;

public class BlogEntryActivity extends BaseAppActivity {

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.blog_index_activity);

        Bundle bundle = getIntent() != null ? getIntent().getExtras() : null;
        FragmentManager fragmentManager = getSupportFragmentManager();
        BlogEntryLazyFragment blogEntryFragment = BlogEntryLazyFragment.newInstance(bundle);
        blogEntryFragment.setShowBack(true);
        fragmentManager.beginTransaction().replace(R.id.container, blogEntryFragment).commit();
        // This fragment is the only page on screen, so it is marked user-visible explicitly.
        // commit() only schedules the transaction, so the hint is set before the fragment is
        // attached.
        blogEntryFragment.setUserVisibleHint(true);
    }


}
