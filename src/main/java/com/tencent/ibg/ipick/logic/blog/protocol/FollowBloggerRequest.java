/*
 * Builds a follow or unfollow request for one blogger. The constructor adds the blogger id under
 * "id" and an int follow state under "follow", and keeps both in fields for later reads.
 */
package com.tencent.ibg.ipick.logic.blog.protocol;

import com.tencent.ibg.ipick.logic.base.protocol.AppRequest;

public class FollowBloggerRequest extends AppRequest {
    // follow or not, user data
    private static final String PARAM_FOLLOW_STATE = "follow";
    private static final String PARAM_BLOGGER_ID = "id";

    protected String mBloggerId;
    /**
     * Holds the int sent as "follow". Its getter is named ismIsFollow but returns this int, not a
     * boolean.
     */
    protected int mIsFollow;

    public FollowBloggerRequest(String bloggerId, int follow_state) {
        super();
        addStringValue(PARAM_BLOGGER_ID, bloggerId);
        addIntValue(PARAM_FOLLOW_STATE, follow_state);

        setmBloggerId(bloggerId);
        setmIsFollow(follow_state);
    }

    public String getmBloggerId() {
        return mBloggerId;
    }

    public void setmBloggerId(String mBloggerId) {
        this.mBloggerId = mBloggerId;
    }

    public int ismIsFollow() {
        return mIsFollow;
    }

    public void setmIsFollow(int mIsFollow) {
        this.mIsFollow = mIsFollow;
    }
}
