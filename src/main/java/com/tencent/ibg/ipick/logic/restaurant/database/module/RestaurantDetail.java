/*
 * Holds the full detail record of one restaurant, parsed from a server JSON object and stored
 * through ORMLite. Lists that cannot be columns are kept twice: the constructor saves the raw JSON
 * array text in a string column and also fills the in-memory list. After a row is loaded from the
 * table only the strings are present, so getmOfficialPictures, getmInfoConfigList and
 * getmTabConfigList rebuild their lists from that text on first use and keep the result. The
 * restaurant id comes from the nested summary object, and most of the parsing is skipped when that
 * object is absent.
 */
package com.tencent.ibg.ipick.logic.restaurant.database.module;

import com.j256.ormlite.field.DatabaseField;
import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.common.Logger;
import com.tencent.ibg.ipick.logic.base.database.module.BaseAppModule;
import com.tencent.ibg.ipick.logic.restaurant.database.daomanager.impl.RestaurantDetailDaoManagerImpl;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RestaurantDetail extends BaseAppModule{
	private static final String TAG = "RestaurantDetail";
	public static final String TAB_REVIEW = "review";
	public static final String TAB_PHOTO = "photo";
	public static final String TAB_BLOG = "blog";
	public static final String TAB_MENU = "menu";
    public static final String TAB_INFO = "info";
	public static final String TAB_COUPON = "coupon";

	/**
	 * This id is filled only from summary.getmRestaurantId() in the JSON constructor, so it stays
	 * null when the summary is missing; modulePK returns it as the key.
	 */
	@DatabaseField(columnName = "id")
	protected String mRestaurantId;
	
	@DatabaseField(columnName = "description")
	protected String mDescription;
	
	@DatabaseField(columnName = "location")
	protected String mLocation;
	
	@DatabaseField(columnName = "time")
	protected String mTime; 
	
	/**
	 * None of the fields from here through mFeaturedishs has a DatabaseField annotation, so none
	 * is written to the table. mTags and mOfficialPictures start as empty lists and the others
	 * start as null, so a detail read back from the table has no tags.
	 */
	protected RestaurantSummary mRestaurantSummary;
	protected List<String> mTags = new ArrayList<String>();
	/**
	 * This initializer keeps the list non-null so the constructor can append to it, and
	 * getmOfficialPictures treats an empty list as a cue to reparse mOfficialPicJsonArray.
	 */
	protected List<String> mOfficialPictures = new ArrayList<String>();
	protected List<RestaurantFeaturedish> mFeaturedishs;

	/* for array official pictures' url saved in db */
	@DatabaseField(columnName = "official_pic_json_array")
	protected String mOfficialPicJsonArray;
	
	/* for extendinfos saved in db */
	@DatabaseField(columnName = "extendinfos")
	protected String mExtendInfoJsonArray;

    // 餐厅详情infoconfig的字符串
    @DatabaseField(columnName = "infoconfig")
    protected String mInfoconfigJsonArray;

    // 餐厅详情infoconfig的列表
    protected List<RestaurantInfoConfig> mInfoConfigList;

    // 餐厅详情tabconfig的字符串
    @DatabaseField(columnName = "tabconfig")
    protected String mTabConfigJsonArray;

    // 餐厅详情tabconfig的列表
    protected List<String> mTabConfigList;
    
    // 全景图等
    @DatabaseField(columnName = "pano_action")
    protected String mPanoAction;
	
	@Override
    public String modulePK() {
	    return mRestaurantId;
    }
	
	public RestaurantDetail() {

	}
	
    /**
     * description, location and time are read before the summary check, so they are set even when
     * the summary is missing and the rest is skipped.
     */
    public RestaurantDetail(JSONObject jsonRestaruantDetail) {
        setmDescription(JsonUtil.getString(jsonRestaruantDetail, "description"));
        setmLocation(JsonUtil.getString(jsonRestaruantDetail, "location"));
        setmTime(JsonUtil.getString(jsonRestaruantDetail, "time"));

        JSONObject jsonSummary = JsonUtil.getJSONObject(jsonRestaruantDetail, "summary");
        if (jsonSummary != null) {
            RestaurantSummary summary = new RestaurantSummary(jsonSummary);
            setmRestaurantId(summary.getmRestaurantId());
            setmRestaurantSummary(summary);

            JSONArray jsonOfficialPicturesUrlArray = JsonUtil.getJSONArray(jsonRestaruantDetail, "picurls");
            if (null != jsonOfficialPicturesUrlArray) {
                String url;
                // The raw text is saved whenever the array exists, even when it is empty, so it
                // can be reparsed after a round trip through the database.
                mOfficialPicJsonArray = jsonOfficialPicturesUrlArray.toString();
                for (int i = 0; i < jsonOfficialPicturesUrlArray.length(); i++) {
                    url = JsonUtil.getString(jsonOfficialPicturesUrlArray, i);
                    mOfficialPictures.add(url);
                }
            }

            JSONArray jsonTagArray = JsonUtil.getJSONArray(jsonRestaruantDetail, "tag");
            if (jsonTagArray != null) {
                for (int i = 0; i < jsonTagArray.length(); i++) {
                    String tag = JsonUtil.getString(jsonTagArray, i);
                    mTags.add(tag);
                }
            }

            // 这里是infoconfig逻辑
            JSONArray jsonInfoConfig = JsonUtil.getJSONArray(jsonRestaruantDetail, "infoconfig");
            // infoconfig is kept only when it has at least one element; an empty array leaves both
            // the string column and the list null.
            if (jsonInfoConfig != null && jsonInfoConfig.length() > 0) {
                mInfoconfigJsonArray = jsonInfoConfig.toString();
                setmInfoconfigJsonArray(mInfoconfigJsonArray);
                mInfoConfigList = RestaurantInfoConfigFactory.createInConfigList(jsonInfoConfig);
            }

            // 这里是tabconfig逻辑
            JSONArray jsonTabConfig = JsonUtil.getJSONArray(jsonRestaruantDetail, "tabconfig");
            // Same rule as infoconfig: for example ["review","photo"] stores that text and gives
            // mTabConfigList two entries in that order, while [] stores nothing.
            if (jsonTabConfig != null && jsonTabConfig.length() > 0) {
                mTabConfigJsonArray = jsonTabConfig.toString();
                setmTabConfigJsonArray(mTabConfigJsonArray);
                mTabConfigList = new ArrayList<>();
                for (int i = 0; i < jsonTabConfig.length(); i++) {
                    String tagName = JsonUtil.getString(jsonTabConfig, i);
                    mTabConfigList.add(tagName);
                }
            }

            // 这里是pano逻辑
            JSONObject jsonPano = JsonUtil.getJSONObject(jsonRestaruantDetail, "panoaction");
            // The pano action is kept as raw JSON object text, and only when the object has at
            // least one key.
            if (jsonPano != null && jsonPano.length() > 0) {
                mPanoAction = jsonPano.toString();
            }
        }
        else {
            // Without a summary, the object keeps only description, location and time, with a null
            // id.
            Logger.error(TAG, "RestaurantDetail parse error, summary empty!");
        }
    }


	@Override
    public Class<?> daoManagerClass() {
	    return RestaurantDetailDaoManagerImpl.class;
    }

	public String getmRestaurantId() {
		return mRestaurantId;
	}

	public void setmRestaurantId(String mRestaurantId) {
		this.mRestaurantId = mRestaurantId;
	}

	public String getmDescription() {
		return mDescription;
	}

	public void setmDescription(String mDescription) {
		this.mDescription = mDescription;
	}

	public String getmLocation() {
		return mLocation;
	}

	public void setmLocation(String mLocation) {
		this.mLocation = mLocation;
	}

	public String getmTime() {
		return mTime;
	}

	public void setmTime(String mTime) {
		this.mTime = mTime;
	}

	public RestaurantSummary getmRestaurantSummary() {
		return mRestaurantSummary;
	}

	public void setmRestaurantSummary(RestaurantSummary mRestaurantSummary) {
		this.mRestaurantSummary = mRestaurantSummary;
	}

	public List<String> getmTags() {
		return mTags;
	}

	public List<RestaurantFeaturedish> getmFeaturedishs() {
		return mFeaturedishs;
	}
	
	/**
	 * Reparses only when the list is null or empty and saved text exists; a stored ["u1","u2"]
	 * becomes a two-element list. Stored text with no entries is reparsed on every call, and any
	 * exception is caught so the current list is still returned.
	 */
	public List<String> getmOfficialPictures() {
		if ((mOfficialPictures == null || mOfficialPictures.size() == 0)
				&& mOfficialPicJsonArray != null) {
			try {
				String url;
				JSONArray jsonOfficilPicArray = new JSONArray(mOfficialPicJsonArray);
				if (null != jsonOfficilPicArray) {
					mOfficialPictures = new ArrayList<String>();
					for (int i = 0; i < jsonOfficilPicArray.length(); i++) {
						url = JsonUtil.getString(jsonOfficilPicArray, i);
						mOfficialPictures.add(url);
					}
				}	
			} catch (Exception e) {
			}
		}
		return mOfficialPictures;
	}
	
	public String getmInfoconfigJsonArray() {
		return mInfoconfigJsonArray;
	}

	public void setmInfoconfigJsonArray(String mInfoconfigJsonArray) {
		this.mInfoconfigJsonArray = mInfoconfigJsonArray;
	}

	public String getmTabConfigJsonArray() {
		return mTabConfigJsonArray;
	}

	public void setmTabConfigJsonArray(String mTabConfigJsonArray) {
		this.mTabConfigJsonArray = mTabConfigJsonArray;
	}

	public List<RestaurantInfoConfig> getmInfoConfigList() {
	    // Rebuilds only when the list is null, so an empty list from the factory is kept; after a
	    // JSONException the list stays null and the next call tries again.
	    if (mInfoConfigList == null && mInfoconfigJsonArray != null) {
	        try {
	            JSONArray jsonArray = new JSONArray(mInfoconfigJsonArray);
	            if (jsonArray != null) {
	                mInfoConfigList = RestaurantInfoConfigFactory.createInConfigList(jsonArray);
	            }
	        } catch (JSONException e) {
	            e.printStackTrace();
	        }
	    }
		return mInfoConfigList;
	}

	public void setmInfoConfigList(List<RestaurantInfoConfig> mInfoConfigList) {
		this.mInfoConfigList = mInfoConfigList;
	}

	public List<String> getmTabConfigList() {
	    // Parses the saved tab names once; if new JSONArray throws, mTabConfigList stays null and
	    // the next call tries again.
	    if (mTabConfigList == null && mTabConfigJsonArray != null) {
	        try {
                JSONArray jsonArray = new JSONArray(mTabConfigJsonArray);
                mTabConfigList = new ArrayList<String>();
                for (int i=0; i < jsonArray.length(); ++i) {
                    String tabName = JsonUtil.getString(jsonArray, i);
                    mTabConfigList.add(tabName);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
	    }
	    return mTabConfigList;
	}

	public void setmTabConfigList(List<String> mTabConfigList) {
		this.mTabConfigList = mTabConfigList;
	}

	public String getmPanoAction() {
        return mPanoAction;
    }
}
