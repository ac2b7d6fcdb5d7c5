/*
 * Generic DAO that takes every operation from BaseDaoImpl and adds none, joining it to
 * BaseBusinessDao so business modules have a DAO of that type.
 */
package com.tencent.ibg.businesslogic.base.database.dao.impl;

import com.tencent.ibg.businesslogic.base.database.dao.BaseBusinessDao;
import com.tencent.ibg.businesslogic.base.database.module.BaseBusinessDBModule;
import com.tencent.ibg.commonlogic.database.orm.BaseDaoImpl;

import java.io.Serializable;

public class BaseBusinessDaoImpl<T extends BaseBusinessDBModule, PK extends Serializable>
    extends BaseDaoImpl<T, PK>
    implements BaseBusinessDao<T, PK>
{

}
