package com.tencent.ibg.commonlogic.database.example;

import com.tencent.ibg.commonlogic.database.dao.BusinessDao;

/**
 * Adds nothing to BusinessDao and extends its raw type.
 */
public interface DemoDaoInterface extends BusinessDao {
}
