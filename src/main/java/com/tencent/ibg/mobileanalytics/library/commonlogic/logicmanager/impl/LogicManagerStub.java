/*
 * Package-private class with no fields or methods.
 */
package com.tencent.ibg.mobileanalytics.library.commonlogic.logicmanager.impl;

class LogicManagerStub {
}
