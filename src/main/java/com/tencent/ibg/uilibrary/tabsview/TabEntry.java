/*
 * Fragment class and arguments that TabsPagerAdapter instantiates for one page.
 */
package com.tencent.ibg.uilibrary.tabsview;

import android.os.Bundle;

final class TabEntry {

    Class<?> fragmentClass;
    Bundle args;

}
