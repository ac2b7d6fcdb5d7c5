/*
 * Supplies upload tuning values from the UGC config held by the UI config logic manager, falling
 * back to fixed defaults. Each getter looks the config up again on every call, so new server
 * values take effect on the next call. A missing config or a zero value means the default is used,
 * so the server cannot set any of these values to zero.
 */
package com.tencent.ibg.ipick.logic.upload;

import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.uiconfig.module.UIUgcConfig;

public class UploadConfig {

    /**
     * 获取上传图片的最大尺寸
     *
     * @return 上传图片的最大尺寸
     */
    public static int getPostMaxSize() {
        final int DEFAULT_MAX_SIZE = 1000;
        UIUgcConfig config = LogicManagerProvider.getUiConfigLogicManager().getUgcConfig();
        if (config != null && config.getmPostMaxSize() != 0) {
            return config.getmPostMaxSize();
        }
        return DEFAULT_MAX_SIZE;
    }

    /**
     * 获取jpeg压缩的质量
     *
     * @return jpeg压缩的质量
     */
    public static double getPostJpegCompress() {
        final double DEFAULT_JPEG_COMPRESS = 0.5;
        UIUgcConfig config = LogicManagerProvider.getUiConfigLogicManager().getUgcConfig();
        // For example, a config value of 0 returns 0.5, which UploadPhotoRequest turns into JPEG
        // quality 50.
        if (config != null && config.getmPostJpegCompress() != 0) {
            return config.getmPostJpegCompress();
        }
        return DEFAULT_JPEG_COMPRESS;
    }

    /**
     * 获取最大并发数
     *
     * @return 最大并发数
     */
    public static int getPostConcurrentNum() {
        final int DEFAULT_POST_CONCURRENT_NUM = 2;
        UIUgcConfig config = LogicManagerProvider.getUiConfigLogicManager().getUgcConfig();
        if (config != null && config.getmPostConcurrentNum() != 0) {
            return config.getmPostConcurrentNum();
        }
        return DEFAULT_POST_CONCURRENT_NUM;
    }

    /**
     * 获取失败重试次数
     *
     * @return 失败重试次数
     */
    public static int getPostRetryTime() {
        final int DEFAULT_POST_RETRY_TIME = 2;
        UIUgcConfig config = LogicManagerProvider.getUiConfigLogicManager().getUgcConfig();
        if (config != null && config.getmPostRetryTime() != 0) {
            return config.getmPostRetryTime();
        }
        return DEFAULT_POST_RETRY_TIME;
    }
}
