/*
 * Builds the request for keyword suggestions from a SearchCondition. It copies the keyword,
 * coordinates, cuisine filters and area filters into request parameters and adds a timestamp with
 * a checksum. The keyword and tag list are also kept on the object so SearchTipsResponse can read
 * them back when it builds the tips.
 */
package com.tencent.ibg.ipick.logic.search.protocol;

import com.tencent.ibg.common.util.ChecksumUtil;
import com.tencent.ibg.foundation.ApplicationHolder;
import com.tencent.ibg.ipick.logic.base.protocol.AppRequest;
import com.tencent.ibg.ipick.logic.search.module.SearchCondition;
import com.tencent.ibg.mobileanalytics.library.util.DeviceInfo;

import java.util.ArrayList;

/**
 * 获取搜索词建议列表的请求类
 */
public class SearchTipsRequest extends AppRequest {
    String keyword;
    /**
     * The constructor never sets this, so it stays null unless setTagList is called before the
     * response is parsed.
     */
    ArrayList<String> tagList;

    public SearchTipsRequest(SearchCondition searchCondition) {
        String keyword = searchCondition.getmKeyword();
        setKeyword(keyword);
        addStringValue("keyword", searchCondition.getmKeyword());
        addDoubleValue("latitudewei", searchCondition.getmLatitude());
        addDoubleValue("longitudejing", searchCondition.getmLongitude());
        addStringValue("cuisinemain", searchCondition.getmCuisineMain());
        addStringValue("cuisinesub", searchCondition.getmCuisineSub());
        addStringValue("cuisineids", searchCondition.getmCuisineIds());
        addStringValue("areamain", searchCondition.getmAreaMain());
        addStringValue("areasub", searchCondition.getmAreaSub());
        addStringValue("areaids", searchCondition.getmAreaIds());

        // Whole seconds, e.g. 1,234,999 ms becomes 1234.
        long timestamp = System.currentTimeMillis() / 1000;
        addLongValue("timestamp", timestamp);
        // The checksum input is the device unique id, an underscore and the same seconds value, so
        // it matches the timestamp parameter.
        addStringValue("checksum", ChecksumUtil.encode(String.format("%s_%s", DeviceInfo.getUniqueId(ApplicationHolder.getApplication()), timestamp)));
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public ArrayList<String> getTagList() {
        return tagList;
    }

    public void setTagList(ArrayList<String> tagList) {
        this.tagList = tagList;
    }
}
