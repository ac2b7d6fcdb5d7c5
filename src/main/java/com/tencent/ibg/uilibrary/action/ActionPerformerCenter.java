/*
 * Process-wide registry that maps group names to action groups and, inside each group, maps action
 * type strings to performers. The one-argument register and get use a fixed default group.
 * Registration is first-come, so a second performer for the same type in the same group is
 * refused. Failures are logged and reported as a false or null result rather than an exception.
 */
package com.tencent.ibg.uilibrary.action;

import com.tencent.ibg.common.Logger;

import java.util.HashMap;

/**
 * 框架全局的ACTION管理器
 */
public class ActionPerformerCenter implements ActionPerformerRegistry {

    private static ActionPerformerCenter instance = null;

    private HashMap<String, ActionGroup> groups;

    public static ActionPerformerRegistry getInstance() {
        if (instance == null) {
            instance = new ActionPerformerCenter();
        }

        return instance;
    }

    private ActionPerformerCenter() {
        groups = new HashMap<String, ActionGroup>();
    }

    @Override
    public boolean register(String actionTypeString, ActionPerformer actionPerformer) {
        return register(actionTypeString, actionPerformer, "default_group");
    }

    public boolean register(String actionTypeString, ActionPerformer actionPerformer, String groupName) {
        // Any null argument is logged and rejected with false before the maps are touched.
        if (actionTypeString == null || actionPerformer == null || groupName == null) {
            Logger.log("TCActionPerformerCenter", "resisterActionPerformer--Parameter Error");
            return false;
        }

        ActionGroup groupToUse = groups.get(groupName);
        // Groups are created only on first registration, so get on a group name never registered
        // into returns null.
        if (groupToUse == null) {
            groupToUse = new ActionGroup(this);
            groups.put(groupName, groupToUse);
        }

        // The existing entry wins: registering "share" twice in one group keeps the first
        // performer and returns false, while the same type in another group is accepted.
        if (groupToUse.performers.containsKey(actionTypeString)) {
            Logger.log("TCActionPerformerCenter", String.format("resisterActionPerformer--Action performer exist for type:%s in group:%s", actionTypeString, groupName));
            return false;
        }

        groupToUse.performers.put(actionTypeString, actionPerformer);
        return true;
    }

    @Override
    public ActionPerformer get(String actionTypeString) {
        return this.get(actionTypeString, "default_group");
    }

    public ActionPerformer get(String actionTypeString, String groupName) {
        if (actionTypeString == null || groupName == null) {
            Logger.log("TCActionPerformerCenter", "getActionPerformer--Parameter Error");
            return null;
        }

        ActionGroup groupToUse = groups.get(groupName);
        // An unknown group and an unknown type log the same message and both return null.
        if (groupToUse == null) {
            Logger.log("TCActionPerformerCenter",
                    String.format("getActionPerformer--Action performer NOT exist for type:%s in group:%s", actionTypeString, groupName));
            return null;
        } else if (!groupToUse.performers.containsKey(actionTypeString)) {
            Logger.log("TCActionPerformerCenter",
                    String.format("getActionPerformer--Action performer NOT exist for type:%s in group:%s", actionTypeString, groupName));
            return null;
        }

        return groupToUse.performers.get(actionTypeString);
    }
}
