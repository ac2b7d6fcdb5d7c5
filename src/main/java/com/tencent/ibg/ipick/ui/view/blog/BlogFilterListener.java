/*
 * Callback for a filter picker that receives either the chosen BlogFilter or a cancel.
 */
package com.tencent.ibg.ipick.ui.view.blog;

import com.tencent.ibg.ipick.logic.blog.database.module.BlogFilter;

public interface BlogFilterListener {

    public abstract void onFilterSelected(BlogFilter filter);

    public abstract void onCancel();
}
