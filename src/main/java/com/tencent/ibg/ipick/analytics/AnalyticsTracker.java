package com.tencent.ibg.ipick.analytics;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.ibg.ipick.mobanalytics.MobAnalyticsUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Instance face over MobAnalyticsUtil for the screens' tracking calls. Each call sends one event:
 * its id is the action the caller names (or, where the caller names none, what the method tracks),
 * and its label is the caller's other values (the item id first) joined by ","; empty values are
 * left out and an event without values is sent without a label. The context is not used.
 */
public class AnalyticsTracker {

    private static AnalyticsTracker instance = null;

    public static synchronized AnalyticsTracker getInstance() {
        if (instance == null) {
            instance = new AnalyticsTracker();
        }
        return instance;
    }

    protected void send(String event, String... values) {
        List<String> parts = new ArrayList<String>();
        for (String value : values) {
            if (!TextUtils.isEmpty(value)) {
                parts.add(value);
            }
        }
        if (parts.isEmpty()) {
            MobAnalyticsUtil.trackEvent(event);
        } else {
            MobAnalyticsUtil.trackEventWithLabel(event, TextUtils.join(",", parts));
        }
    }

    /**
     * Sends the event with the values after the action as the rest of the label.
     */
    protected void sendWithExtras(String action, String id, String[] extras) {
        String[] values = new String[extras.length + 1];
        values[0] = id;
        System.arraycopy(extras, 0, values, 1, extras.length);
        send(action, values);
    }

    public void trackEvent(Context context, String event) {
        send(event);
    }

    public void trackEvent(Context context, String id, String action, String... extras) {
        sendWithExtras(action, id, extras);
    }

    public void track(Context context, String id, String action, String... extras) {
        sendWithExtras(action, id, extras);
    }

    public void trackAction(Context context, String id, String action) {
        send(action, id);
    }

    public void trackRestaurantAction(Context context, String restaurantId, String action) {
        send(action, restaurantId);
    }

    public void trackCall(Context context, String restaurantId, String type) {
        send(type, restaurantId);
    }

    public void trackShare(Context context, String restaurantId, String type) {
        send(type, restaurantId);
    }

    public void trackInviteShare(Context context, String restaurantId, String type) {
        send(type, restaurantId);
    }

    public void trackPartyShare(Context context, String partyId, String type) {
        send(type, partyId);
    }

    public void trackPartyAction(Context context, String partyId, String action) {
        send(action, partyId);
    }

    public void trackPartyEdit(Context context, String partyId, String action) {
        send(action, partyId);
    }

    public void reportPartyShare(Context context, String partyId, String type) {
        send(type, partyId);
    }

    public void reportPartyRsvp(Context context, String partyId, String type) {
        send(type, partyId);
    }

    public void trackLogin(Context context, String platform) {
        send("login", platform);
    }

    public void trackTabSwitch(Context context, String fromTab, String toTab) {
        send("tabswitch", fromTab, toTab);
    }

    public void trackRestaurantClick(Context context, String restaurantId) {
        send("restaurantclick", restaurantId);
    }

    public void trackSortClick(Context context, String sort) {
        send("sortclick", sort);
    }

    public void reportBannerClick(Context context, String bannerAreaId) {
        send("bannerclick", bannerAreaId);
    }

    /**
     * The screen, by its class name.
     */
    public void trackPage(Context context) {
        send("page", context.getClass().getSimpleName());
    }

    public void trackPage(Context context, String id, String pageKey) {
        send("page", id, pageKey);
    }

    public void reportRequestError(String errorCode, String url, String requestName, String errorMessage) {
        try {
            JSONObject params = new JSONObject();
            params.put("errcode", errorCode);
            params.put("url", url);
            params.put("request", requestName);
            params.put("msg", errorMessage);
            MobAnalyticsUtil.trackEventWithParams("request_error", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
