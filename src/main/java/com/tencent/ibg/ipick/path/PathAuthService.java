package com.tencent.ibg.ipick.path;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the Path OAuth web login: the app's Path client id and redirect page are not in the
 * tree, so the page opened is Path's authorize URL without them. PathAuthActivity hands the
 * "code" it sees (or a cancel) to the listener held here.
 */
public class PathAuthService {

    static final String AUTH_URL = "https://partner.path.com/oauth2/authenticate?response_type=code";

    private static PathAuthService instance;

    private PathAuthListener listener;

    public static PathAuthService getInstance() {
        if (instance == null) {
            instance = new PathAuthService();
        }
        return instance;
    }

    /**
     * Keeps the listener and opens the authorization page.
     */
    public void authorize(Context context, PathAuthListener listener) {
        this.listener = listener;
        Intent intent = new Intent(context, PathAuthActivity.class);
        intent.putExtra("KEY_WEB_URL", AUTH_URL);
        context.startActivity(intent);
    }

    public PathAuthListener getListener() {
        return listener;
    }
}
