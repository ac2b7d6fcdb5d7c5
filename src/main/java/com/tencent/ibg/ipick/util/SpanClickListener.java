package com.tencent.ibg.ipick.util;

/**
 * Told about a tap on a span added by SpanUtils, with the id given when it was added.
 */
public interface SpanClickListener {
    void onSpanClick(String id);
}
