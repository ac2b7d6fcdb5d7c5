/*
 * Listener that RecommendDataLogic notifies after each successful homepage response.
 */
package com.tencent.ibg.ipick.logic.recommend.api;

public interface RecommendChangeListener
{
    void onRecommendChanged();
}
