/*
 * Party logic that turns app calls into server requests and handles the replies. Each request
 * method builds a protocol request and sends it through the inherited base manager, with the
 * caller's listener as delegate; the base class later calls handleSuccess or handleError, which
 * choose a handler by response or request type. Returned party details are written to the local
 * party-detail store before callbacks run, and create, modify and update results are also pushed
 * to every PartyDetailListener registered under dataStateKey. Party lists are paged:
 * requestPartyList loads the first page and requestMorePartyList continues from the last cached
 * item, both caching under one key per user and type flag, with the page parameters carried back
 * to the handler inside the request Intent.
 */
package com.tencent.ibg.ipick.logic.party.callback;

import android.content.Intent;
import android.net.Uri;

import com.tencent.ibg.businesslogic.base.database.module.BaseBusinessDBModule;
import com.tencent.ibg.businesslogic.modulelist.database.module.ModuleList;
import com.tencent.ibg.commonlogic.database.module.BaseModule;
import com.tencent.ibg.commonlogic.base.OperationDelegate;
import com.tencent.ibg.commonlogic.exception.DaoManagerException;
import com.tencent.ibg.commonlogic.protocol.ProtocolResponse;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.DaoManagerProvider;
import com.tencent.ibg.ipick.logic.base.logicmanager.BaseLogicManager;
import com.tencent.ibg.ipick.logic.base.logicmanager.CacheKeys;
import com.tencent.ibg.ipick.logic.base.logicmanager.TimeListParam;
import com.tencent.ibg.ipick.logic.party.database.module.PartyDetail;
import com.tencent.ibg.ipick.logic.party.database.module.PartyRecentUserList;
import com.tencent.ibg.ipick.logic.party.database.module.UserPartyInfo;
import com.tencent.ibg.ipick.logic.party.protocol.CreatePartyRequest;
import com.tencent.ibg.ipick.logic.party.protocol.CreatePartyResponse;
import com.tencent.ibg.ipick.logic.party.protocol.ModifyPartyRequest;
import com.tencent.ibg.ipick.logic.party.protocol.ModifyPartyResponse;
import com.tencent.ibg.ipick.logic.party.protocol.PartyDetailRequest;
import com.tencent.ibg.ipick.logic.party.protocol.PartyDetailResponse;
import com.tencent.ibg.ipick.logic.party.protocol.PartyNotifyRequest;
import com.tencent.ibg.ipick.logic.party.protocol.PartyRecentUserRequest;
import com.tencent.ibg.ipick.logic.party.protocol.PartyRecentUserResponse;
import com.tencent.ibg.ipick.logic.party.protocol.ReplyPartyRequest;
import com.tencent.ibg.ipick.logic.party.protocol.ReplyPartyResponse;
import com.tencent.ibg.ipick.logic.party.protocol.UpdatePartyRequest;
import com.tencent.ibg.ipick.logic.party.protocol.UpdatePartyResponse;
import com.tencent.ibg.ipick.logic.party.protocol.UserPartyInfoRequest;
import com.tencent.ibg.ipick.logic.party.protocol.UserPartyInfoResponse;
import com.tencent.ibg.ipick.logic.party.protocol.UserPartyListRequest;
import com.tencent.ibg.ipick.logic.party.protocol.UserPartyListResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Relies on the BaseLogicManager superclass for sending, the listener registry keyed by string,
 * and the listManager that merges list pages into the cache.
 */
public class PartyManagerImpl extends BaseLogicManager implements PartyManager {

            /**
             * Content URIs of the Android calendar provider's events, calendars and reminders
             * tables.
             */
            public static final Uri EVENTS_URI = Uri.parse("content://com.android.calendar/events");
            public static final Uri CALENDARS_URI = Uri.parse("content://com.android.calendar/calendars");
            public static final Uri REMINDERS_URI = Uri.parse("content://com.android.calendar/reminders");
            
            /**
             * Registry key shared by addDetailListener, removeDetailListener and the handlers that
             * broadcast a changed PartyDetail; listeners under it are cast to PartyDetailListener
             * when notified.
             */
            private String dataStateKey  = "OB_KEY_PARTY_DATA_STATE";

            public PartyManagerImpl() {
            }

            @Override
            public boolean requestPartyList(String userId, int partyTypeFlag, PartyInviteListener cb) {
                // First page: refresh flag, page size 10, and an empty id with a zero timestamp
                // because there is no cursor yet.
                TimeListParam listParam = new TimeListParam(TimeListParam.FLAG_REFRESH, 10, "", 0);
                UserPartyListRequest request = new UserPartyListRequest(listParam);
                request.setmUserId(userId);
                request.setmPartyTypeFlag(partyTypeFlag);

                // 消息处理的时候需要用
                Intent intent = new Intent();
                // The same TimeListParam rides in the Intent so handleUserPartyListResponse can
                // read its flag back under the "INTENT_OBJECT" extra; the handler casts that extra
                // without a check, so both sides must keep this name.
                intent.putExtra("INTENT_OBJECT", listParam);

                // Uses the same cache key as requestMorePartyList and getCachedPartyList, so both kinds of
                // page are saved into, and read from, one list per user and type flag.
                sendRequestWithIntent(request, cb, CacheKeys.partyDetailListKey(userId, partyTypeFlag), intent);

                // Always returns true once the request is handed off; the outcome reaches the
                // caller only through onPartyListLoaded or onPartyListFailed on cb.
                return true;
            }
             

            @Override
            public boolean requestMorePartyList(String userId, int partyTypeFlag, PartyInviteListener cb) {

                // Takes the cursor from the last cached item under the same key that requestPartyList
                // filled. If the list is empty and getLast returns null, the cursor stays an empty
                // id and a zero timestamp, the same values requestPartyList sends.
                PartyDetail tmpPeartyDetail = (PartyDetail) LogicManagerProvider.getBaseLogicManager().getModuleList(CacheKeys.partyDetailListKey(userId, partyTypeFlag)).getLast();

                // For example, if the last cached party has id p7 and event time 1500, the older
                // page is requested with cursor p7 and 1500.
                String lastModuleId = "";
                long lastItemTimeStamp = 0;
                if (tmpPeartyDetail != null) {
                    lastModuleId = tmpPeartyDetail.getmPartyId();
                    lastItemTimeStamp = tmpPeartyDetail.getmEventTime();
                }

                // FLAG_OLDER with the last item's party id and event time. The server sees where the
                // cached list ends, so this call pairs with the list built by requestPartyList.
                TimeListParam listParam = new TimeListParam(TimeListParam.FLAG_OLDER, 10, lastModuleId, lastItemTimeStamp);
                UserPartyListRequest request = new UserPartyListRequest(listParam);
                request.setmUserId(userId);
                request.setmPartyTypeFlag(partyTypeFlag);

                // 消息处理的时候需要用
                Intent intent = new Intent();
                intent.putExtra("INTENT_OBJECT", listParam);
                // Sent under the same key as the first page, so the handler merges the older page
                // into the list already cached.
                sendRequestWithIntent(request, cb, CacheKeys.partyDetailListKey(userId, partyTypeFlag), intent);

                return true;

            }

            @Override
            public void updatePartyNotify(String partyId, String option, String notifyId) {
                PartyNotifyRequest request = new PartyNotifyRequest(partyId, option, notifyId);
                // Sent with no delegate and no cache key; handleError has no branch for
                // PartyNotifyRequest, so a failure gets only the superclass handling.
                sendRequest(request);
            }
            @Override
            public PartyDetail getPartyDetail(String partyId) {
                try {
                    // Reads only the local store and never contacts the server; a party that was
                    // never saved by one of the handlers below cannot be found here.
                    return (PartyDetail) DaoManagerProvider.getPartyDetailDaoManager().findByPK(partyId);
                } catch (DaoManagerException e) {
                    e.printStackTrace();
                }
                // Reached only when the lookup throws; the exception is printed and swallowed, so
                // callers must treat null as "not available".
                return null;
            }

            @Override
            public void createParty(CreatePartyParam createPartyParam, PartyCallback partyCallback) {
                CreatePartyRequest request = new CreatePartyRequest(createPartyParam);
                // The callback hears onCreated through handleCreateResponse on success, or
                // onCreateFailed through handleError.
                sendRequestWithDelegate(request, partyCallback);
            }

            @Override
            public void updateParty(String partyId, CreatePartyParam createPartyParam, PartyCallback partyCallback) {
                // ModifyPartyRequest takes the new values first and the party id second; success
                // leads to onUpdated and failure to onUpdateFailed.
                ModifyPartyRequest request = new ModifyPartyRequest(createPartyParam, partyId);
                sendRequestWithDelegate(request, partyCallback);
            }

            @Override
            public void requestPartyDetail(String partyId, PartyCallback partyCallback) {
                PartyDetailRequest request = new PartyDetailRequest();
                // Success leads to onDetailLoaded, failure to onDetailFailed with this same party
                // id read back from the request.
                request.setmPartyId(partyId);
                sendRequestWithDelegate(request, partyCallback);
            }

            @Override
            public void requestRecentUsers(String partyId, PartyCallback partyCallback) {
                PartyRecentUserRequest request = new PartyRecentUserRequest();
                request.setmPartyId(partyId);
                // Recent users are passed straight to the callback and not stored locally.
                sendRequestWithDelegate(request, partyCallback);
            }

            @Override
            public void replyParty(String partyId, int answer, String defaultMessage, PartyCallback partyCallback) {
                ReplyPartyRequest request = new ReplyPartyRequest();
                request.setmPartyId(partyId);
                request.setmComment(defaultMessage);
                // The numeric answer is sent as the request's option and defaultMessage as its
                // comment.
                request.setmOption(answer);
                sendRequestWithDelegate(request, partyCallback);
            }

            @Override
            public void cancelParty(String partyId, PartyCallback partyCallback) {
                // Cancelling is sent as an UpdatePartyRequest carrying the status string
                // "cancelled", so its replies arrive in handleUpdateResponse and the
                // UpdatePartyRequest branch of handleError.
                UpdatePartyRequest request = new UpdatePartyRequest(partyId, "cancelled");
                sendRequestWithDelegate(request, partyCallback);
            }

            @Override
            public ModuleList getCachedPartyList(String userId, int partyTypeFlag) {
                // Reads the same list that requestPartyList and requestMorePartyList fill, under the key built
                // from userId and partyTypeFlag.
                return LogicManagerProvider.getBaseLogicManager().getModuleList(CacheKeys.partyDetailListKey(userId, partyTypeFlag));
            }

            @Override
            public void addDetailListener(PartyDetailListener detailListener) {
                // Registered listeners receive changes from create, modify and cancel results,
                // even for requests they did not send.
                addListener(dataStateKey, detailListener);
            }

            @Override
            public void removeDetailListener(PartyDetailListener detailListener) {
                removeListener(dataStateKey, detailListener);
            }
            /**
             * Dispatches on the response type and casts the delegate to the listener type that
             * pairs with that request. A delegate of another type throws ClassCastException.
             * Responses with no branch here, such as the one for updatePartyNotify, get no handling.
             */
            @Override
            protected void handleSuccess(ProtocolResponse protocolResponse, OperationDelegate operationDelegate, String key, Intent intent) {
                if (protocolResponse instanceof CreatePartyResponse) {
                    handleCreateResponse((CreatePartyResponse) protocolResponse, (PartyCallback) operationDelegate, key, intent);
                } else if (protocolResponse instanceof ModifyPartyResponse) {
                    handleModifyResponse((ModifyPartyResponse) protocolResponse, (PartyCallback) operationDelegate, key, intent);
                } else if (protocolResponse instanceof PartyDetailResponse) {
                    handlePartyDetailResponse((PartyDetailResponse) protocolResponse, (PartyCallback) operationDelegate, key, intent);
                } else if (protocolResponse instanceof UserPartyInfoResponse) {
                    // The only branch whose delegate is a PartyMemberListener; the list branch
                    // below expects a PartyInviteListener, and all others expect a PartyCallback.
                    handleUserPartyInfoResponse((UserPartyInfoResponse) protocolResponse, (PartyMemberListener) operationDelegate, key, intent);
                } else if (protocolResponse instanceof UserPartyListResponse) {
                    handleUserPartyListResponse((UserPartyListResponse) protocolResponse, (PartyInviteListener) operationDelegate, key, intent);
                } else if (protocolResponse instanceof ReplyPartyResponse) {
                    handleReplyResponse((ReplyPartyResponse) protocolResponse, (PartyCallback) operationDelegate, key, intent);
                } else if (protocolResponse instanceof UpdatePartyResponse) {
                    handleUpdateResponse((UpdatePartyResponse) protocolResponse, (PartyCallback) operationDelegate, key, intent);
                } else if (protocolResponse instanceof PartyRecentUserResponse) {
                    handleRecentUserResponse((PartyRecentUserResponse) protocolResponse, (PartyCallback) operationDelegate, key, intent);
                }
            }

            @Override
            protected void handleError(ProtocolResponse protocolResponse, OperationDelegate operationDelegate, String key, Intent intent) {
                // The superclass handling runs first, then exactly one failure callback for the
                // request type.
                super.handleError(protocolResponse, operationDelegate, key, intent);
                // Unlike handleSuccess, failures are matched on the original request, because the
                // error response carries no typed payload; the first matching instanceof wins.
                if (protocolResponse.getmRequest() instanceof CreatePartyRequest) {
                    // Every branch skips the callback when no delegate was given, so callers may
                    // pass null.
                    if (operationDelegate != null) {
                        ((PartyCallback) operationDelegate).onCreateFailed();
                    }
                } else if (protocolResponse.getmRequest() instanceof PartyDetailRequest) {
                    PartyDetailRequest partyDetailRequest = (PartyDetailRequest) protocolResponse.getmRequest();
                    if (operationDelegate != null) {
                        ((PartyCallback) operationDelegate).onDetailFailed(partyDetailRequest.getmPartyId());
                    }
                } else if (protocolResponse.getmRequest() instanceof UserPartyInfoRequest) {
                    UserPartyInfoRequest userPartyInfoRequest = (UserPartyInfoRequest) protocolResponse.getmRequest();
                    if (operationDelegate != null) {
                        ((PartyMemberListener) operationDelegate).onPartyInfoFailed(userPartyInfoRequest.getmUserId());
                    }
                } else if (protocolResponse.getmRequest() instanceof UserPartyListRequest) {
                    UserPartyListRequest userPartyListRequest = (UserPartyListRequest) protocolResponse.getmRequest();
                    if (operationDelegate != null) {
                        ((PartyInviteListener) operationDelegate).onPartyListFailed(userPartyListRequest.getmUserId(), userPartyListRequest.getmPartyTypeFlag());
                    }
                } else if (protocolResponse.getmRequest() instanceof ModifyPartyRequest) {
                    ModifyPartyRequest partyRequest = (ModifyPartyRequest) protocolResponse.getmRequest();
                    if (operationDelegate != null) {
                        ((PartyCallback) operationDelegate).onUpdateFailed(partyRequest.getmPartyId());
                    }
                } else if (protocolResponse.getmRequest() instanceof ReplyPartyRequest) {
                    ReplyPartyRequest replyPartyRequest = (ReplyPartyRequest) protocolResponse.getmRequest();
                    if (operationDelegate != null) {
                        ((PartyCallback) operationDelegate).onReplyFailed(replyPartyRequest.getmPartyId());
                    }
                } else if (protocolResponse.getmRequest() instanceof PartyRecentUserRequest) {
                    PartyRecentUserRequest recentUserRequest = (PartyRecentUserRequest) protocolResponse.getmRequest();
                    if (operationDelegate != null) {
                        ((PartyCallback) operationDelegate).onRecentUsersFailed(recentUserRequest.getmPartyId());
                    }
                } else if (protocolResponse.getmRequest() instanceof UpdatePartyRequest) {
                    // UpdatePartyRequest is sent only by cancelParty in this class, which is why
                    // its failure is reported as onCancelFailed.
                    UpdatePartyRequest updatePartyRequest = (UpdatePartyRequest) protocolResponse.getmRequest();
                    if (operationDelegate != null) {
                        ((PartyCallback) operationDelegate).onCancelFailed(updatePartyRequest.getmPartyId());
                    }
                }
            }

            /**
             * Saves the new party, tells the caller, then tells all registered detail listeners,
             * in that order.
             */
            protected void handleCreateResponse(CreatePartyResponse response, PartyCallback callback, String key, Intent intent) {
                PartyDetail detail = response.getmPartyDetail();
                // Saving comes before the callback so a callback that calls getPartyDetail finds
                // the new party; a null detail is skipped here but still passed on to the
                // callbacks.
                savePartyDetail(detail);
                if (callback != null) {
                    callback.onCreated(detail);
                }
                // getListeners may return null when no listener was ever added under this key,
                // hence the check.
                List<Object> listeners = getListeners(dataStateKey);
                if (listeners != null) {
                    // 主动通知页面
                    for (Object obj : listeners) {
                        PartyDetailListener listener = (PartyDetailListener) obj;
                        listener.onPartyDetail(detail);
                    }
                }
            }

            /**
             * Same steps and order as handleCreateResponse, but the caller hears onUpdated.
             */
            protected void handleModifyResponse(ModifyPartyResponse response, PartyCallback callback, String key, Intent intent) {
                PartyDetail detail = response.getmPartyDetail();
                savePartyDetail(detail);
                if (callback != null) {
                    callback.onUpdated(detail);
                }
                List<Object> listeners = getListeners(dataStateKey);
                if (listeners != null) {
                    // 主动通知页面
                    for (Object obj : listeners) {
                        PartyDetailListener listener = (PartyDetailListener) obj;
                        listener.onPartyDetail(detail);
                    }
                }
            }

            /**
             * Saves and tells only the caller; registered detail listeners are not notified of a
             * plain load.
             */
            protected void handlePartyDetailResponse(PartyDetailResponse response, PartyCallback callback, String key, Intent intent) {
                PartyDetail detail = response.getmPartyDetail();
                savePartyDetail(detail);
                if (callback != null) {
                    callback.onDetailLoaded(detail);
                }
            }

            /**
             * Builds a per-user summary from the reply and stores it; the user id comes from the
             * original request, not the response.
             */
            protected void handleUserPartyInfoResponse(UserPartyInfoResponse response, PartyMemberListener listener, String key, Intent intent) {
                UserPartyInfoRequest request = (UserPartyInfoRequest) response.getmRequest();
                String userId = request.getmUserId();

                UserPartyInfo userPartyInfo = new UserPartyInfo();
                userPartyInfo.setmUserId(userId);

                userPartyInfo.setmCreatePartyNum(response.getmCreatedTotalNum());
                userPartyInfo.setmJoinePartyNum(response.getmJoinedTotalNum());

                ArrayList<PartyDetail> createdPartyList = new ArrayList<PartyDetail>();
                ArrayList<PartyDetail> joinedPartyList = new ArrayList<PartyDetail>();
                // Each party is sorted by its relation's creator flag: parties the user created go
                // to one list, every other party to the joined list.
                for (PartyDetail detail : response.getmPartyList()) {
                    if (detail.getmRelation().ismIsCreator()) {
                        createdPartyList.add(detail);
                    } else {
                        joinedPartyList.add(detail);
                    }
                }

                userPartyInfo.setmCreatedPartyList(createdPartyList);
                userPartyInfo.setmJoinedPartyList(joinedPartyList);

                saveUserPartyInfo(userPartyInfo);
                
                if (listener != null) {
                    // The total comes from the server's counts, not the list sizes; for example 3
                    // created and 5 joined give 8 even if the reply holds only 4 parties.
                    int totalPartyNum = response.getmCreatedTotalNum() + response.getmJoinedTotalNum();
                    listener.onPartyInfoLoaded(userId, totalPartyNum);
                }

            }
            
            /**
             * Merges one page of parties into the cached list named by key and then reports paging
             * state to the listener.
             */
            protected void handleUserPartyListResponse(UserPartyListResponse response, PartyInviteListener listener, String key, Intent intent) {
                UserPartyListRequest request = (UserPartyListRequest) response.getmRequest();
                // Requires the Intent that requestPartyList or requestMorePartyList attached; a
                // request sent without it would leave intent or listParam null here.
                TimeListParam listParam = (TimeListParam) intent.getSerializableExtra("INTENT_OBJECT");

                List list = response.getmPartyList();

                List<BaseBusinessDBModule> newList = new ArrayList<BaseBusinessDBModule>();
                // Only modules that are BaseBusinessDBModule are kept for listManager; any other
                // entries in the reply are dropped.
                for (BaseModule module : (List<BaseModule>) list) {
                	if(module instanceof BaseBusinessDBModule){
                		newList.add((BaseBusinessDBModule)module);
                	}
                }
                
                // Passes on the flag chosen when the request was built: 0 from requestPartyList,
                // -1 from requestMorePartyList. loadByFlag has no other way to tell the two page
                // kinds apart.
                listManager.loadByFlag(newList, key, listParam.getmFlag());
                if (listener != null) {
                    // Passes the user id and type flag from the request, whether the server has
                    // more items below, and the server's total count.
                    listener.onPartyListLoaded(request.getmUserId(), request.getmPartyTypeFlag(), response.ismBottomMore(), response.getmTotalnum());
                }
            }

            /**
             * Saves the replied party and tells only the caller; registered detail listeners are
             * not notified.
             */
            protected void handleReplyResponse(ReplyPartyResponse response, PartyCallback callback, String key, Intent intent) {
                PartyDetail detail = response.getmPartyDetail();
                savePartyDetail(detail);
                if (callback != null) {
                    callback.onReplied(detail);
                }
            }

            /**
             * Nothing is saved; the recent-user list goes only to the callback.
             */
            protected void handleRecentUserResponse(PartyRecentUserResponse response, PartyCallback callback, String key, Intent intent) {
                PartyRecentUserList recentUserList = response.getmPartyRecentUserList();
                if (callback != null) {
                    callback.onRecentUsersLoaded(recentUserList);
                }
            }

            // 更新后的聚会不保存,只通知监听者和回调
            protected void handleUpdateResponse(UpdatePartyResponse response, PartyCallback callback, String key, Intent intent) {
                PartyDetail detail = response.getmPartyDetail();
                // Listeners are told before the callback here, the reverse of the create and
                // modify handlers.
                List<Object> listeners = getListeners(dataStateKey);
                if (listeners != null) {
                    // 主动通知页面
                    for (Object obj : listeners) {
                        PartyDetailListener listener = (PartyDetailListener) obj;
                        listener.onPartyDetail(detail);
                    }
                }
                if (callback != null) {
                    callback.onCancelled(detail);
                }
            }
            /**
             * A null summary is ignored; createOrUpdateModule replaces a stored record for the
             * same user, and a store failure is printed and swallowed so the caller still gets its
             * callback.
             */
            protected void saveUserPartyInfo(UserPartyInfo userPartyInfo) {
                try {
                    if (userPartyInfo != null) {
                        DaoManagerProvider.getUserPartyInfoDaoManager().createOrUpdateModule(userPartyInfo);
                    }
                } catch (DaoManagerException e) {
                    e.printStackTrace();
                }
            }
            
            /**
             * Same rules as saveUserPartyInfo: null is ignored, a repeat save of one party
             * overwrites it, and store errors do not stop the callers that follow.
             */
            protected void savePartyDetail(PartyDetail detail) {
                try {
                    if (detail != null) {
                        DaoManagerProvider.getPartyDetailDaoManager().createOrUpdateModule(detail);
                        }
                } catch (DaoManagerException e) {
                    e.printStackTrace();
                }
            }
            

}
