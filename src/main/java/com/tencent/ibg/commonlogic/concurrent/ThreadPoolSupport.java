/*
 * Package-private class with no members.
 */
package com.tencent.ibg.commonlogic.concurrent;

class ThreadPoolSupport {

}
