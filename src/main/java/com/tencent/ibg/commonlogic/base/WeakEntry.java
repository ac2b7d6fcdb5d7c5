/*
 * Wraps one object in a WeakReference; get returns null once it is collected. It does not override
 * equals, so lookups match the entry instance.
 */
package com.tencent.ibg.commonlogic.base;

import java.lang.ref.WeakReference;

class WeakEntry {
    private WeakReference<Object> referent = null;


    public WeakEntry(Object obj) {
        this.referent = new WeakReference<Object>(obj);
    }


    public Object get() {
        if (referent != null) {
            return referent.get();
        }
        return null;
    }
}
