/*
 * Base for outgoing protocol requests. It collects named string parameters, optional file parts
 * and in-memory binary parts, the HTTP method, a delegate for the result and the underlying
 * network request. The subclass supplies requestName at construction. That name is looked up in
 * ProtocolRegistry to derive both the URL and the response class name. The typed add methods store
 * every value as a string in mDataDict, and the typed getters parse it back, falling back to 0.
 */
package com.tencent.ibg.commonlogic.protocol;

import com.tencent.ibg.common.StringUtil;
import com.tencent.ibg.common.UrlUtil;
import com.tencent.ibg.commonlogic.config.ProtocolEntry;
import com.tencent.ibg.commonlogic.config.ProtocolRegistry;
import com.tencent.ibg.commonlogic.config.ProtocolUrlConfig;
import com.tencent.ibg.foundation.network.NetworkRequest;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseRequest {

  final static protected String HTTP_GET = "GET";
  final static protected String HTTP_POST = "POST";
  /**
   * Sentinel for a request without an ID yet; mRequestID starts at this value.
   */
  static int INVALID_REQUEST_ID = -1;

  /**
   * The default GET makes getUrl append the parameters as a query string.
   */
  protected String mMethod = HTTP_GET;

  protected long mOperationId;

  protected String mRequestName;

  /**
   * Holds every parameter as text; setmDataDict can replace the whole map, including with one that
   * rejects putAll.
   */
  protected Map<String, String> mDataDict = new HashMap<String, String>();

  protected List<FileData> mFileDataList;

  protected List<BinaryData> mBinaryDataList;

  protected int mRequestID = INVALID_REQUEST_ID;

  protected ProtocolDelegate mDelegate;

  protected NetworkRequest mNetRequest;

  protected String mUrl;

  protected Map<String, String> mCookieDict;

  /**
   * Calls the abstract requestName from the constructor, so a subclass implementation runs before
   * that subclass's own field initializers and must not depend on them.
   */
  public BaseRequest() {
    setmRequestName(requestName());
  }

  abstract protected String requestName();

  /**
   * Returns null when the name is not registered. Otherwise it joins the configured domain and the
   * entry's path. Only for GET, matched case-insensitively, are the mDataDict entries added as
   * query parameters; any other method leaves them out of the URL.
   */
  public String getUrl() {
    String url = null;
    ProtocolEntry entry = ProtocolRegistry.getProtocol(getmRequestName());
    if (entry != null) {
      url = ProtocolUrlConfig.getUrlDomain() + entry.getUrl();
      if (HTTP_GET.equalsIgnoreCase(getmMethod())) {
        url = UrlUtil.addQueryParams(url, mDataDict);
      }
    }
    return url;
  }

  public String getResponseName() {
    String resp = null;
    ProtocolEntry entry = ProtocolRegistry.getProtocol(getmRequestName());
    if (entry != null) {
      resp = entry.getResponse();
    }
    return resp;
  }

  /**
   * Cookies come from the shared ProtocolSettings parameters, whatever this request's own fields
   * hold.
   */
  public Map<String, String> getCookies() {
    Map<String, String> cookies = ProtocolSettings.getInstance().getParams();
    return cookies;
  }
  
  public String getmMethod() {
    return mMethod;
  }

  public void setmMethod(String mMethod) {
    this.mMethod = mMethod;
  }

  public String getmRequestName() {
    return mRequestName;
  }

  public void setmRequestName(String mRequestName) {
    this.mRequestName = mRequestName;
  }

  public int getmRequestID() {
    return mRequestID;
  }

  public void setmRequestID(int mRequestID) {
    this.mRequestID = mRequestID;
  }

  public Map<String, String> getmDataDict() {
    return mDataDict;
  }

  public void setmDataDict(Map<String, String> mDataDict) {
    this.mDataDict = mDataDict;
  }

  public NetworkRequest getmNetRequest() {
    return mNetRequest;
  }

  public void setmNetRequest(NetworkRequest mNetRequest) {
    this.mNetRequest = mNetRequest;
  }

  public ProtocolDelegate getmDelegate() {
    return mDelegate;
  }

  public void setmDelegate(ProtocolDelegate mDelegate) {
    this.mDelegate = mDelegate;
  }

  public List<BinaryData> getmBinaryDataList() {
    return mBinaryDataList;
  }

  public List<FileData> getmFileDataList() {
    return mFileDataList;
  }

  public void addStringValue(String name, String value) {
    if (name != null && value != null) {
      mDataDict.put(name, value);
    }
  }

  public void addIntValue(String name, int value) {
    if (name != null) {
      mDataDict.put(name, Integer.valueOf(value).toString());
    }
  }

  /**
   * Unlike addStringValue, the value is a boxed Long that is dereferenced, so a null value throws
   * NullPointerException.
   */
  public void addLongValue(String name, Long value) {
    if (name != null) {
      mDataDict.put(name, value.toString());
    }
  }

  public void addDoubleValue(String name, double value) {
    if (name != null) {
      mDataDict.put(name, Double.toString(value));
    }
  }

  public void addBoolValue(String name, boolean value) {
    if (name != null) {
      mDataDict.put(name, Boolean.toString(value));
    }
  }

  /**
   * Entries overwrite existing keys. If mDataDict is a map that rejects putAll, the stack trace is
   * printed and none of the entries are added.
   */
  public void addDictonaryValue(Map<String, String> valueDict) {
    if (valueDict != null) {
      try {
      mDataDict.putAll(valueDict);
      } catch (UnsupportedOperationException exp) {
        exp.printStackTrace();
      }
    }
  }

  public String getStringValueForKey(String keyName) {
    String value = null;
    if (keyName != null) {
      value = mDataDict.get(keyName);
    }
    return value;
  }

  /**
   * A null key returns 0 without a lookup; otherwise StringUtil.parseLong gets the stored text
   * with 0 as its fallback.
   */
  public long getLongValueForKey(String keyName) {
    long longvalue = 0;
    if (keyName != null) {
      longvalue = StringUtil.parseLong(mDataDict.get(keyName), 0l).longValue();
    }
    return longvalue;
  }

  public int getIntValueForKey(String keyName) {
    int intvalue = 0;
    if (keyName != null) {
      intvalue = StringUtil.parseInteger(mDataDict.get(keyName), 0);
    }
    return intvalue;
  }

  /**
   * Creates the list on first use. A null buffer or name drops the part without notice, while
   * fileName and contentType may be null.
   */
  public void addBinaryValue(ByteBuffer buffer, String name, String fileName, String contentType) {
    if (buffer != null && name != null) {
      if (mBinaryDataList == null) {
        mBinaryDataList = new ArrayList<BinaryData>();
      }
      BinaryData data = new BinaryData(this);
      data.buffer = buffer;
      data.name = name;
      data.fileName = fileName;
      data.contentType = contentType;
      mBinaryDataList.add(data);
    }
  }

  /**
   * The file must exist at the time it is added, or it is skipped without notice; only the path is
   * stored, not the content.
   */
  public void addFileValue(String path, String name, String fileName, String contentType) {
    if (path != null && name != null) {
      File file = new File(path);
      if (file != null && file.exists()) {
        if (mFileDataList == null) {
          mFileDataList = new ArrayList<FileData>();
        }
        FileData data = new FileData(this);
        data.filePath = path;
        data.name = name;
        data.fileName = fileName;
        data.contentType = contentType;
        mFileDataList.add(data);
      }
    }
  }

  public long getmOperationId() {
    return mOperationId;
  }

  public void setmOperationId(long mOperationId) {
    this.mOperationId = mOperationId;
  }
}
