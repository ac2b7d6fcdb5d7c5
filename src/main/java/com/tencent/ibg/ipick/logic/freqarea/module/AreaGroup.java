/*
 * Titled group of area collections parsed from JSON. It is the root of an AreaGroup,
 * AreaCollection, AreaItem tree in which the group passes itself down as the owner reference.
 */
package com.tencent.ibg.ipick.logic.freqarea.module;

import android.text.TextUtils;

import com.tencent.ibg.common.JsonUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AreaGroup {
    String title;
    ArrayList<AreaCollection> collections = new ArrayList<AreaCollection>();

    public AreaGroup(JSONObject areaDescription) {
        title = JsonUtil.getString(areaDescription, "title");
        JSONArray collections = JsonUtil.getJSONArray(areaDescription, "collections");
        // Passes this before construction finishes, so each collection and its items can point
        // back at the group.
        for (int i = 0 ; i < collections.length() ; i++) {
            this.collections.add(new AreaCollection(this, JsonUtil.getJSONObject(collections, i)));
        }
    }

    public String getTitle() {
        return title;
    }

    public ArrayList<AreaCollection> getCollections() {
        return this.collections;
    }

    /**
     * True when the title is null or empty or when there are no collections. A group whose
     * collections all have empty item lists still counts as non-empty.
     */
    public boolean isEmpty() {
        return TextUtils.isEmpty(title) || collections == null || collections.isEmpty();
    }
}
