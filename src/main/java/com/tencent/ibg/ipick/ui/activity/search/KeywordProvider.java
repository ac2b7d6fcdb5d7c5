package com.tencent.ibg.ipick.ui.activity.search;

/**
 * Source of the current search keyword; its one method returns it.
 */
public interface KeywordProvider {

    /**
     * Gets the keyword.
     *
     * @return The keyword.
     */
    public String getKeyword();
}
