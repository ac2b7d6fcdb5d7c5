/*
 * Contract for taking an InputEventListener as an object's input event handler.
 */
package com.tencent.ibg.ipick.ui.activity.feeds;

public interface EventHandlerSetter {
    public void setEventHandler(InputEventListener eventListener);
}
