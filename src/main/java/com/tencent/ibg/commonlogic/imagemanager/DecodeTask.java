/*
 * One queued decode request; its url identifies it for duplicate checks and is reported back in
 * the result.
 */
package com.tencent.ibg.commonlogic.imagemanager;

import java.nio.ByteBuffer;

public class DecodeTask {
	final DecodeBitmapThread owner;
	public String url;
	public ByteBuffer buffer;
	public String path;
	
	// 如果buffer是null的，应该使用path读取
	public DecodeTask(DecodeBitmapThread pOwner) {
		owner = pOwner;
		url = null;
		buffer = null;
		path = null;
	}
	
	protected void finalize() throws Throwable {
		super.finalize();
	}
}
