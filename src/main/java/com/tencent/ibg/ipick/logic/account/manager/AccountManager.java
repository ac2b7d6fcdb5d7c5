/*
 * Implements the account API by sending login, bind, unbind, permission and account-type requests
 * through the inherited request machinery. Each reply is routed back to the caller's listener:
 * handleSuccess picks the handler by response class, and handleError picks it by the class of the
 * failed request. Session identity lives in SettingsStore, so the logged-in state outlasts this
 * instance, while bound GAM accounts and the Facebook publish flag are cached in fields that
 * clearSession resets. A successful login saves the session, stores the user info, reports a new
 * user, then tells the caller and every registered AccountStateListener.
 */
package com.tencent.ibg.ipick.logic.account.manager;

import android.content.Intent;
import android.text.TextUtils;

import com.tencent.ibg.common.DateUtil;
import com.tencent.ibg.common.Logger;
import com.tencent.ibg.commonlogic.base.OperationDelegate;
import com.tencent.ibg.commonlogic.protocol.ProtocolResponse;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.account.database.module.AccountType;
import com.tencent.ibg.ipick.logic.account.database.module.GamAccountInfo;
import com.tencent.ibg.ipick.logic.account.protocol.AccountUnbindRequest;
import com.tencent.ibg.ipick.logic.account.protocol.AccountUnbindResponse;
import com.tencent.ibg.ipick.logic.account.protocol.AppsFlyerReportRequest;
import com.tencent.ibg.ipick.logic.account.protocol.BindedGamAccountListRequest;
import com.tencent.ibg.ipick.logic.account.protocol.BindedGamAccountListResponse;
import com.tencent.ibg.ipick.logic.account.protocol.FaceBookBindRequest;
import com.tencent.ibg.ipick.logic.account.protocol.FaceBookBindResponse;
import com.tencent.ibg.ipick.logic.account.protocol.FacebookLoginRequest;
import com.tencent.ibg.ipick.logic.account.protocol.FacebookLoginResponse;
import com.tencent.ibg.ipick.logic.account.protocol.FacebookPermissionRequest;
import com.tencent.ibg.ipick.logic.account.protocol.FacebookPermissionResponse;
import com.tencent.ibg.ipick.logic.account.protocol.FacebookPermissionUpdateRequest;
import com.tencent.ibg.ipick.logic.account.protocol.FacebookPermissionUpdateResponse;
import com.tencent.ibg.ipick.logic.account.protocol.GetAccountTypeRequest;
import com.tencent.ibg.ipick.logic.account.protocol.GetAccountTypeResponse;
import com.tencent.ibg.ipick.logic.account.protocol.PathBindRequest;
import com.tencent.ibg.ipick.logic.account.protocol.PathBindResponse;
import com.tencent.ibg.ipick.logic.account.protocol.PathLoginRequest;
import com.tencent.ibg.ipick.logic.account.protocol.PathLoginResponse;
import com.tencent.ibg.ipick.logic.account.protocol.WXBindRequest;
import com.tencent.ibg.ipick.logic.account.protocol.WXBindResponse;
import com.tencent.ibg.ipick.logic.account.protocol.WXLoginRequest;
import com.tencent.ibg.ipick.logic.account.protocol.WXLoginResponse;
import com.tencent.ibg.ipick.logic.base.logicmanager.BaseLogicManager;
import com.tencent.ibg.ipick.logic.user.database.module.UserInfo;
import com.tencent.ibg.ipick.util.NetworkUtils;
import com.tencent.ibg.ipick.util.SettingsStore;

import java.util.List;

public class AccountManager extends BaseLogicManager implements AccountApi {

	/**
	 * Key under which AccountStateListeners are kept in the inherited listener store; logout and
	 * the three login handlers read the same key to broadcast state changes.
	 */
	private String accountStateKey = "OB_KEY_ACCOUNT_STATE";
    /**
     * Last list returned by a successful bound-accounts query; null before any query succeeds and
     * after clearSession, which makes hasBoundAccount answer false.
     */
    private List<GamAccountInfo> gamAccounts;
    /**
     * Cached publish permission, set only from a permission query or update reply and reset to
     * false on logout.
     */
    private boolean publishActionsGranted = false;

	public AccountManager() {

	}

	@Override
	public void loginWithWechat(String code, LoginListener listener) {
	    // Request time in whole seconds, truncated by the integer division; for example 12345678
	    // ms becomes 12345.
	    long requestTime = System.currentTimeMillis() / 1000;
	    WXLoginRequest loginRequest = new WXLoginRequest(code, requestTime);
	    // The listener travels as the request delegate and comes back in handleSuccess or
	    // handleError, which cast it to LoginListener.
	    sendRequestWithDelegate(loginRequest, listener);
	}

	@Override
	public void loginWithFacebook(String code, LoginListener listener) {
	    long requestTime = System.currentTimeMillis() / 1000;
	    FacebookLoginRequest loginRequest = new FacebookLoginRequest(code, requestTime);
	    sendRequestWithDelegate(loginRequest, listener);
	}

	@Override
    public void loginWithPath(String authCode, LoginListener listener) {
        long requestTime = System.currentTimeMillis() / 1000;
        PathLoginRequest loginRequest = new PathLoginRequest(authCode, requestTime);
        sendRequestWithDelegate(loginRequest, listener);
    }

	@Override
	public void logout() {
		// Does nothing when no user id is stored, so listeners get onLoggedOut only when an
		// account was actually logged in.
		if (isLoggedIn()) {
			// Must run before clearSession, since getUserId reads the stored id that clearSession
			// blanks.
			LogicManagerProvider.getUserLogicManager().deleteUser(
					getUserId());
			clearSession();
			List<Object> listeners = getListeners(accountStateKey);
			if (listeners != null) {
				// The raw-list cast lets the base class's Object list be iterated as
				// AccountStateListener; every entry under this key was added through
				// addAccountStateListener.
				for (AccountStateListener listener : (List<AccountStateListener>) (List) listeners) {
					listener.onLoggedOut();
				}
			}
		}
	}

	@Override
	public boolean isLoggedIn() {
		// A null id (nothing stored) and an empty id (after clearSession) both count as logged
		// out.
		return !TextUtils.isEmpty(getUserId());
	}

	@Override
	public String getUserId() {
		return SettingsStore.getAccountUserId(null);
	}

	@Override
	public boolean isCurrentUser(String accountId) {
		// Null or empty ids never match, and nothing matches while logged out.
		return !TextUtils.isEmpty(accountId) && isLoggedIn()
				&& accountId.equals(getUserId());
	}

	@Override
    public boolean hasBoundAccount(String loginType) {
	    boolean isExisted = false;
        // Answers false without scanning when the type is null, when the bound list was never
        // loaded or has been cleared, or when no user is logged in.
        if(loginType != null && gamAccounts != null && isLoggedIn()) {

            for(int i = 0; i < gamAccounts.size(); i++) {
                GamAccountInfo accountInfo = gamAccounts.get(i);
                // Returns on the first entry whose type equals loginType and skips null entries;
                // with entries of types facebook and wechat, asking for wechat stops at the second
                // entry and returns true.
                if(accountInfo != null && loginType.equals(accountInfo.getmType())) {
                    isExisted = true;
                    return isExisted;
                }
            }
        }
        return isExisted;
    }

	@Override
	public void addAccountStateListener(AccountStateListener listener) {
		addListener(accountStateKey, listener);
	}

	@Override
	public void removeAccountStateListener(AccountStateListener listener) {
		removeListener(accountStateKey, listener);
	}

	@Override
	protected void handleSuccess(ProtocolResponse response,
			OperationDelegate delegate, String callerKey, Intent taskTag) {
		// Success replies are told apart by response class, and each branch casts the delegate to
		// the listener type that the matching public method passed in.
		if (response instanceof WXLoginResponse) {
			onWechatLoggedIn((WXLoginResponse) response,
					(LoginListener) delegate);
		} else if (response instanceof FacebookLoginResponse) {
			onFacebookLoggedIn((FacebookLoginResponse) response,
					(LoginListener) delegate);
		} else if (response instanceof BindedGamAccountListResponse) {
			onBindAccountsLoaded((BindedGamAccountListResponse) response,
					(AccountBindListener) delegate);
		} else if (response instanceof AccountUnbindResponse) {
            onAccountUnbound((AccountUnbindResponse) response, (AccountBindListener) delegate);
        } else if (response instanceof FaceBookBindResponse) {
            onFacebookBound((FaceBookBindResponse) response, (AccountBindListener) delegate);
        } else if (response instanceof WXBindResponse) {
            onWechatBound((WXBindResponse) response, (AccountBindListener) delegate);
        } else if (response instanceof PathLoginResponse) {
			onPathLoggedIn((PathLoginResponse) response, (LoginListener) delegate);
		} else if (response instanceof PathBindResponse) {
		    if(delegate != null) {
		        ((AccountBindListener) delegate).onPathBound();
		    }
		} else if (response instanceof FacebookPermissionResponse) {
            // The flag is stored before the callback, so hasPublishPermission already reflects the
            // reply when the listener runs.
            publishActionsGranted = ((FacebookPermissionResponse) response).isPublishActions();
            if (delegate != null) {
                ((FacebookPermissionListener) delegate).onPermissionQueried(publishActionsGranted);
            }
        } else if (response instanceof FacebookPermissionUpdateResponse) {
            // The new value is taken from the flag sent in the original update request, not read
            // from the reply.
            publishActionsGranted = ((FacebookPermissionUpdateRequest) response.getmRequest()).ismIsPublishOpen();
            if (delegate != null) {
                ((FacebookPermissionListener) delegate).onPermissionUpdated(publishActionsGranted);
            }
        } else if (response instanceof GetAccountTypeResponse) {
            GetAccountTypeResponse getAccountTypeResponse = (GetAccountTypeResponse) response;
            // Stores the server's login type string for getAccountType to parse; this request is
            // sent without a delegate, so no callback follows.
            SettingsStore.setAccountType(getAccountTypeResponse.getmLoginType());
        }
	}

	@Override
	protected void handleError(ProtocolResponse response,
			OperationDelegate delegate, String callerKey, Intent taskTag) {
		// Base error handling runs first. The branches below then choose the failure callback by
		// the class of the request that failed.
		super.handleError(response, delegate, callerKey, taskTag);
		
		if (response.getmRequest() instanceof WXLoginRequest) {
			if (delegate != null) {
				((LoginListener) delegate).onWechatLoginFailed();
			}
		} else if (response.getmRequest() instanceof FacebookLoginRequest) {
			if (delegate != null) {
				((LoginListener) delegate).onFacebookLoginFailed();
			}
		} else if (response.getmRequest() instanceof PathLoginRequest) {
		    if (delegate != null) {
                { ((LoginListener) delegate).onPathLoginFailed(); }
		    }
		} else if (response.getmRequest() instanceof BindedGamAccountListRequest) {
			if (delegate != null) {
				((AccountBindListener) delegate).onBindAccountsFailed();
			}
		} else if (response.getmRequest() instanceof AccountUnbindRequest) {
			if (delegate != null) {
				((AccountBindListener) delegate).onUnbindFailed(((AccountUnbindRequest) response.getmRequest()).getmType(), response.getErrorMsg());
			}
		} else if (response.getmRequest() instanceof FaceBookBindRequest) {
			if (delegate != null) {
				((AccountBindListener) delegate).onFacebookBindFailed(response.getErrorMsg());
			}
        } else if (response.getmRequest() instanceof PathBindRequest) {
            if(delegate != null) {
                ((AccountBindListener) delegate).onPathBindFailed(response.getErrorMsg());
            }
        } else if (response.getmRequest() instanceof WXBindRequest) {
			if (delegate != null) {
				((AccountBindListener) delegate).onWechatBindFailed(response.getErrorMsg());
			}
		} else if (response.getmRequest() instanceof FacebookPermissionRequest) {
            if (delegate != null) {
                ((FacebookPermissionListener) delegate).onPermissionQueryFailed();
            }
        } else if (response.getmRequest() instanceof FacebookPermissionUpdateRequest) {
            if (delegate != null) {
                ((FacebookPermissionListener) delegate).onPermissionUpdateFailed(response.getErrorCode());
            }
        } else if (response.getmRequest() instanceof GetAccountTypeRequest) {
            // Just do nothing;
        }
	}

	private void onWechatBound(WXBindResponse response, AccountBindListener accountBindListener) {
		if (accountBindListener != null) {
			accountBindListener.onWechatBound();
		}
	}

	private void onFacebookBound(FaceBookBindResponse response, AccountBindListener accountBindListener) {
		if (accountBindListener != null) {
			accountBindListener.onFacebookBound();
		}
	}

	private void onAccountUnbound(AccountUnbindResponse response, AccountBindListener accountBindListener) {
		if (accountBindListener != null) {
			// The unbound type is read back from the originating request and handed to the
			// listener.
			accountBindListener.onAccountUnbound(((AccountUnbindRequest) response.getmRequest()).getmType());
		}
	}

	private void onBindAccountsLoaded(BindedGamAccountListResponse response,
			AccountBindListener accountBindListener) {

		Logger.d("AccountManager",
				"onLoginSuccess, userid:" + response.getmJSONData());

		// Replaces the cache wholesale with the server's list; the same list object goes to the
		// listener and is later returned by getGamAccounts.
		gamAccounts = response.getBindAccountList();
		if (accountBindListener != null) {
			accountBindListener
					.onBindAccountsLoaded(gamAccounts);
		}
	}

	protected void onWechatLoggedIn(WXLoginResponse response,
			LoginListener listener) {
		UserInfo userInfo = response.getmUserInfo();

		Logger.d("AccountManager",
				"onLoginSuccess, userid:" + userInfo.getmUserId());

		// The session is saved before the user info and callbacks, so anything the listeners call,
		// such as isLoggedIn or getUserId, already sees the new account.
		saveSession(response.getmUid(), response.getmSession());

		LogicManagerProvider.getUserLogicManager().saveUserInfo(userInfo);

		// A new account triggers an AppsFlyerReportRequest tagged as a WeChat login, carrying the
		// time in seconds, the active network type and the local IP; the login listener is reused
		// as its delegate.
		if (response.isNewUser()) {
			long now = System.currentTimeMillis() / 1000;
			String uid = userInfo.getmUserId();
			int networkType = NetworkUtils.getActiveNetworkType();
			String ipAddress = NetworkUtils.getLocalIpAddress();
			AppsFlyerReportRequest reportRequest = new AppsFlyerReportRequest(uid, AppsFlyerReportRequest.LOGINBYWX, now, networkType, ipAddress);
			sendRequestWithDelegate(reportRequest, listener);
		}

		if (listener != null) {
			// The caller is told first, then every registered account state listener.
			listener.onWechatLoggedIn();
		}

		List<Object> listeners = getListeners(accountStateKey);
		if (listeners != null) {
			for (AccountStateListener accountStateListener : (List<AccountStateListener>) (List) listeners) {
				accountStateListener.onLoggedIn();
			}
		}

	}

	protected void onFacebookLoggedIn(FacebookLoginResponse response,
			LoginListener listener) {
		UserInfo userInfo = response.getmUserInfo();

		Logger.d("AccountManager",
				"onLoginSuccess, userid:" + userInfo.getmUserId());

		saveSession(response.getmUid(), response.getmSession());

		LogicManagerProvider.getUserLogicManager().saveUserInfo(userInfo);

		// Same new-user report as the WeChat path, tagged as a Facebook login.
		if (response.isNewUser()) {
			long now = System.currentTimeMillis() / 1000;
			String uid = userInfo.getmUserId();
			int networkType = NetworkUtils.getActiveNetworkType();
			String ipAddress = NetworkUtils.getLocalIpAddress();
			AppsFlyerReportRequest reportRequest = new AppsFlyerReportRequest(uid, AppsFlyerReportRequest.LOGINBYFB, now, networkType, ipAddress);
			sendRequestWithDelegate(reportRequest, listener);
		}

		if (listener != null) {
			listener.onFacebookLoggedIn();
		}

		List<Object> listeners = getListeners(accountStateKey);
		if (listeners != null) {
			for (AccountStateListener accountStateListener : (List<AccountStateListener>) (List) listeners) {
				accountStateListener.onLoggedIn();
			}
		}

	}

	protected void onPathLoggedIn(PathLoginResponse response, LoginListener listener) {
	    UserInfo userInfo = response.getmUserInfo();
        saveSession(response.getmUid(), response.getmSession());
        LogicManagerProvider.getUserLogicManager().saveUserInfo(userInfo);
        if(response.isNewUser()) {
            long now = System.currentTimeMillis() / 1000;
            String uid = userInfo.getmUserId();
            int networkType = NetworkUtils.getActiveNetworkType();
            String ipAddress = NetworkUtils.getLocalIpAddress();
            // Same new-user report as the other logins, with report type 8 passed as a literal.
            AppsFlyerReportRequest reportRequest = new AppsFlyerReportRequest(uid, 8, now, networkType, ipAddress);
            sendRequestWithDelegate(reportRequest, listener);
        }
        if(listener != null) {
            listener.onPathLoggedIn();
        }
        List<Object> listeners = getListeners(accountStateKey);
        if(listeners != null) {
            for(AccountStateListener accountStateListener : (List<AccountStateListener>) (List)listeners) {
                accountStateListener.onLoggedIn();
            }
        }
    }

	/**
	 * Writes uid and session together; the uid is what isLoggedIn and getUserId read back.
	 */
	protected void saveSession(String uid, String sessionId) {
		// save
		SettingsStore.setAccountUserId(uid);
		SettingsStore.setAccountSession(sessionId);
	}

	protected void clearSession() {
	    // The cached bound accounts and publish flag are dropped along with the stored identity,
	    // so nothing from the previous account shows up in hasBoundAccount or
	    // hasPublishPermission.
	    gamAccounts = null;
		publishActionsGranted = false;
		SettingsStore.setAccountUserId("");
		SettingsStore.setAccountSession("");
		SettingsStore.setAccountType("");
	}

	@Override
	public void bindFacebook(String session, AccountBindListener listener) {
		long requestTime = DateUtil.currentTimeSeconds();
		FaceBookBindRequest request = new FaceBookBindRequest(session, requestTime);
		sendRequestWithDelegate(request, listener);
	}

	@Override
	public void bindWechat(String code, AccountBindListener listener) {
		long requestTime = DateUtil.currentTimeSeconds();
		WXBindRequest request = new WXBindRequest(code, requestTime);
		sendRequestWithDelegate(request, listener);
	}

    @Override
    public void bindPath(String authToken, AccountBindListener listener) {
        long requestTime = DateUtil.currentTimeSeconds();
        PathBindRequest request = new PathBindRequest(authToken, requestTime);
        sendRequestWithDelegate(request, listener);
    }

	@Override
	public void unbindAccount(String type, AccountBindListener listener) {
		// The type string is sent as given and comes back, through the request, in
		// onAccountUnbound or onUnbindFailed.
		AccountUnbindRequest request = new AccountUnbindRequest(type);
		sendRequestWithDelegate(request, listener);
	}

	@Override
	public void queryBindAccounts(AccountBindListener listener) {
        // Asks for all three binding types in one comma-separated list; a successful reply
        // replaces gamAccounts.
        BindedGamAccountListRequest request = new BindedGamAccountListRequest("facebook,wechat,path");
		sendRequestWithDelegate(request, listener);
	}

	@Override
	public List<GamAccountInfo> getGamAccounts() {
		// Returns the cached list itself, or null if no query has succeeded since start-up or the
		// last logout.
		return gamAccounts;
	}

    @Override
    public void queryFacebookPermission(FacebookPermissionListener listener) {
        // The reply sets publishActionsGranted in handleSuccess before the listener is called.
        sendRequestWithDelegate(new FacebookPermissionRequest(), listener);
    }

    @Override
    public boolean hasPublishPermission() {
        return publishActionsGranted;
    }

    @Override
    public void updateFacebookPermission(boolean publish, FacebookPermissionListener listener)  {
        // On success the cached flag becomes this requested value, as read back from the request.
        sendRequestWithDelegate(new FacebookPermissionUpdateRequest(publish), listener);
    }

    @Override
    public void requestAccountTypes() {
        GetAccountTypeRequest request = new GetAccountTypeRequest();
        // Sent without a delegate, so success only updates SettingsStore and failure has no
        // visible effect.
        sendRequest(request);
    }

    @Override
    public AccountType getAccountType() {
        // Reads the type string saved from the last account-type reply and hands it to
        // AccountType.parse; logout blanks that string.
        String accountTypeStr = SettingsStore.getAccountType("");
        return AccountType.parse(accountTypeStr);
    }
}
