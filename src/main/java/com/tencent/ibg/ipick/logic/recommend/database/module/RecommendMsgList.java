/*
 * Models a message-list recommendation module: the base class reads the module type, then this
 * class builds one RecommendMessage per entry in the "list" array and keeps the module-level
 * "action" string. It implements DataViewItem so the view layer can pick the home-page message
 * list layout through getDataType.
 */
package com.tencent.ibg.ipick.logic.recommend.database.module;

import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.ipick.ui.view.DataViewFactory$DataItemDataType;
import com.tencent.ibg.ipick.ui.view.DataViewFactory$DataItemShowType;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RecommendMsgList extends RecommendBaseItem implements DataViewItem {

    //消息列表
    protected List<RecommendMsgList$RecommendMessage> mMsgList;

    //消息action
    protected String mAction;

    public RecommendMsgList(JSONObject jsonObject) {
        //parse moduletype
        super(jsonObject);

        //parse messagelist
        JSONArray jsonArrayMsgList = JsonUtil.getJSONArray(jsonObject, "list");
        // If "list" is absent, mMsgList stays null instead of empty.
        if (jsonArrayMsgList != null) {
            mMsgList = new ArrayList<RecommendMsgList$RecommendMessage>();
            for (int i=0; i<jsonArrayMsgList.length(); i++) {
                JSONObject jsonMsgItem = JsonUtil.getJSONObject(jsonArrayMsgList, i);
                // Passing this while the constructor is still running is acceptable because
                // RecommendMessage only stores the reference.
                RecommendMsgList$RecommendMessage recommendMessage = new RecommendMsgList$RecommendMessage(this, jsonMsgItem);
                mMsgList.add(recommendMessage);
            }
        }

        //parse action
        mAction = JsonUtil.getString(jsonObject, "action");
    }
    public List<RecommendMsgList$RecommendMessage> getmMsgList() {
        return mMsgList;
    }

    public String getmAction() {
        return mAction;
    }

    @Override
    public int getDataType() {
        // This value is how the view factory tells a message list apart from the other module
        // types.
        return DataViewFactory$DataItemDataType.HOME_MAINPAGE_MSGLIST.value();
    }

    @Override
    public int getShowType() {
        return DataViewFactory$DataItemShowType.DEFAULT.value();
    }

}
