/*
 * Implements the share operations by wrapping each call's arguments in a protocol request and
 * sending it through BaseLogicManager, with the caller's listener as delegate. Results return
 * through handleSuccess and handleError, which pick the callback method by checking the response
 * or request type. They then cast the delegate to the matching listener interface. Those casts
 * hold only because each request type is sent with its own kind of listener, so a new request type
 * needs a branch in both handlers.
 */
package com.tencent.ibg.ipick.logic.share.api;

import android.content.Intent;

import com.tencent.ibg.commonlogic.base.OperationDelegate;
import com.tencent.ibg.commonlogic.protocol.ProtocolResponse;
import com.tencent.ibg.ipick.logic.base.logicmanager.BaseLogicManager;
import com.tencent.ibg.ipick.logic.share.protocol.GetShareLinkRequest;
import com.tencent.ibg.ipick.logic.share.protocol.GetShareLinkResponse;
import com.tencent.ibg.ipick.logic.share.protocol.PathSharePhotoRequest;
import com.tencent.ibg.ipick.logic.share.protocol.PathSharePhotoResponse;
import com.tencent.ibg.ipick.logic.share.protocol.ShareFinishActionRequest;
import com.tencent.ibg.ipick.logic.share.protocol.ShareFinishActionResponse;
import com.tencent.ibg.ipick.path.PathLogicCallback;

public class ShareManagerImpl extends BaseLogicManager implements ShareManager {
    @Override
    public void getShareLink(int shareNetworkId, String sharePage, String shareParam, ShareLinkCallback listener) {
        GetShareLinkRequest request = new GetShareLinkRequest(shareNetworkId, sharePage, shareParam);
        super.sendRequestWithDelegate(request, listener);
    }

    @Override
    public void sharePhoto(String openCode, String sharePicUrl, String shareText, PathLogicCallback callback) {
        // Note the argument order: the request constructor takes openCode last, not first as this
        // method does.
        PathSharePhotoRequest request = new PathSharePhotoRequest(sharePicUrl, shareText, openCode);
        super.sendRequestWithDelegate(request, callback);
    }

    @Override
    public void finishShare(int shareNetworkId, String sharePage, ShareFinishCallback listener) {
        ShareFinishActionRequest request = new ShareFinishActionRequest(shareNetworkId, sharePage);
        super.sendRequestWithDelegate(request, listener);
    }

    @Override
    protected void handleSuccess(ProtocolResponse response, OperationDelegate delegate, String protocolName, Intent intent) {
        // Success dispatch keys on the response subclass; a null delegate, or a response of any
        // other type, produces no callback.
        if (response instanceof GetShareLinkResponse && delegate != null) {
            String shareLink = ((GetShareLinkResponse) response).getmUrl();
            String shareTitle = ((GetShareLinkResponse) response).getmTitle();
            String shareContent = ((GetShareLinkResponse) response).getmContent();
            String shareIconUrl = ((GetShareLinkResponse) response).getmIconUrl();

            ((ShareLinkCallback) delegate).onShareLinkReady(shareLink, shareTitle, shareContent, shareIconUrl);
        } else if (response instanceof PathSharePhotoResponse && delegate != null) {
            ((PathLogicCallback) delegate).onComplete();
        } else if (response instanceof ShareFinishActionResponse && delegate != null) {
            // Type and result are passed straight through; result keeps its default of 2 unless
            // the response parsed a value.
            String shareType = ((ShareFinishActionResponse) response).getmType();
            int shareResult = ((ShareFinishActionResponse) response).getmResult();
            ((ShareFinishCallback) delegate).onShareFinished(shareType,shareResult);
        }

    }

    @Override
    protected void handleError(ProtocolResponse response, OperationDelegate delegate, String protocolName, Intent intent) {
        // The base handler runs first, and only then is the specific listener told of the failure.
        super.handleError(response, delegate, protocolName, intent);
        // Error dispatch keys on the original request from getmRequest, not on the response class;
        // a null delegate is skipped.
        if (response.getmRequest() instanceof GetShareLinkRequest && delegate != null) {
            ((ShareLinkCallback) delegate).onShareLinkFailed(response.getErrorMsg());
        }else if (response.getmRequest() instanceof PathSharePhotoRequest && delegate != null) {
            ((PathLogicCallback) delegate).onShareFailed(response.getErrorMsg());
        }else if (response.getmRequest() instanceof ShareFinishActionRequest && delegate != null) {
            ((ShareFinishCallback) delegate).onShareFinishFailed();
        }
    }
}
