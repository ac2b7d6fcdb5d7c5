/*
 * Tracks a fragment as a page while it is user-visible. setUserVisibleHint begins tracking when
 * the fragment becomes visible and ends it only if it had begun, while onPause and onResume end
 * and restart tracking for a visible fragment.
 */
package com.tencent.ibg.ipick.ui.activity.base;

import android.support.v4.app.Fragment;

import com.tencent.ibg.ipick.mobanalytics.PageTracking;

public class BaseAppFragment extends Fragment {
	private boolean userVisible = false;
	private boolean paused = false;
    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        if (visible) {
        	userVisible = true;
        	PageTracking.beginFragmentPage(this);
        }else if(userVisible){
        	userVisible = false;
        	PageTracking.endFragmentPage(this);
        }
    }
    
    @Override
    public void onPause() {
    	paused = true;
    	if(userVisible){
    		PageTracking.endFragmentPage(this);
    	}
        super.onPause();
    }
    
    @Override
    public void onResume() {
    	// paused is never reset, so the first resume leaves tracking to setUserVisibleHint and
    	// every resume after a pause begins it again.
    	if(userVisible && paused){
    		PageTracking.beginFragmentPage(this);
    	}
    	super.onResume();
    }
}
