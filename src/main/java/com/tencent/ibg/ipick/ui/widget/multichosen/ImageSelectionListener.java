/*
 * Called by ImageGridAdapter after a tap adds or removes an image from the selection.
 */
package com.tencent.ibg.ipick.ui.widget.multichosen;

import com.tencent.ibg.ipick.ui.widget.multichosen.module.ImageFile;

interface ImageSelectionListener {

	void onImageSelected(ImageFile image);

	void onImageDeselected(ImageFile image);

}
