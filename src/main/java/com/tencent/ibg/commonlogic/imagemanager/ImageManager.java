/*
 * Loads images for listeners keyed by cache key and sends each outcome to all of them. Network
 * data arrives in onRequestData and is written to a file under the key's cache path, and onWrite
 * then hands that file to the decoder. onSuccess keeps a weak bitmap reference, records the file
 * in ImageCache and notifies the waiting listeners, while network errors and onError reach the
 * same listeners through notifyError. The delegates map is the shared state: entries are removed
 * once drained or emptied, and decoding is skipped for keys nobody waits on.
 */
package com.tencent.ibg.commonlogic.imagemanager;

import android.graphics.Bitmap;

import com.tencent.ibg.common.Logger;
import com.tencent.ibg.foundation.filestorage.FSUtilFileHandle;
import com.tencent.ibg.foundation.filestorage.FileOperationCallback;
import com.tencent.ibg.foundation.network.DefaultNetworkClient;
import com.tencent.ibg.foundation.network.NetworkClient;
import com.tencent.ibg.foundation.network.NetworkRequest;
import com.tencent.ibg.foundation.network.NetworkRequestListener;

import java.io.File;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.Hashtable;
import java.util.Map;

public class ImageManager implements ImageLoadCallback, ImageCallbackRegistrar,
		ImageCancelCallback, FileOperationCallback, NetworkRequestListener {

	private static ImageManager instance = null;
	private static NetworkClient networkClient = null;
	protected static MemoryBitmapCache memoryCache = null;
	/**
	 * Counts successful file writes since the last cache clear and is shared by every instance.
	 */
	static int pendingWriteCount = 0;

	public static ImageCallbackRegistrar getInstance() {
		return getOrCreateInstance();
	}

	/**
	 * The first call creates the manager and a DefaultNetworkClient if none is set, then makes the
	 * manager ImageCache's file deleter.
	 */
	private static ImageManager getOrCreateInstance() {

		if (instance == null) {

			instance = new ImageManager();

			if (networkClient == null) {
				networkClient = new DefaultNetworkClient();
			}

			// This makes trims and clears in ImageCache delete files through deleteFile.
			ImageCache.getInstance().fileDeleter = instance;
		}

		return instance;
	}

	protected ImageManager() {
		// memoryCache is static, so only the first instance creates it.
		if (memoryCache == null) {
			memoryCache = new MemoryBitmapCache(this);
		}
	}

	private void writeFile(String url, ByteBuffer data) {
		// The url is passed as the write tag, so onWrite receives the cache key back.
		FSUtilFileHandle.open(ImageKeyUtils.getCachePath(url), "wb", this)
				.write(data, url);
	}

	// 每个cacheKey关联的委托对象
	private Map<String, UrlDelegates> delegates = new Hashtable<String, UrlDelegates>();

	private DecodeBitmapHandler storageHandler = new DecodeBitmapHandler(this);
	// 内存中保存Bitmap的hash表
	private Map<String, WeakReference<Bitmap>> weakBitmaps = new Hashtable<String, WeakReference<Bitmap>>();

	private void detachDelegate(String url, ImageLoadListener delegate) {

		UrlDelegates udArray = delegates.get(url);

		if (udArray != null) {
			int delegatesCount = udArray.getDelegateCount();
			// ArrayList removal shifts later entries left, so both the count and the index step
			// back to recheck the same slot, and every equal entry is removed.
			for (int i = 0; i < delegatesCount; i++) {
				if (udArray.getDelegate(i).equals(delegate)) {
					udArray.removeDelegate(delegate);
					delegatesCount--;
					i--;
				}
			}
			if (delegatesCount == 0) {
				delegates.remove(url);
			}
		}

	}

	private void notifyLoaded(String cacheKey, Bitmap bitmap) {
		// The file is recorded in ImageCache under the hashed key, the same name the cache
		// directory holds it by.
		ImageCache.getInstance().addRecord(ImageKeyUtils.hashKey(cacheKey));

		UrlDelegates udArray = delegates.get(cacheKey);
		if (udArray != null) {
			// Listeners are taken from the front and removed after their callback, so each one is
			// called once.
			while (udArray.getDelegateCount() != 0) {
				ImageLoadListener idItem = udArray.getDelegate(0);
				if (idItem != null) {
					idItem.onSuccess(cacheKey, bitmap);
					udArray.removeDelegate(idItem);
				}
			}
			Logger.d("ImageManager", "url(" + udArray.getUrl()
					+ ")'s delegate count = " + udArray.getDelegateCount());
			if (udArray.getDelegateCount() == 0)
				delegates.remove(cacheKey);
		}

	}

	private void notifyError(String cacheKey, int errorno) {
		UrlDelegates udArray = delegates.get(cacheKey); // 查找cacheKey对应的委托
		if (udArray != null) {
			while (udArray.getDelegateCount() != 0) {

				ImageLoadListener idItem = udArray.getDelegate(0); // 获得一个委托对象
				// errorno is the network error code, or -1 when the error comes through onError.
				idItem.onFail(cacheKey, errorno);
				udArray.removeDelegate(idItem);

			}
			if (udArray.getDelegateCount() == 0)
				delegates.remove(cacheKey);
		}

	}

	private void notifyProgress(String url, long position, long size) {

		UrlDelegates udArray = delegates.get(url);
		if (udArray != null) {
			// Progress goes only to the pending listeners, not to every registered one.
			int count = udArray.getPendingCount();
			for (int i = 0; i < count; i++) {
				udArray.getPendingDelegate(i).onProgress(url, position, size);
			}
		}

	}

	private void cacheBitmap(String key, Bitmap bitmap) {

		if (bitmap == null || key == null) {
			return;
		}

		WeakReference<Bitmap> wb = weakBitmaps.get(key);
		// A live reference is kept as is, and an entry whose bitmap has been collected is
		// replaced.
		if (wb == null || wb.get() == null) {
			wb = new WeakReference<Bitmap>(bitmap);
			weakBitmaps.put(key, wb);
		}
	}

	@Override
	public void deleteFile(String fullFilename) {
		File f = new File(fullFilename);

		// A missing file is silently ignored.
		if (f.exists()) {
			f.delete();
		}
	}

	public void removeDelegate(String url, ImageLoadListener delegate,
			boolean isFailDelegate) {
		detachDelegate(url, delegate);
	}

	@Override
	public void unregister(String cacheKey, ImageLoadListener delegate) {
		// Unregistering ends in detachDelegate, which removes every copy of the listener for that
		// key.
		removeDelegate(cacheKey, delegate, true);
	}

	@Override
	public void onRequestData(NetworkRequest request, ByteBuffer data) {
		// Downloaded bytes are not decoded here; they are written to disk first, and decoding
		// follows in onWrite.
		writeFile(request.cacheKey, data);
	}

	@Override
	public void onRequestError(NetworkRequest request, int errorno) {
		notifyError(request.cacheKey, errorno);
	}

	@Override
	public void onRequestProgress(NetworkRequest request, long position,
			long size) {
		notifyProgress(request.cacheKey, position, size);
	}

	private void decodeBuffer(String cacheKey, ByteBuffer data) {
		UrlDelegates udArray = delegates.get(cacheKey);
		// Decoding is skipped when no listener waits for this key anymore.
		if (udArray == null || udArray.getDelegateCount() == 0) {
			return;
		}

		storageHandler.decode(cacheKey, data);
	}

	private void decodeFile(String cacheKey, String path) {
		UrlDelegates udArray = delegates.get(cacheKey);
		if (udArray == null || udArray.getDelegateCount() == 0) {
			return;
		}

		storageHandler.decode(cacheKey, path);
	}

	@Override
	public void onRead(FSUtilFileHandle handle, ByteBuffer data, Object tag,
			Error error) {
		// The tag carries the cache key given when the file operation started.
		decodeBuffer((String) tag, data);

	}

	@Override
	public void onSeek(FSUtilFileHandle handle, long offset, Object tag, Error error) {

	}

	@Override
	public void onWrite(FSUtilFileHandle handle, ByteBuffer data, Object tag,
			Error error) {
		// A failed write is reported to the url's listeners as a decoder failure.
		if (error != null) {
			onError((String) tag);
			return;
		}
		decodeFile((String) tag, handle.getPath());

		// The check runs before the increment, so the first clear comes on the 101st successful
		// write, and later clears come every 100 writes after it.
		if (ImageManager.pendingWriteCount >= 100) {
			ImageCache.getInstance().clear();
			pendingWriteCount = 0;
		}
		ImageManager.pendingWriteCount++;

	}

	@Override
	public void onSuccess(String cacheKey, Bitmap bitmap) {
		// The bitmap is cached before listeners run, so a listener that looks the key up again can
		// find it.
		cacheBitmap(cacheKey, bitmap);
		notifyLoaded(cacheKey, bitmap);
	}

	@Override
	public void onError(String cacheKey) {
		notifyError(cacheKey, -1);
	}

}
