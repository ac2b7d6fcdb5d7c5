/*
 * A callback applied to each registered push delegate; returning true adds that delegate's
 * reference to the filter's result list.
 */
package com.tencent.ibg.commonlogic.pushprocessor;

interface DelegateFilter {
    public boolean accepts(PushDelegate delegate);
}
