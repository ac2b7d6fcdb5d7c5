/*
 * Links a ShareMemClient to its bound remote service, opening a session and registering the
 * client's callback on connect, then clearing the client's service state and rebinding on
 * disconnect.
 */
package oicq.wlogin_sdk.sharemem;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import oicq.wlogin_sdk.util.Logger;

class ShareMemServiceConnection implements ServiceConnection {
    final ShareMemClient client;

    ShareMemServiceConnection(ShareMemClient c) {
        this.client = c;
    }

    @Override // android.content.ServiceConnection
    public void onServiceConnected(ComponentName name, IBinder service) {
        Logger.info("ShareMem onServiceConnected");
        // The stub is stored on the client first because both remote calls below go through
        // client.service.
        this.client.service = ShareMemServiceStub.asInterface(service);
        // A failure in either call is only logged, so service stays set even if registration never
        // happened.
        try {
            this.client.service.initSession(this.client.appId, this.client.userAccount);
            this.client.service.registerCallback(this.client.callback, 0, 0, new WloginRemoteData());
        } catch (Exception ex) {
            Logger.error(ex);
        }
    }

    @Override // android.content.ServiceConnection
    public void onServiceDisconnected(ComponentName name) {
        this.client.logDebug("disconnect service");
        this.client.service = null;
        // These fields are static, so resetting them affects every ShareMemClient in the process.
        ShareMemClient.ready = false;
        ShareMemClient.callingPid = 0;
        this.client.rebindService();
    }
}
