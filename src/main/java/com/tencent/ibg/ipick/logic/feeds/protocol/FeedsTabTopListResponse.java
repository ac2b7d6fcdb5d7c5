/*
 * Parses only the "toplist" array of a response into header modules. Each entry's "type" string
 * picks BannerArea, FeedsReplyInfo, FeedsNewFriendInfo or FeedsThumbUpInfo. The modules are
 * appended in array order to a list that starts empty and is read through getmTopInfoList.
 */
package com.tencent.ibg.ipick.logic.feeds.protocol;

import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.ipick.logic.banner.database.module.BannerArea;
import com.tencent.ibg.ipick.logic.base.database.module.BaseAppModule;
import com.tencent.ibg.ipick.logic.base.protocol.BaseAppResponse;
import com.tencent.ibg.ipick.logic.feeds.database.module.FeedsNewFriendInfo;
import com.tencent.ibg.ipick.logic.feeds.database.module.FeedsReplyInfo;
import com.tencent.ibg.ipick.logic.feeds.database.module.FeedsThumbUpInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FeedsTabTopListResponse extends BaseAppResponse {

    private static final String TAG = "FeedsTabTopListResponse";

    /**
     * Never reassigned, so it is never null; repeated parses keep adding to the same list.
     */
    protected List<BaseAppModule> mTopInfoList = new ArrayList<>();

    /**
     * Entries are matched with valueOf, so each constant name must equal the JSON "type" string
     * exactly.
     */
    public enum TopListType {
        banner,
        reply,
        newfriends,
        thumbupusers;

        /**
         * Falls back to banner for any name valueOf rejects, including null. The parse loop uses
         * valueOf directly and drops unknown entries instead.
         */
        public static TopListType toType(String str)
        {
            try {
                return valueOf(str);
            }catch (Exception ex) {
                return banner;
            }
        }
    }
    
    /**
     * Does not call the base parse, so only the toplist key is read. An entry such as
     * {"type":"reply"} becomes one FeedsReplyInfo built from that whole object.
     */
    @Override
    protected void parseJsonData(JSONObject jsonObject) {
        JSONArray toplistJsonObject = JsonUtil.getJSONArray(jsonObject, "toplist");
        if (toplistJsonObject != null) {

            if (toplistJsonObject.length() > 0) {

                for (int i = 0; i < toplistJsonObject.length(); ++i) {

                    JSONObject itemJson = JsonUtil.getJSONObject(toplistJsonObject, i);
                    // Elements that are not JSON objects are passed over without affecting later
                    // ones.
                    if (itemJson != null) {

                        String typeStr = JsonUtil.getString(itemJson, "type");

                        TopListType type;
                        try {
                            type = TopListType.valueOf(typeStr);
                        } catch (Exception ex) {
                            // An unknown or missing type has no top-list module, so the entry is skipped.
                            continue;
                        }
                        // Every constant has a case, so each entry that reaches the switch adds
                        // exactly one module.
                        switch (type) {
                            case banner:
                                BannerArea banner = new BannerArea(itemJson);
                                mTopInfoList.add(banner);
                                break;

                            case reply:
                                FeedsReplyInfo replyInfo = new FeedsReplyInfo(itemJson);
                                mTopInfoList.add(replyInfo);
                                break;

                            case newfriends:
                                FeedsNewFriendInfo newFriendsInfo = new FeedsNewFriendInfo(itemJson);
                                mTopInfoList.add(newFriendsInfo);
                                break;

                            case thumbupusers:
                                FeedsThumbUpInfo feedsThumbUpInfo = new FeedsThumbUpInfo(itemJson);
                                mTopInfoList.add(feedsThumbUpInfo);
                                break;
                        }
                    }
                }

            }
        }


    }

    public List<BaseAppModule> getmTopInfoList() {
        return mTopInfoList;
    }
}
