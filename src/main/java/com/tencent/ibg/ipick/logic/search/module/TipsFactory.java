package com.tencent.ibg.ipick.logic.search.module;

import com.tencent.ibg.common.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Builds suggestion rows from a tips list, choosing the SearchTips subclass by the int "type" of
 * each row. The codes are this app's own reading; the stand-in server uses the same ones.
 */
public class TipsFactory {

    public static final int TIPS_TYPE_CONDITION = 0;
    public static final int TIPS_TYPE_MORE = 1;
    public static final int TIPS_TYPE_EXPANDABLE = 2;
    public static final int TIPS_TYPE_BOTTOM = 3;
    public static final int TIPS_TYPE_CLEAR_BUTTON = 4;
    public static final int TIPS_TYPE_SECTION = 5;
    public static final int TIPS_TYPE_ACTION = 6;
    public static final int TIPS_TYPE_FREQAREA = 7;
    public static final int TIPS_TYPE_SINGLE = 8;
    public static final int TIPS_TYPE_TAG = 9;
    public static final int TIPS_TYPE_TOP = 10;

    /**
     * Never null. Rows of an unknown type are left out. Every row gets the keyword to highlight
     * and the tags of the request.
     */
    public static List<SearchTips> createSearchTipsList(JSONArray array, String highLight, ArrayList<String> tagList) {
        List<SearchTips> result = new ArrayList<SearchTips>();
        if (array == null) {
            return result;
        }
        for (int i = 0; i < array.length(); i++) {
            SearchTips tips = createSearchTips(JsonUtil.getJSONObject(array, i));
            if (tips != null) {
                tips.setmHighLight(highLight);
                tips.setmTagList(tagList);
                result.add(tips);
            }
        }
        return result;
    }

    private static SearchTips createSearchTips(JSONObject obj) {
        switch (JsonUtil.getInt(obj, "type", 0)) {
            case TIPS_TYPE_CONDITION:
                return new SearchTipsCondition(obj);
            case TIPS_TYPE_MORE:
                return new SearchTipsMore(obj);
            case TIPS_TYPE_EXPANDABLE:
                return new SearchTipsExpandable(obj);
            case TIPS_TYPE_BOTTOM:
                return new SearchTipsBottom(obj);
            case TIPS_TYPE_CLEAR_BUTTON:
                return new SearchTipsClearButton(obj);
            case TIPS_TYPE_SECTION:
                return new SearchTipsSection(obj);
            case TIPS_TYPE_ACTION:
                return new SearchTipsAction(obj);
            case TIPS_TYPE_FREQAREA:
                return new SearchTipsFreqarea(obj);
            case TIPS_TYPE_SINGLE:
                return new SearchTipsSingle(obj);
            case TIPS_TYPE_TAG:
                return new SearchTipsTag(obj);
            case TIPS_TYPE_TOP:
                return new SearchTipsTop(obj);
            default:
                return null;
        }
    }
}
