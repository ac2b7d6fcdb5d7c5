/*
 * Requests guidance button settings and exposes the values the last handled response stored.
 */
package com.tencent.ibg.ipick.logic.guidance.btnconfig;

import java.util.List;

public interface GuidanceBtnConfigLogic {

    void requestBtnConfig(final GuidanceBtnConfigListener listener);

    int getLoginLaterBtnConfig();

    int getSkipBtnConfig();
    public List<String> getLoginPlatforms();
}
