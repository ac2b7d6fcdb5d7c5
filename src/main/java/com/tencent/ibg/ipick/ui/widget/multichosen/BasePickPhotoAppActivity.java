/*
 * Base activity that turns the result of request code 4000 into SelectionListener calls, reading
 * the chosen_result_type and chosen_result_data extras that MultiChooseImageActivity sets.
 */
package com.tencent.ibg.ipick.ui.widget.multichosen;

import android.app.Activity;
import android.content.Intent;

import com.tencent.ibg.ipick.ui.activity.base.BaseAppActivity;

public abstract class BasePickPhotoAppActivity extends BaseAppActivity implements SelectionListener {

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results for other request codes are left to the superclass.
        if (requestCode == 4000) {
            // The data may be null as well.
            if (resultCode == Activity.RESULT_CANCELED || data == null) {
                onReset();
            } else {
                // Types 0 and 2 carry one path string and type 1 a list of paths. A missing type
                // (-1) or an unknown type resets.
                switch (data.getIntExtra("chosen_result_type", -1)) {
                    case 0:
                        onItemRemoved(data.getStringExtra("chosen_result_data"));
                        break;

                    case 1:
                        onSelectedPaths(data.getStringArrayListExtra("chosen_result_data"));
                        break;

                    case 2:
                        onItemAdded(data.getStringExtra("chosen_result_data"));
                        break;

                    default:
                        onReset();
                        break;
                }
            }
        }
    }
}
