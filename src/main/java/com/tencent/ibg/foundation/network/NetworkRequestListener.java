package com.tencent.ibg.foundation.network;

import java.nio.ByteBuffer;

/**
 * Listener of an image download, told by NetworkRequest.cacheKey which image it is.
 */
public interface NetworkRequestListener {

    void onRequestData(NetworkRequest request, ByteBuffer data);

    void onRequestError(NetworkRequest request, int errorno);

    void onRequestProgress(NetworkRequest request, long position, long size);
}
