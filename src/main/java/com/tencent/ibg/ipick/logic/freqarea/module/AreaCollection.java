/*
 * Named, checkable set of areas parsed from a JSON object. Each AreaItem built from its list keeps
 * a reference to the enclosing AreaGroup, not to this collection.
 */
package com.tencent.ibg.ipick.logic.freqarea.module;

import com.tencent.ibg.common.JsonUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AreaCollection {
    final AreaGroup group;
    String name;
    boolean checked;
    ArrayList<AreaItem> items;

    /**
     * Reads name, checked and area_list from the source object. setChecked later changes only this
     * flag, never the items.
     */
    public AreaCollection(AreaGroup group, JSONObject collectionSrc) {
        this.group = group;
        this.items = new ArrayList<AreaItem>();
        this.name = JsonUtil.getString(collectionSrc, "name");
        this.checked = JsonUtil.getBoolean(collectionSrc, "checked");
        JSONArray areaList = JsonUtil.getJSONArray(collectionSrc, "area_list");
        // Each entry becomes one AreaItem in array order. The group passed in is shared by every
        // item.
        for (int i = 0 ; i < areaList.length() ; i++) {
            this.items.add(new AreaItem(group, JsonUtil.getJSONObject(areaList, i)));
        }
    }

    public String getName() {
        return name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public ArrayList<AreaItem> getItems() {
        return items;
    }
}
