/*
 * Narrows the app DAO manager contract to BannerArea records with a Serializable key, and adds no
 * methods.
 */
package com.tencent.ibg.ipick.logic.banner.database.daomanager;

import com.tencent.ibg.ipick.logic.base.database.daomanager.AppDaoManager;
import com.tencent.ibg.ipick.logic.banner.database.module.BannerArea;

import java.io.Serializable;

public interface BannerAreaDaoManager extends AppDaoManager<BannerArea, Serializable> {
}
