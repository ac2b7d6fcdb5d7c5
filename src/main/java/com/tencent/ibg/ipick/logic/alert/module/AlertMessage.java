/*
 * Serializable model of one alert message, built from a server JSON object. Besides the server
 * fields it holds a download state that does not come from the JSON and starts at INIT on each new
 * object. The manager and image listener change this state. Being Serializable lets the whole
 * object be stored by SettingsStore and passed as an intent extra.
 */
package com.tencent.ibg.ipick.logic.alert.module;

import com.tencent.ibg.common.JsonUtil;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * <Description>启动警示消息 <br>
 * <p/>
 * "id":"1",//消息ID<br>
 * "type":1,//类型<br>
 * "showtype":1,//消息方式。1:立即显示，2:缓存后等下次显示<br>
 * "expiretimestamp":1344060212,//过期时间<br>
 * "duration":10, //停留时间<br>
 * "picture":"", //图片路径<br>
 * "text":"content", // 文字描述 <br>
 * "action":"",<br>
 *
 * <br>
 */
public class AlertMessage
        implements Serializable
{
    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = -2089960434354809291L;

    /**
     * The manager opens the picture screen only for PIC_TEXT and treats any other value as H5.
     */
    public static final int MSG_TYPE_PIC_TEXT = 1;
    public static final int MSG_TYPE_WEB_H5 = 2;

    public static final int SHOW_TYPE_IMMEDIATE = 1;
    public static final int SHOW_TYPE_NEXT_TIME = 2;

    private String mId;
    private int mMsgType;
    /**
     * The JSON constructor always overwrites this default with the "showtype" value.
     */
    private int mShowType = SHOW_TYPE_NEXT_TIME;
    /**
     * The config listener reports this value as its timestamp, with negatives clamped to 0.
     */
    private long mTimeStamp;
    private long mDuration;
    private String mPicUrl;
    private String mText;
    private String mAction;
    /**
     * Seconds since the epoch; the manager compares it with the current time in milliseconds
     * divided by 1000.
     */
    private long mExpireTime;
    private String mUrl;

    /**
     * FAILED is -1, so the state values are labels, not an ordered progress scale.
     */
    private int mState = STATE_INIT;
    public static final int STATE_INIT = 0;
    public static final int STATE_DOWNLOADING = 1;
    public static final int STATE_DOWNLOADED = 2;
    public static final int STATE_SHOWED = 3;
    public static final int STATE_FAILED = -1;

    /**
     * Reads ten keys, including "timestamp" and "url". What an absent key yields depends on
     * JsonUtil.
     */
    public AlertMessage(JSONObject msgJson)
    {
        mId = JsonUtil.getString(msgJson, "id");
        mMsgType = JsonUtil.getInt(msgJson, "type");
        mShowType = JsonUtil.getInt(msgJson, "showtype");
        mTimeStamp = JsonUtil.getLong(msgJson, "timestamp");
        mExpireTime = JsonUtil.getLong(msgJson, "expiretimestamp");
        mDuration = JsonUtil.getLong(msgJson, "duration");
        mPicUrl = JsonUtil.getString(msgJson, "picture");
        mText = JsonUtil.getString(msgJson, "text");
        mAction = JsonUtil.getString(msgJson, "action");
        mUrl = JsonUtil.getString(msgJson, "url");
    }

    public long getmExpireTime()
    {
        return mExpireTime;
    }

    public void setmExpireTime(long mExpireTime)
    {
        this.mExpireTime = mExpireTime;
    }

    public String getmAction()
    {
        return mAction;
    }

    public void setmAction(String mAction)
    {
        this.mAction = mAction;
    }

    public String getmText()
    {
        return mText;
    }

    public void setmText(String mText)
    {
        this.mText = mText;
    }

    public int getmShowType()
    {
        return mShowType;
    }

    public void setmShowType(int mShowType)
    {
        this.mShowType = mShowType;
    }

    public int getmState()
    {
        return mState;
    }

    public void setmState(int mState)
    {
        this.mState = mState;
    }

    public String getmPicUrl()
    {
        return mPicUrl;
    }

    public void setmPicUrl(String mPicUrl)
    {
        this.mPicUrl = mPicUrl;
    }

    public long getmTimeStamp()
    {
        return mTimeStamp;
    }

    public void setmTimeStamp(long mTimeStamp)
    {
        this.mTimeStamp = mTimeStamp;
    }

    public String getmId()
    {
        return mId;
    }

    public void setmId(String mId)
    {
        this.mId = mId;
    }

    public long getmDuration()
    {
        return mDuration;
    }

    public int getmMsgType()
    {
        return mMsgType;
    }

    public void setmMsgType(int mMsgType)
    {
        this.mMsgType = mMsgType;
    }

    public void setmDuration(long mDuration)
    {
        this.mDuration = mDuration;
    }

    public String getmUrl()
    {
        return mUrl;
    }

    public void setmUrl(String mUrl)
    {
        this.mUrl = mUrl;
    }

}
