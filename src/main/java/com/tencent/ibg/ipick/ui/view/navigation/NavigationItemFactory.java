/*
 * Builds a navigation bar item view from a NavigationItemType by inflating the
 * simple_navigation_item_view layout and filling one of its two children. IC_ types put a drawable
 * from LocaleUtils on the icon and make it visible. TEXT_ types put a localized string on the text
 * view and make it visible; TEXT_READ_ALL_DISABLE and TEXT_CLEAR_GRAY also gray the text. The
 * child left untouched keeps whatever visibility and look the layout gives it, and no click
 * listener is set here.
 */
package com.tencent.ibg.ipick.ui.view.navigation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.util.LocaleUtils;

public class NavigationItemFactory {
    /**
     * Inflating with a null root means the layout's root parameters are not applied, and the
     * caller must attach the returned view. A null type throws NullPointerException at the switch.
     */
    public static View createView(Context context, NavigationItemType type) {
        View view = LayoutInflater.from(context).inflate(R.layout.simple_navigation_item_view, null);
        // The findViewById results are cast unchecked, so the layout must provide an ImageView
        // with id icon and a TextView with id text.
        ImageView iconView = (ImageView)view.findViewById(R.id.icon);
        TextView textView = (TextView)view.findViewById(R.id.text);
        // Every constant of NavigationItemType has a case here, the deprecated ones included. The
        // default branch is reached only by a constant added without one, and it returns the bare
        // inflated layout.
        switch (type) {
            case IC_CHECK_IN_LIST:
                // Icon cases only touch the icon child; the text view is left exactly as the
                // layout defines it.
                iconView.setImageDrawable(LocaleUtils.getDrawable(R.drawable.checkin_icon_list));
                iconView.setVisibility(View.VISIBLE);
                break;
            case IC_CHECK_IN_MAP:
                iconView.setImageDrawable(LocaleUtils.getDrawable(R.drawable.icon_map));
                iconView.setVisibility(View.VISIBLE);
                break;
            case IC_BACK_WHITE:
                iconView.setImageDrawable(LocaleUtils.getDrawable(R.drawable.account_header_back_white));
                iconView.setVisibility(View.VISIBLE);
                break;
            case IC_MENU_FILTER:
                iconView.setImageDrawable(LocaleUtils.getDrawable(R.drawable.icon_filterbtn));
                iconView.setVisibility(View.VISIBLE);
                break;
            case IC_MAP_NAVIGATE:
                iconView.setImageDrawable(LocaleUtils.getDrawable(R.drawable.dinein_toolbox_refresh_btn));
                iconView.setVisibility(View.VISIBLE);
                break;
            case IC_PARTY_EDIT:
                iconView.setImageDrawable(LocaleUtils.getDrawable(R.drawable.party_header_editbtn));
                iconView.setVisibility(View.VISIBLE);
                break;
            case IC_PHOTO_LIST:
                iconView.setImageDrawable(LocaleUtils.getDrawable(R.drawable.icon_list));
                iconView.setVisibility(View.VISIBLE);
                break;
            case IC_PHOTO_WATER_FALL:
                iconView.setImageDrawable(LocaleUtils.getDrawable(R.drawable.icon_waterfall));
                iconView.setVisibility(View.VISIBLE);
                break;
            case IC_NEW_FEEDS:
                iconView.setImageDrawable(LocaleUtils.getDrawable(R.drawable.feeds_new_icon));
                iconView.setVisibility(View.VISIBLE);
                break;
            case IC_REFRESH_WHITE:
                iconView.setImageDrawable(LocaleUtils.getDrawable(R.drawable.header_refresh));
                iconView.setVisibility(View.VISIBLE);
                break;
            case IC_BACK_WHITE_ROUND:
                iconView.setImageDrawable(LocaleUtils.getDrawable(R.drawable.account_header_back_white_round));
                iconView.setVisibility(View.VISIBLE);
                break;
            case IC_PARTY_CREATE:
                iconView.setImageDrawable(LocaleUtils.getDrawable(R.drawable.dinein_header_createbtn));
                iconView.setVisibility(View.VISIBLE);
                break;
            case IC_MENU_MORE:
                iconView.setImageDrawable(LocaleUtils.getDrawable(R.drawable.menu_list_more));
                iconView.setVisibility(View.VISIBLE);
                break;
            case IC_WITHE_MORE:
                iconView.setImageDrawable(LocaleUtils.getDrawable(R.drawable.share_more_icon));
                iconView.setVisibility(View.VISIBLE);
                break;
            case IC_BLACK_MORE:
                iconView.setImageDrawable(LocaleUtils.getDrawable(R.drawable.menu_more));
                iconView.setVisibility(View.VISIBLE);
                break;
            case IC_SHARE:
                iconView.setImageDrawable(LocaleUtils.getDrawable(R.drawable.menu_share));
                iconView.setVisibility(View.VISIBLE);
                break;
            case IC_CLOSE:
                iconView.setImageDrawable(LocaleUtils.getDrawable(R.drawable.header_icon_close));
                iconView.setVisibility(View.VISIBLE);
                break;

            case TEXT_DELETE:
                // Text cases only touch the text child and keep the layout's text color, except
                // for the two gray variants.
                textView.setText(LocaleUtils.getString(R.string.delete));
                textView.setVisibility(View.VISIBLE);
                break;
            case TEXT_APPLY:
                textView.setText(LocaleUtils.getString(R.string.apply));
                textView.setVisibility(View.VISIBLE);
                break;
            case TEXT_CANCEL:
                textView.setText(LocaleUtils.getString(R.string.cancel));
                textView.setVisibility(View.VISIBLE);
                break;
            case TEXT_DONE:
                textView.setText(LocaleUtils.getString(R.string.done));
                textView.setVisibility(View.VISIBLE);
                break;
            case TEXT_READ_ALL_ENABLE:
                // The enabled and disabled read-all items share one label, and only the disabled
                // one is distinguished, by the textgray color.
                textView.setText(LocaleUtils.getString(R.string.read_all));
                textView.setVisibility(View.VISIBLE);
                break;
            case TEXT_READ_ALL_DISABLE:
                textView.setText(LocaleUtils.getString(R.string.read_all));
                textView.setVisibility(View.VISIBLE);
                textView.setTextColor(LocaleUtils.getColor(R.color.textgray));
                break;
            case TEXT_CLEAR_WHITE:
                // TEXT_CLEAR_WHITE and TEXT_CLEAR_GRAY share the clear label; the white one keeps
                // the layout color while the gray one overrides it.
                textView.setText(LocaleUtils.getString(R.string.clear));
                textView.setVisibility(View.VISIBLE);
                break;
            case TEXT_CLEAR_GRAY:
                textView.setText(LocaleUtils.getString(R.string.clear));
                textView.setVisibility(View.VISIBLE);
                textView.setTextColor(LocaleUtils.getColor(R.color.textgray));
                break;
            case TEXT_PUBLISH:
                textView.setText(LocaleUtils.getString(R.string.publish));
                textView.setVisibility(View.VISIBLE);
                break;
            case TEXT_SEND:
                // The send item uses the sendcomment string rather than a generic send label.
                textView.setText(LocaleUtils.getString(R.string.sendcomment));
                textView.setVisibility(View.VISIBLE);
                break;
            case TEXT_SEARCH:
                textView.setText(LocaleUtils.getString(R.string.search));
                textView.setVisibility(View.VISIBLE);
                break;
            case TEXT_FILTER_WHITE:
                textView.setText(LocaleUtils.getString(R.string.filters));
                textView.setVisibility(View.VISIBLE);
                break;
            case TEXT_SAVE:
                textView.setText(LocaleUtils.getString(R.string.save));
                textView.setVisibility(View.VISIBLE);
                break;
            case TEXT_REPORT:
                textView.setText(LocaleUtils.getString(R.string.report));
                textView.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

        // The same view comes back for icon and text items, with one child filled in.
        return view;
    }

    /**
     * Constants group by how they render: TEXT_ ones produce a label and IC_ ones an icon.
     * TEXT_REPORT sits last but still renders as text.
     */
    public enum NavigationItemType {
        //text---
        TEXT_FILTER_WHITE,//filters
        TEXT_APPLY,//apply
        TEXT_SEARCH,//search
        TEXT_DONE,//done
        TEXT_DELETE,//delete
        TEXT_CANCEL,//cancel
        TEXT_PUBLISH,//publish feeds
        TEXT_SAVE,//save
        TEXT_SEND,//send comment
        TEXT_READ_ALL_ENABLE,// read all enable
        TEXT_READ_ALL_DISABLE,//read all disable
        TEXT_CLEAR_WHITE, //clear white
        TEXT_CLEAR_GRAY, //clear gray
        //icons---
        IC_CLOSE,
        IC_BACK_WHITE,
        IC_PARTY_CREATE,
        IC_MAP_NAVIGATE,
        IC_PARTY_EDIT,
        IC_NEW_FEEDS,
        IC_REFRESH_WHITE,
        IC_BACK_WHITE_ROUND,
        IC_MENU_FILTER,
        IC_MENU_MORE,
        IC_WITHE_MORE,
        IC_BLACK_MORE,
        IC_SHARE,

        /**
         * The deprecated constants still render their icons in createView; the annotation only
         * adds a compiler warning where callers use them.
         */
        @Deprecated
        IC_PHOTO_LIST,
        @Deprecated
        IC_PHOTO_WATER_FALL,
        @Deprecated
        IC_CHECK_IN_LIST,
        @Deprecated
        IC_CHECK_IN_MAP,
        TEXT_REPORT//report
    }
}
