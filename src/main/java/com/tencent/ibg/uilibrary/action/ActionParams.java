package com.tencent.ibg.uilibrary.action;

/**
 * ACTION参数容器
 */
public interface ActionParams {
}
