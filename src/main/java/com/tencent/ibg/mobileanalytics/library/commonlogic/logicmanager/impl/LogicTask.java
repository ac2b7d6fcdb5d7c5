/*
 * Runnable base type for queued tasks; its own run method does nothing.
 */
package com.tencent.ibg.mobileanalytics.library.commonlogic.logicmanager.impl;

public class LogicTask implements Runnable {
    @Override
    public void run() {
    }
}
