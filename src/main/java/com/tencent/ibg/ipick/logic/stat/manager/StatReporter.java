/*
 * Declares every stat report the app sends; StatManager implements each one by building a type and
 * a param string and handing them to reportAction.
 */
package com.tencent.ibg.ipick.logic.stat.manager;

public interface StatReporter {

    /**
     * In StatManager this resets the open-app retry count before sending.
     */
    public void reportOpenApp();

    /**
     * Sends a param holding only track_source.
     */
    public void reportProfileHeaderClick(); // 侧边栏头像点击

    //发现tab--每个分类的点击
    public void reportDiscoverCategoryClick(String channel);

    //弹框动态点击
    public void reportAlertAction(String msgId, int type);

    //引导词点击
    public void trackGuidanceClick(int showVisitor, String click);

    //发现tab--一级列表元素点击
    public void reportItemClick(String type, int index, String page, String trackSource);

    //通用接口
    public void reportAction(String type, String param);

    // 搜索面板箭头点击
    public void reportSearchPromptArrowClick();

    // 选择城市
    public void reportSelectCity(String cityId, String language, String from); // 选择城市

    //搜索tips点击
    public void reportSearchTipsClick(String tips);

    //搜索列表lbs点击
    public void reportSearchListButtonClick(String restaurantId, String button);

    //详情页按钮点击点击
    public void reportRestaurantButtonClick(String restaurantId, String button);

    //详情页跳转
    public void reportRestaurantDetailSource(String restID, String from);
}
