/*
 * Events MultiChosenFragment reports to its host activity: a captured photo's path, a single-mode
 * choice, and each select or deselect in multi mode.
 */
package com.tencent.ibg.ipick.ui.widget.multichosen;

import com.tencent.ibg.ipick.ui.widget.multichosen.module.ImageFile;

public interface MultiChooseCallback {

    public void onPhotoTaken(String file);

    public void onImageChosen(ImageFile file);

    public void onImageSelected(ImageFile file);

    public void onImageDeselected(ImageFile file);


}
