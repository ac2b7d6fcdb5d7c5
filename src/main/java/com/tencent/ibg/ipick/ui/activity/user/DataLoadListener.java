/*
 * Works like CouponCountListener but also carries a data object. UserPageListAdapter passes itself
 * there, so the listener can tell which adapter reported.
 */
package com.tencent.ibg.ipick.ui.activity.user;

public interface DataLoadListener {
    void onDataLoaded(int count, boolean state,Object data);
}
