/*
 * Fetches app version info from the server and decides whether a newer version or a rating prompt
 * should be shown. requestUpdate sends an UpdateRequest. On success, handleSuccess stores the
 * UpdateInfo, notifies observers registered under the version-update key, and then calls the
 * caller's callback. Separately, the class listens to the ratingalert module config: an incoming
 * status can turn the rating prompt on, and getParameter reports back whether the prompt was
 * already opened, both through SettingsStore.
 */
package com.tencent.ibg.ipick.logic.setting.callback;

import android.content.Intent;

import com.tencent.ibg.common.DeviceInfo;
import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.commonlogic.base.OperationDelegate;
import com.tencent.ibg.commonlogic.protocol.ProtocolResponse;
import com.tencent.ibg.foundation.ApplicationHolder;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.base.logicmanager.BaseLogicManager;
import com.tencent.ibg.ipick.logic.config.service.ModuleConfigListener;
import com.tencent.ibg.ipick.logic.setting.module.UpdateInfo;
import com.tencent.ibg.ipick.logic.setting.protocol.UpdateRequest;
import com.tencent.ibg.ipick.logic.setting.protocol.UpdateResponse;
import com.tencent.ibg.ipick.util.SettingsStore;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateManager extends BaseLogicManager implements ModuleConfigListener, UpdateChecker{


    /**
     * Null until the first successful response; hasNewVersion and getUpdateInfo read it.
     */
    UpdateInfo updateInfo;

    public UpdateManager() {
        // Registered in the constructor so config changes for ratingalert reach onStatusChanged
        // from the start.
        LogicManagerProvider.getConfigLogicManager().addListener("ratingalert", this);
    }


    @Override
    public void requestUpdate(UpdateCallback callback) {
        sendRequestWithDelegate(new UpdateRequest(), callback);
    }

    @Override
    protected void handleSuccess(ProtocolResponse response, OperationDelegate delegate, String shareId, Intent broadcastIntent) {
        if (response instanceof UpdateResponse) {
            updateInfo = ((UpdateResponse)response).getmUpdateInfo();


            List<Object> listeners = getListeners("OB_KEY_VERSION_UPDATE");
            if (listeners != null) {
                // The listener list is cast without a check, so anything stored under this key
                // must be an UpdateObserver; addObserver keeps that true.
                for (UpdateObserver updateObserver : (List<UpdateObserver>) (List< ? >)listeners) {
                    updateObserver.onUpdateChanged();
                }
            }
            // The cast relies on requestUpdate passing an UpdateCallback. Observers are told
            // before the callback runs.
            if (delegate != null) {
                ((UpdateCallback)delegate).onUpdateFinished();
            }
        }
    }

    @Override
    protected void handleError(ProtocolResponse response, OperationDelegate delegate, String shareId, Intent broadcastIntent) {
        super.handleError(response, delegate, shareId, broadcastIntent);
    }


    @Override
    public UpdateInfo getUpdateInfo() {
        return updateInfo;
    }

    @Override
    public boolean hasNewVersion() {
        // This is plain string inequality, not ordering: a server version of "1.9" against an
        // installed "2.0" also returns true.
        return updateInfo != null && updateInfo.getmVersion() != null && !(updateInfo.getmVersion().equals(DeviceInfo.getAppVersion(ApplicationHolder.getApplication())));
    }

    @Override
    public void addObserver(UpdateObserver updateObserver) {
        addListener("OB_KEY_VERSION_UPDATE", updateObserver);
    }

    @Override
    public void removeObserver(UpdateObserver updateObserver) {
        removeListener("OB_KEY_VERSION_UPDATE", updateObserver);
    }

    @Override
    public boolean shouldShowRating() {
        return SettingsStore.isNeedShowRating();
    }

    @Override
    public void onStatusChanged(String configName, boolean needUpdate, String parameter) {
        if ("ratingalert".equals(configName)) {
            // A malformed parameter is logged and ignored, leaving the settings as they were.
            try {
                JSONObject jo = new JSONObject(parameter);
                if (jo != null) {
                    // Only need_show equal to 1 changes anything: the prompt is marked as needed
                    // and not yet opened. A missing key counts as 0.
                    if (JsonUtil.getInt(jo, "need_show", 0) == 1) {
                        SettingsStore.setNeedShowRating(true);
                        SettingsStore.setOpenedShowRating(false);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public long getTimestamp(String configName) {
        // Returns 0 for every config name.
        return 0;
    }

    @Override
    public JSONObject getParameter(String configName) {
        JSONObject jo = new JSONObject();
        if ("ratingalert".equals(configName)) {
            try {
                // has_show is 1 once the rating prompt has been opened, otherwise 0; other config
                // names get an empty object.
                jo.accumulate("has_show", SettingsStore.isOpenedShowRating() ? 1 : 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jo;
    }

}
