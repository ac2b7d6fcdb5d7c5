/*
 * Builds stat reports as a type string plus a JSON param string and sends each one through
 * reportAction as a StatActionReportRequest. Successes are ignored. On failure, handleError
 * schedules up to two retries, three seconds apart, for open_app and select_city reports only; it
 * posts messages to StatHandler, which calls back into the stat manager. Each of these two report
 * kinds keeps its own retry counter on the instance: reportOpenApp and reportSelectCity reset it,
 * while the retry paths skip the reset so the cap holds.
 */
package com.tencent.ibg.ipick.logic.stat.manager;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.tencent.ibg.common.DeviceInfo;
import com.tencent.ibg.common.Logger;
import com.tencent.ibg.common.util.ChecksumUtil;
import com.tencent.ibg.commonlogic.base.OperationDelegate;
import com.tencent.ibg.commonlogic.protocol.ProtocolResponse;
import com.tencent.ibg.foundation.ApplicationHolder;
import com.tencent.ibg.ipick.logic.base.logicmanager.BaseLogicManager;
import com.tencent.ibg.ipick.logic.stat.protocol.StatActionReportRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class StatManager extends BaseLogicManager implements StatReporter {

    /**
     * Handler built with no Looper argument, so it binds to the Looper of the thread that first
     * initializes this class, and every retry runs on that thread.
     */
    protected static Handler handler = new StatHandler();

    /**
     * Both counters stay between 0 and 2; they are raised only in handleError and reset only by
     * reportOpenApp and reportSelectCity.
     */
    protected int openAppCount = 0; // 打开app重发次数
    protected int selectCityCount = 0; // 选择城市重发次数

    // 选择城市
    @Override
    public void reportSelectCity(String cityId, String language, String from) {
        try {
            JSONObject json = new JSONObject();
            json.put("cityid", cityId);
            json.put("language", language);
            json.put("from", from);
            json.put("track_source", "select_city");

            String param = json.toString();
            // Reset here because StatHandler retries call reportAction directly, so resent
            // select_city reports keep counting toward the cap.
            selectCityCount = 0;
            reportAction("select_city", param);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //打开App
    @Override
    public void reportOpenApp() {
        // A new open starts a new retry count; StatHandler's retries go through sendOpenApp and keep it.
        openAppCount = 0;
        sendOpenApp();
    }

    /**
     * Builds the open_app param afresh on each call, which is why retries call this instead of
     * reusing the failed request's param.
     */
    protected void sendOpenApp() {
        try {
            JSONObject json = new JSONObject();
            String openUUID = DeviceInfo.getDeviceUniqueId(ApplicationHolder.getApplication());
            // A missing device id is replaced by the text "null" so the encoder always gets a
            // string.
            openUUID = openUUID == null ? "null" : openUUID;
            // Only the encoded id goes into the JSON, under openudidmd5.
            json.put("openudidmd5", ChecksumUtil.encode(openUUID));
            json.put("track_source", "open_app");

            String param = json.toString();
            reportAction("open_app", param);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 侧边栏头像点击
    @Override
    public void reportProfileHeaderClick() {
        String tracksource = "click_profile_header";
        String key = "click_profile_header";

        // Key and track source are equal strings, so the param is just
        // {"track_source":"click_profile_header"}.
        reportNonParameterClick(key, tracksource);
    }

    // 搜索面板箭头点击
    @Override
    public void reportSearchPromptArrowClick() {
        String tracksource = "click_searchprompt_arrow";
        String key = "click_searchprompt_arrow";

        reportNonParameterClick(key, tracksource);
    }

    //发现tab--每个分类的点击
    @Override
    public void reportDiscoverCategoryClick(String channel) {
        try {
            JSONObject json = new JSONObject();
            // A null channel is sent as an empty string so the channel key is always present.
            json.put("channel", channel == null ? "" : channel);
            json.put("track_source", "click_discover_category");
            String param = json.toString();
            reportAction("click_discover_category", param);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //动态消息点击
    @Override
    public void reportAlertAction(String msgId, int type) {
        try {
            JSONObject json = new JSONObject();
            json.put("msgid", msgId);
            // type is written as a JSON number, not a string.
            json.put("type", type);
            json.put("track_source", "popupmsg");
            String param = json.toString();
            reportAction("click_popupmsg", param);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //引导词点击
    @Override
    public void trackGuidanceClick(int showVisitor, String click) {
        JSONObject json = new JSONObject();
        try {
            json.put("show_visitor", showVisitor);
            json.put("click", click);
            json.put("track_source", "guidance");
            String param = json.toString();
            // The stat type click_guidance differs from the track source guidance.
            reportAction("click_guidance", param);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //通用接口
    @Override
    public void reportAction(String type, String param) {
        // Every report method ends here; the full type and param go to the debug log.
        Logger.d("StatManager", "report action type:" + type + ", param:" + param);
        StatActionReportRequest request = new StatActionReportRequest(type, param);
        // Sent without a delegate, so the outcome only reaches this manager's handleSuccess and
        // handleError.
        sendRequest(request);
    }

    //发现tab--一级列表元素点击
    @Override
    public void reportItemClick(String type, int index, String page, String trackSource) {
        try {
            JSONObject json = new JSONObject();
            // index is sent as "index", page as "page" and trackSource as track_source.
            // type is the stat type.
            json.put("index", index);
            json.put("page", page);
            json.put("track_source", trackSource);
            String param = json.toString();
            // The caller's type decides retries: handleError matches only open_app and
            // select_city.
            reportAction(type, param);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void reportSearchTipsClick(String tips) {
        // tips is sent as the param unchanged, with no JSON wrapper and no track_source key.
        reportAction("click_search_tips", tips);
    }

    @Override
    public void reportSearchListButtonClick(String restaurantId, String button) {
        try {
            JSONObject json = new JSONObject();
            json.put("button", button);
            json.put("restaurantid", restaurantId);
            json.put("track_source", "click_searchlist_button");
            String param = json.toString();
            reportAction("click_searchlist_button", param);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void reportRestaurantButtonClick(String restaurantId, String button){
        try {
            JSONObject json = new JSONObject();
            json.put("button", button);
            json.put("restaurantid", restaurantId);
            json.put("track_source", "click_restaurant_button");
            // Same shape as the search list button report, with its own type and track source.
            reportAction("click_restaurant_button", json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void reportRestaurantDetailSource(String restID, String from) {
        try {
            JSONObject json = new JSONObject();
            json.put("from", from);
            json.put("restaurantid", restID);
            json.put("track_source", "restaurantdetail_source");
            // Unlike the discover category report, a null from or restID is not replaced.
            reportAction("restaurantdetail_source", json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 无参数情况click的包装
    protected void reportNonParameterClick(String type, String tracksource) {
        try {
            JSONObject json = new JSONObject();
            json.put("track_source", tracksource);
            String param = json.toString();
            reportAction(type, param);
        } catch (JSONException e) {
            // Logs the type and track source so a failed build can be matched to its caller.
            Logger.error("StatManager", "reportNonParameterClickStat JsonException, type = " + type + ", tracksource = " + tracksource);
            e.printStackTrace();
        }
    }

    /**
     * Successful stat reports need no handling; the server reply is not used.
     */
    @Override
    protected void handleSuccess(ProtocolResponse protocolResponse, OperationDelegate operationDelegate, String key, Intent intent) {

    }

    /**
     * 处理error
     *
     * @param protocolResponse   protocol结果
     * @param operationDelegate  操作委托
     * @param isRefreshAllDataOp isRefreshAllDataOp
     * @param intent             请求时的intent包含更多的参数
     */
    @Override
    protected void handleError(ProtocolResponse protocolResponse, OperationDelegate operationDelegate, String isRefreshAllDataOp, Intent intent) {
        // The base handling runs first, before any retry is scheduled.
        super.handleError(protocolResponse, operationDelegate, isRefreshAllDataOp, intent);

        // Only stat reports are retried, and only by type string, so any request of type open_app
        // or select_city qualifies, whichever method built it.
        if (protocolResponse.getmRequest() instanceof StatActionReportRequest) {
            if ("open_app".equals(((StatActionReportRequest) protocolResponse.getmRequest()).getmType())) {//统计打开app,最多重试2次

                // Message 1001 makes StatHandler call sendOpenApp again, so the parameter is
                // rebuilt rather than reused.
                if (openAppCount < 2) {
                    openAppCount += 1;
                    // Example: the first failure moves the count from 0 to 1 and the second from 1
                    // to 2, each posting 1001 after 3000 ms; a third failure finds 2 and stops, so
                    // at most three sends.
                    handler.sendEmptyMessageDelayed(1001, 3000);
                }
            } else if ("select_city".equals(((StatActionReportRequest) protocolResponse.getmRequest()).getmType())) {//统计选择城市，最多重试2次

                if (selectCityCount < 2) {
                    selectCityCount += 1;

                    // Unlike open_app, the failed request's own type and param are copied into the
                    // bundle that StatHandler reads back, so the retry resends the same param.
                    Message msg = new Message();
                    Bundle bundle = new Bundle();
                    bundle.putString("type", ((StatActionReportRequest) protocolResponse.getmRequest()).getmType());
                    bundle.putString("param", ((StatActionReportRequest) protocolResponse.getmRequest()).getmParam());
                    msg.setData(bundle);
                    msg.what = 1002;
                    handler.sendMessageDelayed(msg, 3000);
                }
            }
        }
    }
}
