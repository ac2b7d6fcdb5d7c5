/*
 * Paged request keyed by an id sent as "restaurantid", added after the superclass has added the
 * paging values from PageListParam. The id is also kept in mRestId.
 */
package com.tencent.ibg.ipick.logic.blog.protocol;

import com.tencent.ibg.ipick.logic.base.logicmanager.PageListParam;
import com.tencent.ibg.ipick.logic.base.protocol.BasePageListRequest;

public class RestBlogListRequest extends BasePageListRequest {

    private static final String PARAM_REST_ID = "restaurantid";
    private String mRestId;

    public RestBlogListRequest(PageListParam pageListParam, String id) {
        super(pageListParam);

        mRestId = id;
        addStringValue(PARAM_REST_ID, id);
    }

    public String getmRestId() {
        return mRestId;
    }

    /**
     * Updates only the stored id; the parameter added in the constructor keeps its first value.
     */
    public void setmRestId(String mRestId) {
        this.mRestId = mRestId;
    }
}
