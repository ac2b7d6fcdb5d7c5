/*
 * Describes one file part by path, field name, file name and content type;
 * BaseRequest.addFileValue fills it.
 */
package com.tencent.ibg.commonlogic.protocol;

public class FileData {

  final BaseRequest request;

  String filePath;

  String fileName;

  String contentType;

  String name;

  public FileData(BaseRequest request_) {
    request = request_;
    filePath = null;
    fileName = null;
    contentType = null;
    name = null;
  }

}
