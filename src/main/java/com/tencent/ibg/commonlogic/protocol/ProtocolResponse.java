package com.tencent.ibg.commonlogic.protocol;

import com.tencent.ibg.commonlogic.exception.ProtocolException;
import com.tencent.ibg.foundation.error.BaseError;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

/**
 * 协议响应：请求、返回码、错误和原始数据
 * Only ret 0 counts as success; ret starts at -1, so a response that was never parsed (or whose
 * parse failed) goes to onFailure.
 */
public class ProtocolResponse {

  protected BaseRequest mRequest;

  protected int mRet = -1;

  protected BaseError mError;

  protected ByteBuffer mDataBuffer;

  public BaseRequest getmRequest() {
    return mRequest;
  }

  public void setmRequest(BaseRequest request) {
    mRequest = request;
  }

  public int getmRet() {
    return mRet;
  }

  public void setmRet(int ret) {
    mRet = ret;
  }

  public BaseError getmError() {
    return mError;
  }

  public void setmError(BaseError error) {
    mError = error;
  }

  public void setmDataBuffer(ByteBuffer buffer) {
    mDataBuffer = buffer;
  }

  /**
   * The buffered body decoded as UTF-8 (position to limit); null when there is no buffer.
   */
  public String dataBufferToString() {
    if (mDataBuffer == null) {
      return null;
    }
    return Charset.forName("UTF-8").decode(mDataBuffer.duplicate()).toString();
  }

  /**
   * 解析数据，子类实现
   */
  public void parse() throws ProtocolException {
  }

  /**
   * The error's code; the ret code when there is no error.
   */
  public int getErrorCode() {
    return mError != null ? mError.getErrcode() : mRet;
  }

  public String getErrorMsg() {
    return mError != null ? mError.getMessage() : null;
  }
}
