/*
 * Hosts a closeable nearby-entry fragment built from the launching intent's extras. It forwards
 * one activity result to that fragment and reports the fragment's sort value as the keyword for
 * search.
 */
package com.tencent.ibg.ipick.ui.activity.restaurant;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.ui.activity.base.BaseAppActivity;
import com.tencent.ibg.ipick.ui.activity.entry.NearByEntryLazyFragment;
import com.tencent.ibg.ipick.ui.activity.search.KeywordProvider;

public class NearbyEntryActivity extends BaseAppActivity implements KeywordProvider {
	
	private NearByEntryLazyFragment entryFragment;
	private FragmentManager fragmentManager = getSupportFragmentManager();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nearby_entry_activity);
        
        // Without an intent the fragment is created from null extras.
        Bundle extras = getIntent() != null ? getIntent().getExtras() : null;

    	entryFragment = NearByEntryLazyFragment.newInstance(extras);
    	entryFragment.setCloseable(true);
    	fragmentManager.beginTransaction().replace(R.id.nearby_entry_fragment_container, entryFragment).commit();
    	entryFragment.setUserVisibleHint(true);
        
        
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        
        // Only request code 13 is handled, and neither the result code nor the data is checked, so
        // the fragment's action runs however the launched activity finished.
        if (requestCode == 13 
                && entryFragment != null) {
            entryFragment.onActionClick();
        }
    }

	@Override
	public String getKeyword() {
		// Returns the search condition's sort value, or an empty string when the fragment or its
		// condition is null.
		if (entryFragment != null && entryFragment.getSearchCondition() != null) {
			 return entryFragment.getSearchCondition().getmSort();
        } else {
            return "";
        }
	}
}
