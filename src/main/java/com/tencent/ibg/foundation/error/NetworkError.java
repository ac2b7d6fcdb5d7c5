/*
 * BaseError whose message defaults to a text looked up by error code in a fixed table.
 */
package com.tencent.ibg.foundation.error;

import android.util.SparseArray;

/**
 * 网络错误，按错误码给出默认信息
 */
public class NetworkError extends BaseError {

    /**
     * Codes 1 to 3 are general network, timeout and connection failures; the other codes match
     * HTTP status codes.
     */
    public static final SparseArray<String> messages = new SparseArray<String>();

    static {
        messages.put(1, "网络错误");
        messages.put(2, "网络连接超时");
        messages.put(3, "网络连接失败");

        messages.put(301, "http文件位置被永久改变");
        messages.put(302, "http文件重定向");
        messages.put(400, "http请求无效");
        messages.put(401, "http未授权");
        messages.put(403, "http权限不足，禁止访问");
        messages.put(404, "http文件找不到");
        messages.put(500, "http服务器错误");
    }

    public NetworkError(int errcode) {
        super(errcode);
    }

    @Override
    public String getMessage() {
        if (this.message == null) {
            // The lookup result is stored in message. An unknown code such as 418 gets null from
            // SparseArray.get, so it keeps a null message and is looked up again on each call.
            this.message = messages.get(this.errcode);
        }
        return super.getMessage();
    }
}
