/*
 * Base class for homepage modules, holding the module "type" string; a subclass fills it from the
 * "type" key only when it calls the JSON constructor.
 */
package com.tencent.ibg.ipick.logic.recommend.database.module;

import com.tencent.ibg.common.JsonUtil;

import org.json.JSONObject;

/**
 * 首页模块的基类
 */
public class RecommendBaseItem
{

    public String mType;

    public RecommendBaseItem(){

    }

    public RecommendBaseItem(JSONObject jsonObjectField)
    {
        setmType(JsonUtil.getString(jsonObjectField, "type"));
    }

    public String getmType()
    {
        return mType;
    }

    public void setmType(String mType)
    {
        this.mType = mType;
    }
}
