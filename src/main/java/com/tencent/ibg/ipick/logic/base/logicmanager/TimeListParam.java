/*
 * Carries the parameters of one time-based list request. A flag chooses refresh, newer or older
 * relative to a reference module, and the request also holds a page size plus that reference
 * module's id and timestamp.
 */
package com.tencent.ibg.ipick.logic.base.logicmanager;

import java.io.Serializable;

public class TimeListParam implements Serializable {

    public final static int FLAG_REFRESH = 0; // 0 表示刷新
    public final static int FLAG_NEWER = 1; // 1 表示获取比模块更新的
    public final static int FLAG_OLDER = -1; // -1 表示获取比模块更早的

    public final static int DEFAULT_PAGE_SIZE = 20;

    private static final long serialVersionUID = 8959773553580026146L;

    /**
     * The defaults are id "0", timestamp 0, page size 20 and refresh, and the no-argument
     * constructor keeps all of them.
     */
    protected String mModuleId = "0";

    protected long mTimestamp = 0;

    protected int mNum = DEFAULT_PAGE_SIZE;

    protected int mFlag = FLAG_REFRESH;

    public TimeListParam() {

    }

    /**
     * Leaves the reference module id and timestamp at their defaults.
     */
    public TimeListParam(int mFlag, int mNum) {
        setmFlag(mFlag);
        setmNum(mNum);
    }

    /**
     * The setters store values without checks, so a flag outside the three constants, or a size of
     * zero or less, passes through unchanged.
     */
    public TimeListParam(int mFlag, int num, String mModuleId, long mTimestamp) {
        setmFlag(mFlag);
        setmNum(num);
        setmModuleId(mModuleId);
        setmTimestamp(mTimestamp);
    }


    public String getmModuleId() {
        return mModuleId;
    }

    public void setmModuleId(String mModuleId) {
        this.mModuleId = mModuleId;
    }

    public long getmTimestamp() {
        return mTimestamp;
    }

    public void setmTimestamp(long mTimestamp) {
        this.mTimestamp = mTimestamp;
    }

    public int getmNum() {
        return mNum;
    }

    public void setmNum(int mNum) {
        this.mNum = mNum;
    }

    public int getmFlag() {
        return mFlag;
    }

    public void setmFlag(int mFlag) {
        this.mFlag = mFlag;
    }


}
