/*
 * Decides from its runtime type whether a BaseRequest belongs to a fixed set of request classes.
 * The set spans party, restaurant, message, blog and feeds requests, account binding, unbinding
 * and login, photo upload, push and app reports, sharing, search-tip clearing, reporting and
 * feedback. The single static method reads nothing but the request's type, so the same request
 * class always gives the same answer.
 */
package com.tencent.ibg.ipick.logic;

import com.tencent.ibg.commonlogic.protocol.BaseRequest;
import com.tencent.ibg.ipick.logic.account.protocol.AccountUnbindRequest;
import com.tencent.ibg.ipick.logic.account.protocol.AppsFlyerReportRequest;
import com.tencent.ibg.ipick.logic.account.protocol.FaceBookBindRequest;
import com.tencent.ibg.ipick.logic.account.protocol.FacebookLoginRequest;
import com.tencent.ibg.ipick.logic.account.protocol.FacebookPermissionUpdateRequest;
import com.tencent.ibg.ipick.logic.account.protocol.PathBindRequest;
import com.tencent.ibg.ipick.logic.account.protocol.PathLoginRequest;
import com.tencent.ibg.ipick.logic.account.protocol.WXBindRequest;
import com.tencent.ibg.ipick.logic.account.protocol.WXLoginRequest;
import com.tencent.ibg.ipick.logic.blog.protocol.AddBookmarkRequest;
import com.tencent.ibg.ipick.logic.blog.protocol.FollowBloggerRequest;
import com.tencent.ibg.ipick.logic.blog.protocol.LikeBlogArticleRequest;
import com.tencent.ibg.ipick.logic.feeds.protocol.CommentFeedsRequest;
import com.tencent.ibg.ipick.logic.feeds.protocol.DeleteFeedsCommentRequest;
import com.tencent.ibg.ipick.logic.feeds.protocol.DeleteFeedsInfoRequest;
import com.tencent.ibg.ipick.logic.feeds.protocol.FeedsOptionsRequest;
import com.tencent.ibg.ipick.logic.feeds.protocol.LikeFeedsRequest;
import com.tencent.ibg.ipick.logic.message.protocol.DeleteMessageRequest;
import com.tencent.ibg.ipick.logic.message.protocol.MessageStateUpdateRequest;
import com.tencent.ibg.ipick.logic.message.protocol.ReadAllSystemMsgRequest;
import com.tencent.ibg.ipick.logic.party.protocol.CreatePartyRequest;
import com.tencent.ibg.ipick.logic.party.protocol.ModifyPartyRequest;
import com.tencent.ibg.ipick.logic.party.protocol.PartyNotifyRequest;
import com.tencent.ibg.ipick.logic.party.protocol.ReplyPartyRequest;
import com.tencent.ibg.ipick.logic.party.protocol.UpdatePartyRequest;
import com.tencent.ibg.ipick.logic.push.protocol.PushReportRequest;
import com.tencent.ibg.ipick.logic.report.protocol.FeedBackRequest;
import com.tencent.ibg.ipick.logic.report.protocol.ReportRequest;
import com.tencent.ibg.ipick.logic.restaurant.protocol.CheckInRestaurantRequest;
import com.tencent.ibg.ipick.logic.restaurant.protocol.ClearBrowseHistoryRequest;
import com.tencent.ibg.ipick.logic.restaurant.protocol.CollectRestaurantRequest;
import com.tencent.ibg.ipick.logic.restaurant.protocol.DeleteCommentRequest;
import com.tencent.ibg.ipick.logic.restaurant.protocol.DeletePictureRequest;
import com.tencent.ibg.ipick.logic.restaurant.protocol.PostFeedsRequest;
import com.tencent.ibg.ipick.logic.restaurant.protocol.ThumbUpRestaurantRequest;
import com.tencent.ibg.ipick.logic.search.protocol.SearchTipsClearRequest;
import com.tencent.ibg.ipick.logic.share.protocol.PathSharePhotoRequest;
import com.tencent.ibg.ipick.logic.share.protocol.ShareFinishActionRequest;
import com.tencent.ibg.ipick.logic.upload.protocol.UploadPhotoRequest;
import com.tencent.ibg.ipick.logic.user.protocol.UpdateAccountInfoRequest;

/**
 * Holds only the static check; there is no instance state, so nothing needs constructing.
 */
public class ModifyRequestChecker {
	/**
	 * Returns true for an instance of any listed class, and also for subclasses, since instanceof
	 * matches them. It returns false for a null request or for any type not listed. For example, a
	 * ModifyPartyRequest yields true. A new request class is recognized only once it is added to
	 * this chain.
	 */
	public static boolean isModifyRequest(BaseRequest request){
		// The || chain stops at the first match, so order affects only how many checks run, and a
		// class listed more than once behaves as if listed once. Account bind and login types sit
		// together near the end.
		return (request instanceof ModifyPartyRequest
				|| request instanceof CreatePartyRequest
				|| request instanceof DeleteCommentRequest
				|| request instanceof CollectRestaurantRequest
				|| request instanceof ThumbUpRestaurantRequest
				|| request instanceof CheckInRestaurantRequest
				|| request instanceof MessageStateUpdateRequest
				|| request instanceof DeletePictureRequest
				|| request instanceof UpdateAccountInfoRequest
				|| request instanceof LikeBlogArticleRequest
				|| request instanceof AddBookmarkRequest
				|| request instanceof FollowBloggerRequest
				|| request instanceof PartyNotifyRequest
				|| request instanceof UpdatePartyRequest
				|| request instanceof PostFeedsRequest
				|| request instanceof LikeFeedsRequest
				|| request instanceof CommentFeedsRequest
				|| request instanceof DeleteFeedsCommentRequest
				|| request instanceof MessageStateUpdateRequest
				|| request instanceof ClearBrowseHistoryRequest
				|| request instanceof ReplyPartyRequest
				|| request instanceof ReportRequest
				|| request instanceof FeedBackRequest
				|| request instanceof PathSharePhotoRequest
				|| request instanceof CommentFeedsRequest
				|| request instanceof DeleteFeedsInfoRequest
				|| request instanceof LikeFeedsRequest
				|| request instanceof DeleteFeedsCommentRequest
				|| request instanceof DeleteMessageRequest
				|| request instanceof SearchTipsClearRequest
                || request instanceof FaceBookBindRequest
                || request instanceof WXBindRequest
                || request instanceof PathBindRequest
                || request instanceof FacebookLoginRequest
                || request instanceof WXLoginRequest
                || request instanceof PathLoginRequest
                || request instanceof UploadPhotoRequest
                || request instanceof PushReportRequest
                || request instanceof AppsFlyerReportRequest
                || request instanceof AccountUnbindRequest
                || request instanceof ShareFinishActionRequest
                || request instanceof FacebookPermissionUpdateRequest
                || request instanceof ReadAllSystemMsgRequest
                || request instanceof FeedsOptionsRequest
		);
	}
}
