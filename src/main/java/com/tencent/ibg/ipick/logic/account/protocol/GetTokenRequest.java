/*
 * Request for a write token. It holds a reference to another request, which is given at
 * construction and can be replaced by the setter, and it adds no parameters.
 */
package com.tencent.ibg.ipick.logic.account.protocol;

import com.tencent.ibg.commonlogic.protocol.BaseRequest;
import com.tencent.ibg.ipick.logic.base.protocol.AppRequest;

public class GetTokenRequest extends AppRequest {
	protected BaseRequest mOriginalRequest;
	
    public GetTokenRequest(BaseRequest orignalRequest) {
    	this.mOriginalRequest = orignalRequest;
    }
	public BaseRequest getmOriginalRequest() {
		return mOriginalRequest;
	}
	public void setmOriginalRequest(BaseRequest mOriginalRequest) {
		this.mOriginalRequest = mOriginalRequest;
	}
    
}
