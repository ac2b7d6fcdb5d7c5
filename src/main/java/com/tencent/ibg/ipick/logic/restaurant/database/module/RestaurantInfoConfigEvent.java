/*
 * Parses an event card: the base config reads the shared fields, then each object in the "info"
 * array becomes an EventInfo holding an icon URL, title, text and action string. The list keeps
 * array order, and the card maps to the event data type while leaving the show type to the base
 * class.
 */
package com.tencent.ibg.ipick.logic.restaurant.database.module;

import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.ipick.ui.view.DataViewFactory$DataItemDataType;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Config: Event
 */
public class RestaurantInfoConfigEvent extends RestaurantInfoConfig {

    protected List<EventInfo> mEventInfos;

    public RestaurantInfoConfigEvent() {
    }

    public RestaurantInfoConfigEvent(JSONObject aJsonObject) {
        super(aJsonObject);
        JSONArray jsonArray = JsonUtil.getJSONArray(aJsonObject, "info");
        // mEventInfos is only created for a non-empty "info" array; a missing or empty array
        // leaves it null, as in the coupon card.
        if (jsonArray != null && jsonArray.length() > 0) {
            mEventInfos = new ArrayList<EventInfo>();
            for (int index = 0; index < jsonArray.length(); index++) {
                JSONObject jsonObject = JsonUtil.getJSONObject(jsonArray, index);
                // Non-object slots are skipped, so the list may hold fewer entries than the array.
                if (jsonObject != null) {
                    EventInfo info = new EventInfo(jsonObject);
                    mEventInfos.add(info);
                }
            }
        }
    }

    public List<EventInfo> getmEventInfos() {
        return mEventInfos;
    }

    public void setmEventInfos(List<EventInfo> mEventInfos) {
        this.mEventInfos = mEventInfos;
    }

    @Override
    public int getDataType() {
        return DataViewFactory$DataItemDataType.RESTAURANT_INFO_CONFIG_EVENT.value();
    }

    @Override
    public int getShowType() {
        return super.getShowType();
    }

    /**
     * A single event entry of the card
     */
    public class EventInfo {

        protected String mTitle;
        protected String mText;
        protected String mAction;
        protected String mIconUrl;

        /**
         * Leaves all four strings null; the setters fill them in afterwards.
         */
        public EventInfo() {
        }

        /**
         * EventInfo is an inner, non-static class, so each entry is bound to the
         * RestaurantInfoConfigEvent that built it; code outside this class needs an enclosing
         * instance, as in config.new EventInfo(json), to create one.
         */
        public EventInfo(JSONObject aJsonObject) {
            setIconurl(JsonUtil.getString(aJsonObject, "iconurl"));
            setTitle(JsonUtil.getString(aJsonObject, "title"));
            setText(JsonUtil.getString(aJsonObject, "text"));
            setAction(JsonUtil.getString(aJsonObject, "action"));
        }

        public String getTitle() {
            return mTitle;
        }

        public void setTitle(String mTitle) {
            this.mTitle = mTitle;
        }

        public String getText() {
            return mText;
        }

        public void setText(String mText) {
            this.mText = mText;
        }

        public String getAction() {
            return mAction;
        }

        public void setAction(String mAction) {
            this.mAction = mAction;
        }

        public String getIconurl() {
            return mIconUrl;
        }

        public void setIconurl(String aIconUrl) {
            this.mIconUrl = aIconUrl;
        }
    }
}
