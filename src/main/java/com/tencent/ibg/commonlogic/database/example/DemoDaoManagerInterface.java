package com.tencent.ibg.commonlogic.database.example;

import com.tencent.ibg.commonlogic.database.manager.BaseDaoManager;

/**
 * Adds nothing to BaseDaoManager and extends its raw type.
 */
public interface DemoDaoManagerInterface extends BaseDaoManager{
}
