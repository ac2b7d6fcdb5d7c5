/*
 * Tracks image files in the network image cache directory as records kept by ImageCacheFactory,
 * and frees space on request. clear picks a strategy from the clear type and queues a ClearAllTask
 * or TrimTask on RunnableTable, whose run calls back into clearAllRecords or trimToSize. Trimming
 * deletes records in batches, oldest or largest first, until the stored total falls to 80% of
 * maxSize. Files on disk are removed only through fileDeleter, which ImageManager sets to itself
 * when it is created.
 */
package com.tencent.ibg.commonlogic.imagemanager;

import com.tencent.ibg.common.DirectoryUtil;
import com.tencent.ibg.common.Logger;
import com.tencent.ibg.commonlogic.cache.CachePaths;
import com.tencent.ibg.commonlogic.concurrent.RunnableTable;
import com.tencent.ibg.commonlogic.imagemanager.storage.ImageCacheFactory;
import com.tencent.ibg.commonlogic.imagemanager.storage.ImageCacheRecord;

import java.io.File;
import java.util.Date;
import java.util.List;

public class ImageCache {

	static private ImageCache instance = null;
	/**
	 * File names are appended to this path by plain string concatenation, so it has to end with a
	 * separator for the joined paths to land inside the directory.
	 */
	static final String defaultCacheDir = CachePaths.getNetImagesDir();

	public static synchronized ImageCache getInstance() {

		if (instance == null) {
			instance = new ImageCache(eImageCacheClearType.kClearByTimeStamp);
			// 104857600 bytes is 100 * 1024 * 1024, a 100 MiB limit for the default instance,
			// which trims by timestamp.
			instance.maxSize = 104857600;
		}

		return instance;
	}

	protected String cacheDir = defaultCacheDir;
	protected int maxSize;
	protected eImageCacheClearType clearType;
	protected ImageCancelCallback fileDeleter;

	private ImageCache(eImageCacheClearType clearType) {
		DirectoryUtil.createDirectory(cacheDir);
		this.clearType = clearType;
	}

	/**
	 * Only a file that already exists on disk gets a record, stamped with its current length and
	 * the current time.
	 */
	public void addRecord(String filename) {
		String fullFilename = cacheDir + filename;
		File file = new File(fullFilename);
		if (file.exists()) {
			ImageCacheRecord record = new ImageCacheRecord();
			record.setmFilename(filename);
			record.setmFilesize(file.length());
			record.setmTimestamp(new Date());
			ImageCacheFactory.getInstance().save(record, true);
		}
	}

	public void clear() {

		// kClearAll drops every record, both trim types shrink the cache, and any other type does
		// nothing.
		switch (clearType) {

		case kClearAll:
			clearAllAsync();
			break;

		case kClearByTimeStamp:
		case kClearBySize:
			trimAsync();
			break;

		default:
			break;
		}

	}

	public void clearAllAsync() {
		ClearAllTask task = new ClearAllTask(this);
		RunnableTable.getInstance().add(task);
	}

	/**
	 * The file deleter deletes each file first, and only then is the whole record table dropped.
	 */
	protected void clearAllRecords() {
		List<ImageCacheRecord> records = ImageCacheFactory.getInstance()
				.findAll();

		for (int i = 0; i < records.size(); i++) {

			ImageCacheRecord record = records.get(i);

			// Without a fileDeleter, only the records are dropped and the files stay on disk.
			if (fileDeleter != null) {
				String fullFilename = cacheDir + record.getmFilename();
				fileDeleter.deleteFile(fullFilename);
			}
		}

		ImageCacheFactory.getInstance().deleteAll();
	}

	private void trimAsync() {
		TrimTask task = new TrimTask(this);
		RunnableTable.getInstance().add(task);
	}

	protected void trimToSize() {
		long totalSize = ImageCacheFactory.getInstance().totalSize();
		// The target is 80% of the limit, so a 104857600-byte limit trims down to 83886080 bytes
		// rather than stopping right at the limit.
		int maxSize = (int) (this.maxSize * 0.8f);

		while (totalSize > maxSize) {

			// Up to 100 records are fetched per pass, and the store is queried again after each
			// batch because deleted records no longer appear in it.
			List<ImageCacheRecord> records = queryRecords(100);

			for (int i = 0; i < records.size(); i++) {

				ImageCacheRecord record = records.get(i);

				if (fileDeleter != null) {
					String fullFilename = cacheDir + record.getmFilename();
					fileDeleter.deleteFile(fullFilename);
				}
				// The running total is lowered from each record's stored size instead of being
				// read back from the store.
				totalSize -= record.getmFilesize();
				ImageCacheFactory.getInstance().deleteByKey(
						record.getmFilename());
				Logger.d("delete", "delete:" + record.getmFilename());

				// Trimming stops mid-batch once the total reaches the target, and the outer loop
				// then ends too.
				if (totalSize <= maxSize) {
					break;
				}
			}
		}
	}

	protected List<ImageCacheRecord> queryRecords(int count) {
		List<ImageCacheRecord> records;

		// kClearBySize evicts the largest files first, while kClearByTimeStamp and any other type
		// fall back to the oldest.
		if (clearType == eImageCacheClearType.kClearByTimeStamp) {
			records = ImageCacheFactory.getInstance().findOldest(count);
		} else if (clearType == eImageCacheClearType.kClearBySize) {
			records = ImageCacheFactory.getInstance().findLargest(count);
		} else {
			records = ImageCacheFactory.getInstance().findOldest(count);
		}

		return records;
	}

}
