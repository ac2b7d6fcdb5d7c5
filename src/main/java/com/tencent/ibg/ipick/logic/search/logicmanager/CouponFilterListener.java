package com.tencent.ibg.ipick.logic.search.logicmanager;

import com.tencent.ibg.ipick.logic.base.logicmanager.BaseRequestListener;
import com.tencent.ibg.ipick.logic.search.module.advance.SearchCouponFilter;

import java.util.List;

/**
 * Passed to loadDiscountList; it receives coupon filter lists or a separate clear signal.
 */
public interface CouponFilterListener extends BaseRequestListener {

    public void setCouponFilters(List<SearchCouponFilter> couponFilters);

    public void clearCouponFilters();
}
