/*
 * Contract for fetching UI config from the server and reading typed sections of the stored reply.
 * Requests report back through a UIConfigCallback, and each getter returns null when no config is
 * available.
 */
package com.tencent.ibg.ipick.logic.uiconfig.manager;

import com.tencent.ibg.ipick.logic.base.logicmanager.BaseRequestListener;
import com.tencent.ibg.ipick.logic.uiconfig.module.UIBloggerDetailConfig;
import com.tencent.ibg.ipick.logic.uiconfig.module.UILoginPageConfig;
import com.tencent.ibg.ipick.logic.uiconfig.module.UIShareActionButtonConfig;
import com.tencent.ibg.ipick.logic.uiconfig.module.UIShareDialogConfig;
import com.tencent.ibg.ipick.logic.uiconfig.module.UITabConfig;
import com.tencent.ibg.ipick.logic.uiconfig.module.UIUgcConfig;
import com.tencent.ibg.ipick.logic.uiconfig.module.UIUgcTipsConfig;

public interface UIConfigManager extends BaseRequestListener {
    public void requestUIConfig(UIConfigCallback onConfigCallback);

    /**
     * Same as requestUIConfig but scoped to a city id and locale tag.
     */
    public void requestUIConfigFor(String cityId, String localeTag, UIConfigCallback callback);

    /**
     * Reads the tab config without a city or locale; getTabConfigFor scopes it.
     */
    public UITabConfig getTabConfig();

    /**
     * Reads the tab config cached for this city id and locale tag.
     */
    public UITabConfig getTabConfigFor(String cityId, String localeTag);

    public UILoginPageConfig getLoginPageConfig();

    /**
     * Typed as a login page config but read from a separate bind field.
     */
    public UILoginPageConfig getBindConfig();

    public UIShareDialogConfig getShareDialogConfig();

    public UIShareActionButtonConfig getShareActionButtonConfig();

    public UIBloggerDetailConfig getBloggerDetailConfig();

    public UIUgcConfig getUgcConfig();

    public UIUgcTipsConfig getUgcTipsConfig();
}
