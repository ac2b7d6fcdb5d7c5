/*
 * Builds a feedback request that sends the feedback text and email under the parameter names text
 * and email.
 */
package com.tencent.ibg.ipick.logic.report.protocol;

import com.tencent.ibg.ipick.logic.base.protocol.AppRequest;

public class FeedBackRequest extends AppRequest {

    private static final String PARAM_TEXT = "text";
    private static final String PARAM_EMAIL = "email";

    public FeedBackRequest(String feedBackText, String email) {
        addStringValue(PARAM_TEXT, feedBackText);
        addStringValue(PARAM_EMAIL, email);
    }
}
