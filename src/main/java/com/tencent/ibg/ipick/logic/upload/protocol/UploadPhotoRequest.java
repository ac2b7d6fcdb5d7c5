/*
 * Builds an upload request whose image body is prepared at construction time. The path constructor
 * decodes the image scaled by the configured maximum size, corrects its orientation, JPEG-encodes
 * it and attaches the bytes as the "picdata" part, named after the file. If the path is empty or
 * decoding fails, the request is still created but carries no image.
 */
package com.tencent.ibg.ipick.logic.upload.protocol;

import android.graphics.Bitmap;

import com.tencent.ibg.common.DirectoryUtil;
import com.tencent.ibg.common.util.ImageUtil;
import com.tencent.ibg.common.Logger;
import com.tencent.ibg.common.StringUtil;
import com.tencent.ibg.ipick.logic.base.protocol.AppRequest;
import com.tencent.ibg.ipick.logic.upload.UploadConfig;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

/**
 * 上传图片
 */
public class UploadPhotoRequest extends AppRequest {
	private static final String TAG = "UploadPhotoRequest";

	public static final String PARAM_PIC_DATA = "picdata";

	private String mPicPath;
	
	public UploadPhotoRequest()
	{
		super();
	}
	
	public UploadPhotoRequest(String path) {
		super();
		mPicPath = path;
		addImageValue(PARAM_PIC_DATA, mPicPath);
	}
		
	protected void addImageValue(String name, String imgPath) {
	    if (!StringUtil.isEmpty(imgPath)) {
			Bitmap bitmap = ImageUtil.decodeBitmap(imgPath, UploadConfig.getPostMaxSize());
			if (bitmap == null) {
				Logger.error(TAG, "read bitmap failed, path=" + imgPath);
				return;
			}

            //按图片角度校正方向
			Bitmap rotatedBitmap = ImageUtil.correctBitmapOrientation(imgPath,bitmap);

			ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Quality is the configured fraction times 100, cut to an int: 0.5 gives 50.
            rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, (int) (UploadConfig.getPostJpegCompress() * 100), baos);

			ByteBuffer buffer = null;
			try {
				buffer = ByteBuffer.wrap(baos.toByteArray());
			} catch (Throwable ex) {
				Logger.error(TAG,"ByteBuffer convert Exception when sending image",ex);
			}

			if (buffer != null) {
				addBinaryValue(buffer, name, DirectoryUtil.getFileName(imgPath), "image/jpeg");
			}

			// The rotated bitmap is recycled once its bytes have been copied into the stream.
			if (!rotatedBitmap.isRecycled()) {
                rotatedBitmap.recycle();
			}
	    }
	}

	public String getmPicPath() {
		return mPicPath;
	}
}
