/*
 * Empty interface that declares no methods, so implementing it adds no behaviour.
 */
package com.tencent.ibg.mobileanalytics.library.commonlogic.logicmanager;

public interface LogicManager {

}
