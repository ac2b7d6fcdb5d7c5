/*
 * Debug tool menu listing actions to switch hosts, view profile info, simulate location and run
 * two clearing tasks. Tapping a row switches on the item's ToolKitItemDataType, either opening the
 * matching screen or first asking for confirmation in a dialog. The activity stays registered with
 * ToolKitListenerRegistry while it lives and finishes when notified, which
 * ProtocolHostsListActivity triggers after saving new hosts.
 */
package com.tencent.ibg.ipick.ui.activity.setting.toolkit;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.ui.activity.base.BaseAppActivity;
import com.tencent.ibg.ipick.ui.view.toast.ToastUtil;
import com.tencent.ibg.ipick.ui.view.navigation.NavigationBackListenerFactory;
import com.tencent.ibg.ipick.ui.view.navigation.NavigationItemFactory;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.ipick.util.ProtocolConfigLoader;
import com.tencent.ibg.uilibrary.navigation.NavigationBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ToolKitActivity extends BaseAppActivity implements AdapterView.OnItemClickListener,ToolKitListener {

    /**
     * Rows in the order buildItems adds them; onItemClick looks up the tapped row's type here by
     * position.
     */
    protected List<ToolKitItem> items = new ArrayList<ToolKitItem>();
    protected ToolKitAdapter adapter;
    protected ListView listView;
    protected TextView envLabel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_toolkit);
        this.buildItems();
        this.initViews();
        // Paired with unregister in onDestroy, so the registry drops this activity when it is
        // destroyed.
        ToolKitListenerRegistry.register(this);
    }

    protected void buildItems(){

        // Each item pairs a ToolKitItemDataType, which picks the action, with its display text.
        ToolKitItem switchEnv = new ToolKitItem(this,ToolKitItemDataType.protocol_hosts,"\u5207\u6362\u7a0b\u5e8f\u73af\u5883");
        this.items.add(switchEnv);
        ToolKitItem profile = new ToolKitItem(this,ToolKitItemDataType.profile,"\u67e5\u770b\u4e2a\u4eba\u4fe1\u606f\uff08Profile Info\uff09");
        this.items.add(profile);
        ToolKitItem lbs = new ToolKitItem(this,ToolKitItemDataType.lbs,"\u8bbe\u7f6e\u5b9a\u4f4d\uff08LBS\uff09");
        this.items.add(lbs);
        ToolKitItem cleanAppData = new ToolKitItem(this,ToolKitItemDataType.clean_app_data,"\u6e05\u9664App\u6570\u636e");
        this.items.add(cleanAppData);
        ToolKitItem cleanLocal = new ToolKitItem(this,ToolKitItemDataType.clean_local_cache,"\u6e05\u9664SDCard\u7f13\u5b58");
        this.items.add(cleanLocal);

    }

    protected void initViews(){

        this.listView = (ListView)this.findViewById(R.id.toolkitListView);
        this.envLabel = (TextView)this.findViewById(R.id.currentHostsText);
        this.adapter = new ToolKitAdapter(this,this);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(this);
        this.adapter.notifyDataSetChanged();

        // The environment name is written only here; onChanged closes the screen rather than
        // refreshing this label.
        this.envLabel.setText(String.format("\u5f53\u524d\u7a0b\u5e8f\u73af\u5883:\u3010%s\u3011",ProtocolConfigLoader.getProtocolName()));

        this.setupNavigationBar();

    }

    protected void setupNavigationBar(){
        NavigationBar navigationBar = (NavigationBar)this.findViewById(R.id.navigation_bar);
        navigationBar.setBackgroundResource(R.color.blue_050);

        navigationBar.getTitleView().setTextColor(Color.WHITE);
        navigationBar.setTitle("Tool Kit");

        View backView =
                NavigationItemFactory.createView(this
                        , NavigationItemFactory.NavigationItemType.IC_BACK_WHITE);
        navigationBar.setLeftView(backView);
        navigationBar.setLeftClickListener(NavigationBackListenerFactory
                .createBackListener(this));
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
        ToolKitItemDataType type = this.items.get(pos).getDataType();

        switch (type){
            case clean_app_data:

                AlertDialog.Builder appDataBuilder = new AlertDialog.Builder(this);
                appDataBuilder.setTitle("\u6e05\u9664App\u6570\u636e?");
                // Only the positive button acts; the negative button has a null listener and just
                // dismisses the dialog.
                appDataBuilder.setPositiveButton(LocaleUtils.getString(com.tencent.ibg.ipick.R.string.ok),new CleanAppDataListener(this));
                appDataBuilder.setNegativeButton(LocaleUtils.getString(com.tencent.ibg.ipick.R.string.cancel),null);
                appDataBuilder.show();

                break;
            case clean_local_cache:

                AlertDialog.Builder cacheBuilder = new AlertDialog.Builder(this);
                cacheBuilder.setTitle("\u6e05\u9664SDCard\u7f13\u5b58?");
                // The confirm action for this dialog is a ToolKitClickListener holding this
                // activity.
                cacheBuilder.setPositiveButton(LocaleUtils.getString(com.tencent.ibg.ipick.R.string.ok),new ToolKitClickListener(this));
                cacheBuilder.setNegativeButton(LocaleUtils.getString(com.tencent.ibg.ipick.R.string.cancel),null);
                cacheBuilder.show();
                break;
            case protocol_hosts:

                this.openProtocolHosts();

                break;
            case lbs:
                this.openLbsSimulator();
                break;
            case profile:
                this.openProfileInfo();
            default:
                break;
        }
    }

    protected void openProtocolHosts(){

        Intent intent = new Intent(this,ProtocolHostsListActivity.class);
        this.startActivity(intent);

    }

    protected void openLbsSimulator(){

        Intent intent = new Intent(this,LBSSimulateActivity.class);
        this.startActivity(intent);

    }

    protected void openProfileInfo(){

        Intent intent = new Intent(this,ProfileInfoActivity.class);
        this.startActivity(intent);

    }

    /**
     * Only the directory from getCacheDir is removed, the directory itself included; other app
     * storage is left alone.
     */
    protected void clearAppData(){
        this.deleteRecursively(this.getCacheDir().getAbsolutePath());

        ToastUtil.show(this,"app data is cleared!");
    }

    protected void clearLocalCache(){

        String status = Environment.getExternalStorageState();
        String directory = null;
        // With external storage mounted the target is "ipick" under the external storage root;
        // otherwise it is "ipick" inside the app cache directory, as in "<cacheDir>/ipick".
        if (status.equals(Environment.MEDIA_MOUNTED)){
            directory = Environment.getExternalStorageDirectory().getPath() + "/ipick";
        }
        else{
            directory = this.getCacheDir().getAbsoluteFile().getPath() + "/ipick";
        }

        this.deleteRecursively(directory);
        ToastUtil.show(this,"local files are cleared!!");
    }

    protected void deleteRecursively(String path){

        File file = new File(path);
        if(file == null)
            return;

        // A path that does not exist is neither a directory nor deletable, so the call does
        // nothing.
        if(file.isDirectory()){
            File children[] = file.listFiles();
            // listFiles gives null when the directory cannot be read; both null and empty lead
            // straight to deleting the directory itself.
            if(children == null || children.length == 0){
                file.delete();
            }else{
                // Children go first because File.delete cannot remove a directory that still has
                // entries; subdirectories recurse the same way.
                for(File child:children){
                    if(child.isDirectory())
                        this.deleteRecursively(child.getAbsolutePath());
                    else
                        child.delete();
                }
                // Every delete result is ignored, so a file that cannot be removed leaves its
                // parent in place with no error shown.
                file.delete();
            }
        }
        else{
            file.delete();
        }

    }

    @Override
    public void onChanged() {
        // ToolKitListener callback; this activity registers for it in onCreate, and
        // ProtocolHostsListActivity notifies the registry after saving hosts.
        this.finish();
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so a later notification does not reach a destroyed
        // activity.
        ToolKitListenerRegistry.unregister(this);
        super.onDestroy();
    }

    /**
     * Action kinds for toolkit rows, matched in onItemClick to choose what a tap does.
     */
    enum ToolKitItemDataType {

        protocol_hosts,
        protocol,
        clean_app_data,
        clean_local_cache,
        lbs,
        profile

    }

}
