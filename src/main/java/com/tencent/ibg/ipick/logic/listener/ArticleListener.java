/*
 * Notified through ListenerRegistry when an article's persisted state changes.
 */
package com.tencent.ibg.ipick.logic.listener;

public interface ArticleListener extends Listener {
    
    public void onArticleStateChanged(boolean isPersisted);
}
