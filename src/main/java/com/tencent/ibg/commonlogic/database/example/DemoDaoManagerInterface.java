package com.tencent.ibg.commonlogic.database.example;

import com.tencent.ibg.commonlogic.database.dao.BaseDaoManager;

import java.io.Serializable;

/**
 * Adds nothing to BaseDaoManager for DemoModule.
 */
public interface DemoDaoManagerInterface extends BaseDaoManager<DemoModule, Serializable> {
}
