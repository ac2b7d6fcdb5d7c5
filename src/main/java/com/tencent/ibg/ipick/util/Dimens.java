/*
 * Shared margin and padding size in pixels, resolved once at class load.
 */
package com.tencent.ibg.ipick.util;

import com.tencent.ibg.ipick.R;

public class Dimens {
    public static final int padding = LocaleUtils.getPixelSizeOrInteger(R.dimen.margin_padding_same_size);
}
