/*
 * Lists a user's check-ins taken from the user logic manager and renders each entry with a
 * DataView chosen by its data type. reload sends a fresh first request, and reset asks for the
 * entries after the last listed restaurant. Both requests answer through onResult or onLoadFailed,
 * which refresh the cached list and tell the pull list listener and any count listeners. The
 * adapter also registers as a detail callback, so a loaded restaurant detail triggers a reload.
 */
package com.tencent.ibg.ipick.ui.activity.user;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.ibg.businesslogic.modulelist.database.module.ModuleList;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.base.logicmanager.TimeListParam;
import com.tencent.ibg.ipick.logic.restaurant.callback.RestaurantDetailCallback;
import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantDetail;
import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantSummary;
import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantUserRelation;
import com.tencent.ibg.ipick.logic.user.callbacks.TimeRecordCallback;
import com.tencent.ibg.ipick.ui.activity.base.BaseListAdapter;
import com.tencent.ibg.ipick.ui.view.DataViewFactory$DataItemShowType;
import com.tencent.ibg.uilibrary.dataview.DataView;
import com.tencent.ibg.uilibrary.dataview.DataViewBinder;
import com.tencent.ibg.uilibrary.dataview.DataViewFactory2;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

public class UserBookmarkListAdapter extends BaseListAdapter implements RestaurantDetailCallback, TimeRecordCallback{
    
    /**
     * Cached list from getCheckIns; after each successful load it is replaced by a fresh read, not
     * appended to.
     */
    protected ModuleList items;
    protected Context context;
    protected String userId;
    protected CouponCountListener countListener;
    
    public UserBookmarkListAdapter(Context context,String userId){
        this.userId = userId;
        this.context = context;
        // Starts from whatever check-ins the logic manager already holds for this user, so rows
        // can show before the first request returns.
        items = LogicManagerProvider.getUserLogicManager().getCheckIns(userId);
        LogicManagerProvider.getUserLogicManager().registerDetailCallback(this);
    }  
    
    @Override
    protected void finalize() throws Throwable {
        LogicManagerProvider.getUserLogicManager().unregisterDetailCallback(this);
        super.finalize();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DataViewItem item = (DataViewItem)getItem(position);
        if(convertView == null) {
            // The no-swipe restaurant show type is tried first; if the factory has no view for it,
            // the item's own show type is used.
            DataView view = DataViewFactory2.getInstance().getView(item.getDataType(), DataViewFactory$DataItemShowType.REST_NO_SWIPE.value());
            if(view == null) {
                view = DataViewFactory2.getInstance().getView(item.getDataType(), item.getShowType());
            }
            // A view is created only when there is no recycled row; in both branches the row is
            // then bound to the current item.
            convertView = view.createView(context);
            ((DataViewBinder)convertView).bind(item);
        }else{
            ((DataViewBinder)convertView).bind(item);
        }
         
        return convertView;
    }    
    
    @Override
    public void onLoadFailed() {
        if (countListener != null)
                {
            // On a failed load this reports the current list size with state false.
            countListener.onCountLoaded(this.getCount(),false);
                }
        this.listener.onLoadMore();        
    }
    
    @Override
    public void reload() {
        // Each reload sends the same request, and its result comes back to this adapter's onResult
        // or onLoadFailed.
        TimeListParam param = new TimeListParam(0, 10);
        LogicManagerProvider.getUserLogicManager().loadCheckIns(userId, param, this);
    }    
    
    // Loads the entries that follow the last restaurant in the list.
    @Override
    public void reset() {
        // There is nothing to page from when the list is empty or not yet loaded, so no request is
        // made.
        if (items == null || items.size() == 0) {
            return;
        }
        
        // The last entry is the paging cursor: its restaurant id and check-in timestamp go into
        // the request with -1 and a page size of 10. The cast requires list entries to be
        // RestaurantSummary objects.
        RestaurantSummary restaurant = (RestaurantSummary) items.get(items.size()-1);
        RestaurantUserRelation relation = restaurant.getmUserRelation();
        // Without a user relation there is no check-in timestamp to page from, so reset sends
        // nothing.
        if(relation != null) {
            TimeListParam param = new TimeListParam(
                    -1, 10, restaurant.getmRestaurantId(), relation.getmCheckInTs());
            LogicManagerProvider.getUserLogicManager().loadCheckIns(userId, param, this);
        }
    }
    
    @Override
    public void onResult(boolean hasMore, int total) {
        // items is swapped for the logic manager's current list before notifyDataSetChanged, so
        // the list view redraws from the new data.
        items = LogicManagerProvider.getUserLogicManager().getCheckIns(userId);
        listener.onRefreshStateChanged(hasMore);
        notifyDataSetChanged();
        // countListener gets the number of rows now held, while a context that is a
        // CouponCountListener gets the total passed in with the reply. For example, with 10 rows
        // held and total 25, countListener hears 10 and the context hears 25.
        if (countListener != null)
                {
            countListener.onCountLoaded(this.getCount(),true);
                }

        if (context instanceof CouponCountListener){
            ((CouponCountListener) context).onCountLoaded(total, true);
        }
    }
    
    @Override
    public int getCount() {
        // A null list reads as zero rows here and as null items in getItem.
        return items != null ? items.size() : 0;
    }
    
    @Override
    public Object getItem(int position) {
        return items != null ? items.get(position) : null;
    }

    @Override   
    public long getItemId(int position) {
        return position;
    }
    
    public void setCountListener(CouponCountListener countListener) {
        this.countListener = countListener;
    }

    @Override
    public void onDetailLoaded(RestaurantDetail detail) {
        // Any restaurant detail the user logic manager reports triggers a fresh reload of the
        // check-in list.
        reload();
    }
    
}
