/*
 * Operation delegate told which list key a read operation concerned.
 */
package com.tencent.ibg.businesslogic.modulelist.logic.delegate;

import com.tencent.ibg.commonlogic.base.OperationDelegate;

public interface ModuleListCallback extends OperationDelegate
{
    void onListKeyRead(String listKey);
}
