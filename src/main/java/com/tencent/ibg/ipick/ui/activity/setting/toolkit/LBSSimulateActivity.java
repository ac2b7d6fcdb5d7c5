/*
 * Debug screen for turning location mocking on or off and entering the mocked latitude and
 * longitude. onCreate first fills presetLocations, then builds the views, turning each preset into
 * a tappable text row, then prefills the inputs from the mock or the best known location. One
 * onClick routes the toggle, the navigation bar's done button and the preset rows, and done writes
 * the typed coordinates to LocationUtil only while mocking is on.
 */
package com.tencent.ibg.ipick.ui.activity.setting.toolkit;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.tencent.ibg.common.DeviceInfo;
import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.ui.activity.base.BaseAppActivity;
import com.tencent.ibg.ipick.ui.view.toast.ToastUtil;
import com.tencent.ibg.ipick.ui.view.navigation.NavigationBackListenerFactory;
import com.tencent.ibg.ipick.ui.view.navigation.NavigationItemFactory;
import com.tencent.ibg.ipick.util.LocationUtil;
import com.tencent.ibg.uilibrary.navigation.NavigationBar;

import java.util.ArrayList;
import java.util.List;

public class LBSSimulateActivity extends BaseAppActivity implements View.OnClickListener {

    protected EditText latitudeInput,longitudeInput;
    protected LinearLayout presetContainer;
    protected ToggleButton debugToggle;
    /**
     * Presets in list order; a preset's index here is the tag its row carries.
     */
    protected List<LbsLocationItem> presetLocations = new ArrayList<LbsLocationItem>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_lbs_simulate);
        // Presets must exist before initViews, because addPresetViews builds one row per entry;
        // the inputs must exist before loadCurrentLocation writes to them.
        this.addPresetLocations();
        this.initViews();
        this.loadCurrentLocation();
    }

    protected void addPresetLocations(){

        LbsLocationItem hk = new LbsLocationItem(this,"HongKong", 22.32388,114.17556);
        this.presetLocations.add(hk);
        LbsLocationItem malaysia = new LbsLocationItem(this,"Malaysia", 3.1282688,101.6369844);
        this.presetLocations.add(malaysia);

    }

    protected void initViews(){

        this.debugToggle = (ToggleButton)this.findViewById(R.id.debugToggle);
        this.debugToggle.setOnClickListener(this);

        this.latitudeInput = (EditText)this.findViewById(R.id.latitudeInput);
        this.longitudeInput = (EditText)this.findViewById(R.id.longitudeInput);
        this.presetContainer = (LinearLayout)this.findViewById(R.id.presetsContainer);

        this.setupNavigationBar();
        this.addPresetViews();

    }

    protected void setupNavigationBar(){
        NavigationBar navigationBar = (NavigationBar)this.findViewById(R.id.navigation_bar);
        navigationBar.setBackgroundResource(R.color.blue_050);

        navigationBar.getTitleView().setTextColor(Color.WHITE);
        navigationBar.setTitle("LBS Simulator");

        View backView =
                NavigationItemFactory.createView(this
                        , NavigationItemFactory.NavigationItemType.IC_BACK_WHITE);
        navigationBar.setLeftView(backView);
        navigationBar.setLeftClickListener(NavigationBackListenerFactory
                .createBackListener(this));

        View rightItemView = NavigationItemFactory
                .createView(this,
                        NavigationItemFactory.NavigationItemType.TEXT_DONE);
        navigationBar.setRightView(rightItemView);
        // The done button reaches onClick, which recognises it by the navigation bar's right
        // click-area id.
        navigationBar.setRightClickListener(this);

    }

    protected void addPresetViews(){
        if(this.presetLocations.isEmpty()){
            return;
        }

        // Ten density-independent pixels converted to pixels, used as padding on all four sides of
        // each row.
        int padding = DeviceInfo.dpToPx(this,10.0f);
        for(int num=0;num < this.presetLocations.size();++num){
            TextView tv = new TextView(this);
            tv.setPadding(padding,padding,padding,padding);
            tv.setText(this.presetLocations.get(num).getName());
            tv.setTextColor(Color.BLUE);
            // the index lets fillFromPreset find the clicked preset
            tv.setTag(num);
            // These rows are given no id, so in onClick they fall through to the default branch.
            tv.setOnClickListener(this);
            this.presetContainer.addView(tv);
        }
    }

    protected void loadCurrentLocation(){

        // The toggle mirrors the stored mock flag; with mocking off and no best location known,
        // the inputs keep whatever the layout gives them.
        this.debugToggle.setChecked(LocationUtil.isMockEnabled());

        if(LocationUtil.isMockEnabled()){
            this.latitudeInput.setText(String.valueOf(LocationUtil.getMockLatitude()));
            this.longitudeInput.setText(String.valueOf(LocationUtil.getMockLongitude()));
        }
        else{
            if(LocationUtil.getBestLocation() != null){
                this.latitudeInput.setText(String.valueOf(LocationUtil.getBestLocation().getLatitude()));
                this.longitudeInput.setText(String.valueOf(LocationUtil.getBestLocation().getLongitude()));
            }
        }


    }

    @Override
    public void onClick(View v) {
        // Any view that is neither the toggle nor the done button is treated as a preset row.
        switch (v.getId()){
            case R.id.debugToggle:
                this.toggleDebugMode();
                break;
            case R.id.uilib_navigationbar_rightbtn_clickarea_layout:
                this.confirmLocation();
                break;
            default:
                this.fillFromPreset(v);
                break;
        }
    }

    protected void fillFromPreset(View v){
        for(int num =0;num < this.presetLocations.size(); ++num){
            // Integer.valueOf(num).equals compares by value against the boxed tag; a view whose
            // tag is null or not an Integer matches no preset and changes nothing.
            if(Integer.valueOf(num).equals(v.getTag()))
            {
                this.latitudeInput.setText(String.valueOf(this.presetLocations.get(num).getLatitude()));
                this.longitudeInput.setText(String.valueOf(this.presetLocations.get(num).getLongitude()));
            }
        }
    }

    protected void confirmLocation(){

        if(LocationUtil.isMockEnabled()){
            // Both fields must be non-empty; a field holding only spaces passes this check but
            // then fails parsing.
            if(!this.latitudeInput.getText().toString().isEmpty() && !this.longitudeInput.getText().toString().isEmpty()){

                try{
                    // Both numbers are parsed before setMockLocation runs, so an unparsable
                    // longitude such as "1o1.6" leaves the stored mock location unchanged.
                    LocationUtil.setMockLocation(Double.parseDouble(this.latitudeInput.getText().toString()), Double.parseDouble(this.longitudeInput.getText().toString()));
                }catch(NumberFormatException e){
                    this.showFailDialog("Coordinate should be a number!");
                    return;
                }
                // The screen closes only after a successful write; every failure path shows a
                // dialog and stays open.
                ToastUtil.show(this,"finish setting simulate location");
                this.finish();
            }
            else{
                this.showFailDialog("Coordinate should not be null!");
            }
        }
        else{
            this.showFailDialog("Debug mode is not opened");
        }

    }

    protected void toggleDebugMode(){

        // The button is set to the inverse of the stored flag before the flag is flipped, so its
        // checked state follows LocationUtil rather than the click's own toggle.
        this.debugToggle.setChecked(!LocationUtil.isMockEnabled());
        LocationUtil.setMockEnabled(!LocationUtil.isMockEnabled());
        // Read after the flip, so the message names the new state.
        ToastUtil.show(this,LocationUtil.isMockEnabled() ? "Debug mode is opened" : "Debug mode is closed");

    }

}
