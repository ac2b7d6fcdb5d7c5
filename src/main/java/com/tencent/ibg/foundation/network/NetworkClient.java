package com.tencent.ibg.foundation.network;

/**
 * Client that ImageManager holds for its downloads; it calls nothing on it.
 */
public interface NetworkClient {
}
