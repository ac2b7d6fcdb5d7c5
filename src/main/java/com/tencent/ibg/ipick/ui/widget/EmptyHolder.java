/*
 * A class with no fields or methods, so its instances hold no state.
 */
package com.tencent.ibg.ipick.ui.widget;

class EmptyHolder {
}
