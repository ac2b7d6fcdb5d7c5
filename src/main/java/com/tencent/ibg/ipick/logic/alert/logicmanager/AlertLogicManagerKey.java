/*
 * Fetches one alert message from the server, loads its image ahead of time and later opens an
 * alert screen from a supported activity. A config update of type "alertmessage" triggers the
 * request when a city is saved. The response is cached by the config helper, and the message is
 * held in memory and also stored under KEY_ALERT_MESSAGE, so a later process can restore it in
 * showAlert. The state moves from INIT through DOWNLOADING to DOWNLOADED, or to FAILED after
 * retries by AlertImageListener, which shares retryCount and alertMessage. Once shown, the message
 * is dropped from memory and storage, and any region change discards it.
 */
package com.tencent.ibg.ipick.logic.alert.logicmanager;

import android.content.Intent;
import android.text.TextUtils;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.ibg.commonlogic.base.OperationDelegate;
import com.tencent.ibg.commonlogic.protocol.ProtocolResponse;
import com.tencent.ibg.foundation.ApplicationHolder;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.ipick.util.SettingsStore;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.alert.module.AlertMessage;
import com.tencent.ibg.ipick.logic.alert.protocol.AlertMessageRequest;
import com.tencent.ibg.ipick.logic.alert.protocol.AlertMessageResponse;
import com.tencent.ibg.ipick.logic.base.logicmanager.BaseLogicManager;
import com.tencent.ibg.ipick.logic.config.service.ModuleConfigListener;
import com.tencent.ibg.ipick.logic.region.callback.RegionChangeListener;
import com.tencent.ibg.ipick.ui.activity.MainActivity;
import com.tencent.ibg.ipick.ui.activity.alert.AlertH5MessageActivity;
import com.tencent.ibg.ipick.ui.activity.alert.AlertPicMessageActivity;
import com.tencent.ibg.ipick.ui.activity.base.BaseAppActivity;
import com.tencent.ibg.ipick.ui.activity.blog.ArticleDetailActivity;
import com.tencent.ibg.ipick.ui.activity.restaurant.NearbyEntryActivity;
import com.tencent.ibg.ipick.ui.activity.restaurant.RestaurantDetailActivity;
import com.tencent.ibg.ipick.ui.activity.search.SearchResultListActivity;

import org.json.JSONObject;

public class AlertLogicManagerKey
        extends BaseLogicManager
        implements AlertLogicManager, ModuleConfigListener, RegionChangeListener
{
    /**
     * Shared with AlertImageListener, it counts failed or cancelled loads. Only a completed load
     * sets it back to 0; a new response does not.
     */
    int retryCount = 0;

    /**
     * The pending message, or null until one is received or restored. Listeners compare against it
     * by identity to ignore stale loads.
     */
    AlertMessage alertMessage;

    public AlertLogicManagerKey()
    {
        // Registering here makes onStatusChanged and onRegionChanged fire for the whole life of
        // the manager.
        LogicManagerProvider.getConfigLogicManager().addListener("alertmessage", this);
        LogicManagerProvider.getRegionLogicManager().addRegionChangeListener(this);
    }

    @Override
    protected void handleSuccess(
            ProtocolResponse response,
            OperationDelegate opDelegate,
            String protocolKey,
            Intent intent
    )
    {
        // Other response types reaching this manager are ignored.
        if(response instanceof AlertMessageResponse)
        {
            handleResponse((AlertMessageResponse) response);
        }
    }

    @Override
    protected void handleError(
            ProtocolResponse response,
            OperationDelegate opDelegate,
            String protocolKey,
            Intent intent
    )
    {
        super.handleError(response, opDelegate, protocolKey, intent);
    }

    public void requestAlertMessage()
    {
        AlertMessageRequest request = new AlertMessageRequest();
        sendRequest(request);
    }

    @Override
    public void showAlert(
            BaseAppActivity activity,
            boolean isMainActivityVisible
    )
    {
        // Restores a message persisted by an earlier process on first use. A load that process left
        // in flight is gone, so such a message starts over from INIT.
        if(alertMessage == null)
        {
            alertMessage =
                    (AlertMessage) SettingsStore
                            .loadObject(ApplicationHolder.getApplication(), "KEY_ALERT_MESSAGE");
            if(alertMessage != null && alertMessage.getmState() == AlertMessage.STATE_DOWNLOADING)
            {
                alertMessage.setmState(AlertMessage.STATE_INIT);
            }
        }

        // An unsupported activity leaves the message and its state untouched for a later call.
        if(alertMessage == null || !isSupportedActivity(activity))
        {
            return;
        }

        int currState = alertMessage.getmState();
        switch(currState)
        {
            // INIT and FAILED both start a new load; preloadImage also stores the message again.
            case AlertMessage.STATE_INIT:
            case AlertMessage.STATE_FAILED:
                preloadImage(alertMessage);

                break;

            // A load started in this process is still running, and its listener will move the
            // state on.
            case AlertMessage.STATE_DOWNLOADING:
                break;
            case AlertMessage.STATE_DOWNLOADED:
                // expire time is given in seconds
                boolean timestampVaild = (alertMessage.getmExpireTime() > System.currentTimeMillis() / 1000);
                // With an expiry of 1000 and a current time of exactly 1000 s, the strict
                // comparison makes the message expired. Only the stored copy is deleted, so the
                // message stays in memory and this check runs again on each call.
                if(!timestampVaild)
                {
                    SettingsStore.deleteObject(ApplicationHolder.getApplication(), "KEY_ALERT_MESSAGE");
                }
                else if(alertMessage.getmShowType() == AlertMessage.SHOW_TYPE_IMMEDIATE)
                {
                    showAlertActivity(activity);
                }
                else if(alertMessage.getmShowType() == AlertMessage.SHOW_TYPE_NEXT_TIME)
                {
                    // A next-time message opens only from MainActivity, and only when the flag
                    // passed in is false. Any other show type never opens.
                    if(activity instanceof MainActivity && !isMainActivityVisible)
                    {
                        showAlertActivity(activity);
                    }

                }
                break;

        }

    }

    private boolean isSupportedActivity(BaseAppActivity activity)
    {
        // Alerts can appear only on these five activity types.
        return activity instanceof MainActivity || activity instanceof RestaurantDetailActivity ||
                activity instanceof SearchResultListActivity || activity instanceof ArticleDetailActivity ||
                activity instanceof NearbyEntryActivity;
    }

    protected void handleResponse(AlertMessageResponse response)
    {
        // The config helper keeps the response so that getTimestamp can read it later.
        LogicManagerProvider.getConfigHelperLogicManager().saveResponse(response);
        // This replaces the pending message even with null. In that case a later showAlert reloads
        // whatever copy is still stored.
        alertMessage = response.getmAlertMessage();
        if(alertMessage == null || TextUtils.isEmpty(alertMessage.getmId()))
        {
            return;
        }

        // An H5 message needs no image, so it is ready at once and is stored as downloaded.
        if(alertMessage.getmMsgType() == AlertMessage.MSG_TYPE_WEB_H5)
        {
            alertMessage.setmState(AlertMessage.STATE_DOWNLOADED);
            SettingsStore
                    .saveObject(ApplicationHolder.getApplication(), "KEY_ALERT_MESSAGE", alertMessage);
        }
        else
        {
            // A picture message without a URL is neither loaded nor stored, and stays INIT in
            // memory only.
            if(!TextUtils.isEmpty(alertMessage.getmPicUrl()))
            {
                preloadImage(alertMessage);
            }
        }
    }

    private void showAlertActivity(BaseAppActivity activity)
    {
        if(alertMessage != null)
        {
            // The state is set before the message goes into the intent, so the screen receives it
            // as SHOWED.
            alertMessage.setmState(AlertMessage.STATE_SHOWED);
            Intent intent = new Intent();
            // Message type 1 opens the picture screen, and any other value opens the H5 screen.
            if(alertMessage.getmMsgType() == AlertMessage.MSG_TYPE_PIC_TEXT)
            {
                intent.setClass(activity, AlertPicMessageActivity.class);
            }
            else
            {
                intent.setClass(activity, AlertH5MessageActivity.class);
            }

            intent.putExtra("KEY_ALERT_MESSAGE", alertMessage);
            activity.startActivity(intent);
            // Clearing the message in memory and in storage makes each message open at most once.
            alertMessage = null;
            SettingsStore.deleteObject(ApplicationHolder.getApplication(), "KEY_ALERT_MESSAGE");

        }
    }

    /**
     * 请求图片
     */
    void preloadImage(final AlertMessage alertMessage)
    {
        // The message is stored before the early return, so even one without a URL or one already
        // downloaded is written. Loading the image does not change its state until the listener's
        // start callback.
        SettingsStore.saveObject(ApplicationHolder.getApplication(), "KEY_ALERT_MESSAGE", alertMessage);
        if(TextUtils.isEmpty(alertMessage.getmPicUrl()) || alertMessage.getmState() == AlertMessage.STATE_DOWNLOADED)
        {
            return;
        }

        // A new listener is made for each attempt, bound to this manager and to this exact message
        // object.
        ImageLoader.getInstance().loadImage(alertMessage.getmPicUrl(),
                new AlertImageListener(this, alertMessage));

    }

    @Override
    public void onStatusChanged(
            String type,
            boolean success,
            String errCode
    )
    {
        if(success && "alertmessage".equals(type))
        {

            // Without a saved city no request is sent, even though the config update succeeded.
            if(TextUtils.isEmpty(LocaleUtils.getSavedCityId()))
            {
                return;
            }
            else
            {
                requestAlertMessage();
            }
        }
    }

    @Override
    public long getTimestamp(String type)
    {
        // Reports the cached message's timestamp and falls back to 0 when no response is cached. A
        // negative value such as -5 becomes 0.
        long ts = 0;
        AlertMessageResponse response =
                LogicManagerProvider.getConfigHelperLogicManager().getResponse(AlertMessageResponse.class);
        if(response != null && response.getmAlertMessage() != null)
        {
            ts = response.getmAlertMessage().getmTimeStamp();
            ts = ts < 0 ? 0 : ts;
        }

        return ts;
    }

    @Override
    public JSONObject getParameter(String type)
    {
        // The alert request needs no extra parameters from this manager.
        return null;
    }

    @Override
    public void onRegionChanged(
            boolean cityChanged,
            boolean languageChanged
    )
    {
        // Any change discards the message; which of the two flags is set makes no difference.
        alertMessage = null;
        SettingsStore.deleteObject(ApplicationHolder.getApplication(), "KEY_ALERT_MESSAGE");
    }
}
