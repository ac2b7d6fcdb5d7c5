/*
 * Binder callback the service calls on the client: it stores the caller's pid and starts a
 * ServiceBindThread with the client's context and request, always returning 0.
 */
package oicq.wlogin_sdk.sharemem;

import android.os.Binder;

import oicq.wlogin_sdk.util.Logger;

class ClientCallback extends ServerCallbackStub {
    final ShareMemClient client;

    @Override // oicq.wlogin_sdk.sharemem.ServerCallback
    public int invokeCallback(int type, WloginRemoteData rd) {
        Logger.debug("client invok_callback:" + new Integer(type).toString());
        // The pid goes into a static shared by every ShareMemClient, and later ServiceBindThread
        // starts reuse it.
        ShareMemClient.callingPid = Binder.getCallingPid();
        new ServiceBindThread(this.client.context, this.client, this.client.request, ShareMemClient.callingPid).start();
        return 0;
    }

    ClientCallback(ShareMemClient client) {
        this.client = client;
    }
}
