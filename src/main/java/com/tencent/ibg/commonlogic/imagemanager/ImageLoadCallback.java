/*
 * Result callbacks that DecodeBitmapHandler calls after a decode finishes.
 */
package com.tencent.ibg.commonlogic.imagemanager;

import android.graphics.Bitmap;

public interface ImageLoadCallback {
	void onSuccess(String url, Bitmap bitmap);
	
	void onError(String url);
}
