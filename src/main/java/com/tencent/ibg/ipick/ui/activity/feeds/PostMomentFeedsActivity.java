/*
 * Feed-posting screen variant that hides the feeds card after the base screen is built and takes
 * only a data type from its intent.
 */
package com.tencent.ibg.ipick.ui.activity.feeds;

import android.os.Bundle;
import android.view.View;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.ui.activity.restaurant.PostFeedsActivity;

public class PostMomentFeedsActivity extends PostFeedsActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.feeds_card).setVisibility(View.GONE);
    }

    @Override
    protected void readIntentData() {
        // Replaces the base reading without calling it; without an intent or bundle, dataType
        // keeps its prior value.
        if (getIntent() != null) {
            Bundle data = getIntent().getBundleExtra("KEY_DATA_BUNDLE");
            if (data != null) {
                dataType = data.getInt("KEY_DATA_TYPE");
            }
        }
    }

}
