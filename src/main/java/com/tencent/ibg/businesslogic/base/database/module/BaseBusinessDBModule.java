/*
 * Abstract root for every business entity, adding nothing to BaseDBModule.
 */
package com.tencent.ibg.businesslogic.base.database.module;

import com.tencent.ibg.commonlogic.database.module.BaseDBModule;

public abstract class BaseBusinessDBModule extends BaseDBModule
{

}
