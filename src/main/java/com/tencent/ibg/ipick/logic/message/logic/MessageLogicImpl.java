/*
 * Implements the message operations on the base request manager and keeps two kinds of state:
 * cached message lists per user and list type, and new-message flags pushed in through
 * onStatusChanged. Each load, update, delete or read-all call sends one request with the caller's
 * listener as the delegate. handleSuccess routes the reply by response class to a handler that
 * updates the cache or the local database and then calls the listener, while handleError routes by
 * request class to the listener's done callback. The tags "systemmsg" and "feedsmsg" select the
 * list everywhere, and two observer keys fan out list-change and new-message events.
 */
package com.tencent.ibg.ipick.logic.message.logic;

import android.content.Intent;

import com.tencent.ibg.businesslogic.base.database.module.BaseBusinessDBModule;
import com.tencent.ibg.businesslogic.modulelist.database.module.ModuleList;
import com.tencent.ibg.common.StringUtil;
import com.tencent.ibg.commonlogic.base.OperationDelegate;
import com.tencent.ibg.commonlogic.database.module.BaseModule;
import com.tencent.ibg.commonlogic.exception.DaoManagerException;
import com.tencent.ibg.commonlogic.protocol.ProtocolResponse;
import com.tencent.ibg.ipick.logic.DaoManagerProvider;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.base.database.module.BaseAppModule;
import com.tencent.ibg.ipick.logic.base.logicmanager.BaseLogicManager;
import com.tencent.ibg.ipick.logic.base.logicmanager.CacheKeys;
import com.tencent.ibg.ipick.logic.base.logicmanager.TimeListParam;
import com.tencent.ibg.ipick.logic.config.service.ModuleConfigListener;
import com.tencent.ibg.ipick.logic.message.database.module.SystemMessageSummary;
import com.tencent.ibg.ipick.logic.message.database.module.UserMessageSummary;
import com.tencent.ibg.ipick.logic.message.protocol.DeleteMessageRequest;
import com.tencent.ibg.ipick.logic.message.protocol.DeleteMessageResponse;
import com.tencent.ibg.ipick.logic.message.protocol.MessageListRequest;
import com.tencent.ibg.ipick.logic.message.protocol.MessageListResponse;
import com.tencent.ibg.ipick.logic.message.protocol.MessageStateUpdateRequest;
import com.tencent.ibg.ipick.logic.message.protocol.MessageStateUpdateResponse;
import com.tencent.ibg.ipick.logic.message.protocol.ReadAllSystemMsgRequest;
import com.tencent.ibg.ipick.logic.message.protocol.ReadAllSystemMsgResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MessageLogicImpl extends BaseLogicManager implements ModuleConfigListener,MessageLogic {
    /**
     * Set only by onStatusChanged; markMessagesRead clears both flags through it.
     */
    private boolean hasNewSystemMsg = false;
    private boolean hasNewFeedsMsg = false;
    /**
     * Last msgTag pushed for system messages, passed back unchanged when markMessagesRead clears
     * the flag.
     */
    private String systemMsgTag;
    /**
     * Last msgTag pushed for feed messages; getFeedsMessageCountJson returns it as is.
     */
    private String feedsMsgTag;

    public MessageLogicImpl() {
        // Registers this object under both list tags with the config manager, so that as a
        // ModuleConfigListener it can receive onStatusChanged calls for either tag.
        LogicManagerProvider.getConfigLogicManager().addListener( "systemmsg",this);
        LogicManagerProvider.getConfigLogicManager().addListener( "feedsmsg",this);
    }

    @Override
    public void loadSystemMessages(MessageListListener listener, String uId, long accountTimestamp, TimeListParam listParam) {
        MessageListRequest request = new MessageListRequest(uId, listParam, accountTimestamp, "systemmsg");
        Intent intent = new Intent();
        // The paging parameter travels in the intent under "INTENT_OBJECT" so that
        // handleMessageListResponse can read it back with getSerializableExtra and use its flag.
        intent.putExtra("INTENT_OBJECT", listParam);
        // The cache key is built per user, so lists for different uIds are kept apart;
        // getSystemMessageList reads the same key.
        sendRequestWithIntent(request, listener, CacheKeys.systemMessageListKey(uId), intent);
    }

    @Override
    public void loadFeedsMessages(MessageListListener listener, String uId, long accountTimestamp, TimeListParam listParam){
        MessageListRequest request = new MessageListRequest(uId, listParam, accountTimestamp, "feedsmsg");
        Intent intent = new Intent();
        intent.putExtra("INTENT_OBJECT", listParam);
        // Same flow as loadSystemMessages, with the "feedsmsg" type and the feed cache key.
        sendRequestWithIntent(request, listener, CacheKeys.feedsMessageListKey(uId), intent);
    }

    @Override
    public void updateMessageState(String messageId, SystemMessageStateListener listener, String messageListType) {
        MessageStateUpdateRequest request = new MessageStateUpdateRequest(messageId,messageListType);
        // No cache key is given: a successful reply updates the local database row, not a cached
        // list.
        sendRequestWithDelegate(request, listener);
    }

    @Override
    public void deleteMessage(String userMessageId, DeleteMessageListener listener, String messageListType) {
        DeleteMessageRequest request = new DeleteMessageRequest(userMessageId,messageListType);
        // The list type travels inside the request, so that handleDeleteMessage can tell which
        // cache to edit.
        sendRequestWithDelegate(request, listener);
    }

    @Override
    public void readAllSystemMessages(String userId, ReadAllListener listener) {
        ReadAllSystemMsgRequest request = new ReadAllSystemMsgRequest(userId);
        // Success reaches handleReadAllSystemMsg, which only notifies the listener; failure
        // reaches onReadAllRequestDone.
        sendRequestWithDelegate(request, listener);
    }

    @Override
    public ModuleList getSystemMessageList(String uId) {
        return LogicManagerProvider.getBaseLogicManager().getModuleList(CacheKeys.systemMessageListKey(uId));
    }

    @Override
    public ModuleList getFeedsMessageList(String uId){
        return LogicManagerProvider.getBaseLogicManager().getModuleList(CacheKeys.feedsMessageListKey(uId));
    }

    @Override
    public boolean hasNewSystemMessage() {
        return hasNewSystemMsg;
    }

    @Override
    public boolean hasNewFeedsMessage(){
        return hasNewFeedsMsg;
    }

    @Override
    public String getFeedsMessageCountJson() {
        //给manager中接收onStatusChanged 使用 但是目前是接受2个类型，所以返回一个即可
        return feedsMsgTag;
    }

    @Override
    protected void handleSuccess(ProtocolResponse response, OperationDelegate delegate, String cacheKey, Intent intent) {
        // Dispatch is by response class, and each delegate cast assumes the caller passed the
        // listener type that matches its request.
        if (response instanceof MessageListResponse) {
            handleMessageListResponse((MessageListResponse)response, (MessageListListener) delegate, cacheKey, intent);
        } else if (response instanceof MessageStateUpdateResponse) {
            handleMessageStateUpdate((MessageStateUpdateResponse)response, (SystemMessageStateListener)delegate);
        } else if (response instanceof DeleteMessageResponse){
            handleDeleteMessage((DeleteMessageResponse)response, (DeleteMessageListener)delegate);
        } else if (response instanceof ReadAllSystemMsgResponse){
            handleReadAllSystemMsg((ReadAllSystemMsgResponse)response, (ReadAllListener)delegate);
        }
    }


    @Override
    protected void handleError(ProtocolResponse response, OperationDelegate delegate, String cacheKey, Intent intent) {
        // The base handling runs first, then the matching done callback is sent; in this class the
        // done callbacks are called only here, so listeners receive them only on failure.
        super.handleError(response, delegate, cacheKey, intent);

        if (response.getmRequest() instanceof MessageListRequest) {
            if (delegate != null) {
                MessageListListener listener = (MessageListListener) delegate;
                listener.onMessageListRequestDone();
            }
        } else if (response.getmRequest() instanceof MessageStateUpdateRequest) {
            if (delegate != null) {
                SystemMessageStateListener listener = (SystemMessageStateListener) delegate;
                listener.onStateUpdateDone();
            }
        } else if (response.getmRequest() instanceof DeleteMessageRequest){
            if (delegate != null) {
                DeleteMessageListener listener = (DeleteMessageListener) delegate;
                listener.onDeleteRequestDone();
            }
        } else if (response.getmRequest() instanceof ReadAllSystemMsgRequest){
            if (delegate != null) {
                ReadAllListener listener = (ReadAllListener) delegate;
                listener.onReadAllRequestDone();
            }
        }
    }

    protected void handleMessageListResponse(MessageListResponse response, MessageListListener listener, String cacheKey, Intent intent) {
        // The intent is the one built by the load methods; without the TimeListParam extra, the
        // save step below has no flag to read.
        TimeListParam listParam = (TimeListParam) intent.getSerializableExtra("INTENT_OBJECT");
        MessageListRequest request = (MessageListRequest) response.getmRequest();
        // The request's list type, not the response content, decides which list is saved; an
        // unknown type saves nothing but still notifies the listener.
        if ("systemmsg".equals(request.getmMessageListType())) {
            saveSystemMessages(response.getmSystemMessageSummaryList(), cacheKey, listParam);
        }else if ("feedsmsg".equals(request.getmMessageListType())){
            saveFeedsMessages(response.getmFeedsMessageList(), cacheKey, listParam);
        }
        if (listener != null) {
            // isEnd is taken from the response's bottom-more value, and the three counts are
            // passed through unchanged.
            listener.onMessageListLoaded(response.getmBottomMore(), response.getmUserMessageNum(),
                         response.getmSystemMessageNum(), response.getmUnreadMsgNum());
        }
    }

    public void saveSystemMessages(List<SystemMessageSummary> messages, String cacheKey, TimeListParam listParam) {
        List<BaseBusinessDBModule> dbModules = new ArrayList<>();

        if (messages != null) {
            // Keeps only entries that are BaseBusinessDBModule; a null list becomes an empty one
            // and is still passed to loadByFlag.
            for (BaseModule module : messages) {
                if (module instanceof BaseBusinessDBModule) {
                    dbModules.add((BaseBusinessDBModule)module);
                }
            }
        }

        // The flag from listParam is handed to loadByFlag along with the page and the key, so
        // listParam must not be null.
        listManager.loadByFlag(dbModules, cacheKey, listParam.getmFlag());
    }

    public void saveFeedsMessages(List<UserMessageSummary> messages, String cacheKey, TimeListParam listParam){
        List<BaseBusinessDBModule> dbModules = new ArrayList<>();
        if (messages != null) {
            for (BaseModule module : messages) {
                if (module instanceof BaseBusinessDBModule) {
                    dbModules.add((BaseBusinessDBModule) module);
                }
            }
        }
        // Feed pages go through the same flag-driven store as system pages, under the feed cache
        // key passed in.
        listManager.loadByFlag(dbModules, cacheKey, listParam.getmFlag());
    }

    protected void handleMessageStateUpdate(MessageStateUpdateResponse response, SystemMessageStateListener listener) {
        // The id and list type are recovered from the request attached to the response.
        String systemMsgId = ((MessageStateUpdateRequest) response.getmRequest()).getmMessageId();
        String messageListType = ((MessageStateUpdateRequest) response.getmRequest()).getmMessageListType();
        SystemMessageSummary summary = null;
        // Only system messages are marked read locally; for any other type, or when no stored row
        // has this id, the listener receives null.
        if (messageListType !=null && "systemmsg".equals(messageListType)){
                summary = findSystemMessageSummary(systemMsgId);
                if (summary != null) {
                    summary.setmHasRead(true);
                    // Writes the read flag back to the system-message table; a database error is
                    // only printed, and the listener still gets the updated summary.
                    saveSystemMessageSummary(summary);
                }
        }
        if(listener != null) {
            listener.onStateUpdated(summary);
        }
    }

    protected void handleDeleteMessage(DeleteMessageResponse response, DeleteMessageListener listener){
        String userMessageId = ((DeleteMessageRequest) response.getmRequest()).getmUserMessageId();
        String messageListType = ((DeleteMessageRequest) response.getmRequest()).getmMessageListType();

        // Local removal runs only for a logged-in account, since the cache keys inside it use the
        // account's user id; the listener and the observers are notified either way.
        if (LogicManagerProvider.getAccountLogicManager().isLoggedIn()){
            if ("systemmsg".equals(messageListType)){
                removeSystemMessage(userMessageId);
            }else if ("feedsmsg".equals(messageListType)){
                removeFeedsMessage(userMessageId, messageListType);
            }
        }
        if(listener != null) {
            listener.onDeleteSuccess();
        }
        // Observers registered through addMessageListChangeListener get isNewInserted false and
        // the deleted message's list type.
        List<Object> changeListeners = getListeners("OB_MESSAGE_LIST_CHANGE");
        if (changeListeners != null) {
            // The double cast through Object turns the base manager's List<Object> into a typed
            // list without copying, so every entry must be a MessageListChangeListener.
            for(MessageListChangeListener changeListener : (List<MessageListChangeListener>)(Object) changeListeners) {
                changeListener.onMessageListChanged(false,messageListType);
            }
        }
    }

    protected SystemMessageSummary findSystemMessageSummary(String systemMessageId) {
        SystemMessageSummary summary = null;

        try {
            // Looks the row up by primary key; a DaoManagerException is printed and null is
            // returned, so callers treat a failed lookup like a missing row.
            summary = (SystemMessageSummary)DaoManagerProvider.getSystemMessageSummaryDaoManager().findByPK(systemMessageId);
        } catch (DaoManagerException e) {
            e.printStackTrace();
        }

        return summary;
    }

    protected UserMessageSummary findFeedsMessageSummary(String userMessageId) {
        UserMessageSummary summary = null;

        try {
            summary = (UserMessageSummary) DaoManagerProvider.getUserMessageSummaryDaoManager().findByPK(userMessageId);
        } catch (DaoManagerException e) {
            e.printStackTrace();
        }

        return summary;
    }

    protected void saveSystemMessageSummary(SystemMessageSummary summary) {
        // A null summary is ignored; otherwise the row is created or updated.
        if (summary != null) {
            try {
                DaoManagerProvider.getSystemMessageSummaryDaoManager().createOrUpdateModule(summary);
            } catch (DaoManagerException e) {
                e.printStackTrace();
            }
        }
    }

    protected void removeSystemMessage(String systemMessageId) {
        // The message must still exist in the database before it can be taken out of the cache; an
        // unknown id leaves the cached list untouched.
        SystemMessageSummary deletedMessage = findSystemMessageSummary(systemMessageId);
        if (deletedMessage != null) {
            String uId = LogicManagerProvider.getAccountLogicManager().getUserId();
            // The list returned here is copied entry by entry into businessList, which is then
            // saved under the same key.
            ModuleList moduleList = LogicManagerProvider.getBaseLogicManager().removeFromModuleList(CacheKeys.systemMessageListKey(uId), deletedMessage);
            List<BaseBusinessDBModule> businessList = new ArrayList<>();

            for(int i = 0; i < moduleList.size(); i++) {
                SystemMessageSummary summary = (SystemMessageSummary) moduleList.get(i);

                // Each entry is cast to SystemMessageSummary, and only those that are
                // BaseAppModule are kept for saving.
                if(summary instanceof BaseAppModule) {
                    businessList.add(summary);
                }
            }
            listManager.saveModuleList(CacheKeys.systemMessageListKey(uId), businessList);
        }
    }
    protected void removeFeedsMessage(String userMessageId, String messageListType){
        UserMessageSummary deletedMessage = findFeedsMessageSummary(userMessageId);
        if (deletedMessage != null) {
            // Same remove, filter and save sequence as removeSystemMessage, applied to the current
            // account's feed cache.
            String cacheFeedsMessageKey = CacheKeys.feedsMessageListKey(LogicManagerProvider.getAccountLogicManager().getUserId());
            ModuleList moduleList = LogicManagerProvider.getBaseLogicManager().removeFromModuleList(cacheFeedsMessageKey, deletedMessage);
            List<BaseBusinessDBModule> businessList = new ArrayList<>();
            for(int i = 0; i < moduleList.size(); i++) {
                UserMessageSummary summary = (UserMessageSummary) moduleList.get(i);
                if(summary instanceof BaseAppModule) {
                    businessList.add(summary);
                }
            }
            listManager.saveModuleList(cacheFeedsMessageKey, businessList);
        }
    }

    protected void handleReadAllSystemMsg(ReadAllSystemMsgResponse response, ReadAllListener listener){
        if (listener != null){
            listener.onReadAllSucceeded();
        }
    }

    @Override
    public void addMessageListChangeListener(MessageListChangeListener listener) {
        // Stored in the base manager's listener list under "OB_MESSAGE_LIST_CHANGE", which
        // handleDeleteMessage walks after each successful delete.
        addListener("OB_MESSAGE_LIST_CHANGE", listener);
    }

    @Override
    public void removeMessageListChangeListener(MessageListChangeListener listener) {
        removeListener("OB_MESSAGE_LIST_CHANGE", listener);
    }

    @Override
    public void addNewMessageListener(NewMessageListener listener) {
        // Registered under "OB_HAS_NEW_MESSAGE"; onStatusChanged calls these listeners when a
        // list's flag is set now or was set before.
        addListener("OB_HAS_NEW_MESSAGE", listener);
    }

    @Override
    public void removeNewMessageListener(NewMessageListener listener) {
        removeListener("OB_HAS_NEW_MESSAGE", listener);
    }

    @Override
    public void markMessagesRead() {
        // The cached new-message state (not the stored lists): the messages count as seen.
        onStatusChanged("systemmsg", false, systemMsgTag);
        // Each call clears one flag; observers hear about a list only if its flag was true before
        // the call.
        onStatusChanged("feedsmsg", false, feedsMsgTag);
    }

    @Override
    public void onStatusChanged(String tag, boolean hasNew, String msgTag) {
        boolean msgChanged = false;
        if ("systemmsg".equals(tag)){
            // msgChanged is the old flag OR the new one: false to false stays quiet, while false
            // to true, true to false and true to true all notify, so a repeated push of true fires
            // onNewMessage again.
            msgChanged = hasNewSystemMsg || hasNew;
            hasNewSystemMsg = hasNew;
            // The msgTag is stored even when the flag does not change.
            systemMsgTag = msgTag;
        } else if ("feedsmsg".equals(tag)){
            msgChanged = hasNewFeedsMsg || hasNew;
            hasNewFeedsMsg = hasNew;
            feedsMsgTag = msgTag;
        }

        // An unknown tag leaves msgChanged false, so nothing is stored and nothing is sent.
        if (msgChanged) {
            List<Object> listeners = getListeners("OB_HAS_NEW_MESSAGE");
            if (listeners != null) {
                // onNewMessage receives the tag, "systemmsg" or "feedsmsg", not the msgTag.
                for (NewMessageListener listener : (List<NewMessageListener>) (Object) listeners) {
                    listener.onNewMessage(tag);
                }
            }
        }
    }

    @Override
    public long getTimestamp(String tag) {
        long timeStamp = 0;
        String uId = LogicManagerProvider.getAccountLogicManager().getUserId();
        // An empty user id is replaced by "Guest", so the cache key is built from "Guest".
        if(StringUtil.isEmpty(uId)) {
            uId = "Guest";
        }
        if ("systemmsg".equals(tag)){
            ModuleList systemMsgModuleList = getSystemMessageList(uId);
            SystemMessageSummary systemMsg;
            if(systemMsgModuleList != null) {
                // Uses the first entry of the cached list; no list, no first entry or an unknown
                // tag all give 0.
                systemMsg = (SystemMessageSummary)systemMsgModuleList.getFirst();
                if(systemMsg != null) {
                    timeStamp = systemMsg.getmTimeStamp();
                }
            }
        }  else if ("feedsmsg".equals(tag)){
            ModuleList feedsMsgModuleList = getFeedsMessageList(uId);
            UserMessageSummary feedsMsg;
            if(feedsMsgModuleList != null) {
                feedsMsg = (UserMessageSummary)feedsMsgModuleList.getFirst();
                if(feedsMsg != null) {
                    timeStamp = feedsMsg.getmTimeStamp();
                }
            }
        }
        return timeStamp;
    }

    @Override
    public JSONObject getParameter(String tag) {
        // No extra parameters are supplied for either tag.
        return null;
    }

}
