/*
 * Client end of a cross-process login service. start binds by intent action,
 * ShareMemServiceConnection later fills in service, and the request methods forward calls through
 * it. Each request first checks the static ready flag: when it is false a ServiceBindThread is
 * started and the call gives up, and when service is null or the remote call throws a rebind is
 * requested. The static callingPid and ready are shared by every instance and are also written by
 * ClientCallback and the connection.
 */
package oicq.wlogin_sdk.sharemem;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import oicq.wlogin_sdk.request.LoginRequest;
import oicq.wlogin_sdk.util.Logger;

public class ShareMemClient {
    public static String GET_UINFO_ACTION = "oicq.wlogin_sdk.sharemem_client.GET_UINFO_1_0";
    public static String SET_UINFO_ACTION = "oicq.wlogin_sdk.sharemem_client.SET_UINFO_1_0";
    private static String SERVICE_ACTION = "oicq.wlogin_sdk.sharemem.sharemem_service_1_0";
    /**
     * Pid of the process that last invoked the client callback; reset to 0 on disconnect.
     */
    static int callingPid = 0;
    /**
     * Gate for all three request methods; set through setReady and cleared on disconnect.
     */
    static boolean ready = false;
    int appId = 0;
    /**
     * Binder passed to the service in registerCallback once the connection is up.
     */
    final ServerCallbackStub callback = new ClientCallback(this);
    Context context;
    private ServiceConnection serviceConnection = new ShareMemServiceConnection(this);
    LoginRequest request;
    ShareMemService service;
    String userAccount = "";

    void logDebug(String msg) {
        Logger.debug("ShareMemAidl------ " + msg + "------");
    }

    public boolean start(Context context, LoginRequest request) {
        this.context = context;
        this.request = request;
        // Flag 1 is BIND_AUTO_CREATE, so binding also starts the service; the boolean only says
        // the bind was accepted, and the proxy arrives later in onServiceConnected.
        return this.context.bindService(new Intent(SERVICE_ACTION), this.serviceConnection, 1);
    }

    void rebindService() {
        // Binds again only while no proxy is held, so repeated calls after a failure do not stack
        // up binds.
        if (this.service == null) {
            this.context.bindService(new Intent(SERVICE_ACTION), this.serviceConnection, 1);
        }
    }

    public void setReady(boolean isReady) {
        ready = isReady;
    }

    /**
     * Packs the four request arrays and list into one WloginRemoteData and the four values plus
     * twelve response arrays and list into another, then forwards both through the service's
     * sendRequest. Returns -1018 when not ready, -1020 when unbound or when the call throws,
     * otherwise the service's result.
     */
    public int sendLoginRequest(long command, long subCommand, long value1, long value2, long value3, long value4, byte[] reqData1, byte[] reqData2, byte[] reqData3, byte[] reqData4, byte[][] reqDataList, byte[] respData1, byte[] respData2, byte[] respData3, byte[] respData4, byte[] respData5, byte[] respData6, byte[] respData7, byte[] respData8, byte[] respData9, byte[] respData10, byte[] respData11, byte[] respData12, byte[][] respDataList) {
        if (!ready) {
            new ServiceBindThread(this.context, this, this.request, callingPid).start();
            // service not ready yet
            return -1018;
        }
        // Value returned when the remote call throws.
        int ret = -1020;
        try {
            if (this.service == null) {
                rebindService();
                // service not bound
                return -1020;
            }
            return this.service.sendRequest(command, subCommand, new WloginRemoteData(0L, reqData1, reqData2, reqData3, reqData4, reqDataList), new WloginRemoteData(0L, value1, value2, value3, value4, respData1, respData2, respData3, respData4, respData5, respData6, respData7, respData8, respData9, respData10, respData11, respData12, respDataList));
        } catch (Exception e) {
            e.printStackTrace();
            rebindService();
            return ret;
        }
    }

    /**
     * Same ready and binding checks and return codes as sendLoginRequest, but the caller supplies
     * both data objects directly.
     */
    public int sendRequest(long command, long subCommand, WloginRemoteData requestData, WloginRemoteData responseData) {
        int ret = -1020;
        if (!ready) {
            new ServiceBindThread(this.context, this, this.request, callingPid).start();
            return -1018;
        }
        try {
            if (this.service == null) {
                rebindService();
                return -1020;
            }
            int result = this.service.sendRequest(command, subCommand, requestData, responseData);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            rebindService();
            return ret;
        }
    }

    /**
     * Pushes an empty WloginRemoteData for the account; nothing is returned, so a failure only
     * shows as a rebind or a new bind thread.
     */
    public void sendMessage(String account, long command) {
        if (!ready) {
            new ServiceBindThread(this.context, this, this.request, callingPid).start();
            return;
        }
        try {
            if (this.service == null) {
                rebindService();
            } else {
                this.service.pushRemoteData(account, command, new WloginRemoteData());
            }
        } catch (Exception e) {
            e.printStackTrace();
            rebindService();
        }
    }
}
