/*
 * A two-option toggle. Clicking either option updates a boolean flag, the options' selected states
 * and the container background, then notifies the TelViewListener. The same select methods can be
 * called directly to set the state without any notification.
 */
package com.tencent.ibg.ipick.ui.view.restaurant;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ibg.ipick.R;

/**
 * Two-option toggle whose primary option maps to onPublicSelected and secondary option maps to
 * onFriendsSelected.
 * Until a click or a select call happens, primary is reported as selected.
 */
public class FeedsPublicPopupView extends RelativeLayout implements View.OnClickListener {

    /**
     * Optional; clicks still update the selection when it is null.
     */
    TelViewListener listener;
    TextView primaryOption, secondaryOption;
    RelativeLayout container;
    /**
     * True means primary; it changes only inside selectPrimary and selectSecondary.
     */
    private boolean selected = true;

    public TelViewListener getListener() {
        return listener;
    }

    public void setListener(TelViewListener listener) {
        this.listener = listener;
    }

    public FeedsPublicPopupView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public FeedsPublicPopupView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FeedsPublicPopupView(Context context) {
        super(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.primaryOption = (TextView) findViewById(R.id.feeds_pulic_primary_option);
        this.secondaryOption = (TextView) findViewById(R.id.feeds_pulic_secondary_option);
        this.container = (RelativeLayout) findViewById(R.id.feeds_pulic_popup_container);
        // Both options share this view's onClick, which tells them apart by id.
        this.secondaryOption.setOnClickListener(this);
        this.primaryOption.setOnClickListener(this);
    }

    /**
     * Changes only the secondary option's label; this class never sets the primary label.
     */
    public void setOptionText(String optionText) {
        this.secondaryOption.setText(optionText);
    }

    /**
     * Marking only the primary option selected and switching the container to drop_down_box_right
     * keeps the flag, option states and background in step; selectSecondary mirrors this with
     * drop_down_box_left.
     */
    public void selectPrimary(){
        this.selected = true;
        primaryOption.setSelected(true);
        secondaryOption.setSelected(false);
        container.setBackgroundResource(R.drawable.drop_down_box_right);
    }

    public void selectSecondary(){
        this.selected = false;
        primaryOption.setSelected(false);
        secondaryOption.setSelected(true);
        container.setBackgroundResource(R.drawable.drop_down_box_left);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.feeds_pulic_primary_option:
                // Selection state is updated before the listener runs, so isPrimarySelected
                // already returns the new value inside onPublicSelected or onFriendsSelected.
                selectPrimary();
                if (getListener() != null) {
                    getListener().onPublicSelected();
                }

                break;
            case R.id.feeds_pulic_secondary_option:
                selectSecondary();
                if (getListener() != null) {
                    getListener().onFriendsSelected();
                }
                break;
        }

    }

    public boolean isPrimarySelected() {
        return selected;
    }
}
