/*
 * Predicate that decides whether a share action, given as an int, is accepted.
 */
package com.tencent.ibg.ipick.ui.view.share;

public interface ShareOptionFilter {
    public boolean accept(int shareAction);
}
