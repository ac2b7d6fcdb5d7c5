package com.tencent.ibg.uilibrary.action;

/**
 * ACTION注册
 */
public interface ActionPerformerRegistry {

    /**
     * 注册ACTION
     *
     * @param actionString  ACTION的类型ID
     * @param actionPerformer ACTION执行体
     * @return 注册是否成功
     */
    boolean register(String actionString, ActionPerformer actionPerformer);

    /**
     * 获取ACTION
     *
     * @param actionString ACTION的类型ID
     * @return ACTION执行体
     */
    ActionPerformer get(String actionString);
}
