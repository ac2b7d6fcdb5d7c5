/*
 * Empty abstract root class, extended by the dao module base.
 */
package com.tencent.ibg.mobileanalytics.library.commonlogic.module;

public abstract class BaseModule{}
