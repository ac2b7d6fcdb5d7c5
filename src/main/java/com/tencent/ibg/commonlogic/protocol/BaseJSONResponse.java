/*
 * Turns a raw response buffer into a result code, an error and a JSON data object, for protocols
 * whose body is a JSON envelope with ret, msg, errcode and data keys. parse first decodes the
 * buffer to a string and drops the byte buffer. It then strips anything before the first brace,
 * reads the envelope and hands the data object to the subclass's parseJsonData. On a nonzero ret
 * it records a DetailedLogicError and still parses data. In debug builds it also copies
 * err_details from data into that error.
 */
package com.tencent.ibg.commonlogic.protocol;

import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.common.Logger;
import com.tencent.ibg.common.StringUtil;
import com.tencent.ibg.commonlogic.config.AppConfig;
import com.tencent.ibg.commonlogic.error.DetailedLogicError;
import com.tencent.ibg.commonlogic.error.LogicError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSon协议的response
 * 
 */
public abstract class BaseJSONResponse extends ProtocolResponse {
  final static String TAG = "BaseJSONResponse";

  final static String PROTOCOL_JSON_KEY_DATA = "data";

  final static String PROTOCOL_JSON_KEY_ERRCODE = "errcode";

  final static String PROTOCOL_JSON_KEY_MSG = "msg";

  final static String PROTOCOL_JSON_KEY_RET = "ret";

  final static int DEFUALT_ERROR_CODE = -1;

  final static String DEFAULT_ERROR_MSG = "no message";

  /** json data 对象 */
  private JSONObject mJSONData;

  public JSONObject getmJSONData() {
    return mJSONData;
  }

  public void setmJSONData(JSONObject data) {
    mJSONData = data;
  }

  @Override
  public void parse() {
    super.parse();
    try {
      int ret;
      String msg = null;
      // An empty body never sets errCode, so the error built below carries code 4 with the message
      // response is empty.
      int errCode = 4;
      JSONObject data = null;
      String responseBuff = dataBufferToString();
      // 释放数据字节缓存
      setmDataBuffer(null);
      if (StringUtil.isEmpty(responseBuff)) {
        Logger.warn(TAG, "response string is empty");
        ret = 4;
        msg = "response is empty";
      } else {
        // Remove prefix BOM
        int startPos = responseBuff.indexOf("{");
        // Only a positive index cuts the string, so three stray characters before the brace give
        // startPos 3. A body that already starts with a brace is kept whole. A body with no brace,
        // index -1, also goes through whole, and the JSONObject constructor then throws.
        if (startPos > 0) {
          Logger.error(TAG, "BOM found in response json");
          responseBuff = responseBuff.substring(startPos);
        }
        JSONObject responseObj = new JSONObject(responseBuff);
        // A missing ret or errcode defaults to -1 and a missing msg to no message, so a body
        // without ret counts as a failure.
        ret = responseObj.optInt(PROTOCOL_JSON_KEY_RET, DEFUALT_ERROR_CODE);
        msg = responseObj.optString(PROTOCOL_JSON_KEY_MSG, DEFAULT_ERROR_MSG);
        errCode = responseObj.optInt(PROTOCOL_JSON_KEY_ERRCODE, DEFUALT_ERROR_CODE);

        data = responseObj.optJSONObject(PROTOCOL_JSON_KEY_DATA);
      }
      setmRet(ret);
      // Data is stored and passed to parseJsonData on both branches, so subclasses may receive
      // data that comes alongside an error.
      if (ret == 0) {
        mJSONData = data;
        if (mJSONData != null) {
          parseJsonData(mJSONData);
        }
      } else {
        DetailedLogicError error = new DetailedLogicError(errCode, msg);
        setmError(error);
        mJSONData = data;
        if (mJSONData != null) {
          parseJsonData(mJSONData);
          if (AppConfig.isDebug()) {
            // Must run after mJSONData is assigned, because parseDetailError reads err_details
            // from that field.
            parseDetailError(error);
          }
        }
      }
    } catch (JSONException e) {
      // setmRet is skipped on this path, so only the error, code 3, marks the failure.
      Logger.error(TAG, String.format("parse json exception: %s", e.getMessage()));
      setmError(new DetailedLogicError(3,
          "error occur while parse json of response"));
    }
  }

  protected abstract void parseJsonData(JSONObject json);

  /**
   * Reads ret, errcode and msg from the err_details object inside data and attaches errcode and
   * msg as the error's detail. ret is only logged. The method does nothing if either the details
   * or the error is null.
   */
  protected void parseDetailError(DetailedLogicError error) {
    JSONObject errorDetailJson = JsonUtil.getJSONObject(mJSONData, "err_details");
    if (errorDetailJson != null && error != null) {
      int ret = JsonUtil.getInt(errorDetailJson, "ret");
      int errcode = JsonUtil.getInt(errorDetailJson, "errcode");
      String msg = JsonUtil.getString(errorDetailJson, "msg");
      LogicError logicError = new LogicError();
      logicError.setErrcode(errcode);
      logicError.setMessage(msg);
      error.setDetail(logicError);
      Logger.debug(TAG, "detail error, ret = " + ret  + "errcode = " + errcode  + "msg = " + msg);
    }
  }
}
