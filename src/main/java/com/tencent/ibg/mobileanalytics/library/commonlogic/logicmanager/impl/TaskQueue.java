/*
 * Process-wide singleton FIFO of tasks: enqueue appends at the tail, dequeue removes from the
 * head, and both lock on the list.
 */
package com.tencent.ibg.mobileanalytics.library.commonlogic.logicmanager.impl;

import java.util.LinkedList;

final class TaskQueue {
  private static TaskQueue instance = null;
  protected LinkedList<LogicTask> tasks = new LinkedList<LogicTask>();

  public synchronized static TaskQueue getInstance() {
    if(instance == null) {
      instance = new TaskQueue();
    }
    
    return instance;
  }
  
  public void enqueue(LogicTask task) {
    synchronized (tasks) {
      tasks.addLast(task);
    }
  }
  
  public LogicTask dequeue() {
    synchronized (tasks) {
      // Returns null instead of throwing when empty, which the runner takes as its cue to sleep.
      return tasks.size() > 0 ? tasks.removeFirst() : null;
    }
  }
}
