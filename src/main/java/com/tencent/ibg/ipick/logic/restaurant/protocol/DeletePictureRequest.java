/*
 * Builds a request to delete pictures from a message: the message id goes under msgid, and the URL
 * list goes under picurllist as one JSON array string.
 */
package com.tencent.ibg.ipick.logic.restaurant.protocol;

import com.tencent.ibg.ipick.logic.base.protocol.AppRequest;

import java.util.List;

import org.json.JSONArray;

public class DeletePictureRequest extends AppRequest {

    private static final String PARAM_PICURL_LIST = "picurllist";
    private static final String PARAM_MSG_ID = "msgid";

    protected String mPicCommentId;
    protected List<String> mPicUrlList;

    public DeletePictureRequest(String msgId, List<String> picUrlList) {
        addStringValue(PARAM_MSG_ID, msgId);

        // org.json turns a list such as a.jpg, b.jpg into the text ["a.jpg","b.jpg"], which is
        // sent as a single string value rather than as repeated parameters.
        JSONArray jsonArray = new JSONArray(picUrlList);
        addStringValue(PARAM_PICURL_LIST, jsonArray.toString());
        // msgId is stored as mPicCommentId. The list is stored as it was passed, so later changes
        // to it show through the getter but not in the parameter, which was already turned into
        // text.
        setmPicCommentId(msgId);
        setmPicUrlList(picUrlList);
    }

    public String getmPicCommentId() {
        return mPicCommentId;
    }

    public void setmPicCommentId(String mPicCommentId) {
        this.mPicCommentId = mPicCommentId;
    }

    public List<String> getmPicUrlList() {
        return mPicUrlList;
    }

    public void setmPicUrlList(List<String> mPicUrlList) {
        this.mPicUrlList = mPicUrlList;
    }

}
