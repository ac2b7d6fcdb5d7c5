package com.tencent.ibg.ipick.logic.account.manager;

import com.tencent.ibg.ipick.logic.account.database.module.AccountType;
import com.tencent.ibg.ipick.logic.account.database.module.GamAccountInfo;

import java.util.List;

/**
 * <p class="detail">
 * 功能: account对外公开 api
 * </p>
 *
 */
public interface AccountApi {

	/**
	 * 用weixin授权码登录帐号
	 *
	 * @param code
	 * @param listener
	 */
	 void loginWithWechat(String code, LoginListener listener);

	  /**
     * 用Facebook授权码登录帐号
     *
     * @param code
     * @param listener
     */
    void loginWithFacebook(String code, LoginListener listener);

    /**
     * 用Path授权token登录帐号
     *
     * @param accessToken token
     */
    void loginWithPath(String accessToken, LoginListener listener);

	/**
	 * 退出当前帐号
	 */
    void logout();

	/**
	 * 当前帐号登录成功
	 *
	 * @return
	 */
    boolean isLoggedIn();

	/**
	 * 当前用户id
	 *
	 * @return
	 */
    String getUserId();

	/**
	 * 判断用户是否是当前登录的帐号
	 *
	 * @param userId
	 * @return
	 */
    boolean isCurrentUser(String userId);

	/**
	 * 用户指定的第三方登录者类型
	 *
	 * @return
	 */
    AccountType getAccountType();

	/**
	 * 添加帐号状态监听者
	 *
	 * @param listener
	 */
    void addAccountStateListener(AccountStateListener listener);

	/**
	 * 移除帐号状态监听者
     *
     * @param listener
     */
    void removeAccountStateListener(AccountStateListener listener);

    /**
     * 查询指定类型绑定的GAM帐号
     *
     * @param listener
     */
    void queryBindAccounts(AccountBindListener listener);

    /**
     * 获取已绑定的GAM帐户
     * @return
     */
    List<GamAccountInfo> getGamAccounts();

    /**
     * In AccountManager this is true only while logged in and after queryBindAccounts has filled
     * the cache, when an entry's type equals loginType exactly. Binding or unbinding does not
     * refresh that cache, so query again to see the change.
     */
    boolean hasBoundAccount(String loginType);

    /**
     * 绑定Facebook登录授权码到GAM帐号
     *
     * @param session
     * @param listener
     */
    void bindFacebook(String session, AccountBindListener listener);

    /**
     * 绑定微信登录授权码到GAM帐号
     *
     * @param session
     * @param listener
     */
    void bindWechat(String session, AccountBindListener listener);

    /**
     * 绑定Path授权码到GAM帐号
     *
     * @param code
     * @param listener
     */
    void bindPath(String code, AccountBindListener listener);

    /**
     * 解绑GAM帐号和指定类型的第三方帐号
     *
     * @param type,例如微信
     * @param listener
     */
    void unbindAccount(String type, AccountBindListener listener);

    /**
     * 请求Facebook发布权限状态
     * @param listener
     */
    void queryFacebookPermission(FacebookPermissionListener listener);

    /**
     * 获取Facebook权限状态
     * @return
     */
    boolean hasPublishPermission();

    /**
     * 更新Facebook类型的权限状态
     * @param openry
     * @param listener
     */
    void updateFacebookPermission(boolean openry, FacebookPermissionListener listener);

    /**
     * 请求登录类型
     */
    void requestAccountTypes();
}
