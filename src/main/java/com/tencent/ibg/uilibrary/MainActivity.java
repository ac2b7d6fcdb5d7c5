/*
 * Activity that only sets a test layout as its content view when it is created.
 */
package com.tencent.ibg.uilibrary;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

public class MainActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zztest_activity_main);

    }
}
