package com.tencent.ibg.ipick.logic.recommend.database.module;

import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.ipick.ui.view.DataViewFactory$DataItemDataType;
import com.tencent.ibg.ipick.ui.view.DataViewFactory$DataItemShowType;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

import java.util.List;

import org.json.JSONObject;

/**
 * One homepage group: a header ("header": icon, title and an optional extend button) shown as the
 * group row, and the recommend modules of "list" shown as its children.
 */
public class RecommendHomepageGroup implements DataViewItem {

    /**
     * The header's "extend_button": a title and the action opened by the header.
     */
    public static class ExtendButton {
        private String mTitle;
        private String mAction;

        public ExtendButton(JSONObject jsonObject) {
            mTitle = JsonUtil.getString(jsonObject, "title");
            mAction = JsonUtil.getString(jsonObject, "action");
        }

        public String getmTitle() {
            return mTitle;
        }

        public String getmAction() {
            return mAction;
        }
    }

    public static class Header {
        private String mIconUrl;
        private String mTitle;
        private ExtendButton mExtendButton;

        /**
         * The extend button stays null when the header has no "extend_button" object.
         */
        public Header(JSONObject jsonObject) {
            mIconUrl = JsonUtil.getString(jsonObject, "iconurl");
            mTitle = JsonUtil.getString(jsonObject, "title");
            JSONObject extendButton = jsonObject.optJSONObject("extend_button");
            if (extendButton != null) {
                mExtendButton = new ExtendButton(extendButton);
            }
        }

        public String getmIconUrl() {
            return mIconUrl;
        }

        public String getmTitle() {
            return mTitle;
        }

        public ExtendButton getmExtendButton() {
            return mExtendButton;
        }
    }

    private Header mHeader;

    private List<RecommendBaseItem> mBaseOperationInfoList;

    /**
     * The header is always created, empty when "header" is missing. Modules of unknown type are
     * left out of the list by RecommendModuleFactory.
     */
    public RecommendHomepageGroup(JSONObject jsonObject) {
        mHeader = new Header(JsonUtil.getJSONObject(jsonObject, "header"));
        mBaseOperationInfoList = RecommendModuleFactory.createRecommendModuleList(JsonUtil.getJSONArray(jsonObject, "list"));
    }

    public Header getmHeader() {
        return mHeader;
    }

    public List<RecommendBaseItem> getBaseOperationInfoList() {
        return mBaseOperationInfoList;
    }

    @Override
    public int getDataType() {
        return DataViewFactory$DataItemDataType.HOME_MAINPAGE_GROUP_HEAD.value();
    }

    @Override
    public int getShowType() {
        return DataViewFactory$DataItemShowType.DEFAULT.value();
    }
}
