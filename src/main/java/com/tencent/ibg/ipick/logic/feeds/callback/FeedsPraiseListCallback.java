/*
 * Receives a page of praise users with a status code and a more-pages flag, or a bare error with
 * no details.
 */
package com.tencent.ibg.ipick.logic.feeds.callback;

import com.tencent.ibg.commonlogic.base.OperationDelegate;
import com.tencent.ibg.ipick.logic.feeds.database.module.FeedsPraiseUserInfo;

import java.util.List;

public interface FeedsPraiseListCallback extends OperationDelegate {

    void onPraiseUsersLoaded(String code, List<FeedsPraiseUserInfo> userPraiseInfos, boolean hasMore);

    void onPraiseListError();

}
