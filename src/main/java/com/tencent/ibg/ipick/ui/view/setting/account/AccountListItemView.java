/*
 * A row in the account list that shows a linked account's icon, name and status. bindData reads an
 * AccountCenterItem: the icon and name always come from the item, while the status text is a
 * placeholder for unbound items, or the account nickname when account info exists. The child views
 * are found in onFinishInflate, so the row must be inflated before bindData is called.
 */
package com.tencent.ibg.ipick.ui.view.setting.account;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.account.database.module.GamAccountInfo;
import com.tencent.ibg.ipick.ui.activity.setting.AccountCenterItem;
import com.tencent.ibg.ipick.util.LocaleUtils;

public class AccountListItemView extends RelativeLayout implements View.OnClickListener {

    /**
     * Stored by every constructor but not read within this class.
     */
    protected Context context;
    protected ImageView iconView;
    protected TextView nameView;
    protected TextView statusView;

    public AccountListItemView(final Context context) {
        super(context);
        this.context = context;
    }

    public AccountListItemView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public AccountListItemView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        iconView = (ImageView) findViewById(R.id.icon);
        nameView = (TextView) findViewById(R.id.name);
        statusView = (TextView) findViewById(R.id.status);
    }

    public void bindData(final AccountCenterItem item) {
        if (item != null) {
            // The icon is applied as a background, so it is stretched to the view's bounds rather
            // than scaled as an image source.
            iconView.setBackgroundResource(item.getIconResId());
            nameView.setText(item.getText());
            // Only unbound items get the placeholder; a bound item without account info
            // keeps whatever status text was shown before.
            if (!item.isBound()) {
                statusView.setText(LocaleUtils.getString(R.string.common_none));
            }
            // The text colour is only ever set here to the dark colour and is never restored, so a
            // reused row keeps the dark colour after it once showed a nickname.
            GamAccountInfo accountInfo = item.getAccountInfo();
            // Account info overrides the placeholder, so an unbound item that has an account
            // still shows the nickname in the dark colour.
            if (accountInfo != null) {
                statusView.setTextColor(LocaleUtils.getColor(R.color.common_content_dark));
                statusView.setText(accountInfo.getmNick());
            }
        }
    }

    /**
     * Clicks that reach this method have no effect.
     */
    @Override
    public void onClick(final View v) {

    }
}
