/*
 * Describes one entry in a feed's reply list: an id, a reply type, a description, an icon URL and
 * an action. All five are stored as persisted text columns. The JSON constructor fills them,
 * turning the nested action object back into a string so it fits a text column. The id is the
 * module key. The nested enum turns the stored reply-type string into a value and falls back to
 * friends for any name it does not know.
 */
package com.tencent.ibg.ipick.logic.feeds.database.module;

import com.j256.ormlite.field.DatabaseField;
import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.ipick.logic.base.database.module.BaseAppModule;
import com.tencent.ibg.ipick.logic.feeds.database.daomanager.impl.FeedsReplyInfoDaoManagerImpl;
import com.tencent.ibg.ipick.ui.view.DataViewFactory$DataItemDataType;
import com.tencent.ibg.ipick.ui.view.DataViewFactory$DataItemShowType;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

import org.json.JSONObject;

public class FeedsReplyInfo extends BaseAppModule implements DataViewItem {

    @DatabaseField(columnName = "id")
    protected String mId;
    @DatabaseField(columnName = "replytype")
    protected String mReplyType;
    @DatabaseField(columnName = "desc")
    protected String mDesc;
    @DatabaseField(columnName = "iconurl")
    protected String mIconUrl;
    /**
     * Holds the serialized text of the action object rather than a parsed object, so callers must
     * parse it again to use it.
     */
    @DatabaseField(columnName = "action")
    protected String mAction;

    @Override
    public Class<?> daoManagerClass() {
        return FeedsReplyInfoDaoManagerImpl.class;
    }

    /**
     * Used by ORMLite, which needs a no-argument constructor to build rows read from the table.
     */
    public FeedsReplyInfo(){

    }

    /**
     * With null input all five columns stay null.
     */
    public FeedsReplyInfo(JSONObject jsonObject) {
        if (jsonObject != null) {
            this.setmId(JsonUtil.getString(jsonObject, "id"));
            this.setmReplyType(JsonUtil.getString(jsonObject, "replytype"));
            this.setmDesc(JsonUtil.getString(jsonObject, "desc"));
            this.setmIconUrl(JsonUtil.getString(jsonObject, "iconurl"));
            // The action is read as a JSON object and then re-serialized, so mAction always holds
            // the object's JSON text when this line succeeds.
            this.setmAction(JsonUtil.getJSONObject(jsonObject, "action").toString());
        }
    }

    @Override
    public int getDataType() {
        return DataViewFactory$DataItemDataType.TAB_FEEDS_REPLY.value();
    }

    @Override
    public int getShowType() {
        return DataViewFactory$DataItemShowType.DEFAULT.value();
    }

    public String getmId() {
        return mId;
    }

    public void setmId(String mId) {
        this.mId = mId;
    }

    public String getmReplyType() {
        return mReplyType;
    }

    public void setmReplyType(String mReplyType) {
        this.mReplyType = mReplyType;
    }

    public String getmDesc() {
        return mDesc;
    }

    public void setmDesc(String mDesc) {
        this.mDesc = mDesc;
    }

    public String getmIconUrl() {
        return mIconUrl;
    }

    public void setmIconUrl(String mIconUrl) {
        this.mIconUrl = mIconUrl;
    }

    public String getmAction() {
        return mAction;
    }

    public void setmAction(String mAction) {
        this.mAction = mAction;
    }

    @Override
    public String modulePK() {
        // Keyed by the same id column that the JSON constructor fills.
        return getmId();
    }

    /**
     * The constant names match the reply-type strings exactly, because toType resolves them with
     * valueOf.
     */
    public enum ReplyInfoType {
        friends,
        stranger;

        /**
         * valueOf is case-sensitive and throws on null or unknown names, and the catch turns both
         * cases into friends. For example, "stranger" gives stranger, but "Stranger", "" and null
         * all give friends.
         */
        public static ReplyInfoType toType(String typeName) {
            ReplyInfoType result;
            try {
                result = ReplyInfoType.valueOf(typeName);
            } catch (Exception e) {
                result = friends;
            }

            return result;
        }
    }
}
