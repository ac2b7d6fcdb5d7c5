package com.tencent.ibg.uilibrary.action;

import android.content.Context;

/**
 * ACTION执行器
 */
public interface ActionPerformer {

    /**
     * 执行ACTION
     *
     * @param actionString ACTION的类型ID
     * @param data         ACTION的参数
     * @param source       ACTION所在的容器
     * @param params       ACTION的参数
     * @return 执行是否成功
     */
    boolean perform(String actionString, Object data, Context source, ActionParams params);

    /**
     * 执行ACTION
     *
     * @param actionString ACTION的类型ID
     * @param data         ACTION的参数
     * @param source       ACTION所在的容器
     * @return 执行是否成功
     */
    boolean perform(String actionString, Object data, Context source);
}
