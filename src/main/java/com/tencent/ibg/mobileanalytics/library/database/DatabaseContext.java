/*
 * ContextWrapper that adds no behaviour and forwards every call to the base context it wraps.
 */
package com.tencent.ibg.mobileanalytics.library.database;

import android.content.Context;
import android.content.ContextWrapper;

public class DatabaseContext extends ContextWrapper {
	public DatabaseContext(Context base) {
		super(base);
	}
}
