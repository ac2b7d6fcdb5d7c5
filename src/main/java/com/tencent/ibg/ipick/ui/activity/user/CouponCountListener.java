/*
 * Receives a loaded item count plus a flag. The adapters here pass true after a successful load
 * and false after a failed one.
 */
package com.tencent.ibg.ipick.ui.activity.user;

public interface CouponCountListener {
    void onCountLoaded(int count, boolean state);
}
