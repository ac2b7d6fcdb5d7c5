/*
 * Backs the system-message list with the message logic manager's cached list, which it rereads
 * whole after every successful load. reload asks for entries anchored on the first cached item's
 * timestamp, and reset asks for entries anchored on the last item's id and timestamp. Results
 * arrive through onMessageListLoaded or onMessageListRequestDone, which notify the pull-list
 * listener and report a count to the CouponCountListener. markFirstAsRead sends a read-all
 * request; its success path calls reload, whose load callback closes the progress dialog on a
 * DialogController context.
 */
package com.tencent.ibg.ipick.ui.activity.message;

import android.content.Context;

import com.tencent.ibg.businesslogic.modulelist.database.module.ModuleList;
import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.base.logicmanager.TimeListParam;
import com.tencent.ibg.ipick.logic.message.logic.MessageListListener;
import com.tencent.ibg.ipick.logic.message.logic.ReadAllListener;
import com.tencent.ibg.ipick.logic.message.database.module.SystemMessageSummary;
import com.tencent.ibg.ipick.ui.activity.base.BaseDataViewListAdapter;
import com.tencent.ibg.ipick.ui.activity.user.CouponCountListener;
import com.tencent.ibg.ipick.ui.view.dialog.DialogController;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

public class SystemMessageAdapter extends BaseDataViewListAdapter implements ReadAllListener,MessageListListener {
    /**
     * Count taken from the last load callback, or the cache size after reloadFromCache.
     */
    protected int count;
    protected CouponCountListener callback;
    /**
     * Total from the last successful load; getTotal exposes it so the activity can enable or
     * disable its read-all button.
     */
    protected int total;
    /**
     * Replaced on each reread rather than edited in place; null is handled as an empty list by
     * every accessor here.
     */
    private ModuleList messageList;
    
    /**
     * Key for the cached list: the account's id when logged in, otherwise "Guest"; reload
     * overwrites it with the account manager's current id.
     */
    private String userId;
    
    
    /*================================Override Method==============================================*/
    public SystemMessageAdapter(Context context) {
        super(context);
        
        // Guests get the list stored under the "Guest" key instead of a user id.
        if(LogicManagerProvider.getAccountLogicManager().isLoggedIn())
        {
            userId = LogicManagerProvider.getAccountLogicManager().getUserId();   
            messageList = LogicManagerProvider.getMessageLogicManager().getSystemMessageList(userId); 
            
            if (null != callback) {
                callback.onCountLoaded((messageList == null) ? 0 : messageList.size(), true);
            }
            
        } else {
            userId = "Guest";
            messageList = LogicManagerProvider.getMessageLogicManager().getSystemMessageList("Guest");
        } 
        
    }

    @Override
    public int getCount() {
        return  messageList != null ? messageList.size() : 0;
    }

    @Override
    protected DataViewItem fetchDataItem(int position) {
        // Returns null when no list is cached; position is expected to lie below getCount.
        return messageList != null ? (DataViewItem) messageList.get(position) : null;
    }
    
    @Override
    public void reload() {
        // The anchor defaults to 1 when the list is empty; otherwise it is the first item's
        // timestamp, so the request is relative to the item at the head of the cache.
        long timeStamp = 1L;
        if (messageList != null && messageList.size() > 0) {
            SystemMessageSummary message = (SystemMessageSummary) messageList.getFirst();
            if (message != null) {
                timeStamp = message.getmTimeStamp();
            }
        }
        // Refreshed on every reload, so later cache reads in onMessageListLoaded use the same id
        // the request was sent with.
        userId = LogicManagerProvider.getAccountLogicManager().getUserId();        
        TimeListParam timeListParam = new TimeListParam(0,20);
        LogicManagerProvider.getMessageLogicManager().loadSystemMessages(this,userId, timeStamp, timeListParam);
    }
    
    @Override
    public void reset() {
        // With an empty list the request goes out with timestamp 0 and offset id "0"; otherwise
        // both come from the item held in firstMessage, which is the list's last entry.
        long timeStamp = 0l;
        String offsetId = "0";
        SystemMessageSummary firstMessage = (messageList != null && messageList.size() > 0)
                ? (SystemMessageSummary) messageList.getLast() : null;

        if (firstMessage != null) {
            timeStamp = firstMessage.getmTimeStamp();
            offsetId = firstMessage.getmMessageId();
        }
        // Differs from reload's request by the -1 first argument and by carrying the offset id and
        // timestamp.
        TimeListParam timeListParam = new TimeListParam(-1,20,offsetId,timeStamp);
        LogicManagerProvider.getMessageLogicManager().loadSystemMessages(this,userId,timeStamp,timeListParam);
    }
    
    @Override
    public void onMessageListLoaded(boolean success , int pageSize, int count,int total) {
        
        // The new-message state is cleared; the list is then reread from the logic manager below.
        LogicManagerProvider.getMessageLogicManager().markMessagesRead(); 
        this.count = count;
        this.total = total;
        // The base-class listener is told the outcome before the list is reread and the view
        // refreshed.
        listener.onRefreshStateChanged(success);    
        
        // The cache read is what brings the newly loaded entries into the adapter; without it
        // notifyDataSetChanged would redraw the old list.
        messageList = LogicManagerProvider.getMessageLogicManager().getSystemMessageList(userId);
        if (callback != null) {
            // Reports the count passed by the load callback, not the size of the reread list; true
            // marks a successful result.
            callback.onCountLoaded(count , true);
        }
        notifyDataSetChanged();
        
        // Closes the progress dialog that markFirstAsRead opens, since read-all success leads here
        // through reload.
        if (context instanceof DialogController) {
            ((DialogController)context).dismissDialog();
        }
        
    }

    @Override
    public void onMessageListRequestDone() {
        // Failure path: reports the current list size with flag false, so an empty list shows the
        // request-failure state in the activity.
        listener.onLoadMore();
        
        if (callback != null) {
            callback.onCountLoaded((messageList == null) ? 0 : messageList.size(), false);
        }

        if (context instanceof DialogController) {
            ((DialogController)context).showFailDialog(LocaleUtils.getString(R.string.get_list_fail_toast_text));
        }
    }
    
    /*================================Public Method==============================================*/   
    public void setCallback(CouponCountListener callback) 
    {
        this.callback = callback;
    }
    
    public void reloadFromCache() 
    {
        // Count becomes the cache size, or 0 when the cache is null or empty, and is pushed to the
        // callback as a success.
        messageList = LogicManagerProvider.getMessageLogicManager().getSystemMessageList(userId);
        if (messageList != null && messageList.size() != 0) {
            this.count = messageList.size();
        } else {
            this.count = 0;
        }
        
        if (callback != null) {
            callback.onCountLoaded(count , true);
        }
        notifyDataSetChanged();
    }
    
    /**
     * Does nothing on an empty list or a null head item; otherwise shows a progress dialog and
     * sends read-all keyed by the first message's id.
     */
    public void markFirstAsRead() {
        if (messageList != null && messageList.size() > 0) {
            SystemMessageSummary firstMessage = (SystemMessageSummary) messageList.getFirst();
            if (firstMessage != null) {
                if (context instanceof DialogController) {
                    ((DialogController)context).showProgressDialog(LocaleUtils.getString(R.string.tip_submitting));
                }
                LogicManagerProvider.getMessageLogicManager().readAllSystemMessages(firstMessage.getmMessageId(), this);
            }
        }
    }
    
    @Override
    public void onReadAllSucceeded() {
        // Refetches so the read state is shown; the ensuing load callback dismisses the progress
        // dialog.
        reload();
    }
    
    @Override
    public void onReadAllRequestDone() {
        // Read-all failure shows the reply-failure text; the progress dialog is replaced by this
        // fail dialog rather than dismissed first.
        if (context instanceof DialogController) {
            ((DialogController)context).showFailDialog(LocaleUtils.getString(R.string.reply_fail_toast_text));
        }
    }
    /**
     * @return the total
     */
    public int getTotal() {
        return total;
    }
}
