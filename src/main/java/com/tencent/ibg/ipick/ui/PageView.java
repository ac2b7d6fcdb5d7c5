/*
 * Page operations that PagePresenter calls; hasData decides which content state the presenter
 * shows.
 */
package com.tencent.ibg.ipick.ui;

public interface PageView {
    void initViews();
    void setupHeader();
    void reloadData();
    void bindListeners();
    void showContent();
    void showEmptyView();
    void hideEmptyView();
    void showErrorView();
    void hideErrorView();
    boolean hasData();
}
