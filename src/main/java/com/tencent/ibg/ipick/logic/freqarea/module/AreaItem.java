/*
 * Single area with an id and a name read from JSON, holding a reference to its enclosing
 * AreaGroup; only the id has a getter.
 */
package com.tencent.ibg.ipick.logic.freqarea.module;

import com.tencent.ibg.common.JsonUtil;

import org.json.JSONObject;

public class AreaItem {
    final AreaGroup group;
    String id;
    String name;

    public AreaItem(AreaGroup group, JSONObject areaSrc) {
        this.group = group;
        this.id = JsonUtil.getString(areaSrc, "id");
        this.name = JsonUtil.getString(areaSrc, "name");
    }

    public String getId() {
        return id;
    }
}
