/*
 * Background thread that turns queued images, held as a byte buffer or a file path, into Bitmaps
 * and posts each result to a Handler. addTask may be called from any thread; run() polls every 30
 * ms, decodes the head task and removes it only after its result is posted. The list is guarded by
 * locking the thread object itself.
 */
package com.tencent.ibg.commonlogic.imagemanager;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

import com.tencent.ibg.common.DeviceInfo;
import com.tencent.ibg.common.DirectoryUtil;
import com.tencent.ibg.common.Logger;
import com.tencent.ibg.foundation.ApplicationHolder;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;

public class DecodeBitmapThread extends Thread {
	private ArrayList<DecodeTask> tasks;
	private Handler resultHandler;

	public DecodeBitmapThread(Handler handler) {
		tasks = new ArrayList<DecodeTask>();
		resultHandler = handler;
	}
	
	// 主动触发垃圾回收
	void collectGarbage() {
		System.gc();
		Runtime.getRuntime().gc();
	}

	// 以屏幕尺寸的两倍为上限计算采样率解码，失败时采样率加倍重试，最多5次
	public static Bitmap decodeBitmap(byte[] buffer, String fileUrl) {
		Bitmap bitmap = null;
		int outWidth, outHeight;
		Application application = ApplicationHolder.getApplication();
		float displayWidth = DeviceInfo.getScreenWidth(application);
		float displayHeight = DeviceInfo.getScreenHeight(application);
		float forceWidth = displayWidth * 2;
		float forceHeight = displayHeight * 2;
		// Example: a 1080x1920 screen gives limits of 2160x3840 and a target ratio near 1.78.
		float targetHeightRatio = displayHeight / displayWidth;
		float sourceHeightRatio;
        BitmapFactory.Options opts = new BitmapFactory.Options(); 
        // This pass reads only the dimensions, without allocating pixels.
        opts.inJustDecodeBounds = true; 
        if (buffer != null) BitmapFactory.decodeByteArray(buffer, 0, buffer.length, opts);
        else BitmapFactory.decodeFile(fileUrl, opts);
        // Unreadable bounds keep sampling at 1 and leave failure to the real decode.
        if (opts.outWidth == 0 || opts.outHeight == 0) {
        	opts.inSampleSize = 1;
        }
        else {
        	outWidth = opts.outWidth;
        	outHeight = opts.outHeight;
        	sourceHeightRatio = (float)outHeight / (float)outWidth;
        	// Images flatter than the screen are limited by width, others by height; 4000x3000 on
        	// that screen gives round(4000/2160)=2.
        	if (targetHeightRatio > sourceHeightRatio) {
        		opts.inSampleSize = Math.round((float)outWidth / forceWidth);
        	}
        	else {
        		opts.inSampleSize = Math.round((float)outHeight / forceHeight);
        	}
        	// Small images round to 0, e.g. round(1000/2160), so the size becomes 1.
        	if (opts.inSampleSize <= 0) opts.inSampleSize = 1;
        }
        opts.inJustDecodeBounds = false;

        int tries = 0;
        while (tries < 5 && bitmap == null) {
        	bitmap = decodeWithOptions(buffer, fileUrl, opts);
        	// Starting from 2, the tries use 2, 4, 8, 16 and 32; doubling after a success has no
        	// effect because the loop then ends.
        	opts.inSampleSize <<= 1;
        	tries++;
        	// Logged on every pass from the second on, even when that pass succeeded.
        	if (tries > 1)
        		Logger.warn("DecodeBitmapThread", "decode Bitmap fail at try " + tries);
        }
        
        return bitmap;
	}
	
	protected static Bitmap decodeWithOptions(byte[] buffer, String fileUrl, BitmapFactory.Options opts) {
		Bitmap bitmap = null;
		try {
			// Errors become null here, so decodeBitmap just retries with coarser sampling.
			if (buffer != null)
				bitmap = BitmapFactory.decodeByteArray(buffer, 0, buffer.length, opts);
			else
				bitmap = BitmapFactory.decodeFile(fileUrl, opts);
		} catch (OutOfMemoryError o) {
			Logger.error("DecodeBitmapThread", "doDecodeImageImp OutOfMemoryError", o);
		} catch (Throwable t) {
			Logger.error("DecodeBitmapThread", "doDecodeImageImp throw error", t);
		}
		return bitmap;
	}
	
	@Override
	public void run() {
		DecodeTask task;
		DecodeResult ret;
		Bitmap bitmap;
		Message result;
		// Thrown attempts on the current head task; reset when its result is posted.
		int tries = 0;
		boolean makeResponse, retry;
		int gcCount = 0;

		while (true) {
			makeResponse = retry = false;
			bitmap = null;
			// Peeks only, so a retry sees the same task again.
			task = nextTask();
			if (task != null) {
				// 每处理4个任务触发一次垃圾回收
				gcCount = gcCount % 4;
				if (gcCount == 3) collectGarbage();
				gcCount++;
				try {
					// After five thrown attempts the task ends with a null bitmap, which is posted
					// as an error.
					if (tries < 5) {
						// array() gives the whole backing array, ignoring position and limit; a
						// buffer without an accessible array throws and counts as a failed try.
						if (task.buffer != null) bitmap = decodeBitmap(task.buffer.array(), null);
						else bitmap = decodeBitmap(null, task.path);
						makeResponse = true;
					}
					else {
						Logger.warn("DecodeBitmapThread", String.format("decode image exception, retry %s times, cancel", tries));
						makeResponse = true;
					}
				} catch (OutOfMemoryError o) {
					Logger.error("DecodeBitmapThread", String.format("decode image OutOfMemoryError exception, retry %s times, url:%s, path:%s", ++tries, task.url, task.path), o);
					collectGarbage();
					retry = true;
				} catch (Throwable t) {
					Logger.error("DecodeBitmapThread", String.format("decode image exception, retry %s times, url:%s, path:%s", ++tries, task.url, task.path), t);
					retry = true;
				}
				if (makeResponse) {
					// A path that yields no bitmap is deleted, so the bad file is not decoded
					// again.
					if (bitmap == null && DirectoryUtil.exists(task.path)) DirectoryUtil.delete(new File(task.path));
					ret = new DecodeResult(this);
					ret.url = task.url;
					ret.bitmap = bitmap;
					ret.success = bitmap != null;
					result = Message.obtain();
					result.obj = ret;
					resultHandler.sendMessage(result);
					removeTask(task);
					task.path = null;
					task.url = null;
					task.buffer = null;
					tries = 0;
				}
				else if (retry) {
					try { 
						sleep(30);
					} catch (InterruptedException e) {
						Logger.warn("DecodeBitmapThread", e.getMessage());
					}
				}
			} else try { 
				sleep(30);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
	
	private DecodeTask nextTask() {
		DecodeTask task = null;
		synchronized(this) {
			if (tasks.size() > 0) task = tasks.get(0);
		}
		return task;
	}
	
	private void removeTask(DecodeTask task) {
		synchronized(this) {
			DecodeTask t;
			for (int i = 0; i < tasks.size(); i++) {
				t = tasks.get(i);
				if (t == task) {
					tasks.remove(t);
					break;
				}
			}
		}
	}
	
	public void addTask(String url, ByteBuffer buffer) {
		DecodeTask task;
		synchronized(this) {
			for (int i = 0; i < tasks.size(); i++) {
				task = tasks.get(i);
				// A url already queued or being decoded, compared ignoring case, is dropped
				// silently; the caller gets the single result of the first task.
				if (task != null && task.url.compareToIgnoreCase(url) == 0) return;
			}
			task = new DecodeTask(this);
			task.url = url;
			task.buffer = buffer;
			tasks.add(task);
		}
	}

	public void addTask(String url, String path) {
		DecodeTask task;
		synchronized(this) {
			for (int i = 0; i < tasks.size(); i++) {
				task = tasks.get(i);
				if (task != null && task.url.compareToIgnoreCase(url) == 0) return;
			}
			task = new DecodeTask(this);
			task.url = url;
			task.path = path;
			tasks.add(task);
		}
	}
}
