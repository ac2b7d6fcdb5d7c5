/*
 * A plain, non-persisted list item that carries only a title and reports the feed section-header
 * data type, so the list can place a heading between feed entries.
 */
package com.tencent.ibg.ipick.logic.feeds.database.module;

import com.tencent.ibg.ipick.ui.view.DataViewFactory$DataItemDataType;
import com.tencent.ibg.ipick.ui.view.DataViewFactory$DataItemShowType;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

public class FeedsSectionInfo implements DataViewItem {
    @Override
    public int getDataType() {
        return DataViewFactory$DataItemDataType.FEEDS_INFO_SECTION.value();
    }

    @Override
    public int getShowType() {
        return DataViewFactory$DataItemShowType.DEFAULT.value();
    }

    private String title;
    /**
     * The title is fixed when the item is built, because there is no setter.
     */
    public FeedsSectionInfo(String title){
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
