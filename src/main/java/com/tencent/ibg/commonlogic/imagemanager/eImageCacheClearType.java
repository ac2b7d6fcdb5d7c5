/*
 * Image cache clearing modes: by size, by timestamp, or everything.
 */
package com.tencent.ibg.commonlogic.imagemanager;

enum eImageCacheClearType {
	kClearBySize,
	kClearByTimeStamp,
	kClearAll,
}
