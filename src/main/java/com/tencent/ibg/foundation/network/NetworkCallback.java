package com.tencent.ibg.foundation.network;

import java.nio.ByteBuffer;

/**
 * Called on the looper of the thread that sent the request (the main looper when that thread has
 * none). onRequestFinished is called only for HTTP 200; data wraps the whole body in an array.
 */
public interface NetworkCallback {

    void onRequestFinished(NetworkRequest request, ByteBuffer data);

    /**
     * error: 1 network error, 2 timeout, 3 connection failure, otherwise the HTTP status code
     * (see foundation.error.NetworkError).
     */
    void onRequestFailed(NetworkRequest request, int error);
}
