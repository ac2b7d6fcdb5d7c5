/*
 * Feeds a list view with account-center rows built from AccountCenterItem objects. Each item's
 * view type picks the layout: default rows are inflated as AccountListItemView and filled from the
 * item, and hint rows are inflated as a fixed layout with no data bound. getView looks the item up
 * by position and hands it to createItemView.
 */
package com.tencent.ibg.ipick.ui.activity.setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.ui.activity.setting.SettingAccountCenterActivity.ItemViewType;
import com.tencent.ibg.ipick.ui.view.setting.account.AccountListItemView;

import java.util.List;

/**
 * List items adapter
* <br>module: AccountCenterAdapter
 */
public class AccountCenterAdapter extends BaseAdapter {
    protected Context context;
    protected List<AccountCenterItem> items;

    public AccountCenterAdapter(Context context, List<AccountCenterItem> items) {
        this.items = items;
        this.context = context;
    }

    public int getCount() {
        // A null list reports zero rows, while getItem and getView index the list directly and so
        // rely on it being non-null whenever rows exist.
        return (items != null ? items.size() : 0);
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Inflates with no parent, so a new view is built on each call; a view type outside the two
     * cases returns null.
     */
    public View createItemView(AccountCenterItem item) {
        View view = null;
        ItemViewType viewType = item.getViewType();
        switch (viewType) {
            case TYPE_DEFAULT:
                // The root of this layout must be an AccountListItemView, because the inflated
                // view is cast to that type to bind the item.
                view = LayoutInflater.from(context).inflate(R.layout.layout_setting_account_list_item, null);
                ((AccountListItemView)view).bindData(item);
                break;
            case TYPE_HINT:
                view = LayoutInflater.from(context).inflate(R.layout.layout_setting_account_list_hint, null);
                break;
            default:
                break;
        }
        return view;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is not consulted; each row comes fresh from createItemView.
        AccountCenterItem item = items.get(position);
        View view = null;
        if (item != null) {
            view = createItemView(item);
        }
        return view;
    }
}
