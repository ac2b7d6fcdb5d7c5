/*
 * Lists a restaurant's phone numbers as tappable rows under a title, with a save area and a button
 * below. setPhoneList stores the numbers and rebuilds the rows, giving each row its list index as
 * view id. Taps go to two listeners built with a reference to this view. The LoadingListener set
 * through setListener is kept in a package-visible field.
 */
package com.tencent.ibg.ipick.ui.view.restaurant;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.restaurant.callback.ui.LoadingListener;
import com.tencent.ibg.ipick.util.LocaleUtils;

import java.util.List;

/**
 * 餐厅电话列表view
 */

public class RestaurantTelView extends LinearLayout {
    private TextView titleView;
    private LinearLayout phoneListContainer;
    private RelativeLayout saveContainer;
    private Button callButton;
    /**
     * Package-visible and null until setListener is called.
     */
    LoadingListener listener;

    private List<String> phoneList;
    private Context context;

    public RestaurantTelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public RestaurantTelView(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        phoneListContainer = (LinearLayout)findViewById(R.id.phone_list_container);
        saveContainer = (RelativeLayout)findViewById(R.id.save_container);
        // The view with id btn_cancel is stored as callButton and shares actionListener with the
        // save area.
        callButton = (Button)findViewById(R.id.btn_cancel);
        titleView = (TextView)findViewById(R.id.text_title);

        saveContainer.setOnClickListener(actionListener);
        callButton.setOnClickListener(actionListener);
    }

    //将电话列表设置到view中
    private void populatePhones(List<String> phones){

        // Old rows are removed first, so another setPhoneList replaces the rows instead of
        // appending; a null list leaves the container empty.
        phoneListContainer.removeAllViews();
        if (phones != null)
        {
            for (int i=0;i< phones.size();i++){
                View itemView = LayoutInflater.from(context).inflate(R.layout.restaurant_tel_item, null);
                TextView textView = (TextView)itemView.findViewById(R.id.tel_item);
                // Each number is inserted into the tel_item_hint format string.
                textView.setText(String.format(LocaleUtils.getString(R.string.tel_item_hint), phones.get(i)));
                // The row's id is its list index (0 for the first number, 1 for the second), so
                // one shared listener can find the tapped number from the row it receives.
                itemView.setId(i);
                itemView.setOnClickListener(itemClickListener);
                phoneListContainer.addView(itemView);
            }
        }
    }

    //点击电话view
    private OnClickListener itemClickListener = new TelViewClickListener(this);

    //点击按钮
    private OnClickListener actionListener = new TelViewButtonListener(this);

    public void setListener(LoadingListener listener){
        this.listener = listener;
    }

    public void setPhoneList(List<String> phoneList){
        this.phoneList = phoneList;
        populatePhones(phoneList);
    }

    public void setTitle(String text){
        // Does nothing if called before onFinishInflate has found the title view.
        if (this.titleView!=null){
            this.titleView.setText(text);
        }
    }
}
