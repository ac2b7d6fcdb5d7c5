/*
 * Holds one pager tab: its tag, fragment class, creation arguments and title. The adapter finds
 * existing fragments by the tag and builds new ones from the class and arguments. Only the title
 * can change after construction, through setTitle.
 */
package com.tencent.ibg.ipick.ui.widget.scrolltabviewpager;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * Class representing one tab in the pager.
 */
public class TabEntry<T extends Fragment> {
    private String tag;
    private Class<T> fragmentClass;
    private Bundle arguments;

    private String title;


    /**
     * Uses the fragment class name as both tag and title.
     */
    public TabEntry(Class<T> fragmentClass, Bundle arguments) {
        // For example, a class named com.example.FeedFragment gets that full name as both its
        // title and tag.
        title = fragmentClass.getName();
        tag = fragmentClass.getName();

        this.fragmentClass = fragmentClass;
        this.arguments = arguments;
    }

    public TabEntry(String tag, Class<T> fragmentClass, String title, Bundle arguments) {
        this.tag = tag;
        this.fragmentClass = fragmentClass;
        this.arguments = arguments;
        this.title = title;
    }

    public String getTag() {
        return tag;
    }

    public Class<T> getFragmentClass() {
        return fragmentClass;
    }

    public Bundle getArguments() {
        return arguments;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
