package com.tencent.ibg.ipick.path;

import android.content.Context;

import com.tencent.ibg.ipick.logic.LogicManagerProvider;

public class PathAuthManager {

    private static PathAuthManager instance;

    /**
     * Lazily created singleton. There is no locking, so call this from one thread.
     */
    public static PathAuthManager getInstance() {
        if (instance == null) {
            instance = new PathAuthManager();
        }
        return instance;
    }

    public void authorize(Context context, String picUrl, String shareText, PathLogicCallback logicCallback) {
        // With a Path account bound, the share API is called directly with an empty code.
        // Otherwise the web page runs first to get a code, and the same API is then called with
        // it.
        if (LogicManagerProvider.getAccountLogicManager().hasBoundAccount("path")) {
            //直接调用 API
            LogicManagerProvider.getShareLogicManager().sharePhoto("", picUrl, shareText, logicCallback);
        } else {
            //使用 web 授权（先跳转到授权页，得到code再调用 API 获取）
            PathAuthService.getInstance().authorize(context, new PathAuthCallbackAdapter(this, picUrl, shareText, logicCallback));
        }
    }
}
