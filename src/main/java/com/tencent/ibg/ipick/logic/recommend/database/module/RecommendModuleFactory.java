/*
 * Turns JSON descriptions of home recommendation modules into typed model objects.
 * createRecommendModuleList walks a JSON array and passes each element to createRecommendModule.
 * That method reads the module type string, maps it to an enum constant with toType, and picks
 * which subclass constructor gets the same JSON object. Modules whose type is unmatched, including
 * unknow, yield null and are left out of the list, so callers get only recognised modules.
 */
package com.tencent.ibg.ipick.logic.recommend.database.module;

import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.common.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RecommendModuleFactory {

    /**
     * 生成单个推荐模块项
     */
    public static RecommendBaseItem createRecommendModule(JSONObject jsonObject) {
        if (StringUtil.isEmpty(jsonObject.toString())) {
            return null;
        }

        RecommendBaseItem recommendModule = null;
        // A plain base item is built only to read the type field; the chosen subclass then parses
        // the whole object again on its own.
        RecommendBaseItem baseItem = new RecommendBaseItem(jsonObject);
        // toType catches the exception valueOf throws for a null or unmatched string and returns
        // unknow, so this switch never throws for a bad type name.
        switch (RecommendModuleFactory$RecommendModule.toType(baseItem.getmType())){
            case banner:
                recommendModule = new RecommendBanner(jsonObject);
                break;
            case bloglist:
                recommendModule = new RecommendBlogList(jsonObject);
                break;
            case picturegrid:
                recommendModule = new RecommendPictureGrid(jsonObject);
                break;
            case buttongrid:
                recommendModule = new RecommendButtonGrid(jsonObject);
                break;
            case textgrid:
                recommendModule = new RecommendTextGrid(jsonObject);
                break;
            case messagelist:
                recommendModule = new RecommendMsgList(jsonObject);
                break;
            case newfriend:
                recommendModule = new NewFriendItemData(jsonObject);
                break;
            // Unknown types fall through with recommendModule still null, which the list builder
            // relies on to drop them.
            case unknow:
            default:
                break;
        }

        return recommendModule;
    }

    /**
     * 生成推荐模块列表
     */
    public static List<RecommendBaseItem> createRecommendModuleList(JSONArray jsonArrayModuleList) {
        // The list is always non-null; a null or empty array gives an empty list.
        List<RecommendBaseItem> recommendModuleItemList = new ArrayList<RecommendBaseItem>();

        if (jsonArrayModuleList != null && jsonArrayModuleList.length() > 0) {
            for (int j=0; j< jsonArrayModuleList.length(); j++) {
                JSONObject jsonModuleItem = JsonUtil.getJSONObject(jsonArrayModuleList, j);
                RecommendBaseItem baseItem = RecommendModuleFactory.createRecommendModule(jsonModuleItem);
                // Skipping nulls here is what removes unrecognised module types from the result.
                if (baseItem != null) {
                    recommendModuleItemList.add(baseItem);
                }
            }
        }

        return recommendModuleItemList;
    }
}
