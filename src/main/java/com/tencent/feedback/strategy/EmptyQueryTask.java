/*
 * Prepares version state before an empty upload query, then notifies listeners. It builds a
 * version string from model, extra id and OS version and compares it with the stored one; on a
 * change it saves the new string and clears the saved user uid. If no extra id remains, it
 * computes one with UidCalculator, saves it in the user info and rebuilds the version. It then
 * records the change flag and both versions on the manager, sends an empty UploadRequest if an
 * upload handler exists, and calls notifyInit between running-flag updates.
 */
package com.tencent.feedback.strategy;

import android.content.Context;

import com.tencent.feedback.core.AppInfo;
import com.tencent.feedback.common.Logger;
import com.tencent.feedback.common.UidCalculator;
import com.tencent.feedback.upload.UploadHandler;
import com.tencent.feedback.upload.UploadRequest;

/**
 * 进行一次空查询。 做一些初始化动作，设置策略版本变更信息，并回调初始化接口。
 */
public final class EmptyQueryTask implements Runnable {

	private StrategyManager manager = null;

	private Context context = null;

	public EmptyQueryTask(StrategyManager manager, Context context) {
		this.manager = manager;
		this.context = context;
	}

	@Override
	public final void run() {

		Logger.info("empty query start");

		AppInfo appInfo = AppInfo.getInstance();
		if (appInfo == null) {

			Logger.warn("CommonInfo ,have not been Created!pls check!");
			return;
		}
		
		// 取localversion
		boolean isNeedBackUpCalculate = false;
		boolean isVersionChanged = false;
		String oldLocalVersion = "";

		if (appInfo.getExtra() != null && appInfo.getExtra().trim().length() > 0) {
			
		} else {
			// With no extra id set, the saved user uid is borrowed as a temporary id so the
			// version string below can include it.
			Logger.info("appid have not been setted , set backup local uid");
			isNeedBackUpCalculate = true;
			UserInfo commUser = manager.getUserInfo(context);
			if (commUser != null) {
				appInfo.setExtra(commUser.getUid());
			}
		}

		Logger.info("verify local version");

		// The format is model|extra|osVersion|, so model M1, extra 42 and OS 10 give M1|42|10|.
		String backUpVersion = appInfo.getModel() + "|" + appInfo.getExtra() + "|" + appInfo.getOsVersion() + "|";
		oldLocalVersion = StrategyManager.getLocalVersion(context);
		isVersionChanged = !backUpVersion.equals(oldLocalVersion);

		if (isVersionChanged) {
			Logger.info("save new version in local: %s", backUpVersion);
			StrategyManager.saveLocalVersion(context, backUpVersion);

			Logger.info("clear local ApkId ");

			UserInfo commUser = manager.getUserInfo(context);
			if (commUser != null) {
				commUser.setUid(null);
				manager.saveUserInfo(context, commUser);
			}

			// A borrowed uid came from user info that was just reset, so it is dropped to force a
			// fresh calculation below.
			if (isNeedBackUpCalculate) {
				appInfo.setExtra(null);
			}
		}

		// 通知本地，rqd请求访问的appid
		if (appInfo.getExtra() == null || appInfo.getExtra().trim().length() <= 0) {
			Logger.info("appid have not been setted , set uid");
			
			// This is reached when no extra id was set and no saved uid existed, or when a version
			// change dropped a borrowed uid.
			UserInfo commUser = manager.getUserInfo(context);
			if (commUser != null) {

				Logger.info("go to caculate the apk uid!");
				String backUpApkId = UidCalculator.calculateApkUid(context);
				Logger.info("backUp %s", backUpApkId);
				commUser.setUid(backUpApkId);

				manager.saveUserInfo(context, commUser);

				Logger.info("set rqd uid to common info");
				
				appInfo.setExtra(backUpApkId);
				
				Logger.info("recreate LocalVersion");
				// The version is rebuilt so the saved and current versions both include the newly
				// computed id.
				backUpVersion = appInfo.getModel() + "|" + appInfo.getExtra() + "|" + appInfo.getOsVersion() + "|";
				Logger.info("save new version in local: %s", backUpVersion);
				
				StrategyManager.saveLocalVersion(context, backUpVersion);
			}
		}

		// 设置初始化信息
		manager.setNeedUpdate(isVersionChanged);
		// oldLocalVersion is the value getLocalVersion returned before any save in this run.
		manager.setLastVersion(oldLocalVersion);
		manager.setCurrentVersion(backUpVersion);
		manager.setEmptyQueryRunning(false);

		// 空查询
		UploadHandler handler = StrategyManager.getUploadHandler();
		if (handler != null) {

			Logger.info( "do empty query");
			// Send failures are printed and ignored, so listener notification still happens.
			try {
				handler.send(new UploadRequest(), null, null);
			} catch (Throwable e) {
				e.printStackTrace();
			}
			Logger.info( "do empty query end");
		}

		// 通知初始化状态
		manager.setEmptyQueryRunning(true);
		Logger.info( "every empty query ,do init notify!");
		manager.setNotifyRunning(false);
		Logger.info( "start notify");
		manager.notifyInit();
		manager.setNotifyRunning(true);

		Logger.info( "empty query end");
	}
}
