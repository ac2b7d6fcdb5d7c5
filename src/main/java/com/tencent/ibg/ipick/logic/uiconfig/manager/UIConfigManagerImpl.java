/*
 * Sends UI config requests and serves typed sections of the stored reply. A successful
 * UIConfigResponse is handed to the config helper manager for saving, and then the caller's
 * callback hears onConfigReceived. A failed UIConfigRequest gets onConfigRequestDone after the
 * base error handling. Every getter reads back from that helper rather than from fields here, so
 * this manager holds no state of its own.
 */
package com.tencent.ibg.ipick.logic.uiconfig.manager;

import android.content.Intent;

import com.tencent.ibg.commonlogic.base.OperationDelegate;
import com.tencent.ibg.commonlogic.protocol.ProtocolResponse;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.base.logicmanager.BaseLogicManager;
import com.tencent.ibg.ipick.logic.uiconfig.module.UIBloggerDetailConfig;
import com.tencent.ibg.ipick.logic.uiconfig.module.UILoginPageConfig;
import com.tencent.ibg.ipick.logic.uiconfig.module.UIShareActionButtonConfig;
import com.tencent.ibg.ipick.logic.uiconfig.module.UIShareDialogConfig;
import com.tencent.ibg.ipick.logic.uiconfig.module.UITabConfig;
import com.tencent.ibg.ipick.logic.uiconfig.module.UIUgcConfig;
import com.tencent.ibg.ipick.logic.uiconfig.module.UIUgcTipsConfig;
import com.tencent.ibg.ipick.logic.uiconfig.protocol.UIConfigRequest;
import com.tencent.ibg.ipick.logic.uiconfig.protocol.UIConfigResponse;

public class UIConfigManagerImpl extends BaseLogicManager implements UIConfigManager {

    public UIConfigManagerImpl() {
    }


    @Override
    protected void handleSuccess(ProtocolResponse protocolResposne, OperationDelegate operationDelegate, String key, Intent intent) {
        // Other response types reaching this manager are ignored.
        if (protocolResposne instanceof UIConfigResponse) {
            UIConfigResponse response = (UIConfigResponse) protocolResposne;
            // Saving happens before onConfigReceived runs.
            LogicManagerProvider.getConfigHelperLogicManager().saveResponse(response);

            // The delegate must be a UIConfigCallback, or the cast throws; both request methods
            // pass one. With a null delegate, no one is told.
            if (operationDelegate != null) {
                ((UIConfigCallback) operationDelegate).onConfigReceived();
            }
        }
    }

    @Override
    protected void handleError(ProtocolResponse response, OperationDelegate operationDelegate, String key, Intent intent) {
        // Base error handling runs before the callback is told.
        super.handleError(response, operationDelegate, key, intent);

        // Failures of other requests are left to the base class; onConfigRequestDone is the only
        // failure signal, and onConfigReceived is never called here.
        if (response.getmRequest() instanceof UIConfigRequest && operationDelegate != null) {
            ((UIConfigCallback) operationDelegate).onConfigRequestDone();
        }
    }

    /**
     * 请求UI配置，结果通知callback
     */
    @Override
    public void requestUIConfig(UIConfigCallback callback) {
        // Sends the request with null city id and locale tag. The result goes to the callback.
        UIConfigRequest request = new UIConfigRequest(null, null);
        sendRequestWithDelegate(request, callback);
    }

    @Override
    public void requestUIConfigFor(String cityId, String localeTag, UIConfigCallback callback) {
        // The city id and locale tag go into the request. Success and failure reach the
        // callback as above.
        UIConfigRequest request = new UIConfigRequest(cityId, localeTag);
        sendRequestWithDelegate(request, callback);
    }

    @Override
    public UITabConfig getTabConfig() {
        // Unlike the section getters below, this passes true as an extra argument to getResponse,
        // as getTabConfigFor also does.
        UIConfigResponse response = LogicManagerProvider.getConfigHelperLogicManager().getResponse(UIConfigResponse.class, true);
        if (response != null)
            return response.getmUITabConfig();
        else
            return null;
    }

    @Override
    public UITabConfig getTabConfigFor(String cityId, String localeTag) {
        // Returns null when nothing is cached for this city id and locale tag.
        UIConfigResponse response = LogicManagerProvider.getConfigHelperLogicManager().getResponse(UIConfigResponse.class, true, cityId, localeTag);
        if (response != null)
            return response.getmUITabConfig();
        else
            return null;
    }

    @Override
    public UILoginPageConfig getLoginPageConfig() {
        // The one-argument lookup takes no city or locale.
        UIConfigResponse response = LogicManagerProvider.getConfigHelperLogicManager().getResponse(UIConfigResponse.class);
        // Returns null when nothing is stored or the reply has no login page section.
        if (response != null && response.getmUILoginPageConfig() != null) {
            return response.getmUILoginPageConfig();
        } else {
            return null;
        }
    }

    @Override
    public UILoginPageConfig getBindConfig() {
        // Reads the bind section of the same stored reply; it shares the login page config type.
        UIConfigResponse response = LogicManagerProvider.getConfigHelperLogicManager().getResponse(UIConfigResponse.class);
        if (response != null && response.getmUIBindConfig() != null) {
            return response.getmUIBindConfig();
        } else {
            return null;
        }
    }

    @Override
    public UIShareDialogConfig getShareDialogConfig() {
        // Null when nothing is stored or the reply lacks a share dialog section.
        UIConfigResponse response = LogicManagerProvider.getConfigHelperLogicManager().getResponse(UIConfigResponse.class);
        if (response != null && response.getmUIShareDialogConfig() != null) {
            return response.getmUIShareDialogConfig();
        } else {
            return null;
        }
    }

    @Override
    public UIShareActionButtonConfig getShareActionButtonConfig() {
        // Same null rule for the share action button section.
        UIConfigResponse response = LogicManagerProvider.getConfigHelperLogicManager().getResponse(UIConfigResponse.class);
        if (response != null && response.getmUIShareActionButtonConfig() != null) {
            return response.getmUIShareActionButtonConfig();
        } else {
            return null;
        }
    }

    @Override
    public UIBloggerDetailConfig getBloggerDetailConfig() {
        // Same null rule for the blogger detail section.
        UIConfigResponse response = LogicManagerProvider.getConfigHelperLogicManager().getResponse(UIConfigResponse.class);
        if (response != null && response.getmUIBloggerDetailConfig() != null) {
            return response.getmUIBloggerDetailConfig();
        } else {
            return null;
        }
    }

    @Override
    public UIUgcConfig getUgcConfig() {
        // Same null rule for the UGC section.
        UIConfigResponse response = LogicManagerProvider.getConfigHelperLogicManager().getResponse(UIConfigResponse.class);
        if (response != null && response.getmUIUgcConfig() != null) {
            return response.getmUIUgcConfig();
        } else {
            return null;
        }
    }

    @Override
    public UIUgcTipsConfig getUgcTipsConfig() {
        // Same null rule for the UGC tips section, which is kept apart from the UGC config.
        UIConfigResponse response = LogicManagerProvider.getConfigHelperLogicManager().getResponse(UIConfigResponse.class);
        if (response != null && response.getmUIUgcTipsConfig() != null) {
            return response.getmUIUgcTipsConfig();
        } else {
            return null;
        }
    }
}
