/*
 * Base for view producers: subclasses return their view from createView.
 */
package com.tencent.ibg.uilibrary.dataview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 对外提供view布局加载方式
 */
public abstract class DataView {

    /**
     * With a non-null root, the layout is attached to it and root is returned.
     */
    protected View inflateView(Context context, int resource, ViewGroup root) {
        return LayoutInflater.from(context).inflate(resource, root);
    }

    /**
     * 返回view对象
     */
    public abstract View createView(Context context);
}
