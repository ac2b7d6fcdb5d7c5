/*
 * Receives AccountManager broadcasts after any successful login and after logout.
 */
package com.tencent.ibg.ipick.logic.account.manager;

public interface AccountStateListener {

    public void onLoggedIn();

    public void onLoggedOut();
}
