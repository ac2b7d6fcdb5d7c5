package com.tencent.ibg.foundation.network;

/**
 * The NetworkClient that ImageManager creates when none is set.
 */
public class DefaultNetworkClient implements NetworkClient {
}
