/*
 * Holds one in-memory part (bytes, field name, file name, content type) for its owning request;
 * BaseRequest.addBinaryValue fills the package-private fields.
 */
package com.tencent.ibg.commonlogic.protocol;

import java.nio.ByteBuffer;

public class BinaryData {

  final BaseRequest request;

  ByteBuffer buffer;

  String fileName;

  String contentType;

  String name;

  public BinaryData(BaseRequest request_) {
    request = request_;
    buffer = null;
    fileName = null;
    contentType = null;
    name = null;
  }

}
