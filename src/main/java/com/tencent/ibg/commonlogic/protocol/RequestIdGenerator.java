/*
 * Returns increasing request IDs, starting at 2 and wrapping modulo 100000.
 */
package com.tencent.ibg.commonlogic.protocol;

/**
 *	请求id
 */
public class RequestIdGenerator {

  protected int counter = 1;

  public int next() {
    counter++;
    return (counter % 100000);
  }

}
