/*
 * Maps topics to lists of WeakEntry and creates a list on the first add for a topic; BaseLogic's
 * listener methods call it.
 */
package com.tencent.ibg.commonlogic.base;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class WeakEntryMap {
    protected Map<String, List<WeakEntry>> entries = new HashMap<String, List<WeakEntry>>();


    public WeakEntryMap() {
    }


    public void add(String topic, WeakEntry entry) {
        List<WeakEntry> list = get(topic);
        if (list == null) {
            list = new ArrayList<WeakEntry>();
            entries.put(topic, list);
        }
        list.add(entry);
    }


    public void remove(String topic, WeakEntry entry) {
        // An unknown topic is a no-op; removal matches by entry identity.
        List<WeakEntry> list = get(topic);
        if (list != null) {
            list.remove(entry);
        }
    }


    /**
     * Returns the stored list itself, not a copy, or null for a topic never added.
     */
    public List<WeakEntry> get(String topic) {
        return entries.get(topic);
    }
}
