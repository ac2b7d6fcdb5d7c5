/*
 * Package-private class with no fields or methods.
 */
package com.tencent.ibg.uilibrary.action;

class ActionGroupStub {

}
