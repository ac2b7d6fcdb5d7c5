package com.tencent.ibg.commonlogic.imagemanager;

import android.graphics.Bitmap;

import java.util.ArrayList;

public class MemoryBitmapCache {

	/**
	 * Holds the owning manager, a bitmap list, a 16777216-byte (16 MiB) limit and a timestamp that
	 * starts at -1.
	 */
	final ImageManager owner;
	final long maxSize;
	ArrayList<Bitmap> bitmaps;
	long timestamp;

	public MemoryBitmapCache(ImageManager owner) {
		this.owner = owner;
		maxSize = 16777216L;
		bitmaps = new ArrayList<Bitmap>();
		timestamp = -1L;
	}

}
