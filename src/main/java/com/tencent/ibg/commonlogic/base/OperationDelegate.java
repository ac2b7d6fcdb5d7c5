/*
 * Marker interface with no methods; it types the delegates Operation holds.
 */
package com.tencent.ibg.commonlogic.base;

public interface OperationDelegate {
}
