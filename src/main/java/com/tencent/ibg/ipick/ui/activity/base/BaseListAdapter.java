/*
 * Base for list adapters: holds the listener they report state to and requires subclasses to
 * implement reload and reset.
 */
package com.tencent.ibg.ipick.ui.activity.base;

import android.widget.BaseAdapter;

public abstract class BaseListAdapter extends BaseAdapter {

    public AdapterStateListener listener;

    public void setListener(AdapterStateListener listener) {
        this.listener = listener;
    }

    public abstract void reload();

    public abstract void reset();

}
