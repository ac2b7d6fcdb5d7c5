/*
 * Package-private holder for one group's map from action type to performer, plus the center that
 * created it.
 */
package com.tencent.ibg.uilibrary.action;

import java.util.HashMap;

/**
 * ACTION 分组
 * <p/>
 * 按ACTION类型保存该分组中的ACTION执行器
 */
class ActionGroup {

    public HashMap<String, ActionPerformer> performers;
    final ActionPerformerCenter center;

    ActionGroup(ActionPerformerCenter caller) {
        center = caller;
        performers = new HashMap<String, ActionPerformer>();
    }
}
