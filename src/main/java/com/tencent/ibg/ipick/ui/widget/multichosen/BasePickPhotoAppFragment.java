/*
 * Fragment counterpart of BasePickPhotoAppActivity: it maps the extras of a request-code-4000
 * result to SelectionListener calls in the same way.
 */
package com.tencent.ibg.ipick.ui.widget.multichosen;

import android.app.Activity;
import android.content.Intent;

import com.tencent.ibg.ipick.ui.activity.base.BaseAppFragment;

public abstract class BasePickPhotoAppFragment extends BaseAppFragment implements SelectionListener {


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 4000) {
            // The data may be null as well.
            if (resultCode == Activity.RESULT_CANCELED || data == null) {
                onReset();
                // Returning here keeps the switch below from reading extras off a null intent.
                return;
            }

            // 0 passes a removed path, 1 the full path list and 2 an added path. Anything else,
            // including a missing type (-1), resets.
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
