package com.tencent.ibg.ipick.logic.recommend.database.module;

import com.tencent.ibg.ipick.ui.view.DataViewFactory$DataItemDataType;

import org.json.JSONObject;

/**
 * One sub-page group: the same JSON shape as a homepage group, shown with the sub-page group
 * header.
 */
public class RecommendSubPageGroup extends RecommendHomepageGroup {

    public RecommendSubPageGroup(JSONObject jsonObject) {
        super(jsonObject);
    }

    @Override
    public int getDataType() {
        return DataViewFactory$DataItemDataType.RECOMMEND_SUBPAGE_GROUP_HEAD.value();
    }
}
