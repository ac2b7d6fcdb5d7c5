/*
 * Models a feed entry offering a title, subtitle and a set of selectable options, each with an id,
 * icon URL and description, parsed from server JSON and persisted through the DAO manager named by
 * daoManagerClass. Only the title, subtitle and the raw options JSON text are columns, so after a
 * database load getmOptionsList rebuilds the Option objects from that text on first use. The feed
 * interface methods that do not apply to this entry return null or false.
 */
package com.tencent.ibg.ipick.logic.feeds.database.module;

import com.j256.ormlite.field.DatabaseField;
import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.ipick.logic.feeds.database.daomanager.impl.FeedsOptionsInfoDaoManagerImpl;
import com.tencent.ibg.ipick.logic.user.database.module.UserInfo;
import com.tencent.ibg.ipick.ui.view.DataViewFactory$DataItemDataType;
import com.tencent.ibg.ipick.ui.view.DataViewFactory$DataItemShowType;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Feeds Info的options
 * title	标题
 * subtitle	子标题
 * options	选项数组, 每项含 id, iconurl, desc
 */
public class FeedsOptionsInfo  extends BaseFeedsInfo {
    @DatabaseField(columnName = "title")
    private String mTitle;

    @DatabaseField(columnName = "subtitle")
    private String mSubtitle;

    /**
     * Raw JSON array text of the options, set only when the array has at least one entry.
     */
    @DatabaseField(columnName = "options")
    private String mOptionsJsonArray;

    private List<Option> mOptionsList;

    /**
     * A non-static inner class, so each Option keeps a reference to the FeedsOptionsInfo that
     * created it and can only be built through an instance of it.
     */
    public class Option{
      private String mId;
      private String mIconurl;
      private String mDesc;

      /**
       * A null object yields an Option whose three fields are all null.
       */
      public Option(JSONObject jsonObject){
        if(jsonObject != null){
          setmId(JsonUtil.getString(jsonObject, "id"));
          setmIconurl(JsonUtil.getString(jsonObject, "iconurl"));
          setmDesc(JsonUtil.getString(jsonObject, "desc"));
        }
      }

      public String getmId() {
        return mId;
      }

      public void setmId(String mId) {
        this.mId = mId;
      }

      public String getmIconurl() {
        return mIconurl;
      }

      public void setmIconurl(String mIconurl) {
        this.mIconurl = mIconurl;
      }

      public String getmDesc() {
        return mDesc;
      }

      public void setmDesc(String mDesc) {
        this.mDesc = mDesc;
      }
    }

    public FeedsOptionsInfo() {

    }

    /**
     * Entries that are not JSON objects still produce an Option with null fields, so the list
     * length equals the array length; an empty or missing options array leaves both the text and
     * the list null.
     */
    public FeedsOptionsInfo(JSONObject jsonObject){
        super(jsonObject);
        if(jsonObject != null){
          setmTitle(JsonUtil.getString(jsonObject, "title"));
          setmSubtitle(JsonUtil.getString(jsonObject, "subtitle"));
          JSONArray optionsArray = JsonUtil.getJSONArray(jsonObject, "options");
          if (optionsArray != null) {
            if(optionsArray.length() > 0) {
              mOptionsJsonArray = optionsArray.toString();
              mOptionsList = new ArrayList<>();
              for (int i = 0; i < optionsArray.length(); i++) {
                JSONObject object = JsonUtil.getJSONObject(optionsArray, i);
                Option option = new Option(object);
                if (option != null) {
                  mOptionsList.add(option);
                }
              }
            }
          }
        }

    }

    public List<Option> getmOptionsList() {
        // Rebuilds only when the list is null and the text exists; with neither it returns null,
        // unlike the picture getters of FeedsNewTaskInfo, which return an empty list.
        if(mOptionsList== null && mOptionsJsonArray != null){
            JSONArray jsonArray = JsonUtil.parseArray(mOptionsJsonArray);
            mOptionsList = new ArrayList<>();
            for(int i = 0; i < jsonArray.length(); i++){
                JSONObject jsonObject = JsonUtil.getJSONObject(jsonArray, i);
                Option option = new Option(jsonObject);
                if(option != null){
                    mOptionsList.add(option);
                }
            }
        }
        return mOptionsList;
    }

    public void setmOptionsList(List<Option> mOptionsList) {
        this.mOptionsList = mOptionsList;
    }

    public String getmTitle() {
        return mTitle;
    }

    public void setmTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public String getmSubtitle() {
        return mSubtitle;
    }

    public void setmSubtitle(String mSubtitle) {
        this.mSubtitle = mSubtitle;
    }

    public void setmOptionsJsonArray(String mOptionsJsonArray) {
        this.mOptionsJsonArray = mOptionsJsonArray;
    }

    @Override
    public Class<?> daoManagerClass() {
        return FeedsOptionsInfoDaoManagerImpl.class;
    }

    /**
     * None of these feed fields exist for an options entry, so they report null or false, and
     * callers must handle the null lists.
     */
    @Override
    public List<String> getmPicList() {
        return null;
    }

    @Override
    public List<String> getmRestaurantPicList() {
        return null;
    }

    @Override
    public String getmType() {
        return null;
    }

    @Override
    public List<UserInfo> getmLikeUserList() {
        return null;
    }

    @Override
    public List<FeedsComment> getmFeedsCommentList() {
        return null;
    }

    @Override
    public String getmAuthorId() {
        return null;
    }

    @Override
    public String getmMerchantComment() {
        return null;
    }

    @Override
    public boolean ismIsLike() {
        return false;
    }

    @Override
    public String modulePK() {
        return getmId();
    }


    @Override
    public int getDataType() {
        return DataViewFactory$DataItemDataType.FEEDS_OPTION_ITEM.value();
    }

    @Override
    public int getShowType() {
        return DataViewFactory$DataItemShowType.DEFAULT.value();
    }
}
