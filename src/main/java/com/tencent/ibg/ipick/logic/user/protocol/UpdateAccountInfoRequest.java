package com.tencent.ibg.ipick.logic.user.protocol;

import com.tencent.ibg.ipick.logic.base.protocol.AppRequest;
import com.tencent.ibg.ipick.logic.user.database.module.AccountInfo;
import com.tencent.ibg.ipick.logic.user.database.module.UserInfo;
import com.tencent.ibg.ipick.util.ModuleUtils;

/**
 * Saves the edited account profile of the logged-in user. A modifying request, so it is sent with a
 * write token. The user's own city goes as "usercity", since "city" is the common parameter.
 */
public class UpdateAccountInfoRequest extends AppRequest {

    protected static final String PARAM_NICK = "nick";

    protected static final String PARAM_ICON_URL = "iconurl";

    protected static final String PARAM_GENDER = "gender";

    protected static final String PARAM_BIRTHDAY = "birthday";

    protected static final String PARAM_USER_CITY = "usercity";

    protected static final String PARAM_CREDIT_CARD = "creditcard";

    /**
     * Nick and icon are sent only when the account carries its UserInfo, the cards (activity ids
     * joined by ",") only when a card list is known.
     */
    public UpdateAccountInfoRequest(AccountInfo accountInfo) {
        super();
        UserInfo userInfo = accountInfo.getmUserInfo();
        if (userInfo != null) {
            addStringValue(PARAM_NICK, userInfo.getmNick());
            addStringValue(PARAM_ICON_URL, userInfo.getmIconurl());
        }
        addIntValue(PARAM_GENDER, accountInfo.getmGender());
        addLongValue(PARAM_BIRTHDAY, accountInfo.getmBirthday());
        addStringValue(PARAM_USER_CITY, accountInfo.getmCity());
        if (accountInfo.getmCreditCardList() != null) {
            addStringValue(PARAM_CREDIT_CARD, ModuleUtils.joinModuleIds(accountInfo.getmCreditCardList()));
        }
    }
}
