/*
 * Backs the user-message (feeds) list with the logic manager's cached feeds, keyed by a user id
 * read once at construction. reload asks for entries anchored on the first item's timestamp, while
 * reset asks for entries anchored on the last item's id and timestamp. Every successful load
 * rereads the cache, so the adapter only ever shows what the logic manager has stored. getView
 * wraps each item in a UserMessageViewModule and binds it to a view made by DataViewFactory2 for
 * that item's data and show type, or to a recycled view. Counts go to the CouponCountListener,
 * with flag false on a failed request.
 */
package com.tencent.ibg.ipick.ui.activity.message;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.ibg.businesslogic.modulelist.database.module.ModuleList;
import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.base.logicmanager.TimeListParam;
import com.tencent.ibg.ipick.logic.message.logic.MessageListListener;
import com.tencent.ibg.ipick.logic.message.database.module.UserMessageSummary;
import com.tencent.ibg.ipick.ui.activity.base.BaseDataViewListAdapter;
import com.tencent.ibg.ipick.ui.activity.user.CouponCountListener;
import com.tencent.ibg.ipick.ui.view.dialog.DialogController;
import com.tencent.ibg.ipick.ui.view.message.UserMessageViewModule;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.uilibrary.dataview.DataViewBinder;
import com.tencent.ibg.uilibrary.dataview.DataView;
import com.tencent.ibg.uilibrary.dataview.DataViewFactory2;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

public class UserMessageAdapter extends BaseDataViewListAdapter implements MessageListListener{
    protected ModuleList messageList;
    protected int count;
    /**
     * Read once in the constructor and never refreshed, so requests keep using the id current at
     * construction.
     */
    protected String userId = null;
    protected CouponCountListener callback;
    
    /*================================Override Method==============================================*/
    public UserMessageAdapter(Context context) {
        super(context);
        userId =  LogicManagerProvider.getAccountLogicManager().getUserId();
        messageList = LogicManagerProvider.getMessageLogicManager().getFeedsMessageList(userId);
        notifyDataSetChanged();
    }

    @Override
    protected DataViewItem fetchDataItem(int position) {
        // Returns null when no list is cached or the entry is not a DataViewItem, instead of
        // throwing on the cast.
        if (messageList != null && messageList.get(position) instanceof DataViewItem) {
            return (DataViewItem)messageList.get(position);
        }
        return null;
    }
    
    @Override
    public void reload() {
        // The anchor defaults to 1 on an empty list, otherwise it is the first item's timestamp.
        long pointTimeStamp = 1l;
        if (messageList != null && messageList.size() > 0) {
            UserMessageSummary message = (UserMessageSummary) messageList.getFirst();
            if (message != null) {
                pointTimeStamp = message.getmTimeStamp();
            }
        }
        
        TimeListParam timeListParam = new TimeListParam(0,10);//request first 10 items
        LogicManagerProvider.getMessageLogicManager().loadFeedsMessages(this,userId,pointTimeStamp,timeListParam);
    }
    
    @Override
    public void reset() {
        long timeStamp = 0l;
        // Defaults to an empty offset id on an empty list; the system adapter uses "0" instead.
        String offsetId = "";
        if (messageList != null &&  messageList.size()>0) {
            UserMessageSummary firstMessage = (UserMessageSummary) messageList.getLast();
            if (firstMessage != null) {
                timeStamp = firstMessage.getmTimeStamp();
                offsetId = firstMessage.getmId();
            }
        }
        
        // The request is anchored on the last entry's id and timestamp, with -1 as the first
        // argument where reload passes 0.
        TimeListParam timeListParam = new TimeListParam(-1,10,offsetId,timeStamp);
        LogicManagerProvider.getMessageLogicManager().loadFeedsMessages(this,userId,timeStamp,timeListParam);
    }

    @Override
    public int getCount() {
        return (messageList == null) ? 0 : messageList.size();
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DataViewItem dataViewItem = getDataItem(position);
        View view = null;
        
        // The item is cast to UserMessageSummary and wrapped before any view is chosen, so each
        // view is rebound with fresh data.
        UserMessageViewModule viewModule = new UserMessageViewModule((UserMessageSummary)dataViewItem);
        
        // A new view is created only when nothing is recycled; either way it must implement
        // DataViewBinder for the bind call.
        if(convertView ==null){
            int type = dataViewItem.getDataType();
            int style = dataViewItem.getShowType();
            DataView creator = DataViewFactory2.getInstance().getView(type, style);
            view = creator.createView(context);
            ((DataViewBinder)view).bind(viewModule);
        } else{
            view = convertView;
            ((DataViewBinder)view).bind(viewModule);
            
        }
        return view;
    }
    /**
     * If entry, should clear Cache
     */
    @Override
    public void onMessageListLoaded(boolean success , int count, int total,int pageSize) {
        // Unlike the system adapter, the callback gets the loaded count before the cache is
        // reread.
        LogicManagerProvider.getMessageLogicManager().markMessagesRead(); 
        this.count = count;
        listener.onRefreshStateChanged(success);
        if (callback != null) {
            callback.onCountLoaded(count,true);
        }
        messageList = LogicManagerProvider.getMessageLogicManager().getFeedsMessageList(userId);
        notifyDataSetChanged();
    }

    @Override
    public void onMessageListRequestDone() {
        // Failure path: the current list size goes out with flag false so an empty list shows the
        // request-failure state.
        listener.onLoadMore();
        
        if (callback != null) {
            callback.onCountLoaded(messageList == null ?  0 : messageList.size(),false);
        }
        
        if (context instanceof DialogController) {
            ((DialogController)context).showFailDialog(LocaleUtils.getString(R.string.get_list_fail_toast_text));
        }
    }
    /*================================Public Method==============================================*/  
    public void setCallback(CouponCountListener callback) {
        this.callback = callback;
    }
    
    public void reloadFromCache() {
        // Count becomes the cached size, or 0 for a null or empty cache, and is reported as a
        // success.
        messageList = LogicManagerProvider.getMessageLogicManager().getFeedsMessageList(userId);
        if (messageList != null && messageList.size() != 0) {
            this.count = messageList.size();
        } else {
            this.count = 0;
        }
        
        if (callback != null) {
            callback.onCountLoaded(count,true);
        }
        notifyDataSetChanged();
    }
}
