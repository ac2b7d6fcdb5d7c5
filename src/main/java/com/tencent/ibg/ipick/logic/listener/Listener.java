package com.tencent.ibg.ipick.logic.listener;

/**
 * <p class="detail">
 * 功能：监听发生变化的事件
 * </p>
 *
 */
public interface Listener {
    
}
