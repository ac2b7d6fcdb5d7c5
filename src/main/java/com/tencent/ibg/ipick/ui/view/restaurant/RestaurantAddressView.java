/*
 * An address panel with two tappable rows and a button, all sharing one AddressViewClickListener
 * built with this view. setListener stores a LifecycleListener in a package-visible field that
 * nothing in this class reads.
 */
package com.tencent.ibg.ipick.ui.view.restaurant;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.restaurant.callback.ui.LifecycleListener;

public class RestaurantAddressView extends LinearLayout {
    private RelativeLayout firstRow;
    private RelativeLayout secondRow;
    private Button button;

    /**
     * Created during construction, before inflation, so it is ready when onFinishInflate attaches
     * it to the rows and the button.
     */
    private View.OnClickListener clickListener = new AddressViewClickListener(this);

    private Context context;


    LifecycleListener listener;


    public RestaurantAddressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public RestaurantAddressView(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // These ids must exist in the inflated layout, or the setOnClickListener calls below throw
        // NullPointerException.
        firstRow = (RelativeLayout) findViewById(R.id.addr_rest_call_layout);
        secondRow = (RelativeLayout) findViewById(R.id.addr_rest_askway_layout);
        button = (Button) findViewById(R.id.log_text_btn);

        firstRow.setOnClickListener(clickListener);
        secondRow.setOnClickListener(clickListener);
        button.setOnClickListener(clickListener);
    }

    public void setListener(LifecycleListener listener) {
        this.listener = listener;
    }
}
