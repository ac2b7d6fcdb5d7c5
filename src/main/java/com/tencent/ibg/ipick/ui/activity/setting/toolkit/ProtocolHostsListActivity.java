/*
 * Debug screen for switching the protocol host and web domain. onCreate loads the configured
 * environments with a config entry put first, builds a list whose rows fill the two inputs and
 * remember the environment name, then shows the current hosts. The done button checks the inputs,
 * saves them through ProtocolConfigLoader, notifies ToolKitListenerRegistry and closes the screen.
 */
package com.tencent.ibg.ipick.ui.activity.setting.toolkit;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.ui.activity.base.BaseAppActivity;
import com.tencent.ibg.ipick.ui.view.navigation.NavigationBackListenerFactory;
import com.tencent.ibg.ipick.ui.view.navigation.NavigationItemFactory;
import com.tencent.ibg.ipick.util.ProtocolConfigLoader;
import com.tencent.ibg.ipick.util.ProtocolEnvInfo;
import com.tencent.ibg.uilibrary.navigation.NavigationBar;

import java.util.List;

public class ProtocolHostsListActivity extends BaseAppActivity implements View.OnClickListener,AdapterView.OnItemClickListener {

    protected EditText hostInput,webHostInput;
    protected EnvironmentHostsAdapter adapter;
    /**
     * Name of the last tapped environment; it stays null until a row is tapped, and saveHosts then
     * leaves the stored name as it was.
     */
    protected String selectedProtocol;
    protected List<ProtocolEnvInfo> hostEntries;
    protected ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_environment_setting);
        // Entries must be loaded before initViews so the adapter's first count sees them; the
        // inputs must exist before showCurrentHosts fills them.
        this.loadHostEntries();
        this.initViews();
        this.showCurrentHosts();

    }

    protected void loadHostEntries(){

        ProtocolEnvInfo configEntry = new ProtocolEnvInfo(this.getString(com.tencent.ibg.ipick.R.string.toolkit_environment_config),"http://","http://");
        this.hostEntries = ProtocolConfigLoader.loadProtocolConfigs(this);
        // Inserting at index 0 needs the list from loadProtocolConfigs to allow insertion; every
        // loaded entry shifts down by one position.
        this.hostEntries.add(0,configEntry);

    }

    protected void initViews(){

        this.listView = (ListView)this.findViewById(R.id.environmentListView);
        this.adapter = new EnvironmentHostsAdapter(this,this);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(this);
        this.adapter.notifyDataSetChanged();

        this.hostInput = (EditText)this.findViewById(R.id.hostsInput);
        this.webHostInput = (EditText)this.findViewById(R.id.webHostsInput);

        this.setupNavigationBar();

    }

    protected void setupNavigationBar(){
        NavigationBar navigationBar = (NavigationBar)this.findViewById(R.id.navigation_bar);
        navigationBar.setBackgroundResource(R.color.blue_050);

        navigationBar.getTitleView().setTextColor(Color.WHITE);
        navigationBar.setTitle("Switch Env");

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
        navigationBar.setRightClickListener(this);

    }

    protected void showCurrentHosts(){

        this.hostInput.setText(ProtocolConfigLoader.getProtocolHost());
        this.webHostInput.setText(ProtocolConfigLoader.getWebDomain());

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {

        // pos indexes hostEntries directly, config entry included.
        ProtocolEnvInfo info = this.hostEntries.get(pos);
        this.hostInput.setText(info.getEnvHost());
        this.webHostInput.setText(info.getEnvWebDomain());
        // Hosts typed by hand after tapping a row keep this name, so the saved name and hosts can
        // differ.
        this.selectedProtocol = info.getEnvName();

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.uilib_navigationbar_rightbtn_clickarea_layout:
                this.saveHosts(this.selectedProtocol);
                break;
            default:
                break;
        }
    }

    protected void saveHosts(String protocol){

        if(this.hostInput.getText().toString().isEmpty() || this.webHostInput.getText().toString().isEmpty()){

            this.showFailDialog("Hosts should not be null!");

        }
        else if(this.hostInput.getText().toString().equals("http://") || this.webHostInput.getText().toString().equals("http://")){
            this.showFailDialog("It's maybe a wrong hosts");

        }
        else{

            ProtocolConfigLoader.setProtocolHost(this.hostInput.getText().toString());
            ProtocolConfigLoader.setUrlDomain(this.webHostInput.getText().toString());

            // An empty or null protocol keeps the previously stored name.
            if(!TextUtils.isEmpty(protocol)){
                ProtocolConfigLoader.setProtocolName(protocol);
            }

            // Listeners are notified before this screen closes; ToolKitActivity is one of them and
            // finishes itself in onChanged.
            ToolKitListenerRegistry.notifyListeners();
            this.finish();

        }

    }

}
