/*
 * Message payload from DecodeBitmapThread to its Handler: the url, the decoded bitmap, and whether
 * decoding produced one.
 */
package com.tencent.ibg.commonlogic.imagemanager;

import android.graphics.Bitmap;

public class DecodeResult {
	final DecodeBitmapThread owner;
	public String url;
	public Bitmap bitmap;
	public boolean success;

	public DecodeResult(DecodeBitmapThread pOwner) {
		owner = pOwner;
	}
	
	protected void finalize() throws Throwable {
		super.finalize();
	}
}
