/*
 * Row with an optional icon, a name, an action label and a check box. onFinishInflate looks up the
 * children and makes the action label the click target handled here. Taps on the label are
 * forwarded to the registered AdvanceCheckableListener. Content comes either from a tree module,
 * whose icon is loaded from a URL, or from local resources. The checked state is kept only in the
 * check box itself.
 */
package com.tencent.ibg.ipick.ui.view.search.advance;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.ibg.commonlogic.imagemanager.NetworkImageView;
import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.search.module.advance.BaseTreeModule;

public class AdvanceCheckableView extends RelativeLayout implements View.OnClickListener{

    private TextView nameView;
    private TextView actionView;
    private CheckBox checkBox;
    private NetworkImageView iconView;
    private AdvanceCheckableListener listener;

    public AdvanceCheckableView(Context context) {
        super(context);
    }

    public AdvanceCheckableView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdvanceCheckableView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        nameView = (TextView) findViewById(R.id.viewAdvanceCheckableNameText);
        actionView = (TextView) findViewById(R.id.viewAdvanceCheckableActionText);
        checkBox = (CheckBox) findViewById(R.id.viewAdvanceCheckableCheckBox);
        iconView = (NetworkImageView) findViewById(R.id.viewAdvanceCheckableIconImageView);
        actionView.setOnClickListener(this);
    }

    /**
     * A null module leaves the row unchanged. An empty icon URL hides the icon, so an image from
     * an earlier bind is not left showing.
     */
    public void bindModule(BaseTreeModule iModule, String actionText) {
        if (null != iModule) {
            if (!TextUtils.isEmpty(iModule.getmIcon())) {
                iconView.setVisibility(VISIBLE);
                // The image is loaded through the shared ImageLoader singleton rather than set
                // directly.
                ImageLoader.getInstance().displayImage(iModule.getmIcon(), iconView);
            } else {
                iconView.setVisibility(GONE);
            }
            nameView.setText(iModule.getmName());
            actionView.setText(actionText);
        }
    }

    /**
     * Unlike bindModule, this always makes the icon visible, which undoes a GONE left by a module
     * that had no icon.
     */
    public void bindResources(int iconResource, String name, String action) {
        iconView.setVisibility(VISIBLE);
        iconView.setImageResource(iconResource);
        nameView.setText(name);
        actionView.setText(action);
    }

    public void setActionText(String action) {
        actionView.setText(action);
    }

    public boolean isChecked() { return checkBox.isChecked(); }

    public void setChecked(boolean checked) {
        checkBox.setChecked(checked);
    }

    /**
     * Flips the check box and returns the new state; for example, an unchecked box becomes checked
     * and the method returns true.
     */
    public boolean toggle() {
        checkBox.setChecked(!isChecked());
        return isChecked();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.viewAdvanceCheckableActionText:
                // If no listener has been set, the tap is ignored.
                if (null != getListener()) {
                    getListener().onActionClick(view);
                }
            default:
                break;
        }
    }

    public AdvanceCheckableListener getListener() {
        return listener;
    }

    public void setListener(AdvanceCheckableListener listener) {
        this.listener = listener;
    }
}
