package com.tencent.ibg.ipick;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.WindowManagerGlobal;

import java.lang.reflect.Method;

import org.robolectric.TestLifecycleApplication;

/**
 * The app as the tests run it: Robolectric takes a test class named Test + the manifest's application in its place.
 * After each test it closes that test's windows while the app still stands. Else an answer that lands late could lay
 * out one of them during the next test's setup, before Robolectric has made the next app.
 */
public class TestIPickApplication extends IPickApplication implements TestLifecycleApplication {

    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        WindowManagerGlobal.getInstance().closeAll(null, null, null);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
