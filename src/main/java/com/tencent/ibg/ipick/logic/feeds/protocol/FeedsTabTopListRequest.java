/*
 * Declares a request type that adds no parameters beyond those AppRequest sets.
 */
package com.tencent.ibg.ipick.logic.feeds.protocol;

import com.tencent.ibg.ipick.logic.base.protocol.AppRequest;

public class FeedsTabTopListRequest extends AppRequest{

    private static final String TAG = "FeedsTabTopListRequest";

}
