/*
 * Binds BannerArea records to the shared ORM DAO base and to the BannerDao type without adding any
 * queries. BannerAreaDaoManagerImpl looks it up by its class.
 */
package com.tencent.ibg.ipick.logic.banner.database.dao.impl;

import com.tencent.ibg.ipick.logic.banner.database.dao.BannerDao;
import com.tencent.ibg.ipick.logic.banner.database.module.BannerArea;
import com.tencent.ibg.ipick.logic.base.database.dao.impl.BaseAppDaoImpl;

import java.io.Serializable;

public class BannerAreaDaoImpl  extends BaseAppDaoImpl<BannerArea, Serializable> implements BannerDao {

}
