package com.tencent.ibg.commonlogic.database.example;

import com.tencent.ibg.commonlogic.database.dao.BusinessDao;

import java.io.Serializable;

/**
 * Adds nothing to BusinessDao for DemoModule.
 */
public interface DemoDaoInterface extends BusinessDao<DemoModule, Serializable> {
}
