package com.tencent.ibg.ipick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The ids that the code writes as numbers resolve to resources of the right type. */
@RunWith(RobolectricTestRunner.class)
public class FixedIdResourcesTest {

    @Test
    public void numericIdsResolve() {
        Application app = RuntimeEnvironment.getApplication();
        // PreviewPictureDeleteListener's dialog title
        assertFalse(app.getString(2131099779).isEmpty());
        assertEquals("string", app.getResources().getResourceTypeName(2131099779));
        // the thumbnail cell that PictureThumbnailAdapter inflates
        View cell = LayoutInflater.from(app).inflate(2130903282, null, false);
        assertNotNull(cell);
        assertEquals("layout", app.getResources().getResourceTypeName(2130903282));
    }
}
