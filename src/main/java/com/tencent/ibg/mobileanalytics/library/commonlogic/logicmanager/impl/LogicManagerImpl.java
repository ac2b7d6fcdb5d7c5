/*
 * Empty implementation of the logic manager interface, which declares no methods.
 */
package com.tencent.ibg.mobileanalytics.library.commonlogic.logicmanager.impl;

import com.tencent.ibg.mobileanalytics.library.commonlogic.logicmanager.LogicManager;

public class LogicManagerImpl implements LogicManager {
}
