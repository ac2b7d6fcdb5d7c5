/*
 * Drives a PageView through setup and refresh. initPage builds views, binds listeners and sets up
 * the header before choosing a state from hasData. refreshPage applies the empty or content state
 * again, and onRefresh asks the view to reload.
 */
package com.tencent.ibg.ipick.ui;

public class PagePresenter {

    protected PageView view;

    public PagePresenter(PageView view) {
        this.view = view;
    }

    public void initPage() {
        if( view != null ) {
            view.initViews();
            view.bindListeners();
            view.setupHeader();
            if (!view.hasData()) {
                view.showErrorView();
                view.hideErrorView();
            }else{
                view.hideEmptyView();
                view.showContent();
            }
        }
    }

    public void refreshPage(){
        if (!view.hasData()) {
            view.showEmptyView();
        }else{
            view.hideEmptyView();
            view.showContent();
        }
    }

    public void onRefresh() {
        view.reloadData();
    }
}
