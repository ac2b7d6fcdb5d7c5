/*
 * Receives callbacks from WeChat. Each intent, whether from creation or redelivered, is passed to
 * the SDK, which calls back onReq or onResp on this activity. Responses are logged and routed by
 * type to the auth or share singleton. The activity then finishes, even when the response was
 * null.
 */
package com.tencent.ibg.ipick.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.ibg.common.Logger;
import com.tencent.ibg.commonlogic.config.AppConfig;
import com.tencent.ibg.ipick.ui.activity.base.BaseAppActivity;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXEntryActivity extends BaseAppActivity implements IWXAPIEventHandler{

	private static final String TAG = "WXEntryActivity";
	
	private static final String CONFIG_APP_ID = "wx_appid"; 
	
	private IWXAPI api;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Logger.d(TAG, "onCreate");
		
		// This handle is built from the same config key as the managers but is used here only to
		// decode intents; this class never calls registerApp on it.
		api = WXAPIFactory.createWXAPI(this, AppConfig.getConfigValue(CONFIG_APP_ID), false);
		
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		
		// setIntent keeps getIntent() in step with the latest intent delivered to this running
		// instance, not the one it was created with.
		setIntent(intent);
        api.handleIntent(intent, this);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onReq(BaseReq req) {
		if (null != req) {
			String reqInfo = String.format("WeChat onReq type:%s, transaction:%s, openid:%s",
					String.valueOf(req.getType()), req.transaction, req.openId);

			Logger.d(TAG, reqInfo);

		} else {
			Logger.e(TAG, "WeChat onReq null");
		}
	}

	@Override
	public void onResp(BaseResp resp) {
		
		if(null != resp){
			
			String respInfo = String.format("WeChat onResp errCode:%s, errStr:%s, transaction:%s, openid:%s",
					String.valueOf(resp.errCode), resp.errStr, resp.transaction, resp.openId);
			
			Logger.d(TAG, respInfo);

			// Responses of any other type are logged but reach neither manager.
			if(resp instanceof SendAuth.Resp){
				//WeChat auth response
				WXAuthManager.shareManager().onResp(resp);
			}else if(resp instanceof SendMessageToWX.Resp){
				WXShareManager.shareManager().onResp(resp);
			}
		}else{
			Logger.e(TAG, "WeChat onResp null");
		}
		
		finish();
	}

}
