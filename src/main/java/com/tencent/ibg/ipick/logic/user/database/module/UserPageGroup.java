/*
 * Groups a list of data view items under an optional header for the user page, and reports itself
 * to the data view as a group-head item. Header is an inner, non-static class, so it can only
 * exist with an enclosing group. The three-argument constructor creates it, while the no-argument
 * constructor leaves mHeader null. The header also carries the bookmarked restaurant and blog
 * counts shown with the group.
 */
package com.tencent.ibg.ipick.logic.user.database.module;

import com.tencent.ibg.ipick.ui.view.DataViewFactory$DataItemShowType;
import com.tencent.ibg.ipick.ui.view.DataViewFactory$DataItemDataType;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

import java.util.List;

import org.json.JSONObject;

public class UserPageGroup implements DataViewItem {
    /**
     * Items shown in this group; the setter and getter hand over the same list instance.
     */
    protected List<DataViewItem> mUserPageInfoList;
    /**
     * Null for groups built with the no-argument or JSONObject constructor, so callers of
     * getmHeader must check before use.
     */
    protected Header mHeader;

    public Header getmHeader() {
        return mHeader;
    }

    public void setmHeader(Header mHeader) {
        this.mHeader = mHeader;
    }

    public UserPageGroup() {
    }

    /**
     * level becomes the header's type; the factory passes 0 for the restaurant group and 1 for the
     * article group.
     */
    public UserPageGroup(int level, String titleName, boolean more) {
        mHeader = new Header(level, titleName, more);
    }

    public UserPageGroup(JSONObject jobj) {
        super();

    }

    @Override
    public int getDataType() {
        return DataViewFactory$DataItemDataType.USER_DETAIL_GROUP_HEAD.value();
    }

    @Override
    public int getShowType() {
        return DataViewFactory$DataItemShowType.DEFAULT.value();
    }

    public List<DataViewItem> getmUserPageInfoList() {
        return mUserPageInfoList;
    }

    public void setmUserPageInfoList(List<DataViewItem> mUserPageInfoList) {
        this.mUserPageInfoList = mUserPageInfoList;
    }

    /**
     * 头部的model
     *
     * */
    public class Header {
        protected int mType;
        /**
         * Set by the factory from caller-supplied totals, not from the size of the group's item
         * list.
         */
        protected int mBookRestNum;//收藏餐厅数
        protected int mBookBlogNum;//收藏博客数
        protected String mIconUrl;//对应的图标
        protected String mTitle;//标题
        /**
         * The more flag; the factory sets it false when the group holds only a placeholder hint
         * item.
         */
        protected boolean mMore;
        public boolean ismMore() {
            return mMore;
        }

        public void setmMore(boolean mMore) {
            this.mMore = mMore;
        }

        public Header(int type,String title,boolean  more){
            this.mMore=true;
            this.mTitle=title;
            this.mType=type;
            this.mMore=more;
        }

        public int getmBookRestNum() {
            return mBookRestNum;
        }

        public void setmBookRestNum(int mBookRestNum) {
            this.mBookRestNum = mBookRestNum;
        }

        public int getmBookBlogNum() {
            return mBookBlogNum;
        }

        public void setmBookBlogNum(int mBookBlogNum) {
            this.mBookBlogNum = mBookBlogNum;
        }

        public int getmType() {
            return mType;
        }

        public void setmType(int mType) {
            this.mType = mType;
        }

        public String getmIconUrl() {
            return mIconUrl;
        }

        public void setmIconUrl(String mIconUrl) {
            this.mIconUrl = mIconUrl;
        }

        public String getmTitle() {
            return mTitle;
        }

        public void setmTitle(String mTitle) {
            this.mTitle = mTitle;
        }
    }
}
