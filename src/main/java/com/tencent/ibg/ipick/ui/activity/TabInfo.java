/*
 * Fixed record of one tab: its tag, the fragment class to create, and the fragment arguments.
 */
package com.tencent.ibg.ipick.ui.activity;

import android.os.Bundle;

final class TabInfo {
	protected final String tag;
	final Class<?> clazz;
	final Bundle args;

	TabInfo(String tag, Class<?> clazz, Bundle args) {
		this.tag = tag;
		this.clazz = clazz;
		this.args = args;
	}
}
