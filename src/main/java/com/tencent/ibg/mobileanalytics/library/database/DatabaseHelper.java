/*
 * Abstract SQLiteOpenHelper that only passes its constructor arguments through. Subclasses must
 * still supply onCreate and onUpgrade, which SQLiteOpenHelper declares abstract.
 */
package com.tencent.ibg.mobileanalytics.library.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public abstract class DatabaseHelper extends SQLiteOpenHelper { 

	public DatabaseHelper(Context context, String name,
			SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}
}
