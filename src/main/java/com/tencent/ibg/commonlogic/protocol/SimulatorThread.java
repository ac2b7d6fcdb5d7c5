/*
 * One-shot thread that sleeps for the simulator's delay, then delivers the canned data for one
 * request.
 */
package com.tencent.ibg.commonlogic.protocol;

import com.tencent.ibg.common.Logger;

class SimulatorThread extends Thread {

  final ProtocolSimulator simulator;

  final BaseRequest request;

  final String data;

  SimulatorThread(ProtocolSimulator simulator, BaseRequest request, String data) {
    this.simulator = simulator;
    this.request = request;
    this.data = data;
  }

  @Override
  public void run() {
    try {
      Thread.sleep(simulator.delayMillis);
    } catch (InterruptedException e) {
      Logger.error("ProtocolSimulator", "InterruptedException", e);
    }
    simulator.deliver(request, data);
  }

}
