/*
 * Hosts MultiChosenFragment under a navigation bar and returns the user's picks to the caller as a
 * result intent. The fragment gets the EXTRA_BUNDLE arguments and calls back through
 * MultiChooseCallback. Selections accumulate in selectedImages. The done button, a finished photo
 * and a single-mode choice each set RESULT_OK with chosen_result_type 1, 2 or 0 and finish. The
 * back button finishes without a result, which the caller receives as RESULT_CANCELED.
 */
package com.tencent.ibg.ipick.ui.widget.multichosen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.ui.activity.base.BaseAppActivity;
import com.tencent.ibg.ipick.ui.view.navigation.NavigationItemFactory;
import com.tencent.ibg.ipick.ui.view.navigation.NavigationItemFactory.NavigationItemType;
import com.tencent.ibg.ipick.ui.widget.multichosen.module.ImageFile;
import com.tencent.ibg.uilibrary.navigation.NavigationBar;

import java.util.ArrayList;

public class MultiChooseImageActivity extends BaseAppActivity implements View.OnClickListener, MultiChooseCallback {

    /**
     * Images picked in multi mode, kept in the order selected, which becomes the order of the
     * returned paths.
     */
    private ArrayList<ImageFile> selectedImages = new ArrayList<>();
    NavigationBar navigationBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initNavigationBar();

        // create the fragment, and add it to this activity
        Bundle bundle = getIntent().getBundleExtra("EXTRA_BUNDLE");
        // The bundle from the starting intent becomes the fragment's arguments, such as
        // max_chosen_count and chosen_mode.
        Fragment fragment = Fragment.instantiate(this, MultiChosenFragment.class.getName(), bundle);

        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.container, fragment)
                .commit();

    }

    public int getLayoutId() {
        return R.layout.activity_multi_chose_image;
    }

    private void initNavigationBar() {
        navigationBar = (NavigationBar) findViewById(R.id.navBar);
        navigationBar.setLeftView(NavigationItemFactory.createView(this, NavigationItemType.IC_BACK_WHITE));
        navigationBar.setRightView(NavigationItemFactory.createView(this, NavigationItemType.TEXT_DONE));
        navigationBar.setLeftClickListener(this);
        navigationBar.setRightClickListener(this);
    }

    @Override
    public void onPhotoTaken(String file) {
        Intent intent = new Intent();
        intent.putExtra("chosen_result_type", 2);
        intent.putExtra("chosen_result_data", file);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onImageChosen(ImageFile file) {
        Intent intent = new Intent();
        intent.putExtra("chosen_result_type", 0);
        // Type 0 with a single path is the single-mode result.
        intent.putExtra("chosen_result_data", file.getmPath());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onImageSelected(ImageFile file) {
        selectedImages.add(file);
        // Any selection enables the done button.
        navigationBar.setRightEnabled(true);
    }

    @Override
    public void onImageDeselected(ImageFile file) {
        // Removes the first element equal to file, then disables done once nothing remains.
        selectedImages.remove(file);
        navigationBar.setRightEnabled(!selectedImages.isEmpty());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.uilib_navigationbar_rightbtn_clickarea_layout:
                // Paths are returned in selection order, e.g. three picks become a three-element
                // list under type 1.
                ArrayList<String> paths = new ArrayList<>();
                for (ImageFile file : selectedImages)
                    paths.add(file.getmPath());
                Intent intent = new Intent();
                intent.putExtra("chosen_result_type", 1);
                intent.putExtra("chosen_result_data", paths);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            case R.id.uilib_navigationbar_leftbtn_clickarea_layout:
                // No setResult here, so the caller sees RESULT_CANCELED.
                finish();
                break;
        }
    }
}
