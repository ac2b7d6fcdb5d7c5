/*
 * Contract for a view that displays a given list of photo URLs.
 */
package com.tencent.ibg.ipick.ui.view.user;

import java.util.ArrayList;

public interface PhotoListBinder {
	public void bindPhotos(ArrayList<String> photoList);
}
