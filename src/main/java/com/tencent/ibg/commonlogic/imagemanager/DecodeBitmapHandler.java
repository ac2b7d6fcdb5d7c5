/*
 * Receives decode results on the Looper of the thread that created it and turns them into
 * ImageLoadCallback calls; each instance starts its own DecodeBitmapThread, which decode() feeds.
 */
package com.tencent.ibg.commonlogic.imagemanager;

import android.os.Handler;
import android.os.Message;

import java.nio.ByteBuffer;

public class DecodeBitmapHandler extends Handler {
	private ImageLoadCallback callback;
	private DecodeBitmapThread decodeThread;
	
	public DecodeBitmapHandler(ImageLoadCallback pCallback) {
		callback = pCallback;
		decodeThread = new DecodeBitmapThread(this);
		decodeThread.setName("DecodeBitmapHandler");
		decodeThread.start();
	}
	
	@Override
	public void handleMessage(Message msg) {
		// Other messages, or a null callback, are ignored; any result lacking a url or bitmap
		// becomes onError.
		if (callback != null && msg.obj instanceof DecodeResult) {
			DecodeResult ret = (DecodeResult)msg.obj;
			if (ret.success && ret.url != null && ret.bitmap != null) 
				callback.onSuccess(ret.url, ret.bitmap);
			else callback.onError(ret.url);
		}
	}
	
	public void decode(String url, ByteBuffer data) {
		decodeThread.addTask(url, data);
	}
	
	public void decode(String url, String path) {
		decodeThread.addTask(url, path);
	}
}
