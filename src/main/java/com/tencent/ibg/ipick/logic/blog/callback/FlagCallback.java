/*
 * Plain listener added and removed through the manager's FlagCallback overloads; it gets one
 * boolean.
 */
package com.tencent.ibg.ipick.logic.blog.callback;

public interface FlagCallback {
    void onResult(boolean flag);
}
