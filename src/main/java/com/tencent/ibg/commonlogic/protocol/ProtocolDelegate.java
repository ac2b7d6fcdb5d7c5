/*
 * Callback pair receiving the parsed response on success or failure.
 */
package com.tencent.ibg.commonlogic.protocol;

public interface ProtocolDelegate {

  public void onSuccess(ProtocolResponse response);

  public void onFailure(ProtocolResponse response);

}
