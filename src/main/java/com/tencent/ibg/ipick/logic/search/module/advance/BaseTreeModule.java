package com.tencent.ibg.ipick.logic.search.module.advance;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Base of the search filters: a node of a filter tree (area, cuisine, landmark ...) with an id, a
 * name, an icon and its children. Nodes are matched by id, not by reference, since selections are
 * stored serialized and read back as new objects.
 */
public class BaseTreeModule implements Serializable {

    private static final long serialVersionUID = -4385467402914935717L;

    protected String mId;
    protected String mName;
    protected String mIcon;
    /**
     * "data" marks a group whose children are shown as plain data rows.
     */
    protected String mShowType;
    /**
     * An "all of this group" entry, which stands for its siblings.
     */
    protected boolean mIsAll;
    protected boolean mExpanded;
    protected List<BaseTreeModule> mChildList = new ArrayList<BaseTreeModule>();
    protected BaseTreeModule mParentModule;

    public BaseTreeModule() {
    }

    /**
     * Same id; a null module never matches.
     */
    public boolean isEquals(BaseTreeModule module) {
        return module != null && TextUtils.equals(mId, module.getmId());
    }

    /**
     * Both at the top level, or both under parents with the same id.
     */
    public boolean isSameParent(BaseTreeModule module) {
        if (module == null) {
            return false;
        }
        if (mParentModule == null) {
            return module.getmParentModule() == null;
        }
        return mParentModule.isEquals(module.getmParentModule());
    }

    public String getmId() {
        return mId;
    }

    public void setmId(String mId) {
        this.mId = mId;
    }

    public String getmName() {
        return mName;
    }

    public void setmName(String mName) {
        this.mName = mName;
    }

    public String getmIcon() {
        return mIcon;
    }

    public void setmIcon(String mIcon) {
        this.mIcon = mIcon;
    }

    public String getmShowType() {
        return mShowType;
    }

    public void setmShowType(String mShowType) {
        this.mShowType = mShowType;
    }

    public boolean ismIsAll() {
        return mIsAll;
    }

    public void setmIsAll(boolean mIsAll) {
        this.mIsAll = mIsAll;
    }

    public boolean isExpanded() {
        return mExpanded;
    }

    public void setExpanded(boolean expanded) {
        this.mExpanded = expanded;
    }

    public List<BaseTreeModule> getmChildList() {
        return mChildList;
    }

    public BaseTreeModule getmParentModule() {
        return mParentModule;
    }

    public void setmParentModule(BaseTreeModule mParentModule) {
        this.mParentModule = mParentModule;
    }
}
