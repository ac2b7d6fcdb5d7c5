/*
 * Marker interface that narrows the generic BusinessDao contract to BaseBusinessDBModule entities
 * with Serializable keys and adds no methods.
 */
package com.tencent.ibg.businesslogic.base.database.dao;

import com.tencent.ibg.businesslogic.base.database.module.BaseBusinessDBModule;
import com.tencent.ibg.commonlogic.database.dao.BusinessDao;

import java.io.Serializable;

public interface BaseBusinessDao<T extends BaseBusinessDBModule, PK extends Serializable>
    extends BusinessDao<T, PK>
{

}
