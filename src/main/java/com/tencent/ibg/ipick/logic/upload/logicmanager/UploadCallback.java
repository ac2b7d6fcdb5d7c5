/*
 * Reports one upload's outcome: the returned picture value and local path, or the failed path.
 */
package com.tencent.ibg.ipick.logic.upload.logicmanager;

import com.tencent.ibg.ipick.logic.base.logicmanager.BaseRequestListener;

public interface UploadCallback extends BaseRequestListener {
    void onSuccess(String picId, String fileName);
    void onFailure(String path);
}
