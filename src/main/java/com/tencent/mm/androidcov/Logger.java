package com.tencent.mm.androidcov;

/**
 * Console logger of the instrumenting command.
 */
public class Logger {

  public void debug(String tag, String msg) {
    System.out.println(tag + ": " + msg);
  }

  /**
   * Prints the message, then the throwable's stack trace.
   */
  public void debug(String tag, String msg, Throwable throwable) {
    debug(tag, msg);
    throwable.printStackTrace(System.out);
  }
}
