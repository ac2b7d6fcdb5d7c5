/*
 * Serializable record of one gallery image with its selection flag.
 */
package com.tencent.ibg.ipick.ui.activity.imagechooser.base;

import java.io.Serializable;

public class ImageItem implements Serializable
{
	public String mImageId;
	public String mImagePath;
	public Boolean isSelected = false;
}
