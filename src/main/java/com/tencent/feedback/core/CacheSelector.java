/*
 * Picks which cached logs go into one upload by walking a key-to-size map in insertion order and
 * greedily taking each entry that still fits within a byte budget.
 */
package com.tencent.feedback.core;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 选择需要上传的缓存数据
 *
 */
public class CacheSelector {

    public CacheSelector(Context context) {
    }

    public CacheSelector() {
    }

    /**
     * 选择不超过接口限制的日志keys,上传一次,最多发送缓存的日志的大小
     * @param list 日志key到日志大小的映射
     * @param maxLogBytes 一次最多发送的字节数
     * @return 选中的keys,没有时为null
     */
    public static Long[] selectKeysWithinLimit(LinkedHashMap<Long, Long> list, long maxLogBytes) {
        Long[] result = null;
        if (list != null && list.size() > 0 && maxLogBytes > 0) {
            List<Long> keys = new ArrayList<Long>();
            long allsize = 0;
            Iterator<Long> it = list.keySet().iterator();
            // An entry too large for the remaining room is skipped, but later smaller ones are
            // still tried, e.g. sizes 60, 50, 30 with limit 100 take 60, skip 50 (110), take 30
            // (90); the loop ends early once the budget is exactly filled.
            while (it.hasNext() && allsize < maxLogBytes) {
                Long key = it.next();
                Long sz = list.get(key);
                if ((allsize + sz) <= maxLogBytes) {
                    keys.add(key);
                    allsize += sz;
                }
            }
            if (keys.size() > 0) {
                result = keys.toArray(new Long[1]);
            }
        }
        return result;
    }

}
