/*
 * Wraps an object in a weak reference so a registry can hold it without keeping it alive; get
 * returns null once the object has been collected.
 */
package com.tencent.ibg.ipick.logic.listener;

import java.lang.ref.WeakReference;

public class WeakHolder {
    
    private WeakReference<Object> reference = null;
    
    public WeakHolder(Object obj) {
        reference = new WeakReference<Object>(obj);
    }
    
    public Object get(){
        if(reference != null) {
            return reference.get();
        }
        
        return null;
    }
}
