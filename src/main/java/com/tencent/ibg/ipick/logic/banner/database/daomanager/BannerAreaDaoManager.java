package com.tencent.ibg.ipick.logic.banner.database.daomanager;

import com.tencent.ibg.ipick.logic.base.database.daomanager.AppDaoManager;

/**
 * Marker type for the BannerArea DAO manager. It adds nothing to AppDaoManager.
 */
public interface BannerAreaDaoManager extends AppDaoManager {
}
