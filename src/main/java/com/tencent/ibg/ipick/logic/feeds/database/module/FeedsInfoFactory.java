/*
 * Picks the concrete feed model for a server JSON object from its itemtype string, then builds
 * that subclass from the same object. It can return seven subclasses; a missing, empty or
 * unrecognised type yields null, so callers must handle a null result.
 */
package com.tencent.ibg.ipick.logic.feeds.database.module;

import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.common.StringUtil;

import org.json.JSONObject;

public class FeedsInfoFactory {

    public static BaseFeedsInfo createFeedsModule(JSONObject jasonData){
        BaseFeedsInfo returnModule = null;
        String vlaue = JsonUtil.getString(jasonData, "itemtype");
        // An empty type skips the switch and leaves the result null.
        if(!StringUtil.isEmpty(vlaue)){
            switch (FeedsInfoFactory$ItemType.toType(vlaue)){
                case cardfeeds:
                    returnModule = new FeedsNewTaskInfo(jasonData);
                    break;
                case officalfeeds:
                    returnModule = new FeedsIpickOfficialInfo(jasonData);
                    break;
                case feeds:
                    returnModule = new FeedsInfo(jasonData);
                    break;
                case restaurantfeeds:
                    returnModule = new RestaurantFeedsInfo(jasonData);
                    break;
                case templatefeeds:
                    returnModule = new FeedsTemplateInfo(jasonData);
                    break;
                case optionsfeeds:
                    returnModule = new FeedsOptionsInfo(jasonData);
                    break;
                case momentfeeds:
                    returnModule = new FeedsMomentInfo(jasonData);
                    break;
                // toType maps unknown strings to empty, so they land here and the method returns
                // null.
                default:
                    break;
            }
        }
        return returnModule;
    }
}
