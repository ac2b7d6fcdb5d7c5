/*
 * Loads and caches recommendation data for the homepage and its sub pages. Each request method
 * builds a protocol request and sends it with the caller's callback as the delegate; results come
 * back through handleSuccess or handleError, which dispatch on the response or request type.
 * Homepage responses are saved through the config helper manager and read back from it by the
 * getters. They are then passed to the callback and to listeners registered under
 * "OB_RECOMMEND_CHANGED". Sub page groups are kept only in a field. The registration in the
 * constructor lets an enabled "homepage" status trigger a new homepage request.
 */
package com.tencent.ibg.ipick.logic.recommend.api;

import android.content.Intent;

import com.tencent.ibg.commonlogic.base.OperationDelegate;
import com.tencent.ibg.commonlogic.protocol.ProtocolResponse;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.base.logicmanager.BaseLogicManager;
import com.tencent.ibg.ipick.logic.config.service.ModuleConfigListener;
import com.tencent.ibg.ipick.logic.recommend.database.module.RecommendHomepageGroup;
import com.tencent.ibg.ipick.logic.recommend.database.module.RecommendSubPageGroup;
import com.tencent.ibg.ipick.logic.recommend.protocol.RecommendHomePageRequest;
import com.tencent.ibg.ipick.logic.recommend.protocol.RecommendHomePageResponse;
import com.tencent.ibg.ipick.logic.recommend.protocol.RecommendSubPageRequest;
import com.tencent.ibg.ipick.logic.recommend.protocol.RecommendSubPageResponse;

import java.util.List;

import org.json.JSONObject;

public class RecommendDataLogic extends BaseLogicManager implements ModuleConfigListener, RecommendDataManager
{
    /**
     * Groups from the most recent successful sub page response, whatever its groupId; null until
     * one arrives.
     */
    protected List<RecommendSubPageGroup> subPageGroups;

    public RecommendDataLogic()
    {
        // Registers this object for config status changes of type "homepage"; onStatusChanged
        // checks the same string, so both must change together.
        LogicManagerProvider.getConfigLogicManager().addListener("homepage", this);
    }

    @Override
    public void requestHomepage(HomepageCallback homepageCallback)
    {
        RecommendHomePageRequest request = new RecommendHomePageRequest();
        sendRequestWithDelegate(request, homepageCallback);

    }

    @Override
    public void requestHomepageFor(String cityId, String localeTag, HomepageCallback homepageCallback)
    {
        RecommendHomePageRequest request = new RecommendHomePageRequest(cityId, localeTag);
        sendRequestWithDelegate(request, homepageCallback);
    }

    @Override
    public List<RecommendHomepageGroup> getHomepageGroups() {
        RecommendHomePageResponse response = LogicManagerProvider.getConfigHelperLogicManager().getResponse(
                RecommendHomePageResponse.class, true);
        // Returns null, not an empty list, when no homepage response is cached.
        return response != null ? response.getmHomePageGroupInfoList() : null;
    }
    
    @Override
    public List<RecommendHomepageGroup> getHomepageGroupsFor(String cityId, String localeTag)
    {
        // The lookup uses cityId and localeTag as well as the response class.
        RecommendHomePageResponse response = LogicManagerProvider.getConfigHelperLogicManager().getResponse(RecommendHomePageResponse.class, true,
                cityId, localeTag);
        return response != null ? response.getmHomePageGroupInfoList() : null;
    }

    @Override
    public void requestSubPage(String groupId, SubPageCallback subPageCallback) {
        RecommendSubPageRequest request = new RecommendSubPageRequest(groupId);
        sendRequestWithDelegate(request, subPageCallback);
    }

    @Override
    protected void handleSuccess(ProtocolResponse response, OperationDelegate operationDelegate, String enterFrom, Intent intent) {
        // The response class picks the handler, and the delegate is cast to the matching callback
        // type, so a homepage request must carry a HomepageCallback and a sub page request a
        // SubPageCallback; responses of any other type are ignored.
        if (response instanceof RecommendHomePageResponse) {
            handleHomepageResponse((RecommendHomePageResponse) response, (HomepageCallback) operationDelegate, enterFrom, intent);
        } else if (response instanceof RecommendSubPageResponse){
            handleSubPageResponse((RecommendSubPageResponse) response, (SubPageCallback) operationDelegate, enterFrom, intent);
        }
    }

    @Override
    protected void handleError(ProtocolResponse response, OperationDelegate operationDelegate, String enterFrom, Intent intent) {
        // Base error handling runs first; after it, the original request's type decides which
        // Finished callback is called, and a null delegate is skipped.
        super.handleError(response, operationDelegate, enterFrom, intent);

        if (response.getmRequest() instanceof RecommendSubPageRequest) {
            if (operationDelegate != null) {
                ((SubPageCallback) operationDelegate).onSubPageFinished();
            }
        } else if (response.getmRequest() instanceof RecommendHomePageRequest) {
            if (operationDelegate != null) {
                ((HomepageCallback) operationDelegate).onHomepageFinished();
            }
        }
    }

    private void handleSubPageResponse(RecommendSubPageResponse response, SubPageCallback operationDelegate, String enterFrom, Intent intent) {
        // Replaces the stored list even when the caller passed no callback.
        subPageGroups = response.getmRecommendSubPageGroupInfoList();
        if (operationDelegate != null) {
            operationDelegate.onSubPageLoaded(subPageGroups);
        }
    }

    private void handleHomepageResponse(RecommendHomePageResponse response, HomepageCallback operationDelegate, String enterFrom, Intent intent) {
        // The response is saved before callbacks and listeners run, so getHomepageGroups and
        // getHomepageTimeStamp already see the new data.
        LogicManagerProvider.getConfigHelperLogicManager().saveResponse(response);
        List<RecommendHomepageGroup> homepageGroups = response.getmHomePageGroupInfoList();

        // The delegate is null when onStatusChanged started the request, since it passes no
        // callback; only the cache and the listeners get the data then.
        if (operationDelegate != null) {
            operationDelegate.onHomepageLoaded(homepageGroups);
        }

        // 通知数据源改变
        List<Object> listeners = getListeners("OB_RECOMMEND_CHANGED");
        if (listeners != null) {
            // Each entry is cast to RecommendChangeListener; this holds because
            // addRecommendChangeListener is the only method here that registers under this key.
            for (Object listener: listeners) {
                ((RecommendChangeListener) listener).onRecommendChanged();
            }
        }
    }

    @Override
    public List<RecommendSubPageGroup> getSubPageGroups() {
        return this.subPageGroups;
    }

    @Override
    public long getTimestamp(String s) {
        // 直接返回首页的 timestamp
        return getHomepageTimeStamp();
    }

    /***
     * 获取首页时间戳
     *
     * @return 首页缓存的 timestamp，没有缓存或为负时返回 0
     */
    public long getHomepageTimeStamp()
    {
        // Example: a cached timestamp of -1 returns 0, and one of 1500 returns 1500.
        long timestamp = 0L;
        RecommendHomePageResponse response = LogicManagerProvider.getConfigHelperLogicManager().getResponse(
                RecommendHomePageResponse.class);
        if (null != response)
        {
            if (response.getmTimeStamp() >= 0)
            {
                timestamp = response.getmTimeStamp();
            }

        }
        return timestamp;
    }

    @Override
    public JSONObject getParameter(String s) {
        // Always returns null; the key argument is not read.
        return null;
    }

    @Override
    public void onStatusChanged(String type, boolean isEnabled, String newRaw) {
        // Only an enabled "homepage" status triggers work: a homepage request with no callback,
        // whose result reaches the cache and the change listeners. The newRaw value is not read.
        if (isEnabled) {
            if ("homepage".equals(type)) {
                requestHomepage(null);
            }
        }
    }

    @Override
    public void addRecommendChangeListener(RecommendChangeListener listener) {
        // Listeners share the "OB_RECOMMEND_CHANGED" key with the notification loop in
        // handleHomepageResponse.
        addListener("OB_RECOMMEND_CHANGED", listener);
    }

    @Override
    public void removeRecommendChangeListener(RecommendChangeListener listener) {
        removeListener("OB_RECOMMEND_CHANGED", listener);
    }
}
