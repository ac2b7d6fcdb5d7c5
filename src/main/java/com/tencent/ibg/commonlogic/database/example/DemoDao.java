/*
 * DAO for DemoModule; all behavior comes from BaseDaoImpl with Serializable ids.
 */
package com.tencent.ibg.commonlogic.database.example;

import com.tencent.ibg.commonlogic.database.orm.BaseDaoImpl;

import java.io.Serializable;

public class DemoDao extends BaseDaoImpl<DemoModule, Serializable> implements DemoDaoInterface {
}
