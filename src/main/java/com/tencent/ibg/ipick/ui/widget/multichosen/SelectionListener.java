/*
 * Declares callbacks carrying chosen image paths: a whole list, a reset, or one path added or
 * removed.
 */
package com.tencent.ibg.ipick.ui.widget.multichosen;

import java.util.ArrayList;

public interface SelectionListener {
	void onSelectedPaths(ArrayList<String> pathList);

	void onReset();
	
	void onItemRemoved(final String path);

	void onItemAdded(final String path);

}
