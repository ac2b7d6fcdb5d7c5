/*
 * Lists the ways a list item can be shown; each constant's own int code, read through value(), is
 * paired with a data type code to pick a view creator.
 */
package com.tencent.ibg.ipick.ui.view;

public enum DataViewFactory$DataItemShowType {
    DEFAULT(0),
    REST_NO_SWIPE(1),

    REST_INFO_CELL(3),
    REST_BLOG_SUMMARY(4),

    SEARCH_FILTER_ROOT(11),
    SEARCH_FILTER_MIDDLE(12),
    SEARCH_FILTER_CHILD(13),

    PARTY_DETAIL(21),

    USER_DETAIL_EDITOR_NORMAL(14),
    USER_DETAIL_EDITOR_ADDRESS(15),
    USER_DETAIL_EDITOR_HEADER(16),
    USER_DETAIL_EDITOR_CREDITCARD(17),
    USER_DETAIL_EDITOR_HINT(18),

    BLOGGER_DETAIL_ARTICLE_SUMMARY(20),

    BROWSE_HISTORY_REST_SUMMARY(22),

    USER_PAGE_BLOG_ITEM(24),

    USER_FEEDS_DEFAULT(37),

    CONTENT_CHOSEN(38);

    int value;

    DataViewFactory$DataItemShowType(int v){
        this.value=v;
    }

    /**
     * Gives the declared code, not ordinal(): PARTY_DETAIL is 21 though it is declared before
     * USER_DETAIL_EDITOR_NORMAL, which is 14.
     */
    public int value(){
        return value;
    }
}
