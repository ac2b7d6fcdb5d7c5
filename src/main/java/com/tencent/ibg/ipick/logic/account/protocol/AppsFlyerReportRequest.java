package com.tencent.ibg.ipick.logic.account.protocol;

import com.appsflyer.AppsFlyerLib;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.tencent.ibg.common.DeviceInfo;
import com.tencent.ibg.foundation.ApplicationHolder;
import com.tencent.ibg.ipick.logic.base.protocol.AppRequest;

import java.io.IOException;

/**
 * Sends a login report carrying the platform, network, login channel, AppsFlyer, device and IP
 * values given or looked up below.
 */
public class AppsFlyerReportRequest extends AppRequest {

    public static final int LOGINBYFB = 8; /**fb登录的登录渠道*/

    public static final int LOGINBYWX = 1;/**微信登录的登录渠道*/

    private static final String DEVKEY = "YOUR_APPSFLYER_DEV_KEY";/**apps flyer devkey*/

    /**
     * These statics are read once, when the class loads, from ApplicationHolder's application.
     * That application must be available before this class is first touched.
     */
    private static final String APPID = ApplicationHolder.getApplication().getPackageName();/**App的包名*/

    private static final String APPSFLYERUID = AppsFlyerLib.getAppsFlyerUID(ApplicationHolder.getApplication());/**apps flyer 用户id*/

    private static final int PLATFORMTYPE = 2; /**客户端平台类型*/

    private static final String PARAM_PLATFORMTYPE = "platformtype";/**参数名,客户端平台*/

    private static final String PARAM_NETWORKTYPE = "networktype";/**参数名,网络类型*/

    private static final String PARAM_LOGINTYPE = "logintype";/**參數名，登錄渠道*/

    private static final String PARAM_APPSFLYERUID = "appsflyeruid";/**參數名，apps flyer id*/

    private static final String PARAM_USERID = "userid";/**參數名，用户id*/

    private static final String PARAM_APPID = "appid";/**參數名 ,app的包名*/

    private static final String PARAM_DEVKEY = "devkey";/**參數名 ,apps flyer devkey*/

    private static final String PARAM_ANDROIDID = "androidid";/**参数名,android id*/

    private static final String PARAM_TIMESTAMP = "timestamp";/**参数名,时间戳*/

    private static final String PARAM_GOOGLEID = "googleid";/**参数名,google id*/

    private static final String PARAM_IPADDRES = "ipaddress";/**参数名,用户ip*/


    public  AppsFlyerReportRequest(String userId,int loginType,long timestamp,int netWorkType, String ip){
        addIntValue(PARAM_PLATFORMTYPE, PLATFORMTYPE);
        addIntValue(PARAM_NETWORKTYPE,netWorkType);
        addIntValue(PARAM_LOGINTYPE,loginType);
        addStringValue(PARAM_APPSFLYERUID, APPSFLYERUID);
        addStringValue(PARAM_USERID,userId);
        addStringValue(PARAM_APPID, APPID);
        addStringValue(PARAM_DEVKEY, DEVKEY);
        addStringValue(PARAM_ANDROIDID, DeviceInfo.getAndroidId(ApplicationHolder.getApplication()));
        addLongValue(PARAM_TIMESTAMP,timestamp);
        addStringValue(PARAM_IPADDRES,ip);


        // This step must come last. The advertising id lookup blocks, so it runs on its own
        // thread, and the constructor returns without waiting for it.
        addGoogleId();

    }

    /**
     * Looks up the Google advertising id in the background and adds it as googleid only if one is
     * returned.
     */
    public void addGoogleId(){
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                AdvertisingIdClient.Info adInfo = null;

                // getAdvertisingIdInfo must not be called on the main thread, which is why it runs
                // inside this Runnable.
                try {

                     adInfo = AdvertisingIdClient.getAdvertisingIdInfo(ApplicationHolder.getApplication());
                } catch (IOException e) {
                    // Unrecoverable error connecting to Google Play services (e.g.,
                    // the old version of the service doesn't support getting AdvertisingId).
                } catch (GooglePlayServicesNotAvailableException e) {
                    // Google Play services is not available entirely.
                } catch (GooglePlayServicesRepairableException e) {
                    // Google Play services needs to be updated or repaired by the user.
                }
                // adInfo stays null after any of the three caught failures, and then the request
                // carries no googleid.
                if (adInfo != null) {
                    addStringValue(PARAM_GOOGLEID, adInfo.getId());
                }

            }
        });

        t.start();



    }
}
