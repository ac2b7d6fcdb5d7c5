package com.tencent.ibg.ipick.logic.recommend.api;

import com.tencent.ibg.ipick.logic.recommend.database.module.RecommendHomepageGroup;
import com.tencent.ibg.ipick.logic.recommend.database.module.RecommendSubPageGroup;

import java.util.List;

public interface RecommendDataManager
{
    /**
     * 加载首页数据
     * @param homepageCallback 首页数据加载回调
     */
    void requestHomepage(HomepageCallback homepageCallback);
    /**
     * Reads the cached homepage groups without sending a request.
     */
    List<RecommendHomepageGroup> getHomepageGroups();
    
    void requestHomepageFor(String cityId, String localeTag, HomepageCallback homepageCallback);
    
    /**
     * Cached groups for a homepage requested with the same cityId and localeTag.
     */
    List<RecommendHomepageGroup>  getHomepageGroupsFor(String cityId, String localeTag);
    
    
    
    /**
     * 加载次级页数据
     *
     * @param groupId         组的id
     * @param subPageCallback 次级页数据加载回调
     */
    void requestSubPage(String groupId, SubPageCallback subPageCallback);

    /**
     * 获取次级页groups
     * @return subPageGroups 次级页groups
     */
    List<RecommendSubPageGroup> getSubPageGroups();

    /**
     * 添加侦听
     * @param listener 侦听
     */
    void addRecommendChangeListener(RecommendChangeListener listener);

    /**
     * 移除侦听
     * @param listener 侦听
     */
    void removeRecommendChangeListener(RecommendChangeListener listener);
}
