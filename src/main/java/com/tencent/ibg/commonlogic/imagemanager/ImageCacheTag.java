/*
 * Empty marker interface that declares no methods for implementers.
 */
package com.tencent.ibg.commonlogic.imagemanager;

public interface ImageCacheTag {

}
