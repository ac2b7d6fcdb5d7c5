/*
 * Parses the guidance button-settings reply into two integer display flags and an ordered list of
 * login-button strings, which the config manager reads through the getters.
 */
package com.tencent.ibg.ipick.logic.guidance.protocol;

import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.ipick.logic.base.protocol.BaseAppResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GuidanceBtnConfigResponse  extends BaseAppResponse {
    //游客登陆按钮展示配置
    public int mLoginLaterBtnConfigParam;
    //跳过按钮展示配置
    public int mSkipBtnConfigParam;
    //登陆按钮展位的文案配置
    public List<String> mLoginButtons  = new ArrayList<>();

    @Override
    protected void parseJsonData(JSONObject paramJSONObject) {
        // Passes 1 and 0 as the fallback values, the same numbers the manager's fields start with.
        setmLoginLaterBtnConfigParam(JsonUtil.getInt(paramJSONObject,"showvisitor",1));
        setmSkipBtnConfigParam(JsonUtil.getInt(paramJSONObject,"showskip",0));
        JSONArray jsonLoginButtons = JsonUtil.getJSONArray(paramJSONObject, "loginbuttons");
        // A missing or empty "loginbuttons" array leaves the list empty rather than null; entries
        // are appended in array order to the existing list.
        if (jsonLoginButtons !=null && jsonLoginButtons.length()>0){
            for (int i=0;i<jsonLoginButtons.length();i++){
                mLoginButtons.add(JsonUtil.getString(jsonLoginButtons,i));
            }
        }
    }

    public int getmLoginLaterBtnConfigParam() {
        return mLoginLaterBtnConfigParam;
    }

    public void setmLoginLaterBtnConfigParam(int mLoginLaterBtnConfigParam) {
        this.mLoginLaterBtnConfigParam = mLoginLaterBtnConfigParam;
    }

    public int getmSkipBtnConfigParam() {
        return mSkipBtnConfigParam;
    }

    public void setmSkipBtnConfigParam(int mSkipBtnConfigParam) {
        this.mSkipBtnConfigParam = mSkipBtnConfigParam;
    }

    /**
     * Returns the live list, not a copy; the manager keeps this same reference.
     */
    public List<String> getmLoginButtons() {
        return mLoginButtons;
    }

}
