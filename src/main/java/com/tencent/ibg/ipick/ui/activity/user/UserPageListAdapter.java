/*
 * Lists a user's bookmarked articles from the user logic manager and renders each one with a
 * DataView picked by its data type. reload asks for page 1, and reset asks for the page after the
 * last one reported. The logic manager answers through onResult, which re-reads the cached list,
 * or through onLoadFailed, which keeps the list and may show a weak-network dialog. Both paths
 * notify the pull list listener and report a count to the optional DataLoadListener, passing this
 * adapter so the host can tell which tab answered.
 */
package com.tencent.ibg.ipick.ui.activity.user;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.ibg.businesslogic.modulelist.database.module.ModuleList;
import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.base.logicmanager.PageListParam;
import com.tencent.ibg.ipick.logic.user.callbacks.PageListCallback;
import com.tencent.ibg.ipick.ui.activity.base.BaseDataViewListAdapter;
import com.tencent.ibg.ipick.ui.view.DataViewFactory$DataItemShowType;
import com.tencent.ibg.ipick.ui.view.dialog.DialogController;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.uilibrary.dataview.DataView;
import com.tencent.ibg.uilibrary.dataview.DataViewBinder;
import com.tencent.ibg.uilibrary.dataview.DataViewFactory2;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

public class UserPageListAdapter extends BaseDataViewListAdapter implements PageListCallback{

    protected Context hostContext;
    protected String userId;
    protected DataLoadListener dataLoadListener;
    protected ModuleList items; 
    /**
     * Last page number reported by onResult. It starts at 0, so a reset before any result asks for
     * page 1.
     */
    protected int page;

    
    public UserPageListAdapter(Context context,String userId) {
        super(context);
        this.hostContext = context;
        this.userId = userId;
        // Starts from the articles already cached for this user, so rows can show before the first
        // request returns.
        items = LogicManagerProvider.getUserLogicManager().getBookmarkedArticles(this.userId);
    }


    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }
    
    @Override
    protected DataViewItem fetchDataItem(int position) {
        return (DataViewItem) (items != null ? items.get(position) : null);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DataViewItem item = fetchDataItem(position);
        if(item != null) {
            if(convertView == null) {
                // The user page blog item show type is tried first, and the item's own show type
                // is the fallback when the factory has no view for it.
                DataView view = DataViewFactory2.getInstance().getView(item.getDataType(), DataViewFactory$DataItemShowType.USER_PAGE_BLOG_ITEM.value());
                if(view == null) {
                    view = DataViewFactory2.getInstance().getView(item.getDataType(), item.getShowType());
                }

                convertView = view.createView(hostContext);
                ((DataViewBinder) convertView).bind(item);
            } else {
                ((DataViewBinder) convertView).bind(item);
            }
        }
        
        return convertView;
    }
     
    @Override
    public void onLoadFailed() {
        // The list listener hears onRefresh first; then the host may show a weak-network dialog.
        // Last, the data listener gets the cached row count with state false, or 0 when nothing is
        // cached.
        listener.onRefresh();
        if (hostContext instanceof DialogController){
            ((DialogController) hostContext).showFailDialog(LocaleUtils.getString(R.string.network_weak));
        }
        if (dataLoadListener != null){
            if (items != null){
                dataLoadListener.onDataLoaded(items.size(), false, this);
            }else{
                dataLoadListener.onDataLoaded(0, false, this);
            }
            
        }

    }
    
    @Override
    public void reload() {
            // Pages are numbered from 1 here, with 10 entries per page.
            PageListParam param = new PageListParam(1, 10);
            LogicManagerProvider.getUserLogicManager().loadBookmarkedArticles(userId, param, this);

    }    
    
    @Override
    public void reset() {
            // For example, after onResult reported page 2, reset asks for page 3.
            PageListParam param = new PageListParam(page+1, 10);
            LogicManagerProvider.getUserLogicManager().loadBookmarkedArticles(userId, param, this);
    
    }

    @Override
    public void onResult(Boolean hasMore, int page, int count) {
        // The page number from the reply is kept for the next reset.
        this.page = page;
        listener.onLoadStateChanged(hasMore);
            items = LogicManagerProvider.getUserLogicManager().getBookmarkedArticles(userId);
            if(dataLoadListener != null){
                // count is the value passed in with the reply, not the number of cached rows.
                dataLoadListener.onDataLoaded(count,true,this );
                }
            // notifyDataSetChanged runs after items is re-read, so the list redraws with the new
            // data.
            notifyDataSetChanged();            
        
    }

    public void setDataLoadListener(DataLoadListener listener) {
        this.dataLoadListener = listener;
    }

}
